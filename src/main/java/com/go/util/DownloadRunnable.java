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
        FileOutputStream localFileOutputStream = null;
        try {
            if (this.dialog.targetFile.exists()
                    && this.dialog.targetFile.length() == this.dialog.connection
                    .getContentLen()) {
                this.dialog.progressHandler.sendEmptyMessage(0);
                return;
            }
            localFileOutputStream = new FileOutputStream(this.dialog.targetFile);
            if (this.dialog.inputStream != null) {
                DataInputStream localDataInputStream = new DataInputStream(
                        this.dialog.inputStream);
                byte[] arrayOfByte = new byte[1024];

                int i = 0;
                while ((this.dialog.downloadedBytes < this.dialog.connection
                        .getContentLen()) && (!this.dialog.downloadStarted)) {
                    i = localDataInputStream.read(arrayOfByte, 0,
                            arrayOfByte.length);

                    localFileOutputStream.write(arrayOfByte, 0, i);

                    this.dialog.downloadedBytes += i;

                    this.dialog.progressHandler.sendEmptyMessage(1);
                }

                if (!this.dialog.downloadStarted)
                    this.dialog.progressHandler.sendEmptyMessage(0);

            }

        } catch (Exception localException) {
            this.dialog.progressHandler.sendEmptyMessage(-1);
        } finally {
            try {
                if (this.dialog.inputStream != null) {
                    this.dialog.inputStream.close();
                    this.dialog.inputStream = null;
                }
                if (localFileOutputStream != null)
                    localFileOutputStream.close();
            } catch (IOException localIOException3) {
                localIOException3.printStackTrace();
            }
        }

    }
}
