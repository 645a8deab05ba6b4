/*
 * Handles results for SubscribeActivity on the main thread. A what of 9 ends the screen after an
 * unsubscribe and 3 reports a failed load. 6 and 7 remove or re-describe an entry and rewrite the
 * cache, and any other code binds the loaded items. After every message the progress is hidden, a
 * pending pull refresh is completed and, during an upload, the upload queue advances.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.go.photo.Util.PicItemAdapter;
import com.go.photo.cache.SubcribeCacheUtil;

import java.util.WeakHashMap;
import android.view.View;

class SubscribeHandler extends Handler {
	final SubscribeActivity subscribeActivity;

	SubscribeHandler(SubscribeActivity subscribeActivity) {
		this.subscribeActivity = subscribeActivity;
	}

	public void handleMessage(Message message) {
		int what = message.what;
		if (what == 9) {
			Toast.makeText(subscribeActivity.getApplicationContext(),
					R.string.unsubscripe_success, Toast.LENGTH_SHORT).show();
			subscribeActivity.finish();
		} else if (what == 3) {
			if (subscribeActivity.isFirstLoad) {
				// On a failed first load the page counter is stepped back by one.
				subscribeActivity.page -= 1;
			}
			subscribeActivity.toast.setText(R.string.load_failed);
			subscribeActivity.toast.show();
			subscribeActivity.headerProgress.setVisibility(View.GONE);
			subscribeActivity.headerText
					.setText(R.string.pull_to_refresh);
		} else if(what == 6){
			// arg1 gives the entry's position in the static adapter shared through
			// SubscribeActivity.
			SubscribeActivity.picAdapter.getMaps().remove(message.arg1);
			SubscribeActivity.picAdapter.notifyDataSetChanged();
			// After each change the whole adapter list is written back to the cache and isRefresh
			// is stored as true.
			SubcribeCacheUtil.doWrite(subscribeActivity.getApplicationContext(), SubscribeActivity.picAdapter.getMaps(), 0, true);
			SharedPreferences.Editor editor = subscribeActivity.prefs
					.edit();
			editor.putBoolean("isRefresh", true);
			editor.commit();
		}else if(what == 7){
			WeakHashMap<String, Object> map = (WeakHashMap<String, Object>)SubscribeActivity.picAdapter.getItem(message.arg1);
			// For what 7, obj carries the new description, stored under "des" in the entry at
			// arg1.
			map.put("des", (String)message.obj);
			SubscribeActivity.picAdapter.notifyDataSetChanged();
			SubcribeCacheUtil.doWrite(subscribeActivity.getApplicationContext(), SubscribeActivity.picAdapter.getMaps(), 0, true);
			SharedPreferences.Editor editor = subscribeActivity.prefs
					.edit();
			editor.putBoolean("isRefresh", true);
			editor.commit();
		}else {
			// An empty result shows the login prompt instead of the list.
			if (subscribeActivity.items.size() == 0) {
				subscribeActivity.showLoginPrompt();
			} else {
				subscribeActivity.loginPromptLayout.setVisibility(View.GONE);
				if ((subscribeActivity.items != null) && (SubscribeActivity.picAdapter != null)) {
					SubscribeActivity.picAdapter.getCount();
				}
				if (subscribeActivity.isLoadMore) {
					SubscribeActivity.picAdapter.notifyDataSetChanged();
					// isLoadMore is cleared once handled, so the next ordinary load builds a fresh
					// adapter.
					subscribeActivity.isLoadMore = false;
					subscribeActivity.headerProgress.setVisibility(View.GONE);
					subscribeActivity.headerText
							.setText(R.string.pull_to_refresh);
				} else {
					SubscribeActivity.picAdapter = new PicItemAdapter(
							subscribeActivity, subscribeActivity.items,
							subscribeActivity.listView,
							subscribeActivity.updateListener);
					subscribeActivity.listView.setAdapter(SubscribeActivity.picAdapter);
				}
				// When imageIds is set, an InfoFetchThread is started with this handler.
				if (subscribeActivity.imageIds != null) {
					(new InfoFetchThread(this)).start();
				}
			}
			// Fewer than 9 items hides the footer: 8 hides it and 9 shows it.
			if (subscribeActivity.items.size() < 9) {
				subscribeActivity.footerContainer.setVisibility(View.GONE);
			} else {
				subscribeActivity.footerContainer.setVisibility(View.VISIBLE);
			}
		}
		subscribeActivity.hideProgress();
		if (subscribeActivity.needsReload) {
			subscribeActivity.listView.onRefreshComplete();
			subscribeActivity.needsReload = false;
		}
		if (subscribeActivity.isUpload) {
			// shareCounts at index 0 is the share count left for the first queued upload. With a
			// count of 1, sharesLeft is 0, so the item is marked UPLOAD_SHARE, the count becomes 0
			// and a share request is sent. The next message gives -1, which removes the item and
			// starts the next upload if any remain.
			int sharesLeft = ((Integer) subscribeActivity.shareCounts.get(0)).intValue() - 1;
			if (sharesLeft < 0) {
				MainActivity.cur_upload_amount--;
				subscribeActivity.removeUploadItem(0);
				subscribeActivity.uploadAdapter.notifyDataSetChanged();
				if (subscribeActivity.shareCounts.size() > 0) {
					subscribeActivity.startUpload();
				} else {
					subscribeActivity.isUpload = false;
					subscribeActivity.uploadListView.setVisibility(View.GONE);
				}
			} else {
				((WeakHashMap) subscribeActivity.uploadItems.get(0)).put(
						"upload_status", Integer.valueOf(SubscribeActivity.UPLOAD_SHARE));
				subscribeActivity.uploadAdapter.notifyDataSetChanged();
				subscribeActivity.shareCounts.set(0, Integer.valueOf(sharesLeft));
				subscribeActivity.saveCachedItems();
				subscribeActivity.sendShareRequest();
				subscribeActivity.isUpload = true;
			}
		}
	}
}
