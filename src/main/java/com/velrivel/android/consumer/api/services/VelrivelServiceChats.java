/*
 * Wraps the chat endpoints: reading a chat's messages, looking up chat details by order or for the
 * session's unread chats, and posting a message with optional media links. Each request method
 * builds a fresh Params map, adds the token and app key, logs the call, and returns the observable
 * from the shared ApiBuilder service. api() instead goes through buildRetrofitService.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.VelrivelApi;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.chat.ChatDetails;
import com.velrivel.android.consumer.model.chat.ChatMessage;
import com.velrivel.android.consumer.model.chat.ChatMessages;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

/**
 * This class is the main service to perform request to backend.
 */

public class VelrivelServiceChats {

    /**
     * Goes through buildRetrofitService rather than the getInstance(...).getService() path that
     * the other methods here use.
     */
    public static VelrivelApi api(Context context) {
        return ApiBuilder.buildRetrofitService(context, AppProperties.VelrivelURIType.API);
    }

    /**
     * externalOrderId is the chat path segment. It is handed to the service separately from the
     * query map.
     */
    public static Observable<ChatMessages> getChatMessagesByChatId(Context context, String externalOrderId) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "chats/" + externalOrderId + "/messages");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getChatMessagesByChatId(externalOrderId, params);
    }

    /**
     * Filters the chats listing by order_id. getChatDetailsByToken logs the same path but asks for
     * unread chats instead.
     */
    public static Observable<ChatDetails> getChatDetailsByOrderId(Context context, String orderId) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("order_id", orderId);
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "chats");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getChatDetailByOrderId(params);
    }

    public static Observable<ChatMessage> sendChatMessage(Context context, String externalOrderId, String message, ArrayList<String> mediaUrls) {
        HashMap<String, String> params = new Params<>(context);
        params.put("message_md", message);

        // mediaUrls must not be null. An empty list leaves the media_urls key out of the request
        // entirely.
        if (!mediaUrls.isEmpty()) {
            String media = "";
            // Joins the links with a comma and a space and adds no trailing separator. For
            // example, [a.jpg, b.jpg, c.jpg] becomes "a.jpg, b.jpg, c.jpg", and a single link is
            // sent unchanged.
            for (int i = 0; i < mediaUrls.size(); i++) {
                media += mediaUrls.get(i);
                if (i < mediaUrls.size() - 1) {
                    media += ", ";
                }
            }
            params.put("media_urls", media);
        }

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "chats/" + externalOrderId + "/messages/create");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().sendChatMessage(externalOrderId, params);
    }

    /**
     * No order filter is sent here, so the result depends only on the token and the unread flag.
     */
    public static Observable<ChatDetails> getChatDetailsByToken(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("unread_chats_only", "true");
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "chats");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getChatDetailsByToken(params);
    }

}
