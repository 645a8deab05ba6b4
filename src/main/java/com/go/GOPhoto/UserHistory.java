/*
 * Shows, in a pull-to-refresh list, the message history of the user stored under userID in
 * preferences, with pages fetched through DownloadService. onCreate loads the cached avatar, wires
 * the list, footer and buttons, registers DownloadReceiver for the message broadcast and starts
 * UserHistoryLoadThread. reload asks for page 1 to replace the list, and loadMore asks for the
 * next page to append. Results are passed to initSelfDate, which fills historyItems and posts
 * message 1 to handler, while setNetWorkMsg posts -1. currentPage, loadMode, hasMore and
 * loadingMore are the state these calls share.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.bin.SelfMessageBin;
import com.go.photo.Util.PullToRefreshListView;
import com.go.photo.Util.UserHistoryAdapter;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;
import com.go.util.GoPhotoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserHistory extends Activity {
	private ImageView avatarView;
	private ImageButton refreshButton;
	private ProgressBar loadingProgress;
	LinearLayout tipLayout;
	private TextView tipText;
	PullToRefreshListView listView;
	ProgressBar footerProgress;
	TextView footerText;
	LinearLayout footerContent;
	private LinearLayout footerLayout;
	UserHistoryAdapter adapter = null;
	/**
	 * Rows are HashMaps built by initSelfDate, with keys such as avatar, usernames,
	 * messagecontent, picture and imgcount.
	 */
	List historyItems = new ArrayList();
	Handler handler = new UserHistoryMessageHandler(this);
	private DownloadReceiver downloadReceiver;

	String userId;
	private final int initialPage = 1;
	private final int invalidPage = -1;
	private final int typeFirst = 1;
	private final int typeMore = 2;
	/**
	 * typeFirst (1) makes initSelfDate clear historyItems before adding, while typeMore (2)
	 * appends.
	 */
	int loadMode = 1;
	private LayoutParams wrapParams = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	/**
	 * 35 by 35 pixels, the size of the footer spinner.
	 */
	private LayoutParams iconParams = new LayoutParams(35, 35);

	private int currentPage = initialPage;
	/**
	 * Set true by initSelfDate once currentPage reaches the total page count, and cleared by
	 * reload.
	 */
	boolean hasMore = false;
	boolean loadingMore = false;

	final void showTip() {
		tipLayout.setVisibility(View.VISIBLE);
		// Both parts go into one HTML string, so the prompt and the bold link part share one
		// TextView, and a tap anywhere on it goes to the recommend listener.
		Spanned ss = Html.fromHtml("<font color='#595959'>"
				+ this.getString(R.string.userhstry_tiptxt)
				+ "</font><font color='#054574'><b>"
				+ this.getString(R.string.userhstry_tiplink) + "</b></font>");
		tipText.setText(ss);
		tipText.setOnClickListener(new UserHistoryRecommendClickListener(this));
	}

	/**
	 * Every request carries actionType 3 and the current page. The download type comes from the
	 * caller, and both callers here pass 2.
	 */
	final void startDownload(int loadType) {
		Intent intent = new Intent(UserHistory.this, DownloadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("download_type", loadType);
		bundle.putInt("actionType", 3);
		bundle.putInt("message_current_page", currentPage);
		intent.putExtras(bundle);
		startService(intent);
	}

	/**
	 * Goes back to page 1 in typeFirst mode, so the reply replaces the list instead of extending
	 * it.
	 */
	final void reload() {
		showLoading();
		loadMode = typeFirst;
		hasMore = false;
		currentPage = initialPage;
		startDownload(2);
	}

	private void createFooter() {
		footerContent = new LinearLayout(UserHistory.this);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerProgress = new ProgressBar(UserHistory.this);
		footerProgress.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progress_wheel));
		footerProgress.setVisibility(ProgressBar.GONE);
		footerContent.addView(footerProgress, iconParams);
		footerText = new TextView(UserHistory.this);
		footerText.setText(R.string.photolist_incmplt_load_more);
		footerText.setTextColor(Color.argb(255, 59, 59, 59));
		footerText.setPadding(10, 3, 0, 0);
		footerContent.addView(footerText, wrapParams);
		footerContent.setPadding(0, 20, 0, 20);
		footerLayout = new LinearLayout(UserHistory.this);
		footerLayout.addView(footerContent, wrapParams);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		footerLayout.setOnClickListener(new UserHistoryRetryClickListener(this));
	}

	private void showLoading() {
		loadingProgress.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.GONE);
	}

	final void hideLoading() {
		refreshButton.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.GONE);
	}

	/**
	 * currentPage moves forward before the request is sent; if the request fails, setNetWorkMsg
	 * moves it back.
	 */
	final void loadMore() {
		loadingMore = true;
		footerContent.setVisibility(View.VISIBLE);
		loadMode = typeMore;
		showLoading();
		currentPage++;
		startDownload(2);
	}

	public void initSelfDate(ArrayList selfList, int totalPage) {
		if (loadMode == typeFirst) {
			historyItems.clear();
		}
		// A totalPage of 0 skips this step. Otherwise, with currentPage 3 and totalPage 2,
		// currentPage is clamped to 2 and hasMore is set, and a toast reports it if loadingMore is
		// set.
		if (totalPage != 0 && totalPage <= currentPage) {
			currentPage = totalPage;
			hasMore = true;
			if (loadingMore) {
				Toast.makeText(UserHistory.this,
						UserHistory.this.getString(R.string.userhstry_loadsuccess),
						Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (selfList != null) {
			for (int i = 0; i < selfList.size(); i++) {
				HashMap temp = new HashMap();
				temp.put("avatar",
						((SelfMessageBin) selfList.get(i)).getIconID());
				temp.put("nickname", "");
				temp.put("userids",
						((SelfMessageBin) selfList.get(i)).getUserids());
				temp.put("usernames",
						((SelfMessageBin) selfList.get(i)).getUsernames());
				temp.put("messagecontent",
						((SelfMessageBin) selfList.get(i)).getMsg());
				temp.put("messagetime",
						((SelfMessageBin) selfList.get(i)).getMsgtime());
				String imgs = null;
				int imgUid = 0;
				int imgSize = ((SelfMessageBin) selfList.get(i)).getImgsize();
				// The image id and owner are read only when imgsize is non-zero; otherwise picture
				// stays null and imgUid stays 0.
				if (imgSize != 0) {
					imgs = ((SelfMessageBin) selfList.get(i)).getsImgid();
					imgUid = ((SelfMessageBin) selfList.get(i)).getImgUid();
				}
				// Stored as a String, while imgUid stays an Integer.
				temp.put("imgcount", imgSize + "");
				temp.put("picture", imgs);
				temp.put("imgUid", imgUid);
				historyItems.add(temp);
			}
		}
		// The list is not redrawn here; message 1 queues the update on handler's Looper.
		handler.sendEmptyMessageDelayed(1, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userhstry_wnd_main);
		avatarView = (ImageView) findViewById(R.id.ivLogo);
		SharedPreferences settings = getSharedPreferences(
				"com.go.photo.gophoto_preferences", MODE_PRIVATE);
		userId = settings.getString("userID", "");
		// The avatar file name comes from the "icon" preference, under the cache's avatar folder.
		// If no such file exists, the bundled default image is shown.
		String cacheLocation = GoPhotoUtil.getCacheDir(UserHistory.this) + "/" + "avatar";
		File avatarFile = new File(cacheLocation, settings
				.getString("icon", ""));

		if (avatarFile.isFile()) {
			Drawable drawable = Drawable.createFromPath(avatarFile.getPath());
			avatarView.setImageDrawable(drawable);
		} else {
			avatarView.setImageResource(R.drawable.everyone_photo);
		}

		avatarView.setOnClickListener(new UserHistoryFocusClickListener(this));
		listView = (PullToRefreshListView) findViewById(android.R.id.list);
		listView.setOnRefreshListener(new UserHistoryRefreshListener(this));
		// createFooter has to run before footerContent and footerLayout are used below.
		createFooter();
		footerContent.setVisibility(View.VISIBLE);
		tipText = (TextView) findViewById(R.id.userTipText);
		tipLayout = (LinearLayout) findViewById(R.id.userTipLayout);
		loadingProgress = (ProgressBar) findViewById(R.id.pbNewsLoading);
		loadingProgress.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progress_wheel));
		refreshButton = (ImageButton) findViewById(R.id.refreshNewsButton);
		refreshButton.setOnClickListener(new UserHistoryReloadClickListener(this));
		showLoading();

		downloadReceiver = new DownloadReceiver(this);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("android.intent.action.gophoto.download.message_1");
		registerReceiver(downloadReceiver, mFilter);
		listView.addFooterView(footerLayout);
		new UserHistoryLoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in onCreate so it does not outlive the activity.
		unregisterReceiver(downloadReceiver);
	}

	public void setNetWorkMsg(String msg) {
		// A failed next page is undone, so the next tap asks for the same page again.
		if (loadMode == typeMore)
			currentPage--;
		// Posts message -1 to handler for the failure case.
		handler.sendEmptyMessageDelayed(-1, 0);
	}

}
