/*
 * Click listener that cancels one upload: onClick passes the position fixed at construction to the
 * subscribe activity's cancelUpload.
 */
package com.go.photo.Util;

import android.view.View;

import com.go.GOPhoto.SubscribeActivity;

class UploadCancelClickListener implements View.OnClickListener {
    final UploadAdapter adapter;
    final SubscribeActivity activity;
    final int position;

    UploadCancelClickListener(UploadAdapter adapter, SubscribeActivity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }
    
    public void onClick(View v) {
        activity.cancelUpload(position);
    }
}
