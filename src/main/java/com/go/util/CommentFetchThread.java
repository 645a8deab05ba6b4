/*
 * Fetches one page of comments for a photo on a worker thread and broadcasts them on the comment
 * download action. The page number comes from the caller's bundle, and GetImgComment loads ten
 * comments per page. Each comment is flattened into parallel arrays and lists that share one index
 * order, so a receiver rebuilds row i from element i of each. Each author's icon is fetched
 * synchronously through GetImgs before the single broadcast goes out.
 */
package com.go.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.GetImgComment;
import com.go.connections.GetImgs;
import com.go.connections.bin.CommentInfo;

import java.util.ArrayList;
import java.util.List;
import com.go.GOPhoto.R;

class CommentFetchThread extends Thread {
	final DownloadService service;
	final Bundle bundle;
	final String photoId;

	CommentFetchThread(final DownloadService service, final Bundle bundle, final String photoId) {
		this.service = service;
		this.bundle = bundle;
		this.photoId = photoId;
	}

	@Override
	public void run() {
		// Gives this worker thread a Looper, so any Handler created during the network calls has
		// one to bind to.
		Looper.prepare();
		int commentType = 0;
		int commentPage = bundle.getInt("comment_curpage");
		long sinaCommentId = bundle.getLong("comment_sina_maxid");
		final GetImgComment getImgComment = new GetImgComment(service.getApplicationContext(), photoId, 10, commentPage);
		final Object result = getImgComment.getCommentInfos();
		final int isimgexist = getImgComment.getIsimgexist();
		final Intent bIntent = new Intent("android.intent.action.gophoto.download.comment");
		final Bundle sendBundle = new Bundle();
		sendBundle.putInt("comment_type", commentType);
		// An isimgexist of 1 sends only the "picture not exist" text; a value other than 0 or 1
		// sends just the comment type.
		if (isimgexist == 1) {
			sendBundle.putString("isimgexist", service.getString(R.string.picture_not_exist));
		} else if (isimgexist == 0) {
			List<CommentInfo> commentInfos = null;
			// getCommentInfos returns either an error message String or a List of CommentInfo; a
			// String result becomes the network failure message.
			if (result instanceof String) {
				sendBundle.putString("network_fail_msg", (String) result);
			} else if (result instanceof List) {
				@SuppressWarnings("unchecked")
				final List<CommentInfo> myCommentInfos = (List<CommentInfo>) result;
				commentInfos = myCommentInfos;
				final int totalPage = getImgComment.getTotalpage();
				String[] nicknames = null;
				String[] comments = null;
				ArrayList<Integer> userIds = null;
				ArrayList<Integer> replyUserIds = null;
				ArrayList<String> replyUsers = null;
				ArrayList<String> commentTime = null;
				ArrayList<Integer> commentIds = null;
				ArrayList<Bitmap> icons = null;
				final GetImgs getImgs = new GetImgs(service.getApplicationContext());
				if (commentInfos != null) {
					userIds = new ArrayList<Integer>(commentInfos.size());
					nicknames = new String[commentInfos.size()];
					comments = new String[commentInfos.size()];
					icons = new ArrayList<Bitmap>();
					userIds = new ArrayList<Integer>();
					replyUsers = new ArrayList<String>();
					commentTime = new ArrayList<String>();
					commentIds = new ArrayList<Integer>();
					replyUserIds = new ArrayList<Integer>();
					for (int i = 0; i < commentInfos.size(); i++) {
						CommentInfo commentInfo = commentInfos.get(i);
						comments[i] = commentInfo.getContent();
						// A replyer uid of 0 marks a plain comment: its author fills the user id,
						// nickname and icon slots, and the reply slots get 0 and an empty string.
						if (commentInfo.getReplyer_uid() == 0) {
							replyUserIds.add(0);
							replyUsers.add("");
							userIds.add(commentInfo.getUserID());
							nicknames[i] = commentInfo.getNickname();
							icons.add(getImgs.getBitmap(commentInfo.getIcon()));
						} else {
							replyUserIds.add(commentInfo.getUserID());
							userIds.add(commentInfo.getReplyer_uid());
							nicknames[i] = commentInfo.getReplyer_name();
							replyUsers.add(commentInfo.getNickname());
							icons.add(getImgs.getBitmap(commentInfo.getReplyer_iconid()));
						}
						commentTime.add(commentInfo.getComTime());
						commentIds.add(commentInfo.getComid());
					}
				}
				// Every array and list written here uses the same index order, and the total page
				// count travels with them so the receiver knows how many pages exist.
				sendBundle.putParcelableArrayList("send_comment_drawables", icons);
				sendBundle.putStringArray("send_comment_nicknames", nicknames);
				sendBundle.putStringArray("send_comments", comments);
				sendBundle.putInt("send_comment_totalpage", totalPage);
				sendBundle.putIntegerArrayList("send_comment_userids", userIds);
				sendBundle.putStringArrayList("send_comment_reply_users", replyUsers);
				sendBundle.putStringArrayList("send_comment_time", commentTime);
				sendBundle.putIntegerArrayList("send_comment_ids", commentIds);
				sendBundle.putIntegerArrayList("send_comment_replyuserids", replyUserIds);
			}
		}
		// The broadcast is sent on every path, so a receiver gets comment_type even when no
		// comment data was loaded.
		bIntent.putExtras(sendBundle);
		service.sendBroadcast(bIntent);
	}
}
