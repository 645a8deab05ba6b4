/*
 * Schedules and cancels a repeating wake-up alarm that starts NotifyService, through one lazily
 * created instance that keeps the AlarmManager and PendingIntent from the first context passed in.
 */
package com.go.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotifyHelper {
	
	private static NotifyHelper instance;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;

	public NotifyHelper(Context context){
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		pendingIntent = PendingIntent.getService(context, 0, new Intent(context, NotifyService.class), 0);
	}
	
	public static NotifyHelper getInstance(Context context){
		if(instance == null){
			instance = new NotifyHelper(context);
		}
		return instance;
	}
	
	public void startNotifyService(long delay, long intervalTime){
		// The first alarm fires intervalTime ms from now and then repeats every delay ms; setting
		// it again with the same PendingIntent replaces the earlier alarm.
		long startTime = System.currentTimeMillis() + intervalTime;
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime,
				delay, pendingIntent);
	}
	
	public void stopNotifyService(){
		alarmManager.cancel(pendingIntent);
	}
}
