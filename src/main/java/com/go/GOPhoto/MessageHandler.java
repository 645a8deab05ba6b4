/*
 * Applies message-list load results to MessageActivity's two-tab screen on its handler thread.
 * Each message first ends the loading indicators and pull-to-refresh, restyles the two tab buttons
 * for currentTab and hides the footer when that tab has no more pages. msg.what names the list
 * that changed (0 focus, 1 self, -1 network failure), and loadState says how to apply it; it is
 * reset to 0 at the end, so each load must set it again before sending.
 */
package com.go.GOPhoto;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.go.photo.Util.FocusMessageAdapter;
import com.go.photo.Util.MessageSelfAdapter;

class MessageHandler extends Handler {
    MessageHandler(MessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The footer is shown by default and hidden again below only when the current tab's end
        // flag is set.
        activity.hideLoading();
        activity.loadingMore = false;
        activity.messageList.onRefreshComplete();
        activity.footerContent.setVisibility(View.VISIBLE);
        // Tab 0 highlights the focus button; any other value highlights the self button.
        if (activity.currentTab == 0) {
            if (activity.focusEnd) {
                activity.footerContent.setVisibility(View.GONE);
            }
            activity.selfTabButton
                .setBackgroundResource(R.drawable.tn_user_center_middle_btn);
            activity.focusTabButton
                .setBackgroundResource(R.drawable.tn_user_center_left_btn_p);
        } else {
            if (activity.selfEnd) {
                activity.footerContent.setVisibility(View.GONE);
            }
            activity.selfTabButton
                .setBackgroundResource(R.drawable.tn_user_center_middle_btn_p);
            activity.focusTabButton
                .setBackgroundResource(R.drawable.tn_user_center_left_btn);
        }
        // load states: 1 refresh, 2 load more, 3 show cached adapter, 0 idle
        switch (message.what) {
        case 0:
            // Load more keeps the adapter and only notifies it; refresh builds a new adapter over
            // focusMessages; cached reattaches the adapter already held.
            if (activity.loadState == 2) {
                activity.focusAdapter.notifyDataSetChanged();
            } else if (activity.loadState == 1) {
                // An empty refresh hides the list and shows the login prompt instead.
                if (activity.focusMessages.size() == 0) {
                    activity.messageList.setVisibility(View.GONE);
                    activity.showLoginPrompt();
                } else {
                    activity.messageList.setVisibility(View.VISIBLE);
                    activity.promptLayout.setVisibility(View.GONE);
                }
                activity.showPendingToast();
                activity.focusAdapter = new FocusMessageAdapter(
                        activity, activity.focusMessages, activity.messageList);
                activity.messageList.setAdapter(activity.focusAdapter);
            } else if(activity.loadState==3){
                activity.messageList.setAdapter(activity.focusAdapter);
                activity.messageList.setVisibility(View.VISIBLE);
                activity.promptLayout.setVisibility(View.GONE);
            }
            break;

        case 1:
            // Same handling as case 0, applied to selfMessages and selfAdapter.
            if (activity.loadState == 2) {
                activity.selfAdapter.notifyDataSetChanged();
            } else if (activity.loadState == 1) {
                if (activity.selfMessages.size() == 0) {
                    activity.messageList.setVisibility(View.GONE);
                    activity.showLoginPrompt();
                } else {
                    activity.messageList.setVisibility(View.VISIBLE);
                    activity.promptLayout.setVisibility(View.GONE);
                }
                activity.showPendingToast();
                activity.selfAdapter = new MessageSelfAdapter(
                        activity, activity.selfMessages, activity.messageList);
                activity.messageList.setAdapter(activity.selfAdapter);
            } else if(activity.loadState==3){
                activity.messageList.setAdapter(activity.selfAdapter);
                activity.messageList.setVisibility(View.VISIBLE);
                activity.promptLayout.setVisibility(View.GONE);
            }
            break;

        case -1:
            // Network failure only shows a toast; the footer and loadState cleanup below still
            // run.
            Toast.makeText(activity, R.string.share_no_network,
                    Toast.LENGTH_SHORT).show();
        default:
            break;
        }
        // After a load-more the footer spinner is hidden and the load-more label restored.
        if (activity.loadState == 2) {
            activity.footerProgressBar.setVisibility(View.GONE);
            activity.footerText.setText(R.string.foot_list_more);
        }
        activity.loadState = 0;
    }
    final MessageActivity activity;
}
