/*
 * Finishes a user history list load: it hides the loading indicators, shows or fills the list
 * according to loadMode, and resets loadMode to 0 for the next load.
 */
package com.go.GOPhoto;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.go.photo.Util.UserHistoryAdapter;

/** 
 * Event handler that handles messages 
 * 
 */

class UserHistoryMessageHandler extends Handler{
	
	final UserHistory history;
	
	UserHistoryMessageHandler(UserHistory history){
		this.history = history;
	}
	
	public void handleMessage(Message msg) {
		// When finished downloading item lists
		history.hideLoading();
		history.loadingMore = false;
		history.listView.onRefreshComplete();
		// The footer is shown and then hidden again when hasMore is true, so it stays visible only
		// when hasMore is false.
		history.footerContent.setVisibility(View.VISIBLE);
		if(history.hasMore == true)
			history.footerContent.setVisibility(View.GONE);
		if (msg.what == 1) { // Success
			// With loadMode 2 the existing adapter is notified; with 1 a new adapter is built over
			// historyItems and set on the list.
			if (history.loadMode == 2) {
				history.adapter.notifyDataSetChanged(); // Refresh list
			} else if (history.loadMode == 1) {
				if (history.historyItems.size() == 0) { // No item available 
					history.listView.setVisibility(View.GONE);
					history.showTip();
				} else {
					history.listView.setVisibility(View.VISIBLE);
					history.tipLayout.setVisibility(View.GONE);
				}
				history.adapter = new UserHistoryAdapter(history,
						history.historyItems, history.listView);
				history.listView.setAdapter(history.adapter);
			}
		}else if(msg.what == -1){ // Fail	
			Toast.makeText(history, R.string.uable_to_connect, Toast.LENGTH_SHORT).show();
		}
		// The footer progress for mode 2 is cleared even when the load failed.
		if(history.loadMode == 2){
			history.footerProgress.setVisibility(View.GONE);
			history.footerText.setText(R.string.click_for_more);
		}
		history.loadMode = 0; // Reset the load mode
		return;
	}
	
}
