/*
 * Exercises the weekly circular, coupons and special offers under Robolectric with native
 * graphics, against an ApiServer started before each test. Screens are reached through the main
 * screen's bottom navigation (openTab) and through taps located by text (tap, inCard), which
 * search the laid-out, shown view tree for a TextView whose trimmed text starts with the given
 * string. Spot tests turn pages with fp_right, then tapPageTop maps a point in the page image's
 * pixels to view coordinates and dispatches a down and up at it. Two tests change the server's
 * private State fields by reflection, and they do so before launchSignedIn so the app loads the
 * changed data.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.model.products.searchsuggestions.SearchSuggestion;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;

/**
 * The weekly circular, digital coupons and in-store offers as a signed-in shopper works them, against the stand-in
 * API server: a page turned and a spot's product added to the list, a search in the circular, the circular as a
 * showcase, a coupon clipped and found under my coupons (and an expired one refused), a coupon's detail, the
 * in-store offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularsCouponsTest {

    /**
     * A new server for each test, stopped in stopServer.
     */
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

    /** Shows the main screen's tab with this title. */
    private Activity openTab(Activity main, String title) {
        // Titles are matched exactly with contentEquals, so the title must be the whole menu text;
        // a missing tab fails with the screen's description.
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        Menu menu = navigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                // Selecting the item by id runs the navigation's own selection handling, and
                // settle returns the screen then in front.
                navigation.setSelectedItemId(menu.getItem(i).getItemId());
                return host.settle();
            }
        }
        throw new AssertionError("No tab " + title + " on " + AppHost.describe(main));
    }

    /** Taps the shown view whose text is this (or starts with it), as a finger would, and lets the app settle. */
    private Activity tap(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // Lays the window out first, since findText skips views that are not shown.
        AppHost.layOut(root);
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" on " + AppHost.describe(screen));
        }
        // A text inside a card is tapped on the card, the way a finger lands on both.
        View target = view;
        // Climbs from the text to its nearest clickable ancestor; if none up to the root is
        // clickable, the root itself gets the click.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        return host.settle();
    }

    /**
     * Depth first over the tree in child order, returning the first shown TextView whose trimmed
     * text starts with text; a hidden view hides its whole subtree from the search.
     */
    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id inside the card that shows this text. */
    private static View inCard(Activity screen, String text, int id) {
        // Starts at the first matching text and walks up one parent at a time, searching each
        // ancestor's subtree for id; the nearest ancestor that holds a shown view with that id
        // wins, so the control comes from the card around the text and not from a neighbouring
        // card.
        View root = screen.getWindow().getDecorView();
        AppHost.layOut(root);
        View view = findText(root, text);
        while (view != null) {
            View found = view.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new AssertionError("No card \"" + text + "\" with that control on " + AppHost.describe(screen));
    }

    private Activity back(Activity screen) {
        // Goes back the way the system back key does; the returned screen is whatever is in front
        // after settling.
        screen.onBackPressed();
        return host.settle();
    }

    /** Taps the shown circular page at (150, 60) in the page image's own pixels, the middle of its top strip. */
    private Activity tapPageTop(Activity pages) {
        ImageView page = pages.findViewById(R.id.pdfImage);
        // A point in the page image's own pixels: inside the top strip covered by a first spot,
        // e.g. the 800 by 300 region the link spot test adds.
        float[] point = {150, 60};
        // The image matrix carries the image's scale and offset inside the ImageView, so mapPoints
        // turns image pixels into view coordinates.
        Matrix matrix = new Matrix(page.getImageMatrix());
        matrix.mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        // Moves the main looper's clock 400 ms ahead so delayed work posted by the touch runs
        // before settle looks for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return host.settle();
    }

    private Activity coupons(String menuRow) {
        // Every call launches a fresh signed-in main screen and opens the More tab before tapping
        // the given row.
        Activity more = openTab(host.launchSignedIn(server), "More");
        return tap(more, menuRow);
    }

    @Test
    public void aSpotOnTheNextPageOpensItsProductsAndOneIsAddedToTheList() {
        Activity circular = openTab(host.launchSignedIn(server), "Weekly circular");
        Activity pages = host.open(circular, R.id.image);
        assertTrue(AppHost.describe(pages), pages instanceof CircularPdfHolder);
        // One page turn forward; the text check confirms the second page is showing before the
        // tap.
        pages = host.open(pages, R.id.fp_right);
        assertTrue(AppHost.describe(pages), AppHost.visibleTexts(pages).contains("Page 2"));

        // The page's first spot covers its top strip: tap the middle of it.
        Activity spot = tapPageTop(pages);

        assertTrue(AppHost.describe(spot), spot instanceof SpotProductsActivity);
        assertTrue(AppHost.describe(spot), AppHost.visibleTexts(spot).contains("Pasta Night: Spaghetti & Marinara"));
        // Taps the quantity control inside the Marinara Sauce row, then settles so the row can
        // update.
        inCard(spot, "Marinara Sauce", R.id.l_qty).performClick();
        host.settle();
        // The row reads its quantity back from the server's list, and the list's size goes back to the circular.
        assertEquals("1", ((TextView) inCard(spot, "Marinara Sauce", R.id.qty)).getText().toString());
        // The spot screen sets a result for the circular, with the list's size under
        // cart.quantity; -1 as the default makes a missing extra fail the check.
        assertEquals(Activity.RESULT_OK, shadowOf(spot).getResultCode());
        assertTrue(shadowOf(spot).getResultIntent().getIntExtra("cart.quantity", -1) > 0);
    }

    @Test
    public void aTapOnAPageWithoutSpotsOpensNothing() {
        Activity pages = host.open(openTab(host.launchSignedIn(server), "Weekly circular"), R.id.image);
        // Two page turns reach Page 3, which this test expects to have no spot under the tap
        // point.
        pages = host.open(host.open(pages, R.id.fp_right), R.id.fp_right);
        assertTrue(AppHost.describe(pages), AppHost.visibleTexts(pages).contains("Page 3"));

        // Where the page before had its first spot.
        Activity screen = tapPageTop(pages);

        // Still on the pages screen: no spot answered the tap, so nothing new opened.
        assertTrue(AppHost.describe(screen), screen instanceof CircularPdfHolder);
    }

    @Test
    public void aLinkSpotOpensItsShelfTagsProductsWhileTheStoreHasNoDepartments() throws Exception {
        ((List<?>) stateField("departments")).clear();
        JsonObject spot = JsonParser.parseString("{\"id\": \"70131\", \"config\": {\"points\": \"0,0 800,0 800,300 0,300\","
                + " \"scaledPoints\": \"0,0 1,0 1,0.4 0,0.4\", \"url\": {\"value\": \"http://localhost:8089/produce?filter=organic\"}}}").getAsJsonObject();
        ((JsonObject) stateField("browse")).getAsJsonArray("circular_pages").get(2).getAsJsonObject().getAsJsonArray("spots").add(spot);
        // Same route as the previous test, two page turns to the third page where the new spot now
        // sits.
        Activity pages = host.open(openTab(host.launchSignedIn(server), "Weekly circular"), R.id.image);
        pages = host.open(host.open(pages, R.id.fp_right), R.id.fp_right);

        Activity products = tapPageTop(pages);

        assertTrue(AppHost.describe(products), products instanceof ProductsShowcaseActivity);
        // The filter value from the spot's url arrives as the showcase's shelf tags filter.
        assertEquals("organic", products.getIntent().getStringExtra("filter.shelf_tags"));
    }

    /** A section of the stand-in server's state that it keeps to its own package. */
    private Object stateField(String name) throws Exception {
        // Reads a private field of apiserver.State by reflection; name must match a declared field
        // of that class or getDeclaredField throws.
        Field field = apiserver.State.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(server.state());
    }

    @Test
    public void aSearchInTheCircularShowsItsMatchingOffers() {
        Activity pages = host.open(openTab(host.launchSignedIn(server), "Weekly circular"), R.id.image);
        TextView search = pages.findViewById(R.id.searchField);
        search.setText("bread");
        // Fires the search action the keyboard's search key would, rather than typing through an
        // input method.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = host.settle();

        assertTrue(AppHost.describe(results), results instanceof CircularActivity);
        AppHost.layOut(results.getWindow().getDecorView());
        assertTrue(AppHost.describe(results), AppHost.visibleTexts(results).contains("Sourdough Bread"));
        // The result must show the bread offer and must not show the milk offer, so the search
        // filters rather than only listing.
        assertTrue(AppHost.describe(results), !AppHost.visibleTexts(results).contains("Whole Milk"));
    }

    @Test
    public void aDepartmentSuggestionSearchesTheTypedTextInThatDepartment() {
        Activity pages = host.open(openTab(host.launchSignedIn(server), "Weekly circular"), R.id.image);
        AutoCompleteTextView search = pages.findViewById(R.id.searchField);
        // Focus and a typed text let the field filter its suggestions, and settle lets the
        // drop-down fill.
        search.requestFocus();
        search.setText("bread");
        host.settle();
        int row = -1;
        // Keeps the last Bakery suggestion with a non-empty id; row stays -1 if there is none.
        for (int i = 0; i < search.getAdapter().getCount(); i++) {
            SearchSuggestion suggestion = (SearchSuggestion) search.getAdapter().getItem(i);
            row = "Bakery".equals(suggestion.getName()) && !suggestion.getId().isEmpty() ? i : row;
        }
        // The row must exist and the drop-down must be showing before the row is clicked.
        assertTrue("no department suggestion", row >= 0 && search.isPopupShowing());
        // A tap on that row of the drop-down list.
        ListView list = new ListView(pages);
        // The ListView carries the field's adapter so a listener that reads the item through its
        // parent finds the same suggestion at row.
        list.setAdapter(search.getAdapter());
        // Position and id are both passed as row, as the drop-down does for adapters whose ids are
        // positions.
        search.getOnItemClickListener().onItemClick(list, null, row, row);
        Activity results = host.settle();

        assertTrue(AppHost.describe(results), results instanceof CircularActivity);
        AppHost.layOut(results.getWindow().getDecorView());
        assertTrue(AppHost.describe(results), AppHost.visibleTexts(results).contains("Sourdough Bread"));
    }

    @Test
    public void theCircularAsAShowcaseShowsItsOffersByDepartment() {
        Activity showcase = host.open(openTab(host.launchSignedIn(server), "Weekly circular"), R.id.grid);

        assertTrue(AppHost.describe(showcase), showcase instanceof CircularShowcaseActivity);
        AppHost.layOut(showcase.getWindow().getDecorView());
        java.util.List<String> texts = AppHost.visibleTexts(showcase);
        // Department headings and offers must appear together, including the Pasta Night spot
        // offer under Pantry.
        assertTrue(AppHost.describe(showcase), texts.contains("Produce") && texts.contains("Honeycrisp Apples")
                && texts.contains("Pantry") && texts.contains("Pasta Night: Spaghetti & Marinara"));
    }

    @Test
    public void aClippedCouponIsFoundUnderMyCoupons() {
        Activity coupons = coupons("Coupons");
        assertTrue(AppHost.describe(coupons), coupons instanceof CouponsShowcaseActivity);
        // Clips by the clip control inside the eggs coupon's card, then settles so the clip
        // reaches the server.
        inCard(coupons, "Save $0.75 on Large Brown Eggs", R.id.clip).performClick();
        host.settle();

        // Back to the More screen, then My coupons, which must list the clipped coupon and not the
        // unclipped carrots one.
        Activity mine = tap(back(coupons), "My coupons");
        AppHost.layOut(mine.getWindow().getDecorView());
        // The check reads describe's text of the whole screen rather than visibleTexts.
        String screen = AppHost.describe(mine);
        assertTrue(screen, screen.contains("Save $0.75 on Large Brown Eggs"));
        assertTrue(screen, !screen.contains("Save $1.00 on Organic Baby Carrots"));
    }

    @Test
    public void clippingAnExpiredCouponShowsTheServersError() {
        Activity coupons = coupons("Coupons");
        inCard(coupons, "Save $2.00 on Whole Milk", R.id.clip).performClick();
        Activity screen = host.settle();

        // The expected message is read from describe's text of the screen in front after settling.
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("This coupon expired on November 30, 2026"));
    }

    @Test
    public void aSpecialOfferIsClippedWithTheCardsPoints() {
        Activity offers = coupons("My special offers");
        assertTrue(AppHost.describe(offers), offers instanceof CouponsActivity);
        int before = points(offers);
        inCard(offers, "Free Large Brown Eggs", R.id.clip).performClick();
        offers = host.settle();

        // Clipping the free eggs offer must lower the shown balance by exactly 400 and set its
        // clip count text to X1.
        assertEquals(before - 400, points(offers));
        assertEquals("X1", ((TextView) inCard(offers, "Free Large Brown Eggs", R.id.clip_count)).getText().toString());
    }

    /** The points balance the special offers show. */
    private static int points(Activity offers) {
        // Drops every character but digits, so a text such as "1,250 pts" gives 1250; a text with
        // no digits fails the next assertion instead of parseInt.
        String balance = ((TextView) offers.findViewById(R.id.txt_special_offers)).getText().toString().replaceAll("[^0-9]", "");
        assertTrue(AppHost.describe(offers), !balance.isEmpty());
        return Integer.parseInt(balance);
    }

    @Test
    public void aCouponsDetailClipsItAndAddsItsProductToTheList() {
        Activity detail = tap(coupons("Coupons"), "Save $1.00 on Organic Baby Carrots");
        assertTrue(AppHost.describe(detail), detail instanceof CouponDetailActivity);

        // Adds the coupon to the card from its detail screen; the confirmation text is checked
        // before showing the products.
        detail = host.open(detail, R.id.btn_add_coupon_to_card);
        assertTrue(AppHost.describe(detail), AppHost.visibleTexts(detail).contains("Clipped to your card"));
        detail = host.open(detail, R.id.btn_show_products);
        inCard(detail, "Organic Baby Carrots", R.id.l_add).performClick();
        host.settle();
        // The row reads its quantity back from the server's list.
        assertEquals("1", ((TextView) inCard(detail, "Organic Baby Carrots", R.id.quantity)).getText().toString());
    }

    @Test
    public void theInStoreOffersLinkOpensTheStoresOffers() {
        host.launchSignedIn(server);
        // Posts the offers link on the default EventBus after launch, so the signed-in app is
        // there to receive it and open a screen.
        EventBus.getDefault().post(new IntentEvent("https://velrivel.test/offers"));
        Activity offers = host.settle();

        assertTrue(AppHost.describe(offers), offers instanceof InStoreOffersActivity);
        AppHost.layOut(offers.getWindow().getDecorView());
        androidx.recyclerview.widget.RecyclerView list = AppHost.find(offers.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        // The offers list must hold exactly two rows.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
