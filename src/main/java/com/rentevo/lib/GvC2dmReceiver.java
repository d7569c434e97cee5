/*
 * Filters incoming broadcasts down to the C2DM receive action and leaves what to do with each
 * message to a subclass.
 */
package com.rentevo.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives C2DM push messages and hands each one to onNotification. */
public abstract class GvC2dmReceiver extends BroadcastReceiver {

	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	/** How many notifications were posted; added to their id so each is a new one. */
	public static int notifyCount;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored, and a null action also fails the equals check.
		if (ACTION_RECEIVE.equals(intent.getAction()))
			onNotification(context, intent);
	}

	public abstract void onNotification(Context _context, Intent _intent);
}
