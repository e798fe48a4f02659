/*
 * Renders the layer list that VS mode fills for the second player through CustomView.drawLayers,
 * so stacking order, skipping of empty or recycled slots and stretching match the first figure.
 */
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
 * A second figure beside CustomView's, drawn the same way from its own 16 static layer slots.
 */
public class CustomViewCopy extends View {

    /**
     * Static, so writes from any screen reach every instance; it starts as 16 nulls.
     */
    public static ArrayList<Bitmap> layers = new ArrayList<>(Collections.<Bitmap>nCopies(16, null));

    /**
     * Reused on each draw instead of allocating in onDraw.
     */
    private final Rect bounds = new Rect();

    public CustomViewCopy(Context context) {
        super(context);
    }

    public CustomViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CustomView.drawLayers(canvas, layers, bounds, getWidth(), getHeight());
    }
}
