/*
 * Refresh button that calls doFresh every time, without the loadState check that the pull listener
 * makes.
 */
package com.go.GOPhoto;

import android.view.View;

class MessageRefreshClickListener implements View.OnClickListener {
    final MessageActivity messageActivity;

    MessageRefreshClickListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void onClick(View view) {
        messageActivity.doFresh();
    }
}
