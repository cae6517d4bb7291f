/*
 * Stand-in of ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), whose published
 * builds work only with the old support-library ViewPager, not androidx's. Only the members the app
 * calls: it draws one circle per page of the given ViewPager, fills the current one, and passes the
 * pager's page changes on to the listener set with setOnPageChangeListener.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float radius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Attributes reach only View here; the library's class also reads its radius and colours from
     * them.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(Color.LTGRAY);
        stroke.setStrokeWidth(getResources().getDisplayMetrics().density);
        fill.setColor(Color.WHITE);
    }

    /**
     * No adapter check, unlike the library, whose setViewPager throws IllegalStateException for a
     * pager without one.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        float left = (getWidth() - step * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, radius, stroke);
        }
        canvas.drawCircle(left + currentPage * step, cy, radius, fill);
    }

    /**
     * The library also slides the filled circle with this offset; here it moves only on page
     * selection.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
