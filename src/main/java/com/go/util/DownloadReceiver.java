/*
 * Routes each download broadcast to the one activity this receiver was built with. It compares the
 * action string, ignoring case, and casts the activity to the screen that action belongs to, so a
 * receiver must be registered only for actions matching its activity's class, or the cast throws
 * ClassCastException. Within an action, the branch is chosen in a fixed order: the "isimgexist"
 * marker, then "network_fail_msg", then the integer "download_type". The extras keys match the
 * ones DownloadService puts.
 */
package com.go.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.go.GOPhoto.AddressesActivity;
import com.go.GOPhoto.CommentActivity;
import com.go.GOPhoto.FocusActivity;
import com.go.GOPhoto.FriendsActivity;
import com.go.GOPhoto.HotActivity;
import com.go.GOPhoto.LocationActivity;
import com.go.GOPhoto.MessageActivity;
import com.go.GOPhoto.PraisedActivity;
import com.go.GOPhoto.UserHistory;
import com.go.connections.UserHome;
import com.go.connections.bin.Userlist;

/**
 * Hands the broadcasts of DownloadService to the screen that registered this receiver.
 */
public class DownloadReceiver extends BroadcastReceiver {

	/**
	 * Cast anew on every broadcast to the screen type of its action.
	 */
	private Activity activity;

