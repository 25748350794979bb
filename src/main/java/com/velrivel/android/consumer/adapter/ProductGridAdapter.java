/*
 * Feeds a RecyclerView grid of products: it inflates product_grid_item rows and fills each one
 * through CustomViewHolder.bind. The adapter keeps the product list and shopping-list items, the
 * image URL parts, and store, currency and shelf-tag settings read from Preferences. Each new
 * holder re-reads the currency and shelf tags into the adapter fields. bind resets and fills every
 * part of a row: price block by store price mode, image, favorite and coupon controls, list
 * quantity, sale badge and shelf-tag icons. It reports taps to OnItemClickListener as action
 * strings. For markdown sale prices, bind also fetches the active shopping list asynchronously and
 * draws offer-progress rings from the shared offer fields.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.SharedHelper;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.offers.ClippableOfferProximity;
import com.velrivel.android.consumer.model.offers.OfferProximity;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.CustomViewHolder> {

  /**
   * A weak reference does not keep the context alive, and get() returns null once it is collected.
   * It is null altogether when the adapter was built with the isScanGo-only constructor.
   */
  private WeakReference<Context> context;
  /**
   * Rows in display order. getItemCount treats null as an empty grid. The main constructor
   * replaces it with the list that DataHelper.updateProductsWithFavAndListItems returns.
   */
  private List<Product> productsItemList;
  private ShoppingListItems shoppingListItems;
  /**
   * offerProximity, clippableOfferProximity and parseIntCartItemCount are adapter-wide, not per
   * row. The asynchronous shopping-list callback in bind sets them and reads them at once, and only
   * while its row still shows the same product.
   */
  private OfferProximity offerProximity;
  private ClippableOfferProximity clippableOfferProximity;
  /**
   * URL prefix and medium-size suffix that bind places around product.getCoverImage(). Each stays
   * null when ImageConfig or that part of it is missing.
   */
  private String imageUrl;
  private String imageSuffixMedium;
  /**
   * Both listeners are null when the isScanGo-only constructor is used. bind calls listener from
   * every click handler and checks only bindListener for null.
   */
  private final ProductGridAdapter.OnItemClickListener listener;
  private final ProductGridAdapter.OnBindListener bindListener;
  private boolean isScanGo = false;
  /**
   * Refreshed in each holder's constructor. Within this adapter it only selects the date format
   * for sale date ranges.
   */
  private ServiceProviderConfigurations currency;
  /**
   * Read in the constructor and read again in every showShelfTagIcon call, so the sale badge code
   * later in bind sees the latest stored configuration.
   */
  private Configuration storeConfiguration;
  /**
   * Refreshed each time a holder is created. checkWithShelfTagId matches product tag ids against
   * its items.
   */
  private Tags shelfTags;
  /**
   * Fallback label for the add button. The main constructor replaces it with
   * DataHelper.addToListButtonText, passing "Add to List" as that call's default. bind renders it
   * as HTML.
   */
  private String addToListText = "Add To List";
  private int parseIntCartItemCount;

  /**
   * Stores only isScanGo. Context, products, image settings, configuration and listeners stay
   * unset, so getItemCount returns 0.
   */
  public ProductGridAdapter(boolean isScanGo) {
    this.bindListener = null;
    this.listener = null;
    this.isScanGo = isScanGo;
  }

  /**
   * The order matters: storeConfiguration must be read before addToListText, which is derived from
   * it. updateProductsWithFavAndListItems runs last, so it works on the product list assigned just
   * above and triggers the first full redraw.
   */
  public ProductGridAdapter(final Context context, ImageConfig image, final List<Product> productsItemList, final ShoppingListItems shoppingListItems, final ProductGridAdapter.OnItemClickListener listener,OnBindListener bindListener,boolean isScanGo) {

    this.context = new WeakReference<>(context);
    this.imageUrl = (image != null && image.getPrefix() != null) ? image.getPrefix() : null;
    this.imageSuffixMedium = (image != null && image.getSuffixes() != null) ? image.getSuffixes().getMedium() : null;
    this.productsItemList = productsItemList;
    this.shoppingListItems = shoppingListItems;
    this.listener = listener;
    this.bindListener = bindListener;
    this.isScanGo = isScanGo;
    this.storeConfiguration = Preferences.getStoreConfiguration(this.context.get());
    this.addToListText = DataHelper.addToListButtonText(this.storeConfiguration, "Add to List");
    updateProductsWithFavAndListItems(shoppingListItems);
  }

  /**
   * Forces every visible row to rebind, for changes made to the products or shopping list in
   * place.
   */
  public void updateDataSet() {
    notifyDataSetChanged();
  }
  public void updateDataSetWithNewData(List<Product> productList) {
    notifyDataSetChanged();
  }

  public void notifyRangeChange(int positionStart) {
    this.notifyItemRangeChanged(positionStart, getItemCount());
  }
  /**
   * Only notifies the removal and does not touch productsItemList. The product must already be
   * gone from the list object this adapter reads, or positions and rows disagree.
   */
  public void notifyItemFromDatasetRemoved(int positionStart) {
    this.notifyItemRemoved(positionStart);
  }
  public void updateItemAtPosition(int position) {
    this.notifyItemChanged(position);
  }

  /**
   * Stores the new shopping-list snapshot and lets DataHelper mark products as favorites or list
   * members from it, then redraws all rows. bind later passes this snapshot to
   * getQuantityInTheList.
   */
  public void updateProductsWithFavAndListItems(ShoppingListItems shoppingListItems) {
    this.shoppingListItems = new ShoppingListItems();
    this.shoppingListItems = shoppingListItems;
    productsItemList = DataHelper.updateProductsWithFavAndListItems(productsItemList, shoppingListItems);
    notifyDataSetChanged();
  }

  /**
   * The added products are notified as inserted after the old last row.
   */
  public void addItems(List<Product> products) {
    // Captured before addAll, so it is the index of the first new row. For example, with 20 rows
    // and 10 new products, positions 20 through 29 are announced.
    int startPosition = productsItemList.size();
    productsItemList.addAll(products);
    notifyItemRangeInserted(startPosition, products.size());
  }

  @Override
  public ProductGridAdapter.CustomViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // attachToRoot is false because RecyclerView attaches rows itself. Passing parent still
    // applies the XML layout params.
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_grid_item, parent, false);
    return new ProductGridAdapter.CustomViewHolder(view, isScanGo);
  }

  @Override
  public void onBindViewHolder(final ProductGridAdapter.CustomViewHolder holder, final int position) {

    // The holder passes itself as the first argument. The click handlers capture position, and the
    // shopping-list callback compares it with getAdapterPosition() to detect recycling.
    holder.bind(holder, productsItemList.get(position), position, listener, bindListener);
  }

  @Override
  public int getItemCount() {
    return (productsItemList != null ? productsItemList.size() : 0);
  }

  /**
   * Shows the offer ring only when the product id is in offerProximity's product ids. The loop
   * calls availableOfferProximity once per match, so a duplicate id redraws the same state. A null
   * offer hides the ring. A non-null offer with empty ids or no match leaves the ring's visibility
   * as it was.
   */
  private void checkRelatedOffersProximity(Product relatedProduct, ProductGridAdapter.CustomViewHolder holder) {
    if (offerProximity != null) {
      if (offerProximity.getProductIds() != null && offerProximity.getProductIds().size() > 0) {
        List<String> productIds = offerProximity.getProductIds();
        for (int i = 0; i < productIds.size(); i++) {
          if (productIds.get(i).equals(relatedProduct.getId())) {
            availableOfferProximity(offerProximity, holder);
          }
        }
      }
    } else {
      holder.llOfferProximity.setVisibility(View.GONE);
    }
  }

  /**
   * Same rules as checkRelatedOffersProximity, applied to the clippable (coupon) offer and its
   * ring.
   */
  private void checkRelatedClippableOfferProximity(Product relatedProduct, ProductGridAdapter.CustomViewHolder holder) {
    if (clippableOfferProximity != null) {
      if (clippableOfferProximity.getProductIds() != null && clippableOfferProximity.getProductIds().size() > 0) {
        List<String> productIds = clippableOfferProximity.getProductIds();
        for (int i = 0; i < productIds.size(); i++) {
          if (productIds.get(i).equals(relatedProduct.getId())) {
            availableClippableOfferProximity(clippableOfferProximity, holder);
          }
        }
      }
    } else {
      holder.llClippableOfferProximity.setVisibility(View.GONE);
    }
  }

  /**
   * Leaves the ring untouched unless the offer has a positive minimum quantity and at least one
   * unit of the product is in the list. The double minimum is formatted with
   * DataHelper.formatDouble and parsed back to int, so parseInt throws NumberFormatException if
   * the formatted text is not a plain integer.
   */
  private void availableOfferProximity(OfferProximity offerProximity, ProductGridAdapter.CustomViewHolder holder) {
    if (!(offerProximity.getQuantityMinimum() > 0) || parseIntCartItemCount <= 0) {
      return;
    }
    holder.llOfferProximity.setVisibility(View.VISIBLE);
    holder.tvOfferClaimed.setText(offerProximity.getOfferProximityMessage());
    int numerator = Integer.parseInt(DataHelper.formatDouble(offerProximity.getQuantityMinimum()));
    int requiredQtyToAvail = offerProximity.getRequiredQuantityToAvailOffer();
    if(numerator > 0) progressIndicatorCounting(numerator, requiredQtyToAvail, holder);
  }

  /**
   * With units still required, progress is list count as a percent of the minimum, in sale color
   * with the tag icon. For example, 2 of 5 gives 200 / 5 = 40. Otherwise the offer counts as met:
   * numeratorValue * 100 / numeratorValue is always 100, drawn in green with the check icon.
   * Callers pass only numeratorValue > 0, so neither division divides by zero.
   */
  private void progressIndicatorCounting(int numeratorValue, int requiredQtyToAvail, ProductGridAdapter.CustomViewHolder holder) {
    if(requiredQtyToAvail > 0) {
      holder.imgOfferTag.setVisibility(View.VISIBLE);
      holder.imgOfferCheck.setVisibility(View.GONE);
      int percent = (parseIntCartItemCount * 100) / numeratorValue;
      holder.offerCircularProgressIndicator.setProgress(percent);
      holder.offerCircularProgressIndicator.setIndicatorColor(Theme.saleColor);
      holder.tvOfferClaimed.setTextColor(Theme.saleColor);
    } else {
      holder.imgOfferTag.setVisibility(View.GONE);
      holder.imgOfferCheck.setVisibility(View.VISIBLE);
      int percent = (numeratorValue * 100) / numeratorValue;
      holder.offerCircularProgressIndicator.setProgress(percent);
      holder.offerCircularProgressIndicator.setIndicatorColor(Theme.getCircularProgressIndicatorGreen());
      holder.tvOfferClaimed.setTextColor(Theme.getCircularProgressIndicatorGreen());
    }
  }

  /**
   * Same rules as availableOfferProximity, feeding the clippable ring and tvCouponClaimed.
   */
  private void availableClippableOfferProximity(ClippableOfferProximity clippableOfferProximity, ProductGridAdapter.CustomViewHolder holder) {
    if (!(clippableOfferProximity.getQuantityMinimum() > 0) || parseIntCartItemCount <= 0) {
      return;
    }
    holder.llClippableOfferProximity.setVisibility(View.VISIBLE);
    holder.tvCouponClaimed.setText(clippableOfferProximity.getOfferProximityMessage());
    int numerator = Integer.parseInt(DataHelper.formatDouble(clippableOfferProximity.getQuantityMinimum()));
    int requiredQtyToAvail = clippableOfferProximity.getRequiredQuantityToAvailOffer();
    if(numerator > 0) progressIndicatorCountingClippable(numerator, requiredQtyToAvail, holder);
  }

  /**
   * Mirrors progressIndicatorCounting for the clippable views. For example, 1 of 4 in the list
   * gives 25, while no units still required gives a full green ring.
   */
  private void progressIndicatorCountingClippable(int numeratorValue, int requiredQtyToAvail, ProductGridAdapter.CustomViewHolder holder) {
    if(requiredQtyToAvail > 0) {
      holder.imgClippableOfferTag.setVisibility(View.VISIBLE);
      holder.imgClippableCheck.setVisibility(View.GONE);
      int percent = (parseIntCartItemCount * 100) / numeratorValue;
      holder.clippableCircularProgressIndicator.setProgress(percent);
      holder.clippableCircularProgressIndicator.setIndicatorColor(Theme.saleColor);
      holder.tvCouponClaimed.setTextColor(Theme.saleColor);
    } else {
      holder.imgClippableOfferTag.setVisibility(View.GONE);
      holder.imgClippableCheck.setVisibility(View.VISIBLE);
      int percent = (numeratorValue * 100) / numeratorValue;
      holder.clippableCircularProgressIndicator.setProgress(percent);
      holder.clippableCircularProgressIndicator.setIndicatorColor(Theme.getCircularProgressIndicatorGreen());
      holder.tvCouponClaimed.setTextColor(Theme.getCircularProgressIndicatorGreen());
    }
  }

  /**
   * The holder may be recycled from another product, so pending Glide loads on all three icon
   * slots are cleared before new ones start. The list created here gathers matching tags across
   * every shelf tag id of the product.
   */
  private void showShelfTagIcon(final ProductGridAdapter.CustomViewHolder holder, Product product) {
    Glide.with(context.get()).clear(holder.shelfTagIcon1);
    Glide.with(context.get()).clear(holder.shelfTagIcon2);
    Glide.with(context.get()).clear(holder.shelfTagIcon3);
    // Also refreshes the adapter-wide storeConfiguration that the sale badge code later in bind
    // reads.
    storeConfiguration = Preferences.getStoreConfiguration(context.get());
    List<Tag> shelfTagsInProduct = new ArrayList<>();
    if(DataHelper.showShelfTagsInProductShowcase(storeConfiguration) && product.getShelf_tag_ids() != null && product.getShelf_tag_ids().size() > 0) {
      for (int i=0; i< product.getShelf_tag_ids().size(); i++) {
        String productShelfTagId = product.getShelf_tag_ids().get(i);
        checkWithShelfTagId(i,holder, product, productShelfTagId, shelfTagsInProduct);
      }
    }
  }

  /**
   * Adds every stored tag whose id equals this product tag id to the shared list and re-sorts that
   * list by sequence. Icons are loaded only while handling the product's last tag id, so they are
   * drawn once from the complete sorted list. For example, ids [a, b, c] with stored tags for a
   * and c load icons [A, C] on c. If c had no stored tag, nothing would be loaded.
   */
  private void checkWithShelfTagId(int index, final ProductGridAdapter.CustomViewHolder holder, Product product, String productShelfTagId, List<Tag> shelfTagsInProduct) {
    /* match the product's shelf tag id against the stored shelf tags */
    if ((shelfTags != null) && shelfTags.getItems().size() >0) {
      for (int j=0; j<shelfTags.getItems().size(); j++) {
        if(shelfTags.getItems().get(j).getId().equals(productShelfTagId)) {
          shelfTagsInProduct.add(shelfTags.getItems().get(j));
          /* sorting the shelf tag icons by sequence number */
          Collections.sort(shelfTagsInProduct,(o1, o2) -> o1.getSequence().compareTo(o2.getSequence()));
          holder.llShelfTagsIcons.setVisibility(View.VISIBLE);
          if(index == product.getShelf_tag_ids().size()-1){
            checkWithShelfTagsOnGridArray(holder, shelfTagsInProduct);
          }
        }
      }
    }
  }

  /**
   * Slots follow list index. A tag without an icon leaves its slot unloaded rather than shifting
   * later tags forward, and tags past index 2 get no slot. The extension is taken from the last
   * dot, for example ".../tag.svg" gives ".svg". The comparison is case-sensitive, so ".SVG" goes
   * through Glide.
   */
  private void checkWithShelfTagsOnGridArray(final ProductGridAdapter.CustomViewHolder holder, List<Tag> shelfTagsList) {
    for (int k=0; k< shelfTagsList.size(); k++) {
      if(shelfTagsList.get(k).getIcon() != null) {
        String iconUrl = shelfTagsList.get(k).getIcon();
        String imageExtension = iconUrl.substring(iconUrl.lastIndexOf("."));
        if(imageExtension.equals(".svg")) {
          switch (k) {
            case 0:
              DataHelper.loadSVGFromUrl(iconUrl, holder.shelfTagIcon1);
              break;
            case 1:
              DataHelper.loadSVGFromUrl(iconUrl, holder.shelfTagIcon2);
              break;
            case 2:
              DataHelper.loadSVGFromUrl(iconUrl, holder.shelfTagIcon3);
              break;
          }
        } else { // .png , .jpg , etc...
          loadGlide(k, iconUrl, holder);
        }
      }
    }
  }

  /**
   * Maps list index to one of the three icon views. Any other index returns before loading. The
   * null check covers a slot field that ButterKnife left unset.
   */
  private void loadGlide(int position, String iconUrl, ProductGridAdapter.CustomViewHolder holder) {
    ImageView imageView = null;
    switch (position) {
      case 0:
        imageView = holder.shelfTagIcon1;
        break;
      case 1:
        imageView = holder.shelfTagIcon2;
        break;
      case 2:
        imageView = holder.shelfTagIcon3;
        break;
      default:
        return;
    }
    if (imageView != null) {
      Glide.with(context.get())
              .load(iconUrl)
              .into(imageView);
    }
  }

  /**
   * Non-static so it can read and write adapter state: context, currency, shelfTags,
   * storeConfiguration, the shared offer fields and the product list.
   */
  public class CustomViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_item)
    ConstraintLayout product_item;
    @BindView(R.id.image)
    ImageView productImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.original_size)
    TextView originalSize;
    @BindView(R.id.splitter)
    TextView splitter;
    @BindView(R.id.disclaimer)
    TextView disclaimer;
    @BindView(R.id.call_out)
    TextView call_out;
    @BindView(R.id.select_store)
    TextView selectStore;
    @BindView(R.id.l_quantity)
    LinearLayout l_quantity;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.l_subtract)
    LinearLayout l_subtract;
    @BindView(R.id.l_add_more)
    LinearLayout l_add_more;
    @Nullable
    @BindView(R.id.l_favorite)
    LinearLayout l_favorite;
    @Nullable
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @Nullable
    @BindView(R.id.l_coupon)
    LinearLayout l_coupon;
    @BindView(R.id.ad)
    TextView ad;
    @BindView(R.id.bottom_menu)
    RelativeLayout menu;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.qty_size)
    TextView qty_size;
    @BindView(R.id.tax_label)
    TextView tax_label;
    @BindView(R.id.original_price_size)
    RelativeLayout original_price_size;
    @BindView(R.id.notify)
    ImageView clock;
    @BindView(R.id.directohome)
    ImageView directtohome;
    @Nullable
    @BindView(R.id.sale_badge)
    ImageView saleBadge;

    /**
     * Two parallel offer-progress groups, one for offerProximity and one for
     * clippableOfferProximity. Each has a container, a ring, a tag icon shown while units are
     * still required, a check icon shown once met, and a message.
     */
    @BindView(R.id.ll_offer_proximity) LinearLayout llOfferProximity;
    @BindView(R.id.offer_circular_progress_indicator) CircularProgressIndicator offerCircularProgressIndicator;
    @BindView(R.id.img_offer_tag) ImageView imgOfferTag;
    @BindView(R.id.img_offer_check) ImageView imgOfferCheck;
    @BindView(R.id.tv_offer_claimed) TextView tvOfferClaimed;
    @BindView(R.id.ll_clippable_offer_proximity) LinearLayout llClippableOfferProximity;
    @BindView(R.id.clippable_circular_progress_indicator) CircularProgressIndicator clippableCircularProgressIndicator;
    @BindView(R.id.img_clippable_offer_tag) ImageView imgClippableOfferTag;
    @BindView(R.id.img_clippable_check) ImageView imgClippableCheck;
    @BindView(R.id.tv_coupon_claimed) TextView tvCouponClaimed;

    @BindView(R.id.ll_shelf_tags_icons) LinearLayout llShelfTagsIcons;
    @BindView(R.id.shelf_tag_icon1) ImageView shelfTagIcon1;
    @BindView(R.id.shelf_tag_icon2) ImageView shelfTagIcon2;
    @BindView(R.id.shelf_tag_icon3) ImageView shelfTagIcon3;

    /**
     * Shadows the adapter's field of the same name. bind's scan-and-go branch reads this holder's
     * copy.
     */
    private boolean isScanGo = false;

    /**
     * Every holder creation overwrites the adapter-wide currency and shelfTags with the current
     * stored values, so rows bound afterwards use them. context must be set, which the
     * isScanGo-only adapter constructor does not do.
     */
    public CustomViewHolder(final View view, boolean isScanGo) {
      super(view);
      ButterKnife.bind(this, view);
      currency = Preferences.getCurrencyConfig(context.get());
      shelfTags = Preferences.getShelfTag(context.get());
      this.isScanGo = isScanGo;
    }

    /**
     * Every view is set on each call because a recycled holder keeps whatever the previous product
     * left. holder is this same object, as passed by onBindViewHolder. position is the adapter
     * position at bind time and is reported by every click handler.
     */
    public void bind(ProductGridAdapter.CustomViewHolder holder, final Product product, final int position, final ProductGridAdapter.OnItemClickListener listener, ProductGridAdapter.OnBindListener bindListener) {
      progressBar.setVisibility(View.GONE);

      showShelfTagIcon(holder, product);

      // The accessibility label joins the product name with the rendered button text, so screen
      // readers can tell the add buttons of different products apart.
      add.setText(Html.fromHtml(addToListText));
      add.setContentDescription(product.getName() + Html.fromHtml(addToListText));
      if (favorite != null) {
        favorite.setContentDescription(product.getName() + context.get().getResources().getString(R.string.lbl_favorites));
      }
      if(product.isCurrentlySelected()) product.setCurrentlySelected(false);

      name.setText(product.getName());

      // getSlot_message() must be non-null. Only its first entry decides whether the clock icon
      // shows.
      if (product.getSlot_message().size() > 0 && !DataHelper.isNullOrEmpty(product.getSlot_message().get(0))) {
        clock.setVisibility(View.VISIBLE);
        clock.setOnClickListener(view -> listener.onItemClick(productsItemList, product, holder, "product.slot.message", position));
      } else {
        clock.setVisibility(View.GONE);
      }

      // Either of two drop-ship ids among the fulfillment types shows the direct-to-home icon. A
      // tap reports the drop-ship label plus " ONLY" as the action string.
      if (product.getFulfillmentTypeIds().contains(context.get().getResources().getString(R.string.drop_ship_id)) ||
              product.getFulfillmentTypeIds().contains(context.get().getResources().getString(R.string.actual_drop_ship_identifier))) {
        directtohome.setVisibility(View.VISIBLE);
        directtohome.setOnClickListener(view -> listener.onItemClick(productsItemList, product, holder, context.get().getResources().getString(R.string.lbl_drop_ship) + " ONLY", position));
      } else {
        directtohome.setVisibility(View.GONE);
      }

      if (add != null) {
        // The primary color is reapplied on every bind, so a row recycled from an out-of-stock
        // product gets its color back. The background must be a GradientDrawable or the cast
        // throws ClassCastException.
        SharedHelper.setElementBackground((GradientDrawable) add.getBackground(), Theme.primaryColor);
      }

      // An empty or null status enables the add button.
      if (!DataHelper.isNullOrEmpty(product.getStatus())) {
        // Any non-empty status other than the exact text "available" greys out and disables the
        // button.
        if (!product.getStatus().equals("available")) {
          add.setText(R.string.lbl_out_of_stock);
          add.setClickable(false);
          add.setEnabled(false);
          SharedHelper.setElementBackground((GradientDrawable) add.getBackground(), Color.LTGRAY);
        } else {
          add.setClickable(true);
          add.setEnabled(true);
        }
      } else {
        add.setClickable(true);
        add.setEnabled(true);
      }

      // With no live context, store is null and the switch receives "", which falls to the default
      // branch.
      Store store = context != null && context.get() != null ? Preferences.getUserStore(context.get()) : null;

      // "dont_show_price" hides the price views and "select_price_required_store" shows the
      // select-store prompt. Any other mode, including none, fills in prices, size and tax label.
      // Size and tax label are set only in the default branch.
      switch ((store != null ? store.getPriceMode() : "")) {
        case "dont_show_price":
          price.setVisibility(View.GONE);
          originalPrice.setVisibility(View.GONE);
          disclaimer.setVisibility(View.GONE);
          splitter.setVisibility(View.GONE);
          tax_label.setVisibility(View.GONE);
          break;
        case "select_price_required_store":
          selectStore.setVisibility(View.VISIBLE);
          selectStore.setTextColor(Theme.saleColor);
          selectStore.setOnClickListener(view -> listener.onItemClick(productsItemList, product, holder, "price", position));
          break;
        default:
          selectStore.setVisibility(View.GONE);
          // Without a sale price, the regular price appears bold in originalPrice with
          // strike-through cleared. The sale view and offer rings are hidden so nothing from a
          // previous product remains.
          if (DataHelper.isNullOrEmpty(product.getSalePrice())) {

            // Setting the flags to 0 removes strike-through and every other paint flag on that
            // view.
            originalPrice.setPaintFlags(0);

            price.setText("");
            price.setVisibility(View.GONE);

            originalPrice.setText(Html.fromHtml("<b>" + product.getPrice() + "</b>"));
            originalPrice.setVisibility(View.VISIBLE);

            /*
             * reset
             * */
            splitter.setVisibility(View.VISIBLE);
            disclaimer.setVisibility(View.GONE);
            disclaimer.setText("");
            call_out.setVisibility(View.GONE);
            call_out.setText("");
            llOfferProximity.setVisibility(View.GONE);
            llClippableOfferProximity.setVisibility(View.GONE);

          } else {
            String price_disclaimer = product.getSalePriceDisclaimer();

            // A markdown sale price starts an asynchronous fetch of the active list. The callback
            // is ignored once this view has been recycled for another product.
            if (!DataHelper.isNullOrEmpty(product.getSalePriceMd())) {
              // The markdown sale price is converted to HTML, with "*" appended when a disclaimer
              // exists to point at the disclaimer line below.
              price.setText(String.format("%s%s", DataHelper.markdownToHtml(product.getSalePriceMd()), (DataHelper.isNullOrEmpty(product.getSalePriceDisclaimer()) ? "" : "*")));

              // The fetch runs only when a store and a non-empty active list id exist. Otherwise
              // the rings keep whatever state the view already had.
              String activeListId = Preferences.getActiveListId(context.get());
              if (context != null && store != null && activeListId != null && !activeListId.equals("")) {
                // Each response replaces the adapter's shoppingListItems and clears the three
                // shared offer fields before the row check. A response for a recycled row
                // therefore leaves them empty instead of holding another product's offer.
                VelrivelService.service(VelrivelServiceLists.getShoppingListItems(context.get(), store.getId(), activeListId), shoppingListItems -> {

                  ProductGridAdapter.this.shoppingListItems = shoppingListItems;
                  offerProximity = null;
                  clippableOfferProximity = null;
                  parseIntCartItemCount = 0;
                  // The list check uses object identity, so a different product object at the same
                  // position also counts as a mismatch.
                  if (ProductGridAdapter.this.shoppingListItems != null && getAdapterPosition() == position && productsItemList.get(position) == product) {
                    // List items are matched to the product by name, not id. Both check methods
                    // run for every list item, matching or not. For example, with items [X, P, Y]
                    // for product P, iteration 0 hides both rings, iteration 1 sets the fields and
                    // shows the rings, and iteration 2 draws them again.
                    for (int i = 0; i < ProductGridAdapter.this.shoppingListItems.getItems().size(); i++) {
                      if (ProductGridAdapter.this.shoppingListItems.getItems().get(i).getProduct().getName().equals(product.getName())) {
                        if (ProductGridAdapter.this.shoppingListItems.getItems().get(i).getOfferProximity() != null) {
                          offerProximity = ProductGridAdapter.this.shoppingListItems.getItems().get(i).getOfferProximity();
                        }
                        if (ProductGridAdapter.this.shoppingListItems.getItems().get(i).getClippableOfferProximity() != null) {
                          clippableOfferProximity = ProductGridAdapter.this.shoppingListItems.getItems().get(i).getClippableOfferProximity();
                        }
                        // The list quantity is truncated toward zero, for example 2.5 becomes 2. A
                        // quantity below 1 becomes 0, which keeps the available* methods from
                        // showing a ring.
                        double cartItemCount = product.getQuantityInTheList(ProductGridAdapter.this.shoppingListItems);
                        parseIntCartItemCount = (int) cartItemCount;
                      }
                      // Inside this lambda, this is the CustomViewHolder that started the fetch.
                      checkRelatedOffersProximity(product, this);
                      checkRelatedClippableOfferProximity(product, this);
                    }
                  }
                }, error -> Log.e("shoppinglistitems", error != null ? error.getErrorMessage() : "error fetching shoppinglistitems"));
              }
            } else {
              if (!DataHelper.isNullOrEmpty(product.getSaleStartDate()) && !DataHelper.isNullOrEmpty(product.getSaleFinishDate())) {
                try {
                  // Sale price with a date range, e.g. "<b>$2.99*</b> (1/2-1/9)". If a date fails
                  // to parse, the sale price is shown alone.
                  price.setText(Html.fromHtml("<b>" + product.getSalePrice() + (DataHelper.isNullOrEmpty(price_disclaimer) ? "" : "*") + "</b>" + " (" + DataHelper.saleDateWithFormat(product.getSaleStartDate(), DataHelper.getDateFormat(currency)) + "-" + DataHelper.saleDateWithFormat(product.getSaleFinishDate(), DataHelper.getDateFormat(currency)) + ")"));
                } catch (ParseException e) {
                  e.printStackTrace();
                  price.setText(Html.fromHtml("<b>" + product.getSalePrice() + "</b>"));
                }
              } else {
                price.setText(Html.fromHtml("<b>" + product.getSalePrice() + "</b>"));
              }
            }
            price.setVisibility(View.VISIBLE);
            price.setTextColor(Theme.saleColor);

            // Compared as text, so an original price equal to the sale price gives "" and hides
            // originalPrice and splitter. "$2.00" and "$2" count as different.
            String price_original = product.getSalePrice().equals(product.getPrice()) ? "" : product.getPrice();

            if (!DataHelper.isNullOrEmpty(price_original)) {
              originalPrice.setText(price_original);
              originalPrice.setVisibility(View.VISIBLE);
              splitter.setVisibility(View.VISIBLE);
              // OR-ing the strike-through flag keeps any paint flags already on the view. The else
              // branch clears all of them.
              if (DataHelper.shouldStrikethroughBasePrice(product.getSaleConfigurationType())) {
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
              } else {
                originalPrice.setPaintFlags(0);
              }

            } else {
              originalPrice.setPaintFlags(0);
              originalPrice.setVisibility(View.GONE);
              splitter.setVisibility(View.GONE);
            }

            if (!DataHelper.isNullOrEmpty(price_disclaimer)) {
              // The leading "*" matches the asterisk appended to the sale price above.
              disclaimer.setText(String.format("*%s", price_disclaimer));
              disclaimer.setTextColor(Theme.saleColor);
              disclaimer.setVisibility(View.VISIBLE);
            } else {
              disclaimer.setVisibility(View.GONE);
            }

            if (!DataHelper.isNullOrEmpty(product.getCallout())) {
              call_out.setText(product.getCallout());
              call_out.setTextColor(Theme.saleColor);
              call_out.setVisibility(View.VISIBLE);
            } else {
              call_out.setVisibility(View.GONE);
            }
          }
          originalSize.setText(product.getSize());
          if (!DataHelper.isNullOrEmpty(product.getTax_class_label())) {
            tax_label.setText(product.getTax_class_label());
            tax_label.setVisibility(View.VISIBLE);
          } else {
            tax_label.setVisibility(View.GONE);
          }
          break;
      }

      String url = imageUrl +  product.getCoverImage() + imageSuffixMedium;

      // Loads at source size instead of the view's size and without a crossfade. Original and
      // transformed data are cached on disk. encodeQuality 50 applies when Glide re-encodes
      // transformed bitmaps for its cache.
      RequestOptions options = new RequestOptions()
              .dontAnimate()
              .encodeQuality(50)
              .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
              .diskCacheStrategy(DiskCacheStrategy.ALL);

      if (context != null && context.get() != null) {
        Glide.with(context.get())
                .load(url)
                .apply(options)
                .into(productImage);
      }

      // Guests get no favorite or coupon controls. For signed-in users, the favorite icon, its
      // handler and the coupon control are set only when the favorite view exists.
      if (context != null) {
        if (Preferences.getGuestLogin(context.get())) {
          if (l_favorite != null) {
            l_favorite.setVisibility(View.GONE);
          }
          if (l_coupon != null) {
            l_coupon.setVisibility(View.GONE);
          }
        } else {
          if (l_favorite != null) {
            l_favorite.setVisibility(View.VISIBLE);
          }
          if (favorite != null) {
            Resources resources = context.get().getResources();
            // Icon ids are looked up by name, and 0 means not found. Favorites get the filled
            // heart tinted with favoriteColor. Everything else gets the outlined heart, and
            // clearColorFilter removes a tint left by a recycled favorite row.
            int drawableId = DataHelper.getLocalResourceId(context.get(),"icon_heart_filled");
            int sourceId = DataHelper.getLocalResourceId(context.get(),"icon_heart_outlined");

            if (product.getIsFavorite() && drawableId != 0 && favorite != null) {
              favorite.setImageDrawable(ResourcesCompat.getDrawable(resources, drawableId, null));
              favorite.clearColorFilter();
              favorite.setColorFilter(Theme.favoriteColor);
            } else if (!product.getIsFavorite() && sourceId != 0 && favorite != null) {
              favorite.setImageDrawable(ResourcesCompat.getDrawable(resources, sourceId, null));
              favorite.clearColorFilter();
            } else {
              if (favorite != null) {
                favorite.setImageDrawable(ResourcesCompat.getDrawable(resources, sourceId, null));
                favorite.clearColorFilter();
              }
            }
            if (l_favorite != null) {
              // Hiding the quantity menu before reporting the tap keeps it from staying open while
              // the favorite action runs.
              l_favorite.setOnClickListener(view -> {
                menu.setVisibility(View.GONE);
                listener.onItemClick(productsItemList, product, holder, "favorite", position);
              });
            }
            // isCouponEnabled can only become true when enableCouponFlag already is, so the coupon
            // control shows exactly when the product has a clippable offer.
            boolean isCouponEnabled = false;
            boolean enableCouponFlag = false;
            if (product.getClippableOffer() != null) {
              enableCouponFlag = true;
            }
            if (Preferences.getStoreConfiguration(context.get()) != null && !DataHelper.isNullOrEmpty(Preferences.getStoreConfiguration(context.get()).getEnableCouponClipping()) && enableCouponFlag) {
              isCouponEnabled = Boolean.parseBoolean(Preferences.getStoreConfiguration(context.get()).getEnableCouponClipping());
            }
            if (l_coupon != null) {
              if (isCouponEnabled || enableCouponFlag) {
                l_coupon.setVisibility(View.VISIBLE);
                l_coupon.setOnClickListener(view -> listener.onItemClick(productsItemList, product, holder, "clip.coupon.grid", position));
              } else {
                l_coupon.setVisibility(View.GONE);
              }
            }
          }
        }
      }


      // Label by list quantity q: q > 1 uses the plural label and 0 < q ≤ 1 the singular label,
      // while q == 0 hides it. Size is used only when q is negative or the matching label is
      // empty. For example, q = 3 with no plural label shows the size.
      if (product.getQuantityInTheList(ProductGridAdapter.this.shoppingListItems) > 1.0 && !DataHelper.isNullOrEmpty(product.getQuantityLabel())) {
        qty_size.setText(product.getQuantityLabel());//plural
        qty_size.setVisibility(View.VISIBLE);
      } else if (product.getQuantityInTheList(ProductGridAdapter.this.shoppingListItems) > 0.0 && product.getQuantityInTheList(ProductGridAdapter.this.shoppingListItems) <= 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabelSingular())) {
        qty_size.setText(product.getQuantityLabelSingular());//singular
        qty_size.setVisibility(View.VISIBLE);
      } else if (product.getQuantityInTheList(ProductGridAdapter.this.shoppingListItems) == 0.0) {
        qty_size.setText("");
        qty_size.setVisibility(View.GONE);
      } else if(!DataHelper.isNullOrEmpty(product.getSize())) {
        qty_size.setText(product.getSize());
        qty_size.setVisibility(View.VISIBLE);
      } else {
        qty_size.setText("");
        qty_size.setVisibility(View.GONE);
      }

      // A product already in the list shows the quantity menu with its current amount instead of
      // the add button.
      if (product.getIsInTheList()) {

        if (add != null) {
          add.setVisibility(View.GONE);
        }
        menu.setVisibility(View.VISIBLE);
        quantity.setText(DataHelper.formatDouble(product.getQuantityInTheList(ProductGridAdapter.this.shoppingListItems)));
      } else {

        menu.setVisibility(View.GONE);
        quantity.setText("0");
        if (add != null) {
          add.setVisibility(View.VISIBLE);
        }
      }

      if (product.getIsAd()) {
        ad.setVisibility(View.VISIBLE);
      } else {
        ad.setVisibility(View.GONE);
      }

      // Hidden first so a recycled row never keeps a badge. The code below shows it again only for
      // a matching "buy…get" offer.
      if (saleBadge != null) {
        saleBadge.setVisibility(View.GONE);
      }
      if (product.getSaleOffer() != null) {
        JsonObject saleOffer = product.getSaleOffer();
        // When present, sale_price must be a JSON primitive, or getAsJsonPrimitive throws
        // ClassCastException.
        if (saleOffer.has("sale_price") && !DataHelper.isNullOrEmpty(saleOffer.getAsJsonPrimitive("sale_price").getAsString()) && saleBadge != null) {
          String saleOfferText = saleOffer.getAsJsonPrimitive("sale_price").getAsString();
          // "buy…get…free" offers use the buy_x_get_x_free badge. Other "buy…get" offers use the
          // fixed-price badge.
          if (saleOfferText.toLowerCase().contains("buy") && saleOfferText.toLowerCase().contains("get") && saleOfferText.toLowerCase().contains("free")) {
            if (DataHelper.configHasSaleBadge(storeConfiguration, "buy_x_get_x_free")) {
              // The local imageUrl shadows the adapter's product image prefix field. The badge URL
              // comes from the JSON path mobileImages.productSaleBadge.buy_x_get_x_free.3x, which
              // configHasSaleBadge checks first.
              String imageUrl = storeConfiguration.getJson().getAsJsonObject("mobileImages").getAsJsonObject("productSaleBadge").getAsJsonObject("buy_x_get_x_free").get("3x").getAsString();
              RequestOptions requestOptions = new RequestOptions()
                      .dontAnimate()
                      .centerInside()
                      .diskCacheStrategy(DiskCacheStrategy.ALL);
              if (context != null && context.get() != null) {
                // The earlier request on this view is cleared before loading. The bitmap goes to a
                // CustomTarget that only sets it. onLoadCleared does nothing, so the old bitmap
                // stays until a new one arrives.
                Glide.with(context.get()).clear(saleBadge);
                Glide.with(context.get())
                        .asBitmap()
                        .load(imageUrl)
                        .apply(requestOptions)
                        .into(new CustomTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            saleBadge.setImageBitmap(resource);
                          }

                          @Override
                          public void onLoadCleared(@Nullable Drawable placeholder) {

                          }
                        });
              }
              // A badge row drops strike-through on the original price.
              saleBadge.setVisibility(View.VISIBLE);
              originalPrice.setPaintFlags(0);
            }
          } else if (saleOfferText.toLowerCase().contains("buy") && saleOfferText.toLowerCase().contains("get") && DataHelper.configHasSaleBadge(storeConfiguration, "buy_x_get_x_fixed_price")) {
            String imageUrl = storeConfiguration.getJson().getAsJsonObject("mobileImages").getAsJsonObject("productSaleBadge").getAsJsonObject("buy_x_get_x_fixed_price").get("3x").getAsString();
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (context != null && context.get() != null) {
              Glide.with(context.get()).clear(saleBadge);
              Glide.with(context.get())
                      .asBitmap()
                      .load(imageUrl)
                      .apply(requestOptions)
                      .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                          saleBadge.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                      });
            }
            saleBadge.setVisibility(View.VISIBLE);
            originalPrice.setPaintFlags(0);
          }
        }
      }

      if (add != null) {
        // Products with varieties open the description instead of adding. For an age-gated
        // department with no stored age answer, "add" is reported and the method returns without
        // opening the menu. Otherwise ageGate decides whether the menu opens at once.
        add.setOnClickListener(view -> {
          if (product.hasVarieties()) {
            listener.onItemClick(productsItemList, product, holder, "description", position);
          } else {
            if(shouldDisplayAgeGate(product.getDepartmentId())) {
              listener.onItemClick(productsItemList, product, holder, "add", position);
              return;
            }
            if (ageGate(product.getDepartmentId())) {
              menu.setVisibility(View.VISIBLE);
              add.setVisibility(View.GONE);
            }
            listener.onItemClick(productsItemList, product, holder, "add", position);
          }

        });
      }

      l_add_more.setOnClickListener(view -> {
        if (product.hasVarieties()) {
          listener.onItemClick(productsItemList, product, holder, "description", position);
        } else {
          listener.onItemClick(productsItemList, product, holder, "addmore", position);
        }
      });

      // Reports "remove" instead of "subtract" when one more step would go below a positive
      // minimum or below one quantity step. For example, minimum 2 with quantity 2, or step 1 with
      // quantity 1, reports "remove".
      l_subtract.setOnClickListener(view -> {

        if (product.hasVarieties()) {
          listener.onItemClick(productsItemList, product, holder, "description", position);
        } else if (product.getQuantityMinimum() > 0 && product.getQuantityMinimum() == product.getQuantityInTheList()) {
          listener.onItemClick(productsItemList, product, holder, "remove", position);
        } else if (product.getQuantityInTheList() == DataHelper.productQuantityStep(product.getQuantityStep())) {
          listener.onItemClick(productsItemList, product, holder, "remove", position);
        } else {
          listener.onItemClick(productsItemList, product, holder, "subtract", position);
        }
      });

      l_quantity.setOnClickListener(view -> {

        if (product.hasVarieties()) {
          listener.onItemClick(productsItemList, product, holder, "description", position);
        } else {
          listener.onItemClick(productsItemList, product, holder, "qty.popups", position);
        }
      });

      // Called after most views and handlers are set. The row click handler and the scan-and-go
      // adjustments follow it.
      if (bindListener != null) {
        bindListener.onBound(product);
      }

      itemView.setOnClickListener(view -> listener.onItemClick(productsItemList, product, holder, "description", position));

      // Scan-and-go rows hide the list controls and favorite, show the product location, and fix
      // the row height at 200 dp converted to pixels. For example, density 2.0 gives 400 px.
      if (isScanGo) {
        add.setVisibility(View.GONE);
        menu.setVisibility(View.GONE);
        location.setText(product.getLocation());
        location.setVisibility(View.VISIBLE);
        l_favorite.setVisibility(View.GONE);
        float scale = context.get().getResources().getDisplayMetrics().density;
        int pixels = (int) (200 * scale);
        product_item.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, pixels));
      }

    }

    /**
     * Returns the stored age answer, read from guest or account preferences by login type and
     * parsed as a boolean. It returns true when the department is not age-gated or no answer is
     * stored.
     */
    private boolean ageGate(List<String> departmentId) {
      if (DataHelper.hasAgeGateDepartment(context.get(), departmentId)) {
        if (Preferences.getGuestLogin(context.get())) {
          if(Preferences.getGuestAgeGate(context.get()) != null) {
            return Boolean.parseBoolean(Preferences.getGuestAgeGate(context.get()));
          }
        } else {
          if(Preferences.getAgeGate(context.get()) != null) {
            return Boolean.parseBoolean(Preferences.getAgeGate(context.get()));
          }
        }
      }
      return true;
    }

    /**
     * True only for an age-gated department whose answer is not yet stored for the current login
     * type.
     */
    private boolean shouldDisplayAgeGate(List<String> departmentId) {
      if (DataHelper.hasAgeGateDepartment(context.get(), departmentId)) {
        if (Preferences.getGuestLogin(context.get())) {
          return Preferences.getGuestAgeGate(context.get()) == null;
        } else {
          return Preferences.getAgeGate(context.get()) == null;
        }
      }
      return false;
    }
  }

  /**
   * type is one of the action strings bind reports, such as "add", "addmore", "subtract",
   * "remove", "qty.popups", "favorite", "description" or "price". pos is the position captured at
   * bind time.
   */
  public interface OnItemClickListener {
    void onItemClick(List<Product> productList, Product product, ProductGridAdapter.CustomViewHolder holder, String type, int pos);
  }

  /**
   * Called once per bind with the product just shown, and only when a bind listener was supplied.
   */
  public interface OnBindListener {
    void onBound(Product product);
  }
}
