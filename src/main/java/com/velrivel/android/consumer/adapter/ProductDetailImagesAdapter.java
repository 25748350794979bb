/*
 * Shows a ViewPager of image URLs, inflating one slide per URL and loading each image into that
 * slide's ImageView with Glide. Tapping any image passes the whole URL list to the listener. Pager
 * state is not saved: saveState returns null and restoreState does nothing.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProductDetailImagesAdapter extends PagerAdapter {

    private WeakReference<Context> context;
    private LayoutInflater inflater;
    /**
     * Replaced by the list passed to the constructor; getCount returns its size.
     */
    private ArrayList<String> IMAGES = new ArrayList<>();
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ArrayList<String> item);
    }

    // Constructor
    public ProductDetailImagesAdapter(Context context, ArrayList<String> IMAGES, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the LinearLayout roots returned by instantiateItem, so a page matches its view
        // by identity.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View myImageLayout;
        // Inflated without a parent and added to the container below. The root must be a
        // LinearLayout, because destroyItem and isViewFromObject cast to it.
        myImageLayout = inflater.inflate(R.layout.detail_images_slider, null);
        ImageView myImage = myImageLayout.findViewById(R.id.img);

        // When DataHelper reports EMDK as available, the image is stretched to the full slide
        // height.
        if (DataHelper.isEMDKAvailable()) {
            ViewGroup.LayoutParams layoutParams = myImage.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        view.addView(myImageLayout);

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .centerInside()
                .encodeQuality(50);

        // Loading is skipped if the context has been released, which leaves the slide without an
        // image.
        if (this.context != null && this.context.get() != null) {
            Glide.with(this.context.get())
                    .asBitmap()
                    .load(IMAGES.get(position))
                    .apply(options)
                    .into(myImage);
        }
        // Hands over the full URL list rather than the tapped position.
        myImage.setOnClickListener(view1 -> listener.onItemClick(IMAGES));
        myImage.setContentDescription(this.context.get().getResources().getString(R.string.img_desc_product_image));
        return myImageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
