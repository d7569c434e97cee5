/*
 * Checks gifts, the Live bridge, push notifications and the expansion file by driving each from
 * outside and reading back what it did. Gifts and the Live bridge are driven through the launcher
 * that startGame returns. Push messages are broadcast to the application. The expansion file is
 * read from real zip files written to Robolectric's external storage. Most results come from log
 * lines written by RentevoGift, Natives and RentevoLive, or from Robolectric's shadow of the
 * notification manager.
 */
package com.rentevo.ArelWars2.global;

import static com.rentevo.ArelWars2.global.GameScreenTest.logged;
import static com.rentevo.ArelWars2.global.GameScreenTest.startGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentevo.nexus2.Natives;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gifts, the Live bridge, push notifications and the expansion file. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	/**
	 * The gift list holds VC1 twice (100 and 50), so one VC1 entry worth 150 is expected. VC
	 * values go through Natives.doubleEncrypt, which gives a Base64 of the text. The expected
	 * string puts the plain items first and joins everything as name=value with '|'.
	 */
	@Test
	public void giftsAreSummedJoinedAndHandedToTheEngine() throws Exception {
		ArelWars2Launcher game = startGame().get();
		game.onGetGift(new JSONArray("[{\"name\":\"VC1\",\"value\":\"100\"},{\"name\":\"VC1\",\"value\":\"50\"},"
				+ "{\"name\":\"item7\",\"value\":\"2\"},{\"name\":\"VC3\",\"value\":\"4\"},{\"name\":\"item9\",\"value\":\"1\"}]"));
		assertTrue(logged("RentevoGift", "setGiftString item7=2|item9=1|VC1=" + Natives.doubleEncrypt("150")
				+ "|VC3=" + Natives.doubleEncrypt("4")));
		// After a gift list the engine is expected to get event 60 with zero parameters. A failure
		// gets event 61 with -1, -1 instead.
		assertTrue(logged("Natives", "handleCletEvent 60 0 0 0"));
		game.onGetGiftFailed("offline");
		assertTrue(logged("Natives", "handleCletEvent 61 -1 -1 0"));
	}

	@Test
	public void liveBridgeAnswersNoneWhileSignedOutAndOpensTheLiveApp() {
		ArelWars2Launcher game = startGame().get();
		// RentevoLive's login getters always return null, so the launcher is expected to answer
		// the bytes of "none" and 0 for the logged-in check.
		assertArrayEquals("none".getBytes(), game.getRentevoLiveID());
		assertArrayEquals("none".getBytes(), game.getRentevoLivePW());
		assertEquals(0, game.isRentevoLiveLogined());
		// Three routes are expected to end in RentevoLive.reqeustRentevoLiveApp: the login
		// request, the app request and a click on the Live button. That method logs once per call,
		// hence a count of 3.
		game.reqestRentevoLiveLogin();
		game.requestRentevoLiveApp();
		game.findViewById(R.id.buttonLive).performClick();
		assertEquals(3, org.robolectric.shadows.ShadowLog.getLogsForTag("RentevoLive").stream()
				.filter(log -> log.msg.equals("reqeustRentevoLiveApp")).count());
	}

	/**
	 * The same intent is broadcast twice to show that each message gets its own notification id
	 * rather than replacing the first.
	 */
	@Test
	public void pushMessagePostsACustomNotificationWithANewIdEachTime() {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("title", "New season").putExtra("sender", "Arel").putExtra("message", "Come back!");
		app.sendBroadcast(push);
		app.sendBroadcast(push);
		// Broadcasts are delivered on the main looper, so it must be idled before the notification
		// manager holds anything.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(2, posted.size());
		Notification notification = posted.get(0);
		assertEquals("New season", notification.tickerText.toString());
		assertArrayEquals(new long[] { 100, 250, 100, 500 }, notification.vibrate);
		assertEquals(Notification.DEFAULT_SOUND, notification.defaults & Notification.DEFAULT_SOUND);
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		FrameLayout parent = new FrameLayout(app);
		// contentView is a RemoteViews, so it is inflated into a throwaway parent to read the
		// sender, message and time fields the receiver filled in.
		android.view.View view = notification.contentView.apply(app, parent);
		assertEquals("Arel", ((TextView) view.findViewById(R.id.noti_sender)).getText().toString());
		assertEquals("Come back!", ((TextView) view.findViewById(R.id.noti_message)).getText().toString());
		// The time field is expected as two digits, a colon and two digits, such as 09:05.
		assertTrue(((TextView) view.findViewById(R.id.noti_time)).getText().toString().matches("\\d\\d:\\d\\d"));
		// Ids are expected to be R.drawable.icon plus the receiver's counter. With the counter at
		// n after the two posts, the first used icon + n - 2 and the second icon + n - 1.
		int first = R.drawable.icon + com.rentevo.lib.GvC2dmReceiver.notifyCount - 2;
		assertSame(notification, shadowOf(nm).getNotification(first));
		assertNotNull(shadowOf(nm).getNotification(first + 1));
	}

	/**
	 * Writes a zip holding the given entry followed by data/a.png. The obb folder is created first
	 * because FileOutputStream fails when the parent folder is missing.
	 */
	private static void zip(File file, String name, byte[] content, byte[] png) throws IOException {
		file.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			out.putNextEntry(new ZipEntry(name));
			out.write(content);
			out.putNextEntry(new ZipEntry("data/a.png"));
			out.write(png);
		}
	}

	/**
	 * Main version 3 and patch version 4 both hold data/t.txt, with "main" and "patch", so reading
	 * "patch" shows that the patch file wins. The names follow the main.<version>.<package>.obb
	 * pattern that APKExpansionSupport opens.
	 */
	@Test
	public void expansionFileReadsEntriesThePatchWinning() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String pkg = context.getPackageName();
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The image is 3x2, so reading back width 3 and height 2 shows the bitmap and the drawable
		// are decoded from the zip.
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		zip(new File(dir, "main.3." + pkg + ".obb"), "data/t.txt", "main".getBytes(), png.toByteArray());
		zip(new File(dir, "patch.4." + pkg + ".obb"), "data/t.txt", "patch".getBytes(), png.toByteArray());
		ExpansionFile file = new ExpansionFile(context, 3, 4);
		try (InputStream in = file.openStream("data/t.txt")) {
			assertEquals("patch", new String(in.readAllBytes()));
		}
		assertEquals(3, file.readBitmap("data/a.png").getWidth());
		assertEquals(2, file.readDrawable("data/a.png", "a").getIntrinsicHeight());
		// No files exist for versions 5 and 6, so ZipResourceFile's FileNotFoundException, an
		// IOException, is expected. The instance from the first successful open must still be the
		// one getInstance returns.
		try {
			new ExpansionFile(context, 5, 6);
			fail();
		} catch (IOException expected) {
			assertSame(file, ExpansionFile.getInstance());
		}
	}
}
