/*
 * STAND-IN for the news banner service (its server is not here): it keeps which of the registered
 * banners are shown and logs every call under the tag "GvNews". No banner is fetched or drawn.
 */
package com.rentevo.lib.news;

import android.app.Activity;
import android.util.Log;

import java.util.TreeSet;

public class GvNews {

	private static final String TAG = "GvNews";
	private static final TreeSet<Integer> registered = new TreeSet<Integer>();
	private static final TreeSet<Integer> shown = new TreeSet<Integer>();

	public static void addNewsBannerAddressId(Activity activity, int addressId, int type, int position) {
		registered.add(addressId);
		Log.i(TAG, "addNewsBannerAddressId " + addressId + " " + type + " " + position);
	}

	public static void connect(Activity activity, String appId, String version, String market, String resolution) {
		Log.i(TAG, "connect " + appId + " " + version + " " + market + " " + resolution);
	}

	public static void showNewsBanner(int addressId) {
		if (registered.contains(addressId))
			shown.add(addressId);
		Log.i(TAG, "shown " + shown);
	}

	public static void hideAllNewsBanners() {
		shown.clear();
		Log.i(TAG, "shown " + shown);
	}

	public static void endSession() {
		Log.i(TAG, "endSession");
	}
}
