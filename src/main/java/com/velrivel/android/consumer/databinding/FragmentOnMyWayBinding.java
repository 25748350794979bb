/*
 * Binds the on-my-way layout to typed references. inflate builds the tree, bind looks up eleven
 * children by id, and the private constructor stores them with the ConstraintLayout root.
 * Alongside a fields container, a title, a label and two buttons sit two parallel groups, vehicle
 * color and vehicle type; each group has a container, a label and a RecyclerView. bind returns
 * only when every child is present and otherwise throws, naming the first id not found; the root
 * is cast only after all lookups.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are final and set once in the private constructor, which only bind calls, so each holds
 * the view found for its id for the life of the binding.
 */
public final class FragmentOnMyWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fields;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialButton onMyWayButton;

  @NonNull
  public final MaterialButton orderDetailsButton;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout vehicleColor;

  @NonNull
  public final MaterialTextView vehicleColorLabel;

  @NonNull
  public final RecyclerView vehicleColorRecycler;

  @NonNull
  public final LinearLayout vehicleType;

  @NonNull
  public final MaterialTextView vehicleTypeLabel;

  @NonNull
  public final RecyclerView vehicleTypeRecycler;

  /**
   * Parameter order matches both the field order and the lookup order in bind. Swapping two
   * arguments of the same type, such as the two buttons or the two recyclers, would still compile
   * but would bind the wrong views.
   */
  private FragmentOnMyWayBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout fields,
      @NonNull MaterialTextView label, @NonNull MaterialButton onMyWayButton,
      @NonNull MaterialButton orderDetailsButton, @NonNull MaterialTextView title,
      @NonNull LinearLayout vehicleColor, @NonNull MaterialTextView vehicleColorLabel,
      @NonNull RecyclerView vehicleColorRecycler, @NonNull LinearLayout vehicleType,
      @NonNull MaterialTextView vehicleTypeLabel, @NonNull RecyclerView vehicleTypeRecycler) {
    this.rootView = rootView;
    this.fields = fields;
    this.label = label;
    this.onMyWayButton = onMyWayButton;
    this.orderDetailsButton = orderDetailsButton;
    this.title = title;
    this.vehicleColor = vehicleColor;
    this.vehicleColorLabel = vehicleColorLabel;
    this.vehicleColorRecycler = vehicleColorRecycler;
    this.vehicleType = vehicleType;
    this.vehicleTypeLabel = vehicleTypeLabel;
    this.vehicleTypeRecycler = vehicleTypeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnMyWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called. The
   * inflate call itself never attaches, so the view is added only once.
   */
  @NonNull
  public static FragmentOnMyWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_my_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnMyWayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // Ids here are camel case, such as R.id.onMyWayButton, while fields and title are single
    // lower-case words. The lookups run in field order, so fields is checked first and
    // vehicleTypeRecycler last.
    missingId: {
      id = R.id.fields;
      LinearLayout fields = ViewBindings.findChildViewById(rootView, id);
      if (fields == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.onMyWayButton;
      MaterialButton onMyWayButton = ViewBindings.findChildViewById(rootView, id);
      if (onMyWayButton == null) {
        break missingId;
      }

      id = R.id.orderDetailsButton;
      MaterialButton orderDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsButton == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vehicleColor;
      LinearLayout vehicleColor = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColor == null) {
        break missingId;
      }

      id = R.id.vehicleColorLabel;
      MaterialTextView vehicleColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorLabel == null) {
        break missingId;
      }

      id = R.id.vehicleColorRecycler;
      RecyclerView vehicleColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorRecycler == null) {
        break missingId;
      }

      id = R.id.vehicleType;
      LinearLayout vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.vehicleTypeLabel;
      MaterialTextView vehicleTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeLabel == null) {
        break missingId;
      }

      id = R.id.vehicleTypeRecycler;
      RecyclerView vehicleTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeRecycler == null) {
        break missingId;
      }

      // The root cast happens only here, after all eleven lookups, so a root that is not a
      // ConstraintLayout but has all its children throws ClassCastException rather than the
      // missing-view exception.
      return new FragmentOnMyWayBinding((ConstraintLayout) rootView, fields, label, onMyWayButton,
          orderDetailsButton, title, vehicleColor, vehicleColorLabel, vehicleColorRecycler,
          vehicleType, vehicleTypeLabel, vehicleTypeRecycler);
    }
    // For example, if vehicleColorLabel is absent, the first six lookups pass, id holds
    // R.id.vehicleColorLabel, and the message ends with a resource name of the form
    // package:id/vehicleColorLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
