/*
 * Shows coupons grouped by department in two modes: rows, where each department's row is filled by
 * its own request, and a grid of one department's coupons, reached from a tab or a row's more
 * button. load() fetches the departments with the current query (only those with clipped coupons
 * when mySpecialOffers is set) and rebuilds the tab strip. It then either reloads the selected
 * department's grid or starts one row request per department. showState decides which of the
 * loading, rows, grid and empty views is visible. Every list request joins one
 * CompositeSubscription that load() clears first, while the clip request is held apart.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.adapter.CouponDepartmentsAdapter;
import com.velrivel.android.consumer.adapter.DepartmentsListAdapter;
import com.velrivel.android.consumer.adapter.ProductCouponAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCoupons;
import com.velrivel.android.consumer.databinding.FragmentCouponsShowcaseBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Digital coupons, opened from the More menu: coupons (no extras) and MyCoupons
 * ({@code couponPoints}=false, {@code couponPointsTitle}, {@code mySpecialOffers}); the title
 * extra names the screen when given.
 * <p>
 * The coupons come by department: a row per department with its coupons (CouponDepartmentsAdapter),
 * and the departments as tabs ("All" first); a tab or a row's "more" shows that department's
 * coupons as a grid. With {@code mySpecialOffers} only the user's clipped coupons show (my
 * coupons). A coupon's clip button clips it (or unclips a clipped one), a tap on it opens its
 * detail; the search field searches the coupons. When a coupon was clipped, the result is
 * RESULT_OK.
 */
public class CouponsShowcaseActivity extends ToolbarHostActivity {

    /**
     * Request code for CouponDetailActivity; onActivityResult matches it to reload after a clip
     * made on that screen.
     */
    private static final int COUPON_DETAIL_CODE = 1;
    /**
     * Sent as the limit of each department row's coupon request; the grid request passes -1
     * instead.
     */
    private static final int DEPARTMENT_COUPONS = 20;

    private FragmentCouponsShowcaseBinding binding;

