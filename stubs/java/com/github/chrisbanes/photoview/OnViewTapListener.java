// Stand-in for the PhotoView library (not served by Maven Central here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.view.View;

/** Receives a tap on the image view; the app passes it as a lambda {@code (view, x, y) -> ...}. */
public interface OnViewTapListener {

    /**
     * @param view the tapped view
     * @param x    where the tap landed, in the view's coordinates
     * @param y    where the tap landed, in the view's coordinates
     */
    void onViewTap(View view, float x, float y);
}
