/*
 * Logs a user in and turns the binary server reply into a "status:message" string. The constructor
 * picks the request kind: a null type or nativeStr "0" sends email and password with funId 2, and
 * any other type sends acty and acid with funId 35; both record the login kind in preferences. For
 * native logins only, getInfo first makes sure params hold a ggid, asking UserSystemConnection
 * when none is stored. It then reads the reply and, on success, saves the session id, user id,
 * nickname and icon.
 */
package com.go.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;
import com.go.util.GoPhotoUtil.ThirdPartyType;
import com.go.util.StringUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class LoginPost extends HttpPostBase {

	private SharedPreferences sp;
	/**
	 * URL-encoded account; it stays null for third-party logins, and that is what makes getInfo
	 * skip the ggid step.
	 */
	private String account;
	private String password;

	public LoginPost(Context context, String account, String password,
			ThirdPartyType thirdPartyType, String acid) {
		this.context = context;

		sp = context.getSharedPreferences(
				"com.go.photo.gophoto_preferences",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();

		if (thirdPartyType == null || thirdPartyType.nativeStr.equals("0")) {
			funId = 2;
			try {
				this.account = URLEncoder.encode(account, "utf-8");
			} catch (Exception e) {
			}
			this.password = password;

			params.put("email", account);
			params.put("passw", password);

			editor.putString("acty", ThirdPartyType.GOP.name());
			editor.putString("name", account);
			editor.putString("psw", StringUtil.encrypt(password));
		} else {
			funId = 35;

			params.put("acty", thirdPartyType.nativeStr);
			params.put("acid", acid);

			// Preferences get the enum name here, while params carry nativeStr.
			editor.putString("acty", thirdPartyType.name());
			editor.putString("acid", acid);
		}

		// commit writes synchronously, so the login kind is stored before any request is sent.
		editor.commit();
	}

	public String getInfo(boolean fromLocalMeme) {
		String s = null;
		if (account != null && !"".equals(account)) {
			String ggid = sp.getString("ggid", "");
			if (ggid != null && !"".equals(ggid)) {
				params.put("ggid", ggid);
			} else {
				UserSystemConnection us = new UserSystemConnection(context);
				InputStream in = us.doPost("http://passport.example/JsonApi/Login.aspx?FT_USER_TYPE=4&FT_USER_NUM="
						+ account + "&FT_USER_PASS="
						+ GoPhotoUtil.pswToMD5(password));

				// A null or empty reply from UserSystemConnection ends the login with the network
				// error text, and a reply without "100" is returned unchanged.
				s = GoPhotoUtil.parseJSON(context, in, us.getContentLen());
				if (s != null && !s.equals("")) {
					if (s.contains("100")) {
						// Re-reads ggid from the same preferences file after the
						// UserSystemConnection call; if the key is absent, an empty ggid is sent.
						SharedPreferences sp = context.getSharedPreferences(
								"com.go.photo.gophoto_preferences",
								Context.MODE_PRIVATE);
						params.put("ggid", sp.getString("ggid", ""));
					} else
						return s;
				} else {
					return "0:" + context.getString(R.string.network_exception);
				}
			}
		}

		InputStream in = requestStream();
		try {
			if (in != null) {
				DataInputStream dis = new DataInputStream(in);
				int code = dis.readInt();

				// Negative first ints are server error codes, each mapped to "0:" plus a localized
				// message; any other value is followed by the normal reply header.
				switch (code) {
				case -1:
					s = "0:" + context.getString(R.string.network_exception);
					break;
				case -2:
					s = "0:" + context.getString(R.string.error_password);
					break;
				case -3:
					s = "0:" + context.getString(R.string.param);
					break;
				case -4:
					s = "0:"
							+ context.getString(R.string.account_not_available);
					break;
				case -5:
					s = "0:"
							+ context
									.getString(R.string.server_return_abnormal);
					break;
				case -7:
					s = "0:" + context.getString(R.string.refresh_first);
					break;
				default:
					// The header order is fixed: server ip (kept in a shared static field),
					// version, response code, one ignored int, then the body length.
					GoPhotoUtil.ip = dis.readUTF();
					@SuppressWarnings("unused")
					int version = dis.readInt();
					int responseCode = dis.readInt();
					dis.readInt();
					respCode = responseCode;
					int msgLen = dis.readInt();

					// When msgLen is 0 or the status is neither 0 nor 1, s keeps its earlier
					// value: null, or the UserSystemConnection reply read before.
					if (msgLen != 0) {
						byte status = dis.readByte();

						// With status 0, third-party replies carry an extra int error code that
						// becomes the prefix, while native logins use the status 0 instead.
						if (status == 0) {
							if (account == null || "".equals(account)) {
								int error = dis.readInt();
								String errMsg = dis.readUTF();
								s = error + ":" + errMsg;
							} else {
								String errMsg = dis.readUTF();
								s = status + ":" + errMsg;
							}
						} else if (status == 1) {
							String sessionID = dis.readUTF();
							String userID = dis.readUTF();
							String nickname = dis.readUTF();
							String icon = dis.readUTF();

							SharedPreferences.Editor editor = sp.edit();
							editor.putString("sessionID", sessionID);
							editor.putString("userID", userID);
							editor.putString("nickname", nickname);
							// An empty icon is stored as the text "null".
							if (icon == null || icon.length() == 0)
								icon = "null";
							editor.putString("icon", icon);
							editor.commit();

							if (fromLocalMeme)
								new ImgLoadThread(LoginPost.this, icon).start();

							s = status
									+ ":"
									+ context
											.getString(R.string.login_success);

						}
					}
					break;
				}
			} else
				s = "0:" + context.getString(R.string.connection_failed);
		} catch (IOException e) {
			e.printStackTrace();
			s = "0:" + context.getString(R.string.network_exception);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return s;
	}
}
