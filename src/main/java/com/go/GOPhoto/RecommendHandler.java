/*
 * Handles load results for RecommendActivity on the main thread. Each message first ends the
 * loading UI and the load-more state. A what of -1 shows a failure toast. A what of 0 with a user
 * list either shows the footer for an empty list or binds the list.
 */
package com.go.GOPhoto;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.go.photo.Util.RecommendAdapter;
import android.view.View;

class RecommendHandler extends Handler {
	final RecommendActivity recommendActivity;

	RecommendHandler(RecommendActivity recommendActivity) {
		this.recommendActivity = recommendActivity;
	}

	public void handleMessage(Message message) {
		if (recommendActivity.LoadDialog != null)
			recommendActivity.LoadDialog.dismiss();
		recommendActivity.loadProgress.setVisibility(View.GONE);
		recommendActivity.loadText.setText(R.string.pull_to_refresh);
		if (recommendActivity.loadingMore)
			recommendActivity.loadingMore = false;
		// When lastPage is set, the loading row is hidden and a toast shown on every message,
		// whatever the result.
		if (recommendActivity.lastPage) {
			recommendActivity.loadingLayout.setVisibility(View.GONE);
			Toast.makeText(
					recommendActivity,
					recommendActivity.getString(R.string.message_last_page),
					Toast.LENGTH_SHORT).show();
		}
		if (message.what == -1)
			Toast.makeText(recommendActivity, R.string.load_failed, Toast.LENGTH_SHORT).show();
		else if ((message.what == 0) && (recommendActivity.userList != null)) {
			if (recommendActivity.userList.size() == 0) {
				recommendActivity.showFooter();
			} else {
				recommendActivity.bottomLayout.setVisibility(View.GONE);
				if ((recommendActivity.userList != null)
						&& (recommendActivity.adapter != null))
					recommendActivity.adapter.getCount();
				// When loggedIn is set, a new adapter is built and set on the list and the flag is
				// cleared. Otherwise the existing adapter is only notified, which needs adapter to
				// be non-null.
				if (recommendActivity.loggedIn) {
					recommendActivity.adapter = new RecommendAdapter(
							recommendActivity, recommendActivity.userList,
							recommendActivity.listView,
							recommendActivity.statusListener);
					recommendActivity.listView
							.setAdapter(recommendActivity.adapter);
					recommendActivity.loggedIn = false;
				} else {
					recommendActivity.adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
