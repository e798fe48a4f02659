/*
 * Opens the sticker dialog in the female editor and in VS mode and checks that tapping a sticker
 * adds it to the picture, while closing the dialog adds nothing.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stickers (J8) in the female editor and VS mode.
 */
public class StickerTest extends AppTestBase {

    private static void addSticker(Activity screen, ViewGroup picture) {
        // The new sticker is appended, so it lands at the index equal to the old child count.
        int children = picture.getChildCount();
        click(screen, R.id.add_sticker);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView stickers = dialog.findViewById(R.id.sticker_holder);
        // The dialog lists eight stickers. Tapping row 2 must add sticker_03 with a touch listener
        // and close the dialog.
        assertEquals(8, stickers.getAdapter().getItemCount());
        tapRow(stickers, 2);
        assertFalse(dialog.isShowing());

        assertEquals(children + 1, picture.getChildCount());
        ImageView sticker = (ImageView) picture.getChildAt(children);
        assertEquals(R.drawable.sticker_03, shadowOf(sticker.getDrawable()).getCreatedFromResId());
        assertNotNull(shadowOf(sticker).getOnTouchListener());

        click(screen, R.id.add_sticker);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Closing the dialog leaves the picture's children unchanged.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(children + 1, picture.getChildCount());
    }

    @Test
    public void aTappedStickerGoesOnThePicture() {
        HomeActivity home = launch();
        click(home, R.id.female);
        addSticker(follow(home, FemaleActivity.class), FemaleActivity.full_picture);
        click(home, R.id.vs_mode);
        addSticker(follow(home, VSModeActivity.class), VSModeActivity.full_picture);
    }
}
