/*
 * Feeds a RecyclerView with product rows that show name, image, price block, shelf-tag icons,
 * list-quantity controls and offer-progress rings. Callers supply the product list and a
 * shopping-list snapshot through the constructor or the updateDataSet, swap and add methods;
 * onBindViewHolder hands each Product to CustomViewHolder.bind, which fills the views and reports
 * each tap to OnItemClickListener with an action string. Holders write adapter-wide fields such as
 * currency, shelfTags, storeConfiguration and the offer scratch fields, so all rows share that
 * state and the last writer wins. For a sale whose price comes as markdown, bind fetches the
 * active list over the network and draws the offer rings when the reply comes back, but only if
 * the holder still shows the same product at the same position.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.SharedHelper;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.offers.ClippableOfferProximity;
import com.velrivel.android.consumer.model.offers.OfferProximity;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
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

/**
 * One CustomViewHolder class serves both view types; only TYPE_ITEM rows that have a product get
 * their views bound and filled.
 */
public class ProductShowcaseAdapter extends RecyclerView.Adapter<ProductShowcaseAdapter.CustomViewHolder> {

    /**
     * Values returned by getItemViewType; TYPE_EMPTY inflates product_item_empty and any other
     * value inflates product_item_default.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;
    /**
     * Both listeners are final and stay null under the no-argument constructor; bind checks
     * bindListener for null, while listener is called from click handlers.
     */
    private final OnItemClickListener listener;
    private final OnBindListener bindListener;
    private List<Product> showcaseItemsList;
    /**
     * Held weakly, so get() yields null once the context has been collected.
     */
    private WeakReference<Context> context;
    /**
     * imageUrl and imageSuffix wrap each product's cover image name into a full image URL; each is
     * null when the image configuration lacks that part.
     */
    private String imageUrl;
    private String imageSuffix;
    /**
     * Snapshot used to read each product's list quantity; replaced by the two-argument
     * updateDataSet and by the network reply inside bind.
     */
    private ShoppingListItems shoppingListItems;
    /**
     * Written by every new CustomViewHolder from preferences and read when formatting sale dates.
     */
    private ServiceProviderConfigurations currency;
    /**
     * offerProximity, clippableOfferProximity and parseIntCartItemCount are scratch state for the
     * network reply in bind: reset at the start of each reply, then read by the offer-ring
     * helpers, and shared by all holders.
     */
    private OfferProximity offerProximity;
    private ClippableOfferProximity clippableOfferProximity;
    private int parseIntCartItemCount;
    /**
     * Shelf tag catalogue, reloaded from preferences whenever a holder is constructed;
     * checkWithShelfTagId matches a product's tag ids against it.
     */
    private Tags shelfTags;
    /**
     * Read at construction to choose the add-button label, then reloaded by showShelfTagIcon on
     * every bind, so the sale-badge code later in bind sees the latest stored configuration.
     */
    private Configuration storeConfiguration;
    /**
     * Default label, replaced by the full constructor; it always passes through Html.fromHtml, so
     * it may hold markup.
     */
    private String addToListText = "Add To List";

    /**
     * Leaves the listeners null and context unset; only the full constructor prepares the adapter
     * for binding rows.
     */
    public ProductShowcaseAdapter() {//Empty Constructor
        listener = null;
        bindListener = null;
    }

    /**
     * Keeps the list and snapshot as the given references, reads the image prefix and medium
     * suffix, and resolves the add-button label from the stored store configuration.
     */
    public ProductShowcaseAdapter(Context context,
                                  ImageConfig imageConfiguration,
                                  List<Product> showcaseItemsList,
                                  ShoppingListItems shoppingListItems,
                                  OnItemClickListener listener,
                                  OnBindListener bindListener) {

        this.context = new WeakReference<>(context);
        // A null configuration or missing prefix leaves imageUrl null instead of failing.
        this.imageUrl = (imageConfiguration != null && imageConfiguration.getPrefix() != null) ? imageConfiguration.getPrefix() : null;
        // Only the medium size suffix is used for row images.
        this.imageSuffix = (imageConfiguration != null && imageConfiguration.getSuffixes() != null) ? imageConfiguration.getSuffixes().getMedium() : null;
        this.showcaseItemsList = showcaseItemsList;
        this.shoppingListItems = shoppingListItems;
        this.listener = listener;
        this.bindListener = bindListener;

        // get() is called right after wrapping, so it still returns the argument here.
        this.storeConfiguration = Preferences.getStoreConfiguration(this.context.get());

        String addToListDefaultText = this.context.get().getResources().getString(R.string.add_to_list);
        // The resource string is handed in as the default label alongside the store configuration.
        String addToListButtonText = DataHelper.addToListButtonText(storeConfiguration, addToListDefaultText);

        this.addToListText = addToListButtonText;
    }

