/*
 * Uploads a new avatar bitmap on a worker thread and reports the result to AccountActivity's
 * handler as a message code. A String status sends code 6. A Boolean true status saves the fresh
 * icon ID to prefs and sends code 3, and false sends code 4; codes 3 and 4 carry the bitmap as the
 * message object.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;

import com.go.connections.GetUserDetails;
import com.go.connections.UploadUserMsg;
import com.go.connections.bin.UserDetails;

class AccountAvatarUploadThread extends Thread {
    final AccountActivity accountActivity;
    final Bitmap avatarBitmap;

    AccountAvatarUploadThread(AccountActivity accountActivity, Bitmap bitmap) {
        this.accountActivity = accountActivity;
        this.avatarBitmap = bitmap;
    }

    public void run() {
        // Prepares a Looper for this worker thread, which Android requires before code running on
        // it creates a Handler.
        Looper.prepare();
        // Only the last constructor argument, the bitmap, is non-null. A status that is neither a
        // String nor a Boolean, such as null, sends no message at all.
        Object status = (new UploadUserMsg(accountActivity, null, null, null, null, null, null, null, null, avatarBitmap)).getStatus();
        Message message;
        if(status instanceof String) {
            accountActivity.handler.sendEmptyMessage(6);
        } else if(status instanceof Boolean) {
            Object userDetails = null;
            if(((Boolean)status).booleanValue()) {
                userDetails = (new GetUserDetails(accountActivity)).getInfo1();
                SharedPreferences.Editor editor = accountActivity.prefs.edit();
                editor.putString("icon", ((UserDetails)userDetails).getIconID());
                editor.commit();
                message = accountActivity.handler.obtainMessage(3, this.avatarBitmap);
                accountActivity.handler.sendMessage(message);
            } else {
                message = accountActivity.handler.obtainMessage(4, this.avatarBitmap);
                accountActivity.handler.sendMessage(message);
            }
        }

    }
}
