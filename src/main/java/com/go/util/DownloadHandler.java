/*
 * Runs on the handler's thread and applies the download worker's status codes to the dialog: -1
 * aborts and cleans up, 1 refreshes progress, and 0 hands the finished file to the package
 * installer. The worker only posts codes, so all view and file changes happen here.
 */
package com.go.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.go.GOPhoto.R;

class DownloadHandler extends Handler {
    final DownloadDialog dialog;

    DownloadHandler(final DownloadDialog downloadDialog) {
        dialog = downloadDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                // The client's connection manager is shut down, then any partly written file is
                // removed before the failure toast and dismissal.
                dialog.connection.getHttpClient()
                        .getConnectionManager().shutdown();
                if (dialog.targetFile.exists())
                    dialog.targetFile.delete();
                Toast.makeText(dialog.context, R.string.download_failed, Toast.LENGTH_LONG)
                        .show();
                dialog.dismiss();
                break;
            case 1:
                dialog.progressBar.setProgress(Integer
                        .parseInt("" + dialog.downloadedBytes));
                // Example: 512000 of 2048000 bytes gives 100*512000/2048000 = 25, shown as "25%
                // 512000/2048000"; multiplying as a long before dividing keeps the percent from
                // truncating to 0.
                String str = (int) (100L * dialog.downloadedBytes / dialog.connection
                        .getContentLen()) + "%   " + dialog.downloadedBytes + "/"
                        + dialog.connection.getContentLen();
                dialog.percentText.setText(str);
                break;
            case 0:
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(dialog.targetFile),
                        "application/vnd.android.package-archive");

                dialog.context.startActivity(intent);

                dialog.dismiss();

        }

    }
}
