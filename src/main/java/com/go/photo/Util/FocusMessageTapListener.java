/*
 * On click, opens SinglePicActivity from the adapter's context and passes the row position fixed
 * at construction.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;

class FocusMessageTapListener implements View.OnClickListener {
  final FocusMessageAdapter adapter;
  final int position;
  
  FocusMessageTapListener(FocusMessageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent();
    // The row position goes out unchanged as the integer extra "PIC_ID".
    intent.putExtra("PIC_ID", position);
    intent.setClass(adapter.context, SinglePicActivity.class);
    adapter.context.startActivity(intent);
  }
}
