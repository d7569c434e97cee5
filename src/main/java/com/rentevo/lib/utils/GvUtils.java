/*
 * Static helpers: a debug log controlled by one flag, and getters for device and locale details
 * taken from TelephonyManager, Settings.Secure and Build.
 */
package com.rentevo.lib.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

/** Debug logging and the device's details that the services are told. */
public class GvUtils {

	private static final String TAG = "GvUtils";
	/**
	 * Off until setDebugLogEnable(true), so log() writes nothing by default.
	 */
	private static boolean debugLogEnable;

	public static void setDebugLogEnable(boolean _enable) {
		debugLogEnable = _enable;
	}

	/** Writes to Android's log while debug logging is on. */
	public static void log(String _message) {
		if (debugLogEnable)
			Log.d(TAG, _message);
	}

	/**
	 * Every telephony getter goes through here; reading the phone number and the device id needs
	 * the phone-state permission.
	 */
	private static TelephonyManager telephony(Context _context) {
		return (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getPhoneNumber(Context _context) {
		return telephony(_context).getLine1Number();
	}

	public static String getDeviceID(Context _context) {
		return telephony(_context).getDeviceId();
	}

	public static String getAndroidID(Context _context) {
		return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getCarrierName(Context _context) {
		return telephony(_context).getNetworkOperatorName();
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getLanguageCode() {
		// The language alone, such as "en", without the country.
		return Locale.getDefault().getLanguage();
	}
}
