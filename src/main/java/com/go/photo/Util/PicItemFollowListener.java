/*
 * On click, opens FocusActivity from the adapter's activity for the user named in the captured
 * view holder.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class PicItemFollowListener implements View.OnClickListener {
  final PicItemAdapter adapter;
  final PicItemViewHolder item;

  PicItemFollowListener(PicItemAdapter adapter, PicItemViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  public void onClick(View v) {
    Intent intent2follow = new Intent(adapter.activity, FocusActivity.class);
    Bundle bundle2follow = new Bundle();
    // The holder's url field is read at click time, so a holder reused for another row sends that
    // row's value.
    bundle2follow.putString("userid", item.url);
    intent2follow.putExtras(bundle2follow);
    adapter.activity.startActivity(intent2follow);
  } 
}
