/*
 * Shows the current store's in-store offers as a vertical list of banner ads from one zone.
 * onCreateView sets up the list with an empty adapter and calls loadOffers. loadOffers cancels any
 * earlier request, shows the activity's hud and asks for the zone's banners. Either answer
 * rebuilds the offers array and hands it to showOffers, which swaps in a new adapter and chooses
 * between the list and the no-results panel. onDestroyView cancels the request and drops the view
 * references, and showOffers checks those references before it touches any view.
 */
package com.velrivel.android.consumer.fragments.offers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.InStoreOffersAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Subscription;

/**
 * The store's in-store offers: one image per offer, loaded as the banner ads of the
 * "in_store_offers" zone of the current store. Pull to refresh loads them again; with no offers
 * the no-results panel shows instead of the list.
 */
public class InStoreOffersFragment extends Fragment {

    /** The banner zone whose banners are the in-store offers. */
    static final String IN_STORE_OFFERS_ZONE = "in_store_offers";

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, so a
     * late answer finds it null.
     */
    @BindView(R.id.no_results)
    LinearLayout no_results;

    private RecyclerView offersView;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Held weakly, so mContext.get() may return null once the activity is gone; showOffers and the
     * error path pass it on without a check.
     */
    private WeakReference<Context> mContext;
    private Unbinder unbinder;
    /**
     * The one pending request; each load and onDestroyView cancel it first, so an older answer
     * cannot overwrite a newer one.
     */
    private Subscription subscriptionCall;
    /**
     * Replaced, not cleared, on every answer; the adapter made in onCreateView keeps the first
     * empty array, which is why showOffers builds a new adapter.
     */
    private JsonArray offers = new JsonArray();

    public static InStoreOffersFragment newInstance() {
        InStoreOffersFragment fragment = new InStoreOffersFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_in_store_offers, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        offersView = rootView.findViewById(R.id.offers_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.get());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        offersView.setLayoutManager(layoutManager);
        offersView.setAdapter(new InStoreOffersAdapter(mContext.get(), offers));

        swipeContainer = rootView.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; while the reload runs, loadOffers shows the
            // activity's hud instead.
            swipeContainer.setRefreshing(false);
            loadOffers();
        });

        // Hidden until the first answer, so the panel does not flash before any offers could
        // arrive.
        no_results.setVisibility(View.GONE);
        loadOffers();
        return rootView;
    }

    /**
     * The store whose offers are shown: the signed-in user's store, else the guest's chosen store;
     * an empty id when there is neither.
     */
    private String storeId() {
        // The user's store wins; the guest's store is read only when no user store is saved.
        Store store = Preferences.getUserStore(mContext.get()) != null
                ? Preferences.getUserStore(mContext.get())
                : Preferences.getGuestSelectedStore(mContext.get());
        // A store with a null id gives "" just as no store does, so store_id is always sent,
        // possibly empty.
        return store != null && store.getId() != null ? store.getId() : "";
    }

    private void loadOffers() {
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hud.show();
        }
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId());
        params.put("zone_type", IN_STORE_OFFERS_ZONE);
        // Exactly one of the two callbacks runs, and each dismisses the hud before it touches the
        // list.
        subscriptionCall = VelrivelService.service(VelrivelServiceProducts.getBannerAds(mContext.get(), params), jsonObject -> {
            dismissHud();
            // A fresh array on every answer, so three refreshes show each offer once, not three
            // times.
            offers = new JsonArray();
            // Only object elements are offers; the adapter reads each one's image_url.
            if (jsonObject != null && jsonObject.has("items") && jsonObject.get("items").isJsonArray()) {
                for (JsonElement element : jsonObject.getAsJsonArray("items")) {
                    if (element != null && element.isJsonObject()) {
                        offers.add(element);
                        // Each successful load pings again, so the same offer is tracked once per
                        // refresh.
                        trackImpression(element.getAsJsonObject());
                    }
                }
            }
            showOffers();
        }, (ResponseError error) -> {
            dismissHud();
            // On failure the list empties, so the no-results panel shows rather than offers from
            // an earlier load.
            offers = new JsonArray();
            showOffers();
            // BaseActivity shows its own error alert; any other host gets a plain dialog, with
            // fixed text when the error is null.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).handleAlertDialog(error);
            } else if (mContext.get() != null) {
                AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() : "Unable to load the in-store offers").show();
            }
        });
    }

    /** An offer that is shown counts as seen: its track_url is pinged, as for banner ads. */
    private void trackImpression(JsonObject offer) {
        // A track_url that is missing, a JSON object or array, or an empty string is skipped.
        if (offer.has("track_url") && offer.get("track_url").isJsonPrimitive()
                && !DataHelper.isNullOrEmpty(offer.get("track_url").getAsString())) {
            DataHelper.trackUrl(offer.get("track_url").getAsString());
        }
    }

    private void showOffers() {
        // An answer that arrives after onDestroyView finds these fields null and changes nothing.
        if (offersView == null || no_results == null) {
            return;
        }
        offersView.setAdapter(new InStoreOffersAdapter(mContext.get(), offers));
        // For example, three offers give empty = false, so the list shows and the panel hides;
        // zero offers give the reverse.
        boolean empty = offers.size() == 0;
        no_results.setVisibility(empty ? View.VISIBLE : View.GONE);
        offersView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void dismissHud() {
        if (getActivity() instanceof BaseActivity) {
            // Only a BaseActivity host has a hud, matching the check in loadOffers that shows it.
            Theme.hudDismiss(((BaseActivity) getActivity()).hud);
        }
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before the views are released, so no callback runs against a
        // torn-down view.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        dismissHud();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        offersView = null;
        swipeContainer = null;
        super.onDestroyView();
    }
}
