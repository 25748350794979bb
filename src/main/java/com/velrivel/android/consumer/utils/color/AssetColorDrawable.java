/*
 * Builds a background that changes with the view's state and installs it on a view. The
 * constructor makes three separate rounded shapes through shape() and registers them in priority
 * order. setButtonBackgroundDrawable converts a fixed dp radius to pixels for the view's screen
 * before building one.
 */
package com.velrivel.android.consumer.utils.color;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * A button background in the store's theme colours: the normal colour, and the pressed colour
 * while the button is pressed or focused. A disabled button keeps the normal colour at half
 * opacity.
 */
public class AssetColorDrawable extends StateListDrawable {

    /**
     * Converted to pixels in setButtonBackgroundDrawable; at density 2.0 it gives an 8 px radius.
     */
    private static final float DEFAULT_CORNER_RADIUS_DP = 4f;

    public AssetColorDrawable(int color, int pressedColor, float cornerRadiusPx) {
        GradientDrawable pressed = shape(pressedColor, cornerRadiusPx);
        GradientDrawable disabled = shape(color, cornerRadiusPx);
        // 128 of 255 is about half opacity. The disabled shape is its own instance, so this alpha
        // never reaches the normal shape.
        disabled.setAlpha(128);
        GradientDrawable normal = shape(color, cornerRadiusPx);
        // StateListDrawable uses the first entry whose states match, so the disabled entry comes
        // first and a disabled view that is pressed still gets the faded shape. The empty state
        // set matches anything and must stay last.
        addState(new int[]{-android.R.attr.state_enabled}, disabled);
        addState(new int[]{android.R.attr.state_pressed}, pressed);
        addState(new int[]{android.R.attr.state_focused}, pressed);
        addState(new int[]{}, normal);
    }

    private static GradientDrawable shape(int color, float cornerRadiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadiusPx);
        return drawable;
    }

    /**
     * Gives the view a rounded background in the given colours. The view's background tint is
     * cleared, since a Material button would otherwise paint over it.
     */
    public static void setButtonBackgroundDrawable(View view, int color, int pressedColor) {
        if (view == null) {
            return;
        }
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS_DP,
                view.getResources().getDisplayMetrics());
        view.setBackgroundTintList(null);
        view.setBackground(new AssetColorDrawable(color, pressedColor, radius));
    }
}
