/*
 * Supplies Twitter friend ids for the current user to sendFriendIds as type 1. Ids in the extras
 * are passed on unchanged. When they are absent, a new TwitterHelper is loaded for the user, and
 * its IDs pages are flattened into one list of decimal strings.
 */
package com.go.util;

import android.content.Context;
import android.os.Bundle;

import com.go.twitter.TwitterHelper;

import java.util.ArrayList;

import twitter4j.IDs;

class TwitterFriendsDownloadThread extends Thread {
    final Bundle extras;
    final DownloadService downloadService;

    TwitterFriendsDownloadThread(final DownloadService service, final Bundle extras) {
        this.downloadService = service;
        this.extras = extras;
    }

    @Override
    public void run() {
        final ArrayList<String> fid = extras.getStringArrayList("friends_thirdids");
        final String curuserid = extras.getString("friends_curuserid");
        final int curpage = extras.getInt("friends_curpage");

        ArrayList<String> arr = fid;
        // Only a missing list triggers the fetch; an empty list is passed on as it is.
        if (arr == null) {
            final Context context = downloadService.getApplicationContext();
            final TwitterHelper twitterHelper = new TwitterHelper(context);
            twitterHelper.loadInstance(curuserid);
            ArrayList<IDs> list = twitterHelper.getFriendsInId();

            final int size = list.size();
            arr = new ArrayList<String>();
            // The pages are flattened in order. For example, pages holding [11, 12] and [13] give
            // "11", "12", "13".
            for (int i = 0; i < size; i++) {
                IDs ids = list.get(i);
                final long[] idArr = ids.getIDs();
                for (long id : idArr) {
                    arr.add(String.valueOf(id));
                }
            }
        }
        // The page and user id are passed back exactly as received.
        downloadService.sendFriendIds(arr, curpage, curuserid, 1);
    }
}
