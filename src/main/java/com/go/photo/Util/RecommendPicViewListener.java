/*
 * On click, opens SinglePicActivity from the adapter's activity and passes the row position
 * captured at construction.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;

class RecommendPicViewListener implements View.OnClickListener {
  final RecommendAdapter adapter;
  final int position;
  
  RecommendPicViewListener(RecommendAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent();
    // The position itself is sent as "PIC_ID", not an id read from the row data.
    intent.putExtra("PIC_ID", position);
    intent.setClass(adapter.activity, SinglePicActivity.class);
    adapter.activity.startActivity(intent);
  }
}
