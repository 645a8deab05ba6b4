/*
 * On click, opens FocusActivity from the adapter's activity for the user named in the captured
 * view holder.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class PicItemFocusListener implements View.OnClickListener {
  final PicItemAdapter adapter;
  final PicItemViewHolder item;
  
  PicItemFocusListener(PicItemAdapter adapter, PicItemViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent(adapter.activity, FocusActivity.class);
    Bundle bundle = new Bundle();
    // The holder's url field is read at click time, not when the listener is built. It is sent as
    // "userid".
    bundle.putString("userid", item.url);
    intent.putExtras(bundle);
    adapter.activity.startActivity(intent);
  }
}
