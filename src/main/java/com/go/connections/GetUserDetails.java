/*
 * Requests function 26 with the session id and num=1, and decodes the reply into a single
 * UserDetails.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.UserDetails;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetUserDetails extends HttpPostBase {

	public GetUserDetails(Context context) {
		this.funId = 26;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", String.valueOf(1));
	}

	public UserDetails getInfo1() {
		UserDetails userdetail = null;
		InputStream is = requestStream();
		if (is != null) {
			DataInputStream dis = new DataInputStream(is);
			try {
				// getPublicReposer consumes the shared reply header and its result becomes
				// respCode; the profile fields follow in a fixed order that the reads below must
				// match.
				respCode = ClientToUpload.getPublicReposer(dis);
				int infoSize = dis.readInt();
				// An infoSize of 0 returns null, and so does any exception, even after some fields
				// were read.
				if (infoSize != 0) {
					userdetail = new UserDetails();
					userdetail.setUserID(dis.readInt());
					userdetail.setIconID(dis.readUTF());
					userdetail.setNickname(dis.readUTF());
					userdetail.setEmail(dis.readUTF());
					userdetail.setFamilyname(dis.readUTF());
					userdetail.setFirstname(dis.readUTF());
					userdetail.setBirthday(dis.readUTF());
					userdetail.setSex(dis.readUTF());
					userdetail.setPhone(dis.readUTF());
					userdetail.setIntroduction(dis.readUTF());
					userdetail.setHomepage(dis.readUTF());
				}
			} catch (Exception e) {
				e.printStackTrace();
				userdetail = null;
			} finally {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return userdetail;
	}
}
