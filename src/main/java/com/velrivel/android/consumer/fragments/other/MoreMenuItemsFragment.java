/*
 * Builds the app's "More" screen: a logo chosen from the store configuration JSON, one row per
 * identifier in the "moreMenuItems" argument, optional product-recommendation carousel rows,
 * configured link rows, and a sign-in or sign-out button. onCreateView loads the configuration,
 * session user and arguments into fields, binds the views with ButterKnife, then calls setupView,
 * which draws each section in that order. getMenuItem describes each built-in row as a small
 * JsonObject holding icon, paddings, indent and text. A tap on a row goes by identifier through
 * onClickMenuItem to a destination activity, most of them started for a result. onActivityResult
 * then passes returned shopping lists or the newly chosen store back to the hosting MainActivity.
 */
package com.velrivel.android.consumer.fragments.other;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrivel.android.consumer.AccountActivity;
import com.velrivel.android.consumer.AddressActivity;
import com.velrivel.android.consumer.BarcodeActivity;
import com.velrivel.android.consumer.CouponsActivity;
import com.velrivel.android.consumer.CouponsShowcaseActivity;
import com.velrivel.android.consumer.DigitalReceiptsActivity;
import com.velrivel.android.consumer.EBTBalanceCheckActivity;
import com.velrivel.android.consumer.FavoritesActivity;
import com.velrivel.android.consumer.FragmentHolderActivity;
import com.velrivel.android.consumer.FuelRewardsHistory;
import com.velrivel.android.consumer.GiftCardCheckActivity;
import com.velrivel.android.consumer.ListsActivity;
import com.velrivel.android.consumer.LocationsActivity;
import com.velrivel.android.consumer.LoginActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.PastOrdersActivity;
import com.velrivel.android.consumer.PaymentMethodsActivity;
import com.velrivel.android.consumer.ProductsShowcaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.RecipesActivity;
import com.velrivel.android.consumer.ReorderActivity;
import com.velrivel.android.consumer.RewardsDcrPosActivity;
import com.velrivel.android.consumer.RewardsHistoryActivity;
import com.velrivel.android.consumer.RewardsTabActivity;
import com.velrivel.android.consumer.ScanGoPrompt;
import com.velrivel.android.consumer.ScannerHolder;
import com.velrivel.android.consumer.WebActivity;
import com.velrivel.android.consumer.helper.BreinifyEventManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.helper.interfaces.FragmentCommunication;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.services.StoreService;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a MainActivity host: result handling checks for it, and the sign-in and sign-out buttons
 * cast the host to it. The FragmentCommunication contract is met by the empty searchClear at the
 * end of the class.
 */
public class MoreMenuItemsFragment extends Fragment implements FragmentCommunication {

    /**
     * Holds the host activity through a WeakReference set in onCreateView. get() can return null
     * once the activity has been collected, and nearly every Preferences call and Intent in this
     * class goes through it.
     */
    private WeakReference<Context> mContext;

    /**
     * Session user read from Preferences in onCreateView. It is null when no session is stored.
     * When set, it supplies selectedstoreid extras, and its last-used list id is updated after the
     * lists screen returns.
     */
    private Me me;
    /**
     * JSON source for the logo choice, the per-item indent overrides, the extra link rows and the
     * special-offers title. It can be null, so each of those reads checks it first.
     */
    private Configuration storeConfiguration;
    private StoreService storeService;
    /**
     * Filled only when both the shopping-lists and the product-recommendation parcelables are in
     * the arguments. It is passed unchanged to LocationsActivity as the "list" extra.
     */
    private ShoppingLists shoppingLists;
    /**
     * Derived from spcStoreProductRecommendation in onCreateView and forwarded to
     * LocationsActivity as "identifierbreinify".
     */
    private String identifierBreinify = ""; // For Breinify Integration
    /**
     * Starts as an empty string and is replaced only by a non-null preference, so the
     * equals("forter") check in the account case never sees null.
     */
    private String identifierForter = "";
    private ServiceProviderConfigurations spcStoreProductRecommendation;
    /**
     * Read from the "reward_identifier" argument, so it is null when the argument is absent. The
     * rewards row uses it to choose between two rewards screens.
     */
    private String rewardIdentifier;
    /**
     * Starts as an empty object and is replaced by config.carousel_groups in setupView. Carousel
     * row clicks serialize it into the launched intent.
     */
    private JSONObject carouselGroups = new JSONObject();
    // Bind the view
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;
    /**
     * Logo container, set to GONE whenever no logo source applies.
     */
    @BindView(R.id.l_logo)
    LinearLayout l_logo;
    /**
     * Receives every row built in setupView, appended in this order: built-in items, carousel
     * groups, then configured link rows.
     */
    @BindView(R.id.l_menu_items)
    LinearLayout l_menu_items;
    /**
     * Exactly one of signout and signin is visible. The choice is made at the end of setupView.
     */
    @BindView(R.id.signout)
    TextView signout;
    @BindView(R.id.signin)
    TextView signin;

    /**
     * Request codes passed to startActivityForResult. onActivityResult acts only on the scan,
     * location, lists and barcode codes, and only when the result is RESULT_OK.
     */
    private static final int BARCODE_VIEW_CODE = 9;
    private static final int COUPONS_REQUEST_CODE = 11;
    private static final int SCAN_VIEW_CODE = 12;
    private static final int ACCOUNT_REQUEST_CODE = 8;
    private static final int FAVORITES_VIEW_CODE = 4;
    private static final int REWARDS_HISTORY_CODE = 7;
    private static final int WEB_VIEW_CODE = 6;
    /**
     * Used both by the orders row and by the address-book row.
     */
    private static final int PAST_ORDERS_CODE = 5;
    private static final int LOC_REQUEST_CODE = 3;
    private static final int LISTS_VIEW_CODE = 2;
    /**
     * Has the same value as LISTS_VIEW_CODE. An OK result from ReorderActivity therefore enters
     * the lists branch of onActivityResult, which acts only if the result carries a "lists" extra.
     */
    private static final int REORDER_VIEW_CODE = 2;
    private static final int RECIPE_ACTIVITY = 13;
    private static final int PRODUCTS_SHOWCASE_CODE = 14;
    private static final int SPECIAL_OFFERS_CODE = 15;
    private static final int CAROUSEL_SHOWCASE_CODE = 16;
    private static final int GIFT_CARD_CHECK_CODE = 17;
    private static final int DIGITAL_RECEIPTS = 18;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. Unbinding clears
     * the bound view fields, so they must not be used after the view is destroyed.
     */
    Unbinder unbinder;


