/*
 * STAND-IN for the engine's renderer (no GL thread, no native library): it logs the touch and
 * key events it is handed under the tag "Cocos2dxRenderer".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxRenderer {

	public static void setTouchEvent(int type, int param1, int param2, int param3) {
		Log.i("Cocos2dxRenderer", "setTouchEvent " + type + " " + param1 + " " + param2 + " " + param3);
	}
}
