/*
 * Sends the owner's follow request on its own thread, after giving that thread a Looper.
 */
package com.go.photo.Util;

import android.os.Looper;

class RecommendFollowThread extends Thread {
  final RecommendFollowToggleListener owner;
  
  RecommendFollowThread(RecommendFollowToggleListener owner) {
    this.owner = owner;
  }
  
  public void run() {
    Looper.prepare();
    owner.followPost.getInfo();
  }
}
