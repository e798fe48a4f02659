package com.example.myapplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Draws a figure from stacked layer bitmaps. The 16 slots are static, so every screen reaches
 * them through the class; slot 0 is drawn first, at the bottom, and empty or recycled slots are
 * skipped. Each layer is stretched over the whole view.
 */
public class CustomView extends View {

    public static ArrayList<Bitmap> layers = new ArrayList<>(Collections.<Bitmap>nCopies(16, null));

    private final Rect bounds = new Rect();

    public CustomView(Context context) {
        super(context);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLayers(canvas, layers, bounds, getWidth(), getHeight());
    }

    static void drawLayers(Canvas canvas, ArrayList<Bitmap> layers, Rect bounds, int width, int height) {
        bounds.set(0, 0, width, height);
        for (Bitmap layer : layers) {
            if (layer != null && !layer.isRecycled()) {
                canvas.drawBitmap(layer, null, bounds, null);
            }
        }
    }
}
