/*
 * Receives the result of an asynchronous Facebook friends request and forwards friend ids to the
 * download service. On success the response is parsed into Friend objects and their ids are
 * collected in order. On an IO, file-not-found, malformed-URL or Facebook error, an empty list is
 * sent instead. Each of these paths passes the stored page and key with type 2. The stream variant
 * of onComplete sends nothing.
 */
package com.go.util;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;
import com.go.facebook.FacebookJSonRender;
import com.go.facebook.Friend;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries the page and key of one request through to sendFriendIds; owner supplies the download
 * service.
 */
class FacebookFriendsListener implements RequestListener {
    final FriendsResultReceiver owner;
    final int page;
    final String key;

    FacebookFriendsListener(final FriendsResultReceiver owner, final int page, final String key) {
        this.owner = owner;
        this.page = page;
        this.key = key;
    }

    @Override
    public void onComplete(String response, Object state) {
        final List<Friend> facebookFriends = FacebookJSonRender.renderJSonFriends(response);
        final int size = facebookFriends.size();
        ArrayList<String> friendIds = new ArrayList<String>();
        // Ids keep the order in which the friends were parsed.
        for (int j = 0; j < size; j++) {
            Friend friend = facebookFriends.get(j);
            friendIds.add(friend.mFriendInfo.getId());
        }
        owner.downloadService.sendFriendIds(friendIds, page, key, 2);
    }

    @Override
    public void onIOException(IOException e, Object state) {

        // An empty list is sent instead of nothing, so a reply still goes out when the request
        // fails.
        ArrayList<String> arr = new ArrayList<String>();
        owner.downloadService.sendFriendIds(arr, page, key, 2);
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e,
                                        Object state) {
        ArrayList<String> arr = new ArrayList<String>();
        owner.downloadService.sendFriendIds(arr, page, key, 2);
    }

    @Override
    public void onMalformedURLException(MalformedURLException e,
                                        Object state) {

        ArrayList<String> arr = new ArrayList<String>();
        owner.downloadService.sendFriendIds(arr, page, key, 2);
    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        ArrayList<String> arr = new ArrayList<String>();
        owner.downloadService.sendFriendIds(arr, page, key, 2);
    }

    @Override
    public void onComplete(InputStream response, Object state) {
    }
}
