/*
 * Paints a filled wedge sized by the drawable level: setLevel calls onLevelChange only when the
 * level changes, which turns the level into a sweep angle and asks for a redraw, and draw paints
 * that sweep using one shared Paint.
 */
package com.pelnetec.paywizp.rummypaywizp.progressdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The turn timer's pie, shown in an ImageView over the player's avatar. Like PieProgressView, the
 * level is a 0–100 percentage scaled by 3.6 to degrees; the wedge starts at twelve o'clock and
 * grows clockwise as the callers raise the level with the time used.
 */
public class PieProgressDrawable extends Drawable {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBoundsF = new RectF();
    private float mDrawTo;

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Worked example: level 25 gives 90 degrees, a quarter wedge from twelve to three o'clock,
        // and level 100 gives a full disc.
        mDrawTo = level * 3.6f;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The bounds are copied into the RectF on every draw, so a resized view gets a matching
        // wedge; useCenter true closes the arc through the centre.
        mBoundsF.set(getBounds());
        canvas.drawArc(mBoundsF, 270, mDrawTo, true, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
