/*
 * Runs on each alarm delivery to grant one daily reward. If the static foreground flag is false it
 * posts a notification; otherwise it broadcasts an app-specific unlock action. It then reschedules
 * the alarm through MaleNotificationAlarmService and unlocks the first still-locked item in the
 * "eLocked" preferences. Items are scanned in a fixed order, the 14 mcat keys first and then the
 * c_G_N keys group by group, and only the first one reading 0 is set to 1. That item's code
 * overwrites "rewardItem", so it always names the most recent grant. When no locked item remains,
 * stopAlarm is called after the reschedule.
 */
package com.example.myapplication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Keeps no fields. Each delivery works only from its Context, the static
 * ForegroundBackgroundListener.appIsRunning flag and what is saved in the "eLocked" preferences,
 * so repeated alarms build on stored state rather than on anything held in this object.
 */
public class MaleNotificationAlarmReceiver extends BroadcastReceiver {
    /**
     * Posts one notification whose tap opens LoadingActivity. The channel is made first because on
     * API 26 and later a notification built for a channel id that was never registered is not
     * shown. Passing the same notify_id again replaces the notification already posted under that
     * id instead of adding a second one. onReceive always passes 101, so at most one of these
     * rewards is visible at a time.
     */
    private void showNotification(Context context, String title, String body, int notify_id) {

        // Called for every notification. Registering a channel whose id already exists does not
        // make a duplicate: the system keeps the one channel and only updates its name and
        // description.
        createNotificationChannel(context);

        // An explicit intent for LoadingActivity, so the tap lands there whatever screen the user
        // was last on.
        Intent intent = new Intent(context, LoadingActivity.class);
        // Starting an activity from a non-Activity Context, as a receiver's is, needs NEW_TASK.
        // Together with CLEAR_TASK, any existing task of the app is cleared first, so
        // LoadingActivity opens as the root with an empty back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 and flags 0 ask for the same PendingIntent identity on every call. If one
        // is still alive the system hands back the existing one, and since the intent above is
        // equal each time it still opens the same screen.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, 0);

        // The channel id comes from the same R.string.channel_id resource used in
        // createNotificationChannel. The two must stay equal, or on API 26+ the notification
        // targets an unregistered channel. Below API 26 the id is ignored and setPriority decides
        // how intrusive the notification is instead. setAutoCancel removes the notification once
        // it is tapped.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, context.getString(R.string.channel_id))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);

        // NotificationManagerCompat wraps the system service, so this call works across API levels
        // without a version check here.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // No result is returned, so a notification suppressed by the user's settings looks the
        // same to this code as one that was shown.
        notificationManager.notify(notify_id, notification.build());
    }

