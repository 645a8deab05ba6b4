/*
 * Requests the latest version record and flattens it into versionCode|||versionName|||url, for
 * example 12|||1.2||| followed by the link. It returns an empty string when there is no stream,
 * the first int is not positive, the item count is 0 or a read fails.
 */
package com.go.connections;

import android.content.Context;

import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class VersionVerification extends HttpPostBase {


	public VersionVerification(Context context) {
		funId = 19;
		this.context = context;
	}

	public String getInfo() {
		InputStream stream=requestStream();

		StringBuffer versionInfo=new StringBuffer();
		if(stream!=null){
			DataInputStream dataInputStream=new DataInputStream(stream);
			try {
			
				// Only a positive leading int is parsed, so zero counts as failure here, and the
				// three fields are appended only after all are read.
				if (dataInputStream.readInt() >0) {
					String ip=dataInputStream.readUTF();
					GoPhotoUtil.ip=ip;
					int replylen=dataInputStream.readInt();
					int functionId=dataInputStream.readInt();
					int resultAct=dataInputStream.readInt();
					int itemNums=dataInputStream.readInt();
					if (itemNums!=0) {
						int versionCode=dataInputStream.readInt();
						String versionName=dataInputStream.readUTF();
						String url=dataInputStream.readUTF();
						
						versionInfo.append(versionCode).append("|||").append(versionName).append("|||").append(url);
				
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					dataInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return versionInfo.toString();
	}

}
