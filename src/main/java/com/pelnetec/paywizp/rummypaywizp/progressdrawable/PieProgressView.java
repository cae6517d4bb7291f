/*
 * Draws a pie-style progress indicator: a red disc on a cyan background, with a black wedge that
 * grows clockwise from the top. Callers pass a percentage to setProgress, which stores it as
 * degrees and asks for a redraw. onDraw then repaints the whole picture.
 */
package com.pelnetec.paywizp.rummypaywizp.progressdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieProgressView extends View {

    private int MAX_ANGLE = 360;

    //Progress that represents the 0 - 360 degree value of pie view
    private float mProgress;


    public PieProgressView(Context context) {
        super(context);
    }

    public PieProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
                drawOval(canvas);
         
    }

    /**
     * Scales a percent to degrees by 3.6, so 50 becomes 180 (half the disc) and 100 becomes a full
     * 360. invalidate then schedules onDraw.
     */
    public void setProgress(int progress) {
       double  progressDouble = (float) progress;
            progressDouble = progressDouble * 3.6;
       mProgress = (float) progressDouble;
       
        invalidate();
    }

    private void drawOval(Canvas canvas) {
        canvas.drawColor(Color.CYAN);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);

        RectF oval = new RectF(50, 50,500,500);
        canvas.drawOval(oval, paint);

        Paint mArcPaint = new Paint();
        mArcPaint.setColor(Color.BLACK);
   
        // A start angle of 270 degrees puts the wedge's edge at the top. useCenter true joins the
        // arc to the center, so it draws a wedge.
        canvas.drawArc(oval, 270,mProgress, true, mArcPaint);

        System.out.println("drawOval Progress == " +mProgress);
    }


}
