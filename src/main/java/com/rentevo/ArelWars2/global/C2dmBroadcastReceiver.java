/*
 * Turns a push message into a custom status-bar notification: it reads the title, sender and
 * message extras, fills a custom layout with the sender, the current HH:MM time and the message,
 * and posts the notification with sound, vibration and auto-cancel. notifyCount, taken from the
 * base receiver, is used as the PendingIntent request code and is added to the notification id.
 */
package com.rentevo.ArelWars2.global;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.rentevo.lib.GvC2dmReceiver;

import java.util.Calendar;

public class C2dmBroadcastReceiver extends GvC2dmReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		super.onReceive(context, intent);
	}

	@Override
	public void onNotification(Context _context, Intent _intent) 
	{
		Bundle bundle = _intent.getExtras();

		String _title 		= bundle.getString("title");
		String _sender		= bundle.getString("sender");
		String _message 	= bundle.getString("message");

		// 노티 핸들러 ( 노티를 클릭했을시 들어오는 값을 처리 하는 부분)
		PendingIntent contentIntent = PendingIntent.getActivity(
				_context, notifyCount, _intent, PendingIntent.FLAG_UPDATE_CURRENT);
		/* Send the notification */
		// 시계 표시
		Calendar now = Calendar.getInstance();
		// The time comes from the device's current local clock when the message arrives, not from
		// the message itself.
		int mHour   = now.get(Calendar.HOUR_OF_DAY);
		int mMinute = now.get(Calendar.MINUTE);

		// 커스텀레이아웃 설정 (res/layout/custom_notification.xml 참조)
		RemoteViews contentView = new RemoteViews(
				_context.getPackageName(), R.layout.custom_notification);
		contentView.setImageViewResource(R.id.noti_icon, R.drawable.icon);
		contentView.setTextViewText(R.id.noti_sender, _sender);
		contentView.setTextViewText(R.id.noti_time, pad(mHour) + ":" + pad(mMinute));
		contentView.setTextViewText(R.id.noti_message, _message);

		Notification notif 			= new Notification(R.drawable.icon,
				_title, System.currentTimeMillis());
		notif.contentView = contentView;
		notif.contentIntent = contentIntent;

		// The pattern alternates off and on durations in milliseconds, starting with a wait.
		notif.vibrate = new long[] { 100, 250, 100, 500};
		notif.defaults |= Notification.DEFAULT_SOUND;
		notif.flags     |= Notification.FLAG_AUTO_CANCEL;

		// Notification manager (노티실행)
		NotificationManager nm = (NotificationManager) _context
		.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		// Pass the notification to the NotificationManager:
		nm.notify(R.drawable.icon+notifyCount++, notif);


	}

	/**
	 * Zero-pads one- and two-digit values, so 7 gives "07" and 12 gives "12".
	 */
	private String pad(int c) {
		return c>=10?String.valueOf(c):"0"+String.valueOf(c);
	}
}
