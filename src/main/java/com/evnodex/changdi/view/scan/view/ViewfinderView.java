/*
 * Redraws the scan overlay on every frame from the view's current size. A square three fifths of
 * the shorter side is centred, the area around it is filled with the mask colour, each of its four
 * corners gets an L of two frame-coloured bars, and a bar in the laser colour sweeps from the
 * square's top downward once every two seconds. Each draw asks for another draw of the square 20
 * ms later, so the sweep keeps moving while the view is shown.
 */
package com.evnodex.changdi.view.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.evnodex.changdi.R;

/**
 * Lies over the camera preview: darkens all but a centred square where the code is to be held,
 * frames that square and runs a scan line down it.
 */
public final class ViewfinderView extends View {

    /**
     * Milliseconds between redraws, and the length of one top-to-bottom sweep.
     */
    private static final long ANIMATION_DELAY = 20L;
    private static final long SWEEP_MS = 2000L;
    /**
     * Pixel length of each corner arm and its thickness; the sweep bar is also inset by LINE on
     * both sides so it stays inside the corner bars.
     */
    private static final int CORNER = 60;
    private static final int LINE = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final int maskColor;
    private final int frameColor;
    private final int laserColor;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = getResources().getColor(R.color.viewfinder_mask);
        frameColor = getResources().getColor(R.color.viewfinder_frame);
        laserColor = getResources().getColor(R.color.viewfinder_laser);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080 x 1920 view: side = 1080 * 3 / 5 = 648, so the frame runs from 216 to 864
        // across and from 636 to 1284 down.
        int side = Math.min(width, height) * 3 / 5;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        // Four bands: full-width bands above and below the frame, and side bands only between its
        // top and bottom, so no pixel is darkened twice.
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(frameColor);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER, frame.top + LINE, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + LINE, frame.top + CORNER, paint);
        canvas.drawRect(frame.right - CORNER, frame.top, frame.right, frame.top + LINE, paint);
        canvas.drawRect(frame.right - LINE, frame.top, frame.right, frame.top + CORNER, paint);
        canvas.drawRect(frame.left, frame.bottom - LINE, frame.left + CORNER, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER, frame.left + LINE, frame.bottom, paint);
        canvas.drawRect(frame.right - CORNER, frame.bottom - LINE, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - LINE, frame.bottom - CORNER, frame.right, frame.bottom, paint);

        paint.setColor(laserColor);
        // At 500 ms into a cycle with side 648, y = top + 500 * 648 / 2000 = top + 162; the
        // arithmetic is in long, and multiplying before dividing keeps the step finer than a
        // pixel.
        int y = frame.top + (int) (SystemClock.uptimeMillis() % SWEEP_MS * side / SWEEP_MS);
        canvas.drawRect(frame.left + LINE, y - 2, frame.right - LINE, y + 2, paint);
        // Only the square changes between frames, so only its area is invalidated.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
