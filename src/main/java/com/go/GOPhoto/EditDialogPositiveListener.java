/*
 * Positive-button handler for the editor's dialog that asks the edit activity to close its editor.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

final class EditDialogPositiveListener implements DialogInterface.OnClickListener {
  final EditActivity activity;

  EditDialogPositiveListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int position) {
    activity.closeEditor();
  }
}
