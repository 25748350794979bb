/*
 * Shows the user's shopping lists for the chosen store in a swipe-to-refresh recycler view, in one
 * of three modes set by the fragment arguments: plain browsing, reorder (only lists with items,
 * each leading to checkout) and Scan & Go (opening a list goes to the Scan & Go prompt). setupView
 * fetches the lists and hands them to setUpRecyclerView, which rebuilds the adapter. Favouriting,
 * deleting and creating a list each call the service, then fetch the lists again before
 * rebuilding. Requests share the single subscriptionCall field, which is unsubscribed before a
 * favourite or delete and when the fragment is destroyed. Progress appears as an inline overlay in
 * reorder mode and as a progress HUD otherwise.
 */
package com.velrivel.android.consumer.fragments.lists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.ListDetailsActivity;
import com.velrivel.android.consumer.ListsActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ScanGoPrompt;
import com.velrivel.android.consumer.adapter.ListsAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.response.TwoResponse;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.DialogMaterialAddBinding;
import com.velrivel.android.consumer.databinding.FragmentListsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.SwipeToDeleteCallback;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.SwipeMenuRecyclerView;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import rx.Subscription;

public class ListsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for ListDetailsActivity; a RESULT_OK answer to it reloads the lists through
     * onActivityResult.
     */
    private static final int LIST_REQUEST_CODE = 4;

    private View rootView;
    private FragmentListsBinding binding;
    /**
     * Activity captured in onCreateView, held weakly; the methods read it through get() at each
     * use.
     */
    private WeakReference<Context> context;
    /**
     * Latest request subscription: each new request overwrites it, nested callbacks replace it
     * with their follow-up request, and onDestroy unsubscribes whatever it holds last.
     */
    private Subscription subscriptionCall;
    /**
     * Progress HUD used outside reorder mode; favouriteList relabels it and createShoppingList
     * replaces it with a new one labelled for creation.
     */
    private KProgressHUD hud;
    /**
     * Id of the user's store taken in onCreateView, or an empty string when none is stored; delete
     * and create do nothing while it is empty.
     */
    private String storeId;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Scan & Go mode: no options menu, the description is shown, lists open the Scan & Go prompt,
     * and an empty result creates a list straight away.
     */
    private Boolean isScanGo = false;
    /**
     * Reorder mode: no FAB, no menu items, an overlay instead of the HUD, and only lists with a
     * positive item quantity are shown.
     */
    private Boolean reorder = false;
    /**
     * Last lists fetched; outside reorder mode adapter positions index straight into its items,
     * which favouriteList and deleteShoppingLists rely on.
     */
    private ShoppingLists shoppingLists;
    private ListsAdapter adapter;
    private Order order;
    /**
     * Id of the self_in_lane_pickup fulfillment tag, filled by fulfillmentTypeId() in Scan & Go
     * mode and passed to the prompt; null until that request answers.
     */
    private String fulfillmentTypeId;
    /**
     * Checkout config parsed from the "config" argument; stays null when the argument is absent.
     */
    private JsonObject checkOutconfig;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from ListDetailsActivity reloads; any other result leaves the
        // shown lists as they are.
        if (requestCode == LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setupView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Both flags default to false, so a fragment built without these arguments runs in
            // plain browsing mode.
            reorder = bundle.getBoolean("reorder", false);
            isScanGo = bundle.getBoolean("velrivel.com.scan.go", false);
            // newInstance stores "config" only when it is non-empty, so parsing runs only on real
            // text; text that is not valid JSON makes fromJson throw.
            if (getArguments().containsKey("config")) {
                checkOutconfig = new Gson().fromJson(getArguments().getString("config"), JsonObject.class);
            }
        }

        // The options menu, with its add action, is only offered outside Scan & Go.
        if (!isScanGo) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured first because the store lookup, the HUD and setupView below all read it.
        context = new WeakReference<>(getActivity());

        try {
            binding = FragmentListsBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        binding.createListIcon.setColorFilter(Theme.primaryColor);

        // The store is read once here for storeId, which serves delete, favourite and create;
        // setupView reads the store again on every load.
        if (Preferences.getUserStore(context.get()) != null) {
            storeId = Preferences.getUserStore(context.get()).getId();
        } else {
            storeId = "";
        }

        // Not cancellable, so the user waits until loadHide or hudDismiss removes it.
        hud = KProgressHUD.create(context.get()).setLabel(getString(R.string.hud_loading_lists)).setCancellable(false);
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(Theme.getPrimaryColor()));
        binding.fab.setRippleColor(ColorStateList.valueOf(Theme.getPrimaryDarkColor()));
        // The FAB takes the same path as the empty-state button, with openAfterCreate false.
        binding.fab.setOnClickListener(v -> addNewList(false));
        // Shrink the FAB while scrolling down, extend it again while scrolling up
        binding.list.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY && binding.fab.isExtended()) {
                binding.fab.shrink();
            }
            if (scrollY < oldScrollY && !binding.fab.isExtended()) {
                binding.fab.extend();
            }
        });
        setupView();

        return rootView;
    }

    /**
     * Reorder mode covers the screen with an inline overlay instead of the HUD; loadHide checks
     * the same flag to undo whichever was shown.
     */
    private void loadShow() {
        if (reorder) {
            binding.loadingOverlay.setVisibility(View.VISIBLE);
        } else {
            hud.show();
        }
    }

    private void loadHide() {
        if (reorder) {
            binding.loadingOverlay.setVisibility(View.GONE);
        } else {
            Theme.hudDismiss(hud);
        }
    }

    /**
     * Reloads the screen from the server; called on first view, on pull to refresh, and after
     * ListDetailsActivity returns RESULT_OK.
     */
    private void setupView() {
        loadShow();

        binding.fab.setVisibility(reorder ? View.GONE : View.VISIBLE);
        binding.description.setVisibility(isScanGo ? View.VISIBLE : View.GONE);
        binding.createList.setOnClickListener(v -> addNewList(false));

        // The fulfillment tag request starts here, and its subscription is replaced in
        // subscriptionCall by the lists request below.
        if (isScanGo) {
            fulfillmentTypeId();
        }

        if (Preferences.getUserStore(context.get()) != null) {
            // Nothing loads when no store is chosen; the loading indicator shown above is hidden
            // again on that path.
            subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), Preferences.getUserStore(context.get()).getId()), shoppingListsResponse -> {
                loadHide();
                shoppingLists = shoppingListsResponse;

                // setUpRecyclerView checks the lists itself and does nothing when they are null or
                // empty.
                setUpRecyclerView();

                if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {

                    if (reorder) {
                        // The reorder empty state follows the adapter built by setUpRecyclerView,
                        // which keeps every list with a positive item quantity.
                        if (adapter.getItemCount() == 0) {
                            binding.emptyReorder.setVisibility(View.VISIBLE);
                        } else {
                            binding.emptyReorder.setVisibility(View.GONE);
                        }
                    } else {
                        binding.empty.setVisibility(View.GONE);
                    }
                } else {
                    // With no lists at all, Scan & Go creates a default-named list and opens it at
                    // once instead of showing an empty state; the other modes show their own empty
                    // view.
                    if (isScanGo) {
                        addNewList(true);
                    } else {
                        if (reorder) {
                            binding.emptyReorder.setVisibility(View.VISIBLE);
                        } else {
                            binding.empty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, error -> {
                loadHide();

                // The error dialog is shown only when hosted by MainActivity; in any other host
                // the indicator is just hidden.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                }
            });
        } else {
            loadHide();
        }
    }

    /**
     * Builds a new ListsAdapter on each call, with the row layout and action handler chosen by
     * mode.
     */
    private void setUpRecyclerView() {
        if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
            SwipeMenuRecyclerView recyclerView = rootView.findViewById(R.id.list);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context.get()));

            if (reorder) {
                // Example: lists with item totals 3, 0 and 5 give an adapter of two rows, so
                // positions here no longer match shoppingLists; the reorder handler therefore
                // works with the item, not the position.
                List<ShoppingList> reorderLists = new ArrayList<>();

                for (ShoppingList list : shoppingLists.getItems()) {
                    if (list.getItemQuantityTotal() > 0) {
                        reorderLists.add(list);
                    }
                }

                adapter = new ListsAdapter(context, reorderLists, R.layout.lists_reorder_item, (action, item, position) -> {
                    switch (action) {
                        // Both a reorder tap and a plain tap send the list to checkout; only
                        // list.view opens it for viewing.
                        case "list.reorder":
                        case "list.default":
                            checkoutList(item);
                            break;
                        case "list.view":
                            if (isScanGo) {
                                viewScanPrompt(item);
                            } else {
                                viewList(item);
                            }
                            break;
                    }
                });

                recyclerView.setAdapter(adapter);
            } else {
                // The full item list is passed, so adapter positions equal indexes into
                // shoppingLists.getItems().
                adapter = new ListsAdapter(context, shoppingLists.getItems(), R.layout.lists_view_item, (action, item, position) -> {
                    switch (action) {
                        case "list.default":
                            if (isScanGo) {
                                viewScanPrompt(item);
                            } else {
                                viewList(item);
                            }
                            break;
                        case "list.favourite":
                            favouriteList(position);
                            break;
                        case "list.delete":
                            deleteShoppingLists(position);
                            break;
                    }
                });

                recyclerView.setAdapter(adapter);

                // The swipe callback receives the adapter, and it is attached only outside reorder
                // mode.
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(getContext(), adapter));
                itemTouchHelper.attachToRecyclerView(recyclerView);
            }
        }
    }

    /**
     * Touches the list at the given position on the server, then fetches the user profile and the
     * lists together; index 0 of the refetched lists becomes the active and last used list and is
     * written into the saved profile.
     */
    private void favouriteList(int position) {
        // Any showing HUD is dismissed before relabelling, and it is shown again only while the
        // activity is not finishing.
        Theme.hudDismiss(hud);
        hud.setLabel(getResources().getString(R.string.hud_updating_list));

        if (!requireActivity().isFinishing()) {
            hud.show();
        }

        Params<String, Object> requestParameters = new Params<>(context.get());
        requestParameters.put("store_id", storeId);

        // Cancels the request in flight, such as a setupView load, before the touch starts.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }

        subscriptionCall = VelrivelService.service(VelrivelServiceLists.touchShoppingLists(context.get(), requestParameters, shoppingLists.getItems().get(position).getId()), listResponse -> {
            // Runs only after the touch succeeds; its subscription replaces the touch's in
            // subscriptionCall.
            subscriptionCall = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceUsers.userMe(context.get(), Preferences.getToken(context.get())), VelrivelServiceLists.getShoppingLists(context.get(), storeId), (TwoResponse<Me, ShoppingLists> response) -> {
                Theme.hudDismiss(hud);

                Me me = response.object1;
                shoppingLists = response.object2;

                if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                    String id = shoppingLists.getItems().get(0).getId();

                    Preferences.setActiveListId(context.get(), id);
                    Preferences.setLastUsedList(context.get(), shoppingLists.getItems().get(0));

                    me.setLastUsedShoppingListId(id);
                }

                // The profile is saved even when no lists came back, and in that case its
                // last-used id is left unchanged.
                Preferences.setUserMeSessions(context.get(), me);
                setUpRecyclerView();
            }, error -> {
                Theme.hudDismiss(hud);
                AlertDialogs.simpleErrorDialog(context.get(), error.getMessage()).show();
            });
        }, error -> {
            // The touch error is read with getErrorMessage, while the zip error uses the
            // throwable's getMessage.
            Theme.hudDismiss(hud);
            AlertDialogs.simpleErrorDialog(context.get(), error.getErrorMessage()).show();
        });
    }

    /**
     * Deletes the list at the adapter position, then refetches and rebuilds; nothing happens when
     * storeId is empty or the list has no id.
     */
    private void deleteShoppingLists(int position) {
        Params<String, Object> requestParameters = new Params<>(context.get());
        requestParameters.put("store_id", storeId);

        if (storeId != null && !storeId.isEmpty() && shoppingLists.getItems().get(position) != null && !DataHelper.isNullOrEmpty(shoppingLists.getItems().get(position).getId())) {

            // The active list is not deleted: an error is shown instead and notifyItemChanged
            // rebinds that row.
            if (shoppingLists.getItems().get(position) != null && shoppingLists.getItems().get(position).getIsActive()) {
                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.cannot_delete_active_list)).show();
                adapter.notifyItemChanged(position);
            } else {
                if (subscriptionCall != null) {
                    subscriptionCall.unsubscribe();
                }

                // No HUD is shown during a delete, and the adapter is rebuilt only when both the
                // delete and the refetch succeed.
                subscriptionCall = VelrivelService.service(VelrivelServiceLists.deleteShoppingLists(context.get(), requestParameters, shoppingLists.getItems().get(position).getId()), status -> {
                    subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), storeId), listsResponse -> {
                        shoppingLists = listsResponse;
                        setUpRecyclerView();
                    }, error -> AlertDialogs.simpleErrorDialog(context.get(), error.getMessage()).show());
                }, error -> AlertDialogs.simpleErrorDialog(context.get(), error.getMessage()).show());
            }
        }
    }

    /**
     * The list is stored as active and last used, and is also passed to checkout as the "list"
     * extra.
     */
    private void checkoutList(ShoppingList item) {
        Preferences.setLastUsedList(context.get(), item);
        Preferences.setActiveListId(context.get(), item.getId());

        Intent intent = new Intent(context.get(), CheckoutActivity.class);
        intent.putExtra("list", item);
        startActivity(intent);
    }

    /**
     * Started for a result so that a RESULT_OK from the details screen reloads the lists; the
     * whole ShoppingLists is passed along with the chosen list.
     */
    private void viewList(ShoppingList item) {
        Intent intent = new Intent(context.get(), ListDetailsActivity.class);
        intent.putExtra("list", item);
        intent.putExtra("from_lists_view", true);
        intent.putExtra("lists", shoppingLists);
        startActivityForResult(intent, LIST_REQUEST_CODE);
    }

    /**
     * Stores the list as active and last used, then opens the Scan & Go prompt with the list, the
     * fulfillment tag id and the checkout config.
     */
    private void viewScanPrompt(ShoppingList item) {
        Preferences.setLastUsedList(context.get(), item);
        Preferences.setActiveListId(context.get(), item.getId());

        Intent intent = new Intent(context.get(), ScanGoPrompt.class);
        intent.putExtra("from_lists_view", true);
        intent.putExtra("list", item);
        intent.putExtra("order.fulfillment_type_id", fulfillmentTypeId);
        // newInstance leaves the "config" argument out when the config is null or empty; the
        // extra is then null too, which ScanGoFragment takes as no config.
        intent.putExtra("checkout", checkOutconfig != null ? checkOutconfig.toString() : null);
        startActivity(intent);

        // Only a ListsActivity host is finished after starting the prompt; other hosts, such as
        // MainActivity, stay open.
        if (getActivity() instanceof ListsActivity) {
            requireActivity().finish();
        }
    }

    /**
     * Guests outside Scan & Go get a login message instead; Scan & Go skips the name dialog and
     * creates a list under the default name.
     */
    private void addNewList(Boolean openAfterCreate) {
        if (!isScanGo && Preferences.getGuestLogin(context.get())) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context.get());
            alertDialogBuilder.setMessage(getString(R.string.msg_login_to_add_lists)).setPositiveButton(getString(R.string.ok), null);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            if (!isScanGo) {
                createDialog(openAfterCreate);
            } else {
                createShoppingList(null, openAfterCreate);
            }
        }
    }

    /**
     * Shows the name dialog; an empty name sets an error on the field and keeps the dialog open,
     * while a filled name dismisses it and creates the list.
     */
    private void createDialog(Boolean openAfterCreate) {
        DialogMaterialAddBinding dialogBinding = DialogMaterialAddBinding.inflate(LayoutInflater.from(context.get()));

        dialogBinding.inputLayoutName.setHint(getString(R.string.lbl_add_new_list));
        dialogBinding.inputLayoutName.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));

        final Dialog dialog = new Dialog(context.get());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        dialogBinding.saveButton.setBackgroundColor(Theme.getPrimaryColor());

        dialog.show();

        // The window is sized after show() so the dialog spans the full width, wraps its height
        // and sits centred.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        dialogBinding.inputLayoutName.setError(null);

        dialogBinding.dismiss.setOnClickListener(view -> dialog.dismiss());

        dialogBinding.saveButton.setOnClickListener(view -> {
            if (DataHelper.isNullOrEmpty(Objects.requireNonNull(dialogBinding.name.getText()).toString())) {
                // The error text joins two string resources with a space.
                dialogBinding.inputLayoutName.setError(getString(R.string.btn_text) + " " + getResources().getString(R.string.cap_required));
            } else {
                dialog.dismiss();
                createShoppingList(dialogBinding.name.getText().toString(), openAfterCreate);
            }
        });
    }

    /**
     * Posts a new list, refetches the lists, then either opens the first one in Scan & Go or
     * rebuilds the view, and stores the id of each active list it finds.
     */
    private void createShoppingList(String text, Boolean openAfterCreate) {
        Theme.hudDismiss(hud);
        // A fresh HUD is built on each call; the previous one is dismissed first so it does not
        // stay on screen.
        hud = KProgressHUD.create(context.get()).setLabel(getResources().getString(R.string.hud_creating_new_list)).setCancellable(false);

        // Shown only while the fragment is attached to its activity.
        if (isAdded()) {
            hud.show();
        }

        // Without a store id no request is made and the HUD just shown is dismissed again.
        if (storeId != null && !storeId.isEmpty()) {
            Params<String, Object> requestParams = new Params<>(context.get());

            // A null or empty name, as Scan & Go sends, falls back to the default list label.
            String name = DataHelper.isNullOrEmpty(text) ? getString(R.string.lbl_my_lists_txt) : text;

            requestParams.put("name", name);
            requestParams.put("store_id", storeId);

            subscriptionCall = VelrivelService.service(VelrivelServiceLists.postShoppingLists(context.get(), requestParams), listResponse -> {
                subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), storeId), listsResponse -> {
                    Theme.hudDismiss(hud);
                    shoppingLists = listsResponse;

                    // openAfterCreate is true only on the empty-result path in setupView, so the
                    // first list returned is then the one just created.
                    if (isScanGo && openAfterCreate) {
                        viewScanPrompt(shoppingLists.getItems().get(0));
                    } else {
                        setUpRecyclerView();
                    }

                    if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                        binding.empty.setVisibility(View.GONE);

                        // The id of every active list is written in turn; with active lists at
                        // indexes 1 and 3, index 3's id is the one left stored.
                        for (int i = 0; i < shoppingLists.getItems().size(); i++) {
                            if (shoppingLists.getItems().get(i).getIsActive()) {
                                Preferences.setActiveListId(context.get(), shoppingLists.getItems().get(i).getId());
                            }
                        }
                    }
                }, error -> {
                    Theme.hudDismiss(hud);

                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                    }
                });
            }, error -> {
                Theme.hudDismiss(hud);

                // The post error is passed to the dialog as it is, while the refetch error is
                // first converted from a throwable.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).handleAlertDialog(error);
                }
            });
        } else {
            Theme.hudDismiss(hud);
        }
    }

    @Override
    public void onRefresh() {
        // The pull spinner stops at once; the HUD or overlay shown by setupView marks progress
        // instead.
        refreshLayout.setRefreshing(false);
        setupView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Cleared first so earlier items don't pile up; reorder mode leaves the menu empty.
        menu.clear();

        if (!reorder) {
            inflater.inflate(R.menu.menu_lists, menu);

            Drawable addIcon = menu.findItem(R.id.action_add).getIcon();

            if (addIcon != null) {
                // mutate keeps the white tint from reaching other users of the same drawable.
                addIcon.mutate();
                addIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();

        // The home arrow closes the whole host activity, not just this fragment.
        if (itemId == android.R.id.home) {
            requireActivity().finish();
            return true;
        } else if (itemId == R.id.action_add) {
            addNewList(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Cancels the last stored request so its callbacks don't run against the binding released
        // below.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }

        loadHide();
        super.onDestroy();
        // Avoid leaking
        binding = null;
    }

    /**
     * Builds the fragment with its mode flags; config is stored only when non-empty, and is passed
     * on to Scan & Go when a list is opened.
     */
    public static ListsFragment newInstance(Boolean reorder, Boolean scanGo, String config) {
        // Keys here must match the ones read in onCreate.
        Bundle bundle = new Bundle();

        bundle.putBoolean("reorder", reorder);
        bundle.putBoolean("velrivel.com.scan.go", scanGo);

        if (!DataHelper.isNullOrEmpty(config)) {
            bundle.putString("config", config);
        }

        ListsFragment fragment = new ListsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Asks for the store's fulfillment_type tags filtered by self_in_lane_pickup and keeps the id
     * of the matching tag in fulfillmentTypeId; a later match overwrites an earlier one.
     */
    private void fulfillmentTypeId() {
        // This local storeId shadows the field and is read again from preferences, falling back to
        // an empty string.
        String storeId = Preferences.getUserStore(context.get()) != null ? Preferences.getUserStore(context.get()).getId() : "";

        Params<String, String> params = new Params<>(context.get());
        params.put("store_id", storeId);
        params.put("identifier", "self_in_lane_pickup");

        subscriptionCall = VelrivelService.service(VelrivelServiceStores.getTags(context.get(), storeId, "fulfillment_type", params), (Tags tags) -> {
            for (Tag tag : tags.getItems()) {
                // The identifier is checked again on the client, so tags with any other identifier
                // are ignored.
                if (tag.getIdentifier().equals("self_in_lane_pickup")) {
                    if (order == null) {
                        fulfillmentTypeId = tag.getId();
                    }
                }
            }
        }, error -> AlertDialogs.simpleErrorDialog(context.get(), error.getMessage()).show());
    }
}
