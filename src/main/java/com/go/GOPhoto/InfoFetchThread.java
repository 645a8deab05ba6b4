/*
 * Worker thread that fetches details for the subscribe screen's image ids, starting at 0, through
 * GetImgs bound to the shared picture adapter.
 */
package com.go.GOPhoto;

import com.go.connections.GetImgs;

final class InfoFetchThread extends Thread {
  final SubscribeHandler holder;

  InfoFetchThread(SubscribeHandler holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    new GetImgs(this.holder.subscribeActivity.getApplicationContext(), SubscribeActivity.picAdapter).getInfos(this.holder.subscribeActivity.imageIds, 0);
  }
}
