/*
 * Binds the content_circular_pdf layout, whose root is a LinearLayout, to six typed fields: four
 * ImageViews, a Spinner and a ScrollView. inflate builds the tree and delegates to bind. bind
 * either fills all six fields or throws a NullPointerException that names the first view it could
 * not find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class ContentCircularPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fpDown;

  @NonNull
  public final ImageView fpLeft;

  @NonNull
  public final ImageView fpRight;

  @NonNull
  public final Spinner pages;

  @NonNull
  public final ImageView pdfImage;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private, so instances exist only through bind, and each one holds all six views.
   */
  private ContentCircularPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView fpDown,
      @NonNull ImageView fpLeft, @NonNull ImageView fpRight, @NonNull Spinner pages,
      @NonNull ImageView pdfImage, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fpDown = fpDown;
    this.fpLeft = fpLeft;
    this.fpRight = fpRight;
    this.pages = pages;
    this.pdfImage = pdfImage;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is detached and has no container layout params until the
   * caller adds it.
   */
  @NonNull
  public static ContentCircularPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCircularPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. It is attached below only on request, using the
    // parent passed in, which must then be non-null.
    View root = inflater.inflate(R.layout.content_circular_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCircularPdfBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A missing view breaks out to the throw after this block. The lookup order fp_down, fp_left,
    // fp_right, pages, pdfImage, scrollview decides which name is reported when several are
    // absent.
    missingId: {
      id = R.id.fp_down;
      ImageView fpDown = ViewBindings.findChildViewById(rootView, id);
      if (fpDown == null) {
        break missingId;
      }

      id = R.id.fp_left;
      ImageView fpLeft = ViewBindings.findChildViewById(rootView, id);
      if (fpLeft == null) {
        break missingId;
      }

      id = R.id.fp_right;
      ImageView fpRight = ViewBindings.findChildViewById(rootView, id);
      if (fpRight == null) {
        break missingId;
      }

      id = R.id.pages;
      Spinner pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.pdfImage;
      ImageView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ContentCircularPdfBinding((LinearLayout) rootView, fpDown, fpLeft, fpRight, pages,
          pdfImage, scrollview);
    }
    // For example, if pages is missing, id still holds R.id.pages and the message ends in
    // :id/pages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
