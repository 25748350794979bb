/*
 * RecyclerView adapter that shows products as coupon rows, each with a name, a price, a cover
 * image and add or quantity controls. onCreateViewHolder inflates the coupon_product layout, and
 * onBindViewHolder hands the product, position and shared listener to the holder's bind. bind
 * fills the views from adapter state: the image URL parts and weak Context set in the constructor,
 * and the shoppingListItems used to look up quantities. Each control reports taps back through
 * OnItemClickListener with a string key. updateData swaps the product list and shopping list
 * together and redraws every row.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.List;

public class CouponProductListAdapter extends RecyclerView.Adapter<CouponProductListAdapter.CustomViewHolder> {
    /**
     * May be null; getItemCount then reports 0, so no row is ever bound against it.
     */
    private List<Product> products;

    public void updateData(List<Product> items, ShoppingListItems shoppingListItems) {
        this.products = items;
        this.shoppingListItems = shoppingListItems;
        // Redraws all rows with no diffing, so quantities read from the new shoppingListItems show
        // at once.
        notifyDataSetChanged();
    }

    /**
     * Not static, so bind can read the adapter's imageUrl, context and shoppingListItems directly.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.action_menu)
        LinearLayout l_menu;
        @BindView(R.id.l_add)
        LinearLayout l_add;
        @BindView(R.id.l_subtract)
        LinearLayout l_subtract;
        @BindView(R.id.l_remove)
        LinearLayout l_remove;
        @BindView(R.id.l_add_more)
        LinearLayout l_add_more;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.image)
        ImageView productImage;
        /**
         * Read in the constructor before any bind recolors the price, so it holds the color set by
         * the layout.
         */
        private final ColorStateList defaultPriceColors;

        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultPriceColors = price.getTextColors();
        }

        /**
         * onBindViewHolder passes this same holder as the holder argument, which is then handed on
         * to the listener.
         */
        public void bind(final CustomViewHolder holder, final Product product, final int position, final OnItemClickListener listener) {
            name.setText(product.getName());

            // The regular branch restores the layout's original color, so a recycled row that once
            // showed a sale price does not keep that color on a regular price.
            if (DataHelper.isNullOrEmpty(product.getSalePrice())) {
                price.setText(product.getPrice());
                price.setTextColor(defaultPriceColors);
            } else {
                price.setText(product.getSalePrice());
                price.setTextColor(Theme.saleColor);
            }
            // Plain concatenation, for example prefix "p/", cover "c1" and suffix "_m" give
            // "p/c1_m".
            String imageFullUrl = imageUrl + product.getCoverImage() + imageSuffixMedium;

            // No fade animation, encode quality 50, and the image is loaded at its source size
            // rather than scaled to the view.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .encodeQuality(50)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            // The Context is held weakly; once it has been collected, the image load for this row
            // is skipped.
            if (context != null && context.get() != null) {
                Glide.with(context.get())
                        .load(imageFullUrl)
                        .apply(options)
                        .into(productImage);
            }

            if (product.getIsInTheList()) {
                l_add.setVisibility(View.GONE);
                l_menu.setVisibility(View.VISIBLE);

                double qtyInTheList = product.getQuantityInTheList(shoppingListItems);
                // The absolute quantity step, or 1 when no step is set. For example, a step of
                // -0.5 gives 0.5, and a list quantity of exactly 0.5 then shows remove instead of
                // subtract.
                double qtyMinusOne = product.getQuantityStep() != null ? Math.abs(product.getQuantityStep()) : 1D;

                quantity.setText(DataHelper.formatDouble(qtyInTheList));
                if (qtyInTheList == qtyMinusOne) {
                    l_remove.setVisibility(View.VISIBLE);
                    l_subtract.setVisibility(View.GONE);
                } else {
                    l_remove.setVisibility(View.GONE);
                    l_subtract.setVisibility(View.VISIBLE);
                }
            } else {
                l_add.setVisibility(View.VISIBLE);
                l_menu.setVisibility(View.GONE);
            }

            // Listeners are reset on every bind, so a recycled row reports its current product and
            // bind-time position. The keys are "add", "addmore", "remove", "subtract", and
            // "description" for a tap on the whole row.
            l_add.setOnClickListener(view -> listener.onItemClick(holder, product, "add", position));
            l_add_more.setOnClickListener(v -> listener.onItemClick(holder, product, "addmore", position));
            l_remove.setOnClickListener(v -> listener.onItemClick(holder, product, "remove", position));
            l_subtract.setOnClickListener(v -> listener.onItemClick(holder, product, "subtract", position));
            itemView.setOnClickListener(v -> listener.onItemClick(holder, product, "description", position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CustomViewHolder holder, Product product, String key, int position);
    }

    private final OnItemClickListener listener;
    private String imageUrl;
    private String imageSuffixMedium;
    private ShoppingListItems shoppingListItems;
    private WeakReference<Context> context;

    public CouponProductListAdapter(Context context, ImageConfig imageConfig, List<Product> products, ShoppingListItems shoppingListItems, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        // imageUrl stays null when the config or its prefix is missing; the suffix is handled in
        // the same way on the next line.
        this.imageUrl = (imageConfig != null && imageConfig.getPrefix() != null) ? imageConfig.getPrefix() : null;
        this.imageSuffixMedium = (imageConfig != null && imageConfig.getSuffixes() != null) ? imageConfig.getSuffixes().getMedium() : null;
        this.products = products;
        this.shoppingListItems = shoppingListItems;
        this.listener = listener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_product, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        holder.bind(holder, products.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, which keeps onBindViewHolder from being called on it.
        return (products != null && products != null) ? products.size() : 0;
    }
}
