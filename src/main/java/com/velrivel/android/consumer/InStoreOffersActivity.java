/*
 * Shows the in-store offers list on a screen with a styled toolbar. onCreate inflates the layout,
 * binds the toolbar views, styles the action bar and status bar, and adds the offers fragment to
 * the main container only on a fresh start. The options menu comes from menu_ph.
 */
package com.velrivel.android.consumer;

import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivel.android.consumer.fragments.offers.InStoreOffersFragment;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;

public class InStoreOffersActivity extends BaseActivity implements ViewTheme {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class; they are null
     * before that call, so initToolbar has to run after binding.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbar_title;

    private ActionBar actionBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_store_offers);
        ButterKnife.bind(this);

        initToolbar();
        // Adds the fragment only on first creation; after a configuration change the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            prepareViewTheme();
        }
    }

    @Override
    public void prepareViewTheme() {
        // Each call adds a further fragment to R.id.main, so it must run once per fresh creation;
        // the savedInstanceState check in onCreate ensures that.
        InStoreOffersFragment inStoreOffersFragment = InStoreOffersFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.main, inStoreOffersFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }

    public void initToolbar() {
        setSupportActionBar(toolbar);

        this.actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            final BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            this.actionBar.setHomeAsUpIndicator(drawable);
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setDisplayShowTitleEnabled(false);
        }

        // Same recents entry as the other screens: the default label and icon with an opaque white
        // colour.
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, null, 0xFFFFFFFF);
        setTaskDescription(taskDescription);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Theme.navBarColor);

        // The title goes into the custom title view because the action bar's own title is turned
        // off above.
        toolbar_title.setText(getResources().getString(R.string.lbl_in_store_offers));
    }
}
