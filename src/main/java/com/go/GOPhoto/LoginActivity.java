/*
 * Login screen offering a name-and-password login and four third-party logins. onCreate wires the
 * views to listener objects and restores the saved name. When the save-password flag is set, it
 * also fills in the decrypted saved password, and it registers an UploadReceiver for third-party
 * results. A third-party sign-in returns through onActivityResult, which checks that provider's
 * session store and starts UploadService with a per-provider type. showThirdPartyLoginResult later
 * clears that store and opens MainActivity on success. Password logins report through the static
 * mainHandler, which reads loginResult, errorMessage and LoadDialog from this activity.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.LoginPost;
import com.go.connections.RetrievePassword;
import com.go.facebook.FacebookSessionStore;
import com.go.sina.SinaSessionStore;
import com.go.tencent.QWeiboSessionStore;
import com.go.twitter.TwitterSessionStore;
import com.go.util.StringUtil;
import com.go.util.UploadReceiver;
import com.go.util.UploadService;

public class LoginActivity extends Activity {
	// Fields
	EditText nameInput;
	EditText passwordInput;
	TextView forgotPasswordText;
	SharedPreferences preferences;
	/**
	 * Read and dismissed by LoginActivity$MainHandler; it is null until showLoadDialog or
	 * prepareLoadDialog runs.
	 */
	public ProgressDialog LoadDialog = null;
	LoginPost loginPost = null;
	/**
	 * Parsed by the handler as "status:message"; a null or empty value is reported as a server
	 * error.
	 */
	String loginResult;
	String errorMessage;
	private UploadReceiver uploadReceiver;

	/**
	 * Request codes matched in onActivityResult; each one selects one session store and one upload
	 * type.
	 */
	private final int facebookRequestCode = 100;
	private final int twitterRequestCode = 101;
	private final int sinaRequestCode = 102;
	private final int qweiboRequestCode = 106;

	private TextView namePlaceholder;
	private TextView passwordPlaceholder;

	private ImageView firstLoginIcon;
	private ImageView secondLoginIcon;
	private ImageView thirdLoginIcon;
	private ImageView fourthLoginIcon;

	private Button registerButton;
	private Button loginButton;
	private RelativeLayout savePasswordLayout;

	/**
	 * Static, so a handler can be reached without a reference to this instance. It is rebuilt on
	 * each onCreate and detached in onDestroy only while it still points to that instance.
	 */
	public static LoginActivity$MainHandler mainHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.login_layout);
		preferences = getSharedPreferences("com.go.photo.gophoto_preferences",
				Context.MODE_PRIVATE);
		mainHandler = new LoginActivity$MainHandler(this);

		// Setup the login icons (facebook, twitter, etc...)
		firstLoginIcon = (ImageView) findViewById(R.id.firstLoginIcon);
		firstLoginIcon.setOnClickListener(new SinaLoginClickListener(this));
		secondLoginIcon = (ImageView) findViewById(R.id.secondLoginIcon);
		secondLoginIcon
				.setOnClickListener(new TencentWeiboLoginClickListener(this));
		thirdLoginIcon = (ImageView) findViewById(R.id.thirdLoginIcon);
		thirdLoginIcon.setOnClickListener(new FacebookLoginClickListener(this));
		fourthLoginIcon = (ImageView) findViewById(R.id.fourthLoginIcon);
		fourthLoginIcon.setOnClickListener(new TwitterLoginClickListener(this));

		namePlaceholder = (TextView) findViewById(R.id.username_tv);
		passwordPlaceholder = (TextView) findViewById(R.id.pass_tv);

		registerButton = (Button) findViewById(R.id.register_btn);
		registerButton.setOnClickListener(new RegisterNavClickListener(this));

		// Set the name and password input fields
		nameInput = (EditText) findViewById(R.id.edittext_name);
		// The saved name prefills the field; restoreSavedLogin compares typed names against this
		// same stored value.
		nameInput.setText(preferences.getString("name", ""));
		nameInput.addTextChangedListener(new LoginNameTextWatcher(this));
		nameInput.setOnFocusChangeListener(new LoginFocusListener(this));

		passwordInput = (EditText) findViewById(R.id.edittext_password);
		passwordInput.setOnFocusChangeListener(new LoginFocusUpdateListener(this));
		passwordInput
				.addTextChangedListener(new LoginPasswordTextWatcher(this));

		// Show the retrieve password dialog when the forgot password button is
		// clicked
		forgotPasswordText = (TextView) findViewById(R.id.forget_pass_text);
		forgotPasswordText.setOnTouchListener(new LoginTouchListener(this));
		forgotPasswordText
				.setOnClickListener(new EditNameDialogClickListener(this));

		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new LoginButtonClickListener(this));

		savePasswordLayout = (RelativeLayout) findViewById(R.id.savePasswordId);
		savePasswordLayout
				.setOnClickListener(new SavePasswordClickListener(this));
		// savepassword drives both the checkbox look and whether the password stored encrypted in
		// savedPsw is filled in.
		boolean isPasswordChecked = preferences.getBoolean(
				"savepassword", false);
		updateCheckedStyle(isPasswordChecked);
		if(isPasswordChecked){
			passwordInput.setText(StringUtil.decrypt(preferences.getString("savedPsw", "")));
		}

		// Runs after any prefill so the grey hints match what the fields now contain.
		updateNameHint();
		updatePasswordHint();

		// Handles the receiving of third party (facebook, sina) login responses
		uploadReceiver = new UploadReceiver(this);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gophoto.upload.third_party");
		this.registerReceiver(uploadReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(uploadReceiver);
		// Only a handler still pointing at this instance is detached, so a newer instance's
		// handler is left alone while late messages for this one are ignored.
		if (mainHandler != null && mainHandler.activity == this) {
			mainHandler.activity = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results and unknown codes fall through to super. For a known code, a session
		// present in the provider's store starts UploadService with type 31 for Facebook, 32 for
		// Twitter, 33 for Sina or 30 for Tencent Weibo; otherwise a centred toast names the
		// provider.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == facebookRequestCode) {
				if (FacebookSessionStore.isLogin(this, "")) {
					showLoadDialog();
					startUploadService(31);
				} else {
					Toast toast = Toast.makeText(this, getString(R.string.facebook) + " "
							+ getString(R.string.auth_failed), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else if (requestCode == twitterRequestCode) {
				if (TwitterSessionStore.isLogin(this, "")) {
					showLoadDialog();
					startUploadService(32);
				} else {
					Toast toast = Toast.makeText(this, getString(R.string.twitter) + " "
							+ getString(R.string.auth_failed), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else if (requestCode == sinaRequestCode) {
				if (SinaSessionStore.isLogin(this, "")) {
					showLoadDialog();
					startUploadService(33);
				} else {
					Toast toast = Toast.makeText(this, getString(R.string.sina) + " "
							+ getString(R.string.auth_failed), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else if (requestCode == qweiboRequestCode) {
				if (QWeiboSessionStore.isLogin(this, "")) {
					showLoadDialog();
					startUploadService(30);
				} else {
					Toast toast = Toast.makeText(this, getString(R.string.qqweibo) + " "
							+ getString(R.string.auth_failed), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Always builds a new dialog and replaces LoadDialog, unlike prepareLoadDialog, which reuses
	 * an existing one.
	 */
	private void showLoadDialog() {
		LoadDialog = new ProgressDialog(LoginActivity.this);
		LoadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		LoadDialog.setIndeterminateDrawable(getResources().getDrawable(
				(R.drawable.loading)));
		LoadDialog.setMessage(getString(R.string.login_waiting));
		LoadDialog.show();
	}

	/**
	 * Starts an upload service
	 * 
	 * @param uploadType
	 *            third party login - facebook, twitter, sina or tencent weibo
	 */
	private void startUploadService(int uploadType) {
		Intent intent = new Intent(LoginActivity.this,
				UploadService.class);
		// upload_type is the only extra sent.
		intent.putExtra("upload_type", uploadType);
		startService(intent);
	}

	/**
	 * Dismisses the dialog if one is showing, then clears one provider's session store by scene: 1
	 * for Twitter, 2 for Facebook, 4 for Sina, 7 for Tencent Weibo; other values clear nothing.
	 * The store is cleared whether or not login succeeded. Success opens MainActivity and finishes
	 * this screen; failure leaves it open with a toast.
	 */
	public void showThirdPartyLoginResult(boolean success, int uploadScene) {
		if (LoadDialog != null && LoadDialog.isShowing()) {
			LoadDialog.dismiss();
		}
		switch (uploadScene) {
		case 1:
			TwitterSessionStore.clear(this, "");
			break;
		case 2:
			FacebookSessionStore.clear(this, "");
			break;
		case 4:
			SinaSessionStore.clear(this, "");
			break;
		case 7:
			QWeiboSessionStore.clear(this, "");
			break;
		default:
			break;
		}

		if (success) {
			Toast.makeText(LoginActivity.this, R.string.login_success,
					Toast.LENGTH_SHORT).show();
			startActivity(new Intent(LoginActivity.this, MainActivity.class));
			finish();
		} else {
			Toast.makeText(LoginActivity.this, R.string.auth_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Retrieves the user's password
	 * 
	 * @param name
	 * @return
	 */
	String retrievePasswordStatus(String name) {
		// Returns the status string from RetrievePassword unchanged, without interpreting it.
		RetrievePassword retrievePassword = new RetrievePassword(this, name);
		String result = retrievePassword.getStatus();
		return result;
	}

	/**
	 * Show/hide the name hint (not what the user typed, just the grey hint
	 * above the edittext)
	 */
	final void updateNameHint() {
		if (nameInput.getText().length() > 0) {
			namePlaceholder.setVisibility(View.GONE);
		} else {
			namePlaceholder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Show/hide the password hint
	 */
	final void updatePasswordHint() {
		if (passwordInput.getText().length() > 0) {
			passwordPlaceholder.setVisibility(View.GONE);
		} else {
			passwordPlaceholder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Prepares the loading dialog
	 * @param messageId
	 */
	void prepareLoadDialog(int messageId) {
		// Reuses LoadDialog when it already exists, so only the message and key listener change;
		// the dialog is not shown here.
		String message = getString(messageId);
		if (LoadDialog == null) {
			LoadDialog = new ProgressDialog(LoginActivity.this);
			LoadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			LoadDialog.setIndeterminateDrawable(getResources().getDrawable((R.drawable.loading)));
		}
		LoadDialog.setOnKeyListener(new LoginKeyListener(this));
		LoadDialog.setMessage(message);
	}

	/**
	 * Checks the password field to see if it needs to be cleared out (when a
	 * new name is input)
	 */
	final void restoreSavedLogin() {
		// With save-password on, the stored password is filled in only when the typed name exactly
		// equals the saved name; any other name empties the field. With it off, the field is left
		// as it is. The hint is refreshed in every case.
		String tempName = preferences.getString("name", "");
		if (preferences.getBoolean("savepassword", false)) {
			if (tempName.equals(nameInput.getText().toString())) {
				String psw = preferences.getString("savedPsw", "");
				passwordInput.setText(StringUtil.decrypt(psw));
			} else {
				passwordInput.setText("");
			}
		}
		updatePasswordHint();
	}

	/**
	 * Updates the style of the "check" box (save password) according to
	 * ischecked param true = checked / false = unchecked
	 */
	void updateCheckedStyle(boolean ischecked) {
		// Looks up both child views on every call; 0xff808080 is an opaque mid grey.
		TextView savePwText = (TextView) savePasswordLayout
				.findViewById(R.id.save_psw_text);
		ImageView savePwCheck = (ImageView) savePasswordLayout
				.findViewById(R.id.savePswCheck);
		if (ischecked) {
			savePwCheck.setImageResource(R.drawable.save_password_selected);
			savePwText.setTextColor(Color.BLACK);
		} else {
			savePwCheck.setImageResource(R.drawable.save_password_unselected);
			savePwText.setTextColor(0xff808080);
		}
	}

	/**
	 * Returns to the hot photos screen when the back key is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens HotActivity and finishes this screen, and the event is still passed to super;
		// other keys get only the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(LoginActivity.this, HotActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
