/*
 * Switches HotActivity to page 1 and shows the photo list.
 */
package com.go.GOPhoto;

import android.view.View;

class HotGridSelectListener implements View.OnClickListener {
    final HotActivity hotActivity;

    HotGridSelectListener(HotActivity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void onClick(View view) {
        // Tapping the page already shown does nothing, so the list is not reloaded.
        if(hotActivity.pageIndex != 1) {
            hotActivity.pageIndex = 1;
            hotActivity.retryButton.setBackgroundResource(R.drawable.halfroundrightselbtn);
            hotActivity.navButton.setBackgroundResource(R.drawable.halfroundleftunselbtn);
            hotActivity.showListPhotos();
        }

    }
}
