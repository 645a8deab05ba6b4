/*
 * Toggles the stored savepassword preference, treating a missing value as false, commits it and
 * restyles the checkbox to match; e.g. a first tap stores true.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.view.View;

final class SavePasswordClickListener implements View.OnClickListener {
  final LoginActivity activity;

  SavePasswordClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    boolean savePasswordChecked = !this.activity.preferences.getBoolean("savepassword", false);
    SharedPreferences.Editor editor = this.activity.preferences.edit();
    editor.putBoolean("savepassword", savePasswordChecked);
    editor.commit();
    this.activity.updateCheckedStyle(savePasswordChecked);
  }
}
