/*
 * Switches FocusActivity to the thumbnail view. Paging restarts at page 1 with the end and
 * refreshing flags cleared, and the tab buttons swap backgrounds. The list then drops its dividers
 * and takes the thumbnail adapter before loadData refills it.
 */
package com.go.GOPhoto;

import android.view.View;

class FocusTabClickListener implements View.OnClickListener {
    final FocusActivity activity;

    FocusTabClickListener(FocusActivity activity) {
        this.activity  = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewMode = 1;
        activity.thumbPage = 1;
        activity.thumbEnd = false;
        activity.refreshing = false;

        activity.backButton.setBackgroundResource(R.drawable.tos);
        activity.optionsButton.setBackgroundResource(R.drawable.mos);

        activity.listView.setDivider(null);
        activity.listView.setAdapter(activity.thumbAdapter);
        activity.loadData();
    }
}
