/*
 * On a pull-to-refresh, marks the activity as loaded and reloads it unless a refresh is already
 * running.
 */
package com.go.GOPhoto;

import com.go.photo.Util.PullToRefreshListView;

final class PullRefreshListener implements PullToRefreshListView.OnRefreshListener {
  final SinglePicActivity activity;

  PullRefreshListener(SinglePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    this.activity.loaded = true;
    if (!this.activity.refreshing)
      this.activity.reload();
  }
}
