/*
 * Opens TakePhotoActivity without finishing HotActivity, so Back returns here.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class HotTakePhotoClickListener implements View.OnClickListener {
    final HotActivity hotActivity;

    HotTakePhotoClickListener(HotActivity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void onClick(View view) {
        hotActivity.startActivity(new Intent(hotActivity, TakePhotoActivity.class));
    }
}
