/*
 * Downloads the first page of 18 hot images and broadcasts the result on the images action as
 * download type 14. run asks HotImages for its data. A non-null string from getInfo1 is a failure
 * message and is sent alone. Otherwise the image ids, share dates and uploader ids go out as
 * lists, together with the screen mode given at construction. The stored session id is read but
 * changes nothing.
 */
package com.go.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.HotImages;

import java.util.ArrayList;

class HotImagesDownloadThread extends Thread {
    final boolean screenMode;
    final DownloadService downloadService;

    HotImagesDownloadThread(final DownloadService service, final boolean screenMode) {
        this.downloadService = service;
        this.screenMode = screenMode;
    }

    @Override
    public void run() {
        Looper.prepare();
        final Context context = downloadService.getApplicationContext();
        final SharedPreferences settings = context.getSharedPreferences(
                "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
        // 18 is the page size passed to HotImages along with the other two arguments.
        int everyPage = 18;
        HotImages
                getImages = new HotImages(context,
                everyPage, 1, 0);

        // null means success; any other value is the message to show.
        final String netWork1 = getImages.getInfo1();

        final Intent intent = new Intent(
                "android.intent.action.gophoto.download.images");
        final Bundle budle = new Bundle();

        if (netWork1 != null) {
            budle.putString("network_fail_msg", netWork1);
        } else {

            final String back = settings.getString("sessionID", "");
            // a stored session makes no difference here
            if (!back.equals("")) {
            }
            if (netWork1 == null) {
                final ArrayList<String> share_date = getImages
                        .getShare_date();
                final ArrayList<String> mimgids = getImages
                        .getMimgids();

                final ArrayList<Integer> uIDs = getImages
                        .getImgUids();
                // The lists are put exactly as HotImages returns them, with no check on their
                // lengths.
                budle.putStringArrayList(
                        "send_image_hot", mimgids);
                budle.putStringArrayList(
                        "send_image_sharedate",
                        share_date);

                budle.putIntegerArrayList(
                        "send_image_uid", uIDs);
                // The screen mode is only included on success.
                budle.putBoolean("screen_mode",
                        screenMode);
            }

        }

        // The type is added after the branch, so failure and success broadcasts both carry it.
        budle.putInt("download_type",
                14);
        intent.putExtras(budle);
        downloadService.sendBroadcast(intent);
    }
}
