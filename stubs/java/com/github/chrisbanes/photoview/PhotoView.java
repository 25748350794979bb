// Stand-in for the PhotoView library (not served by Maven Central here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that the app binds from its layouts. It adds no zooming of its own; its attacher only watches for
 * taps, and has no tap listener until the app gives it one.
 */
public class PhotoView extends AppCompatImageView {

    private final PhotoViewAttacher attacher;

    /** The constructor LayoutInflater calls for the view's layout tag. */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's PhotoView switches the view to ScaleType.MATRIX when it builds its
        // attacher; this stub keeps the scale type the layout gives.
        attacher = new PhotoViewAttacher(this);
    }

    /** The view's own attacher, which the app sets back as the touch listener in place of another. */
    public PhotoViewAttacher getAttacher() {
        return attacher;
    }
}
