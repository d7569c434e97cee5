/*
 * Static bridge between BillingService and one observer: register stores the observer, and each
 * static entry point wraps the matching observer call in a lambda and hands it to post.
 */
package com.rentevo.ArelWars2.global;

import android.content.Context;

import java.util.function.Consumer;

/**
 * Hands the store's answers to the registered PurchaseObserver, on its Handler; purchase state
 * changes are first recorded in the PurchaseDatabase.
 */
public class ResponseHandler {

	/**
	 * Only the most recently registered observer is kept; answers that arrive while it is null are
	 * dropped, not queued.
	 */
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	private static synchronized void post(Consumer<PurchaseObserver> call) {
		// The observer is read once under the lock and captured, so a later register call does not
		// redirect a call that was already posted.
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.mHandler.post(() -> call.accept(observer));
	}

	static void checkBillingSupportedResponse(boolean supported) {
		post(observer -> observer.onBillingSupported(supported));
	}

	static void responseCodeReceived(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
		post(observer -> observer.onRequestPurchaseResponse(request, responseCode));
	}

	static void responseCodeReceived(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
		post(observer -> observer.onRestoreTransactionsResponse(request, responseCode));
	}

	static void purchaseResponse(Context context, Consts.PurchaseState purchaseState, String productId,
			String orderId, long purchaseTime, String developerPayload) {
		// The write runs on the caller's thread before posting, so the quantity given to the
		// observer already counts this change.
		PurchaseDatabase db = new PurchaseDatabase(context);
		int quantity = db.updatePurchase(orderId, productId, purchaseState, purchaseTime, developerPayload);
		db.close();
		post(observer -> observer.onPurchaseStateChange(purchaseState, productId, quantity, purchaseTime, developerPayload));
	}
}
