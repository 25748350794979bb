/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers can reach its button, images, text fields and table rows without repeated lookups. Both
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * resolves twenty child ids in a fixed order and either builds the binding or throws naming the
 * first id it could not find. Instances hold only these view references and never change after
 * construction.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityScangoSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor; because bind returns only
   * after every lookup succeeds, none of them is ever null on a constructed binding.
   */
  @NonNull
  public final MaterialButton agree;

  @NonNull
  public final TextView ip;

  @NonNull
  public final TableRow ipLabel;

  @NonNull
  public final TextView macAddr;

  @NonNull
  public final TableRow macAddrLabel;

  @NonNull
  public final TextView serialNum;

  @NonNull
  public final TableRow serialNumLabel;

  @NonNull
  public final ConstraintLayout splashBackground;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ImageView splashImageTerms;

  @NonNull
  public final ConstraintLayout splashOk;

  @NonNull
  public final TextView storeNum;

  @NonNull
  public final TableRow storeNumLabel;

  @NonNull
  public final TextView terminalId;

  @NonNull
  public final LinearLayout terminalLayoutLinear;

  @NonNull
  public final TextView terms;

  @NonNull
  public final ConstraintLayout termsLayout;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView versionNum;

  @NonNull
  public final TableRow versionNumLabel;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps the non-null
   * promise on every field; it only stores its arguments.
   */
  private ActivityScangoSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton agree, @NonNull TextView ip, @NonNull TableRow ipLabel,
      @NonNull TextView macAddr, @NonNull TableRow macAddrLabel, @NonNull TextView serialNum,
      @NonNull TableRow serialNumLabel, @NonNull ConstraintLayout splashBackground,
      @NonNull ImageView splashImage, @NonNull ImageView splashImageTerms,
      @NonNull ConstraintLayout splashOk, @NonNull TextView storeNum,
      @NonNull TableRow storeNumLabel, @NonNull TextView terminalId,
      @NonNull LinearLayout terminalLayoutLinear, @NonNull TextView terms,
      @NonNull ConstraintLayout termsLayout, @NonNull TextView textView23,
      @NonNull TextView versionNum, @NonNull TableRow versionNumLabel) {
    this.rootView = rootView;
    this.agree = agree;
    this.ip = ip;
    this.ipLabel = ipLabel;
    this.macAddr = macAddr;
    this.macAddrLabel = macAddrLabel;
    this.serialNum = serialNum;
    this.serialNumLabel = serialNumLabel;
    this.splashBackground = splashBackground;
    this.splashImage = splashImage;
    this.splashImageTerms = splashImageTerms;
    this.splashOk = splashOk;
    this.storeNum = storeNum;
    this.storeNumLabel = storeNumLabel;
    this.terminalId = terminalId;
    this.terminalLayoutLinear = terminalLayoutLinear;
    this.terms = terms;
    this.termsLayout = termsLayout;
    this.textView23 = textView23;
    this.versionNum = versionNum;
    this.versionNumLabel = versionNumLabel;
  }

  /**
   * Satisfies ViewBinding by returning the root with its concrete type, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so no parent layout params are
   * applied to the root.
   */
  @NonNull
  public static ActivityScangoSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScangoSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the root's layout params are built for that
    // parent type; inflating with attach set to true would return the parent instead of the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_scango_splash, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; true with null throws here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable always holds the id of the lookup in progress, so when one returns null the
   * break leaves the block with that id ready for the error message. Example: if splash_image is
   * absent, the first eight lookups succeed, id is left at R.id.splash_image and the exception
   * names that resource.
   */
  @NonNull
  public static ActivityScangoSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block whose only exits are the return at its end and the breaks on a missing view;
    // falling out of it always means a lookup failed.
    missingId: {
      id = R.id.agree;
      MaterialButton agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.ipLabel;
      TableRow ipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ipLabel == null) {
        break missingId;
      }

      id = R.id.macAddr;
      TextView macAddr = ViewBindings.findChildViewById(rootView, id);
      if (macAddr == null) {
        break missingId;
      }

      id = R.id.macAddrLabel;
      TableRow macAddrLabel = ViewBindings.findChildViewById(rootView, id);
      if (macAddrLabel == null) {
        break missingId;
      }

      id = R.id.serialNum;
      TextView serialNum = ViewBindings.findChildViewById(rootView, id);
      if (serialNum == null) {
        break missingId;
      }

      id = R.id.serialNumLabel;
      TableRow serialNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (serialNumLabel == null) {
        break missingId;
      }

      id = R.id.splashBackground;
      ConstraintLayout splashBackground = ViewBindings.findChildViewById(rootView, id);
      if (splashBackground == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_image_terms;
      ImageView splashImageTerms = ViewBindings.findChildViewById(rootView, id);
      if (splashImageTerms == null) {
        break missingId;
      }

      id = R.id.splash_ok;
      ConstraintLayout splashOk = ViewBindings.findChildViewById(rootView, id);
      if (splashOk == null) {
        break missingId;
      }

      id = R.id.storeNum;
      TextView storeNum = ViewBindings.findChildViewById(rootView, id);
      if (storeNum == null) {
        break missingId;
      }

      id = R.id.storeNumLabel;
      TableRow storeNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeNumLabel == null) {
        break missingId;
      }

      id = R.id.terminalId;
      TextView terminalId = ViewBindings.findChildViewById(rootView, id);
      if (terminalId == null) {
        break missingId;
      }

      id = R.id.terminal_layout_linear;
      LinearLayout terminalLayoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (terminalLayoutLinear == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      ConstraintLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.versionNum;
      TextView versionNum = ViewBindings.findChildViewById(rootView, id);
      if (versionNum == null) {
        break missingId;
      }

      id = R.id.versionNumLabel;
      TableRow versionNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionNumLabel == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout, so bind must be passed the root of this layout, not
      // a child.
      return new ActivityScangoSplashBinding((ConstraintLayout) rootView, agree, ip, ipLabel,
          macAddr, macAddrLabel, serialNum, serialNumLabel, splashBackground, splashImage,
          splashImageTerms, splashOk, storeNum, storeNumLabel, terminalId, terminalLayoutLinear,
          terms, termsLayout, textView23, versionNum, versionNumLabel);
    }
    // Turns the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than left as a null field, so a
    // layout that drops or renames one of these ids fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
