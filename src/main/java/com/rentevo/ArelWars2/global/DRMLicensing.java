/*
 * Sets up the shared GvProfileData values and then launches the game: onCreate records the
 * activity component to start next, the numeric game and sale codes, service keys, and network and
 * SIM switches, builds the profile bundle from them, and calls startGameActivity last.
 */
package com.rentevo.ArelWars2.global;

import android.os.Bundle;

import com.rentevo.lib.GvDrmActivity;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.utils.GvUtils;

public class DRMLicensing extends GvDrmActivity {
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		// Android requires an activity's onCreate override to call the superclass method.
		super.onCreate(savedInstanceState);
		
		GvUtils.setDebugLogEnable(true);
		
		// activity started once the profile data is set up
		String component = "com.rentevo.ArelWars2.global.ArelWars2Launcher";
		int gid = 29614;
		byte twgsCompany = (byte) 5;
		byte twgsSaleCode = (byte) 14;
		String flurryApiKey = "YOUR_FLURRY_API_KEY";
		String cihEmbers = "YOUR_CIH_EMBERS";
		
		GvProfileData.setComponentName(component);
		GvProfileData.setGid(gid);
		GvProfileData.setCompany(twgsCompany);
		GvProfileData.setSale_cd(twgsSaleCode);
		GvProfileData.setFlurryApiKey(flurryApiKey);
		GvProfileData.setCihEmbers(cihEmbers);
		GvProfileData.setUsingNetworkEncryption(false);
		GvProfileData.setNeedToCheckSIM(false);
		GvProfileData.setUseTestServer(false);
		GvProfileData.setServerType((byte) 1);
		// This runs after every setter, so the bundle is built from all the values set above.
		GvProfileData.makeProfileBundleData();
		
		startGameActivity();
	}
}
