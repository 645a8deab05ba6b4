/*
 * Searches users by the key in the extras, ten per page, and broadcasts the result on the friends
 * action. A String from getUserlist is a failure message. A Userlist that comes with an
 * expired-session code triggers one login with stored credentials and a repeated search, and the
 * new result is checked again. A final Userlist goes out as a parcelable, together with the total
 * page count and the current user id.
 */
package com.go.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.go.connections.LoginPost;
import com.go.connections.SearchUserInGoPhoto;
import com.go.connections.bin.Userlist;

class SearchUsersDownloadThread extends Thread {
    final Bundle extras;
    final DownloadService downloadService;

    SearchUsersDownloadThread(final DownloadService service, final Bundle extras) {
        this.downloadService = service;
        this.extras = extras;
    }

    @Override
    public void run() {
        Looper.prepare();
        final String curuserid = extras.getString("friends_curuserid");
        final String key = extras.getString("friends_key");
        int curpage = extras.getInt("friends_curpage");
        final Context context = downloadService.getApplicationContext();
        SearchUserInGoPhoto sugp = new SearchUserInGoPhoto(context,
                key, 10, curpage);
        Object usersArr = sugp.getUserlist();
        final Intent intent = new Intent(
                "android.intent.action.gophoto.download.friends");
        final Bundle budle = new Bundle();
        // The session check happens only in the Userlist branch, so a String result is sent
        // straight away without a re-login.
        if (usersArr instanceof String) {
            String msg = (String) usersArr;
            budle.putString("network_fail_msg", msg);
        } else if (usersArr instanceof Userlist) {
            if (sugp.respCode == GoPhotoUtil.SESSION_EXPIRED) {
                final SharedPreferences settings = downloadService.getSharedPreferences(
                        "com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
                String tempName = settings.getString("name", "");
                // The stored password is decrypted before login. The account type defaults to GOP,
                // and an unknown stored name makes valueOf throw.
                String tempPsw = StringUtil.decrypt(settings.getString("psw", ""));
                String type = settings.getString("acty", GoPhotoUtil.ThirdPartyType.GOP.name());
                GoPhotoUtil.ThirdPartyType actftype = GoPhotoUtil.ThirdPartyType.valueOf(type);
                LoginPost lp = new LoginPost(
                        downloadService.getApplicationContext(),
                        tempName,
                        tempPsw,
                        actftype, settings.getString("acid", ""));
                // The login result is not checked before the search is repeated once.
                lp.getInfo(false);
                sugp = new SearchUserInGoPhoto(
                        context, key,
                        10, curpage);
                usersArr = sugp.getUserlist();
            }
            // The result is checked again because the retry may have replaced it. Without a retry,
            // it is still the first Userlist.
            if (usersArr instanceof String) {
                budle.putString("network_fail_msg", (String) usersArr);
            } else if (usersArr instanceof Userlist) {
                // The total page count is taken from the search object that produced this list.
                final int totalpage = sugp.getTotalpage();
                budle.putParcelable("send_friends", (Userlist) usersArr);
                budle.putInt("send_friends_totalpage", totalpage);
                budle.putString("send_friends_curuserid", curuserid);
            }
        }
        // When the result is neither type, for example null, an empty Bundle is broadcast.
        intent.putExtras(budle);
        downloadService.sendBroadcast(intent);
    }
}
