/*
 * Shows a three-page introduction in a ViewPager2 with a row of dot indicators and Next/Skip
 * buttons, and hands a scanned value back to the caller in a RESULT_OK result. onCreate builds the
 * pages first, then creates one dot per page and highlights the first, and a page-change callback
 * keeps the highlighted dot and the button label in step with the visible page. When DataHelper
 * reports EMDK available, the first page's content changes, the EMDK wrapper is initialised, and a
 * listener registered between onResume and onPause closes the screen as soon as a scan arrives.
 * Every exit path goes through the overridden finish, so the caller always gets the scannedData
 * extra, which is empty when nothing was scanned.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.velrivel.android.consumer.adapter.OnBoardingAdapter;
import com.velrivel.android.consumer.databinding.ActivityOnBoardingBinding;
import com.velrivel.android.consumer.emdk.EMDKWrapper;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.onboarding.OnBoardingItem;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingActivity extends BaseActivity
{
    private ActivityOnBoardingBinding activityOnBoardingBinding;
    private OnBoardingAdapter onBoardingAdapter;
    /**
     * Created only when EMDK is available; registration and unregistration check the same
     * condition, so it is never registered while still null.
     */
    private EMDKDataListener dataListener;
    /**
     * Holds the scan to hand back in finish; it starts empty and is reset to empty in onPause, so
     * only a scan received while resumed is returned.
     */
    private String scannedData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activityOnBoardingBinding = ActivityOnBoardingBinding.inflate(getLayoutInflater());
        setContentView(activityOnBoardingBinding.getRoot());
        // The intro flag is stored as soon as the screen is created, before the user sees or
        // completes any page.
        Preferences.setScanGoIntro(OnBoardingActivity.this, true);

        if (DataHelper.isEMDKAvailable())
        {
            // Posted so the scroll runs after the first layout pass, when the scroll view knows
            // its content height; FOCUS_DOWN moves it to the bottom.
            activityOnBoardingBinding.scrollLayout.post(() -> {
                activityOnBoardingBinding.scrollLayout.fullScroll(View.FOCUS_DOWN);
            });

            EMDKWrapper.shared.init(this);
            dataListener = new EMDKDataListener();

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activityOnBoardingBinding.layoutOnBoardingIndicators.getLayoutParams();
            // Converts 5 dp to pixels using screen density and uses it as the indicator row's
            // bottom margin; for example, density 2.0 gives 10 px.
            int px5 = (int) (5 * getApplicationContext().getResources().getDisplayMetrics().density);
            layoutParams.bottomMargin = px5;
            activityOnBoardingBinding.layoutOnBoardingIndicators.setLayoutParams(layoutParams);
        }

        // Order matters: the items step creates onBoardingAdapter, which the indicators step reads
        // for its count, and highlighting index 0 needs the indicator views to exist already.
        setUpOnBoardingItems();
        setUpOnBoardingIndicators();
        setCurrentOnBoardingIndicator(0);

        activityOnBoardingBinding.nextButton.setBackgroundColor(Theme.primaryColor);

        activityOnBoardingBinding.onBoardingViewePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                setCurrentOnBoardingIndicator(position);
                // With three pages, position 2 gives 3 >= 3, so the button reads Finish, while
                // positions 0 and 1 read Next; this matches the click handler's test, so the label
                // shows what a press will do.
                if ((position + 1) >= onBoardingAdapter.getItemCount())
                {
                    activityOnBoardingBinding.nextButton.setText(R.string.lbl_finish);
                } else
                {
                    activityOnBoardingBinding.nextButton.setText(getResources().getString(R.string.lbl_next));
                }

            }
        });
    }

    /**
     * Adds one inactive dot per adapter item to the indicator row; all dots share a single layout
     * params object with 12 raw-pixel side margins.
     */
    private void setUpOnBoardingIndicators()
    {
        ImageView[] indicators = new ImageView[onBoardingAdapter.getItemCount()];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 0, 12, 0);

        for (int i = 0; i < indicators.length; i++)
        {
            indicators[i] = new ImageView(getApplicationContext());
            indicators[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.onboarding_indicator_inactive));
            indicators[i].setLayoutParams(layoutParams);
            activityOnBoardingBinding.layoutOnBoardingIndicators.addView(indicators[i]);
        }
    }

    /**
     * Walks every child of the indicator row, treating each as an ImageView, and gives the one at
     * index a freshly loaded active drawable tinted with the Scan & Go primary color and every
     * other one the inactive drawable; an index outside the range leaves all dots inactive.
     */
    private void setCurrentOnBoardingIndicator(int index)
    {

        int childCount = activityOnBoardingBinding.layoutOnBoardingIndicators.getChildCount();

        for (int i = 0; i < childCount; i++)
        {

            ImageView imageView = (ImageView) activityOnBoardingBinding.layoutOnBoardingIndicators.getChildAt(i);

            if (i == index)
            {
                // Wrapped so that DrawableCompat.setTint can be applied to it.
                Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getApplicationContext(), R.drawable.onboarding_indicator_active));
                DrawableCompat.setTint(drawable, Theme.getScanGoPrimaryColor());
                imageView.setImageDrawable(drawable);
            } else
            {
                imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.onboarding_indicator_inactive));
            }
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
    {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Builds the three pages in fixed order: the first page depends on EMDK availability (scanner
     * selection versus shopping list), then comes scanning, then checkout. The method also wires
     * the Next and Skip buttons.
     */
    private void setUpOnBoardingItems()
    {
        List<OnBoardingItem> onBoardingItems = new ArrayList<>();
        OnBoardingItem selectScannerItem = new OnBoardingItem();
        if (DataHelper.isEMDKAvailable())
        {
            selectScannerItem.setTitle(getResources().getString(R.string.title_select_scanner));
            selectScannerItem.setSubTitle(getResources().getString(R.string.lbl_visit_scannerwall_start_shopping));
            selectScannerItem.setImage(R.drawable.icon_ps20);
        } else
        {
            selectScannerItem.setTitle(getResources().getString(R.string.title_speed_through_aisles));
            selectScannerItem.setSubTitle(getResources().getString(R.string.lbl_build_shopping_list_guided_route));
            selectScannerItem.setImage(R.drawable.icon_list);
        }

        OnBoardingItem scanPurchasesItem = new OnBoardingItem();
        scanPurchasesItem.setTitle(getResources().getString(R.string.title_scan_as_shop));
        scanPurchasesItem.setSubTitle(getResources().getString(R.string.lbl_use_your_phone_scan_items));
        scanPurchasesItem.setImage(R.drawable.icon_barcode);

        OnBoardingItem completePurchaseItem = new OnBoardingItem();
        completePurchaseItem.setTitle(getResources().getString(R.string.title_complete_purchase));
        completePurchaseItem.setSubTitle(getResources().getString(R.string.lbl_scan_qr_on_your_way));
        completePurchaseItem.setImage(R.drawable.icon_checkout);

        onBoardingItems.add(selectScannerItem);
        onBoardingItems.add(scanPurchasesItem);
        onBoardingItems.add(completePurchaseItem);

        onBoardingAdapter = new OnBoardingAdapter(onBoardingItems);

        activityOnBoardingBinding.onBoardingViewePager.setAdapter(onBoardingAdapter);

        activityOnBoardingBinding.nextButton.setOnClickListener(view -> {
            // Advances one page unless already on the last. On page 1 of 3, 2 < 3 moves to page 2;
            // on page 2, 3 < 3 fails and the screen finishes.
            if (activityOnBoardingBinding.onBoardingViewePager.getCurrentItem() + 1 < onBoardingAdapter.getItemCount())
            {
                activityOnBoardingBinding.onBoardingViewePager.setCurrentItem(activityOnBoardingBinding.onBoardingViewePager.getCurrentItem() + 1);
            } else
            {
                finish();
            }
        });
        // Skip goes through the same finish override, so it also reports RESULT_OK with the
        // current scannedData.
        activityOnBoardingBinding.skipButton.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void finish()
    {
        // Every close path reaches this, including the scan listener, so the result is always
        // RESULT_OK with a scannedData extra that is empty unless a scan arrived.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("scannedData", scannedData);
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
    }

    private void registerRecievers()
    {
        if (DataHelper.isEMDKAvailable())
            EMDKWrapper.shared.registerEMDKEvents(dataListener);
    }

    private void unregisterReceivers()
    {
        if (DataHelper.isEMDKAvailable())
            EMDKWrapper.shared.unregisterEMDKEvents();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        registerRecievers();
    }

    @Override
    public void onPause()
    {
        // Cleared before unregistering, so a value from an earlier resumed period is never
        // reported later.
        scannedData = "";
        unregisterReceivers();
        super.onPause();
    }

    //EMDK scanned data handler
    private class EMDKDataListener implements EMDKWrapper.dataCallBackListner
    {
        @Override
        public void onData(String scannedData)
        {
            // Stores the scan on the outer activity and closes it at once, so the first scan while
            // resumed ends onboarding and is returned to the caller.
            OnBoardingActivity.this.scannedData = scannedData;
            finish();
        }
    }
}
