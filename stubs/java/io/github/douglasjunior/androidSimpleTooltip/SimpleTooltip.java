// Stand-in for the Android Simple Tooltip library (not served by Maven Central here): only the members this app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * A tooltip that shows a content layout in a PopupWindow beside its anchor view, on the side its gravity names.
 * It draws no arrow and no dimmed overlay: arrowColor and modal are accepted and kept only.
 */
public class SimpleTooltip {

    private final View anchorView;
    private final int gravity;
    private final boolean dismissOnOutsideTouch;
    private final boolean dismissOnInsideTouch;
    private final boolean modal;
    private final int arrowColor;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        anchorView = builder.anchorView;
        gravity = builder.gravity;
        dismissOnOutsideTouch = builder.dismissOnOutsideTouch;
        dismissOnInsideTouch = builder.dismissOnInsideTouch;
        modal = builder.modal;
        arrowColor = builder.arrowColor;
        contentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setOutsideTouchable(dismissOnOutsideTouch);
        popupWindow.setTouchInterceptor(this::onPopupTouch);
    }

    /** A view of the content layout, available from build() on. */
    public <T extends View> T findViewById(@IdRes int id) {
        return contentView.findViewById(id);
    }

    /** Shows the tooltip once the anchor is laid out. */
    public void show() {
        // Calling show() after dismiss() throws nothing in this stub, because the posted call
        // simply returns, while the library's show() throws an IllegalArgumentException for a
        // dismissed tooltip.
        anchorView.post(this::showBesideAnchor);
    }

    public void dismiss() {
        dismissed = true;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showBesideAnchor() {
        if (dismissed || anchorView.getWindowToken() == null) {
            return;
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int anchorX = anchorLocation[0];
        int anchorY = anchorLocation[1];
        int centeredX = anchorX + (anchorView.getWidth() - width) / 2;
        int centeredY = anchorY + (anchorView.getHeight() - height) / 2;

        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection());
        int x = centeredX;
        int y = centeredY;
        if ((absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            x = anchorX - width;
        } else if ((absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            x = anchorX + anchorView.getWidth();
        } else if ((absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            y = anchorY - height;
        } else if ((absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            y = anchorY + anchorView.getHeight();
        }
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    /** Dismisses on a touch outside or inside as configured; a consumed outside touch keeps the popup open. */
    private boolean onPopupTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean outside = action == MotionEvent.ACTION_OUTSIDE
                || (action == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= view.getWidth() || event.getY() >= view.getHeight()));
        if (outside) {
            if (dismissOnOutsideTouch) {
                dismiss();
            }
            return true;
        }
        if (dismissOnInsideTouch && action == MotionEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return false;
    }

    public static class Builder {

        private final Context context;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean modal;
        private int arrowColor;
        private int contentViewId;
        private boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** The side of the anchor to show on: Gravity.START, END, LEFT, RIGHT, TOP, BOTTOM or CENTER. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder arrowColor(@ColorInt int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        /** The layout to inflate as the tooltip's content. */
        public Builder contentView(@LayoutRes int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        /** Whether the popup takes focus, so that its content can take input. */
        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** Inflates the content layout; the anchor view and content layout must have been given. */
        public SimpleTooltip build() {
            if (context == null) {
                throw new IllegalArgumentException("Context not specified.");
            }
            if (anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            // A missing content layout is an error in this stub, while the library's builder then
            // creates a default TextView as the content.
            if (contentViewId == 0) {
                throw new IllegalArgumentException("Content view not specified.");
            }
            return new SimpleTooltip(this);
        }
    }
}
