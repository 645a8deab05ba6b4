/*
 * Shows one photo's details as rows in a pull-to-refresh list and keeps those rows in step with
 * likes, comments and description changes. Loader threads call loadPhoto, which turns the fetched
 * PhotoDetails into one WeakHashMap row in itemList and posts numbered messages to the handler,
 * where list updates happen. The UpdateListener callbacks edit the adapter's row 0 in place and
 * refresh the list; savedItem keeps a copy so notifyBack can restore it. The skipLoad flag links
 * onActivityResult to checkReload: a result with request code Integer.MAX_VALUE suppresses exactly
 * one later load. The upload-comment receiver is registered in onCreate and on each later
 * onResume, and unregistered in each onPause.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.GetImgDetails;
import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.PhotoDetails;
import com.go.connections.bin.UserBin;
import com.go.photo.Util.EmoTool;
import com.go.photo.Util.PicItemAdapter;
import com.go.photo.Util.PullToRefreshListView;
import com.go.photo.Util.UpdateListener;
import com.go.util.UploadReceiver;
import com.go.util.UploadService;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The activity is its own UpdateListener: onCreate stores this in updateListener, and the
 * adapter's like, comment and description events come back through the overridden methods below.
 */
public class SinglePicActivity extends Activity implements UpdateListener{
	
	/**
	 * Each instance of this activity keeps its own picAdapter and picId.
	 */
	PicItemAdapter picAdapter = null;
	/**
	 * Set from the "PIC_ID" extra in onCreate and onNewIntent, read by reload when it starts
	 * IndexedPicLoadThread.
	 */
	int picId;
	private LinearLayout spacerLayout;
	private ProgressBar progressBar;
	private ImageButton actionButton;
	TextView promptText;
	LinearLayout promptLayout;
	/**
	 * Rows are WeakHashMaps keyed by strings such as "id", "like_count" and "comment_name1";
	 * loadPhoto and updateByOne replace the list, while startLocation and showAppreciationResult
	 * read it.
	 */
	List itemList;
	private UploadReceiver uploadReceiver;
	/**
	 * Static, so every instance shares them; onCreate reloads both from prefs, and an empty UserID
	 * makes each row's "nologin" flag true.
	 */
	public static String UserID = "";
	public static String NikeName = "";
	UpdateListener updateListener;
	PullToRefreshListView listView;
	Toast toast;
	/**
	 * Created in a field initializer on the main thread, so messages posted from loader threads
	 * are handled there.
	 */
	private Handler handler = new SinglePicHandler(this);
	
	private final int mode = 1;
	boolean busy = false;
	boolean refreshing = true;
	boolean loaded = false;
	/**
	 * True means the next checkReload loads; false skips one load and is then reset to true.
	 */
	private boolean skipLoad = true;
	/**
	 * Set in onCreate after the receiver is registered, and cleared by the first onResume.
	 */
	boolean firstResume = false;
	SharedPreferences prefs;
	/**
	 * Rebuilt by each successful loadPhoto with a single entry, the large image id of the shown
	 * photo.
	 */
	ArrayList imageIds = null;
	
	/**
	 * Unlike checkReload, this always loads, and it loads by the current picId.
	 */
	final void reload() {
		// Shows the spinner before the thread starts so the action button is hidden while loading.
		this.showProgress();
		refreshing = true;
		new IndexedPicLoadThread(this, picId).start();
	}
	
	/**
	 * The skip is consumed by one call: after onActivityResult sets skipLoad to false, the next
	 * onNewIntent skips loading and resets the flag, so the call after that loads again.
	 */
	private void checkReload(){
		if(skipLoad){
			this.showProgress();
			new DefaultPicLoadThread(this).start();
		}else{
			skipLoad = true;
			return;
		}
		
	}
	
	/**
	 * Builds two-part HTML text, the second part bold and in a darker colour, and makes the prompt
	 * clickable through RecommendClickListener.
	 */
	final void showPrompt(){
		promptLayout.setVisibility(View.VISIBLE);
		
        Spanned html=Html.fromHtml("<font color='#595959'>"+getString(R.string.prompt_a)+"</font>"+
				"<font color='#054574'><b>"+getString(R.string.prompt_b)+"</b></font>");
        promptText.setText(html);
        
        promptText.setOnClickListener(new RecommendClickListener(this));
	}
	
