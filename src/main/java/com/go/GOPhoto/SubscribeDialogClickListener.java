/*
 * SubscribeActivity dialog listener with an empty onClick; it keeps the activity reference but
 * never uses it.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class SubscribeDialogClickListener implements DialogInterface.OnClickListener {
    final SubscribeActivity subscribeActivity;

    SubscribeDialogClickListener(SubscribeActivity subscribeActivity) {
        this.subscribeActivity = subscribeActivity;
    }

    public void onClick(DialogInterface dialog, int i) {
    }
}
