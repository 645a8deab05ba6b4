/*
 * Retry button for AccountActivity. With no network it shows a toast; otherwise it shows the
 * progress dialog and starts a HandlerNotifyThread.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.widget.Toast;

import com.go.util.GoPhotoUtil;

class AccountRetryClickListener implements DialogInterface.OnClickListener {
    final AccountActivity accountActivity;

    AccountRetryClickListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // A network type of -1 is treated as no connection.
        if(GoPhotoUtil.getNetworkType(accountActivity) == -1) {
            Toast.makeText(accountActivity, R.string.uable_to_connect, Toast.LENGTH_LONG).show();
        } else {
            accountActivity.progressDialog.show();
            (new HandlerNotifyThread(this)).start();
        }
    }
}