    /**
     * From the couponPoints extra; passed to the departments requests and the adapters, and picks
     * the special grid layout when true.
     */
    private boolean couponPoints;
    /**
     * From mySpecialOffers; switches every request to the clipped-coupon calls and makes
     * refreshShown refetch, since an unclipped coupon must leave the list.
     */
    private boolean clippedOnly;
    /**
     * Empty when no user store is saved; it is still sent with every request.
     */
    private String storeId;
    /**
     * Trimmed search text sent with every departments and coupons request; empty means no search,
     * and it chooses NO_COUPONS over NOT_FOUND when nothing comes back.
     */
    private String query = "";
    /** The department shown as a grid; null shows every department's row. */
    private Department department;
    /**
     * The adapter is built over this same list, so load() clears and refills it in place instead
     * of replacing the adapter.
     */
    private final List<Department> departments = new ArrayList<>();
    private CouponDepartmentsAdapter departmentsAdapter;
    /**
     * Holds every load, row and grid request; cleared at the start of each load so replies to
     * older requests are dropped, and unsubscribed in onDestroy.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Kept outside subscriptions so that a load() started while a clip is running does not cancel
     * it; onDestroy unsubscribes it.
     */
    private Subscription subscriptionCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-empty title extra names the screen; otherwise the generic coupons label is used.
        String title = getIntent().getStringExtra("couponPointsTitle");
        setUpHost(!DataHelper.isNullOrEmpty(title) ? title : getString(R.string.lbl_coupons));
        binding = FragmentCouponsShowcaseBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        couponPoints = getIntent().getBooleanExtra("couponPoints", false);
        clippedOnly = getIntent().getBooleanExtra("mySpecialOffers", false);
        // A missing user store gives an empty id rather than null.
        storeId = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this).getId() : "";

        binding.txtSpecialOffers.setText(clippedOnly ? R.string.lbl_my_coupons : R.string.lbl_all_coupons);
        binding.rFilters.setVisibility(View.GONE);
        binding.departments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.couponsCollection.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts over the empty list and fills in as load() adds departments and
        // loadDepartmentRow stores each one's coupons; its clicks come back through onCouponClick.
        departmentsAdapter = new CouponDepartmentsAdapter(this, departments, clippedOnly, couponPoints, query, null,
                R.layout.coupon_row_rv, this::onCouponClick);
        binding.couponsCollection.setAdapter(departmentsAdapter);

        binding.swipeContainer.setOnRefreshListener(() -> {
            // The pull spinner is stopped at once; showState's LOADING progress view stands for
            // the reload instead.
            binding.swipeContainer.setRefreshing(false);
            load();
        });
        binding.gridSwipeContainer.setOnRefreshListener(() -> {
            binding.gridSwipeContainer.setRefreshing(false);
            load();
        });
        binding.retry.setOnClickListener(v -> load());
        // Clearing goes through search("") so the field is emptied, the grid selection dropped and
        // the rows reloaded.
        binding.clearSearchBtn.setOnClickListener(v -> search(""));
        // Started with no extras, so the new screen shows all coupons rather than only the clipped
        // ones.
        binding.tryAllCoupons.setOnClickListener(v -> startActivity(new Intent(this, CouponsShowcaseActivity.class)));
        binding.guestSignIn.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        setUpSearch();
        load();
    }

    // -------------------------------------------------------------------------------------------
    // Search

    private void setUpSearch() {
        binding.searchField1.setHint(String.format("%s %s", getString(R.string.hint_search), getString(R.string.lbl_coupons).toLowerCase()));
        binding.pbLoadingIndicator.setVisibility(View.GONE);
        setUpSearchField(binding.searchField1, binding.imgClearText, this::search);
    }

    private void search(String text) {
        // Null becomes an empty query and the text is trimmed, so "  milk " searches "milk".
        query = text != null ? text.trim() : "";
        binding.searchField1.setText(query);
        binding.searchField1.clearFocus();
        hideSoftKeyboard();
        // A new search always goes back to the rows view rather than keeping the selected
        // department's grid.
        department = null;
        load();
    }

    // -------------------------------------------------------------------------------------------
    // Loading

    /** The departments that have coupons (the user's clipped ones for my coupons), then each one's coupons. */
    private void load() {
        // Cancelling pending requests first keeps a slow reply from an earlier load, row or grid
        // from landing after this one.
        subscriptions.clear();
        showState(State.LOADING);
        // Both calls take the same arguments; only the call chosen differs between all coupons and
        // clipped ones.
        Observable<Coupons> call = clippedOnly
                ? VelrivelServiceCoupons.getClippedCouponDepartments(this, couponPoints, storeId, query, null)
                : VelrivelServiceCoupons.getCouponDepartments(this, couponPoints, storeId, query, null);
        subscriptions.add(VelrivelService.service(call, result -> {
            departments.clear();
            if (result != null && result.getDepartments() != null) {
                departments.addAll(result.getDepartments());
            }
            // An empty result with no query shows the no-coupons state; with a query such as
            // "milk" it shows the not-found message naming it.
            if (departments.isEmpty()) {
                showState(DataHelper.isNullOrEmpty(query) ? State.NO_COUPONS : State.NOT_FOUND);
                return;
            }
            showTabs();
            // A department selected before a refresh stays selected, so pull-to-refresh on the
            // grid reloads the grid, not the rows.
            if (department != null) {
                showDepartment(department);
            } else {
                showState(State.ROWS);
                // Rows are redrawn first with their names, then each row fills in when its own
                // request answers; index i is passed so only that row is redrawn.
                departmentsAdapter.notifyDataSetChanged();
                for (int i = 0; i < departments.size(); i++) {
                    loadDepartmentRow(departments.get(i), i);
                }
            }
        }, (ResponseError error) -> {
            // Only a lost connection shows the retry view; any other error shows the empty state
            // and the error dialog.
            if (error != null && "app_no_internet_connection".equals(error.getErrorCode())) {
                showState(State.UNABLE_TO_LOAD);
            } else {
                showState(State.NO_COUPONS);
                handleAlertDialog(error);
            }
        }));
    }

    /**
     * Shared by the rows and the grid so both follow clippedOnly and the current query; the offset
     * is always 0.
     */
    private Observable<Coupons> couponsOf(Department department, int limit) {
        return clippedOnly
                ? VelrivelServiceCoupons.getClippedCoupons(this, storeId, department.getId(), limit, 0, query, null)
                : VelrivelServiceCoupons.getCoupons(this, storeId, department.getId(), limit, 0, query, null);
    }

    private void loadDepartmentRow(Department row, int position) {
        subscriptions.add(VelrivelService.service(couponsOf(row, DEPARTMENT_COUPONS), coupons -> {
            // A null reply or an error stores an empty Coupons, so the row is always given a
            // value, never null.
            row.setDepartmentCoupons(coupons != null ? coupons : new Coupons());
            // position is the department's index in departments, which is the list the adapter
            // draws.
            departmentsAdapter.notifyItemChanged(position);
        }, (ResponseError error) -> {
            row.setDepartmentCoupons(new Coupons());
            departmentsAdapter.notifyItemChanged(position);
        }));
    }

    /** The department tabs: "All" first, then the departments that have coupons. */
    private void showTabs() {
        // Rebuilt on every load, so the tabs always match the current departments.
        List<Department> tabs = new ArrayList<>();
        Department all = new Department();
        // The empty id marks the "All" tab; the click handler treats an empty id or a null tab as
        // a return to all rows through a full load.
        all.setId("");
        all.setName(getString(R.string.lbl_all));
        tabs.add(all);
        tabs.addAll(departments);
        binding.departments.setAdapter(new DepartmentsListAdapter(tabs, (tab, position) -> {
            if (tab == null || DataHelper.isNullOrEmpty(tab.getId())) {
                department = null;
                load();
            } else {
                // A department tab does not reload the departments, it only fetches that
                // department's coupons.
                showDepartment(tab);
            }
        }));
    }

    /** One department's coupons as a grid. */
    private void showDepartment(Department shown) {
        // Set before the request, so a load() while it runs (such as pull-to-refresh) reloads this
        // grid.
        department = shown;
        showState(State.LOADING);
        subscriptions.add(VelrivelService.service(couponsOf(shown, -1), coupons -> {
            // If another tab or "All" was chosen before this reply arrived, the reply belongs to
            // an old selection and is dropped.
            if (department != shown) {
                return;
            }
            showState(State.GRID);
            // The grid's clicks reuse onCouponClick with the shown department and no view holder.
            binding.couponsGrid.setAdapter(new ProductCouponAdapter(this, couponPoints,
                    couponPoints ? R.layout.coupon_grid_special : R.layout.coupon_grid_basic, coupons,
                    (coupon, type, position) -> onCouponClick(coupon, shown, null, position, type)));
        }, (ResponseError error) -> {
            if (department != shown) {
                return;
            }
            // On failure the grid view still shows, with the error dialog over it.
            showState(State.GRID);
            handleAlertDialog(error);
        }));
    }

    /**
     * Exactly one of these views shows at a time; the department tabs show in both ROWS and GRID.
     */
    private enum State { LOADING, ROWS, GRID, NO_COUPONS, NOT_FOUND, UNABLE_TO_LOAD }

    /**
     * Every call sets every view, so earlier calls can never leave two states visible.
     */
    private void showState(State state) {
        binding.progress.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
        binding.swipeContainer.setVisibility(state == State.ROWS ? View.VISIBLE : View.GONE);
        binding.gridSwipeContainer.setVisibility(state == State.GRID ? View.VISIBLE : View.GONE);
        binding.departments.setVisibility(state == State.ROWS || state == State.GRID ? View.VISIBLE : View.GONE);
        binding.lNoCouponsAvailable.setVisibility(state == State.NO_COUPONS ? View.VISIBLE : View.GONE);
        binding.lNotFound.setVisibility(state == State.NOT_FOUND ? View.VISIBLE : View.GONE);
        binding.unableToLoad.setVisibility(state == State.UNABLE_TO_LOAD ? View.VISIBLE : View.GONE);
        if (state == State.NO_COUPONS) {
            binding.noCouponsTitle.setText(clippedOnly ? R.string.lbl_no_clipped_coupons : R.string.lbl_no_coupons);
            binding.tryAllCoupons.setVisibility(clippedOnly ? View.VISIBLE : View.GONE);
            // The sign-in button shows in the empty state only when no user session is saved.
            binding.guestSignIn.setVisibility(Preferences.getUserMeSessions(this) == null ? View.VISIBLE : View.GONE);
        }
        if (state == State.NOT_FOUND) {
            // With query "milk" the message is built around "milk".
            binding.textView19.setText(getString(R.string.lbl_no_coupons_for, query));
        }
    }

    // -------------------------------------------------------------------------------------------
    // Coupons

    private void onCouponClick(Coupon coupon, Department row, CouponDepartmentsAdapter.CustomViewHolder holder, int position, String type) {
        // The type strings come from the adapters' click callbacks; any other type is ignored.
        if ("moreproducts".equals(type)) {
            showDepartment(row);
        } else if ("coupon.clip".equals(type) && coupon != null) {
            clip(coupon);
        } else if ("description".equals(type) && coupon != null) {
            Intent intent = new Intent(this, CouponDetailActivity.class);
            intent.putExtra("coupon", coupon);
            startActivityForResult(intent, COUPON_DETAIL_CODE);
        }
    }

    /** Clips the coupon, or unclips it when it is clipped; the server's answer says which it now is. */
    private void clip(Coupon coupon) {
        // Guests get a sign-in message and no request is sent.
        if (Preferences.getUserMeSessions(this) == null) {
            com.velrivel.android.consumer.helper.AlertDialogs.simpleErrorDialog(this, getString(R.string.please_sign_in_to_add_coupons)).show();
            return;
        }
        hud.setLabel(getString(R.string.hud_adding_coupon)).show();
        // Holds the latest clip request so onDestroy can unsubscribe it.
        subscriptionCall = VelrivelService.service(VelrivelServiceCoupons.clipCoupon(this, coupon.getId()), clipped -> {
            hud.dismiss();
            // The server's isClipped wins; if the reply or its flag is null the coupon keeps its
            // old flag. The clicked Coupon is changed in place and refreshShown then redraws.
            coupon.setIsClipped(clipped != null && clipped.getIsClipped() != null ? clipped.getIsClipped() : coupon.getIsClipped());
            // Set on every successful answer, an unclip included.
            setResult(Activity.RESULT_OK);
            refreshShown();
        }, (ResponseError error) -> {
            hud.dismiss();
            handleAlertDialog(error);
        });
    }

    /** Shows the coupons again: my coupons drops an unclipped one, the others show the new mark. */
    private void refreshShown() {
        // In my coupons an unclipped coupon must disappear, which needs a refetch rather than a
        // redraw.
        if (clippedOnly) {
            load();
            return;
        }
        departmentsAdapter.notifyDataSetChanged();
        // The grid has no adapter until showDepartment has answered once.
        if (binding.couponsGrid.getAdapter() != null) {
            binding.couponsGrid.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the list as it is.
        if (requestCode == COUPON_DETAIL_CODE && resultCode == Activity.RESULT_OK) {
            // The coupon was clipped on its detail screen.
            setResult(Activity.RESULT_OK);
            load();
        }
    }

    @Override
    protected void onDestroy() {
        // RxJava's unsubscribe, unlike clear, also unsubscribes anything added later, so a reply
        // arriving after this cannot leave a live request behind.
        subscriptions.unsubscribe();
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        super.onDestroy();
    }
}
