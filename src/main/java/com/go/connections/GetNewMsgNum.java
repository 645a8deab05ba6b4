/*
 * Fetches a count for a user and a type value and returns it. The constructor puts the session id,
 * flag as type, and uid into the inherited params. getStatus makes one request and reads the same
 * reply header as GetImgComment before the count.
 */
package com.go.connections;

import android.content.Context;

import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetNewMsgNum extends HttpPostBase {

	/**
	 * 获得未提醒新消息、新赞、新粉丝个数
	 * @param MyContext
	 * @param userid 用户id
	 */
	public GetNewMsgNum(Context MyContext,int flag,int userid) {
		super();
		this.funId=32;
		this.context=MyContext;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("type", String.valueOf(flag));
		params.put("uid", String.valueOf(userid));
	
	
	}
	/**
	 * Returns null when no stream comes back, a localized error String for lead codes -1 to -5,
	 * and the Integer count when the data flag is nonzero and the next byte is 1. Otherwise it
	 * returns the Integer -1. A failed read leaves null.
	 */
	public Object getStatus() {
		InputStream in = requestStream();

		DataInputStream dins;
		Object result=null;
		if (in == null) {
			result= null;
		
		} else {
			 dins = new DataInputStream(in);
			 try {
				switch(dins.readInt()){
				
				case -1:
					//业务错误
					result=context.getString(R.string.error_data);
					break;
				case -2:
					//http错误
					result=context.getString(R.string.error_http);
					break;
				case -3:
					//socket错误
					result=context.getString(R.string.error_socket);
					break;
				case -4:
					//服务器错误
					result=context.getString(R.string.error_server);
					break;
				case -5:
					//网络错误
					result=context.getString(R.string.error_reC);
					break;
				default:
					GoPhotoUtil.ip=dins.readUTF();
					dins.readInt();
					respCode=dins.readInt();
					dins.readInt();
					boolean datahasininfo=dins.readInt()!=0;
					if(datahasininfo)
					{
					    // Only a byte of exactly 1 leads to the count; 0 or any other value gives
					    // -1 without reading further.
					    boolean isisuidnull=dins.readByte()==1;
					   
					    if(isisuidnull)
					    {
							int newcommentnum= dins.readInt();
							result=newcommentnum;
							}
					    else{
							result=-1;
						}
					   
					}
					else{
						result=-1;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					dins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		 }
	
		return result;
	}
}
