/*
 * STAND-IN for the store app's in-app billing service, which is not on this machine. It supports
 * billing, answers every purchase unpaid (user-cancelled) unless a test has called
 * answerPaid(true), and restores the purchases it answered paid. Answers arrive on the main
 * thread, as the store's broadcasts would. It logs every request under the tag "MarketBilling".
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class MarketBillingService {

	/** Where the store's later answers go. */
	public interface Listener {
		void onResponseCode(long requestId, int responseCode);

		void onPurchaseStateChanged(int purchaseState, String productId, String orderId, long purchaseTime,
				String developerPayload);
	}

	private static final String TAG = "MarketBilling";
	private static final int RESULT_OK = 0, RESULT_USER_CANCELED = 1, RESULT_DEVELOPER_ERROR = 5;
	private static final int PURCHASED = 0;

	private static boolean answerPaid;
	private static long nextRequestId = 1;
	/** The purchases answered paid: product, order, time, payload. */
	private static final ArrayList<Object[]> purchases = new ArrayList<Object[]>();

	/** For tests only: whether purchases are answered paid from now on. */
	public static void answerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** Answers at once with RESPONSE_CODE, and REQUEST_ID for a request answered later. */
	public static Bundle sendBillingRequest(Bundle request, final Listener listener) {
		String type = request.getString("BILLING_REQUEST");
		final String item = request.getString("ITEM_ID");
		Log.i(TAG, type + " " + request.getString("PACKAGE_NAME") + " " + (item == null ? "" : item));
		Bundle reply = new Bundle();
		reply.putInt("RESPONSE_CODE", RESULT_OK);
		if ("CHECK_BILLING_SUPPORTED".equals(type))
			return reply;
		if (!"RESTORE_TRANSACTIONS".equals(type) && (item == null || item.isEmpty())) {
			reply.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
			return reply;
		}
		final long requestId = nextRequestId++;
		reply.putLong("REQUEST_ID", requestId);
		final ArrayList<Object[]> answered = new ArrayList<Object[]>();
		int responseCode = RESULT_OK;
		if ("RESTORE_TRANSACTIONS".equals(type)) {
			answered.addAll(purchases);
		} else if (answerPaid) {
			Object[] purchase = { item, String.valueOf(requestId), System.currentTimeMillis(),
					request.getString("DEVELOPER_PAYLOAD") };
			purchases.add(purchase);
			answered.add(purchase);
		} else {
			responseCode = RESULT_USER_CANCELED;
		}
		final int code = responseCode;
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onResponseCode(requestId, code);
			for (Object[] p : answered)
				listener.onPurchaseStateChanged(PURCHASED, (String) p[0], (String) p[1], (Long) p[2], (String) p[3]);
		});
		return reply;
	}

	public static void unbind(Listener listener) {
		Log.i(TAG, "unbind");
	}
}
