/*
 * Click listener that opens the single-picture screen for one picture: onClick builds an explicit
 * intent with "activity" set to "HotActivity" and the picture id under "PIC_ID", then starts it
 * from the photo adapter's context.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;

class PhotoPicClickListener implements View.OnClickListener {
    
    final int picId;

    final PhotoAdapter adapter;

    PhotoPicClickListener(PhotoAdapter adapter, int picId) {
        this.adapter = adapter;
        this.picId = picId;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("activity", "HotActivity");
        intent.putExtra("PIC_ID", picId);
        intent.setClass(adapter.context,SinglePicActivity.class);
        adapter.context.startActivity(intent);
    }
}
