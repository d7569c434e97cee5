/*
 * REPLACEMENT for the expansion-file zip library (not served by any registry here), over
 * java.util.zip: it opens the app's main and patch expansion files from external storage.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {

	/**
	 * Opens Android/obb/<package>/main.<mainVersion>.<package>.obb and patch.<patchVersion>.<package>.obb
	 * under external storage, whichever exist; IOException when neither does.
	 */
	public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
			throws IOException {
		// When neither file exists this stub throws, unlike the library, which returns null.
		String pkg = ctx.getPackageName();
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg);
		return new ZipResourceFile(new File(dir, "patch." + patchVersion + "." + pkg + ".obb"),
				new File(dir, "main." + mainVersion + "." + pkg + ".obb"));
	}
}
