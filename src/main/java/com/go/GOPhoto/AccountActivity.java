/*
 * Shows the signed-in user's account screen. Nickname, avatar, counts and introduction first come
 * from the shared preferences file, and then a background thread started in onCreate refreshes
 * them and the avatar, posting results to a Handler for display. onResume and loadUserInfo share
 * the account_need_update flag and the count fields under the activity's lock, so cached values do
 * not overwrite a finished server refresh. Taps on rows open other activities. Tapping the avatar
 * starts a camera or album pick: codes 1 and 2 in onActivityResult pass the image to
 * GoPhotoUtil.startPhotoZoom, and code 3 shows the cropped bitmap and uploads it on a new thread.
 * Code 4 carries edits back from the profile editor.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.GetImgs;
import com.go.connections.GetInfoAboutUser;
import com.go.connections.bin.InfoAboutUser;
import com.go.util.GoPhotoUtil;

import java.io.File;

public class AccountActivity extends Activity implements View.OnClickListener {
	private TextView nicknameView;
	ImageView avatarView;
	Drawable avatarDrawable;
	TextView introView;
	TextView photoCountView;
	TextView followedView;
	TextView followingView;
	SharedPreferences prefs;
	/**
	 * These start at -1, but onCreate replaces all three with cached counts (default 0) before any
	 * click can read them.
	 */
	int shareNum = -1;
	int followerNum = -1;
	int followingNum = -1;
	String introduction = "";
	private String userId;
	private Toast toast;
	private LinearLayout profileLayout;
	private RelativeLayout myPhotoLayout;
	private RelativeLayout historyLayout;
	private RelativeLayout editProfileLayout;
	private RelativeLayout findFriendsLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout recommendLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout clearCacheLayout;
	private RelativeLayout logoutLayout;

	Context context;
	public ProgressDialog LoadDialog = null;
	String cacheDir;
	File cameraAvatarFile;
	File avatarFile;
	/**
	 * Mirrors account_need_update; onCreate and onResume each re-read it from the preferences.
	 */
	Boolean needUpdate = true;

	/**
	 * Shared by the three count views, which also take clicks. It is built at construction, so it
	 * holds this activity before onCreate runs.
	 */
	View.OnTouchListener touchListener = new AccountTouchHighlightListener(this);

	/**
	 * Loads the avatar from the cache, or downloads it if it is not cached, then posts message 8
	 * on a server error or message 1 to redraw. needUpdate is the flag as onCreate read it: the
	 * field is cleared by onResume's message 1, which may come before the avatar download ends.
	 */
	final void loadUserInfo(Boolean needUpdate) {
		String avatarUrl = prefs.getString("icon", "");
		// Cached avatars are named by their URL inside the avatar subdirectory of the cache, so a
		// changed icon URL misses the cache and leads to a download.
		avatarFile = new File(cacheDir + "/avatar", avatarUrl);
		// The camera writes the retaken avatar here, and onActivityResult code 1 reads it back.
		cameraAvatarFile = new File(cacheDir, "cameravatar");

		if (avatarFile.isFile())
			avatarDrawable = Drawable.createFromPath(avatarFile.getPath());
		else {
			// getDrawable1 returns a file path; if that file cannot be decoded, createFromPath
			// yields null and the bundled default avatar is used.
			String fileName = new GetImgs(this).getDrawable1(avatarUrl, 1);
			avatarDrawable = Drawable.createFromPath(fileName);
			if (avatarDrawable == null)
				avatarDrawable = getResources().getDrawable(
						R.drawable.default_avatar);
		}

		// Only queried when the flag is set; with it clear, the cached counts from onCreate are
		// kept and only the avatar is refreshed.
		GetInfoAboutUser getInfoAboutUser = new GetInfoAboutUser(this, userId);
		if (needUpdate) {
			Object object = getInfoAboutUser.getUserInfo();
			// getUserInfo returns a String on a server error and an InfoAboutUser otherwise; the
			// error path returns before message 1, so the screen keeps its cached values.
			if (object instanceof String) {
				// The server returned an error code
				Message msg = new Message();
				msg.what = 8;
				msg.obj = (String) object;
				handler.sendMessage(msg);
				return;
			} else {
				InfoAboutUser info = (InfoAboutUser) object;
				synchronized (this) { // onResume runs before this or after it, and then the cleared flag keeps these counts
					shareNum = info.getNum_to_share();
					followerNum = info.getNum_follower();
					followingNum = info.getNum_following();
					introduction = info.getIntroduction();
					// commit writes synchronously, so the stored flag is cleared before the lock
					// is released and onResume can see it.
					prefs.edit().putBoolean("account_need_update", false).commit();
				}
			}
		}
		handler.sendEmptyMessage(1);
	}

	// Shown while the cache is being cleared
	ProgressDialog progressDialog;
	/**
	 * loadUserInfo posts its error and redraw messages here from the background load.
	 */
	Handler handler = new AccountHandler(this);

	private void uploadAvatar(Bitmap avatar) {
		// The preview is set in onActivityResult before this call, so the upload does not delay
		// the display.
		Thread thread = new AccountAvatarUploadThread(this, avatar);
		thread.start();
	}

	private void showLoadDialog() {
		String loadMsg = getString(R.string.loadmsg);
		// A new dialog replaces any earlier one in LoadDialog, so hideLoadDialog only dismisses
		// the latest.
		LoadDialog = new ProgressDialog(this);
		LoadDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progress_dialog));
		LoadDialog.setMessage(loadMsg);
		LoadDialog.show();
	}

	/**
	 * Does nothing if no dialog was created or it is no longer showing. The dialog is dismissed.
	 */
	final void hideLoadDialog() {
		if (LoadDialog != null && LoadDialog.isShowing())
			LoadDialog.dismiss();
	}

	private void clearCache() {
		// Reuses the spinner built in onCreate, so this must not run before onCreate; its message
		// is swapped from the wait text to the clear-cache text.
		progressDialog.setMessage(getString(R.string.clearcache));
		progressDialog.show();
		new AccountVersionCheckThread(this).start();
	}

	/**
	 * Removes three files from internal storage; missing files are skipped and the result of
	 * delete is not checked.
	 */
	final void deleteLocalMessages() {
		File selfMsgsTBFile = new File(getFilesDir(), "selfMsgs.xml");
		if (selfMsgsTBFile.exists())
			selfMsgsTBFile.delete();
		File focusMsgsTBFile = new File(getFilesDir(), "focusMsgs.xml");
		if (focusMsgsTBFile.exists())
			focusMsgsTBFile.delete();
		File subscribeTBFile = new File(getFilesDir(), "subscribe_table");
		if (subscribeTBFile.exists())
			subscribeTBFile.delete();
	}

	private void showLogoutConfirm() {
		// The yes and no choices are handled by listeners that receive this activity; the dialog
		// itself does nothing else.
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage(R.string.logout_message)
				.setPositiveButton(R.string.yes, new AccountRetryClickListener(this))
				.setNegativeButton(R.string.no, new AccountDialogClickListener(this))
				.show();
	}

	private void showExitDialog() {
		// onKeyDown consumes the back key and opens this dialog instead of finishing the activity
		// directly.
		new AlertDialog.Builder(this).setTitle(R.string.exit_msg)
				.setPositiveButton(R.string.yes, new AccountClearCacheClickListener(this))
				.setNegativeButton(R.string.no, new AccountDialogNoopListener(this))
				.setIcon(android.R.drawable.ic_menu_help).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A canceled camera, album, crop or editor returns nothing to act on, so every branch is
		// skipped.
		if (resultCode != RESULT_CANCELED) {
			// Choose image from camera
			if (requestCode == 1) {
				// Checked before the data null test because the camera writes into
				// cameraAvatarFile and may return no intent data.
				GoPhotoUtil.startPhotoZoom(this, Uri.fromFile(cameraAvatarFile));
			}
			if (data != null) {
				// Pick photo from the album
				if (requestCode == 2) {
					GoPhotoUtil.startPhotoZoom(this, data.getData());
				}
				// Cropped avatar
				if (requestCode == 3) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The cropper's bitmap arrives in the "data" extra; it is shown at once
						// and then uploaded.
						Bitmap avatar = (Bitmap) extras.get("data");
						avatarView.setImageBitmap(avatar);
						uploadAvatar(avatar);
					}
				}
				// Edit profile from edit profile activity
				if (requestCode == 4 && resultCode == RESULT_OK) {
					Bundle profile = data.getExtras();
					if (profile != null) {
						// Unlike in onCreate, the nickname is shown here without replacing "&lt;".
						nicknameView.setText((CharSequence) profile.get("nickname"));
						introduction = ((CharSequence) profile.get("userDes"))
								.toString();
						// Blank or whitespace-only text, e.g. "  ", trims to empty and shows the
						// default description, while the untrimmed text stays in introduction.
						if (introduction.trim().equals(""))
							introView.setText(getString(R.string.default_des));
						else
							introView.setText(introduction);
						Bitmap newAvatar = (Bitmap) profile.get("avatar");
						avatarView.setImageBitmap(newAvatar);
					}
				}
				// Reached only when the result was not canceled and carried data.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();

		// Views are matched by identity; the photo count and the my-photo row both open the same
		// list with KEY my_photo.
		if (view == myPhotoLayout || view == photoCountView) {
			intent.putExtra("KEY", "my_photo");
			intent.putExtra("userid", userId);
			intent.setClass(this, FocusActivity.class);
			startActivity(intent);

		} else if (view == historyLayout) {
			intent.setClass(this, UserHistory.class);
			startActivity(intent);

		} else if (view == editProfileLayout || view == profileLayout) {
			// Started for result with code 4, which onActivityResult uses to apply the edited
			// nickname, description and avatar.
			intent.setClass(this, EditProfileActivity.class);
			startActivityForResult(intent, 4);

		} else if (view == findFriendsLayout) {
			Intent lookforIntent = new Intent(AccountActivity.this,
					LookforFriendsActivity.class);
			startActivity(lookforIntent);

		} else if (view == shareLayout) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");

			sendIntent.putExtra(Intent.EXTRA_TEXT,
					getResources().getString(R.string.share_text));
			startActivity(Intent.createChooser(sendIntent, getResources()
					.getString(R.string.share_text_title)));

		} else if (view == recommendLayout) {
			Intent recomIntent = new Intent(this, RecommendActivity.class);
			startActivity(recomIntent);

		} else if (view == settingLayout) {
			Intent settingIntent = new Intent(this, SettingActivity.class);
			startActivity(settingIntent);

		} else if (view == clearCacheLayout) {
			clearCache();

		} else if (view == logoutLayout) {
			showLogoutConfirm();

		} else if (view == avatarView) {
			GoPhotoUtil.chooseAvatar(this, cameraAvatarFile);

		} else if (view == followedView) {
			// With no followers a toast is shown instead of an empty list; followerNum holds
			// either the cached count or the refreshed one.
			if (followerNum == 0) {
				toast.setText(R.string.noFollowed);
				toast.show();
			} else {
				Intent focusedIntent = new Intent(AccountActivity.this,
						PraisedActivity.class);
				Bundle focusedBundle = new Bundle();
				focusedBundle.putString("focuedUserId", userId);
				focusedIntent.putExtra("focuedList", focusedBundle);
				startActivity(focusedIntent);
			}
		} else if (view == followingView) {
			// Same rule for the following list, using followingNum.
			if (followingNum == 0) {
				toast.setText(R.string.noFollowing);
				toast.show();
			} else {
				Intent focuingIntent = new Intent(AccountActivity.this,
						PraisedActivity.class);
				Bundle focuingBundle = new Bundle();
				focuingBundle.putString("focuingUserId", userId);
				focuingIntent.putExtra("focuingList", focuingBundle);
				startActivity(focuingIntent);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account);

		// CommentSettingActivity uses the same preferences file.
		prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		userId = prefs.getString("userID", "");
		cacheDir = GoPhotoUtil.getCacheDir(this);

		String nick = prefs.getString("nickname", "");
		// Cached counts show immediately; the background load may replace them when
		// account_need_update is true, which is its default.
		followingNum = prefs.getInt("following_num", 0);
		followerNum = prefs.getInt("followed_num", 0);
		shareNum = prefs.getInt("img_num", 0);
		introduction = prefs.getString("user_des", "");
		needUpdate = prefs.getBoolean("account_need_update", true);

		// Only "&lt;" is unescaped; other entities in the nickname are shown as they are.
		String dName = nick.replaceAll("&lt;", "<");
		nicknameView = (TextView) findViewById(R.id.account_nickname);
		nicknameView.setText(dName);

		context = this;
		// One toast is reused for both empty-list messages and is cancelled in onPause.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);

		avatarView = (ImageView) findViewById(R.id.account_avatar);
		avatarView.setOnClickListener(this);
		photoCountView = (TextView) findViewById(R.id.account_photo_count);
		followedView = (TextView) findViewById(R.id.account_followed);
		followingView = (TextView) findViewById(R.id.account_following);
		introView = (TextView) findViewById(R.id.introduction);

		profileLayout = (LinearLayout) findViewById(R.id.account_profile_layout);
		profileLayout.setOnClickListener(this);
		myPhotoLayout = (RelativeLayout) findViewById(R.id.account_my_photo_layout);
		historyLayout = (RelativeLayout) findViewById(R.id.account_history_layout);
		editProfileLayout = (RelativeLayout) findViewById(R.id.account_edit_profile_layout);
		findFriendsLayout = (RelativeLayout) findViewById(R.id.account_look_for_friends_layout);
		shareLayout = (RelativeLayout) findViewById(R.id.account_share_layout);
		recommendLayout = (RelativeLayout) findViewById(R.id.account_recommend_layout);
		settingLayout = (RelativeLayout) findViewById(R.id.account_setting_layout);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.account_cache_layout);
		logoutLayout = (RelativeLayout) findViewById(R.id.account_logout_layout);

		myPhotoLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		editProfileLayout.setOnClickListener(this);
		findFriendsLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);

		followedView.setOnClickListener(this);
		followingView.setOnClickListener(this);
		photoCountView.setOnClickListener(this);
		// The count views take both the click handler above and the shared touch listener.
		followedView.setOnTouchListener(touchListener);
		followingView.setOnTouchListener(touchListener);
		photoCountView.setOnTouchListener(touchListener);

		// Built now but shown only by clearCache.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progress_dialog));
		String loadMsg = getString(R.string.wait);
		progressDialog.setMessage(loadMsg);

		// The dialog exists before the thread starts, so results from the thread cannot arrive
		// before it.
		showLoadDialog();

		// Load account information
		new AccountLoadThread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			// Consuming the key keeps the activity open until the user answers the exit dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelled so a pending empty-list toast does not stay over the next screen.
		toast.cancel();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		// A true flag means no refresh has cleared it yet, so the cached counts and introduction
		// are reloaded and redrawn; the nickname is not re-read here.
		needUpdate = prefs.getBoolean("account_need_update", true);
		if (needUpdate) {
			followingNum = prefs.getInt("following_num", 0);
			followerNum = prefs.getInt("followed_num", 0);
			introduction = prefs.getString("user_des", "");
			shareNum = prefs.getInt("img_num", 0);
			handler.sendEmptyMessage(1);
		}
	}
}
