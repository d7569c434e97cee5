/*
 * Keeps one row per order id in a SQLite table and reports how many of a product's orders are in
 * the purchased state. Each instance opens a writable database in its constructor and must be
 * closed afterwards. ResponseHandler opens one for each state change, updates it and closes it.
 */
package com.rentevo.ArelWars2.global;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Every purchase state change the store reports, one row per order. */
public class PurchaseDatabase {

	static final String DATABASE_NAME = "purchase.db";
	static final String HISTORY_TABLE = "history";

	private final SQLiteDatabase mDb;

	public PurchaseDatabase(Context context) {
		// Version 1: onCreate makes the table on first open, and getWritableDatabase opens it at
		// once, so the constructor already touches disk.
		mDb = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// orderId is the primary key, which is what lets replace() overwrite an order's
				// row instead of adding a second one.
				db.execSQL("CREATE TABLE " + HISTORY_TABLE + " (orderId TEXT PRIMARY KEY, state INTEGER,"
						+ " productId TEXT, purchaseTime INTEGER, developerPayload TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	public void close() {
		mDb.close();
	}

	/**
	 * Records the order's latest state (a restored order replaces its row) and returns how many
	 * orders of the product are now purchased.
	 */
	synchronized int updatePurchase(String orderId, String productId, Consts.PurchaseState state,
			long purchaseTime, String developerPayload) {
		ContentValues values = new ContentValues();
		values.put("orderId", orderId);
		// Stored as the enum's ordinal, which ties saved rows to the order of PurchaseState's
		// constants.
		values.put("state", state.ordinal());
		values.put("productId", productId);
		values.put("purchaseTime", purchaseTime);
		values.put("developerPayload", developerPayload);
		mDb.replace(HISTORY_TABLE, null, values);
		// Counts rows rather than summing anything: two purchased orders of the same product give
		// 2, and refunding one of them brings the count down to 1.
		return (int) DatabaseUtils.queryNumEntries(mDb, HISTORY_TABLE, "productId=? AND state=?",
				new String[] { productId, String.valueOf(Consts.PurchaseState.PURCHASED.ordinal()) });
	}
}
