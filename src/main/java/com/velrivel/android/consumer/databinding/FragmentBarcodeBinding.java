/*
 * Binds the fragment_barcode layout to typed fields so callers reach its buttons, images, texts
 * and layouts directly. inflate builds the tree from the layout and passes the root to bind. bind
 * finds each required child by id in a fixed order, breaks out at the first null, and throws with
 * the resource name of that id. The ScrollView root is cast rather than looked up, and serves both
 * getRoot and the scrollview field. Fields are final and set once by the private constructor, so a
 * binding always matches the tree it was built from.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

public final class FragmentBarcodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addNewCard;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView barcodeNumber;

  @NonNull
  public final LinearLayout cardview;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView imgStoreLogo;

  @NonNull
  public final LinearLayout lBalance;

  @NonNull
  public final LinearLayout llLogoBackground;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView noResultMessage;

  @NonNull
  public final LinearLayout noResults;

  /**
   * Despite its name, this field holds a LinearLayout; the ProgressBar widget is progressBar9.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final ProgressBar progressBar9;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final Button requestNewCard;

  /**
   * Same instance as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView title;

  /**
   * Parameters must line up with the argument order in bind; many share the TextView or
   * LinearLayout type, so a swapped pair would compile and bind the wrong views.
   */
  private FragmentBarcodeBinding(@NonNull ScrollView rootView, @NonNull Button addNewCard,
      @NonNull ImageView barcode, @NonNull TextView barcodeNumber, @NonNull LinearLayout cardview,
      @NonNull TextView edit, @NonNull ImageView imgStoreLogo, @NonNull LinearLayout lBalance,
      @NonNull LinearLayout llLogoBackground, @NonNull TextView message,
      @NonNull TextView noResultMessage, @NonNull LinearLayout noResults,
      @NonNull LinearLayout progressBar, @NonNull ProgressBar progressBar9,
      @NonNull TextView refresh, @NonNull Button requestNewCard, @NonNull ScrollView scrollview,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addNewCard = addNewCard;
    this.barcode = barcode;
    this.barcodeNumber = barcodeNumber;
    this.cardview = cardview;
    this.edit = edit;
    this.imgStoreLogo = imgStoreLogo;
    this.lBalance = lBalance;
    this.llLogoBackground = llLogoBackground;
    this.message = message;
    this.noResultMessage = noResultMessage;
    this.noResults = noResults;
    this.progressBar = progressBar;
    this.progressBar9 = progressBar9;
    this.refresh = refresh;
    this.requestNewCard = requestNewCard;
    this.scrollview = scrollview;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning this layout's root instead of the parent, which
    // bind needs in order to cast it to ScrollView. Attaching happens next, by hand.
    View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first, so a break leaves the failing id for the message. For
    // example, if add_new_card and barcode exist but barcode_number does not, the error names
    // barcode_number and nothing after it is searched.
    missingId: {
      id = R.id.add_new_card;
      Button addNewCard = ViewBindings.findChildViewById(rootView, id);
      if (addNewCard == null) {
        break missingId;
      }

      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_number;
      TextView barcodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNumber == null) {
        break missingId;
      }

      id = R.id.cardview;
      LinearLayout cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.img_store_logo;
      ImageView imgStoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgStoreLogo == null) {
        break missingId;
      }

      id = R.id.l_balance;
      LinearLayout lBalance = ViewBindings.findChildViewById(rootView, id);
      if (lBalance == null) {
        break missingId;
      }

      id = R.id.ll_logo_background;
      LinearLayout llLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (llLogoBackground == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no_result_message;
      TextView noResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (noResultMessage == null) {
        break missingId;
      }

      id = R.id.no_results;
      LinearLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      // The lookup's type comes from the declared variable, so this id must resolve to a
      // LinearLayout; a view of another class throws ClassCastException instead of reaching the
      // missing-id error.
      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar9;
      ProgressBar progressBar9 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar9 == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.request_new_card;
      Button requestNewCard = ViewBindings.findChildViewById(rootView, id);
      if (requestNewCard == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast. A non-ScrollView root throws ClassCastException once the earlier lookups have
      // passed.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentBarcodeBinding((ScrollView) rootView, addNewCard, barcode, barcodeNumber,
          cardview, edit, imgStoreLogo, lBalance, llLogoBackground, message, noResultMessage,
          noResults, progressBar, progressBar9, refresh, requestNewCard, scrollview, title);
    }
    // Only reached via break; getResourceName turns the id into a readable package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
