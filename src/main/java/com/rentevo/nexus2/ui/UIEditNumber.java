/*
 * Same behaviour as UIEditText; only the class differs, so layouts and code can tell the number
 * input from the text input.
 */
package com.rentevo.nexus2.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The game's number input; the layout gives it a number keyboard. */
public class UIEditNumber extends UIEditText {

	public UIEditNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
