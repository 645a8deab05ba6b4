/*
 * Applies results posted as messages to the adapter. Code 1 updates an item's appreciation count,
 * 2 and 3 show success or failure text on the shared toast, and 4 closes the progress dialog. Any
 * other code is ignored. The handler is built with Handler's no-argument constructor, so it runs
 * on the looper of the thread that creates it.
 */
package com.go.photo.Util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.go.GOPhoto.R;

import java.util.WeakHashMap;

class PicItemHandler extends Handler {
  final PicItemAdapter adapter;
  
  PicItemHandler(PicItemAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override
  public void handleMessage(Message message) {
    if(message.what==1) {
      Bundle data=message.getData();
      int appreciating = data.getInt("appreciating");
      String imgUid = data.getString("imgUid");

      // Every map whose "id" equals imgUid is updated, and each match calls notifyDataSetChanged;
      // when nothing matches, nothing changes.
      for(int i = 0; i < adapter.maps.size(); i++) {
        WeakHashMap map = (WeakHashMap) adapter.maps.get(i);
        if(map.get("id").equals(imgUid)) {
          map.put("appreciating", appreciating);
          adapter.notifyDataSetChanged();
        }
      }
    }
    else if(message.what==2) {
      adapter.toast.setText(R.string.server_success);
      adapter.toast.show(); 
    }
    else if(message.what==3) {
      adapter.toast.setText(R.string.operation_fail);
      adapter.toast.show();
    }
    else if(message.what==4) {
      if(adapter.progressDialog!=null && adapter.progressDialog.isShowing()) {
        adapter.progressDialog.dismiss();
        // Clearing the reference makes a later code 4 skip the dismiss.
        adapter.progressDialog = null;
      }
    }
  }
}
