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
    // Flips the stored "savepassword" flag (false if absent) and commits it before updating the
    // checkbox, so the box matches what is saved.
    boolean savePasswordChecked = !this.activity.preferences.getBoolean("savepassword", false);
    SharedPreferences.Editor localEditor = this.activity.preferences.edit();
    localEditor.putBoolean("savepassword", savePasswordChecked);
    localEditor.commit();
    this.activity.updateCheckedStyle(savePasswordChecked);
  }
}
