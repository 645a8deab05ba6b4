/*
 * Click handler that opens the recommendation screen on top of the single-picture activity, which
 * stays in the back stack.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

final class RecommendClickListener implements View.OnClickListener {
  final SinglePicActivity activity;

  RecommendClickListener(SinglePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.startActivity(new Intent(this.activity, RecommendActivity.class));
  }
}
