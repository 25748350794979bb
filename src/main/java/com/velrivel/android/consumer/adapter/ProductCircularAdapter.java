/*
 * Shows a list of offers as product cards in a RecyclerView, using the row layout id passed in.
 * Each holder binds its views by id and reads the currency configuration from preferences. In
 * bind, it fills the name, size, price, sale price with an optional date range and disclaimer, a
 * struck-through or plain base price, the product image and the in-list quantity badge. The image
 * URL is built from the prefix and medium suffix taken from the ImageConfig at construction. A tap
 * on a row reports the offer to the OnItemClickListener with the tab "description".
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
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.offers.Offers;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.text.ParseException;

public class ProductCircularAdapter extends RecyclerView.Adapter<ProductCircularAdapter.CustomViewHolder> {
    /**
     * Held weakly so the adapter does not keep the context alive; image loading is skipped once
     * the context is gone.
     */
    private WeakReference<Context> context;
    private Offers offers;
    private final int layout;
    private String imageUrl;
    private String imageSuffixMedium;
    /**
     * Currency configuration shared by all holders. Each holder's constructor overwrites it, and
     * bind reads it for the sale date format.
     */
    private ServiceProviderConfigurations currency;

    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * Receives the tapped offer and a tab label; rows here always pass "description".
         */
        void onItemClick(Offer item, String tab);
    }

    public ProductCircularAdapter(Context context, int layout, ImageConfig imageConfig, Offers offers, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        // A null config or a null prefix leaves imageUrl null; the suffix below is handled the
        // same way.
        this.imageUrl = imageConfig != null && imageConfig.getPrefix() != null ? imageConfig.getPrefix() : null;
        this.imageSuffixMedium = imageConfig != null && imageConfig.getSuffixes() != null ? imageConfig.getSuffixes().getMedium() : null;
        this.offers = offers;
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Relies on offers and its item list being non-null whenever getItemCount has reported
        // rows.
        Offer offer = offers.getItems().get(position);
        holder.bind(holder, offer, position, listener);
    }

    @Override
    public int getItemCount() {
        // A null offers object or a null item list shows an empty list instead of failing.
        if (offers != null && offers.getItems() != null)
            return offers.getItems().size();
        return 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.l_image)
        LinearLayout l_image;
        @BindView(R.id.image)
        ImageView productImage;
        @BindView(R.id.l_quantity)
        LinearLayout l_quantity;
        @BindView(R.id.quantity)
        TextView quantity;

        public CustomViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // Reads the preferences each time a holder is created, through the adapter's weak
            // context.
            currency = Preferences.getCurrencyConfig(context.get());
        }

        public void bind(final CustomViewHolder holder, final Offer offer, final int position, final OnItemClickListener listener) {
            name.setText(offer.getName());

            // Without a sale price, the regular price is shown in bold dark gray and every
            // sale-only view is hidden, so a recycled row does not keep them.
            if (DataHelper.isNullOrEmpty(offer.getSalePrice())) {
                price.setText(Html.fromHtml("<b>" + offer.getPrice() + "</b>"));
                price.setTextColor(Theme.grayDarkerColor);

                originalPrice.setVisibility(View.GONE);
                splitter.setVisibility(View.GONE);
                disclaimer.setVisibility(View.GONE);
            } else {
                String disclaimerVal = offer.getSalePriceDisclaimer();
                // The date range is added only when both the start and the finish dates are
                // present.
                if (!DataHelper.isNullOrEmpty(offer.getStartDate()) && !DataHelper.isNullOrEmpty(offer.getFinishDate())) {
                    try {
                        // Example: sale price 2.99 with a disclaimer shows as bold "2.99*"
                        // followed by "(start-finish)". If date parsing fails, the sale price is
                        // shown without dates.
                        price.setText(Html.fromHtml("<b>" + offer.getSalePrice().toString() + (!DataHelper.isNullOrEmpty(disclaimerVal) ? "*" : "") + "</b> (" +
                                DataHelper.saleDateWithFormat(offer.getStartDate(), DataHelper.getDateFormat(currency)) + "-" +
                                DataHelper.saleDateWithFormat(offer.getFinishDate(), DataHelper.getDateFormat(currency))
                                + ")"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        price.setText(Html.fromHtml("<b>" + offer.getSalePrice() + "</b>"));
                    }
                } else {
                    price.setText(Html.fromHtml("<b>" + offer.getSalePrice() + "</b>"));
                }

                price.setTextColor(Theme.saleColor);

                // Example: a sale price of 2.99 and a price of 3.49 show 3.49 beside the sale
                // price. When the two strings are equal, the base price is left blank and hidden.
                String basePrice = !offer.getSalePrice().equals(offer.getPrice()) ? offer.getPrice() : "";
                if (!DataHelper.isNullOrEmpty(basePrice)) {
                    originalPrice.setText(basePrice);
                    originalPrice.setVisibility(View.VISIBLE);
                    splitter.setVisibility(View.VISIBLE);

                    // A missing config gives an empty type, which is passed to
                    // shouldStrikethroughBasePrice like any other type.
                    String itemSellingAdjustmentType = offer.getConfig() != null ? offer.getConfig().getType() : "";
                    if (DataHelper.shouldStrikethroughBasePrice(itemSellingAdjustmentType)) {
                        // The strikethrough flag is cleared otherwise, so a recycled view does
                        // not keep it for an offer that should not be struck through.
                        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        originalPrice.setPaintFlags(originalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    originalPrice.setVisibility(View.GONE);
                    splitter.setVisibility(View.GONE);
                }

                // The disclaimer line repeats the asterisk that marks the sale price.
                if (!DataHelper.isNullOrEmpty(disclaimerVal)) {
                    disclaimer.setText("*" + disclaimerVal);
                    disclaimer.setTextColor(Theme.saleColor);
                    disclaimer.setVisibility(View.VISIBLE);
                } else {
                    disclaimer.setVisibility(View.GONE);
                }
            }

            originalSize.setText(offer.getSize());

            // The prefix, cover image name and medium suffix are joined with no separator, so the
            // prefix and suffix must carry any slashes or extensions themselves.
            String url = imageUrl + offer.getCoverImage() + imageSuffixMedium;
            // Loads the image at its original size without animation. encodeQuality 50 sets the
            // compression Glide uses when it writes transformed images to its disk cache.
            RequestOptions myOptions = new RequestOptions()
                    .dontAnimate()
                    .encodeQuality(50)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            if(context != null && context.get() != null) {
                Glide.with(context.get())
                        .load(url)
                        .apply(myOptions)
                        .into(productImage);
            }

            if (offer.getIsInTheList()) {
                l_quantity.setVisibility(View.VISIBLE);

                // The list quantity is rounded up to a whole number; for example, 1.2 shows as 2
                // and 3.0 shows as 3.
                quantity.setText(String.valueOf((int) Math.ceil(offer.getQuantityInTheList())));
                Theme.setRoundBackgroundForText(quantity);
            } else {
                l_quantity.setVisibility(View.GONE);
            }

            // handle item click events
            itemView.setOnClickListener(v -> listener.onItemClick(offer, "description"));
        }
    }
}
