/*
 * Runs a camera barcode screen in one of two modes: product mode looks up each scanned code and
 * adds the product to a shopping list or to an open order, while ScanGo mode checks that a scanned
 * QR code belongs to the user's store. newInstance packs the mode, order, list and config into the
 * arguments; onCreateView unpacks them, and prepareView wires the UI and loads the running total.
 * Every decode goes through the shared callback, which pauses the camera; the lookup, add and ad
 * steps each resume it on success or failure. Most requests are stored in the one subscriptionCall
 * field, so a new request often unsubscribes the previous one. While an order item is being
 * created, isNetworkCallInProgress keeps resumeScanner from restarting the camera in product mode.
 */
package com.velrivel.android.consumer.fragments.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.OnBoardingActivity;
import com.velrivel.android.consumer.ProductDetailActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ScanGoPrompt;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.DialogCheckoutSummaryTotalBinding;
import com.velrivel.android.consumer.databinding.FragmentScannerNewBinding;
import com.velrivel.android.consumer.databinding.RewardRedeemedItemBinding;
import com.velrivel.android.consumer.databinding.ToastAdvertisementBinding;
import com.velrivel.android.consumer.databinding.ToastProductBinding;
import com.velrivel.android.consumer.fragments.scango.ScanGoPromptFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.DeepLinkHandler;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Listeners;
import com.velrivel.android.consumer.utils.MaxHeightScrollView;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.StoreUpdateDialog;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;

/**
 * The host activity must implement Listeners.OnFragmentInteractionListener, as onAttach enforces;
 * the cart and quantity views call back into it.
 */
public class ScannerFragment extends Fragment {

    /**
     * Request code passed when opening the product detail screen for a product with varieties;
     * onActivityResult does not look at it.
     */
    private static final int VARIETY_REQUEST_CODE = 1;

    /**
     * Root of the most recently inflated layout; onCreateView detaches a previous root from its
     * parent before inflating a new one.
     */
    private View rootView;

    private FragmentScannerNewBinding binding;

    private DecoratedBarcodeView barcodeScannerView;
    private Store store;
    /**
     * Held weakly and taken from the activity in onCreate; services, preferences, dialogs and
     * inflaters all read it through get().
     */
    private WeakReference<Context> mContext;
    private BeepManager beepManager;
    private ImageView switchFlashlightButton;
    private ImageView switchFlashlightButtonOff;
    private ShoppingList shoppingList;
    private KProgressHUD hud;
    private Listeners.OnFragmentInteractionListener mListener;
    /**
     * Handle of the latest request started by this fragment; each new request overwrites it,
     * several paths unsubscribe it before starting another, and onDestroyView cancels it.
     */
    private Subscription subscriptionCall;
    private Dialog dialogProduct;
    private ToastProductBinding toastProductBinding;
    /**
     * When non-null, scanned products become order items and the totals come from the order; when
     * null, they go to a shopping list.
     */
    private Order order;
    /**
     * True means the screen expects a store QR code and never looks up products; false means
     * product barcodes are looked up.
     */
    private boolean ScanGo;
    /**
     * Parsed from the "config" argument; the keys read are should_hide_scanner_price,
     * show_advertisements, advertisement_products, qr_code_scan_message and
     * hide_order_summary_list, and any key may be absent.
     */
    private JsonObject checkoutConfig;
    private boolean hideScannerPrice;
    private boolean shouldShowAds = false;
    private Dialog targetedAd;
    private ToastAdvertisementBinding toastAdvertisementBinding;
    /**
     * Set to true while AddToListOrder waits for its response and back to false in both of its
     * callbacks, or by buildOrderItems when it cancels that request.
     */
    private boolean isNetworkCallInProgress = false;
    /**
     * Ad entries from the config, each expected to hold product_id, banner_image and a
     * targeted_product_ids array; searched by getTargetedAddProductInfo.
     */
    private JsonArray advertisementProducts;
    /**
     * Holds the delayed auto-hide of the current ad so hideAdAndResumeScanner can remove it when
     * the ad closes earlier.
     */
    private Handler addHandler;

