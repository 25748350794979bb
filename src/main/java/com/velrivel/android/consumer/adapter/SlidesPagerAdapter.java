/*
 * Serves ViewPager pages from its own copy of the slide list. setSlides replaces the copy and
 * notifies, instantiateItem builds and adds one page view per position, and destroyItem removes it
 * again. The page's root view also serves as the key object ViewPager tracks, which is why
 * isViewFromObject compares by identity.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.databinding.SliderImageBinding;
import com.velrivel.android.consumer.model.wordpress.Slide;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's slider (a WrapContentHeightViewPager): one slider_image page per Wordpress
 * slide, its image loaded over a plain placeholder in the theme's primary colour, its title as the
 * image's description. A tap on a page reports the slide.
 */
public class SlidesPagerAdapter extends PagerAdapter {

    public interface OnSlideClickListener {
        void onSlideClick(Slide slide);
    }

    private final List<Slide> slides = new ArrayList<>();
    private final OnSlideClickListener listener;

    public SlidesPagerAdapter(OnSlideClickListener listener) {
        this.listener = listener;
    }

    public void setSlides(List<Slide> slides) {
        this.slides.clear();
        // The slides are copied into the adapter's list, so later changes to the caller's list are
        // not seen until the next setSlides.
        this.slides.addAll(slides);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt when the slides change. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
        // so no page outlives a slide that is gone. Each rebuilt page loads its image through
        // Glide again.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Inflated with attachToParent false, because PagerAdapter leaves it to the adapter to add
        // the page, which happens below with addView.
        SliderImageBinding page = SliderImageBinding.inflate(LayoutInflater.from(context), container, false);
        Slide slide = slides.get(position);
        page.img.setContentDescription(slide.getTitle());
        Glide.with(context)
                .load(slide.getImage())
                .apply(new RequestOptions().dontAnimate().centerCrop().placeholder(new ColorDrawable(Theme.primaryColor)))
                .into(page.img);
        page.img.setOnClickListener(v -> listener.onSlideClick(slide));
        container.addView(page.getRoot());
        return page.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
