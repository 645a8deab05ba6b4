/*
 * Cancels a running download when Back is released on the dialog, by stopping the copy loop and
 * posting the failure message.
 */
package com.go.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownloadDialogKeyListener implements DialogInterface.OnKeyListener {
    final DownloadDialog dialog;

    DownloadDialogKeyListener(DownloadDialog downloadDialog) {
        dialog = downloadDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                         KeyEvent event) {
        // 返回键抬起时取消下载
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // The copy loop in DownloadRunnable runs only while this flag is false.
            dialog.downloadStarted = true;
            dialog.progressHandler.sendEmptyMessage(-1);
        }
        return true;
    }
}
