/*
 * Reloads the captcha when the bound view is tapped on the registration screen.
 */
package com.go.GOPhoto;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    RegisterClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCaptcha();
    }
    final RegisterActivity activity;
}
