/*
 * Shows per-user on/off options for six comment sharing services and derives one combined flag
 * from them. Each option is a boolean kept in the shared preferences file under the user id
 * followed by a comment_ service key. loadShareOptions reads these into rows for ThirdAdapter, and
 * saveShareCommentFlag stores whether all six are on under the user id plus _shareCom.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.go.photo.Util.ThirdAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentSettingActivity extends Activity {
	private ListView shareList;
	private ImageButton backButton;
	ThirdAdapter shareAdapter;
	SharedPreferences prefs;
	String userId;

	private void loadShareOptions() {
		ArrayList shareOptions = new ArrayList();

		// Each row is a fresh map holding a numeric type and its saved flag, default false; the
		// types used are 1, 2, 4, 5, 6 and 7.
		HashMap options = new HashMap();
		options.put("type", 1);
		options.put("selected", prefs.getBoolean(userId
				+ "comment_twitter", false));
		shareOptions.add(options);

		options = new HashMap();
		options.put("type", 2);
		options.put("selected", prefs.getBoolean(userId
				+ "comment_facebook", false));
		shareOptions.add(options);

		options = new HashMap();
		options.put("type", 4);
		options.put("selected", prefs.getBoolean(userId
				+ "comment_weibo", false));
		shareOptions.add(options);

		options = new HashMap();
		options.put("type", 5);
		options.put("selected", prefs.getBoolean(userId
				+ "comment_flickr", false));
		shareOptions.add(options);

		options = new HashMap();
		options.put("type", 6);
		options.put("selected", prefs.getBoolean(userId
				+ "comment_tumblr", false));
		shareOptions.add(options);

		options = new HashMap();
		options.put("type", 7);
		options.put("selected", prefs.getBoolean(userId
				+ "comment_tencent", false));
		shareOptions.add(options);

		shareAdapter.setData(shareOptions);
		shareList.setAdapter(shareAdapter);
	}

	final void saveShareCommentFlag() {
		// Reads back the six committed flags, so the result reflects whatever was last written for
		// this user.
		boolean twitterSetOn = prefs.getBoolean(userId + "comment_twitter", false);
		boolean facebookSetOn = prefs.getBoolean(userId + "comment_facebook",
				false);
		boolean weiboSetOn = prefs.getBoolean(userId + "comment_weibo", false);
		boolean flickrSetOn = prefs.getBoolean(userId + "comment_flickr", false);
		boolean tumblrSetOn = prefs.getBoolean(userId + "comment_tumblr", false);
		boolean tencentSetOn = prefs.getBoolean(userId + "comment_tencent",
				false);

		// True only when all six are on; e.g. five on with tumblr off stores false.
		boolean shareCommentFlag = false;
		if (twitterSetOn && facebookSetOn && weiboSetOn && flickrSetOn
				&& tumblrSetOn && tencentSetOn)
			shareCommentFlag = true;

		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(userId + "_shareCom", shareCommentFlag);
		// commit writes synchronously, so the flag is stored when this returns.
		prefsEditor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_setting_layout);

		shareList = (ListView) findViewById(R.id.comment_share_list);
		backButton = (ImageButton) findViewById(R.id.header_back_button);
		backButton.setOnClickListener(new CloseClickListener(
				CommentSettingActivity.this));

		shareAdapter = new ThirdAdapter(this, 2);

		// Same file as AccountActivity; prefs and userId must be set before loadShareOptions
		// builds its keys.
		prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		// With no stored id, the keys reduce to the bare service names, e.g. comment_twitter.
		userId = prefs.getString("userID", "");
		loadShareOptions();
		shareList
				.setOnItemClickListener(new CommentItemClickListener(
						CommentSettingActivity.this));
	}
}
