/*
 * Reads the user's shopping lists for a store. getShoppingLists returns all lists, and
 * getShoppingListById returns one list for a parameter map. getShoppingList chains two requests:
 * it fetches all lists, picks the active one through DataHelper.getActiveShoppingList, then
 * fetches that list's details with store and fulfillment parameters. Each request's Subscription
 * goes into the BaseService field, so the later request replaces the earlier one there, and HUD
 * cleanup comes from the inherited onError and onComplete.
 */
package com.velrivel.android.consumer.services;

import android.content.Context;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

public class ShoppingListsService extends BaseService {

    /** Constructor **/
    public ShoppingListsService(Context context) {
        super(context);
    }

    /*****************
     * All Shopping Lists
     *****************/

    public interface GetShoppingListsListener {
        void onGetShoppingLists(ShoppingLists shoppingLists);
    }

    /**
     * Call endpoint to get all shopping lists
     *
     * @param store_id
     * @param listener
     */
    public void getShoppingLists(String store_id, final GetShoppingListsListener listener) {
        // store_id is always checked here, unlike the map-based services. A value flagged by
        // DataHelper.isNullOrEmpty throws before the HUD is shown.
        if (DataHelper.isNullOrEmpty(store_id))
            throw new IllegalArgumentException("storeId can not be null");

        if (hud != null)
            hud.setLabel(context.get().getString(R.string.hud_loading_lists)).show();

        subscription = VelrivelService.service(
                VelrivelServiceLists.getShoppingLists(context.get(), store_id),
                shoppingLists -> {
                    // Lists with a null item collection never reach the listener.
                    if (shoppingLists == null) return;
                    if (shoppingLists.getItems() == null) return;
                    if (listener != null) listener.onGetShoppingLists(shoppingLists);
                },
                this::onError,
                this::onComplete
        );
    }

    /*****************
     * Single Shopping List by Id
     *****************/

    public interface GetShoppingListWithIdListener {
        void onGetShoppingList(ShoppingList shoppingList);
    }

    /**
     * Call endpoint to get a single shopping list by its id
     *
     * @param params
     * @param store_id
     * @param listener
     */
    public void getShoppingListById(String store_id, HashMap<String, String> params, final GetShoppingListWithIdListener listener) {
        // store_id is validated and then passed as the last argument of getShoppingListWithId,
        // after the caller's map.
        if (DataHelper.isNullOrEmpty(store_id))
            throw new IllegalArgumentException("storeId can not be null");

        if (hud != null)
            hud.setLabel(context.get().getString(R.string.hud_loading_lists)).show();

        subscription = VelrivelService.service(
                VelrivelServiceLists.getShoppingListWithId(context.get(), params, store_id),
                shoppingList -> {
                    // A null list is dropped; the listener is called only with an actual
                    // ShoppingList.
                    if (shoppingList == null) return;
                    if (listener != null) listener.onGetShoppingList(shoppingList);
                },
                this::onError,
                this::onComplete
        );
    }

    /*******************
     * Single Shopping List Active
     ******************/

    public interface GetShoppingListListener {
        void onGetShoppingList(ShoppingLists lists, ShoppingList shoppingList);
    }

    /**
     * Call endpoint to get the active shopping list
     *
     * @param store_id
     * @param listener
     */
    public void getShoppingList(String store_id, final GetShoppingListListener listener) {
        // Shows no HUD and does not validate store_id. It still gets onError and onComplete, which
        // close the HUD only if another call left it showing.
        subscription = VelrivelService.service(
                VelrivelServiceLists.getShoppingLists(context.get(), store_id),
                shoppingLists -> {
                    // The listener gets (null, null) when no response object arrived, (lists,
                    // null) when items is null or no list is active, and (lists, list) after the
                    // second request.
                    if (shoppingLists == null) {
                        if (listener != null) listener.onGetShoppingList(null, null);
                        return;
                    }
                    if (shoppingLists.getItems() == null) {
                        if (listener != null) listener.onGetShoppingList(shoppingLists, null);
                        return;
                    }

                    // DataHelper decides which list is active, using the context. A null result
                    // means there is none, and it is reported as (lists, null) at the end of this
                    // handler.
                    ShoppingList shoppingList = DataHelper.getActiveShoppingList(context.get(), shoppingLists);

                    if (shoppingList != null) {
                        // A Params map built from the Context is the starting point; store_id is
                        // added, and the map goes with the detail request.
                        HashMap<String, String> params = new Params<>(context.get());

                        params.put("store_id", store_id);

                        // For a guest login the fulfillment type is skipped. Otherwise it is read
                        // from the stored session and added only when non-empty.
                        if (!Preferences.getGuestLogin(context.get())) {
                            String fulfillment_type_id = Preferences.getUserMeSessions(context.get()).getPreferredFulfillmentTypeId();
                            if (!DataHelper.isNullOrEmpty(fulfillment_type_id))
                                params.put("fulfillment_type_id", fulfillment_type_id);
                        }

                        String list_id = shoppingList.getId();

                        // When the active list's id is null or empty, no second request is made
                        // and the listener is not called for this fetch.
                        if (!DataHelper.isNullOrEmpty(list_id)) {
                            // Overwrites subscription with the detail request. The listener gets
                            // the list exactly as returned, including null.
                            subscription = VelrivelService.service(
                                    VelrivelServiceLists.getShoppingListWithId(context.get(), params, list_id),
                                    list -> {
                                        if (listener != null) listener.onGetShoppingList(shoppingLists, list);
                                    },
                                    this::onError,
                                    this::onComplete
                            );
                        }

                    } else if (listener != null) listener.onGetShoppingList(shoppingLists, null);
                },
                this::onError,
                this::onComplete
        );
    }

    /***********************************
     * Update Shopping List
     ***********************************/

    public interface UpdateShoppingListListener {
        void onUpdateStore(ShoppingList shoppingList);
    }

    /**
     * Only validates the given shopping list; no request is made.
     *
     * @param shoppingList
     * @param shopNowId
     * @param listener
     */
    public void updateStore(final ShoppingList shoppingList, String shopNowId, UpdateShoppingListListener listener) {

        // A null shoppingList throws IllegalArgumentException; any non-null list returns at once.
        if (shoppingList == null) throw new IllegalArgumentException("store can not be null");

    }

    /***********************************
     * Create a Shopping List
     ***********************************/

    private void createShoppingList(String shopNowId, UpdateShoppingListListener listener) {
        // Only null is rejected, so an empty shopNowId passes, and the method then just labels and
        // shows the shared HUD.
        if (shopNowId == null) throw new IllegalArgumentException("store can not be null");

        if (hud != null)
            hud.setLabel(context.get().getString(R.string.hud_updating_list)).show();
    }

}
