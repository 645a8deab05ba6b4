/*
 * On click, opens SinglePicActivity from the adapter's context and passes the row position fixed
 * at construction.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;

class FocusMessageOpenListener implements View.OnClickListener {
  final FocusMessageAdapter adapter;
  final int position;
  
  FocusMessageOpenListener(FocusMessageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(adapter.context, SinglePicActivity.class);
    // The list position itself is sent as the integer "PIC_ID", not an id read from the row data.
    intent.putExtra("PIC_ID", position);
    adapter.context.startActivity(intent);
  }
}
