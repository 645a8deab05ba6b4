/*
 * On click, opens FocusActivity from the adapter's activity for the user id captured when the
 * listener was built.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class RecommendFocusClickListener implements View.OnClickListener {
  final RecommendAdapter adapter;
  final String userId;
  
  RecommendFocusClickListener(RecommendAdapter adapter, String userId) {
    this.adapter = adapter;
    this.userId = userId;
  }
  
  public void onClick(View v) {
    Bundle focusId = new Bundle();
    // The id is sent under "userid", and a null id is passed along unchanged.
    focusId.putString("userid", userId);
    Intent intent = new Intent(adapter.activity, FocusActivity.class);
    intent.putExtras(focusId);
    adapter.activity.startActivity(intent);
  }
}
