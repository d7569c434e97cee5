/*
 * Licence gate in front of the game: GvProfileData must already hold the game id, the component
 * name and the packed bundle when startGameActivity runs.
 */
package com.rentevo.lib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.utils.GvUtils;

/**
 * The launcher: asks the licence server whether this install may play, starts the profile's
 * game activity with the profile bundle only when it may, and finishes either way.
 */
public class GvDrmActivity extends Activity {

	public void startGameActivity() {
		if (LicenseServer.checkLicense(this, GvProfileData.getGid())) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(this, GvProfileData.getComponentName()));
			// getProfileBundleData is null until makeProfileBundleData has run, so the profile
			// must be packed before this call.
			intent.putExtras(GvProfileData.getProfileBundleData());
			startActivity(intent);
		} else {
			GvUtils.log("licence refused: the game is not started");
		}
		// The launcher finishes in both branches, so it never stays behind the game.
		finish();
	}
}
