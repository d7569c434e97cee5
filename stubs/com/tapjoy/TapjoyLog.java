/*
 * STAND-IN for the Tapjoy SDK (not served by any registry here): the interfaces the launcher
 * implements and the calls it makes, logged under the tag "Tapjoy". Nothing is fetched.
 */
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {
	/**
	 * Only logs the flag; unlike the SDK, logging is unchanged.
	 */
	public static void enableLogging(boolean enable) {
		Log.i("Tapjoy", "enableLogging " + enable);
	}
}
