/*
 * Checks the daily reminder. The first launch of Home schedules one alarm for
 * NotificationAlarmReceiver about a day ahead and sets alaramStarted in notificationPrefName. A
 * later launch schedules nothing, and the receiver posts its notification and schedules the next
 * alarm.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/**
 * The daily reminder (J5): scheduled once from Home's first start, then each reminder posts its
 * notification and schedules the next.
 */
public class ReminderTest extends AppTestBase {

    /**
     * Reads the alarms scheduled so far from Robolectric's shadow of the alarm manager.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static void assertOneReminderADayAhead() {
        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(NotificationAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The trigger must be at most 86,400,000 ms, one day, ahead and more than 86,000,000 ms
        // ahead, which allows up to 400 s between scheduling and this check.
        assertTrue(ahead > 86_000_000L && ahead <= 86_400_000L);
    }

    @Test
    public void firstStartSchedulesTheReminderOnce() {
        launch();
        assertOneReminderADayAhead();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("notificationPrefName", Context.MODE_PRIVATE).getBoolean("alaramStarted", false));

        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarms().get(0).operation);
        launch();
        assertEquals(0, alarms().size());
    }

    @Test
    public void reminderPostsItsNotificationAndSchedulesTheNext() {
        Context app = RuntimeEnvironment.getApplication();
        // The receiver gets an intent whose action is the package name.
        new NotificationAlarmReceiver().onReceive(app, new Intent(app.getPackageName()));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Make a new avatar today!", shadowOf(posted.get(0)).getContentText().toString());
        assertOneReminderADayAhead();
    }
}
