package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.payments.Payments;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Validate input
 *
 */
public class Validation {

    public static final String payeezy = "payeezy";
    public static final String stripe = "stripe";
    public static final String inPerson = "in_person";
    public static final String[] allowedPaymentTypes = new String[] {
            stripe,
            payeezy,
            inPerson
    };

    /**
     * Determines whether an EditText item is empty or not
     * @return true means failed validation, false means success
     */
    public static boolean isEmpty(Context context, EditText item) {
        String editTextString = "";
        if(item != null) editTextString = item.getText().toString().trim();

        // matches("") is true only for an empty string; the text is already trimmed, so
        // whitespace-only input also fails.
        if (editTextString.matches("")) {
            AlertDialogs.simpleErrorDialog(context,
                    context.getResources().getString(R.string.validation_please_validate)
                            .replace("|fieldText|", item != null && item.getHint() != null ? item.getHint().toString() : ""))
                    .show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Determines whether an EditText item is empty or not. Pass in only a string as a parameter, saves you from writing an additional string resource
     */
    public static boolean isEmptyWithMsg(Context context, EditText item, String message) {
        String editTextString = "";
        if(item != null) editTextString = item.getText().toString().trim();

        if (editTextString.matches("")) {
            AlertDialogs.simpleErrorDialog(context, message).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Determines whether two fields are not equal or not
     * @return true means failed validation, false means success
     */
    public static boolean isNotEqual(Context context, String fieldName, EditText password, EditText passwordVerify) {
        String passwordString = "";
        String verifyString = "";
        if(password != null) passwordString = password.getText().toString().trim();
        if(passwordVerify != null) verifyString = passwordVerify.getText().toString().trim();

        if (!passwordString.equals(verifyString)) {
            AlertDialogs.simpleErrorDialog(context,
                    String.format(context.getString(R.string.validation_do_not_match), fieldName))
                    .show();
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotValidEmail(Context context, CharSequence target, String fieldName) {

        // Empty or null input counts as invalid and shows the dialog as well.
        if (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()) {
            return false;
        } else {
            AlertDialogs.simpleErrorDialog(context,
                    String.format(context.getString(R.string.validation_must_be_valid_email), fieldName))
                    .show();
            return true;
        }
    }

    /**
     * Securenet also counts here although allowedPaymentTypes does not list it.
     */
    public static final boolean hasAllowedPaymentTypes(Payments payments) {
        return
                payments != null
                &&
                (
                        payments.getStripe() != null
                        ||
                        payments.getInPerson() != null
                        ||
                        payments.getPayeezy() != null
                        ||
                        payments.getSecurenet() != null
                );
    }

    public static final boolean showAlertWithAction(ResponseError error) {
        return error != null
                &&
                error instanceof ResponseError
                &&
                error.getErrorCode() != null
                &&
                (
                        error.getErrorCode().equals("app_no_internet_connection")
                                || error.getErrorCode().equals("sign_out_required")
                                || error.getErrorCode().equals("invalid_version")
                );
    }

    public static boolean hasHtmlTags(String strings) {

        // String Regex which checks all valid HTML tags
        String htmlPattern
                = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";

        // Compile the ReGex
        Pattern pattern = Pattern.compile(htmlPattern);

        // Pattern class contains matcher() method
        // to find matching between given string
        // and regular expression.
        Matcher m = pattern.matcher(strings);

        // Return if the string
        // matched the ReGex
        return m.find();
    }

}
