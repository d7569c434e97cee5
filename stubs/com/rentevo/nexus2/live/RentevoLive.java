/*
 * STAND-IN for the Live sign-in service (its app and server are not here): nobody is ever signed
 * in, so the login getters give null. It keeps the Live button, really hides it, and logs every
 * call under the tag "RentevoLive".
 */
package com.rentevo.nexus2.live;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class RentevoLive {

	private static final String TAG = "RentevoLive";
	private static RentevoLive instance;
	private RentevoLiveButton liveButton;

	public static RentevoLive shared() {
		if (instance == null)
			instance = new RentevoLive();
		return instance;
	}

	public void initialize(Activity activity, int gid, byte saleCode, byte company) {
		Log.i(TAG, "initialize " + gid + " " + saleCode + " " + company);
	}

	public void setVerificationInfo(String phoneNumber, String deviceId, String androidId, String model,
			String osVersion, String language, String carrier) {
		Log.i(TAG, "setVerificationInfo " + phoneNumber + " " + deviceId + " " + androidId + " " + model + " "
				+ osVersion + " " + language + " " + carrier);
	}

	public void setLiveButton(RentevoLiveButton button) {
		liveButton = button;
	}

	public void hideLiveButton() {
		if (liveButton != null)
			liveButton.setVisibility(View.GONE);
	}

	public void checkLogin() {
		Log.i(TAG, "checkLogin: not signed in");
	}

	public String getLoginId() {
		return null;
	}

	public String getLoginPw() {
		return null;
	}

	public String getLoginString() {
		return null;
	}

	/** Would open the Live app; here it only logs. */
	public void reqeustRentevoLiveApp() {
		Log.i(TAG, "reqeustRentevoLiveApp");
	}
}
