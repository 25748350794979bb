/*
 * Shows recipes as carousel cards with a name, an optional cooking time, a favorite heart and a
 * cover image that Glide loads from a URL. The URL is built from the image config prefix, the
 * recipe's cover identifier and the medium suffix. The recipe list is held by reference and is
 * replaced or refilled through updateDataSet, swap and add. Favorite changes go through
 * updateItemAtPositionForFavorite, which edits one recipe and refreshes its row. Clicks on the
 * heart and on the card go to the OnItemClickListener with the strings "favorite" and
 * "description". Each view holder reads the adapter's weakly held context when it is created and
 * when it is bound.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.recipes.Recipe;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecipesShowcaseAdapter extends RecyclerView.Adapter<RecipesShowcaseAdapter.CustomViewHolder> {

    /**
     * The constructor and updateDataSet(list) store the caller's list object itself, so later swap
     * calls clear and refill that same object.
     */
    private List<Recipe> showcaseItemsList;
    /**
     * Held weakly so the adapter does not keep the context alive, which means get() can return
     * null.
     */
    private WeakReference<Context> context;
    /**
     * Null when the adapter is built with the no-argument constructor.
     */
    private final OnItemClickListener listener;
    private ServiceProviderConfigurations currency;
    private Configuration storeConfiguration;
    /**
     * Null when no image config or prefix is given, and bind starts no Glide load when this is
     * null or empty.
     */
    private String imageUrl;
    private String imageSuffix;

    /**
     * The view argument is "favorite" for the heart and "description" for the rest of the card.
     */
    public interface OnItemClickListener {
        void onItemClick(List<Recipe> showcaseitems, Recipe item, CustomViewHolder holder, String view, int position);
    }

    /**
     * Leaves the context and list null, so getItemCount returns 0 until a list is set, and
     * onCreateViewHolder takes the context from the parent.
     */
    public RecipesShowcaseAdapter() {
        listener = null;
    }

    public void updateDataSet(){
         notifyDataSetChanged();
    }

    /**
     * Stores the given list itself, without copying it, and then redraws every row.
     */
    public void updateDataSet(List<Recipe> showcaseItemsList){
         this.showcaseItemsList = showcaseItemsList;
         updateDataSet();
    }

    /**
     * Edits the recipe in the list passed in, which need not be the adapter's own list. The
     * position must be within that list, or get throws. With a null list the row is still
     * refreshed.
     */
    public void updateItemAtPositionForFavorite(List<Recipe> showcaseItemsList,int position,boolean isFavorite) {
        if(showcaseItemsList!=null)
            showcaseItemsList.get(position).setIs_Favorite(isFavorite);
        notifyItemChanged(position);
    }

    /**
     * Copies the items into the held list. The argument must be a different list object from the
     * held one, because clear would empty it before addAll reads it.
     */
    public void swap(List<Recipe> showcaseItemsList) {
        if (this.showcaseItemsList != null) {
            this.showcaseItemsList.clear();
            this.showcaseItemsList.addAll(showcaseItemsList);
        } else {
            // With no list yet held, a new one is made so the caller's list is not retained.
            this.showcaseItemsList = new ArrayList<>();
            this.showcaseItemsList.addAll(showcaseItemsList);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the held list with a new list holding the given items and signals a change for each
     * index from 0 to size minus 1.
     */
    public void add(List<Recipe> showcaseItemsList) {
        this.showcaseItemsList = new ArrayList<>();
        for(int i=0;i<showcaseItemsList.size();i++) {
            this.showcaseItemsList.add(i, showcaseItemsList.get(i));
            this.notifyItemChanged(i);
        }
    }

    /**
     * The list argument is ignored; only the row at the position is redrawn.
     */
    public void updateItemAtPosition(List<Recipe> showcaseItemsList,int position) {
        this.notifyItemChanged(position);
    }

    public RecipesShowcaseAdapter(Context context, ImageConfig serviceImageConfig, List<Recipe> showcaseItemsList, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        // The prefix is kept only when both the config and its prefix exist, otherwise it is null;
        // the suffix below follows the same rule using the medium suffix.
        this.imageUrl = (serviceImageConfig != null && serviceImageConfig.getPrefix() != null) ? serviceImageConfig.getPrefix() : null;
        this.imageSuffix = (serviceImageConfig != null && serviceImageConfig.getSuffixes() != null) ? serviceImageConfig.getSuffixes().getMedium(): null;
        this.showcaseItemsList = showcaseItemsList;
        this.listener = listener;
        // Reads the store configuration from preferences through the context just stored.
        this.storeConfiguration = Preferences.getStoreConfiguration(this.context.get());
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only true after the no-argument constructor, so holders still have a context to read.
        if (context == null)
            context = new WeakReference<>(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_item_carousel, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The holder is passed to itself so the click callbacks can hand it to the listener.
        holder.bind(holder, this.showcaseItemsList.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return (null != this.showcaseItemsList ? this.showcaseItemsList.size() : 0);
    }

    /**
     * Inner and non-static so that it can read the adapter's context, list, image prefix and
     * suffix.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product)
        FrameLayout product;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.favorite)
        ImageView favorite;
        @BindView(R.id.image)
        ImageView productImage;
        @BindView(R.id.timetomake)
        TextView timetomake;
        @BindView(R.id.cooktimelayout)
        LinearLayout cooktimelayout;

        /**
         * Read once when the holder is created, so a recycled holder keeps the value it had then.
         */
        private boolean guestLogin;
        /**
         * The Glide target from the last bind, kept so the next bind can cancel it before a new
         * load can deliver an old bitmap into a reused row.
         */
        private CustomTarget<Bitmap> imageTarget;

        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            guestLogin = Preferences.getGuestLogin(context.get());
        }

        public void bind(final CustomViewHolder holder, final Recipe item, final int position, final OnItemClickListener listener) {
            name.setText(item.getName());
            // The recipe name is joined directly to the favorites label string, with no separator
            // added.
            favorite.setContentDescription(item.getName() + context.get().getString(R.string.lbl_favorites));
            String productImageUrl = null;

            // For example, "25" shows "25 min.", while an empty value, "0" or " 0 " hides the row.
            // The text itself is not trimmed, so " 25" shows " 25 min.".
            if (!DataHelper.isNullOrEmpty(item.getCooking_minutes()) && !item.getCooking_minutes().trim().equals("0")) {
                cooktimelayout.setVisibility(View.VISIBLE);
                timetomake.setText(item.getCooking_minutes() + " min.");
            } else {
                cooktimelayout.setVisibility(View.GONE);
            }

            if (guestLogin)
                favorite.setVisibility(View.GONE);
            else
                favorite.setVisibility(View.VISIBLE);

            final Resources resources = context.get().getResources();
            // Icons are looked up by resource name, and an id of 0 means no such icon was found.
            final int favoriteFilledResource = DataHelper.getLocalResourceId(context.get(), "icon_heart_filled");
            final int favoriteOutlinedResource = DataHelper.getLocalResourceId(context.get(), "icon_heart_outlined");
            // The heart is filled and tinted for a favorite and outlined for a non-favorite,
            // loaded with the context theme when the icon for that state exists.
            if (item.getIs_Favorite() && favoriteFilledResource != 0) {
                Drawable drawable = resources.getDrawable(favoriteFilledResource, context.get().getTheme());
                favorite.setImageDrawable(drawable);
                favorite.setColorFilter(Theme.favoriteColor);
            } else if (!item.getIs_Favorite() && favoriteOutlinedResource != 0) {
                Drawable drawable = resources.getDrawable(favoriteOutlinedResource, context.get().getTheme());
                favorite.setImageDrawable(drawable);
                favorite.setColorFilter(Theme.favoriteColor);
                // The tint set just above is removed, so the outlined heart ends up untinted.
                favorite.clearColorFilter();
            } else if (item.getIs_Favorite() && favoriteFilledResource != 0) {
                Drawable drawable = resources.getDrawable(favoriteFilledResource);
                favorite.setImageDrawable(drawable);
                favorite.setColorFilter(Theme.favoriteColor);
            } else {
                Drawable drawable = resources.getDrawable(favoriteOutlinedResource);
                favorite.setImageDrawable(drawable);
                favorite.clearColorFilter();
            }
            // The position is the one captured at bind time and is not re-read when the click
            // happens.
            favorite.setOnClickListener(view -> {
                listener.onItemClick(showcaseItemsList, item, holder, "favorite", position);
            });

            // The parts are joined as plain strings. For example, prefix "P", identifier "abc" and
            // suffix "S" give "PabcS". A missing cover or identifier puts the literal "null" in
            // the middle.
            productImageUrl = imageUrl + ((item.getCoverImage() != null) && item.getCoverImage().get("identifier") != null ? item.getCoverImage().get("identifier").getAsString() :"null")  + imageSuffix;

            // Cancels this view's earlier load and saved target, then blanks the image, so a
            // recycled row does not show the previous recipe's picture while the new one loads.
            if (context != null && context.get() != null) {
                Glide.with(context.get()).clear(productImage);
                if (imageTarget != null) {
                    Glide.with(context.get()).clear(imageTarget);
                    imageTarget = null;
                }
                productImage.setImageDrawable(null);
            }
            if (!DataHelper.isNullOrEmpty(imageUrl)) {
                // No animation, encode quality 50, centerInside scaling, and
                // DiskCacheStrategy.ALL, which caches both the source data and the transformed
                // image on disk.
                RequestOptions requestOptions = new RequestOptions()
                        .dontAnimate()
                        .encodeQuality(50)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                if (context != null && context.get() != null && productImage != null) {
                    // The image loads as a bitmap into a custom target, not straight into the
                    // ImageView. into returns that target, which is saved so the next bind can
                    // clear it.
                    imageTarget = Glide
                            .with(context.get())
                            .asBitmap()
                            .load(productImageUrl)
                            .apply(requestOptions)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    productImage.setImageBitmap(resource);
                                }
                                // Nothing is done here; the view is blanked at the start of the
                                // next bind instead.
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                }

            } else {
                if (context != null && context.get() != null) {
                    // With no prefix, any Glide request on the view is cancelled and nothing new
                    // is loaded.
                    Glide.with(context.get()).clear(productImage);
                }
            }
            // A click anywhere on the card reports "description" with the recipe and the position
            // from bind time.
            itemView.setOnClickListener(view -> {
                listener.onItemClick(showcaseItemsList, item, holder, "description", position);
            });
        }
    }
}
