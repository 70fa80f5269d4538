/*
 * Builds and posts the notification on every broadcast it receives; tapping it opens
 * WelcomeActivity and removes it.
 */
package com.teltario.musicplayer.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.WelcomeActivity;

/** MainActivity's reminder alarm: posts a "come back and listen" notification that opens the app. */
public class LocalAlarmNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again has no effect, so it is done on each broadcast.
            // From API 26 the builder must name that channel, or the notification is not shown.
            manager.createNotificationChannel(new NotificationChannel("reminder",
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("reminder");
        }
        // FLAG_UPDATE_CURRENT lets repeated alarms reuse one PendingIntent.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, WelcomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        // Posting with the same tag and id 1 makes each reminder replace the previous one instead
        // of stacking.
        manager.notify("reminder", 1, builder.build());
    }
}
