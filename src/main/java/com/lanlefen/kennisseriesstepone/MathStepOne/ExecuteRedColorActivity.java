/*
 * Custom View for finger-painting thick red strokes: touch events grow one Path, which onDraw
 * draws with a stroke-style Paint of width 90 after each invalidate.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ExecuteRedColorActivity extends View implements View.OnTouchListener {

    /**
     * Copied into strokeColor and the Paint only during initialize, which runs after field
     * initializers, so the red value applies; later writes to this field change nothing on screen.
     */
    public int defaultColor = 0xFFFF0000;
    private float touchX;
    private float touchY;
    private Path strokePath;
    private int strokeColor;
    private Paint paint;

    public ExecuteRedColorActivity(Context context) {
        super(context);
        initialize();
    }

    public ExecuteRedColorActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ExecuteRedColorActivity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        strokeColor = defaultColor;
        strokePath = new Path();
        initPaint();
        touchY = 0;
        touchX = 0;
        setOnTouchListener(this);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(90);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(strokePath, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        touchX = event.getX();
        touchY = event.getY();
        Log.d("Touched:", "(" + touchX + "," + touchY + ")");
        // Actions are compared unmasked, so multi-touch pointer actions and cancels skip every
        // case and only trigger a redraw. DOWN begins a new subpath, and each MOVE appends a line
        // segment to the current touch point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(touchX, touchY);
                break;

            case MotionEvent.ACTION_DOWN:
                strokePath.moveTo(touchX, touchY);
                break;

            case MotionEvent.ACTION_UP:
                // No need for ACTION_UP at this moment
                break;
        }

        invalidate();
        // Returning true keeps the gesture's later events coming to this listener. Nothing resets
        // strokePath, so every stroke drawn stays on screen while the view exists.
        return true;
    }
}
