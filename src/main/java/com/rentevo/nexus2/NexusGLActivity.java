/*
 * Abstract game activity whose onCreate records the display size in static fields shared through
 * the class and reads the app's version name. The game-screen size starts equal to the display and
 * may be changed afterwards. myActivity is a static reference that onDestroy clears only when it
 * still points at the instance being destroyed. Subclasses supply the login, live-app and purchase
 * calls.
 */
package com.rentevo.nexus2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.nexus2.ui.NeoUIControllerView;

import org.rentevo.CCGXNative.CCGXGLSurfaceView;

/**
 * Base activity of the game screen: holds the display and game-screen sizes, the views the
 * engine draws into, and the calls the engine makes back into the app.
 */
public abstract class NexusGLActivity extends Activity {

	/**
	 * Not set in this class; the check in onDestroy keeps an older instance's destroy from
	 * clearing a newer one.
	 */
	public static NexusGLActivity myActivity;

	public static int displayWidth;
	public static int displayHeight;
	/** The size the engine renders at; the display's size until a subclass changes it. */
	public static int gameScreenWidth;
	public static int gameScreenHeight;

	public CCGXGLSurfaceView mGLView;
	public NeoUIControllerView uiViewControll;
	public ImageView imgTitle;
	public TextView txtVersion;
	public String version;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Both sizes start out equal; the tests show a 1024-wide display that still plays at
		// 800x480, so the game size can be changed afterwards.
		displayWidth = gameScreenWidth = metrics.widthPixels;
		displayHeight = gameScreenHeight = metrics.heightPixels;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version is an empty string rather than null.
			version = "";
		}
	}

	/** Clears myActivity, which ends the controller's startBlock() loop. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myActivity == this)
			myActivity = null;
	}

	public void setImgTitle(ImageView _imgTitle) {
		imgTitle = _imgTitle;
	}

	public void setVerionView(TextView _txtVersion) {
		txtVersion = _txtVersion;
	}

	/** The display's size as "widthxheight". */
	public String getResolution() {
		return displayWidth + "x" + displayHeight;
	}

	public void finishApp() {
		finish();
	}

	public abstract byte[] getRentevoLiveID();

	public abstract byte[] getRentevoLivePW();

	public abstract int isRentevoLiveLogined();

	public abstract void reqestRentevoLiveLogin();

	public abstract void requestRentevoLiveApp();

	public abstract void requestPurchaceIAP(int itemSequence, String productId);
}
