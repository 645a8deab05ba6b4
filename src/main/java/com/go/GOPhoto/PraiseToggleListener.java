/*
 * Flips the per-user praise-sharing switch on the settings screen, copies the new value to each
 * service's praised_ key, then redraws.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.view.View;

class PraiseToggleListener implements View.OnClickListener {
    PraiseToggleListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing key reads as false, so the first tap turns everything on.
        boolean praiseFlag= !activity.prefs.getBoolean(activity.userId+"_shareApp", false);
        SharedPreferences.Editor editor = activity.prefs.edit();
        // The master key has an underscore and the service keys do not: for userId "42" they are
        // "42_shareApp" and "42praised_twitter".
        editor.putBoolean(activity.userId + "_shareApp", praiseFlag);
        editor.putBoolean(activity.userId + "praised_twitter", praiseFlag);
        editor.putBoolean(activity.userId + "praised_facebook", praiseFlag);
        editor.putBoolean(activity.userId + "praised_sina", praiseFlag);
        editor.putBoolean(activity.userId + "praised_flickr", praiseFlag);
        editor.putBoolean(activity.userId + "praised_tumblr", praiseFlag);
        editor.putBoolean(activity.userId + "praised_tencent", praiseFlag);
        editor.commit();
        // Called after commit so the redraw reads the saved values.
        activity.refreshShareAppState();
    }
    final SettingActivity activity;
}
