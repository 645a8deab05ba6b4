/*
 * Asks the server to send a password reset for the given email with funId 28, and returns a
 * localized outcome message.
 */
package com.go.connections;

import android.content.Context;

import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RetrievePassword extends HttpPostBase {

	public RetrievePassword(Context context, String account) {
		funId = 28;
		this.context = context;
		params.put("email", account);
	}

	public String getStatus() {
		InputStream in = requestStream();
		// The failure text is the default, and it is kept when the stream is null, a read fails or
		// the body is empty.
		String status = context.getString(R.string.settings_retrieved_password_fail);
		if (in != null) {
			try {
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
				// There is no -7 case here, so any value other than -1 to -5 is read as a normal
				// reply header.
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
						// Flag 0 gives the connection-failed text, 1 gives the success text, and
						// any other value gives the fail_wrong_hint text.
						status = flag == 0 ? context
								.getString(R.string.connection_failed)
								: flag == 1 ? context
										.getString(R.string.settings_retrieved_password_success)
										: context
												.getString(R.string.settings_retrieved_password_fail_wrong_hint);
					}

					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return status;
	}
}
