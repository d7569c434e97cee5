/*
 * STAND-IN for the engine's GL view: a plain GLSurfaceView with no renderer or GL thread. It keeps
 * the text field it is handed for the engine's text input.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	protected EditText mTextField;

	/**
	 * Unlike the engine's view, setRenderer is never called, so no GL thread runs.
	 */
	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(EditText textField) {
		mTextField = textField;
		Log.i("Cocos2dxGLSurfaceView", "setTextField " + textField);
	}
}