	public DownloadReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// getExtras returns null for an intent without extras, so every broadcast handled here
		// must carry a bundle.
		Bundle bundle = intent.getExtras();
		String failMsg = bundle.getString("network_fail_msg");
		// An absent "download_type" reads as 0, which matches none of the type branches below.
		int type = bundle.getInt("download_type");
		if (action.equalsIgnoreCase("android.intent.action.gophoto.download.comment")) {
			CommentActivity cmActivity = (CommentActivity) activity;
			// The image-missing marker takes precedence over both a failure message and list data.
			if (bundle.containsKey("isimgexist")) {
				cmActivity.setImageNotExist(bundle.getString("isimgexist"));
			} else if (failMsg != null) {
				cmActivity.setNetWorkMsg(failMsg);
			} else {
				cmActivity.initCommentList(bundle.getParcelableArrayList("send_comment_drawables"),
						bundle.getStringArray("send_comment_nicknames"),
						bundle.getStringArray("send_comments"),
						bundle.getInt("send_comment_totalpage"),
						bundle.getIntegerArrayList("send_comment_userids"),
						bundle.getStringArrayList("send_comment_reply_users"),
						bundle.getStringArrayList("send_comment_time"),
						bundle.getIntegerArrayList("send_comment_ids"),
						bundle.getIntegerArrayList("send_comment_replyuserids"));
			}
		} else if (action.equalsIgnoreCase("android.intent.action.gophoto.download.praised")) {
			PraisedActivity prActivity = (PraisedActivity) activity;
			if (bundle.containsKey("isimgexist")) {
				prActivity.setImageNotExist(bundle.getString("isimgexist"));
			} else if (failMsg != null || !bundle.containsKey("send_praised_userids")) { // no list, e.g. a reply cut short
				prActivity.setNetWorkMsg(failMsg);
			} else {
				prActivity.initPraisedList(bundle.getIntegerArrayList("send_praised_userids"),
						bundle.getParcelableArrayList("send_praised_icons"),
						bundle.getStringArrayList("send_praised_nicknames"),
						bundle.getStringArrayList("send_praised_introductions"),
						bundle.getByteArray("send_praised_statuses"),
						bundle.getInt("send_praised_type"),
						bundle.getInt("send_praised_totalpage"));
			}
		} else if (action.equalsIgnoreCase("android.intent.action.gophoto.download.images")) {
			HotActivity hotActivity = (HotActivity) activity;
			// Type 14 fills the hot list and 15 the new list; any other type without a failure
			// message changes nothing.
			if (failMsg != null) {
				hotActivity.setNetWorkMsg(failMsg);
			} else if (type == 14) {
				hotActivity.initHotData(bundle.getStringArrayList("send_image_sharedate"),
						bundle.getStringArrayList("send_image_hot"),
						bundle.getIntegerArrayList("send_image_uid"),
						bundle.getBoolean("screen_mode"));
			} else if (type == 15) {
				hotActivity.initNewData(bundle.getStringArrayList("send_image_sharedate"),
						bundle.getStringArrayList("send_image_praised"),
						bundle.getIntegerArrayList("send_image_uid"),
						bundle.getInt("send_image_totalpage"));
			}
		} else if (action.equalsIgnoreCase("android.intent.action.gophoto.download.focus")) {
			FocusActivity fcActivity = (FocusActivity) activity;
			if (failMsg != null) {
				fcActivity.setNetWorkMsg(failMsg);
			} else if (type == 5) {
				fcActivity.initThumbnailView((UserHome) bundle.getParcelable("send_focus_thumbnail"));
			} else if (type == 6) {
				fcActivity.initExpandView(bundle.getParcelableArrayList("send_focus_expand"));
			} else if (type == 7) {
				fcActivity.setNextThumb(bundle.getInt("send_focus_totalpage"),
						bundle.getIntegerArrayList("send_focus_ids"),
						bundle.getStringArrayList("send_focus_thumbs"));
			} else if (type == 8) {
				fcActivity.setNextExpand(bundle.getInt("send_focus_totalpage"),
						bundle.getParcelableArrayList("send_focus_expand"));
			}
		} else if (action.equalsIgnoreCase("android.intent.action.gophoto.download.location")) {
			LocationActivity lcActivity = (LocationActivity) activity;
			// This action has no failure branch; type 10 sets the expanded photos and 9 sets the
			// thumbnails with their image ids.
			if (type == 10) {
				lcActivity.setExpandView(bundle.getParcelableArrayList("send_location_expand_photodetail"));
			} else if (type == 9) {
				lcActivity.setThumbnailView(bundle.getStringArrayList("send_location_thumbnails"),
						bundle.getIntegerArrayList("send_location_thumbnail_ids"));
			}
		} else if (action.equalsIgnoreCase("android.intent.action.gophoto.download.friends")) {
			FriendsActivity frActivity = (FriendsActivity) activity;
			if (failMsg != null) {
				// The third-party id list goes along even on failure, because sendFriendIds always
				// puts "friends_thirdids".
				frActivity.setNetWorkMsg(failMsg, bundle.getStringArrayList("friends_thirdids"));
			} else {
				frActivity.initFriends((Userlist) bundle.getParcelable("send_friends"),
						bundle.getInt("send_friends_totalpage"),
						bundle.getString("send_friends_curuserid"),
						bundle.getStringArrayList("friends_thirdids"));
			}
		} else if (action.equalsIgnoreCase("android.intent.action.gophoto.download.message")) {
			MessageActivity msgActivity = (MessageActivity) activity;
			if (failMsg != null) {
				msgActivity.setNetWorkMsg(failMsg);
			} else if (type == 1) {
				msgActivity.initFocusDate(bundle.getParcelableArrayList("send_messages"),
						bundle.getInt("send_message_totalpage"), null);
			} else {
				msgActivity.initSelfDate(bundle.getParcelableArrayList("send_messages"),
						bundle.getInt("send_message_totalpage"));
			}
		} else if (action.equalsIgnoreCase("android.intent.action.gophoto.download.message_1")) {
			// This action is sent only for own messages requested with actionType 3.
			UserHistory usActivity = (UserHistory) activity;
			if (failMsg != null) {
				usActivity.setNetWorkMsg(failMsg);
			} else {
				usActivity.initSelfDate(bundle.getParcelableArrayList("send_messages"),
						bundle.getInt("send_message_totalpage"));
			}
		} else if (action.equalsIgnoreCase("android.intent.action.gophoto.download.place")) {
			((AddressesActivity) activity).setPlaceInfo(bundle.getInt("place_result_type"),
					bundle.getDouble("longitude"), bundle.getDouble("latitude"),
					bundle.getStringArray("shortAddresses"), bundle.getStringArray("longAddresses"),
					bundle.getStringArray("references"), bundle.getDoubleArray("longitudes"),
					bundle.getDoubleArray("latitudes"));
		}
	}
}
