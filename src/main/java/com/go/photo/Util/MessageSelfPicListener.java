/*
 * On click, opens SinglePicActivity from the adapter's context for the picture id captured at
 * construction.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;

class MessageSelfPicListener implements View.OnClickListener {
  final MessageSelfAdapter adapter;
  final int picId;
  
  MessageSelfPicListener(MessageSelfAdapter adapter, int picId) {
    this.adapter = adapter;
    this.picId = picId;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent();
    // picId is sent unchanged as the integer extra "PIC_ID".
    intent.putExtra("PIC_ID", picId);
    intent.setClass(adapter.context, SinglePicActivity.class);
    adapter.context.startActivity(intent);
  }
}
