/*
 * Downloads one page of ten users from GetFollowsingUser for the given user id and broadcasts it
 * on the praised action as type 13. A String result goes out as a network failure message. A
 * Userlist result becomes parallel lists of ids, icon bitmaps, nicknames and introductions plus a
 * status byte array, where index j refers to the same user in each, together with the total page
 * count. Each icon download blocks this thread before the next user is handled.
 */
package com.go.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.go.connections.GetFollowsingUser;
import com.go.connections.GetImgs;
import com.go.connections.bin.UserInfo;
import com.go.connections.bin.Userlist;

import java.util.ArrayList;
import java.util.List;

class FollowingUsersDownloadThread extends Thread {
    final int userId;
    final Bundle extras;
    final DownloadService downloadService;

    FollowingUsersDownloadThread(final DownloadService service,
                                            final Bundle extras, final int userId) {
        this.downloadService = service;
        this.extras = extras;
        this.userId = userId;
    }

    @Override
    public void run() {
        // The page number comes from the extras; a missing key reads as 0.
        int curpage = extras.getInt("focusing_curpage");
        GetFollowsingUser gfus = new GetFollowsingUser(
                downloadService.getApplicationContext(), userId,
                10, curpage);
        Object o = gfus.getUserlist();
        Intent intent = new Intent(
                "android.intent.action.gophoto.download.praised");
        Bundle budle = new Bundle();
        budle.putInt("send_praised_type",
                13);
        // When the result is neither a String nor a Userlist, for example null, only the type is
        // broadcast.
        if (o instanceof String) {
            String msg = (String) o;
            budle.putString("network_fail_msg", msg);
        } else if (o instanceof Userlist) {
            final int totalpage = gfus.getTotalpage();
            Userlist users = (Userlist) o;
            final List<UserInfo> userinfos = users.getUserInfos();

            final ArrayList<Bitmap> userIconsID = new ArrayList<Bitmap>();
            final ArrayList<Integer> userIDs = new ArrayList<Integer>();
            final ArrayList<String> nicknames = new ArrayList<String>();
            final ArrayList<String> introductions = new ArrayList<String>();
            // An empty page gives a null status array; the loop then runs zero times, so it is
            // never indexed.
            final byte[] userStatuses = userinfos.size() == 0 ? null
                    : new byte[userinfos.size()];
            GetImgs getImgs = new GetImgs(
                    downloadService.getApplicationContext());
            int length = userinfos.size();
            for (int j = 0; j < length; j++) {
                UserInfo userInfo = userinfos.get(j);
                userIDs.add(userInfo.getUserID());
                // Icons are fetched synchronously by icon id, in list order.
                userIconsID.add(getImgs.getBitmap(userInfo
                        .getIconID()));
                nicknames.add(userInfo.getNickname());
                introductions.add(userInfo.getIntroduction());
                userStatuses[j] = userInfo.getStatus();
            }
            budle.putIntegerArrayList("send_praised_userids",
                    userIDs);
            budle.putParcelableArrayList("send_praised_icons",
                    userIconsID);
            budle.putStringArrayList(
                    "send_praised_nicknames", nicknames);
            budle.putStringArrayList(
                    "send_praised_introductions",
                    introductions);
            budle.putByteArray("send_praised_statuses",
                    userStatuses);
            // The total page count is read from gfus after getUserlist has run.
            budle.putInt("send_praised_totalpage", totalpage);
        }
        intent.putExtras(budle);
        downloadService.sendBroadcast(intent);
    }
}
