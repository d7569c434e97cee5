/*
 * Plays the native engine against the game's UI controller and checks the effects. The tests call
 * the controller's engine callbacks (status changes, sounds, vibration) and dispatch real touch
 * and key events. They then check the views, the GvNews, Natives and Cocos2dxRenderer logs, and
 * Robolectric's shadows of the sound pool, media players, vibrator and input manager. Each test
 * must call start() first, since it builds the game and finds the controller under R.id.UIView01.
 * Controller work is expected on the main looper, so the helpers idle it after each call.
 */
package com.rentevo.ArelWars2.global;

import static com.rentevo.ArelWars2.global.GameScreenTest.logged;
import static com.rentevo.ArelWars2.global.GameScreenTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rentevo.ArelWars2.ui.ArelWars2UIControllerView;
import com.rentevo.lib.views.GvViewController;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.ui.NeoUIArea;
import com.rentevo.nexus2.ui.NexusSound;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The engine's UI status, sound, touch and key calls on the controller. */
@RunWith(RobolectricTestRunner.class)
public class UIControllerTest {

	/**
	 * Set by start(); null until it runs.
	 */
	private ArelWars2Launcher game;
	private ArelWars2UIControllerView controller;

	private void start() {
		game = startGame().get();
		controller = game.findViewById(R.id.UIView01);
	}

	/**
	 * Passes one engine status code, then idles the main looper so anything the controller posted
	 * has run before the assertions.
	 */
	private void status(int code) {
		controller.OnUIStatusChange(code);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the last GvNews log line. GvNews logs "shown" with its sorted set after every show
	 * or hide, so this is the current banner set. It throws when nothing was logged yet.
	 */
	private static String lastNews() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GvNews");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void newsHelpAndFullTouchShowAndHideBannersAndButtons() {
		start();
		// Pairs of a status code and the banner id it should show: 19 shows 1304, 20 shows 1302
		// and 21 shows 1303. GvNews shows only registered ids, so startGame must have registered
		// them. Each expected set holds one id, so the previous banner must be hidden first.
		int[][] shown = { { 19, 1304 }, { 20, 1302 }, { 21, 1303 } };
		for (int[] s : shown) {
			status(s[0]);
			assertEquals("shown [" + s[1] + "]", lastNews());
		}
		View offer = GvViewController.shared().getView(1), live = game.findViewById(R.id.buttonLive);
		assertEquals(View.VISIBLE, offer.getVisibility());
		// Status 4 is expected to hide view 1 and the Live button while banner 1303 stays shown.
		// Status 14 hides every banner.
		status(4);
		assertEquals(View.GONE, offer.getVisibility());
		assertEquals(View.GONE, live.getVisibility());
		assertEquals("shown [1303]", lastNews());
		status(14);
		assertEquals("shown []", lastNews());
	}

