// Stand-in for the GeometricProgressView library (not served here): while visible, a ring of
// dots whose lit dot moves round, redrawn every 100 ms.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GeometricProgressView extends View {

    private static final int DOTS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    /**
     * Unlike the library, which reads its figure styling from layout attributes, this stub hands
     * attrs only to View.
     */
    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.75f;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            paint.setColor(i == step % DOTS ? Color.rgb(255, 111, 0) : Color.WHITE);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), radius / 5, paint);
        }
        if (getVisibility() == VISIBLE) {
            step++;
            postInvalidateDelayed(100);
        }
    }
}
