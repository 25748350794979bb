// Stand-in for the PhotoView library (not served by Maven Central here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches an image view for single taps and hands each one to the tap listener as (view, x, y) in the view's
 * coordinates. This stand-in does no zooming or panning, so the image keeps the matrix its ImageView gives it.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private final ImageView imageView;
    private final GestureDetector tapDetector;
    private OnViewTapListener onViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        tapDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent event) {
                        // Claiming the down event is what lets the rest of the gesture, and so the tap, arrive.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        OnViewTapListener listener = onViewTapListener;
                        if (listener != null) {
                            listener.onViewTap(PhotoViewAttacher.this.imageView, event.getX(), event.getY());
                        }
                        return true;
                    }
                });
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return tapDetector.onTouchEvent(event);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /** A copy of the matrix that maps the image's pixels onto the view. */
    public Matrix getImageMatrix() {
        return new Matrix(imageView.getImageMatrix());
    }
}
