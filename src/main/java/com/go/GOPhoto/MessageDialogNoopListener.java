/*
 * MessageActivity dialog listener with an empty onClick, so a click triggers no action of its own.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class MessageDialogNoopListener implements DialogInterface.OnClickListener {
    final MessageActivity messageActivity;

    MessageDialogNoopListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void onClick(DialogInterface dialog, int i) {
    }
}
