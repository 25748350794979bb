/*
 * Holds the views of the circular PDF screen. inflate creates activity_circular_pdf, and bind
 * checks in order the included content_circular_pdf, the sorrycircular text, the toolbar and the
 * toolbar title, binding the include through ContentCircularPdfBinding. Every view is required.
 * The first missing view stops the checks and throws a NullPointerException naming it, so no field
 * is ever null once a binding exists.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds R.layout.activity_circular_pdf: the toolbar with its title, the "no circular" message and
 * the included content_circular_pdf layout, which is a nested binding rather than a plain view.
 */
public final class ActivityCircularPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentCircularPdfBinding contentCircularPdf;

  @NonNull
  public final TextView sorrycircular;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Called only from bind after all four lookups have succeeded, so none of its arguments is null.
   */
  private ActivityCircularPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ContentCircularPdfBinding contentCircularPdf, @NonNull TextView sorrycircular,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentCircularPdf = contentCircularPdf;
    this.sorrycircular = sorrycircular;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircularPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to the
    // screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircularPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, parent must
    // therefore be non-null for addView to work.
    View root = inflater.inflate(R.layout.activity_circular_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircularPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break below jumps past the return to the throw, carrying the id from the most recent
    // assignment.
    missingId: {
      id = R.id.content_circular_pdf;
      View contentCircularPdf = ViewBindings.findChildViewById(rootView, id);
      if (contentCircularPdf == null) {
        break missingId;
      }
      // A view missing inside the include makes ContentCircularPdfBinding.bind throw with its id.
      ContentCircularPdfBinding binding_contentCircularPdf = ContentCircularPdfBinding.bind(contentCircularPdf);

      // The include is bound before the remaining lookups. A view missing inside it is therefore
      // reported first, even when one of the views below is also absent.
      id = R.id.sorrycircular;
      TextView sorrycircular = ViewBindings.findChildViewById(rootView, id);
      if (sorrycircular == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded. A layout whose
      // root is a different type throws ClassCastException at this line.
      return new ActivityCircularPdfBinding((LinearLayout) rootView, binding_contentCircularPdf,
          sorrycircular, toolbar, toolbarTitle);
    }
    // Example: if toolbar_title is missing, id still holds R.id.toolbar_title from its lookup, so
    // the message names toolbar_title rather than an earlier view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
