/*
 * Opens the follower list of the user shown in FocusActivity in PraisedActivity, or shows a toast
 * instead when userInfo is not loaded yet or the follower count is zero.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FollowerListClickListener implements View.OnClickListener {
    final FocusActivity activity;

    FollowerListClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo == null) {
            activity.toast.setText(R.string.alert_infos_uncompleted);
            activity.toast.show();
        } else {
            if (activity.userInfo.getNum_follower() == 0) {
                activity.toast.setText(R.string.alert_no_followers);
                activity.toast.show();
            } else {
                Intent intent = new Intent(activity, PraisedActivity.class);
                Bundle bundle = new Bundle();
                // The id is converted to a String and wrapped in a Bundle stored as the single
                // extra "focuedList", so it sits inside that bundle rather than among the intent's
                // top-level extras.
                bundle.putString("focuedUserId", activity.userInfo.getUserID() + "");
                intent.putExtra("focuedList", bundle);
                activity.startActivity(intent);
            }
        }
    }
}
