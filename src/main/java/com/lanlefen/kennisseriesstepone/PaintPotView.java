/*
 * Lets the user draw with a finger: touches build one Path, where ACTION_DOWN starts a new subpath
 * and ACTION_MOVE adds a straight segment. Each event calls invalidate, so onDraw strokes the
 * whole path again. Every constructor runs init, which sets the colour, builds the paint and
 * registers the view as its own touch listener. Strokes accumulate, so earlier lines stay.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class PaintPotView extends View implements View.OnTouchListener {
    private int color;

    /**
     * Field initializers run before the constructor body, so init sees this value; changing it
     * later doesn't recolour the paint that was already built.
     */
    public int defaultColor = -65536;
    private Path path;
    private Paint paint;
    private float touchX, touchY;

    public PaintPotView(Context context) {
        super(context);
        init();
    }

    public PaintPotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaintPotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Set before initPaint, which copies color into the paint.
        color = defaultColor;
        path = new Path();
        initPaint();
        touchY = 0;
        touchX = 0;

        setOnTouchListener(this);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is in pixels, so a line is 90 pixels wide at any screen density.
        paint.setStrokeWidth(90F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        Log.d("Touched:", "(" + touchX + "," + touchY + ")");

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                break;
        }

        invalidate();
        // Returning true claims the gesture, so the view keeps receiving the MOVE events that
        // follow DOWN.
        return true;
    }
}
