/*
 * Runs the app under Robolectric as a signed-in user with an ApiServer started anew for each test,
 * and follows notifications, deep links and web pages to the screens they open. Most tests hand a
 * link to the main screen by posting an IntentEvent and then check the Intent that route captures,
 * so the link's target is judged by its component and extras without starting it. Others open a
 * notification through OneSignal, or resolve a browsable link through the package manager, and
 * then inspect the screen that settles. The server and host fields are shared by the helpers and
 * reset around each test.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.velrivel.android.consumer.helper.events.IntentEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;

/**
 * Notifications, links and web pages as a signed-in user meets them, against the stand-in API server: a push
 * notification opened from the tray, the deep links the main screen routes, the More menu's configured page and the
 * home screen's served slides and banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LinksTest {

    /**
     * Every routed link in these tests is built on this base, so the router sees one site
     * throughout.
     */
    private static final String SITE = "http://localhost:8089/wordpress";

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
    public void aNotificationOpenedFromTheTrayOpensItsPage() {
        host.launchSignedIn(server);
        OSNotification notification = new OSNotification("Summer deals", SITE + "/summer-deals", null);
        // receive must accept the notification before it is opened, as one shown in the tray would
        // be.
        assertTrue(OneSignal.receive(notification));

        OneSignal.open(notification);
        Activity screen = host.settle();

        assertTrue(AppHost.describe(screen), screen instanceof WebActivity);
        assertTrue(AppHost.visibleTexts(screen).contains("Summer deals"));
        // Robolectric's WebView records the last URL it was asked to load, which confirms the page
        // opened is the notification's link.
        assertEquals(SITE + "/summer-deals", shadowOf(AppHost.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void anOrderNotificationOpensTheOrderAndPingsItsTrackingLink() throws Exception {
        host.launchSignedIn(server);
        // The data carries the in-app target and a tracking link, and the notification has no URL
        // of its own.
        JSONObject data = new JSONObject()
                .put("targetUrl", "velrivel://orders/7002?intent=chat")
                .put("track_url", "http://localhost:8089/push/n-7002/track");
        OSNotification notification = new OSNotification("Your shopper has a question", null, data);

        OneSignal.open(notification);
        host.settle();

        Activity order = host.opened(OrderActivity.class);
        assertNotNull(order);
        // The target reaches OrderActivity as a Uri extra; its last path segment is the order id
        // and its query holds the intent.
        Uri target = order.getIntent().getParcelableExtra("notification.target_url");
        assertEquals("chat", target.getQueryParameter("intent"));
        assertEquals("7002", target.getLastPathSegment());
        // The tracking ping may land after settle returns, so the server's record is polled for up
        // to 100 × 50 ms, 5 s in all.
        for (int i = 0; i < 100 && server.state().notificationOpens.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.state().notificationOpens.contains("n-7002"));
    }

    @Test
    public void eachDeepLinkFormOpensItsScreen() {
        Activity main = host.launchSignedIn(server);
        // LinkedHashMap keeps the listed order, so the links are routed one after another in this
        // order, and each failure message names its link.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put(SITE + "/favorites", FavoritesActivity.class);
        screens.put(SITE + "/coupons", CouponsShowcaseActivity.class);
        screens.put(SITE + "/digital-coupons", CouponsShowcaseActivity.class);
        screens.put(SITE + "/offers", InStoreOffersActivity.class);
        screens.put(SITE + "/scan", ScannerHolder.class);
        screens.put(SITE + "/shop", ProductsShowcaseActivity.class);
        screens.put(SITE + "/my-account", AccountActivity.class);
        screens.put(SITE + "/d/11", ProductsShowcaseActivity.class);
        screens.put(SITE + "/shop#!/?q=apples", ProductsShowcaseActivity.class);
        screens.put(SITE + "/p/5001", ProductDetailActivity.class);
        screens.put(SITE + "/scanandgo?store_id=1", ScanGoPrompt.class);
        screens.put(SITE + "/check_in?id=7002&type=check_in", CheckInActivity.class);
        screens.put(SITE + "/on_my_way?id=7002&type=on_my_way", CheckInActivity.class);
        // getNextStartedActivity takes each started Intent off the queue, so every pass sees only
        // the screen its own link asked for.
        for (Map.Entry<String, Class<?>> link : screens.entrySet()) {
            Intent opened = route(link.getKey());
            assertNotNull(link.getKey(), opened);
            assertEquals(link.getKey(), link.getValue().getName(), opened.getComponent().getClassName());
            // Only these links carry extras worth checking. "/digital-coupons" does not contain
            // "/d/", so it falls through to none of the branches.
            if (link.getKey().contains("/d/")) {
                assertEquals("11", opened.getStringExtra("velrivel.department.id"));
            } else if (link.getKey().contains("/p/")) {
                assertEquals("5001", ((com.velrivel.android.consumer.model.products.Product) opened.getParcelableExtra("product")).getId());
            } else if (link.getKey().contains("?q=")) {
                assertEquals("apples", opened.getStringExtra("velrivel.search.query"));
            } else if (link.getKey().contains("check_in")) {
                assertEquals("7002", opened.getStringExtra(CheckInActivity.EXTRA_ORDER_ID));
                assertEquals("check_in", opened.getStringExtra(CheckInActivity.EXTRA_CHECK_IN_TYPE));
            }
        }

        // The names of the main screen's tabs show the tab.
        route(SITE + "/weekly-ad");
        assertEquals(main.getString(R.string.lbl_weekly_circular), selectedTab(main));
        route(SITE + "/list");
        assertEquals(main.getString(R.string.lbl_my_lists_txt), selectedTab(main));
    }

    @Test
    public void aCheckInLinkWithOnlyItsOrderIdOpensTheCheckIn() {
        host.launchSignedIn(server);

        // The link carries no type parameter, so only the order id extra is checked.
        Intent opened = route(SITE + "/check_in?id=7002");

        assertNotNull(opened);
        assertEquals(CheckInActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7002", opened.getStringExtra(CheckInActivity.EXTRA_ORDER_ID));
    }

    @Test
    public void aLinkFromOutsideOpensTheMainScreenAndItsScreen() {
        Application application = RuntimeEnvironment.getApplication();
        host.launchSignedIn(server);
        // A browsable VIEW intent limited to the app's package, as a browser would send.
        // resolveActivity returns the manifest's handler, or null when no activity takes the link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/p/5002"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(application.getPackageName());
        ResolveInfo handler = application.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes the link", handler);

        // Starts the resolved activity by its class name, carrying the link, as the system would
        // once it has resolved the intent.
        host.start(new Intent(view).setClassName(application, handler.activityInfo.name));
        Activity screen = host.settle();

        assertTrue(AppHost.describe(screen), screen instanceof ProductDetailActivity);
        assertEquals("5002", ((com.velrivel.android.consumer.model.products.Product) screen.getIntent().getParcelableExtra("product")).getId());
    }

    @Test
    public void aLinkThatMatchesNoFormOpensAsAWebPage() {
        host.launchSignedIn(server);

        Intent opened = route(SITE + "/store-news");

        // A link that matches no form opens WebActivity, with the link passed in the "webviewurl"
        // extra.
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SITE + "/store-news", opened.getStringExtra("webviewurl"));
    }

    @Test
    public void aMoreMenuLinkOpensItsPageThatTheSiteServes() throws Exception {
        Activity main = host.launchSignedIn(server);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Passes the menu's size as an item id, so this selects the item whose id equals the
        // number of items, for example id 5 with five tabs. The next step finds "Store news" on
        // the screen that results.
        navigation.setSelectedItemId(navigation.getMenu().size());
        host.settle();
        AppHost.withText(main.getWindow().getDecorView(), "Store news").performClick();
        Activity screen = host.settle();

        assertTrue(AppHost.describe(screen), screen instanceof WebActivity);
        assertTrue(AppHost.visibleTexts(screen).contains("Store news"));
        String url = shadowOf(AppHost.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals(SITE + "/store-news", url);
        // Robolectric's WebView loads nothing, so the page is fetched over HTTP to show that the
        // site serves it and what it contains.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Our Downtown store now opens at 7am."));
        }
    }

    @Test
    public void theHomeScreenShowsTheServedSlidesAndBanner() {
        Activity main = host.launchSignedIn(server);

        ViewPager slider = main.findViewById(R.id.slider_view_pager);
        assertTrue(slider.isShown());
        // The pager's adapter must hold the three slides the server serves.
        assertEquals(3, slider.getAdapter().getCount());
        assertTrue(AppHost.describe(main), AppHost.visibleTexts(main).contains("Downtown is open until 10pm today."));

        // A slide opens its link: the first one the weekly ad.
        slider.getChildAt(0).findViewById(R.id.img).performClick();
        host.settle();
        assertEquals(main.getString(R.string.lbl_weekly_circular), selectedTab(main));
    }

    // -------------------------------------------------------------------------------------------

    /**
     * Hands a link to the main screen as the app's screens do (an IntentEvent) and returns the screen it asks for,
     * without starting it; null when it asks for none.
     */
    private Intent route(String link) {
        // Posts the link, then up to 200 times idles the main looper and checks for a started
        // activity, sleeping 25 ms between tries so work off the main thread can finish. That is
        // about 5 s before giving up with null.
        Application application = RuntimeEnvironment.getApplication();
        EventBus.getDefault().post(new IntentEvent(link));
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than ending the wait early.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /**
     * Looks up the selected item's title through its id; String.valueOf turns the CharSequence
     * into a String so it compares with a string resource.
     */
    private static String selectedTab(Activity main) {
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        return String.valueOf(navigation.getMenu().findItem(navigation.getSelectedItemId()).getTitle());
    }
}
