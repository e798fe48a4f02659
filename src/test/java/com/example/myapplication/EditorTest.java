/*
 * Walks the male editor as a user would, through Home, a fresh open or direct lifecycle calls. It
 * checks the editor's static strips, adapters and current layer, the static layer list, and the
 * "eLocked" preferences that keep unlocks and rewards.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * The male editor (J6) and its daily reward (J9), opened from Home's create button.
 */
public class EditorTest extends AppTestBase {

    private static EditorActivity openEditor() {
        HomeActivity home = launch();
        click(home, R.id.create);
        return follow(home, EditorActivity.class);
    }

    @Test
    public void categoriesSwitchTheStripAndItemsFillTheirLayer() {
        // Category row 2 shows adapter_3 and edits layer 4: the row index, adapter number and
        // layer number differ, so each has to be checked on its own.
        openEditor();
        tapRow(EditorActivity.categories, 2);
        assertSame(EditorActivity.adapter_3, EditorActivity.items.getAdapter());
        assertEquals(4, EditorActivity.current_layer);
        tapRow(EditorActivity.items, 0);
        assertNotNull(CustomView.layers.get(4));
        assertEquals(View.VISIBLE, row(EditorActivity.items, 0).findViewById(R.id.last_clicked).getVisibility());

        tapRow(EditorActivity.categories, 6);
        assertSame(EditorActivity.adapter_7, EditorActivity.items.getAdapter());
        assertEquals(6, EditorActivity.current_layer);
        tapRow(EditorActivity.items, 1);
        assertNotNull(CustomView.layers.get(6));
        // Item 0 clears only the current layer; layer 4 from the earlier pick stays.
        tapRow(EditorActivity.items, 0);
        assertNull(CustomView.layers.get(6));
        assertNotNull(CustomView.layers.get(4));
    }

    @Test
    public void lockedStaysLockedWithoutAnAdAndARewardUnlocksForGood() {
        EditorActivity editor = openEditor();
        assertTrue(locked(EditorActivity.categories, 10));
        tapRow(EditorActivity.categories, 10);
        // Without a loaded ad, tapping a locked category leaves the strip on the adapter it
        // already showed.
        assertSame(EditorActivity.adapter_1, EditorActivity.items.getAdapter());

        tapRow(EditorActivity.categories, 2);
        int last = EditorActivity.items.getAdapter().getItemCount() - 1;
        assertTrue(locked(EditorActivity.items, last));
        tapRow(EditorActivity.items, last);
        assertNull(CustomView.layers.get(4));

        EditorActivity.rewardAd = new LoadedRewardedVideo(editor);
        tapRow(EditorActivity.items, last);
        // The reward is stored under this key; a reopened editor must read the same key to show
        // the row unlocked.
        assertEquals(1, prefs("eLocked").getInt("c_3_20", 0));
        assertFalse(locked(EditorActivity.items, last));
        tapRow(EditorActivity.items, last);
        assertNotNull(CustomView.layers.get(4));

        // The first tap with an ad only unlocks the category, kept as "mcat_11"; the second tap
        // opens adapter_11 on layer 11.
        tapRow(EditorActivity.categories, 10);
        assertEquals(1, prefs("eLocked").getInt("mcat_11", 0));
        tapRow(EditorActivity.categories, 10);
        assertSame(EditorActivity.adapter_11, EditorActivity.items.getAdapter());
        assertEquals(11, EditorActivity.current_layer);

        // A new editor rebuilds its locks from preferences, and the static strips now belong to
        // it: category 10 stays open while 11 stays locked, and among items only the rewarded last
        // one is unlocked.
        open(EditorActivity.class);
        assertFalse(locked(EditorActivity.categories, 10));
        assertTrue(locked(EditorActivity.categories, 11));
        tapRow(EditorActivity.categories, 2);
        assertFalse(locked(EditorActivity.items, last));
        assertTrue(locked(EditorActivity.items, last - 1));
    }

    @Test
    public void dailyRewardNotifiesInTheBackgroundAndShowsInTheOpenEditor() {
        Context app = RuntimeEnvironment.getApplication();
        // Built directly rather than through Home, so its lifecycle can be stopped and resumed by
        // hand.
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class).setup();
        idle();
        // Opening the editor schedules an alarm that broadcasts to the male receiver.
        assertTrue(alarmFor(MaleNotificationAlarmReceiver.class));

        controller.pause().stop();
        // ProcessLifecycleOwner delays its stop event by a short interval, so the clock is
        // advanced for the app to count as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The action is the package name, matching the action the alarm intent carries.
        new MaleNotificationAlarmReceiver().onReceive(app, new Intent(app.getPackageName()));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("Daily reward for boy!", shadowOf(posted.get(0)).getContentText().toString());
        // The background reward unlocks category 11 at once, before the editor is shown again.
        assertEquals(1, prefs("eLocked").getInt("mcat_11", 0));

        controller.start().resume();
        idle();
        View rewardLay = controller.get().findViewById(R.id.rewardLay);
        assertEquals(View.GONE, rewardLay.getVisibility());
        // With the editor in front, the receiver shows the reward panel instead of posting a
        // second notification.
        new MaleNotificationAlarmReceiver().onReceive(app, new Intent(app.getPackageName()));
        idle();
        assertEquals(1, posted.size());
        assertEquals(View.VISIBLE, rewardLay.getVisibility());
        assertEquals(0, prefs("eLocked").getInt("rewardItem", -1));
        assertFalse(locked(EditorActivity.categories, 11));
        // Tapping the panel dismisses it.
        rewardLay.performClick();
        assertEquals(View.GONE, rewardLay.getVisibility());
    }
}
