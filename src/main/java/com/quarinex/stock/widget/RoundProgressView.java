/*
 * Draws progress as a grey ring with a blue arc over it and the percent in the centre. setProgress
 * clamps the value and asks for a redraw. onDraw recomputes every size from the view's current
 * width and height.
 */
package com.quarinex.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100) and shows the percentage inside.
 */
public class RoundProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps the value to 0 through 100, so 150 shows 100 and -5 shows 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 120x120 view, stroke = 10 and radius = 60 - 10 = 50. The oval then spans 10 to
        // 110, and the stroke's outer edge sits 5 in from the border.
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawOval(oval, paint);
        paint.setColor(Color.parseColor("#1DA2F0"));
        // The arc starts at -90, which is 12 o'clock, and sweeps 3.6 degrees per percent, so 25
        // draws a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is moved down by half of ascent plus descent, which centres the text
        // vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
