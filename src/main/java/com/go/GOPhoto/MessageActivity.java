/*
 * Shows two pages of messages, a focus tab (0) and a self tab (1), in one pull-to-refresh list,
 * and fetches each page through DownloadService with download type 1 for focus and 2 for self.
 * initFocusDate and initSelfDate turn the fetched entries into HashMap rows, fall back to the
 * local cache when a refresh returns nothing, and post an empty message to messageHandler.
 * loadState and each tab's page counter and end flag are shared state. doFresh and loadMore set
 * them before a request, and the init methods and setNetWorkMsg read them when a reply or a
 * failure arrives.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.bin.ConcernedMessageBin;
import com.go.connections.bin.PhotoInfo;
import com.go.connections.bin.SelfMessageBin;
import com.go.photo.Util.FocusMessageAdapter;
import com.go.photo.Util.MessageSelfAdapter;
import com.go.photo.Util.PullToRefreshListView;
import com.go.photo.cache.MessageFocusCache;
import com.go.photo.cache.MessageSelfCache;
import com.go.photo.cache.SAXFocusMsg;
import com.go.photo.cache.SAXSelfMsg;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageActivity extends Activity {
	PullToRefreshListView messageList;// 留言列表
	FocusMessageAdapter focusAdapter = null;// 关注留言Adapter
	MessageSelfAdapter selfAdapter = null;// 自己留言Adapter
	/**
	 * Rows are HashMaps built in initFocusDate and initSelfDate, and the two tabs use different
	 * keys.
	 */
	List focusMessages = new ArrayList();// 关注留言
	List selfMessages = new ArrayList();// 自己留言
	
	/**
	 * Receives what 0 after focus data, 1 after self data and -1 after a network error, each sent
	 * with no delay.
	 */
	Handler messageHandler=new MessageHandler(this);

	//tab页帮助常量
	private final int TAB_SELF=1;
	/**
	 * currentTab holds one of these values. It starts at the self tab, which onCreate also
	 * highlights.
	 */
	private final int TAB_FOCUS=0;

	/**
	 * Used as the error message code for messageHandler and as the toastState value meaning an
	 * error toast is due.
	 */
	private final int STATUS_ERROR=-1;
	// 当前tab
	int currentTab = 1;

	// 自己 、关注按钮
	Button selfTabButton;
	Button focusTabButton;

	/**
	 * A refresh clears the tab's list and rewrites its cache, while a load more only appends rows.
	 */
	private final int STATE_REFRESH=1;
	private final int STATE_LOAD_MORE=2;
	private final int STATE_INIT=3;
	// 加载状态：刷新，加载更多，初始化
	int loadState = STATE_REFRESH;

	// tab页切换 toastState 0不用toast，1，有待提示toast，-1，需要提示toast
	int toastState = 0;

	// 登录提示条
	LinearLayout promptLayout;
	private TextView promptText;

	// 加载更多
	ProgressBar footerProgressBar;
	TextView footerText;
	LinearLayout footerContent;
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
			35, 35);
	private LinearLayout footerLayout;

	// 刷新按钮
	private ImageButton refreshButton;
	private ProgressBar loadingBar;

	/**
	 * Pages count from 1. doFresh resets them, loadMore raises them before asking, setNetWorkMsg
	 * lowers them after a failed load more, and the init methods clamp them to the server's total.
	 */
	private int selfPage = 1;
	private int focusPage = 1;

	private DownloadReceiver downloadReceiver;

	/**
	 * An end flag is set when the page reaches totalPage and cleared by doFresh. While loadingMore
	 * is true, reaching the end also shows a toast.
	 */
	boolean selfEnd = false;
	boolean focusEnd = false;
	boolean loadingMore = false;

	// 提示登录
	final void showLoginPrompt() {
		// Builds the prompt as HTML with a grey first part and a bold blue second part. A tap on
		// the text goes to MessageRecommendClickListener.
		promptLayout.setVisibility(View.VISIBLE);
		String span1 = "<font color='#595959'>"
				+ getString(R.string.message_self_login_prompt1)
				+ "</font>";
		String span2 = "<font color='#054574'><b>"
				+ getString(R.string.message_self_login_prompt2)
				+ "</b></font>";
		Spanned msgSpan = Html.fromHtml(span1 + span2);
		promptText.setText(msgSpan);
		promptText.setOnClickListener(new MessageRecommendClickListener(this));
	}

	// 发起下载
	final void startDownload(int downloadType) {
		// The page sent is that of the current tab, so with the focus tab open and focusPage 3 the
		// service is asked for page 3.
		Intent intent = new Intent(this, DownloadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("download_type", downloadType);
		bundle.putInt("message_current_page",
				currentTab == TAB_FOCUS ? focusPage : selfPage);
		intent.putExtras(bundle);
		startService(intent);
	}

	// 初始化Footer：加载更多
	private void setupFooter() {
		// The footer is built in code: a 35 by 35 spinner, hidden at first, beside a loading text.
		// onCreate adds it to the list, and a tap on it goes to MessageTabClickListener.
		footerContent = new LinearLayout(this);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);

		footerProgressBar = new ProgressBar(this);
		footerProgressBar.setIndeterminateDrawable(this.getResources()
				.getDrawable(R.drawable.progress_wheel));
		footerProgressBar.setVisibility(View.GONE);
		footerContent.addView(footerProgressBar, iconParams);

		footerText = new TextView(this);
		footerText.setText(R.string.list_footer_loading);
		footerText.setTextColor(Color.argb(255, 59, 59, 59));
		footerText.setPadding(10, 3, 0, 0);
		footerContent.addView(footerText, wrapParams);
		footerContent.setPadding(0, 20, 0, 20);

		footerLayout = new LinearLayout(this);
		footerLayout.addView(footerContent, wrapParams);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		footerLayout
				.setOnClickListener(new MessageTabClickListener(this));
	}

	// 显示刷新动画
	final void showLoading() {
		loadingBar.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.GONE);
	}

	// 隐藏刷新动画
	final void hideLoading() {
		refreshButton.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}

	// 加载更多
	final void loadMore() {
		// The page is raised before the request, so selfPage 1 becomes a request for page 2. The
		// reply then reaches the init method with loadState set to load more.
		loadingMore = true;
		footerContent.setVisibility(View.VISIBLE);
		loadState = STATE_LOAD_MORE;
		showLoading();
		if (currentTab == TAB_FOCUS) {
			focusPage++;
			startDownload(1);
		} else {
			selfPage++;
			startDownload(2);
		}

	}

	// 加载自己留言尝试
	final void loadSelfCache() {
		// Replaces the list with the rows read from the self cache. If reading throws, the list
		// keeps what it held, which after a refresh is nothing.
		SAXSelfMsg sAXSelfMsg = new SAXSelfMsg();
		try {
			selfMessages = sAXSelfMsg.getSelfMsgs(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 加载关注留言
	final void loadFocusCache() {
		// Same as loadSelfCache, for the focus cache.
		SAXFocusMsg sAXFocusMsg = new SAXFocusMsg();
		try {
			focusMessages = sAXFocusMsg.getFocusMsgs(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back opens the exit dialog and consumes the event; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 显示应用退出的dialog
	private void showExitDialog() {
		// Yes goes to MessageClearCacheClickListener and cancel goes to MessageDialogNoopListener.
		new AlertDialog.Builder(this)
				.setTitle(R.string.settings_exit_confirm_msg)
				.setPositiveButton(R.string.settings_exit_confirm_yes,
						new MessageClearCacheClickListener(this))
				.setNegativeButton(R.string.settings_exit_confirm_cancel,
						new MessageDialogNoopListener(this))
				.setIcon(android.R.drawable.ic_menu_help).show();
	}

	/**
	 * Shows the error toast only when a reply left toastState at -1. A pending 1 is dropped
	 * silently, and both cases end at 0.
	 */
	final void showPendingToast() {
		if (toastState == -1) {
			Toast.makeText(this, R.string.toast_take_photos_error,
					Toast.LENGTH_SHORT).show();
			toastState = 0;
		} else if (toastState == 1) {
			toastState = 0;
		}
	}

	/**
	 * Only the current tab's page and end flag are reset, so the other tab keeps its paging.
	 */
	public void doFresh() {

		showLoading();

		loadState = STATE_REFRESH;
		if (currentTab == TAB_FOCUS) {
			focusEnd = false;
			focusPage = 1;
			startDownload(1);
		} else {
			selfEnd = false;
			selfPage = 1;
			startDownload(2);
		}
	}

	/**
	 * Runs only while MainActivity.doreadCacheSelf is false. It marks a toast as pending, switches
	 * the list to the self tab if needed and refreshes. It then sets the flag, so later calls do
	 * nothing until the flag is cleared again.
	 */
	public void fetchNewMsg() {

		if (!MainActivity.doreadCacheSelf) {
			toastState = 1;
			if (currentTab != TAB_SELF) {
				currentTab = TAB_SELF;
				messageList.setAdapter(selfAdapter);
			}
			doFresh();
			MainActivity.doreadCacheSelf = true;
		}
	}

	/**
	 * Turns a page of focus entries into rows, and loadState decides whether the list is cleared
	 * first so a refresh replaces old rows.
	 */
	public void initFocusDate(ArrayList mcmbs, int totalPage,
			ArrayList photoInfoList) {

		if (loadState == STATE_REFRESH) {
			focusMessages.clear();
		}

		// 已到最后一页
		if (totalPage != 0 && totalPage <= focusPage) {
			// With totalPage 3 and focusPage 4 after a load more, the page falls back to 3 and the
			// tab is marked as ended. A totalPage of 0 skips this step.
			focusPage = totalPage;
			focusEnd = true;

			if (loadingMore) {
				Toast.makeText(this, getString(R.string.loadingMoreIsEnd),
						Toast.LENGTH_SHORT).show();
			}
		}

		// An empty reply on refresh shows the cached rows instead, and a toast left pending by
		// fetchNewMsg becomes an error toast.
		if (mcmbs == null || mcmbs.size() == 0) {
			if (loadState == STATE_REFRESH) {
				loadFocusCache();
			}
			if (toastState == 1) {
				toastState = STATUS_ERROR;
			}
		} else {

			if (mcmbs.size() != 0) {

				// 首次加载或者刷新需要更新cache
				if (loadState == STATE_REFRESH) {
					try {
						MessageFocusCache.setFocusMsgs(mcmbs,
								getApplicationContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Each image adds keys img0, img0id, img1, img1id and so on up to img_count, so
				// getPhotoInfos must hold at least getImgsize entries.
				for (int i = 0; i < mcmbs.size(); i++) {
					HashMap itemMap = new HashMap();
					itemMap.put("userid", ((ConcernedMessageBin) mcmbs.get(i))
							.getUserID() + "");
					itemMap.put("title_name",
							((ConcernedMessageBin) mcmbs.get(i)).getNickname());
					itemMap.put("title_content",
							((ConcernedMessageBin) mcmbs.get(i)).getMsg());
					itemMap.put("usernames",
							((ConcernedMessageBin) mcmbs.get(i)).getUsernames());
					itemMap.put("userids",
							((ConcernedMessageBin) mcmbs.get(i)).getUserids());
					int size = ((ConcernedMessageBin) mcmbs.get(i))
							.getImgsize();
					itemMap.put("img_count", size);
					List list = ((ConcernedMessageBin) mcmbs.get(i))
							.getPhotoInfos();
					for (int k = 0; k < size; k++) {
						itemMap.put("img" + k,
								((PhotoInfo) list.get(k)).getM_imgid());
						itemMap.put("img" + k + "id",
								((PhotoInfo) list.get(k)).getImgUid());
					}
					itemMap.put("time",
							((ConcernedMessageBin) mcmbs.get(i)).getMsgtime());
					focusMessages.add(itemMap);
				}

			}
		}
		// what 0 tells the handler the focus rows are ready.
		messageHandler.sendEmptyMessageDelayed(0,
				0); // 推送消息
	}

	/**
	 * Mirrors initFocusDate for the self tab, with its own row keys and a stored newest message
	 * id.
	 */
	public void initSelfDate(ArrayList smbs, int totalPage) {

		if (loadState == STATE_REFRESH) {
			selfMessages.clear();
		}

		// 已到最后一页
		if (totalPage != 0 && totalPage <= selfPage) {
			selfPage = totalPage;
			selfEnd = true;

			if (loadingMore) {
				Toast.makeText(this, getString(R.string.loadingMoreIsEnd),
						Toast.LENGTH_SHORT).show();
			}
		}

		if (smbs == null || smbs.size() == 0) {
			if (loadState == STATE_REFRESH) {
				loadSelfCache();
			}
			if (toastState == 1) {
				toastState = STATUS_ERROR;
			}
		} else {

			if (smbs.size() != 0) {

				// 记录最新留言id
				if (loadState != STATE_LOAD_MORE) {
					// Any reply other than a load more stores the first entry's id under lastMsgid
					// in the app's shared preferences file.
					SharedPreferences mPrefs = getSharedPreferences(
							"com.go.photo.gophoto_preferences", MODE_PRIVATE);
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putInt("lastMsgid", ((SelfMessageBin) smbs
							.get(0)).getMsgid());
					editor.commit();
				}

				// 首次加载或者刷新需要更新cache，加载更多不需要
				if (loadState == STATE_REFRESH) {
					try {
						MessageSelfCache.setSelfMsgs(smbs,
								getApplicationContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				for (int i = 0; i < smbs.size(); i++) {
					HashMap itemMap = new HashMap();
					itemMap.put("avatar",
							((SelfMessageBin) smbs.get(i)).getIconID());
					itemMap.put("userid",
							((SelfMessageBin) smbs.get(i)).getUserID() + "");
					itemMap.put("nickname",
							((SelfMessageBin) smbs.get(i)).getNickname());
					itemMap.put("usernames", "");
					itemMap.put("messagecontent",
							((SelfMessageBin) smbs.get(i)).getMsg());
					itemMap.put("messagetime",
							((SelfMessageBin) smbs.get(i)).getMsgtime());

					// Without images the row gets a null picture and imgUid 0, and imgcount is
					// stored as a string.
					String s_imgid = null;
					int imgUid = 0;
					int imgCount = ((SelfMessageBin) smbs.get(i)).getImgsize();
					if (imgCount != 0) {
						s_imgid = ((SelfMessageBin) smbs.get(i)).getsImgid();
						imgUid = ((SelfMessageBin) smbs.get(i)).getImgUid();
					}
					itemMap.put("imgcount", imgCount + "");
					itemMap.put("picture", s_imgid);
					itemMap.put("imgUid", imgUid);
					selfMessages.add(itemMap);

				}
			}
		}
		// what 1 tells the handler the self rows are ready.
		messageHandler.sendEmptyMessageDelayed(1,
				0); // 推送消息
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_fragment);

		// 留言页列表
		messageList = (PullToRefreshListView) findViewById(android.R.id.list);
		messageList
				.setOnRefreshListener(new MessagePullRefreshListener(this));

		// 初始化加载更多栏
		setupFooter();
		footerContent.setVisibility(View.VISIBLE);

		// 提示登录
		promptText = (TextView) findViewById(R.id.message_self_login_prompt);
		promptLayout = (LinearLayout) findViewById(R.id.message_self_login);

		// 刷新栏
		loadingBar = (ProgressBar) findViewById(R.id.message_loading_progress);
		loadingBar.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progress_wheel));
		focusTabButton = (Button) findViewById(R.id.message_concerned);
		focusTabButton.setOnClickListener(new MessageSelectTabZeroListener(
				this));
		selfTabButton = (Button) findViewById(R.id.message_self);
		selfTabButton.setOnClickListener(new MessageSelectTabOneListener(
				this));

		refreshButton = (ImageButton) findViewById(R.id.messages_refresh_button);
		refreshButton
				.setOnClickListener(new MessageRefreshClickListener(this));

		// The self tab starts highlighted to match currentTab 1.
		selfTabButton.setBackgroundResource(R.drawable.tituo_bg);
		focusTabButton.setBackgroundResource(R.drawable.contornobtn2);

		// The spinner replaces the refresh button while the first load runs.
		showLoading();

		// 下载广播监听
		downloadReceiver = new DownloadReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gophoto.download.message");
		// Download replies arrive as broadcasts with this action, and onDestroy unregisters the
		// receiver.
		registerReceiver(downloadReceiver, filter);

		messageList.addFooterView(footerLayout);// 设置列表底部视图

		// 开启加载线程
		Thread loadThread=new MessageLoadThread(this);
		// The first load runs on MessageLoadThread instead of the UI thread.
		loadThread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
	}

	/* 网络异常时通知界面 */
	public void setNetWorkMsg(String msg) {
		// A failed next page is undone, so the next load more asks for the same page again.
		if (loadState == STATE_LOAD_MORE) {
			if (currentTab == TAB_FOCUS)
				focusPage--;
			else
				selfPage--;
		}
		// what -1 tells the handler to report the network failure.
		messageHandler.sendEmptyMessageDelayed(STATUS_ERROR, 0);
	}

}
