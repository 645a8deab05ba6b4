/*
 * Shows the comments on one photo and loads more pages on demand. It also lets the user post,
 * reply to or delete comments and forward a posted comment to linked social networks. onCreate
 * reads the photo and user ids from the intent, builds the comment, forwarding and emoticon
 * adapters, registers the upload receiver and asks DownloadService for page 1. The download
 * receiver is registered only between onResume and onPause. The public methods initCommentList,
 * setNetWorkMsg, setImageNotExist, showDeleteResult, showUploadCommentResult, showTransferResult
 * and transferCommentOver take in results and update the list, footer and toast. serviceRunning,
 * page and loadingMore are shared across these calls so that only one download runs at a time and
 * a failed page is rolled back.
 */
package com.go.GOPhoto;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.photo.Util.ListenerBox;
import com.go.photo.Util.UpdateListener;
import com.go.tumblr.TumblrSessionStore;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;
import com.go.util.UploadReceiver;
import com.go.util.UploadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentActivity extends ListActivity {

	// incremented for every opened comment screen; matched against finished transfers
	public static int commentId = 0;
	
	ListView transferList;
	CommentActivity$TransferAdapter transferAdapter;
	CommentActivity$CommentListAdapter commentAdapter;
	private List comments = new ArrayList();
	
	private LinearLayout inputLayout;
	private LinearLayout footerLayout;
	private LinearLayout moreLayout;
	
	private ImageView emoButton;
	private Button sendButton;
	private ImageView backButton;
	private ProgressBar progressBar;
	
	TextView headerText;
	TextView hintText;
	
	LinearLayout loadingLayout;
	TextView statusText;
	GridView emoGrid;
	EditText commentInput;
	ProgressBar footerProgress;
	TextView footerText;
	
	private DownloadReceiver downloadReceiver;
	private UploadReceiver uploadReceiver;
	
	String imageId;
	String currentUserId;
	Toast toast;
	int photoId = 0;
	boolean uploading = false;
	String pendingText = "";
	
	/**
	 * Position of the comment currently being replied to, or -1 for none; the list adapter shows
	 * cancel on that row.
	 */
	int selectedPosition = -1;
	/**
	 * deletePosition and deleteCommentId must be set before removeComment runs, and removeComment
	 * resets both to -1.
	 */
	int deletePosition = -1;
	int deleteCommentId = -1;
	UpdateListener picListener;
	
	final int firstPage = 0;
	final int nextPage = 1;
	int iconSize = 40;
	/**
	 * Guards against a second comment download while one is running. It is cleared when
	 * initCommentList or setNetWorkMsg runs.
	 */
	boolean serviceRunning = false;
	/**
	 * Page numbers start at 1. showLoadMore raises the page before each extra download, and
	 * setNetWorkMsg lowers it again when that download fails.
	 */
	private int page = 1;
	private int listSelection = -1;
	/**
	 * Compared with page in initCommentList, so it acts as a number of pages; it is -1 until the
	 * first result arrives.
	 */
	int commentTotal = -1;
	/**
	 * True while an extra page is being fetched, which makes initCommentList append to the list
	 * instead of replacing it.
	 */
	private boolean loadingMore = false;
	private boolean allLoaded = false;
	private LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(35, 35);
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Lets the first onResume request a download once; later resumes do not reload.
	 */
	private boolean startOnResume;
	/**
	 * Set only by showLoadMore, so the "all comments downloaded" toast appears only after the user
	 * asked for more, never after the first load.
	 */
	private boolean showEndToast = false;

	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Each new screen raises the shared counter before any transfer can start, so
		// sendTransfers tags its request with this screen's number.
		commentId++;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_activity);
		progressBar = (ProgressBar)findViewById(R.id.commenttitleprogress);
		progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progressspinner));
		
		Bundle extras = getIntent().getExtras();
		// extras must not be null. "UID" is the photo id sent to the download service, and
		// "curUserId" is the viewer compared with each comment's author.
		imageId = extras.getString("UID");
		photoId = extras.getInt("ID");
		// A "KEY" of 0 makes the input area focusable, including in touch mode.
		int enter = extras.getInt("KEY");
		currentUserId = extras.getString("curUserId");
		picListener = ListenerBox.picListener;
		
		// The adapter receives this same comments list object, so later additions show after
		// notifyDataSetChanged.
		commentAdapter = new CommentActivity$CommentListAdapter(this, this);
		commentAdapter.setData(comments);
		
		backButton = (ImageView) findViewById(R.id.commenttitleadd);
		
		transferList = (ListView)findViewById(R.id.transfers);
		transferAdapter = new CommentActivity$TransferAdapter(this, this);
		List item = new ArrayList();
		// Rows are added in the fixed order sina, facebook, twitter, flickr, tumblr, tencent, and
		// validateTransfer numbers its cases by this order.
		addTransferTargets(extras, item);
		transferAdapter.setData(item);
		transferList.setAdapter(transferAdapter);
		transferList.setOnItemClickListener(new CommentTransferItemClickListener(this));
		
		backButton.setOnClickListener(new CommentPanelToggleClickListener(this));
		
		// One toast object is kept and retargeted with setText for every message; onPause cancels
		// it.
		toast = Toast.makeText(CommentActivity.this, "", Toast.LENGTH_SHORT);
		
		hintText = (TextView) findViewById(R.id.commenttitlehint);
		
		String originalContent = "<font color='#FFFFFF'>" + getString(R.string.post) + "</font>"
									 + " " + "<font color='#FFFFFF'>" + getString(R.string.commenttitlehint) + "</font>";
        Spanned sp = Html.fromHtml(originalContent);
        hintText.setText(sp);
		
		commentInput = (EditText) findViewById(R.id.commenttitleinput);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		
		inputLayout = (LinearLayout) findViewById(R.id.commenttitleinputlayout);
		if(enter == 0) {
			inputLayout.setFocusable(true);
			inputLayout.setFocusableInTouchMode(true);
		}
		
		loadingLayout = (LinearLayout)findViewById(R.id.commentloading);
		statusText = (TextView)findViewById(R.id.loadingtext);
		showLoadingState();
		
		sendButton = (Button) findViewById(R.id.commenttitlesend);		
		sendButton.setOnClickListener(new CommentSendClickListener(this));
		
		emoGrid = (GridView) this.findViewById(R.id.commentemogrid);
		emoGrid.setAdapter(new CommentActivity$ImageAdapter(this, this));
		emoGrid.setOnItemClickListener(new CommentEmojiItemClickListener(this));
		
		emoButton = (ImageView) this.findViewById(R.id.commenttitleemotion);
		emoButton.setOnClickListener(new CommentToggleClickListener(this));
		
		headerText = (TextView)findViewById(R.id.commenttitletext);
		setHeader();
		
		startOnResume = true;
		downloadReceiver = new DownloadReceiver(this);
		uploadReceiver = new UploadReceiver(this);
		// The upload receiver stays registered until onDestroy, so post and delete broadcasts are
		// still received while the screen is paused.
		IntentFilter commentFilter = new IntentFilter();
		commentFilter.addAction("android.intent.action.gophoto.upload.comment");
		commentFilter.addAction("android.intent.action.gophoto.upload.delete.comment");
		registerReceiver(uploadReceiver, commentFilter);
		
		createFooter();
		// The footer starts visible; initCommentList hides its inner layout once every page is
		// loaded.
		moreLayout.setVisibility(View.VISIBLE);
		getListView().addFooterView(footerLayout);
		
		// Starts the first page download and sets serviceRunning, so the call in the first
		// onResume is skipped unless a result has cleared the flag in between.
		startService();
		
		// iconSize is set after the emoticon adapter is attached, and ImageAdapter reads it only
		// when it creates a cell.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		if(dm.heightPixels > 480) // larger emoticons on screens taller than 480 pixels
			iconSize = 40;
		else
			iconSize = 25;

	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(uploadReceiver);
	}

    protected void onPause() {
    	super.onPause();
    	toast.cancel();
    	// Pairs with registerReceiver in onResume. Unregistering a receiver that is not registered
    	// throws IllegalArgumentException, so the two calls must stay balanced.
    	unregisterReceiver(downloadReceiver);
    }

	protected void onResume() {
		super.onResume();
		IntentFilter commentFilter = new IntentFilter();
		commentFilter.addAction("android.intent.action.gophoto.download.comment");
		registerReceiver(downloadReceiver, commentFilter); 
		// Only the first resume after onCreate tries a download, and the serviceRunning guard in
		// startService can still skip it.
		if(startOnResume) {
			startService();
			startOnResume = false;
		}
	}
	
	// title and icon of the emoticon at the given grid position
	CommentHolder getEmotion(int index) {
		// Maps a grid index from 0 to 16 to its title string and drawable, in the same order as
		// ImageAdapter's resourceIds. Any other index returns a holder whose title and icon were
		// not set here.
		CommentHolder item = new CommentHolder(this);
		switch (index) {
		case 0:
			item.title = getString(R.string.laugh);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_eeh);
			break;
		case 1:
			item.title = getString(R.string.kiss);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_eh);
			break;
		case 2:
			item.title = getString(R.string.smile);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_yiw);
			break;
		case 3:
			item.title = getString(R.string.shame);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_cn);
			break;
		case 4:
			item.title = getString(R.string.embarrassed);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_bs);
			break;
		case 5:
			item.title = getString(R.string.cry);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_xl);
			break;
		case 6:
			item.title = getString(R.string.cool);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_cs);
			break;
		case 7:
			item.title = getString(R.string.angel);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_hem);
			break;
		case 8:
			item.title = getString(R.string.sealed);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_xk);
			break;
		case 9:
			item.title = getString(R.string.money);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_kx);
			break;
		case 10:
			item.title = getString(R.string.sad);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_shq);
			break;
		case 11:
			item.title = getString(R.string.surprised);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_xh);
			break;
		case 12:
			item.title = getString(R.string.tongue);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_sk);
			break;
		case 13:
			item.title = getString(R.string.undecided);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_ny);
			break;
		case 14:
			item.title = getString(R.string.wink);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_am);
			break;
		case 15:
			item.title = getString(R.string.wtf);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_kq);
			break;
		case 16:
			item.title = getString(R.string.yell);
			item.icon = getResources().getDrawable(R.drawable.sina_notify_bt);
			break;

		default:
			break;
		}
		return item;
	}
	
	private void showLoadingState() {
		statusText.setText(R.string.loadingcomment);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
    /**
     * The request only names the comment id; removeComment takes the local row out before calling
     * this.
     */
    private void deleteComment(int commentId) {
		Intent intent = new Intent(this, UploadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("upload_type", UploadService.UPLOAD_DEL_COMMENT);
		bundle.putInt("delete_comment_id", commentId);
		intent.putExtras(bundle);
		startService(intent);
    }
    
	private void addTransferTargets(Bundle bundle, List list) {
    	// The pre-check state here and validateTransfer read the same preferences file, with keys
    	// prefixed by currentUserId, for example "42associate_sina".
    	SharedPreferences prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
    	
    	String sinaId = bundle.getString("weibo");
    	HashMap sinaMap = new HashMap();
    	sinaMap.put("transfer_to", 4); //4 => sina
    	sinaMap.put("transfer_id", sinaId);
    	// A row starts checked only when the extras give a non-empty id and both the
    	// account-linked flag and the forward-comments flag are on. Every network except tumblr
    	// uses this same rule.
    	sinaMap.put("transfer_bool", sinaId != null && sinaId.length() > 0 && prefs.getBoolean(currentUserId + "associate_sina", false) && prefs.getBoolean(currentUserId + "comment_weibo", false));
    	list.add(sinaMap);
    	
    	//facebook
    	String id = bundle.getString("facebook");
    	HashMap fbMap = new HashMap();
    	fbMap.put("transfer_to", 2); //2 => facebook
    	fbMap.put("transfer_id", id);
    	fbMap.put("transfer_bool", id != null && id.length() > 0 && prefs.getBoolean(currentUserId + "associate_facebook", false) && prefs.getBoolean(currentUserId + "comment_facebook", false));
    	list.add(fbMap);
    	
    	//twitter
    	id = bundle.getString("twitter");
    	HashMap twMap = new HashMap();
    	twMap.put("transfer_to", 1); //1 => twitter
    	twMap.put("transfer_id", id);
    	twMap.put("transfer_bool", id != null && id.length() > 0 && prefs.getBoolean(currentUserId + "associate_twitter", false) && prefs.getBoolean(currentUserId + "comment_twitter", false));
    	list.add(twMap);
    	
    	//flickr
    	id = bundle.getString("flickr");
    	HashMap flickrMap = new HashMap();
    	flickrMap.put("transfer_to", 5); //5 => flickr
    	flickrMap.put("transfer_id", id);
    	flickrMap.put("transfer_bool", id != null && id.length() > 0 && prefs.getBoolean(currentUserId + "associate_flickr", false) && prefs.getBoolean(currentUserId + "comment_flickr", false));
    	list.add(flickrMap);
    	
    	//tumblr, id&blogname
    	id = bundle.getString("tumblr");
    	String blogName = bundle.getString("tumblrname");
    	HashMap tumblrMap = new HashMap();
    	boolean validBlogName = id != null && id.length() > 0 && blogName != null && blogName.length() > 0;
    	// Tumblr is pre-checked only when the post's blog name differs from the blog stored for
    	// the current user: a post on one's own blog is not forwarded (see validateTransfer).
    	boolean tumblrValid = validBlogName && prefs.getBoolean(currentUserId + "associate_tumblr", false) && prefs.getBoolean(currentUserId + "comment_tumblr", false) && !TumblrSessionStore.getTumblrBlogname(currentUserId, this).equals(blogName);
    	tumblrMap.put("transfer_to", 6); //6 => tumblr
    	// The id and blog name are joined as "id&blog". Missing parts become the text "null", for
    	// example "null&null", which validateTransfer checks for.
    	tumblrMap.put("transfer_id", id + "&" + blogName);
    	tumblrMap.put("transfer_bool", tumblrValid);
    	list.add(tumblrMap);
    	
    	//tencent
    	id = bundle.getString("tencent");
    	HashMap map = new HashMap();
    	map.put("transfer_to", 7); //7 => tencent
    	map.put("transfer_id", id);
    	map.put("transfer_bool", id != null && id.length() > 0 && prefs.getBoolean(currentUserId + "associate_tencent", false) && prefs.getBoolean(currentUserId + "comment_tencent", false));
    	list.add(map);
    }
    
    /**
     * Shows a yes/cancel dialog. What each button does is left to CommentRetryDialogListener and
     * to CommentDialogDismissListener, which receives the row's holder.
     */
    void confirmDelete(RecommendViewHolder holder) {
    	new AlertDialog.Builder(this)
        .setTitle(R.string.del_comment)
        .setPositiveButton(R.string.transferyes, new CommentRetryDialogListener(this))
        .setNegativeButton(R.string.cancel, new CommentDialogDismissListener(this, holder))
        .setIcon(android.R.drawable.ic_menu_help).show();
    }
    
    /**
     * Checked rows become two parallel lists, holding the type code and the target id at the same
     * index i, so the two lists always have the same length.
     */
    private void sendTransfers(String content) {
    	ArrayList transferTypes = new ArrayList();
    	ArrayList transferIds = new ArrayList();
    	List list = transferAdapter.getData();
		for(int i=0; i<list.size(); i++) {
			HashMap map = (HashMap)list.get(i);
			boolean isOn = (Boolean)map.get("transfer_bool");
			
			if(isOn) {
				int type = (Integer)map.get("transfer_to");
				transferTypes.add(type);
				
				String id = (String)map.get("transfer_id");
				transferIds.add(id);
			}
		}
		
		Intent intent = new Intent(this, UploadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("upload_type", UploadService.UPLOAD_TRANSFER_COMMENT);
		bundle.putStringArrayList("transfer_statusids", transferIds);
		bundle.putIntegerArrayList("transfer_types", transferTypes);
		bundle.putString("transfer_content", content);
		bundle.putString("transfer_curuserid", currentUserId);
		// Tags the request with this screen's counter value; transferCommentOver closes the screen
		// only for a matching number.
		bundle.putInt("transfer_commentid", commentId);
		intent.putExtras(bundle);
		startService(intent);
    }
    
    /**
     * Returns true as soon as one row is checked; an empty list gives false.
     */
    private boolean hasCheckedTransfer() {
    	boolean result = false;
    	List list = transferAdapter.getData();
		for(int i=0; i<list.size(); i++) {
			HashMap map = (HashMap)list.get(i);
			boolean isOn = (Boolean)map.get("transfer_bool");
			
			if(isOn) {
				result = true;
				break;
			}
		}
		
		return result;
    }
    
    /**
     * Returns false and shows a toast when the row at position transferTo cannot be forwarded to.
     * The cases follow the row order built by addTransferTargets (0 sina, 1 facebook, 2 twitter, 3
     * flickr, 4 tumblr, 5 tencent), not the transfer_to codes. Any other value returns true.
     */
    boolean validateTransfer(int transferTo, HashMap map) {
    	String id = (String)map.get("transfer_id");
    	SharedPreferences prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
    	boolean result = true;
    	
    	switch (transferTo) {
		case 0:
			if(id == null || id.length() == 0) {
				toast.setText(R.string.transferfailedemptyaccountsina);
				toast.show();
				result = false;
			}
			else if(!prefs.getBoolean(currentUserId + "associate_sina", false)) {
				toast.setText(R.string.transferfailednotassociatedsina);
				toast.show();
				result = false;
			}
			break;
		case 1:
			if(id == null || id.length() == 0) {
				toast.setText(R.string.transferfailedemptyaccountfacebook);
				toast.show();
				result = false;
			}
			else if(!prefs.getBoolean(currentUserId + "associate_facebook", false)) {
				toast.setText(R.string.transferfailednotassociatedfacebook);
				toast.show();
				result = false;
			}
			break;
		case 2:
			if(id == null || id.length() == 0) {
				toast.setText(R.string.transferfailedemptyaccounttwitter);
				toast.show();
				result = false;
			}
			else if(!prefs.getBoolean(currentUserId + "associate_twitter", false)) {
				toast.setText(R.string.transferfailednotassociatedtwitter);
				toast.show();
				result = false;
			}
			break;
			
		case 4:
			if(id.equals("&") || id.equals("null&null")) { // neither id nor blog name present
				toast.setText(R.string.transferfailedemptyaccounttumblr);
				toast.show();
				result = false;
			}
			else if(!prefs.getBoolean(currentUserId + "associate_tumblr", false)) {
				toast.setText(R.string.transferfailednotassociatedtumblr);
				toast.show();
				result = false;
			}
			else {
				// For "123&myblog", index is 3 and bN is "myblog". Forwarding to the viewer's own
				// stored blog is refused.
				int index = id.indexOf('&');
				String bN = id.substring(index + 1, id.length());
				String blog = TumblrSessionStore.getTumblrBlogname(currentUserId, this);
				
				if(blog.equals(bN)) {
					toast.setText(R.string.dialognewpostinfo);
					toast.show();
					result = false;
				}
			}
			break;


		case 3:
			if(id == null || id.length() == 0) {
				toast.setText(R.string.transferfailedemptyaccountflickr);
				toast.show();
				result = false;
			}
			else if(!prefs.getBoolean(currentUserId + "associate_flickr", false)) {
				toast.setText(R.string.transferfailednotassociatedflickr);
				toast.show();
				result = false;
			}
			break;

		case 5:
			if(id == null || id.length() == 0) {
				toast.setText(R.string.transferfailedemptyaccounttencent);
				toast.show();
				result = false;
			}
			else if(!prefs.getBoolean(currentUserId + "associate_tencent", false)) {
				toast.setText(R.string.transferfailednotassociatedtencent);
				toast.show();
				result = false;
			}
			break;
		}	

    	return result;
    }

	/**
	 * Does nothing while a download runs. Otherwise it shows the footer, marks the request as
	 * load-more so the result is appended, raises page and starts the download; for example, from
	 * page 1 it fetches page 2.
	 */
	final void showLoadMore() {
		if(serviceRunning)
			return;
		moreLayout.setVisibility(View.VISIBLE);
		loadingMore = true;
		showEndToast = true;
		setSelection(listSelection);
		page++;
		startService();
	}
    
    /**
     * The footer holds a hidden spinner and a load-more text inside moreLayout, so initCommentList
     * can hide moreLayout while the footer view stays in the list. A tap on the footer goes to
     * CommentRetryClickListener.
     */
    private void createFooter() {
    	moreLayout = new LinearLayout(this);
    	moreLayout.setOrientation(LinearLayout.HORIZONTAL);
    	
	    footerProgress = new ProgressBar(this);
	    footerProgress.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progressspinner));
	    footerProgress.setVisibility(View.GONE);
	    moreLayout.addView(footerProgress, iconParams);
	    
	    footerText = new TextView(CommentActivity.this);
	    footerText.setText(R.string.refreshcommentmsg);
	    footerText.setTextColor(Color.argb(255, 59, 59, 59));
	    footerText.setPadding(10, 3, 0, 0);
	    
	    moreLayout.addView(footerText, wrapParams);
	    moreLayout.setPadding(0, 20, 0, 20);
	    
	    footerLayout = new LinearLayout(CommentActivity.this);
	    footerLayout.addView(moreLayout, wrapParams);
	    footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	    footerLayout.setOnClickListener(new CommentRetryClickListener(this));
    }
    
	final void setHeader() {
		String originalContent = "<font color='#FFFFFF'>" + getString(R.string.count) + "</font>"
									 + " " + "<font color='#FFFFFF'>" + getString(R.string.commenttext) + ":</font>";
        Spanned sp = Html.fromHtml(originalContent);
        headerText.setText(sp);
	}
	
	/**
	 * Removes the row first, then sends the delete request with the saved id. deletePosition must
	 * be a valid index, or remove throws.
	 */
	final void removeComment() {
		//remove from list
		commentAdapter.getData().remove(deletePosition);
		commentAdapter.notifyDataSetChanged();
		
		//delete from server
		deleteComment(deleteCommentId);
		
		//reset
		deletePosition = -1;
		deleteCommentId = -1;
	}
    
	/**
	 * The lists and arrays are parallel: entry i of each belongs to the same comment, and each
	 * must have at least commentAvatar.size() entries. A null commentAvatar adds no rows but still
	 * updates the footer, commentTotal and serviceRunning.
	 */
	public void initCommentList(ArrayList commentAvatar, String[] commentNickname,
    		 String[] commentContent, int commentCount, ArrayList userids,ArrayList replyusers,
    		 ArrayList commentTimes,ArrayList commentIds, ArrayList replyeduserids){
		
		if(!loadingMore)
			comments.clear();
    
        if(commentAvatar != null) {
        	for(int i = 0; i < commentAvatar.size(); i++) {
        		HashMap map = new HashMap();
        		map.put("avatar", commentAvatar.get(i)); 
        		map.put("nickname", commentNickname[i]);
        		map.put("commentcontent", commentContent[i]);
        		map.put("userid", userids.get(i));
        		// The viewer's id is stored in every row so the adapter can recognise the viewer's
        		// own comments, which get a delete button.
        		map.put("curUserId", currentUserId);
        		map.put("commenttime", commentTimes.get(i));
        		map.put("replyuser", replyusers.get(i));
        		map.put("commentid", commentIds.get(i));
        		map.put("replyeduserid", replyeduserids.get(i));
        		
        		comments.add(map);
        	}
        }
        
        // A first-page result replaces the list and re-attaches the adapter. A load-more result
        // only appends, notifies the adapter and then clears loadingMore.
        if(!loadingMore) {
        	commentAdapter.setData(comments);
        	setListAdapter(commentAdapter);
        }
        else { 
        	commentAdapter.notifyDataSetChanged();
        	loadingMore = false;
        }
        
        loadingLayout.setVisibility(View.GONE);
        commentTotal = commentCount;
        // With commentTotal 3, page 3 counts as all loaded and hides the load-more area. At page
        // 2, the footer returns to its idle text with the spinner hidden.
        allLoaded = page >= commentTotal;
		if(allLoaded) {
			moreLayout.setVisibility(View.GONE);
			if(showEndToast) {
				toast.setText(R.string.commentdownloadall);
				toast.show();
			}
		}
		else {
			footerProgress.setVisibility(View.GONE);
			footerText.setText(R.string.refreshcommentmsg);
		}
        
        serviceRunning = false;
        
	}
	
    /**
     * The given text is shown as a toast before the screen closes.
     */
    public void  setImageNotExist(String postId) {
    	loadingLayout.setVisibility(View.GONE);
    	Toast.makeText(this, postId, Toast.LENGTH_SHORT).show();
    	finish();
    }

    public void setNetWorkMsg(String commentLoadFailed) {
    	loadingLayout.setVisibility(View.GONE);
    	// Undoes the page increment from showLoadMore so the next try asks for the same page.
    	// loadingMore stays set, so a later result is still appended.
    	if(loadingMore)
    		page--;
    	serviceRunning = false;
		toast.setText(R.string.requestdatafailed);
		toast.show();
    }
    
    /**
     * A String result means the request failed, and a Boolean carries the server's answer; true
     * also stores "isRefresh" as true in the shared preferences. Any other type shows the toast
     * with its previous text.
     */
    public void showDeleteResult(Object result) {
    	if(result instanceof String) {
			toast.setText(R.string.requestdatafailed);
    	}
    	else if(result instanceof Boolean) {
    		if(!(Boolean)result) {
    			toast.setText(R.string.deletecommentfailed);
    		}
    		else {
    			toast.setText(R.string.deletecommentsuccess);
    			
    			SharedPreferences prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
    			SharedPreferences.Editor editor = prefs.edit();
    			editor.putBoolean("isRefresh", true);
    			editor.commit();
    		}
    	}
    	
    	toast.show();
    }
    
    /**
     * to uses its own numbering: 2 sina, 3 facebook, 4 twitter, 5 tumblr, 6 flickr, 7 tencent.
     * result 1 means success and -1 means failure, with id quoted in front of the message. Any
     * other result, or an unknown target, shows the toast with its previous text.
     */
    public void showTransferResult(int result, int to, String id) {
    	switch (to) {
		case 2:
			if(result == 1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfercommentsuccesssina));
			else if(result == -1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharefailedsina));
			break;
		case 3:
			if(result == 1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfercommentsuccessfacebook));
			else if(result == -1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharefailedfacebook));
			break;
		case 4:
			if(result == 1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharesuccesstwitter));
			else if(result == -1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharefailedtwitter));
			break;
		case 5:
			if(result == 1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharesuccesstumblr));
			else if(result == -1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharefailedtumblr));
			break;
		case 6:
			if(result == 1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharesuccessflickr));
			else if(result == -1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharefailedflickr));
			break;
			
		case 7:
			if(result == 1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharesuccesstencent));
			else if(result == -1)
				toast.setText("\"" + id + "\"" + getString(R.string.transfersharefailedtencent));
			break;

		default:
			break;
		}
		toast.show();
    }

    /**
     * A String result means the request failed and frees the upload flag. Byte 1 is success, while
     * 0 (which takes the shown comment back) and 2 give failure messages. For any Byte, the comment is then forwarded to the checked
     * networks, or the screen closes when none are checked.
     */
    public void showUploadCommentResult(Object result,String content) {
	    loadingLayout.setVisibility(View.GONE);
		if(result instanceof String) {
    		toast.setText(R.string.requestdatafailed);
    		toast.show();
    		picListener.notifyBack();
    		uploading = false;
    	}
    	else if(result instanceof Byte) {
    		if(((Byte) result).byteValue() == 1){
				toast.setText(R.string.nouploadcomment);
				toast.show();
			}
			else if(((Byte) result).byteValue() == 0) {
				toast.setText(R.string.uploadcomment);
				toast.show();
				picListener.notifyBack();
			}
			else if(((Byte) result).byteValue() == 2) {
				toast.setText(R.string.transfercommenttoolong);
				toast.show();
			}
			
			if(hasCheckedTransfer()) { // forward the comment to the selected networks
				showLoadingState();
				statusText.setText(R.string.transfercommenting);
				sendTransfers(content);
			}
			else {
				finish();
			}
    	}
    }
    
	/**
	 * Sends the page number and photo id to DownloadService only when no download is running. The
	 * startService(intent) call inside resolves to Context.startService, not to this method.
	 */
	public void startService(){

		if(!serviceRunning) {
			serviceRunning = true;
			Intent intent = new Intent(this, DownloadService.class);
			Bundle bundle = new Bundle();
			bundle.putInt("download_type", 4);
			bundle.putString("comment_imgid", imageId);
			bundle.putInt("comment_curpage", page);
			intent.putExtras(bundle);
			startService(intent);
		}
	}

	public void transferCommentOver(int commentId) {
		// The parameter shadows the static field, so this.commentId reads the shared counter; a
		// transfer tagged by an older screen does not close the newest one.
		if(commentId == this.commentId) {
			loadingLayout.setVisibility(View.GONE);
			finish();			
		}
	}
    
}
