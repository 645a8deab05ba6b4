/*
 * Dialog button listener for AccountActivity whose onClick takes no action; it keeps the activity
 * reference but never reads it.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class AccountDialogClickListener implements DialogInterface.OnClickListener {
    final AccountActivity accountActivity;

    AccountDialogClickListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    public void onClick(DialogInterface dialog, int i) {
    }
}
