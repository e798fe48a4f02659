/*
 * Handles the alarm broadcast by posting a notification that opens HomeActivity, then re-arms the
 * alarm through NotificationAlarmService. showNotification makes sure the channel exists before
 * building the notification, because on Android 8.0 and later a notification sent to a missing
 * channel is not shown.
 */
package com.example.myapplication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // A fixed ID means each new notification replaces the previous one instead of stacking.
        int notificationId = 101;
        String title = "Avatar Gaming Logo Maker";
        String text = "Make a new avatar today!";

        showNotification(context, title, text, notificationId);

        //recreate alarm manager
        NotificationAlarmService alarmService = new NotificationAlarmService();
        alarmService.stopAlarm(context);
        alarmService.startNotificationAlarm(context);
    }
    private void showNotification(Context context,String title,String text,int notificationId)
    {
        createNotificationChannel(context);
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK is required when an activity is started from a non-activity context such as
        // this receiver. CLEAR_TASK makes HomeActivity the only screen in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,0);

        // Uses the same channel_id resource that createNotificationChannel registers. Auto-cancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder builder= new NotificationCompat.Builder(context,context.getString(R.string.channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationmanager = NotificationManagerCompat.from(context);
        notificationmanager.notify(notificationId,builder.build());
    }
    private void createNotificationChannel(Context context)
    {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String channelId = context.getString(R.string.channel_id);
            String name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // This runs on every notification. Creating a channel that already exists keeps the
            // user's settings for it, so repeated calls do not reset them.
            if(notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }
    }
}
