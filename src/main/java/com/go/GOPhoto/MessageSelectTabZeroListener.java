/*
 * Selects tab 0, the focus messages, the same way as the tab 1 listener but with the button
 * highlights reversed.
 */
package com.go.GOPhoto;

import android.view.View;

class MessageSelectTabZeroListener implements View.OnClickListener {
    final MessageActivity messageActivity;

    MessageSelectTabZeroListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void onClick(View view) {
        if(messageActivity.currentTab != 0) {
            messageActivity.currentTab = 0;
            messageActivity.selfTabButton.setBackgroundResource(R.drawable.halfroundleftunselbtn);
            messageActivity.focusTabButton.setBackgroundResource(R.drawable.halfroundrightselbtn);
            // Empty focus messages start a ListLoadThread under loading state 1. Otherwise state 3
            // and handler code 0 follow, matching the tab index as code 1 does for tab 1.
            if(messageActivity.focusMessages.size() == 0) {
                messageActivity.loadState = 1;
                messageActivity.showLoading();
                (new ListLoadThread(this)).start();
            } else {
                messageActivity.loadState = 3;
                messageActivity.messageHandler.sendEmptyMessageDelayed(0, 0L);
            }
        }

    }
}
