/*
 * When the selection dialog closes, runs the action the user picked (0 edit, 1 next, any other
 * value nothing), then clears the choice so the next dismiss starts fresh.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

final class FilterDismissListener implements DialogInterface.OnDismissListener {
  final FilterActivity activity;

  FilterDismissListener(FilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    switch (this.activity.selectionDialog.getSelectionID()) {
    case 0:
      this.activity.onEditClicked();
      break;
    case 1:
      this.activity.onNextClicked();
      break;
    }

    this.activity.selectionDialog.clearSelectionID();
  }
}
