/*
 * Fetches a page of the user's messages with funId 14 and decodes the binary reply. getInfo builds
 * a SelfMessageBin for each message, while getmsgidList walks the same layout but keeps only each
 * message id. Both map negative codes to localized text and set the inherited totalPage. Both must
 * also read every field, used or not, so the stream stays aligned with the next record.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.SelfMessageBin;
import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelfMessageList extends HttpPostBase {

	/**
	 * version is sent under the imgnum key.
	 */
	public SelfMessageList(Context context, int total, int pageNumber,
			int version, int messageType) {
		funId = 14;
		this.context = context;

		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("type", messageType + "");
		params.put("num", total + "");
		params.put("pn", pageNumber + "");
		params.put("imgnum", version + "");
	}

	/**
	 * Returns a List of SelfMessageBin on a normal reply, a localized String for codes -1 to -6,
	 * and null on a read error or when no stream came back.
	 */
	public Object getInfo() {
		InputStream in = requestStream();
		Object temp = null;
		try {
			if (in != null) {
				DataInputStream dis = new DataInputStream(in);
				int code = dis.readInt();

				switch (code) {
				case -1:
					temp = context.getString(R.string.network_exception);
					break;
				case -2:
					temp = context.getString(R.string.error_password);
					break;
				case -3:
					temp = context.getString(R.string.param);
					break;
				case -4:
					temp = context.getString(R.string.account_not_available);
					break;
				case -5:
					temp = context.getString(R.string.server_return_abnormal);
					break;
				case -6:
					temp = context.getString(R.string.latest_version_hint);

					break;
				default:
					// The list is assigned before parsing, so an empty body yields an empty list
					// rather than null.
					List<SelfMessageBin> list = new ArrayList<SelfMessageBin>();
					temp = list;
					GoPhotoUtil.ip = dis.readUTF();
					@SuppressWarnings("unused")
					int version = dis.readInt();
					respCode = dis.readInt();
					dis.readInt();
					int msgLen = dis.readInt();

					// The body starts with an image version, the total page count, a user version
					// and the record count, and only the page count is kept.
					if (msgLen != 0) {
						// 先是图片版本
						@SuppressWarnings("unused")
						int imgVersion = dis.readInt();

						totalPage = dis.readInt();
						@SuppressWarnings("unused")
						int userVersion = dis.readInt();


						int size = dis.readInt();
						for (int i = 0; i < size; i++) {
							// Each record holds a user id, nickname, icon id, message id, user
							// ids, user names, text and time, then an image count.
							SelfMessageBin message = new SelfMessageBin();
							message.setUserID(dis.readInt());
							message.setNickname(dis.readUTF());
							message.setIconID(dis.readUTF());

							message.setMsgid(dis.readInt());
							String userids = dis.readUTF();
							if (userids == null)
								userids = "";
							message.setUserids(userids);
							String usernames = dis.readUTF();
							if (usernames == null)
								usernames = "";
							message.setUsernames(usernames);

							message.setMsg(dis.readUTF());
							message.setMsgtime(dis.readUTF());

							int imgSize = dis.readInt();
								message.setImgsize(imgSize);

								// A nonzero image count is followed by one image block: an int
								// uid, a small image id, seven strings, a byte and seven more
								// strings; only the first two are kept.
								if (imgSize !=0){
									//处理图片信息
									message.setImgUid(dis.readInt());
									message.setsImgid(dis.readUTF());
									dis.readUTF();
									dis.readUTF();
									dis.readUTF();
									dis.readUTF();
									dis.readUTF();

									dis.readUTF();
									dis.readUTF();
									dis.readByte();
									dis.readUTF();
									dis.readUTF();
									dis.readUTF();
									dis.readUTF();
									dis.readUTF();
									dis.readUTF();
									dis.readUTF();

								}
							list.add(message);
						}

					}
					break;
				}
			}

		} catch (IOException e) {
			// A read error discards any partial list and returns null.
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}


	/**
	 * Sends the same request and reads the same reply as getInfo, but returns a List of Integer
	 * message ids; the other results match getInfo.
	 */
	public Object getmsgidList() {
		InputStream in = requestStream();
		Object temp = null;
		try {
			if (in != null) {
				DataInputStream dis = new DataInputStream(in);
				int code = dis.readInt();

				switch (code) {
				case -1:
					temp = context.getString(R.string.network_exception);
					break;
				case -2:
					temp = context.getString(R.string.error_password);
					break;
				case -3:
					temp = context.getString(R.string.param);
					break;
				case -4:
					temp = context.getString(R.string.account_not_available);
					break;
				case -5:
					temp = context.getString(R.string.server_return_abnormal);
					break;
				case -6:
					temp = context.getString(R.string.latest_version_hint);

					break;
				default:
					List<Integer> list = new ArrayList<Integer>();
					temp = list;
					GoPhotoUtil.ip = dis.readUTF();
					@SuppressWarnings("unused")
					int version = dis.readInt();
					respCode = dis.readInt();
					dis.readInt();
					int msgLen = dis.readInt();

					if (msgLen != 0) {
						// 先是图片版本
						@SuppressWarnings("unused")
						int imgVersion = dis.readInt();

						totalPage = dis.readInt();
						@SuppressWarnings("unused")
						int userVersion = dis.readInt();


						int size = dis.readInt();
						for (int i = 0; i < size; i++) {
							// The user id, nickname and icon id are read and dropped to reach the
							// message id.
							dis.readInt();
							dis.readUTF();
							dis.readUTF();
							int msgid = dis.readInt();
							list.add(msgid);

							String userids = dis.readUTF();
							if (userids == null)
								userids = "";

							String usernames = dis.readUTF();
							if (usernames == null)
								usernames = "";
							// Message text and time are skipped.
							dis.readUTF();
							dis.readUTF();
							int imgSize = dis.readInt();


							// The image block must be skipped field by field exactly as in
							// getInfo, or the next record is read from the wrong offset.
							if (imgSize !=0){
								//处理图片信息
								dis.readInt();//imguid
								dis.readUTF();//simgid
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readByte();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
								dis.readUTF();
							}
						}

					}
					break;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}
}
