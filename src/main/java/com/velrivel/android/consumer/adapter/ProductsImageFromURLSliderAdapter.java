/*
 * Pages through product images loaded from URLs, one inflated image view per page. The caller sets
 * the URL list with updateImageURLs. Each page is made on demand: the image layout is inflated,
 * added to the pager, and given a Glide bitmap load for the URL at that position. No page state is
 * saved or restored.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProductsImageFromURLSliderAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private WeakReference<Context> context;
    /**
     * The page count and order follow this list. It starts empty, so the pager shows no pages
     * until URLs are set.
     */
    private ArrayList<String> IMAGES = new ArrayList<>();

    public ProductsImageFromURLSliderAdapter(Context context){
        this.context = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // The cast requires the root of chat_message_image to be a LinearLayout, matching the view
        // that instantiateItem returns.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent and then added to the container below, since a PagerAdapter must
        // add each page view itself.
        View imageLayout = inflater.inflate(R.layout.chat_message_image, null);
        final ImageView logo = (ImageView) imageLayout.findViewById(R.id.chat_message_image);

        container.addView(imageLayout);

        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .encodeQuality(50);

        // No load starts if the context has been collected; the page is still added, but without
        // an image.
        if(context != null && context.get() != null) {
            Glide.with(context.get())
                    .asBitmap()
                    .load(IMAGES.get(position))
                    .apply(requestOptions)
                    .into(logo);
        }

        return imageLayout;
    }

    public void updateImageURLs(ArrayList<String> image_urls) {
        // Stores the caller's list by reference and does not notify the pager, so
        // notifyDataSetChanged must be called afterwards for a new count to show.
        this.IMAGES = image_urls;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader class_loader) {
    }

    /**
     * Returning null here, with an empty restoreState, means nothing about the pages survives
     * recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
