package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Flips the per-user "_shareCom" master flag and writes the same value to every per-network
 * comment flag, so one tap switches them all together.
 */
class ShareCommentToggleListener implements View.OnClickListener {
    ShareCommentToggleListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing key reads as false, so the first tap turns sharing on.
        boolean aBool = !activity.prefs.getBoolean(activity.userId+"_shareCom", false);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean(activity.userId + "_shareCom", aBool);
        editor.putBoolean(activity.userId + "comment_twitter", aBool);
        editor.putBoolean(activity.userId + "comment_facebook", aBool);
        editor.putBoolean(activity.userId + "comment_weibo", aBool);
        editor.putBoolean(activity.userId + "comment_flickr", aBool);
        editor.putBoolean(activity.userId + "comment_tumblr", aBool);
        editor.putBoolean(activity.userId + "comment_tencent", aBool);
        editor.commit();
        // Runs after the commit, so the row is redrawn from the new values.
        activity.refreshShareComState();
    }
    final SettingActivity activity;
}
