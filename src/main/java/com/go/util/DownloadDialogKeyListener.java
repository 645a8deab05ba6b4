package com.go.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownloadDialogKeyListener implements DialogInterface.OnKeyListener {
    final DownloadDialog dialog;

    DownloadDialogKeyListener(DownloadDialog paramDownloadDialog) {
        dialog = paramDownloadDialog;
    }

    @Override
    public boolean onKey(DialogInterface paramDialogInterface, int paramInt,
                         KeyEvent paramKeyEvent) {
        // 返回键抬起时取消下载
        if ((paramInt == 4) && (paramKeyEvent.getAction() == 1)) {
            dialog.downloadStarted = true;
            dialog.progressHandler.sendEmptyMessage(-1);
        }
        return true;
    }
}
