/*
 * An ItemTouchHelper callback wired to ListsAdapter. Only left swipes are enabled, and a finished
 * swipe passes the row's adapter position to adapter.deleteItem. onChildDraw paints the red area
 * and the icon behind the row on every frame before the default drawing moves the row itself.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.adapter.ListsAdapter;

/**
 * Swiping a shopping list row to the left asks the adapter to delete it. While the row moves, a
 * red background with a delete icon shows behind it.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ListsAdapter adapter;
    private final Paint background = new Paint();
    private final Drawable icon;

    public SwipeToDeleteCallback(Context context, ListsAdapter adapter) {
        // No drag directions and LEFT as the only swipe direction, so rows cannot be reordered and
        // a right swipe does nothing.
        super(0, ItemTouchHelper.LEFT);
        this.adapter = adapter;
        background.setColor(Color.parseColor("#E53830"));
        Drawable deleteIcon = context != null ? ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete) : null;
        if (deleteIcon != null) {
            // mutate gives this drawable its own state, so the white tint does not change the same
            // system icon where it is used elsewhere.
            deleteIcon = DrawableCompat.wrap(deleteIcon.mutate());
            DrawableCompat.setTint(deleteIcon, Color.WHITE);
        }
        this.icon = deleteIcon;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        // NO_POSITION means the holder no longer maps to an adapter row, so nothing is deleted.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The listener decides what happens to the swiped row: it reloads the lists after a
        // deletion, or redraws the row when the list cannot be deleted.
        adapter.deleteItem(position);
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // dX is negative while the row moves left; the red rectangle covers exactly the strip the
        // row has uncovered.
        if (dX < 0) {
            canvas.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), background);
            if (icon != null) {
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int iconHeight = icon.getIntrinsicHeight();
                int iconWidth = icon.getIntrinsicWidth();
                // The icon keeps the same gap from the right edge as from the top and bottom: a
                // 120px row with a 48px icon gives a margin of 36, so the icon spans from 84px to
                // 36px left of the right edge.
                int margin = (itemHeight - iconHeight) / 2;
                int iconTop = itemView.getTop() + margin;
                int iconRight = itemView.getRight() - margin;
                int iconLeft = iconRight - iconWidth;
                // The icon is drawn only once the strip reaches past its left edge (more than 84px
                // of swipe in that example), so it never shows over the row.
                if (iconLeft > itemView.getRight() + dX) {
                    icon.setBounds(iconLeft, iconTop, iconRight, iconTop + iconHeight);
                    icon.draw(canvas);
                }
            }
        }
        // Called last, so the default behavior still applies the swipe translation to the row.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
