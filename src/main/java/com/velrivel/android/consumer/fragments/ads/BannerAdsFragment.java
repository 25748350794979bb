/*
 * Shows banner ads as an auto-advancing pager inside a dialog. The host first calls
 * initServiceRequests, which fetches banners for the store and zone, keeps the returned items and
 * reports the outcome through BannerAdsListener. After a successful fetch initUi inflates the
 * layout from the stored Activity, fills the pager with those items and starts a timer that moves
 * to the next page every six seconds. onCreateView and onCreateDialog only hand back that prepared
 * view, so initUi must run before the dialog is shown. Clicking a banner tracks it and, if it
 * lists product ids, opens SpotProductsActivity for the first shopping list.
 */
package com.velrivel.android.consumer.fragments.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.SpotProductsActivity;
import com.velrivel.android.consumer.adapter.BannerAdsPagerAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

public class BannerAdsFragment extends DialogFragment {
    /**
     * Request code passed when SpotProductsActivity is opened from a banner click.
     */
    private static final int SPOT_PRODUCTS_CODE = 1;
    @BindView(R.id.l_banner_ad)
    LinearLayout l_banner_ad;

    private Unbinder unbinder;
    /**
     * Set by newInstance and replaced by initServiceRequests; initUi casts its referent to
     * Activity, so it must hold one.
     */
    private WeakReference<Context> mContext;
    private View rootView;
    private ViewPager sliderViewPager;
    private CirclePageIndicator viewIndicator;
    private WeakReference<BannerAdsPagerAdapter> bannerAdsAdapter;
    private Subscription subscriptionCall;

    private String storeId;
    private String zone;
    /**
     * Assigned only by a successful fetch with a non-empty array; initUi and the carousel read it,
     * so they need that fetch first.
     */
    private JsonArray items;

    private ShoppingLists shoppingLists;

    /**
     * Values are kept in fields rather than an arguments Bundle, so they exist only on this
     * instance.
     */
    public static BannerAdsFragment newInstance(ShoppingLists shoppingLists, String storeId, String zone, WeakReference<Context> weakContext){
        BannerAdsFragment dialog = new BannerAdsFragment();
        dialog.shoppingLists = shoppingLists;
        dialog.storeId = storeId;
        dialog.zone = zone;
        dialog.mContext = weakContext;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        ImageButton close = rootView.findViewById(R.id.button_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return new Dialog(mContext.get());
    }

    /**
     * Preconditions: items is non-null from a successful fetch and mContext holds an Activity.
     */
    public void initUi(){
        LayoutInflater inflater =  ((Activity)mContext.get()).getLayoutInflater();
        rootView = inflater.inflate(R.layout.fragment_banner_ads, null);
        // Fills l_banner_ad through BannerAdsFragment_ViewBinding; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        sliderViewPager = rootView.findViewById(R.id.slider_view_pager1);
        viewIndicator = rootView.findViewById(R.id.indicator1);

        // Only a weak reference is kept here; the ViewPager holds the adapter strongly after
        // setAdapter.
        bannerAdsAdapter = new WeakReference<>(new BannerAdsPagerAdapter((Activity) mContext.get(), items,
                new BannerAdsPagerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(JsonObject jsonObject) {

                        // The interaction URL is tracked on every click, even when no products are
                        // opened.
                        if (jsonObject != null && jsonObject.has("interaction_track_url")){
                            DataHelper.trackUrl(jsonObject.get("interaction_track_url").getAsString());
                        }

                        // Opens SpotProductsActivity only when config.product_ids is a non-empty
                        // array; otherwise the click is only tracked.
                        if (jsonObject != null && jsonObject.has("config") && jsonObject.get("config").isJsonObject() && jsonObject.get("config").getAsJsonObject() != null
                                && jsonObject.get("config").getAsJsonObject().has("product_ids") && jsonObject.get("config").getAsJsonObject().get("product_ids").isJsonArray() && jsonObject.get("config").getAsJsonObject().get("product_ids").getAsJsonArray() != null
                                && jsonObject.get("config").getAsJsonObject().get("product_ids").getAsJsonArray().size() > 0){
                            ArrayList<String> products_IDs = new ArrayList<>();
                            for(int i =0; i<jsonObject.get("config").getAsJsonObject().get("product_ids").getAsJsonArray().size();i++)
                            {
                                if (jsonObject.get("config").getAsJsonObject().get("product_ids").getAsJsonArray().get(i) != null){
                                    products_IDs.add(jsonObject.get("config").getAsJsonObject().get("product_ids").getAsJsonArray().get(i).getAsString());
                                }
                            }

                            Intent intent = new Intent(mContext.get(), SpotProductsActivity.class);
                            intent.putStringArrayListExtra("productIds", products_IDs);
                            // list_id is the first shopping list's id, or "" when there is none;
                            // listCount is its item quantity total as an int, or 0.
                            intent.putExtra("list_id",shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 && shoppingLists.getItems().get(0) != null ? shoppingLists.getItems().get(0).getId() : "");
                            intent.putExtra("listCount",(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 && shoppingLists.getItems().get(0) != null) ? shoppingLists.getItems().get(0).getItemQuantityTotal().intValue() : 0);
                            startActivityForResult(intent, SPOT_PRODUCTS_CODE);
                        }

                    }
                }, new BannerAdsPagerAdapter.OnBindListener() {
            @Override
            public void onBound(JsonObject jsonObject) {
                // The impression URL is tracked each time the adapter reports a bound banner.
                if (jsonObject != null && jsonObject.has("track_url")){
                    DataHelper.trackUrl(jsonObject.get("track_url").getAsString());
                }
            }
        }));

        sliderViewPager.setAdapter(bannerAdsAdapter.get());
        // Keeps every banner page retained offscreen.
        sliderViewPager.setOffscreenPageLimit(items.getAsJsonArray().size());
        viewIndicator.setViewPager(sliderViewPager);

        if (l_banner_ad != null) {
            /*After setting the adapter use the timer */
            currentPage = 0;
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // currentPage cycles through the items. With 3 items, ticks show pages 0, 1
                    // and 2; at the next tick it equals 3, is reset and page 0 is shown again.
                    if (currentPage == items.size()) {
                       currentPage = 0;
                    }
                    sliderViewPager.setCurrentItem(currentPage++, true);
                }
            };

