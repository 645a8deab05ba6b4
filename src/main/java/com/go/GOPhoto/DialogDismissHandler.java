package com.go.GOPhoto;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Put in place of the search dialog's own button handler while the name is empty: it takes the
 * button and dismiss messages and does nothing, so the dialog stays open.
 */
class DialogDismissHandler extends Handler {

    final LookforFriendsActivity activity;
    final DialogInterface dialog;

    DialogDismissHandler(LookforFriendsActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
