/*
 * Posts a system notification when it receives a broadcast whose extras carry a title, message,
 * fire time and status, and only when the status is ENABLED. Tapping the notification opens
 * MyMainActivity, and the fire time also becomes the notification's id.
 */
package com.meldazo.mylanmsu.dao.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.activities.system.MyMainActivity;

import org.apache.commons.lang3.StringUtils;

public class MyNotificationPublisher extends BroadcastReceiver
{
    /**
     * These are the extra keys the sender of the broadcast must use; a missing fire time reads as
     * 0.
     */
    public static String KEY_TITLE = "KEY_TITLE";
    public static String KEY_MESSAGE = "KEY_MESSAGE";
    public static String KEY_FIREDATE = "KEY_FIREDATE";
    public static String KEY_STATUS = "KEY_STATUS";


    @Override
    public void onReceive(Context context, Intent intent)
    {
        String title = intent.getStringExtra(KEY_TITLE);
        String message = intent.getStringExtra(KEY_MESSAGE);
        long dateFired = intent.getLongExtra(KEY_FIREDATE, 0);
        String status = intent.getStringExtra(KEY_STATUS);

        if (StringUtils.isNotBlank(status) && "ENABLED".equals(status))
        {
            Intent notificationIntent = new Intent(context, MyMainActivity.class);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(MyMainActivity.class);

            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(notificationIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
            // PendingIntent, whose intent is updated each time.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Bitmap androidIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

            // The second setDefaults call replaces the first, so the defaults applied are lights
            // and sound only.
            builder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(dateFired)
                    .setLargeIcon(androidIcon)
                    .setSmallIcon(R.drawable.icon)
                    .setTicker(context.getString(R.string.app_name))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                    .setContentInfo("Info").setContentIntent(resultPendingIntent);

            Notification notification = builder.build();


            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The cast keeps only the low 32 bits of the fire time; two broadcasts with the same
            // fire time share an id, so the later notification replaces the earlier one.
            notificationManager.notify((int) dateFired, notification);
        }
    }
}
