/*
 * Hosts five tabs (subscribe, hot, share, message, account) once a stored session ID exists. With
 * no session it redirects to HotActivity and finishes instead. On startup it records Google Maps
 * availability, starts a version-check thread and a load thread, and can jump straight to the
 * message tab. onNewIntent routes later launches by their KEY extra: queuing an upload into
 * SubscribeActivity, or switching tabs. The static fields are shared state for other classes;
 * cur_upload_amount counts queued uploads.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import com.go.util.CrashReport;
import com.go.util.DownloadService;
import com.go.util.NotifyHelper;
import com.go.util.UploadService;

public class MainActivity extends TabActivity {

	// 判断消息升级跳转
	public static boolean doreadCacheSelf = true;
	public static int from = 0;
	public static int merge_id = -1;
	public static int frameId = Integer.MAX_VALUE;
	/**
	 * Incremented once for each distinct file that onNewIntent passes to SubscribeActivity.
	 */
	public static int cur_upload_amount = 0;

	int counter = 0;
	/**
	 * Matches the five tabs added in onCreate.
	 */
	private final int tabCount = 5;
	private CrashReport crashReport;
	private SharedPreferences prefs;

	Handler upgradeHandler = new UpgradeHandler(this);

	private Handler messageHandler = new MainMessageHandler(this);
	/**
	 * Milliseconds. It starts at 1000 and becomes 900000 when the activity is opened for a message
	 * upgrade.
	 */
	long refreshInterval = 1 * 1000;

	/**
	 * Looks up the activity inside the current tab by its tag. Only a MessageActivity is asked to
	 * fetch new messages; any other tab is ignored.
	 */
	private void fetchCurrentTabMessages() {
		final String currentTabTag = getTabHost().getCurrentTabTag();
		Activity current = this.getLocalActivityManager().getActivity(
				currentTabTag);
		if (current instanceof MessageActivity) {
			MessageActivity activity = (MessageActivity) current;
			activity.fetchNewMsg();
		}
	}

	/**
	 * Marks the activity as running in preferences, then stops the notify service before starting
	 * it again, so only the new interval is in effect.
	 */
	final void restartNotifyService(long interval) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isActivityRunning", true);
		editor.commit();

		NotifyHelper helper = NotifyHelper.getInstance(this);
		helper.stopNotifyService();
		helper.startNotifyService(900000L, interval);
	}

	/**
	 * Detects the maps library by trying to load one of its classes. Any exception means the
	 * library is absent.
	 */
	private boolean hasGoogleMaps() {
		try {
			Class.forName("com.google.android.maps.MapActivity");
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		crashReport = new CrashReport();
		crashReport.start(this.getApplicationContext());

		prefs = getSharedPreferences("com.go.photo.gophoto_preferences",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The result is saved under googlemap in preferences so other screens can read it.
		boolean isSupport = hasGoogleMaps();
		editor.putBoolean("googlemap", isSupport);
		editor.commit();

		// check login
		final String sessionID = prefs.getString("sessionID", "");
		// if NOT logged in
		if (sessionID.equals("")) {
			// An empty session ID means the user is not logged in. The tabs are never built on
			// this path.
			final Intent taskIntent = new Intent(this, HotActivity.class);
			startActivity(taskIntent);
			finish();
		} else {
			// if logged in
			new VersionCheckThread(this).start();
			// Must come before setContentView, because Android rejects window feature requests
			// once content has been set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.main_layout);

			// 1.获取TabHost对象

			final TabHost tabs = getTabHost();

			View v0 = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.tab, null);
			ImageView icon0 = (ImageView) v0
					.findViewById(R.id.panelBtnImageView);
			icon0.setBackgroundResource(R.drawable.ic_menu_subscribe);
			// Tab indices follow the order they are added: 0 subscribe, 1 hot, 2 share, 3 message,
			// 4 account. setCurrentTab calls in this class rely on these indices.
			tabs.addTab(tabs
					.newTabSpec("subscribe")
					.setIndicator(v0)
					.setContent(
							new Intent(this, SubscribeActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));

			View v1 = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.tab, null);
			ImageView icon1 = (ImageView) v1
					.findViewById(R.id.panelBtnImageView);
			icon1.setBackgroundResource(R.drawable.ic_menu_hot_popular_64x64);
			tabs.addTab(tabs
					.newTabSpec("hot")
					.setIndicator(v1)
					.setContent(
							new Intent(this, HotActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));

			/* clear top */
			View v2 = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.tab, null);
			ImageView icon2 = (ImageView) v2
					.findViewById(R.id.panelBtnImageView);
			icon2.setBackgroundResource(R.drawable.ic_menu_compose);
			tabs.addTab(tabs
					.newTabSpec("share")
					.setIndicator(v2)
					.setContent(
							new Intent(this, NullActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));

			/* clear top */
			View v3 = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.tab, null);
			ImageView icon3 = (ImageView) v3
					.findViewById(R.id.panelBtnImageView);
			icon3.setBackgroundResource(R.drawable.ic_menu_message);
			tabs.addTab(tabs
					.newTabSpec("message")
					.setIndicator(v3)
					.setContent(
							new Intent(this, MessageActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
			/* clear top */
			View v4 = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.tab, null);
			ImageView icon4 = (ImageView) v4
					.findViewById(R.id.panelBtnImageView);
			icon4.setBackgroundResource(R.drawable.ic_menu_gallery);
			tabs.addTab(tabs
					.newTabSpec("account")
					.setIndicator(v4)
					.setContent(
							new Intent(this, AccountActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));

			tabs.setOnTabChangedListener(new TabChangeListener(this, tabs));

			Bundle bundle = getIntent().getExtras();

			// messageUpgread
			if (bundle != null
					&& "messageUpgread".equals(bundle.getString("KEY"))) {
				doreadCacheSelf = false;
				// Index 3 is the message tab. Message polling is slowed to 900000 ms for this
				// launch.
				getTabHost().setCurrentTab(3);
				this.refreshInterval = 900000L;
			}

			// Started last, after the tabs and the optional message-tab switch are in place.
			new MainLoadThread(this).start();

		}
	}

	/**
	 * Stops the upload and download services so they do not outlive the main screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent(MainActivity.this, UploadService.class));
		stopService(new Intent(MainActivity.this, DownloadService.class));
	}

	/**
	 * Reads the KEY extra, treating a missing value as an empty tag. An unknown tag does nothing.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		String tag = "";
		final Bundle bundle = intent.getExtras();
		if (bundle != null && bundle.getString("KEY") != null)
			tag = bundle.getString("KEY");
		if (tag.equals("upload")) {
			getTabHost().setCurrentTab(0);
			String cur = this.getTabHost().getCurrentTabTag();
			Activity subscribe = this.getLocalActivityManager().getActivity(
					cur);
			if (subscribe instanceof SubscribeActivity) {
				SubscribeActivity sub = (SubscribeActivity) subscribe;
				final String uploadData = bundle.getString("share_file");
				if (uploadData != null) {
					// 查看上传的文件是否已经加入队列
					// upload documents
					final String curF = prefs.getString("upload_file", null);
					// upload_file stores the last file that was queued. If the same path is
					// delivered again, it is skipped, so a repeated intent does not queue the
					// upload twice.
					if (curF == null || !curF.equals(uploadData)) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("upload_file", uploadData);
						editor.commit();
						final String content = bundle.getString("share_words");
						final String address = bundle.getString("shortAddress");
						final double longitude = bundle.getDouble("longitude");
						final double latitude = bundle.getDouble("latitude");
						sub.addUploadContent(uploadData, content, address,
								longitude, latitude);
						cur_upload_amount++;
						bundle.clear();
					}
				}
			}
		} else if (tag.equals("settingImgView")) {
			// Index 4 is the account tab.
			getTabHost().setCurrentTab(4);
		} else if (tag.equals("messageUpgread")) {
			doreadCacheSelf = false;
			getTabHost().setCurrentTab(3);
			// Unlike onCreate, the tab is already built here, so its messages are fetched at once.
			fetchCurrentTabMessages();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
