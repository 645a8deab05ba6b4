/*
 * Deletes one picture off the UI thread and reports the outcome. It asks the server through
 * DeletePicture. If the session had expired, it logs in again with the saved credentials and
 * retries once. On success it removes the row through the adapter's update listener. It shows a
 * toast for every result and then sends message 4 to the adapter's handler. The listener supplies
 * the image key and row position, and it shares the adapter whose deletePicture field is
 * overwritten here.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.go.connections.DeletePicture;
import com.go.connections.LoginPost;
import com.go.util.GoPhotoUtil;
import com.go.util.StringUtil;

class DeletePictureThread extends Thread {

	final ShowProgressClickListener listener;
	
	DeletePictureThread(ShowProgressClickListener l){
		this.listener = l;
	}
	
	public void run(){
		// A Looper is prepared for this worker thread before the Android calls below.
		Looper.prepare();
		this.listener.adapter.deletePicture = new DeletePicture(this.listener.adapter.activity, this.listener.imageKey);
		Object result = this.listener.adapter.deletePicture.getStatus();
		// the login ticket was rejected: log in again and retry once
		if(this.listener.adapter.deletePicture.respCode == GoPhotoUtil.SESSION_EXPIRED){							
			// The credentials come from the private preferences file: the user name, the decrypted
			// password, the account type (default GOP) and the account id.
			SharedPreferences settings = this.listener.adapter.getContext().getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
			new LoginPost(this.listener.adapter.getContext(), 
							settings.getString("name", ""), 
							StringUtil.decrypt(settings.getString("psw", "")), 
							GoPhotoUtil.ThirdPartyType.valueOf(settings.getString("acty", GoPhotoUtil.ThirdPartyType.GOP.name())), 
							settings.getString("acid", "")
							).getInfo(false);
			this.listener.adapter.deletePicture = new DeletePicture(this.listener.adapter.activity, this.listener.imageKey);
			result = this.listener.adapter.deletePicture.getStatus();
		}
		// A Byte result of 1 means success, and any other byte gives the failure text. A non-Byte
		// result is taken as a message string, and "-7" is replaced by the failure text.
		if(result instanceof Byte){	
			if (((Byte) result).byteValue() == 1){
				this.listener.adapter.updateListener.removeOneItem(this.listener.position);			
				this.listener.adapter.toast.setText(R.string.send_success);
				this.listener.adapter.toast.show();
			}
			else{
				this.listener.adapter.toast.setText(R.string.send_fail);
				this.listener.adapter.toast.show();
			}					
		}
		else{
			String temp = (String)result;
			if("-7".equals(temp)){
				temp = this.listener.adapter.activity.getString(R.string.send_fail);
			}
			this.listener.adapter.toast.setText(temp);
			this.listener.adapter.toast.show();	
		}
		// This message is sent after the toast on every path that reaches this line.
		this.listener.adapter.handler.sendEmptyMessageAtTime(4, 0);
	}
}
