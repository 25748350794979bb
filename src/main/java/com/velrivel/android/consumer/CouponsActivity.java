/*
 * Lists coupons for the user's store, with an optional search, and lets the user clip one or open
 * its detail. load is the only fetch path: it cancels the previous request, shows the progress
 * panel, requests coupons with the current query, and then picks exactly one panel through
 * showPanel. A clip here and an OK result from the detail both set this screen's result to OK and
 * call load again, so the grid and balance come from a fresh reply.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrivel.android.consumer.adapter.ProductCouponAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCoupons;
import com.velrivel.android.consumer.databinding.FragmentCouponsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;
import java.util.Locale;

import rx.Subscription;

/**
 * Special offers (coupon points), opened from the More menu (mySpecialOffers) with
 * {@code couponPoints}=true, {@code couponPointsTitle} and {@code mySpecialOffers}; the title
 * extra names the screen.
 * <p>
 * It shows the reward coupons, which cost points, as a grid under the card's points balance; a
 * coupon's clip button spends its points on it (the grid shows how many the user holds), a tap
 * opens its detail, and the search field searches them. When one was clipped, the result is
 * RESULT_OK.
 */
public class CouponsActivity extends ToolbarHostActivity {

    /**
     * Request code matched in onActivityResult for the coupon detail screen.
     */
    private static final int COUPON_DETAIL_CODE = 1;

    private FragmentCouponsBinding binding;

