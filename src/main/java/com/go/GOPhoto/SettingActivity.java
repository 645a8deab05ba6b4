/*
 * Shows the settings screen and wires each row and icon to its own listener. The two share icons
 * reflect per-user switches in the "com.go.photo.gophoto_preferences" store. Keys are the stored
 * userID plus "_shareApp" or "_shareCom", and both default to off. onResume rereads both switches,
 * so values changed elsewhere show whenever the screen returns.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;

public class SettingActivity extends Activity {
	
	private ImageButton backButton;
	private RelativeLayout aboutLayout;
	
	RelativeLayout settingsRowLayout;
	
	private ImageView shareAppIcon;
	private ImageView pushIcon;
	private ImageView shareComIcon;
	private ImageView versionIcon;
	
	SharedPreferences prefs;
	String userId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_layout);
		
		// Read once in onCreate; the userID found then is used for every key lookup afterwards.
		prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		userId = prefs.getString("userID", "");
		
		backButton = (ImageButton) findViewById(R.id.setting_back_button);
		backButton.setOnClickListener(new CloseActivityListener(this));
		
		aboutLayout = (RelativeLayout) findViewById(R.id.scan_window_top_banner);
		aboutLayout.setOnClickListener(new OpenAboutListener(this));
		
		settingsRowLayout = (RelativeLayout) findViewById(R.id.setting_rows_layout);
		// The same row layout gets both a touch listener and a click listener.
		settingsRowLayout.setOnTouchListener(new ShareIconTouchListener(this));
		settingsRowLayout.setOnClickListener(new OpenShareListener(this));
		
		shareAppIcon = (ImageView) findViewById(R.id.share_app_button);
		shareAppIcon.setOnClickListener(new PraiseToggleListener(this));
		pushIcon = (ImageView) findViewById(R.id.push_button);
		pushIcon.setOnClickListener(new OpenPraiseSettingListener(this));
		shareComIcon = (ImageView) findViewById(R.id.share_com_button);
		shareComIcon.setOnClickListener(new ShareCommentToggleListener(this));
		versionIcon = (ImageView) findViewById(R.id.version_button);
		versionIcon.setOnClickListener(new OpenCommentSettingListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, not just on creation.
		refreshShareAppState();
		refreshShareComState();
	}
	
	/**
	 * On shows the on icon with black text; off shows the off icon with grey text.
	 */
	final void refreshShareAppState() {
		boolean isOn = prefs.getBoolean(userId + "_shareApp", false);
		TextView shareAppText = (TextView) findViewById(R.id.share_app_text);
		if (isOn) {
			shareAppIcon.setImageResource(R.drawable.share_button_on);
			shareAppText.setTextColor(Color.BLACK);
		}
		else {
			shareAppIcon.setImageResource(R.drawable.share_button_off);
			shareAppText.setTextColor(0xFF565656);
		}
	}
	
	/**
	 * Same rendering as refreshShareAppState, using the "_shareCom" key and its own icon and
	 * label.
	 */
	final void refreshShareComState() {
		boolean isOn = prefs.getBoolean(userId + "_shareCom", false);
		TextView shareComText = (TextView) findViewById(R.id.share_com_text);
		if (isOn) {
			shareComIcon.setImageResource(R.drawable.share_button_on);
			shareComText.setTextColor(Color.BLACK);
		}
		else {			
			shareComIcon.setImageResource(R.drawable.share_button_off);
			shareComText.setTextColor(0xFF565656);
		}
	}

}
