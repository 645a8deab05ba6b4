/*
 * Switches HotActivity to page 0, highlights the left button and loads cached photos. A tap while
 * already on page 0 does nothing.
 */
package com.go.GOPhoto;

import android.view.View;

class HotTabClickListener implements View.OnClickListener {
    final HotActivity hotActivity;

    HotTabClickListener(HotActivity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void onClick(View view) {
        if(hotActivity.pageIndex != 0) {
            hotActivity.pageIndex = 0;
            hotActivity.navButton.setBackgroundResource(R.drawable.halfroundleftselbtn);
            hotActivity.retryButton.setBackgroundResource(R.drawable.halfroundrightunselbtn);
            hotActivity.loadCachedPhotos();
        }

    }
}