    /**
     * Public no-argument constructor that the framework uses to recreate the fragment. All input
     * arrives through the arguments Bundle instead.
     */
    public MoreMenuItemsFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // Built once per fragment instance with the host activity. Only the giftCards row uses it.
        storeService = new StoreService(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clears entries that the activity or other fragments already put in the shared menu, so
        // only menu_ph's items show while this fragment is active.
        menu.clear();
        inflater.inflate(R.menu.menu_ph, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(getActivity() != null
        &&  getActivity() instanceof MainActivity
        &&  (MainActivity) getActivity() != null) {

            // A scan result counts only when data carries a non-null "lists" parcelable. Anything
            // else is ignored.
            if (requestCode == SCAN_VIEW_CODE && resultCode == RESULT_OK) {

                // Get the array list of items added
                if(data != null
                && data.hasExtra("lists")
                && data.getParcelableExtra("lists") != null) {

                    ShoppingLists shoppingLists = data.getParcelableExtra("lists");

                    // A list with at least one item calls updateShoppingLists with false. A null
                    // or empty item list calls it with true.
                    if(shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                        ((MainActivity) getActivity()).updateShoppingLists(shoppingLists, false);
                    } else {
                        ((MainActivity) getActivity()).updateShoppingLists(shoppingLists, true);
                    }
                }
            }
        }

        // Location View
        if (requestCode == LOC_REQUEST_CODE && resultCode == RESULT_OK) {

            // The store is not in the intent. Only a true "store_selected" flag triggers the
            // refresh, and the store itself is read back from Preferences.getUserStore.
            if(data.hasExtra("store_selected")) {

                if(data.getBooleanExtra("store_selected", false)) {

                    // Get the selected store
                    Store store = Preferences.getUserStore(mContext.get());

                    // Update the current store
                    if(getActivity() != null
                    &&  getActivity() instanceof MainActivity
                    &&  (MainActivity) getActivity() != null)
                        ((MainActivity) getActivity()).updateCurrentStore(store);
                }
            }
        }
        // Lists View
        else if (requestCode == LISTS_VIEW_CODE && resultCode == RESULT_OK) {

            // Get the array list of items added
            if (data != null && data.hasExtra("lists")) {

                // May be null even though the key is present. The active-list update below is then
                // skipped, but MainActivity still gets the call with that value.
                ShoppingLists shoppingLists = data.getParcelableExtra("lists");

                // Set the Active List ID
                if( shoppingLists != null
                &&  shoppingLists.getItems() != null
                &&  shoppingLists.getItems().size() > 0) {
                    // The first list in the returned order becomes the active list. For example,
                    // items [A, B] make A's id active in Preferences and on the cached session
                    // user.
                    Preferences.setActiveListId(mContext.get(), shoppingLists.getItems().get(0).getId());

                    // me is null when no session is stored; then only the Preferences update
                    // applies.
                    if (me != null)
                        me.setLastUsedShoppingListId(shoppingLists.getItems().get(0).getId());
                }

                // Update the shopping lists that has items that was added
                if(getActivity() != null
                &&  getActivity() instanceof MainActivity
                &&  (MainActivity) getActivity() != null)
                    ((MainActivity) getActivity()).updateShoppingLists(shoppingLists, true);
            }
        }
        // Used for Barcode View
        else if (requestCode == BARCODE_VIEW_CODE && resultCode == RESULT_OK) {

            // Update the current store
            Store store = Preferences.getUserStore(mContext.get());

            // Runs for any OK barcode result, whatever extras data holds. The store comes from
            // Preferences, as in the location branch.
            if(getActivity() != null
            &&  getActivity() instanceof MainActivity
            &&  (MainActivity) getActivity() != null)
                ((MainActivity) getActivity()).updateCurrentStore(store);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Rebuilt on every view creation, so it always points at the current host before anything
        // below reads through it.
        mContext = new WeakReference<>(getActivity());

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        // Store Configuration
        storeConfiguration = Preferences.getStoreConfiguration(mContext.get());

        // User
        me = Preferences.getUserMeSessions(mContext.get());

        // Get the arguments
        if(getArguments() != null
        && getArguments().getParcelable("fragment.shopping.lists") != null
        && getArguments().getParcelable("product_recommendation") != null) {

            // Both fields are set together: if either parcelable is missing, both keep their
            // previous values (null on first creation).
            shoppingLists = getArguments().getParcelable("fragment.shopping.lists");
            spcStoreProductRecommendation = getArguments().getParcelable("product_recommendation");
        }

        // Computed from whatever spcStoreProductRecommendation holds at this point, including null
        // when the arguments were incomplete.
        identifierBreinify = BreinifyEventManager.getServiceProviderBreinify(spcStoreProductRecommendation);

        // Reads the preference twice. The field keeps its empty default when the first read
        // returns null.
        if (Preferences.getFraudPreventionIdentifier(mContext.get()) != null) {
            identifierForter = Preferences.getFraudPreventionIdentifier(mContext.get());
        }

        // Must come before setupView, which writes to the bound logo, name, container and button
        // fields.
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // Null when the arguments lack "reward_identifier". The rewards row then opens the
            // tab-based screen.
            rewardIdentifier = getArguments().getString("reward_identifier");
        }

        // Builds the whole screen synchronously. Only the Glide loads and the giftCards store
        // fetch finish later.
        setupView();

        return view;
    }

    // Triggers when the fragment is selected or otherwise
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Unbinds before the superclass tears the view down, so the bound fields are not used
        // after destruction.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Fills the screen in four passes: the logo, built-in rows from "moreMenuItems", carousel rows
     * from "productRecommendation", link rows from mobileMenuConfig.include, and finally the
     * sign-in or sign-out choice. The argument reads assume getArguments() is non-null.
     */
    private void setupView() {

        // Plain store logo, used as the fallback whenever the mobileModules.menu.logo rules don't
        // pick an image. Its "3x" entry is the URL loaded.
        JsonObject logoData = DataHelper.getLogos(storeConfiguration);

        // Stays null without a store configuration. Every config-driven logo branch then fails,
        // leaving only logoData or a hidden container.
        JsonObject jConfig = null;
        if(storeConfiguration != null)
            jConfig = storeConfiguration.getJson();

        // If the menu module has a logo setup
        if (jConfig != null
        && jConfig.has("mobileModules")
        && jConfig.get("mobileModules").isJsonObject()
        && jConfig.getAsJsonObject("mobileModules") != null
        && jConfig.getAsJsonObject("mobileModules").has("menu")
        && jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu") != null
        && jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu").has("logo")
        && !jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu").get("logo").isJsonPrimitive()) {

            // If mobileLogo
            if(jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu").has("logo")
            &&  jConfig != null
            &&  jConfig.has("mobileLogo")
            &&  jConfig.get("mobileLogo").isJsonObject()
            &&  jConfig.getAsJsonObject("mobileLogo") != null) {

                // Reached when menu.logo is not a primitive. It is read as an array of entries,
                // each with "requiredStoreId" (comma-separated store ids) and "image" (a key into
                // mobileLogo).
                JsonArray jlogos = jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu").getAsJsonArray("logo");

                // If store has mobileLogo
                int i = 0;
                // i is declared outside the loop so the check after it can tell a break (i < size)
                // from a full pass with no matching store (i == size).
                for (i = 0; i < jlogos.size(); i++) {

                    JsonObject jlogo = jlogos.get(i).getAsJsonObject();
                    // For example, "101,102" splits into ["101", "102"]. The parts are not
                    // trimmed, so "101, 102" yields " 102", which won't equal a store id of "102".
                    List<String> requiredStoreId = Arrays.asList(jlogo.get("requiredStoreId").getAsString().split(","));

                    // If user has a logged in, get the user store
                    if(me != null
                    && Preferences.getUserStore(mContext.get()) != null
                    && Preferences.getUserStore(mContext.get()).getId() != null) {

                        // Check if the user store exist in the table
                        if(requiredStoreId.contains(Preferences.getUserStore(mContext.get()).getId())) {

                            // Load the mobileLogo
                            if(getActivity() != null
                            && !getActivity().isFinishing()) {

                                // Loads mobileLogo[image]["3x"]. For example, an entry with image
                                // "wide" loads mobileLogo.wide.3x. The load is skipped if the
                                // activity is finishing, but the break still happens.
                                Glide.with(this)
                                     .load(jConfig.getAsJsonObject("mobileLogo").getAsJsonObject(jlogo.get("image").getAsString()).get("3x").getAsString())
                                     .into(logo);
                            }
                            // Breaking on the first matching entry keeps i below the array size,
                            // which stops the default logo from overwriting this one.
                            break;
                        }
                    }
                    // No user session, use the store preferences
                    else if (Preferences.getUserStore(mContext.get()) != null && Preferences.getUserStore(mContext.get()).getId() != null) {

                        // Check if the user store exist in the table
                        if(requiredStoreId.contains(Preferences.getUserStore(mContext.get()).getId())) {

                            // Load the mobileLogo
                            if(getActivity() != null
                            && !getActivity().isFinishing()) {

                               // Same lookup as the session branch. Both branches depend only on
                               // the stored store; me only decides which one runs.
                               Glide.with(this)
                                    .load(jConfig.getAsJsonObject("mobileLogo").getAsJsonObject(jlogo.get("image").getAsString()).get("3x").getAsString())
                                    .into(logo);
                            }
                            break;
                        }
                    }
                    else if (logoData != null && logoData.has("3x") && !DataHelper.isNullOrEmpty(logoData.get("3x").getAsString())) {

                        // Reached on every iteration when no store id is stored, so the plain logo
                        // may be requested once per entry. The loop then runs to the end and the
                        // default mobileLogo load below follows.
                        if (getActivity() != null && !getActivity().isFinishing()) {

                            Glide.with(this).load(logoData.get("3x").getAsString()).into(logo);
                        }
                    } else {
                        // Hides the logo area when no store id is stored and no plain logo exists.
                        // This happens inside the loop, before the default mobileLogo check after
                        // it.
                        l_logo.setVisibility(View.GONE);
                    }
                }

                //If the store doesn't match any required store id
                // then use the default mobileLogo
                if(i >= jlogos.size()) {

                    // Default mobileLogo
                    if( jConfig != null
                    &&  jConfig.has("mobileLogo")
                    &&  jConfig.get("mobileLogo").isJsonObject()
                    &&  jConfig.getAsJsonObject("mobileLogo") != null
                    &&  jConfig.getAsJsonObject("mobileLogo").has("default")
                    &&  jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("default") != null
                    &&  jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("default").has("3x")
                    && !DataHelper.isNullOrEmpty(jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("default").get("3x").getAsString())) {

                        // Default logo for stores that match no entry, or when no store is stored.
                        // It needs mobileLogo.default.3x to be a non-empty string.
                        if(getActivity() != null
                        && !getActivity().isFinishing()) {

                            Glide.with(this)
                                 .load(jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("default").get("3x").getAsString())
                                 .into(logo);
                        }
                    }
                }
            }
        }
        // Menu logo given as a string
        else if (jConfig != null
        && jConfig.has("mobileModules")
        && jConfig.get("mobileModules").isJsonObject()
        && jConfig.getAsJsonObject("mobileModules") != null
        && jConfig.getAsJsonObject("mobileModules").has("menu")
        && jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu") != null
        && jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu").has("logo")
        && jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu").get("logo").getAsString() != null) {

             // If mobileLogo is Wide
             if(jConfig.getAsJsonObject("mobileModules").getAsJsonObject("menu").get("logo").getAsString().equals("wide")
             &&  jConfig != null
             &&  jConfig.has("mobileLogo")
             &&  jConfig.get("mobileLogo").isJsonObject()
             &&  jConfig.getAsJsonObject("mobileLogo") != null
             &&  jConfig.getAsJsonObject("mobileLogo").has("wide")
             &&  jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("wide") != null
             &&  jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("wide").has("3x")
             && !DataHelper.isNullOrEmpty(jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("wide").get("3x").getAsString())) {

                 // Load the mobileLogo
                 if(getActivity() != null
                 && !getActivity().isFinishing()) {

                     // A string value of exactly "wide" selects mobileLogo.wide.3x, but only when
                     // that URL exists and is non-empty.
                     Glide.with(this)
                          .load(jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("wide").get("3x").getAsString())
                          .into(logo);
                 }
             }
             // If mobileLogo is NOT Wide
             else if ( jConfig != null
                    && jConfig.has("mobileLogo")
                    && jConfig.get("mobileLogo").isJsonObject()
                    && jConfig.getAsJsonObject("mobileLogo") != null
                    && jConfig.getAsJsonObject("mobileLogo").has("default")
                    && jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("default") != null
                    && jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("default").has("3x")
                    && !DataHelper.isNullOrEmpty(jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("default").get("3x").getAsString())) {

                 // Taken for any other string, and also for "wide" when mobileLogo.wide.3x is
                 // missing or empty.
                 if(getActivity() != null
                 && !getActivity().isFinishing()) {

                     Glide.with(this)
                          .load(jConfig.getAsJsonObject("mobileLogo").getAsJsonObject("default").get("3x").getAsString())
                          .into(logo);
                 }
             }
             // Fallback to the regular logo
             else if(logoData != null
                     && logoData.has("3x")
                     && !DataHelper.isNullOrEmpty(logoData.get("3x").getAsString())) {

                 if(getActivity() != null
                 && !getActivity().isFinishing()) {

                     // Plain logo, used only when neither the wide nor the default mobileLogo is
                     // usable.
                     Glide.with(this).load(logoData.get("3x").getAsString()).into(logo);
                 }
             }
             else {

                 // No usable image in any source, so the logo area is hidden.
                 l_logo.setVisibility(View.GONE);
             }
        }
        // Fallback to the regular logo
        else if(logoData != null
                && logoData.has("3x")
                && !DataHelper.isNullOrEmpty(logoData.get("3x").getAsString())) {

            // Show the sub app name until the logo is loaded
            if(Preferences.getSelectedSubApp(mContext.get()) != null) {

                // Empty when the selected sub-app has no name, so the name view is shown with
                // blank text.
                String storeName = "";

                if(Preferences.getSelectedSubApp(mContext.get()).getName() != null)
                    storeName = Preferences.getSelectedSubApp(mContext.get()).getName();

                name.setVisibility(View.VISIBLE);
                name.setText(DataHelper.isNullOrEmpty(storeName) ? "" : storeName);
            }

            if(getActivity() != null
            && !getActivity().isFinishing()) {

                Glide.with(this)
                    .load(logoData.get("3x").getAsString())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            // If pics has been successfully load, hide the store name
                            name.setVisibility(View.GONE);

                            return false;
                        }
                    })
                    .into(logo);
            }
        }
        // Fallback if the store has no logo
        else {
            // Reached when the configuration defines no menu logo and logoData has no non-empty
            // "3x" URL.
            l_logo.setVisibility(View.GONE);
        }


        // Get the data and construct the menu
        for(String str : getArguments().getStringArrayList("moreMenuItems")) {

            // Get the menu item
            JsonObject mi = getMenuItem(str);

            // If menu item is not null
            if(mi != null) {

                // Each identifier in the "moreMenuItems" argument, in order, becomes one row built
                // in code. getMenuItem returns null for identifiers it doesn't know, so those are
                // skipped silently.
                TextView tv = new TextView(mContext.get());
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                // The bottom gray border acts as the separator line between rows.
                tv.setBackground(getResources().getDrawable(R.drawable.border_bottom_gray_darker));
                tv.setClickable(true);
                tv.setFocusable(true);

                // Get the image and set the image color to default, this way the image color will be whatever was set in the xml
                Drawable drawable = getResources().getDrawable(mi.get("drawableLeft").getAsInt());
                // Clears any color filter left on the drawable, so the icon keeps the colors
                // defined in its resource.
                drawable.clearColorFilter();
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                int customPadding;
                int drawablePadding;

                float d = getResources().getDisplayMetrics().density;
                // Converts dp to pixels. For example, drawablePadding 20 on a density-2.0 screen
                // gives 40 px between icon and text.
                drawablePadding = (int)(mi.get("drawablePadding").getAsInt() * d);

                // Drawable spacing and vertical centering
                tv.setCompoundDrawablePadding(drawablePadding);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                // The default left padding of 20 dp is replaced by "paddingLeft" when getMenuItem
                // set one.
                customPadding = (int) (20 * d);

                if(mi.has("paddingLeft"))
                    customPadding = (int) (mi.get("paddingLeft").getAsInt() * d);

                // Worked case for "MyCoupons" at density 2.0: paddingLeft 25 gives 50 px, and the
                // indent adds 40 dp = 80 px, for 130 px on the left. The right padding stays at 20
                // dp = 40 px.
                if(mi.get("shouldIndent").getAsBoolean())
                    customPadding += (int) (40 * d);

                // Top and bottom padding default to 20 dp. Items that set drawableTopBottom in
                // getMenuItem (15) get 15 dp, which is 30 px at density 2.0.
                int customPaddingTopBottom = (int) (20 * d);

                if(mi.has("paddingTopBottom"))
                    customPaddingTopBottom = (int) (mi.get("paddingTopBottom").getAsInt() * d);

                // Set in pixels
                tv.setPadding(customPadding, customPaddingTopBottom, (int) (20 * d), customPaddingTopBottom);
                // Either the configuration's friendly name or the built-in string, as decided in
                // getMenuItem.
                tv.setText(mi.get("text").getAsString());
                tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                tv.setTextColor(getResources().getColor(R.color.colorGrayDark));
                tv.setTextSize(16);
                // Each row captures its own identifier. onClickMenuItem maps it to a destination,
                // and identifiers with no case there do nothing when tapped.
                tv.setOnClickListener(v -> onClickMenuItem(str));

                // Add the item into the linear layout
                l_menu_items.addView(tv);
            }
        }

        // A JSON string, or null when the argument is absent. The same raw string is forwarded to
        // each carousel screen.
        String productRecommendation = getArguments().getString("productRecommendation");

        // The outer catch covers parsing and the config and carousel_groups reads. A malformed
        // value there skips every carousel row, but the rows already added remain.
        try {
            if (productRecommendation != null && !productRecommendation.isEmpty()) {

                JSONObject jsonObject = new JSONObject(productRecommendation);

                // org.json's getJSONObject throws rather than returning null when the value is not
                // an object. The null checks never filter anything, and a bad value ends in a
                // catch.
                if(jsonObject.has("config") && jsonObject.getJSONObject("config") != null ) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("config");

                    if (jsonObject2.has("carousel_groups") && jsonObject2.getJSONObject("carousel_groups") != null) {
                        carouselGroups = jsonObject2.getJSONObject("carousel_groups");

                        // Get all carousel_groups
                        Iterator<String> carouselKeys = carouselGroups.keys();

                        // Iterate and inflate each type found
                        while (carouselKeys.hasNext()) {
                            String key = carouselKeys.next();
                            // Default icon name. Each group starts with it and switches only when
                            // its options supply a non-empty android_icon.
                            String androidIcon = "fp_icon_more";

                            // The "homepage" group never gets a row in this menu.
                            if (!key.equals("homepage")) {

                                // Inflated from the more_item layout, unlike the built-in rows, so
                                // its padding and text style come from that layout.
                                TextView view = (TextView)View.inflate(mContext.get(), R.layout.more_item, null);

                                // The inner catch skips just this group when its options are
                                // malformed, and the loop goes on with the next key.
                                try {
                                    ////////////// Check if the carousel is available in the more menu ////////////

                                    // If there are carousel group options available
                                    boolean showInMenu = false;

                                    if(jsonObject2.has("carousel_group_options") && jsonObject2.getJSONObject("carousel_group_options") != null) {

                                        jsonObject = jsonObject2.getJSONObject("carousel_group_options");

                                        //  Check if the key exist in the carousel group options
                                        if(jsonObject.has(key) && jsonObject.getJSONObject(key) != null) {
                                            // Both the "show_in_menu" key and a true value are
                                            // required. A group with no options entry stays hidden
                                            // even though its view and click handler are built.
                                            showInMenu = jsonObject.getJSONObject(key).has("show_in_menu") && jsonObject.getJSONObject(key).getBoolean("show_in_menu");
                                            String label = (jsonObject.getJSONObject(key).has("label")) ? jsonObject.getJSONObject(key).getString("label") : "";
                                            String optionIcon = (jsonObject.getJSONObject(key).has("android_icon")) ? jsonObject.getJSONObject(key).getString("android_icon") : "";
                                            String deepLink = (jsonObject.getJSONObject(key).has("label")) ? jsonObject.getJSONObject(key).getString("label") : "fp_icon_more";
                                            view.setText(label);
                                            view.setTag(R.id.tag_menu_deep_link, deepLink);
                                            // Stored on the view so the click lambda reads the
                                            // group key back from the tag when launching.
                                            view.setTag(R.id.tag_menu_identifier, key);

                                            // Keep the default icon when none is configured
                                            if (!optionIcon.isEmpty()) {
                                                androidIcon = optionIcon;
                                            }
                                        }
                                    }

                                    // Set the left drawable, the icon that exist must be in mipmap
                                    if (!androidIcon.isEmpty()) {
                                        // Looks the icon up by name among mipmap resources. A
                                        // result of 0 means no such resource, and the row then has
                                        // no icon.
                                        int drawableId = getResources().getIdentifier(androidIcon, "mipmap", getContext().getPackageName());

                                        if (drawableId != 0) {
                                            view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
                                        }
                                    }

                                    // Passes the group key, every carousel group as a JSON string
                                    // and the raw recommendation string, so FragmentHolderActivity
                                    // gets all it needs to show that one group.
                                    view.setOnClickListener(v -> {

                                        Intent intent = new Intent(mContext.get(), FragmentHolderActivity.class);
                                        intent.putExtra("velrivel.is.deeplink", false);
                                        intent.putExtra("identifier", view.getTag(R.id.tag_menu_identifier).toString());
                                        intent.putExtra("carouselGroups", carouselGroups != null ? carouselGroups.toString() : "");
                                        intent.putExtra("productRecommendation", productRecommendation);
                                        startActivityForResult(intent, CAROUSEL_SHOWCASE_CODE);
                                    });

                                    // Check if we should show this in the app or not
                                    if (showInMenu) {

                                        // Add the item into the linear layout
                                        l_menu_items.addView(view);
                                    }
                                } catch (JSONException e) {
                                    // Skip this carousel group when its options are malformed
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only logs the error. The screen continues with the link rows and the sign-in
            // buttons.
            e.printStackTrace();
        }

        // Adding Modules in Menu
        if (storeConfiguration != null) {
            // Re-read because the logo section reused jConfig. It still holds the same
            // configuration JSON.
            jConfig = storeConfiguration.getJson();
        }

        // Each object in mobileMenuConfig.include describes one extra link row: label, url, icon,
        // isExternal and an optional storeId array.
        if(jConfig != null && jConfig.has("mobileMenuConfig")) {

            JsonObject jMobileMenuConfig = jConfig.getAsJsonObject("mobileMenuConfig");

            if(jMobileMenuConfig.has("include")) {

                JsonArray jInclude = jMobileMenuConfig.getAsJsonArray("include");

                for(int i = 0; i < jInclude.size(); i++) {

                    JsonObject jObj = jInclude.get(i).getAsJsonObject();

                    if(jObj != null) {

                        String label = "";
                        String androidIcon = "";
                        String destinationUrl = "";
                        Boolean isExternal;
                        JsonArray jStoreIds = null;

                        if(jObj.has("label")) {
                            label = jObj.get("label").getAsString();
                        }

                        if (jObj.has("url")) {
                            destinationUrl = jObj.get("url").getAsString();
                        }

                        if (jObj.has("icon")) {
                            androidIcon = jObj.get("icon").getAsString();
                        }

                        // False unless "isExternal" is present and true, so links open inside
                        // WebActivity by default.
                        isExternal = jObj.has("isExternal") && jObj.get("isExternal").getAsBoolean();

                        if(jObj.has("storeId")) {
                            jStoreIds = jObj.get("storeId").getAsJsonArray();
                        }

                        // Entries without a non-empty url get no row at all, even if they have a
                        // label.
                        if (!DataHelper.isNullOrEmpty(destinationUrl)) {
                            TextView view = (TextView)View.inflate(mContext.get(), R.layout.more_item, null);
                            view.setText(label);
                            view.setBackground(getResources().getDrawable(R.drawable.border_bottom_gray_darker));

                            // Set the left drawable, the icon that exist must be in mipmap
                            if (!DataHelper.isNullOrEmpty(androidIcon)) {
                                int drawableId = getResources().getIdentifier(androidIcon, "mipmap", getContext().getPackageName());

                                if (drawableId != 0) {
                                    view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
                                }
                            }

                            // Copies into variables that are never reassigned, so the click lambda
                            // can capture them. The originals change above and can't be captured.
                            String finalLabel = label;
                            String finalDestinationUrl = destinationUrl;
                            Boolean finalIsExternal = isExternal;
                            view.setOnClickListener(v -> {

                                if (finalIsExternal) {
                                    // ACTION_VIEW lets the system choose an app to handle the URL,
                                    // outside this app.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalDestinationUrl)));
                                } else {
                                    // The label becomes the app bar title, and the URL is loaded
                                    // by WebActivity.
                                    Intent intent = new Intent(mContext.get(), WebActivity.class);
                                    intent.putExtra("appbartitle", finalLabel);
                                    intent.putExtra("webviewurl", finalDestinationUrl);
                                    startActivityForResult(intent, WEB_VIEW_CODE);
                                }
                            });

                            // Check if we should show this in the app or not
                            if(jStoreIds != null) {

                                // An empty storeId array adds nothing. With no "storeId" key, the
                                // row is added for every store.
                                if(jStoreIds.size() > 0) {

                                    for(int j = 0; j < jStoreIds.size(); j++) {

                                        String storeId = jStoreIds.get(j).getAsString();

                                        // The row is added when a listed id equals the stored
                                        // store's id. For example, ["12", "40"] with store "40"
                                        // shows the row; with no stored store it stays hidden.
                                        if(mContext != null
                                        && mContext.get() != null
                                        && Preferences.getUserStore(mContext.get()) != null
                                        &&  storeId.equals(Preferences.getUserStore(mContext.get()).getId())
                                        ) {
                                            // Add the item into the linear layout
                                            l_menu_items.addView(view);
                                        }
                                    }
                                }
                            } else
                                l_menu_items.addView(view);

                        }
                    }

                }
            }
        }

        // Check if guest login
        if (Preferences.getUserMeSessions(mContext.get()) == null && Preferences.getGuestLogin(mContext.get())) {

            // Sign-in shows only when there is no session and the guest-login flag is set. Any
            // other case shows sign-out, including no session with the guest flag off.
            signin.setVisibility(View.VISIBLE);
            signout.setVisibility(View.GONE);

        } else {

            signin.setVisibility(View.GONE);
            signout.setVisibility(View.VISIBLE);
        }

        // Set the 'on click listeners'
        signin.setOnClickListener(v -> {

            // Call the sign in method
            ((MainActivity) mContext.get()).signIn();
        });
        // Both buttons cast the host to MainActivity and let it run the sign-in or sign-out flow.
        signout.setOnClickListener(v -> {

            // Call the sign out method
            ((MainActivity) mContext.get()).signOut();
        });
    }

    /**
     * Dispatches a tapped built-in row by its identifier. Most destinations start for a result
     * with a code that onActivityResult may act on, and identifiers without a case do nothing.
     */
    private void onClickMenuItem(String identifier) {

        switch (identifier) {

            case "MyCoupons": {

                // Opens the coupon showcase in "my coupons" mode: coupon points off, a fixed
                // digital-coupons title, and the mySpecialOffers flag on.
                Intent intent = new Intent(mContext.get(), CouponsShowcaseActivity.class);
                intent.putExtra("couponPoints", false);
                intent.putExtra("couponPointsTitle", getResources().getString(R.string.lbl_digital_coupons));
                intent.putExtra("mySpecialOffers", true);
                startActivityForResult(intent, COUPONS_REQUEST_CODE);
                break;
            }
            case "myAddressBook": {

                // Uses PAST_ORDERS_CODE. onActivityResult has no branch for that code, so the
                // address book's result is not acted on.
                startActivityForResult(new Intent(mContext.get(), AddressActivity.class), PAST_ORDERS_CODE);
                break;
            }
            case "myPayments": {

                Intent intentPaymentMethod = new Intent(mContext.get(), PaymentMethodsActivity.class);

                // Starts without a transition animation and without a result.
                intentPaymentMethod.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivity(intentPaymentMethod);

                break;
            }
            case "location": {

                Intent intent = new Intent(mContext.get(), LocationsActivity.class);
                // Hands the screen the shopping lists and Breinify identifier from the arguments.
                // Both can be null or empty.
                intent.putExtra("list", shoppingLists);
                intent.putExtra("identifierbreinify", identifierBreinify);
                startActivityForResult(intent, LOC_REQUEST_CODE);
                break;
            }
            case "scan": {

                // Scanner results come back under SCAN_VIEW_CODE and may update the host's
                // shopping lists.
                Intent i = new Intent(mContext.get(), ScannerHolder.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(i, SCAN_VIEW_CODE);
                break;
            }
            case "lists": {

                // A returned "lists" extra sets the active list and refreshes the host's lists.
                startActivityForResult(new Intent(mContext.get(), ListsActivity.class), LISTS_VIEW_CODE);
                break;
            }
            case "account": {

                // A guest with no session sees a sign-in prompt instead of the account screen. OK
                // opens LoginActivity; cancel just closes the dialog.
                if(Preferences.getUserMeSessions(mContext.get()) == null
                        && Preferences.getGuestLogin(mContext.get())) {

                    // Alert Dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext.get());
                    builder.setMessage(mContext.get().getResources().getString(R.string.msg_sign_in_to_continue))
                            .setCancelable(true)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(mContext.get(), LoginActivity.class);
                                    startActivity(i);

                                }
                            })
                            .setNegativeButton(mContext.get().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                } else {

                    // Records an account-settings navigation event with Forter only when the
                    // stored fraud-prevention identifier is "forter". It is sent before the
                    // account screen opens.
                    if(identifierForter.equals("forter")){
                        ForterEventManager.shared.ftrSDKNavigationTypeAccountSetting(mContext.get());
                    }
                    startActivityForResult(new Intent(mContext.get(), AccountActivity.class), ACCOUNT_REQUEST_CODE);
                }

                break;
            }
            case "favorites": {

                startActivityForResult(new Intent(mContext.get(), FavoritesActivity.class), FAVORITES_VIEW_CODE);
                break;
            }
            case "recipes": {

                startActivityForResult(new Intent(mContext.get(), RecipesActivity.class), RECIPE_ACTIVITY);
                break;
            }
            case "orders": {

                startActivityForResult(new Intent(mContext.get(),  PastOrdersActivity.class), PAST_ORDERS_CODE);
                break;
            }
            case "receipts": {
                //Receipts Activity
                startActivityForResult(new Intent(mContext.get(), DigitalReceiptsActivity.class), DIGITAL_RECEIPTS);
                break;
            }
            case "reorder": {

                startActivityForResult(new Intent(mContext.get(), ReorderActivity.class), REORDER_VIEW_CODE);
                break;
            }
            case "shop": {

                startActivityForResult(new Intent(mContext.get(), ProductsShowcaseActivity.class), PRODUCTS_SHOWCASE_CODE);

                break;
            }
            case "giftCards": {

                // Runs asynchronously: the store with this fixed id is fetched, then applied
                // through updateStore, and only in the final callback is the showcase opened with
                // the same id. If either callback never fires, nothing opens.
                storeService.getStore("2775", null,  store1 -> {
                    storeService.updateStore(store1, (currentStore) -> {

                        Intent intent = new Intent(mContext.get(), ProductsShowcaseActivity.class);
                        intent.putExtra("selectedstoreid", "2775");
                        startActivityForResult(intent, PRODUCTS_SHOWCASE_CODE);

                    });
                });

                break;
            }
            case "rewards": {

                // Check the default identifier if equal to dcr pos
                Intent intent = "dcr_pos_rewards_v2".equals(rewardIdentifier) ? new Intent(mContext.get(), RewardsDcrPosActivity.class) : new Intent(mContext.get(), RewardsTabActivity.class);
                // Opens RewardsDcrPosActivity only when rewardIdentifier equals
                // "dcr_pos_rewards_v2". Null or any other value gives RewardsTabActivity.
                startActivityForResult(intent, REWARDS_HISTORY_CODE);
                break;
            }
            case "coupons": {

                startActivityForResult(new Intent(mContext.get(), CouponsShowcaseActivity.class), COUPONS_REQUEST_CODE);
                break;
            }
            case "rewardHistory": {

                // Getting the corresponding acitivity by the identifier
                Intent intent;

                // The identifier comes from the stored reward-history provider configuration. Only
                // "festival_fuel_rewards" selects the fuel history screen, and null selects the
                // general one.
                if ("festival_fuel_rewards".equals(getRewardsHistoryIdentifier())) {
                    intent = new Intent(mContext.get(), FuelRewardsHistory.class);
                } else {
                    intent = new Intent(mContext.get(), RewardsHistoryActivity.class);
                }

                // Put the store id
                if(me != null) {
                    // The session user's selected store takes priority. Without a session, the
                    // stored store's id is used, and with neither the extra is left out.
                    intent.putExtra("selectedstoreid", me.getSelectedStoreId());
                } else if(Preferences.getUserStore(mContext.get()) != null) {
                    intent.putExtra("selectedstoreid", Preferences.getUserStore(mContext.get()).getId());
                }

                startActivityForResult(intent, REWARDS_HISTORY_CODE);
                break;
            }
            case "mySpecialOffers": {

                // If the store configuration has a coupon point title, use it
                String couponPointsText =
                        storeConfiguration != null
                                && storeConfiguration.getJson() != null
                                && storeConfiguration.getJson().has("couponPoint")
                                && storeConfiguration.getJson().getAsJsonObject("couponPoint") != null
                                && storeConfiguration.getJson().getAsJsonObject("couponPoint").has("title")
                                && storeConfiguration.getJson().getAsJsonObject("couponPoint").get("title") != null
                                ? storeConfiguration.getJson().getAsJsonObject("couponPoint").get("title").getAsString() : "";


                // Opens CouponsActivity in coupon-points mode, titled with couponPoint.title from
                // the configuration, or an empty string when that is absent.
                Intent intent = new Intent(mContext.get(), CouponsActivity.class);
                intent.putExtra("couponPoints", true);
                intent.putExtra("couponPointsTitle", couponPointsText);
                intent.putExtra("mySpecialOffers", true);
                startActivityForResult(intent, SPECIAL_OFFERS_CODE);
                break;
            }
            case "cardCode": {


                // Same store-id rule as rewardHistory: the session user's selected store first,
                // then the stored store.
                Intent intent = new Intent(mContext.get(), BarcodeActivity.class);

                if(me != null) {
                    intent.putExtra("selectedstoreid", me.getSelectedStoreId());
                } else if(Preferences.getUserStore(mContext.get()) != null) {
                    intent.putExtra("selectedstoreid", Preferences.getUserStore(mContext.get()).getId());
                }

                // Starts without animation. A returned OK refreshes the host's current store from
                // Preferences.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivityForResult(intent, BARCODE_VIEW_CODE);
                break;
            }
            case "balanceChecker": {

                Intent intent = new Intent(mContext.get(), GiftCardCheckActivity.class);
                // The result is requested, but onActivityResult has no branch for
                // GIFT_CARD_CHECK_CODE.
                startActivityForResult(intent, GIFT_CARD_CHECK_CODE);
                break;
            }

            case "snapEBTBalanceCheck": {

                // Starts without animation and without a result.
                Intent intent = new Intent(mContext.get(), EBTBalanceCheckActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;
            }
            case "qrscanner":{
                // Started without a result or flags.
                startActivity(new Intent(mContext.get(), ScanGoPrompt.class));
                break;
            }

        }
    }

    /**
     * Returns a JsonObject with drawableLeft (resource id), drawablePadding (dp), text,
     * shouldIndent and, when set, paddingTopBottom and paddingLeft (dp). It returns null for
     * unknown identifiers, which tells setupView to skip the row.
     */
    private JsonObject getMenuItem(String item) {

        // Variables
        JsonObject jObj = new JsonObject();
        // Rows are flush by default. setupView adds 40 dp of left padding when this ends up true,
        // either from the case below or from a configuration override.
        Boolean shouldIndent = false;

        // String variables
        String text = "";
        // A null value means "use setupView's default" and the key is left out of the result.
        // Every case below sets drawableLeft and drawablePadding, so those keys are always
        // present.
        Integer drawableLeft = null, drawablePadding = null, drawableTopBottom = null, padding = null;

        // Variables for custom setup
        String displayName = "";

        // Get the current page name friendly name
        displayName = storeConfiguration != null ? storeConfiguration.friendlyNameFromConfig(item) : "";

        // The configuration's friendly name, when non-empty, replaces the built-in text chosen
        // below. For example, a friendly name for "lists" replaces the default my-lists string.
        switch (item) {

            case "home": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_home_outlined;
                drawablePadding = 15;
                text = getResources().getString(R.string.home);
                break;
            }
            case "MyCoupons": {

                // Set the jObject variables
                drawableLeft = R.drawable.ic_coupon_heart_outline;
                drawablePadding = 20;
                padding = 25;
                shouldIndent = true;
                text = getResources().getString(R.string.lbl_my_coupons);
                break;
            }
            case "myAddressBook": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_weekly_ad_outlined;
                drawablePadding = 20;
                padding = 26;
                shouldIndent = true;
                text = getResources().getString(R.string.lbl_my_address);
                break;
            }
            case "myPayments": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_card_outline;
                drawablePadding = 15;
                drawableTopBottom = 15;
                shouldIndent = true;
                text = getResources().getString(R.string.lbl_my_payment_methods);
                break;
            }
            case "location": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_pin_outlined;
                drawablePadding = 20;
                padding = 25;
                text = getResources().getString(R.string.lbl_locations_txt);
                break;
            }
            case "scan": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_barcode_outline;
                drawablePadding = 10;
                drawableTopBottom = 15;
                text = getResources().getString(R.string.txt_scan_product_barcode);
                break;
            }
            case "lists": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_list;
                drawablePadding = 20;
                padding = 26;
                shouldIndent = true;
                text = getResources().getString(R.string.lbl_my_lists_txt);
                break;
            }
            case "account": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_user_outlined;
                drawablePadding = 20;
                padding = 25;
                text = getResources().getString(R.string.lbl_my_account_txt);
                break;
            }
            case "favorites": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_heart_outlined;
                drawablePadding = 20;
                padding = 25;
                shouldIndent = true;
                text = getResources().getString(R.string.lbl_my_favorites_txt);
                break;
            }
            case "recipes": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_recipes;
                drawablePadding = 10;
                drawableTopBottom = 15;
                text = getResources().getString(R.string.lbl_recipes);
                break;
            }
            case "orders": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_past_order_outline;
                drawablePadding = 15;
                drawableTopBottom = 15;
                text = getResources().getString(R.string.lbl_my_orders_txt);
                shouldIndent = true;
                break;
            }
            case "receipts": {


                // Set the jObject variables
                drawableLeft = R.mipmap.fp_icon_shop_list;
                drawablePadding = 15;
                drawableTopBottom = 15;
                text = getString(R.string.lbl_receipts);
                shouldIndent = true;
                break;
            }
            case "reorder": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_reorder;
                drawablePadding = 10;
                drawableTopBottom = 15;
                text = getResources().getString(R.string.lbl_reorder);
                shouldIndent = true;
                break;
            }
            case "shop": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_product_catalog_outlined;
                drawablePadding = 15;
                text = getResources().getString(R.string.browse);
                break;
            }
            case "giftCards": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_card_outline;
                drawablePadding = 20;
                padding = 25;
                text = getResources().getString(R.string.lbl_gift_cards);
                break;
            }
            case "giftCardCheck": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_card_outline;
                drawablePadding = 20;
                padding = 25;
                text = getResources().getString(R.string.lbl_gift_card_check);
                break;
            }
            case "balanceChecker": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_card_outline;
                drawablePadding = 10;
                drawableTopBottom = 15;
                text = getResources().getString(R.string.lbl_gift_card_check);
                break;
            }
            case "rewards": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_rewards_outline;
                drawablePadding = 15;
                text = getResources().getString(R.string.lbl_rewards);
                shouldIndent = true;
                break;
            }
            case "coupons": {

                // Set the jObject variables
                drawableLeft = R.drawable.ic_coupon_outlined;
                drawablePadding = 15;

                text = getResources().getString(R.string.lbl_coupons);
                break;
            }
            case "rewardHistory": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_rewards_filled;
                drawablePadding = 15;
                text = getResources().getString(R.string.lbl_rewards_history);
                shouldIndent = true;
                break;
            }
            case "mySpecialOffers": {

                // Set the jObject variables
                drawableLeft = R.drawable.ic_coupon_outlined;
                drawablePadding = 15;
                text = getResources().getString(R.string.my_special_offers);
                shouldIndent = true;
                break;
            }
            case "cardCode": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_barcode_outline;
                drawablePadding = 15;
                drawableTopBottom = 15;
                text = getResources().getString(R.string.lbl_card_code_txt);
                shouldIndent = true;
                break;
            }
            case "circular": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_tag_outline;
                drawablePadding = 15;
                text = getResources().getString(R.string.lbl_weekly_circular);
                break;
            }
            case "snapEBTBalanceCheck": {

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_card_outline;
                drawablePadding = 15;
                drawableTopBottom = 15;
                text = getResources().getString(R.string.lbl_snap_ebt_balance_check);
                shouldIndent = true;
                break;
            }
            case "qrscanner":{
                //QRCODE SCANNER

                // Set the jObject variables
                drawableLeft = R.mipmap.icon_scan_and_go_outline;
                drawablePadding = 20;
                padding = 25;
                text = getResources().getString(R.string.scan_and_go);
                break;
            }
            default: {
                // Unknown identifiers stop here before the configuration override is consulted.
                return null;
            }
        }

        JsonObject jConfig = null;
        // Overrides come from mobileMenuConfig.override, keyed by the same identifier used in
        // "moreMenuItems".
        if(storeConfiguration != null) jConfig = storeConfiguration.getJson();

        // If there is data from the JSON content
        if(jConfig != null && jConfig.has("mobileMenuConfig")) {

            JsonObject jMobileMenuConfig = jConfig.getAsJsonObject("mobileMenuConfig");

            // Check if there is an override
            if(jMobileMenuConfig.has("override")) {

                // Only shouldIndent can be overridden. Icon, paddings and text stay as set by the
                // switch.
                JsonObject jOverride = jMobileMenuConfig.getAsJsonObject("override");

                //If there is a specific config for this menu item
                if(jOverride.has(item)) {

                    JsonObject jItem = jOverride.getAsJsonObject(item);

                    // Override the indentation
                    if(jItem.has("shouldIndent")) shouldIndent = jItem.get("shouldIndent").getAsBoolean();
                }
            }
        }

        // Build the final product
        jObj.addProperty("drawableLeft", drawableLeft);
        // Always a value set by the matching case, so setupView's getAsInt on it has a value to
        // read.
        jObj.addProperty("drawablePadding", drawablePadding);

        // Text
        jObj.addProperty("text", (DataHelper.isNullOrEmpty(displayName) ? text : displayName)); // Use the friendly name first, if it doesn't exist, then use the default text

        // Optional properties
        if(drawableTopBottom != null) jObj.addProperty("paddingTopBottom", drawableTopBottom);
        // Stored under "paddingLeft", which setupView uses in place of its 20 dp default before
        // any indent is added.
        if(padding != null) jObj.addProperty("paddingLeft", padding);

        // Always present, so setupView's unguarded getAsBoolean on "shouldIndent" has a value to
        // read.
        jObj.addProperty("shouldIndent", shouldIndent);

        return jObj;
    }

    /**
     * Reads the provider identifier for the rewards-history row from the first stored
     * reward-history service provider configuration. It returns null when there are no items or no
     * "service_provider" object.
     */
    private String getRewardsHistoryIdentifier() {

        if (Preferences.getRewardHistorySpc(mContext.get()) != null && Preferences.getRewardHistorySpc(mContext.get()).getItems() != null && Preferences.getRewardHistorySpc(mContext.get()).getItems().size() > 0) {

            // Only the first configuration counts, even when several are stored.
            ServiceProviderConfiguration serviceProviderConfiguration = Preferences.getRewardHistorySpc(mContext.get()).getItems().get(0);

            JsonObject jObjServiceProviderConfig = serviceProviderConfiguration.getJson();

            if (jObjServiceProviderConfig != null && jObjServiceProviderConfig.has("service_provider")) {

                JsonObject jObjServiceProvider = jObjServiceProviderConfig.getAsJsonObject("service_provider");

                if (jObjServiceProvider != null) {

                    // Reads service_provider.identifier as a string, such as the
                    // "festival_fuel_rewards" value the rewardHistory case compares against.
                    return jObjServiceProvider.get("identifier").getAsString();
                }

            }

        }

        // null makes the rewardHistory case fall back to RewardsHistoryActivity.
        return null;
    }

    /**
     * Empty implementation of the FragmentCommunication callback. This screen has no search state
     * to clear.
     */
    @Override
    public void searchClear() {

    }
}
