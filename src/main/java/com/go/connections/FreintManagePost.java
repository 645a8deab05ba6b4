/*
 * Sends a function-4 request with an action code and a user id and returns a String outcome:
 * "fail" plus an error text for status codes -1 to -5, a UTF string from the reply when the flag
 * byte is 0, or "success" when the flag is 1. On success it also sets account_need_update and
 * adjusts the stored following_num by the action, where 1 adds one and 2 subtracts one.
 */
package com.go.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.go.GOPhoto.R;

public class FreintManagePost extends HttpPostBase {

	/**
	 * Kept so that the follow count change after a success can depend on the request's action.
	 */
	private int action;
	
	
	public FreintManagePost(Context context, int action, String uid){
		funId = 4;
		this.context = context;
		this.action = action;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("action", String.valueOf(action));
			params.put("uid", uid);
	}
	
	public String getInfo(){
		InputStream inputStream = requestStream();
		// Error texts are appended to "fail", so -4 gives "fail" followed by the timeout text. The
		// result stays plain "fail" when there is no stream, the body flag is zero, or the flag is
		// neither 0 nor 1.
		String result = "fail";
		
		try{
		if (inputStream != null) {
			DataInputStream dis = new DataInputStream(inputStream);

                switch (dis.readInt()) {
                case -1:
                        result += context.getString(R.string.uable_to_connect);
                        break;
                case -2:
                        result += context.getString(R.string.failed_to_respond);
                        break;
                case -3:
                        result += context.getString(R.string.no_data);
                        break;
                case -4:
                        result += context.getString(R.string.connection_timeout);
                        break;
                case -5:
                        result += context.getString(R.string.network_error);
                        break;
                default:// 处理成功
                	
                		GoPhotoUtil.ip = dis.readUTF();
                		dis.readInt();
                		
                		respCode = dis.readInt();
                		dis.readInt();
                		if(dis.readInt() != 0){
                			byte flag = dis.readByte();
                			if(flag == 0)
                				result = dis.readUTF();
                			else if(flag == 1){
                				SharedPreferences prefs = context.getSharedPreferences("com.go.photo.gophoto_preferences", android.content.Context.MODE_PRIVATE);
            					SharedPreferences.Editor editor = prefs.edit();
            					editor.putBoolean("account_need_update", true);
            					// following_num defaults to 0, so a first action 1 stores 1 and an
            					// action 2 with nothing stored gives -1; any other action leaves
            					// the count unchanged.
            					int followStatus = prefs.getInt("following_num", 0);
            					if(action == 1)
            						followStatus++;
            					else if(action == 2)
            						followStatus--;
            					editor.putInt("following_num", followStatus);
            					editor.commit();
                				result = "success";
                			}
                        } 
                }
                dis.close();
                inputStream.close();
            }
        	
		} catch (IOException e) {
				e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
}
