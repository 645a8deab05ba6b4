/*
 * Runs the registration screen: it checks account, nickname, password, confirmation and captcha
 * fields as each loses focus, lets the user pick and crop an avatar, and shows a progress dialog
 * while a request runs. Results come back through the static MainHandler, which RegisterActivity
 * points at the live instance in onCreate and detaches in onDestroy. A what 1 reply whose status
 * is "1" logs in with the typed account and password, then moves on to LookforFriendsActivity. Any
 * other status reloads the captcha, and either way the info text is shown and isRegistering is
 * cleared.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.go.connections.LoginPost;
import com.go.connections.RegistPost;
import com.go.util.GoPhotoUtil;
import com.go.util.MyTextWatch;
import com.go.util.StringUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity implements OnFocusChangeListener{
	EditText accountEdit;
	EditText nickNameEdit;
	EditText passwordEdit;
	EditText verifyCodeEdit;
	EditText confirmPasswordEdit;
	ImageView avatarView;
	Button registerButton;
	ImageView captchaView;
	/**
	 * Static, so background work can reach the current screen without holding a reference to it;
	 * each onCreate replaces it with a handler bound to the new instance.
	 */
	public static MainHandler mainHandler;
	
	File avatarTempFile;
	/**
	 * Cleared by MainHandler once a what 1 reply has been handled, whatever its status.
	 */
	boolean isRegistering = false;
	
	/**
	 * Request codes chain the avatar flow: 1 and 2 both go on to GoPhotoUtil.startPhotoZoom, and 3
	 * delivers the finished Bitmap; a cancelled result is ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode != RESULT_CANCELED){
            // Checked before the null test on data because code 1 reads the image from
            // avatarTempFile, not from the returned Intent.
            if(requestCode == 1){
                GoPhotoUtil.startPhotoZoom(this, Uri.fromFile(avatarTempFile));
            }
            if (data != null){
            	if(requestCode == 2){
            		GoPhotoUtil.startPhotoZoom(this, data.getData());
            	}
            	if(requestCode == 3){
	                Bundle extras = data.getExtras();
	                if(extras!=null){
		                // Request 3 expects the Bitmap under the "data" extra; with no extras the
		                // avatar stays unchanged.
		                Bitmap photo = (Bitmap) extras.get("data");
		                avatarView.setImageBitmap(photo);
	                }
            	}
            }
        }
		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);

		// Fixed name in the app cache dir, so each capture overwrites the previous one.
		avatarTempFile = new File(GoPhotoUtil.getCacheDir(this),
                "cameravatar");
		mainHandler = new MainHandler(this);

		// 用户名
		accountEdit = (EditText) this.findViewById(R.id.email_edit);
		accountEdit.setOnFocusChangeListener(this);
		
		// 昵称
		nickNameEdit = (EditText) this.findViewById(R.id.nick_edit);
		nickNameEdit.setOnFocusChangeListener(this);
		nickNameEdit.addTextChangedListener(new MyTextWatch(nickNameEdit, 14, 6));
				
		// 密码
		passwordEdit = (EditText) this.findViewById(R.id.pswrd_edit);
		passwordEdit.setOnFocusChangeListener(this);
		
		// 重复密码
		confirmPasswordEdit = (EditText) this
				.findViewById(R.id.repeat_pswrd_edit);
		confirmPasswordEdit.setOnFocusChangeListener(this);
		
		// One CharInputFilter instance is shared by both password fields, each also capped at 15
		// characters.
		CharInputFilter charFilter = new CharInputFilter(this);
		passwordEdit.setFilters(new InputFilter[]{charFilter,new LengthFilter(15)});
		confirmPasswordEdit.setFilters(new InputFilter[]{charFilter,new LengthFilter(15)});
		
		// 头像
		avatarView = (ImageView) this.findViewById(R.id.avatar_icon);
		avatarView.setOnClickListener(new AvatarClickListener(this));
		
		// 注册按钮
		registerButton = (Button) this.findViewById(R.id.register_submit);
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		
		accountEdit.addTextChangedListener(new EmailTextWatcher(this));
		
		this.verifyCodeEdit=(EditText)this.findViewById(R.id.verifycode_edit);
		this.verifyCodeEdit.setOnFocusChangeListener(this);
		this.captchaView=(ImageView)this.findViewById(R.id.captchaimage);
		// A captcha is requested as soon as the screen is built; tapping the image calls
		// RegisterClickListener.
		this.loadCaptcha();
		this.captchaView.setOnClickListener(new RegisterClickListener(this));
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		
		if(hasFocus){
			
		}else{
			// All checks run only on focus loss and only show a Toast; nothing here blocks
			// submission.
			if(v == this.accountEdit){
				if("".equals(accountEdit.getText().toString())||accountEdit.getText().toString() == null){

					Toast.makeText(this, this.getString(R.string.e_mail_not_null), Toast.LENGTH_SHORT).show();
						
				}
			}else if(v == this.nickNameEdit){
				String nickName = nickNameEdit.getText().toString();
				if(nickName != null){
					// Trimmed and passed through StringUtil.mergeSpaces before testing, so a
					// nickname of only spaces counts as empty.
					nickName = StringUtil.mergeSpaces(nickName.trim());
				}
				if("".equals(nickName)||nickName == null){
					Toast.makeText(this, this.getString(R.string.nick_not_null), Toast.LENGTH_SHORT).show();
				}else {
					// Length is measured by GoPhotoUtil.getStringLen, not String.length; a result
					// above 14 warns.
					int strCount = GoPhotoUtil.getStringLen(nickName);
					if(strCount > 14){
						Toast.makeText(this, this.getString(R.string.nick_name_too_long), Toast.LENGTH_SHORT).show();
					}
				}
				
			}else if(v == this.passwordEdit){
				if("".equals(passwordEdit.getText().toString())||passwordEdit.getText().toString() == null){
					Toast.makeText(this, this.getString(R.string.pswd_not_null), Toast.LENGTH_SHORT).show();
				}else {
					// Checks stop at the first failure in this order: empty, under 6 characters,
					// contains a space, mismatch.
					if(passwordEdit.getText().toString().length() < 6){
						Toast.makeText(this, this.getString(R.string.pswd_at_least_6), Toast.LENGTH_SHORT).show();
					}else if(passwordEdit.getText().toString().contains(" ")){
						Toast.makeText(this, this.getString(R.string.pswd_not_contain_blank), Toast.LENGTH_SHORT).show();
					}else if(!("".equals(confirmPasswordEdit.getText().toString())||confirmPasswordEdit.getText().toString() == null)){
						if(!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())){
							Toast.makeText(this, this.getString(R.string.pswd_not_equals), Toast.LENGTH_SHORT).show();
						}
					}
				}
				
			}else if(v == this.confirmPasswordEdit){
				if("".equals(confirmPasswordEdit.getText().toString())||confirmPasswordEdit.getText().toString() == null){
					Toast.makeText(this, this.getString(R.string.repeat_psw_not_null), Toast.LENGTH_SHORT).show();
				}else if(!("".equals(passwordEdit.getText().toString())||passwordEdit.getText().toString() == null)){
					// The confirmation is trimmed before comparing, so "abc123" and "abc123 "
					// count as equal here.
					if(!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString().trim()))
					Toast.makeText(this, this.getString(R.string.pswd_not_equals), Toast.LENGTH_SHORT).show();
				}
			}else if(v == this.verifyCodeEdit){
				if("".equals(verifyCodeEdit.getText().toString())||verifyCodeEdit.getText().toString() == null){
					Toast.makeText(this, this.getString(R.string.verifycode_not_null), Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		
	}
	
	/**
	 * Holds the activity it was built with until that activity is destroyed. what 1 carries "status" and
	 * "info" in its data bundle, what 2 a captcha Bitmap in obj, and what -1 a captcha failure.
	 */
	public static class MainHandler extends Handler {
		RegisterActivity activity;
		public MainHandler(RegisterActivity activity) {
			this.activity = activity;
		}
		@Override
		public void handleMessage(Message msg)
		{
			// Null once the owning activity is destroyed, so late messages are dropped.
			if(activity == null){
				return;
			}
			switch(msg.what)
			{
			case 1:
				{
					if(activity.LoadDialog != null){
						activity.LoadDialog.dismiss();
					}
					String status=msg.getData().getString("status");
					String info=msg.getData().getString("info");
					// Only the string "1" counts as success.
					if(status.equals("1")){//成功
						//注册成功后直接登录
						new LoginPost(activity.getApplicationContext(),activity.accountEdit.getText().toString(),activity.passwordEdit.getText().toString(), null, null)	.getInfo(true);
						//进入lookforfriends页面
		        		Intent intent=new Intent();
		        		intent.setClass(activity, LookforFriendsActivity.class);
		        		intent.putExtra("key", "login");
		        		activity.startActivity(intent);
		        		activity.finish();
					}else{//失败
						//更新验证码
						activity.loadCaptcha();
					}
					// Shown on both paths, using the application context because the activity may
					// already be finishing.
					Toast.makeText(activity.getApplicationContext(), info, Toast.LENGTH_LONG).show();
					activity.isRegistering = false;
				}
				break;
			case 2://刷新captcha图片
				activity.captchaView.setImageBitmap((Bitmap)msg.obj);
				break;
			case -1://刷新captcha图片
				activity.captchaView.setImageResource(R.drawable.captcha_failed);
				break;
			}
			
		
		}
}
	
	RegistPost registPost = null;
	/**
	 * Each call starts a new CaptchaLoadThread.
	 */
	final void loadCaptcha(){		
		new CaptchaLoadThread(this).start();		
	}
	
	/**
	 * Uses find, so a match anywhere succeeds: pattern "\d" on "ab1" returns true. The pattern is
	 * compiled again on every call.
	 */
	final boolean matchPattern(String strPattern,String strToMatch){
        Pattern patt = Pattern.compile(strPattern);
        Matcher matcher = patt.matcher(strToMatch);
        
        boolean isMatch = matcher.find();
            
	    return isMatch;
	}
	

	public ProgressDialog LoadDialog = null;
	/**
	 * Built once on first use and reused; a key on the dialog goes to HttpCancelKeyListener.
	 */
	final void showLoadDialog() {
		if (LoadDialog == null) {
			String tempString = this.getString(R.string.gophoot_register_doing);
			LoadDialog = new ProgressDialog(this);
			LoadDialog.setIndeterminateDrawable(this.getResources().getDrawable(
					R.drawable.loaddailog));

			LoadDialog.setMessage(tempString);
			LoadDialog.setOnKeyListener(new HttpCancelKeyListener(this));
		}
		LoadDialog.show();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens HotActivity and finishes this screen instead of returning to the previous
		// one; the event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(RegisterActivity.this, HotActivity.class);
			this.startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the handler's link only if it still points here, so a newer instance's handler is
		// left bound.
		if (mainHandler != null && mainHandler.activity == this) {
			mainHandler.activity = null;
		}
	}
}
