/*
 * Adds styled text to the pictures of the male editor, the female editor and VS mode. It then
 * drags the text with synthetic drag events and deletes it. drag calls hidden platform methods by
 * reflection, so it depends on those signatures in the Android build Robolectric runs.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/**
 * Text on a picture (J7) in the male editor, the female editor and VS mode: the text dialog's
 * choices, Done, dragging and delete.
 */
public class TextTest extends AppTestBase {

    /** Delivers a drag event of the dragged view to target at x, y, as the system does. */
    static void drag(int action, View target, View dragged, float x, float y) throws Exception {
        // DragEvent.obtain with these twelve parameter types and View.callDragEventHandler are
        // hidden, so they are reached by reflection.
        Method obtain = DragEvent.class.getMethod("obtain", int.class, float.class, float.class, float.class, float.class, int.class,
                Object.class, ClipDescription.class, ClipData.class, SurfaceControl.class,
                Class.forName("com.android.internal.view.IDragAndDropPermissions"), boolean.class);
        // The dragged view is passed as the event's local state, from which the target's drag
        // handling can take it.
        DragEvent event = (DragEvent) obtain.invoke(null, action, x, y, 0f, 0f, 0, dragged, null, null, null, null, false);
        Method handler = View.class.getDeclaredMethod("callDragEventHandler", DragEvent.class);
        // callDragEventHandler is not public, so it must be made accessible before invoke.
        handler.setAccessible(true);
        handler.invoke(target, event);
    }

    private static void addTextDragAndDelete(Activity screen, ViewGroup picture) throws Exception {
        int children = picture.getChildCount();
        click(screen, R.id.add_text);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_input)).setText("GG");
        dialog.findViewById(R.id.bold).performClick();
        tapRow((RecyclerView) dialog.findViewById(R.id.font_holder), 1);
        tapRow((RecyclerView) dialog.findViewById(R.id.color_holder), 5);
        dialog.findViewById(R.id.done).performClick();
        idle();
        assertFalse(dialog.isShowing());

        assertEquals(children + 1, picture.getChildCount());
        TextView text = (TextView) picture.getChildAt(children);
        // Done wraps the text in one space on each side, applies bold, takes colour row 5 as
        // rgb(0, 80, 80) and sets a size of 24 px.
        assertEquals(" GG ", text.getText().toString());
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        assertEquals(Color.rgb(0, 80, 80), text.getCurrentTextColor());
        assertEquals(24f, text.getTextSize(), 0.01f);

        // A touch down starts the drag and hides the text while it is carried.
        shadowOf(text).getOnTouchListener().onTouch(text, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.INVISIBLE, text.getVisibility());
        drag(DragEvent.ACTION_DROP, picture, text, 100, 120);
        assertEquals(View.VISIBLE, text.getVisibility());
        // The drop centres the text on the drop x: with a width of 40, x becomes 100 - 20 = 80.
        // The text also moves to the last child, in front of the others.
        assertEquals(100 - text.getWidth() / 2, text.getX(), 0.01f);
        assertEquals(text, picture.getChildAt(picture.getChildCount() - 1));
        // Released outside the picture: no drop, only the end of the drag.
        shadowOf(text).getOnTouchListener().onTouch(text, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A drag that ends without a drop must still make the text visible again.
        drag(DragEvent.ACTION_DRAG_ENDED, picture, text, 0, 0);
        assertEquals(View.VISIBLE, text.getVisibility());

        click(screen, R.id.delete);
        assertEquals(children, picture.getChildCount());
        // Delete removes the added text; pressing it again with nothing left changes nothing.
        click(screen, R.id.delete);
        assertEquals(children, picture.getChildCount());
    }

    /**
     * Runs the same add, drag and delete steps on each of the three editors that are opened from
     * Home.
     */
    @Test
    public void doneStylesTheTextOnThePictureWhereItCanBeDraggedAndDeleted() throws Exception {
        HomeActivity home = launch();
        click(home, R.id.create);
        addTextDragAndDelete(follow(home, EditorActivity.class), EditorActivity.full_picture);
        click(home, R.id.female);
        addTextDragAndDelete(follow(home, FemaleActivity.class), FemaleActivity.full_picture);
        click(home, R.id.vs_mode);
        addTextDragAndDelete(follow(home, VSModeActivity.class), VSModeActivity.full_picture);
    }
}
