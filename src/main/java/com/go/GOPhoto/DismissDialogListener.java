/*
 * Dialog button listener whose only effect is closing the dialog that was clicked, whichever
 * button it is attached to.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

    final LookforFriendsActivity activity;

    DismissDialogListener(LookforFriendsActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
