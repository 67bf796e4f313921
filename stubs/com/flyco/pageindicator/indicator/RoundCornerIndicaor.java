// Stand-in for Flyco's FlycoPageIndicator RoundCornerIndicaor (not served on Maven Central), written
// from the app's callers: a row of round dots, one per real page, the current one filled, that
// follows a ViewPager. Only setViewPager(ViewPager, int) is called.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerIndicaor extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot, gap;
    private int count, current;

    public RoundCornerIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot size, gap and colours are fixed here and the XML attributes go unread, unlike the
        // library's indicator, which takes its sizes and colours from its styled attributes.
        float density = context.getResources().getDisplayMetrics().density;
        dot = 8 * density;
        gap = 6 * density;
    }

    public void setViewPager(ViewPager vp, int realCount) {
        count = realCount;
        current = vp.getCurrentItem() % Math.max(1, realCount);
        vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position % Math.max(1, count);
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * dot + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) dot + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            float left = getPaddingLeft() + i * (dot + gap);
            canvas.drawRoundRect(left, getPaddingTop(), left + dot, getPaddingTop() + dot, dot / 2, dot / 2, paint);
        }
    }
}
