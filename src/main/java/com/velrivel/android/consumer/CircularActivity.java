package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentCircularBinding;

/**
 * Search inside a circular, opened from CircularPdfFragment with {@code circularId},
 * {@code departmentId}, {@code query} and {@code fragment.shopping.lists}. Its fragment
 * (fragments.circular.CircularFragment, whose view binding is present) is not there yet.
 * <p>
 * For now the screen shows its layout (ContentCircularBinding) under the toolbar; its screen logic is later
 * work.
 */
public class CircularActivity extends ToolbarHostActivity {

    private ContentCircularBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_weekly_circular));
        binding = ContentCircularBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
