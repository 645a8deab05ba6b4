package com.go.util;

import android.os.Bundle;

import com.go.facebook.FacebookHelper;

import java.util.ArrayList;

/**
 * Supplies Facebook friend ids for one page; a fetch answers through FacebookFriendsListener.
 */
class FriendsResultReceiver extends Thread {
    final Bundle extras;
    final DownloadService downloadService;

    FriendsResultReceiver(final DownloadService service, final Bundle extras) {
        this.downloadService = service;
        this.extras = extras;
    }

    @Override
    public void run() {
        final ArrayList<String> fid = extras.getStringArrayList("friends_thirdids");
        final int curpage = extras.getInt("friends_curpage");
        final String curuserid = extras.getString("friends_curuserid");
        // Ids already in the extras are forwarded as they are. Only a missing list triggers a
        // fetch.
        if (fid == null) {
            FacebookHelper helper = new FacebookHelper(downloadService.getApplicationContext());
            helper.loadInstance(curuserid);
            // Without a session nothing is asked, so the page is answered empty at once.
            if (!helper.getFriends(new FacebookFriendsListener(this, curpage, curuserid))) {
                downloadService.sendFriendIds(new ArrayList<String>(), curpage, curuserid, 2);
            }
        } else {
            downloadService.sendFriendIds(fid, curpage, curuserid, 2);
        }
    }
}
