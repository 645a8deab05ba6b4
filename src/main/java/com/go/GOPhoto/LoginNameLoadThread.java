/*
 * Looks up the password-retrieval status for the entered name off the UI thread.
 */
package com.go.GOPhoto;

import android.os.Looper;

class LoginNameLoadThread extends Thread {
    final NameConfirmListener owner;

    LoginNameLoadThread(NameConfirmListener owner) {
        this.owner = owner;
    }

    public void run() {
        Looper.prepare();
        owner.owner.activity.errorMessage = owner.owner.activity.retrievePasswordStatus(owner.editText.getText().toString());
        // errorMessage is set before message 1 is sent, so the result is in place when the message
        // is handled.
        LoginActivity.mainHandler.sendEmptyMessage(1);
    }
}
