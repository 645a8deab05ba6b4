/*
 * Supplies follower ids for the current user to sendFriendIds as type 6. The ids come from the
 * extras when present; otherwise they are fetched from TumblrHelper for that user.
 */
package com.go.util;

import android.os.Bundle;

import com.go.tumblr.TumblrHelper;

import java.util.ArrayList;

class TumblrFollowersDownloadThread extends Thread {
    final Bundle extras;
    final DownloadService downloadService;

    TumblrFollowersDownloadThread(final DownloadService service, final Bundle extras) {
        this.downloadService = service;
        this.extras = extras;
    }

    @Override
    public void run() {
        final ArrayList<String> fid = extras.getStringArrayList("friends_thirdids");
        final int curpage = extras.getInt("friends_curpage");
        final String curuserid = extras.getString("friends_curuserid");

        ArrayList<String> arr = fid;
        // Only a missing list triggers the fetch; an empty list is passed on as it is.
        if (arr == null) {
            arr = TumblrHelper.getInstance().getFollowers(curuserid,
                    downloadService.getApplicationContext());
        }
        // The page and user id are passed back exactly as received.
        downloadService.sendFriendIds(arr, curpage, curuserid, 6);
    }
}
