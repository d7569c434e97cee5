/*
 * Base for touch regions placed with setPosition; the controller view calls hits() and passes
 * matching touches on to onAction.
 */
package com.rentevo.nexus2.ui;

import android.graphics.Canvas;

/** A rectangle of the controller view that takes the touches falling into it. */
public abstract class NeoUIArea {

	public int mStatus;
	public boolean mIsHidden;
	public int mX, mY, mWidth, mHeight;

	public void setIsHidden(boolean _hidden) {
		mIsHidden = _hidden;
	}

	public void setPosition(int _x, int _y, int _width, int _height) {
		mX = _x;
		mY = _y;
		mWidth = _width;
		mHeight = _height;
	}

	/** True when the area is shown and (_x, _y) falls inside it. */
	boolean hits(float _x, float _y) {
		// The left and top edges are inside and the right and bottom edges are not: with mX 0 and
		// mWidth 320, x 319.5 hits and 320 misses.
		return !mIsHidden && _x >= mX && _x < mX + mWidth && _y >= mY && _y < mY + mHeight;
	}

	public abstract void initialize();

	public abstract void releaseAll();

	public abstract void onDraw(Canvas _canvas);

	/** _uiAreaAction is 101 on press, 102 on move and 100 on release. */
	public abstract void onAction(int _uiAreaAction, float _px, float _py, int _pointerId);
}
