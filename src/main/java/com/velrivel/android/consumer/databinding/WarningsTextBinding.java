package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrivel.android.consumer.R;

/**
 * A view binding for {@link androidx.viewbinding.ViewBinding} representing the layout {@code
 * warnings_text.xml}.
 */
public final class WarningsTextBinding implements ViewBinding {
  /** The root view of this binding. */
  @NonNull
  private final TextView rootView;

  /** The text view this binding represents. */
  @NonNull
  public final TextView tv;

  /**
   * Both arguments refer to the same view when built through bind.
   */
  private WarningsTextBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@link WarningsTextBinding} instance from a {@link LayoutInflater}.
   *
   * @param inflater The inflater.
   * @return The binding that was inflated.
   */
  @NonNull
  public static WarningsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@link WarningsTextBinding} instance from a {@link LayoutInflater} and optionally
   * inflates into a provided {@code parent}. If {@code attachToParent} is true, the given {@code
   * parent} is needed. If {@code attachToParent} is false, the given {@code parent} is optional and
   * may be null.
   *
   * @param inflater The inflater.
   * @param parent The parent to inflate into, if {@code attachToParent} is true.
   * @param attachToParent Whether to inflate into the given {@code parent}.
   * @return The binding that was inflated.
   */
  @NonNull
  public static WarningsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that attaching stays under this method's
    // control; with attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.warnings_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new {@link WarningsTextBinding} instance to an existing {@link View}.
   *
   * @param rootView The view to bind on top of.
   * @return The binding that was bound.
   */
  @NonNull
  public static WarningsTextBinding bind(@NonNull View rootView) {
    // The explicit check keeps a null root failing with a named exception even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    TextView view = (TextView) rootView;

    // The layout's root is itself the text view, so the root and tv are the same object; a root
    // that is not a TextView fails here with a ClassCastException.
    return new WarningsTextBinding((TextView) rootView, view);
  }
}
