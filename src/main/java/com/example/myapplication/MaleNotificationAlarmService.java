/*
 * Schedules and cancels a one-shot wake-up alarm that broadcasts to MaleNotificationAlarmReceiver
 * one day after the call. startNotificationAlarm keeps the PendingIntent and AlarmManager in
 * fields, and stopAlarm cancels only a PendingIntent that was stored on the same instance.
 */
package com.example.myapplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class MaleNotificationAlarmService {

    public PendingIntent mAlarmSender;
    public AlarmManager mAlarmManager;

    public void startNotificationAlarm(Context context) {

        Intent notificationAlarmIntent = new Intent(context, MaleNotificationAlarmReceiver.class);
        notificationAlarmIntent.setAction(context.getPackageName());
        // The same intent, request code 0 and flags 0 return a matching PendingIntent, so
        // scheduling again replaces an earlier pending alarm.
        mAlarmSender = PendingIntent.getBroadcast(context, 0, notificationAlarmIntent, 0);


        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // one day from now
        long nextDay = Calendar.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_DAY;

        if (mAlarmManager != null) {
            // setExact is used from KITKAT on because plain set may be deferred there. Older
            // versions keep using set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, nextDay, mAlarmSender);
            } else {
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, nextDay, mAlarmSender);
            }
        }
    }

    public void stopAlarm(Context context)
    {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if ((mAlarmSender != null) && (mAlarmManager != null)) {
            mAlarmManager.cancel(mAlarmSender);
        }

        mAlarmSender = null;
        mAlarmManager = null;
    }
}
