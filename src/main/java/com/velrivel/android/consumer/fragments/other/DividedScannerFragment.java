/*
 * Puts a continuously decoding camera above a list that it edits through the server. A decoded
 * code flows from the callback to lookUp, then addToList, then loadList, and finally render, which
 * rebuilds every row and label from the shopping list. The scanInProgress flag and pauseScanner
 * hold the camera until scanDone resumes it. Two subscriptions carry the network work:
 * subscription for list loads and note edits, and itemSubscription for row edits, lookups and
 * adds. Each is cancelled before reuse and in onDestroyView. Views exist only between onCreateView
 * and onDestroyView, and render checks unbinder for that.
 */
package com.velrivel.android.consumer.fragments.other;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.ProductDetailActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.CartItemsAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.fragments.lists.CartSupport;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.helper.events.CartUpdateEvent;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.material.button.MaterialButton;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * A barcode scanner divided with the list it fills (layout fragment_scanner): the camera above, the list below
 * with its items (+/-, remove), its total and count, its note and its checkout. Each scanned code is looked up at
 * the store and the product goes into the list with its initial quantity, as the plain scanner (ScannerFragment)
 * adds it; a product with varieties opens its detail screen to pick one. The list is the one given, else the
 * active list; without any list the server makes the active one with the first scan.
 */
public class DividedScannerFragment extends Fragment {

    /**
     * Argument key for the parcelable list given to newInstance; its value may be null.
     */
    private static final String ARG_LIST = "list";
    /**
     * Shared by scan results with varieties and by rows opened from the list; onActivityResult
     * resumes scanning for this code whatever the result.
     */
    private static final int VARIETY_REQUEST_CODE = 1;
    /**
     * A return from checkout with this code reloads the list whatever the result code is.
     */
    private static final int CHECKOUT_REQUEST_CODE = 2;

