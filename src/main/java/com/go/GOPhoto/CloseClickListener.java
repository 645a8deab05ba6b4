/*
 * Click handler that finishes the comment-settings activity it holds, closing that screen.
 */
package com.go.GOPhoto;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  final CommentSettingActivity activity;

  CloseClickListener(CommentSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
