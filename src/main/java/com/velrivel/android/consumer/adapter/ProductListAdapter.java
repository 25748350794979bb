/*
 * Shows a list of products in a RecyclerView, one row per item of the Products model, and reports
 * taps on a row back to the caller as an action string. The adapter holds state that every row
 * reads: the image URL prefix and medium suffix, the current shopping list items used for
 * quantities, the user's past purchases for the reorder layout, and the single layout resource
 * used for all rows. Each bind fills in the name, price block, size, image and add or quantity
 * controls. It then attaches click handlers that pass the holder, product, action and position to
 * the listener. updateData swaps the products and list items and redraws every row.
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.userproducts.UserProduct;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.CustomViewHolder> {

    /**
     * Held weakly so the adapter does not keep the context alive; bind reads it through get().
     */
    private WeakReference<Context> context;
    private final OnItemClickListener listener;
    private String imageUrl;
    private String imageSuffixMedium;
    private Products products;
    private ShoppingListItems shoppingListItems;
    private UserProducts userProducts;
    /**
     * One layout resource serves every row, so viewType is ignored, and the reorder check in bind
     * compares against this value.
     */
    private Integer layout;
    /**
     * Shared by every holder: each new holder's binding overwrites it, so it refers only to the
     * most recently created holder.
     */
    Unbinder unbinder;

    public interface OnItemClickListener {
        /**
         * The action is one of "add", "description", "addmore", "remove" or "subtract", as set in
         * bind.
         */
        void onItemClick(CustomViewHolder vh, Product product, String action, int position);
    }

    /**
     * Replaces both the rows and the quantities they read, then redraws every row because no finer
     * change is known; userProducts is kept as it was.
     */
    public void updateData(Products products, ShoppingListItems shoppingListItems) {
        this.products = products;
        this.shoppingListItems = shoppingListItems;
        notifyDataSetChanged();
    }

    public ProductListAdapter(Context context, ImageConfig imageConfig, Products products, ShoppingListItems shoppingListItems,
                              UserProducts userProducts,
                              Integer layout,
                              OnItemClickListener listener)
    {
        this.context = new WeakReference<>(context);

        // Each row's image URL is this prefix, then the cover image, then the medium suffix.
        // Either part stays null when the config or that part of it is missing.
        imageUrl =  (imageConfig != null && imageConfig.getPrefix() != null) ? imageConfig.getPrefix() : null;
        imageSuffixMedium =  (imageConfig != null && imageConfig.getSuffixes() != null) ? imageConfig.getSuffixes().getMedium() : null;

        this.products = products;
        this.shoppingListItems = shoppingListItems;
        this.userProducts = userProducts;
        this.layout = layout;
        this.listener = listener;
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new CustomViewHolder(v);
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The holder's own bind does the work. It reads the product by position from the current
        // products, so products and its items must be non-null whenever getItemCount is above
        // zero.
        holder.bind(holder, products.getItems().get(position), position, layout, listener);
    }


    @Override
    public int getItemCount() {

        // A null model or a null item list counts as an empty list, so no rows are created.
        return (products != null && products.getItems() != null) ? products.getItems().size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.l_sale_price)
        LinearLayout l_sale_price;
        @BindView(R.id.sale_price)
        TextView sale_price;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.splitter)
        TextView splitter;
        @BindView(R.id.size)
        TextView size;
        @BindView(R.id.image)
        ImageView productImage;
        @BindView(R.id.l_add)
        LinearLayout l_add;
        @BindView(R.id.action_menu)
        LinearLayout l_menu;
        @BindView(R.id.l_subtract)
        LinearLayout l_subtract;
        @BindView(R.id.l_remove)
        LinearLayout l_remove;
        @BindView(R.id.l_add_more)
        LinearLayout l_add_more;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.add)
        ImageView add;


        public CustomViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView here, which must happen before
            // bind touches any of them.
            unbinder = ButterKnife.bind(this, itemView);
        }

        /**
         * holder is the same object as this; it is passed in so the click lambdas can hand it to
         * the listener.
         */
        public void bind(CustomViewHolder holder, final Product product, final int position, final int layout, final OnItemClickListener listener) {
            name.setText(product.getName());

            // The product name is put in front of the add description text.
            add.setContentDescription(product.getName() + context.get().getString(R.string.add_product_to_list));

            // When this returns true, both the sale block and the regular price are hidden, and
            // nothing else in the price block is set.
            if(DataHelper.shouldDisplayPrice(context.get()))
            {
                l_sale_price.setVisibility(View.GONE);
                price.setVisibility(View.GONE);
            }
            else if (DataHelper.isNullOrEmpty(product.getSalePrice())) {
                l_sale_price.setVisibility(View.GONE);
                price.setVisibility(View.VISIBLE);
                price.setText(product.getPrice());
                // Clears only the strike-through bit and keeps the other paint flags, because a
                // recycled row may have been struck through by an earlier sale bind.
                price.setPaintFlags(price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            } else {
                l_sale_price.setVisibility(View.VISIBLE);
                price.setTextColor(Theme.saleColor);
                if (!DataHelper.isNullOrEmpty(product.getSalePriceMd())) {
                    // Markdown sale text is preferred; it is converted to HTML, and an asterisk is
                    // added after it when the product has a disclaimer.
                    sale_price.setText(DataHelper.markdownToHtml(product.getSalePriceMd()) + ( (DataHelper.isNullOrEmpty(product.getSalePriceDisclaimer())) ? "" : "*" ));
                } else if (!DataHelper.isNullOrEmpty(product.getSaleStartDate()) && !DataHelper.isNullOrEmpty(product.getSaleFinishDate())) {
                    try {
                        ServiceProviderConfigurations sp = Preferences.getCurrencyConfig(context.get());
                        // Builds the sale price in bold, starred if there is a disclaimer,
                        // followed in brackets by the start and finish dates joined by a dash.
                        // Both dates use the date pattern taken from the currency configuration.
                        sale_price.setText(Html.fromHtml("<b>" + product.getSalePrice() + ( (DataHelper.isNullOrEmpty(product.getSalePriceDisclaimer())) ? "" : "*" ) + "</b> (" + DataHelper.saleDateWithFormat(product.getSaleStartDate(), DataHelper.getDateFormat(sp)) + "-" + DataHelper.saleDateWithFormat(product.getSaleFinishDate(), DataHelper.getDateFormat(sp)) + ")"));
                    } catch (ParseException e) {
                        // On a parse failure the sale price is shown alone.
                        e.printStackTrace();
                        sale_price.setText(Html.fromHtml("<b>" + product.getSalePrice() + "</b>"));
                    }
                } else {
                    sale_price.setText(Html.fromHtml("<b>" + product.getSalePrice() + "</b>"));
                }

                // Equal price strings mean there is no discount to show, so the regular price is
                // hidden. Otherwise the regular price is shown struck through beside the sale
                // price, for example "3.49" struck through next to a sale of "2.99".
                if (product.getPrice().equals(product.getSalePrice())) {
                    price.setVisibility(View.GONE);
                } else {
                    price.setVisibility(View.VISIBLE);
                    price.setText(product.getPrice());
                    price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }


            // Size
            size.setText(product.getSize());
            // The splitter only separates two visible, non-empty texts. With a size of "500 g" and
            // a shown price it appears, but if the price is hidden or empty it is gone. Size
            // visibility itself is not set here, so it comes from the layout.
            if (size.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(size.getText().toString()) && price.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(price.getText().toString())) {
                splitter.setVisibility(View.VISIBLE);
            } else {
                splitter.setVisibility(View.GONE);
            }

            // Image
            final String imageUrlFull = imageUrl + product.getCoverImage() + imageSuffixMedium;
            // Loads the medium image, centred inside the view and without animation; SIZE_ORIGINAL
            // asks Glide to load at the source's own size.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .centerInside()
                    .encodeQuality(50)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            // The load is skipped when the context has been collected.
            if(context != null && context.get() != null) {
                Glide.with(context.get())
                        .load(imageUrlFull)
                        .apply(requestOptions)
                        .into(productImage);
            }


            // A product that is in the list swaps the add button for the quantity menu.
            if(product.getIsInTheList())
            {
                l_add.setVisibility(View.GONE);
                l_menu.setVisibility(View.VISIBLE);

                double quantityInTheList = product.getQuantityInTheList(shoppingListItems);
                // The step is made positive and defaults to 1 when missing; for example, a step of
                // -0.5 becomes 0.5.
                double quantityStep = (product.getQuantityStep() != null) ? Math.abs(product.getQuantityStep()) : 1;
                quantity.setText(DataHelper.formatDouble(quantityInTheList));

                // At exactly one step, the minus control becomes remove. With a step of 0.5, a
                // quantity of 0.5 shows remove and 1.5 shows subtract. The comparison is an exact
                // one on doubles.
                if ( quantityInTheList == quantityStep ) {
                    l_remove.setVisibility(View.VISIBLE);
                    l_subtract.setVisibility(View.GONE);
                }
                else
                {
                    l_remove.setVisibility(View.GONE);
                    l_subtract.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                l_add.setVisibility(View.VISIBLE);
                l_menu.setVisibility(View.GONE);
            }

            // The last purchased line exists only in the reorder layout, so it is looked up by id,
            // and only for that layout when purchase data is present.
            if(layout == R.layout.product_list_item_reorder && userProducts != null && userProducts.getItems() != null)
            {
                TextView tv_lastPurchased = holder.itemView.findViewById(R.id.last_purchased);

                if(tv_lastPurchased != null)
                {
                    UserProduct itemUserProduct = null;
                    // A linear search keeps the first purchase record whose product id matches;
                    // later matches are ignored.
                    for ( UserProduct userProduct : userProducts.getItems() )
                    {
                        if ( product.getId().equals(userProduct.getProductId()) )
                        {
                            itemUserProduct = userProduct;
                            break;
                        }
                    }

                    if(itemUserProduct != null)
                    {
                        try
                        {
                            DecimalFormat decimalFormat = new DecimalFormat("#.##");
                            // "#.##" drops trailing zeros and keeps at most two decimals, so 2.0
                            // shows as "2", 2.5 as "2.5" and 1.234 as "1.23". The date is shown as
                            // MM/dd/yy.
                            tv_lastPurchased.setText(String.format("Last Purchased %s on %s",  decimalFormat.format(itemUserProduct.getLastOrderedQuantity()), DataHelper.serverDateToDisplay(itemUserProduct.getLastOrderedAt(), "MM/dd/yy") ));
                        }catch (IllegalArgumentException ex)
                        {
                            ex.printStackTrace();
                            // If formatting throws IllegalArgumentException, the text falls back
                            // to the date alone.
                            tv_lastPurchased.setText(String.format("Last Purchased %s",  DataHelper.serverDateToDisplay(itemUserProduct.getLastOrderedAt(), "MM/dd/yy") ));
                        }

                        LinearLayout lastPurchased = holder.itemView.findViewById(R.id.l_last_purchased);

                        if(lastPurchased != null)
                        {
                            lastPurchased.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }


            // A product with varieties sends "description" instead of "add".
            l_add.setOnClickListener(v -> {
                if(product.hasVarieties())
                {
                    listener.onItemClick(holder, product, "description", position);
                }
                else
                {
                    listener.onItemClick(holder, product, "add", position);
                }
            });
            l_add_more.setOnClickListener(v -> listener.onItemClick(holder, product,"addmore", position));
            l_remove.setOnClickListener(v -> listener.onItemClick(holder, product,"remove", position));
            l_subtract.setOnClickListener(v -> listener.onItemClick(holder, product,"subtract", position));

            // A tap anywhere else on the row reports "description". The position is captured when
            // the row is bound, so it is the position the row had at its last bind.
            itemView.setOnClickListener(v -> listener.onItemClick(holder, product,"description", position));
        }

    }
}
