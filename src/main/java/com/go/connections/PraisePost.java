/*
 * Sends a praise or unpraise for one image and reduces the reply to a flag. getStatus maps
 * negative codes to localized text, then reads the shared reply header and one flag byte;
 * subclasses reuse it by setting whichClass.
 */
package com.go.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PraisePost extends HttpPostBase {

	/**
	 * When null, getStatus returns a Boolean; when set, it returns the raw flag byte.
	 */
	private String whichClass = null;

	public PraisePost() {

	}

	public PraisePost(Context context, String imgUid, boolean praise) {
		funId = 12;
		this.context = context;
		setWhichClass("PraisePost");
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", 1 + "");
		params.put("imguid", imgUid);
		// type 1 praises and type 2 removes the praise; num is always 1.
		String type = "1";
		if (praise) {
			type = "1";
		} else {
			type = "2";
		}
		params.put("type", type);
	}

	public Object getStatus() {
		InputStream in = requestStream();
		Object status = null;
		try {
			if (in != null) {
				DataInputStream dis = new DataInputStream(in);
				int code = dis.readInt();

				switch (code) {
				case -1:
					status = context.getString(R.string.network_exception);
					break;
				case -2:
					status = context.getString(R.string.error_password);
					break;
				case -3:
					status = context.getString(R.string.param);
					break;
				case -4:
					status = context
							.getString(R.string.account_not_available);
					break;
				case -5:
					status = context
							.getString(R.string.server_return_abnormal);
					break;
				case -7:
					// -7 comes back as the literal string "-7", not as localized text.
					status = "-7";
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
						byte flag = dis.readByte();
						if (whichClass != null) {
							// For DeletePicture, a flag of 1 marks the account for refresh and
							// lowers the stored img_num by one, e.g. 12 becomes 11; a missing
							// count starts from 0 and becomes -1.
							if (whichClass.equals("DeletePicture")) {
								if (flag == 1) {// 是否删除成功
									SharedPreferences sp = context
											.getSharedPreferences(
													"com.go.photo.gophoto_preferences",
													Context.MODE_PRIVATE);
									int img_num = sp.getInt("img_num", 0);
									SharedPreferences.Editor editor = sp.edit();
									editor.putBoolean(
											"account_need_update", true);
									editor.putInt("img_num",
											img_num - 1);
									editor.commit();
								}
							}
							status = flag;
						} else {
							status = flag == 1 ? true : false;
						}
					} else {

						// An empty body counts as failure.
						status = false;
					}
					break;
				}
				dis.close();
				in.close();
			}
		} catch (IOException e) {
			// A failed read returns null, since status is assigned only after the reads it depends
			// on.
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return status;
	}

	public void setWhichClass(String className) {
		this.whichClass = className;
	}
}
