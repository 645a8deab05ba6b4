/*
 * Fetches a captcha image off the main thread and hands the result to RegisterActivity's static
 * mainHandler. A received stream is decoded and sent as what 2 with the bitmap in obj; no stream
 * sends what -1, so the handler must treat both codes.
 */
package com.go.GOPhoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;

import com.go.connections.UserSystemConnection;

import java.io.IOException;
import java.io.InputStream;

class CaptchaLoadThread extends Thread {
    CaptchaLoadThread(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Prepares a Looper on this worker thread so code that requires one can run here.
        Looper.prepare();
        UserSystemConnection conn = new UserSystemConnection(activity.getApplicationContext());
        InputStream captchaStream = conn.doPost("http://passport.example/Vacode.aspx");
        try {
            Message handlerMessage = new Message();
            if (captchaStream != null) {
                // BitmapFactory returns null for data it cannot decode, so a what 2 message can
                // still carry a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(captchaStream);
                handlerMessage.obj = bitmap;
                handlerMessage.what = 2;
            } else
                handlerMessage.what = -1;
            RegisterActivity.mainHandler.sendMessage(handlerMessage);
        } catch (Exception e) {
        } finally {
            // The stream is closed in finally whether or not sending succeeded; close errors are
            // ignored.
            if (captchaStream != null) {
                try {
                    captchaStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
    final RegisterActivity activity;
}
