/*
 * Supplies friend ids for the current user to sendFriendIds as type 7. Ids already in the extras
 * are passed through unchanged. Only when that list is absent does it ask QWeiboHelper for the
 * user's friends.
 */
package com.go.util;

import android.os.Bundle;

import com.go.tencent.QWeiboHelper;

import java.util.ArrayList;

class QWeiboFriendsDownloadThread extends Thread {
    final Bundle extras;
    final DownloadService downloadService;

    QWeiboFriendsDownloadThread(final DownloadService service, final Bundle extras) {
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
            QWeiboHelper helper = QWeiboHelper.getInstance(curuserid, downloadService.getApplicationContext());
            arr = helper.getFriends();
        }
        // The page and user id are passed back exactly as received.
        downloadService.sendFriendIds(arr, curpage, curuserid, 7);
    }
}
