package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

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

    private static final String EMAIL = "sam.shopper@velrivel.test";
    private static final String PASSWORD = "Groceries#2024";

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
    public void freshStartShowsTheWelcomeScreen() {
        Activity screen = host.launchApp();

        assertTrue(screen instanceof AuthenticationScreenActivity);
        assertTrue(AppHost.visibleTexts(screen).contains("Terms of Service"));
    }

    @Test
    public void aSignedInSessionStartsOnTheMainScreen() {
        apiserver.State.Session session = server.state().newSession(null);
        session.userId = server.state().userByEmail(EMAIL).get("id").getAsString();
        Preferences.setToken(RuntimeEnvironment.getApplication(), session.token);

        Activity screen = host.launchApp();

        assertTrue(describe(screen), screen instanceof MainActivity);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsReplacedByANewOne() {
        Preferences.setToken(RuntimeEnvironment.getApplication(), "expired-session");

        Activity screen = host.launchApp();

        assertTrue(describe(screen), screen instanceof AuthenticationScreenActivity);
        String token = Preferences.getToken(screen);
        assertTrue(token, token != null && !token.isEmpty() && !token.equals("expired-session"));
    }

    @Test
    public void signInOpensTheMainScreenAndAWrongPasswordShowsTheServersError() {
        Activity login = open(host.launchApp(), R.id.login);
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.login_email, EMAIL);
        type(login, R.id.login_password, "not the password");
        Activity screen = open(login, R.id.sign_in_button);
        assertTrue(screen instanceof LoginActivity);
        assertTrue(String.join("\n", AppHost.visibleTexts(screen)),
                AppHost.visibleTexts(screen).contains("The e-mail or password is incorrect."));
        ShadowDialog.getLatestDialog().dismiss();

        type(login, R.id.login_password, PASSWORD);
        open(login, R.id.sign_in_button);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        screen = host.settle();
        assertTrue(describe(screen), screen instanceof MainActivity);
        assertEquals(EMAIL, Preferences.getLoginEmail(screen));
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        Activity signUp = open(host.launchApp(), R.id.signup);
        assertTrue(signUp instanceof SignUpActivity);

        type(signUp, R.id.firstname, "Riley");
        type(signUp, R.id.lastname, "Grocer");
        type(signUp, R.id.header_email, "riley@velrivel.test");
        type(signUp, R.id.password, "Carrots#77");
        type(signUp, R.id.phone, "5035550100");
        if (signUp.findViewById(R.id.store_selection).isShown()) {
            chooseInDialog(open(signUp, R.id.store_selection), 0);
        }
        Activity screen = open(signUp, R.id.sign_up);

        assertTrue(describe(screen), screen instanceof MainActivity);
        assertEquals("riley@velrivel.test", Preferences.getLoginEmail(screen));
    }

    @Test
    public void guestPicksAStoreAndReachesTheMainScreen() {
        Activity welcome = host.launchApp();
        chooseInDialog(open(welcome, R.id.guest), 2);
        Activity locations = host.settle();
        assertTrue(locations instanceof LocationsActivity);

        RecyclerView stores = find(locations.getWindow().getDecorView(), RecyclerView.class);
        stores.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        stores.layout(0, 0, 1080, 1920);
        stores.getChildAt(0).findViewById(R.id.main_info).performClick();
        Activity screen = host.settle();

        assertTrue(screen instanceof MainActivity);
        assertTrue(Preferences.getGuestLogin(screen));
    }

    @Test
    public void choosingALanguageRestartsTheWelcomeScreenInIt() {
        Activity welcome = host.launchApp();
        open(welcome, R.id.l_locale);
        ViewGroup locales = ShadowDialog.getLatestDialog().findViewById(R.id.locales_list);
        locales.getChildAt(1).performClick();
        Activity screen = host.settle();

        assertTrue(screen instanceof AuthenticationScreenActivity);
        assertTrue(screen != welcome);
        assertEquals("es", LocaleHelper.currentLanguage);
    }

    @Test
    public void anUnknownBrandKeyLeadsToTheStoreSelectorAndTheChosenBrandStarts() {
        Application application = RuntimeEnvironment.getApplication();
        Preferences.setCurrentAssetKey(application, "no-such-brand");

        Activity selector = host.launchApp();
        assertTrue(selector instanceof StoreSelectorActivity);
        RecyclerView brands = find(selector.getWindow().getDecorView(), RecyclerView.class);
        brands.measure(0, 0);
        brands.layout(0, 0, 1080, 1920);
        brands.getChildAt(1).performClick();
        Activity screen = host.settle();

        assertTrue(screen instanceof AuthenticationScreenActivity);
        assertEquals("velrivel-express", Preferences.getCurrentAssetKey(screen));
    }

    /** Clicks the view with this id and lets the app settle. */
    private Activity open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return host.settle();
    }

    private static String describe(Activity screen) {
        return screen.getClass().getSimpleName() + ": " + String.join(" | ", AppHost.visibleTexts(screen));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks one row of the list dialog on screen, as a tap on it would. */
    private void chooseInDialog(Activity activity, int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, row, row);
        host.settle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
