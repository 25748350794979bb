/*
 * Wraps a title-less Dialog showing a spinner and an optional label inside a BackgroundLayout.
 * Settings are stored in fields and read when show() first builds the dialog; the label and
 * cancellable are also pushed onto a dialog that already exists. show and dismiss both look for
 * the Activity behind the context and leave the window alone when that activity is finishing or
 * destroyed. The dialog is built once and reused for later shows.
 */
package com.velrivel.android.consumer.utils.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal progress indicator: a spinner with an optional label in a dark rounded box over
 * the screen. Setters return the HUD so calls can be chained:
 * {@code KProgressHUD.create(context).setLabel("Loading").show();}
 */
public class KProgressHUD {

    private final Context context;
    /**
     * Null until the first show. It is set back to null when showing fails, so the next show
     * builds a new one.
     */
    private Dialog dialog;
    /**
     * Created in buildDialog. Before that, setLabel only stores the text, and buildDialog applies
     * it.
     */
    private TextView labelView;
    private String label;
    private boolean cancellable = false;
    private float dimAmount = 0f;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The text under the spinner; null or "" shows the spinner alone. */
    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (labelView != null) {
            applyLabel();
        }
        return this;
    }

    /** Whether back or a tap outside closes the HUD; off by default. */
    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        if (dialog != null) {
            dialog.setCancelable(cancellable);
        }
        return this;
    }

    /** How much the screen behind is darkened, from 0 (not at all) to 1. */
    public KProgressHUD setDimAmount(float dimAmount) {
        // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0. Only buildDialog reads it, so it
        // must be set before the first show.
        this.dimAmount = Math.max(0f, Math.min(1f, dimAmount));
        return this;
    }

    /**
     * Shows the HUD. Nothing happens when it is already showing, or when its activity is
     * finishing or gone, since a window cannot be added then.
     */
    public KProgressHUD show() {
        if (isShowing()) {
            return this;
        }
        Activity activity = activityOf(context);
        // Only a context that resolves to an Activity is checked; any other context goes straight
        // on.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        // A null context also resolves to no activity above, so it is stopped here before a Dialog
        // is built on it.
        if (context == null) {
            return this;
        }
        if (dialog == null) {
            dialog = buildDialog();
        }
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // The window went away between the check above and show().
            dialog = null;
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = activityOf(context);
            try {
                // Dismiss is skipped once the activity is destroyed. A context with no activity is
                // always dismissed.
                if (activity == null || !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window was already detached from the window manager.
            }
        }
    }

    private Dialog buildDialog() {
        Dialog hudDialog = new Dialog(context);
        hudDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        BackgroundLayout background = new BackgroundLayout(context);
        background.setGravity(Gravity.CENTER);
        // Every size goes through dp(), so 20 dp of padding is 40 px at density 2.0.
        int padding = dp(20);
        background.setPadding(padding, padding, padding, padding);
        background.setMinimumWidth(dp(100));
        background.setMinimumHeight(dp(100));

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(dp(48), dp(48));
        spinnerParams.gravity = Gravity.CENTER_HORIZONTAL;
        background.addView(spinner, spinnerParams);

        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER_HORIZONTAL;
        labelParams.topMargin = dp(8);
        background.addView(labelView, labelParams);
        applyLabel();

        hudDialog.setContentView(background);
        hudDialog.setCancelable(cancellable);
        // Taps outside never close the HUD; setCancellable only changes whether the dialog is
        // cancelable.
        hudDialog.setCanceledOnTouchOutside(false);
        Window window = hudDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of BackgroundLayout show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = dimAmount;
            window.setAttributes(attributes);
            // Dimming needs FLAG_DIM_BEHIND as well as the amount. At 0 the flag is cleared, so
            // nothing behind is darkened.
            if (dimAmount > 0f) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        return hudDialog;
    }

    private void applyLabel() {
        // Null and empty labels are both hidden with GONE, so the label and its top margin take no
        // space below the spinner.
        boolean hasLabel = label != null && !label.isEmpty();
        labelView.setText(hasLabel ? label : "");
        labelView.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        // The cast cuts toward zero, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Walks down through base contexts, such as a theme wrapper, until it reaches an Activity.
     * Returns null for an application context or for null.
     */
    private static Activity activityOf(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
