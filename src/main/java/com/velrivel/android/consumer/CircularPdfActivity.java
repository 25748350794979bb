/*
 * Shows a store's circular as page images, one at a time, with previous and next arrows, a page
 * dropdown, and a cart badge and shortcut. On creation it reads the circular id from the intent
 * and the store, user and list data from Preferences. setUpView then shows the progress hud and
 * requests the circular pages and the shopping list. If a list comes back, it also fetches that
 * list's items for the badge, and setUpCircularPdf then fills the dropdown and loads the first
 * page. circularPages, store, pageNum and hud are shared by the navigation methods, and each page
 * load ends by dismissing hud when Glide delivers or fails the image; spotClickEvent maps a tap on
 * a page to its spot regions and opens SpotProductsActivity with the matching products.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.response.TwoResponse;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCirculars;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.databinding.ActivityCircularPdfBinding;
import com.velrivel.android.consumer.databinding.ContentCircularPdfBinding;
import com.velrivel.android.consumer.fragments.other.SpotsDialogFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.model.circularpages.Page;
import com.velrivel.android.consumer.model.circularpages.Pages;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.offers.Offers;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;

/**
 * Acts as its own spinner selection listener for page picks, as ViewTheme to set content
 * descriptions, and as SpotsDialogFragment's completion listener to refresh the cart badge.
 */
public class CircularPdfActivity extends BaseActivity implements ViewTheme, AdapterView.OnItemSelectedListener, SpotsDialogFragment.OnCompleteListener {

    /**
     * Request code for the cart list screen; a RESULT_OK under it reloads the data through
     * setUpView in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Request code for SpotProductsActivity; a RESULT_OK under it only logs the returned cart
     * quantity.
     */
    private static final int SPOT_PRODUCTS_CODE = 2;
    private static final int PDF_FRAGMENT_REQUEST_CODE = 3;

    private ActionBar actionBar = null;
    private KProgressHUD hud;

    private String circularId;
    /**
     * Default label, replaced in onCreate by the circular module title when the store
     * configuration, its mobile modules and its circular entry are all present.
     */
    private String circularLabel = "Weekly Circular";

    /**
     * Pages of the current circular from the first request; while it is null, previous, next and
     * onItemSelected do nothing.
     */
    private Pages circularPages;
    private Offers offers;
    private Products offerProducts;
    private String shoppingListId;
    private ShoppingLists shoppingLists;
    private ShoppingListItems shoppingListItems;
    private String storeId;
    private Store store;
    private Me user;

    /**
     * Zero-based index of the page on screen, written by setUpCircularPage and stepped by previous
     * and next; it is also the spinner position.
     */
    private int pageNum;

    private ActivityCircularPdfBinding binding;
    private ContentCircularPdfBinding contentCircularPdfBinding;
    ImageView pdfImage;
    ImageView previous;
    ImageView pages;
    ImageView next;
    TextView toolbar_title;
    Toolbar toolbar;
    TextView sorrycircular;

    Spinner pagesSpinner;
    /**
     * Cart icon from the options menu; it is null until onCreateOptionsMenu has run.
     */
    private LayerDrawable icon;
    private MenuItem itemCart;
    /**
     * Holds the most recently started request, first the combined pages and list call and then the
     * list items call, so onDestroy unsubscribes whichever is current.
     */
    private Subscription subscriptionCall;
    /**
     * Starts empty so the equals check in onOptionsItemSelected works when no identifier is
     * stored; the cart navigation event is sent only when it reads "forter".
     */
    private String identifierForter = "";

