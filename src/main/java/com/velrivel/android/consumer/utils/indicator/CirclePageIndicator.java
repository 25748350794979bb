/*
 * Draws one dot per page of a ViewPager, plus a filled dot that follows the pager's position.
 * setViewPager registers this view for page changes and adapter changes, and observes the
 * adapter's data, so a change in page count leads to a new measure and draw. onPageScrolled stores
 * the page and the swipe fraction, and onDraw places the filled dot at page plus fraction unless
 * snap is on. Each page event reaches the optional listener after the indicator has updated
 * itself.
 */
package com.velrivel.android.consumer.utils.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.utils.Theme;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Paint for every page's dot. fillPaint draws the current dot, and strokePaint draws an
     * outline only when its width is above 0.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels. init and setRadius always set spacing to twice this, so the gap
     * between dots equals one diameter.
     */
    private float radius;
    private float spacing;
    private ViewPager viewPager;
    /**
     * The adapter that holds dataSetObserver, kept so the observer can be unregistered when the
     * pager or its adapter changes.
     */
    private PagerAdapter observedAdapter;
    private int currentPage;
    /**
     * Fraction of the way from currentPage to the next page, as given by onPageScrolled.
     */
    private float pageOffset;
    private boolean snap = false;
    private ViewPager.OnPageChangeListener listener;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    /**
     * Moves the observer onto a newly set adapter, so its count changes still reach this view.
     */
    private final ViewPager.OnAdapterChangeListener adapterChangeListener = (pager, oldAdapter, newAdapter) -> observeAdapter(newAdapter);

    public CirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 4 dp in pixels; at density 3.0 the radius is 12 px and the spacing 24 px.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        spacing = radius * 2;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.argb(0x66, 0x99, 0x99, 0x99));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Theme.primaryColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0f);
        strokePaint.setColor(Color.TRANSPARENT);
    }

    public void setViewPager(ViewPager pager) {
        // Returning early for the same pager keeps the listeners from being registered twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        // With no pager, the observer is dropped and pageCount is 0, so nothing is drawn.
        if (pager == null) {
            observeAdapter(null);
            return;
        }
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        observeAdapter(pager.getAdapter());
        currentPage = pager.getCurrentItem();
        // Starts with no partial offset; the next onPageScrolled fills it in.
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager, int initialPosition) {
        setViewPager(pager);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Set here as well, so the dot moves even when no pager is attached.
        currentPage = item;
        invalidate();
    }

    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.spacing = radius * 2;
        requestLayout();
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    private void observeAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            try {
                observedAdapter.unregisterDataSetObserver(dataSetObserver);
            } catch (IllegalStateException ignored) {
                // was not registered
            }
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 0 when there is no pager or no adapter; onMeasure and onDraw both size from this.
     */
    private int pageCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // n diameters, n-1 gaps, padding, and 1 to cover the int cut. With 3 pages, radius 12,
        // spacing 24 and no padding: 72 + 48 + 1 = 121 px. Math.max keeps the gap term at 0 when
        // there are no pages.
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * spacing + 1);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // One page or none draws nothing, though the view still keeps its measured space.
        if (count <= 1) {
            return;
        }
        // Centre-to-centre distance of one diameter plus one gap: 48 px with radius 12.
        float step = radius * 2 + spacing;
        float totalWidth = count * 2 * radius + (count - 1) * spacing;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the row in the padded width and moves to the first centre. With 3 pages, width
        // 200 and no padding: (200 - 120) / 2 + 12 = 52, so the centres fall at 52, 100 and 148.
        float left = getPaddingLeft() + (available - totalWidth) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, radius, pagePaint);
            if (strokePaint.getStrokeWidth() > 0) {
                // Inset by half the stroke width, so the outline stays inside the dot's radius.
                canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2f, strokePaint);
            }
        }
        // With snap the filled dot jumps between whole pages. Otherwise, halfway through a swipe
        // from page 1, the position is 1.5 and the dot sits midway between the second and third
        // dots.
        float position = snap ? currentPage : currentPage + pageOffset;
        canvas.drawCircle(left + position * step, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Without snap, a selection that arrives mid-swipe is left to onPageScrolled, so the dot
        // does not run ahead of the finger. At offset 0, or with snap on, it moves at once.
        if (snap || pageOffset == 0) {
            currentPage = position;
            invalidate();
        }
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
