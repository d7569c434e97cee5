/*
 * Names and keys shared by the billing classes, with two enums that turn the store's integer
 * answers into constants by their position.
 */
package com.rentevo.ArelWars2.global;

/** The store's in-app billing protocol: request names, bundle keys and the codes it answers. */
public class Consts {

	public static final String BILLING_REQUEST = "BILLING_REQUEST";
	public static final String CHECK_BILLING_SUPPORTED = "CHECK_BILLING_SUPPORTED";
	public static final String REQUEST_PURCHASE = "REQUEST_PURCHASE";
	public static final String RESTORE_TRANSACTIONS = "RESTORE_TRANSACTIONS";
	public static final String BILLING_REQUEST_ITEM_ID = "ITEM_ID";
	public static final String BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	public static final String BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";
	public static final String BILLING_RESPONSE_REQUEST_ID = "REQUEST_ID";

	/** The store's answers, in the order of their numbers. */
	public enum ResponseCode {
		/**
		 * Order matters: valueOf maps the store's number to the constant at that position, so
		 * RESULT_OK must stay first as 0, and inserting a constant shifts every later code.
		 */
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR;

		/** The code numbered _index; RESULT_ERROR for a number it does not know. */
		public static ResponseCode valueOf(int _index) {
			ResponseCode[] values = values();
			// For example 3 gives RESULT_BILLING_UNAVAILABLE, while -1 or 7 fall outside 0..6 and
			// give RESULT_ERROR.
			return _index >= 0 && _index < values.length ? values[_index] : RESULT_ERROR;
		}
	}

	/** A purchase's state, in the order of their numbers. */
	public enum PurchaseState {
		/**
		 * PurchaseDatabase stores the ordinal, so reordering these changes the meaning of rows
		 * already on disk; PURCHASED is 0.
		 */
		PURCHASED,
		CANCELED,
		REFUNDED;

		/** The state numbered _index; CANCELED for a number it does not know. */
		public static PurchaseState valueOf(int _index) {
			PurchaseState[] values = values();
			return _index >= 0 && _index < values.length ? values[_index] : CANCELED;
		}
	}
}
