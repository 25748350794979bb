/*
 * Runs checkout end to end under Robolectric, against an ApiServer started before each test on
 * AppHost.API_PORT and stopped after it, with AppHost launching the signed-in app and settling it
 * between steps. Each test reaches the checkout through openCheckout (main screen, cart, upsell),
 * then drives it with small helpers: check selects a radio option by its text, chooseFirstSlot
 * taps the slot picker's first row, fillContact types the contact fields, and chooseInSheet taps a
 * row in a bottom sheet. The helpers are called in the order the screens appear: fulfillment type,
 * slot, contact, Continue, payment type, saved card, Place order. Assertions look for fixed texts
 * on screen and use AppHost.describe of that screen as the failure message.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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

    /**
     * Replaced before every test, so no test sees a server another test has changed.
     */
    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        // Started before the AppHost is built; stopServer stops it after each test, whether the
        // test passed or failed.
        server = ApiServer.start(AppHost.API_PORT);
        host = new AppHost();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPickupOrderWithASlotAndASavedCardIsPlacedAndConfirmedWithTheServersTotals() {
        // The shared pickup path; the activity it returns is whatever is in front after Place
        // order.
        Activity confirmation = placePickupOrder();

        assertTrue(AppHost.describe(confirmation), confirmation instanceof OrderConfirmationActivity);
        List<String> texts = AppHost.visibleTexts(confirmation);
        // All three texts must be visible at once. The promo test's $16.46 is this $21.46 less its
        // $5.00 discount.
        assertTrue(AppHost.describe(confirmation), texts.contains("$18.51") && texts.contains("$21.46")
                && texts.contains("Pickup details"));
    }

    @Test
    public void aDeliveryOrderToAnAddressIsPlacedWithTheSlotAndServiceFees() {
        Activity checkout = openCheckout();
        // The fulfillment type is chosen before the slot picker opens, and the address fields are
        // typed after contact details, before Continue.
        check(checkout, R.id.radio_fulfillment_types, "Delivery");
        checkout = host.open(checkout, R.id.slots);
        chooseFirstSlot(checkout);
        fillContact(checkout);
        AppHost.type(checkout, R.id.address1, "1200 NW Glisan St");
        AppHost.type(checkout, R.id.city, "Portland");
        AppHost.type(checkout, R.id.state, "OR");
        AppHost.type(checkout, R.id.zipcode, "97209");
        checkout = host.open(checkout, R.id.btn_continue);
        List<String> review = AppHost.visibleTexts(checkout);
        // The review screen must list both fees by name, and the total it shows is the one the
        // confirmation repeats below.
        assertTrue(AppHost.describe(checkout), review.contains("Time slot fee") && review.contains("Service fee")
                && review.contains("$25.49"));

        Activity confirmation = payWithTheSavedCard(checkout);

        assertTrue(AppHost.describe(confirmation), confirmation instanceof OrderConfirmationActivity);
        List<String> texts = AppHost.visibleTexts(confirmation);
        // The address is matched by prefix, since the confirmation may show it joined with the
        // rest of the address on one line.
        assertTrue(AppHost.describe(confirmation), texts.contains("$25.49")
                && texts.stream().anyMatch(text -> text.startsWith("1200 NW Glisan St")));
    }

    @Test
    public void aRewardRedeemedAtCheckoutIsListedThere() {
        Activity checkout = openCheckout();
        check(checkout, R.id.radio_fulfillment_types, "Pickup");
        checkout = host.open(checkout, R.id.slots);
        chooseFirstSlot(checkout);
        Activity redemption = host.open(checkout, R.id.edit_reward_redemption);
        assertTrue(AppHost.describe(redemption), redemption instanceof RewardRedemptionTabActivity);
        // The rewards list is found by type in the redemption screen's view tree and laid out
        // first, because findViewHolderForAdapterPosition finds only rows that have been bound.
        RecyclerView rewards = AppHost.find(redemption.getWindow().getDecorView(), RecyclerView.class);
        AppHost.layOut(rewards);
        // Taps the add control inside the first reward's row, not the row itself; a null holder
        // here would mean the list had no first row.
        rewards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l_add_more).performClick();
        host.settle();
        // The screen must show 750.00 after the tap, before Redeem is pressed.
        assertTrue(AppHost.describe(redemption), AppHost.visibleTexts(redemption).contains("750.00"));

        checkout = host.open(redemption, R.id.btn_redeem);

        assertTrue(AppHost.describe(checkout), checkout instanceof CheckoutActivity);
        RecyclerView redeemed = checkout.findViewById(R.id.rewards_recycler_view);
        // Exactly one reward is listed on the checkout after redeeming, and its text is checked
        // next.
        assertEquals(1, redeemed.getAdapter().getItemCount());
        assertTrue(AppHost.describe(checkout), AppHost.visibleTexts(checkout).contains("$5 off your order"));
    }

    @Test
    public void aPromoCodeTakesItsDiscountAndABadOneShowsTheServersError() {
        Activity checkout = openCheckout();
        check(checkout, R.id.radio_fulfillment_types, "Pickup");
        checkout = host.open(checkout, R.id.slots);
        chooseFirstSlot(checkout);
        AppHost.type(checkout, R.id.promo_code, "SAVE5");
        checkout = host.open(checkout, R.id.btn_apply_promotion);
        List<String> texts = AppHost.visibleTexts(checkout);
        // A valid code shows the discount line and the lowered total: $21.46 less $5.00 gives
        // $16.46.
        assertTrue(AppHost.describe(checkout), texts.contains("-$5.00") && texts.contains("$16.46"));

        AppHost.type(checkout, R.id.promo_code, "NOSUCHCODE");
        // The second code goes through the same field and button on the screen returned by the
        // first apply.
        checkout = host.open(checkout, R.id.btn_apply_promotion);

        assertTrue(AppHost.describe(checkout), AppHost.visibleTexts(checkout).contains("This promo code is not valid."));
    }

    @Test
    public void theConfirmationOpensTheOrdersItems() {
        Activity confirmation = placePickupOrder();

        Activity items = host.open(confirmation, R.id.order_details);

        assertTrue(AppHost.describe(items), items instanceof OrderItemsActivity);
        RecyclerView rows = items.findViewById(R.id.order_items);
        AppHost.layOut(rows);
        // The adapter's row count (3) and the item count text (4 items) are checked separately, so
        // they need not agree.
        assertEquals(3, rows.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(items);
        assertTrue(AppHost.describe(items), texts.contains("Honeycrisp Apples") && texts.contains("$18.51")
                && texts.contains("4 items"));
    }

    /** Pickup from the cart: the first slot, the shopper's contact, the saved card, Place order. */
    private Activity placePickupOrder() {
        // Each call launches a fresh signed-in main screen, so this helper can start any test.
        Activity checkout = openCheckout();
        check(checkout, R.id.radio_fulfillment_types, "Pickup");
        checkout = host.open(checkout, R.id.slots);
        chooseFirstSlot(checkout);
        fillContact(checkout);
        checkout = host.open(checkout, R.id.btn_continue);
        return payWithTheSavedCard(checkout);
    }

    /** The saved payment method type, the first saved card in its sheet, Place order. */
    private Activity payWithTheSavedCard(Activity checkout) {
        // The payment type is picked by a substring of its button text, then the payment_method
        // view opens the sheet that chooseInSheet taps.
        check(checkout, R.id.radio_payment_types, "saved payment method");
        checkout = host.open(checkout, R.id.payment_method);
        chooseInSheet(checkout, 0);
        return host.open(checkout, R.id.btn_place_order);
    }

    /** Android parcels the intent that starts the checkout: the cart's list comes through with its items. */
    @Test
    public void theCartsListReachesTheCheckoutWithItsItems() {
        Activity checkout = openCheckout();
        // The list as the cart put it into the intent, before any parcelling.
        ShoppingList sent = checkout.getIntent().getParcelableExtra("list");
        Parcel parcel = Parcel.obtain();
        // Writes the whole intent, extras included, with no flags, the way Android does when it
        // hands an intent to a new activity.
        checkout.getIntent().writeToParcel(parcel, 0);
        // Rewinds the parcel; without it createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // Unmarshalling the ShoppingList extra needs the app's class loader, which the recreated
        // intent does not have by default.
        intent.setExtrasClassLoader(checkout.getClassLoader());
        ShoppingList received = intent.getParcelableExtra("list");

        // Guards against an empty cart, which would let the two size checks pass without comparing
        // anything.
        assertTrue(AppHost.describe(checkout), sent.getItems().size() > 0);
        assertEquals(sent.getItems().size(), received.getItems().size());
        // Only the first item's product name is compared, as proof the nested product came through
        // the parcel.
        assertEquals(sent.getItems().get(0).getProduct().getName(), received.getItems().get(0).getProduct().getName());
    }

    /** The cart's quick checkout, offered with the shopper's usual fulfillment type, starts the checkout with it chosen. */
    @Test
    public void quickCheckoutStartsWithTheUsualFulfillmentTypeChosen() {
        // Changes the seeded user's record before sign-in, so the cart's quick checkout offer is
        // built from it; the assertion that follows expects it to name Delivery.
        server.state().userByEmail(AppHost.SEED_EMAIL).addProperty("preferred_fulfillment_type_id", "2");
        Activity main = host.launchSignedIn(server);
        shadowOf(main).clickMenuItem(R.id.action_cart);
        Activity cart = host.settle();
        assertTrue(AppHost.describe(cart), AppHost.visibleTexts(cart).contains("Check out with Delivery, as usual"));

        // Quick checkout still passes through the upsell screen, whose continue button leads to
        // the checkout.
        Activity checkout = host.open(host.open(cart, R.id.btn_one_click_checkout), R.id.user_products_continue);

        RadioGroup types = checkout.findViewById(R.id.radio_fulfillment_types);
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById(-1) returns
        // null, which the assertion's null check turns into a failure.
        RadioButton chosen = checkout.findViewById(types.getCheckedRadioButtonId());
        assertTrue(AppHost.describe(checkout), chosen != null && chosen.getText().toString().contains("Delivery"));
    }

    /** From the main screen: the cart, its checkout button, past the upsell, to the checkout. */
    private Activity openCheckout() {
        Activity main = host.launchSignedIn(server);
        // The cart is reached through the main screen's options menu item, and settle returns the
        // screen then in front.
        shadowOf(main).clickMenuItem(R.id.action_cart);
        Activity cart = host.settle();
        Activity upsell = host.open(cart, R.id.btn_checkout);
        return host.open(upsell, R.id.user_products_continue);
    }

    /**
     * The same fixed name, phone and email are typed for every order, pickup or delivery.
     */
    private void fillContact(Activity checkout) {
        AppHost.type(checkout, R.id.full_name, "Sam Shopper");
        AppHost.type(checkout, R.id.phone, "5035550142");
        AppHost.type(checkout, R.id.email, "sam.shopper@velrivel.test");
    }

    /** Taps a row of the bottom sheet of options on screen (payment methods, bagging types, ...). */
    private void chooseInSheet(Activity checkout, int row) {
        View sheet = null;
        // When more than one bottom sheet is attached, the last one in the fragment list with a
        // view is used.
        for (Fragment f : ((FragmentActivity) checkout).getSupportFragmentManager().getFragments()) {
            // A sheet whose view is null has not been created or is already gone, so it is
            // skipped.
            if (f instanceof BottomSheetDialogFragment && f.getView() != null) {
                sheet = f.getView();
            }
        }
        // Fails with a description of the screen instead of a NullPointerException when no sheet
        // is showing.
        assertTrue("no sheet: " + AppHost.describe(checkout), sheet != null);
        ((ViewGroup) sheet.findViewById(R.id.options_list)).getChildAt(row).performClick();
        host.settle();
    }

    private void chooseFirstSlot(Activity checkout) {
        SlotSelectorDialogFragment picker = null;
        // Picks the last slot picker in the fragment list; earlier ones are overwritten by the
        // loop.
        for (Fragment f : ((FragmentActivity) checkout).getSupportFragmentManager().getFragments()) {
            if (f instanceof SlotSelectorDialogFragment) {
                picker = (SlotSelectorDialogFragment) f;
            }
        }
        assertTrue("no slot picker: " + AppHost.describe(checkout), picker != null);
        RecyclerView times = AppHost.find(picker.getView(), RecyclerView.class);
        // Lays the slot list out so the first row has a bound view holder to click.
        AppHost.layOut(times);
        times.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
    }

    /** Checks the radio button of the group whose text holds name, as a tap on it does. */
    private void check(Activity checkout, int groupId, String name) {
        // Clicks every button of the group whose text contains name, so a name shared by two
        // buttons leaves the later one checked; with no match nothing is clicked and nothing fails
        // here.
        RadioGroup types = checkout.findViewById(groupId);
        for (int i = 0; i < types.getChildCount(); i++) {
            View child = types.getChildAt(i);
            if (child instanceof RadioButton && ((RadioButton) child).getText().toString().contains(name)) {
                child.performClick();
            }
        }
        // One settle after the loop lets the checkout react to the new choice before the next
        // step.
        host.settle();
    }
}
