/*
 * Flips the per-user comment-sharing switch in settings, copies the new value to each service's
 * comment_ key, then redraws.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.view.View;

class ShareCommentToggleListener implements View.OnClickListener {
    ShareCommentToggleListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing key reads as false, so the first tap turns everything on.
        boolean commentFlag = !activity.prefs.getBoolean(activity.userId+"_shareCom", false);
        SharedPreferences.Editor editor = activity.prefs.edit();
        // For userId "42" the keys are "42_shareCom" and "42comment_twitter": only the master key
        // has an underscore.
        editor.putBoolean(activity.userId + "_shareCom", commentFlag);
        editor.putBoolean(activity.userId + "comment_twitter", commentFlag);
        editor.putBoolean(activity.userId + "comment_facebook", commentFlag);
        editor.putBoolean(activity.userId + "comment_weibo", commentFlag);
        editor.putBoolean(activity.userId + "comment_flickr", commentFlag);
        editor.putBoolean(activity.userId + "comment_tumblr", commentFlag);
        editor.putBoolean(activity.userId + "comment_tencent", commentFlag);
        editor.commit();
        // Runs after commit so the redraw reads the stored values.
        activity.refreshShareComState();
    }
    final SettingActivity activity;
}
