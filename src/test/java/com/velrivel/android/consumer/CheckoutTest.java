package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.model.orders.Order;

import com.velrivel.android.consumer.fragments.checkout.SlotSelectorDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

/** Checkout as a signed-in shopper goes through it, from the cart, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CheckoutTest {

    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPickupOrderWithASlotIsPlacedAndConfirmedWithTheServersTotals() {
        Activity confirmation = placePickupOrder("Pay when you get your order");

        assertTrue(AppHost.describe(confirmation), confirmation instanceof OrderConfirmationActivity);
        Order order = confirmation.getIntent().getParcelableExtra("order");
        assertEquals("user_placed", order.getStatus());
        assertTrue(AppHost.describe(confirmation), AppHost.visibleTexts(confirmation).contains("$21.46"));
    }

    @Test
    public void theConfirmationOpensTheOrdersItems() {
        Activity confirmation = placePickupOrder("Pay when you get your order");

        Activity items = host.open(confirmation, R.id.order_details);

        assertTrue(AppHost.describe(items), items instanceof OrderItemsActivity);
        RecyclerView rows = items.findViewById(R.id.order_items);
        AppHost.layOut(rows);
        assertEquals(3, rows.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(items);
        assertTrue(AppHost.describe(items), texts.contains("Honeycrisp Apples") && texts.contains("$18.51")
                && texts.contains("4 items"));
    }

    /** Pickup from the cart: the first slot, the shopper's contact, the payment type, Place order. */
    private Activity placePickupOrder(String paymentType) {
        Activity checkout = openCheckout();
        check(checkout, R.id.radio_fulfillment_types, "Pickup");
        checkout = host.open(checkout, R.id.slots);
        chooseFirstSlot(checkout);
        fillContact(checkout);
        checkout = host.open(checkout, R.id.btn_continue);
        check(checkout, R.id.radio_payment_types, paymentType);
        return host.open(checkout, R.id.btn_place_order);
    }

    /** From the main screen: the cart, its checkout button, past the upsell, to the checkout. */
    private Activity openCheckout() {
        Activity main = host.launchSignedIn(server);
        shadowOf(main).clickMenuItem(R.id.action_cart);
        Activity cart = host.settle();
        Activity upsell = host.open(cart, R.id.btn_checkout);
        return host.open(upsell, R.id.user_products_continue);
    }

    private void fillContact(Activity checkout) {
        AppHost.type(checkout, R.id.full_name, "Sam Shopper");
        AppHost.type(checkout, R.id.phone, "5035550142");
        AppHost.type(checkout, R.id.email, "sam.shopper@velrivel.test");
    }

    private void chooseFirstSlot(Activity checkout) {
        SlotSelectorDialogFragment picker = null;
        for (Fragment f : ((FragmentActivity) checkout).getSupportFragmentManager().getFragments()) {
            if (f instanceof SlotSelectorDialogFragment) {
                picker = (SlotSelectorDialogFragment) f;
            }
        }
        assertTrue("no slot picker: " + AppHost.describe(checkout), picker != null);
        RecyclerView times = AppHost.find(picker.getView(), RecyclerView.class);
        AppHost.layOut(times);
        times.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
    }

    /** Checks the radio button of the group whose text holds name, as a tap on it does. */
    private void check(Activity checkout, int groupId, String name) {
        RadioGroup types = checkout.findViewById(groupId);
        for (int i = 0; i < types.getChildCount(); i++) {
            View child = types.getChildAt(i);
            if (child instanceof RadioButton && ((RadioButton) child).getText().toString().contains(name)) {
                child.performClick();
            }
        }
        host.settle();
    }
}
