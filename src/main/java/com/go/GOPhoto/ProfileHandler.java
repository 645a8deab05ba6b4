/*
 * Applies server results to the profile editor. Every message first dismisses the load dialog,
 * then its code picks the action. Code 0 fills the form from the fetched user details, codes 1 to
 * 6 show result toasts, and codes 10 and 11 restore the avatar image.
 */
package com.go.GOPhoto;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import android.view.Gravity;

final class ProfileHandler extends Handler {
  final EditProfileActivity activity;

  ProfileHandler(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (this.activity.LoadDialog.isShowing())
    {

      this.activity.LoadDialog.dismiss();
    }
    switch (msg.what) {
    case 0:
      // Without details there is nothing to show, so the form stays as it is.
      if (this.activity.userDetails == null)
      {

        break;
      }

      this.activity.lastNameEdit.setText(this.activity.userDetails.getFamilyname());
      this.activity.firstNameEdit.setText(this.activity.userDetails.getFirstname());
      // Turns "&lt;" back into "<", undoing the escaping applied when nicknames are sent.
      this.activity.nicknameEdit.setText(this.activity.userDetails.getNickname().replaceAll("&lt;", "<"));
      this.activity.homepageEdit.setText(this.activity.userDetails.getHomepage());
      this.activity.introEdit.setText(this.activity.userDetails.getIntroduction());
      // The email arrives with its at sign URL-encoded as %40, which is turned back into @.
      String ert = this.activity.userDetails.getEmail().replace("%40", "@");
      this.activity.emailEdit.setText(ert);

      // Either of two gender labels selects the first spinner item; every other value selects the
      // second.
      if ((this.activity.userDetails.getSex().equals("Male")) || (this.activity.userDetails.getSex().equals("帅哥"))) {
        this.activity.genderSpinner.setSelection(0);
      } else {
        this.activity.genderSpinner.setSelection(1, true);

      }

      String birthday = this.activity.userDetails.getBirthday();

      // A stored birthday is split on dashes into year, month and day, e.g. "1991-07-2" gives
      // "1991", "07" and "2"; an empty one falls back to 1991, 07 and 2.
      if (!birthday.equals("")) {
        String[] birth = birthday.split("-");
        this.activity.selectedYear = birth[0];
        this.activity.selectedMonth = birth[1];
        this.activity.selectedDay = birth[2];
      } else {
        this.activity.selectedYear = "1991";
        this.activity.selectedMonth = "07";
        this.activity.selectedDay = "2";
      }
      // Year positions count from the spinner's first year: if the first item is 1950, year 1991
      // maps to position 41, while month 07 and day 2 map to positions 6 and 1.
      int min_year = Integer.parseInt((String)this.activity.yearSpinner.getItemAtPosition(0));

      this.activity.yearSpinner.setSelection(Integer.parseInt(this.activity.selectedYear) - min_year, true);
      this.activity.monthSpinner.setSelection(Integer.parseInt(this.activity.selectedMonth) - 1, true);
      this.activity.daySpinner.setSelection(Integer.parseInt(this.activity.selectedDay) - 1, true);
      this.activity.updateDayOptions();
      break;
    case 1:
      // Only a successful save closes the editor; the failure codes leave the form open for
      // another try.
      Toast.makeText(this.activity, this.activity.getString(R.string.edit_success), Toast.LENGTH_SHORT).show();
      this.activity.finish();
      break;
    case 2:
      Toast.makeText(this.activity, this.activity.getString(R.string.edit_fail), Toast.LENGTH_SHORT).show();
      break;
    case 3:
      Toast.makeText(this.activity, this.activity.getString(R.string.email_was_used), Toast.LENGTH_SHORT).show();
      break;
    case 4:
      Toast.makeText(this.activity, this.activity.getString(R.string.nickname_empty), Toast.LENGTH_SHORT).show();
      break;
    case 5:
      Toast.makeText(this.activity, this.activity.getString(R.string.nick_toolong), Toast.LENGTH_SHORT).show();
      break;
    case 6:
      Toast.makeText(this.activity, this.activity.getString(R.string.setting_notification_refresh_empty), Toast.LENGTH_SHORT).show();
      break;
    // Code 11 shows a centred toast, then, like code 10, restores the avatar and
    // hides the loading view.
    case 11:
      Toast toast = Toast.makeText(this.activity, R.string.black_edit_noface, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      this.activity.avatarProgress.setVisibility(View.GONE);

      this.activity.avatarView.setImageBitmap(this.activity.avatarBitmap);

      break;
    case 10:
          this.activity.avatarView.setImageBitmap(this.activity.avatarBitmap);
          this.activity.avatarProgress.setVisibility(View.GONE);
          break;
    }
  }
}
