/*
 * Checks how the app starts and how a person gets in, with a fresh server per test. Tests start
 * from host.launchApp or host.launchSignedIn, tap through host.open, settle and dialog choices,
 * and check the activity in front together with what Preferences holds afterward. Values written
 * to Preferences before launch, an unknown session token or an unknown brand key, decide which
 * screen the app starts on.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.helper.LocaleHelper;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * The start of the app as a person goes through it, against the stand-in API server: the welcome screen, sign in,
 * sign up, the guest path into the main screen, a language change and the store-brand choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartPathTest {

    /**
     * The seed user the server starts with, so signing in needs no sign-up first.
     */
    private static final String EMAIL = AppHost.SEED_EMAIL;
    private static final String PASSWORD = AppHost.SEED_PASSWORD;

    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppHost.API_PORT);
        // A new host per test, paired with a new server.
        host = new AppHost();
    }

    @After
    public void stopServer() {
        // Always runs, so each test's server is gone before the next begins.
        server.stop();
    }

    @Test
    public void freshStartShowsTheWelcomeScreen() {
        Activity screen = host.launchApp();

        assertTrue(screen instanceof AuthenticationScreenActivity);
        assertTrue(AppHost.visibleTexts(screen).contains("Terms of Service"));
    }

    @Test
    public void aSignedInSessionStartsOnTheMainScreen() {
        Activity screen = host.launchSignedIn(server);

        assertTrue(AppHost.describe(screen), screen instanceof MainActivity);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsReplacedByANewOne() {
        // Stored before launch, so the app starts with a session the server doesn't know.
        Preferences.setToken(RuntimeEnvironment.getApplication(), "expired-session");

        Activity screen = host.launchApp();

        assertTrue(AppHost.describe(screen), screen instanceof AuthenticationScreenActivity);
        String token = Preferences.getToken(screen);
        // The app must have stored a new, non-empty token in place of the unknown one, and still
        // shows the welcome screen.
        assertTrue(token, token != null && !token.isEmpty() && !token.equals("expired-session"));
    }

    @Test
    public void signInOpensTheMainScreenAndAWrongPasswordShowsTheServersError() {
        Activity login = host.open(host.launchApp(), R.id.login);
        assertTrue(login instanceof LoginActivity);

        AppHost.type(login, R.id.login_email, EMAIL);
        AppHost.type(login, R.id.login_password, "not the password");
        // A wrong password keeps the user on LoginActivity, and the server's message shows in a
        // dialog.
        Activity screen = host.open(login, R.id.sign_in_button);
        assertTrue(screen instanceof LoginActivity);
        assertTrue(String.join("\n", AppHost.visibleTexts(screen)),
                AppHost.visibleTexts(screen).contains("The e-mail or password is incorrect."));
        // Dismissed so it does not stay the latest dialog when the next sign-in is checked.
        ShadowDialog.getLatestDialog().dismiss();

        AppHost.type(login, R.id.login_password, PASSWORD);
        host.open(login, R.id.sign_in_button);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        screen = host.settle();
        assertTrue(AppHost.describe(screen), screen instanceof MainActivity);
        // The signed-in email is stored in Preferences.
        assertEquals(EMAIL, Preferences.getLoginEmail(screen));
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        Activity signUp = host.open(host.launchApp(), R.id.signup);
        assertTrue(signUp instanceof SignUpActivity);

        AppHost.type(signUp, R.id.firstname, "Riley");
        AppHost.type(signUp, R.id.lastname, "Grocer");
        AppHost.type(signUp, R.id.header_email, "riley@velrivel.test");
        AppHost.type(signUp, R.id.password, "Carrots#77");
        AppHost.type(signUp, R.id.phone, "5035550100");
        // The store picker is filled in only when the form shows it; the first store is chosen.
        if (signUp.findViewById(R.id.store_selection).isShown()) {
            host.open(signUp, R.id.store_selection);
            host.chooseInDialog(0);
        }
        Activity screen = host.open(signUp, R.id.sign_up);

        assertTrue(AppHost.describe(screen), screen instanceof MainActivity);
        assertEquals("riley@velrivel.test", Preferences.getLoginEmail(screen));
    }

    @Test
    public void guestPicksAStoreAndReachesTheMainScreen() {
        Activity welcome = host.launchApp();
        host.open(welcome, R.id.guest);
        // Picks the third option of the dialog that opens after the guest tap, which leads to
        // LocationsActivity.
        host.chooseInDialog(2);
        Activity locations = host.settle();
        assertTrue(locations instanceof LocationsActivity);

        RecyclerView stores = AppHost.find(locations.getWindow().getDecorView(), RecyclerView.class);
        AppHost.layOut(stores);
        // Tapping the first store's main_info area chooses that store.
        stores.getChildAt(0).findViewById(R.id.main_info).performClick();
        Activity screen = host.settle();

        assertTrue(screen instanceof MainActivity);
        // The guest path sets the guest flag in Preferences.
        assertTrue(Preferences.getGuestLogin(screen));
    }

    @Test
    public void choosingALanguageRestartsTheWelcomeScreenInIt() {
        Activity welcome = host.launchApp();
        host.open(welcome, R.id.l_locale);
        ViewGroup locales = ShadowDialog.getLatestDialog().findViewById(R.id.locales_list);
        // The second entry in the language list is Spanish, as the check for "es" below shows.
        locales.getChildAt(1).performClick();
        Activity screen = host.settle();

        assertTrue(screen instanceof AuthenticationScreenActivity);
        // Changing the language restarts the welcome screen as a new activity instance.
        assertTrue(screen != welcome);
        assertEquals("es", LocaleHelper.currentLanguage);
    }

    @Test
    public void aChosenBrandStartsWithItsOwnConfiguration() {
        // An unknown brand key makes the app start on the brand selector instead of the welcome
        // screen.
        Preferences.setCurrentAssetKey(RuntimeEnvironment.getApplication(), "no-such-brand");
        Activity selector = host.launchApp();
        RecyclerView brands = AppHost.find(selector.getWindow().getDecorView(), RecyclerView.class);
        AppHost.layOut(brands);
        // The second brand is chosen; its configuration's site title is checked below.
        brands.getChildAt(1).performClick();
        Activity screen = host.settle();

        assertTrue(AppHost.describe(screen), screen instanceof AuthenticationScreenActivity);
        assertEquals("Velrivel Express", Preferences.getStoreConfiguration(screen).getSiteTitle());
    }

    @Test
    public void anUnknownBrandKeyLeadsToTheStoreSelectorAndTheChosenBrandStarts() {
        Application application = RuntimeEnvironment.getApplication();
        Preferences.setCurrentAssetKey(application, "no-such-brand");

        Activity selector = host.launchApp();
        assertTrue(selector instanceof StoreSelectorActivity);
        RecyclerView brands = AppHost.find(selector.getWindow().getDecorView(), RecyclerView.class);
        // Measured and laid out by hand at a fixed 1080 by 1920, which creates the rows the tap
        // needs.
        brands.measure(0, 0);
        brands.layout(0, 0, 1080, 1920);
        brands.getChildAt(1).performClick();
        Activity screen = host.settle();

        assertTrue(screen instanceof AuthenticationScreenActivity);
        // The chosen brand's key replaces the unknown one in Preferences.
        assertEquals("velrivel-express", Preferences.getCurrentAssetKey(screen));
    }
}
