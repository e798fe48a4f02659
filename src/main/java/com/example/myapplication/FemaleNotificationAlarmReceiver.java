/*
 * Handles each alarm broadcast: it either posts a notification that opens LoadingActivity or, when
 * ForegroundBackgroundListener.appIsRunning is true, sends a package-scoped broadcast to the
 * running app. Either way it then re-arms the alarm through a new FemaleNotificationAlarmService.
 * Next it walks a fixed, ordered list of int keys in the private "femaleLocked" preferences and
 * flips the first key that reads 0 to 1, storing a matching code under "rewardItem". Each delivery
 * unlocks at most one key, so repeated alarms unlock the list one entry at a time in the order
 * written. The receiver keeps no fields; the preferences file is the only state it writes.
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

// shows a notification when the app isn't running and unlocks the next locked female reward
public class FemaleNotificationAlarmReceiver extends BroadcastReceiver {
    //show notification
    private void showNotification(Context context, String title, String message, int notificationId) {
        //Create channel for notification
        createNotificationChannel(context);

        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK also removes any activities already in that task.
        // Tapping the notification therefore starts the app fresh at LoadingActivity rather than
        // resuming the screen that was last open.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The request code is 0 and the intent is the same on every call. The system matches
        // PendingIntents by intent and request code, so each notification from this receiver
        // refers to an equivalent PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // The channel id given here and the one registered in createNotificationChannel both come
        // from R.string.channel_id, so they always match. Below Android O the id is ignored, and
        // the priority set on the builder decides how prominently the notification is shown.
        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.channel_id))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);

        // notify with an id that is already showing replaces that notification instead of adding a
        // second one.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * On Android O and later, a notification posted to a channel that was never registered is not
     * shown, so this runs before every notify. Repeating it is harmless: creating a channel whose
     * id already exists does not add a second channel and only refreshes its name and description.
     */
    private void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26. On older releases this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(R.string.channel_id),
                    context.getString(R.string.channel_name), //Channel name
                    NotificationManager.IMPORTANCE_DEFAULT);
            // The channel name and this description are the texts the user sees for the channel in
            // the system notification settings.
            channel.setDescription(context.getString(R.string.channel_desc));
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService can return null, and in that case no channel is created. The notify
            // call in showNotification still runs.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Runs on the main thread for each delivery of the alarm. The steps go in this order: notify
     * or forward, re-arm the alarm, then unlock one key. The first two steps run whatever the
     * unlock scan later finds.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // The static flag is read once, on entry. Its value at this moment alone decides between
        // the notification and the broadcast.
        boolean appIsRunning = ForegroundBackgroundListener.appIsRunning;
        // Logged on every delivery under the tag "ServisLog", before the branch, so both paths
        // leave the same log line.
        Log.d("ServisLog", "onReceive");
        if (!appIsRunning) {
            // The title and text are fixed strings, and the id is always 101. Because of that, a
            // user who misses several alarms sees one notification that is replaced each time, not
            // a growing stack. The broadcast in the other branch uses the package name with
            // "appUnlock" appended and no separator; for a package "a.b" the action is
            // "a.bappUnlock".
            showNotification(context, "Avatar Gaming Logo Maker", "Daily reward for girl!", 101);
        } else {
            //let the running app refresh its locked items
            context.sendBroadcast(new Intent(context.getPackageName() + "appUnlock"));
        }
        // A fresh service object is created only to call these two methods. stopAlarm runs first,
        // then startNotificationAlarm. Both run before the unlock scan, so the alarm is re-armed
        // on every delivery, whether or not a key is later unlocked.
        FemaleNotificationAlarmService service = new FemaleNotificationAlarmService();
        service.stopAlarm(context);
        service.startNotificationAlarm(context);


        // Every key tested below, and rewardItem, live in this one private file. A stored 0 means
        // locked. The scan treats any non-zero value, not only 1, as already unlocked and skips
        // it.
        SharedPreferences femaleLocked = context.getSharedPreferences("femaleLocked", Context.MODE_PRIVATE);
        // A single editor collects the writes of whichever branch runs. Nothing is stored until
        // apply at the end, so the unlocked key and its rewardItem code are saved together.
        SharedPreferences.Editor editor = femaleLocked.edit();
        // Each condition reads its key and falls back to an integer resource when the key has
        // never been written. The first key reading 0 wins, and the else-if chain stops there, so
        // at most one key changes per call. Resources are read only for keys actually tested.
        // Example: on a first run where R.integer.fcat_1 is 1 and R.integer.fcat_2 is 0, fcat_1 is
        // skipped, fcat_2 is set to 1, and rewardItem becomes 2.
        if (femaleLocked.getInt("fcat_1", context.getResources().getInteger(R.integer.fcat_1)) == 0) {
            // For the fcat keys the rewardItem code is simply the key's suffix, running from 1 for
            // fcat_1 to 14 for fcat_14.
            editor.putInt("fcat_1", 1);
            editor.putInt("rewardItem", 1);
        } else if (femaleLocked.getInt("fcat_2", context.getResources().getInteger(R.integer.fcat_2)) == 0) {
            editor.putInt("fcat_2", 1);
            editor.putInt("rewardItem", 2);
        } else if (femaleLocked.getInt("fcat_3", context.getResources().getInteger(R.integer.fcat_3)) == 0) {
            editor.putInt("fcat_3", 1);
            editor.putInt("rewardItem", 3);
        } else if (femaleLocked.getInt("fcat_4", context.getResources().getInteger(R.integer.fcat_4)) == 0) {
            editor.putInt("fcat_4", 1);
            editor.putInt("rewardItem", 4);
        } else if (femaleLocked.getInt("fcat_5", context.getResources().getInteger(R.integer.fcat_5)) == 0) {
            editor.putInt("fcat_5", 1);
            editor.putInt("rewardItem", 5);
        } else if (femaleLocked.getInt("fcat_6", context.getResources().getInteger(R.integer.fcat_6)) == 0) {
            editor.putInt("fcat_6", 1);
            editor.putInt("rewardItem", 6);
        } else if (femaleLocked.getInt("fcat_7", context.getResources().getInteger(R.integer.fcat_7)) == 0) {
            editor.putInt("fcat_7", 1);
            editor.putInt("rewardItem", 7);
        } else if (femaleLocked.getInt("fcat_8", context.getResources().getInteger(R.integer.fcat_8)) == 0) {
            editor.putInt("fcat_8", 1);
            editor.putInt("rewardItem", 8);
        } else if (femaleLocked.getInt("fcat_9", context.getResources().getInteger(R.integer.fcat_9)) == 0) {
            editor.putInt("fcat_9", 1);
            editor.putInt("rewardItem", 9);
        } else if (femaleLocked.getInt("fcat_10", context.getResources().getInteger(R.integer.fcat_10)) == 0) {
            editor.putInt("fcat_10", 1);
            editor.putInt("rewardItem", 10);
        } else if (femaleLocked.getInt("fcat_11", context.getResources().getInteger(R.integer.fcat_11)) == 0) {
            editor.putInt("fcat_11", 1);
            editor.putInt("rewardItem", 11);
        } else if (femaleLocked.getInt("fcat_12", context.getResources().getInteger(R.integer.fcat_12)) == 0) {
            editor.putInt("fcat_12", 1);
            editor.putInt("rewardItem", 12);
        } else if (femaleLocked.getInt("fcat_13", context.getResources().getInteger(R.integer.fcat_13)) == 0) {
            editor.putInt("fcat_13", 1);
            editor.putInt("rewardItem", 13);
        } else if (femaleLocked.getInt("fcat_14", context.getResources().getInteger(R.integer.fcat_14)) == 0) {
            editor.putInt("fcat_14", 1);
            editor.putInt("rewardItem", 14);
        } else if (femaleLocked.getInt("c_13_1", context.getResources().getInteger(R.integer.fc_13_1)) == 0) {
            // The c_ keys are reached only after all 14 fcat keys read non-zero. They are tested
            // group by group in the order 13, 7, 10, 1, 3, 4, 5, 6, 8, 9, 11, 12, 14. Each code is
            // the group number times 100 plus the item number, so c_13_1 gives 1301 and c_13_10
            // gives 1310. The stored key is c_13_n, but its default comes from the resource named
            // fc_13_n.
            editor.putInt("c_13_1", 1);
            editor.putInt("rewardItem", 1301);
        } else if (femaleLocked.getInt("c_13_2", context.getResources().getInteger(R.integer.fc_13_2)) == 0) {
            editor.putInt("c_13_2", 1);
            editor.putInt("rewardItem", 1302);
        } else if (femaleLocked.getInt("c_13_3", context.getResources().getInteger(R.integer.fc_13_3)) == 0) {
            editor.putInt("c_13_3", 1);
            editor.putInt("rewardItem", 1303);
        } else if (femaleLocked.getInt("c_13_4", context.getResources().getInteger(R.integer.fc_13_4)) == 0) {
            editor.putInt("c_13_4", 1);
            editor.putInt("rewardItem", 1304);
        } else if (femaleLocked.getInt("c_13_5", context.getResources().getInteger(R.integer.fc_13_5)) == 0) {
            editor.putInt("c_13_5", 1);
            editor.putInt("rewardItem", 1305);
        } else if (femaleLocked.getInt("c_13_6", context.getResources().getInteger(R.integer.fc_13_6)) == 0) {
            editor.putInt("c_13_6", 1);
            editor.putInt("rewardItem", 1306);
        } else if (femaleLocked.getInt("c_13_7", context.getResources().getInteger(R.integer.fc_13_7)) == 0) {
            editor.putInt("c_13_7", 1);
            editor.putInt("rewardItem", 1307);
        } else if (femaleLocked.getInt("c_13_8", context.getResources().getInteger(R.integer.fc_13_8)) == 0) {
            editor.putInt("c_13_8", 1);
            editor.putInt("rewardItem", 1308);
        } else if (femaleLocked.getInt("c_13_9", context.getResources().getInteger(R.integer.fc_13_9)) == 0) {
            editor.putInt("c_13_9", 1);
            editor.putInt("rewardItem", 1309);
        } else if (femaleLocked.getInt("c_13_10", context.getResources().getInteger(R.integer.fc_13_10)) == 0) {
            editor.putInt("c_13_10", 1);
            editor.putInt("rewardItem", 1310);
        } else if (femaleLocked.getInt("c_7_1", context.getResources().getInteger(R.integer.fc_7_1)) == 0) {
            // Group 7 is tested only once c_13_1 through c_13_10 all read non-zero. It has 17
            // items with codes 701 to 717; for example, c_7_12 gives 7*100+12 = 712. Its defaults
            // come from fc_7_n resources.
            editor.putInt("c_7_1", 1);
            editor.putInt("rewardItem", 701);
        } else if (femaleLocked.getInt("c_7_2", context.getResources().getInteger(R.integer.fc_7_2)) == 0) {
            editor.putInt("c_7_2", 1);
            editor.putInt("rewardItem", 702);
        } else if (femaleLocked.getInt("c_7_3", context.getResources().getInteger(R.integer.fc_7_3)) == 0) {
            editor.putInt("c_7_3", 1);
            editor.putInt("rewardItem", 703);
        } else if (femaleLocked.getInt("c_7_4", context.getResources().getInteger(R.integer.fc_7_4)) == 0) {
            editor.putInt("c_7_4", 1);
            editor.putInt("rewardItem", 704);
        } else if (femaleLocked.getInt("c_7_5", context.getResources().getInteger(R.integer.fc_7_5)) == 0) {
            editor.putInt("c_7_5", 1);
            editor.putInt("rewardItem", 705);
        } else if (femaleLocked.getInt("c_7_6", context.getResources().getInteger(R.integer.fc_7_6)) == 0) {
            editor.putInt("c_7_6", 1);
            editor.putInt("rewardItem", 706);
        } else if (femaleLocked.getInt("c_7_7", context.getResources().getInteger(R.integer.fc_7_7)) == 0) {
            editor.putInt("c_7_7", 1);
            editor.putInt("rewardItem", 707);
        } else if (femaleLocked.getInt("c_7_8", context.getResources().getInteger(R.integer.fc_7_8)) == 0) {
            editor.putInt("c_7_8", 1);
            editor.putInt("rewardItem", 708);
        } else if (femaleLocked.getInt("c_7_9", context.getResources().getInteger(R.integer.fc_7_9)) == 0) {
            editor.putInt("c_7_9", 1);
            editor.putInt("rewardItem", 709);
        } else if (femaleLocked.getInt("c_7_10", context.getResources().getInteger(R.integer.fc_7_10)) == 0) {
            editor.putInt("c_7_10", 1);
            editor.putInt("rewardItem", 710);
        } else if (femaleLocked.getInt("c_7_11", context.getResources().getInteger(R.integer.fc_7_11)) == 0) {
            editor.putInt("c_7_11", 1);
            editor.putInt("rewardItem", 711);
        } else if (femaleLocked.getInt("c_7_12", context.getResources().getInteger(R.integer.fc_7_12)) == 0) {
            editor.putInt("c_7_12", 1);
            editor.putInt("rewardItem", 712);
        } else if (femaleLocked.getInt("c_7_13", context.getResources().getInteger(R.integer.fc_7_13)) == 0) {
            editor.putInt("c_7_13", 1);
            editor.putInt("rewardItem", 713);
        } else if (femaleLocked.getInt("c_7_14", context.getResources().getInteger(R.integer.fc_7_14)) == 0) {
            editor.putInt("c_7_14", 1);
            editor.putInt("rewardItem", 714);
        } else if (femaleLocked.getInt("c_7_15", context.getResources().getInteger(R.integer.fc_7_15)) == 0) {
            editor.putInt("c_7_15", 1);
            editor.putInt("rewardItem", 715);
        } else if (femaleLocked.getInt("c_7_16", context.getResources().getInteger(R.integer.fc_7_16)) == 0) {
            editor.putInt("c_7_16", 1);
            editor.putInt("rewardItem", 716);
        } else if (femaleLocked.getInt("c_7_17", context.getResources().getInteger(R.integer.fc_7_17)) == 0) {
            editor.putInt("c_7_17", 1);
            editor.putInt("rewardItem", 717);
        } else if (femaleLocked.getInt("c_10_1", context.getResources().getInteger(R.integer.fc_10_1)) == 0) {
            // Group 10 has seven items. A two-digit group number gives a four-digit code: 10*100+1
            // = 1001, up to 1007 for c_10_7.
            editor.putInt("c_10_1", 1);
            editor.putInt("rewardItem", 1001);
        } else if (femaleLocked.getInt("c_10_2", context.getResources().getInteger(R.integer.fc_10_2)) == 0) {
            editor.putInt("c_10_2", 1);
            editor.putInt("rewardItem", 1002);
        } else if (femaleLocked.getInt("c_10_3", context.getResources().getInteger(R.integer.fc_10_3)) == 0) {
            editor.putInt("c_10_3", 1);
            editor.putInt("rewardItem", 1003);
        } else if (femaleLocked.getInt("c_10_4", context.getResources().getInteger(R.integer.fc_10_4)) == 0) {
            editor.putInt("c_10_4", 1);
            editor.putInt("rewardItem", 1004);
        } else if (femaleLocked.getInt("c_10_5", context.getResources().getInteger(R.integer.fc_10_5)) == 0) {
            editor.putInt("c_10_5", 1);
            editor.putInt("rewardItem", 1005);
        } else if (femaleLocked.getInt("c_10_6", context.getResources().getInteger(R.integer.fc_10_6)) == 0) {
            editor.putInt("c_10_6", 1);
            editor.putInt("rewardItem", 1006);
        } else if (femaleLocked.getInt("c_10_7", context.getResources().getInteger(R.integer.fc_10_7)) == 0) {
            editor.putInt("c_10_7", 1);
            editor.putInt("rewardItem", 1007);
        } else if (femaleLocked.getInt("c_1_1", context.getResources().getInteger(R.integer.c_1_1)) == 0) {
            // The c_1 group's defaults come from resources named c_1_n, without the fc_ prefix the
            // other groups use. Changing the starting lock state of these ten items therefore
            // means editing those resources. Codes run from 101 to 110, for example 1*100+10 =
            // 110. No group has more than 18 items, so group*100+item never collides between
            // groups or with the fcat codes 1 to 14.
            editor.putInt("c_1_1", 1);
            editor.putInt("rewardItem", 101);
        } else if (femaleLocked.getInt("c_1_2", context.getResources().getInteger(R.integer.c_1_2)) == 0) {
            editor.putInt("c_1_2", 1);
            editor.putInt("rewardItem", 102);
        } else if (femaleLocked.getInt("c_1_3", context.getResources().getInteger(R.integer.c_1_3)) == 0) {
            editor.putInt("c_1_3", 1);
            editor.putInt("rewardItem", 103);
        } else if (femaleLocked.getInt("c_1_4", context.getResources().getInteger(R.integer.c_1_4)) == 0) {
            editor.putInt("c_1_4", 1);
            editor.putInt("rewardItem", 104);
        } else if (femaleLocked.getInt("c_1_5", context.getResources().getInteger(R.integer.c_1_5)) == 0) {
            editor.putInt("c_1_5", 1);
            editor.putInt("rewardItem", 105);
        } else if (femaleLocked.getInt("c_1_6", context.getResources().getInteger(R.integer.c_1_6)) == 0) {
            editor.putInt("c_1_6", 1);
            editor.putInt("rewardItem", 106);
        } else if (femaleLocked.getInt("c_1_7", context.getResources().getInteger(R.integer.c_1_7)) == 0) {
            editor.putInt("c_1_7", 1);
            editor.putInt("rewardItem", 107);
        } else if (femaleLocked.getInt("c_1_8", context.getResources().getInteger(R.integer.c_1_8)) == 0) {
            editor.putInt("c_1_8", 1);
            editor.putInt("rewardItem", 108);
        } else if (femaleLocked.getInt("c_1_9", context.getResources().getInteger(R.integer.c_1_9)) == 0) {
            editor.putInt("c_1_9", 1);
            editor.putInt("rewardItem", 109);
        } else if (femaleLocked.getInt("c_1_10", context.getResources().getInteger(R.integer.c_1_10)) == 0) {
            editor.putInt("c_1_10", 1);
            editor.putInt("rewardItem", 110);
        } else if (femaleLocked.getInt("c_3_1", context.getResources().getInteger(R.integer.fc_3_1)) == 0) {
            // Group 3 is the second smallest, with five items: codes 301 to 305, from fc_3_n
            // defaults.
            editor.putInt("c_3_1", 1);
            editor.putInt("rewardItem", 301);
        } else if (femaleLocked.getInt("c_3_2", context.getResources().getInteger(R.integer.fc_3_2)) == 0) {
            editor.putInt("c_3_2", 1);
            editor.putInt("rewardItem", 302);
        } else if (femaleLocked.getInt("c_3_3", context.getResources().getInteger(R.integer.fc_3_3)) == 0) {
            editor.putInt("c_3_3", 1);
            editor.putInt("rewardItem", 303);
        } else if (femaleLocked.getInt("c_3_4", context.getResources().getInteger(R.integer.fc_3_4)) == 0) {
            editor.putInt("c_3_4", 1);
            editor.putInt("rewardItem", 304);
        } else if (femaleLocked.getInt("c_3_5", context.getResources().getInteger(R.integer.fc_3_5)) == 0) {
            editor.putInt("c_3_5", 1);
            editor.putInt("rewardItem", 305);
        } else if (femaleLocked.getInt("c_4_1", context.getResources().getInteger(R.integer.fc_4_1)) == 0) {
            // Group 4 is the largest, with 18 items and codes 401 to 418. c_4_18 gives 4*100+18 =
            // 418, which is still below the first group 5 code of 501.
            editor.putInt("c_4_1", 1);
            editor.putInt("rewardItem", 401);
        } else if (femaleLocked.getInt("c_4_2", context.getResources().getInteger(R.integer.fc_4_2)) == 0) {
            editor.putInt("c_4_2", 1);
            editor.putInt("rewardItem", 402);
        } else if (femaleLocked.getInt("c_4_3", context.getResources().getInteger(R.integer.fc_4_3)) == 0) {
            editor.putInt("c_4_3", 1);
            editor.putInt("rewardItem", 403);
        } else if (femaleLocked.getInt("c_4_4", context.getResources().getInteger(R.integer.fc_4_4)) == 0) {
            editor.putInt("c_4_4", 1);
            editor.putInt("rewardItem", 404);
        } else if (femaleLocked.getInt("c_4_5", context.getResources().getInteger(R.integer.fc_4_5)) == 0) {
            editor.putInt("c_4_5", 1);
            editor.putInt("rewardItem", 405);
        } else if (femaleLocked.getInt("c_4_6", context.getResources().getInteger(R.integer.fc_4_6)) == 0) {
            editor.putInt("c_4_6", 1);
            editor.putInt("rewardItem", 406);
        } else if (femaleLocked.getInt("c_4_7", context.getResources().getInteger(R.integer.fc_4_7)) == 0) {
            editor.putInt("c_4_7", 1);
            editor.putInt("rewardItem", 407);
        } else if (femaleLocked.getInt("c_4_8", context.getResources().getInteger(R.integer.fc_4_8)) == 0) {
            editor.putInt("c_4_8", 1);
            editor.putInt("rewardItem", 408);
        } else if (femaleLocked.getInt("c_4_9", context.getResources().getInteger(R.integer.fc_4_9)) == 0) {
            editor.putInt("c_4_9", 1);
            editor.putInt("rewardItem", 409);
        } else if (femaleLocked.getInt("c_4_10", context.getResources().getInteger(R.integer.fc_4_10)) == 0) {
            editor.putInt("c_4_10", 1);
            editor.putInt("rewardItem", 410);
        } else if (femaleLocked.getInt("c_4_11", context.getResources().getInteger(R.integer.fc_4_11)) == 0) {
            editor.putInt("c_4_11", 1);
            editor.putInt("rewardItem", 411);
        } else if (femaleLocked.getInt("c_4_12", context.getResources().getInteger(R.integer.fc_4_12)) == 0) {
            editor.putInt("c_4_12", 1);
            editor.putInt("rewardItem", 412);
        } else if (femaleLocked.getInt("c_4_13", context.getResources().getInteger(R.integer.fc_4_13)) == 0) {
            editor.putInt("c_4_13", 1);
            editor.putInt("rewardItem", 413);
        } else if (femaleLocked.getInt("c_4_14", context.getResources().getInteger(R.integer.fc_4_14)) == 0) {
            editor.putInt("c_4_14", 1);
            editor.putInt("rewardItem", 414);
        } else if (femaleLocked.getInt("c_4_15", context.getResources().getInteger(R.integer.fc_4_15)) == 0) {
            editor.putInt("c_4_15", 1);
            editor.putInt("rewardItem", 415);
        } else if (femaleLocked.getInt("c_4_16", context.getResources().getInteger(R.integer.fc_4_16)) == 0) {
            editor.putInt("c_4_16", 1);
            editor.putInt("rewardItem", 416);
        } else if (femaleLocked.getInt("c_4_17", context.getResources().getInteger(R.integer.fc_4_17)) == 0) {
            editor.putInt("c_4_17", 1);
            editor.putInt("rewardItem", 417);
        } else if (femaleLocked.getInt("c_4_18", context.getResources().getInteger(R.integer.fc_4_18)) == 0) {
            editor.putInt("c_4_18", 1);
            editor.putInt("rewardItem", 418);
        } else if (femaleLocked.getInt("c_5_1", context.getResources().getInteger(R.integer.fc_5_1)) == 0) {
            // Group 5 has twelve items, codes 501 to 512. It is tested only after all 18 group 4
            // keys read non-zero.
            editor.putInt("c_5_1", 1);
            editor.putInt("rewardItem", 501);
        } else if (femaleLocked.getInt("c_5_2", context.getResources().getInteger(R.integer.fc_5_2)) == 0) {
            editor.putInt("c_5_2", 1);
            editor.putInt("rewardItem", 502);
        } else if (femaleLocked.getInt("c_5_3", context.getResources().getInteger(R.integer.fc_5_3)) == 0) {
            editor.putInt("c_5_3", 1);
            editor.putInt("rewardItem", 503);
        } else if (femaleLocked.getInt("c_5_4", context.getResources().getInteger(R.integer.fc_5_4)) == 0) {
            editor.putInt("c_5_4", 1);
            editor.putInt("rewardItem", 504);
        } else if (femaleLocked.getInt("c_5_5", context.getResources().getInteger(R.integer.fc_5_5)) == 0) {
            editor.putInt("c_5_5", 1);
            editor.putInt("rewardItem", 505);
        } else if (femaleLocked.getInt("c_5_6", context.getResources().getInteger(R.integer.fc_5_6)) == 0) {
            editor.putInt("c_5_6", 1);
            editor.putInt("rewardItem", 506);
        } else if (femaleLocked.getInt("c_5_7", context.getResources().getInteger(R.integer.fc_5_7)) == 0) {
            editor.putInt("c_5_7", 1);
            editor.putInt("rewardItem", 507);
        } else if (femaleLocked.getInt("c_5_8", context.getResources().getInteger(R.integer.fc_5_8)) == 0) {
            editor.putInt("c_5_8", 1);
            editor.putInt("rewardItem", 508);
        } else if (femaleLocked.getInt("c_5_9", context.getResources().getInteger(R.integer.fc_5_9)) == 0) {
            editor.putInt("c_5_9", 1);
            editor.putInt("rewardItem", 509);
        } else if (femaleLocked.getInt("c_5_10", context.getResources().getInteger(R.integer.fc_5_10)) == 0) {
            editor.putInt("c_5_10", 1);
            editor.putInt("rewardItem", 510);
        } else if (femaleLocked.getInt("c_5_11", context.getResources().getInteger(R.integer.fc_5_11)) == 0) {
            editor.putInt("c_5_11", 1);
            editor.putInt("rewardItem", 511);
        } else if (femaleLocked.getInt("c_5_12", context.getResources().getInteger(R.integer.fc_5_12)) == 0) {
            editor.putInt("c_5_12", 1);
            editor.putInt("rewardItem", 512);
        } else if (femaleLocked.getInt("c_6_1", context.getResources().getInteger(R.integer.fc_6_1)) == 0) {
            // Group 6 has eight items, codes 601 to 608. Group 7 was already tested earlier in the
            // chain, so the next group after this one is group 8.
            editor.putInt("c_6_1", 1);
            editor.putInt("rewardItem", 601);
        } else if (femaleLocked.getInt("c_6_2", context.getResources().getInteger(R.integer.fc_6_2)) == 0) {
            editor.putInt("c_6_2", 1);
            editor.putInt("rewardItem", 602);
        } else if (femaleLocked.getInt("c_6_3", context.getResources().getInteger(R.integer.fc_6_3)) == 0) {
            editor.putInt("c_6_3", 1);
            editor.putInt("rewardItem", 603);
        } else if (femaleLocked.getInt("c_6_4", context.getResources().getInteger(R.integer.fc_6_4)) == 0) {
            editor.putInt("c_6_4", 1);
            editor.putInt("rewardItem", 604);
        } else if (femaleLocked.getInt("c_6_5", context.getResources().getInteger(R.integer.fc_6_5)) == 0) {
            editor.putInt("c_6_5", 1);
            editor.putInt("rewardItem", 605);
        } else if (femaleLocked.getInt("c_6_6", context.getResources().getInteger(R.integer.fc_6_6)) == 0) {
            editor.putInt("c_6_6", 1);
            editor.putInt("rewardItem", 606);
        } else if (femaleLocked.getInt("c_6_7", context.getResources().getInteger(R.integer.fc_6_7)) == 0) {
            editor.putInt("c_6_7", 1);
            editor.putInt("rewardItem", 607);
        } else if (femaleLocked.getInt("c_6_8", context.getResources().getInteger(R.integer.fc_6_8)) == 0) {
            editor.putInt("c_6_8", 1);
            editor.putInt("rewardItem", 608);
        } else if (femaleLocked.getInt("c_8_1", context.getResources().getInteger(R.integer.fc_8_1)) == 0) {
            // Group 8 has fourteen items, codes 801 to 814; for example, c_8_14 gives 8*100+14 =
            // 814.
            editor.putInt("c_8_1", 1);
            editor.putInt("rewardItem", 801);
        } else if (femaleLocked.getInt("c_8_2", context.getResources().getInteger(R.integer.fc_8_2)) == 0) {
            editor.putInt("c_8_2", 1);
            editor.putInt("rewardItem", 802);
        } else if (femaleLocked.getInt("c_8_3", context.getResources().getInteger(R.integer.fc_8_3)) == 0) {
            editor.putInt("c_8_3", 1);
            editor.putInt("rewardItem", 803);
        } else if (femaleLocked.getInt("c_8_4", context.getResources().getInteger(R.integer.fc_8_4)) == 0) {
            editor.putInt("c_8_4", 1);
            editor.putInt("rewardItem", 804);
        } else if (femaleLocked.getInt("c_8_5", context.getResources().getInteger(R.integer.fc_8_5)) == 0) {
            editor.putInt("c_8_5", 1);
            editor.putInt("rewardItem", 805);
        } else if (femaleLocked.getInt("c_8_6", context.getResources().getInteger(R.integer.fc_8_6)) == 0) {
            editor.putInt("c_8_6", 1);
            editor.putInt("rewardItem", 806);
        } else if (femaleLocked.getInt("c_8_7", context.getResources().getInteger(R.integer.fc_8_7)) == 0) {
            editor.putInt("c_8_7", 1);
            editor.putInt("rewardItem", 807);
        } else if (femaleLocked.getInt("c_8_8", context.getResources().getInteger(R.integer.fc_8_8)) == 0) {
            editor.putInt("c_8_8", 1);
            editor.putInt("rewardItem", 808);
        } else if (femaleLocked.getInt("c_8_9", context.getResources().getInteger(R.integer.fc_8_9)) == 0) {
            editor.putInt("c_8_9", 1);
            editor.putInt("rewardItem", 809);
        } else if (femaleLocked.getInt("c_8_10", context.getResources().getInteger(R.integer.fc_8_10)) == 0) {
            editor.putInt("c_8_10", 1);
            editor.putInt("rewardItem", 810);
        } else if (femaleLocked.getInt("c_8_11", context.getResources().getInteger(R.integer.fc_8_11)) == 0) {
            editor.putInt("c_8_11", 1);
            editor.putInt("rewardItem", 811);
        } else if (femaleLocked.getInt("c_8_12", context.getResources().getInteger(R.integer.fc_8_12)) == 0) {
            editor.putInt("c_8_12", 1);
            editor.putInt("rewardItem", 812);
        } else if (femaleLocked.getInt("c_8_13", context.getResources().getInteger(R.integer.fc_8_13)) == 0) {
            editor.putInt("c_8_13", 1);
            editor.putInt("rewardItem", 813);
        } else if (femaleLocked.getInt("c_8_14", context.getResources().getInteger(R.integer.fc_8_14)) == 0) {
            editor.putInt("c_8_14", 1);
            editor.putInt("rewardItem", 814);
        } else if (femaleLocked.getInt("c_9_1", context.getResources().getInteger(R.integer.fc_9_1)) == 0) {
            // Group 9 is the smallest, with four items: codes 901 to 904.
            editor.putInt("c_9_1", 1);
            editor.putInt("rewardItem", 901);
        } else if (femaleLocked.getInt("c_9_2", context.getResources().getInteger(R.integer.fc_9_2)) == 0) {
            editor.putInt("c_9_2", 1);
            editor.putInt("rewardItem", 902);
        } else if (femaleLocked.getInt("c_9_3", context.getResources().getInteger(R.integer.fc_9_3)) == 0) {
            editor.putInt("c_9_3", 1);
            editor.putInt("rewardItem", 903);
        } else if (femaleLocked.getInt("c_9_4", context.getResources().getInteger(R.integer.fc_9_4)) == 0) {
            editor.putInt("c_9_4", 1);
            editor.putInt("rewardItem", 904);
        } else if (femaleLocked.getInt("c_11_1", context.getResources().getInteger(R.integer.fc_11_1)) == 0) {
            // Group 11 has six items, codes 1101 to 1106. Group 10 was tested earlier, between
            // groups 7 and 1.
            editor.putInt("c_11_1", 1);
            editor.putInt("rewardItem", 1101);
        } else if (femaleLocked.getInt("c_11_2", context.getResources().getInteger(R.integer.fc_11_2)) == 0) {
            editor.putInt("c_11_2", 1);
            editor.putInt("rewardItem", 1102);
        } else if (femaleLocked.getInt("c_11_3", context.getResources().getInteger(R.integer.fc_11_3)) == 0) {
            editor.putInt("c_11_3", 1);
            editor.putInt("rewardItem", 1103);
        } else if (femaleLocked.getInt("c_11_4", context.getResources().getInteger(R.integer.fc_11_4)) == 0) {
            editor.putInt("c_11_4", 1);
            editor.putInt("rewardItem", 1104);
        } else if (femaleLocked.getInt("c_11_5", context.getResources().getInteger(R.integer.fc_11_5)) == 0) {
            editor.putInt("c_11_5", 1);
            editor.putInt("rewardItem", 1105);
        } else if (femaleLocked.getInt("c_11_6", context.getResources().getInteger(R.integer.fc_11_6)) == 0) {
            editor.putInt("c_11_6", 1);
            editor.putInt("rewardItem", 1106);
        } else if (femaleLocked.getInt("c_12_1", context.getResources().getInteger(R.integer.fc_12_1)) == 0) {
            // Group 12 has five items, codes 1201 to 1205.
            editor.putInt("c_12_1", 1);
            editor.putInt("rewardItem", 1201);
        } else if (femaleLocked.getInt("c_12_2", context.getResources().getInteger(R.integer.fc_12_2)) == 0) {
            editor.putInt("c_12_2", 1);
            editor.putInt("rewardItem", 1202);
        } else if (femaleLocked.getInt("c_12_3", context.getResources().getInteger(R.integer.fc_12_3)) == 0) {
            editor.putInt("c_12_3", 1);
            editor.putInt("rewardItem", 1203);
        } else if (femaleLocked.getInt("c_12_4", context.getResources().getInteger(R.integer.fc_12_4)) == 0) {
            editor.putInt("c_12_4", 1);
            editor.putInt("rewardItem", 1204);
        } else if (femaleLocked.getInt("c_12_5", context.getResources().getInteger(R.integer.fc_12_5)) == 0) {
            editor.putInt("c_12_5", 1);
            editor.putInt("rewardItem", 1205);
        } else if (femaleLocked.getInt("c_14_1", context.getResources().getInteger(R.integer.fc_14_1)) == 0) {
            // Group 14 has five items, codes 1401 to 1405. c_14_5 is the last key tested. Counting
            // 14 fcat keys and 121 c_ keys gives 135 keys, so when every default reads 0 it takes
            // 135 deliveries before the final else branch runs.
            editor.putInt("c_14_1", 1);
            editor.putInt("rewardItem", 1401);
        } else if (femaleLocked.getInt("c_14_2", context.getResources().getInteger(R.integer.fc_14_2)) == 0) {
            editor.putInt("c_14_2", 1);
            editor.putInt("rewardItem", 1402);
        } else if (femaleLocked.getInt("c_14_3", context.getResources().getInteger(R.integer.fc_14_3)) == 0) {
            editor.putInt("c_14_3", 1);
            editor.putInt("rewardItem", 1403);
        } else if (femaleLocked.getInt("c_14_4", context.getResources().getInteger(R.integer.fc_14_4)) == 0) {
            editor.putInt("c_14_4", 1);
            editor.putInt("rewardItem", 1404);
        } else if (femaleLocked.getInt("c_14_5", context.getResources().getInteger(R.integer.fc_14_5)) == 0) {
            editor.putInt("c_14_5", 1);
            editor.putInt("rewardItem", 1405);
        } else {
            // This branch runs only when every key above already reads non-zero. stopAlarm is
            // called again after the restart above, so the alarm chain ends once nothing is
            // left to unlock. No key is written here, so rewardItem keeps its last value.
            service.stopAlarm(context);
        }
        // apply updates the in-memory preferences at once and saves to disk in the background, so
        // code in this process that reads "femaleLocked" afterwards sees the new values straight
        // away. When the final else branch ran, the editor holds no changes and this call stores
        // nothing new.
        editor.apply();
    }
}
