/*
 * Looks up and changes the user's store through the app's API services, reporting results to
 * caller-supplied listeners. updateStore first loads the active shopping list. If that list is
 * empty the store switches at once; otherwise a yes/no dialog asks first, and only yes reaches
 * setUserStore, which saves the store in Preferences and notifies the listener. Each request shows
 * the hud label when a hud exists and is kept in the shared subscription field, overwriting the
 * previous reference.
 */
package com.velrivel.android.consumer.services;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.HashMap;

import rx.Observable;

public class StoreService extends BaseService {

    public StoreService(Context context) {
        super(context);
    }

    public interface GetStoreListener {
        void onGetStore(Store store);
    }

    public interface UpdateStoreListener {
        void onUpdateStore(Store store);
    }

    public void getStore(String updateStoreId, Store updatedStore, GetStoreListener listener) {

        // A null id ends the call before anything else, so getStore(null, someStore, listener)
        // never reaches the listener even though a store was supplied.
        if (updateStoreId == null) return;

        // A store already in hand is passed straight back, without showing the hud or making a
        // request.
        if (updatedStore != null) {
            if (listener != null) {
                listener.onGetStore(updatedStore);
            }
            return;
        }

        if (hud != null) hud.setLabel(context.get().getString(R.string.hud_getting_store)).show();
        subscription = VelrivelService.service(VelrivelServiceStores.getStoreById(context.get(), updateStoreId),
                stores -> {
                    // A null or empty result leaves the listener uncalled, so callers get no
                    // callback when no store matches; when several items come back, only the first
                    // is used.
                    if (stores == null) return;
                    if (stores.getItems() == null || stores.getItems().isEmpty()) return;
                    if (listener != null) {
                        listener.onGetStore(stores.getItems().get(0));
                    }
                }, this::onError, this::onComplete);
    }


    public void updateStore(Store updatedStore, UpdateStoreListener listener) {
        if (updatedStore == null) {
            throw new IllegalArgumentException("store can not be null");
        }

        // With no active list id this stays a one-item stream of null; the handler below then sees
        // a null list, fails the empty check and shows the confirmation dialog.
        Observable<ShoppingList> shoppingListObs = Observable.just(null);
        String listId = Preferences.getActiveListId(context.get());
        if (!DataHelper.isNullOrEmpty(listId)) {
            shoppingListObs = VelrivelServiceLists.getShoppingListWithId(context.get(), new HashMap<>(), listId);
        }

        if (hud != null) hud.setLabel(context.get().getString(R.string.hud_loading_list)).show();
        subscription = VelrivelService.service(shoppingListObs, shoppingList -> {
            // Only a loaded list whose item quantity total is zero skips the prompt; a total of 3,
            // for example, leads to the dialog.
            if (shoppingList != null && shoppingList.getItemQuantityTotal() == 0) {
                setUserStore(updatedStore, listener);
                return;
            }

            String message = String.format("%s%s%s",
                    String.format(context.get().getResources().getString(R.string.dialog_update_store_continuing), updatedStore.getName()),
                    context.get().getResources().getString(R.string.dialog_update_store_content),
                    context.get().getResources().getString(R.string.dialog_update_store_confirmation));

            AlertDialog.Builder builder = new AlertDialog.Builder(context.get());
            builder.setTitle(Html.fromHtml("<b>" + context.get().getResources().getString(R.string.dialog_update_store_title) + "</b>"))
                    .setMessage(Html.fromHtml(message))
                    .setCancelable(false)
                    .setPositiveButton(context.get().getResources().getString(R.string.yes),
                            (dialog, id) -> setUserStore(updatedStore, listener))
                    .setNegativeButton(context.get().getResources().getString(R.string.no), null);
            AlertDialog alert = builder.create();
            // AlertDialog buttons can only be fetched once the dialog has been created and shown,
            // so their colour is set in the show listener rather than before show().
            alert.setOnShowListener(dialogInterface -> {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
            });
            alert.show();
        }, this::onError, this::onComplete);

    }

    private void setUserStore(Store updatedStore, UpdateStoreListener listener) {
        if (updatedStore == null) {
            throw new IllegalArgumentException("store can not be null");
        }

        if (hud != null) hud.setLabel(context.get().getString(R.string.hud_updating_store)).show();
        // The store is fetched again by id, and it is the fetched copy, not the one passed in,
        // that is saved and handed to the listener.
        subscription = VelrivelService.service(VelrivelServiceStores.getStore(context.get(), updatedStore.getId()), store -> {
            Preferences.setUserStore(context.get(), store);
            if (listener != null) {
                listener.onUpdateStore(store);
            }
        }, this::onError, this::onComplete);
    }

}
