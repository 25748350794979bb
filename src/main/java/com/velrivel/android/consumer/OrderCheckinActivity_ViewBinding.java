/*
 * Binds OrderCheckinActivity's annotated views and click handlers. The constructor looks up each
 * view in the source and fails with a message naming the field if one is missing or of the wrong
 * type. It then attaches debouncing click listeners that call orderCheckin and cancel. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses this once,
 * nulling the activity's fields and removing the listeners; a second call throws
 * IllegalStateException.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCheckinActivity_ViewBinding implements Unbinder
{
    private OrderCheckinActivity target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    private View checkinView;
    private View cancelView;

    public OrderCheckinActivity_ViewBinding(OrderCheckinActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public OrderCheckinActivity_ViewBinding(final OrderCheckinActivity target, View source)
    {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);

        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.submit, "field 'checkinBtn' and method 'orderCheckin'");
        target.checkinBtn = Utils.castView(view, R.id.submit, "field 'checkinBtn'", Button.class);
        checkinView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, cutting
        // repeated orderCheckin calls from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderCheckin();
            }
        });

        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'cancel'");
        target.cancelBtn = Utils.castView(view, R.id.cancel, "field 'cancelBtn'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        OrderCheckinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind hit the null check above.
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
        target.main = null;
        target.checkinBtn = null;
        target.cancelBtn = null;

        checkinView.setOnClickListener(null);
        checkinView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
