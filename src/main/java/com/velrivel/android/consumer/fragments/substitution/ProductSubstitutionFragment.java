/*
 * Lets the user search a store's products and pick one, then returns the chosen product to the
 * calling activity. onCreateView inflates the layout, works out the store from preferences, sets
 * up the list and wires the keyboard search action. A search with non-empty text calls setUpView,
 * which starts a request; a non-empty result leads to setUpRecyclerView, whose row click ends the
 * activity with the product as its result. Only one request is tracked at a time, in
 * subscriptionCall, which is cancelled before each new search and when the view or fragment is
 * destroyed.
 */
package com.velrivel.android.consumer.fragments.substitution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.ProductSubstitutionActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.ProductListAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.databinding.FragmentProductSubstitutionBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import rx.Subscription;

public class ProductSubstitutionFragment extends Fragment {

    /**
     * Store whose id is sent with each search. The signed-in user's store takes priority over a
     * guest's selected store; if neither is saved it stays null and searches send an empty
     * store_id.
     */
    private Store store;
    /**
     * Last search response, kept so setUpRecyclerView can pass it to the adapter.
     */
    private Products products;
    /**
     * Root view kept across view re-creation; a later onCreateView first detaches it from any old
     * parent before a fresh binding replaces it.
     */
    private View rootView;
    /**
     * Weak reference to the host activity, taken in onCreateView; every preference, request and
     * dialog call reads the context through it.
     */
    private WeakReference<Context> mContext;
    private FragmentProductSubstitutionBinding binding;
    /**
     * Handle to the current search request; unsubscribing it stops a stale search's callbacks from
     * touching the list after a newer search or teardown.
     */
    private Subscription subscriptionCall;
    /**
     * Fraud-prevention identifier read from preferences. It starts empty so the equals check in
     * the search listener works even when nothing is stored.
     */
    private String identifierForter = "";

    /**
     * Uses an empty argument bundle because the fragment reads everything it needs from
     * preferences.
     */
    public static ProductSubstitutionFragment newInstance() {
        Bundle args = new Bundle();
        ProductSubstitutionFragment fragment = new ProductSubstitutionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        try {
            binding = FragmentProductSubstitutionBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        mContext = new WeakReference<Context>(getActivity());

        // Prefers the user's store, then the guest's selected store. Each getter is called twice,
        // once for the null test and once for the value.
        store = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()) : Preferences.getGuestSelectedStore(mContext.get()) != null ? Preferences.getGuestSelectedStore(mContext.get()) : null;

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.get());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.productsGrid.setLayoutManager(layoutManager);
        binding.productsGrid.setNestedScrollingEnabled(false);

        ((SimpleItemAnimator) Objects.requireNonNull(binding.productsGrid.getItemAnimator())).setSupportsChangeAnimations(false);

        // show empty message until search results load
        binding.empty.setVisibility(View.VISIBLE);
        // Overwrites the empty default only when a stored identifier exists.
        if(mContext != null && Preferences.getFraudPreventionIdentifier(mContext.get()) != null){
            identifierForter = Preferences.getFraudPreventionIdentifier(mContext.get());
        }
        // On the keyboard's search action this hides the keyboard, clears focus, logs a search
        // event when the identifier matches the literal "forter", then runs the search. Returning
        // true marks the action as handled; returning false (blank text or any other action)
        // leaves it to the system's default handling.
        binding.searchField.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (getActivity() instanceof ProductSubstitutionActivity) {
                    ((ProductSubstitutionActivity) getActivity()).hideSoftKeyboard();
                }
                binding.searchField.clearFocus();
                if(identifierForter.equals("forter")){
                    ForterEventManager.shared.ftrSDKActionTypeSearchQuery(mContext.get());
                }

                // A blank query starts no request, so the empty message shown earlier stays
                // visible.
                if(!DataHelper.isNullOrEmpty(binding.searchField.getText().toString())) {
                    setUpView(binding.searchField.getText().toString());
                } else {
                    return false;
                }
                return true;
            }

            return false;
        });
        // Connects the clear button to the search field through the helper.
        DataHelper.clearSearchText(binding.searchField, binding.imgClearText);

        return rootView;
    }

    /**
     * Builds the request parameters from Params (seeded from the context) plus store_id and q,
     * swaps the empty message for the loading overlay, cancels any earlier request and subscribes
     * to the new one. Both callbacks hide the overlay. A result with at least one item builds the
     * list; a null or empty result, or an error, shows the empty message and an alert dialog.
     */
    private void setUpView(String searchText) {
        HashMap<String, String> map = new Params<>(mContext.get());
        map.put("store_id", store != null ? store.getId() : "");
        map.put("q", searchText);
        binding.empty.setVisibility(View.GONE);
        binding.loadingOverlay.setVisibility(View.VISIBLE);
        // Cancelling before subscribing keeps an older, slower response from overwriting newer
        // results.
        if (subscriptionCall != null) subscriptionCall.unsubscribe();

        subscriptionCall = VelrivelService.service(
                VelrivelServiceProducts.searchProducts(mContext.get(), map),
                products -> {
                    binding.loadingOverlay.setVisibility(View.GONE);
                    binding.empty.setVisibility(View.VISIBLE);

                    this.products = products;

                    // A null response, a null item list and zero items are all handled the same
                    // way, as "no products found".
                    if (this.products != null && this.products.getItems() != null && this.products.getItems().size() > 0) {
                        binding.empty.setVisibility(View.GONE);
                        setUpRecyclerView();
                    } else {
                        binding.empty.setVisibility(View.VISIBLE);
                        AlertDialogs.simpleErrorDialog(mContext.get(), "No products found").show();
                    }
                },
                (ResponseError e) -> {
                    binding.loadingOverlay.setVisibility(View.GONE);
                    binding.empty.setVisibility(View.VISIBLE);
                    AlertDialogs.simpleErrorDialog(mContext.get(), e.getErrorMessage()).show();
                });
    }

    //set up recycler view adapter
    private void setUpRecyclerView() {
        // Image settings come only from the signed-in user's store, so a guest's store passes
        // null.
        ImageConfig imageConfig = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()).getImageConfig() : null;
        WeakReference<ProductListAdapter> adapter = new WeakReference<>(new ProductListAdapter(
                mContext.get(),
                imageConfig,
                products,
                null,
                null,
                R.layout.product_list_item,
                (view, result, list, i) -> {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("product", result);
                    requireActivity().setResult(Activity.RESULT_OK, resultIntent);
                    requireActivity().finish();
                }
        ));

        binding.productsGrid.setAdapter(adapter.get());
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops callbacks that would write to the binding after the next line
        // clears it.
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        binding = null;
        super.onDestroy();
    }
}
