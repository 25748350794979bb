/*
 * Validates the typed card in three stages. Each stage stops at the first failure with a dialog
 * and moves focus to the field at fault, and only when all pass does it build the result intent
 * and finish. The number is reduced to digits and must fall within the length range and pass the
 * Luhn check. The expiry must be a real month, no earlier than the current month and at most
 * twenty years ahead. The security code is optional but, if typed, must be three or four digits.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;

import java.util.Calendar;
import java.util.Locale;

/**
 * Card entry of checkout's "scan card" row (request code 2). Reading a card with the camera is a
 * device function no library here provides, so the user types the card in: its number, expiry
 * month and year and security code. Use this card returns RESULT_OK with the extras checkout
 * reads: {@code velrivel.payment.card_number} (digits only), {@code velrivel.payment.card_exp_month}
 * ("03"), {@code velrivel.payment.card_exp_year} ("2027") and, when given,
 * {@code velrivel.payment.card_cvv}. Back returns RESULT_CANCELED with no data.
 */
public class CardScannerActivity extends ToolbarHostActivity {

    public static final String EXTRA_CARD_NUMBER = "velrivel.payment.card_number";
    public static final String EXTRA_CARD_EXP_MONTH = "velrivel.payment.card_exp_month";
    public static final String EXTRA_CARD_EXP_YEAR = "velrivel.payment.card_exp_year";
    public static final String EXTRA_CARD_CVV = "velrivel.payment.card_cvv";

    /**
     * These bounds apply to the digits left after spaces, dashes and other characters are removed.
     */
    private static final int MIN_CARD_LENGTH = 12;
    private static final int MAX_CARD_LENGTH = 19;
    /**
     * The latest accepted expiry year is the current year plus this value.
     */
    private static final int MAX_EXPIRY_YEARS = 20;

    private EditText cardNumber;
    private EditText month;
    private EditText year;
    private EditText cvv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpHost(getString(R.string.title_card_entry));
        View content = getLayoutInflater().inflate(R.layout.content_card_entry, container, false);
        setHostContent(content);

        cardNumber = content.findViewById(R.id.card_entry_number);
        month = content.findViewById(R.id.card_entry_month);
        year = content.findViewById(R.id.card_entry_year);
        cvv = content.findViewById(R.id.card_entry_cvv);
        Button done = content.findViewById(R.id.card_entry_done);
        done.setBackgroundColor(Theme.primaryColor);
        done.setOnClickListener(view -> returnCard());

        // Set up front, so every exit except a successful Use this card reports a cancel.
        setResult(RESULT_CANCELED);
    }

    private void returnCard() {
        hideSoftKeyboard();
        // Everything but digits is dropped; for example, "4111 1111-1111 1111" becomes 16 digits.
        String number = cardNumber.getText().toString().replaceAll("[^0-9]", "");
        if (number.length() < MIN_CARD_LENGTH || number.length() > MAX_CARD_LENGTH || !passesLuhn(number)) {
            showError(R.string.err_card_number_invalid, cardNumber);
            return;
        }

        Integer expMonth = parse(month.getText().toString());
        Integer expYear = parse(year.getText().toString());
        // Two-digit years are read as 20xx: "27" becomes 2027, while "2027" stays as it is.
        if (expYear != null && expYear < 100) {
            expYear += 2000;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, hence the +1 to compare with the typed 1 to 12.
        int thisMonth = now.get(Calendar.MONTH) + 1;
        // A card is valid through its expiry month, so the current month passes and only an
        // earlier month in the current year fails.
        if (expMonth == null || expMonth < 1 || expMonth > 12 || expYear == null
                || expYear < thisYear || expYear > thisYear + MAX_EXPIRY_YEARS
                || (expYear == thisYear && expMonth < thisMonth)) {
            // Focus goes to the month field when the month itself is bad, and to the year field
            // otherwise. For example, month 13 focuses month, while 03 with a past year focuses
            // year.
            showError(R.string.err_card_expiry_invalid, expMonth == null || expMonth < 1 || expMonth > 12 ? month : year);
            return;
        }

        String code = cvv.getText().toString().trim();
        // An empty code is allowed, and the result then carries no CVV extra.
        if (!code.isEmpty() && !code.matches("\\d{3,4}")) {
            showError(R.string.err_card_cvv_invalid, cvv);
            return;
        }

        Intent data = new Intent();
        data.putExtra(EXTRA_CARD_NUMBER, number);
        // Zero-padded, so 3 becomes "03". Locale.US keeps the digits ASCII whatever the device
        // language.
        data.putExtra(EXTRA_CARD_EXP_MONTH, String.format(Locale.US, "%02d", expMonth));
        data.putExtra(EXTRA_CARD_EXP_YEAR, String.valueOf(expYear));
        if (!code.isEmpty()) {
            data.putExtra(EXTRA_CARD_CVV, code);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void showError(int message, EditText field) {
        field.requestFocus();
        AlertDialogs.simpleErrorDialog(this, getString(message)).show();
    }

    private static Integer parse(String text) {
        // Returns null for blank or non-digit text, so "1a" or "-3" fail the range checks as if
        // they were missing.
        if (DataHelper.isNullOrEmpty(text) || !text.trim().matches("\\d+")) {
            return null;
        }
        return Integer.parseInt(text.trim());
    }

    /** The Luhn checksum every payment card number carries in its last digit. */
    private static boolean passesLuhn(String number) {
        // From the right, every second digit is doubled, with 9 taken off when the result exceeds
        // 9. For example, "59" gives 9 + (10 − 9) = 10, and 10 % 10 == 0 passes.
        int sum = 0;
        boolean doubleDigit = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleDigit) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubleDigit = !doubleDigit;
        }
        return sum % 10 == 0;
    }
}
