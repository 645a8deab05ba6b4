/*
 * Leaves LookforFriendsActivity for RecommendActivity, passing "login" under "key". finish()
 * closes this screen, so Back does not return to it.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class RecommendRedirectClickListener implements View.OnClickListener {

    final LookforFriendsActivity activity;

    RecommendRedirectClickListener(LookforFriendsActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, RecommendActivity.class);
        intent.putExtra("key", "login");
        activity.startActivity(intent);
        activity.finish();
    }

}