    /**
     * Saving and restoring only delegate to the superclass; no page index or loaded data is kept
     * here, so onCreate loads everything again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Using ViewBinding
        binding = ActivityCircularPdfBinding.inflate(getLayoutInflater());
        contentCircularPdfBinding = binding.contentCircularPdf;
        setContentView(binding.getRoot());

        bindViews();

        Configuration configuration = Preferences.getStoreConfiguration(this);
        if (configuration != null && configuration.getMobileModules() != null && configuration.getMobileModules().getCircular() != null) {
            circularLabel = configuration.getMobileModules().getCircular().getTitle();
        }

        // Without a circularId extra, setUpView shows the sorry message instead of making
        // requests.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            circularId = extras.getString("circularId");
        }
        // Forter identifier control
        if (Preferences.getFraudPreventionIdentifier(this) != null) {
            identifierForter = Preferences.getFraudPreventionIdentifier(this);
        }
        // The hud is built here but first shown by setUpView.
        hud = KProgressHUD.create(this)
                .setLabel(getResources().getString(R.string.hud_loading_products));

        user = Preferences.getUserMeSessions(this);
        store = Preferences.getUserStore(this);
        // Falls back to an empty string when no store is saved.
        storeId = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this).getId() : "";

        // A signed-in user's last used list is preferred; otherwise the locally stored active list
        // id is used.
        if (user != null) {
            shoppingListId = user.getLastUsedShoppingListId();
        } else {
            shoppingListId = Preferences.getActiveListId(this);
        }
        // bindViews has already filled the view fields that setUpView and prepareViewTheme use,
        // and setUpView shows the hud before its requests start.
        setUpView();
        prepareViewTheme();
        initToolbar();
    }

    /**
     * Copies the binding's views into fields used by the rest of the class and wires the left and
     * right arrows to previous and next.
     */
    private void bindViews() {
        pdfImage = contentCircularPdfBinding.pdfImage;
        pagesSpinner = contentCircularPdfBinding.pages;

        previous = contentCircularPdfBinding.fpLeft;
        previous.setOnClickListener(view -> {
            previous();
        });
        next = contentCircularPdfBinding.fpRight;
        next.setOnClickListener(view -> {
            next();
        });

        pages = contentCircularPdfBinding.fpDown;
        toolbar = binding.toolbar;
        toolbar_title = binding.toolbarTitle;
        sorrycircular = binding.sorrycircular;
    }

    private void initToolbar() {
        //setting toolbar
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            // The arrow bitmap is tinted white with SRC_ATOP, so only its opaque pixels change
            // colour.
            Drawable upArrow = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        setTaskDescription(new ActivityManager.TaskDescription(null, null, -1));
        View decorView = findViewById(android.R.id.content);
        if (decorView != null) {
            Window window = getWindow();
            // Translucent status is cleared and system bar backgrounds enabled so that
            // setStatusBarColor takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Theme.navBarColor);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_showcase_activity, menu);
        itemCart = menu.findItem(R.id.action_cart);
        if (itemCart != null) {
            // The cast expects the cart item's icon to be a layer drawable; the badge starts at 0
            // until list items arrive.
            icon = (LayerDrawable) itemCart.getIcon();
        }
        if (icon != null) {
            Theme.setBadgeCount(this, icon, String.valueOf(0));
            icon.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_cart:
                // This reads the first list item only when shoppingLists is loaded and non-empty.
                if (identifierForter.equals("forter") && shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                    ForterEventManager.shared.ftrSDKNavigationTypeCart(this, shoppingLists.getItems().get(0).getId());
                }
                // ListDetailsActivity is opened without a list extra when no list is loaded; its
                // result comes back under REQUEST_CODE.
                Intent intent = new Intent(this, ListDetailsActivity.class);
                if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                    intent.putExtra("list", shoppingLists.getItems().get(0));
                }
                startActivityForResult(intent, REQUEST_CODE);
                return true;
            case android.R.id.home: //Back press button
                // Home finishes with RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED);
                super.finish();
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads what a page needs in stages: pages and shopping list together, then that list's items
     * if a list came back, then setUpCircularPdf. The hud shown first is dismissed on the sorry
     * path, on any request error, or later when the page image loads or fails.
     */
    private void setUpView() {
        hud.show();
        if (DataHelper.isNullOrEmpty(circularId)) {
            Theme.hudDismiss(hud);
            sorrycircular.setVisibility(View.VISIBLE);
        } else {
            Params params = new Params(this);
            String storeId = this.storeId;
            params.put("store_id", storeId == null ? "" : storeId);
            String circularId = this.circularId;
            params.put("circular_id", circularId != null ? circularId : "");

            // The success callback receives both results together, pages in object1 and shopping
            // lists in object2.
            subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                    VelrivelServiceCirculars.getCircularPages(this, params),
                    VelrivelServiceLists.getShoppingList(this, this.storeId, shoppingListId),
                    (TwoResponse<Pages, ShoppingLists> result) -> {

                        circularPages = result.object1;
                        shoppingLists = result.object2;
                        // This local shadows the field, so items are fetched for the first list
                        // returned, not for the id the request was made with.
                        String shoppingListId = "";
                        if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                            shoppingListId = shoppingLists.getItems().get(0).getId();
                        }

                        if (!shoppingListId.isEmpty()) {
                            subscriptionCall = VelrivelService.service(
                                    VelrivelServiceLists.getShoppingListItems(this, this.storeId, shoppingListId),
                                    (ShoppingListItems shoppingListItems) -> {

                                        if (shoppingListItems != null) {
                                            this.shoppingListItems = shoppingListItems;
                                            // The badge shows the list's total quantity;
                                            // setUpCircularPdf runs whether or not items came
                                            // back.
                                            Theme.setBadgeCount(this, icon, String.valueOf(shoppingListItems.getTotalQuantity()));
                                            setUpCircularPdf();
                                        } else {
                                            setUpCircularPdf();
                                        }
                                    },
                                    (ResponseError throwable) -> {
                                        // A failed items request ends loading: the hud is
                                        // dismissed, the error is shown through handleAlertDialog,
                                        // and no page is loaded.
                                        Theme.hudDismiss(hud);

                                        ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                                        handleAlertDialog(responseError);
                                    }
                            );
                        } else {
                            // With no list to read items from, the circular loads straight away
                            // and the badge is left as it was.
                            setUpCircularPdf();
                        }
                    },
                    (Throwable throwable) -> {
                        Theme.hudDismiss(hud);

                        ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                        handleAlertDialog(responseError);
                    }
            );
        }
    }

