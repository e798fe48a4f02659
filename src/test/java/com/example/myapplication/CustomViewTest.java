/*
 * Paints small bitmaps into chosen slots of the two static layer lists and samples pixels of each
 * rendered view to check stacking order and that each view reads only its own list.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The figures every editor draws: non-empty layers one over the other from slot 0 up, each class
 * from its own slots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewTest extends AppTestBase {

    /**
     * Fills a centred square of the given even side into a transparent 20x20 bitmap: size 8 covers
     * x and y from 6 to 13, size 20 covers everything.
     */
    private static Bitmap solid(int color, int size) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int x = 10 - size / 2; x < 10 + size / 2; x++) {
            for (int y = 10 - size / 2; y < 10 + size / 2; y++) {
                bitmap.setPixel(x, y, color);
            }
        }
        return bitmap;
    }

    private static Bitmap draw(View view) {
        // The view is laid out at twice the layer size, so layer pixel (10,10) lands at view pixel
        // (20,20), and (1,1) at (2,2).
        view.layout(0, 0, 40, 40);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void drawsFilledLayersBottomUpEachClassItsOwn() {
        CustomView.layers.set(0, solid(Color.RED, 20));
        CustomView.layers.set(15, solid(Color.BLUE, 8));
        CustomViewCopy.layers.set(3, solid(Color.GREEN, 20));

        Bitmap figure = draw(new CustomView(RuntimeEnvironment.getApplication()));
        assertEquals(Color.RED, figure.getPixel(2, 2));
        // Blue over red at the centre shows that slot 15 is drawn after slot 0, while the corner
        // outside the blue square keeps red.
        assertEquals(Color.BLUE, figure.getPixel(20, 20));

        Bitmap copy = draw(new CustomViewCopy(RuntimeEnvironment.getApplication()));
        // Green appears only through CustomViewCopy; its own view draws none of CustomView's
        // slots.
        assertEquals(Color.GREEN, copy.getPixel(20, 20));

        CustomView.layers.set(15, null);
        // With slot 15 null, the centre shows red from slot 0, so empty slots are skipped rather
        // than painted over.
        assertEquals(Color.RED, draw(new CustomView(RuntimeEnvironment.getApplication())).getPixel(20, 20));
    }
}
