/*
 * On click, opens SinglePicActivity from the adapter's activity for the picture id captured at
 * construction.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;

class RecommendPicTapListener implements View.OnClickListener {
  final RecommendAdapter adapter;
  final int picId;
  
  RecommendPicTapListener(RecommendAdapter adapter, int picId) {
    this.adapter = adapter;
    this.picId = picId;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent();
    // picId is sent unchanged as the integer extra "PIC_ID".
    intent.putExtra("PIC_ID", picId);
    intent.setClass(adapter.activity, SinglePicActivity.class);
    adapter.activity.startActivity(intent);
  }
}
