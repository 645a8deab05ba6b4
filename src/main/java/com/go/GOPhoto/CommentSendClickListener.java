/*
 * Validates the comment box and hands a comment or a reply to UploadService. The checks run in
 * order: raw length, network, the uploading flag, a stored session id, emptiness, then length
 * after escaping. Only the last branch sets uploading, starts the service, notifies picListener
 * and clears reply state; the other rejections show a toast, and those after the loading layout
 * appears also hide it.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.go.util.GoPhotoUtil;
import com.go.util.UploadService;
import android.content.Context;

// 发送评论，包括普通评论和回复
class CommentSendClickListener implements android.view.View.OnClickListener {
	final CommentActivity activity;
	
	CommentSendClickListener(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		String text = activity.commentInput.getText().toString();
        // The 100 limit is checked on the raw text and again after escaping, since each < becomes
        // &lt;. For example, 98 characters with one < grow to 101 and are not sent.
        if (text.length() > 100){
            activity.toast.setText(R.string.content_exceed);
            activity.toast.show();
        } 
        else	if (GoPhotoUtil.getNetworkType(activity) == -1)      //-1指没有网络
        {
            activity.toast.setText(R.string.uable_to_connect);
            activity.toast.show();
        } else
        if (!activity.uploading)
        {
        	activity.statusText.setText(R.string.uploading);
        	activity.loadingLayout.setVisibility(View.VISIBLE);
            // The session id is read from the app's private preferences file; an absent or empty
            // value means the user is not logged in.
            SharedPreferences prefs = activity.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
            String sessionId = prefs.getString("sessionID", "");
            if (sessionId.equals(""))
            {
                activity.toast.setText(R.string.please_login);
                activity.toast.show();
                activity.loadingLayout.setVisibility(View.GONE);
            } else
            {
                // Escaped before upload. Empty input stays "" here, but input of only spaces is
                // not treated as empty and is sent.
                String content = text.replaceAll("<", "&lt;");
                if (content.equals(""))
                {
                	activity.loadingLayout.setVisibility(View.GONE);
                    activity.toast.setText(R.string.not_empty);
                    activity.toast.show();
                } else
                if (content.length() <= 100)
                {
                	activity.uploading = true;

                    Intent intent = new Intent(activity, UploadService.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("upload_type", UploadService.UPLOAD_COMMENT);
                    bundle.putString("upload_comment_content", content);
                    bundle.putString("upload_comment_uid", activity.imageId);
                    // pendingText is the reply target set by CommentReplyClickListener, or "" for
                    // a plain comment.
                    bundle.putString("upload_comment_reply", activity.pendingText);
                    bundle.putString("upload_curuserid", activity.currentUserId);
                    intent.putExtras(bundle);
                    activity.startService(intent);
                    // picListener gets the escaped content together with photoId and
                    // currentUserId, while the upload bundle carries imageId instead.
                    activity.picListener.notifyComment(content, activity.photoId, activity.currentUserId);
                    // Reply state is reset once the service has started, so the next send is a
                    // plain comment unless reply is tapped again.
                    activity.pendingText = "";
                    activity.selectedPosition = -1;
                    activity.commentAdapter.notifyDataSetChanged();
                    activity.setHeader();
                } else
                {
                	activity.loadingLayout.setVisibility(View.GONE);
                    activity.toast.setText(R.string.content_exceed);
                    activity.toast.show();
                }
            }
        }
	}
}
