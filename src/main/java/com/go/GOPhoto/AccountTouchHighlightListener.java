/*
 * Highlights a view while it is pressed and clears the highlight on release or cancel; other
 * actions, such as moves, leave the background as it is.
 */
package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;
import android.graphics.Color;

class AccountTouchHighlightListener implements View.OnTouchListener {
    final AccountActivity accountActivity;

    AccountTouchHighlightListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN sets the highlight color; ACTION_UP and ACTION_CANCEL clear it.
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            view.setBackgroundColor(accountActivity.getResources().getColor(R.color.text_focus_bg_color));
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
