/*
 * Drives a third-party sign-up that talks to two services. First come plain HTTP calls to the
 * account center through UserSystemConnection, whose reply text is tested only for the substrings
 * 405 and 100. Then comes a binary post through the inherited requestStream. That binary reply is
 * decoded into a code:text string, where a leading 0 with a localized message marks failures, and
 * a session id also arrives after 0:. Along the way the code writes the shared GoPhotoUtil.ip and
 * reads the ggid preference.
 */
package com.go.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import com.go.GOPhoto.R;

/**
 * 第三方帐号快速注册：<br>
 * 先到帐号中心调用 Reg 接口注册，若返回 405（帐号已注册）则改用 Login 接口登录，<br>
 * 返回 100 后再向服务器提交注册信息。
 */
public class ThirdPartyRegist extends HttpPostBase {
	/**
	 * 第三方帐号id
	 */
	private String accountId;
	private GoPhotoUtil.ThirdPartyType thirdPartyType;
	private String encodedName;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文环境
	 * @param acty
	 *            账号类型
	 * @param acid
	 *            第三方帐号id
	 * @param name
	 *            用户昵称
	 * @param des
	 *            描述
	 * @param imgdata
	 *            头像数据
	 * @param sex
	 *            性别
	 * @param website
	 *            个人主页
	 */
	public ThirdPartyRegist(Context context, GoPhotoUtil.ThirdPartyType acty, String acid,
			String name, String des, String imgdata, String sex, String website) {
		this.context = context;
		funId = 34;
		accountId = acid;

		thirdPartyType = acty;
		try {
			encodedName = URLEncoder.encode(name, "utf-8");
		} catch (Exception e) {
		}

		params.put("acty", String.valueOf(acty.nativeStr));
		params.put("acid", acid);
		params.put("name", name);
		params.put("des", des);
		params.put("imgdata", imgdata);
		params.put("sex", sex);
		params.put("website", website);
	}

	public String getInfo() {
		// The signature is GoPhotoUtil.pswToMD5 over the fixed prefix, the enum name, the account
		// id and the fixed suffix, concatenated in that order; changing any part or the order
		// changes the value the account center receives.
		String pw = GoPhotoUtil.pswToMD5("APP_ID_PLACEHOLDER" + thirdPartyType.name()
				+ accountId + "REG_KEY_PLACEHOLDER");

		UserSystemConnection connection = new UserSystemConnection(context);
		// The account string is the enum name followed directly by the id, so a type named X with
		// id 123 gives X123; the Login request below builds it the same way.
		String url = "http://accounts.example/JsonApi/Reg.aspx?FT_USER_FRID=APP_ID_PLACEHOLDER&FT_USER_ACCOUNT="
				+ thirdPartyType.name()
				+ accountId
				+ "&FT_USER_PASS=DEFAULT_PASSWORD_PLACEHOLDER&FT_USER_MD5=" + pw;
		InputStream in = connection.doPost(url);

		long len = connection.getContentLen();
		String ress = GoPhotoUtil.parseJSON(context, in, len);
		Log.d("Test", "getInfo >>>>>>>>>>>> + " + ress + ";name ="
				+ accountId);

		if (ress == null || ress.equals("")) {
			return "0:"
					+ context.getString(R.string.uable_to_connect);
		}

		// 帐号已注册过，改为登录
		if (ress.contains("405")) {
			// ress is replaced by the Login reply, so the 100 check below tests that reply rather
			// than the Reg one.
			UserSystemConnection orthersConnection = new UserSystemConnection(
					context);
			String loginUrl = "http://accounts.example/JsonApi/Login.aspx?FT_USER_TYPE=3&FT_USER_NUM="
					+ thirdPartyType.name()
					+ accountId
					+ "&FT_USER_PASS=DEFAULT_PASSWORD_PLACEHOLDER";
			in = orthersConnection.doPost(loginUrl);
			len = orthersConnection.getContentLen();
			ress = GoPhotoUtil.parseJSON(context, in, len);
			if (ress == null || ress.equals("")) {
				return "0:" + context.getString(R.string.uable_to_connect);
			}
		}

		// A Reg reply already containing 100 skips Login; a reply without 100, from either step,
		// ends with the loginfailed message.
		if (ress.contains("100")) {
			SharedPreferences preferences = context.getSharedPreferences(
					"com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
			params.put("ggid", preferences.getString("ggid", ""));
			String result = null;
			InputStream stream = requestStream();
			try {
				if (stream != null) {
					DataInputStream dataInputStream = new DataInputStream(
							stream);
					// -3 and -2 share one message, and any other value, including an unlisted
					// negative, falls to default and is parsed as a full reply.
					int resultcode = dataInputStream.readInt();

					switch (resultcode) {
					case -7:
						result = "0:"
								+ context
										.getString(R.string.regist_failed);
						break;
					case -5:
						result = "0:"
								+ context.getString(R.string.network_error);
						break;
					case -4:
						result = "0:" + context.getString(R.string.connection_timeout);
						break;
					case -3:
					case -2:
						result = "0:"
								+ context.getString(R.string.failed_to_respond);
						break;
					case -1:
						result = "0:"
								+ context
										.getString(R.string.uable_to_connect);
						break;
					default:
						// The header is read in fixed order: server ip, which overwrites the
						// shared GoPhotoUtil.ip, then content length, command, response code kept
						// in respCode, and repCode; reading out of order misaligns every later
						// field.
						String ipString = dataInputStream.readUTF();
						GoPhotoUtil.ip = ipString;
						int contentLen = dataInputStream.readInt();
						int command = dataInputStream.readInt();
						int resCode = dataInputStream.readInt();
						respCode = resCode;
						int repCode = dataInputStream.readInt();

						if (repCode == 0) {
							result = "0:"
									+ context
											.getString(R.string.no_data);
						} else {
							byte pwState = dataInputStream.readByte();
							String sessionID = null;
							// pwState 0 yields 0: followed by the session id, and 1 yields 1: with
							// the success message after two more strings are read; any other state
							// leaves result null.
							switch (pwState) {
							case 0:
								sessionID = dataInputStream.readUTF();
								result = (int) (pwState) + ":" + sessionID;
								break;
							case 1:
								String question = dataInputStream.readUTF();
								String anwser = dataInputStream.readUTF();
								result = question + " : " + anwser;
								result = (int) (pwState) + ":"
										+ context.getString(R.string.regist_success);
								break;
							default:
								break;
							}
						}

					}
				} else {
					result = "0:" + context.getString(R.string.no_data);
				}
			} catch (Exception e) {
				result = "0:" + context.getString(R.string.network_error);
				e.printStackTrace();
			} finally {
				try {
					if (stream != null) {
						stream.close();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return result;
		} else {
			return "0:" + context.getString(R.string.loginfailed);
		}

	}

}