    /**
     * Read once from the intent. It adds the reward and sort parameters to load and selects the
     * special grid layout.
     */
    private boolean couponPoints;
    private String storeId;
    private String query = "";
    private Coupons coupons;
    /**
     * The one running request, either a list load or a clip; each new request replaces it.
     */
    private Subscription subscriptionCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("couponPointsTitle");
        setUpHost(!DataHelper.isNullOrEmpty(title) ? title : getString(R.string.my_special_offers));
        binding = FragmentCouponsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        // When the extra is absent this is true, so reward coupons are requested by default.
        couponPoints = getIntent().getBooleanExtra("couponPoints", true);
        // Falls back to an empty store id when no store is saved.
        storeId = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this).getId() : "";

        binding.rFilters.setVisibility(View.GONE);
        binding.swipeContainer.setOnRefreshListener(() -> {
            binding.swipeContainer.setRefreshing(false);
            load();
        });
        binding.retry.setOnClickListener(v -> load());
        // Clearing the search reloads with an empty query.
        binding.clearSearchBtn.setOnClickListener(v -> search(""));
        binding.tryAllCoupons.setOnClickListener(v -> startActivity(new Intent(this, CouponsShowcaseActivity.class)));
        binding.guestSignIn.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        setUpSearch();
        load();
    }

    private void setUpSearch() {
        binding.searchField1.setHint(String.format("%s %s", getString(R.string.hint_search), getString(R.string.my_special_offers).toLowerCase(Locale.getDefault())));
        binding.pbLoadingIndicator.setVisibility(View.GONE);
        setUpSearchField(binding.searchField1, binding.imgClearText, this::search);
    }

    private void search(String text) {
        // A null entry becomes an empty query, and surrounding spaces are dropped, so "  milk "
        // searches for milk.
        query = text != null ? text.trim() : "";
        binding.searchField1.setText(query);
        binding.searchField1.clearFocus();
        hideSoftKeyboard();
        load();
    }

    /** The reward coupons (all of them, in the personalized order) and the card's points balance. */
    private void load() {
        // Cancels the previous load or clip request before a new one starts.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        showPanel(binding.progress);
        HashMap<String, String> params = new Params<>(this);
        // Reward coupons and the personalized ascending sort are requested only in coupon-points
        // mode.
        if (couponPoints) {
            params.put("show_reward_coupons", String.valueOf(true));
            params.put("personalized_sort", "asc");
            params.put("sort", "personalized");
        }
        subscriptionCall = VelrivelService.service(VelrivelServiceCoupons.getCoupons(this, storeId, null, -1, 0, query, params), result -> {
            coupons = result;
            // An empty reply shows the no-coupons panel without a query and the not-found panel
            // with one. The not-found text names the query, and the sign-in prompt appears only
            // when there is no session.
            boolean empty = result == null || result.getItems() == null || result.getItems().isEmpty();
            if (empty) {
                showPanel(DataHelper.isNullOrEmpty(query) ? binding.lNoCouponsAvailable : binding.lNotFound);
                binding.textView19.setText(getString(R.string.lbl_no_coupons_for, query));
                binding.guestSignIn.setVisibility(Preferences.getUserMeSessions(this) == null ? View.VISIBLE : View.GONE);
                return;
            }
            showPanel(binding.swipeContainer);
            showBalance();
            // A new adapter is built on each load from the latest coupons; the layout differs
            // between coupon-points and basic mode.
            binding.couponGrid.setAdapter(new ProductCouponAdapter(this, couponPoints,
                    couponPoints ? R.layout.coupon_grid_special : R.layout.coupon_grid_basic, coupons, this::onCouponClick));
        }, (ResponseError error) -> {
            // A missing connection shows the retry panel without a dialog. Any other error shows
            // the no-coupons panel and an alert.
            if (error != null && "app_no_internet_connection".equals(error.getErrorCode())) {
                showPanel(binding.unableToLoad);
            } else {
                showPanel(binding.lNoCouponsAvailable);
                handleAlertDialog(error);
            }
        });
    }

    private void showBalance() {
        // The balance is formatted with grouping, so 12345 points show as 12,345 in an English
        // locale.
        binding.lblSpecialOffers.setVisibility(couponPoints ? View.VISIBLE : View.GONE);
        binding.txtSpecialOffers.setText(getString(R.string.lbl_card_points_balance,
                String.format(Locale.getDefault(), "%,d", coupons.getUser_points_balance().intValue())));
    }

    /** Shows one of the grid, progress, empty, not-found and unable-to-load panels and hides the others. */
    private void showPanel(View shown) {
        for (View panel : new View[]{binding.progress, binding.swipeContainer, binding.lNoCouponsAvailable, binding.lNotFound, binding.unableToLoad}) {
            panel.setVisibility(panel == shown ? View.VISIBLE : View.GONE);
        }
        // The points label is outside these panels, so it is hidden here and shown only by
        // showBalance.
        if (shown != binding.swipeContainer) {
            binding.lblSpecialOffers.setVisibility(View.GONE);
        }
    }

    private void onCouponClick(Coupon coupon, String type, int position) {
        // A clip from the grid clips directly, and description opens the detail with the position.
        // Any other type is ignored.
        if ("coupon.clip".equals(type)) {
            clip(coupon, position);
        } else if ("description".equals(type)) {
            Intent intent = new Intent(this, CouponDetailActivity.class);
            intent.putExtra("coupon", coupon);
            intent.putExtra("coupon_position", position);
            startActivityForResult(intent, COUPON_DETAIL_CODE);
        }
    }

    /** Spends the coupon's points on it; the grid and the balance are read again from the server. */
    private void clip(Coupon coupon, int position) {
        // Without a session, a sign-in message is shown and nothing is sent.
        if (Preferences.getUserMeSessions(this) == null) {
            AlertDialogs.simpleErrorDialog(this, getString(R.string.please_sign_in_to_add_coupons)).show();
            return;
        }
        // The hud shows while the clip runs and is dismissed on both success and failure.
        hud.setLabel(getString(R.string.hud_adding_coupon)).show();
        subscriptionCall = VelrivelService.service(VelrivelServiceCoupons.clipCoupon(this, coupon.getId()), clipped -> {
            hud.dismiss();
            // Sets the result to OK without any data, then reloads.
            setResult(Activity.RESULT_OK);
            load();
        }, (ResponseError error) -> {
            hud.dismiss();
            handleAlertDialog(error);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply from the detail, which a clip there produces, sets this screen's result
        // to OK and reloads.
        if (requestCode == COUPON_DETAIL_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            load();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the pending load or clip request.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        super.onDestroy();
    }
}
