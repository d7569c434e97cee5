/*
 * Bridges the native game loop and Android widgets for one controller view. onInitialize adds a
 * full-screen touch area and looks up the text and number input fields. setUIState reacts to the
 * current uiStatus by showing that area and posting widget, banner and keyboard changes to
 * mHandler. Key, sound and vibration callbacks are forwarded to the renderer or to NexusSound.
 * Because the two input fields are static, every instance shares whichever fields were looked up
 * last.
 */
package com.rentevo.ArelWars2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.rentevo.ArelWars2.global.R;
import com.rentevo.lib.news.GvNews;
import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.NexusGLRenderer;
import com.rentevo.nexus2.cpi.RentevoGift;
import com.rentevo.nexus2.live.RentevoLive;
import com.rentevo.nexus2.ui.NeoUIArea;
import com.rentevo.nexus2.ui.NeoUIControllerView;
import com.rentevo.nexus2.ui.NexusSound;
import com.rentevo.nexus2.ui.UIEditNumber;
import com.rentevo.nexus2.ui.UIEditText;

public class ArelWars2UIControllerView extends NeoUIControllerView {

	private final String helpUrl = "http://www.google.com";
	private final String aboutUrl = "http://www.naver.com";

	/**
	 * Banner ids that the three news statuses in setUIState pass to GvNews.showNewsBanner.
	 */
	public static final int NEWS_BANNER_ADDR_ID_FULL_PAGE1 = 1302;
	public static final int NEWS_BANNER_ADDR_ID_FULL_PAGE2 = 1303;
	public static final int NEWS_BANNER_ADDR_ID_PIECE      = 1304;

	public static final String NEWS_BANNER_CONNECT_APP_ID = "000000000";

	/**
	 * Values of uiStatus that setUIState switches on; the numbering is not contiguous, and any
	 * status without its own case falls to the default branch.
	 */
	public static final int UI_STATUS_LOGO              = 0;
	public static final int UI_STATUS_TITLE             = 1;
	public static final int UI_STATUS_MAINMENU          = 2;
	public static final int UI_STATUS_EDIT              = 3;
	public static final int UI_STATUS_HELP              = 4;
	public static final int UI_STATUS_ABOUT             = 5;
	public static final int UI_STATUS_GAME_LOADING      = 6;
	public static final int UI_STATUS_EDITPLAYER        = 7;
	public static final int UI_STATUS_CERT_CP_VERIFY    = 8;
	public static final int UI_STATUS_SPECIAL           = 9;
	public static final int UI_STATUS_RANKING           = 10;
	public static final int UI_STATUS_TROPHY            = 11;
	public static final int UI_STATUS_CERTIFICATION     = 12;
	public static final int UI_STATUS_GAME_DPAD         = 13;
	public static final int UI_STATUS_FULLTOUCH         = 14;
	public static final int UI_STATUS_GAME_DPAD_MY      = 15;
	public static final int UI_STATUS_EDIT_MY_INPUT_VISIBLE      = 16;
	public static final int UI_STATUS_EDIT_TEAM_INPUT_VISIBLE    = 17;
	public static final int UI_STATUS_EDIT_INPUT_INVISIBLE       = 18;
	public static final int UI_STATUS_NEWS                       = 19;
	public static final int UI_STATUS_NEWS_FULL_PAGE1            = 20;
	public static final int UI_STATUS_NEWS_FULL_PAGE2            = 21;
	public static final int UI_STATUS_EDIT_NUMBER_INPUT_VISIBLE  = 26;
	public static final int UI_STATUS_EXIT               = 104;
	public static final int UI_STATUS_THANKYOU           = 105;

	private Context mContext;
	UIFullTouch fullTouch;
	private FrameLayout.LayoutParams pl;

	boolean togle;

	// Virtual keypad implementation

	public static UIEditText textInput;
	public static UIEditNumber numberInput;

	/**
	 * Handler() binds to the looper of the thread that constructs the view, so every Runnable
	 * posted here runs on that thread, one after another in posting order.
	 */
	Handler mHandler = new Handler();
	Handler mHandler2 = new Handler();

	public ArelWars2UIControllerView(Context context) {
		super(context);
		mContext = context;
	}

	public ArelWars2UIControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * setUIState dereferences fullTouch, so this must run before any status change reaches it.
	 */
	@Override
	public void onInitialize()
	{
		// FullTouch Area
		fullTouch = new UIFullTouch();
		fullTouch.initialize();
		addSubView(fullTouch);

		// Virtual Keypad
		textInput = (UIEditText)NexusGLActivity.myActivity.findViewById(R.id.text_edit);
		// Both lookups go through NexusGLActivity.myActivity, so the activity's layout holding
		// these ids must already be set when this runs.
		numberInput = (UIEditNumber)NexusGLActivity.myActivity.findViewById(R.id.number_edit);

		// Nexus
		if(Build.MODEL.equals("Nexus One") || Build.MODEL.equals("PC36100") || Build.MODEL.equals("ADR6300") || Build.MODEL.equals("HTC Desire") || Build.MODEL.equals("LG-SU370"))
		{
			System.out.println("+--------------------------");
			System.out.println("| Start Block");
			System.out.println("+--------------------------");
			startBlock();

			Natives.NativeIsNexusOne(true);

		}
		else
		{
			Natives.NativeIsNexusOne(false);
		}
	}

