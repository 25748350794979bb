// Stand-in for androidx.viewbinding (not served by Maven Central here): only the members this app calls.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** Implemented by the generated {@code databinding/*Binding} classes, which narrow the return type of getRoot. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
