/*
 * Load-more click: ignored while a load is running; otherwise it shows the spinner and loading
 * text and requests the next page.
 */
package com.go.GOPhoto;

import android.view.View;

final class PraisedClickListener implements View.OnClickListener {
  final PraisedActivity activity;

  PraisedClickListener(PraisedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (this.activity.loadingMore)
      return;
    this.activity.loadProgress.setVisibility(View.VISIBLE);
    this.activity.loadText.setText(R.string.functional_loading_string);
    this.activity.requestNextPage();
  }
}
