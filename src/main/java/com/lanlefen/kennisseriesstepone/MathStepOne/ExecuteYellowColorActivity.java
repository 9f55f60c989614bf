/*
 * Lets the user draw freehand yellow strokes on this view. Each touch-down starts a new subpath at
 * the finger, and each move extends it with a straight segment. Every touch event asks for a
 * redraw, which strokes the whole path built so far. The path is never reset, so every stroke
 * drawn since the view was built stays on screen.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ExecuteYellowColorActivity extends View implements View.OnTouchListener {

    private Paint paint;
    private int color;
    /**
     * This is read only once, in initialize, so changing it after construction does not recolor
     * the paint.
     */
    public int defaultColor = Color.YELLOW;
    private Path path;
    private float touchX;
    private float touchY;

    public ExecuteYellowColorActivity(Context context) {
        super(context);
        initialize();
    }

    public ExecuteYellowColorActivity(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    public ExecuteYellowColorActivity(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initialize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /**
     * Every constructor calls this after super, when the field initializers have already set
     * defaultColor, so color starts as yellow. The view also registers itself as its own touch
     * listener.
     */
    private void initialize() {
        color = defaultColor;
        path = new Path();
        initPaint();
        touchX = 0;
        touchY = 0;
        setOnTouchListener(this);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The width is in pixels, so the line looks thinner on denser screens.
        paint.setStrokeWidth(90f);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        touchX = motionEvent.getX();
        touchY = motionEvent.getY();
        Log.d("Touched:", "(" + touchX + "," + touchY + ")");
        // Other actions, such as ACTION_UP, leave the path unchanged. A MOVE with no earlier DOWN
        // draws from the path's current point, which is (0,0) on an empty path.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                break;
            default:
                break;
        }
        invalidate();
        // Returning true consumes the DOWN, so the view goes on receiving the MOVE events of the
        // same gesture.
        return true;
    }
}