    /**
     * Enabled from creation, so the system back press always leaves this screen with the flag set
     * to false.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            goBackWithFlag(false);
        }
    };

    /**
     * Stores nothing extra; mode, order, list and config live in the arguments bundle, which the
     * framework keeps across recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Captured once here; every later mContext.get() returns this activity while it is alive.
        mContext = new WeakReference<>(getActivity());
        // Read once per fragment instance; its id is the store_id sent with list requests, or an
        // empty string when no store is saved.
        store = Preferences.getUserStore(mContext.get());
        beepManager = new BeepManager(requireActivity());
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registered with this fragment as the lifecycle owner, so the callback is active only
        // while the fragment is started and is dropped when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * The config string is stored only when non-empty, so the containsKey check in onCreateView
     * means a real JSON string is present; the boolean key is read back under the same name.
     */
    public static ScannerFragment newInstance(boolean ScanGo, Order order, @Nullable String config, ShoppingList shoppingList) {
        final Bundle arguments = new Bundle();
        final ScannerFragment newFragment = new ScannerFragment();
        arguments.putBoolean("velrivel.com.scan.go", ScanGo);
        arguments.putParcelable("order", order);
        arguments.putParcelable("list", shoppingList);
        if (!DataHelper.isNullOrEmpty(config)) {
            arguments.putString("config", config);
        }
        newFragment.setArguments(arguments);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second onCreateView the old root may still be attached to a container; removing it
        // avoids adding one view to two parents.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // If inflation throws, the stack trace is printed and the method continues with whatever
        // binding and rootView already hold.
        try {
            binding = FragmentScannerNewBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        Logger.i("ScannerFragment.class");
        // Arguments are read on every view creation, so fragment state such as the list and order
        // is reset from the bundle each time the view is rebuilt.
        shoppingList = getArguments() != null && getArguments().getParcelable("list") != null ? getArguments().getParcelable("list") : null;
        ScanGo = getArguments() != null && getArguments().getBoolean("velrivel.com.scan.go", false);
        order = getArguments() != null && getArguments().getParcelable("order") != null ? getArguments().getParcelable("order") : null;
        if (getArguments() != null && getArguments().containsKey("config")) {
            String config = getArguments().getString("config");
            // A present key whose value is not a boolean or an array would make the getAs calls
            // below throw; absent keys keep the field defaults (price shown, ads off, no ad
            // entries).
            checkoutConfig = new Gson().fromJson(config, JsonObject.class);
            if (checkoutConfig.has("should_hide_scanner_price")) {
                hideScannerPrice = checkoutConfig.get("should_hide_scanner_price").getAsBoolean();
            }
            if (checkoutConfig.has("show_advertisements")) {
                shouldShowAds = checkoutConfig.get("show_advertisements").getAsBoolean();
            }
            if (checkoutConfig.has("advertisement_products")) {
                advertisementProducts = checkoutConfig.get("advertisement_products").getAsJsonArray();
            }
        }
        // A HUD is created only when isVisible() holds at this point; otherwise hud stays null
        // until showAdImage or addAdvertisementItemToList creates one.
        if (isVisible()) {
            hud = KProgressHUD.create(mContext.get())
                    .setLabel(getResources().getString(R.string.hud_loading_list))
                    .setCancellable(true);
            hud.show();
        }
        barcodeScannerView = rootView.findViewById(R.id.zxing_barcode_scanner);
        // resumeScanner registers the decode callback; product mode then pauses at once, and the
        // onResume that follows view creation resumes it again.
        resumeScanner();
        if (!ScanGo) pauseScanner();
        prepareView();
        return rootView;
    }

    /**
     * Styles the header, sets click handlers and the scanner view, then splits by mode: product
     * mode shows the header and loads totals from the order or the list, ScanGo mode hides the
     * header and may show a config message.
     */
    public void prepareView() {
        binding.top.setBackgroundColor(Theme.grayDarkerColor);
        // The rounded border is tinted with the primary color by MULTIPLY before being used as the
        // total's background; a missing drawable leaves the background null.
        Drawable customDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.edittext_border_round, null);
        if (customDrawable != null) {
            customDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getPrimaryColor(), PorterDuff.Mode.MULTIPLY));
        }
        binding.total.setBackground(customDrawable);
        binding.info.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        binding.cart.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // Tapping the total row opens the order summary dialog built by OrderSummary.
        binding.lTotal.setOnClickListener(view -> OrderSummary());
        binding.info.setOnClickListener(view -> {
            startActivity(new Intent(mContext.get(), OnBoardingActivity.class));
        });
        // Both the cart icon and the item count ask the host to switch to fragment index 1.
        binding.cart.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.changeFragment(1);
            }
        });
        binding.quantity.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.changeFragment(1);
            }
        });

        setUpScannerView();
        if (!ScanGo) {
            binding.top.setVisibility(View.VISIBLE);
            binding.msgScanPrompt.setVisibility(View.VISIBLE);
            // The total row is hidden when the config asks to hide scanner prices; the count and
            // spinners still update.
            binding.lTotal.setVisibility(!hideScannerPrice ? View.VISIBLE : View.GONE);
            // With an order, totals are fetched for it directly; without one, shoppingListsInit
            // first works out which list id to load.
            if (order != null) {
                refreshTotalAndQuantity();
            } else {
                shoppingListsInit();
            }
        } else {
            binding.top.setVisibility(View.GONE);
            // Without the qr_code_scan_message key, the prompt keeps whatever visibility the
            // layout gives it.
            if (checkoutConfig != null && checkoutConfig.has("qr_code_scan_message")) {
                binding.msgScanPrompt.setVisibility(View.VISIBLE);
                binding.msgScanPromptTxt.setText(checkoutConfig.get("qr_code_scan_message").getAsString());
            }
        }
    }

    /**
     * Fails fast with a ClassCastException naming the host when it does not implement the
     * listener, so mListener is non-null after attach.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            mListener = (Listeners.OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * In a ScanGoPrompt host, stores the flag and then pops this fragment, or finishes the
     * activity when it is the only entry; in a MainActivity host, replaces the main container with
     * a new ScanGoPromptFragment and the flag is not used; any other host does nothing.
     */
    private void goBackWithFlag(boolean myFlag) {
        if (getActivity() instanceof ScanGoPrompt) {
            ScanGoPrompt sgp = ((ScanGoPrompt) getActivity());
            if (sgp != null) sgp.setMyFlag(myFlag);
            if (getFragmentManager() != null) {
                // A back stack count of 0 means this fragment is the activity's root screen, so
                // closing means finishing the activity.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
            }
        } else if (getActivity() instanceof MainActivity) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main, ScanGoPromptFragment.newInstance(null)).commit();
        }
    }

    /**
     * Turns off the beep but keeps vibration for each scan, hides the laser, enables continuous
     * focus and wires the two flashlight buttons.
     */
    private void setUpScannerView() {
        if (beepManager != null) {
            beepManager.setBeepEnabled(false);
            beepManager.setVibrateEnabled(true);
        }
        disableLaser();
        switchFlashlightButton = rootView.findViewById(R.id.switch_flashlight);
        switchFlashlightButtonOff = rootView.findViewById(R.id.switch_flashlight_off);
        barcodeScannerView.getBarcodeView().getCameraSettings().setContinuousFocusEnabled(true);
        // The two buttons swap visibility so only one shows at a time: the visible "on" button
        // means the torch is off, and pressing it turns the torch on and shows the "off" button.
        switchFlashlightButton.setOnClickListener(view -> {
            switchFlashlightButton.setVisibility(View.GONE);
            switchFlashlightButtonOff.setVisibility(View.VISIBLE);
            barcodeScannerView.setTorchOn();
        });
        switchFlashlightButtonOff.setOnClickListener(view -> {
            switchFlashlightButton.setVisibility(View.VISIBLE);
            switchFlashlightButtonOff.setVisibility(View.GONE);
            barcodeScannerView.setTorchOff();
        });
    }

    /**
     * Uses reflection on the view finder's private field, so the change depends on the library
     * keeping that field name and type.
     */
    private void disableLaser() {
        ViewfinderView viewFinderView = barcodeScannerView.getViewFinder();
        try {
            // Zero out the laser alpha steps so the scanning line is not drawn
            Field field = viewFinderView.getClass().getDeclaredField("SCANNER_ALPHA");
            field.setAccessible(true);
            field.set(viewFinderView, new int[1]);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the list id from the active list preference first, then from the session's last used
     * list; with an id, it zips three requests and uses only the list result, and with no id it
     * just resumes the camera.
     */
    private void shoppingListsInit() {

        HashMap<String, String> mParams = new Params<>(mContext.get());
        // The store id goes in the query parameters; an empty string is sent when no store is
        // saved.
        mParams.put("store_id", this.store != null ? this.store.getId() : "");

        String listId = "";
        if (!DataHelper.isNullOrEmpty(Preferences.getActiveListId(mContext.get()))) {
            listId = Preferences.getActiveListId(mContext.get());
        } else if (Preferences.getUserMeSessions(mContext.get()) != null && !DataHelper.isNullOrEmpty(Preferences.getUserMeSessions(mContext.get()).getLastUsedShoppingListId())) {
            listId = Preferences.getUserMeSessions(mContext.get()).getLastUsedShoppingListId();
        }

        if (!DataHelper.isNullOrEmpty(listId)) {
            Observable<?> serviceSubstitution = VelrivelServiceReference.getSubstitutionTypes(mContext.get());
            Observable<ShoppingList> serviceList = VelrivelServiceLists.getShoppingListWithId(mContext.get(), mParams, listId);
            // Without a user session, a single null item is used so the three-way zip still gets
            // three sources and can emit.
            Observable<?> servicePayments = Preferences.getUserMeSessions(mContext.get()) != null ?
                    VelrivelServicePayments.getPayments(mContext.get(), this.store != null ? this.store.getId() : "",
                            getResources().getString(R.string.pickup_id)) : Observable.just(null);
            subscriptionCall = NetworkRequest.asyncZipTaskForThree(serviceSubstitution, serviceList, servicePayments,
                    shoppingListRespTriple -> {
                        // Only the list from the zipped triple is kept; the substitution and
                        // payment results are discarded here.
                        shoppingList = shoppingListRespTriple.object2;
                        setTotalAndQuantity(shoppingListRespTriple.object2);
                        resumeScanner();
                    }, throwable -> {
                        // Errors show a dialog only when the throwable converts to a
                        // ResponseError; either way the camera resumes so scanning can continue.
                        Theme.hudDismiss(hud);
                        if (throwable != null) {
                            if (AlertDialogs.throwableToResponseError(throwable) != null) {
                                AlertDialogs.simpleErrorDialog(mContext.get(), AlertDialogs.throwableToResponseError(throwable).getErrorMessage()).show();
                            }
                        }
                        resumeScanner();
                    });
        } else {
            // No list id means there is nothing to load, so scanning starts with an empty total.
            resumeScanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground; resumeScanner still stays paused in product mode
        // while an order item request is open.
        resumeScanner();
    }


    /**
     * In ScanGo mode the camera always resumes; in product mode it resumes only when no order item
     * request is pending, so a second scan cannot start before the first add finishes.
     * decodeContinuous re-registers the callback after each pause.
     */
    private void resumeScanner() {
        if (ScanGo || !isNetworkCallInProgress) {
            barcodeScannerView.resume();
            barcodeScannerView.decodeContinuous(callback);
        }
    }

    /**
     * pauseAndWait returns only after the camera has closed, so no further decode result arrives
     * while a lookup or dialog is in progress.
     */
    private void pauseScanner() {
        barcodeScannerView.pauseAndWait();
    }

    /**
     * Other result codes, such as a cancel from the detail or store dialog screen, leave this
     * screen in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            goBackWithFlag(true);
        }
    }

    /**
     * Sends the scanned code as the search query together with product tags for the chosen store,
     * then acts on the first product only: order mode adds an order item, list mode adds a list
     * item or opens the variety chooser.
     */
    public void doProductLookUp(String code) {
        String store_id = "";
        // The store id comes from the session's selected store, then the saved user store, then an
        // empty string.
        if (Preferences.getUserMeSessions(mContext.get()) != null && Preferences.getUserMeSessions(mContext.get()).getSelectedStoreId() != null) {
            store_id = Preferences.getUserMeSessions(mContext.get()).getSelectedStoreId();
        } else if (Preferences.getUserStore(mContext.get()) != null && Preferences.getUserStore(mContext.get()).getId() != null) {
            store_id = Preferences.getUserStore(mContext.get()).getId();
        }

        HashMap<String, String> mParams = new Params<>(mContext.get());
        mParams.put("q", code != null ? code : "");
        mParams.put("store_id", store_id);

        Params mParamsTags = new Params<>(mContext.get());

        Observable<Products> productsObservable = VelrivelServiceProducts.getProducts(mContext.get(), mParams);
        Observable<Tags> productsTagsList = VelrivelServiceStores.getTags(mContext.get(), store_id, "product_tag", mParamsTags);

        // The products search and the product tag request run zipped, so this callback runs only
        // after both have returned.
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(productsObservable, productsTagsList, (responseProducts) -> {
            Products products = responseProducts.object1;
            Tags tags = responseProducts.object2;

            if (products != null && products.getItems() != null && products.getItems().size() > 0) {
                // If the fragment is no longer attached when results arrive, nothing is done and
                // the scanner is not resumed here.
                if (isAdded()) {
                    Product product = products.getItems().get(0);
                    // The age check only shows a dialog; the add below still runs for a restricted
                    // product.
                    ageRestricted(tags, product);

                    // Order mode: show spinners, the product toast, and create the order item for
                    // the first result.
                    if (order != null) {
                        showLoadingTotal();
                        showProduct(product);
                        AddToListOrder(products.getItems().get(0));
                    } else {
                        // A product with varieties is not added directly; the scanner resumes and
                        // the detail screen lets the user pick one.
                        if (product.getVarieties() != null && product.getVarieties().size() > 0) {
                            Theme.hudDismiss(hud);
                            resumeScanner();
                            Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                            intent.putExtra("product", product);
                            // onActivityResult checks only resultCode, so any RESULT_OK, including
                            // the store dialog's, leads back with the flag set to true.
                            startActivityForResult(intent, VARIETY_REQUEST_CODE);
                        } else {
                            // Plain products are added to the list at once while the toast and
                            // spinners show progress.
                            showLoadingTotal();
                            showProduct(product);
                            AddToList(products.getItems().get(0));
                        }
                    }
                }
            } else {
                // An empty or missing item list shows the no-product error and restarts scanning.
                Theme.hudDismiss(hud);
                AlertDialogs.simpleErrorDialog(mContext.get(), mContext.get().getResources().getString(R.string.err_no_product)).show();
                resumeScanner();
            }
        }, throwable -> {
            Theme.hudDismiss(hud);
            ResponseError error = AlertDialogs.throwableToResponseError(throwable);
            // Falls back from the server message to the can't-update-list string, and to an empty
            // message when the context is gone.
            AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() :
                    mContext.get() != null ? mContext.get().getResources().getString(R.string.err_cant_update_list) : "").show();
            resumeScanner();
        });
    }

    /**
     * Swaps the total and count for spinners; setTotalAndQuantity hides the spinners and restores
     * the values when the refreshed totals arrive.
     */
    private void showLoadingTotal() {
        binding.total.setVisibility(View.GONE);
        binding.progressCircular.setVisibility(View.VISIBLE);
        binding.progressCircularItems.setVisibility(View.VISIBLE);
        binding.quantity.setVisibility(View.GONE);
    }

    /**
     * Builds the bottom product toast from the product's fields and loads its image; the dialog is
     * shown only when that image is ready, so a failed image load leaves it hidden.
     */
    private void showProduct(Product product) {
        String price = product.getPrice();
        String sale_price = product.getSalePrice();
        String sale_price_md = product.getSalePriceMd();
        String sale_price_disclaimer = product.getSalePriceDisclaimer();
        // The sale disclaimer falls back to the plain price disclaimer, so either one turns on the
        // star marker.
        sale_price_disclaimer = DataHelper.isNullOrEmpty(sale_price_disclaimer) ? product.getPriceDisclaimer() : sale_price_disclaimer;
        // With a sale price of "2.99" and a disclaimer "limit 2", the sale text becomes "2.99*"
        // and the note "*limit 2"; with no disclaimer neither gets a star.
        String redStar = !DataHelper.isNullOrEmpty(sale_price_disclaimer) ? "*" : "";

        toastProductBinding = ToastProductBinding.inflate(LayoutInflater.from(mContext.get()));
        dialogProduct = new Dialog(mContext.get());
        dialogProduct.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialogProduct.setContentView(toastProductBinding.getRoot());
        dialogProduct.setCanceledOnTouchOutside(false);
        dialogProduct.getWindow().setGravity(Gravity.BOTTOM);
        toastProductBinding.name.setText(product.getName());
        toastProductBinding.price.setBackgroundColor(Theme.getPrimaryColor());
        // A positive scan price is shown as its string value, for example 3.5 becomes "3.5";
        // otherwise the product's price string is shown.
        toastProductBinding.price.setText(product.getScanPrice() > 0 ? String.valueOf(product.getScanPrice()) : product.getPrice());
        toastProductBinding.qty.setText(product.getSize());

        // A sale line appears only when a sale price exists and differs from the regular price;
        // its markdown form, converted to HTML, is preferred when present.
        if (!DataHelper.isNullOrEmpty(sale_price) && price != null && !price.equals(sale_price)) {
            if (!DataHelper.isNullOrEmpty(sale_price_md)) {
                toastProductBinding.salePrice.setText(String.format("%s%s", DataHelper.markdownToHtml(sale_price_md), redStar));
            } else {
                toastProductBinding.salePrice.setText(String.format("%s%s", sale_price, redStar));
            }
            toastProductBinding.salePrice.setVisibility(View.VISIBLE);
            toastProductBinding.salePrice.setTextColor(Theme.saleColor);
        }
        if (!DataHelper.isNullOrEmpty(sale_price_disclaimer)) {
            toastProductBinding.priceNote.setText(String.format("%s%s", redStar, sale_price_disclaimer));
            toastProductBinding.priceNote.setTextColor(Theme.saleColor);
            toastProductBinding.priceNote.setVisibility(View.VISIBLE);
        } else {
            toastProductBinding.priceNote.setVisibility(View.GONE);
        }
        // Spinner on and check off until the add request succeeds and swaps them.
        toastProductBinding.progressCircular.setVisibility(View.VISIBLE);
        toastProductBinding.check.setVisibility(View.GONE);
        toastProductBinding.check.setColorFilter(Theme.getPrimaryColor());
        RequestOptions requestOption = new RequestOptions()
                .dontAnimate()
                .centerInside()
                .encodeQuality(50)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // The URL is prefix, cover image and medium suffix joined; for prefix "p/", cover "a.jpg"
        // and suffix "_m" it is "p/a.jpg_m". The saved user store must be non-null here.
        ImageConfig imageConfig = Preferences.getUserStore(mContext.get()).getImageConfig();
        String prefixURL = imageConfig != null && imageConfig.getPrefix() != null ? imageConfig.getPrefix() : null;
        String suffixURL = imageConfig != null && imageConfig.getSuffixes() != null ? imageConfig.getSuffixes().getMedium() : null;
        String imageURL = prefixURL + product.getCoverImage() + suffixURL;
        Glide.with(this)
                .load(imageURL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide apply its normal failure handling; the toast
                        // dialog is not shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The toast appears only once the image has loaded, so its first frame
                        // already includes the picture.
                        dialogProduct.show();
                        return false;
                    }
                })
                .apply(requestOption)
                .into(toastProductBinding.image);
    }

    /**
     * Adds the product to the session's last used list, or lets the server choose a list when none
     * is known; on success it records the returned list as active, marks the toast done, closes it
     * after 2.2 seconds and refreshes the totals.
     */
    private void AddToList(Product product) {
        // The default quantity is derived from the product's quantity step; a set initial quantity
        // replaces it.
        Double quantity = DataHelper.productQuantityStep(product.getQuantityStep());
        if (product.getQuantityInitial() != null) {
            quantity = product.getQuantityInitial();
        }
        String listId = "";
        if (Preferences.getUserMeSessions(mContext.get()) != null) {
            listId = Preferences.getUserMeSessions(mContext.get()).getLastUsedShoppingListId();
        }

        HashMap<String, String> mParams = new Params<>(mContext.get());
        mParams.put("product_id", product.getId());
        mParams.put("quantity", quantity.toString());
        mParams.put("store_id", product.getStoreId());
        if (!DataHelper.isNullOrEmpty(listId))
            mParams.put("shopping_list_id", listId);

        // Cancels the previous request, usually the lookup that led here, before reusing the field
        // for this one.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        Observable<ShoppingListItem> mService = VelrivelServiceLists.postShoppingListItem(mContext.get(), mParams);
        subscriptionCall = VelrivelService.service(mService, item -> {

            // The list that received the item becomes the active list, which
            // refreshTotalAndQuantity and shoppingListsInit read later.
            Preferences.setActiveListId(mContext.get(), item.getShoppingListId());

            if (subscriptionCall != null) {
                subscriptionCall.unsubscribe();
            }
            Theme.hudDismiss(hud);

            toastProductBinding.progressCircular.setVisibility(View.GONE);
            toastProductBinding.check.setVisibility(View.VISIBLE);
            // A local copy is dismissed after 2200 ms, so the toast from this scan closes even if
            // a later scan has replaced dialogProduct by then.
            Dialog productDialog = dialogProduct;
            new Handler(Looper.getMainLooper()).postDelayed(productDialog::dismiss, 2200);

            refreshTotalAndQuantity();
            resumeScanner();
        }, throwable -> {
            // On failure the toast is left as is; only the HUD is dismissed and scanning resumes.
            Theme.hudDismiss(hud);
            resumeScanner();
        });
    }

    /**
     * Creates an order item for the scanned product and, before the request, publishes the product
     * id to the parent fragment manager under "requestKey" with key "productIdKey", so listeners
     * get it whether or not the add succeeds.
     */
    public void AddToListOrder(Product product) {
        final HashMap<String, String> mParams = new Params<>(mContext.get());
        mParams.put("order_id", order.getId());
        mParams.put("product_id", product.getId());

        String productId =product.getId();

        Bundle result = new Bundle();
        result.putString("productIdKey", productId);
        getParentFragmentManager().setFragmentResult("requestKey", result);


        // Weighed products send an item total (scan price when above 0, else base price); other
        // products send a quantity derived from the quantity step.
        if (product.getIsWeightRequired()) {
            mParams.put("fulfilled_item_total", String.valueOf(product.getScanPrice() > 0 ? product.getScanPrice() : product.getBasePrice()));
        } else {
            mParams.put("fulfilled_quantity", String.valueOf(DataHelper.productQuantityStep(product.getQuantityStep())));
        }
        Observable<OrderItem> mService = VelrivelServiceOrders.createOrderItem(mContext.get(), mParams);
        // Set just before the request so resumeScanner leaves the camera paused until one of the
        // callbacks clears it.
        isNetworkCallInProgress = true;
        subscriptionCall = VelrivelService.service(mService, orderItem -> {
            // product scan is successful
            isNetworkCallInProgress = false;
            toastProductBinding.progressCircular.setVisibility(View.GONE);
            toastProductBinding.check.setVisibility(View.VISIBLE);
            if (subscriptionCall != null) {
                subscriptionCall.unsubscribe();
            }
            Theme.hudDismiss(hud);

            refreshTotalAndQuantity();
            // The camera restarts right away after success; the delayed resumeScanner below runs
            // again after 2.2 seconds.
            barcodeScannerView.resume();
            barcodeScannerView.decodeContinuous(callback);

            // The toast is closed and the ad step runs only if the toast still shows this
            // product's name; a newer scan inflates a new toast, so its toast is left alone.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                resumeScanner();
                if(toastProductBinding != null && toastProductBinding.name.getText().equals( product.getName())){
                    dialogProduct.dismiss();
                    showTargetedAds(product);
                }
            }, 2200);
        }, throwable -> {
            isNetworkCallInProgress = false;
            Theme.hudDismiss(hud);
            resumeScanner();
            // hide toast only when you get for same product
            if (toastProductBinding != null && toastProductBinding.name.getText().equals( product.getName())) {
                dialogProduct.dismiss();
                AlertDialogs.simpleErrorDialog(mContext.get(), throwable.getMessage()).show();
            }
        });
    }

    /**
     * Adds one unit of the advertised product to the current list, using an empty list id when no
     * list is loaded, while a HUD shows progress.
     */
    private void addAdvertisementItemToList(String productId, String storeId){
        String listId = "";
        if(shoppingList != null && shoppingList.getId() != null) {
            listId = shoppingList.getId();
        }
        HashMap<String, String> mParams = new Params<>(getContext());
        mParams.put("product_id", productId);
        mParams.put("quantity", "1.0");
        mParams.put("shopping_list_id", listId);
        mParams.put("store_id", storeId);

        // The HUD may never have been created in onCreateView, so it is built here on demand.
        if (hud == null) {
            hud = KProgressHUD.create(getContext())
                    .setLabel("");
        }
        hud.setLabel("Adding item to the current list");
        hud.show();

        // Cancels the current request before starting the ad add, as the other add methods do.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        Observable<ShoppingListItem> mService = VelrivelServiceLists.postShoppingListItem(getContext(), mParams);
        subscriptionCall = VelrivelService.service(mService, item -> {
        }, error -> {
        },()->{
            Theme.hudDismiss(hud);
            hideAdAndResumeScanner();
        });
    }

    /**
     * Shows a full-width bottom banner for an ad whose targeted ids include the scanned product;
     * closing it resumes scanning and tapping the banner adds the advertised product to the list.
     */
    private void showTargetedAds(Product product){
        // With ads turned off in the config, only the camera restart is done.
        if(!shouldShowAds) {
            hideAdAndResumeScanner();
            return;
        }

        toastAdvertisementBinding = ToastAdvertisementBinding.inflate(LayoutInflater.from(mContext.get()));
        targetedAd = new Dialog(mContext.get());
        targetedAd.getWindow().setBackgroundDrawableResource(R.color.transparent);
        targetedAd.setContentView(toastAdvertisementBinding.getRoot());
        targetedAd.setCanceledOnTouchOutside(false);
        targetedAd.getWindow().setGravity(Gravity.BOTTOM);
        targetedAd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String storeId = product.getStoreId();
        String productIdForTheTarget = null;
        String imageURLFromConfig = null;
        JsonObject targetedAddProductInfo = getTargetedAddProductInfo(product.getId());

        // The matching entry must name both an advertised product and a banner; otherwise scanning
        // simply resumes with no ad.
        if(targetedAddProductInfo == null || ((!targetedAddProductInfo.has("product_id") || !targetedAddProductInfo.has("banner_image")))) {
            hideAdAndResumeScanner();
            return;
        }

        productIdForTheTarget = targetedAddProductInfo.get("product_id") != null ? targetedAddProductInfo.get("product_id").getAsString() : null;
        imageURLFromConfig = targetedAddProductInfo.get("banner_image") != null ? targetedAddProductInfo.get("banner_image").getAsString() : null;

        // When either value is empty, the ad dialog is built but not shown and no handlers are
        // set.
        if(!DataHelper.isNullOrEmpty(productIdForTheTarget) && !DataHelper.isNullOrEmpty(imageURLFromConfig)) {
            showAdImage(imageURLFromConfig);
            // Copied into an effectively final local so the click lambda can capture it.
            String finalProductIdForTheTarget = productIdForTheTarget;
            toastAdvertisementBinding.imageCloseAdvertisement.setOnClickListener(v -> hideAdAndResumeScanner());
            toastAdvertisementBinding.advertismentImage.setOnClickListener(v -> addAdvertisementItemToList(finalProductIdForTheTarget,storeId));
        }
    }

    /**
     * Restarts decoding directly, without the in-progress check in resumeScanner, closes any ad
     * and removes the pending auto-hide so it cannot run again after a manual close.
     */
    private void hideAdAndResumeScanner(){
        barcodeScannerView.resume();
        barcodeScannerView.decodeContinuous(callback);

        if(targetedAd != null) {
            targetedAd.dismiss();
        }

        if(addHandler != null) {
            addHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Loads the banner behind a blank HUD; when it is ready the ad dialog appears and hides itself
     * after 3 seconds, and when it fails scanning resumes with no ad.
     */
    private void showAdImage(String imageURL) {
        if(DataHelper.isNullOrEmpty(imageURL)) return;

        RequestOptions requestOption = new RequestOptions()
                .dontAnimate()
                .centerInside()
                .encodeQuality(50)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        if (hud == null) {
            hud = KProgressHUD.create(getContext())
                    .setLabel("");
        }
        hud.setLabel("");
        hud.show();

        Glide.with(this)
                .load(imageURL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hideAdAndResumeScanner();
                        if (hud != null) hud.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (targetedAd != null) targetedAd.show();
                        if (hud != null) hud.dismiss();

                        // A new handler is stored for each shown ad so hideAdAndResumeScanner can
                        // remove its delayed hide.
                        addHandler = new Handler(Looper.getMainLooper());

                        // auto-hide the ad after a short delay
                        addHandler.postDelayed(() -> {
                            hideAdAndResumeScanner();
                        }, 3000);
                        return false;
                    }
                })
                .apply(requestOption)
                .into(toastAdvertisementBinding.advertismentImage);
    }

    /**
     * Returns the first ad entry whose targeted ids contain the given product id, or null when
     * none match or the config has no ad entries.
     */
    private JsonObject getTargetedAddProductInfo(String addProductId) {
        JsonObject addProductInfo = null;
        if(advertisementProducts != null && advertisementProducts.size() > 0) {
            for(int i=0;i< advertisementProducts.size();++i) {
                JsonObject addProductInfoJSON = advertisementProducts.get(i).getAsJsonObject();
                // Entries missing any of the three keys, or whose targeted ids are not an array,
                // are skipped.
                if(addProductInfoJSON != null
                        && addProductInfoJSON.has("product_id")
                        && addProductInfoJSON.has("banner_image")
                        && addProductInfoJSON.has("targeted_product_ids")
                        && addProductInfoJSON.get("targeted_product_ids").isJsonArray()) {
                    JsonArray targetedProductIds = addProductInfoJSON.get("targeted_product_ids").getAsJsonArray();
                    if(targetedProductIds != null && targetedProductIds.size() > 0 ) {
                        for(int j=0;j<targetedProductIds.size(); j++) {
                            // each entry may hold several comma-separated product ids
                            String idsString = targetedProductIds.get(j).getAsString();
                            if(!DataHelper.isNullOrEmpty(idsString)) {
                                // For targeted ids ["11,12", "13"] and product "12", the first
                                // string splits into "11" and "12" and the entry matches; split
                                // does not trim, so "11, 12" gives " 12", which does not equal
                                // "12".
                                String[] productIdsStringArray =  idsString.split(",");
                                if(productIdsStringArray != null && productIdsStringArray.length > 0) {
                                    for(String productId: productIdsStringArray) {
                                        if(!DataHelper.isNullOrEmpty(productId) && productId.equals(addProductId)) {
                                            addProductInfo = addProductInfoJSON;
                                            // This break only leaves the innermost loop; the two
                                            // checks below carry the match out of the outer loops.
                                            break;
                                        }
                                    }
                                }
                            }
                            if(addProductInfo != null) {
                                break;
                            }
                        }
                    }
                }
                if(addProductInfo != null) {
                    break;
                }
            }
        }
        return addProductInfo;
    }

    /**
     * Without an order, reloads the list by its loaded id or the saved active id and shows its
     * totals, with a snackbar for non-empty errors; with an order, reloads the order only when
     * prices are shown.
     */
    private void refreshTotalAndQuantity() {
        if(order == null) {
            final HashMap<String, String> params = new Params<>(mContext.get());
            params.put("store_id", this.store != null ? this.store.getId() : "");
            // shoppingList is normally set earlier by shoppingListsInit or by the caller's
            // argument; with no list and no order the stored active list id is used.
            Observable<ShoppingList> service = VelrivelServiceLists.getShoppingListWithId(mContext.get(), params, shoppingList != null ? shoppingList.getId() : Preferences.getActiveListId(mContext.get()));
            subscriptionCall = VelrivelService.service(service, shoppingListResponse -> {
                Theme.hudDismiss(hud);
                this.shoppingList = shoppingListResponse;
                setTotalAndQuantity(shoppingListResponse);
            }, throwable -> {
                Theme.hudDismiss(hud);
                ResponseError error = AlertDialogs.throwableToResponseError(throwable);
                if (error != null && !error.getErrorMessage().isEmpty()) {
                    AlertDialogs.showSnackbar(rootView, error.getErrorMessage());
                }
            });
            return;
        }
        // With scanner prices hidden, no order reload is made; in product mode the total row was
        // already set to GONE by prepareView.
        if(!hideScannerPrice) {
            Observable<Order> mService = VelrivelServiceOrders.getOrderById(mContext.get(), order.getId());
            // The lambda parameter shadows the field, so this.order is needed to store the fresh
            // order.
            subscriptionCall = VelrivelService.service(mService,order -> {
                if(order != null) {
                    this.order = order;
                    setTotalAndQuantity(order);
                }
            }, throwable -> {
                AlertDialogs.simpleErrorDialog(mContext.get(), throwable.getMessage()).show();
            });
        }
    }

    /**
     * Shows the list's order total or "$0" and the item count minus crossed-off items; for 7 items
     * with 2 crossed the text is a tab, "5", a newline and the items label.
     */
    private void setTotalAndQuantity(@Nullable ShoppingList list) {
        binding.progressCircular.setVisibility(View.GONE);
        binding.progressCircularItems.setVisibility(View.GONE);
        binding.total.setText(list != null && !list.getOrderTotal().isEmpty() ? list.getOrderTotal() : "$0");
        int Quantity = 0;
        // A missing crossed count uses the full item count, and a missing item count gives 0.
        if (list != null && list.getTotalItemQuantity() != null && list.getTotalCrossedItemQuantity() != null) {
            Quantity = list.getTotalItemQuantity() - list.getTotalCrossedItemQuantity();
        } else if (list != null && list.getTotalItemQuantity() != null) {
            Quantity = list.getTotalItemQuantity();
        }
        binding.quantity.setText(String.format(Locale.getDefault(), "\t%d\n%s", Quantity, getResources().getString(R.string.lbl_items)));
        // A count of 0 hides both the count and the total, so an empty list shows neither.
        if (Quantity > 0) {
            binding.quantity.setVisibility(View.VISIBLE);
            binding.total.setVisibility(View.VISIBLE);
        } else {
            binding.quantity.setVisibility(View.GONE);
            binding.total.setVisibility(View.GONE);
        }
    }

    /**
     * Same display as the list version, but uses the order's estimated total and its total item
     * count, with "$0" and 0 when the order is null.
     */
    private void setTotalAndQuantity(@Nullable Order order) {
        binding.progressCircular.setVisibility(View.GONE);
        binding.progressCircularItems.setVisibility(View.GONE);
        binding.total.setText(order != null && order.getEstimatedTotal() != null && !order.getEstimatedTotal().isEmpty() ? order.getEstimatedTotal() : "$0");
        int Quantity = order != null ? order.getTotalNoOfItems() : 0;
        binding.quantity.setText(String.format(Locale.getDefault(), "\t%d\n%s", Quantity, getResources().getString(R.string.lbl_items)));
        if (Quantity > 0) {
            binding.quantity.setVisibility(View.VISIBLE);
            binding.total.setVisibility(View.VISIBLE);
        } else {
            binding.quantity.setVisibility(View.GONE);
            binding.total.setVisibility(View.GONE);
        }
    }

    /**
     * Shared decode callback registered by each resume; it ignores empty results and pauses the
     * camera before acting on a code.
     */
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result == null || DataHelper.isNullOrEmpty(result.getText())) {
                return;
            }
            // decodeContinuous keeps firing while a code is in view, so pausing first keeps one
            // barcode from starting several lookups.
            pauseScanner();
            if (beepManager != null) beepManager.playBeepSoundAndVibrate();
            // Product mode looks the code up; ScanGo mode checks it against the saved user store's
            // id.
            if (!ScanGo) {
                doProductLookUp(result.getText());
            } else {
                // A valid ScanGo code sets the geofence preference and leaves this screen, with
                // the flag set to true in a ScanGoPrompt host.
                if (DeepLinkHandler.uriIsScanGo(result.getText(), Preferences.getUserStore(mContext.get()).getId())) {
                    if (getActivity() instanceof ScanGoPrompt) {
                        ScanGoPrompt sgp = ((ScanGoPrompt) getActivity());
                        if (sgp != null) sgp.setMyFlag(true);
                        Preferences.setGeoFence(mContext.get(), true);
                        if (getFragmentManager() != null) {
                            if (getFragmentManager().getBackStackEntryCount() == 0) {
                                getActivity().finish();
                            } else {
                                getFragmentManager().popBackStack();
                            }
                        }
                    } else if (getActivity() instanceof MainActivity) {
                        Preferences.setGeoFence(mContext.get(), true);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.main, ScanGoPromptFragment.newInstance(null)).commit();
                    }
                } else {
                    // A store QR code that is not for this store opens the store update dialog
                    // with no title and an empty message; any other code opens it with the invalid
                    // barcode title and message.
                    if (DeepLinkHandler.isStoreQRCode(result.getText())) {
                        errorinScanGo(result.getText(), "", "", true);
                    } else {
                        errorinScanGo(result.getText(), getString(R.string.lbl_invalid_barcode), getString(R.string.lbl_invalid_store_qr_code_scanned), false);
                    }
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Dismisses any HUD and closes the camera whenever the fragment leaves the foreground;
     * onResume reopens it.
     */
    @Override
    public void onPause() {
        super.onPause();
        Theme.hudDismiss(hud);
        pauseScanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The running request is cancelled so its callbacks cannot touch binding after it is
        // cleared below; the delayed handler posts are not cancelled.
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        Theme.hudDismiss(hud);
        binding = null;
    }

    /**
     * The first argument is the raw scanned text, which DeepLinkHandler turns into the store id
     * passed to the dialog; a RESULT_OK from it reaches onActivityResult and leaves this screen
     * with the flag true.
     */
    private void errorinScanGo(String storeId, String title, String message, boolean showUpdateStoreDialog) {
        storeId = DeepLinkHandler.urlStoregetScanGo(storeId);
        Intent intent = new Intent(mContext.get(), StoreUpdateDialog.class);
        intent.putExtra("store.id", storeId);
        intent.putExtra("velrivel.com.scan.go", true);
        intent.putExtra("MESSAGE", message);
        // The title extra is added only when non-empty, so the store QR case sends none.
        if (!DataHelper.isNullOrEmpty(title)) {
            intent.putExtra("TITLE", title);
        }
        intent.putExtra("SHOW_UPDATE_STORE_DIALOG", showUpdateStoreDialog);
        startActivityForResult(intent, 49374);
    }

    /**
     * Shows a warning for each match between a tag whose identifier is age_restricted_item and one
     * of the product's tag ids; two matching tag ids give two dialogs. The tags argument itself
     * must be non-null.
     */
    private void ageRestricted(Tags itemsTags, Product itemProduct) {
        if (itemsTags.getItems() == null || itemsTags.getItems().size() <= 0) {
            return;
        }
        for (Tag itemTag : itemsTags.getItems()) {
            if (itemTag.getIdentifier().equals("age_restricted_item")) {
                if (itemProduct.getTag_ids() != null) {
                    for (int j = 0; j < itemProduct.getTag_ids().size(); j++) {
                        if (itemProduct.getTag_ids().get(j).equals(itemTag.getId())) {
                            // Product mode shows a titled dialog with an OK button; ScanGo mode
                            // shows a single error dialog.
                            if (!ScanGo)
                                showDialog(mContext.get().getResources().getString(R.string.age_restricted_items_title), mContext.get().getResources().getString(R.string.age_restricted_items_message));
                            else {
                                AlertDialogs.simpleErrorDialog(mContext.get(), mContext.get().getResources().getString(R.string.age_restricted_items)).show();
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Plain dialog whose only button, OK, closes it with no further action.
     */
    private void showDialog(String title, String msg) {
        new AlertDialog.Builder(mContext.get())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.ok), null).create().show();
    }

    /**
     * Builds and shows the summary dialog: total, item total row, fee rows when the order has
     * fees, and the item list unless the config hides it. The local binding shadows the fragment's
     * binding field.
     */
    private void OrderSummary() {
        DialogCheckoutSummaryTotalBinding binding = DialogCheckoutSummaryTotalBinding.inflate(LayoutInflater.from(getContext()));
        Dialog dialog = new Dialog(mContext.get());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        // With an order, the estimated total is shown; otherwise the list's order total, or the
        // zero-currency string when there is no list or the total is empty.
        binding.total.setText((order != null ? order.getEstimatedTotal() : (shoppingList != null && !shoppingList.getOrderTotal().isEmpty()) ?
                this.shoppingList.getOrderTotal() : getResources().getString(R.string.curr_total_zero)));
        buildCheckoutItemSummaryView(binding.lTotal);
        if (order != null && order.getFees() != null && order.getFees().length > 0) {
            binding.lFees.setVisibility(View.VISIBLE);
            buildCheckoutFeesSummaryView(binding.lFees);
        }

        if (DataHelper.isEMDKAvailable()) {
            // On devices where EMDK is available, the item list is fixed at 140 pixels high.
            binding.scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 140));
        }


        // Without the hide_order_summary_list key the item list is shown and loaded.
        if (checkoutConfig != null && checkoutConfig.has("hide_order_summary_list")) {
            if (checkoutConfig.get("hide_order_summary_list").getAsBoolean()) {
                binding.scrollLayout.setVisibility(View.GONE);
            } else {
                binding.scrollLayout.setVisibility(View.VISIBLE);
                buildOrderItems(binding.listItems, binding.scrollLayout);
            }
        } else {
            binding.scrollLayout.setVisibility(View.VISIBLE);
            buildOrderItems(binding.listItems, binding.scrollLayout);
        }
        dialog.show();
    }

    /**
     * Cancels the current request, which may be a pending order item add; that add's callbacks
     * then never run, so the in-progress flag is cleared and the camera restarted here to keep the
     * scanner from staying paused.
     */
    private void buildOrderItems(LinearLayout layout, MaxHeightScrollView scrollLayout) {
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        if (isNetworkCallInProgress) {
            isNetworkCallInProgress = false;
            resumeScanner();
        }

        // The merged items need both a list id and an order id; without either, the list area is
        // hidden and nothing is requested.
        if (shoppingList == null || DataHelper.isNullOrEmpty(shoppingList.getId()) || order == null || DataHelper.isNullOrEmpty(order.getId())) {
            scrollLayout.setVisibility(View.GONE);
            return;
        }

        Observable<OrderItems> mService = VelrivelServiceOrders.getOrderItemsMerged(mContext.get(), order.getId(), shoppingList.getId());

        subscriptionCall = VelrivelService.service(mService,items -> {
            // Each item gets a row with its name on one ellipsized line and its product price,
            // with 10-pixel margins; rows with an empty name are inflated but not added.
            for (OrderItem item : items.getItems()) {
                RewardRedeemedItemBinding view = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));

                view.quantity.setVisibility(View.GONE);
                view.name.setEms(8);
                view.name.setMaxLines(1);
                view.name.setEllipsize(TextUtils.TruncateAt.END);
                view.name.setText(item.getProductName());
                view.value.setText(item.getProduct().getPrice());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                view.getRoot().setLayoutParams(params);
                if (!DataHelper.isNullOrEmpty(item.getProductName())) {
                    layout.addView(view.getRoot());
                }
            }
        }, throwable -> {
            Theme.hudDismiss(hud);
            scrollLayout.setVisibility(View.GONE);
            AlertDialogs.simpleErrorDialog(mContext.get(), throwable.getMessage()).show();
        });
    }

    /**
     * Adds one item total row from the order, or from the list when there is no order; in the
     * second case shoppingList must be non-null.
     */
    private void buildCheckoutItemSummaryView(LinearLayout mLayout) {
        RewardRedeemedItemBinding checkoutItemSummaryView = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
        checkoutItemSummaryView.quantity.setVisibility(View.GONE);
        checkoutItemSummaryView.name.setText(getResources().getString(R.string.lbl_item_total));
        checkoutItemSummaryView.value.setText(order != null ? order.getItemTotal() : shoppingList.getItemTotal());
        mLayout.addView(checkoutItemSummaryView.getRoot());
    }

    /**
     * Adds one row per order fee, using the pickup fee title for a missing label and the
     * zero-currency string for a missing amount; the caller checks that the order has fees first.
     */
    private void buildCheckoutFeesSummaryView(LinearLayout mLayout) {
        for (Fee fee : order.getFees()) {
            RewardRedeemedItemBinding checkoutFeesSummaryView = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
            checkoutFeesSummaryView.quantity.setVisibility(View.GONE);
            checkoutFeesSummaryView.name.setText(!DataHelper.isNullOrEmpty(fee.getLabel()) ? fee.getLabel() : getResources().getString(R.string.title_pick_up_fee));
            checkoutFeesSummaryView.value.setText(!DataHelper.isNullOrEmpty(fee.getFee()) ? fee.getFee() : getResources().getString(R.string.curr_total_zero));
            mLayout.addView(checkoutFeesSummaryView.getRoot());
        }
    }
}
