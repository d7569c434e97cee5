/*
 * STAND-IN for the offerwall gift service (its server is not here): it keeps the listener and the
 * offerwall button it is handed, really hides the button, and logs every call under the tag
 * "RentevoGift". No gift arrives by itself; a test plays the service by calling the listener.
 */
package com.rentevo.nexus2.cpi;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

public class RentevoGift {

	private static final String TAG = "RentevoGift";
	private static ImageButton offerwallButton;
	private static RentevoGiftListener giftListener;

	public static void connect(Activity activity, String appId, int gid, byte saleCode, byte company) {
		Log.i(TAG, "connect " + appId + " " + gid + " " + saleCode + " " + company);
	}

	public static void setOfferwallButton(ImageButton button) {
		offerwallButton = button;
	}

	public static void hideOfferButton() {
		if (offerwallButton != null)
			offerwallButton.setVisibility(View.GONE);
	}

	public static void setGiftListener(RentevoGiftListener listener) {
		giftListener = listener;
	}

	public static void setGiftString(String gifts) {
		Log.i(TAG, "setGiftString " + gifts);
	}

	public static void startSession() {
		Log.i(TAG, "startSession");
	}

	public static void endSession() {
		Log.i(TAG, "endSession");
	}
}
