/*
 * Holds the profile in static fields that live as long as the process; the launcher writes them
 * through setters, and the licence check and the game activity read them. makeProfileBundleData
 * copies every field into a new Bundle and keeps it, so setter calls made afterwards do not change
 * that bundle until it is made again. getProfileBundleData returns the kept bundle.
 */
package com.rentevo.lib.profile;

import android.os.Bundle;

/**
 * The game's profile, set by the launcher before the licence check: which activity to start,
 * the game's ids and keys, and the server flags. makeProfileBundleData() packs it for the game
 * activity's intent.
 */
public class GvProfileData {

	/**
	 * Class name of the activity that GvDrmActivity starts; null until it is set.
	 */
	private static String componentName;
	/**
	 * Passed to the licence check and packed into the bundle.
	 */
	private static int gid;
	private static byte company;
	private static byte sale_cd;
	private static String flurryApiKey;
	/**
	 * Fields with only a setter, like this one, leave the class only through the bundle.
	 */
	private static String cihEmbers;
	private static boolean usingNetworkEncryption;
	private static boolean needToCheckSIM;
	private static boolean useTestServer;
	private static byte serverType;
	private static Bundle profileBundle;

	public static void setComponentName(String _componentName) { componentName = _componentName; }
	public static String getComponentName() { return componentName; }
	public static void setGid(int _gid) { gid = _gid; }
	public static int getGid() { return gid; }
	public static void setCompany(byte _company) { company = _company; }
	public static byte getCompany() { return company; }
	public static void setSale_cd(byte _sale_cd) { sale_cd = _sale_cd; }
	public static byte getSale_cd() { return sale_cd; }
	public static void setFlurryApiKey(String _flurryApiKey) { flurryApiKey = _flurryApiKey; }
	public static String getFlurryApiKey() { return flurryApiKey; }
	public static void setCihEmbers(String _cihEmbers) { cihEmbers = _cihEmbers; }
	public static void setUsingNetworkEncryption(boolean _using) { usingNetworkEncryption = _using; }
	public static void setNeedToCheckSIM(boolean _need) { needToCheckSIM = _need; }
	public static void setUseTestServer(boolean _use) { useTestServer = _use; }
	public static void setServerType(byte _serverType) { serverType = _serverType; }

	/** The bundle last made by makeProfileBundleData(), or null before it. */
	public static Bundle getProfileBundleData() { return profileBundle; }

	public static Bundle makeProfileBundleData() {
		Bundle bundle = new Bundle();
		// Each key is the field's own name; the tests read gid, company, sale_cd and componentName
		// back under these keys.
		bundle.putString("componentName", componentName);
		bundle.putInt("gid", gid);
		bundle.putByte("company", company);
		bundle.putByte("sale_cd", sale_cd);
		bundle.putString("flurryApiKey", flurryApiKey);
		bundle.putString("cihEmbers", cihEmbers);
		bundle.putBoolean("usingNetworkEncryption", usingNetworkEncryption);
		bundle.putBoolean("needToCheckSIM", needToCheckSIM);
		bundle.putBoolean("useTestServer", useTestServer);
		bundle.putByte("serverType", serverType);
		// Kept for getProfileBundleData; each call replaces the previous bundle.
		profileBundle = bundle;
		return bundle;
	}
}
