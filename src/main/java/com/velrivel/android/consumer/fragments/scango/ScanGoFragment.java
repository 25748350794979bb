/*
 * Runs the scan-and-go shopping flow. It gets or creates an order for the chosen store, then swaps
 * scanner, list, product search and checkout screens into R.id.content from a bottom navigation
 * bar. onCreateView picks the entry path from its arguments: an order passed in goes straight to
 * setupView, a given fulfillment type creates an order (guests first pass a guest-checkout check,
 * user creation and a session), and with no list init loads data, creates a list if needed, and
 * then creates an order. Every network call is held in the one subscription field, and most steps
 * unsubscribe it before starting the next. The current order is kept both in a field and in
 * Preferences as the edit order, and getOrder prefers the stored copy.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.LoginActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceTags;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ActivityScangoBinding;
import com.velrivel.android.consumer.databinding.DialogMaterialBinding;
import com.velrivel.android.consumer.fragments.lists.ListDetailsFragment;
import com.velrivel.android.consumer.fragments.other.ScannerFragment;
import com.velrivel.android.consumer.fragments.products.ProductShowcaseFragment;
import com.velrivel.android.consumer.fragments.store_card.StoreCardLookUpFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.CloudFirestoreManager;
import com.velrivel.android.consumer.utils.Listeners;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Subscription;

/**
 * Acts as the interaction listener so that child screens can call changeFragment to bring the list
 * screen back.
 */
