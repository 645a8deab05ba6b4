/*
 * Service that, each time it is started, loads the app preferences and starts a
 * NotifyServiceThread; it can also post a notification about new messages. getUnreadCount asks
 * GetNewMsgNum how many messages are newer than the stored lastMsgid, and showNotification turns a
 * positive count into a notification that opens MainActivity. preferences is set only in
 * onStartCommand, so both methods need it to have run first.
 */
package com.go.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.go.GOPhoto.MainActivity;
import com.go.connections.GetNewMsgNum;
import com.go.GOPhoto.R;

public class NotifyService extends Service {

	private SharedPreferences preferences;
	private final int msgType = 2;

	private int getUnreadCount(){
		// Without a stored lastMsgid (read as -1) no request is made and the count is 0; a
		// non-Integer or -1 status also gives 0.
		int lastMsgId = preferences.getInt("lastMsgid", -1);
		int sumNew = 0;
		if(lastMsgId != -1){
		GetNewMsgNum myGetNewMsgNum = new GetNewMsgNum(
				getApplicationContext(), msgType, lastMsgId);
		Object sumNewObj = myGetNewMsgNum.getStatus();
		if(sumNewObj instanceof Integer){
			if (sumNewObj instanceof Integer
					&& (Integer) sumNewObj != -1 ) {
				sumNew = (Integer) sumNewObj;
			}
		}
		}
		return sumNew;
	}
	
	private PendingIntent buildPendingIntent(Context context){
		Intent myIntent = new Intent(context,MainActivity.class);
		Bundle mBundle = new Bundle();
		// MainActivity receives KEY set to messageUpgread; NEW_TASK is needed to start an activity
		// from a service context.
		mBundle.putString("KEY", "messageUpgread");
		myIntent.putExtras(mBundle);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(context, 0,
				myIntent, 0);
	}
	
	@SuppressWarnings("deprecation")
	final void showNotification() {
		int sumNew = getUnreadCount();
		if(sumNew > 0){
			boolean activityAlive = preferences.getBoolean(
					"isActivityRunning", true);
			Context context = getApplicationContext();
			String mNotificationServices = Context.NOTIFICATION_SERVICE;
			boolean alive = false;
			if(context
					.getSystemService(mNotificationServices) != null){
				alive = true;
			}
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(mNotificationServices);
			int icon = R.drawable.icon_notification;
			// With 3 unread, the ticker reads the have string, then 3, then the
			// notification_instru string, separated by spaces.
			CharSequence tickerText = context.getString(R.string.have)+" "+sumNew+" "+
			context.getString(R.string.notification_instru);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(
					icon, tickerText, when);
			CharSequence contentTitle = "GOPhoto";
			CharSequence contentText = context.getString(R.string.have)+" "+sumNew+" "+
			context.getString(R.string.notification_instru)+context
			.getString(R.string.notification_content);
			notification.setLatestEventInfo(context, contentTitle, contentText,
					buildPendingIntent(context));
			if((activityAlive == true)&&(alive == false)){
				notification.defaults = Notification.DEFAULT_SOUND;
			}
			// 点击通知后自动清除
			notification.flags = Notification.FLAG_AUTO_CANCEL; 
			// The fixed id 1 makes each new notification replace the previous one.
			notificationManager.notify(1, notification);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {// 这个方法是必须要实现的Service的方法
		return null;
	}

	@Override
	public void onCreate() {// 第一次创建时执行的方法
		super.onCreate();
	}

	@Override
	public void onDestroy() {// 服务被销毁时执行的方法
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		setForeground(true);
		preferences = getSharedPreferences("com.go.photo.gophoto_preferences",
				MODE_PRIVATE);
		NotifyServiceThread notifyService = new NotifyServiceThread(this);
		notifyService.start();
		// START_STICKY asks the system to recreate the service after it is killed, and the next
		// onStartCommand starts a new thread.
		return START_STICKY;
	}

}
