/*
 * On click, records the adapter's status listener and this row's position in ListenerBox's static
 * fields, then opens FocusActivity for the captured user id.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class RecommendFocusPosClickListener implements View.OnClickListener {
  final RecommendAdapter adapter;
  final int position;
  final String userId;
  
  RecommendFocusPosClickListener(RecommendAdapter adapter, int position, String userId) {
    this.adapter = adapter;
    this.position = position;
    this.userId = userId;
  }
  
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    // The fields are written before startActivity and hold only one pair, so a later click on any
    // row overwrites both.
    ListenerBox.statusListener = adapter.statusListener;
    ListenerBox.goFocusPos = position;
    bundle.putString("userid", userId);
    Intent intent = new Intent(adapter.activity, FocusActivity.class);
    intent.putExtras(bundle);
    adapter.activity.startActivity(intent);
  }
}
