/*
 * Toggles a per-user boolean preference when a list row is tapped. The row's selected flag is
 * inverted, committed under a key chosen by the row's type and written back to the row. Then the
 * list and the activity's share flag are refreshed.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PraiseItemClickListener implements AdapterView.OnItemClickListener {
	final PraiseSettingActivity praiseSettingActivity;
	
	PraiseItemClickListener(PraiseSettingActivity praiseSettingActivity) {
		this.praiseSettingActivity = praiseSettingActivity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		HashMap item = (HashMap) praiseSettingActivity.praiseAdapter.getItem(position); 
		boolean selected = !((Boolean) item.get("selected")).booleanValue();
		int type = ((Integer) item.get("type")).intValue(); 
		SharedPreferences.Editor editor = praiseSettingActivity.prefs.edit();
		// The key is the user id followed by a suffix chosen by type; for example, userId 42 with
		// type 2 gives "42praised_facebook".
		switch (type) {
		case 4:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_sina").toString(), selected);
			break;
		case 1:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_twitter").toString(), selected);
			break;
		case 2:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_facebook").toString(), selected);
			break;
		case 5:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_flickr").toString(), selected);
			break;
		case 6:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_tumblr").toString(), selected);
			break;
		case 7:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_tencent").toString(), selected);
			break;
		}
		
		// A type that matches no case stores nothing, but the row's flag still flips in memory
		// below.
		editor.commit();
		
		item.put("selected", Boolean.valueOf(selected));
		
		// The adapter is notified after the row map changes, so the list redraws with the new
		// flag.
		praiseSettingActivity.praiseAdapter.notifyDataSetChanged();
		praiseSettingActivity.syncShareAppFlag();
	}
}
