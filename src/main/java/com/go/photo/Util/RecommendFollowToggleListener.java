/*
 * Toggles the follow state of one recommended user. It reads the row's "status", updates the
 * button and the stored status right away, then sends the matching request on a new thread.
 */
package com.go.photo.Util;

import android.view.View;
import android.widget.Button;

import com.go.connections.FreintManagePost;
import com.go.GOPhoto.R;

import java.util.HashMap;

class RecommendFollowToggleListener implements View.OnClickListener {
  /**
   * Not final: each click replaces it with a new request, which RecommendFollowThread reads.
   */
  FreintManagePost followPost;
  final Button button;
  final String userId;
  final RecommendAdapter adapter;
  final int position;
  
  RecommendFollowToggleListener(RecommendAdapter adapter, int position, Button button, String userId) {
    this.adapter = adapter;
    this.position = position;
    this.button = button;
    this.userId = userId;
  }
  
  public void onClick(View v) {
    // "status" must hold an integer string or valueOf throws. The value 0 counts as not followed,
    // and any other number as followed.
    int followHasGo = Integer.valueOf((String) ((HashMap) adapter.data.get(position)).get("status"));
    if(followHasGo == 0) {
      button.setText(R.string.following);
      button.setBackgroundResource(R.drawable.unfocus);
      // Type 1 is built when following and type 2 when unfollowing. The button and the stored
      // status change before the request is sent, and nothing here changes them back afterwards.
      followPost = new FreintManagePost(adapter.activity, 1, userId);
      ((HashMap) adapter.data.get(position)).put("status", "1");
    }
    else {
      button.setText(R.string.focus);
      button.setBackgroundResource(R.drawable.focus);
      followPost=new FreintManagePost(adapter.activity,2,userId);
      ((HashMap) adapter.data.get(position)).put("status", "0");
    }
    // followPost is assigned above, before this start call, so the new thread reads the request
    // just built.
    new RecommendFollowThread(this).start();
  }
}
