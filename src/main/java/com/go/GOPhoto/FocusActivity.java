/*
 * Shows one user's profile page: a header with avatar, nickname, counts, follow button,
 * introduction and homepage, above either a three-column thumbnail grid (viewMode 1) or an
 * expanded photo list with like and comment previews (viewMode 2). Data is requested from
 * DownloadService with a download_type (5 for the first load, 7 for the next thumbnail page, 8 for
 * the next expanded page), and results come back through initThumbnailView, initExpandView,
 * setNextThumb, setNextExpand and setNetWorkMsg. The refreshing flag, the page counters and the
 * End flags are shared by all these paths. They decide whether a result rebuilds the list or only
 * notifies the current adapter. onCreate must build the views and the footer before the first
 * onResume calls loadData.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.UserHome;
import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.PhotoDetails;
import com.go.connections.bin.PhotoInfo;
import com.go.connections.bin.UserBin;
import com.go.connections.bin.UserInfo;
import com.go.photo.Util.PhotoAdapter;
import com.go.photo.Util.PicItemAdapter;
import com.go.photo.Util.UpdateListener;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;
import com.go.util.UploadReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class FocusActivity extends Activity implements UpdateListener{
	Context context;
	/**
	 * Rows for the expanded list, one WeakHashMap per photo, built by buildPhotoMaps; pages are
	 * appended and the list is never cleared in this class.
	 */
	List photoMaps = new ArrayList();
	PicItemAdapter picAdapter = null;
	boolean photosLoaded = false;
	/**
	 * Makes loadData request the initial download only once; later calls only redraw the header.
	 */
	private boolean userLoaded = false;
	boolean userStatusActive = false;
	/**
	 * True when the shown user's id equals SubscribeActivity.UserID; it hides the follow button,
	 * writes counts to preferences and makes onResume post handler message 8.
	 */
	private boolean isOwnProfile = false;
	public ProgressDialog LoadDialog = null;
	/**
	 * 1 for the thumbnail grid, 2 for the expanded list; setNetWorkMsg uses it to choose which
	 * page counter to roll back.
	 */
	int viewMode = 1;
	/**
	 * Each entry is a HashMap holding up to three thumbnails under the leftimg, midimg and
	 * rightimg keys, with matching *_pic_id keys.
	 */
	private ArrayList thumbRows = new ArrayList();
	private final int columnCount = 3;
	private LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(35,35);
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout headerView;
	private RelativeLayout userInfoLayout;
	TextView statusView;
	Button followButton;
	private TextView introView;
	TextView followingCountView;
	String focusUid;
	ListView listView;
	LinearLayout loadMoreLayout;
	TextView loadingText;
	ProgressBar progressBar;
	private LinearLayout footerLayout;
	/**
	 * thumbPage and expandPage start at 1 and are raised before each next-page request; the End
	 * flags are set once a returned page number is not past the counter; refreshing is true while
	 * a next-page request is pending.
	 */
	int thumbPage = 1;
	boolean thumbEnd = false;
	int expandPage = 1;
	boolean expandEnd = false;
	boolean refreshing = false;
	/**
	 * Copy of a list row taken before a local comment is inserted; notifyBack puts it back at
	 * commentPosition.
	 */
	WeakHashMap savedItem = null;
	/**
	 * Static, so every instance of this activity shares the same position.
	 */
	private static int commentPosition = 0;
	private UserHome userHome;
	UserInfo userInfo;
	private TextView imageCountView;
	private TextView followerCountView;
	private TextView nicknameView;
	ImageButton backButton;
	ImageButton optionsButton;
	ImageView avatarView;
	PhotoAdapter thumbAdapter;
	private LinearLayout fansLayout;
	private LinearLayout followingLayout;
	Toast toast;
	SharedPreferences prefs;
	private List expandDetails;
	List photoIds;
	Button homepageButton;
	String entryKey;
	private UploadReceiver uploadReceiver;
	private DownloadReceiver downloadReceiver;
	private UpdateListener updateListener;
	private boolean firstResume;
	
	/**
	 * Copies s one char at a time and drops only ' '; tabs and other whitespace stay, so "a b\tc"
	 * gives "ab\tc".
	 */
	final String removeSpaces(String s) {  
		StringBuilder sb = new StringBuilder();
		for (int i=0; i < s.length(); i++) { 
			char c = s.charAt(i);  
			if (c != ' ') {  
				sb.append(c);  
		    }
		}  
		return sb.toString();
	}
	
	/**
	 * Takes message codes 6, 7 and 8 from removeOneItem, updateDes and onResume.
	 */
	Handler handler = new FocusMessageHandler(this);
	
	/**
	 * On the first call it shows the dialog and requests group 5, page 1; userLoaded is set right
	 * after the request, so any later call only redraws the header.
	 */
	final void loadData(){
		
		if (!userLoaded){
			showLoadDialog();
			startDownload(5, 1);
			userLoaded = true;
		}
		else{
			updateUserHeader();
		}
	}
	
	/**
	 * Passes the group, the page and focusUid to DownloadService as extras; focusUid stays null
	 * when the activity was started without extras.
	 */
	final void startDownload(int downloadGroup, int page){
		Intent mIntent = new Intent(FocusActivity.this, DownloadService.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("download_type", downloadGroup);
		mBundle.putInt("focus_current_page", page);
		mBundle.putString("download_focus_uid", focusUid);
		mIntent.putExtras(mBundle);
		startService(mIntent);
	}
	
	/**
	 * Creates a new dialog on each call, replacing the reference that the result paths dismiss.
	 */
	final void showLoadDialog(){
		String progress = getString(R.string.loading);
		LoadDialog = new ProgressDialog(this);
		LoadDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.load_face)); 
		LoadDialog.setMessage(progress);
		LoadDialog.show();
	}
	
	/**
	 * Turns each PhotoDetails in expandDetails into one row map appended to photoMaps. photoIds is
	 * reset first, so it holds only this batch's image ids. Each row previews up to two likers and
	 * three comments.
	 */
	private void buildPhotoMaps() {
		photoIds = new ArrayList();
		for (int i = 0; i < expandDetails.size(); i++) {
			PhotoDetails photoDetails = (PhotoDetails) expandDetails.get(i);
			PhotoInfo photoInfo = photoDetails.getPhotoInfo();
			WeakHashMap map = new WeakHashMap();
			map.put("icon", photoDetails.getIcon());
			map.put("local", photoInfo.getPosition());
			map.put("userid", String.valueOf(photoDetails.getUserID()));
			map.put("name", photoDetails.getNickname());
			map.put("time", photoInfo.getImg_share_date());
			photoIds.add(photoInfo.getB_imgid());
			map.put("img1", photoInfo.getB_imgid());
			map.put("des", photoInfo.getImg_des());
			map.put("id", ""+photoDetails.getPhotoInfo().getImgUid());
			
			List userList = photoDetails.getUserBins();
			map.put("weibo", photoInfo.getSinaid());
			map.put("twitter", photoInfo.getTwitterid());
			map.put("facebook", photoInfo.getFacebookid());
			map.put("flickr", photoInfo.getFlickrid());
			map.put("appreciating", Integer.valueOf(0));
			map.put("like_count", String.valueOf(photoDetails.getTotal_praise()));
			// Only the first two users in the list are kept as liker1 and liker2.
			if (userList.size() > 0) {
				UserBin userBin = (UserBin) userList.get(0);
				map.put("liker1", userBin.getNickname());
				map.put("liker1_id", ""+userBin.getUserID());	
			}
			if (userList.size() > 1) {
				UserBin userBin = (UserBin) userList.get(1);
				map.put("liker2", userBin.getNickname());
				map.put("liker2_id", ""+userBin.getUserID());	
			}
			
			int totalComment = photoDetails.getTotal_comment();
			map.put("comment_count", String.valueOf(totalComment));
			List commentList = photoDetails.getCommentInfos();
			// The previews are gated by total_comment, so commentList must hold at least
			// min(total, 3) entries; a total of 5 fills all three slots.
			if (totalComment > 0) {
				CommentInfo comment = ((CommentInfo) commentList.get(0));
				// A replyer uid of 0 means the comment is not a reply, so the commenter's own
				// nickname and id are shown; otherwise the replyer's name and id are used.
				if (comment.getReplyer_uid() == 0) {
					map.put("comment_name1", comment.getNickname());
					map.put("comment_content1_userid", ""+comment.getUserID());
				} else {
					map.put("comment_name1", comment.getReplyer_name());
					map.put("comment_content1_userid", ""+comment.getReplyer_uid());
				}
				map.put("comment_content1", ((CommentInfo) commentList.get(0)).getContent());
			}
			if (totalComment > 1) {
				CommentInfo comment = ((CommentInfo) commentList.get(1));
				if (comment.getReplyer_uid() == 0) {
					map.put("comment_name2", comment.getNickname());
					map.put("comment_content2_userid", ""+comment.getUserID());
				} else {
					map.put("comment_name2", comment.getReplyer_name());
					map.put("comment_content2_userid", ""+comment.getReplyer_uid());
				}
				map.put("comment_content2", ((CommentInfo) commentList.get(1)).getContent());
			}
			if (totalComment > 2) {
				CommentInfo comment = ((CommentInfo) commentList.get(2));
				if (comment.getReplyer_uid() == 0) {
					map.put("comment_name3", comment.getNickname());
					map.put("comment_content3_userid", ""+comment.getUserID());
				} else {
					map.put("comment_name3", comment.getReplyer_name());
					map.put("comment_content3_userid", ""+comment.getReplyer_uid());
				}
				map.put("comment_content3", ((CommentInfo) commentList.get(2)).getContent());
			}
			// Stored as a Boolean, true only when isPraised is 1.
			map.put("liked",(photoDetails.getPhotoInfo().getIsPraised() == 1));
			map.put("nologin", Boolean.valueOf(false));
			map.put("single", Boolean.valueOf(true));
			photoMaps.add(map);
			photosLoaded = true;	
		}
	}
	
	/**
	 * Builds the "load more" footer, with a hidden progress bar beside the text. onCreate must
	 * call it before addFooterView and before any method touches loadMoreLayout, progressBar or
	 * loadingText.
	 */
	private void createFooter() {
		loadMoreLayout = new LinearLayout(this);
		loadMoreLayout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.load_face));
		progressBar.setVisibility(View.GONE);
		loadMoreLayout.addView(progressBar, iconParams);
		loadingText = new TextView(this);
		loadingText.setText(R.string.load_more);
		loadingText.setTextColor(Color.argb(255, 59, 59, 59));
		loadingText.setPadding(10, 3, 0, 0);
		loadMoreLayout.addView(loadingText, wrapParams);
		loadMoreLayout.setPadding(0, 20, 0, 20);
		footerLayout = new LinearLayout(this);
		footerLayout.addView(loadMoreLayout, wrapParams);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		footerLayout.setOnClickListener(new FocusRefreshClickListener(this));
	}
	
	/**
	 * The counter is raised before the request so that page 2, 3 and so on are asked for;
	 * setNetWorkMsg and the empty branch of setNextThumb lower it again on failure.
	 */
	final void loadNextThumbPage(){
		thumbPage++;
		refreshing = true;
		startDownload(7, thumbPage);
	}
	
	final void loadNextExpandPage(){
		expandPage++;
		refreshing = true;
		startDownload(8, expandPage);
	}
		
	/**
	 * Has two modes. When no page is pending it does a full draw of the header and rebuilds the
	 * grid from userHome. During a page load it only finishes the append that setNextThumb already
	 * made to thumbRows.
	 */
	private void updateUserHeader() {
		int row = 0;
		int position = 0;
		
		if (LoadDialog != null)
			LoadDialog.dismiss();
		// This footer state can still be overridden below by the fewer-than-12 check.
		if (thumbEnd)
			loadMoreLayout.setVisibility(View.GONE);
		else
			loadMoreLayout.setVisibility(View.VISIBLE);
		// The dialog and the footer are handled before this early return, so a missing userInfo
		// still clears the dialog.
		if(userInfo == null)
			return;
		
		if (!refreshing) {
			Drawable userIcon = this.getResources().getDrawable(R.drawable.defaulticon);
			// The default icon is set right after AvatarLoaderThread is started with this
			// activity.
			Thread avatarThread = new AvatarLoaderThread(this);
			avatarThread.start();
			avatarView.setImageDrawable(userIcon);
			// Only the &lt; entity is turned back into a character.
			nicknameView.setText(userInfo.getNickname().replaceAll("&lt;", "<"));
			int imageCount = this.userInfo.getNum_to_share();
			int fansCount = this.userInfo.getNum_follower();
			int followingCount = this.userInfo.getNum_following();
			this.imageCountView.setText(String.valueOf(imageCount));
			this.followerCountView.setText(String.valueOf(fansCount));
			this.followingCountView.setText(String.valueOf(followingCount));

			// isOwnProfile still holds the value set by initThumbnailView here; it is recomputed a
			// few lines below.
			if (isOwnProfile) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("following_num", followingCount);
				editor.putInt("followed_num", fansCount);
				editor.putInt("img_num", imageCount);
				editor.putBoolean("account_need_update", true);
				editor.commit();
			}
			
			userStatusActive = userInfo.getStatus() == 1? true: false;
			// An empty UserID means no logged-in user; a non-numeric one would make
			// Integer.valueOf throw NumberFormatException.
			if (!SubscribeActivity.UserID.equals("")) {
				isOwnProfile = userInfo.getUserID() ==  Integer.valueOf(SubscribeActivity.UserID)? true: false;
			}
			else
				isOwnProfile = false;
			
			String introduction = userInfo.getIntroduction();
			if (introduction != null && introduction.length() > 0) {
				introView.setText(introduction);
				introView.setVisibility(View.VISIBLE);
			} else {
				introView.setVisibility(View.GONE);
			}
			String website = userInfo.getHomepage();
			if (website == null || website.length() == 0)
				homepageButton.setVisibility(View.GONE);
			else {
				homepageButton.setText(website);
				homepageButton.setVisibility(View.VISIBLE);
			}
		
			thumbRows = new ArrayList();
			ArrayList thumbUrls = userHome.getMimgids();
			ArrayList thumbPicIds = userHome.getImgUids();
			int numPics = thumbPicIds.size();
			// Fewer than 12 thumbnails means no further page, so the footer is hidden.
			if(numPics < 12)
				loadMoreLayout.setVisibility(View.GONE);
			else
				loadMoreLayout.setVisibility(View.VISIBLE);
			// Rounds up, so 7 pictures give 3 rows.
			int numRows = numPics%columnCount == 0? (numPics / columnCount) : (numPics/columnCount + 1);
			// position moves once per filled slot plus once in the loop step. With 7 pictures the
			// rows are [0,1,2], [3,4,5] and [6], and the last, partial row is added before the
			// break.
			for(; row < numRows && position < numPics; row++, position++){
				HashMap map = new HashMap();
				map.put("leftimg", thumbUrls.get(position));
				map.put("left_pic_id", thumbPicIds.get(position));
				position++;
				if(position >= numPics) {
					thumbRows.add(map);
					break;
				}	
				map.put("midimg", thumbUrls.get(position));
				map.put("mid_pic_id", thumbPicIds.get(position));	
				position++;
				if(position >= numPics) {
					thumbRows.add(map);
					break;
				}
				map.put("rightimg", thumbUrls.get(position));
				map.put("right_pic_id", thumbPicIds.get(position));
				thumbRows.add(map);
			}
			// A new adapter is made on each full draw, and the list scrolls back with it.
			thumbAdapter = new PhotoAdapter(this,thumbRows,listView);
			listView.setAdapter(thumbAdapter);
		}
		else {
			// The page's thumbnails are already in thumbRows, so notifying the adapter is enough;
			// this needs the adapter made by an earlier full draw.
			progressBar.setVisibility(View.GONE);
			loadingText.setText(R.string.load_more);
			thumbAdapter.notifyDataSetChanged();
			refreshing = false;
		}
		
	}
	
	/**
	 * Shows the expanded rows and clears the loading UI, then starts InfoLoaderThread for the
	 * current batch of photoIds.
	 */
	final void updatePhotoList(){
		loadMoreLayout.setVisibility(View.VISIBLE);
		if (LoadDialog != null)
			LoadDialog.dismiss();
		// Paging reuses the existing adapter; otherwise a new adapter replaces the list's one.
		// Each instance of this activity keeps its own picAdapter.
		if (refreshing && picAdapter != null) {
			picAdapter.notifyDataSetChanged();
			refreshing = false;
			progressBar.setVisibility(View.GONE);
			loadingText.setText(R.string.load_more);
		}
		else {
			picAdapter = new PicItemAdapter(this, photoMaps, listView, updateListener);
			listView.setAdapter(picAdapter);
		}
		if(photoIds != null){
			Thread loader = new InfoLoaderThread(this);
			loader.start();
		}
		// Fewer than 10 rows, or the last page reached, hides the footer.
		if(photoMaps.size() < 10 || expandEnd)
			loadMoreLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed(){
		this.finish();
	}
	
	@Override
	public void getUpOrDown(int state, int arg) {}

	/**
	 * Replaces expandDetails with the new batch and appends its rows, since photoMaps is not
	 * cleared, then switches to the list mode.
	 */
	public void initExpandView(ArrayList details) {
		
		loadMoreLayout.setVisibility(View.VISIBLE);
		expandDetails = details;
		buildPhotoMaps();
		viewMode = 2;	
		updatePhotoList();		
	}

	/**
	 * Stores the downloaded home data and sets the follow button from the user's status. Nothing
	 * is drawn when userInfo is null.
	 */
	public void initThumbnailView(UserHome userHomin) {
		
		loadMoreLayout.setVisibility(View.VISIBLE);
		userHome = userHomin;
		userInfo = userHome.getUserInfo();
		viewMode = 1;
		if(userInfo != null){
			userStatusActive = userInfo.getStatus() == 1? true: false;
			String sessionID = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE).getString("sessionID","");
			if (!SubscribeActivity.UserID.equals("")) {
				isOwnProfile = userInfo.getUserID() ==  Integer.valueOf(SubscribeActivity.UserID)? true: false;
			}
			else
				isOwnProfile = false;
			// An empty stored sessionID means the viewer is not logged in, so, as on one's own
			// profile, no follow button is shown.
			if(isOwnProfile || sessionID.equals("")) {
				followButton.setVisibility(View.GONE);
			}else {
				followButton.setVisibility(View.VISIBLE);
				// Status 1 means the viewer already follows this user, so the button offers to
				// unfollow.
				if(userStatusActive){
					followButton.setText(R.string.unfocused);
					followButton.setBackgroundResource(R.drawable.cancel_follow);
					statusView.setText(R.string.followed_notice);
				}
				else{
					followButton.setText(R.string.focused);
					followButton.setBackgroundResource(R.drawable.do_follow);
					statusView.setText(R.string.unfollow_notice);
				}
			}
			updateUserHeader();	
		}
	}

	/**
	 * Undoes the local comment insertion by putting back the copy notifyComment saved.
	 */
	@Override
	public void notifyBack() {
		picAdapter.getMaps().set(commentPosition, savedItem);
		picAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows a new comment at once without reloading. The count goes up by one and the previews
	 * shift down: the new comment takes slot 1, old slot 1 moves to 2, old slot 2 to 3, and old
	 * slot 3 is dropped. A copy of the row is saved first for notifyBack.
	 */
	@Override
	public void notifyComment(String comment, int position, String userId) {
		WeakHashMap map = (WeakHashMap)picAdapter.getItem(position);
		savedItem = new WeakHashMap(map);
		commentPosition = position;
		// comment_count is stored as a String by buildPhotoMaps, so it is parsed here; a count of
		// 2 becomes "3".
		int count = Integer.valueOf((String) map.get("comment_count")).intValue() + 1;
		map.put("comment_count", (new StringBuilder()).append("").append(count).toString());
		String name1 = "";
		String content1 = "";
		String name2 = "";
		String content2 = "";
		String user1 = "";
		String user2 = "";
		// A value that is not a String would throw ClassCastException here; the catch keeps the
		// empty defaults for the fields not yet read.
		try{
			user1 = (String) map.get("comment_content1_userid");
			name1 = (String) map.get("comment_name1");
			content1 = (String) map.get("comment_content1");
			user2 = (String) map.get("comment_content2_userid");
			name2 = (String) map.get("comment_name2");
			content2 = (String) map.get("comment_content2");		
		}
		catch(Exception e){}
		if (count > 0) {
			map.put("comment_content1_userid", userId);
			map.put("comment_name1", SubscribeActivity.NikeName);
			map.put("comment_content1", comment);
		}
		if (count > 1) {
			map.put("comment_content2_userid", user1);
			map.put("comment_name2", name1);
			map.put("comment_content2", content1);
		}
		if (count > 2) {
			map.put("comment_content3_userid", user2);
			map.put("comment_name3", name2);
			map.put("comment_content3", content2);
		}			
		picAdapter.notifyDataSetChanged();
	}

	@Override
	public void notifyLike(int rPosition, boolean islike) {
		WeakHashMap map = (WeakHashMap)picAdapter.getItem(rPosition);
		int num = Integer.valueOf((String) map.get("like_count")).intValue();
		if (islike) {
			map.put("like_count", (new StringBuilder()).append("").append(num + 1).toString());
			num++;
			if(num == 1) {
				map.put("liker1", SubscribeActivity.NikeName);
				map.put("liker1_id", SubscribeActivity.UserID);
			}
			else if(num == 2) {
				String name = (String) map.get("liker1");
				String userid = (String) map.get("liker1_id");
				map.put("liker2", name);
				map.put("liker2_id", userid);
				map.put("liker1", SubscribeActivity.NikeName);
				map.put("liker1_id", SubscribeActivity.UserID);
			}
		} else {
			num--;
			map.put("like_count", (new StringBuilder()).append("").append(num).toString());
			if(num == 1) {
				String userId = (String)map.get("liker1_id");
				if(userId.equals(SubscribeActivity.UserID)) {
					map.put("liker1", (String)map.get("liker2"));
					map.put("liker1_id", (String)map.get("liker2_id"));
				}
			}
			else if(num == 2) {
				map.put("liker2", "gophotoliker3to2");
			}
			
		}

		picAdapter.notifyDataSetChanged();
	}

	
	/**
	 * These UpdateListener callbacks do nothing in this activity.
	 */
	@Override
	public void notifyText(List list) {}

	@Override
	public void notifyit() {}

	/**
	 * Finds the views, builds the footer and registers the upload receiver. The header view is
	 * added before either adapter is set, as older ListView versions require addHeaderView to come
	 * before setAdapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.focus);
		firstResume = true;
		prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		context = this;
		listView = (ListView)findViewById(R.id.focus_list);
		listView.setDivider(null);
		createFooter();
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		updateListener = this;
		avatarView = (ImageView) findViewById(R.id.my_icon);
		nicknameView = (TextView) findViewById(R.id.focused_name);
		imageCountView = (TextView) findViewById(R.id.focused_image_count);
		followerCountView = (TextView) findViewById(R.id.fans_count);
		followingCountView = (TextView) findViewById(R.id.mine_focus_count);
		fansLayout = (LinearLayout) findViewById(R.id.fans_layout);
		followingLayout = (LinearLayout) findViewById(R.id.focus_counts);
		backButton = (ImageButton) findViewById(R.id.focusBackButton);
		backButton.setOnClickListener(new FollowTabClickListener(this));
		optionsButton = (ImageButton) findViewById(R.id.focusOptionButton);
		optionsButton.setOnClickListener(new FocusTabClickListener(this));
		
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = (LinearLayout)inflater.inflate(R.layout.focus_header, null);
		listView.addHeaderView(headerView);
		userInfoLayout = (RelativeLayout) headerView.findViewById(R.id.focus_info_layout);
		statusView = (TextView) userInfoLayout.findViewById(R.id.follow_status);
		followButton = (Button) userInfoLayout.findViewById(R.id.focus_remove);
		followButton.setOnClickListener(new FollowToggleClickListener(this));
		introView = (TextView) headerView.findViewById(R.id.focus_people_info);
		introView.setVisibility(View.GONE);
		homepageButton = (Button) headerView.findViewById(R.id.focus_people_link);
		homepageButton.setVisibility(View.GONE);
		homepageButton.setOnClickListener(new OpenLinkClickListener(this));
	
		fansLayout.setOnClickListener(new FollowerListClickListener(this));
		followingLayout.setOnClickListener(new FollowingListClickListener(this));
		
		// The extras give the entry KEY and the profile's userid. If the viewer's stored userID
		// matches it, ignoring case, the follow area is hidden.
		Bundle bundle = getIntent().getExtras();
		String key = "";
		if(bundle != null){
			key = bundle.getString("KEY");
			focusUid = bundle.getString("userid");
			String id = prefs.getString("userID", "");
			if(id.equalsIgnoreCase(focusUid))
				userInfoLayout.setVisibility(View.GONE);
		}
		entryKey = key;
		listView.addFooterView(footerLayout);
		loadMoreLayout.setVisibility(View.VISIBLE);
		// Registered for the whole lifetime of the activity and unregistered in onDestroy.
		uploadReceiver = new UploadReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gophoto.upload.follow");
		registerReceiver(uploadReceiver, filter );		  
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		unregisterReceiver(uploadReceiver);
		if(downloadReceiver != null){
			unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		if(downloadReceiver != null){
			unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
		toast.cancel();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		downloadReceiver = new DownloadReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gophoto.download.focus");
		registerReceiver(downloadReceiver, filter);
		if(firstResume)
			loadData();
		firstResume = false;
		photosLoaded = false;
		if(isOwnProfile){
			handler.sendEmptyMessage(8);
		}
	}

	@Override
	public void removeOneItem(int position) {
		Message msgRemoveOne = new Message();
		msgRemoveOne.what = 6;
		msgRemoveOne.arg1 = position;
		handler.sendMessage(msgRemoveOne);
	}

	/**
	 * Reports a failed request: clears the loading UI and shows the given text.
	 */
	public void setNetWorkMsg(String network) {
		if (LoadDialog != null)
			LoadDialog.dismiss();
		// A failed next page is undone, so the next tap asks for the same page again.
		if (refreshing) {
			if (viewMode == 1)
				thumbPage--;
			else
				expandPage--;
			refreshing = false;
			progressBar.setVisibility(View.GONE);
			loadingText.setText(R.string.load_more);
		}
		toast.setText(network);
		toast.show();
	}
	
	/**
	 * A returned page number not past expandPage means there are no more pages, so expandEnd is
	 * set. For example, asking for page 3 and getting pageNo 2 ends paging. The rows are still
	 * appended and shown.
	 */
	public void setNextExpand(int pageNo, ArrayList focusedUsers){
		this.expandDetails = focusedUsers;
		if(pageNo <= expandPage){
			expandPage = pageNo;
			expandEnd = true;
			if (refreshing) {
				toast.setText(R.string.load_full_notice);
				toast.show();
			}
			loadMoreLayout.setVisibility(View.GONE);
		}
		buildPhotoMaps();
		updatePhotoList();
	}

	/**
	 * Appends a page of thumbnails to the grid. An empty result undoes the page counter and shows
	 * a notice. It detects the last page the same way setNextExpand does.
	 */
	public void setNextThumb(int pageNo, ArrayList picIds, ArrayList thumbUrls){
		if (thumbUrls == null || thumbUrls.size() <= 0) {
			if (LoadDialog != null) {
				LoadDialog.dismiss();
			}
			thumbPage--;
			progressBar.setVisibility(View.GONE);
			loadingText.setText(R.string.load_more);
			refreshing = false;
			toast.setText(R.string.load_nothing);
			toast.show();
		} else {		
			int index = 0;	
			int rowCount;
			HashMap rowMap;
			if(pageNo <= thumbPage){
				thumbPage = pageNo;
				thumbEnd = true;
				if (refreshing) {
					toast.setText(R.string.load_full_notice);
					toast.show();
				}
				loadMoreLayout.setVisibility(View.GONE);
			}
			// Needs at least one existing row, which the first full draw in updateUserHeader
			// provides.
			rowCount = thumbRows.size();
			rowMap = (HashMap) thumbRows.get(rowCount - 1);
			// column of the next free slot in the last row
			if (rowMap.get("midimg") == null)
				index = 1;
			else if (rowMap.get("rightimg") == null)
				index = 2;
			else
				index = 0;
			int i = 0;	
			// Fills from the free slot onward. With only left taken, 4 new pictures go to mid and
			// right, then a new row gets left and mid. picIds must be at least as long as
			// thumbUrls.
			for (; i < thumbUrls.size(); i++) {
				switch (index) {
				case 0:
					rowMap = new HashMap();
					thumbRows.add(rowMap);
					rowMap.put("leftimg", thumbUrls.get(i));
					rowMap.put("left_pic_id", picIds.get(i));
					break;
				case 1:
					rowMap = (HashMap) thumbRows.get(thumbRows.size() - 1);
					rowMap.put("midimg", thumbUrls.get(i));
					rowMap.put("mid_pic_id", picIds.get(i));
					break;
				case 2:
					rowMap = (HashMap) thumbRows.get(thumbRows.size() - 1);
					rowMap.put("rightimg", thumbUrls.get(i));
					rowMap.put("right_pic_id", picIds.get(i));
					break;
				}
				index = (index + 1) % columnCount;
			}
			// With refreshing set, this only notifies the grid's adapter and resets the footer.
			updateUserHeader();
		}
	}

	public void showFailResult() {
		toast.setText(R.string.operation_fail);
		toast.show();
	}

	@Override
	public void update() {}

	@Override
	public void updateByOne(int position) {}

	@Override
	public void updateOne(int position) {}

	@Override
	public void updateDes(int descLength, String description) {
		Message msg = new Message();
		msg.what = 7;
		msg.arg1 = descLength;
		msg.obj = description;
		handler.sendMessage(msg);	
	}
}
