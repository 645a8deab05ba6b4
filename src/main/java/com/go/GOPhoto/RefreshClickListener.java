/*
 * Refresh button handler that marks the activity as loaded and reloads unless a refresh is already
 * in progress.
 */
package com.go.GOPhoto;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
  final SinglePicActivity activity;

  RefreshClickListener(SinglePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.loaded = true;
    if (!this.activity.refreshing)
      this.activity.reload();
  }
}
