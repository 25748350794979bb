package com.velrivel.android.consumer.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.velrivel.android.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's resources, linked by aapt, load under Robolectric: a view-binding class inflates its layout and finds
 * every bound view by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    @Test
    public void bindingInflatesItsLayoutAndFindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        ActivityScannerHolderBinding binding = ActivityScannerHolderBinding.inflate(inflater);

        assertEquals(R.id.toolbar, binding.toolbar.getId());
        assertEquals(R.id.main, binding.main.getId());
        assertEquals(binding.getRoot(), binding.toolbar.getRootView());
    }
}
