/*
 * Shows a pressed image on the settings share icon while a finger is down and restores the normal
 * image on release or cancel.
 */
package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ShareIconTouchListener implements View.OnTouchListener {
    ShareIconTouchListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Looked up inside settingsRowLayout on every event.
        ImageView iconView = (ImageView)activity.settingsRowLayout.findViewById(R.id.share_icon);
        switch(event.getAction()) {
        case android.view.MotionEvent.ACTION_DOWN:
            iconView.setImageResource(R.drawable.share_label_press);
            break;

        case android.view.MotionEvent.ACTION_UP:
        case android.view.MotionEvent.ACTION_CANCEL: 
            iconView.setImageResource(R.drawable.share_label);
            break;

        default: 
            break;
        }
        // Returns false so the touch is not consumed and click handling still runs.
        return false;  
    }
    final SettingActivity activity;

}
