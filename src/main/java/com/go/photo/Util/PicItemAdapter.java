/*
 * Builds the feed rows for a list of photos, each described by a WeakHashMap. A row shows the
 * poster icon, title, location and time, the picture with its loading bar, and the description.
 * Below come up to three comment lines as clickable spans, a more-comments link, a like button
 * with a liker summary, a comment button and an owner-only options button. getView binds every row
 * from its map and builds listener classes with the adapter, position and views. The adapter also
 * holds helpers: delete, edit and one-time like-prompt dialogs, openPraiseSettings,
 * startAppreciationThread and sendMessageWithStr, which posts to a PicItemHandler.
 */
package com.go.photo.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.GOPhoto.PraiseSettingActivity;
import com.go.GOPhoto.SubscribeActivity;
import com.go.connections.DeletePicture;
import com.go.util.AsyncImageLoader;

import java.util.List;
import java.util.WeakHashMap;
import com.go.GOPhoto.R;

public class PicItemAdapter extends MyBaseAdapter{

	private AsyncImageLoader imageLoader;
	ListView listView;
	Activity activity;
	List maps;
	/**
	 * Created once with empty text so hideToast can cancel this same instance.
	 */
	Toast toast;
	
	UpdateListener updateListener;
	
	//value depends on the screen height
	int commentLimit = 40;
	
	public PicItemAdapter(Activity activity, List items, ListView listView, UpdateListener socialListener) {
		super(activity, 0, items);
		maps = items;
		this.listView = listView;
		this.activity = activity;
		imageLoader = new AsyncImageLoader(activity.getApplicationContext());
		toast = Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT);
		
		//adjust according to resolution
		DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
		// For example a 480-pixel-high screen drops the limit from 40 to 25, while an 800-pixel
		// screen keeps 40.
		if (dm.heightPixels <= 480){
			commentLimit = 25;
		}
		
