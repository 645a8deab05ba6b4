/*
 * Footer tap handler in FocusActivity that shows the progress bar and loading text, then asks for
 * the next page of whichever list is showing: thumbnails in view mode 1, the expanded list in any
 * other mode, and nothing while refreshing is set.
 */
package com.go.GOPhoto;

import android.view.View;

class FocusRefreshClickListener implements View.OnClickListener {

    final FocusActivity activity;

    FocusRefreshClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewMode == 1) {
            if (!activity.refreshing) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.loadingText.setText(R.string.loading_indicator);
                activity.loadNextThumbPage();
            }
        } else {
            if (!activity.refreshing) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.loadingText.setText(R.string.loading_indicator);
                activity.loadNextExpandPage();
            }
        }
    }
}
