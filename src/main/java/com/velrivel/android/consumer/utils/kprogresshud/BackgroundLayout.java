/*
 * A vertical LinearLayout that paints its own rounded rectangle from a colour and a corner radius.
 * Each setter stores its value and calls updateBackground, which builds a whole new drawable. The
 * latest values therefore always win.
 */
package com.velrivel.android.consumer.utils.kprogresshud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * The rounded, translucent box behind the progress HUD's spinner and labels.
 */
public class BackgroundLayout extends LinearLayout {

    /**
     * Held in pixels. setCornerRadius takes dp and converts it, and the default is 10 dp.
     */
    private float cornerRadius;
    private int backgroundColor;

    public BackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Alpha 204 of 255 is about 80 percent opaque black.
        backgroundColor = Color.argb(204, 0, 0, 0);
        updateBackground();
    }

    public void setCornerRadius(float radiusDp) {
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics());
        updateBackground();
    }

    public void setBaseColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    /**
     * Called from init, so the view has its background before any setter runs.
     */
    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        setBackground(drawable);
    }
}