    /**
     * Redraws every row from the current fields, for callers that changed products in place.
     */
    public void updateDataSet(){
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list by reference, so later changes to that list appear on the next
     * refresh.
     */
    public void updateDataSet(List<Product> showcaseItemsList){
        this.showcaseItemsList = showcaseItemsList;
        notifyDataSetChanged();
    }

    /**
     * The refresh is posted to the main looper so this overload can be called from a background
     * callback. Both fields are replaced on the main looper together with the notify.
     */
    public void updateDataSet(List<Product> showcaseItemsList, ShoppingListItems shoppingListItems){
        // Because the assignment is deferred, code that reads showcaseItemsList right after this
        // call still sees the old list.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.shoppingListItems = shoppingListItems;
            this.showcaseItemsList = showcaseItemsList;
            notifyDataSetChanged();
        });
    }

    /**
     * Mutates the list passed in, which need not be the adapter's own, then redraws the row; a
     * null list still triggers the redraw.
     */
    public void updateItemAtPositionForFavorite(List<Product> showcaseItemsList, int position, boolean isFavorite) {
        if(showcaseItemsList != null){
            showcaseItemsList.get(position).setIsFavorite(isFavorite);
        }
        notifyItemChanged(position);
    }

    /**
     * Empties the current list in place and refills it, so anyone else holding the old list object
     * sees its contents replaced; the argument must be a different list object, since clear() runs
     * before addAll.
     */
    public void swap(List<Product> showcaseItemsList) {
        if (this.showcaseItemsList != null) {
            this.showcaseItemsList.clear();
        } else {
            this.showcaseItemsList = new ArrayList<>();
        }

        this.showcaseItemsList.addAll(showcaseItemsList);
        notifyDataSetChanged();
    }

    /**
     * This replaces the list with a fresh copy of the argument, then refreshes all rows once.
     * For example, three products give three rows after a single notifyDataSetChanged().
     */
    public void add(List<Product> shoppingListItems) {
        showcaseItemsList = new ArrayList<>();
        for (int i = 0; i < shoppingListItems.size(); i++) {
            // With i equal to the current size, add(i, ...) appends, so the order matches the
            // argument.
            showcaseItemsList.add(i, shoppingListItems.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * A non-null item marks the product as listed with that item's id and quantity; null resets it
     * to unlisted with quantity 0.0, and the redraw then shows either the quantity menu or the add
     * button.
     */
    public void updateItemAtPositionForAdd(List<Product> showcaseItemsList, int position, ShoppingListItem shoppingListItem) {
        if (shoppingListItem != null) {
            showcaseItemsList.get(position).setShoppingListItemId(shoppingListItem.getId());
            showcaseItemsList.get(position).setIsInTheList(true);
            showcaseItemsList.get(position).setQuantityInTheList(shoppingListItem.getQuantity());
        } else {
            showcaseItemsList.get(position).setShoppingListItemId(null);
            showcaseItemsList.get(position).setIsInTheList(false);
            showcaseItemsList.get(position).setQuantityInTheList(0.0);
        }
        notifyItemChanged(position);
    }

    /**
     * Same reset as the null branch of updateItemAtPositionForAdd, applied to the list passed in.
     */
    public void updateItemAtPositionRemove(List<Product> showcaseItemsList, int position) {

        showcaseItemsList.get(position).setShoppingListItemId(null);
        showcaseItemsList.get(position).setIsInTheList(false);
        showcaseItemsList.get(position).setQuantityInTheList(0.0);

        notifyItemChanged(position);
    }

    /**
     * The list argument is not read; only the row at position is redrawn.
     */
    public void updateItemAtPosition(List<Product> showcaseItemsList, int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null product at position counts as TYPE_ITEM; only a product whose
        // getIsEmpty() is true gets the empty layout.
        return (showcaseItemsList != null && showcaseItemsList.get(position) != null && showcaseItemsList.get(position).getIsEmpty()) ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same holder class, so even an empty row runs the holder
        // constructor that reloads the shared currency and shelf tags.
        if (viewType == TYPE_EMPTY) {
            View emptyLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_item_empty, parent, false);
            return new CustomViewHolder(emptyLayout);
        } else {
            View myCartView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_item_default, parent, false);
            return new CustomViewHolder(myCartView);
        }
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The holder is passed to its own bind so click handlers can return that same holder to
        // the listener.
        holder.bind(holder, showcaseItemsList.get(position), position, listener, this.bindListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (showcaseItemsList != null) ? showcaseItemsList.size() : 0;
    }

    /**
     * action names the tapped control: "description", "add", "addmore", "subtract", "remove",
     * "qty.popups", "favorite", "price", "clip.coupon.grid" or "product.slot.message".
     */
    public interface OnItemClickListener {
        void onItemClick(List<Product> showcaseItemsList, Product shoppingListItem, CustomViewHolder holder, String action, int position);
    }

    /**
     * Called at the end of every bind for both row types, with the product at that position, which
     * may be null.
     */
    public interface OnBindListener {
        void onBound(Product product);
    }

    /**
     * Non-static, so it reads and writes the adapter's fields directly; every holder shares the
     * offer, currency, tag and configuration state.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read once when the holder is created; a recycled holder keeps this value even if the
         * guest state changes, unlike the favorite check in bind, which reads preferences on each
         * bind.
         */
        private boolean guestLogin = Preferences.getGuestLogin(context.get());
        @BindView(R.id.product)
        RelativeLayout product;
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
        @BindView(R.id.priceDisclaimer)
        TextView priceDisclaimer;
        @BindView(R.id.size_ratio_desc)
        TextView size_ratio_desc;
        @BindView(R.id.select_store)
        TextView selectStore;
        @BindView(R.id.add)
        TextView add;
        @BindView(R.id.favorite)
        ImageView favorite;
        @BindView(R.id.image)
        ImageView productImage;
        @BindView(R.id.bottom_menu)
        RelativeLayout menu;
        @BindView(R.id.l_subtract)
        LinearLayout l_subtract;
        @BindView(R.id.l_add_more)
        LinearLayout l_add_more;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.l_quantity)
        LinearLayout l_quantity;
        @BindView(R.id.coupon)
        ImageView coupon;
        @BindView(R.id.ad)
        TextView ad;
        @BindView(R.id.original_price_size)
        RelativeLayout original_price_size;
        @BindView(R.id.qty_size)
        TextView qty_size;
        @BindView(R.id.tax_label)
        TextView tax_label;
        @BindView(R.id.notify)
        ImageView clock;
        @BindView(R.id.directtohome)
        ImageView directtohome;
        /**
         * The only optional view: it may be absent from the layout, so the sale-badge code
         * requires it to be non-null.
         */
        @Nullable
        @BindView(R.id.sale_badge)
        ImageView saleBadge;
        @BindView(R.id.ll_offer_proximity)
        LinearLayout llOfferProximity;
        @BindView(R.id.offer_circular_progress_indicator)
        CircularProgressIndicator offerCircularProgressIndicator;
        @BindView(R.id.img_offer_tag)
        ImageView imgOfferTag;
        @BindView(R.id.img_offer_check)
        ImageView imgOfferCheck;
        @BindView(R.id.tv_offer_claimed)
        TextView tvOfferClaimed;
        @BindView(R.id.ll_clippable_offer_proximity)
        LinearLayout llClippableOfferProximity;
        @BindView(R.id.clippable_circular_progress_indicator)
        CircularProgressIndicator clippableCircularProgressIndicator;
        @BindView(R.id.img_clippable_offer_tag)
        ImageView imgClippableOfferTag;
        @BindView(R.id.img_clippable_check)
        ImageView imgClippableCheck;
        @BindView(R.id.tv_coupon_claimed)
        TextView tvCouponClaimed;
        @BindView(R.id.ll_shelf_tags_icons)
        LinearLayout llShelfTagsIcons;
        @BindView(R.id.shelf_tag_icon1)
        ImageView shelfTagIcon1;
        @BindView(R.id.shelf_tag_icon2)
        ImageView shelfTagIcon2;
        @BindView(R.id.shelf_tag_icon3)
        ImageView shelfTagIcon3;

        /**
         * Besides the ViewHolder setup, writes two adapter-wide fields from preferences; view
         * lookup happens later in bind.
         */
        public CustomViewHolder(View view) {
            super(view);

            currency = Preferences.getCurrencyConfig(ProductShowcaseAdapter.this.context.get());
            shelfTags = Preferences.getShelfTag(ProductShowcaseAdapter.this.context.get());
        }

        public void bind(CustomViewHolder holder, Product product, int position, OnItemClickListener listener, OnBindListener bindListener) {
            // Only TYPE_ITEM rows with a product are bound and filled; other rows go straight to
            // the bindListener call at the end.
            int viewType = holder.getItemViewType();

            if (viewType == TYPE_ITEM && product != null) {
                // Runs on every bind, so the view fields are looked up again each time a row is
                // shown.
                ButterKnife.bind(this, itemView);

                // Hidden first; the in-list check later shows either this menu or the add button.
                menu.setVisibility(View.GONE);
                // Runs before the price logic and reloads storeConfiguration, which the sale-badge
                // code reads later.
                showShelfTagIcon(holder, product);

                // Set on each bind because an earlier bind of this recycled view may have replaced
                // the label with the out-of-stock text.
                add.setText(Html.fromHtml(addToListText));

                String autoContentDescription = product.getName();
                String favoritesString = context.get().getString(R.string.lbl_favorites);

                favorite.setContentDescription(autoContentDescription + favoritesString);
                add.setContentDescription(autoContentDescription + Html.fromHtml(addToListText));
                if (add != null) {
                    // The cast requires the button's background to be a shape drawable; the themed
                    // color applied here is what undoes an earlier grey out-of-stock background.
                    GradientDrawable addBackground = (GradientDrawable) add.getBackground();
                    SharedHelper.setElementBackground(addBackground, Theme.primaryColor);
                }

                this.name.setText(product.getName());

                // The clock shows when the first slot message is non-empty, and its tap reports
                // "product.slot.message"; an empty list hides it.
                if (product.getSlot_message().size() > 0 && !DataHelper.isNullOrEmpty(product.getSlot_message().get(0))) {
                    clock.setVisibility(View.VISIBLE);
                    clock.setOnClickListener(v -> listener.onItemClick(showcaseItemsList, product, holder, "product.slot.message", position));
                } else {
                    clock.setVisibility(View.GONE);
                }

                // Any status other than "available" disables the button and greys it. When status
                // is null or empty, the button is enabled.
                if (!DataHelper.isNullOrEmpty(product.getStatus())) {
                    if (!product.getStatus().equals("available")) {
                        this.add.setText(R.string.lbl_out_of_stock);
                        this.add.setClickable(false);
                        this.add.setEnabled(false);

                        GradientDrawable addBackground = (GradientDrawable) this.add.getBackground();
                        // Overrides the themed background applied a few steps earlier; the next
                        // bind reapplies the theme color first.
                        SharedHelper.setElementBackground(addBackground, Color.LTGRAY);

                    } else {
                        this.add.setClickable(true);
                        this.add.setEnabled(true);
                    }
                } else {
                    this.add.setClickable(true);
                    this.add.setEnabled(true);
                }

                // The direct-to-home badge shows when any fulfilment id equals either drop-ship
                // resource string.
                List<String> identifiers = product.getFulfillmentTypeIds();
                String dropShipIdentifier = context.get().getResources().getString(R.string.drop_ship_id);
                String actualDropShipIdentifier = context.get().getResources().getString(R.string.actual_drop_ship_identifier);

                final boolean productHasDropShipIdentifier = (identifiers.contains(dropShipIdentifier) || identifiers.contains(actualDropShipIdentifier));
                if (productHasDropShipIdentifier) {
                    directtohome.setVisibility(View.VISIBLE);
                    directtohome.setOnClickListener(view -> {
                        int dropShip = R.string.lbl_drop_ship;
                        // The dialog text is the drop-ship label with " ONLY" appended.
                        String message = context.get().getResources().getString(dropShip) + " ONLY";
                        AlertDialogs.simpleErrorDialog(context.get(), message).show();
                    });
                } else {
                    directtohome.setVisibility(View.GONE);
                }

                Store store = Preferences.getUserStore(context.get());
                // Starts empty, which falls to the default branch; the hide-price check wins over
                // the store's own mode.
                String priceMode = "";

                if (!DataHelper.shouldDisplayPrice(context.get())) {
                    priceMode = "dont_show_price";
                } else if (store != null) {
                    priceMode = store.getPriceMode();
                }

                // An empty string or any mode other than the two named cases takes the default
                // branch and renders the full price block.
                switch (priceMode) {
                    // Hides both disclaimers and shows a select-store prompt in the sale color
                    // whose tap reports "price".
                    case "select_price_required_store":
                        disclaimer.setVisibility(View.GONE);
                        priceDisclaimer.setVisibility(View.GONE);
                        selectStore.setVisibility(View.VISIBLE);
                        selectStore.setTextColor(Theme.saleColor);
                        selectStore.setOnClickListener(view -> listener.onItemClick(showcaseItemsList, product, holder, "price", position));
                        break;
                    // Hides every price-related view, including the splitter and tax label.
                    case "dont_show_price":
                        this.price.setVisibility(View.GONE);
                        originalPrice.setVisibility(View.GONE);
                        disclaimer.setVisibility(View.GONE);
                        priceDisclaimer.setVisibility(View.GONE);
                        splitter.setVisibility(View.GONE);
                        tax_label.setVisibility(View.GONE);
                        break;
                    default:
                        // Undoes the select-store prompt a recycled row may still show.
                        selectStore.setVisibility(View.GONE);

                        // With no sale price, the regular price shows bold in originalPrice with
                        // paint flags reset to 0, which removes strikethrough left from an earlier
                        // sale row; both offer rings are hidden.
                        if (DataHelper.isNullOrEmpty(product.getSalePrice())) {
                            this.price.setText("");
                            this.price.setVisibility(View.GONE);
                            this.originalPrice.setText(Html.fromHtml("<b>" + product.getPrice() + "</b>"));
                            this.originalPrice.setPaintFlags(0);
                            this.originalPrice.setVisibility(View.VISIBLE);
                            disclaimer.setVisibility(View.GONE);
                            llOfferProximity.setVisibility(View.GONE);
                            llClippableOfferProximity.setVisibility(View.GONE);

                            if (!DataHelper.isNullOrEmpty(product.getPriceDisclaimer())) {
                                priceDisclaimer.setText(product.getPriceDisclaimer());
                                priceDisclaimer.setTextColor(Theme.saleColor);
                                priceDisclaimer.setVisibility(View.VISIBLE);
                            } else {
                                priceDisclaimer.setVisibility(View.GONE);
                            }
                        } else {
                            String value = product.getSalePriceDisclaimer();
                            // The current flags are saved so strikethrough is added on top of them
                            // instead of replacing them.
                            int strikeThrough = this.originalPrice.getPaintFlags();

                            // Markdown sale price: rendered as HTML with a trailing "*" when a
                            // sale disclaimer exists; the offer rings are drawn later from the
                            // list fetched below.
                            if (!DataHelper.isNullOrEmpty(product.getSalePriceMd())) {
                                this.price.setText(String.format("%s%s",
                                        DataHelper.markdownToHtml(product.getSalePriceMd()),
                                        DataHelper.isNullOrEmpty(product.getSalePriceDisclaimer()) ? "" : "*"));

                                // store_id stays empty when no store is chosen; the fetch still
                                // runs as long as an active list id exists.
                                String store_id = "";
                                String list_id = Preferences.getActiveListId(context.get());

                                if (store != null) {
                                    store_id = store.getId();
                                }

                                // Without an active list nothing is fetched, so the offer rings
                                // keep whatever visibility the row had before.
                                if (list_id != null && !list_id.equals("")) {
                                    // The reply handler runs after bind has returned, possibly
                                    // after this holder has been recycled for another product.
                                    VelrivelService.service(VelrivelServiceLists.getShoppingListItems(context.get(), store_id, list_id),
                                            res -> {
                                                // Replaces the adapter-wide snapshot, which later
                                                // binds use for quantities in every row.
                                                shoppingListItems = res;
                                                offerProximity = null;
                                                clippableOfferProximity = null;
                                                parseIntCartItemCount = 0;
                                                // The rings are only drawn if this holder still sits
                                                // at the same position and the list still holds the
                                                // same product object, so a recycled holder is left
                                                // alone.
                                                if (shoppingListItems != null && getAdapterPosition() == position && showcaseItemsList.get(position) == product) {
                                                    for (int i = 0; i < shoppingListItems.getItems().size(); i++) {
                                                        // Items are matched by product name, not id, so a
                                                        // list item is credited to every product with an
                                                        // equal name.
                                                        if (shoppingListItems.getItems().get(i).getProduct().getName().equals(product.getName())) {
                                                            if (shoppingListItems.getItems().get(i).getOfferProximity() != null) {
                                                                // The offer fields are only replaced when the item
                                                                // has one. They are cleared at the start of each
                                                                // reply, so a previous product's offer does not linger.
                                                                offerProximity = shoppingListItems.getItems().get(i).getOfferProximity();
                                                            }
                                                            if (shoppingListItems.getItems().get(i).getClippableOfferProximity() != null) {
                                                                clippableOfferProximity = shoppingListItems.getItems().get(i).getClippableOfferProximity();
                                                            }
                                                            // The quantity is truncated to int for the ring
                                                            // math, e.g. 2.5 becomes 2.
                                                            double getCartQty = product.getQuantityInTheList(shoppingListItems);
                                                            double d = getCartQty;
                                                            parseIntCartItemCount = (int) d;
                                                        }
                                                        // Both checks run once per list item inside the
                                                        // loop, so the rings are redrawn each time with the
                                                        // offer state found so far.
                                                        checkRelatedOffersProximity(product, this);
                                                        checkRelatedClippableOfferProximity(product, this);
                                                    }
                                                }
                                            },
                                            error -> Log.e("shoppinglistitems", error != null ? error.getErrorMessage() : "error fetching shoppinglistitems"));
                                }

                            } else if (DataHelper.isNullOrEmpty(product.getSaleStartDate()) || DataHelper.isNullOrEmpty(product.getSaleFinishDate())) {
                                // Without both sale dates only the bold sale price shows, with no
                                // "*" marker.
                                this.price.setText(Html.fromHtml("<b>" + product.getSalePrice() + "</b>"));
                            } else {
                                // This shows the sale price, a "*" if there is a disclaimer, and
                                // the start and end dates in the currency's date format, e.g.
                                // "$2.99* (1/2-1/9)". If a date fails to parse, the sale price is
                                // shown alone.
                                try {
                                    this.price.setText(Html.fromHtml("<b>" + product.getSalePrice() +
                                            ((DataHelper.isNullOrEmpty(value)) ? "" : "*") +
                                            "</b> (" + DataHelper.saleDateWithFormat(product.getSaleStartDate(),
                                            DataHelper.getDateFormat(currency)) + "-" +
                                            DataHelper.saleDateWithFormat(product.getSaleFinishDate(),
                                                    DataHelper.getDateFormat(currency)) + ")"));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    this.price.setText(Html.fromHtml("<b>" + product.getSalePrice() + "</b>"));
                                }
                            }

                            // Every sale branch ends with the price in the sale color and visible.
                            this.price.setTextColor(Theme.saleColor);
                            this.price.setVisibility(View.VISIBLE);

                            String priceValue = "";

                            // The regular price shows only when its text differs from the sale
                            // price, e.g. sale "$2.99" and price "$3.49" show "$3.49" beside the
                            // sale price; equal strings hide it and the splitter.
                            if (!product.getSalePrice().equals(product.getPrice())) {
                                priceValue = product.getPrice();
                            }

                            if (!DataHelper.isNullOrEmpty(priceValue)) {
                                this.originalPrice.setText(priceValue);
                                splitter.setVisibility(View.VISIBLE);
                                this.originalPrice.setVisibility(View.VISIBLE);
                                // Strikethrough is added only for sale configuration types
                                // DataHelper accepts; otherwise the saved flags are left as they
                                // were.
                                if (DataHelper.shouldStrikethroughBasePrice(product.getSaleConfigurationType())) {
                                    this.originalPrice.setPaintFlags(strikeThrough | Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                            } else {
                                this.originalPrice.setVisibility(View.GONE);
                                splitter.setVisibility(View.GONE);
                            }

                            // The sale disclaimer gets a "*" prefix to match the star after the
                            // price.
                            if (!DataHelper.isNullOrEmpty(value)) {
                                disclaimer.setText("*" + value);
                                disclaimer.setTextColor(Theme.saleColor);
                                disclaimer.setVisibility(View.VISIBLE);
                            } else {
                                disclaimer.setVisibility(View.GONE);
                            }
                        }

                        // A general price disclaimer wins: it hides the sale disclaimer and shows
                        // itself, on sale and non-sale rows alike.
                        if (!DataHelper.isNullOrEmpty(product.getPriceDisclaimer())) {
                            disclaimer.setVisibility(View.GONE);
                            priceDisclaimer.setText(product.getPriceDisclaimer());
                            priceDisclaimer.setTextColor(Theme.saleColor);
                            priceDisclaimer.setVisibility(View.VISIBLE);
                        } else {
                            priceDisclaimer.setVisibility(View.GONE);
                        }

                        // Cleared explicitly so a recycled row does not keep a previous product's
                        // text.
                        if (!DataHelper.isNullOrEmpty(product.getQuantitySizeRatioDescription())) {
                            size_ratio_desc.setText(product.getQuantitySizeRatioDescription());
                        } else {
                            size_ratio_desc.setText("");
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

                // guestLogin is the value read when this holder was created.
                if (guestLogin) {
                    coupon.setVisibility(View.GONE);
                }

                // Unlike the coupon check, this reads the guest flag again on each bind.
                if (Preferences.getGuestLogin(context.get())) {
                    favorite.setVisibility((View.GONE));
                } else {
                    favorite.setVisibility((View.VISIBLE));
                }

                Resources res = context.get().getResources();
                // Icons are resolved by name at runtime; 0 means the name matched no resource.
                int icon_heart_filled = DataHelper.getLocalResourceId(context.get(), "icon_heart_filled");
                int icon_heart_outlined = DataHelper.getLocalResourceId(context.get(), "icon_heart_outlined");

                // A favorite gets the filled heart tinted with the favorite color, a non-favorite
                // the outlined heart untinted; the last branch runs when the icon for the current
                // state resolved to 0 and falls back to the outlined id.
                if (product.getIsFavorite() && icon_heart_filled != 0) {
                    Drawable icon = ResourcesCompat.getDrawable(res, icon_heart_filled, null);
                    favorite.setImageDrawable(icon);
                    favorite.setColorFilter(Theme.favoriteColor);
                } else if (!product.getIsFavorite() && icon_heart_outlined != 0) {
                    Drawable icon = ResourcesCompat.getDrawable(res, icon_heart_outlined, null);
                    favorite.setImageDrawable(icon);
                    favorite.setColorFilter(Theme.favoriteColor);
                    // The filter set just before is cleared at once, leaving the outlined heart
                    // untinted.
                    favorite.clearColorFilter();
                } else {
                    Drawable icon = ResourcesCompat.getDrawable(res, icon_heart_outlined, null);
                    favorite.setImageDrawable(icon);
                    favorite.clearColorFilter();
                }

                favorite.setOnClickListener(view -> {
                    listener.onItemClick(showcaseItemsList, product, holder, "favorite", position);
                });

                // Coupon handling runs only for non-guests; guest rows had the icon hidden above.
                if (!guestLogin) {
                    boolean hasClippableCoupon = product.getClippableOffer() != null;
                    Configuration storeConfiguration = Preferences.getStoreConfiguration(context.get());
                    // Store coupon clipping counts only when the product has a clippable offer and
                    // the config value reads as true under Boolean.valueOf, which ignores case.
                    boolean hasStoreConfigurationClippableCoupons = storeConfiguration != null && !DataHelper.isNullOrEmpty(storeConfiguration.getEnableCouponClipping()) && hasClippableCoupon ? Boolean.valueOf(storeConfiguration.getEnableCouponClipping()) : false;
                    // Because the store flag already requires a clippable offer, the icon shows
                    // whenever the product has one, and its tap reports "clip.coupon.grid".
                    if (!hasStoreConfigurationClippableCoupons && !hasClippableCoupon) {
                        coupon.setVisibility(View.GONE);
                    } else {
                        coupon.setVisibility(View.VISIBLE);
                        coupon.setOnClickListener(v -> listener.onItemClick(showcaseItemsList, product, holder, "clip.coupon.grid", position));
                    }
                }

                // Listed rows swap the add button for the quantity menu and choose a unit label
                // from the list quantity.
                if (product.getIsInTheList()) {
                    add.setVisibility(View.GONE);
                    menu.setVisibility(View.VISIBLE);
                    quantity.setText(DataHelper.formatDouble(product.getQuantityInTheList(shoppingListItems)));
                    // For quantity q: q > 1 uses the plural label, 0 < q <= 1 the singular label,
                    // q == 0 hides it, and any other case, including a missing label, shows the
                    // size if present; e.g. q = 3 with no plural label shows the size.
                    if (product.getQuantityInTheList(shoppingListItems) > 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabel())) {
                        qty_size.setText(product.getQuantityLabel());
                        qty_size.setVisibility(View.VISIBLE);
                    } else if (product.getQuantityInTheList(shoppingListItems) > 0 && product.getQuantityInTheList(shoppingListItems) <= 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabelSingular())) {
                        qty_size.setText(product.getQuantityLabelSingular());
                        qty_size.setVisibility(View.VISIBLE);
                    } else if (product.getQuantityInTheList(shoppingListItems) == 0) {
                        qty_size.setText("");
                        qty_size.setVisibility(View.GONE);
                    } else if (DataHelper.isNullOrEmpty(product.getSize())) {
                        qty_size.setText("");
                        qty_size.setVisibility(View.GONE);
                    } else {
                        qty_size.setText(product.getSize());
                        qty_size.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unlisted rows show the add button and a zero quantity.
                    quantity.setText("0");
                    add.setVisibility(View.VISIBLE);
                    menu.setVisibility(View.GONE);
                }

                // Ad rows show a marker; its text is only replaced when a label is configured,
                // otherwise the layout's own text stays.
                final boolean isAd = (product.getIsAd());
                if (isAd) {
                    ad.setVisibility(View.VISIBLE);

                    final String adsLabel = DataHelper.getAdsLabel(context.get());
                    if (!DataHelper.isNullOrEmpty(adsLabel)) {
                        ad.setText(adsLabel);
                    }
                } else {
                    ad.setVisibility(View.GONE);
                }

                // A badge needs a non-empty sale_price string and the optional saleBadge view; the
                // string's keywords pick the badge type.
                if (product.getSaleOffer() != null) {
                    JsonObject saleOffer = product.getSaleOffer();

                    if (saleOffer.has("sale_price") &&
                            !DataHelper.isNullOrEmpty(saleOffer.getAsJsonPrimitive("sale_price").getAsString()) &&
                            saleBadge != null) {
                        String salePrice = saleOffer.getAsJsonPrimitive("sale_price").getAsString();

                        // Checked in lower case: "buy", "get" and "free" together pick
                        // buy_x_get_x_free, while "buy" and "get" without "free" pick
                        // buy_x_get_x_fixed_price; each badge shows only when the store
                        // configuration lists it.
                        if (salePrice.toLowerCase().contains("buy") &&
                                salePrice.toLowerCase().contains("get") &&
                                salePrice.toLowerCase().contains("free")) {
                            if (DataHelper.configHasSaleBadge(storeConfiguration, "buy_x_get_x_free")) {
                                // The image URL is read from
                                // mobileImages.productSaleBadge.buy_x_get_x_free."3x" in the
                                // configuration JSON after configHasSaleBadge has approved that
                                // type.
                                String saleBadgeURL = storeConfiguration.getJson()
                                        .getAsJsonObject("mobileImages")
                                        .getAsJsonObject("productSaleBadge")
                                        .getAsJsonObject("buy_x_get_x_free")
                                        .get("3x").getAsString();

                                RequestOptions options = new RequestOptions()
                                        .dontAnimate()
                                        .centerInside()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                                if (context != null && context.get() != null) {
                                    Glide.with(context.get())
                                            .clear(saleBadge);
                                    // A CustomTarget receives the bitmap and sets it by hand;
                                    // onLoadCleared does nothing, so the last bitmap stays in
                                    // place.
                                    Glide.with(context.get())
                                            .asBitmap()
                                            .load(saleBadgeURL)
                                            .apply(options)
                                            .into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    saleBadge.setImageBitmap(resource);
                                                }

                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {

                                                }
                                            });

                                }

                                // Made visible immediately, before the bitmap arrives.
                                saleBadge.setVisibility(View.VISIBLE);

                                // Flags reset to 0 remove any strikethrough from the regular price
                                // while a badge is shown.
                                originalPrice.setPaintFlags(0);
                            }
                        } else if (salePrice.toLowerCase().contains("buy") &&
                                salePrice.toLowerCase().contains("get")) {
                            if (DataHelper.configHasSaleBadge(storeConfiguration, "buy_x_get_x_fixed_price")) {
                                // Same lookup as the free badge, under the buy_x_get_x_fixed_price
                                // key.
                                String saleBadgeURL = storeConfiguration.getJson()
                                        .getAsJsonObject("mobileImages")
                                        .getAsJsonObject("productSaleBadge")
                                        .getAsJsonObject("buy_x_get_x_fixed_price")
                                        .get("3x").getAsString();

                                RequestOptions options = new RequestOptions()
                                        .dontAnimate()
                                        .centerInside()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                                if (context != null && context.get() != null) {
                                    Glide.with(context.get())
                                            .clear(saleBadge);
                                    Glide.with(context.get())
                                            .asBitmap()
                                            .load(saleBadgeURL)
                                            .apply(options)
                                            .into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    saleBadge.setImageBitmap(resource);
                                                }

                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {

                                                }
                                            });
                                }
                                saleBadge.setVisibility(View.VISIBLE);

                                originalPrice.setPaintFlags(0);
                            }
                        }
                    }
                }

                // The cover URL is the image prefix, the product's cover image name and the medium
                // suffix joined in that order.
                String imageURL = imageUrl + product.getCoverImage() + imageSuffix;
                // Row images are downscaled to 150 by 150 and cached on disk in both source and
                // transformed form, with quality 50 for the re-encoded image.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .encodeQuality(50)
                        .centerInside()
                        .override(150, 150)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                if (context != null && context.get() != null) {
                    // Clearing first cancels any load still pending for this ImageView from a
                    // previous row.
                    Glide.with(context.get())
                            .clear(productImage);
                    Glide.with(context.get())
                            .load(imageURL)
                            .apply(options)
                            .into(productImage);
                }

                // Products with varieties open the description; otherwise the age-gate helpers
                // decide whether the row switches to the quantity menu before "add" is reported.
                add.setOnClickListener(view -> {
                    if (product.hasVarieties()) {
                        listener.onItemClick(showcaseItemsList, product, holder, "description", position);
                    } else {
                        // When an age gate must be shown, the listener handles "add" and the row
                        // is left unchanged here.
                        if (DataHelper.shouldDisplayAgeGate(context.get(), product.getDepartmentId())) {
                            listener.onItemClick(showcaseItemsList, product, holder, "add", position);
                        } else if (DataHelper.ageGate(context.get(), product.getDepartmentId())) {
                            add.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                            // The tapped row is skipped so a redraw does not undo the menu just
                            // shown.
                            for (int i = 0; i < showcaseItemsList.size(); i++) {
                                if (i != position) {
                                    notifyItemChanged(i);
                                }
                            }
                            listener.onItemClick(showcaseItemsList, product, holder, "add", position);
                        } else {
                            listener.onItemClick(showcaseItemsList, product, holder, "add", position);
                        }
                    }
                });

                // Varieties again open the description; otherwise "addmore" is reported.
                l_add_more.setOnClickListener(view -> {
                    if (product.hasVarieties()) {
                        listener.onItemClick(showcaseItemsList, product, holder, "description", position);
                    } else {
                        listener.onItemClick(showcaseItemsList, product, holder, "addmore", position);
                    }
                });

                l_subtract.setOnClickListener(view -> {
                    // The quantity here comes from the product itself, not from the snapshot; the
                    // step's absolute value is subtracted, and a result of exactly 0 reports
                    // "remove", while any other reports "subtract".
                    double qty = product.getQuantityInTheList();
                    double qtyStep = DataHelper.productQuantityStep(product.getQuantityStep()).doubleValue();
                    double subDouble = Math.abs(qtyStep);
                    qty = DataHelper.precisionSubtract(qty, subDouble);

                    // Varieties are checked after the subtraction, so the computed value goes
                    // unused for them.
                    if (product.hasVarieties()) {
                        listener.onItemClick(showcaseItemsList, product, holder, "description", position);
                    } else if (qty == 0) {
                        listener.onItemClick(showcaseItemsList, product, holder, "remove", position);
                    } else {
                        listener.onItemClick(showcaseItemsList, product, holder, "subtract", position);
                    }
                });

                // A tap on the quantity opens "qty.popups" unless the product has varieties.
                l_quantity.setOnClickListener(view -> {
                    if (product.hasVarieties()) {
                        listener.onItemClick(showcaseItemsList, product, holder, "description", position);
                    } else {
                        listener.onItemClick(showcaseItemsList, product, holder, "qty.popups", position);
                    }
                });

                // A tap anywhere else on the row reports "description".
                itemView.setOnClickListener(v -> listener.onItemClick(showcaseItemsList, product, holder, "description", position));
            }

            // Runs for every row type after filling, and receives null when the list holds null at
            // this position.
            if (bindListener != null) {
                bindListener.onBound(product);
            }
        }

        /**
         * Draws the offer ring only when the current product's id is in the offer's product ids; a
         * null offer hides the ring, while a non-null offer without a match leaves the ring's
         * visibility unchanged.
         */
        private void checkRelatedOffersProximity(Product currentItem, CustomViewHolder holder) {
            if (offerProximity != null) {
                if (offerProximity.getProductIds() != null && offerProximity.getProductIds().size() > 0) {
                    List<String> productIdList = offerProximity.getProductIds();
                    for (int ii = 0; ii < productIdList.size(); ii++) {
                        // A repeated id redraws the ring once per occurrence with the same result.
                        if (productIdList.get(ii).equals(currentItem.getId())) {
                            availableOfferProximity(offerProximity, holder);
                        }
                    }
                }
            } else {
                holder.llOfferProximity.setVisibility(View.GONE);
            }
        }

        /**
         * Same matching as checkRelatedOffersProximity, applied to the clippable coupon ring.
         */
        private void checkRelatedClippableOfferProximity(Product currentItem, CustomViewHolder holder) {
            if (clippableOfferProximity != null) {
                if (clippableOfferProximity.getProductIds() != null && clippableOfferProximity.getProductIds().size() > 0) {
                    List<String> productIdList = clippableOfferProximity.getProductIds();
                    for (int ii = 0; ii < productIdList.size(); ii++) {
                        if (productIdList.get(ii).equals(currentItem.getId())) {
                            availableClippableOfferProximity(clippableOfferProximity, holder);
                        }
                    }
                }
            } else {
                holder.llClippableOfferProximity.setVisibility(View.GONE);
            }
        }

        /**
         * Needs a positive minimum and a positive cart count, or nothing changes; the minimum is
         * formatted and parsed back as an int, so parseInt succeeds only when it formats as a
         * whole number.
         */
        private void availableOfferProximity(OfferProximity offerProximity, CustomViewHolder holder) {
            if (offerProximity.getQuantityMinimum() > 0 && parseIntCartItemCount > 0) {
                holder.llOfferProximity.setVisibility(View.VISIBLE);
                holder.tvOfferClaimed.setText(offerProximity.getOfferProximityMessage());
                int totalItemCount = Integer.parseInt(DataHelper.formatDouble(offerProximity.getQuantityMinimum()));
                int remainingBalanceItemCount = offerProximity.getRequiredQuantityToAvailOffer();
                if (totalItemCount > 0) {
                    progressIndicatorCounting(totalItemCount, remainingBalanceItemCount, holder);
                }
            }
        }

        /**
         * With items still needed, progress is the cart count as a percent of the minimum in the
         * sale color, e.g. 2 of 5 gives 2 * 100 / 5 = 40; otherwise the check icon replaces the
         * tag and the ring is full in green.
         */
        private void progressIndicatorCounting(int totalItemCount, int remainingBalanceItemCount, CustomViewHolder holder) {
            if (remainingBalanceItemCount > 0) {
                holder.imgOfferTag.setVisibility(View.VISIBLE);
                holder.imgOfferCheck.setVisibility(View.GONE);
                int progressCount = (parseIntCartItemCount * 100) / totalItemCount;
                holder.offerCircularProgressIndicator.setProgress(progressCount);
                holder.offerCircularProgressIndicator.setIndicatorColor(Theme.saleColor);
                holder.tvOfferClaimed.setTextColor(Theme.saleColor);
            } else {
                holder.imgOfferTag.setVisibility(View.GONE);
                holder.imgOfferCheck.setVisibility(View.VISIBLE);
                // For the positive totals passed in, this gives 100.
                int progressCount = (totalItemCount * 100) / totalItemCount;
                holder.offerCircularProgressIndicator.setProgress(progressCount);
                holder.offerCircularProgressIndicator.setIndicatorColor(Theme.getCircularProgressIndicatorGreen());
                holder.tvOfferClaimed.setTextColor(Theme.getCircularProgressIndicatorGreen());
            }
        }

        /**
         * Same rules as availableOfferProximity, applied to the clippable coupon views.
         */
        private void availableClippableOfferProximity(ClippableOfferProximity clippableOfferProximity, CustomViewHolder holder) {
            if (clippableOfferProximity.getQuantityMinimum() > 0 && parseIntCartItemCount > 0) {
                holder.llClippableOfferProximity.setVisibility(View.VISIBLE);
                holder.tvCouponClaimed.setText(clippableOfferProximity.getOfferProximityMessage());
                int totalItemCount = Integer.parseInt(DataHelper.formatDouble(clippableOfferProximity.getQuantityMinimum()));
                int remainingBalanceItemCount = clippableOfferProximity.getRequiredQuantityToAvailOffer();
                if (totalItemCount > 0) {
                    progressIndicatorCountingClippable(totalItemCount, remainingBalanceItemCount, holder);
                }
            }
        }

        /**
         * Same math as progressIndicatorCounting, e.g. 1 of 3 gives 33 by integer division, drawn
         * on the coupon ring.
         */
        private void progressIndicatorCountingClippable(int totalItemCount, int remainingBalanceItemCount, CustomViewHolder holder) {
            if (remainingBalanceItemCount > 0) {
                holder.imgClippableOfferTag.setVisibility(View.VISIBLE);
                holder.imgClippableCheck.setVisibility(View.GONE);
                int progressCount = (parseIntCartItemCount * 100) / totalItemCount;
                holder.clippableCircularProgressIndicator.setProgress(progressCount);
                holder.clippableCircularProgressIndicator.setIndicatorColor(Theme.saleColor);
                holder.tvCouponClaimed.setTextColor(Theme.saleColor);
            } else {
                holder.imgClippableOfferTag.setVisibility(View.GONE);
                holder.imgClippableCheck.setVisibility(View.VISIBLE);
                int progressCount = (totalItemCount * 100) / totalItemCount;
                holder.clippableCircularProgressIndicator.setProgress(progressCount);
                holder.clippableCircularProgressIndicator.setIndicatorColor(Theme.getCircularProgressIndicatorGreen());
                holder.tvCouponClaimed.setTextColor(Theme.getCircularProgressIndicatorGreen());
            }
        }

        /**
         * Cancels icon loads from an earlier bind of this row, reloads storeConfiguration, then
         * matches each product tag id against the catalogue when the store enables shelf tags in
         * the showcase.
         */
        private void showShelfTagIcon(CustomViewHolder holder, Product product) {
            Glide.with(context.get()).clear(holder.shelfTagIcon1);
            Glide.with(context.get()).clear(holder.shelfTagIcon2);
            Glide.with(context.get()).clear(holder.shelfTagIcon3);

            storeConfiguration = Preferences.getStoreConfiguration(context.get());

            // Shared across all tag ids of this product so matches build up in one list.
            List<Tag> shelfTagsOnGridArray = new ArrayList<>();
            if (DataHelper.showShelfTagsInProductShowcase(storeConfiguration) && product.getShelf_tag_ids() != null && product.getShelf_tag_ids().size() > 0) {
                for (int i = 0; i < product.getShelf_tag_ids().size(); i++) {
                    String shelfTagId = product.getShelf_tag_ids().get(i);
                    checkWithShelfTagId(i, holder, product, shelfTagId, shelfTagsOnGridArray);
                }
            }
        }

        /**
         * Adds each catalogue tag whose id equals shelfTagId and re-sorts after each add; icons
         * load only while handling the last product tag id, so if that id has no match, no icons
         * load.
         */
        private void checkWithShelfTagId(int i, CustomViewHolder holder, Product product, String shelfTagId, List<Tag> shelfTagsOnGridArray) {
            if (shelfTags != null && shelfTags.getItems().size() > 0) {
                for (int ii = 0; ii < shelfTags.getItems().size(); ii++) {
                    if (shelfTags.getItems().get(ii).getId().equals(shelfTagId)) {
                        shelfTagsOnGridArray.add(shelfTags.getItems().get(ii));

                        // Sorting by sequence puts the lowest sequence in the first icon slot.
                        Collections.sort(shelfTagsOnGridArray, (shelfTag1, shelfTag2) -> shelfTag1.getSequence().compareTo(shelfTag2.getSequence()));
                        holder.llShelfTagsIcons.setVisibility(View.VISIBLE);

                        if (i == (product.getShelf_tag_ids().size() - 1)) {
                            checkWithShelfTagsOnGridArray(holder, shelfTagsOnGridArray);
                        }
                    }
                }
            }
        }

        /**
         * Slot i gets the i-th sorted tag and only indexes 0 to 2 have a slot; a tag without an
         * icon leaves its slot empty but still takes its index.
         */
        private void checkWithShelfTagsOnGridArray(CustomViewHolder holder, List<Tag> shelfTagsOnGridArray) {
            for (int i = 0; i < shelfTagsOnGridArray.size(); i++) {
                Tag tag = shelfTagsOnGridArray.get(i);

                if (tag.getIcon() != null) {
                    String imgURL = tag.getIcon();
                    String checkFileExtension = imgURL.substring(imgURL.lastIndexOf("."));

                    // The extension is everything from the last dot and is compared
                    // case-sensitively, so only a lower-case ".svg" goes to loadSVGFromUrl and all
                    // other icons load through Glide.
                    if (checkFileExtension.equals(".svg")) {
                        switch (i) {
                            case 0:
                                DataHelper.loadSVGFromUrl(imgURL, holder.shelfTagIcon1);
                                break;
                            case 1:
                                DataHelper.loadSVGFromUrl(imgURL, holder.shelfTagIcon2);
                                break;
                            case 2:
                                DataHelper.loadSVGFromUrl(imgURL, holder.shelfTagIcon3);
                                break;
                        }
                    } else {
                        loadGlide(i, imgURL, holder);
                    }
                }
            }
        }

        /**
         * Maps index 0, 1 or 2 to the three icon views; any other index leaves imageView null and
         * nothing loads.
         */
        private void loadGlide(int i, String imgURL, CustomViewHolder holder) {
            ImageView imageView = null;

            switch (i) {
                case 0:
                    imageView = holder.shelfTagIcon1;
                    break;
                case 1:
                    imageView = holder.shelfTagIcon2;
                    break;
                case 2:
                    imageView = holder.shelfTagIcon3;
                    break;
            }

            if (imageView != null) {
                Glide.with(context.get())
                        .load(imgURL)
                        .into(imageView);
            }
        }

    }
}
