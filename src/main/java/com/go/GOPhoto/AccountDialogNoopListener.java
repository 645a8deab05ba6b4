/*
 * Gives AccountActivity a dialog click listener with an empty body, so a click runs no code of its
 * own.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class AccountDialogNoopListener implements DialogInterface.OnClickListener {
    final AccountActivity accountActivity;

    AccountDialogNoopListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    public void onClick(DialogInterface dialog, int i) {
    }
}
