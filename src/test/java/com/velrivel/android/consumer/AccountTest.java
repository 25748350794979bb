/*
 * Runs the account screens end to end under Robolectric through AppHost, against an ApiServer
 * started fresh for each test. Each test signs in, opens a row of the More tab and drives views by
 * id. It then checks what the screen shows and, where it matters, what the server's state holds.
 * The helpers at the end open More rows, click by visible text, and read a list's rows after
 * laying it out.
 */
package com.velrivel.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import apiserver.ApiServer;

/**
 * The account area as a signed-in user works it from the More menu, against the stand-in API server: the profile
 * (name, phone verification, referral code, environment, account deletion), the address book and the saved cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AccountTest {

    /**
     * A new server for each test, stopped in stopServer even when the test fails, so the port is
     * free for the next test.
     */
    private ApiServer server;
    private AppHost host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppHost.API_PORT);
        // The host's record of started activities lives in the instance, so each test begins with
        // none tracked.
        host = new AppHost();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void editingTheNameSavesItAndTheAccountShowsIt() {
        Activity account = openFromMoreMenu("My account");
        assertTrue(AppHost.describe(account), account instanceof AccountActivity);
        // describe serves as the failure message, showing the screen's class and texts.
        assertTrue(AppHost.describe(account), AppHost.visibleTexts(account).contains("Sam Shopper"));

        Activity edit = host.open(account, R.id.edit_details);
        assertTrue(edit instanceof EditUserSettingsActivity);
        AppHost.type(edit, R.id.first_name, "Samantha");
        Activity screen = host.open(edit, R.id.save);

        assertTrue(screen instanceof AccountActivity);
        assertTrue(AppHost.describe(screen), AppHost.visibleTexts(screen).contains("Samantha Shopper"));
        // Checks the server's record as well as the screen, so a change kept only on the device
        // would fail.
        assertEquals("Samantha", server.state().userByEmail(AppHost.SEED_EMAIL).get("first_name").getAsString());
    }

    @Test
    public void theMailingListIsTurnedOnAndStaysOn() {
        Activity account = openFromMoreMenu("My account");
        Activity edit = host.open(account, R.id.mailing_list_edit);
        assertTrue(edit instanceof EditUserSettingsActivity);
        assertTrue(AppHost.describe(edit), AppHost.visibleTexts(edit).contains("Weekly deals in your inbox."));
        CheckBox subscribe = edit.findViewById(R.id.mailing_list_subscribe);
        // The seed user starts unsubscribed, so the check after saving shows the change was
        // stored.
        assertFalse(subscribe.isChecked());
        subscribe.setChecked(true);
        account = host.open(edit, R.id.save);

        // Reopening the edit screen reads the setting again, so it proves the choice lasted.
        edit = host.open(account, R.id.mailing_list_edit);
        assertTrue(((CheckBox) edit.findViewById(R.id.mailing_list_subscribe)).isChecked());
    }

    @Test
    public void aChangedPhoneIsVerifiedWithTheCodeTheServerSends() {
        Activity account = openFromMoreMenu("My account");
        Activity edit = host.open(account, R.id.edit_address);
        assertTrue(edit instanceof AddAddressActivity);
        AppHost.type(edit, R.id.phone, "5035550199");
        account = host.open(edit, R.id.save);
        // A changed phone is left unverified, which makes the verify button show.
        assertTrue(account.findViewById(R.id.validate_phone).isShown());

        Activity validate = host.open(account, R.id.validate_phone);
        assertTrue(validate instanceof PhoneValidateActivity);
        // The ten typed digits come back formatted with the country code.
        assertTrue(AppHost.describe(validate), AppHost.visibleTexts(validate).contains("+1 (503) 555-0199"));
        host.open(validate, R.id.btn_text);
        // The code is read from the server's state under the key 3101, since the test has no phone
        // to receive it.
        String code = server.state().phoneCodes.get("3101");
        AppHost.type(validate, R.id.edit_code, code);
        Activity screen = host.open(validate, R.id.btn_confirm);

        assertTrue(screen instanceof AccountActivity);
        // The verify button is hidden once the code is accepted.
        assertFalse(screen.findViewById(R.id.validate_phone).isShown());
    }

    @Test
    public void theAccountShowsTheReferralCode() {
        Activity account = openFromMoreMenu("My account");

        assertTrue(AppHost.describe(account), AppHost.visibleTexts(account).contains("SAM-7Q4K"));
    }

    @Test
    public void theAccountShowsTheUsersMilitaryBranch() {
        // Set on the server before sign-in so the account screen loads it. The stored value navy
        // is shown as Navy.
        server.state().userByEmail(AppHost.SEED_EMAIL).addProperty("military_id", "navy");
        Activity account = openFromMoreMenu("My account");

        List<String> texts = AppHost.visibleTexts(account);
        assertTrue(String.join("|", texts), texts.contains("Military branch") && texts.contains("Navy"));
    }

    @Test
    public void choosingAnEnvironmentStartsTheAppAgainOnIt() {
        Activity account = openFromMoreMenu("My account");
        host.open(account, R.id.settings);
        // Row 1 of the dialog that the settings button opens leads to the environment list.
        host.chooseInDialog(1);
        Activity environments = host.settle();
        assertTrue(environments instanceof EnvironmentsActivity);

        clickText(environments, "pre-production");
        Activity screen = host.settle();

        assertTrue(AppHost.describe(screen), screen instanceof MainActivity);
        // The chosen environment is read back from preferences through the new main screen, which
        // shows it survived the restart.
        assertEquals("pre-production", Preferences.getCurrentApiEnv(screen));
    }

    @Test
    public void deletingTheAccountEndsAtTheWelcomeScreen() {
        Activity account = openFromMoreMenu("My account");
        host.open(account, R.id.deleteAccount);
        // The latest dialog is the confirmation just opened, and its save_button confirms the
        // deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
        Activity screen = host.settle();

        assertTrue(AppHost.describe(screen), screen instanceof AuthenticationScreenActivity);
        assertNull(server.state().userByEmail(AppHost.SEED_EMAIL));
    }

    @Test
    public void anAddressIsAddedEditedAndDeletedInTheAddressBook() {
        Activity book = openFromMoreMenu("My addresses");
        assertTrue(book instanceof AddressActivity);
        // The seed user has two saved addresses.
        assertEquals(2, rows(book).size());

        Activity add = host.open(book, R.id.add_address);
        AppHost.type(add, R.id.address_1, "88 N Williams Ave");
        AppHost.type(add, R.id.address_city, "Portland");
        add.findViewById(R.id.address_state).performClick();
        // Row 0 of the state picker; the city line checked below shows that row as OR.
        host.chooseInDialog(0);
        AppHost.type(add, R.id.address_zip_code, "97227");
        host.open(add, R.id.save);
        List<String> texts = AppHost.visibleTexts(book);
        assertTrue(String.join("\n", texts), texts.contains("Portland, OR 97227"));

        // Index 2 is the third row, the address just added after the two seeded ones.
        Activity edit = openRow(book, 2);
        assertTrue(edit instanceof AddAddressActivity);
        AppHost.type(edit, R.id.address_city, "Beaverton");
        host.open(edit, R.id.save);
        assertTrue(AppHost.visibleTexts(book).contains("Beaverton, OR 97227"));

        edit = openRow(book, 2);
        // Delete lives in the edit screen's options menu, and the alert's positive button confirms
        // it.
        shadowOf(edit).clickMenuItem(R.id.delete_address);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Only the two seeded rows are left.
        assertEquals(2, rows(book).size());
        assertFalse(AppHost.visibleTexts(book).contains("Beaverton, OR 97227"));
    }

    @Test
    public void anAddressWithoutItsStreetShowsTheFormsError() {
        Activity book = openFromMoreMenu("My addresses");
        Activity add = host.open(book, R.id.add_address);
        AppHost.type(add, R.id.address_city, "Portland");
        AppHost.type(add, R.id.address_zip_code, "97227");
        // With the street empty, save stays on the form instead of going back to the book.
        Activity screen = host.open(add, R.id.save);

        assertTrue(screen instanceof AddAddressActivity);
        TextInputLayout street = screen.findViewById(R.id.input_layout_address_1);
        assertEquals("Address 1 is required.", String.valueOf(street.getError()));
    }

    @Test
    public void aCardIsSavedThroughTheCardSheetAndRemoved() {
        Activity cards = openFromMoreMenu("My payment methods");
        assertTrue(cards instanceof PaymentMethodsActivity);
        // The seed user starts with one saved card.
        assertTrue(AppHost.visibleTexts(cards).contains("Visa ending in 4242"));

        host.open(cards, R.id.add_payment_method);
        // The card form is a bottom-sheet dialog fragment found by its tag. Its views live in the
        // dialog's window, not in the activity's.
        View sheet = ((DialogFragment) ((FragmentActivity) cards).getSupportFragmentManager()
                .findFragmentByTag(com.alronex.fis.sdk.ui.ModalBottomSheet.TAG)).getDialog().getWindow().getDecorView();
        ((TextView) sheet.findViewById(com.alronex.fis.sdk.R.id.po_cc_number)).setText("4111111111111111");
        ((TextView) sheet.findViewById(com.alronex.fis.sdk.R.id.exp_mm)).setText("09");
        ((TextView) sheet.findViewById(com.alronex.fis.sdk.R.id.exp_yy)).setText("2031");
        ((TextView) sheet.findViewById(com.alronex.fis.sdk.R.id.po_cvv)).setText("123");
        // Month and year were typed straight into their fields, not picked from their lists.
        sheet.findViewById(com.alronex.fis.sdk.R.id.add_card_button).performClick();
        host.settle();
        assertTrue(AppHost.describe(cards), AppHost.visibleTexts(cards).contains("Card ending in 1111"));

        List<View> rows = rows(cards);
        // Row 1 is the new card, after the seeded one.
        rows.get(1).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals(1, rows(cards).size());
        assertFalse(AppHost.visibleTexts(cards).contains("Card ending in 1111"));
    }

    @Test
    public void aCardIsSavedWithTheSheetsMonthChoiceOnADeviceWithArabicDigits() {
        Activity cards = openFromMoreMenu("My payment methods");
        Locale locale = Locale.getDefault();
        // The default locale is Arabic only while the sheet is created, so its month and year
        // lists are built under it. finally restores the old locale even when opening fails.
        Locale.setDefault(new Locale("ar"));
        try {
            host.open(cards, R.id.add_payment_method);
        } finally {
            Locale.setDefault(locale);
        }
        View sheet = ((DialogFragment) ((FragmentActivity) cards).getSupportFragmentManager()
                .findFragmentByTag(com.alronex.fis.sdk.ui.ModalBottomSheet.TAG)).getDialog().getWindow().getDecorView();
        ((TextView) sheet.findViewById(com.alronex.fis.sdk.R.id.po_cc_number)).setText("4111111111111111");
        AutoCompleteTextView month = sheet.findViewById(com.alronex.fis.sdk.R.id.exp_mm);
        // Takes entry 8, the ninth month in the list, and entry 1 of the years. false sets the
        // text without filtering the dropdown.
        month.setText((CharSequence) month.getAdapter().getItem(8), false);
        AutoCompleteTextView year = sheet.findViewById(com.alronex.fis.sdk.R.id.exp_yy);
        year.setText((CharSequence) year.getAdapter().getItem(1), false);
        ((TextView) sheet.findViewById(com.alronex.fis.sdk.R.id.po_cvv)).setText("123");
        sheet.findViewById(com.alronex.fis.sdk.R.id.add_card_button).performClick();
        host.settle();

        // Passing means a month and year chosen from lists built under Arabic digits are accepted
        // and saved.
        assertTrue(AppHost.describe(cards), AppHost.visibleTexts(cards).contains("Card ending in 1111"));
    }

    // -------------------------------------------------------------------------------------------

    /** Signs in, shows the More tab and taps its row with this text. */
    private Activity openFromMoreMenu(String row) {
        // Each call launches the app anew, so a test calls this once.
        Activity main = host.launchSignedIn(server);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // The menu's size is passed as an item id, so this selects the item whose id equals the
        // item count.
        navigation.setSelectedItemId(navigation.getMenu().size());
        host.settle();
        clickText(main, row);
        return host.settle();
    }

    private static void clickText(Activity activity, String text) {
        View view = AppHost.withText(activity.getWindow().getDecorView(), text);
        assertTrue("No \"" + text + "\" on " + AppHost.describe(activity), view != null);
        view.performClick();
        // Idles the main looper so the work the click posted runs before the caller settles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the screen's list, laid out. */
    private static List<View> rows(Activity activity) {
        RecyclerView list = AppHost.find(activity.getWindow().getDecorView(), RecyclerView.class);
        // Measuring and laying out first makes the list create its row views. The loop then reads
        // only the rows that fit in 1920 px.
        AppHost.layOut(list);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private Activity openRow(Activity activity, int row) {
        rows(activity).get(row).performClick();
        return host.settle();
    }
}
