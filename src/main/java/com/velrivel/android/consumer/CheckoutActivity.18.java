package com.velrivel.android.consumer;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.Currency;
import java.util.Locale;

/**
 * Hosts the checkout views; the inner service fills and toggles them in place, so it must run on
 * the UI thread.
 */
public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {
    /**
     * Called after the rate list is rebuilt, with the last `is_selected` value that was read.
     */
    private interface ShipmentsRatesViewUpdatedListener {
        void onShipmentsRatesViewUpdated(boolean autoSelected);
    }

    @BindView(R.id.l_shipping_rates) LinearLayout l_shipping_rates;
    @BindView(R.id.radio_shipments_rates) RadioGroup radio_shipments_rates;
    @BindView(R.id.l_payment_types) LinearLayout l_payment_types;
    @BindView(R.id.btn_continue) Button btn_continue;
    @BindView(R.id.btn_place_order) Button btn_place_order;
    @BindView(R.id.step_payment) TextView step_payment;

    private final class CheckoutService {
        /**
         * Held weakly so the service does not keep a finished activity alive; every use checks it
         * first.
         */
        private WeakReference<Context> context;

        // region Constructor
        CheckoutService(Context c) {
            context = new WeakReference<>(c);
        }
        // endregion

        private void togglePaymentSteps(boolean value) {
            if (value) {
                btn_continue.setVisibility(View.GONE);
                l_payment_types.setVisibility(View.VISIBLE);
                btn_place_order.setVisibility(View.VISIBLE);
                step_payment.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
            } else {
                btn_continue.setVisibility(View.VISIBLE);
                l_payment_types.setVisibility(View.GONE);
                btn_place_order.setVisibility(View.GONE);
                step_payment.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGray)));
            }
        }

        /**
         * Rebuilds the radio list from `items`. The section stays hidden when the JSON is null,
         * has no `items` array, or the array is empty. The listener is still called in those
         * cases, with false.
         */
        public void updateShipmentsRatesViews(JsonObject shipmentsRatesJson, final ShipmentsRatesViewUpdatedListener viewUpdatedListener) {
            // Returns without calling the listener once the context has been collected.
            if (context.get() == null) return;
            boolean autoSelected = false;
            l_shipping_rates.setVisibility(View.GONE);
            // Clears old buttons so repeated calls never stack duplicates.
            radio_shipments_rates.removeAllViews();
            if (shipmentsRatesJson != null &&
                    shipmentsRatesJson.isJsonObject() &&
                    shipmentsRatesJson.has("items") &&
                    shipmentsRatesJson.get("items") != null &&
                    shipmentsRatesJson.get("items").isJsonArray() &&
                    shipmentsRatesJson.get("items").getAsJsonArray() != null &&
                    shipmentsRatesJson.get("items").getAsJsonArray().size() > 0) {
                l_shipping_rates.setVisibility(View.VISIBLE);
                JsonArray shipmentsRatesJsonArray = shipmentsRatesJson.get("items").getAsJsonArray();
                for(int i = 0; i < shipmentsRatesJsonArray.size(); i++) {
                    // Throws if an element is not a JSON object.
                    final JsonObject jo = shipmentsRatesJsonArray.get(i).getAsJsonObject();
                    if (jo != null) {
                        // Label parts join as "service carrier days - symbol rate", for example
                        // "Ground UPS 3 days - $5.00". When a part is missing it is skipped, so a
                        // rate alone reads " - 5.00".
                        String format = "";
                        if (jo.has("service") &&
                                jo.get("service") != null &&
                                jo.get("service").isJsonPrimitive()) {
                            format = String.format("%s%s", format, String.format("%s ", jo.get("service").getAsString()));
                        }
                        if (jo.has("carrier") &&
                                jo.get("carrier") != null &&
                                jo.get("carrier").isJsonPrimitive()) {
                            format = String.format("%s%s", format, String.format("%s ", jo.get("carrier").getAsString()));
                        }
                        if (jo.has("delivery_days_label") &&
                                jo.get("delivery_days_label") != null &&
                                jo.get("delivery_days_label").isJsonPrimitive()) {
                            format = String.format("%s%s", format, jo.get("delivery_days_label").getAsString());
                        }

                        if (jo.has("rate") &&
                                jo.get("rate") != null &&
                                jo.get("rate").isJsonPrimitive()) {
                            String currencySymbol = "";
                            if (jo.has("currency") &&
                                    jo.get("currency") != null &&
                                    jo.get("currency").isJsonPrimitive() &&
                                    !DataHelper.isNullOrEmpty(jo.get("currency").getAsString())) {
                                // Currency.getInstance throws IllegalArgumentException for a code
                                // that is not ISO 4217. That exception leaves this method before
                                // the listener runs.
                                currencySymbol = String.format("%s", Currency.getInstance(jo.get("currency").getAsString()) != null ?
                                        Currency.getInstance(jo.get("currency").getAsString()).getSymbol() : "");
                                // The rate always uses Locale.US with two decimals, so 4.5 becomes
                                // "4.50" whatever the device locale.
                                format = String.format("%s - %s", format, String.format("%s%s", currencySymbol, String.format(Locale.US, "%.2f", jo.get("rate").getAsDouble())));
                            } else {
                                format = String.format("%s - %s", format, String.format(Locale.US, "%.2f", jo.get("rate").getAsDouble()));
                            }
                        }

                        // `autoSelected` is not reset per item. An item without `is_selected`
                        // keeps the previous item's value, and so is checked too.
                        if (jo.has("is_selected") &&
                                jo.get("is_selected") != null &&
                                jo.get("is_selected").isJsonPrimitive()) {
                            autoSelected = jo.get("is_selected").getAsBoolean();
                        }

                        RadioButton radioButton = new RadioButton(context.get());
                        radioButton.setText(format);
                        radioButton.setTag(R.id.tag_shipments_rates, jo);
                        // The array index is the view id, so a checked id maps back to its
                        // position in `items`.
                        radioButton.setId(i);
                        // When several buttons are checked, the RadioGroup keeps only the last one
                        // checked.
                        if (autoSelected) radioButton.setChecked(true);
                        radio_shipments_rates.addView(radioButton);
                    }
                }
            }
            if (viewUpdatedListener != null)
                viewUpdatedListener.onShipmentsRatesViewUpdated(autoSelected);
        }
    }
}
