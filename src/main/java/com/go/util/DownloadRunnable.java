/*
 * Background body of a download: copies the dialog's open input stream into the target file in 1
 * KB chunks, adding to the dialog's downloadedBytes and posting code 1 to DownloadHandler after
 * each chunk. It posts 0 on completion or when the file already matches the content length, -1 on
 * any exception, and nothing when the dialog's downloadStarted flag stopped the loop. Both streams
 * are closed afterwards and the dialog's stream reference is cleared.
 */
package com.go.util;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class DownloadRunnable implements Runnable {
    final DownloadDialog dialog;

    DownloadRunnable(final DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        FileOutputStream out = null;
        try {
            // A file of exactly the expected length is treated as already downloaded and goes
            // straight to the install step.
            if (this.dialog.targetFile.exists()
                    && this.dialog.targetFile.length() == this.dialog.connection
                    .getContentLen()) {
                this.dialog.progressHandler.sendEmptyMessage(0);
                return;
            }
            out = new FileOutputStream(this.dialog.targetFile);
            if (this.dialog.inputStream != null) {
                DataInputStream in = new DataInputStream(
                        this.dialog.inputStream);
                byte[] buffer = new byte[1024];

                int count = 0;
                while ((this.dialog.downloadedBytes < this.dialog.connection
                        .getContentLen()) && (!this.dialog.downloadStarted)) {
                    count = in.read(buffer, 0,
                            buffer.length);

                    out.write(buffer, 0, count);

                    this.dialog.downloadedBytes += count;

                    this.dialog.progressHandler.sendEmptyMessage(1);
                }

                if (!this.dialog.downloadStarted)
                    this.dialog.progressHandler.sendEmptyMessage(0);

            }

        } catch (Exception e) {
            this.dialog.progressHandler.sendEmptyMessage(-1);
        } finally {
            try {
                if (this.dialog.inputStream != null) {
                    this.dialog.inputStream.close();
                    this.dialog.inputStream = null;
                }
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
