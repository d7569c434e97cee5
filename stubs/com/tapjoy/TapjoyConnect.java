/*
 * STAND-IN for the Tapjoy SDK (not served by any registry here): the interfaces the launcher
 * implements and the calls it makes, logged under the tag "Tapjoy". Nothing is fetched.
 */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {
	/**
	 * Only logs the app ID; unlike the SDK, nothing connects to Tapjoy.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		Log.i("Tapjoy", "requestTapjoyConnect " + appId);
	}
}