		updateListener = socialListener;
		
	}
	
	//Create text edit box according to dialog
	private EditText  createEditText(String name) {
		// Builds the field shown in the edit dialog: full width, at most five lines high, a
		// max-length watcher set up with 100, and the current description as its starting text.
		EditText editText = new EditText(activity);
		editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		editText.setMaxLines(5);
		editText.addTextChangedListener(new EditTextMaxLengthWatcher(100, editText));
		editText.setText(name);
		return editText;
	}
	
	public List getMaps() {
		return maps;
	}
	
	/**
	 * Receives the messages built by sendMessageWithStr; as a field initializer it is created with
	 * this adapter before the constructor body runs.
	 */
	Handler handler = new PicItemHandler(this);
	
	/**
	 * Packs the flag and image id under the keys appreciating and imgUid in a what=1 message; even
	 * with zero delay it goes through the handler's queue, so it is handled on the handler's
	 * thread, not inside this call.
	 */
	void sendMessageWithStr(int appreciating,String imgUid) {
		Message message = new Message();
		message.what = 1;
		Bundle bundle = new Bundle();
		bundle.putInt("appreciating", appreciating);
		bundle.putString("imgUid", imgUid);
		message.setData(bundle);
		handler.sendMessageDelayed(message, 0l);
		return;
	}
	
	/**
	 * Nothing is deleted here; the image id and position go to ShowProgressClickListener, which is
	 * attached to the confirm button.
	 */
	void deletePicture(String imgId, int position) {
		new AlertDialog.Builder(activity)
		.setTitle(R.string.Upgrade_tips)
		.setMessage(R.string.suredelete) 
		.setPositiveButton(R.string.comfirm, 
					new ShowProgressClickListener(this, imgId, position)
				)
		.setNegativeButton(R.string.cancel, 
				new PicItemCancelDialogListener(this)
				)
		.show();
	}
	
	final void showEditDialog(String imgId, int position,String description) {
		// The field itself is passed to the rename listener, so that listener has access to
		// whatever text is in it when confirm is pressed.
		EditText editText = createEditText(description);
		new AlertDialog.Builder(activity)
		.setTitle(R.string.edit_pic)
		.setMessage(R.string.edit_messge)
		.setView(editText)
		.setPositiveButton(R.string.comfirm, 
					new PicItemRenameDialogListener(this, editText, imgId, position)
				)
		.setNegativeButton(R.string.cancel, 
					new DismissClickListener(this)
				)
		.show();
	}
	
	/**
	 * Starts PraiseSettingActivity with the row's social ids; the key "from" is fixed at 1, "like"
	 * carries isOwnPic, "likePos" the row position and "imgCreater" the user id.
	 */
	final void openPraiseSettings(boolean isOwnPic, int position, String sinaImgId, String facebookImgId, String twitterImgId, String flickrImgId, String tumblrImgId, String imgId,
			String userId) {
		Intent praise = new Intent(activity,
				PraiseSettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("from", 1);
		bundle.putBoolean("like", isOwnPic);
		bundle.putString("imgId", imgId);
		bundle.putString("weibo", sinaImgId);
		bundle.putString("twitter", twitterImgId);
		bundle.putString("facebook", facebookImgId);
		bundle.putString("flickr", flickrImgId);
		bundle.putString("tumblr", tumblrImgId);
		bundle.putInt("likePos", position);
		bundle.putString("imgCreater", userId);
		praise.putExtras(bundle);
		// The result comes back to the activity's onActivityResult with request code
		// Integer.MAX_VALUE.
		activity.startActivityForResult(praise, Integer.MAX_VALUE);
	}
	
	// The first time, ask once in a dialog; afterwards start the appreciation directly.
	final void praiseOrAppreciate(boolean isOwnPic, boolean friendOnline,
			int position, final PicItemViewHolder holder,
			final String sinaImgId, final String facebookImgId,
			final String twitterImgId, final String flickrImgId,
			final String tumblrImgId, final String tumblrBlog,
			final String tencentImgId, final String flickrCreaterId) {
		SharedPreferences preferences = activity
				.getSharedPreferences("com.go.photo.gophoto_preferences",
						Activity.MODE_PRIVATE);
		// The flag is stored per user by prefixing SubscribeActivity.UserID, so each user id gets
		// the prompt once.
		boolean neverQuery = preferences.getBoolean(
				SubscribeActivity.UserID + "neverQueryPraised", false);

		if (neverQuery == false) {
			// The flag is written before the dialog is shown, so dismissing the dialog without
			// choosing still counts as asked.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(SubscribeActivity.UserID + "neverQueryPraised",
					true);
			editor.commit();
			
			new AlertDialog.Builder(activity).setMessage(R.string.praisedTip).setPositiveButton(R.string.setNow, new PicItemDeleteDialogListener(this,
							friendOnline, position, sinaImgId,
							facebookImgId, twitterImgId,
							flickrImgId, tumblrImgId,
							flickrCreaterId, holder))
					.setNegativeButton(R.string.cancel, new PicItemAppreciationDialogListener(
													this, position, flickrCreaterId,
													friendOnline, sinaImgId,
													twitterImgId, facebookImgId,
													flickrImgId, tumblrImgId,
													tumblrBlog, tencentImgId, holder))
					.setIcon(android.R.drawable.ic_menu_help).show();
		} else {
			// After the first time no dialog appears; appreciating is passed as the inverse of
			// friendOnline.
			startAppreciationThread(position, flickrCreaterId, !friendOnline, sinaImgId, twitterImgId, facebookImgId, flickrImgId, tumblrImgId, tumblrBlog, tencentImgId, holder.url);
		}
	}
	
	final int viewTypeDefault = 0;
	final int viewTypeExtra = 1;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		PicItemViewHolder holder = null;
        
		// Check if an existing view is being reused, otherwise inflate the view
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			holder = new PicItemViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_subscribe_item,null);
			// Holder field names do not match how they are used: dateText, commentCountText and
			// likeCountText show comment lines one to three, viewCountText the more-comments link,
			// badgeText and footerText the first and second likers, and avatarView the main
			// picture while photoView is the poster's icon.
			holder.photoView = (ImageView) convertView.findViewById(R.id.icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.name);
			holder.loadingBar =  (ProgressBar) convertView.findViewById(R.id.loadingBar);
			holder.loadingBar.setIndeterminateDrawable(this.activity.getResources().getDrawable(R.drawable.loading_spin_w));
			holder.nameText = (TextView) convertView.findViewById(R.id.time);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.img);
			holder.thumbText = (TextView) convertView.findViewById(R.id.des);
			holder.footerText = (TextView) convertView.findViewById(R.id.liker2);
			holder.badgeText = (TextView) convertView.findViewById(R.id.liker1);
			holder.thumbLayout = (LinearLayout) convertView.findViewById(R.id.comment_item1);
			holder.avatarLayout = (LinearLayout) convertView.findViewById(R.id.like_item);
			holder.dateText = (TextView) convertView.findViewById(R.id.comment_1);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.comment_2);
			holder.likeCountText = (TextView) convertView.findViewById(R.id.comment_3);
			holder.viewCountText = (TextView) convertView.findViewById(R.id.comment_more);
			holder.shareCountText = (TextView) convertView.findViewById(R.id.like_title);
			holder.iconLayout = (LinearLayout) convertView.findViewById(R.id.like_btn);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.like);
			holder.iconView = (ImageView) convertView.findViewById(R.id.comment);
			holder.tagText = (TextView) convertView.findViewById(R.id.comment_title);
			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.more_btn);
			holder.badgeLayout =  (LinearLayout) convertView.findViewById(R.id.comment_btn);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.more);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.more_title);
			convertView.setTag(holder);

		} else {
			holder = ((PicItemViewHolder)convertView.getTag());
		}
		
		//used to identify if it is guest
		boolean prevent = (Boolean) ((WeakHashMap) getItem(position)).get("nologin");
		boolean isSelfImg = (Boolean) ((WeakHashMap) getItem(position)).get("single");
		
		// The "icon" image is shown immediately when it is cached; otherwise the view is cleared
		// until the loader callback sets it.
		String photoUrl = (String) ((WeakHashMap) getItem(position)).get("icon");
		holder.photoView.setTag(photoUrl);
		
		//load user avatar
		Drawable cachedImage = imageLoader.loadAvatarDrawable(photoUrl, 1, false, new PicItemPhotoCallback(this));
		if (cachedImage != null){
			holder.photoView.setImageDrawable(cachedImage);
		}
		else{
			holder.photoView.setImageDrawable(null);
		}
		
		holder.url = (String) ((WeakHashMap) getItem(position)).get("userid");
		// Compares the poster's userid with the current user; a null userid throws here. The
		// result decides whether the options button is shown.
		final boolean isOwnPic = holder.url.equals(SubscribeActivity.UserID);
		holder.photoView.setOnClickListener(new PicItemFocusListener(this, holder));
		holder.photoView.setFocusable(true);
		
        final String imgId = (String) ((WeakHashMap) getItem(position)).get("id");
        final String title = (String) ((WeakHashMap) getItem(position)).get("name");
		holder.titleText.setText(title);
		// touchListener is a field initialized when the adapter is built, so it is already set on
		// the first getView.
		holder.titleText.setOnTouchListener(touchListener);
        holder.titleText.setOnClickListener(new PicItemFollowListener(this,holder));

        String location = (String) ((WeakHashMap) getItem(position)).get("local");
        // The location views are looked up on every bind, not stored when the row is created;
        // location must be non-null, and an empty string hides the whole location line.
        holder.locationLayout = (LinearLayout) convertView.findViewById(R.id.local_item);
        holder.locationLayout.setOnClickListener(new PicItemLocationListener(this,activity,position));
        if(location.equals("")){
        	holder.locationLayout.setVisibility(View.GONE);
        }
        else{
        	holder.locationLayout.setVisibility(View.VISIBLE);
        	holder.iconText = (TextView) convertView.findViewById(R.id.local);
        	holder.iconText.setText(location);
        }
        
		holder.nameText.setText((String) ((WeakHashMap) getItem(position)).get("time"));

		String imgUrl = (String) ((WeakHashMap) getItem(position)).get("img");
		holder.avatarView.setTag(imgUrl);
		//load image
		// Image hidden and bar shown before loading, because a recycled row may still show the
		// previous picture.
		holder.avatarView.setVisibility(View.GONE);
		holder.loadingBar.setVisibility(View.VISIBLE);
		
		// Unlike the icon, the picture uses loadDrawable, and its callback is also given the row
		// position.
		Drawable cachedImage2 = imageLoader.loadDrawable(imgUrl, 0, false,new PicItemImageCallback(this, position, holder.loadingBar, holder.avatarView));
		if (cachedImage2 != null) {
			holder.loadingBar.setVisibility(View.GONE);
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.avatarView.setImageDrawable(cachedImage2);
		}
		
		String text = (String) ((WeakHashMap) getItem(position)).get("des");
		// When "des" is null or empty, thumbText is hidden.
		if (text != null){
			if (!text.equals("")){
				holder.thumbText.setVisibility(View.VISIBLE);
				holder.thumbText.setText(text);
			}
			else{
				holder.thumbText.setVisibility(View.GONE);
			}
		}
		else{
			holder.thumbText.setVisibility(View.GONE);
		}
		
		//get imgId for different social network
		String sinaImgId = (String) ((WeakHashMap) getItem(position)).get("weibo");
		String twitterImgId = (String) ((WeakHashMap) getItem(position)).get("twitter");
		String facebookImgId = (String) ((WeakHashMap) getItem(position)).get("facebook");
		String flickrImgId = (String) ((WeakHashMap) getItem(position)).get("flickr");
		String tumblrImgId = (String) ((WeakHashMap) getItem(position)).get("tumblr");
		String tumblrBlogName = (String) ((WeakHashMap) getItem(position)).get("tumblrname");
		String tencentImgId = (String) ((WeakHashMap) getItem(position)).get("tencent");
		
		//reset comment list layout
		holder.commentCountText.setVisibility(View.GONE);
		holder.likeCountText.setVisibility(View.GONE);
		holder.viewCountText.setVisibility(View.GONE);
		
		// comment_count is stored as text and parsed here; a null or non-numeric value throws
		// NumberFormatException.
		Integer commentCount = Integer.valueOf((String) ((WeakHashMap) getItem(position)).get("comment_count"));
		
		//used for color
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(255, 5, 69, 116));
		
		if (commentCount == 0){
			holder.thumbLayout.setVisibility(View.GONE); 
		}else{
			holder.thumbLayout.setVisibility(View.VISIBLE); 
			
			//if more than 3 comment we only show 3 here
			int count = commentCount > 3? 3 : commentCount;
        	for(int i = 1; i < count + 1; i++){
        	SpannableString ss = null;
        	// trim is called on the name, so each comment_name the loop reaches, from
        	// comment_name1 up to comment_name3, must be present.
        	String name = ((String) ((WeakHashMap) getItem(position)).get("comment_name"+i)).trim();
        	String text_content = " "+(String) ((WeakHashMap) getItem(position)).get("comment_content"+i);
        	// Name in bold blue, then spacing, then the content in grey. text_content carries a
        	// leading space that the search below relies on. "<" is escaped as the app escapes it
        	// when sending, so no markup is parsed and a stored "&lt;" still shows as "<".
        	String html = "<font color='#054574'><b>"+name.replaceAll("<", "&lt;")+"</b>"+"</font>"+"&nbsp"+"&nbsp"+"&nbsp"+"<font color='#595959'>"+text_content.replaceAll("<", "&lt;")+"</font>";
        	final Spanned span = Html.fromHtml(html);
        	
			switch (i) {
			case 1:

				ss = new SpannableString(span);

				// Finds where the comment text starts so the name part, from 0 up to that index,
				// gets the click, colour and link spans. If the rendered text no longer contains
				// the content as stored, the spans fall back to the name's length; a name "Ann"
				// gives 0 to 3.
				int index = ss.toString().indexOf(text_content);
				if (index == -1) {
					index = name.length();
				}

				// Clicking the first line's name goes to PicItemReplyOneListener; the second line
				// uses PicItemReplyTwoListener and the third OpenUserProfileListener.
				ss.setSpan(
						new PicItemSpanClickWrapper(this,
								new PicItemReplyOneListener(this,
										position)), 0, index,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				ss.setSpan(colorSpan, 0, index,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// EXCLUSIVE_INCLUSIVE lets this span grow over text inserted at its end, unlike
				// the two spans above.
				ss.setSpan(new PicItemLinkSpan(this), 0, index,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				EmoTool.getEmo(ss);
				holder.dateText.setText(ss);
				MovementMethod dateMethod = holder.dateText.getMovementMethod();
				// ClickableSpans only react to taps when the TextView has a LinkMovementMethod, so
				// one is set unless it is already there or links are turned off.
				if ((dateMethod == null || !(dateMethod instanceof LinkMovementMethod))
						&& holder.dateText.getLinksClickable()) {
					holder.dateText.setMovementMethod(LinkMovementMethod
							.getInstance());
				}

				// Only the first line gets this extra listener.
				holder.dateText
						.setOnClickListener(new PicItemNoopListener(this));

				break;
			case 2:
				// Lines two and three must be made visible here, since the reset above hid them.
				holder.commentCountText.setVisibility(View.VISIBLE);

				ss = new SpannableString(span);

				int index2 = ss.toString().indexOf(text_content);
				if (index2 == -1) {
					index2 = name.length();
				}

				ss.setSpan(
						new PicItemSpanClickWrapper(this,
								new PicItemReplyTwoListener(this, position)), 0, index2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				ss.setSpan(colorSpan, 0, index2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				ss.setSpan(new PicItemLinkSpan(this), 0, index2,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				EmoTool.getEmo(ss);
				holder.commentCountText.setText(ss);
				MovementMethod commentCountMethod = holder.commentCountText.getMovementMethod();
				if ((commentCountMethod == null || !(commentCountMethod instanceof LinkMovementMethod))
						&& holder.commentCountText.getLinksClickable()) {
					holder.commentCountText
							.setMovementMethod(LinkMovementMethod
									.getInstance());
				}

				break;

			// count never exceeds 3, so this branch handles only the third line.
			default:
				holder.likeCountText.setVisibility(View.VISIBLE);

				ss = new SpannableString(span);
				
				int index3 = ss.toString().indexOf(text_content);
				if (index3 == -1) {
					index3 = name.length();
				}

				ss.setSpan(
						new PicItemSpanClickWrapper(this,
								new OpenUserProfileListener(this,
										position)), 0, index3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				ss.setSpan(colorSpan, 0, index3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				ss.setSpan(new PicItemLinkSpan(this), 0, index3,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				EmoTool.getEmo(ss);
				holder.likeCountText.setText(ss);
				MovementMethod likeCountMethod = holder.likeCountText.getMovementMethod();
				if ((likeCountMethod == null || !(likeCountMethod instanceof LinkMovementMethod))
						&& holder.likeCountText.getLinksClickable()) {
					holder.likeCountText.setMovementMethod(LinkMovementMethod
							.getInstance());
				}

				break;
			}
		}		
        }
		//if commentcount > 3 view more option is activated
		if (commentCount > 3){
			holder.viewCountText.setVisibility(View.VISIBLE);
			String more = commentCount + "  " + this.activity.getString(R.string.more_comment);
			holder.viewCountText.setText(more);
			holder.viewCountText.setOnClickListener(new OpenCommentListener(this, imgId, position, isSelfImg,  sinaImgId, twitterImgId, facebookImgId, flickrImgId, tumblrImgId, tumblrBlogName, tencentImgId));
		}
		
		// like_count is parsed from text like comment_count, and liked must be a non-null Boolean.
		int shareCount = Integer.valueOf((String) ((WeakHashMap) getItem(position)).get("like_count"));
		boolean liked = (Boolean) ((WeakHashMap) getItem(position)).get("liked");
		
		if(liked){
			holder.shareCountText.setTextColor(Color.WHITE);
			holder.shareCountText.setText(R.string.liked);
			holder.thumbView.setImageResource(R.drawable.like_focus);
			holder.iconLayout.setBackgroundResource(R.drawable.btn2_focus);
		}else{
			holder.shareCountText.setTextColor(Color.BLACK);
			holder.shareCountText.setText(R.string.likeit);
			holder.thumbView.setImageResource(R.drawable.like_unfocus);
			holder.iconLayout.setBackgroundResource(R.drawable.btn2_unfocus);
		}
		
		// The listener is built with the liked state read from the map at bind time, together with
		// the button's label, icon and layout.
		holder.iconLayout.setOnClickListener(new LikeClickListener(this, position, prevent, liked, holder.shareCountText, holder.thumbView, holder.iconLayout,
				holder,
				sinaImgId, facebookImgId, twitterImgId, flickrImgId, tumblrImgId, tumblrBlogName, tencentImgId, imgId));
		// The liker area starts hidden on every bind and is shown again only by the like counts
		// below.
		holder.avatarLayout.setVisibility(View.GONE);
		holder.footerText.setVisibility(View.GONE);
		
		holder.badgeText.setOnTouchListener(touchListener);
		holder.footerText.setOnTouchListener(touchListener);
		String likerOneId = (String) ((WeakHashMap) getItem(position)).get("liker1_id");
		String likerTwoId = (String) ((WeakHashMap) getItem(position)).get("liker2_id");
		// Trace of the liker text: 0 likes hide the area; 1 shows liker1; 2 shows liker1 and ",
		// liker2", or "2  " plus the liked string when liker2 is gophotoliker3to2; 3 or more hide
		// liker2 and show the count, e.g. "5  " plus the liked string.
		if(shareCount > 0){
			holder.avatarLayout.setVisibility(View.VISIBLE);
			holder.badgeText.setText((String) ((WeakHashMap) getItem(position)).get("liker1"));
		}
		if(shareCount > 1){
			String temp = (String) ((WeakHashMap) getItem(position)).get("liker2");
			// A null liker2 leaves only liker1 shown even when the count is 2.
			if(temp != null){
				if(temp.equals("gophotoliker3to2")){
					holder.footerText.setVisibility(View.GONE);
					holder.badgeText.setText(shareCount+"  "+getContext().getString(R.string.liked));	
				}else{
					holder.footerText.setVisibility(View.VISIBLE);
					holder.footerText.setText(",  "+temp);
				}
			}
		}
		if(shareCount > 2){
			holder.footerText.setVisibility(View.GONE);
			holder.badgeText.setText(shareCount+"  "+getContext().getString(R.string.liked));		
		}
		
		holder.badgeText.setOnClickListener(new OpenPraisedListener(this, position, shareCount, imgId, facebookImgId, twitterImgId,
				likerOneId));
		
		// Set whether or not footerText is visible, with liker2_id from the map.
		holder.footerText.setOnClickListener(new OpenUserFocusListener(this, likerTwoId));
		
		holder.badgeLayout.setOnClickListener(new OpenReplyListener(this, prevent, imgId, position, isSelfImg, title,
				sinaImgId, twitterImgId, facebookImgId, flickrImgId, tumblrImgId, tumblrBlogName, tencentImgId));
		
		holder.badgeLayout.setOnTouchListener(new ToggleTouchListener(this, holder.tagText,holder.iconView,holder.badgeLayout));
		
		// Only the poster sees the options button; its listener gets the description, which can be
		// null.
		if (isOwnPic == false){
			holder.footerLayout.setVisibility(View.GONE);
		}else{
			holder.footerLayout.setVisibility(View.VISIBLE);
			holder.footerLayout.setOnClickListener(new OptionsClickListener(this, isOwnPic, imgId, position, text));
		}
		
		// This touch listener is attached whether or not the options button is visible.
		holder.footerLayout.setOnTouchListener(new ButtonTouchListener(this, holder.descriptionText, holder.badgeView, holder.footerLayout));
		
		return convertView;
	}
	
	/**
	 * One shared listener serves the title and both liker texts of every row.
	 */
	View.OnTouchListener touchListener = new PicItemTouchListener(this);
	
	public void hideToast(){
		toast.cancel();
	}
	

	ProgressDialog progressDialog;
	
	DeletePicture deletePicture = null; 
	
	/**
	 * Each call starts a new PraiseThread, whose constructor takes imgId after flickrImgId and
	 * before the Tumblr ids, unlike this method's order.
	 */
	public void startAppreciationThread(int position, String flickrImgCreaterId, boolean appreciating, final String sinaImgId, final String twitterImgId, final String facebookImgId, final String flickrImgId, final String tumblrImgId, final String tumblrBlogName, final String tencentImgId, final String imgId) {
		new PraiseThread(this, flickrImgCreaterId, appreciating, position, sinaImgId, twitterImgId, facebookImgId, flickrImgId, imgId, tumblrImgId, tumblrBlogName, tencentImgId).start();
	}	

}
