/*
 * Sends one picture request and decodes its binary reply. The first constructor uploads a new
 * image with its description, position and the filter and pack names held in static fields. The
 * second shares an existing image by uid to third-party ids. getImgUrl posts the request; on
 * success it clears the static names and, for a new upload, bumps the stored image count, after
 * which getImguid reports the uid now known.
 */
package com.go.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.go.GOPhoto.R;

/**
 * 
 *上传照片
 */
public class UploadPicture extends HttpPostBase {

	private String imageUid;
	/**
	 * 上传成功后是否更新本地保存的图片数量
	 */
	private boolean updateImgCount = false;
	/**
	 * These names and the upload pair below are static, so every instance shares them and any
	 * successful upload clears them for all.
	 */
	public static String filterName = "";
	public static String mergeName = "";

	public UploadPicture(Context context, String des, File img,
			double latitude, double longitude, String position,
			String imgUid)

	{
		funId = 3;
		this.context = context;
		updateImgCount = true;

		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", String.valueOf(1));
		params.put("des", des);
		params.put("imgdata", GoPhotoUtil.filetoString(img));
		params.put("position", position);
		this.imageUid = imgUid;
		params.put("imguid", imgUid);
		params.put("type", "0");
		// The upload names are read here at construction, so they must be set before this
		// constructor runs.
		params.put("imgfilterty", uploadfilterName);
		params.put("imgpackty", uploadmergeName);
	}

	/***
	 * 分享已有图片到第三方平台，上传标识 type 为 1。
	 * 
	 * imguid 
	 * 图片返回的imguid 
	 */
	public UploadPicture(Context context, String imguid, String sinaid,
			String fid, String twid, String flickrid, String tumid,
			String tumname, String qqid) {
		funId = 3;
		this.context = context;
		updateImgCount = false;

		params.put("sid", GoPhotoUtil.getSessionID(context));
		this.imageUid = imguid;
		params.put("imguid", imguid);
		params.put("type", "1");
		params.put("sinaid", sinaid);
		params.put("twid", twid);
		params.put("fbid", fid);
		params.put("fkid", flickrid);
		params.put("tumid", tumid);
		params.put("tumname", tumname);
		params.put("qqid", qqid);
	}

	/*
	 * 成功时返回图片id或状态，失败时返回以 fail: 开头的错误信息，无数据时返回 null
	 */
	public String getImgUrl() {
		String result = null;
		InputStream stream = requestStream();

		if (stream != null) {
			try {
				DataInputStream dataInputStream = new DataInputStream(stream);

				// Here -3 maps to no_data; any value not listed is treated as a full reply whose
				// header is read in a fixed order.
				int resultcode = dataInputStream.readInt();

				switch (resultcode) {
				case -5:
					result = "fail:"
							+ context.getString(R.string.network_error);
					break;
				case -4:
					result = "fail:"
							+ context.getString(R.string.connection_timeout);
					break;
				case -3:
					result = "fail:" + context.getString(R.string.no_data);
					break;
				case -2:
					result = "fail:"
							+ context.getString(R.string.failed_to_respond);
					break;
				case -1:
					result = "fail:"
							+ context
									.getString(R.string.uable_to_connect);
					break;
				default:
					String ipString = dataInputStream.readUTF();
					GoPhotoUtil.ip = ipString;
					int contentLen = dataInputStream.readInt();
					int command = dataInputStream.readInt();
					int resCode = dataInputStream.readInt();
					respCode = resCode;
					int repCode = dataInputStream.readInt();
					// result stays null when repCode is 0, picstatus is not 1, the stream is
					// missing or a read throws.
					if (repCode != 0) {
						byte picstatus = dataInputStream.readByte();
						if (picstatus == 1) {
							
							//上传图片时，更新本地保存的图片数量
							if(updateImgCount){
							SharedPreferences preferences = context
									.getSharedPreferences(
											"com.go.photo.gophoto_preferences",
											Context.MODE_PRIVATE);
							int img_num = preferences.getInt("img_num", 0);
							
							// Only the upload constructor sets updateImgCount; img_num defaults to
							// 0, so a first upload stores 1, and commit writes the flag and count
							// synchronously.
							SharedPreferences.Editor editor =  preferences.edit();
							editor.putBoolean("account_need_update", true);
							editor.putInt("img_num", img_num + 1);
							editor.commit();
							}
							filterName = "";
							mergeName = "";
 
							uploadfilterName = "";
							uploadmergeName = "";
							// With no known uid the reply carries the image id and a numeric uid,
							// which becomes imageUid for getImguid; with a known uid the result is
							// the status itself, so "1".
							if (imageUid == null) {
								String imgid = dataInputStream.readUTF();
								int imgUid = dataInputStream.readInt();

								result = imgid;
								imageUid = String.valueOf(imgUid);
							} else {
								result = String.valueOf(picstatus);
							}
						}
					}
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public String getImguid() {
		return imageUid;
	}
	public static String uploadfilterName = "";
	public static String uploadmergeName = "";
}
