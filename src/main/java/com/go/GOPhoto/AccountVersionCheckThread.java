/*
 * Checks the app version on a worker thread and sends message 7 to AccountActivity's handler.
 */
package com.go.GOPhoto;

import android.os.Looper;
import android.os.Message;

import com.go.connections.VersionVerification;

class AccountVersionCheckThread extends Thread {
    final AccountActivity accountActivity;

    AccountVersionCheckThread(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    public void run() {
        Looper.prepare();
        String info = (new VersionVerification(accountActivity)).getInfo();
        Message message = new Message();
        message.what = 7;
        // The info string becomes the message object only when it is non-empty and does not start
        // with '3'. For "" or "3..." obj stays null.
        if(!info.equals("") && info.charAt(0) != '3') {
            message.obj = info;
        }

        accountActivity.handler.sendMessage(message);
    }
}
