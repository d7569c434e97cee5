/*
 * A plain EditText with a clearText() helper that empties the field through setText.
 */
package com.rentevo.nexus2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The game's text input, shown over the game screen when the engine asks for it. */
public class UIEditText extends EditText {

	public UIEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void clearText() {
		setText("");
	}
}
