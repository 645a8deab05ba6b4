/*
 * Opens RecommendActivity on top of MessageActivity, which stays open because it is not finished.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class MessageRecommendClickListener implements View.OnClickListener {
    final MessageActivity messageActivity;

    MessageRecommendClickListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void onClick(View view) {
        messageActivity.startActivity(new Intent(messageActivity, RecommendActivity.class));
    }
}
