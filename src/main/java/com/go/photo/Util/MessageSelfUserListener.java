/*
 * On click, opens FocusActivity from the adapter's context for the user id captured when the
 * listener was built.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class MessageSelfUserListener implements View.OnClickListener {
  final MessageSelfAdapter adapter;
  final String userId;
  
  MessageSelfUserListener(MessageSelfAdapter adapter, String userId) {
    this.adapter = adapter;
    this.userId = userId;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent(adapter.context, FocusActivity.class);
    Bundle bundle = new Bundle();
    // The id goes in a Bundle under "userid"; a null id is passed along unchanged.
    bundle.putString("userid", userId);
    intent.putExtras(bundle);
    adapter.context.startActivity(intent);
  }
}
