/*
 * Opens, in PraisedActivity, the list of users followed by FocusActivity's user, or shows a toast
 * when userInfo is missing or the following count is zero.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FollowingListClickListener implements View.OnClickListener {

    final FocusActivity activity;

    FollowingListClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo == null) {
            activity.toast.setText(R.string.alert_infos_uncompleted);
            activity.toast.show();
        } else {
            if (activity.userInfo.getNum_following() == 0) {
                activity.toast.setText(R.string.alert_no_following);
                activity.toast.show();
            } else {
                Intent intent = new Intent(activity, PraisedActivity.class);
                Bundle bundle = new Bundle();
                // Same nesting as the follower list, but under "focuingUserId" inside the extra
                // "focuingList". The two lists differ only in these keys.
                bundle.putString("focuingUserId", activity.userInfo.getUserID() + "");
                intent.putExtra("focuingList", bundle);
                activity.startActivity(intent);
            }
        }
    }

}
