package com.go.GOPhoto;

import android.view.View;
import android.widget.EditText;

final class EditNameDialogClickListener implements android.view.View.OnClickListener {
  final LoginActivity activity;

  EditNameDialogClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The dialog edits a copy of the current name in a full-width, wrap-height field.
    EditText etUserName = new EditText(activity);
    etUserName.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
    etUserName.setPadding(5, 0, 5, 0);
    // The positive button's listener receives this field to read the edited name.
    etUserName.setText(activity.nameInput.getText());
    (new android.app.AlertDialog.Builder(activity)).setTitle(0x7f080057).setView(etUserName).setMessage(0x7f0800ce).setPositiveButton(0x7f080081, new NameConfirmListener(this, etUserName)).setNegativeButton(0x7f080080, new NameCancelListener(this)).create().show();
  }
}
