/*
 * Runs the game's main activity: it builds the GL surface and the native UI bridge, connects the
 * news, gift, live-login, analytics and offerwall services, loads sound effects, and drives the
 * in-app purchase flow. A purchase starts in requestPurchaceIAP, which clears checkCode, errorCode
 * and subErrorCode and asks BillingService for the product. The inner Nexus2PurchaseObserver then
 * gets the billing results on mBillingHandler and reports success (event 32) or failure (event 35)
 * to native code through Natives.handleCletEvent. Those fields, plus the public ProgressDialog
 * field, are the state the request and its callbacks share, and checkCode is reset only in
 * requestPurchaceIAP. onStart registers the observer and opens the gift and Flurry sessions;
 * onStop closes the purchase database, unbinds billing and ends those sessions.
 */
package com.rentevo.ArelWars2.global;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.rentevo.ArelWars2.ui.ArelWars2UIControllerView;
import com.rentevo.lib.news.GvNews;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvViewController;
import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.cpi.RentevoGift;
import com.rentevo.nexus2.cpi.RentevoGiftListener;
import com.rentevo.nexus2.live.RentevoLive;
import com.rentevo.nexus2.live.RentevoLiveButton;
import com.rentevo.nexus2.ui.NexusSound;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;

import java.util.Locale;

import org.rentevo.CCGXNative.CCGXActivity;
import org.rentevo.CCGXNative.CCGXGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;