    /**
     * ButterKnife fills these views in onCreateView. They are usable only until unbind in
     * onDestroyView.
     */
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.l_checkout)
    LinearLayout l_checkout;
    @BindView(R.id.btn_checkout)
    Button checkout;
    @BindView(R.id.empty_list)
    TextView empty_list;
    @BindView(R.id.scanner)
    LinearLayout scanner;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.l_one_click_checkout)
    LinearLayout l_one_click_checkout;
    @BindView(R.id.btn_one_click_checkout)
    Button btn_one_click_checkout;
    @BindView(R.id.one_click_slot)
    TextView one_click_slot;
    @BindView(R.id.btn_add_note)
    MaterialButton btnAddNote;

    /**
     * Non-null only while the view is bound; render and onDestroyView test it.
     */
    private Unbinder unbinder;
    private View rootView;
    private DecoratedBarcodeView barcodeScannerView;
    private RecyclerView listItems;
    private TextView lblTotal;
    private BeepManager beepManager;
    private KProgressHUD hud;
    /**
     * Set in onCreateView; get() can return null once the activity is gone, which resumeScanner
     * and showError check.
     */
    private WeakReference<Context> mContext;
    private CartItemsAdapter adapter;
    /**
     * Carries list loads and note updates, so starting one cancels a pending other.
     */
    private rx.Subscription subscription;
    /**
     * Carries quantity changes, removals, lookups and adds; a new request of these kinds replaces
     * a pending one.
     */
    private rx.Subscription itemSubscription;
    private ActivityResultLauncher<String> cameraPermissionLauncher;

    /**
     * Empty string when CartSupport has no current store, and it is sent as such.
     */
    private String storeId;
    /**
     * Null until resolved by loadList or by the list id returned from the first add.
     */
    private String listId;
    private ShoppingList shoppingList;
    /** True while a scanned code is being looked up and added, so the camera does not take another. */
    private boolean scanInProgress = false;
    /** True once the camera permission was refused, so it is not asked again on every resume. */
    private boolean cameraPermissionDenied = false;

    /** The scanner filling the given list; null fills the active list. */
    public static DividedScannerFragment newInstance(@Nullable ShoppingList shoppingList) {
        Bundle args = new Bundle();
        // A null list is stored too, so onCreate reads back null and leaves listId null.
        args.putParcelable(ARG_LIST, shoppingList);
        DividedScannerFragment fragment = new DividedScannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shoppingList = getArguments() != null ? getArguments().getParcelable(ARG_LIST) : null;
        listId = shoppingList != null ? shoppingList.getId() : null;
        // Vibration only, no sound, on each accepted scan.
        beepManager = new BeepManager(requireActivity());
        beepManager.setBeepEnabled(false);
        beepManager.setVibrateEnabled(true);
        // Registered in onCreate because the launcher must exist before the fragment starts. A
        // grant restarts the camera; a refusal sets the flag that stops resumeScanner from asking
        // again.
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                resumeScanner();
            } else {
                cameraPermissionDenied = true;
            }
            // empty_list is null before binding and after unbinding, so the refusal message is
            // shown only while the view exists.
            if (!granted && empty_list != null) {
                empty_list.setText(R.string.permission_camera_needs_to_be_granted);
                empty_list.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_scanner, container, false);
        } catch (InflateException e) {
            // Returning null leaves barcodeScannerView null, so resumeScanner returns at its first
            // check.
            e.printStackTrace();
            return null;
        }
        unbinder = ButterKnife.bind(this, rootView);
        Logger.i("DividedScannerFragment.class");
        // Later code reads the context through this reference, so it must be set before loadList
        // below.
        mContext = new WeakReference<>(getActivity());
        Store store = CartSupport.currentStore(mContext.get());
        storeId = store != null ? store.getId() : "";
        // Not cancellable, so the HUD stays until a response handler or onPause dismisses it.
        hud = KProgressHUD.create(mContext.get()).setCancellable(false);

        barcodeScannerView = rootView.findViewById(R.id.zxing_barcode_scanner);
        // Continuous focus lets the camera keep refocusing between codes without a tap.
        barcodeScannerView.getBarcodeView().getCameraSettings().setContinuousFocusEnabled(true);
        barcodeScannerView.setStatusText("");
        listItems = rootView.findViewById(R.id.list_items);
        lblTotal = rootView.findViewById(R.id.lbl_total);

        top.setBackgroundColor(Theme.grayDarkerColor);
        checkout.setText(R.string.txt_btn_checkout);
        checkout.setBackgroundColor(Theme.getPrimaryColor());
        btn_one_click_checkout.setText(R.string.btn_one_click_checkout);
        btn_one_click_checkout.setBackgroundColor(Theme.getPrimaryColor());
        btnAddNote.setTextColor(Theme.getPrimaryColor());
        btnAddNote.setText(R.string.btn_add_list_note);
        lblTotal.setText(R.string.lbl_estimated_total);

        listItems.setLayoutManager(new LinearLayoutManager(mContext.get()));
        // The list scrolls with its parent rather than on its own.
        listItems.setNestedScrollingEnabled(false);
        adapter = new CartItemsAdapter(mContext.get(), new ArrayList<>(), new CartItemsAdapter.OnCartItemListener() {
            @Override
            public void onQuantityChanged(@NonNull CartItemsAdapter.Row row, int position, double newQuantity) {
                changeQuantity(row, position, newQuantity);
            }

            @Override
            public void onRemove(@NonNull CartItemsAdapter.Row row, int position) {
                removeItem(row, position);
            }

            @Override
            public void onOpen(@NonNull CartItemsAdapter.Row row, int position) {
                // Rows without a product id open nothing. A return from the detail screen goes
                // through VARIETY_REQUEST_CODE, so it reloads the list on RESULT_OK.
                if (row.product != null && !DataHelper.isNullOrEmpty(row.product.getId())) {
                    Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                    intent.putExtra("product", row.product);
                    startActivityForResult(intent, VARIETY_REQUEST_CODE);
                }
            }
        });
        listItems.setAdapter(adapter);

        // Called last because render needs the adapter and the bound views set up above.
        loadList();
        return rootView;
    }

    // -------------------------------------------------------------------------------------------
    // The list

    /** The list to fill: the one given, else the active one, else the profile's last used one. */
    private void loadList() {
        // The fallbacks run in order: the given list's id, then the stored active id, then the
        // profile's last used list. For example, with no argument and no active id, a last used id
        // from the profile is loaded.
        if (DataHelper.isNullOrEmpty(listId)) {
            listId = Preferences.getActiveListId(mContext.get());
        }
        if (DataHelper.isNullOrEmpty(listId)) {
            Me me = Preferences.getUserMeSessions(mContext.get());
            listId = me != null ? me.getLastUsedShoppingListId() : null;
        }
        if (DataHelper.isNullOrEmpty(listId)) {
            // No list yet: the first scan makes one (the server adds the item to the active list).
            render();
            return;
        }
        // Dropping the older request means only the latest load reaches render.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Params<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        // Fetches the list and its items together; the handler runs once both have answered, with
        // the list in object1 and the items in object2.
        subscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceLists.getShoppingListWithId(mContext.get(), params, listId),
                VelrivelServiceLists.getShoppingListItems(mContext.get(), storeId, listId),
                response -> {
                    // The HUD may still be showing from addToList or lookUp, which leave it up
                    // until this reload answers.
                    Theme.hudDismiss(hud);
                    // A missing list in the answer keeps the previous shoppingList as it was.
                    if (response.object1 != null) {
                        shoppingList = response.object1;
                        // Missing items become an empty list, so render can loop over them without
                        // a null check.
                        shoppingList.setItems(response.object2 != null && response.object2.getItems() != null
                                ? response.object2.getItems() : new ArrayList<>());
                    }
                    render();
                }, error -> {
                    Theme.hudDismiss(hud);
                    showError(AlertDialogs.throwableToResponseError(error), R.string.err_cant_get_list);
                });
    }

    private void render() {
        // Responses can arrive after the view is gone; with no bound views there is nothing to
        // draw.
        if (unbinder == null) {
            return;
        }
        List<CartItemsAdapter.Row> rows = new ArrayList<>();
        if (shoppingList != null) {
            for (ShoppingListItem item : shoppingList.getItems()) {
                rows.add(CartItemsAdapter.Row.of(item, true));
            }
        }
        adapter.setRows(rows);
        boolean empty = rows.isEmpty();
        empty_list.setText(R.string.err_list_items_empty);
        empty_list.setVisibility(empty ? View.VISIBLE : View.GONE);
        listItems.setVisibility(empty ? View.GONE : View.VISIBLE);

        // Both the count label and the cart event use this value, which also covers a null list.
        int count = CartSupport.itemCount(shoppingList);
        quantity.setText(getResources().getQuantityString(R.plurals.cart_item_count, count, count));
        // Shows the server's order total as given, or the zero-currency string when it is empty or
        // there is no list.
        total.setText(shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getOrderTotal())
                ? shoppingList.getOrderTotal() : getString(R.string.curr_total_zero));
        l_checkout.setVisibility(empty ? View.GONE : View.VISIBLE);
        String usualFulfillment = CartSupport.preferredFulfillmentName(mContext.get());
        // One-click checkout appears only when the list has rows and a preferred fulfillment name
        // exists.
        l_one_click_checkout.setVisibility(!empty && usualFulfillment != null ? View.VISIBLE : View.GONE);
        one_click_slot.setText(usualFulfillment != null ? getString(R.string.lbl_one_click_checkout, usualFulfillment) : "");
        btnAddNote.setVisibility(shoppingList != null ? View.VISIBLE : View.GONE);
        btnAddNote.setText(shoppingList == null || DataHelper.isNullOrEmpty(shoppingList.getNote())
                ? R.string.btn_add_list_note : R.string.btn_edit_list_note);

        // The badge event is posted only for the active list; a count of 3 posts "3".
        if (listId != null && listId.equals(Preferences.getActiveListId(mContext.get()))) {
            EventBus.getDefault().post(new CartUpdateEvent(String.valueOf(count)));
        }
    }

    private void changeQuantity(CartItemsAdapter.Row row, int position, double newQuantity) {
        if (itemSubscription != null) {
            itemSubscription.unsubscribe();
        }
        Params<String, String> params = new Params<>(mContext.get());
        // The new quantity goes out in DataHelper's formatted form, and success reloads the whole
        // list instead of patching the row.
        params.put("quantity", DataHelper.formatDouble(newQuantity));
        params.put("store_id", storeId);
        itemSubscription = VelrivelService.service(VelrivelServiceLists.putShoppingListItem(mContext.get(), params, row.id),
                item -> loadList(),
                error -> {
                    // Returns the row at this position to its idle state, since the list is not
                    // reloaded after a failure.
                    adapter.setIdle(position);
                    showError(error, R.string.err_cant_update_list_item);
                });
    }

    private void removeItem(CartItemsAdapter.Row row, int position) {
        if (itemSubscription != null) {
            itemSubscription.unsubscribe();
        }
        Params<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        // On success the list is fetched again, so the removed row disappears with the new total.
        itemSubscription = VelrivelService.service(VelrivelServiceLists.deleteShoppingListItem(mContext.get(), params, row.id),
                item -> loadList(),
                error -> {
                    adapter.setIdle(position);
                    showError(error, R.string.err_cant_delete_list_item);
                });
    }

    // -------------------------------------------------------------------------------------------
    // Buttons (bound by DividedScannerFragment_ViewBinding)

    @OnClick(R.id.btn_checkout)
    void checkout() {
        // Nothing to check out without a list or with no items.
        if (shoppingList == null || shoppingList.getItems().isEmpty()) {
            return;
        }
        startActivityForResult(CartSupport.checkoutIntent(mContext.get(), shoppingList), CHECKOUT_REQUEST_CODE);
    }

    /** Checkout with the shopper's usual fulfillment type, which CheckoutActivity starts with. */
    @OnClick(R.id.btn_one_click_checkout)
    void oneClickCheckout() {
        // The preference is checked again because it may have changed since render showed the
        // button.
        if (CartSupport.preferredFulfillmentName(mContext.get()) == null) {
            return;
        }
        // Applied before checkout() so the checkout screen starts with that fulfillment.
        CartSupport.chooseUsualFulfillment(mContext.get());
        checkout();
    }

    @OnClick(R.id.btn_add_note)
    void addNote() {
        // Editing the note needs both the loaded list and its id for the update request.
        if (shoppingList == null || DataHelper.isNullOrEmpty(listId)) {
            return;
        }
        CartSupport.showNoteDialog(mContext.get(), shoppingList.getNote(), note -> {
            hud.setLabel(getString(R.string.hud_updating_list)).show();
            Params<String, String> params = new Params<>(mContext.get());
            params.put("note", note);
            params.put("store_id", storeId);
            // Shares subscription with loadList, so a pending reload is cancelled by this update.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            subscription = VelrivelService.service(VelrivelServiceLists.putShoppingLists(mContext.get(), params, listId), list -> {
                Theme.hudDismiss(hud);
                // Keeps the server's copy of the note when one comes back, else the text just
                // typed.
                shoppingList.setNote(list != null ? list.getNote() : note);
                render();
            }, error -> {
                Theme.hudDismiss(hud);
                showError(error, R.string.err_cant_update_list);
            });
        });
    }

    // -------------------------------------------------------------------------------------------
    // Scanning

    private final BarcodeCallback callback = result -> {
        // Continuous decoding keeps calling back; empty results and any code read while another is
        // handled are dropped.
        if (result == null || DataHelper.isNullOrEmpty(result.getText()) || scanInProgress) {
            return;
        }
        scanInProgress = true;
        // The camera stays paused until scanDone, so one code yields one add.
        pauseScanner();
        if (beepManager != null) {
            beepManager.playBeepSoundAndVibrate();
        }
        lookUp(result.getText());
    };

    /** Finds the product of a code at the store; a product with varieties opens its detail screen instead. */
    private void lookUp(String code) {
        hud.setLabel(getString(R.string.hud_loading_products)).show();
        Params<String, String> params = new Params<>(mContext.get());
        params.put("q", code);
        params.put("store_id", storeId);
        if (itemSubscription != null) {
            itemSubscription.unsubscribe();
        }
        itemSubscription = VelrivelService.service(VelrivelServiceProducts.getProducts(mContext.get(), params), products -> {
            // With no match, the HUD is dismissed, scanning resumes, and the error dialog is
            // shown.
            if (products == null || products.getItems() == null || products.getItems().isEmpty()) {
                Theme.hudDismiss(hud);
                scanDone();
                AlertDialogs.simpleErrorDialog(mContext.get(), getString(R.string.err_no_product)).show();
                return;
            }
            // Only the first search result is used.
            Product product = products.getItems().get(0);
            // scanInProgress stays true here; it is cleared when onActivityResult gets
            // VARIETY_REQUEST_CODE back from the detail screen.
            if (product.getVarieties() != null && !product.getVarieties().isEmpty()) {
                Theme.hudDismiss(hud);
                Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                intent.putExtra("product", product);
                startActivityForResult(intent, VARIETY_REQUEST_CODE);
                return;
            }
            // The HUD stays up and addToList relabels it.
            addToList(product);
        }, error -> {
            Theme.hudDismiss(hud);
            scanDone();
            showError(error, R.string.err_cant_update_list);
        });
    }

    /** Adds the product with its initial quantity; the answer names the list it went to, which becomes the active one. */
    private void addToList(Product product) {
        hud.setLabel(getString(R.string.hud_adding_to_list)).show();
        Params<String, String> params = new Params<>(mContext.get());
        params.put("product_id", product.getId());
        // The initial quantity comes from DataHelper.productQuantity for this product.
        params.put("quantity", DataHelper.formatDouble(DataHelper.productQuantity(product)));
        // The product's own store is preferred over the current one.
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId);
        // Left out when no list is known yet.
        if (!DataHelper.isNullOrEmpty(listId)) {
            params.put("shopping_list_id", listId);
        }
        itemSubscription = VelrivelService.service(VelrivelServiceLists.postShoppingListItem(mContext.get(), params), item -> {
            // Scanning resumes at once, while the HUD stays up until loadList answers.
            scanDone();
            // With no list, a first scan that returns list id L stores L as listId and as the
            // active list, and loadList then fetches L.
            if (item != null && !DataHelper.isNullOrEmpty(item.getShoppingListId())) {
                listId = item.getShoppingListId();
                Preferences.setActiveListId(mContext.get(), listId);
            }
            loadList();
        }, error -> {
            Theme.hudDismiss(hud);
            scanDone();
            showError(error, R.string.err_cant_update_list);
        });
    }

    private void scanDone() {
        // Cleared first because resumeScanner starts decoding only when no scan is in progress.
        scanInProgress = false;
        resumeScanner();
    }

    private void resumeScanner() {
        // The view is gone after onDestroyView, or the activity may be gone.
        if (barcodeScannerView == null || mContext.get() == null) {
            return;
        }
        // Without permission, the request is made once; a grant calls back into this method, and a
        // refusal keeps it from asking again.
        if (!VelrivelService.checkCameraPermission(mContext.get())) {
            if (!cameraPermissionDenied) {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
            return;
        }
        if (!scanInProgress) {
            barcodeScannerView.resume();
            barcodeScannerView.decodeContinuous(callback);
        }
    }

    private void pauseScanner() {
        if (barcodeScannerView != null) {
            // Stops the camera preview and decoding until resume is called.
            barcodeScannerView.pause();
        }
    }

    private void showError(@Nullable ResponseError error, int fallbackMessage) {
        // A detached fragment cannot resolve strings or show dialogs, so the error is dropped.
        if (mContext.get() == null || !isAdded()) {
            return;
        }
        // Shows the server's message when it has one, else the caller's fallback text.
        AlertDialogs.simpleErrorDialog(mContext.get(), error != null && !DataHelper.isNullOrEmpty(error.getErrorMessage())
                ? error.getErrorMessage() : getString(fallbackMessage)).show();
    }

    // -------------------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A variety picked on the detail screen went into the list there; after checkout the list may be an order.
        if (requestCode == VARIETY_REQUEST_CODE) {
            // Scanning resumes even when the detail screen was cancelled; only RESULT_OK reloads
            // the list.
            scanDone();
            if (resultCode == Activity.RESULT_OK) {
                loadList();
            }
        } else if (requestCode == CHECKOUT_REQUEST_CODE) {
            // After checkout the list is reloaded whatever the result code is.
            loadList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also starts the camera the first time the fragment is shown, after onCreateView.
        resumeScanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The HUD is not cancellable, so it is dismissed here along with the camera.
        Theme.hudDismiss(hud);
        pauseScanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both requests are cancelled so no handler touches views that are about to unbind.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (itemSubscription != null) {
            itemSubscription.unsubscribe();
        }
        Theme.hudDismiss(hud);
        if (unbinder != null) {
            unbinder.unbind();
            // A null unbinder makes render return early from then on.
            unbinder = null;
        }
        // With the view nulled, resumeScanner and pauseScanner do nothing until onCreateView runs
        // again.
        barcodeScannerView = null;
    }
}
