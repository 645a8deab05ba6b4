/*
 * Shows a paged list of a user's friends from a linked third-party account and drives the loading
 * of each page. onResume reads the service type, user id and key from the launching Intent. If
 * shared preferences do not mark the account as linked, it starts UploadService; otherwise
 * DownloadService fetches a page. canGetFriends, initFriends and setNetWorkMsg take the results:
 * they fill friendList with one HashMap per friend and post either the current loadState or a code
 * to FriendsHandler. loadState 2 means the first page and 3 a following page, and curPage, userId,
 * downloadType, friendsKey and thirdPartyIds are sent with every download request.
 */
package com.go.GOPhoto;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.bin.UserInfo;
import com.go.connections.bin.Userlist;
import com.go.facebook.FacebookSessionStore;
import com.go.flickr.FlickrSessionStore;
import com.go.photo.Util.FriendsAdapter;
import com.go.photo.Util.ListenerBox;
import com.go.photo.Util.StatusListener;
import com.go.sina.SinaSessionStore;
import com.go.tencent.QWeiboSessionStore;
import com.go.tumblr.TumblrSessionStore;
import com.go.twitter.TwitterSessionStore;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;
import com.go.util.GoPhotoUtil;
import com.go.util.UploadReceiver;
import com.go.util.UploadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsActivity extends ListActivity implements StatusListener{
	
	/**
	 * Each entry is a HashMap built in initFriends with keys nickname, signature, status, avatar
	 * and userID; UpdateStatus edits the status value in place.
	 */
	List friendList = new ArrayList();
	private int downloadType;
	private String userId;
	/**
	 * Page number sent as friends_curpage. loadNextPage raises it, and a next page that fails or
	 * finds no network lowers it back.
	 */
	private int curPage = 1;
	private TextView headerText; 
	public ProgressDialog LoadDialog = null;
	String friendsKey = "";
	private Handler handler = new FriendsHandler(this); 
	/**
	 * Message codes for the handler. loadState itself is also posted as a code, so its values 2
	 * and 3 arrive as codeTwo and codeThree. codeOne follows an empty or failed first load for
	 * download type 16, codeFour a missing network, and codeFive an empty or null first result for
	 * other types.
	 */
	private final int codeOne = 1;
	private final int codeTwo = 2;
	private final int codeThree = 3;
	private final int codeFour = 4;
	private final int codeFive = 5;
	private DownloadReceiver downloadReceiver;
	private UploadReceiver uploadReceiver;
	/**
	 * Ids handed back with each result and sent again with the next download request under
	 * friends_thirdids.
	 */
	private ArrayList thirdPartyIds;
	
	TextView tipText;

	SpannableString firstHint;
	SpannableString secondHint;
	
	StatusListener statusListener;
	FriendsAdapter friendsAdapter;
	
	/**
	 * 2 while the first page is loading and 3 while a next page is loading; the same value is
	 * posted as the handler code when a result arrives.
	 */
	int loadState;
	LinearLayout loadingRow;
	private LinearLayout footerLayout;
	ProgressBar progressBar;
	TextView loadingText;
	int lastPosition = -1;
	private int selection = -1;
	/**
	 * Set by initFriends when a next-page reply carries a page number no higher than curPage.
	 */
	boolean appendMode = false;
	
	/**
	 * Size in pixels of the footer's progress icon.
	 */
	private LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(35, 35);
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
    boolean loadEnabled = true;
	
	/**
	 * Records in shared preferences that the user has linked the service of the given type, under
	 * userId plus associate_<service>, and returns the upload type to start for it. For example,
	 * type 4 stores userId + "associate_sina" and returns 13. Type 5 and any unknown type return
	 * 0, which canGetFriends takes as no upload.
	 */
	private int markAssociated(int type){
		int ret = 0;
		SharedPreferences appPre = this.getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		SharedPreferences.Editor ed = appPre.edit();
		switch(type){
			case 7:
				ed.putBoolean(userId + "associate_tencent", true);
				ret = 29;
				break;
			case 5:
				ed.putBoolean(userId + "associate_flickr", true);
				break;
			case 2:
				ed.putBoolean(userId + "associate_facebook", true);
				ret = 25;
				break;
			case 4:
				ed.putBoolean(userId + "associate_sina", true);
				ret = 13;
				break;
			case 6:
				ed.putBoolean(userId + "associate_tumblr", true);
				ret = 23;
				break;
			case 1:
				ed.putBoolean(userId + "associate_twitter", true);
				ret = 26;
				break;
			default:
				break;		
		}
		// commit writes synchronously, so isAssociated reads the new flag on the next resume.
		ed.commit();
		return ret;
	}
	
	/**
	 * Drops the stored session for the given type's service and returns that service's recommend
	 * text for a toast; an unknown type clears nothing and yields no text.
	 */
	private String clearSession(int type){
		String autoInfo = "";
		switch(type){
			case 7:
				autoInfo = getString(R.string.friends_recommend_qq);
				QWeiboSessionStore.clear(this, userId);
				break;
			case 5:
				autoInfo = getString(R.string.friends_recommend_flickr);
				FlickrSessionStore.clear(this, userId);
				break;
			case 2:
				autoInfo = getString(R.string.friends_recommend_facebook);
				FacebookSessionStore.clear(this, userId);
				break;
			case 4:
				autoInfo = getString(R.string.friends_recommend_sina);
				SinaSessionStore.clear(this, userId);
				break;
			case 6:
				autoInfo = getString(R.string.friends_recommend_tumblr);
				TumblrSessionStore.clear(this, userId);
				break;
			case 1:
				autoInfo = getString(R.string.friends_recommend_twitter);
				TwitterSessionStore.clear(this, userId);
				break;
			default:
				break;
		}
		return autoInfo;
	}
	
	/**
	 * Creates a new ProgressDialog on each call and keeps it in LoadDialog, which canGetFriends
	 * dismisses; onCreate calls this once before the first request is sent.
	 */
	private void showLoadDialog(){
		//显示加载对话框
		String message = getString(R.string.loading_friends_message);
		LoadDialog =  new ProgressDialog(this);
		LoadDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.anim.progress));

	    LoadDialog.setMessage(message);
	    LoadDialog.show();
	}
	
	/**
	 * Maps the current downloadType to an upload type (for example, 19 gives 10 and 18 gives 12),
	 * then asks UploadService to run it for userId. A downloadType outside the six listed sends 0.
	 * onResume calls this instead of startDownload while the account is not marked linked.
	 */
	private void startUpload(int type){
		int uploadType = 0;
		switch(this.downloadType){
			case 25:
				uploadType = 20;
				break;
			case 23:
				uploadType = 24;
				break;
			case 17:
				uploadType = 11;
				break;
			case 19:
				uploadType = 10;
				break;
			case 24:
				uploadType = 22;
				break;
			case 18:
				uploadType = 12;
				break;
			default:
				break;
		}
		//upload 
		Intent downloadintent = new Intent(this, UploadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("upload_type",uploadType);
		bundle.putString("upload_userid",userId);
		downloadintent.putExtras(bundle);
		startService(downloadintent);
	}
	
	/**
	 * Reads the linked flag that markAssociated writes, choosing the key by downloadType: 25, 23,
	 * 17, 19, 24 and 18 match tencent, flickr, facebook, sina, tumblr and twitter, and any other
	 * code gives false.
	 */
	private boolean isAssociated(){
		boolean associated = false;
		SharedPreferences appPre = this.getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		switch(downloadType){
		case 25:
			associated = appPre.getBoolean(userId + "associate_tencent", false);
			break;
		case 23:
			associated = appPre.getBoolean(userId + "associate_flickr", false);
			break;
		case 17:
			associated = appPre.getBoolean(userId + "associate_facebook", false);
			break;
		case 19:
			associated = appPre.getBoolean(userId + "associate_sina", false);
			break;
		case 24:
			associated = appPre.getBoolean(userId + "associate_tumblr", false);
			break;
		case 18:
			associated = appPre.getBoolean(userId + "associate_twitter", false);
			break;
		}
		return associated;
	}

	
	/**
	 * loadState 3 marks a next-page load. curPage is advanced before the request so that
	 * startDownload sends the new page number. Without a network, the page is taken back and only
	 * codeFour is posted.
	 */
	final void loadNextPage(){
		loadingRow.setVisibility(View.VISIBLE);
		loadState = 3;
		setSelection(selection); 
		curPage++;
		int status = GoPhotoUtil.getNetworkType(this);
		if (status == -1) {
			curPage--;
			// A delay of 0 still routes codeFour through the handler's queue instead of handling
			// it inline.
			handler.sendEmptyMessageDelayed(codeFour, 0);
		} else {
			startDownload();
		}
	}
	
	
	/**
	 * Builds the list footer: a horizontal row holding a hidden 35-pixel progress icon and a
	 * loading label, centred in footerLayout, whose click listener asks for more rows. onCreate
	 * must call this before adding footerLayout to the ListView, because loadingRow and
	 * footerLayout stay null until then.
	 */
	private void buildFooter(){
		loadingRow = new LinearLayout(this);
		loadingRow.setOrientation(LinearLayout.HORIZONTAL);
		
		progressBar = new ProgressBar(this);
		progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.anim.progress));
		progressBar.setVisibility(View.GONE);
		loadingRow.addView(progressBar, iconParams);
		
		loadingText = new TextView(this);
		loadingText.setText(R.string.loading_review_message);
		loadingText.setTextColor(Color.argb(255, 59, 59, 59));
		loadingText.setPadding(10, 3, 0, 0);
		loadingRow.addView(loadingText, wrapParams);
		loadingRow.setPadding(0, 20, 0, 20);

		footerLayout = new LinearLayout(this);
		footerLayout.addView(loadingRow, wrapParams);

		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		footerLayout.setOnClickListener(new FriendsLoadMoreClickListener(this));

	}
	
	
	/**
	 * Asks DownloadService for page curPage of userId's friends, passing the type, key and
	 * third-party ids. The answer comes back later, so every field sent must already be set when
	 * this runs.
	 */
	private void startDownload(){
		//开始下载
		Bundle bundle = new Bundle();
		bundle.putInt("download_type",this.downloadType);
		bundle.putInt("friends_curpage", this.curPage);
		bundle.putString("friends_curuserid", this.userId);
		bundle.putString("friends_key", this.friendsKey);
		bundle.putStringArrayList("friends_thirdids", this.thirdPartyIds);
	    Intent intent = new Intent(this, DownloadService.class);
	    intent.putExtras(bundle);
	    startService(intent);
	}
			

	
	@Override
	public void UpdateStatus(int status) {
		// ListenerBox.goFocusPos is static state naming the row to update; a negative or
		// out-of-range position leaves the list unchanged.
		int listPos = ListenerBox.goFocusPos;
		if (listPos >= 0 && listPos < friendList.size()) {
			HashMap map = (HashMap) friendList.get(listPos);
			// Status 1 is stored as byte 1 and any other value as byte 0, and notifyDataSetChanged
			// redraws the row.
			map.put("status", status == 1? (byte)1 : (byte)0);
			friendsAdapter.notifyDataSetChanged();
		}

	}
	
	/**
	 * Handles the reply to a link attempt of the given type. A String "exception" clears the
	 * session and toasts the service's recommend text, while any other String gives the generic
	 * failure toast. Boolean false clears the session and toasts the generic failure. Boolean true
	 * marks the link, starts the matching upload when its code is not 0, then fetches the first
	 * page. Any other object, including null, does nothing. The String and false paths dismiss
	 * LoadDialog, so showLoadDialog must have run.
	 */
	public void canGetFriends(Object rs,int type){
		if(rs instanceof String){
			String sRs = (String)rs;
			if(sRs.equalsIgnoreCase("exception")){
				Toast.makeText(FriendsActivity.this,clearSession(type),Toast.LENGTH_SHORT).show();
				LoadDialog.dismiss();
				//网络出现异常
			}
			else{
				Toast.makeText(FriendsActivity.this,R.string.home_tip_msg8,Toast.LENGTH_SHORT).show();
				LoadDialog.dismiss();
			}
		}
		else if(rs instanceof Boolean){
			Boolean bRs = (Boolean) rs;
			if(!bRs){
				clearSession(type);
				Toast.makeText(FriendsActivity.this,R.string.home_tip_msg8,Toast.LENGTH_SHORT).show();
				LoadDialog.dismiss();		
			}
			else{
				//修改登录状态
				int uploadType = markAssociated(type);
				if(uploadType != 0){
					Intent uploadIntent = new Intent(FriendsActivity.this, UploadService.class);
					Bundle uploadBundle = new Bundle();
					uploadBundle.putInt("upload_type",uploadType);
					uploadBundle.putString("upload_userid",userId);
					uploadBundle.putString("upload_firstmsg", getString(R.string.upload_gophoto_recommond_sina));
					uploadIntent.putExtras(uploadBundle);
					startService(uploadIntent);
				}
				startDownload();
			}
		}
	}
	
	/**
	 * Takes a page of friends and stores userid and ids for later requests. When there are rows, a
	 * first load (loadState 2) clears friendList before appending and a next load (3) appends, and
	 * loadState is posted in either case. When there are no rows or the Userlist is null, a first
	 * load posts codeOne for type 16 or codeFive otherwise, and a next load posts loadState.
	 */
	public void initFriends(Userlist rs,int curpage,String userid,ArrayList ids){
		this.userId = userid;
		this.thirdPartyIds = ids;
		
		if (rs != null) {
			List userInfolist = rs.getUserInfos();
			if(null == userInfolist || userInfolist.size() == 0){
				// 没有用户信息
				if (this.loadState == 2) {
					if(this.downloadType == 16){
						handler.sendEmptyMessageDelayed(codeOne, 0);
					}
					else
						handler.sendEmptyMessageDelayed(codeFive, 0);
				} 
				else {
					handler.sendEmptyMessageDelayed(loadState, 0);
				}
			}
			else{
				if (this.loadState == 2) {
					this.friendList.clear();
				} else if (this.loadState == 3) {
					// 与当前请求的页码不匹配
					if (this.curPage >= curpage) {
						appendMode = true;
						this.curPage = curpage;
					}
				}

				for (int i = 0; i < userInfolist.size(); i++) {
					UserInfo userinfo = (UserInfo) userInfolist.get(i);
					
					HashMap map = new HashMap();
					map.put("nickname", userinfo.getNickname());
					map.put("signature", userinfo.getIntroduction());
					map.put("status", userinfo.getStatus());
					map.put("avatar", userinfo.getIconID());
					// userID is stored as a String, while the other values keep the types the
					// getters return.
					map.put("userID", String.valueOf(userinfo.getUserID()));
					friendList.add(map);
				}
				handler.sendEmptyMessageDelayed(loadState, 0);
			}
		}
		else{
			if(this.loadState == 2){
				if(this.downloadType == 16){
					handler.sendEmptyMessageDelayed(codeOne, 0);
				}
				else
					handler.sendEmptyMessageDelayed(codeFive, 0);
			}
			else{
				handler.sendEmptyMessageDelayed(loadState, 0);
			}
		}		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gophoto_friends_list);
	    
		this.tipText = ((TextView)findViewById(R.id.friends_add));

		String firstHintStr = getString(R.string.friends_hint);
		String firstLookStr = getString(R.string.friends_hint_recommond);

        int color = Color.argb(255, 5, 69, 116);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(color);
        
        //设置前面Text的颜色
        String allStr = "<font color='#000000'>"+firstHintStr+"</font> <font color='#054574'> <b>"+
                firstLookStr+"</b> </font>";
        Spanned span = Html.fromHtml(allStr);
        this.firstHint = new SpannableString(span);
        // recommond, recommond2 and recomFirstColor all refer to firstHint, so the click,
        // no-underline and colour spans pile up on the one string shown in tipText.
        SpannableString recommond = this.firstHint;

        // The range starts right after the first hint and is one character longer than the link
        // text, to take in the separating space between the two parts.
        recommond.setSpan(new FriendsClickableSpan(this, new FriendsRecommendClickListener(this)), firstHintStr.length(), firstHintStr.length() + firstLookStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString recommond2 = this.firstHint;
        NoUnderlineClickableSpan2 noUndLine = new NoUnderlineClickableSpan2(this);
        recommond2.setSpan(noUndLine, firstHintStr.length(), firstHintStr.length() + firstLookStr.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        
        SpannableString recomFirstColor = this.firstHint;
        recomFirstColor.setSpan(foreSpan, firstHintStr.length(), firstHintStr.length() + firstLookStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        this.tipText.setText(this.firstHint);
        
        String secondHintStr = getString(R.string.seach_friends);

        allStr = "<font color='#000000'>"+firstHintStr+"</font> <font color='#054574'> <b>"+
        		secondHintStr+"</b> </font>";
        span = Html.fromHtml(allStr);
        this.secondHint = new SpannableString(span);

        SpannableString secondFindQQ = this.secondHint;
        
        secondFindQQ.setSpan(new FriendsClickableSpan(this, new FriendsLookforClickListener(this)), firstHintStr.length(), firstHintStr.length() + secondHintStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// ClickableSpan taps only fire under LinkMovementMethod, so it is installed unless it is
		// already set or the view's links are not clickable.
		MovementMethod m = this.tipText.getMovementMethod();
		if ((m == null || !(m instanceof LinkMovementMethod))) {
			if (this.tipText.getLinksClickable()) {
				this.tipText.setMovementMethod(LinkMovementMethod.getInstance());
			} 
		}
		
		this.statusListener = this;
		 
		this.headerText = (TextView)this.findViewById(R.id.friendsListHeader);
		
		this.curPage = 1;
		// 显示加载页
		showLoadDialog();
		
		this.buildFooter();
		loadingRow.setVisibility(View.VISIBLE);
		this.getListView().addFooterView(footerLayout);
		
		// downloadReceiver is created here but registered only in onResume, while uploadReceiver
		// is registered now and stays registered until onDestroy.
		this.downloadReceiver = new DownloadReceiver(this);
		this.uploadReceiver = new UploadReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gophoto.upload.userid");
		filter.addAction("android.intent.action.gophoto.upload.follow");
		this.registerReceiver(this.uploadReceiver, filter);
		this.loadState = 2;		
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(uploadReceiver);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
        // Pairs with the registration in onResume, so download results are received only while the
        // activity is in front.
        unregisterReceiver(downloadReceiver);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("android.intent.action.gophoto.download.friends");
	    
	    registerReceiver(this.downloadReceiver, filter);	
	    
	    // Each resume while loadState is still 2 starts the first load again. The launching Intent
	    // must carry extras with friends_download_type, friends_curuserid and friends_key.
	    if(loadState == 2){
	    	int status = GoPhotoUtil.getNetworkType(this);
			if (status == -1) {
				handler.sendEmptyMessageDelayed(codeFour, 0);
			} else {
			    Intent intent = getIntent();
			    Bundle bundle = intent.getExtras();
			    downloadType = bundle.getInt("friends_download_type");
				userId = bundle.getString("friends_curuserid");
				friendsKey = bundle.getString("friends_key");
				// Type 16 gets its own header and skips the link check.
				if(downloadType == 16){
					headerText.setText(R.string.flicker_friends);
				}
				else{
					headerText.setText(R.string.friends);
					//判断是否关联
					if(!isAssociated()){ 
						//开始上传
						startUpload(downloadType);
						// No page is requested now; canGetFriends starts the download when it is
						// given a true result.
						return;
					}
				}
				this.startDownload();
			}
	    }
		
	}
	
	/**
	 * Handles a failed request: shows the generic failure toast and keeps the returned ids, then
	 * posts codeOne for a first load of type 16 and loadState otherwise.
	 */
	public void setNetWorkMsg(String netWorkMsg,ArrayList ids){
		Toast.makeText(FriendsActivity.this,R.string.home_tip_msg8,Toast.LENGTH_SHORT).show();
		this.thirdPartyIds = ids;
		// A failed next page is undone, so the next tap asks for the same page again.
		if(this.loadState == 3)
			curPage--;
		if(this.downloadType == 16 && this.loadState == 2){
			handler.sendEmptyMessageDelayed(codeOne, 0);
		}
		else
			handler.sendEmptyMessageDelayed(this.loadState, 0);
	}
	
	/**
	 * Shows only the generic failure toast, with no change to paging, loadState or the list.
	 */
	public void showFailResult() {
		Toast.makeText(FriendsActivity.this,R.string.home_tip_msg8,Toast.LENGTH_SHORT).show();
	}
}
