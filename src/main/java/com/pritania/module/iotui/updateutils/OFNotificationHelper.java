/*
 * Shows a download progress notification and keeps it up to date. createNotification must run
 * first, because it obtains the NotificationManager and builds the shared builder that
 * progressUpdate and showError reuse. Progress is posted under one id and replaced in place.
 * completed removes that notification, and showError removes it and posts the failure text under a
 * second id.
 */
package com.pritania.module.iotui.updateutils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pritania.module.iotui.R;

public class OFNotificationHelper {
	private Context mContext;
	private NotificationManager mNotificationManager;
	private NotificationCompat.Builder mNotificationBuilder;
	private PendingIntent mContentIntent;

	/**
	 * The error notice uses its own id, so it is posted as a new notification instead of updating
	 * the progress one.
	 */
	private int NOTIFICATION_ID = 1;
	private int NOTIFICATION_ERROR_ID = 2;

	private int iconLarge;
	private int iconSmall;

	public OFNotificationHelper(Context context, int iconLarge, int iconSmall) {
		mContext = context;
		this.iconLarge = iconLarge;
		this.iconSmall = iconSmall;
	}

	public void createNotification() {
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence tickerText = mContext.getString(R.string.loading);
		long when = System.currentTimeMillis();

		Intent notifyIntent = new Intent();
		mContentIntent = PendingIntent.getActivity(mContext, 0, notifyIntent, 0);
		// Android 8.0 and later need a channel, and registering the same channel id again does not
		// add a second channel, so repeated calls are harmless.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel = new NotificationChannel("my_channel_01", "my_channel01", NotificationManager.IMPORTANCE_DEFAULT);
			mNotificationManager.createNotificationChannel(mChannel);
			mNotificationBuilder =
					new NotificationCompat.Builder(mContext, "my_channel_01")
							.setOnlyAlertOnce(true).setAutoCancel(false)
							.setContentIntent(mContentIntent).setTicker(tickerText)
							.setWhen(when).setContentTitle(mContext.getResources()
							.getString(R.string.app_name))
							.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
									iconLarge))
							.setSmallIcon(iconSmall)
							.setContentText(mContext.getString(R.string.downed)
									+ "0%")
							.setProgress(100, 0, false);
		} else {
			// On older versions the channel id is passed as null, and the builder content is
			// otherwise the same as above.
			mNotificationBuilder =
					new NotificationCompat.Builder(mContext, null).setOnlyAlertOnce(true)
							.setAutoCancel(false).setContentIntent(mContentIntent)
							.setTicker(tickerText).setWhen(when)
							.setContentTitle(mContext.getResources().getString(R.string.app_name))
							.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
									iconLarge)).setSmallIcon(iconSmall)
							.setContentText(mContext.getString(R.string.downed) + "0%")
							.setProgress(100, 0, false);
		}
		mNotificationManager.notify(NOTIFICATION_ID, mNotificationBuilder.build());
	}

	/**
	 * Expects 0 to 100 to match the max set in createNotification. For example, 37 ends the text
	 * with "37%" and fills the bar to 37/100. Posting again under the same id updates the existing
	 * notification, and setOnlyAlertOnce keeps it from sounding again.
	 */
	public void progressUpdate(int percentageComplete) {
		mNotificationBuilder.setContentText(mContext.getString(R.string.downed)
				+ percentageComplete + "%");
		mNotificationBuilder.setProgress(100, percentageComplete, false);
		mNotificationManager.notify(NOTIFICATION_ID, mNotificationBuilder.build());
	}

	public void completed() {
		// Removes the progress notification without posting a completion notice.
		mNotificationManager.cancel(NOTIFICATION_ID);
	}

	public void showError() {
		mNotificationManager.cancel(NOTIFICATION_ID);
		// The reused builder still carries the title and the last progress bar, and only the text
		// is replaced.
		mNotificationBuilder.setContentText(mContext.getString(R.string.load_fail));
		mNotificationManager.notify(NOTIFICATION_ERROR_ID, mNotificationBuilder.build());
	}
}
