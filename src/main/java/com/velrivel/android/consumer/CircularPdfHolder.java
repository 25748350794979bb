/*
 * Takes the circular id, title and disclaimer from the intent and hosts a CircularPdfFragment
 * built from them under the toolbar.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.circular.CircularPdfFragment;

/**
 * One circular as pages, opened from MultipleCircularsFragment with {@code circularId},
 * {@code title} and {@code disclaimer}: it hosts CircularPdfFragment (in its activity mode) under
 * the toolbar, titled with the circular's name.
 */
public class CircularPdfHolder extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        // Only a null title falls back to the default label; an empty string is used as given.
        setUpHost(title != null ? title : getString(R.string.lbl_weekly_circular));
        hostFragment(CircularPdfFragment.newInstance(true,
                getIntent().getStringExtra("circularId"),
                getIntent().getStringExtra("disclaimer")), savedInstanceState);
    }
}
