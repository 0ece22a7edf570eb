/*
 * Draws a row of equal white cells on a black background as a step indicator. setData stores the
 * current index and count and asks for a redraw, and onDraw splits the width into count cells with
 * gaps of one line width, filling only the first index cells.
 */
package com.quarinex.album.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AlbumRegulateView extends View {

    private Paint mSolidPaint;

    private int mCurrentIndex;
    private int mCount;

    private float mLineWidth;
    public static final float LINE_WIDTH_DP = 1.5f;

    public AlbumRegulateView(Context context) {
        this(context, null);
    }

    public AlbumRegulateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumRegulateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        setPadding(0, 0, 0, 0);

        // Converts 1.5 dp to pixels, e.g. 3 px at density 2; this value is both the gap between
        // cells and the top and bottom inset.
        mLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LINE_WIDTH_DP, getResources().getDisplayMetrics());

        mSolidPaint = new Paint();
        mSolidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mSolidPaint.setColor(Color.WHITE);
        mSolidPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mSolidPaint.setStrokeWidth(0);
    }


    public void setData(int currentIndex, int count) {
        // Only the index is compared, so a call that changes just the count neither stores the
        // count nor redraws.
        if (currentIndex == mCurrentIndex) {
            return;
        }
        mCurrentIndex = currentIndex;
        mCount = count;

        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A count of zero would divide by zero below; an index above the count would draw cells
        // past the right edge.
        if (mCount <= 0 || mCurrentIndex > mCount) {
            return;
        }

        // 条框的高度
        int height = getHeight();
        float width = getWidth();

        // Example: width 300 px, line width 3 px, count 4 gives (300 - 15) / 4 = 71.25 px per
        // cell, so cell 1 spans 77.25 to 148.5.
        float itemWidth = (width - mLineWidth * (mCount + 1)) * 1.0f / mCount;

        RectF lineRect;
        float left, top, right, bottom;
        for (int i = 0; i < mCurrentIndex; i++) {
            left = mLineWidth * (i + 1) + itemWidth * i;
            top = mLineWidth;
            right = left + itemWidth;
            bottom = height - mLineWidth;
            lineRect = new RectF(left, top, right, bottom);

            canvas.drawRect(lineRect, mSolidPaint);
        }
    }
}
