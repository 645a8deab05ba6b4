/*
 * Shows a list of social networks the user can pull friends from, and marks each row as selected
 * when a stored session already exists for the current user. Tapping a network calls its connect
 * method. If there is no session yet, that method starts the network's OAuth activity with a
 * distinct request code. Otherwise it opens FriendsActivity with a download type. onActivityResult
 * maps request codes 100–105 back to a network, checks the session again, marks the row and opens
 * the friend list. userId must be loaded before any session check, so onCreate reads it before
 * building the list.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.go.facebook.FacebookOauthActivity;
import com.go.facebook.FacebookSessionStore;
import com.go.flickr.FlickrOauthActivity;
import com.go.flickr.FlickrSessionStore;
import com.go.photo.Util.LookForFriendsAdapter;
import com.go.sina.SinaOauthActivity;
import com.go.sina.SinaSessionStore;
import com.go.tencent.QWeiboOauthActivity;
import com.go.tencent.QWeiboSessionStore;
import com.go.tumblr.TumblrOauthActivity;
import com.go.tumblr.TumblrSessionStore;
import com.go.twitter.TwitterOauthActivity;
import com.go.twitter.TwitterSessionStore;

import java.util.ArrayList;
import java.util.HashMap;

public class LookforFriendsActivity extends Activity {

	/**
	 * Backs the friends list. It is created in onCreate before populateFriendTypes, because that
	 * method calls setData on it.
	 */
	LookForFriendsAdapter adapter;
	private ListView listView;
	private ProgressDialog progressDialog;
	private SharedPreferences preferences;
	/**
	 * Read from shared preferences in onCreate, defaulting to an empty string. It is passed to
	 * every session-store check and to every OAuth and friends activity.
	 */
	private String userId;
	private Button loginButton;
	/**
	 * Defaults to an empty string so the comparison in onKeyDown works when the activity was
	 * started without extras.
	 */
	private String mode = "";

	/**
	 * Holds an EditText to a character limit by cutting off any excess as soon as the text
	 * changes.
	 */
	public class EditTextMaxLengthWatcher implements TextWatcher {
		private EditText editText;
		private int maxLength;

		public EditTextMaxLengthWatcher(int maxLength, EditText editText) {
			this.maxLength = maxLength;
			this.editText = editText;
		}

		/* (non-Javadoc)
		 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
		 */
		@Override
		public void afterTextChanged(Editable s) {
		}

		/* (non-Javadoc)
		 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		/* (non-Javadoc)
		 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Example with a limit of 50: pasting text up to 53 characters with the cursor at 53
			// cuts it to the first 50. The cursor (53 > 50) then moves to 50.
			Editable editable = editText.getText();
			int len = editable.length();
			if (len > maxLength) {
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				// truncate the text
				String newStr = str.substring(0, maxLength);
				// setText fires this watcher again, but the length is now at the limit, so the
				// recursion stops at once.
				editText.setText(newStr);
				editable = editText.getText();

				// keep the cursor within the text
				int newLen = editable.length();
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
				Selection.setSelection(editable, selEndIndex);
			}
		}
	}

	/**
	 * Builds the search field for showInputDialog: full width, at most 5 lines, and a limit of 50
	 * characters enforced by the watcher.
	 */
	private EditText createMaxLengthEditText() {
		EditText editText = new EditText(getApplicationContext());
		editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		editText.setMaxLines(5);
		editText.addTextChangedListener(new EditTextMaxLengthWatcher(50,
				editText));
		editText.setText("");
		return editText;
	}

	/**
	 * Builds one row per source, in a fixed order. List positions are 0 (type 8, always selected),
	 * 1 Twitter, 2 Facebook, 3 Sina, 4 Flickr, 5 Tumblr, 6 QWeibo. onActivityResult relies on
	 * these positions when it calls selectItem.
	 */
	private void populateFriendTypes() {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("type", 8);
		item.put("selected", true);
		list.add(item);

		item = new HashMap<String, Object>();
		item.put("type", 1);
		item.put("selected", isTwitterLoggedIn());
		list.add(item);

		item = new HashMap<String, Object>();
		item.put("type", 2);
		item.put("selected", isFacebookLoggedIn());
		list.add(item);

		item = new HashMap<String, Object>();
		item.put("type", 4);
		item.put("selected", isSinaLoggedIn());
		list.add(item);

		item = new HashMap<String, Object>();
		item.put("type", 5);
		item.put("selected", isFlickrLoggedIn());
		list.add(item);

		item = new HashMap<String, Object>();
		item.put("type", 6);
		item.put("selected", isTumblrLoggedIn());
		list.add(item);

		item = new HashMap<String, Object>();
		item.put("type", 7);
		item.put("selected", isQWeiboLoggedIn());
		list.add(item);

		// The adapter is attached only after its data is set, so the first draw already shows the
		// selection states.
		adapter.setData(list);
		listView.setAdapter(adapter);
	}

	/**
	 * Changes the row's map in place and notifies the adapter, so the check mark appears without
	 * rebuilding the list.
	 */
	private void selectItem(int position) {
		HashMap<String, Object> item = (HashMap<String, Object>) adapter
				.getItem(position);
		item.put("selected", true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Passes the user id and the friend download type to FriendsActivity. Each network uses its
	 * own type: 17 Facebook, 18 Twitter, 19 Sina, 23 Flickr, 24 Tumblr, 25 QWeibo.
	 */
	private void openFriendsList(int friendType, boolean isLocal) {
		Bundle bundle = new Bundle();
		bundle.putString("friends_curuserid", userId);
		bundle.putInt("friends_download_type", friendType);
		Intent intent = new Intent(this, FriendsActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Adds the new_msg string after the given text and centres the toast on screen.
	 */
	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text + " " + getString(R.string.new_msg), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private boolean isTwitterLoggedIn() {
		return TwitterSessionStore.isLogin(this, userId);
	}

	/**
	 * The confirm button hands the same EditText to FriendSearchDialogListener, so the listener
	 * can read what was typed.
	 */
	final void showInputDialog() {
		EditText input = createMaxLengthEditText();
		new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
				.setMessage(R.string.search_dialog_message).setView(input)
				.setPositiveButton(R.string.confirm,
						new FriendSearchDialogListener(this, input))
				.setNegativeButton(R.string.cancel, new DismissDialogListener(this))
				.show();
	}

	private boolean isFacebookLoggedIn() {
		return FacebookSessionStore.isLogin(this, userId);
	}

	/**
	 * With no stored session, starts the OAuth activity for result with code 101 and the user id.
	 * With a session, goes straight to the friend list. The other connect methods follow the same
	 * pattern with their own code and type.
	 */
	final void connectTwitter() {
		if (!TwitterSessionStore.isLogin(this, userId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("gophoto_userid", userId);
			bundle.putBoolean("login", true);
			intent.putExtras(bundle);
			intent.setClass(this, TwitterOauthActivity.class);
			startActivityForResult(intent, 101);
		} else {
			openFriendsList(18, true);
		}
	}

	private boolean isSinaLoggedIn() {
		return SinaSessionStore.isLogin(this, userId);
	}

	/**
	 * Uses the flag key facebook_login where Twitter and Sina use login, and request code 100.
	 */
	final void connectFacebook() {
		if (!FacebookSessionStore.isLogin(this, userId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("gophoto_userid", userId);
			bundle.putBoolean("facebook_login", true);
			intent.putExtras(bundle);
			intent.setClass(this, FacebookOauthActivity.class);
			startActivityForResult(intent, 100);
		} else {
			openFriendsList(17, true);
		}
	}

	private boolean isFlickrLoggedIn() {
		return FlickrSessionStore.isLogin(this, userId);
	}

	final void connectSina() {
		if (!SinaSessionStore.isLogin(this, userId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("gophoto_userid", userId);
			bundle.putBoolean("login", true);
			intent.putExtras(bundle);
			intent.setClass(this, SinaOauthActivity.class);
			startActivityForResult(intent, 102);
		} else {
			openFriendsList(19, true);
		}
	}

	private boolean isTumblrLoggedIn() {
		return TumblrSessionStore.isLogin(this, userId);
	}

	/**
	 * Sends only the user id, with no login flag, and request code 103. connectTumblr (104) and
	 * connectQWeibo (105) do the same.
	 */
	final void connectFlickr() {
		if (!FlickrSessionStore.isLogin(this, userId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("gophoto_userid", userId);
			intent.putExtras(bundle);
			intent.setClass(this, FlickrOauthActivity.class);
			startActivityForResult(intent, 103);
		} else {
			openFriendsList(23, true);
		}
	}

	private boolean isQWeiboLoggedIn() {
		return QWeiboSessionStore.isLogin(this, userId);
	}

	final void connectTumblr() {
		if (!TumblrSessionStore.isLogin(this, userId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("gophoto_userid", userId);
			intent.putExtras(bundle);
			intent.setClass(this, TumblrOauthActivity.class);
			startActivityForResult(intent, 104);
		} else {
			openFriendsList(24, true);
		}
	}

	final void connectQWeibo() {
		if (!QWeiboSessionStore.isLogin(this, userId)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("gophoto_userid", userId);
			intent.putExtras(bundle);
			intent.setClass(this, QWeiboOauthActivity.class);
			startActivityForResult(intent, 105);
		} else {
			openFriendsList(25, true);
		}
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled OAuth screen leaves the list unchanged. Each
	 * branch returns once its request code matches.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			// facebook oauth
			if (100 == requestCode) {

				// The session store is checked again rather than trusting the result code. If
				// login still failed, a network-specific invite toast is shown instead of opening
				// the list.
				if (FacebookSessionStore.isLogin(this, userId)) {
					selectItem(2);
					openFriendsList(17, false);
				} else {
					showToast(getString(R.string.invite_facebook));
				}
				return;
			} else if (101 == requestCode) {
				if (TwitterSessionStore.isLogin(this, userId)) {
					selectItem(1);
					openFriendsList(18, false);
				} else {
					showToast(getString(R.string.invite_twitter));
				}
				return;
			} else if (102 == requestCode) {
				if (SinaSessionStore.isLogin(this, userId)) {
					selectItem(3);
					openFriendsList(19, false);
				} else {
					showToast(getString(R.string.invite_sina_webo));
				}
				return;
			} else if (103 == requestCode) {
				if (FlickrSessionStore.isLogin(this, userId)) {
					selectItem(4);
					openFriendsList(23, false);
				} else {
					showToast(getString(R.string.invite_flickr));
				}
				return;
			} else if (104 == requestCode) {
				if (TumblrSessionStore.isLogin(this, userId)) {
					selectItem(5);
					openFriendsList(24, false);
				} else {
					showToast(getString(R.string.invite_tumblr));
				}
				return;
			} else if (105 == requestCode) {
				if (QWeiboSessionStore.isLogin(this, userId)) {
					selectItem(6);
					openFriendsList(25, false);
				} else {
					showToast(getString(R.string.invite_qweibo));
				}
				return;
			}
		}

	}

	/**
	 * Order matters here. userId must be read before populateFriendTypes runs the session checks,
	 * and the adapter must exist before populateFriendTypes fills it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.look_for_friends_page);
		preferences = this.getSharedPreferences(
				"com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
		userId = preferences.getString("userID", "");
		loginButton = (Button) findViewById(R.id.BtnOpenMain);
		listView = (ListView) findViewById(R.id.friends_list);
		adapter = new LookForFriendsAdapter(this);
		populateFriendTypes();
		listView.setOnItemClickListener(new FriendsMenuItemClickListener(this));
		// When launched with extras, the key value "login" shows the button to the main screen and
		// turns on the back-key redirect in onKeyDown. Any other value hides the button.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mode = bundle.getString("key");
			if (mode.equals("login")) {
				loginButton.setVisibility(View.VISIBLE);
				loginButton.setOnClickListener(new RecommendRedirectClickListener(this));
			} else {
				loginButton.setVisibility(View.GONE);
			}
		}

		// Only set up here, as a spinner with the wait message; this class never shows it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		final String message = getString(R.string.wait);
		progressDialog.setMessage(message);
	}

	/**
	 * In login mode, Back opens MainActivity and finishes this screen. The key event still goes on
	 * to the default handling afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mode.equals("login")) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
