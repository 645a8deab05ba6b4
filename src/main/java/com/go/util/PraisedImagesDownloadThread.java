/*
 * Downloads a page of 18 images from HotImages for the page number in the extras and broadcasts
 * the result on the images action as download type 15. A non-null string from getInfo1 is sent
 * alone as a failure message. Otherwise the image ids, share dates and uploader ids are sent as
 * lists, together with the total page count. The stored session id is read but changes nothing.
 */
package com.go.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.HotImages;

import java.util.ArrayList;

class PraisedImagesDownloadThread extends Thread {
    final Bundle extras;
    final DownloadService downloadService;
    PraisedImagesDownloadThread(final DownloadService service, final Bundle extras) {
        this.downloadService = service;
        this.extras = extras;
    }

    @Override
    public void run() {
        Looper.prepare();
        final int curpage = extras.getInt("praisedimage_curpage");
        // The show mode is derived from the page: -1 gives 1, and any other page gives -1. For
        // example, page 3 gives -1. The page itself is passed through unchanged.
        final int showmode = curpage == -1 ? 1
                : -1;
        int second = 18;
        HotImages getImages = new HotImages(
                downloadService.getApplicationContext(), second,
                showmode, 1, curpage);

        // null means success; any other value is the failure message.
        final String netWork1 = getImages.getInfo1();

        final Intent intent = new Intent(
                "android.intent.action.gophoto.download.images");
        final Bundle budle = new Bundle();
        // The type is set before the branch, so failure broadcasts carry it too.
        budle.putInt("download_type",
                15);
        if (netWork1 != null) {
            budle.putString("network_fail_msg", netWork1);
        } else {

            final SharedPreferences settings = downloadService.getApplicationContext().getSharedPreferences(
                    "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
            final String back = settings.getString("sessionID", "");
            // a stored session makes no difference here
            if (!back.equals("")) {
            }
            // Unlike the type 14 broadcast, this one includes the total page count and no screen
            // mode.
            final int totalpage = getImages.getTotalpage();
            final ArrayList<String> share_date = getImages
                    .getShare_date();
            final ArrayList<String> mimgids = getImages
                    .getMimgids();

            final ArrayList<Integer> uIDs = getImages
                    .getImgUids();
            budle.putStringArrayList("send_image_praised",
                    mimgids);
            budle.putStringArrayList(
                    "send_image_sharedate", share_date);

            budle.putIntegerArrayList("send_image_uid",
                    uIDs);
            budle.putInt("send_image_totalpage", totalpage);

        }

        intent.putExtras(budle);
        downloadService.sendBroadcast(intent);
    }
}
