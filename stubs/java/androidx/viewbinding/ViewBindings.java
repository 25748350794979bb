// Stand-in for androidx.viewbinding (not served by Maven Central here): only the members this app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The lookup that the generated binding classes use for every view they bind. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Returns the first view with the given id among the root's children and their descendants, searching each
     * direct child in order with {@link View#findViewById}; the root itself is not matched. Returns null when the
     * root is not a ViewGroup or no child has the id.
     */
    @Nullable
    public static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup rootViewGroup)) {
            return null;
        }
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
