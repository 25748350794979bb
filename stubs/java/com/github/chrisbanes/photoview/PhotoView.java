// Stand-in for the PhotoView library (not served by Maven Central here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that the app binds from its layouts. The app calls only inherited ImageView members on it, so this
 * stand-in adds no zooming of its own.
 */
public class PhotoView extends AppCompatImageView {

    /** The constructor LayoutInflater calls for the view's layout tag. */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
