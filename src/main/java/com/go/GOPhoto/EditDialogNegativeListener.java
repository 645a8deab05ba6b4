/*
 * Negative-button handler for the editor's dialog; it does nothing, so the button only dismisses
 * the dialog.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

final class EditDialogNegativeListener implements DialogInterface.OnClickListener {
  final EditActivity activity;

  EditDialogNegativeListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int position) {
  }
}
