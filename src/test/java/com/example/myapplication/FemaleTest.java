/*
 * Opens the female editor from Home and checks its layer bitmaps, bodies that follow the chosen
 * skin, locked rows unlocked by a rewarded video, and the daily reward receiver. Each check reads
 * static state on FemaleActivity and CustomView directly. The assertions therefore rely on the
 * activity filling those statics during launch and on each row tap. Unlocks are read back from the
 * femaleLocked preferences.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The female editor (J10) and its daily reward (J11), opened from Home's female button.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FemaleTest extends AppTestBase {

    /**
     * Launches Home, clicks its female button and follows the started intent to a running
     * FemaleActivity.
     */
    private static FemaleActivity openFemale() {
        HomeActivity home = launch();
        click(home, R.id.female);
        return follow(home, FemaleActivity.class);
    }

    /** The colour at the middle of the torso in a body layer. */
    private static int torso(Bitmap layer) {
        // Samples the centre column at 143/170 of the height; for a 340 px layer that is row 340 *
        // 143 / 170 = 286. The multiply comes first so the integer division does not round the
        // fraction down to 0.
        return layer.getPixel(layer.getWidth() / 2, layer.getHeight() * 143 / 170);
    }

    @Test
    public void predefinedCategoriesItemsAndSkinDrivenBodies() {
        FemaleActivity female = openFemale();
        for (int layer : new int[]{0, 1, 3, 4, 5, 6}) {
            assertNotNull(CustomView.layers.get(layer));
        }
        // Clearing every layer first means the checks below prove that the predefined button fills
        // them again, not that launch had already filled them; layer 2 stays empty.
        Collections.fill(CustomView.layers, null);
        click(female, R.id.predefined);
        for (int layer : new int[]{0, 1, 3, 4, 5, 6}) {
            assertNotNull(CustomView.layers.get(layer));
        }
        assertNull(CustomView.layers.get(2));

        tapRow(FemaleActivity.categories, 9);
        assertSame(FemaleActivity.femaleItemsList.get(9), FemaleActivity.items.getAdapter());
        assertEquals(9, FemaleActivity.current_layer);
        tapRow(FemaleActivity.items, 1);
        assertNotNull(CustomView.layers.get(9));

        // Choosing skin row 2 sets skinColor to 2. A body picked afterwards in category 12 must
        // then match girl_body_light_01 at the torso pixel, and after skin row 4 it must match
        // girl_body_purple_01.
        tapRow(FemaleActivity.categories, 1);
        tapRow(FemaleActivity.items, 2);
        assertEquals(2, FemaleActivity.skinColor);
        tapRow(FemaleActivity.categories, 12);
        tapRow(FemaleActivity.items, 1);
        Bitmap light = BitmapFactory.decodeResource(female.getResources(), R.drawable.girl_body_light_01);
        assertEquals(torso(light), torso(CustomView.layers.get(12)));

        tapRow(FemaleActivity.categories, 1);
        tapRow(FemaleActivity.items, 4);
        tapRow(FemaleActivity.categories, 12);
        tapRow(FemaleActivity.items, 1);
        Bitmap purple = BitmapFactory.decodeResource(female.getResources(), R.drawable.girl_body_purple_01);
        assertEquals(torso(purple), torso(CustomView.layers.get(12)));
    }

    @Test
    public void lockedStaysLockedWithoutAnAdAndARewardUnlocksIt() {
        FemaleActivity female = openFemale();
        tapRow(FemaleActivity.categories, 3);
        // The last row of category 3 starts locked.
        int last = FemaleActivity.items.getAdapter().getItemCount() - 1;
        Bitmap eyes = CustomView.layers.get(3);
        assertTrue(locked(FemaleActivity.items, last));
        tapRow(FemaleActivity.items, last);
        // Without a loaded rewarded video, the tap leaves the very same eyes bitmap in place and
        // only shows the toast.
        assertSame(eyes, CustomView.layers.get(3));
        assertEquals("Ad is not ready yet.", ShadowToast.getTextOfLatestToast());

        // With a loaded video, the same tap stores 1 under the row's key in femaleLocked and the
        // row no longer shows as locked.
        FemaleActivity.rewardAd = new LoadedRewardedVideo(female);
        tapRow(FemaleActivity.items, last);
        assertEquals(1, prefs("femaleLocked").getInt("c_4_18", 0));
        assertFalse(locked(FemaleActivity.items, last));

        // Whole categories can be locked as well; unlocking category row 10 is stored under
        // fcat_11.
        assertTrue(locked(FemaleActivity.categories, 10));
        tapRow(FemaleActivity.categories, 10);
        assertEquals(1, prefs("femaleLocked").getInt("fcat_11", 0));
        assertFalse(locked(FemaleActivity.categories, 10));
    }

    @Test
    public void dailyRewardStartsOnceAndShowsInTheOpenEditor() {
        Context app = RuntimeEnvironment.getApplication();
        FemaleActivity female = openFemale();
        assertTrue(alarmFor(FemaleNotificationAlarmReceiver.class));
        assertTrue(prefs("femaleRewardPref").getBoolean("alarmStarted", false));

        // Runs the daily reward receiver directly; idle lets its posted work run. It then unlocks
        // the same fcat_11 key and shows rewardLay in the editor that is already open.
        new FemaleNotificationAlarmReceiver().onReceive(app, new Intent(app.getPackageName()));
        idle();
        assertEquals(1, prefs("femaleLocked").getInt("fcat_11", 0));
        assertEquals(View.VISIBLE, female.findViewById(R.id.rewardLay).getVisibility());
        assertEquals(0, prefs("femaleLocked").getInt("rewardItem", -1));
        assertFalse(locked(FemaleActivity.categories, 10));
    }
}
