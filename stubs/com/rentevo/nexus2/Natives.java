/*
 * STAND-IN for the native game engine (its JNI library is not here). It keeps the UI listener it
 * is handed and logs every call under the tag "Natives"; a test plays the engine by calling the
 * listener's methods itself.
 */
package com.rentevo.nexus2;

import android.util.Base64;
import android.util.Log;

import com.rentevo.nexus2.ui.NeoUIControllerView;

public class Natives {

	private static final String TAG = "Natives";

	public static NeoUIControllerView uiListener;

	public static void setUIListener(NeoUIControllerView listener) {
		uiListener = listener;
		Log.i(TAG, "setUIListener " + listener.getClass().getSimpleName());
	}

	public static void handleCletEvent(int type, int param1, int param2, int param3) {
		Log.i(TAG, "handleCletEvent " + type + " " + param1 + " " + param2 + " " + param3);
	}

	/** A plain Base64 encoding of the text, standing in for the engine's own. */
	public static String doubleEncrypt(String text) {
		return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}

	public static void NativeIsNexusOne(boolean isNexusOne) {
		Log.i(TAG, "NativeIsNexusOne " + isNexusOne);
	}

	public static void HideLoadingDialog() {
		Log.i(TAG, "HideLoadingDialog");
	}
}
