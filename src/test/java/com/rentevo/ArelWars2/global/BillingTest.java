/*
 * Robolectric tests that start the game through GameScreenTest.startGame and drive purchases
 * against MarketBillingService. They then check the native event log, the item state, the dialogs
 * and the purchase table. The main looper is idled so that posted observer calls run before the
 * assertions.
 */
package com.rentevo.ArelWars2.global;

import static com.rentevo.ArelWars2.global.GameScreenTest.logged;
import static com.rentevo.ArelWars2.global.GameScreenTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.android.vending.billing.MarketBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Purchases through the store stand-in, restoring them, and the billing dialogs. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private static void idle() {
		// Runs everything posted to the main looper, which is where the observer's posted calls
		// run in these tests.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String latestDialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void unpaidPaidAndUnsendablePurchases() {
		ArelWars2Launcher game = startGame().get();
		game.requestPurchaceIAP(7, "gem_100");
		idle();
		// With the default answer the purchase goes unpaid; it shows up as this native event, and
		// the item stays closed.
		assertTrue(logged("Natives", "handleCletEvent 35 -9998 0 0"));
		assertFalse(game.isItemOpen());

		// answerPaid is reset in the finally block, so a failing step cannot leave later tests
		// with paid answers.
		MarketBillingService.answerPaid(true);
		try {
			game.requestPurchaceIAP(7, "gem_100");
			idle();
		} finally {
			MarketBillingService.answerPaid(false);
		}
		assertTrue(logged("Natives", "handleCletEvent 32 1 " + (7 | 1610612736) + " 0"));
		assertTrue(game.isItemOpen());
		assertEquals("Purchase complete", latestDialogTitle());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(game.getDatabasePath("purchase.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// state=0 is PURCHASED's ordinal, so this checks that the product has exactly one
		// purchased row.
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "history", "productId=? AND state=0", new String[] { "gem_100" }));
		db.close();

		// An empty product id brings up the not-supported dialog instead of a purchase.
		game.requestPurchaceIAP(8, "");
		assertEquals("Purchases not supported", latestDialogTitle());
	}

	@Test
	public void transactionsAreRestoredOnceWhenBillingIsSupported() {
		ArelWars2Launcher game = startGame().get();
		assertTrue(game.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false));
		// A second start must not restore again: the db_initialized flag stored by the first start
		// keeps RESTORE_TRANSACTIONS to a single log line.
		startGame();
		assertEquals(1, ShadowLog.getLogsForTag("MarketBilling").stream()
				.filter(log -> log.msg.startsWith("RESTORE_TRANSACTIONS")).count());
	}

	@Test
	public void dialogsShowTheirTextAndLearnMoreOpensHelp() {
		ArelWars2Launcher game = startGame().get();
		game.showDialog(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cannot connect", latestDialogTitle());
		assertEquals(game.getString(R.string.cannot_connect_message), shadowOf(dialog).getMessage().toString());
		// The negative button is the learn-more action and opens the help page in a viewer.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Intent help = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("https://support.google.com/googleplay/?hl=en&gl=us", help.getDataString());
		game.showDialog(2);
		assertEquals("Purchases not supported", latestDialogTitle());
	}
}
