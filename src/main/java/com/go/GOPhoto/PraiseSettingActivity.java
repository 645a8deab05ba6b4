/*
 * Shows six share targets in a list served by ThirdAdapter, each with a per-user praised flag read
 * from the app's shared preferences. Every preference key is userId followed by a suffix, so
 * onCreate reads userId before loadPraiseItems. Clicks on items go to PraiseItemClickListener and
 * the back button goes to PraiseSettingClickListener. syncShareAppFlag stores a combined flag
 * built from the six flags. finishWithResult ends the screen, and it returns a result only when
 * the screen was opened from subscribe.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.go.photo.Util.ThirdAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PraiseSettingActivity extends Activity{
	/**
	 * Values of the from extra. A launch without the extra counts as coming from settings.
	 */
	public static final int FROM_SUBSCRIBE_TO_PRAISE = 1;
	public static final int FROM_SETTINGS_TO_PRAISE = 2;
	
	
	
	private ListView praiseList;
	private ImageButton backButton;
	ThirdAdapter praiseAdapter;
	SharedPreferences prefs;
	String userId;
	private Intent resultIntent;
	private int fromSource;
	
	private void loadPraiseItems(){

		// Missing keys read as false, so a target with no stored flag shows as unselected.
		boolean praised_Twitter = prefs.getBoolean(userId+"praised_twitter", false);
		boolean praised_Facebook = prefs.getBoolean(userId+"praised_facebook", false);
		boolean praised_Sina = prefs.getBoolean(userId+"praised_sina", false);
		boolean praised_Flickr = prefs.getBoolean(userId+"praised_flickr", false);
		boolean praised_Tumblr = prefs.getBoolean(userId+"praised_tumblr", false);
		boolean praised_Tencent = prefs.getBoolean(userId+"praised_tencent", false);
		
		// Each row holds an integer type code for ThirdAdapter and its selected flag, in a fixed
		// order that matches the flags read above.
		ArrayList data = new ArrayList();
		HashMap<String, Object> item1 = new HashMap<String, Object>();
		item1.put("type", 1);
		item1.put("selected", praised_Twitter);
		data.add(item1);

	    HashMap<String, Object> item2 = new HashMap<String, Object>();
	    item2.put("type", 2);
	    item2.put("selected", praised_Facebook);
	    data.add(item2);

	    HashMap<String, Object> item3 = new HashMap<String, Object>();
	    item3.put("type", 4);
	    item3.put("selected", praised_Sina);
	    data.add(item3);

	    HashMap<String, Object> item4 = new HashMap<String, Object>();
	    item4.put("type", 5);
	    item4.put("selected", praised_Flickr);
	    data.add(item4);

	    HashMap<String, Object> item5 = new HashMap<String, Object>();
	    item5.put("type", 6);
	    item5.put("selected", praised_Tumblr);
	    data.add(item5);

	    HashMap<String, Object> item6 = new HashMap<String, Object>();
	    item6.put("type", 7);
	    item6.put("selected", praised_Tencent);
	    data.add(item6);

	    
	    praiseAdapter.setData(data);
	    praiseList.setAdapter(praiseAdapter);
	}
	private void showThanksToast(){
		Toast toast = Toast.makeText(PraiseSettingActivity.this, getString(R.string.toast_praise_app_thanks), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();	
	}
	
	final void syncShareAppFlag(){
		// True only when all six flags are set. Any one false flag stores false under the
		// _shareApp key.
		boolean isAppShared = prefs.getBoolean(userId+"praised_twitter", false)
	    		&& prefs.getBoolean(userId+"praised_facebook", false)
	    		&& prefs.getBoolean(userId+"praised_sina", false)
	    		&& prefs.getBoolean(userId+"praised_flickr", false)
	    		&& prefs.getBoolean(userId+"praised_tumblr", false)
	    		&& prefs.getBoolean(userId+"praised_tencent", false);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(userId+"_shareApp", isAppShared);
		editor.commit();
	}
	
	final void finishWithResult(){
		// Only a launch from subscribe shows the thanks toast and returns RESULT_OK with the
		// launching intent. Any other launch finishes with no result set.
		if(fromSource == FROM_SUBSCRIBE_TO_PRAISE){
			showThanksToast();
			setResult(RESULT_OK,resultIntent);
		}
		finish();		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.praise_settings_windows);
		
		praiseList = (ListView) findViewById(R.id.praise_setting_list);
		
		backButton = (ImageButton) findViewById(R.id.praise_back_button);
		backButton.setOnClickListener(new PraiseSettingClickListener(this));

		praiseAdapter = new ThirdAdapter(PraiseSettingActivity.this, 1);
		prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		// Read before loadPraiseItems because every flag key starts with it.
		userId = prefs.getString("userID", "");
		loadPraiseItems();
		praiseList.setOnItemClickListener(new PraiseItemClickListener(this));
		
		// The launching intent is kept so it can be returned as the result.
		resultIntent = getIntent();
		fromSource = resultIntent.getIntExtra("from",FROM_SETTINGS_TO_PRAISE);
	}
	

	

}
