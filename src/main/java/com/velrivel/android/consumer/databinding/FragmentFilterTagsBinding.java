/*
 * Holds typed references to the filter tags layout: four children found by id, plus the root
 * LinearLayout itself exposed a second time as scrollview. inflate builds
 * R.layout.fragment_filter_tags and passes the root to bind, which throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentFilterTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lTags;

  @NonNull
  public final TextView lblMore;

  @NonNull
  public final TextView lblTitle;

  /**
   * Refers to the same view object as rootView, so getRoot() and scrollview give the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout scrollview;

  @NonNull
  public final EditText txtSearch;

  private FragmentFilterTagsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lTags,
      @NonNull TextView lblMore, @NonNull TextView lblTitle, @NonNull LinearLayout scrollview,
      @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.lTags = lTags;
    this.lblMore = lblMore;
    this.lblTitle = lblTitle;
    this.scrollview = scrollview;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a true attachToParent requires a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_filter_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterTagsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.l_tags;
      LinearLayout lTags = ViewBindings.findChildViewById(rootView, id);
      if (lTags == null) {
        break missingId;
      }

      id = R.id.lbl_more;
      TextView lblMore = ViewBindings.findChildViewById(rootView, id);
      if (lblMore == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so it can never be reported missing, and
      // the cast assumes a LinearLayout root.
      LinearLayout scrollview = (LinearLayout) rootView;

      // Searched last, so if lbl_title and txt_search are both absent only lbl_title is reported.
      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as scrollview, as the same
      // LinearLayout.
      return new FragmentFilterTagsBinding((LinearLayout) rootView, lTags, lblMore, lblTitle,
          scrollview, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
