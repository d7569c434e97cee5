/*
 * Keeps an ordered list of NeoUIArea regions. In onTouchEvent it maps each Android pointer action
 * to the press, move or release code and hands it to every visible area that contains the point.
 * The first onSizeChanged calls the subclass's onInitialize and takes the focus. changeUIStatus
 * stores the status before calling setUIState, so the subclass reads the new status; the engine's
 * callbacks are abstract.
 */
package com.rentevo.nexus2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The view over the game screen that the engine drives: it holds the touch areas, hands them the
 * touches, keeps the focus for key presses and receives the engine's UI, sound and vibration
 * calls.
 */
public abstract class NeoUIControllerView extends View {

	public static final int ACTION_RELEASE = 100;
	public static final int ACTION_PRESS = 101;
	public static final int ACTION_MOVE = 102;

	/** The size of the view, set once it is laid out. */
	public static int width;
	public static int height;

	public int uiStatus;
	public AreaList subViews = new AreaList();
	/**
	 * Guards onInitialize so that a later resize only updates width and height.
	 */
	private boolean initialized;

	/** The touch areas in the order they were added. */
	public static class AreaList {
		private final ArrayList<NeoUIArea> areas = new ArrayList<NeoUIArea>();

		/** The area at _index, or null past the end. */
		public NeoUIArea getElement(int _index) {
			return _index >= 0 && _index < areas.size() ? areas.get(_index) : null;
		}

		public int getElemetsSize() {
			return areas.size();
		}
	}

	public NeoUIControllerView(Context context) {
		super(context);
		// Lets the view keep focus in touch mode, so key presses still reach it after the screen
		// has been touched.
		setFocusableInTouchMode(true);
	}

	public NeoUIControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusableInTouchMode(true);
	}

	public void addSubView(NeoUIArea _area) {
		subViews.areas.add(_area);
	}

	public void changeUIStatus(int _uiStatus) {
		uiStatus = _uiStatus;
		setUIState();
	}

	/** The engine's (WIPI) code for an Android key: digits and * # as characters, the pad as -1 to -5. */
	public int getHalKeyCode(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			return '0' + keyCode - KeyEvent.KEYCODE_0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_STAR: return '*';
		case KeyEvent.KEYCODE_POUND: return '#';
		case KeyEvent.KEYCODE_DPAD_UP: return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER: return -5;
		case KeyEvent.KEYCODE_MENU: return -6;
		case KeyEvent.KEYCODE_BACK: return -8;
		// Keys outside this table pass through as their Android code.
		default: return keyCode;
		}
	}

	/** Records the size and, the first time the view is laid out, initialises it and takes the focus. */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		if (!initialized) {
			initialized = true;
			onInitialize();
			requestFocus();
		}
	}

	/** Hands each pointer's press, move or release to the areas under it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int uiAction;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN: uiAction = ACTION_PRESS; break;
		case MotionEvent.ACTION_MOVE: uiAction = ACTION_MOVE; break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		// A cancel is sent as a release for every pointer, because the index test below is skipped
		// for it.
		case MotionEvent.ACTION_CANCEL: uiAction = ACTION_RELEASE; break;
		// Hover, scroll and other actions are not consumed; the view returns false for them.
		default: return false;
		}
		for (int p = 0; p < event.getPointerCount(); p++) {
			// A press or release concerns only the pointer that changed; a move, every pointer.
			if (uiAction != ACTION_MOVE && action != MotionEvent.ACTION_CANCEL && p != event.getActionIndex())
				continue;
			float x = event.getX(p), y = event.getY(p);
			// Areas are tried in the order they were added, and overlapping areas all receive the
			// event; none stops the others.
			for (NeoUIArea area : subViews.areas)
				if (area.hits(x, y))
					area.onAction(uiAction, x, y, event.getPointerId(p));
		}
		// Returning true for the actions it handles keeps the later move and up events coming to
		// this view.
		return true;
	}

	public abstract void onInitialize();

	public abstract void setUIState();

	public abstract void OnEvent(int eventId);

	public abstract void OnUIStatusChange(int uiStatus);

	public abstract void OnSoundPlay(int snd_id, int volume, boolean isLoop);

	public abstract void OnStopSound();

	public abstract void OnVibrate(int millisec);
}