	/**
	 * showProgress and hideProgress swap the spinner and the action button, so only one of them is
	 * visible at a time.
	 */
	private void showProgress(){
		progressBar.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);
	}
	
	final void hideProgress(){
		actionButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
	
	/**
	 * Fetches the photo through GetImgDetails and posts one handler message: 9 when getIsimgexist
	 * returns 1, 3 when it returns 0 with a String result, 1 after building the row when it
	 * returns 0 with a PhotoDetails. Any other value posts nothing.
	 */
	final void loadPhoto (int picId) {
		// itemList is replaced before the fetch, so it stays empty on the 9 and 3 paths.
		itemList = new ArrayList();
		
		Object obj;
		GetImgDetails getImgDetails = new GetImgDetails (getApplicationContext(),picId);
		
		obj = getImgDetails.getPhotoDetails();
		
		int possible = getImgDetails.getIsimgexist();
		
		
		if(possible == 1){
			handler.sendEmptyMessageDelayed(9, 0);
		}else if(possible == 0){
			if(obj instanceof String){
				handler.sendEmptyMessageDelayed(3, 0);
			}
			else if(obj instanceof PhotoDetails){
				if(obj!= null){
					WeakHashMap currentItem = new WeakHashMap();
					
					currentItem.put("icon", ((PhotoDetails) obj).getIcon());
					
					currentItem.put("local", ((PhotoDetails) obj).getPhotoInfo().getPosition());
					
					String longi = ((PhotoDetails) obj).getPhotoInfo().getLongitude();
					String lati = ((PhotoDetails) obj).getPhotoInfo().getLatitude();
					// An empty coordinate stores the Integer 0 instead of a Double; startLocation
					// reads either form back through String.valueOf, so both give 0.0 there.
					if(longi.length()!=0){
						currentItem.put("longitude", Double.parseDouble(longi));
					}else{
						currentItem.put("longitude", 0);
					}
					if(lati.length() != 0){
						currentItem.put("latitude", Double.parseDouble(lati));
					}else{
						currentItem.put("latitude", 0);
					}
					
					// Only the "&lt;" entity is turned back into "<". Other escaped entities stay
					// as they are.
					currentItem.put("name", ((PhotoDetails) obj).getNickname().replaceAll("&lt;", "<"));
					currentItem.put("time", ((PhotoDetails) obj).getPhotoInfo().getImg_share_date());

					// This "id" is replaced further down by picId as a String.
					currentItem.put("id", ((PhotoDetails) obj).getPhotoInfo().getImgUid());
					
					// Holds only the large image id of this photo.
					imageIds = new ArrayList();
					imageIds.add(((PhotoDetails) obj).getPhotoInfo().getB_imgid());
					currentItem.put("img1", ((PhotoDetails) obj).getPhotoInfo().getB_imgid());
					
					//将描述存入currentItem
					currentItem.put("des", ((PhotoDetails) obj).getPhotoInfo().getImg_des());
					
					//这个是总的赞数量
					currentItem.put("like_count", ((PhotoDetails) obj).getTotal_praise() +"");
					
					currentItem.put("weibo", ((PhotoDetails) obj).getPhotoInfo().getSinaid());
					currentItem.put("twitter", ((PhotoDetails) obj).getPhotoInfo().getTwitterid());
					currentItem.put("facebook", ((PhotoDetails) obj).getPhotoInfo().getFacebookid());
					currentItem.put("flickr", ((PhotoDetails) obj).getPhotoInfo().getFlickrid());
					currentItem.put("tumblr", ((PhotoDetails) obj).getPhotoInfo().getTumblrid());
					currentItem.put("tumblrname", ((PhotoDetails) obj).getPhotoInfo().getTumblrname());
					currentItem.put("tencent", ((PhotoDetails) obj).getPhotoInfo().getTencentid());
					
					List userBins = ((PhotoDetails) obj).getUserBins(); //最近赞过的人信息
					// At most two likers are copied; with fewer, the liker keys are absent from
					// the row.
					if(userBins.size()>0){
						currentItem.put("liker1", ((UserBin)userBins.get(0)).getNickname());
						currentItem.put("liker1_id", ""+((UserBin)userBins.get(0)).getUserID());
					}
					if(userBins.size()>1){
						currentItem.put("liker2", ((UserBin)userBins.get(1)).getNickname());
						currentItem.put("liker2_id", ""+((UserBin)userBins.get(1)).getUserID());
					}
					
					// Stored as a Boolean, true only when getIsPraised returns 1.
					currentItem.put("liked", ((PhotoDetails) obj).getPhotoInfo().getIsPraised()==1);
					
					int comment_count = ((PhotoDetails) obj).getTotal_comment();
					
					currentItem.put("comment_count", comment_count+"");
					
					List commentInfos = ((PhotoDetails) obj).getCommentInfos();//最近评论的人相关信息
					// Up to three comment slots are filled from comment_count, so commentInfos
					// must hold at least min(comment_count, 3) entries. When getReplyer_uid is
					// non-zero the slot shows the replyer's name and id instead of the
					// commenter's.
					if(comment_count>0){
						if (((CommentInfo)commentInfos.get(0)).getReplyer_uid() == 0) {
							currentItem.put("comment_name1", ((CommentInfo)commentInfos.get(0)).getNickname());
							currentItem.put("comment_content1_userid", ((CommentInfo)commentInfos.get(0)).getUserID()+"");
						} else {
							currentItem.put("comment_name1", ((CommentInfo)commentInfos.get(0)).getReplyer_name());
							currentItem.put("comment_content1_userid", ((CommentInfo)commentInfos.get(0)).getReplyer_uid()+"");
						} 
						currentItem.put("comment_content1", ((CommentInfo)commentInfos.get(0)).getContent());
					}
					if(comment_count>1){
						if (((CommentInfo)commentInfos.get(1)).getReplyer_uid() == 0) {
							currentItem.put("comment_name2", ((CommentInfo)commentInfos.get(1)).getNickname());
							currentItem.put("comment_content2_userid", ((CommentInfo)commentInfos.get(1)).getUserID()+"");
						} else {
							currentItem.put("comment_name2", ((CommentInfo)commentInfos.get(1)).getReplyer_name());
							currentItem.put("comment_content2_userid", ((CommentInfo)commentInfos.get(1)).getReplyer_uid()+"");
						} 
						currentItem.put("comment_content2", ((CommentInfo)commentInfos.get(1)).getContent());
					}
					if(comment_count>2){
						if (((CommentInfo)commentInfos.get(2)).getReplyer_uid() == 0) {
							currentItem.put("comment_name3", ((CommentInfo)commentInfos.get(2)).getNickname());
							currentItem.put("comment_content3_userid", ((CommentInfo)commentInfos.get(2)).getUserID()+"");
						} else {
							currentItem.put("comment_name3", ((CommentInfo)commentInfos.get(2)).getReplyer_name());
							currentItem.put("comment_content3_userid", ((CommentInfo)commentInfos.get(2)).getReplyer_uid()+"");
						} 
						currentItem.put("comment_content3", ((CommentInfo)commentInfos.get(2)).getContent());
					} 
					// Marks the row as seen by a user who is not logged in when UserID is empty.
					currentItem.put("nologin", UserID.equals(""));
					currentItem.put("userid", ((PhotoDetails) obj).getUserID()+"");
					
					// Replaces the image uid stored under "id" above with picId as a String, the
					// form showAppreciationResult compares against.
					currentItem.put("id", picId+"");
					// "single" true tells this row apart from rows written by notifyText, which
					// set it false; "appreciating" starts at 0 and showAppreciationResult resets
					// it to 0.
					currentItem.put("single", true);
					currentItem.put("appreciating", 0);
					
					itemList.add(currentItem);
				}
				
				
				//add and notify
				handler.sendEmptyMessageDelayed(1, 0);
			}
		}

	}
	
	/**
	 * Copy of row 0 taken by notifyComment before it changes the row; notifyBack puts it back. The
	 * copy is shallow and is set only by notifyComment, which must run first.
	 */
	WeakHashMap savedItem = null;

	@Override
	public void notifyComment(String content, int imgUid, String position){
		WeakHashMap map = (WeakHashMap) picAdapter.getItem(0);
		// Copied before any change so notifyBack can undo the whole edit.
		savedItem = new WeakHashMap(map);
		int comment_count = Integer.valueOf((String) map.get("comment_count"));
		comment_count++ ;
		map.put("comment_count", comment_count+"");

		String oldCommentID1 = "";
		String oldCommentName1 = "";
		String oldCommentContent1 = "";
		String oldCommentID2 = "";
		String oldCommentName2 = "";
		String oldCommentContent2 = "";

		// The casts read the old slots; a key that is absent yields null, and that null is what
		// moves down.
		try {
			oldCommentID1 = (String) map.get("comment_content1_userid");
			oldCommentName1 = (String) map.get("comment_name1");
			oldCommentContent1 = (String) map.get("comment_content1");
			oldCommentID2 = (String) map.get("comment_content2_userid");
			oldCommentName2 = (String) map.get("comment_name2");
			oldCommentContent2 = (String) map.get("comment_content2");
		} catch (Exception e) {
			
		}

		// 改变评论的顺序以及内容
		if (comment_count > 0) {
			// comment_count is at least 1 after the increment, so slot 1 always takes the new
			// comment.
			map.put("comment_content1_userid", position);
			map.put("comment_name1", prefs.getString("nickname", ""));
			map.put("comment_content1", content);
		}
		if (comment_count > 1) {
			map.put("comment_content2_userid", oldCommentID1);
			map.put("comment_name2", oldCommentName1);
			map.put("comment_content2", oldCommentContent1);
		}
		if (comment_count > 2) {
			map.put("comment_content3_userid", oldCommentID2);
			map.put("comment_name3", oldCommentName2);
			map.put("comment_content3", oldCommentContent2);
		}
		
		picAdapter.notifyDataSetChanged();
	}

	@Override
	public void update() {
	}
	
	@Override
	public void updateByOne (int position) {
		// itemList is bound to a fresh empty list before PicLoadThread starts with the given
		// position.
		itemList = null;
		itemList = new ArrayList();
		new PicLoadThread(this, position).start();
	}
	
	@Override
	public void updateOne(int position) {
		
	}

	@Override
	public void removeOneItem(int position) {
		// The handler does the removal on its own thread; arg1 carries the row position.
		Message deleteDes = new Message();
		deleteDes.what = 6;
		deleteDes.arg1 = position;
		handler.sendMessage(deleteDes);
	}
	
	@Override
	public void updateDes(int position, String finalDes) {
		// Message 7 carries the position in arg1 and the new description in obj.
		Message updateDes = new Message();
		updateDes.what = 7;
		updateDes.arg1 = position;
		updateDes.obj = finalDes;
		handler.sendMessage(updateDes);
	}

	@Override
	public void notifyBack(){
		// Replaces row 0 in the adapter's backing list with the copy taken before the last
		// notifyComment, then redraws.
		picAdapter.getMaps().set(0, savedItem);
		picAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void getUpOrDown(int position, int mode){
	}

	@Override
	public void notifyLike(int likePos, boolean like){
		WeakHashMap maps = (WeakHashMap) picAdapter.getItem(0);
		int likeCount = Integer.valueOf((String) maps.get("like_count"));
		if(like){
			likeCount++;
			maps.put("like_count", likeCount+"");
			if(likeCount==1){
				maps.put("liker1", prefs.getString("nickname", ""));
				maps.put("liker1_id", UserID);
			}else if( likeCount==2){
				String previousLiker = (String) maps.get("liker1");
				String previousLikerId = (String) maps.get("liker1_id");
				maps.put("liker2", previousLiker);
				maps.put("liker2_id", previousLikerId);
				maps.put("liker1", prefs.getString("nickname", ""));
				maps.put("liker1_id",UserID);
			}
			
		}else{
			likeCount--;
			maps.put("like_count", likeCount+"");
			if(likeCount==1){
				// Compares against UserID, so only the current user's own entry is replaced.
				if(((String) maps.get("liker1_id")).equals(UserID)){
					maps.put("liker1", (String) maps.get("liker2"));
					maps.put("liker1_id", (String) maps.get("liker2_id"));
				}
			}else if(likeCount==2){
				maps.put("liker2", "gophotoliker3to2");
			}
		}
		// Message -2 asks the handler to redraw after the edit.
		handler.sendEmptyMessage(-2);
	}

	@Override
	public void notifyit() {
		picAdapter.notifyDataSetChanged();
	}

	@Override
	public void notifyText(List finalBins) {
		if(finalBins == null || finalBins.size() == 0){
			handler.sendEmptyMessageDelayed(0, 0);
		}else{
			// The first loop collects per-item values into parallel arrays; a null or empty
			// coordinate leaves the array default 0.0, stored as a Double unlike in loadPhoto.
			String[] des = new String[finalBins.size()];
			String[] local = new String[finalBins.size()];
			byte[] praised = new byte[finalBins.size()];
			double[] longitude = new double[finalBins.size()];
			double[] latitude = new double[finalBins.size()];
			for(int j = 0; j<finalBins.size(); j++){
				praised[j] = ((PhotoDetails)finalBins.get(j)).getPhotoInfo().getIsPraised();
				des[j] = ((PhotoDetails)finalBins.get(j)).getPhotoInfo().getImg_des();
				local[j] = ((PhotoDetails)finalBins.get(j)).getPhotoInfo().getPosition();
				if(((PhotoDetails)finalBins.get(j)).getPhotoInfo().getLongitude() != null && ((PhotoDetails)finalBins.get(j)).getPhotoInfo().getLongitude().length() != 0){
					longitude[j] = Double.parseDouble(((PhotoDetails)finalBins.get(j)).getPhotoInfo().getLongitude());
				}
				if(((PhotoDetails)finalBins.get(j)).getPhotoInfo().getLatitude() != null && ((PhotoDetails)finalBins.get(j)).getPhotoInfo().getLatitude().length() != 0){
					latitude[j] = Double.parseDouble(((PhotoDetails)finalBins.get(j)).getPhotoInfo().getLatitude());
				}
			}
			// The second loop writes the same fields to both maps; here "id" stays the image uid
			// and "single" is false.
			for(int i = 0; i<finalBins.size(); i++){
				if(finalBins.size() != 0){
					WeakHashMap currentItem = (WeakHashMap) picAdapter.getItem(i);
					WeakHashMap itemPut = (WeakHashMap) itemList.get(i);
				
					currentItem.put("id", ((PhotoDetails) finalBins.get(i)).getPhotoInfo().getImgUid()+"");
					currentItem.put("local", local[i]);
					currentItem.put("longitude", longitude[i]);
					currentItem.put("latitude", latitude[i]);
					currentItem.put("name", ((PhotoDetails) finalBins.get(i)).getNickname().replaceAll("&lt;", "<"));
					currentItem.put("time", ((PhotoDetails) finalBins.get(i)).getPhotoInfo().getImg_share_date());
					currentItem.put("like_count", (((PhotoDetails) finalBins.get(i)).getTotal_praise() + ""));
					List userBins = ((PhotoDetails) finalBins.get(i)).getUserBins();
					if(userBins.size()>0){
						currentItem.put("liker1", ((UserBin)userBins.get(0)).getNickname());
						currentItem.put("liker1_id", ""+((UserBin)userBins.get(0)).getUserID());
					}
					if(userBins.size()>1){
						currentItem.put("liker2", ((UserBin)userBins.get(1)).getNickname());
						currentItem.put("liker2_id", ""+((UserBin)userBins.get(1)).getUserID());
					}
					currentItem.put("liked", praised[i]==1);
					currentItem.put("des", des[i]);
					int comment_count = ((PhotoDetails) finalBins.get(i)).getTotal_comment();
					currentItem.put("comment_count", comment_count+"");
					List commentInfos = ((PhotoDetails) finalBins.get(i)).getCommentInfos();
					if(comment_count>0){
						if (((CommentInfo)commentInfos.get(0)).getReplyer_uid() == 0) {
							currentItem.put("comment_name1", ((CommentInfo)commentInfos.get(0)).getNickname());
							currentItem.put("comment_content1_userid", ((CommentInfo)commentInfos.get(0)).getUserID()+"");
						} else {
							currentItem.put("comment_name1", ((CommentInfo)commentInfos.get(0)).getReplyer_name());
							currentItem.put("comment_content1_userid", ((CommentInfo)commentInfos.get(0)).getReplyer_uid()+"");
						} 
						currentItem.put("comment_content1", ((CommentInfo)commentInfos.get(0)).getContent());
					}
					if(comment_count>1){
						if (((CommentInfo)commentInfos.get(1)).getReplyer_uid() == 0) {
							currentItem.put("comment_name2", ((CommentInfo)commentInfos.get(1)).getNickname());
							currentItem.put("comment_content2_userid", ((CommentInfo)commentInfos.get(1)).getUserID()+"");
						} else {
							currentItem.put("comment_name2", ((CommentInfo)commentInfos.get(1)).getReplyer_name());
							currentItem.put("comment_content2_userid", ((CommentInfo)commentInfos.get(1)).getReplyer_uid()+"");
						} 
						currentItem.put("comment_content2", ((CommentInfo)commentInfos.get(1)).getContent());
					}
					if(comment_count>2){
						if (((CommentInfo)commentInfos.get(2)).getReplyer_uid() == 0) {
							currentItem.put("comment_name3", ((CommentInfo)commentInfos.get(2)).getNickname());
							currentItem.put("comment_content3_userid", ((CommentInfo)commentInfos.get(2)).getUserID()+"");
						} else {
							currentItem.put("comment_name3", ((CommentInfo)commentInfos.get(2)).getReplyer_name());
							currentItem.put("comment_content3_userid", ((CommentInfo)commentInfos.get(2)).getReplyer_uid()+"");
						} 
						currentItem.put("comment_content3", ((CommentInfo)commentInfos.get(2)).getContent());
					}
					currentItem.put("nologin", UserID.equals(""));
					currentItem.put("userid", ((PhotoDetails) finalBins.get(i)).getUserID()+"");
					
					currentItem.put("single", false);
					
					// Same values as written to currentItem above, so itemList matches the adapter
					// for later reads such as startLocation.
					itemPut.put("id", ((PhotoDetails) finalBins.get(i)).getPhotoInfo().getImgUid()+"");
					itemPut.put("local", local[i]);
					itemPut.put("longitude", longitude[i]);
					itemPut.put("latitude", latitude[i]);
					itemPut.put("name", ((PhotoDetails) finalBins.get(i)).getNickname().replaceAll("&lt;", "<"));
					itemPut.put("time", ((PhotoDetails) finalBins.get(i)).getPhotoInfo().getImg_share_date());
					itemPut.put("like_count", (((PhotoDetails) finalBins.get(i)).getTotal_praise() + ""));
					if(userBins.size()>0){
						itemPut.put("liker1", ((UserBin)userBins.get(0)).getNickname());
						itemPut.put("liker1_id", ""+((UserBin)userBins.get(0)).getUserID());
					}
					if(userBins.size()>1){
						itemPut.put("liker2", ((UserBin)userBins.get(1)).getNickname());
						itemPut.put("liker2_id", ""+((UserBin)userBins.get(1)).getUserID());
					}
					itemPut.put("liked", praised[i]==1);
					itemPut.put("des", des[i]);
					itemPut.put("comment_count", comment_count+"");
					if(comment_count>0){
						if (((CommentInfo)commentInfos.get(0)).getReplyer_uid() == 0) {
							itemPut.put("comment_name1", ((CommentInfo)commentInfos.get(0)).getNickname());
							itemPut.put("comment_content1_userid", ((CommentInfo)commentInfos.get(0)).getUserID()+"");
						} else {
							itemPut.put("comment_name1", ((CommentInfo)commentInfos.get(0)).getReplyer_name());
							itemPut.put("comment_content1_userid", ((CommentInfo)commentInfos.get(0)).getReplyer_uid()+"");
						} 
						itemPut.put("comment_content1", ((CommentInfo)commentInfos.get(0)).getContent());
					}
					if(comment_count>1){
						if (((CommentInfo)commentInfos.get(1)).getReplyer_uid() == 0) {
							itemPut.put("comment_name2", ((CommentInfo)commentInfos.get(1)).getNickname());
							itemPut.put("comment_content2_userid", ((CommentInfo)commentInfos.get(1)).getUserID()+"");
						} else {
							itemPut.put("comment_name2", ((CommentInfo)commentInfos.get(1)).getReplyer_name());
							itemPut.put("comment_content2_userid", ((CommentInfo)commentInfos.get(1)).getReplyer_uid()+"");
						} 
						itemPut.put("comment_content2", ((CommentInfo)commentInfos.get(1)).getContent());
					}
					if(comment_count>2){
						if (((CommentInfo)commentInfos.get(2)).getReplyer_uid() == 0) {
							itemPut.put("comment_name3", ((CommentInfo)commentInfos.get(2)).getNickname());
							itemPut.put("comment_content3_userid", ((CommentInfo)commentInfos.get(2)).getUserID()+"");
						} else {
							itemPut.put("comment_name3", ((CommentInfo)commentInfos.get(2)).getReplyer_name());
							itemPut.put("comment_content3_userid", ((CommentInfo)commentInfos.get(2)).getReplyer_uid()+"");
						} 
						itemPut.put("comment_content3", ((CommentInfo)commentInfos.get(2)).getContent());
					}
					itemPut.put("nologin", UserID.equals(""));
					itemPut.put("userid", ((PhotoDetails) finalBins.get(i)).getUserID()+"");
					
					itemPut.put("single", false);
				}
			}
			
		}
	}
	
	/**
	 * Nothing happens for an out-of-range position or a null row. Otherwise the stored coordinates
	 * go through String.valueOf and Double.parseDouble: a Double 31.2 gives "31.2" then 31.2, the
	 * Integer 0 gives "0" then 0.0. LocationActivity gets them as "longitude", "latitude" and
	 * "location".
	 */
	public void startLocation(int position) {
		
		double longitude = 0;
		double latitude= 0;
		
		if(position>=0 && position < itemList.size()){
			WeakHashMap thisMap = (WeakHashMap) itemList.get(position);
			if(thisMap != null){
				
					String longi = String.valueOf(thisMap.get("longitude"));
					String lati = String.valueOf(thisMap.get("latitude"));
					
					if(longi.length() != 0){
						longitude = Double.parseDouble(longi);
					}else{
						longitude = 0;
					}
					if(lati.length() != 0){
						latitude =  Double.parseDouble(lati);
					}else{
						latitude = 0;
					}
				String locationName = (String) thisMap.get("local");
				Intent intent = new Intent(SinglePicActivity.this, LocationActivity.class);
				Bundle latandlong = new Bundle();
				latandlong.putDouble("longitude",longitude);
				latandlong.putDouble("latitude", latitude);
				latandlong.putString("location", locationName); 
				intent.putExtras(latandlong);		
				startActivity(intent);
			}
			
		}

}

	/**
	 * Compares "id" with String.equals, so the id must be stored as a String. Each matching row
	 * has "appreciating" reset to 0 and triggers its own redraw.
	 */
	public void showAppreciationResult(String imgID){
		PicItemAdapter adapter = picAdapter;
		for(int i = 0; i< itemList.size(); i++){
			WeakHashMap map = (WeakHashMap) itemList.get(i);
			
			if (map.get("id").equals(imgID)) {
				//恢复初始状态
				map.put("appreciating", 0);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * type picks the message pair (2, 3, 4 or 5), state picks success (1) or failure (-1).
	 * Example: comment "hi", type 2, state 1 gives "\"hi\" " plus the weibo success string. Any
	 * other type or state leaves the text from the last call, and the toast is still shown.
	 */
	public void showUploadCommentResult(String comment, int state, int type)
	{
		switch(type){
		//微博
		case 2:
			if(state == 1){
				toast.setText("\"" + comment + "\" " + getString(R.string.succeed_to_upload_weibo_comment_t));
			}else if(state == -1){
				toast.setText("\"" + comment + "\" " + getString(R.string.fail_to_upload_weibo_comment_t));
			}
			break;
		//腾讯
		case 3:
			if(state == 1){
				toast.setText("\"" + comment + "\" " + getString(R.string.succeed_to_upload_tencent_comment_t));
			}else if(state == -1){
				toast.setText("\"" + comment + "\" " + getString(R.string.fail_to_upload_tencent_comment_t));
			}
			break;
		//tumblr
		case 4:
			if(state == 1){
				toast.setText("\"" + comment + "\" " + getString(R.string.succeed_to_upload_tumblr_comment_t));
			}else if(state == -1){
				toast.setText("\"" + comment + "\" " + getString(R.string.fail_to_upload_tumblr_comment_t));
			}
			break;
		//faceBook
		case 5:
			if(state == 1){
				toast.setText("\"" + comment + "\" " + getString(R.string.succeed_to_upload_facebook_comment_t));
			}else if(state == -1){
				toast.setText("\"" + comment + "\" " + getString(R.string.fail_to_upload_facebook_comment_t));
			}
			break;
		}
		
		// The one Toast made in onCreate is reused; setText replaces its text before it shows.
		toast.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only results for request code Integer.MAX_VALUE are handled, and each one suppresses the
		// next automatic load, even when the intent has no extras.
		if(requestCode == Integer.MAX_VALUE){
			// do not reload the data on the next checkReload
			skipLoad = false;
			Bundle datas = intent != null ? intent.getExtras() : null;
			
			if(datas != null){
				// Only "from" equal to 1 forwards the like action; the strings go to
				// startAppreciationThread with twitter before facebook, in the order that call
				// takes them.
				if(datas.getInt("from") == 1){
					PicItemAdapter adapter = picAdapter;
					String imgID = datas.getString("imgId");
					String imgWeibo = datas.getString("weibo");
					String imgFaceBook = datas.getString("facebook");
					String imgTwitter = datas.getString("twitter");
					String imgFlickr = datas.getString("flickr");
					String imgTumblr = datas.getString("tumblr");
					String imgTumblrName = datas.getString("tumblrname");
					String imgTencent = datas.getString("tencent");
					String imgCreater = datas.getString("imgCreater");
					
					adapter.startAppreciationThread(datas.getInt("likePos"), imgID, datas.getBoolean("like"), imgWeibo, imgTwitter, imgFaceBook, imgFlickr, imgTumblr, imgTumblrName, imgTencent, imgCreater);
				}
			}
		}
	}
	
	/**
	 * Sets up views, prefs and listeners before reading picId and registering the receiver, so
	 * checkReload runs with every view in place.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        setContentView(R.layout.single_pic_home);
        
        // A full-width row of height 0, built here but not added to any view in this method.
        spacerLayout = new LinearLayout(this.getApplicationContext());
		spacerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
        
        // UserID and NikeName come from this private preferences file, and the same file supplies
        // the nickname used in notifyComment and notifyLike.
        prefs = this.getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		UserID = prefs.getString("userID", "");
		NikeName = prefs.getString("nickname", "");
		
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		
		updateListener = this;
		this.updateListener = this;
		
		this.listView = (PullToRefreshListView) this.findViewById(android.R.id.list);
		promptText = (TextView) this.findViewById(R.id.prompt_text);
		promptLayout = (LinearLayout)findViewById(R.id.prompt_layout);

		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progresswheel_loop));
		actionButton = (ImageButton)findViewById(R.id.actionbutton);
		// The action button and pull-to-refresh each get a listener that holds this activity.
		actionButton.setOnClickListener(new RefreshClickListener(this));
		
		listView.setOnRefreshListener(new PullRefreshListener(this));
		
		uploadReceiver = new UploadReceiver(this);
		
		// Called before the first load starts.
		EmoTool.initEmoList(getResources());
		
		super.onResume();
		Bundle extras = this.getIntent().getExtras();

		if (extras != null) {
			// Without extras, picId stays 0.
			picId = extras.getInt("PIC_ID");
		}
		
		// the receiver is registered here, so the first onResume must not register it again
		firstResume = true;
		// Registered here and marked by firstResume, so the first onResume does not register it
		// again.
		IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.gophoto.upload.comment");
        registerReceiver(uploadReceiver, filter);
        
		// skipLoad starts true, so this first call always starts DefaultPicLoadThread.
		this.checkReload();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Each onPause unregisters the receiver, so every later onResume registers it again to
		// keep the calls paired.
		if (firstResume) {
			firstResume = false;
			
		} 
		else 
		{
			IntentFilter filter = new IntentFilter();
	        filter.addAction("android.intent.action.gophoto.upload.comment");
	        registerReceiver(uploadReceiver, filter);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Cancels both this activity's toast and the adapter's, if the adapter exists.
		toast.cancel();
		if(picAdapter != null){
			picAdapter.hideToast();
		}
		
		unregisterReceiver(uploadReceiver);
	}
	
	@Override
	protected void onDestroy() {
		// Stops UploadService when the activity is destroyed.
		super.onDestroy();
		
		Intent mIntent = new Intent(SinglePicActivity.this,
				UploadService.class);
		stopService(mIntent);
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();

		if (extras != null) {
			picId = extras.getInt("PIC_ID");
		}
		this.checkReload();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
}
