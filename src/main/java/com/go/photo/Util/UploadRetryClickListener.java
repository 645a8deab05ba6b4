/*
 * Click listener that tells the subscribe activity to retry uploading; it holds no position,
 * because reUpload takes no row argument.
 */
package com.go.photo.Util;

import android.view.View;

import com.go.GOPhoto.SubscribeActivity;

class UploadRetryClickListener implements View.OnClickListener {
    final UploadAdapter adapter;
    final SubscribeActivity activity;

    UploadRetryClickListener(UploadAdapter adapter, SubscribeActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.reUpload();
    }
}
