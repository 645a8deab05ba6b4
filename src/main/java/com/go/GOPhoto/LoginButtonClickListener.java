/*
 * Validates the login form. If both fields are filled, it shows the loading dialog and starts
 * LoginThread with this listener.
 */
package com.go.GOPhoto;

import android.view.View;
import android.widget.Toast;

// 登录按钮点击
class LoginButtonClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	LoginButtonClickListener(LoginActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		// This runs before both checks, so they see the inputs as restoreSavedLogin left them.
		if (activity.passwordInput.getText().length() == 0)
			activity.restoreSavedLogin();
        String loginName = activity.nameInput.getText().toString();
        // The name is trimmed first, so a name of only spaces counts as empty; the trimmed value
        // is not written back to the field.
        loginName = loginName.trim();
        if (loginName.length() == 0)
            Toast.makeText(activity, R.string.nickname_not_null, Toast.LENGTH_SHORT).show();
        else
        if (activity.passwordInput.getText().toString().length() == 0)
        {
            Toast.makeText(activity, R.string.password_not_null, Toast.LENGTH_SHORT).show();
        } else
        {
        	// The dialog is prepared and shown before the thread starts.
        	activity.prepareLoadDialog(R.string.loading);
            activity.LoadDialog.show();
            (new LoginThread(this)).start();
        }
	}
}
