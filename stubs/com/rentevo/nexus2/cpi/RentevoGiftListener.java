/*
 * STAND-IN for the offerwall gift service's callback interface.
 */
package com.rentevo.nexus2.cpi;

import org.json.JSONArray;

public interface RentevoGiftListener {

	/** The gifts earned, each an object with "name" and "value". */
	void onGetGift(JSONArray gifts);

	void onGetGiftFailed(String reason);
}
