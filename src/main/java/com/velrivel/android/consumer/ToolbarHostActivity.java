/*
 * Gives screens a shared host: the toolbar, its title and one container. setUpHost inflates the
 * host layout, keeps the toolbar, title view and container, and styles the toolbar through
 * initToolbar. Screens that carry their own toolbar call initToolbar directly. A screen then fills
 * the container in one of two ways: with a fragment through hostFragment, which adds nothing on
 * recreation, or with a view through setHostContent. The home item goes through onBackPressed, so
 * a subclass that overrides back handling also decides what the up arrow does.
 */
package com.velrivel.android.consumer;

import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.utils.Theme;

/**
 * Base of the screens that show the app's toolbar (store nav-bar colour, white back arrow, title)
 * over one container, R.id.main, which holds either the screen's fragment or its content layout.
 * The up arrow acts as the back button.
 */
public abstract class ToolbarHostActivity extends BaseActivity {

    /**
     * These three are assigned by setUpHost and stay null until it runs, so a screen must call it
     * before it uses them.
     */
    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected FrameLayout container;

    /**
     * Sets the host layout and its toolbar with the given title; call it in onCreate before the
     * screen adds its fragment or content.
     */
    protected void setUpHost(@Nullable CharSequence title) {
        // The layout must supply the toolbar, toolbar_title and main ids; findViewById gives null
        // for any id it lacks.
        setContentView(R.layout.activity_toolbar_host);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        container = findViewById(R.id.main);
        initToolbar(toolbar, toolbarTitle, title);
    }

    /**
     * Styles a toolbar the way the app's screens do and makes it the action bar. Used by the
     * screens whose own layout carries the toolbar too; without a title view the title is the
     * toolbar's own.
     */
    protected void initToolbar(Toolbar toolbar, @Nullable TextView titleView, @Nullable CharSequence title) {
        // setSupportActionBar must come first, because getSupportActionBar only returns the
        // wrapper for this toolbar after it, and all the styling below goes through that wrapper.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            if (arrow != null) {
                // mutate gives this drawable its own state, so the white filter does not tint
                // other users of the same resource drawable.
                arrow = arrow.mutate();
                arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A layout without a title view shows the title as the toolbar's own.
            actionBar.setDisplayShowTitleEnabled(titleView == null);
            if (titleView == null) {
                actionBar.setTitle(title != null ? title : "");
            }
        }
        // The toolbar view itself also gets the store colour, and the default title text is made
        // white to match the arrow.
        toolbar.setBackgroundColor(Theme.navBarColor);
        toolbar.setTitleTextColor(Color.WHITE);

        // The recents entry gets no label or icon of its own. The status bar takes the store's
        // nav-bar colour, and setStatusBarColor only has an effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        setTaskDescription(new ActivityManager.TaskDescription(null, null, 0xFFFFFFFF));
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Theme.navBarColor);

        // When there is no title view this does nothing, because the action bar title was already
        // set above.
        setHostTitle(titleView, title);
    }

    /** Shows the title in the toolbar; an empty title leaves the toolbar without text. */
    protected void setHostTitle(@Nullable TextView titleView, @Nullable CharSequence title) {
        if (titleView != null) {
            // A null title becomes empty text, so the view never keeps an earlier title.
            titleView.setText(title != null ? title : "");
        }
    }

    /**
     * Puts the screen's fragment into the container. After a recreation the fragment manager has
     * already restored it, so nothing is added again.
     */
    protected void hostFragment(Fragment fragment, @Nullable Bundle savedInstanceState) {
        // On recreation the restored fragment is kept; replacing it again would put a new instance
        // in its place and drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
        }
    }

    /** The fragment the container shows, or null. */
    @Nullable
    protected Fragment getHostedFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.main);
    }

    /** Puts a content view (a screen layout whose screen logic is not there yet) into the container. */
    protected void setHostContent(View content) {
        // addView throws for a view that already has a parent, so the view is added only when it
        // is detached. Inflating with attachToRoot false leaves it detached.
        if (content.getParent() == null) {
            container.addView(content);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home. Sending it through onBackPressed lets a
        // subclass's back handling apply to it as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires a screen's search field: the keyboard's search action searches the field's text, and the clear button
     * shows while there is text and searches "" when tapped.
     */
    protected void setUpSearchField(EditText field, View clear, Consumer<String> search) {
        // The clear button starts hidden and only changes on the next text change, so text that is
        // already in the field does not show the button until the field is edited.
        clear.setVisibility(View.GONE);
        field.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for any other action leaves that action to the default editor
            // handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search.accept(v.getText().toString());
            return true;
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: empty text hides the button, and any character shows it.
                clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The clear button only reports "" to the callback; it does not empty the field, so the
        // callback has to clear the text if that is wanted.
        clear.setOnClickListener(v -> search.accept(""));
    }
}
