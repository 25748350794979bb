/*
 * Reports user actions to app analytics and to push-notification outcomes. A single shared
 * instance must receive the Application through init. Each track method first checks that
 * reference and its arguments, silently dropping the event if any is null. It then builds a Bundle
 * of event parameters and passes it to DataHelper.appAnalytics with an event name and screen
 * label. Finally it sends a named outcome through OneSignalManager.shared. trackSearchEvent sends
 * only the outcome, and trackItemPurchase adds a currency value to its outcome.
 */
package com.velrivel.android.consumer.helper;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;

import java.lang.ref.WeakReference;

@SuppressWarnings({"unused", "ConstantConditions"})
public class AnalyticsManager  {

    // The single instance used app-wide. Until init runs, every tracker except trackSearchEvent
    // returns without reporting.
    public static AnalyticsManager shared = new AnalyticsManager();

    // Held weakly; once the application is cleared, trackers return without reporting.
    private WeakReference<Application> application;

    public void init(Application application) {
        this.application = new WeakReference<>(application);
    }

    // Logs a "login" event with the sign-in method, then sends the "Sign In" outcome.
    public void trackSignIn (Context context, String method) {
        if (
            this.application == null ||
            this.application.get()== null ||
            context == null
        ) {
            return;
        }

        Bundle params = new Bundle();

        params.putString("method", method);

        DataHelper.appAnalytics(
            context,
            params,
            "login",
            application.get(),
            "Android Customer App - Login"
        );
        OneSignalManager.shared.sendOutcome("Sign In");
    }

    // Logs "sign_up" with the method under the same "Login" screen label as sign-in, then sends
    // "Create Account".
    public void trackSignUp (Context context, String method) {
        if (
            this.application == null ||
            this.application.get()== null ||
            context == null
        ) {
            return;
        }

        Bundle params = new Bundle();

        params.putString("method", method);

        DataHelper.appAnalytics(
            context,
            params,
            "sign_up",
            application.get(),
            "Android Customer App - Login"
        );
        OneSignalManager.shared.sendOutcome("Create Account");
    }

    // Needs only a context and does not require init. Only the "Search" outcome is sent; nothing
    // goes to appAnalytics.
    public void trackSearchEvent (Context context, String searchTerms) {
        if (context == null) {
            return;
        }
        OneSignalManager.shared.sendOutcome("Search");
    }

    // The product's fulfillment location is sent as item_category, alongside its reference id and
    // name. The event is dropped if any argument is null.
    public void trackAddToCart (
        Context context,
        Product oProduct,
        ServiceProviderConfigurations serviceProviderConfigurations
    ) {
        if (
            application == null ||
            application.get() == null ||
            context == null ||
            oProduct == null ||
            serviceProviderConfigurations == null
        ) {
            return;
        }

        Bundle params = new Bundle();

        params.putString(
            "item_category",
            oProduct.getFulfillment_location()
        );
        params.putString("item_id", oProduct.getReference_id());
        params.putString("item_name", oProduct.getName());

        DataHelper.appAnalytics(
            context,
            params,
            "add_to_cart",
            application.get(),
            "Android Customer App - Product Details"
        );
        OneSignalManager.shared.sendOutcome("Added To Cart");
    }

    // Mirrors trackAddToCart with the "remove_from_cart" event and the "Remove From Cart" outcome.
    public void trackRemoveFromCart (
        Context context,
        Product oProduct,
        ServiceProviderConfigurations serviceProviderConfigurations
    ) {
        if (
            application == null ||
            application.get() == null ||
            context == null ||
            oProduct == null ||
            serviceProviderConfigurations == null
        ) {
            return;
        }

        Bundle params = new Bundle();

        params.putString(
            "item_category",
            oProduct.getFulfillment_location()
        );
        params.putString("item_id", oProduct.getReference_id());
        params.putString("item_name", oProduct.getName());

        DataHelper.appAnalytics(
            context,
            params,
            "remove_from_cart",
            application.get(),
            "Android Customer App - Product Details"
        );
        OneSignalManager.shared.sendOutcome("Remove From Cart");
    }

