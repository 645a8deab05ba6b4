/*
 * Handles a tap on a grid cell: it reports a network failure when there is no connection, or else
 * opens SinglePicActivity for the tapped position.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.HotActivity;
import com.go.GOPhoto.SinglePicActivity;
import com.go.util.GoPhotoUtil;

class ImageAdapterClickListener implements View.OnClickListener {
  final ImageAdapter adapter;
  final int position;
  
  ImageAdapterClickListener(ImageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v) {
    // No network counts as failure: the static HotActivity instance reports it and no picture
    // opens.
    if(GoPhotoUtil.getNetworkType(adapter.context)==GoPhotoUtil.CONNENCTION_NO_NET)
      HotActivity.instance.isNetWorkingFail();
    else {
      Intent intent = new Intent();
      // Along with the position, this listener also sends the string extra "activity" set to
      // "HotActivity".
      intent.putExtra("activity", "HotActivity");
      intent.putExtra("PIC_ID", position);
      intent.setClass(adapter.context, SinglePicActivity.class);
      adapter.context.startActivity(intent);   
    }
  }
}
