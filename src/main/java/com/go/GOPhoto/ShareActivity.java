/*
 * Lets the user choose which social networks receive a photo, whether it is also saved to SD and
 * whether a location is attached, then hands each upload to UploadService through an intent.
 * Per-provider state lives in SharedPreferences as two flags, "associate_" and "share_", each
 * prefixed with the user id; onResume reads them back to redraw every provider row. Results arrive
 * in two ways. onActivityResult handles login screens and the location picker, and starts an
 * upload once a session store reports a login. setShareSetting receives an outcome per provider id
 * and either records the link and queues an upload, or clears the session and shows a toast. An
 * upload broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.go.facebook.FacebookSessionStore;
import com.go.flickr.FlickrSessionStore;
import com.go.sina.SinaSessionStore;
import com.go.tencent.QWeiboSessionStore;
import com.go.tumblr.TumblrSessionStore;
import com.go.twitter.TwitterSessionStore;
import com.go.util.UploadReceiver;
import com.go.util.UploadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ShareActivity extends Activity{
    /**
     * Request codes for each provider's login screen, matched in onActivityResult; 103 is skipped
     * here and appears as a literal for the location result.
     */
    private final int facebookRequestCode = 100;
    private final int twitterRequestCode = 101;
    private final int sinaRequestCode = 102;
    private final int flickrRequestCode = 104;
    private final int tumblrRequestCode = 105;
    private final int qWeiboRequestCode = 106;
    /**
     * Values of the "toShare" intent extra read in onCreate; any other value, including the
     * default 0, takes neither branch, so the title and message box stay as the layout defines
     * them.
     */
    public static final int FROM_FILTER_TO_SHARE = 1;
	public static final int FROM_SETTING_TO_SHARE = 2;
    /**
     * Check marks inside each provider row; hidden whenever the provider is not associated for the
     * current user.
     */
    ImageView twitterIcon;
    ImageView sinaIcon;
    ImageView facebookIcon;
    ImageView flickrIcon;
    ImageView tumblrIcon;
    ImageView tencentIcon;
    ImageView saveToSdIcon;
    
    /**
     * Provider logos, shown in colour or as a disabled variant depending on that provider's share
     * flag.
     */
    ImageView twitterStateIcon;
    ImageView facebookStateIcon;
    ImageView sinaStateIcon;
    ImageView flickrStateIcon;
    ImageView tumblrStateIcon;
    ImageView tencentStateIcon;
    
    RelativeLayout twitterLayout;
    RelativeLayout sinaLayout;
    RelativeLayout facebookLayout;
    private RelativeLayout flickrLayout;
    private RelativeLayout tumblrLayout;
    private RelativeLayout tencentLayout;
    
    private ImageButton backButton;
    private TextView titleText;
    private RelativeLayout googleMapLayout;
    private ImageView locationIcon;
    private ImageView locationCheckIcon;
    private TextView locationText;
    private Button shareButton;
    EditText messageEdit;
    
    private RelativeLayout saveToSdLayout;
    
    SharedPreferences settingsPrefs;
    /**
     * Set true only by a successful request code 103 result and false by a cancelled one;
     * longitude and latitude keep their initial values until such a result arrives.
     */
    boolean hasLocation =false;
    double longitude = 100, latitude = 200;
    String shortAddress;
    /**
     * Candidate address lists returned by the location screen; a cancelled pick keeps them unless
     * that screen asks for a reset.
     */
    String[] longAddresses = null;
	String[] shortAddresses = null;
	double[] longitudes = null;
	double[] latitudes = null;
	
	/**
	 * Overwritten in onCreate from the "SaveToSd" setting, which defaults to true.
	 */
	boolean saveToSd = true;
	final String photoDir = Environment.getExternalStorageDirectory()
			+ "/DCIM/GOPhoto";
    
    /**
     * Path of the image to share; set, and deleted on exit, only when the screen was opened from
     * the filter.
     */
    String sharePath;
    int shareSource;
    
    private UploadReceiver uploadReceiver;
    
	private ProgressDialog progressDialog;
    
	/**
	 * Opens the same preferences file as settingsPrefs; every per-provider key is userId with a
	 * suffix appended, so userId "42" gives "42share_twitter".
	 */
	SharedPreferences userPrefs;
	String userId;
	
	/**
	 * Maps a provider id to its error text and wipes that provider's stored session for the
	 * current user. Ids are 1 Twitter, 2 Facebook, 4 Sina, 5 Flickr, 6 Tumblr and 7 Tencent; any
	 * other id clears nothing and returns the initial message unchanged.
	 */
	private String clearProviderSession(int id){
		String errMsg="";
		switch(id){
			case 1:
				errMsg = getString(R.string.error_twitter);
				TwitterSessionStore.clear(this, userId);
				
				break;
			case 2:
				errMsg = getString(R.string.error_facebook);
				FacebookSessionStore.clear(this, userId);
				
				break;
			case 4:
				errMsg =  getString(R.string.error_sina_weibo);
				SinaSessionStore.clear(this, userId);
				
				break;
			case 5:
				errMsg = getString(R.string.error_flickr);
				FlickrSessionStore.clear(this, userId);
				
				break;
			case 6:
				errMsg = getString(R.string.error_tumblr);
				TumblrSessionStore.clear(this, userId);
				
				break;
			case 7:
				errMsg = getString(R.string.error_tencent_weibo);
				QWeiboSessionStore.clear(this, userId);
				
				break;
		}	
		return errMsg;
	}
    
    /**
     * Handles a provider outcome, using the same ids as clearProviderSession, and always dismisses
     * the progress dialog first. A String equal to "exception", in any case, clears the session
     * and shows that provider's error; any other String shows a generic message. Boolean true
     * records the association and sharing flags, refreshes the row and queues an upload; false
     * clears the session and reports failed authentication. Null or any other type only dismisses
     * the dialog.
     */
    public void setShareSetting(int provider, Object obj){
    	progressDialog.dismiss();
    	if(obj instanceof String){
    		String str = (String)obj;
    		if(str.equalsIgnoreCase("exception")){
    			Toast.makeText(ShareActivity.this,  clearProviderSession(provider),Toast.LENGTH_SHORT).show();
    		}else{ 
    			Toast.makeText(ShareActivity.this, R.string.share_unknowProblem, Toast.LENGTH_SHORT).show();
    		}
    	}else if(obj instanceof Boolean){
    		Boolean isLogin = (Boolean)obj;
    		if(isLogin){
    			// Both flags are committed before the update call because the update methods read
    			// them back from userPrefs.
    			Editor edit=userPrefs.edit();
    			switch(provider){					
    				case 1:						
    					edit.putBoolean(userId+"associate_twitter", true);
    					edit.putBoolean(userId+"share_twitter", true);
    					edit.commit();
    					updateTwitterView();
    					startUploadWithMessage(26);
    					break;
    					
    				case 2:
    					edit.putBoolean(userId+"associate_facebook", true);
    					edit.putBoolean(userId+"share_facebook", true);
    					edit.commit();	
    					updateFacebookView();
    					startUploadWithMessage(25);
    					break;
    					
    					
    				case 4:
    					edit.putBoolean(userId+"associate_sina", true);
    					edit.putBoolean(userId+"share_sina", true);
    					edit.commit();
    					updateSinaView();
    					startUploadWithMessage(13);
    					break;
    					
    				case 5:
    					edit.putBoolean(userId+"associate_flickr", true);
    					edit.putBoolean(userId+"share_flickr", true);
    					edit.commit();
    					// For id 5 the row is only refreshed; unlike the other providers, no
    					// upload is started on this path.
    					updateFlickrView();
    					break;
    					
    				case 6:
    					edit.putBoolean(userId+"associate_tumblr", true);
    					edit.putBoolean(userId+"share_tumblr", true);
    					edit.commit();
    					updateTumblrView();
    					startUploadWithMessage(23);
    					break;
    					
    				case 7:
    					edit.putBoolean(userId+"associate_tencent", true);
    					edit.putBoolean(userId+"share_tencent", true);
    					edit.commit();
    					updateTencentView();
        				startUploadWithMessage(29);
    					break;					
    			}	
    		}else{
    			// The returned error text is not used here; the authentication-failure toast is
    			// shown instead.
    			clearProviderSession(provider);
				Toast.makeText(ShareActivity.this, R.string.share_failAuth, Toast.LENGTH_SHORT).show();
    		}
    	}
    	
    }
    
    /**
     * Draws one of three states. If the provider is not associated, the check mark is hidden and
     * the logo is grey. If it is associated and sharing, the check is ticked and the logo is in
     * colour. If it is associated but not sharing, the check is empty and the logo is grey.
     */
    private void updateTwitterView(){
    	if(userPrefs.getBoolean(userId+"associate_twitter", false)){
    		twitterIcon.setVisibility(View.VISIBLE);
    		if(userPrefs.getBoolean(userId+"share_twitter", false)){
    			twitterIcon.setImageResource(R.drawable.didcheck_icon);
    			twitterStateIcon.setImageResource(R.drawable.twitter_small);
    		}else{
    			twitterIcon.setImageResource(R.drawable.nocheck_icon);
    			twitterStateIcon.setImageResource(R.drawable.twitter_small_disabled);
    		}
    	}else{
    		twitterIcon.setVisibility(View.GONE);
    		twitterStateIcon.setImageResource(R.drawable.twitter_small_disabled);
    	}
    }
    
    /**
     * Same three states as updateTwitterView, keyed on the facebook flags.
     */
    private void updateFacebookView(){
    	if(userPrefs.getBoolean(userId+"associate_facebook", false)){
    		facebookIcon.setVisibility(View.VISIBLE);
    		if(userPrefs.getBoolean(userId+"share_facebook", false)){
    			facebookIcon.setImageResource(R.drawable.didcheck_icon);
    			facebookStateIcon.setImageResource(R.drawable.facebook_small);
    		}else{
    			facebookIcon.setImageResource(R.drawable.nocheck_icon);
    			facebookStateIcon.setImageResource(R.drawable.facebook_small_disabled);
    		}
    	}else{
    		facebookIcon.setVisibility(View.GONE);
    		facebookStateIcon.setImageResource(R.drawable.facebook_small_disabled);
    	}
    }
    
    /**
     * Same three states, keyed on the sina flags.
     */
    private void updateSinaView(){
    	if(userPrefs.getBoolean(userId+"associate_sina", false)){
    		sinaIcon.setVisibility(View.VISIBLE);
    		if(userPrefs.getBoolean(userId+"share_sina", false)){
    			sinaIcon.setImageResource(R.drawable.didcheck_icon);
    			sinaStateIcon.setImageResource(R.drawable.sinaweibo_small);
    		}else{
    			sinaIcon.setImageResource(R.drawable.nocheck_icon);
    			sinaStateIcon.setImageResource(R.drawable.sinaweibo_small_disabled);
    		}
    	}else{
    		sinaIcon.setVisibility(View.GONE);
    		sinaStateIcon.setImageResource(R.drawable.sinaweibo_small_disabled);
    	}
    }
    
    /**
     * Same three states, keyed on the flickr flags.
     */
    private void updateFlickrView(){
    	if(userPrefs.getBoolean(userId+"associate_flickr", false)){
    		flickrIcon.setVisibility(View.VISIBLE);
    		if(userPrefs.getBoolean(userId+"share_flickr", false)){
    			flickrIcon.setImageResource(R.drawable.didcheck_icon);
    			flickrStateIcon.setImageResource(R.drawable.flickr_small);
    		}else{
    			flickrIcon.setImageResource(R.drawable.nocheck_icon);
    			flickrStateIcon.setImageResource(R.drawable.flickr_small_disabled);
    		}
    	}else{
    		flickrIcon.setVisibility(View.GONE);
    		flickrStateIcon.setImageResource(R.drawable.flickr_small_disabled);
    	}
    }
    
    /**
     * Same three states, keyed on the tumblr flags.
     */
    private void updateTumblrView(){
    	if(userPrefs.getBoolean(userId+"associate_tumblr", false)){
    		tumblrIcon.setVisibility(View.VISIBLE);
    		if(userPrefs.getBoolean(userId+"share_tumblr", false)){
    			tumblrIcon.setImageResource(R.drawable.didcheck_icon);
    			tumblrStateIcon.setImageResource(R.drawable.tumblr_small);
    		}else{
    			tumblrIcon.setImageResource(R.drawable.nocheck_icon);
    			tumblrStateIcon.setImageResource(R.drawable.tumblr_small_disabled);
            }
    	}else{
    		tumblrIcon.setVisibility(View.GONE);
            tumblrStateIcon.setImageResource(R.drawable.tumblr_small_disabled);
        }
    }
    
    /**
     * Same three states, keyed on the tencent flags, using the qweibo check images as the state
     * logos.
     */
    private void updateTencentView(){
    	if(userPrefs.getBoolean(userId+"associate_tencent", false)){
    		tencentIcon.setVisibility(View.VISIBLE);
    		if(userPrefs.getBoolean(userId+"share_tencent", false)){
    			tencentIcon.setImageResource(R.drawable.didcheck_icon);
    			tencentStateIcon.setImageResource(R.drawable.qweibocheck_icon_small);
    		}else{
    			tencentIcon.setImageResource(R.drawable.nocheck_icon);
    			tencentStateIcon.setImageResource(R.drawable.qweibonocheck_icon_small);
            }
    	}else{
    		tencentIcon.setVisibility(View.GONE);
    		tencentStateIcon.setImageResource(R.drawable.qweibonocheck_icon_small);
        }
    }
    
	/**
	 * With a location, the text is left as onActivityResult wrote it and only the icons and colour
	 * change; without one, the text is reset to the no-location string and greyed.
	 */
	final void updateLocationView(){
        if(hasLocation){
			locationIcon.setBackgroundResource(R.drawable.didcheck_icon);
			locationCheckIcon.setVisibility(View.VISIBLE);
			locationText.setTextColor(Color.BLACK);
		}else{
			locationIcon.setBackgroundResource(R.drawable.nocheck_icon);
			locationCheckIcon.setVisibility(View.GONE);
			locationText.setTextColor(0xFF565656);
			locationText.setText(R.string.no_location);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == facebookRequestCode) {
				if (FacebookSessionStore.isLogin(this, userId)) {
					startUpload(11);
				} else {
					Toast t = Toast.makeText(this, getString(R.string.facebook)+" "+ getString(R.string.loginfailed), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}

			} else if (requestCode == twitterRequestCode) {
				if (TwitterSessionStore.isLogin(this, userId)) {
					startUpload(12);
				} else {
					Toast t = Toast.makeText(this, getString(R.string.twitter)+" "+ getString(R.string.loginfailed), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}

			} else if (requestCode == sinaRequestCode) {
				if (SinaSessionStore.isLogin(this, userId)) {
					startUpload(10);
				} else {
					Toast t = Toast.makeText(this, getString(R.string.sina)+" "+ getString(R.string.loginfailed), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}

			} else if (requestCode == flickrRequestCode) {
				if (FlickrSessionStore.isLogin(this, userId)) {
					startUpload(24);
				} else {
					Toast t = Toast.makeText(this, getString(R.string.flickr)+" "+ getString(R.string.loginfailed), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}

			} else if (requestCode == tumblrRequestCode) {
				if (TumblrSessionStore.isLogin(this, userId)) {
					startUpload(22);
				} else {
					Toast t = Toast.makeText(this, getString(R.string.tumblr)+" "+ getString(R.string.loginfailed), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}

			} else if (requestCode == qWeiboRequestCode) {
				if (QWeiboSessionStore.isLogin(this, userId)) {
					startUpload(20);
				} else {
					Toast t = Toast.makeText(this, getString(R.string.qweibo)+" "+ getString(R.string.loginfailed), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}

			} else if (requestCode == 103) {
				hasLocation = true;
				Bundle b = data.getExtras();
				shortAddress = b.getString("shortAddress");
				locationText.setText(shortAddress);
				latitude = b.getDouble("latitude");
				longitude = b.getDouble("longitude");
				shortAddresses = b.getStringArray("shortaddresses");
				longAddresses = b.getStringArray("longaddresses");
				latitudes = b.getDoubleArray("lats");
				longitudes = b.getDoubleArray("lngs");
			}

		} else if (Activity.RESULT_CANCELED == resultCode) {
			// Cancelling the location screen always drops hasLocation. The cached address and
			// coordinate arrays are cleared only when the returned intent carries
			// resetaddresses=true, and that intent is read without a null check.
			if (requestCode == 103) {
				hasLocation = false;
				if(data.getBooleanExtra("resetaddresses", false)){
	    		    longitudes = null;
	    			latitudes = null;
	    			shortAddresses = null;
	    			longAddresses = null;
	    		}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.share_layout);
               
        twitterStateIcon = (ImageView)findViewById(R.id.twitter_state_share);
        facebookStateIcon = (ImageView)findViewById(R.id.facebook_state_share);
        sinaStateIcon = (ImageView)findViewById(R.id.sina_state_share);
        tumblrStateIcon = (ImageView)findViewById(R.id.tumblr_state_share);
        flickrStateIcon = (ImageView)findViewById(R.id.flickr_state_share);
        tencentStateIcon = (ImageView)findViewById(R.id.tencent_state_share);
        
        // Settings and per-user provider flags share this one private preferences file.
        settingsPrefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
        
        backButton = (ImageButton) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new ShareActionListener(this));
        titleText = (TextView) findViewById(R.id.title);
        
        tencentIcon = (ImageView)findViewById(R.id.qweibo_icon);
        tencentLayout = (RelativeLayout)findViewById(R.id.qweibo_login);
        
        tumblrLayout = (RelativeLayout)findViewById(R.id.tumblr_login);
        tumblrIcon = (ImageView)tumblrLayout.findViewById(R.id.tumblr_icon);
        // Check marks start hidden; onResume sets their real visibility from the saved flags.
        tumblrIcon.setVisibility(View.GONE);
        
        flickrLayout = (RelativeLayout)findViewById(R.id.flickr_login);
        flickrIcon = (ImageView)flickrLayout.findViewById(R.id.flickr_icon);
        flickrIcon.setVisibility(View.GONE);
        
        twitterLayout = (RelativeLayout)findViewById(R.id.twitter_login);
        twitterIcon = (ImageView)twitterLayout.findViewById(R.id.twitter_icon);
        saveToSdIcon = (ImageView)findViewById(R.id.savetosd_icon);
        twitterIcon.setVisibility(View.GONE);
        
        facebookLayout = (RelativeLayout)findViewById(R.id.facebook_login);
        facebookIcon= (ImageView)facebookLayout.findViewById(R.id.facebook_icon);
        facebookIcon.setVisibility(View.GONE);
  
        sinaLayout = (RelativeLayout)findViewById(R.id.sina_login);
        sinaIcon = (ImageView)sinaLayout.findViewById(R.id.sina_icon);
        
        messageEdit = (EditText) findViewById(R.id.share_msg);
               
        locationText =(TextView)findViewById(R.id.location_text);      
                  
        twitterLayout.setOnClickListener(new TwitterShareToggleListener(this));
        facebookLayout.setOnClickListener(new FacebookShareToggleListener(this));
        sinaLayout.setOnClickListener(new SinaShareClickListener(this));
        flickrLayout.setOnClickListener(new FlickrShareClickListener(this));
        tumblrLayout.setOnClickListener(new TumblrShareClickListener(this));
        tencentLayout.setOnClickListener(new TencentShareClickListener(this));
        
        // The saved setting decides only the initial icon here; the toggle listeners receive this
        // activity to change it.
        saveToSd = settingsPrefs.getBoolean("SaveToSd", true);
		if(saveToSd){
			saveToSdIcon.setImageResource(R.drawable.didcheck_icon);
		}else{
			saveToSdIcon.setImageResource(R.drawable.nocheck_icon);
		}
        saveToSdLayout = (RelativeLayout) findViewById(R.id.savetosd_layout);
        saveToSdLayout.setOnClickListener(new SaveToSdToggleListener(this));
        // Tapping either the row or the icon itself toggles save-to-SD.
        saveToSdIcon.setOnClickListener(new ToggleImageClickListener(this));
               
        googleMapLayout = (RelativeLayout) findViewById(R.id.location_layout);
        googleMapLayout.setOnClickListener(new ShareAddressClickListener(this));
        locationIcon = (ImageView) findViewById(R.id.location_icon);
        locationCheckIcon = (ImageView) findViewById(R.id.location_check_icon);
        locationText = (TextView)findViewById(R.id.location_text);
        
        // Touch feedback is attached only to the Twitter, Facebook and Sina rows.
        twitterLayout.setOnTouchListener(new ShareSecondButtonTouchListener(this));
        facebookLayout.setOnTouchListener(new ShareButtonTouchListener(this));
        sinaLayout.setOnTouchListener(new ShareThirdButtonTouchListener(this));
              
        shareButton = (Button)findViewById(R.id.share_button);   
        
        shareButton.setOnClickListener(new ShareSubmitClickListener(this));
		
        // Created once and reused; startUpload shows it and setShareSetting dismisses it.
        progressDialog= new ProgressDialog(this); 	
		progressDialog.setMessage(getString(R.string.waiting));
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar5s));
		
		// Registration must stay paired with the unregisterReceiver call in onDestroy, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		uploadReceiver = new UploadReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.gophoto.upload.userid");
        registerReceiver(uploadReceiver, filter);
        
        userPrefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE); 
        // Defaults to an empty string when no user id has been stored.
        userId = userPrefs.getString("userID", ""); 
        shortAddress= "";
        
        // The location row appears only when the "googlemap" setting is enabled.
        if(!settingsPrefs.getBoolean("googlemap", false)){
        	googleMapLayout.setVisibility(View.GONE);
        }
        Bundle b = this.getIntent().getExtras();
        // Opened from the filter, both image paths are read from extras; opened from settings, the
        // message box is hidden and sharePath stays null.
        shareSource = b.getInt("toShare",0);
        if (shareSource == FROM_FILTER_TO_SHARE) {
            setTitle(getString(R.string.orig_action_str));
            titleText.setText(R.string.orig_action_str);
        	saveBitmapPath = b.getString("save_bitmap");
        	sharePath=b.getString("share_bitmap");
		} else if (shareSource == FROM_SETTING_TO_SHARE){
			titleText.setText(R.string.share_settings_title);
			((LinearLayout)findViewById(R.id.share_msg_layout)).setVisibility(View.GONE);
		}		

			        
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Balances the registration made in onCreate.
        unregisterReceiver(uploadReceiver);
    }    
    
    /**
     * Filled from the "save_bitmap" extra only when opened from the filter screen.
     */
    String saveBitmapPath;
    
    /**
     * Deletes the shared image only for filter-sourced opens, so on the settings path, where
     * sharePath is null, no File is ever built from it.
     */
    final void discardAndFinish(){
    	if(shareSource == FROM_FILTER_TO_SHARE){
    		File file = new File(sharePath);
        	if (file.exists()) {
    			file.delete();
    		}
    	}
		finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key discards and finishes, and the event is still passed to the superclass for
    	// every key.
    	if (keyCode == KeyEvent.KEYCODE_BACK){
			discardAndFinish();
		}  	
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	updateLocationView();
    	updateTwitterView();
        updateFacebookView();
        updateSinaView();
        updateFlickrView();
        updateTumblrView();
        updateTencentView();
    }
    
    /**
     * Shows the progress dialog, then starts UploadService with the op type and user id as extras;
     * setShareSetting dismisses the dialog.
     */
    private void startUpload(int opsType){
    	progressDialog.show();
    	Intent i = new Intent(this, UploadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("upload_type", opsType);
		bundle.putString("upload_userid", userId);
		i.putExtras(bundle);
		startService(i);
    }

	/**
	 * Used after a provider is linked in setShareSetting. It shows no progress dialog, and the
	 * intent also carries the localized link text under "upload_firstmsg".
	 */
	private void startUploadWithMessage(int opsType) {
		Intent i = new Intent(this, UploadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("upload_type", opsType);
		bundle.putString("upload_userid", userId);
		bundle.putString("upload_firstmsg", getString(R.string.share_msg_link));
		i.putExtras(bundle);
		startService(i);
	}
	
	/**
	 * Copies sFile into tPath under newFileName through a channel transfer. Returns -1 when the
	 * source or target folder is missing or the name is null, and 0 when opening or copying
	 * throws. On success it returns the source size; a 2048-byte file gives 2048.
	 */
	public static long copyFile2(File sFile, File tPath, String newFileName) {
        long ret = -1L;
        if (sFile.exists() && tPath.exists() && newFileName != null) {
            // 确认参数有效
            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                inChannel = new FileInputStream(sFile).getChannel();
                // FileOutputStream truncates any existing file with the same name before the copy.
                outChannel = (new FileOutputStream(new File(tPath, newFileName))).getChannel();
                /** 复制过去 */
                ret = inChannel.size();
                inChannel.transferTo(0L, inChannel.size(), outChannel);
                // Closing here and again in finally is harmless, because closing an already closed
                // channel has no effect; the finally pass covers the exception paths.
                inChannel.close();
                outChannel.close();
            } catch (FileNotFoundException e) {
                ret = 0L;
                e.printStackTrace();
            } catch (IOException e) {
                ret = 0L;
                e.printStackTrace();
            } finally {
                closeChannel(inChannel);
                closeChannel(outChannel);
            }
        }
        return ret;
    }

	/**
	 * Closes a channel if it is not null, logging and swallowing any IOException so that a failed
	 * close of one channel does not skip the other.
	 */
	private static void closeChannel(FileChannel channel) {
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
