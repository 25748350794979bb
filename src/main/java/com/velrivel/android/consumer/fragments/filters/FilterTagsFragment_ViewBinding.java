/*
 * Connects FilterTagsFragment's four annotated view fields to its layout for ButterKnife. The
 * constructor looks each id up in source and stores the typed view in the matching field, failing
 * at once if a view is missing or of the wrong type, and unbind clears the fields again.
 */
package com.velrivel.android.consumer.fragments.filters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class FilterTagsFragment_ViewBinding implements Unbinder {
  private FilterTagsFragment target;

  public FilterTagsFragment_ViewBinding(FilterTagsFragment target, View source) {
    this.target = target;

    target.lbl_title = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lbl_title'", TextView.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", EditText.class);
    target.l_tags = Utils.findRequiredViewAsType(source, R.id.l_tags, "field 'l_tags'", LinearLayout.class);
    target.lbl_more = Utils.findRequiredViewAsType(source, R.id.lbl_more, "field 'lbl_more'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterTagsFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbl_title = null;
    target.txt_search = null;
    target.l_tags = null;
    target.lbl_more = null;
  }
}