            // Cancels a timer left from an earlier initUi so that two carousels never advance the
            // pager.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer runs on its own thread, so the page change is posted to the
                    // handler created on the thread that called initUi.
                    handler.post(Update);
                }
            }, DELAY_MS, PERIOD_MS);
        }
        l_banner_ad.setVisibility(View.VISIBLE);
    }
    /**
     * Index of the next page to show; reset to 0 by initUi and by a failed fetch.
     */
    int currentPage = 0;
    Timer timer;
    /**
     * The first advance comes one second after initUi, then one every six seconds.
     */
    final long DELAY_MS = 1000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 6000; // time in milliseconds between successive task executions.

    /**
     * Replaces the stored context before building request parameters from it.
     */
    public void initServiceRequests(WeakReference<Context> mContext, BannerAdsListener listener) {
        this.mContext = mContext;
        HashMap<String, String> params = new Params<>(this.mContext.get());
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("zone_type", zone);
        subscriptionCall = VelrivelService.service(VelrivelServiceProducts.getBannerAds(this.mContext.get(), params), jsonObject -> {


            // The listener is told true only for a response with a non-empty items array; any
            // other response calls nothing and leaves items as it was.
            if (jsonObject != null && jsonObject.has("items") &&
                    jsonObject.get("items") != null &&
                    jsonObject.get("items") != null &&
                    jsonObject.get("items").getAsJsonArray() != null &&
                    jsonObject.get("items").getAsJsonArray().size() > 0){
                items = jsonObject.get("items").getAsJsonArray();
                if (items != null && items.size() > 0 && listener != null){
                    listener.onFinished(true);
                }else if(listener != null){
                    listener.onFinished(false);
                }
            }

        }, throwable -> {
            // A failed request shows an error dialog, hides the banner, resets the page index and
            // reports false.
            if (throwable != null){
                ResponseError error = AlertDialogs.throwableToResponseError(throwable);
                AlertDialogs.simpleErrorDialog(BannerAdsFragment.this.mContext.get(),error != null ? error.getErrorMessage() : "Error occurred while trying to load banner ads").show();
                if (l_banner_ad != null) {
                    this.l_banner_ad.setVisibility(View.GONE);
                }
                currentPage = 0;
                if (listener != null) {
                    listener.onFinished(false);
                }
                Log.w("com.velrivel.android", "Error occured while trying to load banner ads");
            }
        });
    }

    public void prepareViewTheme() {
    }

    /**
     * The timer is stopped and nulled only here; the isUnsubscribed check keeps this second
     * unsubscribe harmless after onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptionCall != null && !subscriptionCall.isUnsubscribed())
            subscriptionCall.unsubscribe();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriptionCall != null && !subscriptionCall.isUnsubscribed())
            subscriptionCall.unsubscribe();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Receives true when banner items were loaded and false when the request failed.
     */
    public interface BannerAdsListener {
        void onFinished(boolean fetchData);
    }
}
