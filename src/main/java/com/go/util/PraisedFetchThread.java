/*
 * Fetches one page of the users who praised a photo, ten per page, on a worker thread and
 * broadcasts them on the praised download action with type 3. The page comes from the caller's
 * bundle. The result is either an error string or a Userlist, which is unpacked into parallel
 * lists of ids, icons, nicknames and introductions plus a byte array of statuses, all in one index
 * order. Each icon is fetched synchronously through GetImgs before the broadcast.
 */
package com.go.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.GetImgs;
import com.go.connections.GetPraiseImagUsers;
import com.go.connections.bin.UserInfo;
import com.go.connections.bin.Userlist;

import java.util.ArrayList;
import java.util.List;
import com.go.GOPhoto.R;

class PraisedFetchThread extends Thread {
	final DownloadService service;
	final Bundle bundle;
	final int photoId;

	PraisedFetchThread(final DownloadService service, final Bundle bundle, final int photoId) {
		this.service = service;
		this.bundle = bundle;
		this.photoId = photoId;
	}

	@Override
	public void run() {
		Looper.prepare();
		int praisedPage = bundle.getInt("praised_curpage");
		final GetPraiseImagUsers getPraiseImagUsers = new GetPraiseImagUsers(service.getApplicationContext(), photoId, 10, praisedPage);
		final Object result = getPraiseImagUsers.getUserlist();
		final int isimgexist = getPraiseImagUsers.getIsimgexist();
		final Intent bIntent = new Intent("android.intent.action.gophoto.download.praised");
		final Bundle sendBundle = new Bundle();
		sendBundle.putInt("send_praised_type", 3);
		// An isimgexist of 1 sends only the "picture not exist" message; a value other than 0 or 1
		// sends just the type.
		if (isimgexist == 1) {
			sendBundle.putString("isimgexist", service.getString(R.string.picture_not_exist));
		} else if (isimgexist == 0) {
			if (result instanceof String) {
				sendBundle.putString("network_fail_msg", (String) result);
			} else if (result instanceof Userlist) {
				final Userlist userlist = (Userlist) result;
				final int totalpage = getPraiseImagUsers.getTotalpage();
				List<UserInfo> userInfos = userlist.getUserInfos();
				ArrayList<Bitmap> praisedIcons = new ArrayList<Bitmap>();
				ArrayList<Integer> praisedUserIds = new ArrayList<Integer>();
				ArrayList<String> praisedNicknames = new ArrayList<String>();
				ArrayList<String> praisedIntroductions = new ArrayList<String>();
				byte[] praisedStatuses = null;
				// An empty user list leaves praisedStatuses null, so the receiver gets null rather
				// than an empty array; the loop below never touches it in that case.
				if (userInfos.size() == 0) {
				} else {
					praisedStatuses = new byte[userInfos.size()];
				}
				GetImgs getImgs = new GetImgs(service.getApplicationContext());
				// Element i of every list and of the status array describes the same user, e.g.
				// three users give three entries in each.
				for (int i = 0; i < userInfos.size(); i++) {
					UserInfo userInfo = userInfos.get(i);
					praisedUserIds.add(userInfo.getUserID());
					praisedIcons.add(getImgs.getBitmap(userInfo.getIconID()));
					praisedNicknames.add(userInfo.getNickname());
					praisedIntroductions.add(userInfo.getIntroduction());
					praisedStatuses[i] = userInfo.getStatus();
				}
				sendBundle.putIntegerArrayList("send_praised_userids", praisedUserIds);
				sendBundle.putParcelableArrayList("send_praised_icons", praisedIcons);
				sendBundle.putStringArrayList("send_praised_nicknames", praisedNicknames);
				sendBundle.putStringArrayList("send_praised_introductions", praisedIntroductions);
				sendBundle.putByteArray("send_praised_statuses", praisedStatuses);
				sendBundle.putInt("send_praised_totalpage", totalpage);
			}
		}
		bIntent.putExtras(sendBundle);
		service.sendBroadcast(bIntent);
	}
}