	@Test
	public void inputsAreShownFocusedEnabledAndHideAllUIClearsThem() {
		start();
		// Element 0 of subViews is taken as the full-touch area; its mStatus and mIsHidden are
		// read directly.
		NeoUIArea fullTouch = controller.subViews.getElement(0);
		// Status 16 should bring up the text input with focus and the soft keyboard, and also tell
		// the engine to hide its loading dialog.
		status(16);
		assertEquals(View.VISIBLE, ArelWars2UIControllerView.textInput.getVisibility());
		assertTrue(ArelWars2UIControllerView.textInput.isFocused());
		assertTrue(ArelWars2UIControllerView.textInput.isEnabled());
		assertTrue(shadowOf((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
		assertTrue(logged("Natives", "HideLoadingDialog"));
		// Text is entered so the later check can show that hideAllUI empties the field.
		ArelWars2UIControllerView.textInput.setText("name");
		status(26);
		assertEquals(View.VISIBLE, ArelWars2UIControllerView.numberInput.getVisibility());
		assertTrue(ArelWars2UIControllerView.numberInput.isFocused());
		// Marks the area as pressed, so the reset to 0 by hideAllUI can be seen.
		fullTouch.mStatus = 1;
		controller.hideAllUI();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fullTouch.mIsHidden);
		assertEquals(0, fullTouch.mStatus);
		assertEquals(View.INVISIBLE, ArelWars2UIControllerView.textInput.getVisibility());
		assertEquals(View.INVISIBLE, ArelWars2UIControllerView.numberInput.getVisibility());
		assertEquals("", ArelWars2UIControllerView.textInput.getText().toString());
		// Status 7 should show the full-touch area again, and status 104 should finish the
		// activity.
		status(7);
		assertFalse(fullTouch.mIsHidden);
		status(104);
		assertTrue(game.isFinishing());
	}

	/**
	 * Base of the android.resource URI for this package's raw resources; a resource id is appended
	 * to it.
	 */
	private static final String RAW = "android.resource://com.rentevo.ArelWars2.global/";

	@Test
	public void soundIdsReachEffectsStorageAndRawSounds() {
		ArrayList<DataSource> played = new ArrayList<DataSource>();
		ArrayList<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Both hooks are set before start(), so every MediaPlayer created afterwards, and every
		// data source it is given, is recorded in order. Each source reports a 1000 ms duration
		// and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new MediaInfo(1000, 0);
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		start();
		// The controller's SoundPool is a private static field of NexusSound, so it is read by
		// reflection.
		SoundPool pool = ReflectionHelpers.getStaticField(NexusSound.class, "mSoundPool");
		// Volume 75 is expected to play at 0.7 on the left channel.
		controller.OnSoundPlay(3, 75, false);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.s003));
		assertEquals(0.7f, shadowOf(pool).getResourcePlaybacks(R.raw.s003).get(0).leftVolume, 0.001f);
		// Sound 1 is expected from the pool as zn4/s001.ogg on external storage. Sound 61 with
		// looping goes to a MediaPlayer as zn4/s101.ogg and keeps looping.
		controller.OnSoundPlay(1, 50, false);
		File storage = Environment.getExternalStorageDirectory();
		assertTrue(shadowOf(pool).wasPathPlayed(new File(storage, "zn4/s001.ogg").getPath()));
		controller.OnSoundPlay(61, 100, true);
		assertEquals(DataSource.toDataSource(game, Uri.fromFile(new File(storage, "zn4/s101.ogg"))), played.get(0));
		MediaPlayer music = players.get(0);
		assertTrue(music.isPlaying() && music.isLooping());
		// Sounds 30 and 0 are expected as the raw resources s034 and s000, each through a new
		// MediaPlayer, without stopping the looping music.
		controller.OnSoundPlay(30, 100, false);
		assertEquals(DataSource.toDataSource(RAW + R.raw.s034), played.get(1));
		controller.OnSoundPlay(0, 0, false);
		assertEquals(DataSource.toDataSource(RAW + R.raw.s000), played.get(2));
		assertTrue(music.isPlaying());
		// A looped request at volume 0 is expected to release the music player, leaving it in END.
		controller.OnSoundPlay(5, 0, true);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		controller.OnVibrate(300);
		assertEquals(300, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	/**
	 * Dispatches one event at (x, y), with the same down time and event time and no meta state.
	 */
	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		controller.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * At w1600dp-h960dp, a touch at (400, 480) is expected to reach the renderer as (200, 240),
	 * and (800, 96) as (400, 48), so both axes are halved. Down, move and up arrive as events 23,
	 * 25 and 24. The area's mStatus is 1 from down until up.
	 */
	@Test
	@Config(qualifiers = "w1600dp-h960dp")
	public void touchReachesTheRendererInGameScreenCoordinates() {
		start();
		NeoUIArea fullTouch = controller.subViews.getElement(0);
		touch(MotionEvent.ACTION_DOWN, 400, 480);
		assertTrue(logged("Cocos2dxRenderer", "setTouchEvent 23 200 240 0"));
		assertEquals(1, fullTouch.mStatus);
		touch(MotionEvent.ACTION_MOVE, 800, 96);
		assertTrue(logged("Cocos2dxRenderer", "setTouchEvent 25 400 48 0"));
		assertEquals(1, fullTouch.mStatus);
		touch(MotionEvent.ACTION_UP, 800, 96);
		assertTrue(logged("Cocos2dxRenderer", "setTouchEvent 24 400 48 0"));
		assertEquals(0, fullTouch.mStatus);
	}

	@Test
	public void keysReachTheRendererAndBackOnlyOnItsFirstPress() {
		start();
		// Key down is expected to reach the renderer as event 2 and key up as event 3. KEYCODE_5
		// is sent as 53 and DPAD_UP as -1.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
		assertTrue(logged("Cocos2dxRenderer", "setTouchEvent 2 53 0 0"));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
		assertTrue(logged("Cocos2dxRenderer", "setTouchEvent 3 -1 0 0"));
		// This back press carries a repeat count of 1 and must not reach the renderer. Only the
		// first press, with repeat 0, is forwarded, as -8.
		controller.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertFalse(logged("Cocos2dxRenderer", "setTouchEvent 2 -8 0 0"));
		controller.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(logged("Cocos2dxRenderer", "setTouchEvent 2 -8 0 0"));
	}

	@Test
	public void onANexusOneStartBlockRepostsItselfUntilTheActivityIsGone() {
		start();
		// The model is set before onInitialize, so the controller sees a Nexus One and tells the
		// engine so.
		ShadowBuild.setModel("Nexus One");
		controller.onInitialize();
		assertTrue(logged("Natives", "NativeIsNexusOne true"));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Each run of the queued task leaves another one queued, so the looper never goes idle
		// while an activity exists.
		for (int i = 0; i < 3; i++) {
			looper.runOneTask();
			assertFalse(looper.isIdle());
		}
		// With myActivity cleared, the task runs once more without reposting and the queue
		// empties.
		NexusGLActivity.myActivity = null;
		looper.runOneTask();
		assertTrue(looper.isIdle());
	}
}
