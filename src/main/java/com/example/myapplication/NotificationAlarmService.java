package com.example.myapplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Schedules the daily reminder: a single alarm one day ahead that broadcasts to
 * NotificationAlarmReceiver, which posts the reminder and schedules the next one.
 */
public class NotificationAlarmService {

    public PendingIntent mAlarmSender;
    public AlarmManager mAlarmManager;

    public void startNotificationAlarm(Context context) {
        Intent intent = new Intent(context, NotificationAlarmReceiver.class);
        // Same action, request code and flags on every call, so a new schedule replaces the
        // pending alarm instead of adding one.
        intent.setAction(context.getPackageName());
        mAlarmSender = PendingIntent.getBroadcast(context, 0, intent, 0);

        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long nextDay = Calendar.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_DAY;

        if (mAlarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, nextDay, mAlarmSender);
            } else {
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, nextDay, mAlarmSender);
            }
        }
    }

    /**
     * Cancels the alarm this instance scheduled; a fresh instance has none.
     */
    public void stopAlarm(Context context) {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (mAlarmSender != null && mAlarmManager != null) {
            mAlarmManager.cancel(mAlarmSender);
        }
        mAlarmSender = null;
        mAlarmManager = null;
    }
}
