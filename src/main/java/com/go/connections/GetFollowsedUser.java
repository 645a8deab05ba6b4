/*
 * Builds the request parameters (session id, page size, page number, user id) in the constructor,
 * then getUserlist sends the request through HttpPostBase and parses the binary reply. The reply
 * starts with a status int: the negative codes become localized error messages, and any other
 * value is followed by a header and a list of user records. The result is a String, a Userlist or
 * null, so callers must check its type. respCode and totalPage are filled on this instance as a
 * side effect of parsing.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.UserInfo;
import com.go.connections.bin.Userlist;
import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Request 5 (users following uid) and the user-list reading shared by the other user-list requests.
 */
public class GetFollowsedUser extends HttpPostBase {
	/**
	 * When true, the reply holds one extra byte, stored in isImgExist, before the page fields;
	 * this flag must match the server's reply layout or every later read is shifted.
	 */
	private boolean getPraise = false;
	private int isImgExist = 0;

	public GetFollowsedUser() {
	}

	public GetFollowsedUser(Context context, int nUserID, int nPageSize, int nCurrentPage) {
		funId = 5;
		this.context = context;
		// Replies to request 5 carry no praise byte.
		setGetPraise(false);
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", String.valueOf(nPageSize));
		params.put("pn", String.valueOf(nCurrentPage));//当前页

		params.put("uid", String.valueOf(nUserID));
	}

	public void setGetPraise(boolean getPraise) {
		this.getPraise = getPraise;
	}

	/*
	 * 返回错误信息字符串，或用户列表；读取出错时返回 null
	 */
	public Object getUserlist() {
		Object result = null;
		// A null stream means nothing was read, so null is returned.
		InputStream in = requestStream();

		if (in != null) {
			DataInputStream dins = new DataInputStream(in);
			try {
				// -7 is returned as the literal string "-7" rather than a message, so callers can
				// tell it apart from the other errors.
				switch (dins.readInt()) {
				case -5:
					result = context.getString(R.string.network_error);
					break;
				case -4:
					result = context.getString(R.string.connection_timeout);
					break;
				case -3:
					result = context.getString(R.string.no_data);
					break;
				case -2:
					result = context.getString(R.string.failed_to_respond);
					break;
				case -1:
					result = context.getString(R.string.uable_to_connect);
					break;
				case -7:
					result = "-7";
					break;
				default:
					Userlist userlist = new Userlist();
					result = userlist;
					// The header order is fixed: server address, an unused int, the response code,
					// another unused int, then a flag. Each unused int must still be read to keep
					// the stream aligned.
					GoPhotoUtil.ip = dins.readUTF();
					dins.readInt();
					respCode = dins.readInt();
					dins.readInt();
					// A zero flag gives an empty Userlist whose user list is never set.
					if (dins.readInt() != 0) {
						if (getPraise) {
							isImgExist = dins.readByte();
						}
						dins.readInt();
						totalPage = dins.readInt();
						dins.readInt();
						int count = dins.readInt();
						List<UserInfo> userInfos = new ArrayList<UserInfo>();
						// Each record ends with a shared-image count followed by that many tuples
						// of one int and three strings; for example, a count of 2 reads 2 ints and
						// 6 strings.
						for (int i = 0; i < count; i++) {
							UserInfo userInfo = new UserInfo();
							userInfo.setUserID(dins.readInt());
							userInfo.setIconID(dins.readUTF());
							userInfo.setNickname(dins.readUTF());
							userInfo.setNum_to_share(dins.readInt());
							userInfo.setNum_follower(dins.readInt());
							userInfo.setNum_following(dins.readInt());
							userInfo.setStatus(dins.readByte());
							userInfo.setIntroduction(dins.readUTF());
							userInfo.setHomepage(dins.readUTF());

							int userToShareNum = dins.readInt();
							ArrayList imgUids = new ArrayList();
							ArrayList simgids = new ArrayList();
							ArrayList mimgids = new ArrayList();
							ArrayList bimgids = new ArrayList();
							for (int j = 0; j < userToShareNum; j++) {
								imgUids.add(dins.readInt());
								simgids.add(dins.readUTF());
								mimgids.add(dins.readUTF());
								bimgids.add(dins.readUTF());
							}
							userInfo.setUser_to_share(userToShareNum);
							userInfo.setImgUids(imgUids);
							userInfo.setSimgids(simgids);
							userInfo.setMimgids(mimgids);
							userInfo.setBimgids(bimgids);
							userInfos.add(userInfo);
						}
						userlist.setUserInfos(userInfos);
					}
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			} finally {
				try {
					// Closing the DataInputStream also closes the stream returned by
					// requestStream.
					dins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public int getIsimgexist() {
		return isImgExist;
	}
}
