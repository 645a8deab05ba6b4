/*
 * Touch listener that fills the touched view's background with the text_focus_bg_color resource on
 * press and makes it transparent again on release or cancel.
 */
package com.go.photo.Util;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import com.go.GOPhoto.R;

/**
 * Touch listener. Highlights the background while pressed
 */
class PicItemTouchListener implements View.OnTouchListener {
    final PicItemAdapter adapter;
    PicItemTouchListener(PicItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }

            public boolean onTouch(View v, MotionEvent event) {
                // Any other action, such as a move, leaves the background as it is.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(adapter.activity.getResources().getColor(R.color.text_focus_bg_color));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Fully transparent, which clears the pressed highlight.
                        v.setBackgroundColor(Color.TRANSPARENT);
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs after the highlight changes.
                return false;
            }

}
