/*
 * Abstract receiver that a game screen subclasses and registers with ResponseHandler; it keeps
 * only the Handler that its calls are posted to.
 */
package com.rentevo.ArelWars2.global;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the store's answers through ResponseHandler. Every call is posted to the observer's
 * Handler, so it runs on that Handler's thread.
 */
public abstract class PurchaseObserver {

	final Handler mHandler;

	/**
	 * The activity is not kept; only the handler decides which thread runs the callbacks.
	 */
	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	/**
	 * quantity is the count PurchaseDatabase returned for the item: how many of its orders are
	 * purchased now.
	 */
	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode);
}
