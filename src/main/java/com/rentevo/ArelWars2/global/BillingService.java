/*
 * Wraps each store call in a BillingRequest whose send() builds the request bundle, passes it to
 * MarketBillingService and remembers the request under the id the store returns. The store later
 * calls onResponseCode with that id, which removes the request and lets its subclass forward the
 * code to ResponseHandler. Purchase state changes come in through onPurchaseStateChanged and go
 * straight to ResponseHandler together with the context. setContext must be called before any
 * request, since send() reads the package name from the context and purchase changes need it to
 * open the database.
 */
package com.rentevo.ArelWars2.global;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.MarketBillingService;

import java.util.HashMap;

/**
 * Sends the app's billing requests to the store and hands its answers to ResponseHandler. Each
 * request method returns true when the store took the request; its outcome arrives later.
 */
public class BillingService implements MarketBillingService.Listener {

	/**
	 * Read by every send() and handed to the purchase database; null until setContext is called.
	 */
	private Context mContext;
	/** The requests the store took and has not answered yet, by the store's request id. */
	private final HashMap<Long, BillingRequest> mSentRequests = new HashMap<Long, BillingRequest>();

	/**
	 * Base request: subclasses add their parameters in addParams and react to the delayed response
	 * code; the plain type, used for the billing check, does neither.
	 */
	class BillingRequest {
		private final String mRequestType;

		BillingRequest(String requestType) {
			mRequestType = requestType;
		}

		void addParams(Bundle request) {
		}

		void responseCodeReceived(Consts.ResponseCode responseCode) {
		}

		/** The store's immediate response code, or null when the request did not reach it. */
		Consts.ResponseCode send() {
			Bundle request = new Bundle();
			request.putString(Consts.BILLING_REQUEST, mRequestType);
			request.putString("PACKAGE_NAME", mContext.getPackageName());
			// Subclass keys go in after the request type and package name; the base addParams adds
			// nothing.
			addParams(request);
			Bundle reply = MarketBillingService.sendBillingRequest(request, BillingService.this);
			if (reply == null)
				return null;
			// Only a reply that carries a request id is remembered, so only those requests can
			// later receive onResponseCode; the billing check uses the immediate code instead.
			if (reply.containsKey(Consts.BILLING_RESPONSE_REQUEST_ID))
				mSentRequests.put(reply.getLong(Consts.BILLING_RESPONSE_REQUEST_ID), this);
			// An unknown number becomes RESULT_ERROR through ResponseCode.valueOf; a reply without
			// the code key gives getInt's default of 0, which is RESULT_OK.
			return Consts.ResponseCode.valueOf(reply.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE));
		}

		/**
		 * True only when the immediate code is RESULT_OK; a null from send(), meaning no reply,
		 * counts as false.
		 */
		boolean run() {
			return send() == Consts.ResponseCode.RESULT_OK;
		}
	}

	public class RequestPurchase extends BillingRequest {
		public final String mProductId;
		public final String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload) {
			super(Consts.REQUEST_PURCHASE);
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		@Override
		void addParams(Bundle request) {
			request.putString(Consts.BILLING_REQUEST_ITEM_ID, mProductId);
			// A null payload leaves the key out of the bundle instead of storing null.
			if (mDeveloperPayload != null)
				request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, mDeveloperPayload);
		}

		@Override
		void responseCodeReceived(Consts.ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	public class RestoreTransactions extends BillingRequest {
		RestoreTransactions() {
			super(Consts.RESTORE_TRANSACTIONS);
		}

		@Override
		void responseCodeReceived(Consts.ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	public void setContext(Context context) {
		mContext = context;
	}

	/** Asks the store whether it supports billing; the answer reaches onBillingSupported. */
	public boolean checkBillingSupported() {
		Consts.ResponseCode responseCode = new BillingRequest(Consts.CHECK_BILLING_SUPPORTED).send();
		if (responseCode == null)
			return false;
		// The immediate code is the answer here: RESULT_OK means supported and any other code
		// means not, while the method's true only says that the store replied.
		ResponseHandler.checkBillingSupportedResponse(responseCode == Consts.ResponseCode.RESULT_OK);
		return true;
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return new RequestPurchase(productId, developerPayload).run();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactions().run();
	}

	/** Ends the connection to the store; the response codes of requests not answered yet are dropped. */
	public void unbind() {
		mSentRequests.clear();
		MarketBillingService.unbind(this);
	}

	@Override
	public void onResponseCode(long requestId, int responseCode) {
		// remove rather than get, so each id is answered once; an id that is not in the map
		// (already answered, cleared by unbind, or never recorded) is ignored.
		BillingRequest request = mSentRequests.remove(requestId);
		if (request != null)
			request.responseCodeReceived(Consts.ResponseCode.valueOf(responseCode));
	}

	@Override
	public void onPurchaseStateChanged(int purchaseState, String productId, String orderId, long purchaseTime,
			String developerPayload) {
		// State numbers the enum does not know arrive here as CANCELED.
		ResponseHandler.purchaseResponse(mContext, Consts.PurchaseState.valueOf(purchaseState), productId, orderId,
				purchaseTime, developerPayload);
	}
}
