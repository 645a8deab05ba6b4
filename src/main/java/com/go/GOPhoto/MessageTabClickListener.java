/*
 * Footer click for MessageActivity that shows the footer progress bar and the downloading text,
 * then calls loadMore.
 */
package com.go.GOPhoto;

import android.view.View;

class MessageTabClickListener implements View.OnClickListener {
    final MessageActivity messageActivity;

    MessageTabClickListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void onClick(View view) {
        // Both currentTab branches run the same three steps, so the tab does not change the
        // outcome here.
        if(messageActivity.currentTab == 0) {
            messageActivity.footerProgressBar.setVisibility(View.VISIBLE);
            messageActivity.footerText.setText(R.string.Downlaoding);
            messageActivity.loadMore();
        } else {
            messageActivity.footerProgressBar.setVisibility(View.VISIBLE);
            messageActivity.footerText.setText(R.string.Downlaoding);
            messageActivity.loadMore();
        }

    }
}