    /**
     * Registers the channel that every notification from this class uses. It does nothing on
     * devices below API 26, where channels do not exist, and also does nothing when the
     * NotificationManager service cannot be obtained.
     */
    private void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Name and description are what the user sees for this channel in system settings.
            // Both are read from resources, so they follow the device language.
            String name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_desc);
            // IMPORTANCE_DEFAULT pairs with the PRIORITY_DEFAULT set on the builder: importance
            // governs API 26+, and priority governs older versions. Once a channel exists only the
            // user can change its importance, so editing this constant later does not affect
            // devices that already created the channel.
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.channel_id), name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);

            // getSystemService may return null, hence the check below.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Handles each alarm delivery in three stages, in this order. First it tells the user, by
     * notification or in-app broadcast. Then it reschedules the alarm. Last it unlocks the next
     * item and saves. All of it runs on the main thread within the receiver's time limit, and the
     * preference writes use apply, so they return before the disk write finishes.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Debug trace of each delivery under the tag ServisLog; it has no effect on the flow.
        Log.d("ServisLog", "onReceive");

        // Show a notification only while the app is not in the foreground
        if (!ForegroundBackgroundListener.appIsRunning) {
            // In the background case the title and body are fixed strings and id 101 is reused, so
            // an unread earlier reward notification is replaced rather than stacked. In the
            // foreground case no notification is shown. Instead the else branch sends a broadcast
            // whose action is the package name followed directly by appUnlock with no separator;
            // for example, package a.b gives action a.bappUnlock. Either way this happens before
            // the chain below picks and stores this run's item.
            showNotification(context, "Avatar Gaming Logo Maker",
                    "Daily reward for boy!", 101);
        }
        else {
            // Send a global broadcast
            context.sendBroadcast(new Intent(context.getPackageName() + "appUnlock"));
        }

        // A fresh service object is created per delivery and used only to call its two methods.
        // stopAlarm runs before startNotificationAlarm, so the old schedule is cleared before the
        // new one is set. The pair runs whatever the unlock result below turns out to be.
        MaleNotificationAlarmService maleAlarmService = new MaleNotificationAlarmService();
        //Stop the existing alarm and run a new one
        maleAlarmService.stopAlarm(context);
        //Start a new alarm
        maleAlarmService.startNotificationAlarm(context);
        //Unlock item
        SharedPreferences sp = context.getSharedPreferences("eLocked", Context.MODE_PRIVATE);
        // The "eLocked" file holds one int per item plus
        // "rewardItem". In it, 0 means locked.
        SharedPreferences.Editor editor = sp.edit();
        // Each test reads the stored flag and falls back to the matching R.integer resource when
        // the key has never been written. So an item's first-run state comes from resources, and a
        // resource default other than 0 makes the item count as already unlocked. The else-if
        // chain stops at the first 0, so at most one item is unlocked per delivery. For example,
        // with mcat_1 and mcat_2 already 1 and mcat_3 still 0, this run writes mcat_3 = 1 and
        // rewardItem = 3 and leaves every later key untouched.
        if (sp.getInt("mcat_1", context.getResources().getInteger(R.integer.mcat_1)) == 0) {
            // The item flag and rewardItem go into the same editor, so after apply both change
            // together. For the mcat keys the reward code is simply the key number, 1 to 14.
            editor.putInt("mcat_1", 1);
            editor.putInt("rewardItem", 1);
        } else if (sp.getInt("mcat_2", context.getResources().getInteger(R.integer.mcat_2)) == 0) {
            editor.putInt("mcat_2", 1);
            editor.putInt("rewardItem", 2);
        } else if (sp.getInt("mcat_3", context.getResources().getInteger(R.integer.mcat_3)) == 0) {
            editor.putInt("mcat_3", 1);
            editor.putInt("rewardItem", 3);
        } else if (sp.getInt("mcat_4", context.getResources().getInteger(R.integer.mcat_4)) == 0) {
            editor.putInt("mcat_4", 1);
            editor.putInt("rewardItem", 4);
        } else if (sp.getInt("mcat_5", context.getResources().getInteger(R.integer.mcat_5)) == 0) {
            editor.putInt("mcat_5", 1);
            editor.putInt("rewardItem", 5);
        } else if (sp.getInt("mcat_6", context.getResources().getInteger(R.integer.mcat_6)) == 0) {
            editor.putInt("mcat_6", 1);
            editor.putInt("rewardItem", 6);
        } else if (sp.getInt("mcat_7", context.getResources().getInteger(R.integer.mcat_7)) == 0) {
            editor.putInt("mcat_7", 1);
            editor.putInt("rewardItem", 7);
        } else if (sp.getInt("mcat_8", context.getResources().getInteger(R.integer.mcat_8)) == 0) {
            editor.putInt("mcat_8", 1);
            editor.putInt("rewardItem", 8);
        } else if (sp.getInt("mcat_9", context.getResources().getInteger(R.integer.mcat_9)) == 0) {
            editor.putInt("mcat_9", 1);
            editor.putInt("rewardItem", 9);
        } else if (sp.getInt("mcat_10", context.getResources().getInteger(R.integer.mcat_10)) == 0) {
            editor.putInt("mcat_10", 1);
            editor.putInt("rewardItem", 10);
        } else if (sp.getInt("mcat_11", context.getResources().getInteger(R.integer.mcat_11)) == 0) {
            editor.putInt("mcat_11", 1);
            editor.putInt("rewardItem", 11);
        } else if (sp.getInt("mcat_12", context.getResources().getInteger(R.integer.mcat_12)) == 0) {
            editor.putInt("mcat_12", 1);
            editor.putInt("rewardItem", 12);
        } else if (sp.getInt("mcat_13", context.getResources().getInteger(R.integer.mcat_13)) == 0) {
            editor.putInt("mcat_13", 1);
            editor.putInt("rewardItem", 13);
        } else if (sp.getInt("mcat_14", context.getResources().getInteger(R.integer.mcat_14)) == 0) {
            editor.putInt("mcat_14", 1);
            editor.putInt("rewardItem", 14);
        }
        else if (sp.getInt("c_7_1", context.getResources().getInteger(R.integer.c_7_1)) == 0) {
            // From here the keys follow c_G_N and the reward code is G * 100 + N; for example,
            // c_7_3 gives 703 and c_11_2 gives 1102. These codes never clash with the mcat codes 1
            // to 14, since the smallest, from c_1_1, is 101. The groups are not visited in numeric
            // order: 7, 11, 13 and 12 come before 1, so successive rewardItem values do not simply
            // rise from one run to the next.
            editor.putInt("c_7_1", 1);
            editor.putInt("rewardItem", 701);
        } else if (sp.getInt("c_7_2", context.getResources().getInteger(R.integer.c_7_2)) == 0) {
            editor.putInt("c_7_2", 1);
            editor.putInt("rewardItem", 702);
        } else if (sp.getInt("c_7_3", context.getResources().getInteger(R.integer.c_7_3)) == 0) {
            editor.putInt("c_7_3", 1);
            editor.putInt("rewardItem", 703);
        } else if (sp.getInt("c_7_4", context.getResources().getInteger(R.integer.c_7_4)) == 0) {
            editor.putInt("c_7_4", 1);
            editor.putInt("rewardItem", 704);
        } else if (sp.getInt("c_7_5", context.getResources().getInteger(R.integer.c_7_5)) == 0) {
            editor.putInt("c_7_5", 1);
            editor.putInt("rewardItem", 705);
        } else if (sp.getInt("c_7_6", context.getResources().getInteger(R.integer.c_7_6)) == 0) {
            editor.putInt("c_7_6", 1);
            editor.putInt("rewardItem", 706);
        } else if (sp.getInt("c_7_7", context.getResources().getInteger(R.integer.c_7_7)) == 0) {
            editor.putInt("c_7_7", 1);
            editor.putInt("rewardItem", 707);
        } else if (sp.getInt("c_7_8", context.getResources().getInteger(R.integer.c_7_8)) == 0) {
            editor.putInt("c_7_8", 1);
            editor.putInt("rewardItem", 708);
        } else if (sp.getInt("c_7_9", context.getResources().getInteger(R.integer.c_7_9)) == 0) {
            editor.putInt("c_7_9", 1);
            editor.putInt("rewardItem", 709);
        } else if (sp.getInt("c_7_10", context.getResources().getInteger(R.integer.c_7_10)) == 0) {
            editor.putInt("c_7_10", 1);
            editor.putInt("rewardItem", 710);
        } else if (sp.getInt("c_11_1", context.getResources().getInteger(R.integer.c_11_1)) == 0) {
            // Group 11 has eight items, 1101 through 1108, and is reached only once all ten group
            // 7 items read as unlocked.
            editor.putInt("c_11_1", 1);
            editor.putInt("rewardItem", 1101);
        } else if (sp.getInt("c_11_2", context.getResources().getInteger(R.integer.c_11_2)) == 0) {
            editor.putInt("c_11_2", 1);
            editor.putInt("rewardItem", 1102);
        } else if (sp.getInt("c_11_3", context.getResources().getInteger(R.integer.c_11_3)) == 0) {
            editor.putInt("c_11_3", 1);
            editor.putInt("rewardItem", 1103);
        } else if (sp.getInt("c_11_4", context.getResources().getInteger(R.integer.c_11_4)) == 0) {
            editor.putInt("c_11_4", 1);
            editor.putInt("rewardItem", 1104);
        } else if (sp.getInt("c_11_5", context.getResources().getInteger(R.integer.c_11_5)) == 0) {
            editor.putInt("c_11_5", 1);
            editor.putInt("rewardItem", 1105);
        } else if (sp.getInt("c_11_6", context.getResources().getInteger(R.integer.c_11_6)) == 0) {
            editor.putInt("c_11_6", 1);
            editor.putInt("rewardItem", 1106);
        } else if (sp.getInt("c_11_7", context.getResources().getInteger(R.integer.c_11_7)) == 0) {
            editor.putInt("c_11_7", 1);
            editor.putInt("rewardItem", 1107);
        } else if (sp.getInt("c_11_8", context.getResources().getInteger(R.integer.c_11_8)) == 0) {
            editor.putInt("c_11_8", 1);
            editor.putInt("rewardItem", 1108);
        } else if (sp.getInt("c_13_1", context.getResources().getInteger(R.integer.c_13_1)) == 0) {
            // Group 13, eight items coded 1301 to 1308, is checked before group 12 below. Changing
            // the order here changes which item a user gets on a given day, but not which items
            // exist.
            editor.putInt("c_13_1", 1);
            editor.putInt("rewardItem", 1301);
        } else if (sp.getInt("c_13_2", context.getResources().getInteger(R.integer.c_13_2)) == 0) {
            editor.putInt("c_13_2", 1);
            editor.putInt("rewardItem", 1302);
        } else if (sp.getInt("c_13_3", context.getResources().getInteger(R.integer.c_13_3)) == 0) {
            editor.putInt("c_13_3", 1);
            editor.putInt("rewardItem", 1303);
        } else if (sp.getInt("c_13_4", context.getResources().getInteger(R.integer.c_13_4)) == 0) {
            editor.putInt("c_13_4", 1);
            editor.putInt("rewardItem", 1304);
        } else if (sp.getInt("c_13_5", context.getResources().getInteger(R.integer.c_13_5)) == 0) {
            editor.putInt("c_13_5", 1);
            editor.putInt("rewardItem", 1305);
        } else if (sp.getInt("c_13_6", context.getResources().getInteger(R.integer.c_13_6)) == 0) {
            editor.putInt("c_13_6", 1);
            editor.putInt("rewardItem", 1306);
        } else if (sp.getInt("c_13_7", context.getResources().getInteger(R.integer.c_13_7)) == 0) {
            editor.putInt("c_13_7", 1);
            editor.putInt("rewardItem", 1307);
        } else if (sp.getInt("c_13_8", context.getResources().getInteger(R.integer.c_13_8)) == 0) {
            editor.putInt("c_13_8", 1);
            editor.putInt("rewardItem", 1308);
        } else if (sp.getInt("c_12_1", context.getResources().getInteger(R.integer.c_12_1)) == 0) {
            // Group 12, eight items coded 1201 to 1208.
            editor.putInt("c_12_1", 1);
            editor.putInt("rewardItem", 1201);
        } else if (sp.getInt("c_12_2", context.getResources().getInteger(R.integer.c_12_2)) == 0) {
            editor.putInt("c_12_2", 1);
            editor.putInt("rewardItem", 1202);
        } else if (sp.getInt("c_12_3", context.getResources().getInteger(R.integer.c_12_3)) == 0) {
            editor.putInt("c_12_3", 1);
            editor.putInt("rewardItem", 1203);
        } else if (sp.getInt("c_12_4", context.getResources().getInteger(R.integer.c_12_4)) == 0) {
            editor.putInt("c_12_4", 1);
            editor.putInt("rewardItem", 1204);
        } else if (sp.getInt("c_12_5", context.getResources().getInteger(R.integer.c_12_5)) == 0) {
            editor.putInt("c_12_5", 1);
            editor.putInt("rewardItem", 1205);
        } else if (sp.getInt("c_12_6", context.getResources().getInteger(R.integer.c_12_6)) == 0) {
            editor.putInt("c_12_6", 1);
            editor.putInt("rewardItem", 1206);
        } else if (sp.getInt("c_12_7", context.getResources().getInteger(R.integer.c_12_7)) == 0) {
            editor.putInt("c_12_7", 1);
            editor.putInt("rewardItem", 1207);
        } else if (sp.getInt("c_12_8", context.getResources().getInteger(R.integer.c_12_8)) == 0) {
            editor.putInt("c_12_8", 1);
            editor.putInt("rewardItem", 1208);
        } else if (sp.getInt("c_1_1", context.getResources().getInteger(R.integer.c_1_1)) == 0) {
            // Group 1 is reached only after the 14 mcat items and the 34 items of groups 7, 11, 13
            // and 12 are all unlocked. Its ten items give codes 101 to 110; for example, c_1_10
            // gives 110.
            editor.putInt("c_1_1", 1);
            editor.putInt("rewardItem", 101);
        } else if (sp.getInt("c_1_2", context.getResources().getInteger(R.integer.c_1_2)) == 0) {
            editor.putInt("c_1_2", 1);
            editor.putInt("rewardItem", 102);
        } else if (sp.getInt("c_1_3", context.getResources().getInteger(R.integer.c_1_3)) == 0) {
            editor.putInt("c_1_3", 1);
            editor.putInt("rewardItem", 103);
        } else if (sp.getInt("c_1_4", context.getResources().getInteger(R.integer.c_1_4)) == 0) {
            editor.putInt("c_1_4", 1);
            editor.putInt("rewardItem", 104);
        } else if (sp.getInt("c_1_5", context.getResources().getInteger(R.integer.c_1_5)) == 0) {
            editor.putInt("c_1_5", 1);
            editor.putInt("rewardItem", 105);
        } else if (sp.getInt("c_1_6", context.getResources().getInteger(R.integer.c_1_6)) == 0) {
            editor.putInt("c_1_6", 1);
            editor.putInt("rewardItem", 106);
        } else if (sp.getInt("c_1_7", context.getResources().getInteger(R.integer.c_1_7)) == 0) {
            editor.putInt("c_1_7", 1);
            editor.putInt("rewardItem", 107);
        } else if (sp.getInt("c_1_8", context.getResources().getInteger(R.integer.c_1_8)) == 0) {
            editor.putInt("c_1_8", 1);
            editor.putInt("rewardItem", 108);
        } else if (sp.getInt("c_1_9", context.getResources().getInteger(R.integer.c_1_9)) == 0) {
            editor.putInt("c_1_9", 1);
            editor.putInt("rewardItem", 109);
        } else if (sp.getInt("c_1_10", context.getResources().getInteger(R.integer.c_1_10)) == 0) {
            editor.putInt("c_1_10", 1);
            editor.putInt("rewardItem", 110);
        } else if (sp.getInt("c_2_1", context.getResources().getInteger(R.integer.c_2_1)) == 0) {
            // Group 2 has seven items, coded 201 to 207.
            editor.putInt("c_2_1", 1);
            editor.putInt("rewardItem", 201);
        } else if (sp.getInt("c_2_2", context.getResources().getInteger(R.integer.c_2_2)) == 0) {
            editor.putInt("c_2_2", 1);
            editor.putInt("rewardItem", 202);
        } else if (sp.getInt("c_2_3", context.getResources().getInteger(R.integer.c_2_3)) == 0) {
            editor.putInt("c_2_3", 1);
            editor.putInt("rewardItem", 203);
        } else if (sp.getInt("c_2_4", context.getResources().getInteger(R.integer.c_2_4)) == 0) {
            editor.putInt("c_2_4", 1);
            editor.putInt("rewardItem", 204);
        } else if (sp.getInt("c_2_5", context.getResources().getInteger(R.integer.c_2_5)) == 0) {
            editor.putInt("c_2_5", 1);
            editor.putInt("rewardItem", 205);
        } else if (sp.getInt("c_2_6", context.getResources().getInteger(R.integer.c_2_6)) == 0) {
            editor.putInt("c_2_6", 1);
            editor.putInt("rewardItem", 206);
        } else if (sp.getInt("c_2_7", context.getResources().getInteger(R.integer.c_2_7)) == 0) {
            editor.putInt("c_2_7", 1);
            editor.putInt("rewardItem", 207);
        } else if (sp.getInt("c_3_1", context.getResources().getInteger(R.integer.c_3_1)) == 0) {
            // Group 3 is the longest run, with twenty items. Two-digit item numbers still fit the
            // code rule, so c_3_20 gives 300 + 20 = 320.
            editor.putInt("c_3_1", 1);
            editor.putInt("rewardItem", 301);
        } else if (sp.getInt("c_3_2", context.getResources().getInteger(R.integer.c_3_2)) == 0) {
            editor.putInt("c_3_2", 1);
            editor.putInt("rewardItem", 302);
        } else if (sp.getInt("c_3_3", context.getResources().getInteger(R.integer.c_3_3)) == 0) {
            editor.putInt("c_3_3", 1);
            editor.putInt("rewardItem", 303);
        } else if (sp.getInt("c_3_4", context.getResources().getInteger(R.integer.c_3_4)) == 0) {
            editor.putInt("c_3_4", 1);
            editor.putInt("rewardItem", 304);
        } else if (sp.getInt("c_3_5", context.getResources().getInteger(R.integer.c_3_5)) == 0) {
            editor.putInt("c_3_5", 1);
            editor.putInt("rewardItem", 305);
        } else if (sp.getInt("c_3_6", context.getResources().getInteger(R.integer.c_3_6)) == 0) {
            editor.putInt("c_3_6", 1);
            editor.putInt("rewardItem", 306);
        } else if (sp.getInt("c_3_7", context.getResources().getInteger(R.integer.c_3_7)) == 0) {
            editor.putInt("c_3_7", 1);
            editor.putInt("rewardItem", 307);
        } else if (sp.getInt("c_3_8", context.getResources().getInteger(R.integer.c_3_8)) == 0) {
            editor.putInt("c_3_8", 1);
            editor.putInt("rewardItem", 308);
        } else if (sp.getInt("c_3_9", context.getResources().getInteger(R.integer.c_3_9)) == 0) {
            editor.putInt("c_3_9", 1);
            editor.putInt("rewardItem", 309);
        } else if (sp.getInt("c_3_10", context.getResources().getInteger(R.integer.c_3_10)) == 0) {
            editor.putInt("c_3_10", 1);
            editor.putInt("rewardItem", 310);
        } else if (sp.getInt("c_3_11", context.getResources().getInteger(R.integer.c_3_11)) == 0) {
            editor.putInt("c_3_11", 1);
            editor.putInt("rewardItem", 311);
        } else if (sp.getInt("c_3_12", context.getResources().getInteger(R.integer.c_3_12)) == 0) {
            editor.putInt("c_3_12", 1);
            editor.putInt("rewardItem", 312);
        } else if (sp.getInt("c_3_13", context.getResources().getInteger(R.integer.c_3_13)) == 0) {
            editor.putInt("c_3_13", 1);
            editor.putInt("rewardItem", 313);
        } else if (sp.getInt("c_3_14", context.getResources().getInteger(R.integer.c_3_14)) == 0) {
            editor.putInt("c_3_14", 1);
            editor.putInt("rewardItem", 314);
        } else if (sp.getInt("c_3_15", context.getResources().getInteger(R.integer.c_3_15)) == 0) {
            editor.putInt("c_3_15", 1);
            editor.putInt("rewardItem", 315);
        } else if (sp.getInt("c_3_16", context.getResources().getInteger(R.integer.c_3_16)) == 0) {
            editor.putInt("c_3_16", 1);
            editor.putInt("rewardItem", 316);
        } else if (sp.getInt("c_3_17", context.getResources().getInteger(R.integer.c_3_17)) == 0) {
            editor.putInt("c_3_17", 1);
            editor.putInt("rewardItem", 317);
        } else if (sp.getInt("c_3_18", context.getResources().getInteger(R.integer.c_3_18)) == 0) {
            editor.putInt("c_3_18", 1);
            editor.putInt("rewardItem", 318);
        } else if (sp.getInt("c_3_19", context.getResources().getInteger(R.integer.c_3_19)) == 0) {
            editor.putInt("c_3_19", 1);
            editor.putInt("rewardItem", 319);
        } else if (sp.getInt("c_3_20", context.getResources().getInteger(R.integer.c_3_20)) == 0) {
            editor.putInt("c_3_20", 1);
            editor.putInt("rewardItem", 320);
        } else if (sp.getInt("c_4_1", context.getResources().getInteger(R.integer.c_4_1)) == 0) {
            // Group 4, twelve items coded 401 to 412.
            editor.putInt("c_4_1", 1);
            editor.putInt("rewardItem", 401);
        } else if (sp.getInt("c_4_2", context.getResources().getInteger(R.integer.c_4_2)) == 0) {
            editor.putInt("c_4_2", 1);
            editor.putInt("rewardItem", 402);
        } else if (sp.getInt("c_4_3", context.getResources().getInteger(R.integer.c_4_3)) == 0) {
            editor.putInt("c_4_3", 1);
            editor.putInt("rewardItem", 403);
        } else if (sp.getInt("c_4_4", context.getResources().getInteger(R.integer.c_4_4)) == 0) {
            editor.putInt("c_4_4", 1);
            editor.putInt("rewardItem", 404);
        } else if (sp.getInt("c_4_5", context.getResources().getInteger(R.integer.c_4_5)) == 0) {
            editor.putInt("c_4_5", 1);
            editor.putInt("rewardItem", 405);
        } else if (sp.getInt("c_4_6", context.getResources().getInteger(R.integer.c_4_6)) == 0) {
            editor.putInt("c_4_6", 1);
            editor.putInt("rewardItem", 406);
        } else if (sp.getInt("c_4_7", context.getResources().getInteger(R.integer.c_4_7)) == 0) {
            editor.putInt("c_4_7", 1);
            editor.putInt("rewardItem", 407);
        } else if (sp.getInt("c_4_8", context.getResources().getInteger(R.integer.c_4_8)) == 0) {
            editor.putInt("c_4_8", 1);
            editor.putInt("rewardItem", 408);
        } else if (sp.getInt("c_4_9", context.getResources().getInteger(R.integer.c_4_9)) == 0) {
            editor.putInt("c_4_9", 1);
            editor.putInt("rewardItem", 409);
        } else if (sp.getInt("c_4_10", context.getResources().getInteger(R.integer.c_4_10)) == 0) {
            editor.putInt("c_4_10", 1);
            editor.putInt("rewardItem", 410);
        } else if (sp.getInt("c_4_11", context.getResources().getInteger(R.integer.c_4_11)) == 0) {
            editor.putInt("c_4_11", 1);
            editor.putInt("rewardItem", 411);
        } else if (sp.getInt("c_4_12", context.getResources().getInteger(R.integer.c_4_12)) == 0) {
            editor.putInt("c_4_12", 1);
            editor.putInt("rewardItem", 412);
        } else if (sp.getInt("c_5_1", context.getResources().getInteger(R.integer.c_5_1)) == 0) {
            // Group 5, eleven items coded 501 to 511.
            editor.putInt("c_5_1", 1);
            editor.putInt("rewardItem", 501);
        } else if (sp.getInt("c_5_2", context.getResources().getInteger(R.integer.c_5_2)) == 0) {
            editor.putInt("c_5_2", 1);
            editor.putInt("rewardItem", 502);
        } else if (sp.getInt("c_5_3", context.getResources().getInteger(R.integer.c_5_3)) == 0) {
            editor.putInt("c_5_3", 1);
            editor.putInt("rewardItem", 503);
        } else if (sp.getInt("c_5_4", context.getResources().getInteger(R.integer.c_5_4)) == 0) {
            editor.putInt("c_5_4", 1);
            editor.putInt("rewardItem", 504);
        } else if (sp.getInt("c_5_5", context.getResources().getInteger(R.integer.c_5_5)) == 0) {
            editor.putInt("c_5_5", 1);
            editor.putInt("rewardItem", 505);
        } else if (sp.getInt("c_5_6", context.getResources().getInteger(R.integer.c_5_6)) == 0) {
            editor.putInt("c_5_6", 1);
            editor.putInt("rewardItem", 506);
        } else if (sp.getInt("c_5_7", context.getResources().getInteger(R.integer.c_5_7)) == 0) {
            editor.putInt("c_5_7", 1);
            editor.putInt("rewardItem", 507);
        } else if (sp.getInt("c_5_8", context.getResources().getInteger(R.integer.c_5_8)) == 0) {
            editor.putInt("c_5_8", 1);
            editor.putInt("rewardItem", 508);
        } else if (sp.getInt("c_5_9", context.getResources().getInteger(R.integer.c_5_9)) == 0) {
            editor.putInt("c_5_9", 1);
            editor.putInt("rewardItem", 509);
        } else if (sp.getInt("c_5_10", context.getResources().getInteger(R.integer.c_5_10)) == 0) {
            editor.putInt("c_5_10", 1);
            editor.putInt("rewardItem", 510);
        } else if (sp.getInt("c_5_11", context.getResources().getInteger(R.integer.c_5_11)) == 0) {
            editor.putInt("c_5_11", 1);
            editor.putInt("rewardItem", 511);
        } else if (sp.getInt("c_6_1", context.getResources().getInteger(R.integer.c_6_1)) == 0) {
            // Group 6, fifteen items coded 601 to 615.
            editor.putInt("c_6_1", 1);
            editor.putInt("rewardItem", 601);
        } else if (sp.getInt("c_6_2", context.getResources().getInteger(R.integer.c_6_2)) == 0) {
            editor.putInt("c_6_2", 1);
            editor.putInt("rewardItem", 602);
        } else if (sp.getInt("c_6_3", context.getResources().getInteger(R.integer.c_6_3)) == 0) {
            editor.putInt("c_6_3", 1);
            editor.putInt("rewardItem", 603);
        } else if (sp.getInt("c_6_4", context.getResources().getInteger(R.integer.c_6_4)) == 0) {
            editor.putInt("c_6_4", 1);
            editor.putInt("rewardItem", 604);
        } else if (sp.getInt("c_6_5", context.getResources().getInteger(R.integer.c_6_5)) == 0) {
            editor.putInt("c_6_5", 1);
            editor.putInt("rewardItem", 605);
        } else if (sp.getInt("c_6_6", context.getResources().getInteger(R.integer.c_6_6)) == 0) {
            editor.putInt("c_6_6", 1);
            editor.putInt("rewardItem", 606);
        } else if (sp.getInt("c_6_7", context.getResources().getInteger(R.integer.c_6_7)) == 0) {
            editor.putInt("c_6_7", 1);
            editor.putInt("rewardItem", 607);
        } else if (sp.getInt("c_6_8", context.getResources().getInteger(R.integer.c_6_8)) == 0) {
            editor.putInt("c_6_8", 1);
            editor.putInt("rewardItem", 608);
        } else if (sp.getInt("c_6_9", context.getResources().getInteger(R.integer.c_6_9)) == 0) {
            editor.putInt("c_6_9", 1);
            editor.putInt("rewardItem", 609);
        } else if (sp.getInt("c_6_10", context.getResources().getInteger(R.integer.c_6_10)) == 0) {
            editor.putInt("c_6_10", 1);
            editor.putInt("rewardItem", 610);
        } else if (sp.getInt("c_6_11", context.getResources().getInteger(R.integer.c_6_11)) == 0) {
            editor.putInt("c_6_11", 1);
            editor.putInt("rewardItem", 611);
        } else if (sp.getInt("c_6_12", context.getResources().getInteger(R.integer.c_6_12)) == 0) {
            editor.putInt("c_6_12", 1);
            editor.putInt("rewardItem", 612);
        } else if (sp.getInt("c_6_13", context.getResources().getInteger(R.integer.c_6_13)) == 0) {
            editor.putInt("c_6_13", 1);
            editor.putInt("rewardItem", 613);
        } else if (sp.getInt("c_6_14", context.getResources().getInteger(R.integer.c_6_14)) == 0) {
            editor.putInt("c_6_14", 1);
            editor.putInt("rewardItem", 614);
        } else if (sp.getInt("c_6_15", context.getResources().getInteger(R.integer.c_6_15)) == 0) {
            editor.putInt("c_6_15", 1);
            editor.putInt("rewardItem", 615);
        } else if (sp.getInt("c_8_1", context.getResources().getInteger(R.integer.c_8_1)) == 0) {
            // Group 8, seven items coded 801 to 807. From here groups 8, 9 and 10 follow in
            // numeric order before group 14 closes the chain.
            editor.putInt("c_8_1", 1);
            editor.putInt("rewardItem", 801);
        } else if (sp.getInt("c_8_2", context.getResources().getInteger(R.integer.c_8_2)) == 0) {
            editor.putInt("c_8_2", 1);
            editor.putInt("rewardItem", 802);
        } else if (sp.getInt("c_8_3", context.getResources().getInteger(R.integer.c_8_3)) == 0) {
            editor.putInt("c_8_3", 1);
            editor.putInt("rewardItem", 803);
        } else if (sp.getInt("c_8_4", context.getResources().getInteger(R.integer.c_8_4)) == 0) {
            editor.putInt("c_8_4", 1);
            editor.putInt("rewardItem", 804);
        } else if (sp.getInt("c_8_5", context.getResources().getInteger(R.integer.c_8_5)) == 0) {
            editor.putInt("c_8_5", 1);
            editor.putInt("rewardItem", 805);
        } else if (sp.getInt("c_8_6", context.getResources().getInteger(R.integer.c_8_6)) == 0) {
            editor.putInt("c_8_6", 1);
            editor.putInt("rewardItem", 806);
        } else if (sp.getInt("c_8_7", context.getResources().getInteger(R.integer.c_8_7)) == 0) {
            editor.putInt("c_8_7", 1);
            editor.putInt("rewardItem", 807);
        } else if (sp.getInt("c_9_1", context.getResources().getInteger(R.integer.c_9_1)) == 0) {
            // Group 9 is the shortest, with four items coded 901 to 904.
            editor.putInt("c_9_1", 1);
            editor.putInt("rewardItem", 901);
        } else if (sp.getInt("c_9_2", context.getResources().getInteger(R.integer.c_9_2)) == 0) {
            editor.putInt("c_9_2", 1);
            editor.putInt("rewardItem", 902);
        } else if (sp.getInt("c_9_3", context.getResources().getInteger(R.integer.c_9_3)) == 0) {
            editor.putInt("c_9_3", 1);
            editor.putInt("rewardItem", 903);
        } else if (sp.getInt("c_9_4", context.getResources().getInteger(R.integer.c_9_4)) == 0) {
            editor.putInt("c_9_4", 1);
            editor.putInt("rewardItem", 904);
        } else if (sp.getInt("c_10_1", context.getResources().getInteger(R.integer.c_10_1)) == 0) {
            // Group 10, fourteen items coded 1001 to 1014. c_10_10 gives 1010, which does not
            // clash with c_1_10's 110 because the group number is multiplied by 100 before the
            // item number is added.
            editor.putInt("c_10_1", 1);
            editor.putInt("rewardItem", 1001);
        } else if (sp.getInt("c_10_2", context.getResources().getInteger(R.integer.c_10_2)) == 0) {
            editor.putInt("c_10_2", 1);
            editor.putInt("rewardItem", 1002);
        } else if (sp.getInt("c_10_3", context.getResources().getInteger(R.integer.c_10_3)) == 0) {
            editor.putInt("c_10_3", 1);
            editor.putInt("rewardItem", 1003);
        } else if (sp.getInt("c_10_4", context.getResources().getInteger(R.integer.c_10_4)) == 0) {
            editor.putInt("c_10_4", 1);
            editor.putInt("rewardItem", 1004);
        } else if (sp.getInt("c_10_5", context.getResources().getInteger(R.integer.c_10_5)) == 0) {
            editor.putInt("c_10_5", 1);
            editor.putInt("rewardItem", 1005);
        } else if (sp.getInt("c_10_6", context.getResources().getInteger(R.integer.c_10_6)) == 0) {
            editor.putInt("c_10_6", 1);
            editor.putInt("rewardItem", 1006);
        } else if (sp.getInt("c_10_7", context.getResources().getInteger(R.integer.c_10_7)) == 0) {
            editor.putInt("c_10_7", 1);
            editor.putInt("rewardItem", 1007);
        } else if (sp.getInt("c_10_8", context.getResources().getInteger(R.integer.c_10_8)) == 0) {
            editor.putInt("c_10_8", 1);
            editor.putInt("rewardItem", 1008);
        } else if (sp.getInt("c_10_9", context.getResources().getInteger(R.integer.c_10_9)) == 0) {
            editor.putInt("c_10_9", 1);
            editor.putInt("rewardItem", 1009);
        } else if (sp.getInt("c_10_10", context.getResources().getInteger(R.integer.c_10_10)) == 0) {
            editor.putInt("c_10_10", 1);
            editor.putInt("rewardItem", 1010);
        } else if (sp.getInt("c_10_11", context.getResources().getInteger(R.integer.c_10_11)) == 0) {
            editor.putInt("c_10_11", 1);
            editor.putInt("rewardItem", 1011);
        } else if (sp.getInt("c_10_12", context.getResources().getInteger(R.integer.c_10_12)) == 0) {
            editor.putInt("c_10_12", 1);
            editor.putInt("rewardItem", 1012);
        } else if (sp.getInt("c_10_13", context.getResources().getInteger(R.integer.c_10_13)) == 0) {
            editor.putInt("c_10_13", 1);
            editor.putInt("rewardItem", 1013);
        } else if (sp.getInt("c_10_14", context.getResources().getInteger(R.integer.c_10_14)) == 0) {
            editor.putInt("c_10_14", 1);
            editor.putInt("rewardItem", 1014);
        } else if (sp.getInt("c_14_1", context.getResources().getInteger(R.integer.c_14_1)) == 0) {
            // Group 14 is last, with ten items coded 1401 to 1410. Adding an item here means a new
            // else-if before the final else, a matching R.integer default and a code that follows
            // the G * 100 + N rule. In this method the chain is the only list of items.
            editor.putInt("c_14_1", 1);
            editor.putInt("rewardItem", 1401);
        } else if (sp.getInt("c_14_2", context.getResources().getInteger(R.integer.c_14_2)) == 0) {
            editor.putInt("c_14_2", 1);
            editor.putInt("rewardItem", 1402);
        } else if (sp.getInt("c_14_3", context.getResources().getInteger(R.integer.c_14_3)) == 0) {
            editor.putInt("c_14_3", 1);
            editor.putInt("rewardItem", 1403);
        } else if (sp.getInt("c_14_4", context.getResources().getInteger(R.integer.c_14_4)) == 0) {
            editor.putInt("c_14_4", 1);
            editor.putInt("rewardItem", 1404);
        } else if (sp.getInt("c_14_5", context.getResources().getInteger(R.integer.c_14_5)) == 0) {
            editor.putInt("c_14_5", 1);
            editor.putInt("rewardItem", 1405);
        } else if (sp.getInt("c_14_6", context.getResources().getInteger(R.integer.c_14_6)) == 0) {
            editor.putInt("c_14_6", 1);
            editor.putInt("rewardItem", 1406);
        } else if (sp.getInt("c_14_7", context.getResources().getInteger(R.integer.c_14_7)) == 0) {
            editor.putInt("c_14_7", 1);
            editor.putInt("rewardItem", 1407);
        } else if (sp.getInt("c_14_8", context.getResources().getInteger(R.integer.c_14_8)) == 0) {
            editor.putInt("c_14_8", 1);
            editor.putInt("rewardItem", 1408);
        } else if (sp.getInt("c_14_9", context.getResources().getInteger(R.integer.c_14_9)) == 0) {
            editor.putInt("c_14_9", 1);
            editor.putInt("rewardItem", 1409);
        } else if (sp.getInt("c_14_10", context.getResources().getInteger(R.integer.c_14_10)) == 0) {
            editor.putInt("c_14_10", 1);
            editor.putInt("rewardItem", 1410);
        } else {
            // Reached only when all 158 keys read nonzero, so nothing is unlocked and rewardItem
            // keeps its previous value. stopAlarm is called here after startNotificationAlarm has
            // already run above, so in this case the stop is the last call made on the alarm for
            // this delivery. The notification or broadcast for this delivery has already gone out
            // by this point.
            maleAlarmService.stopAlarm(context);
        }
        // apply queues the writes and returns at once. The in-memory preferences see the new
        // values straight away, while the disk write happens later. In the final else case the
        // editor is empty and apply writes nothing new.
        editor.apply();
    }
}
