/*
 * Resolves the order id and the check-in JSON first, because the toolbar title comes from that
 * JSON; without both, the screen shows a toast and closes at once. Otherwise it inflates a layout
 * whose NavHostFragment holds the graph. On a first creation only, it resets the graph with a
 * Bundle built from the intent, so the first step receives the order id, the configuration text,
 * the start type and the optional Order. RESULT_CANCELED is set before any branch, so early exits
 * and back both report a cancel.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.velrivel.android.consumer.databinding.ContentCheckInBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.utils.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host of the check-in flow of one order (the check-in navigation graph: on my way, I'm here,
 * check-in details, wait, thank you) under the app's toolbar. The steps read their state from
 * their arguments, so the extras are handed to the graph's first step:
 * <ul>
 *     <li>{@code order_id} (required) the order checked in;</li>
 *     <li>{@code spc.deserializer} the check-in configuration as JSON text; without it the saved
 *     check-in configuration (Preferences.getCheckInSpc) is used;</li>
 *     <li>{@code product.detail.type} optional: "check_in" skips straight to the check-in details
 *     (as check_in links ask), anything else starts at on my way;</li>
 *     <li>{@code order} optional, the Order, for the order details button.</li>
 * </ul>
 * The thank-you step ends the activity with RESULT_OK; leaving earlier gives RESULT_CANCELED.
 */
public class CheckInActivity extends ToolbarHostActivity {

    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_CHECK_IN_CONFIG = "spc.deserializer";
    public static final String EXTRA_CHECK_IN_TYPE = "product.detail.type";
    public static final String EXTRA_ORDER = "order";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Read before setUpHost so the title can use the configuration's label.
        JSONObject checkIn = checkInConfig();

        setUpHost(title(checkIn));
        setResult(Activity.RESULT_CANCELED);

        // Every step needs both; without them none could show anything.
        if (DataHelper.isNullOrEmpty(orderId) || checkIn == null) {
            Toast.makeText(this, R.string.check_in_not_available, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        ContentCheckInBinding binding = ContentCheckInBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        // The layout's NavHostFragment has already started the graph without arguments. It is set
        // again with them once; after a recreation the controller restores its own back stack.
        if (savedInstanceState == null) {
            Fragment host = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_check_in);
            // If the layout's fragment is not a NavHostFragment, nothing is set and the graph
            // keeps its argument-less start.
            if (host instanceof NavHostFragment) {
                Bundle args = new Bundle();
                args.putString("order_id", orderId);
                // The configuration goes in as JSON text, a String stored as Serializable, under
                // the same key as the intent extra. A configuration taken from Preferences
                // therefore also reaches the steps as text.
                args.putSerializable("spc.deserializer", checkIn.toString());
                // Passed through as it is, possibly null.
                args.putString("product.detail.type", getIntent().getStringExtra(EXTRA_CHECK_IN_TYPE));
                Order order = getIntent().getParcelableExtra(EXTRA_ORDER);
                if (order != null) {
                    args.putParcelable("order", order);
                }
                ((NavHostFragment) host).getNavController().setGraph(R.xml.nav_graph_check_in, args);
            }
        }
    }

    /**
     * The check-in configuration: the extra when given, else the first saved check-in
     * configuration; null when neither can be read.
     */
    @Nullable
    private JSONObject checkInConfig() {
        String text = getIntent().getStringExtra(EXTRA_CHECK_IN_CONFIG);
        // Only a missing or empty extra falls back to the saved configuration. An extra that is
        // present but malformed is not retried with the saved one and ends as null below.
        if (DataHelper.isNullOrEmpty(text)) {
            ServiceProviderConfigurations saved = Preferences.getCheckInSpc(this);
            // Every link of the chain is checked so a partial saved value yields null rather than
            // an exception; only the first item is used.
            if (saved != null && saved.getItems() != null && !saved.getItems().isEmpty()
                    && saved.getItems().get(0) != null && saved.getItems().get(0).getJson() != null) {
                text = saved.getItems().get(0).getJson().toString();
            }
        }
        if (DataHelper.isNullOrEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Unparseable text is logged and turned into null, which makes onCreate close the
            // screen.
            e.printStackTrace();
            return null;
        }
    }

    /** config.label of the check-in configuration, as the older check-in form shows it. */
    private String title(@Nullable JSONObject checkIn) {
        JSONObject config = checkIn != null ? checkIn.optJSONObject("config") : null;
        // optString gives "" for a missing label, so the default check-in title is used then, just
        // as it is when there is no configuration.
        String label = config != null ? config.optString("label") : "";
        return DataHelper.isNullOrEmpty(label) ? getString(R.string.check_in_title) : label;
    }
}
