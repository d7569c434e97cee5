/*
 * STAND-IN for the Tapjoy SDK (not served by any registry here): the interfaces the launcher
 * implements and the calls it makes, logged under the tag "Tapjoy". Nothing is fetched.
 */
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier {
	void getDisplayAdResponse(View adView);

	void getDisplayAdResponseFailed(String error);
}
