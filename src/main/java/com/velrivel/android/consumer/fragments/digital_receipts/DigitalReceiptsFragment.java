/*
 * Shows the in-store orders for the current store as a list and opens a tapped order's receipt in
 * WebActivity. onCreateView resolves storeId from the saved sessions, registers the result
 * launcher and starts the list request. The response feeds setUpRecyclerView, which either fills
 * the list or switches to the no-results view. Tapping a row calls viewReceipt, which fetches that
 * order's receipt by its tlog id. The list load and the receipt load share subscriptionCall, so
 * starting either one cancels whichever is still pending, and swipe-to-refresh reruns the list
 * load.
 */
package com.velrivel.android.consumer.fragments.digital_receipts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.WebActivity;
import com.velrivel.android.consumer.adapter.DigitalReceiptAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.FragmentDigitalReceiptsBinding;
import com.velrivel.android.consumer.fragments.noresults.NoResultsFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.digitalreceipts.DigitalReceiptsOrder;
import com.velrivel.android.consumer.model.digitalreceipts.DigitalReceiptsOrders;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class DigitalReceiptsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private FragmentDigitalReceiptsBinding binding;
    private View rootView;
    private WeakReference<Context> context;
    private String storeId;
    private DigitalReceiptsOrders digitalReceiptsOrders;

    private KProgressHUD hud;
    private Subscription subscriptionCall;
    private ActivityResultLauncher<Intent> webActivityResultLauncher;

    public DigitalReceiptsFragment() {
        // Required empty public constructor
    }

    public static DigitalReceiptsFragment newInstance() {
        DigitalReceiptsFragment fragment = new DigitalReceiptsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Held weakly so pending request callbacks keep no strong hold on the activity; every use
        // goes through get().
        context = new WeakReference<>(getActivity());
        try {
            binding = FragmentDigitalReceiptsBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        Me me = Preferences.getUserMeSessions(context.get());
        // Store precedence is the signed-in user's saved store first, then the guest's selected
        // store, else null.
        Store store = (Preferences.getUserStore(context.get()) != null) ? Preferences.getUserStore(context.get()) : (Preferences.getGuestSelectedStore(context.get()) != null) ? Preferences.getGuestSelectedStore(context.get()) : null;
        // storeId falls back in order: the store found above, the user session's selected store
        // id, the guest's selected store id, the guest session's store id, and finally an empty
        // string when none of these exist.
        storeId = (store != null) ? store.getId() : (me != null) ? me.getSelectedStoreId() : (Preferences.getGuestSelectedStore(context.get()) != null) ? Preferences.getGuestSelectedStore(context.get()).getId() : ((Preferences.getGuestSession(context.get()) != null) ? Preferences.getGuestSession(context.get()).getStoreId() : "");

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Registered during view creation so it comes before the fragment reaches STARTED, as
        // registerForActivityResult requires; viewReceipt uses the launcher later.
        openWebView();

        setupView();

        return rootView;
    }

    private void setupView() {
        // Cancels any earlier list or receipt request so a stale response cannot replace the new
        // one.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();

        // Both the success and the failure path reach dismissLoading, so the shimmer always
        // stops.
        subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getInStoreOrders(context.get(), storeId), (DigitalReceiptsOrders orders) -> {
            this.digitalReceiptsOrders = orders;
            setUpRecyclerView();
        }, throwable -> {
            dismissLoading();
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
            } else {
                // Create alert dialog
                AlertDialogs.simpleErrorDialog(context.get(), throwable.getErrorMessage()).show();
            }
        });
    }

    private void setUpRecyclerView() {
        dismissLoading();

        // Rows are built only when the response exists, reports a positive total and has an items
        // list; a null response or a total of 0 falls through to the no-results view.
        if (digitalReceiptsOrders != null && digitalReceiptsOrders.getTotal() > 0 && digitalReceiptsOrders.getItems() != null) {
            // Create grid view adapter
            DigitalReceiptAdapter adapter = new DigitalReceiptAdapter(digitalReceiptsOrders, this::viewReceipt);
            binding.ordersGrid.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context.get());
            binding.ordersGrid.setLayoutManager(mLayoutManager);
            binding.ordersGrid.setAdapter(adapter);
        } else {
            noResultsView();
        }
    }

    private void viewReceipt(DigitalReceiptsOrder order) {
        // A non-cancellable progress dialog covers the screen until the receipt call succeeds or
        // fails; both paths dismiss it.
        hud = KProgressHUD.create(context.get()).setLabel("Loading Receipt").setCancellable(false);
        hud.show();

        // Because subscriptionCall also holds the list load, opening a receipt while the list is
        // still loading cancels that load.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();

        subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getInStoreOrderReceipt(context.get(), storeId, order.getTlog_id()), (JsonObject jsonObject) -> {
            Theme.hudDismiss(hud);
            // A response with "raw" goes to WebActivity as "webviewformdata" with the tlog id as
            // toolbar title; otherwise the server's "error" text is shown, or a fixed message when
            // that is absent too.
            if (jsonObject.has("raw")) {
                Intent webActivityIntent = new Intent(context.get(), WebActivity.class);
                webActivityIntent.putExtra("webviewformdata", jsonObject.get("raw").getAsString());
                webActivityIntent.putExtra("appbartitle", order.getTlog_id());
                webActivityResultLauncher.launch(webActivityIntent);
            }

            else {
                // Create alert dialog
                AlertDialogs.simpleErrorDialog(context.get(), jsonObject.has("error") ? jsonObject.get("error").getAsString() : "Unable to find the receipt for this order").show();
            }
        }, throwable -> {
            Theme.hudDismiss(hud);
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
            } else {
                // Create alert dialog
                AlertDialogs.simpleErrorDialog(context.get(), throwable.getErrorMessage()).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh spinner is stopped at once; the shimmer placeholder serves as the
        // loading indicator until dismissLoading hides it.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.shimmerViewContainer.startShimmer();
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        setupView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed and the pending request cancelled along with clearing binding,
        // since the request callbacks reach dismissLoading, which reads binding.
        Theme.hudDismiss(hud);
        binding = null;

        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Theme.hudDismiss(hud);

        binding = null;

        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
    }

    private void dismissLoading() {
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void noResultsView() {
        // Hides both the shimmer and the list and fills the no_result container with a
        // NoResultsFragment showing the no-past-orders text; the transaction runs on the
        // activity's fragment manager, not this fragment's child manager.
        binding.shimmerViewContainer.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        binding.noResult.setVisibility(View.VISIBLE);
        requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.no_result, NoResultsFragment.newInstance("", getResources().getString(R.string.lbl_reorder_no_past_orders),"", R.mipmap.fp_icon_shop_list, null, false, true, false, Theme.primaryColor)).commit();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void openWebView() {
        // The result callback is empty, so whatever WebActivity returns is ignored.
        webActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

}
