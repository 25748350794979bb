/*
 * Holds one immutable value, readable as given through the public field or through getQuantity,
 * which turns null into "" so that null also means reload.
 */
package com.velrivel.android.consumer.helper.events;

/**
 * Posted on the EventBus when the cart (the active shopping list) may have changed, so the cart
 * badge can be refreshed. quantity is the new item count as text, or "" when the poster does not
 * know it and the count has to be reloaded.
 */
public class CartUpdateEvent {

    public final String quantity;

    public CartUpdateEvent(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantity() {
        return quantity != null ? quantity : "";
    }
}