public class ScanGoFragment extends Fragment implements Listeners.OnFragmentInteractionListener {
    /**
     * Set in onCreateView from the inflated view. Because it is static, it holds the navigation
     * bar of the most recently created view of any instance.
     */
    private static BottomNavigationView scanBottomNav;
    private KProgressHUD hud;
    /**
     * Weak reference to the hosting activity. Every mContext.get() call returns null once the
     * activity has been collected.
     */
    private WeakReference<Context> mContext;
    private ShoppingList shoppingList;
    private ShoppingLists shoppingLists = null;
    private Tags fulfillmentTypes;
    /**
     * Single slot for the request in flight. Methods unsubscribe it before starting a new call,
     * and onDestroy cancels whatever it holds last.
     */
    private Subscription subscription;
    private ActivityScangoBinding binding;
    private View rootView;
    private ServiceProviderConfigurations spcStoreProductRecommendation;
    private Order order;
    private Me me;
    /**
     * Starts empty. The init path passes this value to createOrder unchanged, so that order is
     * posted with an empty fulfillment type id.
     */
    private String fulfillmentTypeId = "";
    /**
     * Parsed once from the "config" argument and turned back into a string for each child screen.
     */
    private JsonObject config;
    private String storeId;
    /**
     * Taken from the "card_add" argument. When it is empty, no store card is attached to the
     * order.
     */
    private String loyaltyId;
    /**
     * A product id received from a fragment result. It is handed to the next list screen that
     * opens and then cleared.
     */
    private String productId;
    private CloudFirestoreManager cloudFirestoreManager;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens on the parent fragment manager for "requestKey" results, tied to this fragment's
        // lifecycle. The value under "productIdKey" is stored until the list screen is opened.
        getParentFragmentManager().setFragmentResultListener("requestKey", this, (requestKey, result) -> {
            productId = result.getString("productIdKey");
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation, the kept root view is detached from its old parent before a new view is
        // inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // An InflateException is only printed. The rest of the method then uses binding and
        // rootView as they stand.
        try {
            binding = ActivityScangoBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        Logger.i("ScanGoFragment.class");
        // Holds the hosting activity.
        mContext = new WeakReference<>(getActivity());
        me = Preferences.getUserMeSessions(mContext.get());
        // Prefers the saved store of the signed-in user, then the store chosen by a guest.
        Store store = null;
        if (Preferences.getUserStore(mContext.get()) != null) {
            store = Preferences.getUserStore(mContext.get());
        } else if (Preferences.getGuestSelectedStore(mContext.get()) != null) {
            store = Preferences.getGuestSelectedStore(mContext.get());
        }
        // Falls back in this order: store id, then the selected store id on the saved user, then
        // null. Example: a guest with no saved store but with a saved Me gets
        // me.getSelectedStoreId().
        storeId = (store != null) ? store.getId() : (me != null) ? me.getSelectedStoreId() : null;
        // The card number comes only from the arguments. Any missing value becomes "".
        loyaltyId = (getArguments() != null) && (getArguments().getString("card_add") != null) ? getArguments().getString("card_add") : "";
        config = getCheckOutConfig();

        // When DataHelper reports EMDK as available, the scan and exit tabs are removed from the
        // menu.
        if (DataHelper.isEMDKAvailable()) {
            binding.scanBottomNav.getMenu().removeItem(R.id.scan);
            binding.scanBottomNav.getMenu().removeItem(R.id.exit);
        }

        // Colors pair with the state sets below by index. Only enabled and checked items get the
        // scan-go primary color, and the other three combinations are dark gray. ColorStateList
        // uses the first state set that matches, so the order of the rows matters.
        int[] colors = new int[]{Theme.getScanGoPrimaryColor(), Theme.grayDarkerColor, Theme.grayDarkerColor, Theme.grayDarkerColor};
        int[][] states = {
                                 {android.R.attr.state_enabled, android.R.attr.state_checked},
                                 {android.R.attr.state_enabled, -android.R.attr.state_checked},
                                 {-android.R.attr.state_enabled, -android.R.attr.state_checked},
                                 {-android.R.attr.state_enabled, android.R.attr.state_checked}
        };
        ColorStateList myList = new ColorStateList(states, colors);
        scanBottomNav = rootView.findViewById(R.id.scan_bottom_nav);
        binding.scanBottomNav.setItemIconTintList(myList);
        binding.scanBottomNav.setItemTextColor(myList);
        // Chooses the entry path. Example: arguments with a list and a fulfillment type id for a
        // guest lead to checkGuestCheckoutEnabled, while the same arguments for a signed-in user
        // lead straight to createOrder.
        if (getArguments() != null && (getArguments().getParcelable("list")) != null) {
            shoppingList = getArguments().getParcelable("list");
            if (getArguments().getParcelable("order") != null) {
                order = getArguments().getParcelable("order");
                if (order != null)
                    setOrder(order);
                setupView();
            } else if ((getArguments().getString("order.fulfillment_type_id") != null)) {
                fulfillmentTypeId = getArguments().getString("order.fulfillment_type_id");
                if (!Preferences.getGuestLogin(mContext.get())) {
                    createOrder(fulfillmentTypeId);
                } else {
                    checkGuestCheckoutEnabled();
                }
            } else if (!DataHelper.isEMDKAvailable()) {
                fulfillmentTypeId();
            }
        } else {
            init();
        }
        handleBackPressListener();
        return rootView;
    }

    /**
     * The root must be focusable and focused to receive key events. Back is consumed (true) while
     * an order exists, so it does nothing. Otherwise false lets the activity handle it.
     */
    private void handleBackPressListener() {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (getOrder() != null);
            }
        });
    }

    /**
     * Fetches fulfillment_type tags for the store and calls createOrder for each tag whose
     * identifier is "self_in_lane_pickup". If several tags match, each createOrder unsubscribes
     * the one before it. If none match, only the HUD is dismissed.
     */
    private void fulfillmentTypeId() {
        if (subscription != null)
            subscription.unsubscribe();
        // Dismisses any earlier HUD so that two progress overlays are never stacked.
        Theme.hudDismiss(hud);
        hud = KProgressHUD.create(mContext.get())
                      .setLabel(getResources().getString(R.string.hud_load_fulfillment_types))
                      .setCancellable(false)
                      .show();
        HashMap<String, String> args = new Params<>(mContext.get());
        args.put("store_id", storeId);
        args.put("identifier", "self_in_lane_pickup");
        subscription = VelrivelService.service(VelrivelServiceStores.getTags(mContext.get(), storeId, "fulfillment_type", args),
                tags -> {
                    Theme.hudDismiss(hud);
                    for (Tag tag : tags.getItems()) {
                        // getIdentifier() is called on each tag, and the comparison needs it to be
                        // non-null.
                        if (tag.getIdentifier().equals("self_in_lane_pickup")) {
                            fulfillmentTypeId = tag.getId();
                            createOrder(fulfillmentTypeId);
                        }
                    }
                },
                error -> {
                    Theme.hudDismiss(hud);
                    AlertDialogs.showToast(mContext.get(), error.getMessage());
                });
    }

    /**
     * Optional values are stored only when they are non-empty, and onCreateView tests for their
     * presence to choose the path. "list", "goToList" and "scannedData" are always stored, and the
     * list may be null.
     */
    public static Fragment newInstance(@Nullable ShoppingList shoppingList, @Nullable Order order, @Nullable String fulfillmentTypeId, @Nullable String jsonObjectCheckoutConfig, boolean goToList, @Nullable String card, String scannedData) {
        Bundle args = new Bundle();
        ScanGoFragment fragment = new ScanGoFragment();
        args.putParcelable("list", shoppingList);
        if (order != null)
            args.putParcelable("order", order);
        if (!DataHelper.isNullOrEmpty(fulfillmentTypeId))
            args.putString("order.fulfillment_type_id", fulfillmentTypeId);
        if (!DataHelper.isNullOrEmpty(jsonObjectCheckoutConfig))
            args.putString("config", jsonObjectCheckoutConfig);
        if (!DataHelper.isNullOrEmpty(card))
            args.putString("card_add", card);
        fragment.setArguments(args);
        args.putBoolean("goToList", goToList);
        args.putString("scannedData", scannedData);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Needs either shoppingList or a shoppingLists with at least one item; otherwise the get(0)
     * fallback cannot supply a list. Nothing else happens without an order, and in that case the
     * navigation bar gets no listener.
     */
    public void setupView() {
        Theme.hudDismiss(hud);
        if (shoppingList == null)
            shoppingList = shoppingLists.getItems().get(0);

        if (getOrder() != null) {
            // Guests always see the store card prompt. Signed-in users see it only when they have
            // no store card number. Neither prompt appears on EMDK devices.
            if (Preferences.getGuestLogin(mContext.get()) && !DataHelper.isEMDKAvailable()) {
                showStoreCardPopUp();
            } else if ((me != null) && DataHelper.isNullOrEmpty(me.getStoreCardNumber()) && !DataHelper.isEMDKAvailable()) {
                showStoreCardPopUp();
            }

            // While the order is not closed for scan-go, the first screen is the list details on
            // EMDK devices (passing scannedData) or the scanner elsewhere. Each screen gets
            // shoppingList, or the first of shoppingLists when shoppingList has an empty id.
            if (!getOrder().isClosedScanGo()) {
                if (DataHelper.isEMDKAvailable()) {
                    requireActivity().getSupportFragmentManager().beginTransaction().replace(
                            R.id.content, ListDetailsFragment.newInstance(DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingLists.getItems().get(0) : shoppingList, order, productId, getCheckOutConfigToString(config), getArguments().getString("scannedData", ""), false)).commit();
                } else {
                    requireActivity().getSupportFragmentManager().beginTransaction().replace(
                            R.id.content, ScannerFragment.newInstance(false, order, getCheckOutConfigToString(config), DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingLists.getItems().get(0) : shoppingList)).commit();
                }
            }

            // With goToList set, the list screen replaces whatever was just committed, and the
            // second menu item is selected.
            if (getArguments() != null && getArguments().containsKey("goToList") && getArguments().getBoolean("goToList", false)) {
                requireActivity().getSupportFragmentManager().beginTransaction().replace(
                        R.id.content, ListDetailsFragment.newInstance(DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingLists.getItems().get(0) : shoppingList, order, productId, getCheckOutConfigToString(config), "", false)).commit();
                goToTabList();
            }

            // The listener returns true in every branch, so each tapped item is shown as selected
            // even when no screen changes.
            binding.scanBottomNav.setOnNavigationItemSelectedListener(item -> {
                int id = item.getItemId();

                // Reselecting the current item only handles exit
                if (binding.scanBottomNav.getSelectedItemId() == id) {
                    if (id == R.id.exit) {
                        Logger.i("exit()");
                        showExitConfirmationDialog();
                    }
                    return true;
                }

                // Search is the only screen offered without checking whether the order is closed
                // for scan-go.
                if (id == R.id.search) {
                    Logger.i("R.id.search");
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.content, ProductShowcaseFragment.newInstance(shoppingLists, spcStoreProductRecommendation, fulfillmentTypes))
                            .commit();
                } else if (id == R.id.scan) {
                    if (!getOrder().isClosedScanGo()) {
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(
                                R.id.content, ScannerFragment.newInstance(false, order, getCheckOutConfigToString(config), DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingLists.getItems().get(0) : shoppingList)).commit();
                    }
                } else if (id == R.id.list) {
                    if (!getOrder().isClosedScanGo()) {
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(
                                R.id.content, ListDetailsFragment.newInstance(DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingLists.getItems().get(0) : shoppingList, order, productId, getCheckOutConfigToString(config), "", false)).commit();
                        // Clears the product id so that a received product goes to the list screen
                        // only once.
                        this.productId = null;
                    }
                } else if (id == R.id.checkout) {
                    Logger.i("R.id.checkout");
                    if (!getOrder().isClosedScanGo()) {
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(
                                R.id.content, ScanGoCheckoutScreenFragment.newInstance(DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingLists.getItems().get(0) : shoppingList, order, getCheckOutConfigToString(config), storeId, false)).commit();
                    }
                } else if (id == R.id.exit) {
                    Logger.i("exit()");
                    showExitConfirmationDialog();
                }
                return true;

            });
        }
    }

    /**
     * Yes runs exit. No only closes the dialog.
     */
    private void showExitConfirmationDialog() {
        new AlertDialog.Builder(mContext.get())
                .setTitle(R.string.dialog_scan_go_exit_confirmation)
                .setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                    exit();
                })
                .setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
                    //Do nothing
                })
                .create().show();
    }

    /**
     * Reads the firebase_enabled flag from the checkout config. Only when it is true and the
     * device is not EMDK does it create a fresh manager, replace the field that onDestroy later
     * releases, and pass the line item values through.
     */
    private void updateFirestoreIfDocExists(Object... lineItemCount) {
        boolean isFirebaseEnabled = false;
        JsonObject checkOutConfig = getCheckOutConfig();
        JsonElement firebaseEnabledJsonElement = null;
        if (checkOutConfig.has("firebase_enabled"))
            firebaseEnabledJsonElement = checkOutConfig.get("firebase_enabled");
        if ((firebaseEnabledJsonElement != null) && firebaseEnabledJsonElement.getAsBoolean())
            isFirebaseEnabled = true;

        if (isFirebaseEnabled && !DataHelper.isEMDKAvailable()) {
            cloudFirestoreManager = CloudFirestoreManager.newInstance(getActivity());
            if (cloudFirestoreManager == null) {
                Log.d("ScanGoFragment", "updateFirebaseTicketPaymentSourceAndStatus - Unable to create cloudFirestoreManager!!");
            } else {
                cloudFirestoreManager.updateDocIfExists(lineItemCount);
            }
        }
    }

    /**
     * A null config becomes a null string, which the child screens receive as is.
     */
    private String getCheckOutConfigToString(JsonObject checkOutConfigJsonObject) {
        return (checkOutConfigJsonObject != null) ? checkOutConfigJsonObject.toString() : null;
    }

    private JsonObject getCheckOutConfig() {
        // Returns null when the arguments have no config, so updateFirestoreIfDocExists needs the
        // config to have been passed in.
        return (getArguments() != null) && getArguments().containsKey("config") ? new Gson().fromJson(getArguments().getString("config"), JsonObject.class) : null;
    }

    /**
     * Removes the stored edit order both by key and through setEditOrder, so getOrder falls back
     * to the field. A guest session is destroyed asynchronously, and the activity finishes without
     * waiting for it.
     */
    private void exit() {
        Preferences.deleteValue(mContext.get(), "velrivel.EDIT_ORDER");
        Preferences.setEditOrder(mContext.get(), null);

        if (Preferences.getGuestLogin(mContext.get())) {
            destroyUser();
        }
        requireActivity().finish();
    }

    /**
     * Destroys the current session by its token. On success it clears the token and fetches a
     * session again without creating an order.
     */
    private void destroyUser() {
        if (subscription != null)
            subscription.unsubscribe();
        subscription = VelrivelService.service(VelrivelServiceSessions.destroySession(mContext.get(), Preferences.getToken(mContext.get())),
                session -> {
                    Preferences.clearToken(mContext.get());
                    createSession(false);
                },
                error -> {
                    // Error during logout is ignored
                });
    }


    /**
     * Shows the HUD only if the activity is not finishing. The three requests are zipped, so the
     * callback runs once with all three results in argument order, as object1 to object3. Any
     * failure shows an error and finishes the activity.
     */
    private void init() {
        hud = KProgressHUD.create(mContext.get())
                      .setLabel(getResources().getString(R.string.lbl_loading));
        if (!requireActivity().isFinishing())
            hud.show();
        if (subscription != null)
            subscription.unsubscribe();
        HashMap<String, String> args = new HashMap<>();
        args.put("store_id", storeId);
        args.put("type", "fulfillment_type");
        subscription = NetworkRequest.asyncZipTaskForThree(VelrivelServiceTags.getTags(mContext.get(), args),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "product_recommendation", null, storeId),
                VelrivelServiceLists.getShoppingLists(mContext.get(), storeId),
                response -> {
                    this.fulfillmentTypes = response.object1;
                    this.spcStoreProductRecommendation = response.object2;
                    this.shoppingLists = response.object3;
                    Theme.hudDismiss(hud);
                    // Here shoppingList is still null, so createOrder posts without
                    // shopping_list_id, and setupView later uses the first list.
                    if ((shoppingLists != null) && (shoppingLists.getItems() != null) && (shoppingLists.getItems().size() > 0)) {
                        createOrder(fulfillmentTypeId);
                    } else {
                        createShoppingListIfNeeded();
                    }
                },
                error -> {
                    Theme.hudDismiss(hud);
                    AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show();
                    requireActivity().finish();
                });
    }


    /**
     * Custom dialog built from a shared layout. Save closes it and opens the store card lookup
     * dialog. Dismiss, or a touch outside, only closes it.
     */
    private void showStoreCardPopUp() {
        DialogMaterialBinding dialogBinding = DialogMaterialBinding.inflate(LayoutInflater
                                                                                    .from(mContext.get()));
        dialogBinding.title.setText(getResources().getString(R.string.store_card));
        dialogBinding.message.setText(R.string.lbl_store_card_popup_dialog_msg);

        Dialog dialog = new Dialog(mContext.get());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogBinding.saveButton.setBackgroundColor(Theme.getScanGoPrimaryColor());
        dialog.show();
        dialogBinding.saveButton.setOnClickListener((View v) -> {
            dialog.dismiss();
            StoreCardLookUpFragment.newInstance().show(requireActivity().getSupportFragmentManager(), "dialog_fragment");
        });
        dialogBinding.dismiss.setOnClickListener((View v) -> {
            dialog.dismiss();

        });
    }


    /**
     * Selects the second menu item by its position, so it depends on the menu order.
     */
    private void goToTabList() {
        binding.scanBottomNav.getMenu().getItem(1).setChecked(true);
        binding.scanBottomNav.setSelectedItemId(binding.scanBottomNav.getMenu().getItem(1).getItemId());
    }


    /**
     * Posts a list named "My Lists" and then fetches the lists again. Only when a Me is saved does
     * it keep the lists, record the new list as last used and active, and create the order. With
     * no Me, only the HUD is dismissed.
     */
    private void createShoppingListIfNeeded() {
        if (subscription != null)
            subscription.unsubscribe();
        hud = KProgressHUD.create(mContext.get())
                      .setLabel(getResources().getString(R.string.hud_creating_new_list));
        hud.show();

        // The signed-in user's store is used, falling back to the store chosen for this screen;
        // with no store at all nothing is created and the progress HUD stays up.
        final String storeId = (Preferences.getUserStore(mContext.get()) != null) ? Preferences.getUserStore(mContext.get()).getId() : this.storeId;

        if ((storeId != null) && !storeId.isEmpty()) {
            HashMap args = new Params<>(mContext.get());
            args.put("name", "My Lists");
            args.put("store_id", storeId);

            // The follow-up request replaces the subscription slot, so onDestroy cancels the inner
            // call if it is still running.
            subscription = VelrivelService.service(VelrivelServiceLists.postShoppingLists(mContext.get(), args),
                    list -> {
                        subscription = VelrivelService.service(VelrivelServiceLists.getShoppingLists(mContext.get(), storeId),
                                shoppingLists -> {
                                    Theme.hudDismiss(hud);
                                    if (me != null) {
                                        // The lambda parameter shadows the field, so this is
                                        // needed to store the result.
                                        this.shoppingLists = shoppingLists;

                                        me.setLastUsedShoppingListId(list.getId());
                                        Preferences.setActiveListId(mContext.get(), list.getId());
                                        Preferences.setUserMeSessions(mContext.get(), me);

                                        createOrder(fulfillmentTypeId);
                                    }
                                },
                                error -> {
                                    Theme.hudDismiss(hud);
                                    AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show();
                                });
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show();
                    });
        }
    }

    /**
     * Returns early only when all three hold: no context, a known list, and an empty id. Otherwise
     * it posts the order with shopping_list_id added when a list is known. On success it calls
     * setOrder for a non-null order and always calls setupView. An error only shows a dialog.
     */
    private void createOrder(@NonNull String _fulfillmentTypeId) {
        if ((mContext.get() == null) && (shoppingList != null) && DataHelper.isNullOrEmpty(_fulfillmentTypeId))
            return;

        if (this.subscription != null)
            this.subscription.unsubscribe();

        HashMap<String, Object> args = new HashMap<>();
        args.put("fulfillment_type_id", _fulfillmentTypeId);
        args.put("store_id", storeId);
        if (shoppingList != null)
            args.put("shopping_list_id", shoppingList.getId());

        this.subscription = VelrivelService.service(VelrivelServiceOrders.postOrder(mContext.get(), args),
                order -> {
                    if (order != null) {
                        setOrder(order);
                    }
                    setupView();
                },
                error -> AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
    }

    /**
     * Creates a guest user for the chosen store, sending is_guest_user as the string "true". It
     * then opens a session that goes on to create the order.
     */
    private void createUser() {
        if (subscription != null)
            subscription.unsubscribe();

        HashMap args = new Params<>(mContext.get());
        args.put("selected_store_id", storeId);
        args.put("is_guest_user", String.valueOf(true));
        subscription = VelrivelService.service(VelrivelServiceUsers.createUser(mContext.get(), args),
                user -> {
                    createSession(true);
                },
                error -> {
                    AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show();
                });
    }

    /**
     * Exchanges the stored token for a session and saves both the new token and the guest session.
     * When the flag is true, it then creates the order with the current fulfillment type.
     */
    private void createSession(Boolean createOrder) {
        subscription = VelrivelService.service(VelrivelServiceSessions.getPreviousSession(mContext.get(), Preferences.getToken(mContext.get())),
                session -> {
                    Preferences.setToken(mContext.get(), session.getToken());
                    Preferences.setGuestSession(mContext.get(), session);
                    if (createOrder) {
                        createOrder(fulfillmentTypeId);
                    }
                },
                error -> AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
    }

    /**
     * Asks the guest_user authentication configuration for this store and fulfillment type. When
     * guest checkout is enabled, the guest user chain starts. Otherwise OK opens LoginActivity
     * while this fragment stays, and cancel finishes the activity.
     */
    private void checkGuestCheckoutEnabled() {
        subscription = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "user_authentication_type", "guest_user", null, storeId, fulfillmentTypeId),
                configurations -> {
                    if (DataHelper.guestCheckoutEnabled(configurations)) {
                        createUser();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext.get());
                        builder.setMessage(mContext.get().getResources().getString(R.string.msg_sign_in_to_continue))
                                .setCancelable(true)
                                .setPositiveButton("OK", (dialog, id) -> startActivity(new Intent(mContext.get(), LoginActivity.class)))
                                .setNegativeButton(mContext.get().getResources().getString(R.string.cancel), (dialog, id) -> requireActivity().finish());
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                },
                error -> AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
    }


    /**
     * Ignored once the context is gone. The order must reach Preferences before addStoreCard runs,
     * because that method reads the order id from there.
     */
    private void setOrder(@NonNull Order order) {
        if (mContext.get() == null)
            return;
        this.order = order;
        Preferences.setEditOrder(mContext.get(), order);
        if (!DataHelper.isNullOrEmpty(loyaltyId)) {
            addStoreCard();
        }
    }

    /**
     * Attaches the card number to the current order for the chosen store. On success the returned
     * order replaces both the stored copy and the field, so getOrder returns the updated one.
     */
    private void addStoreCard() {
        if (subscription != null)
            subscription.unsubscribe();
        Params<String, Object> params = new Params<>(mContext.get());
        // Uses the store chosen for this screen: the signed-in user's store when one exists, else
        // the guest's chosen store.
        params.put("store_id", storeId);
        params.put("card_number", loyaltyId);
        final String id = Preferences.getEditOrder(mContext.get()).getId();
        subscription = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(mContext.get(), id, params),
                order -> {
                    if (order != null) {
                        Preferences.setEditOrder(mContext.get(), order);
                        this.order = order;
                    }
                },
                error -> AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
    }

    /**
     * The stored edit order wins over the field. After exit or onDestroy clears it, the field is
     * returned.
     */
    private Order getOrder() {
        if (Preferences.getEditOrder(mContext.get()) != null)
            return Preferences.getEditOrder(mContext.get());
        return this.order;
    }

    /**
     * The subscription is cancelled before binding is cleared, so no pending callback runs after
     * teardown. The stored order is removed, and guests have their session destroyed. The
     * Firestore listener is released only when a manager was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null)
            subscription.unsubscribe();
        binding = null;
        // Delete order if any exists
        if (Preferences.getEditOrder(mContext.get()) != null) {
            Preferences.deleteValue(mContext.get(), "velrivel.EDIT_ORDER");
            Preferences.setEditOrder(mContext.get(), null);

            if (Preferences.getGuestLogin(mContext.get()))
                destroyUser();
        }
        if (cloudFirestoreManager != null) {
            cloudFirestoreManager.removeFirestoreListener();
        }
    }

    /**
     * Only the value 1 is handled. It opens the list screen and clears the product id, as the list
     * tab does.
     */
    @Override
    public void changeFragment(int fragment) {
        if (fragment == 1) {
            requireActivity().getSupportFragmentManager().beginTransaction().replace(
                    R.id.content, ListDetailsFragment.newInstance(DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingLists.getItems().get(0) : shoppingList, order, productId, getCheckOutConfigToString(config), "", false)).commit();
            this.productId = null;
        }
    }
}
