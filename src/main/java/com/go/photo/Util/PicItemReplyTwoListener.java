/*
 * On click, opens FocusActivity for the author of the second shown comment on the item at the
 * captured position.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

import java.util.WeakHashMap;

class PicItemReplyTwoListener implements View.OnClickListener {
  final PicItemAdapter adapter;
  final int position;
  
  PicItemReplyTwoListener(PicItemAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v) {
      // The item is fetched by position at click time and cast to WeakHashMap. A missing
      // "comment_content2_userid" entry sends a null "userid".
      String userId = (String) ((WeakHashMap) adapter.getItem(position)).get("comment_content2_userid");
      Intent intent = new Intent(adapter.activity, FocusActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("userid", userId);
      intent.putExtras(bundle);
      adapter.activity.startActivity(intent);      
  }
}
