/*
 * Shows Offer items as grid cards with name, regular or sale price, original price, size,
 * disclaimer, image and list quantity, and reports card taps through OnItemClickListener. The
 * adapter holds the image prefix and medium suffix given to its constructor, plus a currency
 * configuration that each new view holder reads from preferences. onBindViewHolder hands the offer
 * at a position to the holder's bind, which sets every view for that offer. The no-argument
 * constructor leaves the list null, so that adapter shows no rows.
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
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.List;

public class CircularShowcaseAdapter extends RecyclerView.Adapter<CircularShowcaseAdapter.CustomViewHolder>
{
    /**
     * Passed into bind and called on each card tap. It is null after the no-argument constructor.
     */
    private final OnItemClickListener listener;
    private WeakReference<Context> context;
    private List<Offer> offers;
    private String imageUrl;
    private String imageSuffixMedium;
    /**
     * Shared by all holders and rewritten in each holder's constructor. It supplies the date
     * format for sale dates.
     */
    private ServiceProviderConfigurations currency;

    public CircularShowcaseAdapter() {
        this.listener = null;
    }

    public CircularShowcaseAdapter(Context context, ImageConfig config, List<Offer> offers, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        // Both image fields stay null when config, its prefix or its suffixes are missing.
        this.imageUrl = config != null && config.getPrefix() != null ? config.getPrefix() : null;
        this.imageSuffixMedium = config != null && config.getSuffixes() != null ? config.getSuffixes().getMedium() : null;
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_grid_basic, parent, false);
        CustomViewHolder holder = new CustomViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The holder passes itself, the offer at position and the listener, and all view setting
        // happens in bind.
        holder.bind(holder, offers.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return (null != offers ? offers.size() : 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.original_price) TextView originalPrice;
        @BindView(R.id.original_size) TextView originalSize;
        @BindView(R.id.splitter) TextView splitter;
        @BindView(R.id.disclaimer) TextView disclaimer;

        @BindView(R.id.l_image) LinearLayout l_image;
        @BindView(R.id.image) ImageView productImage;
        @BindView(R.id.l_quantity) LinearLayout l_quantity;
        @BindView(R.id.quantity) TextView quantity;

        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read once per created holder rather than per bind, and it needs the adapter's
            // context to be set.
            currency = Preferences.getCurrencyConfig(context.get());
        }

        /**
         * Offers without markdown sale text take the plain branch: a bold price in gray, with the
         * original price, splitter and disclaimer hidden. Otherwise the card shows the sale line
         * in the sale color, the original price and the disclaimer.
         */
        public void bind(CustomViewHolder holder, Offer offer, int position, OnItemClickListener listener) {
            name.setText(offer.getName());

            //WITHOUT SALE_PRICE
            if(DataHelper.isNullOrEmpty(offer.getSalePriceMd())){
                price.setText(Html.fromHtml("<b>" + offer.getPrice() + "</b>"));
                price.setTextColor(Theme.grayDarkerColor);
                originalPrice.setVisibility(View.GONE);
                splitter.setVisibility(View.GONE);
                disclaimer.setVisibility(View.GONE);
            }

            //WITH SALE_PRICE
            else {
                // The sale line uses the markdown text if present, else the sale price with dates,
                // else the bare sale price. An asterisk is appended when the disclaimer is
                // non-empty.
                String disclaimerS = offer.getSalePriceDisclaimer();

                if (!DataHelper.isNullOrEmpty(offer.getSalePriceMd())) {
                    price.setText(DataHelper.markdownToHtml(offer.getSalePriceMd()) + (!DataHelper.isNullOrEmpty(disclaimerS) ? "*" : "" ));
                } else if (!DataHelper.isNullOrEmpty(offer.getStartDate()) && !DataHelper.isNullOrEmpty(offer.getFinishDate())) {
                    try {
                        // Both dates use the currency's date format. For example, sale "2.99" with
                        // a disclaimer gives a bold "2.99*" followed by " (start-finish)".
                        price.setText(Html.fromHtml("<b>" + offer.getSalePrice().toString() + (!DataHelper.isNullOrEmpty(disclaimerS) ? "*" : "" ) + "</b>" + " (" + DataHelper.saleDateWithFormat(offer.getStartDate(), DataHelper.getDateFormat(currency)) + "-" + DataHelper.saleDateWithFormat(offer.getFinishDate(), DataHelper.getDateFormat(currency)) + ")"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    price.setText(Html.fromHtml("<b>" + offer.getSalePrice() + "</b>"));
                }
                price.setTextColor(Theme.saleColor);

                // The original price shows only when the sale price differs from the price. Sale
                // "2.99" with price "3.99" shows "3.99" and the splitter, while equal values leave
                // it empty and hide both.
                String finalPriceBase = "";
                if (!offer.getSalePrice().equals(offer.getPrice())){
                    finalPriceBase = offer.getPrice();
                }

                if (!DataHelper.isNullOrEmpty(finalPriceBase)) {
                    originalPrice.setText(finalPriceBase);
                    originalPrice.setVisibility(View.VISIBLE);
                    splitter.setVisibility(View.VISIBLE);
                    // The pricing type is empty when the offer has no config, and DataHelper
                    // decides from it whether the base price is struck.
                    String pricingType = offer.getConfig() != null ? offer.getConfig().getType() : "";
                    boolean strikethrough = DataHelper.shouldStrikethroughBasePrice(pricingType);
                    // The strike flag is set or cleared each time, since the view may be recycled.
                    if(strikethrough) originalPrice.setPaintFlags(originalPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                    else originalPrice.setPaintFlags(originalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    originalPrice.setVisibility(View.GONE);
                    splitter.setVisibility(View.GONE);
                }

                //DISCLAIMER
                if (!DataHelper.isNullOrEmpty(disclaimerS)) {
                    // The leading asterisk matches the one added to the sale price.
                    disclaimer.setText("*"+disclaimerS);
                    disclaimer.setTextColor(Theme.saleColor);
                    disclaimer.setVisibility(View.VISIBLE);
                } else {
                    disclaimer.setVisibility(View.GONE);
                }
            }

            // Size is set on every bind, whatever the sale state.
            originalSize.setText(offer.getSize());

            //LOADING IMAGE INTO IMAGE-VIEW
            String imageLink =  imageUrl + offer.getCoverImage() + imageSuffixMedium;
            // SIZE_ORIGINAL loads the image at its source size, and the load is skipped when the
            // context is gone.
            RequestOptions requestOptions = new RequestOptions().dontAnimate().encodeQuality(50).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            if (context != null && context.get() != null) {
                 Glide.with(context.get()).load(imageLink).apply(requestOptions).into(productImage);
            }

            if (offer.getIsInTheList()) {
                l_quantity.setVisibility(View.VISIBLE);
                // The quantity is rounded up to a whole number: 1.2 shows "2" and 3.0 shows "3".
                quantity.setText(String.valueOf((int) Math.ceil(offer.getQuantityInTheList())));
                Theme.setRoundBackgroundForText(quantity);
            } else {
                l_quantity.setVisibility(View.GONE);
            }

            // Every tap sends the offer with the operation "description".
            itemView.setOnClickListener(v -> listener.onItemClick(offer, "description"));
        }
    }

    public interface OnItemClickListener {
        /**
         * Within this adapter, operation is always "description".
         */
        void onItemClick(Offer item, String operation);
    }
}
