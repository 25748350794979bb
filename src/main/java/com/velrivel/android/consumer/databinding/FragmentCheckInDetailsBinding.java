/*
 * Gives typed access to the fragment_check_in_details views under a NestedScrollView root: a
 * MaterialButton, a LinearLayout named fields, two TextViews, and two sections, vehicle type and
 * vehicle colour. Each section is a LinearLayout plus a TextView and a RecyclerView. The inflate
 * overloads build the tree unattached and hand its root to bind. bind looks up ten ids in the
 * order the fields are declared and stops at the first missing one with a NullPointerException
 * that names it. Every lookup starts from the root, so nothing here ties a section's label or
 * recycler to that section's LinearLayout.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.fragment_check_in_details, the check-in form: title and label, the vehicle
 * type and colour pickers (each a section with its label and recycler), the container of the
 * configured fields, and the check-in button. The root is a NestedScrollView.
 */
public final class FragmentCheckInDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton checkInButton;

  /**
   * A LinearLayout found by R.id.fields. bind only checks that it exists, not which children it
   * holds.
   */
  @NonNull
  public final LinearLayout fields;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  /**
   * The colour section container. vehicleColorLabel and vehicleColorRecycler are found from the
   * root, not from inside this view.
   */
  @NonNull
  public final LinearLayout vehicleColor;

  @NonNull
  public final TextView vehicleColorLabel;

  /**
   * Required like every other field. bind throws rather than leave any of them null.
   */
  @NonNull
  public final RecyclerView vehicleColorRecycler;

  /**
   * Looked up after the whole colour section, so a missing colour view is reported before any type
   * view.
   */
  @NonNull
  public final LinearLayout vehicleType;

  @NonNull
  public final TextView vehicleTypeLabel;

  @NonNull
  public final RecyclerView vehicleTypeRecycler;

  private FragmentCheckInDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton checkInButton, @NonNull LinearLayout fields,
      @NonNull TextView label, @NonNull TextView title, @NonNull LinearLayout vehicleColor,
      @NonNull TextView vehicleColorLabel, @NonNull RecyclerView vehicleColorRecycler,
      @NonNull LinearLayout vehicleType, @NonNull TextView vehicleTypeLabel,
      @NonNull RecyclerView vehicleTypeRecycler) {
    this.rootView = rootView;
    this.checkInButton = checkInButton;
    this.fields = fields;
    this.label = label;
    this.title = title;
    this.vehicleColor = vehicleColor;
    this.vehicleColorLabel = vehicleColorLabel;
    this.vehicleColorRecycler = vehicleColorRecycler;
    this.vehicleType = vehicleType;
    this.vehicleTypeLabel = vehicleTypeLabel;
    this.vehicleTypeRecycler = vehicleTypeRecycler;
  }

  /**
   * Returns the NestedScrollView that bind received and cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout params unless attachToParent adds it
    // below (a null parent with true throws in addView).
    View root = inflater.inflate(R.layout.fragment_check_in_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup still leaves the root in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInDetailsBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.check_in_button;
      MaterialButton checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.fields;
      LinearLayout fields = ViewBindings.findChildViewById(rootView, id);
      if (fields == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vehicle_color;
      LinearLayout vehicleColor = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColor == null) {
        break missingId;
      }

      id = R.id.vehicle_color_label;
      TextView vehicleColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorLabel == null) {
        break missingId;
      }

      // Example: if only vehicle_color_recycler is missing, the first six lookups succeed and id
      // becomes R.id.vehicle_color_recycler. The block then breaks, and the three vehicle_type
      // lookups never run.
      id = R.id.vehicle_color_recycler;
      RecyclerView vehicleColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorRecycler == null) {
        break missingId;
      }

      id = R.id.vehicle_type;
      LinearLayout vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.vehicle_type_label;
      TextView vehicleTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_type_recycler;
      RecyclerView vehicleTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentCheckInDetailsBinding((NestedScrollView) rootView, checkInButton, fields,
          label, title, vehicleColor, vehicleColorLabel, vehicleColorRecycler, vehicleType,
          vehicleTypeLabel, vehicleTypeRecycler);
    }
    // id is the one that broke the block, so the message holds that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
