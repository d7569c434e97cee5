/*
 * STAND-IN for the licence server that GvDrmActivity asks. The server is not here, so it always
 * refuses: no key, setting or date passes it. It logs each check under the tag "LicenseServer".
 */
package com.rentevo.lib;

import android.content.Context;
import android.util.Log;

public class LicenseServer {

	public static boolean checkLicense(Context context, int gid) {
		Log.i("LicenseServer", "checkLicense " + context.getPackageName() + " " + gid + ": refused");
		return false;
	}
}
