/*
 * Schedules one wake-up broadcast to FemaleNotificationAlarmReceiver one day after the call, and
 * cancels it. startNotificationAlarm stores its PendingIntent and AlarmManager in the fields, so
 * stopAlarm cancels only on an instance that was started, then clears both.
 */
package com.example.myapplication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class FemaleNotificationAlarmService {

    public PendingIntent mAlarmSender;
    public AlarmManager mAlarmManager;

    public void startNotificationAlarm(Context context) {
        Intent nIntent = new Intent(context, FemaleNotificationAlarmReceiver.class);

        // The package name is used as the action, so the broadcast is matched by receiver and
        // action.
        nIntent.setAction(context.getPackageName());

        mAlarmSender = PendingIntent.getBroadcast(context, 0, nIntent, 0);

        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // fire again one day from now
        long nextTime = Calendar.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_DAY;

        if (mAlarmManager != null) {
            // From KitKat on, set() is inexact, so setExact keeps the one-day delay precise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTime, mAlarmSender);
            } else {
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, nextTime, mAlarmSender);
            }
        }
    }
    public void stopAlarm(Context context) {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (mAlarmSender != null && mAlarmManager != null) {
            mAlarmManager.cancel(mAlarmSender);
        }
        // With both fields cleared, another stopAlarm does nothing until startNotificationAlarm
        // runs again.
        mAlarmSender = null;
        mAlarmManager = null;
    }

}
