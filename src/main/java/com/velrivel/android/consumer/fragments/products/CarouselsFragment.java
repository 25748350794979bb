/*
 * Shows a vertical list of department carousels and handles the actions taken on their products
 * and coupons. After the view is built, setUpView fetches the active list's items, and
 * loadProducts then builds a DepartmentsAdapter whose callbacks handle paging, favorites, list
 * quantities and coupons. loadProducts also starts one product request chain per department. The
 * fields shoppingLists and shoppingListItems are a local copy of the current list; each list
 * action updates them before the adapter is refreshed. Results from the product detail screen come
 * back through onActivityResult, which refetches the data and updates that product. Open requests
 * are dropped in onDestroyView.
 */
package com.velrivel.android.consumer.fragments.products;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.CouponDetailActivity;
import com.velrivel.android.consumer.LoginActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.ProductDetailActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.DepartmentsAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCoupons;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.products.ads.Ads;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.JsonObject;

import icepick.State;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CarouselsFragment extends Fragment {

    /**
     * Request code sent with the product detail screen; onActivityResult acts only on results that
     * carry it.
     */
    private static final int PRODUCT_DETAILS_CODE = 7;

    /**
     * Request code used to open the coupon detail screen, both from a product's clippable offer
     * and from a coupon card.
     */
    private static final int COUPON_REQUEST_CODE = 5;

    private static final int PRODUCTS_SHOWCASE_CODE = 8;

    /**
     * Holds the hosting activity weakly; every call site uses mContext.get() directly, so the code
     * relies on the activity being alive while the view and its requests exist.
     */
    private WeakReference<Context> mContext;

    @BindView(R.id.l_swipe_refresh)
    SwipeRefreshLayout l_swipe_refresh;

    @BindView(R.id.progressbar)
    LinearLayout progressbar;

    /**
     * Only a weak reference is kept here; the strong reference is the one the RecyclerView holds
     * after setAdapter. loadProducts replaces both with a new adapter.
     */
    private WeakReference<DepartmentsAdapter> adapter;

    private Me user;

    /**
     * The user's lists; the first item is treated as the current list for detail screens, coupon
     * screens and new list items, and the field is replaced whenever a list request returns.
     */
    private ShoppingLists shoppingLists;

    /**
     * Local copy of the active list's items, read by DataHelper.updateProductsWithFavAndListItems
     * to mark products; the add, quantity and remove handlers keep its quantities in step with the
     * server responses.
     */
    private ShoppingListItems shoppingListItems;

    /**
     * Store used for the product, list and ad requests; set in onCreateView.
     */
    private String storeId;

    /**
     * Each call made through VelrivelService.service in this class assigns this field, so it holds
     * only the most recently started call.
     */
    private Subscription subscriptionCall;

    /**
     * Image settings of the store found in onCreateView, passed to the adapter; null when no store
     * was found.
     */
    private ImageConfig imageConfig;

    Unbinder unbinder;

    private RecyclerView mRecyclerView;

    /**
     * Currency configuration passed to the analytics calls for add and remove events.
     */
    private ServiceProviderConfigurations currency;

    /**
     * Store configuration, used for product ad requests and, in loadCoupon, to decide whether
     * coupon details open after clipping.
     */
    private Configuration storeConfiguration;

    /**
     * Saved and restored by the generated Icepick class under the field's own name; loadProducts
     * also writes loaded departments back into it.
     */
    @State
    ArrayList<Department> specialDepartments = new ArrayList<>();

    /**
     * Holds the per-department product pipeline started in loadProducts, so onDestroyView can
     * cancel it.
     */
    private CompositeSubscription disposable = new CompositeSubscription();


    /**
     * Empty public constructor that the framework uses to re-create the fragment; data arrives
     * through the arguments set in newInstance.
     */
    public CarouselsFragment() { }

    /**
     * The keys used here must match the ones read in onCreate and onCreateView. The department
     * list is stored as a Serializable ArrayList, so each Department must also be serializable for
     * the bundle to be written out.
     */
    public static CarouselsFragment newInstance(ShoppingLists shoppingLists, ArrayList<Department> specialDepartments, String identifier) {
        CarouselsFragment fragment = new CarouselsFragment();
        Bundle args = new Bundle();
        args.putParcelable("fragment.shopping.lists", shoppingLists);
        args.putSerializable("products.special.departments", specialDepartments);
        args.putString("identifier", identifier);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are read on every creation, so specialDepartments is reset to the list passed
        // to newInstance. A missing entry leaves it null, and loadProducts then keeps the empty
        // placeholder adapter.
        if (getArguments() != null) {
            shoppingLists = getArguments().getParcelable("fragment.shopping.lists");
            specialDepartments = getArguments().getSerializable("products.special.departments") != null ? (ArrayList<Department>) getArguments().getSerializable("products.special.departments") : null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before anything reads mContext; all the Preferences lookups below go through
        // it.
        mContext = new WeakReference<>(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_carousels, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        currency = Preferences.getCurrencyConfig(mContext.get());
        storeConfiguration = Preferences.getStoreConfiguration(mContext.get());
        Me me = Preferences.getUserMeSessions(mContext.get());
        // The signed-in user's store is preferred; without one, the store the guest chose is used.
        Store userStore = Preferences.getUserStore(mContext.get()) != null? Preferences.getUserStore(mContext.get()) : Preferences.getGuestSelectedStore(mContext.get());
        user = Preferences.getUserMeSessions(mContext.get());
        // The store id is taken in this order: the store found above, the signed-in user's
        // selected store, the guest's selected store, the guest session's store, and finally an
        // empty string. Because userStore already falls back to the guest's selected store, the
        // third step only applies when both store lookups above returned null.
        storeId = userStore != null ? userStore.getId() : me != null ? me.getSelectedStoreId() : Preferences.getGuestSelectedStore(mContext.get()) != null? Preferences.getGuestSelectedStore(mContext.get()).getId() : Preferences.getGuestSession(mContext.get()) != null? Preferences.getGuestSession(mContext.get()).getStoreId(): "";
        // Image settings come only from the store found above.
        imageConfig = userStore != null? userStore.getImageConfig() : null;
        // An empty placeholder adapter attaches the list at once; loadProducts swaps in a
        // populated one.
        adapter = new WeakReference<>(new DepartmentsAdapter());
        mRecyclerView = rootView.findViewById(R.id.products_collection);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(mContext.get());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off for this list. Change animations are also turned off, so
        // in-place item updates such as the quantity and favorite changes below redraw without a
        // cross-fade.
        mRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(adapter.get());

        // On re-creation the departments are read again from the arguments, so the list passed to
        // newInstance is used rather than the departments loaded before.
        if (savedInstanceState != null) {
            specialDepartments = getArguments().getSerializable("products.special.departments") != null ? (ArrayList<Department>) getArguments().getSerializable("products.special.departments") : null;
        }

        // The pull-to-refresh spinner is hidden at once; during the reload the progress bar shown
        // by initAsyncTasks is the only loading indicator.
        l_swipe_refresh.setOnRefreshListener(() -> {
            l_swipe_refresh.setRefreshing(false);
            initAsyncTasks();
        });
        // First load; it needs the bound views and storeId set above.
        initAsyncTasks();
        return rootView;
    }

    /**
     * Shows the progress bar and starts the load; loadProducts hides the bar again once the list
     * items are handled, before any department products arrive.
     */
    public void initAsyncTasks() {
        progressbar.setVisibility(View.VISIBLE);
        setUpView();
    }

    /**
     * Same steps as initAsyncTasks, for callers outside the fragment that want the carousels
     * reloaded.
     */
    public void update() {
        progressbar.setVisibility(View.VISIBLE);
        setUpView();
    }

    public void setUpView() {
        // Without an active list id, an Observable of null is used, so the success handler runs
        // with null and clears shoppingListItems.
        Observable<ShoppingListItems> singleObservable = Preferences.getActiveListId(mContext.get()) != null? VelrivelServiceLists.getShoppingListItems(mContext.get(), storeId, Preferences.getActiveListId(mContext.get())) : (Observable.just(null));
        HashMap<String, String> params = new Params<>(mContext.get());
        // store_id falls back to an empty string when no store was found.
        params.put("store_id", storeId != null? storeId : "");
        // Products are only loaded once the list items are available, because loadProducts uses
        // them to mark each product with its list quantity; if fetching the items fails, the
        // carousels are still built with the items already held.
        subscriptionCall = VelrivelService.service(singleObservable, shoppingListItems1 -> {
            shoppingListItems = shoppingListItems1;
            loadProducts(imageConfig);
        }, e -> {
            Log.w("com.velrivel.android", "error getting shopping list items");
            loadProducts(imageConfig);
        });
    }

    /**
     * Hides the progress bar first. Only when there are departments does it build a new adapter
     * with three callbacks (paging, product actions, coupon actions). It then shows the
     * departments at once, without products, and starts one request chain per department. When
     * every chain has finished, the adapter is given just the departments that got products.
     */
    public void loadProducts(ImageConfig imageConfig) {
        progressbar.setVisibility(View.GONE);
        if(specialDepartments != null && specialDepartments.size() > 0){
            adapter = new WeakReference<>(new DepartmentsAdapter(mContext.get(), imageConfig, shoppingListItems, specialDepartments, (v, department, position) -> {
                // load more products
                if(DataHelper.isNullOrEmpty(department.getSkip()) || (!DataHelper.isNullOrEmpty(department.getSkip())  && Integer.parseInt(department.getSkip()) <= DataHelper.horizontalScrollProductLimit())){
                    // A product flagged as empty is placed in the carousel as a loading cell;
                    // loadMoreProducts removes it when the request ends, whichever way it ends.
                    Product emptyProduct = new Product();
                    emptyProduct.setIsEmpty(true);
                    if(mRecyclerView != null) {
                        // The insertion is posted to the RecyclerView, so it runs after the
                        // current layout or scroll pass instead of inside this callback.
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.get().addEmptyProduct(emptyProduct, position);
                            }
                        });
                    }
                    // Started right away, alongside the posted insertion.
                    loadMoreProducts(department, position);
                }
            }, (product, department, type, categoryViewHolder, productCategory, position1, adapterPosition) -> {
                // Clicks without a department are ignored, before any tracking is done.
                if (department == null) {
                    return;
                }


                /**
                 * track outgoing links
                 * */
                DataHelper.trackUrlOnClick(product);

                // The click type given by the adapter picks the action; every product branch
                // checks product for null, and "qty.popups" does not. "description" opens the
                // product detail screen with the department and product positions, so that
                // onActivityResult can find the item again.
                if (product != null && type.equals("description")) {
                    Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                    intent.putExtra("product", product);
                    intent.putExtra("showcase.product.position", adapterPosition);
                    intent.putExtra("showcase.department.position", position1);
                    // The first list is passed when one exists; otherwise null.
                    intent.putExtra("list", shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0?
                            (Parcelable) shoppingLists.getItems().get(0)
                            : null
                    );
                    startActivityForResult(intent, PRODUCT_DETAILS_CODE);
                } else if (product != null && type.equals("favorite")) {
                    // favorite product
                    subscriptionCall = VelrivelService.service(VelrivelServiceUsers.postUserFavorites(mContext.get(), product.getStoreId(), product.getId(), !product.getIsFavorite()), userFavoriteResponse -> {
                        // The request asks for the opposite of the product's current favorite
                        // state, but the adapter and icon follow the value the server returns, not
                        // the requested one.
                        Resources res = mContext.get().getResources();
                        ImageView favIcon = categoryViewHolder.itemView.findViewById(R.id.favorite);
                        // Adapter data is updated first, then the visible icon is swapped directly
                        // in the row, so the change shows without a rebind.
                        adapter.get().updateItemAtPositionForFavorite(productCategory, adapterPosition, userFavoriteResponse.getIsFavorite());
                        if(userFavoriteResponse.getIsFavorite()){
                            // A resource id of 0 means the drawable was not found, and the icon is
                            // then left as it was.
                            int favoritedIcon = DataHelper.getLocalResourceId(mContext.get(), "icon_heart_filled");
                            if (favoritedIcon != 0) {
                                favIcon.setImageDrawable(res.getDrawable(favoritedIcon, mContext.get().getTheme()));
                                // The filled heart is tinted with the theme's favorite color; the
                                // outlined heart has its tint cleared instead.
                                favIcon.setColorFilter(Theme.favoriteColor);
                            } else if (favoritedIcon != 0) {
                                favIcon.setImageDrawable(res.getDrawable(favoritedIcon));
                                favIcon.setColorFilter(Theme.favoriteColor);
                            }
                        }else{
                            int favoriteIcon = DataHelper.getLocalResourceId(mContext.get(), "icon_heart_outlined");
                            if (favoriteIcon != 0) {
                                favIcon.clearColorFilter();
                                favIcon.setImageDrawable(res.getDrawable(favoriteIcon, mContext.get().getTheme()));
                            } else if (favoriteIcon != 0) {
                                favIcon.clearColorFilter();
                                favIcon.setImageDrawable(res.getDrawable(favoriteIcon));
                            }
                        }
                    }, e -> {
                        // Server errors show their own message; any other failure shows the fixed
                        // fallback text.
                        ResponseError error = AlertDialogs.throwableToResponseError(e);
                        AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() : "unable to add to favorites").show();
                    });//favorite product
                } else if (product != null && type.equals("add")) {
                    // The row's overlay loader stays visible until the list requests finish; on
                    // the success path it is hidden only when the reloaded lists have items.
                    LinearLayout loader = categoryViewHolder.itemView.findViewById(R.id.bottom_menu_hover);
                    TextView quantity = categoryViewHolder.itemView.findViewById(R.id.quantity);
                    loader.setVisibility(View.VISIBLE);
                    // The shown quantity becomes the current text value plus
                    // DataHelper.productQuantity(product), and the row is updated before the
                    // request so it responds at once.
                    Double qty = DataHelper.textViewValueToDouble(quantity);
                    qty = qty + DataHelper.productQuantity(product);
                    quantity.setText(DataHelper.formatDouble(qty));
                    TextView add = categoryViewHolder.itemView.findViewById(R.id.add);
                    RelativeLayout actions = categoryViewHolder.itemView.findViewById(R.id.bottom_menu);
                    TextView qty_size = categoryViewHolder.itemView.findViewById(R.id.qty_size);
                    // Quantity label rules, repeated in the other quantity branches: above 1 uses
                    // the plural label, above 0 up to 1 uses the singular label, and exactly 0
                    // hides the label. Any other case, including a missing label, shows the
                    // product size or hides the label. For example, a quantity of 1 with no
                    // singular label falls through to the size.
                    if(qty > 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabel())){
                        qty_size.setText(product.getQuantityLabel());
                        qty_size.setVisibility(View.VISIBLE);
                    } else if(qty > 0 && qty <= 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabelSingular())){
                        qty_size.setText(product.getQuantityLabelSingular());
                        qty_size.setVisibility(View.VISIBLE);
                    } else if(qty == 0){
                        qty_size.setText("");
                        qty_size.setVisibility(View.GONE);
                    } else{
                        if(!DataHelper.isNullOrEmpty(product.getSize())){
                            qty_size.setText(product.getSize());
                            qty_size.setVisibility(View.VISIBLE);
                        } else{
                            qty_size.setText("");
                            qty_size.setVisibility(View.GONE);
                        }
                    }
                    // Switches the row from the add button to the plus and minus controls.
                    add.setVisibility(View.GONE);
                    actions.setVisibility(View.VISIBLE);
                    HashMap<String, String> params = new Params<>(mContext.get());
                    params.put("product_id", product.getId());
                    // The request quantity is the product's quantity step, not the total shown in
                    // the row.
                    params.put("quantity", String.valueOf(DataHelper.productQuantityStep(product.getQuantityStep())));
                    params.put("store_id", product.getStoreId());
                    // shopping_list_id is sent only for a user with a last-used list id and only
                    // when local lists exist; it is then the first list's id. Otherwise the
                    // request carries no list id.
                    if(user != null && user.getLastUsedShoppingListId() != null && !DataHelper.isNullOrEmpty(user.getLastUsedShoppingListId())){
                        if(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0){
                            params.put("shopping_list_id", shoppingLists.getItems().get(0).getId());
                        }
                    }
                    subscriptionCall = VelrivelService.service(VelrivelServiceLists.postShoppingListItem(mContext.get(), params), shoppingListItem -> {
                        // updating single item
                        adapter.get().updateItemAtPositionForAdd(productCategory, adapterPosition, shoppingListItem);
                        // The new item is appended to the local copy. When there is no copy yet,
                        // one holding just this item is created, so later product marking sees it.
                        if (shoppingListItems!= null && shoppingListItems.getItems() != null) {
                            shoppingListItems.getItems().add(shoppingListItems.getItems().size(), shoppingListItem);
                        } else {
                            shoppingListItems = new ShoppingListItems();
                            List<ShoppingListItem> items = new ArrayList<>();
                            items.add(shoppingListItem);
                            shoppingListItems.setItems(items);
                        }
                        // The list is reloaded for the item's store and list id, so the totals
                        // MainActivity shows match the server.
                        subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingList(mContext.get(), shoppingListItem.getProduct().getStoreId(), shoppingListItem.getShoppingListId()), shoppingLists1 -> {
                            this.shoppingLists = shoppingLists1;
                            // The loader, analytics and MainActivity update all wait for a reload
                            // that has at least one list.
                            if(shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0){
                                loader.setVisibility(View.GONE);
                                Bundle bundle = new Bundle();
                                bundle.putString("currency", DataHelper.getCurrencyCode(currency));
                                bundle.putString("item_category", product.getFulfillment_location());
                                bundle.putString("item_id", product.getReference_id());
                                bundle.putString("item_name", product.getName());
                                // Analytics receives the application only while the fragment is
                                // attached to an activity.
                                DataHelper.appAnalytics(mContext.get(), bundle, "add_to_cart", getActivity() != null? getActivity().getApplication() : null, "Android Customer App - Home");
                                if(getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null){
                                    ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);
                                }
                            }
                        }, e -> {
                            // A failed list reload only hides the loader and logs; the item itself
                            // was already added.
                            loader.setVisibility(View.GONE);
                            Log.w("com.velrivel.android", "unable to get the shopping list");
                        });
                    }, e -> {
                        loader.setVisibility(View.GONE);
                        ResponseError error = AlertDialogs.throwableToResponseError(e);
                        AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() : "unable to add to list").show();
                    });//post shoppingListItem
                } else if (product != null && type.equals("addmore")) {
                    // Adds one quantity step to the shown value and sends the new total with PUT
                    // to the product's list item. For example, a shown 2 with a step of 0.5 sends
                    // "2.5".
                    LinearLayout loader = categoryViewHolder.itemView.findViewById(R.id.bottom_menu_hover);
                    loader.setVisibility(View.VISIBLE);
                    TextView qtyTv = categoryViewHolder.itemView.findViewById(R.id.quantity);
                    double qty = DataHelper.textViewValueToDouble(qtyTv);
                    qty = qty + DataHelper.productQuantityStep(product.getQuantityStep());
                    qtyTv.setText(DataHelper.formatDouble(qty));
                    TextView qty_size = categoryViewHolder.itemView.findViewById(R.id.qty_size);
                    if(qty > 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabel())){
                        qty_size.setText(product.getQuantityLabel());
                        qty_size.setVisibility(View.VISIBLE);
                    } else if(qty > 0 && qty <= 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabelSingular())){
                        qty_size.setText(product.getQuantityLabelSingular());
                        qty_size.setVisibility(View.VISIBLE);
                    } else if(qty == 0){
                        qty_size.setText("");
                        qty_size.setVisibility(View.GONE);
                    } else{
                        if(!DataHelper.isNullOrEmpty(product.getSize())){
                            qty_size.setText(product.getSize());
                            qty_size.setVisibility(View.VISIBLE);
                        } else{
                            qty_size.setText("");
                            qty_size.setVisibility(View.GONE);
                        }
                    }
                    HashMap<String, String> params = new Params<>(mContext.get());
                    params.put("quantity", String.valueOf(qty));
                    params.put("store_id", product.getStoreId());
                    // send updated quantity
                    subscriptionCall = VelrivelService.service(VelrivelServiceLists.putShoppingListItem(mContext.get(), params, product.getShoppingListItemId()), shoppingListItem -> {
                        // updating list qty
                        adapter.get().updateItemAtPositionForAdd(productCategory, adapterPosition, shoppingListItem);
                        // Sets the returned quantity on every local item whose id matches the
                        // returned item; an item missing locally is not added.
                        if (shoppingListItems != null && shoppingListItems.getItems() != null && shoppingListItems.getItems().size() > 0) {
                            for (int i = 0; i < shoppingListItems.getItems().size(); i++) {
                                if (shoppingListItems.getItems().get(i).getId().equals(shoppingListItem.getId())) {
                                    shoppingListItems.getItems().get(i).setQuantity(shoppingListItem.getQuantity());
                                }
                            }
                        }
                        subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingList(mContext.get(), shoppingListItem.getProduct().getStoreId(), shoppingListItem.getShoppingListId()), shoppingLists1 -> {
                            this.shoppingLists = shoppingLists1;
                            if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                                loader.setVisibility(View.GONE);
                                // A successful increase is tracked as an add-to-cart event; the
                                // subtract branch sends no analytics.
                                AnalyticsManager.shared.trackAddToCart(mContext.get(), product, currency);
                                if (getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null) {
                                    ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);
                                }
                            }
                        }, e -> {
                            loader.setVisibility(View.GONE);
                            Log.w("com.velrivel.android", "unable to get the shopping list");
                        });
                    }, e -> {
                        loader.setVisibility(View.GONE);
                        ResponseError error = AlertDialogs.throwableToResponseError(e);
                        AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() : "unable to add to list").show();
                    });//put shoppingListItem
                } else if (product != null && type.equals("subtract")) {
                    LinearLayout loader = categoryViewHolder.itemView.findViewById(R.id.bottom_menu_hover);
                    loader.setVisibility(View.VISIBLE);
                    TextView qtyTv = categoryViewHolder.itemView.findViewById(R.id.quantity);
                    double qty = DataHelper.textViewValueToDouble(qtyTv);
                    // One step is taken off and the result is sent as computed, so stepping down
                    // from exactly one step sends a quantity of 0.
                    qty = qty - DataHelper.productQuantityStep(product.getQuantityStep());
                    qtyTv.setText(DataHelper.formatDouble(qty));
                    TextView qty_size = categoryViewHolder.itemView.findViewById(R.id.qty_size);
                    if(qty > 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabel())){
                        qty_size.setText(product.getQuantityLabel());
                        qty_size.setVisibility(View.VISIBLE);
                    } else if(qty > 0 && qty <= 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabelSingular())){
                        qty_size.setText(product.getQuantityLabelSingular());
                        qty_size.setVisibility(View.VISIBLE);
                    } else if(qty == 0){
                        qty_size.setText("");
                        qty_size.setVisibility(View.GONE);
                    } else{
                        if(!DataHelper.isNullOrEmpty(product.getSize())){
                            qty_size.setText(product.getSize());
                            qty_size.setVisibility(View.VISIBLE);
                        } else{
                            qty_size.setText("");
                            qty_size.setVisibility(View.GONE);
                        }
                    }
                    HashMap<String, String> params = new Params<>(mContext.get());
                    params.put("quantity", String.valueOf(qty));
                    params.put("store_id", product.getStoreId());
                    // send updated quantity
                    subscriptionCall = VelrivelService.service(VelrivelServiceLists.putShoppingListItem(mContext.get(), params, product.getShoppingListItemId()), shoppingListItem -> {
                        // updating list qty
                        adapter.get().updateItemAtPositionForAdd(productCategory, adapterPosition, shoppingListItem);
                        if (shoppingListItems != null && shoppingListItems.getItems() != null && shoppingListItems.getItems().size() > 0) {
                            for (int i = 0; i < shoppingListItems.getItems().size(); i++) {
                                if (shoppingListItems.getItems().get(i).getId().equals(shoppingListItem.getId())) {
                                    shoppingListItems.getItems().get(i).setQuantity(shoppingListItem.getQuantity());
                                }
                            }
                        }
                        subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingList(mContext.get(), shoppingListItem.getProduct().getStoreId(), shoppingListItem.getShoppingListId()), shoppingLists1 -> {
                            this.shoppingLists = shoppingLists1;
                            if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                                loader.setVisibility(View.GONE);
                                if (getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null) {
                                    ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);
                                }
                            }
                        }, e -> {
                            loader.setVisibility(View.GONE);
                            Log.w("com.velrivel.android", "unable to get the shopping list");
                        });
                    }, e -> {
                        loader.setVisibility(View.GONE);
                        ResponseError error = AlertDialogs.throwableToResponseError(e);
                        AlertDialogs.simpleErrorDialog(mContext.get(), error != null ? error.getErrorMessage() : "unable to remove product").show();
                    });//put shopping List item
                } else if (product != null && type.equals("remove")) {
                    // Deleting the list item and restoring the add button are left to
                    // removeFromList.
                    removeFromList(categoryViewHolder, product, productCategory, adapterPosition);
                } else if (product != null && type.equals("clip.coupon.grid")) {
                    Intent intent = new Intent(mContext.get(), CouponDetailActivity.class);
                    // The product's clippable offer is converted into a Coupon for the coupon
                    // detail screen.
                    Coupon coupon = DataHelper.couponFromOffer(product.getClippableOffer());
                    intent.putExtra("coupon", coupon);
                    intent.putExtra("showcase.product.position", adapterPosition);
                    intent.putExtra("showcase.department.position", position1);
                    startActivityForResult(intent, COUPON_REQUEST_CODE);
                } else if (type.equals("qty.popups")) {
                    // Builds a modal tooltip with a number picker next to the quantity; picker
                    // index 0 is "Remove" and each later index is a quantity.
                    TextView qtyTv = categoryViewHolder.itemView.findViewById(R.id.quantity);
                    SimpleTooltip tooltip = new SimpleTooltip.Builder(mContext.get())
                            .anchorView(qtyTv)
                            .gravity(Gravity.START)
                            .dismissOnOutsideTouch(true)
                            .dismissOnInsideTouch(false)
                            .modal(true)
                            .arrowColor(Theme.grayLightestColor)
                            .contentView(R.layout.qty_picker)
                            .focusable(true)
                            .build();
                    TextView pickerSize = tooltip.findViewById(R.id.size);
                    NumberPicker numberPicker = tooltip.findViewById(R.id.numberPicker);
                    numberPicker.setWrapSelectorWheel(true);
                    List<String> displayedValues = new ArrayList<String>();
                    displayedValues.add("Remove");
                    // A step of zero or less is replaced with 1.0 on the product itself, so the
                    // loop below always advances.
                    if(product.getQuantityStep() <= 0){
                        product.setQuantityStep(1.0);
                    }
                    // Values start at the minimum quantity when one is set, otherwise at the step,
                    // and grow by the step while they stay at or below 100. With step 1 and no
                    // minimum, the picker holds Remove plus 1 to 100, so its max index is 100;
                    // with step 0.5 it holds 200 quantities. The do-while always adds the first
                    // value, even one above 100.
                    double increment = product.getQuantityStep();
                    if(product.getQuantityMinimum() > 0){
                        increment = product.getQuantityMinimum();
                    }
                    do {
                        displayedValues.add(String.valueOf("" + DataHelper.fmt(increment)));
                        increment = increment + product.getQuantityStep();
                    } while(increment <= 100);
                    String[] displayedValuesStringArray = displayedValues.toArray(new String[displayedValues.size()]);
                    numberPicker.setMinValue(0);
                    numberPicker.setMaxValue(displayedValues.size()-1);
                    numberPicker.setDisplayedValues(displayedValuesStringArray);
                    int pos = 0;
                    // A row is preselected only when the shown quantity text equals one of the
                    // labels exactly; otherwise the picker starts at index 0, Remove.
                    if(displayedValues.contains(qtyTv.getText().toString())){
                        pos = displayedValues.indexOf(qtyTv.getText().toString());
                        numberPicker.setValue(pos);
                    }
                    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            // The label follows the picker index, not the quantity value: index 1
                            // shows the singular label, higher indexes the plural one, and index 0
                            // hides it.
                            if (pickerSize != null) {
                                if (newVal > 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabel())) {
                                    pickerSize.setText(product.getQuantityLabel());
                                    pickerSize.setVisibility(View.VISIBLE);
                                } else if (newVal == 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabelSingular())) {
                                    pickerSize.setText(product.getQuantityLabelSingular());
                                    pickerSize.setVisibility(View.VISIBLE);
                                } else if (newVal == 0) {
                                    pickerSize.setText("");
                                    pickerSize.setVisibility(View.GONE);
                                } else {
                                    if(!DataHelper.isNullOrEmpty(product.getSize())){
                                        pickerSize.setText(product.getSize());
                                        pickerSize.setVisibility(View.VISIBLE);
                                    } else{
                                        pickerSize.setText("");
                                        pickerSize.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // The tap listener is installed on the first value change and replaced
                            // on each later change, so a tap commits the latest index; until the
                            // wheel has moved once, a tap does nothing here.
                            picker.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tooltip.dismiss();
                                    // Index 0 removes the item; any other index parses its label
                                    // back into a number and sets exactly that quantity.
                                    if(newVal == 0){
                                        removeFromList(categoryViewHolder, product, productCategory, adapterPosition);
                                    } else {
                                        double value = Double.parseDouble(displayedValues.get(newVal));
                                        changeQtyInList(categoryViewHolder, product, productCategory, adapterPosition, value);
                                    }
                                }
                            });
                        }
                    });
                    tooltip.show();
                }
            }, null, (coupon, departments, couponsViewHolder, positionC, typeC) -> {
                // Coupon card actions; unknown types are only logged.
                switch (typeC) {
                    case "description": {
                        Intent intent = new Intent(mContext.get(), CouponDetailActivity.class);
                        intent.putExtra("coupon", coupon);
                        // list_id is the first list's id, or an empty string when there are no
                        // lists.
                        intent.putExtra("list_id", shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 ? shoppingLists.getItems().get(0).getId() : "");
                        intent.putExtra("coupon_position", positionC);
                        startActivityForResult(intent, COUPON_REQUEST_CODE);
                        break;
                    }
                    case "coupon.clip": {
                        // guests have to sign in before clipping coupons
                        if( (getActivity() != null && !getActivity().isFinishing()) && Preferences.getGuestLogin(mContext.get()) ){
                            new AlertDialog.Builder(mContext.get())
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle(getResources().getString(R.string.please_sign_in))
                                    .setMessage(getResources().getString(R.string.please_sign_in_to_add_coupons))
                                    .setPositiveButton(getResources().getString(R.string.btn_txt_sign_in), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Choosing sign in clears the stored preferences
                                            // before the login screen opens.
                                            DataHelper.clearPreferencesForSignOut(mContext.get());
                                            Intent intent = new Intent(mContext.get(), LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton(getResources().getString(R.string.cancel), null)
                                    .show();
                            break;
                        }
                        // clip coupon
                        final KProgressHUD progressHUD = KProgressHUD.create(mContext.get());
                        // A blocking progress HUD is shown for the clip request and dismissed on
                        // both outcomes.
                        progressHUD.setLabel(mContext.get().getResources().getString(R.string.hud_adding_coupon));
                        progressHUD.show();
                        Observable couponObservable = VelrivelServiceCoupons.clipCoupon(mContext.get(), coupon.getId());
                        subscriptionCall = VelrivelService.service(couponObservable, coupon1 -> {
                            Theme.hudDismiss(progressHUD);
                            // mark the coupon clipped and offer its details
                            loadCoupon(coupon, couponsViewHolder, positionC);
                        }, e -> {
                            Theme.hudDismiss(progressHUD);
                            // On failure the coupon is set back to not clipped and its row is
                            // redrawn; the error dialog appears only while the activity is live.
                            coupon.setIsClipped(String.valueOf(false));
                            couponsViewHolder.productCouponAdapter.updateItemAtPosition(positionC);
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                AlertDialogs.simpleErrorDialog(mContext.get(), e instanceof ResponseError? e.getErrorMessage() : mContext.get().getResources().getString(R.string.lbl_unable_to_clip_coupon)).show();
                            }
                        });//clip coupon
                        break;
                    }
                    default:
                        Log.w("com.velrivel.android", "Invalid type");
                }
            }));
            // The new adapter replaces the placeholder, or the adapter from the previous load.
            mRecyclerView.setAdapter(adapter.get());
            // A copy is given to the adapter so the departments appear before any products arrive.
            List<Department> specialDepartmentsList = new ArrayList<>();
            specialDepartmentsList.addAll(specialDepartments);
            adapter.get().updateDataSet(specialDepartmentsList);
            // Collects the departments that come back with products; onNext fills it and
            // onCompleted hands it to the adapter.
            final List<Department> tempDepartmentList1 = new ArrayList<>();
            // just followed by concatMap over Observable.from emits the departments one by one.
            // The flatMap after it runs every department's requests at once and merges the results
            // as they finish, so the final order is the order of completion, not the list's order.
            disposable.add(Observable.just(specialDepartments)
                    .concatMap(new Func1<List<Department>, Observable<?>>() {
                        @Override
                        public Observable<?> call(List<Department> departmentList) {
                            return Observable.from(departmentList);
                        }
                    })
                    .flatMap(new Func1<Object, Observable<?>>() {
                        @Override
                        public Observable<?> call(Object o) {
                            // getting products for each departments
                            Department department = (Department) o;
                            // Filters for the department come from DataHelper and are used by the
                            // product request on both paths.
                            HashMap<String, String> productsParams = DataHelper.prepareDepartmentFilterParams(mContext.get(), department, storeId);
                            // With the stored ad flag set, a department's chain is: ad request,
                            // then the first ad's product, then the department's products. Without
                            // the flag, only the department products are fetched, with status_id 1
                            // and has_cover_image true added.
                            if(Preferences.getHooklogicAvailable(mContext.get())){
                                HashMap<String, String> hooklogicParams = new Params<>(mContext.get());
                                hooklogicParams.put("store_id", storeId != null? storeId : "");
                                hooklogicParams.put("department_id", department.getId());
                                return VelrivelServiceProducts.getProductAds(mContext.get(), storeConfiguration, hooklogicParams)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMap(new Func1<Ads, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(Ads ads) {
                                                DataHelper.trackURLs(ads);
                                                // Only the first ad is used; with no ads an empty
                                                // product id is requested, and any error from that
                                                // product request becomes null.
                                                String productId = ads != null && ads.getItems() != null && ads.getItems().size() > 0 ? ads.getItems().get(0).getProductId() : "";
                                                return VelrivelServiceProducts.getProductById(mContext.get(), storeId, productId)
                                                        .onErrorResumeNext(throwable -> {
                                                            return Observable.just(null);
                                                        })
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .flatMap(product -> {
                                                            return VelrivelServiceProducts.getSubDepartmentProducts(mContext.get(), productsParams)
                                                                    .subscribeOn(Schedulers.io())
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .flatMap(products -> {
                                                                        // The ad product, when it was found with an id, is
                                                                        // flagged as an ad, given the beacon URLs the ad
                                                                        // provides and placed first, ahead of the
                                                                        // department's products.
                                                                        Products tempProducts = new Products();
                                                                        if (product != null && !DataHelper.isNullOrEmpty(product.getId()) && ads != null) {
                                                                            product.setIsAd(true);
                                                                            if(ads != null && ads.getItems() != null && ads.getItems().size() > 0){
                                                                                if(!DataHelper.isNullOrEmpty(ads.getItems().get(0).getProductOnClickBeacon())){
                                                                                    product.setOnClickProductUrl(ads.getItems().get(0).getProductOnClickBeacon());
                                                                                }
                                                                                if(!DataHelper.isNullOrEmpty(ads.getItems().get(0).getProductOnLoadBeacon())){
                                                                                    product.setOnLoadProductUrl(ads.getItems().get(0).getProductOnLoadBeacon());
                                                                                }
                                                                                if(!DataHelper.isNullOrEmpty(ads.getItems().get(0).getProductOnViewBeacon())){
                                                                                    product.setOnViewProductUrl(ads.getItems().get(0).getProductOnViewBeacon());
                                                                                }
                                                                            }
                                                                            tempProducts.getItems().add(product);
                                                                        }
                                                                        // The list is stored on the department only when the
                                                                        // department request returned products; an ad
                                                                        // product on its own is not kept.
                                                                        if (products != null && products.getItems() != null && products.getItems().size() > 0) {
                                                                            tempProducts.getItems().addAll(products.getItems());
                                                                            // Marks favorite and list state on each product from
                                                                            // the current shoppingListItems.
                                                                            List<Product> mapProducts = DataHelper.updateProductsWithFavAndListItems(tempProducts.getItems(), shoppingListItems);
                                                                            if(products != null && products.getDepartments() != null && products.getDepartments().size() > 0){
                                                                                // The department's name is replaced by the name the
                                                                                // response gives for the same department id.
                                                                                for (int i = 0; i < products.getDepartments().size(); i++){
                                                                                    if(products.getDepartments().get(i) != null && !DataHelper.isNullOrEmpty(products.getDepartments().get(i).getId()) && products.getDepartments().get(i).getId().equals(department.getId())){
                                                                                        department.setName(products.getDepartments().get(i).getName());
                                                                                    }
                                                                                }
                                                                            }
                                                                            department.setDepartmentProducts(mapProducts);
                                                                            // The department is written back where an equal
                                                                            // entry sits in specialDepartments, so the field
                                                                            // saved by Icepick carries the loaded products.
                                                                            if(specialDepartments != null && specialDepartments.contains(department)){
                                                                                specialDepartments.set(specialDepartments.indexOf(department), department);
                                                                            }
                                                                        }
                                                                        return Observable.just(department);
                                                                    });
                                                        });
                                            }
                                        })
                                        .onErrorResumeNext(throwable -> {
                                            // Any failure in the ad chain still emits the
                                            // department, without products set by this chain, so
                                            // the other departments carry on.
                                            return Observable.just(department);
                                        });
                            }
                            productsParams.put("status_id", "1");
                            productsParams.put("has_cover_image", "true");
                            return VelrivelServiceProducts.getSubDepartmentProducts(mContext.get(), productsParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorResumeNext(throwable -> {
                                        // A failed product request becomes null, and the
                                        // department is then emitted without new products.
                                        return Observable.just(null);
                                    })
                                    .flatMap(new Func1<Products, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(Products products) {
                                            if (products != null && products.getItems() != null && products.getItems().size() > 0) {
                                                List<Product> mapProducts = DataHelper.updateProductsWithFavAndListItems(products.getItems(), shoppingListItems);
                                                department.setDepartmentProducts(mapProducts);
                                                if(specialDepartments != null && specialDepartments.contains(department)){
                                                    specialDepartments.set(specialDepartments.indexOf(department), department);
                                                }
                                            }
                                            return Observable.just(department);
                                        }
                                    });
                        }
                    })
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            // Replaces the adapter's data with the collected departments;
                            // departments that got no products drop off the screen.
                            List<Department> specialDepartmentsList = new ArrayList<>();
                            specialDepartmentsList.addAll(tempDepartmentList1);
                            adapter.get().updateDataSet(specialDepartmentsList);
                        }

                        // Request errors are absorbed inside each chain; any other error ends the
                        // stream and leaves the adapter as it was.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object object) {
                            // Departments that arrive without products are skipped.
                            Department department = (Department) object;
                            if (department != null && department.getDepartmentProducts() != null && department.getDepartmentProducts().size() > 0 ) {
                                tempDepartmentList1.add(department);
                            }
                        }
                    }));
        }
    }

    /**
     * Sets a quantity chosen in the picker. It shows the value and label in the row, sends the
     * value with PUT to the product's list item, and updates the adapter and local items. It then
     * reloads the list for MainActivity. Unlike the click branches, a failure shows a toast rather
     * than a dialog.
     */
    public void changeQtyInList(RecyclerView.ViewHolder categoryViewHolder, Product product, List<Product> productCategory, int adapterPosition, double qty){
        LinearLayout loader = categoryViewHolder.itemView.findViewById(R.id.bottom_menu_hover);
        loader.setVisibility(View.VISIBLE);
        TextView qtyTv = categoryViewHolder.itemView.findViewById(R.id.quantity);
        qtyTv.setText(DataHelper.formatDouble(qty));
        TextView qty_size = categoryViewHolder.itemView.findViewById(R.id.qty_size);
        // Same label rules as the click handlers, with each label branch also requiring a product.
        if(product != null && qty > 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabel())){
            qty_size.setText(product.getQuantityLabel());
            qty_size.setVisibility(View.VISIBLE);
        } else if(product != null && qty > 0 && qty <= 1 && !DataHelper.isNullOrEmpty(product.getQuantityLabelSingular())){
            qty_size.setText(product.getQuantityLabelSingular());
            qty_size.setVisibility(View.VISIBLE);
        } else if(qty == 0){
            qty_size.setText("");
            qty_size.setVisibility(View.GONE);
        } else {
            if(product != null && !DataHelper.isNullOrEmpty(product.getSize())){
                qty_size.setText(product.getSize());
                qty_size.setVisibility(View.VISIBLE);
            } else{
                qty_size.setText("");
                qty_size.setVisibility(View.GONE);
            }
        }
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("quantity", String.valueOf(qty));
        params.put("store_id", product.getStoreId());
        // send updated quantity
        subscriptionCall = VelrivelService.service(VelrivelServiceLists.putShoppingListItem(mContext.get(), params, product.getShoppingListItemId()), shoppingListItem -> {
            // updating list qty
            adapter.get().updateItemAtPositionForAdd(productCategory, adapterPosition, shoppingListItem);
            if (shoppingListItems != null && shoppingListItems.getItems() != null && shoppingListItems.getItems().size() > 0) {
                for (int i = 0; i < shoppingListItems.getItems().size(); i++) {
                    if (shoppingListItems.getItems().get(i).getId().equals(shoppingListItem.getId())) {
                        shoppingListItems.getItems().get(i).setQuantity(shoppingListItem.getQuantity());
                    }
                }
            }
            // The lambda parameter shadows the field, and the next line copies the response into
            // the field.
            subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingList(mContext.get(), shoppingListItem.getProduct().getStoreId(), shoppingListItem.getShoppingListId()), shoppingLists -> {
                this.shoppingLists = shoppingLists;
                if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                    loader.setVisibility(View.GONE);
                    // Tracked as add-to-cart whether the quantity went up or down.
                    AnalyticsManager.shared.trackAddToCart(mContext.get(), product, currency);
                    if (getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null) {
                        ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);
                    }
                }
            }, e -> {
                loader.setVisibility(View.GONE);
                Log.w("com.velrivel.android", "unable to get the shopping list");
            });
        }, e -> {
            loader.setVisibility(View.GONE);
            ResponseError error = AlertDialogs.throwableToResponseError(e);
            AlertDialogs.showToast(mContext.get(), error != null ? error.getErrorMessage() : "unable to add to list");
        });//put shoppingListItem
    }

    /**
     * Deletes the product's list item. The row's quantity and label are cleared before the
     * request. After the delete succeeds, it updates the local items and the adapter, swaps the
     * controls back to the add button and reloads the current list. If the delete fails, the
     * quantity text stays cleared.
     */
    public void removeFromList(RecyclerView.ViewHolder categoryViewHolder, Product product, List<Product> productCategory, int adapterPosition){
        LinearLayout loader = categoryViewHolder.itemView.findViewById(R.id.bottom_menu_hover);
        loader.setVisibility(View.VISIBLE);
        TextView qtyTv = categoryViewHolder.itemView.findViewById(R.id.quantity);
        qtyTv.setText("");
        TextView qty_size = categoryViewHolder.itemView.findViewById(R.id.qty_size);
        qty_size.setText("");
        qty_size.setVisibility(View.GONE);
        TextView add = categoryViewHolder.itemView.findViewById(R.id.add);
        RelativeLayout actions = categoryViewHolder.itemView.findViewById(R.id.bottom_menu);
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("store_id", product.getStoreId());
        subscriptionCall = VelrivelService.service(VelrivelServiceLists.deleteShoppingListItem(mContext.get(), params, product.getShoppingListItemId()), shoppingListItem -> {
            // updating list qty when delete completed successfully
            if (shoppingListItems != null && shoppingListItems.getItems() != null && shoppingListItems.getItems().size() > 0) {
                // The local item keeps its entry; only its quantity is set to the one the delete
                // response returns.
                for (int i = 0; i < shoppingListItems.getItems().size(); i++) {
                    if (shoppingListItems.getItems().get(i).getId().equals(shoppingListItem.getId())) {
                        shoppingListItems.getItems().get(i).setQuantity(shoppingListItem.getQuantity());
                    }
                }
            }
            adapter.get().updateItemAtPositionForDelete(productCategory, adapterPosition);
            loader.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            actions.setVisibility(View.GONE);
            // The list to reload is the first local list, or an empty id when there are no lists.
            String shoppingListId = shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 && shoppingLists.getItems().get(0) != null ? shoppingLists.getItems().get(0).getId() : "";
            subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingList(mContext.get(), product.getStoreId(), shoppingListId), shoppingLists1 -> {
                this.shoppingLists = shoppingLists1;
                if (shoppingLists1 != null && shoppingLists1.getItems() != null && shoppingLists1.getItems().size() > 0) {
                    loader.setVisibility(View.GONE);

                    AnalyticsManager.shared.trackRemoveFromCart(mContext.get(), product, currency);

                    // MainActivity receives the field, which the line above set to the reloaded
                    // lists.
                    if (getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null) {
                        ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);
                    }
                }
            }, e -> {
                loader.setVisibility(View.GONE);
                Log.w("com.velrivel.android", "unable to get the shopping list");
            });
        }, e -> {
            loader.setVisibility(View.GONE);
            ResponseError error = AlertDialogs.throwableToResponseError(e);
            AlertDialogs.showToast(mContext.get(), error != null ? error.getErrorMessage() : "unable to remove product");
        });//delete shoppingListItem
    }

    // mark the coupon clipped and open its details
    public void loadCoupon(Coupon coupon, DepartmentsAdapter.CouponsViewHolder couponsViewHolder, int positionC) {
        // Stores the clipped flag as a string and redraws only that coupon's row.
        coupon.setIsClipped(String.valueOf(true));
        couponsViewHolder.productCouponAdapter.updateItemAtPosition(positionC);
        // details are shown unless the store configuration disables coupon up-sell
        if (storeConfiguration != null && storeConfiguration.getJson() != null) {
            JsonObject jsonObject = storeConfiguration.getJson();
            if ((!jsonObject.has("disableCouponUpSell") || jsonObject.get("disableCouponUpSell") == null || !jsonObject.get("disableCouponUpSell").isJsonPrimitive() || !jsonObject.get("disableCouponUpSell").getAsBoolean())) {
                Intent intent = new Intent(mContext.get(), CouponDetailActivity.class);
                intent.putExtra("coupon", coupon);
                intent.putExtra("list_id", shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0 ? shoppingLists.getItems().get(0).getId() : "");
                startActivity(intent);
            }
        }
    }

    /**
     * Requests the next page of a department's products. skip grows by the department's limit (60
     * when unset) before the request: with no limit, an empty skip becomes 60 and a skip of 60
     * becomes 120. On failure skip is moved back by the same amount, so a failed request for 120
     * returns it to 60.
     */
    public void loadMoreProducts(Department department, int position) {
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        // Department id and tag filters are added only when present; a tag also restricts the
        // request to status_id 1.
        if (!DataHelper.isNullOrEmpty(department.getId())) {
            params.put("department_id", department.getId());
            params.put("include_departments", String.valueOf(true));
        }
        if (!DataHelper.isNullOrEmpty(department.getTag())) {
            params.put("tag", department.getTag());
            params.put("status_id", "1");
        }
        params.put("limit", DataHelper.isNullOrEmpty(department.getLimit()) ? "60" : department.getLimit());
        if (!DataHelper.isNullOrEmpty(department.getSkip())) {
            int skipParam = Integer.parseInt(department.getSkip()) + Integer.parseInt(!DataHelper.isNullOrEmpty(department.getLimit()) ? department.getLimit() : "60");
            department.setSkip(String.valueOf(skipParam));
            params.put("skip", String.valueOf(skipParam));
        } else {
            department.setSkip(DataHelper.isNullOrEmpty(department.getLimit()) ? "60" : department.getLimit());
            params.put("skip", !DataHelper.isNullOrEmpty(department.getLimit()) ? department.getLimit() : "60");
        }
        // The department's filter name is used as a parameter key with the value true.
        params.put(department.getFilter(), String.valueOf(true));
        // for_shopping_list_id is the active list id, or an empty string when there is none.
        params.put("for_shopping_list_id", Preferences.getActiveListId(mContext.get()) != null ? Preferences.getActiveListId(mContext.get()) : "");
        subscriptionCall = VelrivelService.service(VelrivelServiceProducts.getSubDepartmentProducts(mContext.get(), params), products -> {
            // The loading cell is removed before the new page is appended at the same carousel
            // position.
            adapter.get().removeEmptyProduct(position);
            if (products != null && products.getItems() != null && products.getItems().size() > 0) {
                List<Product> mapProducts = DataHelper.updateProductsWithFavAndListItems(products.getItems(), shoppingListItems);
                adapter.get().addMoreProducts(mapProducts, position);
            }
            // The adapter's scroll state is reset on both outcomes, so the next time the
            // carousel's end is reached it can page again.
            adapter.get().updateScrollState(false);
        }, e -> {
            Log.w("com.velrivel.android", "Can't load more products");
            // Because skip was advanced before the request, it is normally non-empty here; a
            // failed first page goes from 60 back to 0.
            if (!DataHelper.isNullOrEmpty(department.getSkip())) {
                department.setSkip(String.valueOf(Integer.parseInt(department.getSkip()) - Integer.parseInt(DataHelper.isNullOrEmpty(department.getLimit()) ? "60" : department.getLimit())));
            } else {
                department.setSkip("");
            }
            adapter.get().removeEmptyProduct(position);
            adapter.get().updateScrollState(false);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from the product detail screen that carries a product
        // and two non-negative positions; other request codes, including COUPON_REQUEST_CODE, are
        // not handled here.
        if (requestCode == PRODUCT_DETAILS_CODE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("showcase.department.position") && data.hasExtra("showcase.product.position") && data.hasExtra("product") && data.getParcelableExtra("product")!= null && data.getIntExtra("showcase.department.position", -1) >= 0 && data.getIntExtra("showcase.product.position", -1) >= 0) { // product details
            if(adapter != null && adapter.get() != null){
                Product product = data.getParcelableExtra("product");
                // There are three cases. If the detail screen returned a list and local lists
                // exist, the first local list is replaced. If it returned a list but no local
                // lists are held, all lists are fetched. If it returned no list, lists are fetched
                // as well. A returned list with a non-null but empty local list matches no case,
                // and nothing is updated.
                if(data.hasExtra("list") && data.getParcelableExtra("list") != null){
                    ShoppingList shoppingList = data.getParcelableExtra("list");
                    if(shoppingList != null && shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0){
                        shoppingLists.getItems().set(0, shoppingList);
                        if (getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null) {
                            ((MainActivity) getActivity()).updateShoppingLists(shoppingLists);
                        }
                        // The returned list's id only needs to be non-empty for updateAdapter to
                        // refresh.
                        updateAdapter(shoppingList.getId(), data.getIntExtra("showcase.department.position", -1), data.getIntExtra("showcase.product.position", -1), product);
                        return;
                    }
                    if(shoppingList != null && (shoppingLists == null || shoppingLists.getItems() == null)){
                        subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(mContext.get(), storeId), shoppingLists1 -> {
                            this.shoppingLists = shoppingLists1;
                            if (shoppingLists1 != null && shoppingLists1.getItems() != null && shoppingLists1.getItems().size() > 0) {
                                // The first fetched list becomes the active list, and the adapter
                                // refresh below reads its id back from Preferences.
                                Preferences.setActiveListId(mContext.get(), shoppingLists1.getItems().get(0).getId());
                            }
                            if (getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null) {
                                ((MainActivity) getActivity()).updateShoppingLists(shoppingLists1);
                            }
                            updateAdapter(Preferences.getActiveListId(mContext.get()), data.getIntExtra("showcase.department.position", -1), data.getIntExtra("showcase.product.position", -1), product);
                        }, e -> {
                            Log.w("com.velrivel.android", "Issue while loading Shopping Lists");
                        });
                    }
                } else{
                    subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(mContext.get(), storeId), shoppingLists1 -> {
                        this.shoppingLists = shoppingLists1;
                        if (shoppingLists1 != null && shoppingLists1.getItems() != null && shoppingLists1.getItems().size() > 0) {
                            Preferences.setActiveListId(mContext.get(), shoppingLists1.getItems().get(0).getId());
                        }
                        if (getActivity() != null && getActivity() instanceof MainActivity && (MainActivity) getActivity() != null) {
                            ((MainActivity) getActivity()).updateShoppingLists(shoppingLists1);
                        }
                        updateAdapter(Preferences.getActiveListId(mContext.get()), data.getIntExtra("showcase.department.position", -1), data.getIntExtra("showcase.product.position", -1), product);
                    }, e -> {
                        Log.w("com.velrivel.android", "Issue while loading Shopping Lists");
                    });
                }
            }
        }
    }

    /**
     * Refreshes one product after the detail screen: it fetches the active list's items, stores
     * them and has the adapter update the product at the given department and product positions.
     * The id argument only decides whether anything runs. The items come from the active list id
     * in Preferences, and with none set the adapter receives null items.
     */
    public void updateAdapter(String shopping_list_id, int department_position, int product_position, Product product){
        if (!DataHelper.isNullOrEmpty(shopping_list_id)) {
            Observable<ShoppingListItems> singleObservable = Preferences.getActiveListId(mContext.get()) != null ? VelrivelServiceLists.getShoppingListItems(mContext.get(), storeId, Preferences.getActiveListId(mContext.get())) : (Observable.just(null));
            subscriptionCall = VelrivelService.service(singleObservable, shoppingListItems -> {
                this.shoppingListItems = shoppingListItems;
                adapter.get().updateDataSet(department_position, product_position, product, shoppingListItems);
            }, e -> {
                Log.w("com.velrivel.android", "Error trying to get shopping list items");
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Only the request last stored in subscriptionCall is cancelled here.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        if(disposable != null) {
            // clear() cancels the department chains but leaves the container usable for the next
            // view, since the field is created once per fragment instance.
            disposable.clear();
        }
        super.onDestroyView();
        // Bound views are released last, after the requests above have been cancelled.
        unbinder.unbind();
    }

}
