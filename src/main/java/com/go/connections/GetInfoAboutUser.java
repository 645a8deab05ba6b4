/*
 * Fetches the profile summary of a user and parses it into an InfoAboutUser. The constructor
 * stores the session id and the user id in the inherited params. getUserInfo makes one request,
 * reads the same reply header as GetImgComment, and then reads the profile fields in wire order.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.InfoAboutUser;
import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetInfoAboutUser extends HttpPostBase {

	/**
	 * 个人主页信息
	 * @param MyContext
	 * @param userid 用户id
	 */
	
	public GetInfoAboutUser(Context MyContext, String userid) {
		super();
		
		this.funId = 33;
		this.context = MyContext;
		
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("uid", userid);

	}
	/**
	 * Returns the socket error String when no stream comes back, another localized String for lead
	 * codes -1 to -5, an InfoAboutUser on success, or null when the data flag is zero or a read
	 * fails.
	 */
	public Object getUserInfo() {
		InputStream in = requestStream();
		DataInputStream dins;
		InfoAboutUser infoaboutuser = null;
		Object result = null;
		if (in == null) {
			return context.getString(R.string.error_socket);

		} else {
			dins = new DataInputStream(in);

			try {
				switch (dins.readInt()) {
				case -1:
					//业务错误
					result = context.getString(R.string.error_data);
					break;
				case -2:
					//http错误
					result = context.getString(R.string.error_http);
					break;
				case -3:
					//socket错误
					result = context.getString(R.string.error_socket);
					break;
				case -4:
					//服务器错误
					result = context.getString(R.string.error_server);
					break;
				case -5:
					//网络错误
					result = context.getString(R.string.error_reC);
					break;
				default:
					GoPhotoUtil.ip = dins.readUTF();
					dins.readInt();
					respCode = dins.readInt();
					
					dins.readInt();
					boolean userinfornull = dins.readInt() != 0;
					if (userinfornull) {
						infoaboutuser = new InfoAboutUser();
						infoaboutuser.setUserID(dins.readInt());
						infoaboutuser.setIconID(dins.readUTF());
						infoaboutuser.setNickname(dins.readUTF());
						infoaboutuser.setNum_to_share(dins.readInt());
						infoaboutuser.setNum_follower(dins.readInt());
						infoaboutuser.setNum_following(dins.readInt());
						// The relation byte must be consumed to reach the introduction, but it is
						// not stored on the result.
						byte relation = dins.readByte();
						infoaboutuser.setIntroduction(dins.readUTF());

					} else {
						infoaboutuser = null;
					}
					result = infoaboutuser;
				}
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			}

		}
		// in is never null here, because that case returned early above.
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
