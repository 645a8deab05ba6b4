/*
 * Shows a feed of followed users' photos in a pull-to-refresh list with a "load more" footer, and
 * runs a queue of local photo uploads in a second list above it. Each feed row is a WeakHashMap of
 * string keys shared between the activity's items list and the static picAdapter; rows are built
 * by loadFeed, patched in place by notifyText, notifyLike and notifyComment, and written back to
 * the cache (first ten rows) after each change. The upload queue is a set of parallel ArrayLists
 * whose index 0 is the active upload: addUploadContent appends to all of them, startUpload sends
 * the head to UploadService, and uploadReceiver advances the head as the service reports back.
 * Per-share result ids gathered for the head are sent once by sendUploadIds before the head is
 * removed and the next queued entry starts. The comment receiver is registered only between
 * onResume and onPause; the share receiver lives from onCreate to onDestroy.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.AttentionPage;
import com.go.connections.LoginPost;
import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.PhotoDetails;
import com.go.connections.bin.UserBin;
import com.go.photo.Util.EmoTool;
import com.go.photo.Util.PicItemAdapter;
import com.go.photo.Util.PullToRefreshListView;
import com.go.photo.Util.UpdateListener;
import com.go.photo.Util.UploadAdapter;
import com.go.photo.Util.UploadListView;
import com.go.photo.cache.SubcribeCacheUtil;
import com.go.tumblr.TumblrSessionStore;
import com.go.util.GoPhotoUtil;
import com.go.util.GoPhotoUtil.ThirdPartyType;
import com.go.util.StringUtil;
import com.go.util.UploadReceiver;
import com.go.util.UploadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class SubscribeActivity extends Activity implements UpdateListener {
	
		/**
		 * Opened from the fixed preferences file "com.go.photo.gophoto_preferences"; holds the
		 * login data, the per-user share flags and the "isRefresh" flag.
		 */
		SharedPreferences prefs; //参数存储器
		/**
		 * Feed rows, one WeakHashMap per photo, with counts stored as strings, "liked" as a
		 * Boolean and the coordinates as Doubles; null until the first loadInitialData, which is
		 * how that method tells a first start from a resume.
		 */
		List items;//SUBing列表item
		/**
		 * Last list returned by AttentionPage; read again by notifyText when only part of the list
		 * is refreshed.
		 */
		private List photoDetails=new ArrayList();

	    LinearLayout loginPromptLayout;//请注册框
	    private LinearLayout footerLayout;
	    private ProgressBar progressBar;
	    private TextView loginPromptText;
	    LinearLayout footerContainer;
	    private LinearLayout rootLayout;
	    
	    
    	/**
    	 * Static, so every instance of this activity and any class that reaches it through the
    	 * class share one adapter; it is only read here, never created, so it must be set before
    	 * notifyText, notifyLike or notifyComment run.
    	 */
    	static PicItemAdapter picAdapter=null;//adapter
	    PullToRefreshListView listView;
	    
	    boolean isLoadMore = false;
	    /**
	     * Page number sent to AttentionPage, starting at 1; loadNextPage raises it before fetching
	     * and loadFeed lowers it back to the last page when the server reports fewer pages.
	     */
	    int page = 1;
	    boolean needsReload = true;
	    boolean isRefreshing = false;
	    boolean isFirstLoad = true;
	    
	    UploadListView uploadListView;
	    UploadAdapter uploadAdapter;
	    ProgressBar headerProgress;
	    TextView headerText;
	    private ImageButton refreshButton;
	    private LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(35, 35);
	    private LinearLayout.LayoutParams wrapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
	    
	    /**
	     * Values stored under "upload_status" in upload rows; the status argument of
	     * uploadReceiver uses its own codes (1, 2, 3, 7, -1), and only 1 coincides with one of
	     * these.
	     */
	    public static final int UPLOAD_WAITING = 0;
	    public static final int UPLOAD_ING = 1;
	    public static final int UPLOAD_FAILED = 2;
	    public static final int UPLOAD_SHARE = 3;
	    
	    Toast toast;
	    UpdateListener updateListener;
	    /**
	     * When true, loadInitialData may load; onActivityResult clears it so the onResume that
	     * follows a returning result skips one load.
	     */
	    private boolean skipNextLoad = true;
	    Handler handler = new SubscribeHandler(this);
	    /**
	     * Empty string after onCreate when no user is stored, and every "nologin" row flag is
	     * derived from that empty check; it also prefixes the share-flag keys in loadShareTargets.
	     */
	    public static String UserID = "-1";
		public static String NikeName = "";
		/**
		 * Static with backupItem: the row position that notifyComment last changed and that
		 * notifyBack restores.
		 */
		private static int currentPosition = 0; 
	    
	    /**
	     * Upload queue, kept aligned by index with shareFiles, shortAddresses, longitudes,
	     * latitudes, shareCounts and uploadItems; addUploadContent appends to all of them and
	     * removeUploadItem removes the same index from all of them.
	     */
	    private ArrayList shareWords=new ArrayList();
		private ArrayList shareFiles=new ArrayList();
		private ArrayList shortAddresses=new ArrayList();
		private ArrayList longitudes=new ArrayList();
		private ArrayList latitudes=new ArrayList();
		/**
		 * Per queued upload, the number of share targets enabled when it was queued; entry 0 is
		 * counted down by uploadReceiver status 7.
		 */
		ArrayList shareCounts=new ArrayList();
		/**
		 * Share type codes for the head upload only, rebuilt by loadShareTargets on every
		 * startUpload and consumed from index 0 by each status-7 report.
		 */
		private ArrayList shareTypes = new ArrayList();
		private String imgUid = "";
		/**
		 * Result ids of the head upload's shares, filled by setShareStatus, sent together by
		 * sendUploadIds and reset to null once the head finishes.
		 */
		private String weiboId = null;
	    private String twitterId = null;
	    private String facebookId = null;
	    private String flickrId = null;
	    private String tumblrId = null;
	    private String tencentId = null;
	    private UploadReceiver shareReceiver;
	    private UploadReceiver commentReceiver;
	    List uploadItems = new ArrayList();
	    public boolean isUpload = false;
	    private String shareUrl;
	    
	    WeakHashMap backupItem = null; 
	    
	    /**
	     * Id of the last feed row, passed to AttentionPage as the point to continue from;
	     * resetAndReload clears it to start again at page 1.
	     */
	    String lastId;
	    /**
	     * Integer ids of the cached or freshly loaded rows, compared by
	     * GoPhotoUtil.completeImgUids to decide between a partial and a full update.
	     */
	    private List photoIds;
	    ArrayList imageIds = null;
	    boolean loadEnabled = true;
	    boolean reachedEnd = false;
	    
	    /**
	     * Share type code for the "share_sina" flag; it is also the case label in setShareStatus,
	     * and it equals 4 only by value, not by link to the upload_type 4 used in startUpload.
	     */
	    final int defaultShareType=4;
		final int defaultUploadType=5;


		/**
		 * Loads the stored login, wires both lists and the refresh controls, and registers the
		 * share receiver; the footer must be built before footerContainer is touched, because
		 * createFooterView is what assigns it.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {			
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.mytest);
			
			rootLayout = new LinearLayout(getApplicationContext());
			rootLayout.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
				
			prefs = this.getSharedPreferences("com.go.photo.gophoto_preferences",
			MODE_PRIVATE);
			// An absent user id yields "", which the row builders turn into "nologin" true.
			UserID = prefs.getString("userID", "");
			NikeName = prefs.getString("nickname", "");
			
			uploadListView = (UploadListView)findViewById(R.id.upload_listview);
			uploadAdapter = new UploadAdapter(this);
			uploadAdapter.setData(uploadItems);
			uploadListView.setAdapter(uploadAdapter);
			
			toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			
			updateListener = this;
			
			//创建listView	
			listView = (PullToRefreshListView) this.findViewById(android.R.id.list);
			loginPromptText = (TextView) findViewById(R.id.refresh_text);
			loginPromptLayout = (LinearLayout) findViewById(R.id.refresh);
			
			// Creates footerLayout and footerContainer; the setVisibility call and addFooterView
			// below would hit null without it.
			createFooterView();
			
			footerContainer.setVisibility(View.VISIBLE);
			progressBar = (ProgressBar) findViewById(R.id.type_loading);
			progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_animation));
			refreshButton = (ImageButton) findViewById(R.id.type_refresh);
			refreshButton.setOnClickListener(new SubscribeReloadClickListener(this));
			
			listView.setOnRefreshListener(new SubscribeRefreshListener(this));
		
			// Registered here and unregistered in onDestroy, so share broadcasts arrive even while
			// the activity is paused.
			shareReceiver = new UploadReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.gophoto.upload.share");
		    registerReceiver(shareReceiver, filter);
		    
		    // Only created here; it is registered in onResume and unregistered in onPause, keeping
		    // the two calls paired.
		    commentReceiver = new UploadReceiver(this);

			listView.addFooterView(footerLayout);
			
			EmoTool.initEmoList(getResources());
		}

		/**
		 * Stops UploadService and drops the share receiver registered in onCreate.
		 */
		protected void onDestroy() {
		    super.onDestroy();
            Intent intent = new Intent(this, UploadService.class);
	    	stopService(intent);
	    	unregisterReceiver(shareReceiver);
		}
		
		/**
		 * Back is consumed and replaced by a confirmation dialog instead of closing the activity
		 * at once.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				showExitDialog();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		
		/**
		 * Routed through loadInitialData, so a new intent loads only when no feed exists yet or
		 * the skip flag allows it.
		 */
		protected void onNewIntent(Intent intent) {
		    super.onNewIntent(intent);
		    loadInitialData();
		}
		
		/**
		 * Cancels the shared toast and the adapter's toast so neither outlives the screen, and
		 * unregisters the comment receiver registered in onResume.
		 */
		protected void onPause() {
		    super.onPause();
		    toast.cancel();
		    if (picAdapter != null) {
		    	picAdapter.hideToast();
		    }
		    unregisterReceiver(commentReceiver);
		}

		/**
		 * Comment broadcasts are received only while the activity is in the foreground.
		 */
		protected void onResume() {
		    super.onResume();
		    IntentFilter filter = new IntentFilter();
		    filter.addAction("android.intent.action.gophoto.upload.comment");
		    registerReceiver(commentReceiver, filter);
			loadInitialData();
		}
		
		protected void onStart() {
			super.onStart();
		}
		
		@Override
		public void update() {
		}
		
		//更新获取到的数据
		public void notifyText(List photoDetails) {
			// Patches the first photoDetails.size() rows in place, matching by position only, so
			// it relies on those rows lining up with the fresh list; an empty or null list just
			// posts handler message 0.
			if(photoDetails == null || photoDetails.size() == 0) {
				handler.sendEmptyMessageDelayed(0, 0);
				return;//没有可更新的对象
			}
			
	    	byte[] isPraised = new byte[photoDetails.size()];
	    	String[] imgDes = new String[photoDetails.size()];
	    	String[] imgLocation = new String[photoDetails.size()];
	    	 // Local arrays that shadow the longitudes and latitudes queue fields within this
	    	 // method.
	    	 double[] longitudes = new double[photoDetails.size()];
	    	 double[] latitudes= new double[photoDetails.size()];
	    	
	    	for (int i = 0; i < photoDetails.size(); i++) {
	    		isPraised[i] = ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getIsPraised();
	    		imgDes[i] = ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImg_des();
	    		imgLocation[i] = ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getPosition();
	    		
	    		// A null or empty coordinate becomes 0; any other text goes through
	    		// Double.parseDouble, so a non-numeric value throws.
	    		if(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLongitude()==null||((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLongitude().length()==0){
	    			longitudes[i]=0;
	    		}else{
	    			longitudes[i]=Double.parseDouble(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLongitude())	;
	    		}
	    		if(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLatitude()==null||((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLatitude().length()==0){
	    			latitudes[i]=0;
	    		}else{
	    			latitudes[i]=Double.parseDouble(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLatitude());	    			
	    		}	    		
	    	}
	    	
			for(int i = 0; i < photoDetails.size(); i++) {
				if(photoDetails.size() != 0) {
					// Both the adapter row and the items row are written with the same values, so
					// the two stay in step even where they are separate map objects.
					WeakHashMap item = (WeakHashMap)picAdapter.getItem(i);
					WeakHashMap map = (WeakHashMap) items.get(i);
					
					// Only display fields are rewritten here; icon, img1, the share ids, page and
					// appreciating keep their earlier values.
					item.put("id", ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImgUid()+"");
					item.put("local", imgLocation[i]);
					item.put("longitude", longitudes[i]);
					item.put("latitude", latitudes[i]);
	            	// Turns the escaped sequence "&lt;" back into "<" in nicknames.
	            	item.put("name", ((PhotoDetails)photoDetails.get(i)).getNickname().replaceAll("&lt;", "<"));
	                item.put("time",((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImg_share_date());
	                item.put("like_count", ((PhotoDetails)photoDetails.get(i)).getTotal_praise()+"");
	                List userBins = ((PhotoDetails)photoDetails.get(i)).getUserBins();
	                // Up to two likers are shown; with one liker the liker2 keys keep whatever the
	                // row held before.
	                if (userBins.size() > 0) {
	                	item.put("liker1", ((UserBin)userBins.get(0)).getNickname());
	                	item.put("liker1_id", ((UserBin)userBins.get(0)).getUserID()+"");
	            	}
	                if (userBins.size() > 1) {
	                	item.put("liker2", ((UserBin)userBins.get(1)).getNickname());
	                	item.put("liker2_id", ((UserBin)userBins.get(1)).getUserID()+"");
	                }
	                // A byte value of 1 means the current user liked the photo; any other value is
	                // stored as false.
	                item.put("liked", isPraised[i] == 1);//更新是否被点赞过
	                item.put("des", imgDes[i]);
	            	int commentCount = ((PhotoDetails)photoDetails.get(i)).getTotal_comment();
	                item.put("comment_count", commentCount+"");
	                List commentInfos = ((PhotoDetails)photoDetails.get(i)).getCommentInfos();
	                // Each of the three comment slots is filled only while the total exceeds its
	                // index, e.g. a total of 2 fills slots 1 and 2 and leaves slot 3 as it was.
	                if(commentCount > 0) {
	                	CommentInfo commentInfo = (CommentInfo)commentInfos.get(0);
	                	// A replyer uid of 0 means a plain comment, shown under the commenter's
	                	// nickname and id; otherwise the replyer's name and id are shown.
	                	if(commentInfo.getReplyer_uid()==0){
	                		item.put("comment_name1", commentInfo.getNickname());
	                		item.put("comment_content1_userid", commentInfo.getUserID()+"");
	                	}
	                	else{
	                		item.put("comment_name1", commentInfo.getReplyer_name());
	                		item.put("comment_content1_userid", commentInfo.getReplyer_uid()+"");
	                	}
	                	item.put("comment_content1", ((CommentInfo)commentInfos.get(0)).getContent());
	                }
	                if(commentCount > 1) {
	                	CommentInfo commentInfo = (CommentInfo)commentInfos.get(1);
	                	if(commentInfo.getReplyer_uid()==0){
	                		item.put("comment_name2", commentInfo.getNickname());
	                		item.put("comment_content2_userid", commentInfo.getUserID()+"");
	                	}
	                	else{
	                		item.put("comment_name2", commentInfo.getReplyer_name());
	                		item.put("comment_content2_userid", commentInfo.getReplyer_uid()+"");
	                	}
		                item.put("comment_content2", ((CommentInfo)commentInfos.get(1)).getContent());
	                }
	                if(commentCount > 2) {
	                	CommentInfo commentInfo = (CommentInfo)commentInfos.get(2);
	                	if(commentInfo.getReplyer_uid()==0){
	                		item.put("comment_name3", commentInfo.getNickname());
	                		item.put("comment_content3_userid", commentInfo.getUserID()+"");
	                	}
	                	else{
	                		item.put("comment_name3", commentInfo.getReplyer_name());
	                		item.put("comment_content3_userid", commentInfo.getReplyer_uid()+"");
	                	}
		                item.put("comment_content3", ((CommentInfo)commentInfos.get(2)).getContent());
	                }
                    item.put("nologin", UserID.equals(""));  
                    item.put("userid", ((PhotoDetails)photoDetails.get(i)).getUserID()+"");
                    item.put("single", false);
                    
                    map.put("id", ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImgUid()+"");
					map.put("local", imgLocation[i]);
					map.put("longitude", longitudes[i]);
					map.put("latitude", latitudes[i]);
	            	map.put("name", ((PhotoDetails)photoDetails.get(i)).getNickname().replaceAll("&lt;", "<"));
	                map.put("time",((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImg_share_date());
	                map.put("like_count", ((PhotoDetails)photoDetails.get(i)).getTotal_praise()+"");
	                
	                if (userBins.size() > 0) {
	                	map.put("liker1", ((UserBin)userBins.get(0)).getNickname());
	                	map.put("liker1_id", ((UserBin)userBins.get(0)).getUserID()+"");
	            	}
	                if (userBins.size() > 1) {
	                	map.put("liker2", ((UserBin)userBins.get(1)).getNickname());
	                	map.put("liker2_id", ((UserBin)userBins.get(1)).getUserID()+"");
	                }
	                
	                map.put("liked", isPraised[i] == 1);//更新是否被点赞过
	                map.put("des", imgDes[i]);
	                map.put("comment_count", commentCount+"");
	                
	                if(commentCount > 0) {
	                	CommentInfo commentInfo = (CommentInfo)commentInfos.get(0);
	                	if(commentInfo.getReplyer_uid()==0){
	                		map.put("comment_name1", commentInfo.getNickname());
	                		map.put("comment_content1_userid", commentInfo.getUserID()+"");
	                	}
	                	else{
	                		map.put("comment_name1", commentInfo.getReplyer_name());
	                		map.put("comment_content1_userid", commentInfo.getReplyer_uid()+"");
	                	}
	                	map.put("comment_content1", ((CommentInfo)commentInfos.get(0)).getContent());
	                }
	                if(commentCount > 1) {
	                	CommentInfo commentInfo = (CommentInfo)commentInfos.get(1);
	                	if(commentInfo.getReplyer_uid()==0){
	                		map.put("comment_name2", commentInfo.getNickname());
	                		map.put("comment_content2_userid", commentInfo.getUserID()+"");
	                	}
	                	else{
	                		map.put("comment_name2", commentInfo.getReplyer_name());
	                		map.put("comment_content2_userid", commentInfo.getReplyer_uid()+"");
	                	}
		                map.put("comment_content2", ((CommentInfo)commentInfos.get(1)).getContent());
	                }
	                if(commentCount > 2) {
	                	CommentInfo commentInfo = (CommentInfo)commentInfos.get(2);
	                	if(commentInfo.getReplyer_uid()==0){
	                		map.put("comment_name3", commentInfo.getNickname());
	                		map.put("comment_content3_userid", commentInfo.getUserID()+"");
	                	}
	                	else{
	                		map.put("comment_name3", commentInfo.getReplyer_name());
	                		map.put("comment_content3_userid", commentInfo.getReplyer_uid()+"");
	                	}
		                map.put("comment_content3", ((CommentInfo)commentInfos.get(2)).getContent());
	                }
	                map.put("nologin", UserID.equals(""));  
	                map.put("userid", ((PhotoDetails)photoDetails.get(i)).getUserID()+"");
	                map.put("single", false);
				}
			}
		}

		/**
		 * Builds the "load more" footer: a hidden spinner and a text label in a horizontal row,
		 * centered and clickable as a whole.
		 */
		private void createFooterView() {
			footerContainer = new LinearLayout(this);
			footerContainer.setOrientation(LinearLayout.HORIZONTAL);
			headerProgress = new ProgressBar(this);
			headerProgress.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progress_animation));
			headerProgress.setVisibility(View.GONE);
			// The spinner is fixed at 35 by 35 pixels through iconLayoutParams.
			footerContainer.addView(headerProgress, iconLayoutParams);
			headerText = new TextView(this);
			headerText.setText(R.string.load_more);
			headerText.setTextColor(Color.argb(255, 59, 59, 59));
			headerText.setPadding(10, 3, 0, 0);
			footerContainer.addView(headerText, wrapLayoutParams);
			footerContainer.setPadding(0, 20, 0, 20);
			footerLayout = new LinearLayout(this);
			footerLayout.addView(footerContainer, wrapLayoutParams);
			footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			footerLayout.setOnClickListener(new SubscribeActionClickListener(this));
		} 
		
		/**
		 * Only results for request code Integer.MAX_VALUE are handled, and any such result clears
		 * skipNextLoad even without extras; since results arrive before onResume, the following
		 * load is skipped once.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == Integer.MAX_VALUE) {
				skipNextLoad = false;
				Bundle extra = data != null ? data.getExtras() : null;
				if (extra != null) {
					int from = extra.getInt("from");
					// from == 1 means the detail screen changed the like state; the like position,
					// image id, share ids and creator are passed to the adapter so it can start
					// its appreciation work.
					if (from == 1) {//需要更新
						int likePos = extra.getInt("likePos");
						String imgId = extra.getString("imgId");
						boolean isLike = extra.getBoolean("like");
						String weiboId = extra.getString("weibo");
				        String facebookId = extra.getString("facebook");
				        String twitterId = extra.getString("twitter");
				        String flickrId = extra.getString("flickr");
				        String tumblrId = extra.getString("tumblr");
				        String tumblrBlognName = extra.getString("tumblrname");
				        String tencentId = extra.getString("tencent");
						String creater = extra.getString("imgCreater");
						picAdapter.startAppreciationThread(likePos, imgId, isLike, weiboId, twitterId, facebookId, flickrId, tumblrId, tumblrBlognName, tencentId, creater);
					}
				}
			}
		}
		
		/**
		 * The spinner and the refresh button share one place: showing one hides the other.
		 */
		private void showProgress() {
			progressBar.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.GONE);
		}
		
		final void hideProgress() {
			refreshButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
		
		/**
		 * With skipNextLoad set, a load starts only when items is still null, so later resumes
		 * keep the current feed; otherwise this call is swallowed and the flag is set again for
		 * the next call.
		 */
		private void loadInitialData() {
			if (skipNextLoad) {
				if (items == null) {
					showProgress();
					// items is set before the thread starts, so a second call that arrives while
					// it runs does not start another.
					items = new ArrayList();
					new SubscribeRefreshThread(this).start();
				}
			}
			else {
				skipNextLoad = true;
			}

		}
		
		//显示登录提示
		final void showLoginPrompt() {
			// Shows the login prompt with two colors from HTML font tags, the second part in bold,
			// and makes the text clickable.
			loginPromptLayout.setVisibility(View.VISIBLE);
			Spanned text = Html.fromHtml("<font color='#595959'>" + getString(R.string.recommend_prompt_header_pre) 
					+ "</font><font color='#054574'><b>" + getString(R.string.recommend_prompt_header_suf) + "</b></font>");
			loginPromptText.setText(text);
			loginPromptText.setOnClickListener(new SubscribeRecommendClickListener(this));
		}
		
		// 从服务器获取图片信息和评论
		final void loadFeed() {
			// Fills the feed in two phases: the cache first (when neither refreshing nor on the
			// first load), then the network only if the cache read returned null. This local list
			// shadows the field, so this.items is the feed and items is the cached list.
			List items = null;
			if (!this.isRefreshing && !isFirstLoad) {
	            items = SubcribeCacheUtil.doRead(this.getApplicationContext(),0,true);
	            if(items!=null){
	            	int size=this.items.size();
	            	if(this.items==null||size==0){
	            		// With an empty feed, the cached rows are adopted and their per-session
	            		// flags are reset: page 1, the current login state, not single, not being
	            		// appreciated.
	            		this.items=items;
	            		size=this.items.size();
	            		for(int i=0;i<size;i++){
	            			WeakHashMap map=(WeakHashMap) this.items.get(i);
		            		map.put("page", 1);
		            		map.put("nologin", UserID.equals(""));
		            		map.put("single",false);
	    		    		map.put("appreciating", 0);
	            		}
	            		
	            	}else{
	               	   for(int i=0;i<items.size();i++){
	            		   WeakHashMap map=(WeakHashMap) this.items.get(i);
	            		   WeakHashMap cached=(WeakHashMap) items.get(i);
	            	   }
	            	}	            	
	            	// photoIds and imageIds are rebuilt from the adopted rows and lastId is set to
	            	// the last row's id, so a later page request continues after the cached rows.
	            	if(this.items!=null&&this.items.size()!=0){
	            		photoIds = new ArrayList();
	            		imageIds = new ArrayList();
			    		 for(int i = 0; i < size; i++) {
			    			 // Row ids are stored as strings, so they are parsed back to int here;
			    			 // a non-numeric id throws NumberFormatException.
			    			 photoIds.add(Integer.parseInt((String) ((WeakHashMap) this.items.get(i)).get("id")));
			    			 imageIds.add((String) ((WeakHashMap) this.items.get(i)).get("img1"));
			    		 }
			    		 lastId = (String) ((WeakHashMap) this.items.get(size - 1)).get("id");
	            	}
	            	
	            	handler.sendEmptyMessageDelayed(0, 0);
	            }
			}
			
			// The network phase runs only when the cache gave nothing; outside a refresh or first
			// load the feed is emptied first so the fetched page is not appended to stale rows.
			if (items == null) {
				if (!this.isRefreshing && !isFirstLoad) {
					this.items = new ArrayList();
				}
				
				// The request sends lastId, the number 10 and the current page; getInfo returns a
				// String on failure and a List of PhotoDetails on success.
				AttentionPage attention = new AttentionPage(getApplicationContext(), lastId, 10, page);
	    		long beginTime = System.currentTimeMillis();
	    		Object obj = attention.getInfo();
	    		// A String result posts handler message 3 and returns at once, skipping the
	    		// isRefreshing reset at the end of this method.
	    		if (obj instanceof String){
	    			handler.sendEmptyMessageDelayed(3, 0);//失败
	    			return;
	    		}
	    		// A result that is neither a String nor a List posts no message at all.
	    		if(obj instanceof List){
	    			photoDetails =(List) obj;
	    		//该帐号需要重新登录
	    		if(attention.respCode==GoPhotoUtil.SESSION_EXPIRED){ 
	    			// On an expired session, logs in again silently with the stored name,
	    			// decrypted password, account type (defaulting to GOP) and account id, then
	    			// repeats the same request once; a second failure posts message 3 and returns.
	    			LoginPost login=new LoginPost(getApplicationContext(),prefs.getString("name", ""),StringUtil.decrypt(prefs.getString("psw", "")),ThirdPartyType.valueOf(prefs.getString("acty",ThirdPartyType.GOP.name())),prefs.getString("acid", "") );
	        		login.getInfo(false);//静默登录
	        		
		    		attention = new AttentionPage(getApplicationContext(), lastId, 10, page);
		    		obj = attention.getInfo();
		    		if (obj instanceof String){
		    			handler.sendEmptyMessageDelayed(3, 0);//失败
		    			return;
		    		}
		    		if(obj instanceof List){
		    			photoDetails =(List) obj;
		    		}
	    		}

	    		
	            if (photoDetails != null && photoDetails.size() != 0) {
	            
	            if (isRefreshing) {
	            	// A pull-to-refresh clears the "read" folder in the cache directory before the
	            	// fresh rows replace the old ones.
	            	GoPhotoUtil.clearCache(GoPhotoUtil.getCacheDir(getApplicationContext()) + "/read" , 0);
	            }
	            
	            List imgUidList = new ArrayList();
	            //如果在10条之内比较，少于10，就按实际的比较
	    		int size = photoDetails.size() > 10 ? 10 : photoDetails.size();
	    		//提取前10幅图的uid列表
	    		for (int i = 0; i < size; i++) {
	    			// Up to ten image uids from the head of the response, e.g. 7 for a 7-item
	    			// response, are compared with the known photoIds.
	    			imgUidList.add(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImgUid());
	    		}
	    		//有cache故先判断进行局部更新
	    		boolean isAdded = GoPhotoUtil.completeImgUids(photoIds, imgUidList);
	    		// Partial update only when known ids exist, completeImgUids reports a match, this
	    		// is not the first load and "isRefresh" is false; notifyText then patches rows in
	    		// place instead of rebuilding the list.
	    		if (photoIds != null && isAdded && !isFirstLoad && !prefs.getBoolean("isRefresh", true)) {//不是新数据，局部更新
	    			notifyText(photoDetails);
	    			isLoadMore = true;
	    			handler.sendEmptyMessageDelayed(0, 0);
	    		}
	    		else {//是新数据
	    			// The full-rebuild path sets "isRefresh" to false, so only the first load
	    			// after the flag is set to true forces a rebuild.
	    			SharedPreferences.Editor editor = prefs.edit();//仅刷新后第一次会用到刷新
	        		editor.putBoolean("isRefresh", false);
	        		editor.commit(); 
	        		
	        		// On refresh the feed restarts from the new rows and photoIds is reset to this
	        		// response's leading uids.
	        		if (isRefreshing) {
	        			this.items = new ArrayList();
	        			photoIds = new ArrayList();
	    				photoIds.addAll(imgUidList);
	    			}
	        		
	    			int totalpage = attention.getTotalpage(); 
	    			// Asking for a page beyond the server's total moves page back to the total and
	    			// marks the end; e.g. page 4 with a total of 3 sets page to 3, shows the end
	    			// toast and adds no rows.
	    			if (totalpage < page) {//超过最大页数
	    				page = totalpage;
	    				reachedEnd = true;
	    				toast.setText(R.string.reach_end);
	    				toast.show();
	    			}
	    			else {
	    				String[] imgDes = null;
	    				String[] imgLocation = null;
	    				byte[] isPraised = null;
	    				 double[] longitudes = null;
	    				 double[] latitudes= null;
	    				 String[] sinawbn=null;
	    				 String[] twitteridn=null;
	    				 String[] facebookidn=null;
	    				 String[] flickridn=null;
	    				 String[] tumblridn=null;
	    				 String[] tumblrbn=null;
	    				 String[] tencentidn=null;
	    				ArrayList icons = new ArrayList();
	    				// imageIds restarts with this response only, even though rows are appended
	    				// to the existing feed.
	    				imageIds = new ArrayList();
	    				imgDes = new String[photoDetails.size()];
	    				imgLocation = new String[photoDetails.size()];
	    				isPraised = new byte[photoDetails.size()];
	    				longitudes = new double[photoDetails.size()];
	    		    	latitudes= new double[photoDetails.size()];
	    		    	sinawbn=new String[photoDetails.size()];
	    		    	twitteridn=new String[photoDetails.size()];
	    		    	facebookidn=new String[photoDetails.size()];
	    		    	flickridn=new String[photoDetails.size()];
	    		    	tumblridn=new String[photoDetails.size()];
	    		    	tumblrbn=new String[photoDetails.size()];
	    		    	tencentidn=new String[photoDetails.size()];
	    		    	
	    		    	for (int i = 0; i < photoDetails.size(); i++) {
	    		    		icons.add(((PhotoDetails)photoDetails.get(i)).getIcon());
	    		    		imageIds.add(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getB_imgid());
	    		    		isPraised[i] = ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getIsPraised();
	    		    		imgDes[i] = ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImg_des();
	    		    		imgLocation[i] = ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getPosition();
	    		    		sinawbn[i]=((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getSinaid();
	    		    		twitteridn[i]=((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getTwitterid();
	    		    		facebookidn[i]=((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getFacebookid();
	    		    		flickridn[i]=((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getFlickrid();
	    		    		tumblridn[i]=((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getTumblrid();
	    		    		tumblrbn[i]=((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getTumblrname();
	    		    		tencentidn[i]=((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getTencentid();
	    		    		
	    		    		if(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLongitude()==null||((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLongitude().length()==0){
	    		    			longitudes[i]=0;
	    		    		}else{
	    		    			longitudes[i]=Double.parseDouble(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLongitude())	;
	    		    		}
	    		    		if(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLatitude()==null||((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLatitude().length()==0){
	    		    			latitudes[i]=0;
	    		    		}else{
	    		    			latitudes[i]=Double.parseDouble(((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getLatitude());	    			
	    		    		}
	    		    		
	    		    	}
	    		    	//生成item列表
	            	    for (int i = 0; i < photoDetails.size(); i++) {
	            	    	// Each new row holds the same display keys notifyText updates, plus
	            	    	// icon, img1, the six share ids, page and appreciating 0, and is
	            	    	// appended to the feed.
	            	    	WeakHashMap item = new WeakHashMap();
	            	    	
	            	    	item.put("id", ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImgUid()+"");
		    				item.put("icon",((PhotoDetails)photoDetails.get(i)).getIcon());
			                item.put("local", imgLocation[i]);
			                item.put("longitude", longitudes[i]);
			                item.put("latitude", latitudes[i]);
	                    	item.put("name", ((PhotoDetails)photoDetails.get(i)).getNickname().replaceAll("&lt;", "<"));
	                        item.put("time",((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getImg_share_date());
	                        item.put("img1", ((PhotoDetails)photoDetails.get(i)).getPhotoInfo().getB_imgid());
	                        item.put("like_count", ((PhotoDetails)photoDetails.get(i)).getTotal_praise()+"");
	                        
	                        item.put("weibo", sinawbn[i]);
	                        item.put("twitter", twitteridn[i]);
	                        item.put("facebook", facebookidn[i]);
	                        item.put("flickr", flickridn[i]);
	                        item.put("tumblr", tumblridn[i]);
	                        item.put("tumblrname", tumblrbn[i]);
	                        item.put("tencent", tencentidn[i]);
	                        
	                        List userBins = ((PhotoDetails)photoDetails.get(i)).getUserBins();
	                        if (userBins.size() > 0) {
	                        	item.put("liker1", ((UserBin)userBins.get(0)).getNickname());
	                        	item.put("liker1_id", ((UserBin)userBins.get(0)).getUserID()+"");
	                    	}
	                        if (userBins.size() > 1) {
	                        	item.put("liker2", ((UserBin)userBins.get(1)).getNickname());
	                        	item.put("liker2_id", ((UserBin)userBins.get(1)).getUserID()+"");
	                        }
	                        item.put("liked", isPraised[i] == 1);
	                        item.put("des", imgDes[i]);
	                    	int commentCount = ((PhotoDetails)photoDetails.get(i)).getTotal_comment();
	                        item.put("comment_count", commentCount+"");
	                        List commentInfos = ((PhotoDetails)photoDetails.get(i)).getCommentInfos();
	                        if(commentCount > 0) {
	                        	CommentInfo commentInfo = (CommentInfo)commentInfos.get(0);
	                        	if(commentInfo.getReplyer_uid()==0){
	                        		item.put("comment_name1", commentInfo.getNickname());
	                        		item.put("comment_content1_userid", commentInfo.getUserID()+"");
	                        	}
	                        	else{
	                        		item.put("comment_name1", commentInfo.getReplyer_name());
	                        		item.put("comment_content1_userid", commentInfo.getReplyer_uid()+"");
	                        	}
			                    item.put("comment_content1", ((CommentInfo)commentInfos.get(0)).getContent());
			                }
			                if(commentCount > 1) {
			                	CommentInfo commentInfo = (CommentInfo)commentInfos.get(1);
			                	if(commentInfo.getReplyer_uid()==0){
			                		item.put("comment_name2", commentInfo.getNickname());
			                		item.put("comment_content2_userid", commentInfo.getUserID()+"");
			                	}
			                	else{
			                		item.put("comment_name2", commentInfo.getReplyer_name());
			                		item.put("comment_content2_userid", commentInfo.getReplyer_uid()+"");
			                	}
				                item.put("comment_content2", ((CommentInfo)commentInfos.get(1)).getContent());
			                }
			                if(commentCount > 2) {
			                	CommentInfo commentInfo = (CommentInfo)commentInfos.get(2);
			                	if(commentInfo.getReplyer_uid()==0){
			                		item.put("comment_name3", commentInfo.getNickname());
			                		item.put("comment_content3_userid", commentInfo.getUserID()+"");
			                	}
			                	else{
			                		item.put("comment_name3", commentInfo.getReplyer_name());
			                		item.put("comment_content3_userid", commentInfo.getReplyer_uid()+"");
			                	}
				                item.put("comment_content3", ((CommentInfo)commentInfos.get(2)).getContent());
			                }
	                        item.put("nologin", UserID.equals(""));  
	                        item.put("userid", ((PhotoDetails)photoDetails.get(i)).getUserID()+"");
	                        item.put("single", false);
	                        item.put("page", page);
	                        item.put("appreciating", 0);
	                        this.items.add(item);
	            	    }
	    			}
	    			// lastId always comes from the last feed row, so the next page request
	    			// continues after it.
	    			lastId = (String) ((WeakHashMap) this.items.get(this.items.size() - 1)).get("id");
	    			handler.sendEmptyMessageDelayed(0, 0);
	    		}
	    		 // Only page-1 results outside the first load are cached, and only the first ten
	    		 // rows, matching what saveCachedItems writes.
	    		 if (page == 1 && !isFirstLoad) {//写入缓存。
	    			    List saveitems=new ArrayList();
	    			    int count = this.items.size() > 10 ? 10 : this.items.size();
	    			    for(int i=0;i<count;i++){
	    			    	saveitems.add(this.items.get(i));
	    			    }
	    				SubcribeCacheUtil.doWrite(getApplicationContext(),saveitems,0,true);
	    				saveitems.clear();
	    		}
	            }
	            else {
	            	// An empty response still posts message 0.
	            	handler.sendEmptyMessageDelayed(0, 0);//失败
	            }
	    		}
	    	}
			// Reached on every path that does not return early on a String result.
			isRefreshing = false;
		}
		
		//下拉刷新
		final void refresh() {
			// Blocked while an upload is running: the pull animation is ended and a toast explains
			// why; otherwise SubscribeLoadThread is started with the spinner showing.
			if (isUpload) {
				listView.onRefreshComplete();
				toast.setText(R.string.canot_refresh_now);
				toast.show();
			}
			else {
				showProgress();
				new SubscribeLoadThread(this).start();
			}
		}
		
		//加载下一页
		final void loadNextPage() {
			// Same upload guard as refresh; otherwise the page number is raised before
			// SubscribeNetworkCheckThread starts, and loadFeed lowers it again if it passes the
			// last page.
			if (isUpload) {
				listView.onRefreshComplete();
				toast.setText(R.string.canot_refresh_now);
				toast.show();
			}
			else {
				isLoadMore = true;
				page++;
				showProgress();
				new SubscribeNetworkCheckThread(this).start();
			}
		}
		
		/**
		 * Confirm goes to ClearCacheDialogListener and cancel to SubscribeDialogClickListener.
		 */
		private void showExitDialog() {
			new AlertDialog.Builder(this).
			setTitle(R.string.exit_dialog_content).setPositiveButton(R.string.comfirm, new ClearCacheDialogListener(this)).
			setNegativeButton(R.string.cancel, new SubscribeDialogClickListener(this)).
			setIcon(android.R.drawable.ic_menu_help).
			show();
		}
		
		/**
		 * Counts the enabled share flags for the stored user id, 0 to 6, and appends the count to
		 * shareCounts, so it must run once per queued upload to keep that list aligned with the
		 * others.
		 */
		private void countShareTargets() {
			SharedPreferences sharePrefs = this.getApplicationContext().getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
	        String id = sharePrefs.getString("userID", "");
	        int shareCount = sharePrefs.getBoolean(id + "share_sina", false) ? 1 : 0;
	        if (sharePrefs.getBoolean(id + "share_facebook", false)) {
	        	shareCount++;
	        }
	        if (sharePrefs.getBoolean(id + "share_twitter", false)) {
	        	shareCount++;
	        }
	        if (sharePrefs.getBoolean(id + "share_flickr", false)) {
	        	shareCount++;
	        }
	        if (sharePrefs.getBoolean(id + "share_tumblr", false)) {
	        	shareCount++;
	        }
	        if (sharePrefs.getBoolean(id + "share_tencent", false)) {
	        	shareCount++;
	        }
	        shareCounts.add(shareCount);
		}
		
		/**
		 * Sends the head of the queue (index 0) to UploadService as upload_type 4 after rebuilding
		 * that upload's share targets and marking its row as uploading; an empty queue throws on
		 * the get(0) calls.
		 */
		final void startUpload() {
			loadShareTargets();
			uploadReceiver(UPLOAD_ING, null, 0, false);
			Intent serviceIntent = new Intent(this, UploadService.class);
		    Bundle bundle = new Bundle();
		    bundle.putInt("upload_type", 4);
	    	bundle.putString("share_words", (String)shareWords.get(0));
	    	bundle.putString("share_file", (String)shareFiles.get(0));
	    	bundle.putString("shortAddress", (String)shortAddresses.get(0));
	    	bundle.putDouble("longitude", (Double)longitudes.get(0));
	    	bundle.putDouble("latitude", (Double)latitudes.get(0));
	        serviceIntent.putExtras(bundle);
	        startService(serviceIntent);
		}
		
		/**
		 * Acts only while needsReload is false and sets it back to true, so repeated calls do
		 * nothing until it is cleared again; it restarts paging from page 1 with no lastId and
		 * clears the end mark.
		 */
		private void resetAndReload() {
			if(!needsReload) {
				showProgress();
				needsReload = true;
				page = 1;
				reachedEnd = false;
				lastId = null;
				new NetworkCheckThread(this).start();
			}
		}
		
		/**
		 * Appends one entry to each parallel queue list, then decodes a thumbnail for its row;
		 * when shareCounts has just reached size 1 the queue was empty, so the upload starts at
		 * once, otherwise the row waits as UPLOAD_WAITING.
		 */
		public void addUploadContent(String sharePath, String text, String shortAddress, double longitude, double latitude) {
			shareFiles.add(sharePath);
			shareWords.add(text);
			shortAddresses.add(shortAddress);
			longitudes.add(longitude);
			latitudes.add(latitude);
			countShareTargets();
			uploadListView.setVisibility(View.VISIBLE);
			WeakHashMap map = new WeakHashMap();
			uploadItems.add(map);
			map.put("upload_thumbnail", decodeThumbnail(sharePath));
			if(shareCounts.size() == 1) {
				uploadAdapter.notifyDataSetChanged();
				startUpload();
			}
			else {
				map.put("upload_status", UPLOAD_WAITING);
				uploadAdapter.notifyDataSetChanged();
			}
		}
		
		/**
		 * Sends the share result ids for the finished upload as upload_type 21 with imgUid and the
		 * stored blog name, and sends nothing when all six ids are null or empty.
		 */
		private void sendUploadIds() {
			if((weiboId == null || weiboId.length() == 0) && (twitterId == null || twitterId.length() == 0) && 
					(facebookId == null || facebookId.length() == 0) && (flickrId == null || flickrId.length() == 0) &&
					(tumblrId == null || tumblrId.length() == 0) && (tencentId == null || tencentId.length() == 0)) {
				return;
			}
			Intent serviceIntent = new Intent(this, UploadService.class);
		    Bundle bundle = new Bundle();
		    bundle.putInt("upload_type", 21);
		    bundle.putString("upload_img_id", imgUid);
		    bundle.putString("upload_weibo_id", weiboId);
		    bundle.putString("upload_twitter_id", twitterId);
		    bundle.putString("upload_facebook_id", facebookId);
		    bundle.putString("upload_flickr_id", flickrId);
		    bundle.putString("upload_tumblr_id", tumblrId);
		    String blogname=TumblrSessionStore.getTumblrBlogname(UserID, SubscribeActivity.this);
		    bundle.putString("upload_tumblr_blogname", blogname);
		    bundle.putString("upload_tencent_id", tencentId);
	        serviceIntent.putExtras(bundle);
	        startService(serviceIntent);

		}
		
		/**
		 * Undoes the last notifyComment by putting the saved copy back at the saved position.
		 */
		public void notifyBack() {
			picAdapter.getMaps().set(currentPosition, backupItem);
			picAdapter.notifyDataSetChanged();
		}

		/**
		 * Adds the new comment to the row at once: it saves a copy for notifyBack, raises
		 * comment_count by one and shifts the shown comments down a slot, with the new one on top
		 * and the old third slot dropped.
		 */
		public void notifyComment(String content, int position, String imgCreatorId) {
			WeakHashMap map = (WeakHashMap) picAdapter.getItem(position);
			
			// A shallow copy made before any change, so notifyBack can restore the row as it was.
			backupItem = new WeakHashMap(map);
			currentPosition = position;		
		    
			int commentCount = 1;
			// comment_count is a numeric string; a missing or non-numeric value throws here,
			// outside the try below.
			commentCount = Integer.valueOf((String)map.get("comment_count")).intValue(); 
			commentCount = commentCount + 1;
			map.put("comment_count", "" + commentCount);
            String comment_content1_userid = "";
    	    String comment_name1 = "";
    	    String comment_content1 = "";
    	    String comment_content2_userid= "";
            String comment_name2= "";
            String comment_content2 = "";
            try {
        	    comment_content1_userid = (String)map.get("comment_content1_userid");
		        comment_name1 = (String)map.get("comment_name1");
        	    comment_content1 = (String)map.get("comment_content1");
        	    comment_content2_userid = (String)map.get("comment_content2_userid");
		        comment_name2 = (String)map.get("comment_name2");
        	    comment_content2 = (String)map.get("comment_content2");
            } catch (Exception e) {
			}
			// After the increment the count is at least 1 when the old value was 0 or more, so
			// slot 1 is written; e.g. an old count of 2 becomes 3, the new comment fills slot 1,
			// the old slot 1 moves to slot 2 and the old slot 2 to slot 3.
			if(commentCount > 0) {
			    // The first slot takes imgCreatorId as its user id and the stored nickname as its
			    // name.
			    map.put("comment_content1_userid", imgCreatorId);
		        map.put("comment_name1", prefs.getString("nickname", ""));
        	    map.put("comment_content1", content);
			}
			if(commentCount > 1) {
			    map.put("comment_content2_userid", comment_content1_userid);
		        map.put("comment_name2", comment_name1);
        	    map.put("comment_content2", comment_content1);
			}
			if(commentCount > 2) {
			    map.put("comment_content3_userid", comment_content2_userid);
		        map.put("comment_name3", comment_name2);
        	    map.put("comment_content3", comment_content2);
			}
			picAdapter.notifyDataSetChanged();
			
			saveCachedItems();
			
		}
            /**
             * Writes the first ten adapter rows, or fewer, to the same cache slot loadFeed reads,
             * so local edits survive the next cached load.
             */
            void saveCachedItems(){
	            List saveitems=new ArrayList();
			    int count = picAdapter.getCount()>10?10:picAdapter.getCount();
			    for(int i=0;i<count;i++){
			    	saveitems.add(picAdapter.getItem(i));
			    }
				SubcribeCacheUtil.doWrite(getApplicationContext(),saveitems,0,true);
				saveitems.clear();
		   }

            /**
             * Changes like_count and the two shown likers at once, then saves the cache; counts
             * are numeric strings, so a missing value throws.
             */
            @Override
		public void notifyLike(int position, boolean isLike) {
			WeakHashMap map = (WeakHashMap) picAdapter.getItem(position);
			int likeCount = Integer.valueOf((String)map.get("like_count"));
			if (isLike) {
				likeCount = likeCount + 1;
				map.put("like_count", "" + likeCount);
				// Liking puts the current user first: at 1 like they are liker1; at 2 the previous
				// liker1 moves to liker2; above 2 the names stay as they are.
				if (likeCount == 1) {
					map.put("liker1", prefs.getString("nickname", ""));
					map.put("liker1_id", UserID);
				}
				else if (likeCount == 2) {
					String liker1 = (String)map.get("liker1");
					String likerId1 = (String)map.get("liker1_id");
					map.put("liker2", liker1);
					map.put("liker2_id", likerId1);
					map.put("liker1", prefs.getString("nickname", ""));
					map.put("liker1_id", UserID);
				}
			}
			else {
				likeCount = likeCount - 1;
				map.put("like_count", "" + likeCount);
				// Unliking down to 1 promotes liker2 only when the current user was liker1.
				if (likeCount == 1) {
					String likerId1 = (String)map.get("liker1_id");
					if (likerId1.equals(UserID)) {
						String liker2 = (String)map.get("liker2");
						String likerId2 = (String)map.get("liker2_id");
						map.put("liker1", liker2);
						map.put("liker1_id", likerId2);
					}
				}
				else if (likeCount == 2) {
					// Down to 2, liker2 gets a fixed marker string instead of a name.
					map.put("liker2", "gophotoliker3to2");
				}
			}
			try {
				picAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			saveCachedItems();
		}

		/**
		 * Picks the toast text from the comment type (2 to 7) and the result (1 ok, -1 error); any
		 * other type or result leaves the toast's previous text, which is still shown.
		 */
		public void showUploadCommentResult(String content, int isOk, int commentType) {
			switch (commentType) {
			case 2://评论消息
				if (isOk == 1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_suc));
				}
				else if (isOk == -1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_err));
				}
				break;
				
			case 3:
				if (isOk == 1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_tencent_msg));
				}
				else if (isOk == -1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_err_tencent_msg));
				}
				break;	
			case 4:
				if (isOk == 1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_weibo_msg));
				}
				else if (isOk == -1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_error_weibo_msg));
				}
				break;
				
			case 5:
				if (isOk == 1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_flickr_msg));
				}
				else if (isOk == -1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_error_flickr_msg));
				}
				break;
				
			case 6:
				if (isOk == 1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_tumblr_msg));
				}
				else if (isOk == -1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_error_tumblr_msg));
				}
				break;
				
			case 7:
				if (isOk == 1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_renren_msg));
				}
				else if (isOk == -1) {
					toast.setText("\"" + content + "\" " + getString(R.string.comment_error_renren_msg));
				}
				break;
			}

			toast.show();
		}
		
		/**
		 * Clears the "appreciating" flag on every row with the given id; the loop has no break, so
		 * duplicate rows are all cleared, and a row without an id throws.
		 */
		public void showAppreciationResult(String img_id) {
			PicItemAdapter adapter = (PicItemAdapter)picAdapter;
			for (int i = 0; i < items.size(); i++) {
				WeakHashMap map = (WeakHashMap) items.get(i);
				String id = (String)map.get("id");
				if (id.equals(img_id)) {
					map.put("appreciating", 0);
					adapter.notifyDataSetChanged();
				}
			}
		}
		
		//图片定位
		public void startLocation(int position) {
			// Positions outside the feed are ignored.
			if(position >= 0 && position < this.items.size()) {
				WeakHashMap map = (WeakHashMap)this.items.get(position);
				if(map != null) {
					// Coordinates are stored as Doubles, so their string form parses back to the
					// same number; an empty string falls back to 0.0.
					String sLongitude = String.valueOf(map.get("longitude"));
					String sLatitude = String.valueOf(map.get("latitude"));
					double longitude = 0.0;//local position
					if(sLongitude.length() != 0) {
						longitude = Double.parseDouble(sLongitude);
					}
					double latitude = 0.0;
					if(sLatitude.length() != 0) {
						latitude = Double.parseDouble(sLatitude);
					}
					String sLocation = (String)map.get("local");
					Intent intent = new Intent(this ,LocationActivity.class);
					Bundle bundle = new Bundle();
					bundle.putDouble("longitude", longitude);
					bundle.putDouble("latitude", latitude);
					bundle.putString("location", sLocation);
					intent.putExtras(bundle);
					startActivity(intent);	
														
				}
			}
		}

		@Override
		public void updateByOne(int position) {
			
		}
		
		/**
		 * Lets other classes ask the shared adapter to redraw.
		 */
		public void notifyit() {
			picAdapter.notifyDataSetChanged();
		}

		/**
		 * Advances the upload queue from service reports, and only while it has entries: 1 marks
		 * the head uploading, 3 and -1 mark it failed (-1 also shows a toast), 2 means the photo
		 * is up, 7 is one share result.
		 */
		public void uploadReceiver(int status, String url, int shareType, boolean isOk) {
			if(uploadItems.size() > 0) {
				switch (status) {
				case UPLOAD_ING:
					isUpload = true;
					((WeakHashMap)uploadItems.get(0)).put("upload_status", UPLOAD_ING);
					uploadAdapter.notifyDataSetChanged();
					break;
				case 3:
					((WeakHashMap)uploadItems.get(0)).put("upload_status", UPLOAD_FAILED);
					uploadAdapter.notifyDataSetChanged();
					break;
				case -1:
					toast.setText(R.string.upload_error);
					toast.show();
					((WeakHashMap)uploadItems.get(0)).put("upload_status", UPLOAD_FAILED);
					uploadAdapter.notifyDataSetChanged();
					break;
					
				case 2:
					
					// The returned URL is kept for sendShareRequest, and the local file is copied
					// into the cache directory under the URL's last segment, e.g. ".../abc.jpg"
					// gives the child "/abc.jpg", which resolves inside that directory.
					shareUrl = url;
					try {
						//复制图片到缓存目录
						String path = url.substring(url.lastIndexOf("/"));
						File f = new File((String)shareFiles.get(0));
						FileInputStream in = new FileInputStream(f);
						int len = in.available();
						byte[] data = new byte[len];
						in.read(data, 0, len);
						File o = new File(GoPhotoUtil.getCacheDir(getApplicationContext()), path);
						FileOutputStream out = new FileOutputStream(o);
						out.write(data, 0, len);
						in.close();
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// The feed reloads from page 1 so the new photo can appear.
					resetAndReload();
					break;
				case 7:
					// Each share result lowers the head's count and drops the head share type; the
					// head finishes once the count goes below zero, i.e. after count + 1 reports,
					// e.g. 2 targets take three reports (2 to 1, 1 to 0, 0 to -1).
					setShareStatus(url, shareType, isOk);
					int shareCount = (Integer)shareCounts.get(0);
					shareTypes.remove(0);
					shareCount = shareCount - 1;
					if(shareCount < 0) {
						// The collected result ids are sent before being reset, and the finished
						// entry is removed from every queue list before the next one starts.
						sendUploadIds();
						weiboId = null;
					    twitterId = null;
					    facebookId = null;
					    tencentId = null;
					    flickrId = null;
					    tumblrId = null;
					    imgUid = "";
						MainActivity.cur_upload_amount--;
						removeUploadItem(0);
						uploadAdapter.notifyDataSetChanged();
						if(shareCounts.size() > 0) {
							startUpload();
						}
						else {
							isUpload = false;
							uploadListView.setVisibility(View.GONE);
						}
					}
					else {
						// The lowered count is stored back and a share request is sent for the new
						// head type.
						shareCounts.set(0, shareCount);
						sendShareRequest();
					}
					break;
				default:
					break;
				}
			}
		}

		/**
		 * Removes one index from every parallel queue list and recycles that row's thumbnail so
		 * its bitmap memory is freed.
		 */
		void removeUploadItem(int itemPosition) {
			WeakHashMap map = (WeakHashMap)uploadItems.remove(itemPosition);
			Bitmap bitmap = (Bitmap)map.get("upload_thumbnail");
			if(bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			String shareFile = (String)shareFiles.remove(itemPosition);
			shareWords.remove(itemPosition);
			longitudes.remove(itemPosition);
			latitudes.remove(itemPosition);
			shortAddresses.remove(itemPosition);
			shareCounts.remove(itemPosition);
		}
		
		/**
		 * Decodes twice: first the bounds only, then the image sampled by the shorter side divided
		 * by 40, e.g. a 3000 by 2000 image asks for a sample size of 50; a file that cannot be
		 * read reports negative sizes, which fall back to 1.
		 */
		private Bitmap decodeThumbnail(String path) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			opts.inSampleSize = 1;
			BitmapFactory.decodeFile(path, opts);
			int size = opts.outWidth > opts.outHeight ? opts.outHeight : opts.outWidth;
			int inSampleSize = size / 40;
			if (inSampleSize <= 0) {
				inSampleSize = 1;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = inSampleSize;
			return BitmapFactory.decodeFile(path, opts);
		}
		
		/**
		 * On failure, shows the message for that share type, with empty text for an unknown type;
		 * on success, stores the returned id in that type's field. The center gravity set here
		 * stays on the shared toast for later messages.
		 */
		private void setShareStatus(String shareId, int shareType, boolean isOk) {
			if (!isOk) {
				String shareTarget = "";
				switch (shareType) {
				case defaultShareType:
					shareTarget = getString(R.string.share_sina_msg);
					break;
				case 7:
					shareTarget = getString(R.string.share_tencent_msg);
					break;
				case 2:
					shareTarget = getString(R.string.share_facebook);
					break;
				case 1:
					shareTarget = getString(R.string.share_twitter);
					break;
				case 5:
					shareTarget = getString(R.string.share_flickr_msg);
					break;
				case 6:
					shareTarget = getString(R.string.share_tumblr_msg);
					break;
				}
				toast.setText(shareTarget);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			else {
				switch (shareType) {
				case defaultShareType:
					weiboId = shareId;
					break;
				case 7:
					tencentId = shareId;
					break;
				case 2:
					facebookId = shareId;
					break;
				case 1:
					twitterId = shareId;
					break;
				case 5:
					flickrId = shareId;
					break;
				case 6:
					tumblrId = shareId;
					break;
				}
			}
		}

		/**
		 * Status 1 copies the share ids and the stored blog name into the first row whose id
		 * matches, then redraws and saves the cache; -1 and 2 show upload or share error toasts.
		 */
		public void setShareMsgId(String weiboId, String facebookId, String twitterId, String flickrId, String tumblrId, String tencentId, String imgId, int shareMsgStatus) {
			switch (shareMsgStatus) {
			case 1:
				for (int i = 0; i < items.size(); i++) {
					WeakHashMap map = (WeakHashMap)items.get(i);
					String id = (String)map.get("id");
					if (id.equals(imgId)) {
						map.put("weibo", weiboId);
			        	map.put("facebook", facebookId);
			        	map.put("twitter", twitterId);
			        	map.put("flickr", flickrId);
			        	map.put("tumblr", tumblrId);
			        	String blogname=TumblrSessionStore.getTumblrBlogname(UserID, this);
			        	map.put("tumblrname", blogname);
			        	map.put("tencent", tencentId);

						picAdapter.notifyDataSetChanged();
						saveCachedItems();						
						break;
					}
				}
				break;
			case -1:
				toast.setText(R.string.upload_error);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			case 2://分享失败	
				toast.setText(R.string.share_error);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
		}

		/**
		 * Set from outside, and sent with every share request and with the final id upload for the
		 * head.
		 */
		public void setImgUid(String imgUid) {
			this.imgUid = imgUid;
		}

		/**
		 * Removes the given queue entry; only cancelling the head (position 0) starts the next
		 * upload or hides the list when the queue is empty, so cancelling a waiting entry leaves
		 * the current upload running.
		 */
		public void cancelUpload(int position) {
			MainActivity.cur_upload_amount--;
			removeUploadItem(position);
			uploadAdapter.notifyDataSetChanged();
			if(position == 0) {
				if(shareCounts.size() > 0) {
					startUpload();
				}
				else {
					isUpload = false;
					uploadListView.setVisibility(View.GONE);
				}
			}
		}
		
		/**
		 * Restarts the head entry, rebuilding its share targets from the current flags.
		 */
		public void reUpload() {
			startUpload();
		}

		/**
		 * Sends one share for the head upload as upload_type 7, using the head share type, the URL
		 * from status 2 and imgUid.
		 */
		final void sendShareRequest() {
			Intent serviceIntent = new Intent(this, UploadService.class);
		    Bundle bundle = new Bundle();
		    bundle.putInt("upload_type", 7);
	    	bundle.putInt("share_type", (Integer)shareTypes.get(0));
	    	bundle.putString("share_words", (String)shareWords.get(0));
	    	bundle.putString("share_file", (String)shareFiles.get(0));
	    	bundle.putString("shareurl", shareUrl);
	    	bundle.putDouble("longitude", (Double)longitudes.get(0));
	    	bundle.putDouble("latitude", (Double)latitudes.get(0));
	    	bundle.putString("imguid", imgUid);
	        serviceIntent.putExtras(bundle);
	        startService(serviceIntent);
		}

		/**
		 * The edit is not made here; it is handed to the handler as message 7 with the position in
		 * arg1 and the text in obj.
		 */
		public void updateDes(int position, String des) {
			Message message=new Message();
			message.what=7;
			message.arg1=position;
			message.obj=des;
			handler.sendMessage(message);
		}
		
		/**
		 * Rebuilds the share types from the user's flags in a fixed order: codes 4, 2, 1, 5, 6, 7
		 * for the keys share_sina, share_facebook, share_twitter, share_flickr, share_tumblr and
		 * share_tencent; shares are then sent in that order from index 0.
		 */
		final void loadShareTargets(){
			shareTypes.clear();
			SharedPreferences sharePrefs = this.getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
	        if (sharePrefs.getBoolean(UserID + "share_sina", false)) {
	        	shareTypes.add(defaultShareType);
	        }
	        if (sharePrefs.getBoolean(UserID + "share_facebook", false)) {
	        	shareTypes.add(2);
	        }
	        if (sharePrefs.getBoolean(UserID + "share_twitter", false)) {
	        	shareTypes.add(1);
	        }
	        if (sharePrefs.getBoolean(UserID + "share_flickr", false)) {
	        	shareTypes.add(5);
	        }
	        if (sharePrefs.getBoolean(UserID + "share_tumblr", false)) {
	        	shareTypes.add(6);
	        }
	        if (sharePrefs.getBoolean(UserID + "share_tencent", false)) {
	        	shareTypes.add(7);
	        }
		}

		@Override
		public void updateOne(int position) {
		}

		/**
		 * Passes the removal to the handler as message 6 with the position in arg1.
		 */
		@Override
		public void removeOneItem(int position) {
			Message message=new Message();
			message.what=6;
			message.arg1=position;
			handler.sendMessage(message);	
		}		

		@Override
		public void getUpOrDown(int downNum, int upNum) {
			
		}


	}
