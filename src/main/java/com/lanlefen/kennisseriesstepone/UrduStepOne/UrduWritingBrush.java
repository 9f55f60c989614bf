/*
 * Lets the user draw with a finger. Each touch-down starts a new subpath in one shared Path, and
 * each move adds a straight segment to the current touch point. The whole Path is redrawn in a
 * 120-wide stroke after every event. Nothing here clears the Path, so strokes build up.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class UrduWritingBrush extends View implements View.OnTouchListener {

    /**
     * Read only in initialize, which each constructor calls after the field initializers have run.
     * Changing this field later does not change the stroke color.
     */
    public int defaultColor = Color.RED;
    private Path path;
    private Paint paint;
    private int strokeColor;
    private float touchX;
    private float touchY;

    public UrduWritingBrush(Context context) {
        super(context);
        initialize();
    }

    public UrduWritingBrush(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public UrduWritingBrush(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        strokeColor = defaultColor;
        path = new Path();
        initPaint();
        touchY = 0;
        touchX = 0;
        setOnTouchListener(this);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(120.0f);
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
        Log.d("Touched:","(" + touchX + "," + touchY + ")" );
        // ACTION_UP and any other action leave the Path unchanged but still trigger a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                break;
        }
        invalidate();
        // Returning true consumes ACTION_DOWN, which lets this view receive the MOVE events of the
        // same gesture.
        return true;
    }
}