    /**
     * Needs a pdf config with a non-empty prefix and at least one page; otherwise the hud is
     * dismissed and the sorry message shown.
     */
    public void setUpCircularPdf() {
        if (store != null && store.getCircularPdfConfig() != null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix())) {
            if (circularPages != null && circularPages.getItems() != null && circularPages.getItems().size() > 0) {
                // Labels are 1-based: three pages give the page string followed by 1, 2 and 3.
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < circularPages.getItems().size(); i++) {
                    list.add(getResources().getString(R.string.page) + " " + (i + 1));
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
                pagesSpinner.setAdapter(dataAdapter);
                pagesSpinner.setOnItemSelectedListener(this);

                // Returning false leaves touch handling to the spinner itself.
                pagesSpinner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;
                    }
                });
                // The down arrow opens the spinner's dropdown as if the spinner had been tapped.
                pages.setOnClickListener(view -> {
                    pagesSpinner.performClick();
                });
                // Light grey marks an arrow with no page in that direction: page 0 has no previous
                // page, and a one-page circular has no next page.
                previous.setColorFilter(Theme.grayLightColor);
                if (circularPages.getItems().size() > 1) {
                    next.setColorFilter(Theme.grayDarkColor);
                } else {
                    next.setColorFilter(Theme.grayLightColor);
                }
                setUpCircularPage(circularPages.getItems().get(0), 0);
                // hud is dismissed once the page image is loaded
            } else {
                Theme.hudDismiss(hud);
                sorrycircular.setVisibility(View.VISIBLE);
            }
        } else {
            Theme.hudDismiss(hud);
            sorrycircular.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the image path as prefix, page cover identifier and large suffix joined in that
     * order, so prefix P, identifier 7 and suffix L give P7L, and loads it with Glide into
     * pdfImage. pageNum is recorded before any check.
     */
    public void setUpCircularPage(final Page page, int pageNum) {
        double imageW = 600;
        double imageH = 800;
        this.pageNum = pageNum;

        if (store != null && store.getCircularPdfConfig() != null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix())) {

            String imagePath = store.getCircularPdfConfig().getPrefix() + page.getCoverPdfIdentifier() + store.getCircularPdfConfig().getSuffixes().getLarge();

            // An empty path shows the sorry message instead of loading.
            if (pdfImage != null && !imagePath.isEmpty()) {

                // Posting waits until pdfImage has been laid out, so its width and height can size
                // the target; a zero size falls back to 600 by 800.
                pdfImage.post(() -> {
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .encodeQuality(50);
                    // No Glide load is started once the activity is finishing.
                    if (!isFinishing()) {
                        Glide.with(this).asBitmap().load(imagePath).apply(options).into(
                                new CustomTarget<Bitmap>(pdfImage.getWidth() > 0 ? pdfImage.getWidth() : (int) imageW, pdfImage.getHeight() > 0 ? pdfImage.getHeight() : (int) imageH) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        pdfImage.setImageBitmap(bitmap);

                                        // The hud is dismissed once the page image is shown.
                                        Theme.hudDismiss(hud);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        //Not used
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // A failed load leaves the previous bitmap on screen but
                                        // still ends the hud.
                                        Theme.hudDismiss(hud);
                                    }
                                }
                        );
                    }
                });
            } else {
                sorrycircular.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches PhotoViewAttacher to imageView so taps report view coordinates, then checks each of
     * the page's spots against the tap. Returns at once if either argument is null.
     */
    public void spotClickEvent(final ImageView imageView, final Page page) {

        if (imageView == null || page == null) {
            return;
        }

        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnViewTapListener((view, x, y) -> {

            // Tap coordinates are scaled from view pixels to bitmap pixels: a 300-wide view
            // showing a 600-wide bitmap gives a ratio of 0.5, so x = 100 becomes 200. The drawable
            // must be a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            float normalizedX = x / ((float) imageView.getWidth() / bitmap.getWidth());
            float normalizedY = y / ((float) imageView.getHeight() / bitmap.getHeight());

            for (int i = 0; i < page.getSpots().size(); i++) {
                // A spot is checked only when its config has both points and scaledPoints; its box
                // is taken from scaledPoints.
                if (page.getSpots().get(i).getConfig() != null && !DataHelper.isNullOrEmpty(page.getSpots().get(i).getConfig().getPoints()) && !DataHelper.isNullOrEmpty(page.getSpots().get(i).getConfig().getScaledPoints())) {
                    // Scaled points are space-separated x,y pairs: "0.1,0.2 0.3,0.4" gives x
                    // values 0.1 and 0.3 and y values 0.2 and 0.4.
                    List<String> coords = Arrays.asList(page.getSpots().get(i).getConfig().getScaledPoints().split(" "));
                    List<String> coordsX = new ArrayList<String>();
                    List<String> coordsY = new ArrayList<String>();
                    for (int pointNum = 0; pointNum < coords.size(); pointNum++) {
                        coordsX.add(coords.get(pointNum).split(",")[0]);
                        coordsY.add(coords.get(pointNum).split(",")[1]);
                    }

                    // The minimum and maximum on each axis form the spot's bounding box, which is
                    // then multiplied by the bitmap width.
                    float startX = DataHelper.minScaledPoint(coordsX);
                    float endX = DataHelper.maxScaledPoint(coordsX);
                    float startY = DataHelper.minScaledPoint(coordsY);
                    float endY = DataHelper.maxScaledPoint(coordsY);

                    float width = bitmap.getWidth();
                    RectF rectF = new RectF(
                            startX * width, //left
                            startY * width, //top
                            endX * width, //right
                            endY * width //bottom
                    );
                    // The loop does not stop after a hit, so each spot whose box holds the tap is
                    // handled in turn, unless a not-found branch returns first.
                    if (rectF.contains(normalizedX, normalizedY)) {
                        // Dismissing already showing hud just in case
                        Theme.hudDismiss(hud);
                        // A new hud replaces the shared field while the spot's products are
                        // gathered.
                        hud = KProgressHUD.create(this)
                                .setLabel(getResources().getString(R.string.hud_loading_products));
                        hud.show();

                        Offer offer = null;
                        ArrayList<Product> products = new ArrayList<>();

                        // Both offers and offerProducts must be non-empty; otherwise the hud is
                        // dismissed and nothing opens.
                        if (offers != null && offers.getItems() != null && offers.getItems().size() > 0) {
                            if (offerProducts != null && offerProducts.getItems() != null && offerProducts.getItems().size() > 0) {
                                if (page.getSpots().get(i).getOfferIds() != null) {
                                    // Each offer id on the spot is matched to an offer, whose
                                    // product ids select products. Each product found gets its
                                    // quantity, item id and list id from the list items and is
                                    // added only once. offer ends as the last offer matched.
                                    for (Object offerId : (ArrayList) page.getSpots().get(i).getOfferIds()) {
                                        for (Offer item : offers.getItems()) {
                                            if (item.getId().equals(offerId.toString())) {
                                                offer = item;
                                                if (offer.getProductIds() != null) {
                                                    for (Object productId : (ArrayList) offer.getProductIds()) {
                                                        for (Product product : offerProducts.getItems()) {
                                                            if (product.getId().equals(productId)) {
                                                                if (shoppingListItems != null && shoppingListItems.getItems() != null && shoppingListItems.getItems().size() > 0) {
                                                                    ShoppingListItem sli = shoppingListItems.findByProductId(product.getId());
                                                                    if (sli != null) {
                                                                        product.setQuantityInTheList(sli.getQuantity());
                                                                        product.setShoppingListItemId(sli.getId());
                                                                        product.setShoppingListId(sli.getShoppingListId());
                                                                    }
                                                                }
                                                                if (!products.contains(product)) {
                                                                    products.add(product);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // With no matching offer or product, the store configuration's
                                    // offerNotFound message is shown if it is set, and the whole
                                    // tap handler returns.
                                    if (offer == null || products.size() == 0) {
                                        Theme.hudDismiss(hud);
                                        String message = DataHelper.getStoreConfJsonCirclarObjectAsString(this, Preferences.getStoreConfiguration(this), "offerNotFound");
                                        if (!DataHelper.isNullOrEmpty(message)) {
                                            AlertDialogs.simpleErrorDialog(CircularPdfActivity.this, message).show();
                                        }
                                        return;
                                    }
                                    Theme.hudDismiss(hud);

                                    // SpotProductsActivity receives the products, the offer and
                                    // the list items; its result arrives under SPOT_PRODUCTS_CODE.
                                    Intent intent = new Intent(this, SpotProductsActivity.class);
                                    intent.putExtra("products", products);
                                    intent.putExtra("offer", offer);
                                    intent.putExtra("shoppingListItems", shoppingListItems);
                                    startActivityForResult(intent, SPOT_PRODUCTS_CODE);
                                } else if (page.getSpots().get(i).getProductIds() != null) {
                                    for (Object productId : (ArrayList) page.getSpots().get(i).getProductIds()) {
                                        for (Product product : offerProducts.getItems()) {
                                            if (product.getId().equals(productId.toString())) {
                                                products.add(product);
                                            }
                                        }
                                    }

                                    offer = new Offer();
                                    offer.setName("-");
                                    Theme.hudDismiss(hud);

                                    Intent intent = new Intent(this, SpotProductsActivity.class);
                                    intent.putExtra("products", products);
                                    intent.putExtra("offer", offer);
                                    intent.putExtra("shoppingListItems", shoppingListItems);
                                    startActivityForResult(intent, SPOT_PRODUCTS_CODE);
                                } else {
                                    // A spot with neither offer ids nor product ids gets the
                                    // offerNotFound message and ends the handler.
                                    Theme.hudDismiss(hud);
                                    String message = DataHelper.getStoreConfJsonCirclarObjectAsString(this, Preferences.getStoreConfiguration(this), "offerNotFound");
                                    if (!DataHelper.isNullOrEmpty(message)) {
                                        AlertDialogs.simpleErrorDialog(CircularPdfActivity.this, message).show();
                                    }
                                    return;
                                }
                            } else {
                                Theme.hudDismiss(hud);
                            }
                        } else {
                            Theme.hudDismiss(hud);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the cart list reloads pages, lists and items, but only when an active
        // list id is stored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (Preferences.getActiveListId(this) != null) {
                setUpView();
            }
        } else if (requestCode == SPOT_PRODUCTS_CODE && resultCode == Activity.RESULT_OK) {
            // Only logs the returned quantity; the badge is not changed here.
            Log.v("com.velrivel.android", "test " + data.getIntExtra("cart.quantity", 0));
        }
    }

    @Override
    public void prepareViewTheme() {
        pdfImage.setContentDescription(getString(R.string.lbl_weekly_circular));
        next.setContentDescription(getString(R.string.lbl_next));
        previous.setContentDescription(getString(R.string.lbl_previous));
        pages.setContentDescription(getString(R.string.lbl_select_page));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the pending request's callbacks, which would otherwise touch the
        // views and hud of this activity after it is destroyed.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        Theme.hudDismiss(hud);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (store != null && store.getCircularPdfConfig() != null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix())) {
            if (circularPages != null && circularPages.getItems() != null && circularPages.getItems().size() > 0) {
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                hud = KProgressHUD.create(CircularPdfActivity.this)
                        .setLabel(getResources().getString(R.string.hud_loading_products))
                        .setCancellable(false);
                hud.show();
                setUpCircularPage(circularPages.getItems().get(i), i);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Steps back one page only when pageNum is between 1 and the last index. With three pages,
     * going from index 1 to 0 darkens next and turns previous light grey.
     */
    public void previous() {
        if (store != null && store.getCircularPdfConfig() != null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix())) {
            if (circularPages != null && circularPages.getItems() != null && circularPages.getItems().size() > 0) {
                if (pageNum < circularPages.getItems().size() && pageNum > 0) {
                    pageNum--;
                    // Moving the spinner keeps its label in step with the page shown.
                    pagesSpinner.setSelection(pageNum);
                    if (circularPages.getItems().size() > 1) {
                        next.setColorFilter(Theme.grayDarkColor);
                    } else if (circularPages.getItems().size() == 1) {
                        next.setColorFilter(Theme.grayLightColor);
                    }
                    if (pageNum == 0) {
                        previous.setColorFilter(Theme.grayLightColor);
                    }
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    hud = KProgressHUD.create(CircularPdfActivity.this)
                            .setLabel(getResources().getString(R.string.hud_loading_products))
                            .show();
                    setUpCircularPage(circularPages.getItems().get(pageNum), pageNum);
                }
            }
        }
    }

    /**
     * Steps forward only when pageNum is below the last index. Both arrows are darkened, then next
     * turns light grey on the last page: with three pages, index 1 goes to 2 and next is greyed.
     */
    public void next() {
        if (store != null && store.getCircularPdfConfig() != null && !DataHelper.isNullOrEmpty(store.getCircularPdfConfig().getPrefix())) {
            if (circularPages != null && circularPages.getItems() != null && circularPages.getItems().size() > 0) {
                if (pageNum < circularPages.getItems().size() - 1) {
                    pageNum++;
                    pagesSpinner.setSelection(pageNum);
                    previous.setColorFilter(Theme.grayDarkColor);
                    next.setColorFilter(Theme.grayDarkColor);
                    if (pageNum == (circularPages.getItems().size() - 1)) {
                        next.setColorFilter(Theme.grayLightColor);
                    }
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    hud = KProgressHUD.create(CircularPdfActivity.this)
                            .setLabel(getResources().getString(R.string.hud_loading_products))
                            .setCancellable(false);
                    hud.show();
                    setUpCircularPage(circularPages.getItems().get(pageNum), pageNum);
                }
            }
        }
    }

    @Override
    public void onComplete(Integer totalQuantity) {
        if (icon != null && totalQuantity != null) {
            Theme.setBadgeCount(this, icon, String.valueOf(totalQuantity));
        }
    }
}
