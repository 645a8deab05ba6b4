package com.go.GOPhoto;

import android.view.MotionEvent;
import android.view.View;

class AccountTouchHighlightListener implements View.OnTouchListener {
    final AccountActivity accountActivity;

    AccountTouchHighlightListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN (0) sets the highlight color; ACTION_UP (1) and ACTION_CANCEL (3) clear it.
        switch(event.getAction()) {
        case 0:
            view.setBackgroundColor(accountActivity.getResources().getColor(R.color.text_focus_bg_color));
            break;
        case 1:
        case 3:
            view.setBackgroundColor(0);
        }

        // Returning false lets the view's own click handling still run.
        return false;
    }
}
