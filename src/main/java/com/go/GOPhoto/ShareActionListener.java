/*
 * Discards the pending share and closes the share screen when the bound view is tapped.
 */
package com.go.GOPhoto;

import android.view.View;

class ShareActionListener implements View.OnClickListener {
    ShareActionListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.discardAndFinish();
    }
    final ShareActivity activity;
}