    // value is the list's order total passed through numberToString and then Double.parseDouble.
    // That string must therefore be plain numeric, or a NumberFormatException is thrown.
    public void trackStartCheckout (
        Context context,
        ShoppingList oList,
        ServiceProviderConfigurations serviceProviderConfigurations
    ) {
        if (
            application == null ||
            application.get() == null ||
            context == null ||
            oList == null ||
            serviceProviderConfigurations == null
        ) {
            return;
        }

        Bundle params = new Bundle();

        params.putString(
            "currency",
            DataHelper.getCurrencyCode(serviceProviderConfigurations)
        );
        params.putDouble(
            "value",
            Double.parseDouble(
                DataHelper.numberToString(
                    oList.getOrderTotal()
                )
            )
        );

        DataHelper.appAnalytics(
            context,
            params,
            "begin_checkout",
            application.get(),
            "Android Customer App - Start Checkout"
        );
        OneSignalManager.shared.sendOutcome("Start Checkout");
    }

    // Requires the order, the list and the configuration, but value is taken from the order's item
    // total. It is logged as "end_checkout".
    public void trackFinishCheckout (
        Context context,
        Order oOrder,
        ShoppingList oList,
        ServiceProviderConfigurations serviceProviderConfigurations
    ) {
        if (
            application == null ||
            application.get() == null ||
            context == null ||
            oOrder == null ||
            oList == null ||
            serviceProviderConfigurations == null
        ) {
            return;
        }

        Bundle params = new Bundle();

        params.putString(
            "currency",
            DataHelper.getCurrencyCode(serviceProviderConfigurations)
        );
        params.putDouble(
            "value",
            Double.parseDouble(
                DataHelper.numberToString(
                    oOrder.getItemTotal()
                )
            )
        );

        DataHelper.appAnalytics(
            context,
            params,
            "end_checkout",
            application.get(),
            "Android Customer App - End Checkout"
        );
        OneSignalManager.shared.sendOutcome("End Checkout");
    }

    // Sends the tapped slider's value as a string parameter under the "Home" screen label.
    public void trackSlider (Context context, String sliderValue) {
        if (
            application == null ||
            application.get() == null ||
            context == null
        ) {
            return;
        }

        Bundle params = new Bundle();

        params.putString(
            "value",
            sliderValue
        );

        DataHelper.appAnalytics(
            context,
            params,
            "slider_tap",
            application.get(),
            "Android Customer App - Home"
        );
        OneSignalManager.shared.sendOutcome("Slider Tap");
    }

    // When the ordered item has no product, item_category and item_id are sent as empty strings
    // rather than skipped.
    public void trackItemPurchase(
        Context context,
        OrderItem itemOrdered,
        ServiceProviderConfigurations serviceProviderConfigurations
    ) {
        if (
                application == null ||
                        application.get() == null ||
                        context == null ||
                        itemOrdered == null ||
                        serviceProviderConfigurations == null
        ) {
            return;
        }

        Bundle params = new Bundle();

        params.putDouble(
                "value",
                Double.parseDouble(DataHelper.numberToString(itemOrdered.getItemTotal()))
        );
        params.putString(
                "currency",
                DataHelper.getCurrencyCode(serviceProviderConfigurations)
        );
        params.putString(
                "item_category",
                (itemOrdered.getProduct() != null) ? itemOrdered.getProduct().getFulfillment_location() : ""
        );
        params.putString(
                "item_id",
                (itemOrdered.getProduct() != null) ? itemOrdered.getProduct().getReference_id() : ""
        );
        DataHelper.appAnalytics(
                context,
                params,
                "purchase",
                application.get(),
                "Android Customer App - Payment View"
        );
        // The analytics event has already been logged at this point. The valued "Purchase" outcome
        // is sent only when a currency code is present.
        String currency = DataHelper.getCurrencyCode(serviceProviderConfigurations);

        if (currency.isEmpty()) {
            return;
        }

        // The item total is converted to a float in that currency for the outcome value.
        float value = DataHelper.currencyToFloat(context, currency, itemOrdered.getItemTotal());

        OneSignalManager.shared.sendOutcomeWithValue("Purchase", value);
    }

}
