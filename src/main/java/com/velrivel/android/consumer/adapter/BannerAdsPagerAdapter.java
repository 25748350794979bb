/*
 * Pages a JSON array of banner ads in a ViewPager, one inflated slider image per entry. Each page
 * reads the entry's "image_url", waits until its image view is about to draw, and then loads the
 * picture with Glide at full screen width and a quarter of the screen height. Clicks on the image
 * and a bind callback both receive the entry's JSON object. The host activity is held weakly, and
 * each page view is added to the container on creation and removed when the pager discards it.
 */
package com.velrivel.android.consumer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

public class BannerAdsPagerAdapter extends PagerAdapter {
    private JsonArray bannerAds;
    /**
     * Weak so the adapter does not keep the activity alive; the Glide call checks that it is still
     * reachable.
     */
    private WeakReference<Activity> context;
    private LayoutInflater inflater;
    /**
     * Called without a null check on every click, so it must be supplied; the bind listener may be
     * null.
     */
    private final OnItemClickListener listener;
    private final OnBindListener bindListener;

    public BannerAdsPagerAdapter(Activity context, JsonArray bannerAds, OnItemClickListener listener,
            OnBindListener bindListener) {
        super();
        this.context = new WeakReference<>(context);
        this.bannerAds = bannerAds;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.bindListener = bindListener;
    }

    public interface OnItemClickListener {
        void onItemClick(JsonObject jsonObject);
    }

    public interface OnBindListener {
        void onBound(JsonObject jsonObject);
    }

    @Override
    public int getCount() {
        // Counts every array entry, including non-object entries, which get a page with no image
        // and no click handling.
        return bannerAds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view; the cast assumes the layout root is a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.slider_image, null);
        final ImageView imageView = view.findViewById(R.id.img);

        container.addView(view);

        // Stays empty when the entry is not an object or lacks "image_url", and then no load is
        // started.
        String url = "";
        if (bannerAds.get(position).isJsonObject() && bannerAds.get(position).getAsJsonObject() != null
                && bannerAds.get(position).getAsJsonObject().has("image_url")) {
            url = bannerAds.get(position).getAsJsonObject().get("image_url").getAsString();
        }

        if (!url.isEmpty()) {
            // Center-crops and rounds the corners by 50 pixels, shows the theme's primary colour
            // while loading, and sets the compression quality Glide uses when encoding to its
            // cache.
            RequestOptions requestOptions = new RequestOptions().dontAnimate().centerCrop()
                    .transform(new RoundedCorners(50)).placeholder(new ColorDrawable(Theme.primaryColor))
                    .encodeQuality(50);
            String finalUrl = url;
            // Deferred to pre-draw so the request starts once the view is attached and about to
            // draw.
            imageView.getViewTreeObserver().addOnPreDrawListener(() -> {
                DisplayMetrics dm = new DisplayMetrics();
                context.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                // For example, a 1080x2400 screen gives a 1080x600 target and a 600 pixel maximum
                // image height.
                int height = dm.heightPixels / 4;

                imageView.setMaxHeight(height);

                if (context != null && context.get() != null) {
                    Glide.with(context.get()).asBitmap().load(finalUrl).apply(requestOptions)
                            .into(new CustomTarget<Bitmap>(width, height) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    imageView.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }

                // True lets the pending draw go ahead.
                return true;
            });
        }

        if (bannerAds.get(position) != null && bannerAds.get(position).isJsonObject()) {
            // The lambda captures this page's position, so the click reports the entry the page
            // was built for.
            imageView.setOnClickListener(v -> listener.onItemClick(bannerAds.get(position).getAsJsonObject()));

            // Runs each time the page is instantiated, so a page that scrolls out and back reports
            // again.
            if (bindListener != null)
                bindListener.onBound(bannerAds.get(position).getAsJsonObject());
        }

        return view;
    }
}
