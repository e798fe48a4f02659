/*
 * Walks VS mode from the home screen, checking static fields of VSModeActivity, CustomView and
 * CustomViewCopy, so each assertion depends on the taps before it, from item placement through to
 * the finish screen.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;

/**
 * VS mode (J15): two random players, items on the marked one, and the finish screen.
 */
public class VSTest extends AppTestBase {

    @Test
    public void itemsGoOnTheMarkedPlayerAndFinishShowsBoth() {
        HomeActivity home = launch();
        click(home, R.id.vs_mode);
        VSModeActivity vs = follow(home, VSModeActivity.class);
        for (int layer : new int[]{2, 3, 4}) {
            assertNotNull(CustomView.layers.get(layer));
            assertNotNull(CustomViewCopy.layers.get(layer));
        }

        // Category row 3 switches the items list to adapter_4 and targets layer 6, so every item
        // tap below writes layer 6.
        tapRow(VSModeActivity.categories, 3);
        assertSame(VSModeActivity.adapter_4, VSModeActivity.items.getAdapter());
        assertEquals(6, VSModeActivity.current_layer);
        tapRow(VSModeActivity.items, 1);
        assertNotNull(CustomView.layers.get(6));
        // Player one is marked at start, so only CustomView receives the item.
        assertNull(CustomViewCopy.layers.get(6));

        click(vs, R.id.switch_select);
        assertEquals(View.GONE, VSModeActivity.player_one_selected.getVisibility());
        assertEquals(View.VISIBLE, VSModeActivity.player_two_selected.getVisibility());
        tapRow(VSModeActivity.items, 2);
        assertNotNull(CustomViewCopy.layers.get(6));
        // Item row 0 clears layer 6 on the marked player only; player one's item stays.
        tapRow(VSModeActivity.items, 0);
        assertNull(CustomViewCopy.layers.get(6));
        assertNotNull(CustomView.layers.get(6));
        click(vs, R.id.switch_select);
        assertEquals(View.VISIBLE, VSModeActivity.player_one_selected.getVisibility());

        click(vs, R.id.finish);
        assertEquals(View.INVISIBLE, VSModeActivity.player_one_selected.getVisibility());
        assertEquals(View.INVISIBLE, VSModeActivity.player_two_selected.getVisibility());
        assertEquals(VSModeActivity.full_picture_plus_vs.getWidth(), VSModeActivity.finalBitmap.getWidth());
        FinishVSActivity finish = follow(vs, FinishVSActivity.class);
        // The finish screen shows the very bitmap object built in VS mode, not a copy.
        assertSame(VSModeActivity.finalBitmap, shown(finish, R.id.finalBitmap));
    }
}
