/*
 * Pull-to-refresh hook for MessageActivity that starts doFresh unless loadState is 1, the value
 * the tab listeners set while loading.
 */
package com.go.GOPhoto;

import com.go.photo.Util.PullToRefreshListView;

class MessagePullRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final MessageActivity messageActivity;

    MessagePullRefreshListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    public void onRefresh() {
        if(messageActivity.loadState != 1) {
            messageActivity.doFresh();
        }

    }
}
