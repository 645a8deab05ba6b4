/*
 * Registers a new account in two steps. run, the Runnable body, first posts the email, hashed
 * password, license code and nickname through UserSystemConnection. On a success reply it adds the
 * stored ggid and calls getInfo, which posts the registration with funId 1 and decodes the binary
 * reply. The resulting "status:message" string is split and sent to RegisterActivity's main
 * handler as message 1.
 */
package com.go.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.go.GOPhoto.RegisterActivity;
import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class RegistPost extends HttpPostBase implements Runnable {

	private String email;
	private String password;
	private String name;
	private String licenseCode;

	public RegistPost(Context context, String email, String password,
			String nickname, String phoneNumber, String verification) {
		this.context = context;
		funId = 1;
		try {
			// The encoded email and nickname go into the UserSystemConnection query, while params
			// get the raw values.
			this.email = URLEncoder.encode(email, "utf-8");
			this.name = URLEncoder.encode(nickname, "utf-8");
		} catch (Exception e) {
		}
		this.password = password;
		params.put("email", email);
		params.put("passw", password);
		params.put("name", nickname);
		params.put("phone", phoneNumber);
		params.put("imgdata", verification);
	}

	public String getInfo() {
		InputStream in = requestStream();
		String s = null;
		try {
			if (in != null) {
				DataInputStream dis = new DataInputStream(in);
				int code = dis.readInt();

				switch (code) {
				case -1:
					s = "0:" + context.getString(R.string.network_exception);
					break;
				case -2:
				// -2 and -3 share the wrong-password text.
				case -3:
					s = "0:" + context.getString(R.string.error_password);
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
					s = "0:"
							+ context
									.getString(R.string.verification_wrong_hint);
					break;
				default:
					GoPhotoUtil.ip = dis.readUTF();
					@SuppressWarnings("unused")
					int version = dis.readInt();
					int responseCode = dis.readInt();
					dis.readInt();
					respCode = responseCode;
					int msgLen = dis.readInt();

					if (msgLen != 0) {
						byte status = dis.readByte();
						if (status == 0) {
							String errMsg = dis.readUTF();
							s = status + ":" + errMsg;
						} else if (status == 1) {
							// A success body carries two strings that are read only to consume
							// them.
							@SuppressWarnings("unused")
							String errMsg = dis.readUTF() + " : "
									+ dis.readUTF();
							s = status
									+ ":"
									+ context
											.getString(R.string.register_success);
						}
					} else {
						// An empty body maps to the parameter error text.
						s = "0:" + context.getString(R.string.param);
					}
					break;
				}
			}
		} catch (Exception e) {
			Log.e("RegistPost", "Failed to parse registration reply", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e2) {
				}
			}
		}
		return s;
	}

	@Override
	public void run() {
		Looper.prepare();
		UserSystemConnection us = new UserSystemConnection(context);
		InputStream in = us
				.doPost("http://passport.example/JsonApi/Reg.aspx?FT_USER_FRID=1032&FT_USER_MAIL="
						+ email + "&FT_USER_PASS="
						+ GoPhotoUtil.pswToMD5(password) + "&FT_USER_CODE="
						+ licenseCode + "&FT_USER_NAME=" + name);
		String s = GoPhotoUtil.parseJSON(context, in,
				us.getContentLen());

		if (s != null && !s.equals("")) {
			// Codes 100 and 404 both continue to the main registration, 401 and 402 map to the
			// verification and nickname hints, and any other reply passes on unchanged.
			if (s.contains("100") || s.contains("404")) {
				SharedPreferences sp = context
						.getSharedPreferences(
								"com.go.photo.gophoto_preferences",
								Context.MODE_PRIVATE);
				params.put("ggid",
						sp.getString("ggid", ""));

				s = getInfo();
				// A null or empty getInfo result becomes the abnormal-server text.
				if (s == null || s.equals(""))
					s = "0:"
							+ context
									.getString(R.string.server_return_abnormal);
			} else if (s.contains("401")) {
				s = "401:"
						+ context
								.getString(R.string.verification_wrong_hint);
			} else if (s.contains("402")) {
				s = "402:"
						+ context
								.getString(R.string.nickname_already_token_hint);
			}
		} else
			s = "0:"
					+ context
							.getString(R.string.network_exception);

		// parts[0] is the status and parts[1] is the text up to any next colon, so a message
		// containing ':' is cut short.
		String[] parts = s.split(":");
		Message msg = new Message();
		msg.what = 1;
		Bundle data = new Bundle();
		data.putString("status", parts[0]);
		data.putString("info", parts[1]);
		msg.setData(data);
		RegisterActivity.mainHandler.sendMessage(msg);

	}

	/**
	 * Needs to be set before run, because the value is concatenated into the query; a null value
	 * appears there as the text null.
	 */
	public void setLicenseCode(String licenseCode) {
		this.licenseCode = licenseCode;
	}
}
