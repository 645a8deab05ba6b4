package com.go.util;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import com.go.connections.ConcernedMessageList;
import com.go.connections.GetNearbyPictures;
import com.go.connections.SearchUsers;
import com.go.connections.SelfMessageList;
import com.go.connections.UserHome;
import com.go.connections.bin.PhotoInfo;
import com.go.connections.bin.Userlist;
import com.go.photo.location.MyLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the data of the list screens in the background. Each start names its job in
 * "download_type"; the result goes out as a broadcast that the screen's DownloadReceiver turns
 * into a call on the screen.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || intent.getExtras() == null) {
			return START_NOT_STICKY;
		}
		final Bundle b = intent.getExtras();
		final int type = b.getInt("download_type");
		switch (type) {
		case 3:
			new PraisedFetchThread(this, b, b.getInt("praised_imgid")).start();
			break;
		case 4:
			new CommentFetchThread(this, b, b.getString("comment_imgid")).start();
			break;
		case 5:
			new FocusFetchThread(this, b, b.getString("download_focus_uid")).start();
			break;
		case 10:
			new NearbyPicturesDownloadThread(this, b).start();
			break;
		case 12:
			// the senders spell the user id keys so
			new FollowedUsersDownloadThread(this, b, b.getInt("fouced_userid")).start();
			break;
		case 13:
			new FollowingUsersDownloadThread(this, b, b.getInt("foucing_userid")).start();
			break;
		case 14:
			new HotImagesDownloadThread(this, b.getBoolean("screen_mode")).start();
			break;
		case 15:
			new PraisedImagesDownloadThread(this, b).start();
			break;
		case 16:
			new SearchUsersDownloadThread(this, b).start();
			break;
		case 17:
			new FriendsResultReceiver(this, b).start();
			break;
		case 18:
			new TwitterFriendsDownloadThread(this, b).start();
			break;
		case 20:
			// MyLocation broadcasts the places itself
			new MyLocation(this);
			break;
		case 24:
			new TumblrFollowersDownloadThread(this, b).start();
			break;
		case 25:
			new QWeiboFriendsDownloadThread(this, b).start();
			break;
		case 1:
		case 2:
		case 6:
		case 7:
		case 8:
		case 9:
		case 19:
		case 23:
			new Thread() {
				@Override
				public void run() {
					download(type, b);
				}
			}.start();
			break;
		default:
			break;
		}
		return START_NOT_STICKY;
	}

	/**
	 * The jobs that have no worker class of their own.
	 */
	final void download(int type, Bundle b) {
		Bundle send = new Bundle();
		send.putInt("download_type", type);
		String action;
		switch (type) {
		case 1: {
			// messages of the followed users
			action = "android.intent.action.gophoto.download.message";
			ConcernedMessageList list = new ConcernedMessageList(getApplicationContext(), 10,
					b.getInt("message_current_page"), 6);
			putMessages(send, list.getInfo(), list.getTotalpage());
			break;
		}
		case 2: {
			// own messages; UserHistory asks with actionType 3 and has its own action
			int actionType = b.getInt("actionType", 1);
			action = actionType == 3 ? "android.intent.action.gophoto.download.message_1"
					: "android.intent.action.gophoto.download.message";
			SelfMessageList list = new SelfMessageList(getApplicationContext(), 10,
					b.getInt("message_current_page"), 0, actionType);
			putMessages(send, list.getInfo(), list.getTotalpage());
			break;
		}
		case 6:
		case 7:
		case 8: {
			// a user's page: 7 thumbnails, 6 and 8 the expanded photos
			action = "android.intent.action.gophoto.download.focus";
			UserHome userHome = new UserHome(getApplicationContext(),
					b.getString("download_focus_uid"), 12, b.getInt("focus_current_page"));
			Object result = type == 7 ? userHome.getPhotoInfoList() : userHome.getDetailsList();
			if (result instanceof String) {
				send.putString("network_fail_msg", (String) result);
			} else if (type == 7) {
				send.putIntegerArrayList("send_focus_ids", userHome.getImgUids());
				send.putStringArrayList("send_focus_thumbs", userHome.getMimgids());
			} else {
				send.putParcelableArrayList("send_focus_expand", (ArrayList<Parcelable>) result);
			}
			send.putInt("send_focus_totalpage", userHome.getTotalpage());
			break;
		}
		case 9: {
			// nearby thumbnails
			action = "android.intent.action.gophoto.download.location";
			ArrayList<PhotoInfo> photos = new GetNearbyPictures(getApplicationContext(), 12, 1,
					b.getDouble("latitude"), b.getDouble("longitude")).getPhotoInfoList();
			ArrayList<String> thumbs = new ArrayList<String>();
			ArrayList<Integer> ids = new ArrayList<Integer>();
			for (PhotoInfo photo : photos) {
				thumbs.add(photo.getM_imgid());
				ids.add(photo.getImgUid());
			}
			send.putStringArrayList("send_location_thumbnails", thumbs);
			send.putIntegerArrayList("send_location_thumbnail_ids", ids);
			break;
		}
		default: {
			// 19 Sina and 23 Flickr: no friends list call exists, the known ids go on as they are
			ArrayList<String> ids = b.getStringArrayList("friends_thirdids");
			sendFriendIds(ids == null ? new ArrayList<String>() : ids,
					b.getInt("friends_curpage"), b.getString("friends_curuserid"), type == 19 ? 4 : 5);
			return;
		}
		}
		Intent intent = new Intent(action);
		intent.putExtras(send);
		sendBroadcast(intent);
	}

	private void putMessages(Bundle send, Object result, int totalPage) {
		if (result instanceof String) {
			send.putString("network_fail_msg", (String) result);
		} else if (result != null) {
			send.putParcelableArrayList("send_messages", new ArrayList<Parcelable>((List<Parcelable>) result));
			send.putInt("send_message_totalpage", totalPage);
		}
	}

	/**
	 * Looks up which of the third-party ids are GOPhoto users (funId 25) and sends the page to
	 * FriendsActivity. tag is the network: 1 Twitter, 2 Facebook, 4 Sina, 5 Flickr, 6 Tumblr,
	 * 7 Tencent.
	 */
	public void sendFriendIds(ArrayList<String> ids, int page, String curUserId, int tag) {
		SearchUsers searchUsers = new SearchUsers(getApplicationContext(), tag, ids, 10, page);
		Object result = searchUsers.getUserlist();
		Bundle send = new Bundle();
		if (result instanceof String) {
			send.putString("network_fail_msg", (String) result);
		} else if (result instanceof Userlist) {
			send.putParcelable("send_friends", (Userlist) result);
			send.putInt("send_friends_totalpage", searchUsers.getTotalpage());
			send.putString("send_friends_curuserid", curUserId);
		}
		send.putStringArrayList("friends_thirdids", ids);
		Intent intent = new Intent("android.intent.action.gophoto.download.friends");
		intent.putExtras(send);
		sendBroadcast(intent);
	}
}
