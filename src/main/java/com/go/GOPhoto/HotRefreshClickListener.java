/*
 * Reloads the current HotActivity page, or reports no connection through uiHandler.
 */
package com.go.GOPhoto;

import android.view.View;

import com.go.util.GoPhotoUtil;

class HotRefreshClickListener implements View.OnClickListener {
    final HotActivity hotActivity;

    HotRefreshClickListener(HotActivity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void onClick(View view) {
        hotActivity.showLoading();
        if(GoPhotoUtil.getNetworkType(hotActivity) == -1) {
            // Code 5 is queued rather than handled inline, and the handler then shows the
            // can't-connect toast.
            hotActivity.uiHandler.sendEmptyMessageDelayed(5, 0L);
        } else if(hotActivity.pageIndex == 1) {
            // Page 1 restarts paging from the first page with no last photo ID before it
            // downloads.
            hotActivity.pendingState = 3;
            hotActivity.reachedEnd = false;
            hotActivity.currentPage = 1;
            hotActivity.lastPhotoId = -1;
            hotActivity.downloadPraisedImages();
        } else {
            hotActivity.pendingState = 1;
            hotActivity.downloadScreenImages();
        }

    }
}
