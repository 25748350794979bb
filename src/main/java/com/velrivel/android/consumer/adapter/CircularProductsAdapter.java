/*
 * Shows Product items as cards with image, name, price, sale details, size and shopping-list
 * quantity, and reports taps through OnItemClickListener. The constructor reads the image prefix
 * and suffix from the stored user store once. onBindViewHolder then builds each card from the
 * Product, the store's price mode and the current ShoppingListItems. Callers change what is shown
 * through updateDataSet, which swaps one product together with the shopping list, or
 * updateItemAtPositon, which only redraws a row. Binding also writes the in-list quantity and flag
 * back onto each Product, so the list's objects change as rows are drawn.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.List;

public class CircularProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Receives every tap as a product, an operation string, the holder and the bound position.
     * Each click lambda calls it without a null check, so it must be non-null.
     */
    private final OnItemClickListener listener;
    /**
     * Held weakly. The image load is skipped when get() returns null.
     */
    private WeakReference<Context> context;
    private List<Product> products;
    private String imageUrl;
    /**
     * Taken from the image config's medium suffix and appended after the cover image name when the
     * link is built.
     */
    private String imageSuffixLarge;
    /**
     * Read on every bind to work out each product's quantity. updateDataSet replaces it.
     */
    private ShoppingListItems shoppingListItems;

    /**
     * Stores the new shopping list, then replaces the product only when the list is non-empty and
     * position is below its size. With 5 items, position 3 is replaced and position 5 is left
     * alone. notifyItemChanged runs in both cases, so the row is rebound against the new shopping
     * list either way.
     */
    public void updateDataSet(ShoppingListItems shoppingListItems, Product product, int position) {
        this.shoppingListItems = shoppingListItems;
        if (products != null && products.size() > 0 && position < products.size()) {
            // Removing and then adding at the same index keeps every other item at its position.
            products.remove(position);
            products.add(position, product);
        }
        notifyItemChanged(position);
    }

    /**
     * Rebinds one row without touching the data, for when a product or the shopping list was
     * changed in place.
     */
    public void updateItemAtPositon(int position) {
        notifyItemChanged(position);
    }

    public CircularProductsAdapter(Context context, List<Product> products, ShoppingListItems shoppingListItems, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.products = products;
        this.listener = listener;
        this.shoppingListItems = shoppingListItems;

        // Both image fields stay null when the context is gone or when the store or its image
        // config is missing.
        if (this.context.get() != null) {
            ImageConfig config = Preferences.getUserStore(this.context.get()) != null ? Preferences.getUserStore(this.context.get()).getImageConfig() : null;
            this.imageUrl = config != null && config.getPrefix() != null ? config.getPrefix() : null;
            this.imageSuffixLarge = config != null && config.getSuffixes() != null ? config.getSuffixes().getMedium() : null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_circular_product_item, parent, false);
        CustomViewHolder holder = new CustomViewHolder(v);
        return holder;
    }


    private Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates CustomViewHolder.
        final Product item = getItem(position);
        final CustomViewHolder customViewHolder = ((CustomViewHolder) holder);
        // menu and progressBar are hidden on each bind so a recycled row does not keep them from
        // an earlier item.
        customViewHolder.menu.setVisibility(View.GONE);
        customViewHolder.progressBar.setVisibility(View.GONE);

        // Load product image
        String imageLink =  this.imageUrl + item.getCoverImage() + this.imageSuffixLarge;

        // SIZE_ORIGINAL on both sides asks Glide for the image at its own pixel size rather than
        // the view's size.
        RequestOptions requestOptions = new RequestOptions().dontAnimate().encodeQuality(50).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        if (context != null && context.get() != null) {
            Glide.with(context.get()).load(imageLink).apply(requestOptions).into(customViewHolder.image);
        }

        customViewHolder.name.setText(item.getName());
        // size is cleared first because the price branches only set it when the product has a
        // size.
        customViewHolder.size.setText("");

        // Price
        if (Preferences.getUserStore(this.context.get()) == null || DataHelper.isNullOrEmpty(Preferences.getUserStore(this.context.get()).getPriceMode()) || Preferences.getUserStore(this.context.get()).getPriceMode().equals("price_required")) {
            // The price block runs only when there is no user store, its price mode is empty, or
            // the mode is "price_required". Without a sale price, the plain price shows, the sale
            // line is hidden, and the strike flag is cleared in case a recycled view had it. The
            // size gets a bullet prefix, so "500 g" becomes " • 500 g".
            if (DataHelper.isNullOrEmpty(item.getSalePrice())) {
                customViewHolder.price.setVisibility(View.VISIBLE);

                customViewHolder.sale_price.setVisibility(View.GONE);
                customViewHolder.price.setText(item.getPrice());
                customViewHolder.price.setPaintFlags(customViewHolder.price.getPaintFlags()&(~Paint.STRIKE_THRU_TEXT_FLAG));
                if (!DataHelper.isNullOrEmpty(item.getSize()))
                    customViewHolder.size.setText(" \u2022 "+item.getSize());
            } else {
                // Sale text is chosen in order: markdown sale text, then the sale price with
                // formatted start and finish dates, then the bare sale price. An asterisk marks a
                // non-empty disclaimer in the first two forms.
                customViewHolder.sale_price.setVisibility(View.VISIBLE);
                customViewHolder.sale_price.setTextColor(Theme.saleColor);
                if (!DataHelper.isNullOrEmpty(item.getSalePriceMd()))  {
                    customViewHolder.sale_price.setText(DataHelper.markdownToHtml(item.getSalePriceMd()) + (DataHelper.isNullOrEmpty(item.getSalePriceDisclaimer()) ? "" : "*"));
                } else if (!DataHelper.isNullOrEmpty(item.getSaleStartDate()) && !DataHelper.isNullOrEmpty(item.getSaleFinishDate())) {
                    // On a date parse failure the sale price is shown without dates.
                    try {
                        // The date format comes from the currency configuration in preferences.
                        // For example, sale "$2.99" with a disclaimer and both dates gives a bold
                        // "$2.99*" followed by " (start-finish)".
                        ServiceProviderConfigurations currency = Preferences.getCurrencyConfig(this.context.get());
                        customViewHolder.sale_price.setText(Html.fromHtml("<b>" + item.getSalePrice() + (DataHelper.isNullOrEmpty(item.getSalePriceDisclaimer()) ? "" : "*") + "" + "</b>" + " (" + DataHelper.saleDateWithFormat(item.getSaleStartDate(), DataHelper.getDateFormat(currency)) +"-"+ DataHelper.saleDateWithFormat(item.getSaleFinishDate(), DataHelper.getDateFormat(currency)) +")"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        customViewHolder.sale_price.setText(Html.fromHtml("<b>" + item.getSalePrice() + "</b>"));
                    }
                } else {
                    customViewHolder.sale_price.setText(Html.fromHtml("<b>" + item.getSalePrice() + "</b>"));
                }
                // When price equals sale price, the price text is emptied and the size shows
                // without a bullet. Otherwise the regular price shows struck through, for example
                // "$3.99" under a sale of "$2.99", with the bullet before the size.
                if (item.getPrice().equals(item.getSalePrice())){
                    customViewHolder.price.setText("");
                    if (!DataHelper.isNullOrEmpty(item.getSize()))
                        customViewHolder.size.setText(item.getSize());
                }else {
                    customViewHolder.price.setVisibility(View.VISIBLE);
                    customViewHolder.price.setText(item.getPrice());
                    customViewHolder.price.setPaintFlags(customViewHolder.price.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                    if (!DataHelper.isNullOrEmpty(item.getSize()))
                        customViewHolder.size.setText(" \u2022 "+item.getSize());
                }

            }
        }



        // The quantity is computed from shoppingListItems for this product and formatted for the
        // badge.
        customViewHolder.qty.setText(DataHelper.formatDouble(item.getQuantityInTheListCircular(shoppingListItems)));
        Theme.setRoundBackgroundForText(customViewHolder.qty);

        // A positive quantity shows the count badge instead of the add icon, and copies the
        // quantity and in-list flag onto the Product. Otherwise both are reset to 0.0 and false.
        if (item.getQuantityInTheListCircular(shoppingListItems) > 0) {
            customViewHolder.add.setVisibility(View.GONE);
            customViewHolder.qty.setVisibility(View.VISIBLE);
            item.setQuantityInTheList(item.getQuantityInTheListCircular(shoppingListItems));
            item.setIsInTheList(true);
        } else {
            item.setQuantityInTheList(0.0);
            item.setIsInTheList(false);
            customViewHolder.add.setVisibility(View.VISIBLE);
            customViewHolder.qty.setVisibility(View.GONE);
        }

        // Tapping the quantity area sends "menu" for an item already in the list and "add"
        // otherwise. The quantity is checked again at tap time, while position is the one captured
        // when the row was bound.
        customViewHolder.l_qty.setOnClickListener(v -> {
            if(item.getQuantityInTheListCircular(shoppingListItems) > 0){
                listener.onItemClick(item, "menu", customViewHolder, position);
            }else{
                listener.onItemClick(item, "add", customViewHolder, position);
            }
        });
        // qtyAdd sends "add" and subtract sends "subtract". qtyLabel sends an empty operation, and
        // any other tap on the card sends "description".
        customViewHolder.qtyAdd.setOnClickListener(v -> {
            listener.onItemClick(item, "add", customViewHolder, position);
        });
        customViewHolder.subtract.setOnClickListener(v -> {
            listener.onItemClick(item, "subtract", customViewHolder, position);
        });
        customViewHolder.qtyLabel.setOnClickListener(v -> {
            listener.onItemClick(item, "", customViewHolder, position);
        });
        customViewHolder.itemView.setOnClickListener(v -> {
            listener.onItemClick(item, "description", customViewHolder, position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (null != products ? products.size() : 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.sale_price) TextView sale_price;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.size) TextView size;

        @BindView(R.id.l_qty) LinearLayout l_qty;
        @BindView(R.id.qty) public TextView qty;
        @BindView(R.id.add) public ImageView add;

        @BindView(R.id.l_menu) public LinearLayout menu;
        @BindView(R.id.qty_add) ImageView qtyAdd;
        @BindView(R.id.qty_subtract) ImageView subtract;
        @BindView(R.id.qtyLabel) public TextView qtyLabel;

        @BindView(R.id.l_progessbar) public LinearLayout progressBar;

        public CustomViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills every @BindView field from view. A layout missing one of
            // these ids fails here.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * operation is "add", "subtract", "menu", "description" or an empty string, as sent by the
         * click handlers in onBindViewHolder.
         */
        void onItemClick(Product item, String operation, CustomViewHolder holder, int position);
    }
}
