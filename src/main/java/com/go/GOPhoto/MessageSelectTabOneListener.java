/*
 * Selects tab 1, the self messages, and swaps the button backgrounds. A tap on the tab already
 * shown does nothing.
 */
package com.go.GOPhoto;

import android.view.View;

class MessageSelectTabOneListener implements View.OnClickListener {
    final MessageActivity messageActivity;

    MessageSelectTabOneListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void onClick(View view) {
        if(messageActivity.currentTab != 1) {
            messageActivity.currentTab = 1;
            messageActivity.selfTabButton.setBackgroundResource(R.drawable.halfroundleftselbtn);
            messageActivity.focusTabButton.setBackgroundResource(R.drawable.halfroundrightunselbtn);
            // An empty list starts a download under loading state 1. Otherwise the state is 3 and
            // code 1 is posted to messageHandler with no delay.
            if(messageActivity.selfMessages.size() == 0) {
                messageActivity.loadState = 1;
                messageActivity.showLoading();
                messageActivity.startDownload(2);
            } else {
                messageActivity.loadState = 3;
                messageActivity.messageHandler.sendEmptyMessageDelayed(1, 0L);
            }
        }

    }
}
