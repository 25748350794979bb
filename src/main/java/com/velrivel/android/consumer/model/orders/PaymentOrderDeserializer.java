/*
 * Gson adapter that parses a PaymentOrder and keeps the raw JSON on both the wrapper and its inner
 * Order.
 */
package com.velrivel.android.consumer.model.orders;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PaymentOrderDeserializer implements JsonDeserializer<PaymentOrder> {
    @Override
    public PaymentOrder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Uses a new Gson with default settings rather than the context, so this adapter is not
        // invoked again and the calling Gson's settings do not apply here.
        PaymentOrder paymentOrder = new Gson().fromJson(json.getAsJsonObject(), typeOfT);
        paymentOrder.setJson(json.getAsJsonObject());
        // The order is parsed again on its own so its json can be set, and it then replaces the
        // order from the first pass.
        Order order = new Gson().fromJson(json.getAsJsonObject().getAsJsonObject("order"), Order.class);
        order.setJson(json.getAsJsonObject().getAsJsonObject("order"));
        paymentOrder.setOrder(order);
        return paymentOrder;
    }
}
