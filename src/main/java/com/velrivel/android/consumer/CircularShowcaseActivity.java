package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentCircularShowcaseBinding;

/**
 * One circular shown as a product showcase, opened from MultipleCircularsFragment with
 * {@code circularId} and {@code title}; the title names the screen.
 * <p>
 * For now the screen shows its layout (ContentCircularShowcaseBinding) under the toolbar; its screen logic is later
 * work.
 */
public class CircularShowcaseActivity extends ToolbarHostActivity {

    private ContentCircularShowcaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        setUpHost(title != null ? title : getString(R.string.lbl_weekly_circular));
        binding = ContentCircularShowcaseBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
