/*
 * A lazily made singleton that holds overlay views in a SparseArray. initialize builds them for an
 * activity, addToTargetViewGroup attaches them to a layout, and getView lets other code fetch one
 * by its number.
 */
package com.rentevo.lib.views;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/** The overlay views the services share, by number; view 1 is the offerwall button. */
public class GvViewController {

	public static final int VIEW_OFFERWALL = 1;

	private static GvViewController instance;
	private final SparseArray<View> views = new SparseArray<View>();

	public static GvViewController shared() {
		if (instance == null)
			instance = new GvViewController();
		return instance;
	}

	/** Makes the views for _activity, replacing any made before. */
	public void initialize(Activity _activity) {
		// Clearing first means a later initialize drops the views made for the previous activity
		// from the array.
		views.clear();
		ImageButton offerwall = new ImageButton(_activity);
		offerwall.setImageResource(android.R.drawable.btn_star);
		views.put(VIEW_OFFERWALL, offerwall);
	}

	/** Adds every view to _group, the offerwall button at its top right. */
	public void addToTargetViewGroup(ViewGroup _group) {
		// Must follow initialize, or nothing is added; the params are for a FrameLayout parent,
		// and each view goes into its top end corner.
		for (int i = 0; i < views.size(); i++)
			_group.addView(views.valueAt(i), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
	}

	public View getView(int _id) {
		return views.get(_id);
	}
}