	/**
	 * Posts a Runnable that sleeps 10 ms on the handler's thread and then calls startBlock again,
	 * queuing the next pass; the chain continues for as long as NexusGLActivity.myActivity is
	 * non-null when a pass runs.
	 */
	public void startBlock() {
		mHandler.post( new Runnable() {
			public void run() {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (NexusGLActivity.myActivity != null)
					startBlock();
			}
		});
	}

	/**
	 * Only subview 0 is drawn, and only while uiStatus is UI_STATUS_LOGO and that area is not
	 * hidden. Every other status draws nothing here.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (uiStatus == UI_STATUS_LOGO && subViews != null) {
			NeoUIArea _area = subViews.getElement(0);
			if (_area != null && !_area.mIsHidden) {
				_area.onDraw(canvas);
			}
		}
	}

	public void hideAllUI()
	{
		// Only areas currently shown are changed: each is hidden and its mStatus reset to 0, so an
		// area caught mid-press (mStatus 1 in UIFullTouch) does not stay pressed. Areas that are
		// already hidden keep their mStatus.
		int _subViewSize = subViews.getElemetsSize();
		for(int _i=0;_i<_subViewSize;_i++)
		{
			NeoUIArea _area = subViews.getElement(_i);
			if(_area.mIsHidden == false)
			{
				_area.setIsHidden(true);
				_area.mStatus = 0;
			}
		}

		// Both keyboard fields are hidden through posted Runnables, so they disappear after this
		// method returns, not during it.
		setTextInputInvisible();
		setNumberInputInvisible();
	}
	@Override
	public void setUIState()
	{
		// Every branch except UI_STATUS_EXIT unhides fullTouch, so touches keep reaching the game
		// in all other statuses. The default label sits among the cases, but Java matches every
		// explicit case first wherever default is placed, so HELP, EXIT and the later statuses
		// still get their own branches.
		switch(uiStatus)
		{
		case UI_STATUS_LOGO:
			fullTouch.setIsHidden(false);
			break;
		case UI_STATUS_TITLE:
			{
				System.out.println(">>>>>>> UI_STATUS_TITLE");

				fullTouch.setIsHidden(false);
			}break;
		default:
			fullTouch.setIsHidden(false);

			break;
		case UI_STATUS_HELP:
			{
				fullTouch.setIsHidden(false);

				System.out.println(">>>>>>> UI_STATUS_HELP");

				mHandler.post( new Runnable() {
					public void run() {
						RentevoGift.hideOfferButton();
						RentevoLive.shared().hideLiveButton();
					}
				});

			}break;
		case UI_STATUS_EXIT:
			{
				System.out.println("===== Native : exit =====");
				// finish() is called directly on the current thread, not posted like the other
				// widget work.
				NexusGLActivity.myActivity.finish();
			}break;
		case UI_STATUS_FULLTOUCH:
			{
				System.out.println(">>>>>>> UI_STATUS_FULLTOUCH");
				fullTouch.setIsHidden(false);

				mHandler.post( new Runnable() {
					public void run() {
						GvNews.hideAllNewsBanners();
						RentevoGift.hideOfferButton();
						RentevoLive.shared().hideLiveButton();
					}
				});
			}break;

		case UI_STATUS_EDIT_MY_INPUT_VISIBLE:
			{
				System.out.println(">>>>>>> UI_STATUS_EDIT_MY_INPUT_VISIBLE");
				// The field is made visible and focused in one post and enabled in a second, and
				// both run in posting order; Natives.HideLoadingDialog is called right away,
				// before either Runnable runs.
				setTextInputVisible();
				mHandler.post( new Runnable() {
					public void run() {
						textInput.setEnabled(true);
					}
				});

				fullTouch.setIsHidden(false);
				Natives.HideLoadingDialog();
			}break;

		case UI_STATUS_EDIT_NUMBER_INPUT_VISIBLE:
			{
				System.out.println("[DEBUG BB UIController] Call UI_STATUS_EDIT_NUMBER_INPUT_VISIBLE :::: ");
				setNumberInputVisible();
				mHandler.post( new Runnable() {
					public void run() {
						numberInput.setEnabled(true);
					}
				});

				fullTouch.setIsHidden(false);
				Natives.HideLoadingDialog();
			}break;
		case UI_STATUS_NEWS:
			{
				fullTouch.setIsHidden(false);

				System.out.println(">>>>>>> UI_STATUS_NEWS");

				mHandler.post( new Runnable() {

					public void run() {
						// Hiding all banners first leaves only the requested banner shown; the two
						// full-page statuses do the same with their own ids.
						GvNews.hideAllNewsBanners();
						GvNews.showNewsBanner(NEWS_BANNER_ADDR_ID_PIECE);
					}
				});
			}break;
		case UI_STATUS_NEWS_FULL_PAGE1:
			{
				fullTouch.setIsHidden(false);

				System.out.println(">>>>>>> UI_STATUS_NEWS");

				mHandler.post( new Runnable() {

					public void run() {

						GvNews.hideAllNewsBanners();
						GvNews.showNewsBanner(NEWS_BANNER_ADDR_ID_FULL_PAGE1);
					}
				});
			}break;
		case UI_STATUS_NEWS_FULL_PAGE2:
			{
				fullTouch.setIsHidden(false);

				System.out.println(">>>>>>> UI_STATUS_NEWS");

				mHandler.post( new Runnable() {

					public void run() {

						GvNews.hideAllNewsBanners();
						GvNews.showNewsBanner(NEWS_BANNER_ADDR_ID_FULL_PAGE2);
					}
				});
			}break;
		}
	}

	@Override
	public void OnEvent(int eventId) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true whatever super returns, so this view consumes every touch sequence and
		// keeps receiving its later move and up events.
		super.onTouchEvent(event);
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		System.out.println("ZenoniaUIController onKeyDown....keyCode = " + keyCode);

		// Back key is forwarded only once per press, other keys on every event
		if(NexusGLRenderer.m_renderer != null)
		{
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				if(event.getRepeatCount() == 0)
				{
					System.out.println("ZenoniaUIController onKeyDown....1 = " + keyCode);
					// Key down is sent with 2 as the first argument and key up with 3, the key
					// translated by getHalKeyCode; both coordinates are always 0.
					NexusGLRenderer.m_renderer.setTouchEvent(2, getHalKeyCode(keyCode), 0, 0);
				}
			}
			else
			{
				NexusGLRenderer.m_renderer.setTouchEvent(2, getHalKeyCode(keyCode), 0, 0);
			}

		}

		// The base class still gets every key after the renderer has been told.
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if(NexusGLRenderer.m_renderer != null)
		{
			NexusGLRenderer.m_renderer.setTouchEvent(3, getHalKeyCode(keyCode), 0, 0);

		}

		return super.onKeyUp(keyCode, event);
	}


	@Override
	public void OnUIStatusChange(int uiStatus) {
		System.out.println("ZenoniaUIController OnUIStatusChange");
		changeUIStatus( uiStatus );
	}

	@Override
	public void OnSoundPlay(int snd_id, int volume, boolean isLoop)
	{

		System.out.println("|    sound id"+snd_id);

		// Only a looping request at volume 0 stops the background music; a non-looping request at
		// volume 0 still plays, after setVolume(0).
		if(volume==0 && isLoop)
		{
			NexusSound.stopBGMSound();
		}
		else
		{
			// Integer division maps volume to tenths, e.g. 75 gives 7 and 9 gives 0.
			int volInt = volume/10;

			NexusSound.setVolume(volInt);

			// Ids 1 to 20 are effects and 61 to 65 come from storage; anything else, including 0,
			// 21 to 60 and negatives, takes the raw resource path, e.g. id 30 plays R.raw.s000 +
			// 30.
			if(snd_id>0 && snd_id <=20)
				NexusSound.playSFXSound(snd_id);
			else if (snd_id > 60 && snd_id <=65)
				NexusSound.playSoundFromStorage(snd_id,isLoop);
			else
				// offset from the base raw sound resource id
				NexusSound.playSound(R.raw.s000+snd_id,isLoop);
		}

	}

	@Override
	public void OnStopSound()
	{
		NexusSound.stopAllSound();
	}


	@Override
	public void OnVibrate(int millisec)
	{
		NexusSound.Vibrator(millisec);
	}

	// Virtual keypad implementation
	private void setTextInputVisible() {
		mHandler.post( new Runnable() {
			public void run() {
				textInput.setVisibility(View.VISIBLE);
				// Focus is requested before showSoftInput so the keyboard opens for this field.
				textInput.requestFocus();
				InputMethodManager mgr = (InputMethodManager)NexusGLActivity.myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(textInput, 0);
			}
		});

	}

	private void setTextInputInvisible() {
		mHandler.post( new Runnable() {
			public void run() {
				if(textInput != null)
				{
					textInput.setVisibility(View.INVISIBLE);
					// The field is emptied each time it is hidden, so the next show starts blank;
					// the window token ties the hide request to the field's window.
					textInput.clearText();

					InputMethodManager mgr = (InputMethodManager)NexusGLActivity.myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
				}
			}
		});

	}

	// Virtual keypad implementation
	private void setNumberInputVisible() {
		mHandler.post( new Runnable() {
			public void run() {
				// Same steps as setTextInputVisible, applied to the number field.
				numberInput.setVisibility(View.VISIBLE);
				numberInput.requestFocus();
				InputMethodManager mgr = (InputMethodManager)NexusGLActivity.myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(numberInput, 0);
			}
		});

	}

	private void setNumberInputInvisible() {
		mHandler.post( new Runnable() {
			public void run() {
				if(numberInput != null)
				{
					numberInput.setVisibility(View.INVISIBLE);
					numberInput.clearText();

					InputMethodManager mgr = (InputMethodManager)NexusGLActivity.myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
				}
			}
		});

	}

}
