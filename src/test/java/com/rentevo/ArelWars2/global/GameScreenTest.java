/*
 * Robolectric tests of the launcher and the game activity: the profile contents and the licence
 * refusal, the views and controller the game screen sets up, screen scaling, session start and
 * stop, key handling and the logging of carrier results. Most tests go through startGame and check
 * what happened through the services' log lines, using logged.
 */
package com.rentevo.ArelWars2.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rentevo.ArelWars2.ui.ArelWars2UIControllerView;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.views.GvViewController;
import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.ui.NeoUIArea;
import com.rentevo.nexus2.ui.NeoUIControllerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The licence launcher, the game screen, its lifecycle and its keys. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * Starts the licence launcher, which the stand-in refuses, then the game activity behind it
	 * as Android would have, and runs what they posted.
	 */
	static ActivityController<ArelWars2Launcher> startGame() {
		// Runs first, so the profile statics are filled before the game activity starts; because
		// its licence is refused, it never starts the game itself.
		Robolectric.buildActivity(DRMLicensing.class).setup();
		ActivityController<ArelWars2Launcher> game = Robolectric.buildActivity(ArelWars2Launcher.class).setup();
		// Posted work, such as the observer calls, runs only when the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	static boolean logged(String tag, String message) {
		// Compares each whole message exactly, not a prefix, under the given tag.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void launcherFillsProfileAndIsRefusedByLicenceServer() {
		DRMLicensing launcher = Robolectric.buildActivity(DRMLicensing.class).setup().get();
		Bundle profile = GvProfileData.getProfileBundleData();
		assertEquals(29614, profile.getInt("gid"));
		assertEquals(5, profile.getByte("company"));
		assertEquals(14, profile.getByte("sale_cd"));
		assertEquals(ArelWars2Launcher.class.getName(), profile.getString("componentName"));
		// The licence check logs the package and the game id; this refusal is what keeps the
		// launcher from starting anything, as the next assert checks.
		assertTrue(logged("LicenseServer", "checkLicense com.rentevo.ArelWars2.global 29614: refused"));
		assertNull(shadowOf(launcher).getNextStartedActivity());
		// finish() runs even on refusal, because startGameActivity finishes in both branches.
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void gameScreenComesUpWithItsViewsAndController() {
		ArelWars2Launcher game = startGame().get();
		assertEquals("1.0.0", ((TextView) game.findViewById(R.id.versionTxt)).getText().toString());
		assertEquals(NexusGLActivity.displayWidth, NexusGLActivity.gameScreenWidth);
		ArelWars2UIControllerView controller = game.findViewById(R.id.UIView01);
		assertSame(controller, Natives.uiListener);
		// Element 0 is the touch area that covers the whole display, and it is the only area.
		NeoUIArea fullTouch = controller.subViews.getElement(0);
		assertEquals(NexusGLActivity.displayWidth, fullTouch.mWidth);
		assertEquals(NexusGLActivity.displayHeight, fullTouch.mHeight);
		assertEquals(1, controller.subViews.getElemetsSize());
		assertSame(game.findViewById(R.id.text_edit), ArelWars2UIControllerView.textInput);
		assertSame(game.findViewById(R.id.number_edit), ArelWars2UIControllerView.numberInput);
		// The focus comes from the controller's first onSizeChanged.
		assertTrue(controller.hasFocus());
		assertTrue(logged("Natives", "NativeIsNexusOne false"));
		// The offerwall button, view 1, must have been added to the frame layout.
		assertSame(game.findViewById(R.id.flayout), GvViewController.shared().getView(1).getParent());
		assertTrue(logged("GvNews", "connect YOUR_NEWS_APP_ID 1.0.0 1 320x470"));
		// The trailing space matters, since logged compares whole messages.
		assertTrue(logged("MarketBilling", "CHECK_BILLING_SUPPORTED com.rentevo.ArelWars2.global "));
	}

	@Test
	@Config(qualifiers = "w1024dp-h700dp")
	public void largeScreenPlaysAt800x480() {
		startGame();
		assertEquals(1024, NexusGLActivity.displayWidth);
		assertEquals(800, NexusGLActivity.gameScreenWidth);
		assertEquals(480, NexusGLActivity.gameScreenHeight);
		assertEquals(1024, NeoUIControllerView.width);
	}

	@Test
	public void startAndStopOpenAndEndTheSessions() {
		ActivityController<ArelWars2Launcher> game = startGame();
		assertTrue(logged("RentevoGift", "startSession"));
		assertTrue(logged("FlurryAgent", "onStartSession YOUR_FLURRY_API_KEY"));
		// Stopping is what unbinds billing and ends each session; destroy then clears myActivity.
		game.pause().stop();
		assertTrue(logged("MarketBilling", "unbind"));
		assertTrue(logged("RentevoGift", "endSession"));
		assertTrue(logged("GvNews", "endSession"));
		assertTrue(logged("FlurryAgent", "onEndSession"));
		game.destroy();
		assertNull(NexusGLActivity.myActivity);
	}

	@Test
	public void backFinishesAndVolumeKeysStepTheMusicVolume() {
		ArelWars2Launcher game = startGame().get();
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// Starts from 5, so one step up gives 6 and one step down returns to 5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(game.isFinishing());
		// Uses dispatchKeyEvent rather than onKeyDown, so the back key goes through the activity's
		// whole key path.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}

	@Test
	public void carrierResultIsLogged() {
		ArelWars2Launcher game = startGame().get();
		Bundle result = new Bundle();
		result.putString("productId", "gem_100");
		result.putInt("errorCode", -3);
		// Request code 99 and result code 1; the extras are expected to appear in the debug log,
		// one line each.
		game.onActivityResult(99, 1, new Intent("carrier.RESULT").putExtras(result));
		assertTrue(logged("GvUtils", "| itemId : gem_100"));
		assertTrue(logged("GvUtils", "| errorCode  : -3"));
		assertTrue(logged("GvUtils", "| Action : carrier.RESULT"));
	}
}
