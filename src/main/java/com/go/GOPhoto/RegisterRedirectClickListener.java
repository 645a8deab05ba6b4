/*
 * Dialog button listener in FilterActivity that opens RegisterActivity. FilterActivity is not
 * finished, so Back from registration returns to it.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterRedirectClickListener implements DialogInterface.OnClickListener {

    final FilterActivity activity;

    RegisterRedirectClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent registerIntent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(registerIntent);
    }
}
