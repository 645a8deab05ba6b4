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
	
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		HashMap hashmap = (HashMap) praiseSettingActivity.praiseAdapter.getItem(i); 
		// The tapped item's selection is inverted and stored per user under the userId followed by
		// a service suffix.
		boolean flag = !((Boolean) hashmap.get("selected")).booleanValue();
		int k = ((Integer) hashmap.get("type")).intValue(); 
		SharedPreferences.Editor editor = praiseSettingActivity.prefs.edit();
		// For userId 42 and type 2 the key is 42praised_facebook. Types other than 1, 2 and 4 to 7
		// write nothing, yet the item still flips.
		switch (k) {
		case 4:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_sina").toString(), flag);
			break;
		case 1:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_twitter").toString(), flag);
			break;
		case 2:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_facebook").toString(), flag);
			break;
		case 5:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_flickr").toString(), flag);
			break;
		case 6:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_tumblr").toString(), flag);
			break;
		case 7:
			editor.putBoolean((new StringBuilder(
					String.valueOf(praiseSettingActivity.userId)))
					.append("praised_tencent").toString(), flag);
			break;
		}
		
		editor.commit();
		
		// The in-memory map is updated after the commit, so the adapter shows the stored value.
		hashmap.put("selected", Boolean.valueOf(flag));
		
		praiseSettingActivity.praiseAdapter.notifyDataSetChanged();
		praiseSettingActivity.syncShareAppFlag();
	}
}