public class ArelWars2Launcher extends CCGXActivity implements RentevoGiftListener,
TapjoyNotifier, TapjoyFeaturedAppNotifier, TapjoySpendPointsNotifier,
TapjoyDisplayAdNotifier, TapjoyAwardPointsNotifier, TapjoyEarnedPointsNotifier, TapjoyVideoNotifier
{
	
	private static final String 		TAG 						= "Nexus2Billing";
	/**
	 * Dialog ids passed to showDialog and resolved in onCreateDialog; each id maps to exactly one
	 * case there.
	 */
	private static final int 			DIALOG_CANNOT_CONNECT_ID 	= 1;
	private static final int 			DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	private static final int 			DIALOG_BILLING_IN_PROGRESS = 3;
	private static final int 			DIALOG_BILLING_COMPLETE = 4;
	
	/**
	 * The single progress dialog, created lazily by onCreateDialog and cancelled by the purchase
	 * observer when a result arrives.
	 */
	public ProgressDialog 				dialog;
	
	private String 						mPayloadContents 			= null;
	
	private PurchaseDatabase 			mPurchaseDatabase;
    private Handler 					mBillingHandler;
    private Nexus2PurchaseObserver 		mNexus2PurchaseObserver;
    private BillingService 				mBillingService;
    

    
    private enum Managed { MANAGED, UNMANAGED }
    private static final String 		DB_INITIALIZED 				= "db_initialized";

	/**
	 * Zero means no success has yet been reported for the current purchase request; the observer
	 * sets it to a fixed non-zero value so event 32 is sent at most once per request.
	 */
	private int 						checkCode 					= 0;
	private int 						itemSequence;
	private String 						productId;
	private String 						itemName;
	
	/**
	 * Failure codes reported to native code with event 35; subErrorCode keeps its value between
	 * failures until the next purchase request resets it.
	 */
	public int 							errorCode 					= 0;
	public int 							subErrorCode 				= 0;
	
	    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		

		GvUtils.log("+----------------------------------------+");
		GvUtils.log("|---------- ArelWars2Launcher ------------| ");
		GvUtils.log("+----------------------------------------+");

		
		// Must run before any code below reads the activity through the static reference.
		myActivity = this;        
		
		setContentView(R.layout.main);
         
		mGLView = (CCGXGLSurfaceView) findViewById(R.id.CCGXGLSurfaceView);
		mGLView.setTextField((EditText) findViewById(R.id.textField));
		
		setImgTitle((ImageView) NexusGLActivity.myActivity.findViewById(R.id.titleImg));
        setVerionView((TextView)NexusGLActivity.myActivity.findViewById(R.id.versionTxt));
        
        GvUtils.log("##### gameScreenWidth" + gameScreenWidth);
        // Large screens are mapped onto an 800x480 game area, so 1280x800 becomes 800x480, while
        // 1024x600 stays as it is because its height is under 700.
        if(gameScreenWidth >= 1024 && gameScreenHeight >= 700){
        	gameScreenWidth = 800;
        	gameScreenHeight = 480;
        }
		uiViewControll = (ArelWars2UIControllerView) findViewById(R.id.UIView01);
		// Native UI callbacks go to this controller view, so it must be found before any native
		// code calls them.
		Natives.setUIListener(uiViewControll);
		
		setVerionView((TextView)NexusGLActivity.myActivity.findViewById(R.id.versionTxt));
		
		if(txtVersion != null)
			txtVersion.setText(version);
		
		// The view controller has to be initialized and attached to the frame layout before
		// getView is used for the offerwall button further down.
		GvViewController.shared().initialize(myActivity);
		GvViewController.shared().addToTargetViewGroup((ViewGroup)findViewById(R.id.flayout));
		GvNews.addNewsBannerAddressId(myActivity, ArelWars2UIControllerView.NEWS_BANNER_ADDR_ID_FULL_PAGE1,1,-1);
		GvNews.addNewsBannerAddressId(myActivity, ArelWars2UIControllerView.NEWS_BANNER_ADDR_ID_FULL_PAGE2,1,-1);
		GvNews.addNewsBannerAddressId(myActivity, ArelWars2UIControllerView.NEWS_BANNER_ADDR_ID_PIECE,2,0);
		GvNews.connect(this, "YOUR_NEWS_APP_ID", version, "1", getResolution());
		

		RentevoGift.connect(this, "YOUR_GIFT_APP_ID", GvProfileData.getGid(), GvProfileData.getSale_cd(), GvProfileData.getCompany());
		ImageButton offerwall_btn = (ImageButton) GvViewController.shared().getView(GvViewController.VIEW_OFFERWALL);
		RentevoGift.setOfferwallButton(offerwall_btn);
		RentevoGift.setGiftListener(this);
		
		RentevoLive.shared().initialize(this, GvProfileData.getGid(), GvProfileData.getSale_cd(), GvProfileData.getCompany());
		// The live service gets device and phone identifiers before checkLogin runs, so the login
		// check can use them.
		RentevoLive.shared().setVerificationInfo(GvUtils.getPhoneNumber	(this)
												, GvUtils.getDeviceID	(this)
												, GvUtils.getAndroidID	(this)
												, GvUtils.getPhoneModel ()
												, GvUtils.getOsVersion	()
												, GvUtils.getLanguageCode()
												,GvUtils.getCarrierName(this));
		
		RentevoLiveButton vw_liveButton = (RentevoLiveButton) findViewById(R.id.buttonLive);
		vw_liveButton.setOnClickListener(vw_liveButton);
		
		RentevoLive.shared().setLiveButton(vw_liveButton);
		RentevoLive.shared().checkLogin();
		
		initializeSound();
		
		
		/* 타입조이 로그 설정 true 는 개발시 사용. 마켓업로드 시 설정 false*/
		TapjoyLog.enableLogging(true); 
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY" );

		// The Handler is created on the thread running onCreate, and the observer posts billing
		// results to it.
		mBillingHandler = new Handler();
		mNexus2PurchaseObserver = new Nexus2PurchaseObserver(mBillingHandler);
		mBillingService = new BillingService();
	    mBillingService.setContext(this);

	    mPurchaseDatabase = new PurchaseDatabase(this);
	    // The observer is also registered in onStart; the billing support check comes last, so a
	    // missing service shows the cannot-connect dialog only after everything else is set up.
	    ResponseHandler.register(mNexus2PurchaseObserver);
	    if (!mBillingService.checkBillingSupported()) {
            showDialog(DIALOG_CANNOT_CONNECT_ID);
        }

	}
	
	
	/**
	 * Registers sound effects by id: ids 1, 2 and 5 load from storage paths and the rest from raw
	 * resources. The ids do not match the file numbers (id 10 is s011, id 19 is s020). Ids 61 and
	 * 62 are only registered by file name.
	 */
	private void initializeSound() 
	{
		
		NexusSound.initSounds(NexusGLActivity.myActivity.getBaseContext(), 3);
    	
    	NexusSound.addSFXSoundFromStorage(1, "zn4/s001.ogg");
		NexusSound.addSFXSoundFromStorage(2, "zn4/s002.ogg");
		NexusSound.addSFXSound(3, R.raw.s003);
		NexusSound.addSFXSound(4, R.raw.s004);
		NexusSound.addSFXSoundFromStorage(5, "zn4/s005.ogg");
		NexusSound.addSFXSound(6, R.raw.s006);
		NexusSound.addSFXSound(7, R.raw.s007);
		NexusSound.addSFXSound(8, R.raw.s008);
		NexusSound.addSFXSound(9, R.raw.s009);
		NexusSound.addSFXSound(10, R.raw.s011);
		NexusSound.addSFXSound(11, R.raw.s012);
		NexusSound.addSFXSound(12, R.raw.s013);
		NexusSound.addSFXSound(13, R.raw.s014);
		NexusSound.addSFXSound(14, R.raw.s015);
		NexusSound.addSFXSound(15, R.raw.s016);	
		NexusSound.addSFXSound(18, R.raw.s018);	
		NexusSound.addSFXSound(19, R.raw.s020);	
		
		
		NexusSound.addSoundFileName(61, "zn4/s101.ogg");
		NexusSound.addSoundFileName(62, "zn4/s102.ogg");
		
		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		GvUtils.log("+-----------------------------");
		GvUtils.log("| onStart()" );
		GvUtils.log("+-----------------------------");

		// Registers the purchase observer again each time the activity becomes visible, so billing
		// responses keep reaching it after a stop and restart.
		ResponseHandler.register(mNexus2PurchaseObserver);
		
		RentevoGift.startSession();
		
		FlurryAgent.onStartSession(this, GvProfileData.getFlurryApiKey());
		
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		GvUtils.log("+-----------------------------");
		GvUtils.log("| onStop()" );
		GvUtils.log("+-----------------------------");
		
		// Each release here is paired with a start in onCreate or onStart.
		mPurchaseDatabase.close();
        mBillingService.unbind();
        
        RentevoGift.endSession();
        GvNews.endSession();
		
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.onEndSession(this);
		
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back and the volume keys are consumed (true); every other key keeps the default handling
		// from super.
		boolean bret = true;
		
		AudioManager mgr = (AudioManager) getSystemService(AUDIO_SERVICE); 
		
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			{
				finishApp();
				
			}
			break;
			
			case KeyEvent.KEYCODE_VOLUME_UP: {
				// Moves the music stream, not the ringer, one step per key press and shows the
				// system volume bar.
				mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_SHOW_UI);
				
				break;
				
			} 
			case KeyEvent.KEYCODE_VOLUME_DOWN: {
				mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, -1, AudioManager.FLAG_SHOW_UI);
					
				break;
				
			} 
			
			default:
				bret =  super.onKeyDown(keyCode, event);
		}
		
		return bret;
	}
	
	 /**
     * Called when an activity result is received from billing apk service.
     * 활동 결과 결산을 청구하는 apk 서비스로부터 얻었을 때 호출한다
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    	// Only request code 99 is handled, and only by logging; the locals shadow the errorCode,
    	// subErrorCode, itemSequence and productId fields, so the fields are left unchanged.
    	if(requestCode == 99)
        {
	        Bundle resultBundle 	= data.getExtras();
	        String action 			= data.getAction();
	        int errorCode 			= 0;
	        int itemSequence 		= resultBundle.getInt("itemSequence");
	        String productId 		= resultBundle.getString("productId");
	        String itemName   		= resultBundle.getString("itemName");
	        int tansactionCheck 	= resultBundle.getInt("tansactionCheck");
	        errorCode 				= resultBundle.getInt("errorCode");
	        int subErrorCode		= resultBundle.getInt("subErrorCode");
	        
	        GvUtils.log("+---- InApp On Activity Result ------");
	        GvUtils.log("| requestCode : "+requestCode);
	        GvUtils.log("| resultCode : "+resultCode);
	        GvUtils.log("| Action : "+action);
	        GvUtils.log("| appId : "+resultBundle.getString("appId"));
	        GvUtils.log("| itemSequence : "+ itemSequence);
	        GvUtils.log("| itemId : "+ productId);
	        GvUtils.log("| itemName : "+itemName);
	        GvUtils.log("| transaction Check : "+tansactionCheck);
	        GvUtils.log("| errorCode  : "+errorCode);
	        GvUtils.log("| subErrorCode : "+subErrorCode);
	        GvUtils.log("+-----------------------------------");
        }
    }
	
    @Override
    public void onGetGiftFailed(String reason) 
    {
    	// Tells native code that the gift request failed: event 61 with -1 arguments.
    	Natives.handleCletEvent(61, -1, -1, 0);
    }
    
	@Override
	public void onGetGift(JSONArray gifts) 
	{
		// A null array is ignored, so neither the gift string nor event 60 is set.
		if (gifts != null) 
		{
			StringBuffer txt = new StringBuffer();
			StringBuffer strData = new StringBuffer();
			
			try {
				
				GvUtils.log("| onGetGift: " + gifts.toString(5));
				
				// loop to handle
				int length = gifts.length();
				
				txt.append(R.string.etc_get_gift);
				txt.append("\n");
				
				// VC1, VC2 and VC3 amounts are summed and appended once, after all other entries.
				// For example, VC1=5, VC1=3 and item=2 give "item=2|VC1=" followed by the
				// doubleEncrypt result of "8".
				int vc1_total = 0;
				int vc2_total = 0;
				int vc3_total = 0;
				
				for (int i = 0; i < length; i++) 
				{
					String name = gifts.getJSONObject(i)
										.getString("name");
					String value = gifts.getJSONObject(i)
										.getString("value");
					if(name.equals("VC1")){
						vc1_total += Integer.parseInt(value); 
					}else if(name.equals("VC2")){
						vc2_total += Integer.parseInt(value); 
					}else if(name.equals("VC3")){
						vc3_total += Integer.parseInt(value); 
					}else{
						// Other entries are kept as name=value pairs separated by "|" in array
						// order.
						if(strData.length() == 0){
							strData.append(name + "=" + value);
						}else{
							strData.append("|" + name + "=" + value);
						}	
					}
				}
				// A currency whose total is zero or negative is left out.
				if(vc1_total > 0){
					strData.append("|VC1=").append(Natives.doubleEncrypt("" + vc1_total));
				}
				if(vc2_total > 0){
					strData.append("|VC2=").append(Natives.doubleEncrypt("" + vc2_total));
				}
				if(vc3_total > 0){
					strData.append("|VC3=").append(Natives.doubleEncrypt("" + vc3_total));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs even after a JSONException; entries added before the error are kept, but VC
			// totals are appended only after the loop finishes, so a partial parse drops them.
			RentevoGift.setGiftString(strData.toString());
			
			
			// Event 60 signals native code that the gift string is ready to read.
			Natives.handleCletEvent(60, 0, 0, 0);
		}
	}
	
	@Override
	public byte[] getRentevoLiveID() {
		// Login ids shorter than three characters, or null, are sent as "none"; for example "ab"
		// becomes the bytes of "none". The bytes use the platform default charset.
		String str = RentevoLive.shared().getLoginId();
		if(str == null || str.length() < 3)
			str = "none";
			
		return str.getBytes(); 
	}
	
	@Override
	public byte[] getRentevoLivePW() {
		// Unlike the id, only a null password falls back to "none"; an empty password is sent as
		// empty bytes.
		String str = RentevoLive.shared().getLoginPw();
		if(str == null)
			str = "none";
		return str.getBytes(); 
	}
	
	@Override
	public int isRentevoLiveLogined() 
	{
		// Reports 1 when the login string has at least three characters, otherwise 0, matching the
		// length check in getRentevoLiveID.
		int value = 0;	
		String loginStr = RentevoLive.shared().getLoginString();
		if(loginStr != null && loginStr.length() >= 3)
		{
			value = 1;
		}
		return value;
	}

	@Override
	public void reqestRentevoLiveLogin() 
	{
		
		GvUtils.log("+-------------------------------");
		GvUtils.log("|\trequesRentevoLiveLogin \t");
		GvUtils.log("+-------------------------------");
		
		// Uses the same call as requestRentevoLiveApp.
		RentevoLive.shared().reqeustRentevoLiveApp();
		
	}
	
	@Override
	public void requestRentevoLiveApp() 
	{
		RentevoLive.shared().reqeustRentevoLiveApp();
	}
	
	

	 
	 /***********************************************************************************
	  *--------------------------------- Inappbilling }--------------------------------
	  **********************************************************************************/
  
   @Override
   public void requestPurchaceIAP(int _itemSequence, String _productId) {
	   // Starts a purchase: it clears the result fields so the observer treats the next success as
	   // new, and stores the requested item. It also saves the item-open flag as false until a
	   // success sets it back to true. If BillingService refuses the request, the not-supported
	   // dialog is shown and no observer callback is expected.
	   checkCode = 0;
	   errorCode = 0;
	   subErrorCode = 0;

	   itemSequence = _itemSequence;
	   productId = _productId;
	   setIsItemOpen(false);

	   if (!mBillingService.requestPurchase(_productId, mPayloadContents)) {
		   showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
	   }
   };

   /**
    * Receives billing results on the handler given to the constructor and turns them into native
    * events and dialogs.
    */
   private class Nexus2PurchaseObserver extends PurchaseObserver {

	   public Nexus2PurchaseObserver(Handler handler) {
		   super(ArelWars2Launcher.this, handler);
	   }

	   @Override
	   public void onBillingSupported(boolean supported) {
		   GvUtils.log("+-------------------------------");
		   GvUtils.log("|onBillingSupported ");
		   GvUtils.log("+-------------------------------");

		   // When billing is supported, earlier transactions are restored, but only once per
		   // install (see restoreDatabase).
		   if (!supported) {
			   showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
		   } else {
			   restoreDatabase();
		   }
	   }

	   @Override
	   public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, 
			   long purchaseTime, String developerPayload) {

		   if (purchaseState == Consts.PurchaseState.PURCHASED) 
		   {
			   // Both this callback and onRequestPurchaseResponse can report success; the
			   // checkCode guard sends event 32 only for whichever arrives first.
			   if(checkCode == 0) //  구매 성공
			   {
				   checkCode |= 1610612736; //고정값처리
				   // The item sequence sent to native code carries the checkCode bits OR'd in, and
				   // the field keeps that combined value.
				   itemSequence |= checkCode;
				   Natives.handleCletEvent(32, 1, itemSequence, 0); // 아이템 아이디값.(해당 일련번호Shile스크립트에 정의되어 있어야함.)
				   setIsItemOpen(true);
			   }

			   // Shown on every PURCHASED state, even when the checkCode guard skipped the native
			   // event.
			   showDialog(DIALOG_BILLING_COMPLETE);

		   }

		   if (dialog != null) {
			   dialog.cancel();
		   }
	   }

	   @Override
	   public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
		   GvUtils.log("+-------------------------------");
		   GvUtils.log("|| onRequestPurchaseResponse " + request.mProductId + ": " + responseCode);
		   GvUtils.log("| mProductId " + request.mProductId );
		   GvUtils.log("|| responseCode " + responseCode);
		   GvUtils.log("+-------------------------------");

		   // A null response code fails the first test and falls into the failure branch below.
		   if (responseCode != null && responseCode == Consts.ResponseCode.RESULT_OK) 
		   {// 구매가 정상적으로 처리되었을 때
			   if(checkCode == 0) //  구매 성공
			   {
				   checkCode |= 1610612736; //고정값처리
				   itemSequence |= checkCode;
				   Natives.handleCletEvent(32, 1, itemSequence, 0); // 아이템 아이디값.(해당 일련번호Shile스크립트에 정의되어 있어야함.)
				   setIsItemOpen(true);
			   }

		   } 
		   else if (responseCode != Consts.ResponseCode.RESULT_OK) 
		   {//구매 과정에서 실패한 경우..

			   if (dialog != null) {
				   dialog.cancel();
			   }

			   // A failure after a success was already reported for this request moves
			   // subErrorCode 1000 further from zero, keeping its sign: 0 becomes 1000, -5 becomes
			   // -1005.
			   if(checkCode == 1610612736)
			   {
				   subErrorCode += (subErrorCode >= 0) ? 1000 : -1000;
			   }

			   // User cancellation is reported as -9998, and every other non-OK code as -9994.
			   if(responseCode == Consts.ResponseCode.RESULT_USER_CANCELED)
			   {//사용자에 의해 취소된 구매 요청입니다

				   errorCode = -9998;
			   }
			   else
			   {//구매 요청이 실패하였습니다

				   errorCode = -9994;
			   }
			   Natives.handleCletEvent(35, errorCode, subErrorCode, 0);
		   }
	   }

	   @Override
	   public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
		   if (responseCode == Consts.ResponseCode.RESULT_OK) 
		   {			
			   GvUtils.log("+-------------------------------");
			   GvUtils.log("|completed RestoreTransactions request\t\t ");
			   GvUtils.log("+-------------------------------");

			   // Records that the restore finished, so restoreDatabase will not request it again;
			   // on error the flag stays unset and the next supported-billing check retries.
			   SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
			   SharedPreferences.Editor edit = prefs.edit();
			   edit.putBoolean(DB_INITIALIZED, true);
			   edit.commit();
		   } 
		   else 
		   {
			   GvUtils.log("+-------------------------------");
			   GvUtils.log("|RestoreTransactions error: " + responseCode);
			   GvUtils.log("+-------------------------------");
		   }
	   }
   }

   /**
    * Stored in its own "isOpen" preferences file, not in the activity preferences used for
    * DB_INITIALIZED; commit writes it before returning.
    */
   public void setIsItemOpen(boolean _opened) {

	   SharedPreferences sp = getSharedPreferences("isOpen",Context.MODE_PRIVATE);
	   sp.edit().putBoolean("isOpen", _opened).commit();
   }

   public boolean isItemOpen() {

	   SharedPreferences sp = getSharedPreferences("isOpen",Context.MODE_PRIVATE);

	   // Defaults to false when no purchase has ever set the flag.
	   return sp.getBoolean("isOpen", false);
   }

   private void restoreDatabase() 
   {
	   SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
	   boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
	   if (!initialized) {
		   mBillingService.restoreTransactions();
	   }
   }
   
   /**
    * Builds a non-cancelable warning dialog: OK only closes it, and "learn more" opens the help
    * URL from resources in a viewer.
    */
   private Dialog createDialog(int titleId, int messageId) 
   {
		String helpUrl = replaceLanguageAndRegion(this.getString(R.string.help_url));
		final Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
						
						startActivity(intent);
					}
				});
		return builder.create();
	}
   
   /**
    * Replaces the placeholders with the lower-case default locale codes; for a ko_KR locale
    * "help?hl=%lang%&r=%region%" becomes "help?hl=ko&r=kr". Strings without either placeholder
    * come back unchanged.
    */
   private String replaceLanguageAndRegion(String str) 
   {
		// Substitute language and or region if present in string
		if (str.contains("%lang%") || str.contains("%region%")) 
		{
			Locale locale = Locale.getDefault();
			str = str.replace("%lang%", locale.getLanguage().toLowerCase());
			str = str.replace("%region%", locale.getCountry().toLowerCase());
		}
		return str;
	}
   
   @Override
   protected Dialog onCreateDialog(int id) 
   {
	   Dialog dialog = null;
	   switch (id) {
		   case DIALOG_CANNOT_CONNECT_ID:
			   dialog = createDialog(R.string.cannot_connect_title,
					   R.string.cannot_connect_message);
			   break;
		   case DIALOG_BILLING_NOT_SUPPORTED_ID:
			   dialog = createDialog(R.string.billing_not_supported_title,
					   R.string.billing_not_supported_message);
			   break;


		   case DIALOG_BILLING_IN_PROGRESS:
			   // The progress dialog is built only once and kept in the field so the observer can
			   // cancel it later; it is also shown right here.
			   if(this.dialog == null)
			   {
				   this.dialog = new ProgressDialog(this);
				   this.dialog.setMessage("Please wait while loading...");
				   this.dialog.setIndeterminate(true);
				   this.dialog.setCancelable(false);	

			   }

			   this.dialog.show();
			   dialog = this.dialog;
			   break;

		   // A new completion dialog is built for this id and returned for the framework to show.
		   case DIALOG_BILLING_COMPLETE:
			   AlertDialog.Builder builder = new AlertDialog.Builder(this);
			   builder.setTitle(R.string.perchase_complete_title)
			   .setIcon(android.R.drawable.stat_sys_warning)
			   .setMessage(R.string.perchase_complete)
			   .setCancelable(false)
			   .setPositiveButton(android.R.string.ok, null);
			   dialog = builder.create();
			   break;


	   }
	   // Unknown ids return null.
	   return dialog;
   }
       

	/***********************************************************************************
	  * Inappbilling }
	  **********************************************************************************/

	/***********************************************************************************
     * Tapjoy {
     **********************************************************************************/
	
	   @Override
	   public void getAwardPointsResponse(String name, int total) {

	   }

	   /**
	    * Tapjoy callbacks from this point to the end are empty, so award, earn, spend, video,
	    * featured-app and display-ad results have no effect in this activity.
	    */
	   @Override
	   public void getAwardPointsResponseFailed(String error) {

	   }

	@Override
	public void earnedTapPoints(int amount) {
		
	}

	@Override
	public void videoComplete() {
		
	}

	@Override
	public void videoError(int statusCode) {
		
	}

	@Override
	public void videoReady() {
		
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		
	}

	@Override
	public void getFeaturedAppResponseFailed(String error) {
		
	}

	@Override
	public void getFeaturedAppResponse(
			TapjoyFeaturedAppObject featuredAppObject) {
		
	}

	@Override
	public void getSpendPointsResponseFailed(String error) {
		
	}

	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal) {
		
	}

	@Override
	public void getDisplayAdResponseFailed(String error) {
		
	}

	@Override
	public void getDisplayAdResponse(View adView) {
		
	}
	
	/***********************************************************************************
     * } Tapjoy 
     **********************************************************************************/
}
