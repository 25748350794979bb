/*
 * Feeds a ViewPager with one page per string, each page a slider_sentence layout whose text view
 * shows that string. Pages are added to the container in instantiateItem and removed in
 * destroyItem. The returned view itself is the key object the pager matches against its children.
 */
package com.velrivel.android.consumer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velrivel.android.consumer.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoginSliderAdapter extends PagerAdapter {

    private WeakReference<Activity> context;
    private List<String> slides;
    private LayoutInflater inflater;

    public LoginSliderAdapter(Activity context, List<String> slides) {
        this.context = new WeakReference<>(context);
        this.slides = slides;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return slides != null ? slides.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key is the page view itself, so this is an identity check. The cast requires the
        // slider_sentence root to be a LinearLayout.
        return view == (((LinearLayout) object));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.slider_sentence, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        container.addView(view);
        text.setText(slides.get(position));

        return view;
    }
}
