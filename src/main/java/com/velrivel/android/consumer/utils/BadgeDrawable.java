/*
 * Draws a count bubble in the top right of its bounds. setCount normalises the text and decides
 * willDraw, and draw sizes a circle or a pill around the measured text. Both paints take the
 * drawable's alpha, and only the bubble paint takes its color filter.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The count bubble drawn on a menu icon's badge layer (the cart count). Nothing is drawn for an
 * empty count or "0".
 */
public class BadgeDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String count = "";
    private boolean willDraw = false;

    public BadgeDrawable(Context context) {
        // Converts 10sp to pixels with the screen's metrics, so the text follows the user's font
        // scale.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        // The bubble fill comes from Theme.saleColor, read once here; a later change to that value
        // does not reach an existing badge.
        badgePaint.setColor(Theme.saleColor);
        badgePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The number to show; more than 99 shows "99+". */
    public void setCount(String count) {
        String text = count == null ? "" : count.trim();
        try {
            // Only a parsable number above 99 is replaced: "150" becomes "99+". "abc" makes
            // parseInt throw and stays "abc", and a null count becomes "", which also throws and
            // stays empty.
            if (Integer.parseInt(text) > 99) {
                text = "99+";
            }
        } catch (NumberFormatException ignored) {
            // shown as given
        }
        this.count = text;
        // willDraw is computed once here, so draw does no parsing. An empty text or exactly "0"
        // draws nothing.
        willDraw = !text.isEmpty() && !text.equals("0");
        invalidateSelf();
    }

    public String getCount() {
        return count;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The bubble sits in the icon's top right corner.
        float radius = Math.max(Math.min(width, height) / 2f - 2f, 1f) / 2f + 3f;
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // The bubble widens only when the text does not fit. Text 20 pixels wide needs 10 + 4 =
        // 14, which equals a radius of 14 and stays a circle. Text 30 wide needs 19, which gives a
        // pill 38 wide.
        float bubbleHalfWidth = Math.max(radius, textBounds.width() / 2f + 4f);
        float centerX = bounds.right - bubbleHalfWidth;
        float centerY = bounds.top + radius;
        if (bubbleHalfWidth > radius) {
            canvas.drawRoundRect(centerX - bubbleHalfWidth, centerY - radius, centerX + bubbleHalfWidth, centerY + radius, radius, radius, badgePaint);
        } else {
            canvas.drawCircle(centerX, centerY, radius, badgePaint);
        }
        // drawText takes a baseline, so the text is centred from its measured glyph bounds rather
        // than from the font's ascent.
        float textY = centerY + textBounds.height() / 2f - textBounds.bottom / 2f;
        canvas.drawText(count, centerX, textY, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
