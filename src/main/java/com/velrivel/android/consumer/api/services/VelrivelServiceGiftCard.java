/*
 * Builds the form for one gift card balance check and returns the service call as an Observable of
 * the raw JSON answer. The map starts as a Params for the context, then gets the card fields and
 * the optional store. It ends with app_key and token and goes to the default API service.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;

import rx.Observable;

/**
 * Static helper for the gift card balance check.
 */
public class VelrivelServiceGiftCard {

    /**
     * Posts the card number and its security code; the answer holds remaining_balance, or
     * error_message when the card was refused. The user's store goes along when one is saved.
     */
    public static Observable<JsonObject> checkGiftCardBalance(Context context, String cardNumber, String securityCode) {
        HashMap<String, String> params = new Params<>(context);
        // A null number or code is sent as an empty string, so both keys are always present and
        // refusing a blank card is left to the server.
        params.put("card_number", cardNumber == null ? "" : cardNumber);
        params.put("security_code", securityCode == null ? "" : securityCode);
        Store store = Preferences.getUserStore(context);
        // When no store is saved, or its id is null or empty, store_id is left out entirely
        // instead of being sent blank.
        if (store != null && !DataHelper.isNullOrEmpty(store.getId())) {
            params.put("store_id", store.getId());
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // The card number and code are secrets, so only the URL is logged.
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "gift_cards/balance_check");
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().checkGiftCardBalance(params);
    }
}
