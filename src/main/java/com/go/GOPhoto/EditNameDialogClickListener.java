/*
 * Opens a dialog titled with the forgotten-password string that holds a full-width text field
 * prefilled from the login name field. The confirm and cancel buttons each hand off to their own
 * listener, and the confirm listener also gets the field.
 */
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
    EditText etUserName = new EditText(activity);
    etUserName.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    etUserName.setPadding(5, 0, 5, 0);
    // Copies the current name so the user need not type it again.
    etUserName.setText(activity.nameInput.getText());
    (new android.app.AlertDialog.Builder(activity)).setTitle(R.string.forgetpassword).setView(etUserName).setMessage(R.string.input_tips).setPositiveButton(R.string.comfirm, new NameConfirmListener(this, etUserName)).setNegativeButton(R.string.cancel, new NameCancelListener(this)).create().show();
  }
}
