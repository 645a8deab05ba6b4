package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class SubscribeRecommendClickListener implements View.OnClickListener {
    final SubscribeActivity subscribeActivity;

    SubscribeRecommendClickListener(SubscribeActivity subscribeActivity) {
        this.subscribeActivity = subscribeActivity;
    }

    /**
     * Opens RecommendActivity on top of the subscribe screen, which stays open underneath.
     */
    public void onClick(View view) {
        subscribeActivity.startActivity(new Intent(subscribeActivity, RecommendActivity.class));
    }
}
