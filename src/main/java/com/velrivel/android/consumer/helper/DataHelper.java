/*
 * Static helpers with no instance state, shared by the whole app. JSON values pass through valueOf
 * or path, which turn a missing key or JSON null into null so that each reader can substitute "",
 * false, 0 or null. Store settings come from the configuration saved in Preferences, and each is
 * tried under several alternative keys in a fixed order. Text helpers convert between displayed
 * amounts, server timestamps, markdown and the forms the API or a TextView needs. The only shared
 * mutable state is the department carousel position pair, the cached device check and a lazily
 * built OkHttp client for tracking beacons.
 */
package com.velrivel.android.consumer.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.WebViewActivity;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.departments.Departments;
import com.velrivel.android.consumer.model.locations.Location;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.products.ClippableOffer;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.ads.Ads;
import com.velrivel.android.consumer.model.products.ads.Item;
import com.velrivel.android.consumer.model.recipes.Recipes;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static helpers shared by the whole app: null-safe JSON reads used by the hand-written
 * deserializers, number, currency and date formatting, small markdown rendering, store
 * configuration lookups, request parameter builders and the views built for check-in forms.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DataHelper {

    // Log tag for every warning and info line this class writes.
    private static final String TAG = "com.velrivel.android";

    /**
     * Position of the carousel item that was last opened from a department row, or -1 when none.
     * DepartmentsAdapter scrolls the row named {@link #departmentName} back to this position.
     */
    public static int clickedItemPosition = -1;

    /**
     * Name of the department whose carousel item was last opened; paired with
     * {@link #clickedItemPosition}.
     */
    public static String departmentName = "";

    /** Products shown in one horizontal carousel before it stops asking for more pages. */
    private static final int HORIZONTAL_SCROLL_PRODUCT_LIMIT = 180;

    /** Server timestamps come in a few ISO-8601 shapes; they are tried in this order. */
    private static final String[] SERVER_DATE_PATTERNS = new String[]{
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    // Cached answer of isEMDKAvailable; it stays null until the first call, then holds the result
    // for the rest of the process.
    private static Boolean emdkAvailable = null;
    // Built on first use by trackingClient() and reused for every beacon, so OkHttp can pool
    // connections across beacons.
    private static OkHttpClient trackingClient = null;

    /*************************
     * Null and empty checks
     *************************/

    public static boolean isNullOrEmpty(String value) {
        // Whitespace-only text counts as empty, so "   " is treated like null.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        // Covers Editable and Spanned values from views; toString drops the spans before trimming.
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] value) {
        return value == null || value.length == 0;
    }

    /**
     * A JSON element counts as empty when it is null, JSON null, an empty array or object, or a
     * primitive whose text is blank.
     */
    public static boolean isNullOrEmpty(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return true;
        }
        if (value.isJsonArray()) {
            return value.getAsJsonArray().size() == 0;
        }
        if (value.isJsonObject()) {
            return value.getAsJsonObject().size() == 0;
        }
        // Reached only for primitives; numbers and booleans never trim to blank, so 0 and false
        // count as present.
        return value.getAsString().trim().isEmpty();
    }

    /*************************
     * JSON field reads
     *************************/

    private static JsonElement valueOf(JsonObject object, String key) {
        // Shared first step of the validateObject readers: a missing object, key or entry and JSON
        // null all map to Java null, so each caller tests a single case.
        if (object == null || key == null || !object.has(key)) {
            return null;
        }
        JsonElement element = object.get(key);
        return (element == null || element.isJsonNull()) ? null : element;
    }

    /**
     * The key's value as text, or "" when the object or key is missing or the value is JSON null.
     * A nested object or array is returned as its JSON text.
     */
    public static String validateObjectString(JsonObject object, String key) {
        JsonElement element = valueOf(object, key);
        if (element == null) {
            return "";
        }
        // A nested object or array keeps its JSON text, e.g. {"a":1}, because getAsString would
        // throw for it.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * Like validateObjectString, but HTML entities in the value are decoded ("&amp;" becomes
     * "&"), while any markup is kept as it is.
     */
    public static String validateObjectHTML(JsonObject object, String key) {
        // Decoding runs after the read, so a missing key still gives "".
        return decodeHtmlEntities(validateObjectString(object, key));
    }

    /**
     * A value that may come either as a single string or as an array of strings; array entries
     * are joined with new lines. Missing or JSON null gives "".
     */
    public static String validateObjectArrayOrString(JsonObject object, String key) {
        JsonElement element = valueOf(object, key);
        if (element == null) {
            return "";
        }
        if (element.isJsonArray()) {
            List<String> parts = new ArrayList<>();
            for (JsonElement part : element.getAsJsonArray()) {
                // JSON null entries are skipped and blank texts dropped: ["a", null, " ", "b"]
                // gives "a\nb".
                if (part == null || part.isJsonNull()) continue;
                String text = part.isJsonPrimitive() ? part.getAsString() : part.toString();
                if (!text.trim().isEmpty()) parts.add(text);
            }
            // An array with no usable entries yields "".
            return TextUtils.join("\n", parts);
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * Booleans may arrive as true/false, as "true"/"false" or "1"/"0" text, or as a number. A
     * missing key or JSON null reads as false.
     */
    public static Boolean validateObjectBoolean(JsonObject object, String key) {
        JsonElement element = valueOf(object, key);
        // Objects and arrays read as false too, not only missing values.
        if (element == null || !element.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Any non-zero number is true, including 0.5 and -1.
            return primitive.getAsDouble() != 0;
        }
        String text = primitive.getAsString().trim();
        // Besides the documented forms, "yes" in any case is accepted; any other text, such as
        // "no" or "2", gives false.
        return text.equalsIgnoreCase("true") || text.equals("1") || text.equalsIgnoreCase("yes");
    }

    /**
     * The key's number, or null when it is missing, JSON null or not numeric, so models can tell
     * "not sent" apart from 0. Numeric text such as "1.5" is accepted.
     */
    public static Double validateObjectDouble(JsonObject object, String key) {
        JsonElement element = valueOf(object, key);
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        try {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                return primitive.getAsDouble();
            }
            String text = primitive.getAsString().trim();
            // Blank text gives null like a missing key; text such as "abc" makes Double.valueOf
            // throw NumberFormatException, which is caught below and also gives null.
            return text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Same rules as validateObjectDouble; a fractional value is truncated. */
    public static Integer validateObjectInt(JsonObject object, String key) {
        Double value = validateObjectDouble(object, key);
        // intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; values beyond the int
        // range saturate at Integer.MAX_VALUE or MIN_VALUE.
        return value == null ? null : value.intValue();
    }

    /*************************
     * Boxed values for Parcel writes
     *************************/

    public static int validateInteger(Integer value) {
        // Unboxing a null would throw, so null is written as 0; after a Parcel round trip a reader
        // cannot tell 0 from missing.
        return value != null ? value : 0;
    }

    public static double validateDouble(Double value) {
        return value != null ? value : 0D;
    }

    public static float validateFloat(Float value) {
        return value != null ? value : 0F;
    }

    /*************************
     * Numbers
     *************************/

    /**
     * A quantity without trailing zeros: 2.0 becomes "2", 1.50 becomes "1.5". At most three
     * decimals are kept. Null gives "0".
     */
    public static String formatDouble(Double value) {
        // BigDecimal.valueOf throws for NaN and infinity, so they are handled here together with
        // null.
        if (value == null || value.isNaN() || value.isInfinite()) {
            return "0";
        }
        // Trace: 1.23456 rounds HALF_UP to 1.235, and 2.0 becomes 2.000 and then strips to 2.
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 0.1 stays exactly
        // 0.1.
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros();
        // A value that rounds to zero, e.g. 0.0004, is returned as plain "0".
        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        // toPlainString avoids scientific notation, so 1200 stays "1200" instead of the "1.2E+3"
        // that stripTrailingZeros would otherwise print.
        return decimal.toPlainString();
    }

    public static String formatDouble(double value) {
        return formatDouble(Double.valueOf(value));
    }

    /** Text form of a number for the quantity pickers; the same rules as formatDouble. */
    public static String fmt(double value) {
        return formatDouble(value);
    }

    /**
     * Keeps only the digits, the decimal point and a leading minus sign of a displayed amount,
     * so "$1,234.50" becomes "1234.50". Empty or null text gives "0".
     */
    public static String numberToString(String value) {
        if (value == null) {
            return "0";
        }
        String text = value.trim();
        // A leading minus or accounting-style parentheses mark a negative, so "($5.00)" gives
        // "-5.00"; the sign characters themselves are removed by the filter below.
        boolean negative = text.startsWith("-") || (text.startsWith("(") && text.endsWith(")"));
        // Everything except digits and points goes, including the minus sign, commas and currency
        // symbols.
        String digits = text.replaceAll("[^\\d.]", "");
        // More than one point, e.g. "1.234.50" written with dots as grouping, keeps the last one.
        int lastPoint = digits.lastIndexOf('.');
        // indexOf and lastIndexOf differ only when there are at least two points. Trace:
        // "1.234.50" keeps its last point, giving "1234" + ".50" = "1234.50".
        if (lastPoint != digits.indexOf('.')) {
            digits = digits.substring(0, lastPoint).replace(".", "") + digits.substring(lastPoint);
        }
        // Text with no digits, such as "$" or ".", yields "0", so the Double.valueOf in
        // stringToDouble always gets a number.
        if (digits.isEmpty() || digits.equals(".")) {
            return "0";
        }
        return negative ? "-" + digits : digits;
    }

    public static String numberToString(Double value) {
        // Unlike formatDouble, nothing is rounded and trailing zeros stay, so 2.0 gives "2.0";
        // addFilterParams sends price bounds in this form.
        return value == null ? "0" : BigDecimal.valueOf(value).toPlainString();
    }

    /** Parses typed text such as "12.5" or "$12.50"; anything unreadable gives 0. */
    public static Double stringToDouble(String value) {
        try {
            // The text is normalised first, so "$1,234.50" parses as 1234.5; the catch turns
            // anything Double.valueOf still rejects into 0.
            return Double.valueOf(numberToString(value));
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    /** The number shown in a quantity TextView; an empty or unreadable text gives 0. */
    public static Double textViewValueToDouble(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return 0D;
        }
        // Reads through stringToDouble, so a shown value such as "1.5 lb" gives 1.5.
        return stringToDouble(textView.getText().toString());
    }

    /** a - b without binary rounding noise: 0.3 - 0.1 gives 0.2, not 0.19999999999999998. */
    public static double precisionSubtract(double a, double b) {
        // BigDecimal.valueOf takes each double's shortest decimal text, so 0.3 and 0.1 subtract
        // exactly before the result is converted back to a double.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /** One quantity step; a missing or zero step counts as 1. Negative steps are made positive. */
    public static Double productQuantityStep(Double quantityStep) {
        // Comparing with 0 unboxes the Double, so the null check has to come first.
        if (quantityStep == null || quantityStep == 0) {
            return 1D;
        }
        return Math.abs(quantityStep);
    }

    /**
     * The quantity one tap on "add" puts in the list: the product's initial quantity when set,
     * otherwise one quantity step.
     */
    public static Double productQuantity(Product product) {
        if (product == null) {
            return 1D;
        }
        Double initial = product.getQuantityInitial();
        // A zero or negative initial quantity is ignored and the step decides; initial 0 with step
        // 0.25 gives 0.25.
        if (initial != null && initial > 0) {
            return initial;
        }
        return productQuantityStep(product.getQuantityStep());
    }

    /** The largest of the scaled points as a float, or 0 for an empty array. */
    public static float maxScaledPoint(double[] points) {
        if (points == null || points.length == 0) {
            return 0F;
        }
        // Seeding with the first element rather than 0 keeps the maximum of an all-negative array
        // negative.
        double max = points[0];
        for (double point : points) {
            max = Math.max(max, point);
        }
        return (float) max;
    }

    /** The largest of the scaled point coordinates given as text (e.g. "0.25"); 0 for none. */
    public static float maxScaledPoint(List<String> points) {
        return maxScaledPoint(parsePoints(points));
    }

    public static float minScaledPoint(double[] points) {
        if (points == null || points.length == 0) {
            return 0F;
        }
        // Seeded with the first element like the maximum, so an all-positive array keeps a
        // positive minimum.
        double min = points[0];
        for (double point : points) {
            min = Math.min(min, point);
        }
        return (float) min;
    }

    /** The smallest of the scaled point coordinates given as text; 0 for none. */
    public static float minScaledPoint(List<String> points) {
        return minScaledPoint(parsePoints(points));
    }

    // Turns coordinate texts into doubles, skipping blank entries and logging unreadable ones:
    // ["0.2", "", "x", "0.9"] gives {0.2, 0.9}. The values are copied into a primitive array at
    // the end.
    private static double[] parsePoints(List<String> points) {
        if (points == null) {
            return new double[0];
        }
        List<Double> values = new ArrayList<>();
        for (String point : points) {
            if (point == null || point.trim().isEmpty()) continue;
            try {
                values.add(Double.parseDouble(point.trim()));
            } catch (NumberFormatException e) {
                Log.w(TAG, "Ignoring a scaled point that is not a number: " + point);
            }
        }
        double[] out = new double[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }

    /** How many products a home carousel loads before it stops paging. */
    public static int horizontalScrollProductLimit() {
        return HORIZONTAL_SCROLL_PRODUCT_LIMIT;
    }

    /*************************
     * Currency
     *************************/

    /**
     * The ISO 4217 code the store is configured with (for example "USD"), read from the first
     * item's config of the store locale configuration. "" when none is set.
     */
    public static String getCurrencyCode(ServiceProviderConfigurations configurations) {
        // firstConfig gives null when no item has a config object; validateObjectString then
        // returns "" for every key, so the result is "".
        JsonObject config = firstConfig(configurations);
        // Keys are tried in this order and the first non-blank one wins; " usd " gives "USD".
        for (String key : new String[]{"currency", "currency_code", "currencyCode"}) {
            String code = validateObjectString(config, key).trim();
            if (!code.isEmpty()) {
                return code.toUpperCase(Locale.US);
            }
        }
        return "";
    }

    /**
     * A plain amount with two decimals and a point, as the API takes it: 4.5 becomes "4.50". Null
     * gives "0.00".
     */
    public static String doubleToCurrency(Double value) {
        // Locale.US keeps a point as the decimal separator whatever the device language, and there
        // is no grouping: 1234.5 gives "1234.50".
        return String.format(Locale.US, "%.2f", value != null ? value : 0D);
    }

    /**
     * An amount for display in the given currency, with its symbol: 4.5 in USD becomes "$4.50".
     * An empty or unknown code falls back to the code of the saved currency configuration, then
     * to the device locale's currency.
     */
    public static String doubleToCurrency(Context context, String currencyCode, Double value) {
        // The US-locale format fixes the layout (symbol before the amount, comma grouping, point
        // decimals); only the currency, its symbol and its fraction digits are changed below.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        Currency currency = currencyFor(context, currencyCode);
        if (currency != null) {
            format.setCurrency(currency);
            if (format instanceof DecimalFormat) {
                DecimalFormat decimalFormat = (DecimalFormat) format;
                DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
                // The symbol is the one the device locale writes for this currency, while the rest
                // of the pattern stays US.
                symbols.setCurrencySymbol(currency.getSymbol(Locale.getDefault()));
                decimalFormat.setDecimalFormatSymbols(symbols);
            }
            // Fraction digits follow the currency, e.g. two for USD and zero for JPY; a currency
            // that reports -1 (no minor unit) still gets two.
            format.setMinimumFractionDigits(currency.getDefaultFractionDigits() < 0 ? 2 : currency.getDefaultFractionDigits());
            // Setting the maximum equal to the minimum pins the count, so 4.5 in USD shows "$4.50"
            // and 4.567 shows "$4.57".
            format.setMaximumFractionDigits(format.getMinimumFractionDigits());
        }
        // When no currency resolves, the US-locale format keeps its own default currency.
        return format.format(value != null ? value : 0D);
    }

    /**
     * Reads a displayed amount such as "$1,234.50" (or "1234.5") back into a number. The symbol
     * of the given currency and any grouping are ignored. Unreadable text gives 0.
     */
    public static Double currencyToDouble(String currencyCode, String amount) {
        if (amount == null) {
            return 0D;
        }
        String text = amount;
        try {
            // Only the currency's symbols are removed here; numberToString drops any other
            // non-numeric characters afterwards.
            if (!isNullOrEmpty(currencyCode)) {
                Currency currency = Currency.getInstance(currencyCode.trim().toUpperCase(Locale.US));
                // Removes the symbol in both its Locale.US and its default-locale spelling before
                // the digits are extracted.
                text = text.replace(currency.getSymbol(Locale.US), "").replace(currency.getSymbol(), "");
            }
        } catch (IllegalArgumentException e) {
            // An unknown code only skips the symbol step; the amount is still parsed.
            Log.w(TAG, "Unknown currency code " + currencyCode);
        }
        return stringToDouble(text);
    }

    public static float currencyToFloat(Context context, String currencyCode, String amount) {
        // The context is not used. currencyToDouble never returns null, so floatValue cannot fail
        // here.
        return currencyToDouble(currencyCode, amount).floatValue();
    }

    // Resolves the currency in two steps: the given code, or, when that is blank, the code saved
    // in the currency configuration; with neither, the default locale's currency. A code that
    // Currency.getInstance rejects, and a locale it cannot map, both make the result null, with no
    // further fallback; doubleToCurrency then keeps the US format's default currency.
    private static Currency currencyFor(Context context, String currencyCode) {
        String code = currencyCode;
        if (isNullOrEmpty(code) && context != null) {
            code = getCurrencyCode(Preferences.getCurrencyConfig(context));
        }
        try {
            if (!isNullOrEmpty(code)) {
                return Currency.getInstance(code.trim().toUpperCase(Locale.US));
            }
            return Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /*************************
     * Text helpers
     *************************/

    public static String removeSpaces(String value) {
        // \s+ also covers tabs and new lines, so digits split across lines join into one run.
        return value == null ? "" : value.replaceAll("\\s+", "");
    }

    /** The last two characters, e.g. a four digit year "2027" becomes "27". */
    public static String getLastTwoChars(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        // Text of two characters or fewer comes back trimmed but whole, so "7" stays "7".
        return text.length() <= 2 ? text : text.substring(text.length() - 2);
    }

    /**
     * The card brand for a card number, as payment gateways name it: "Visa", "MasterCard",
     * "Amex", "Discover", "JCB" or "DinersClub". "" when the number matches none.
     */
    public static String getCCType(String cardNumber) {
        // Spaces and dashes are stripped first, so "4111-1111 1111-1111" is tested as 16 digits.
        String number = removeSpaces(cardNumber).replace("-", "");
        if (number.isEmpty() || !number.matches("\\d+")) {
            return "";
        }
        // Visa: 4 and twelve more digits, plus up to two optional groups of three, so 13, 16 or 19
        // digits match.
        if (number.matches("^4\\d{12}(\\d{3})?(\\d{3})?$")) return "Visa";
        // MasterCard: a six-digit prefix in the 51–55 range or the 2221–2720 range, then ten
        // digits, 16 in all.
        if (number.matches("^(5[1-5]\\d{4}|222[1-9]\\d{2}|22[3-9]\\d{3}|2[3-6]\\d{4}|27[01]\\d{3}|2720\\d{2})\\d{10}$")) return "MasterCard";
        // Amex: 34 or 37 followed by 13 digits, 15 in all.
        if (number.matches("^3[47]\\d{13}$")) return "Amex";
        // Discover: a 6011, 65 or 644–649 prefix, or 622126 through 622925, always 16 digits in
        // all.
        if (number.matches("^(6011\\d{12}|65\\d{14}|64[4-9]\\d{13}|622(12[6-9]|1[3-9]\\d|[2-8]\\d{2}|9[01]\\d|92[0-5])\\d{10})$")) return "Discover";
        // JCB: 3528 through 3589 followed by twelve digits, 16 in all.
        if (number.matches("^35(2[89]|[3-8]\\d)\\d{12}$")) return "JCB";
        // DinersClub: 300–305, 36 or 38 followed by eleven digits, 14 in all. No earlier pattern
        // accepts 14 digits, so testing it last does not change which brand is returned.
        if (number.matches("^3(0[0-5]|[68]\\d)\\d{11}$")) return "DinersClub";
        return "";
    }

    /**
     * The flag emoji of a two letter ISO country code ("US" gives the US flag). Other input is
     * returned unchanged.
     */
    public static String countryToEmojiCode(String countryCode) {
        // Input that is not exactly two characters after trimming is returned untouched, so "USA"
        // stays "USA"; null gives "".
        if (countryCode == null || countryCode.trim().length() != 2) {
            return countryCode == null ? "" : countryCode;
        }
        String code = countryCode.trim().toUpperCase(Locale.US);
        // Digits and other non-letters are rejected here, so "12" is returned unchanged.
        if (!Character.isLetter(code.charAt(0)) || !Character.isLetter(code.charAt(1))) {
            return countryCode;
        }
        // Each letter is mapped by its distance from 'A' onto a run of code points that starts at
        // 0x1F1E6: "U" is 20 past 'A' and "S" is 18, giving 0x1F1E6 + 20 and 0x1F1E6 + 18.
        int first = Character.codePointAt(code, 0) - 'A' + 0x1F1E6;
        int second = Character.codePointAt(code, 1) - 'A' + 0x1F1E6;
        // Both code points lie above 0xFFFF, so toChars yields a surrogate pair for each and the
        // result is four chars long.
        return new String(Character.toChars(first)) + new String(Character.toChars(second));
    }

    /**
     * Whether the store locale configuration asks for phone numbers in the US style
     * "(555) 123-4567". With no setting this is true only for a US locale or no locale at all.
     */
    public static boolean formatsPhoneNumberAsPerUSStyle(ServiceProviderConfigurations configurations) {
        JsonObject config = firstConfig(configurations);
        // An explicit format text wins over every other setting; any value other than the three
        // accepted ones, e.g. "intl", gives false.
        for (String key : new String[]{"phone_number_format", "phone_format"}) {
            String format = validateObjectString(config, key).trim();
            if (!format.isEmpty()) {
                return format.equalsIgnoreCase("us") || format.equalsIgnoreCase("us_style") || format.equalsIgnoreCase("(###) ###-####");
            }
        }
        // A present format_phone_number flag decides next, even when it is false.
        if (valueOf(config, "format_phone_number") != null) {
            return validateObjectBoolean(config, "format_phone_number");
        }
        String country = validateObjectString(config, "country").trim();
        if (country.isEmpty()) {
            country = validateObjectString(config, "country_code").trim();
        }
        // With none of those keys set, an empty country counts as US, so a store without locale
        // settings still gets US formatting.
        return country.isEmpty() || country.equalsIgnoreCase("US");
    }

    /** A readable name for a filter type key: "shelf_tags" gives "Shelf Tags", "ranges" "Price". */
    public static String getTagTitle(String type) {
        if (isNullOrEmpty(type)) {
            return "";
        }
        // Known keys get fixed titles; any other key is title-cased word by word below.
        switch (type) {
            case "ranges":
                return "Price";
            case "tags":
            case "product_tags":
                return "Tags";
            case "offer_tags":
                return "Offers";
            case "private_labels":
                return "Private Labels";
            default:
                break;
        }
        // Hyphens count as underscores, so "shelf-tags" and "shelf_tags" both give "Shelf Tags";
        // repeated separators leave empty words, which the loop skips.
        String[] words = type.replace('-', '_').split("_");
        StringBuilder title = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) continue;
            if (title.length() > 0) title.append(' ');
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.toString();
    }

    /** A drop-off location as one line: name, then street, city, state and postal code. */
    public static String formatLocation(Location location) {
        if (location == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        if (!isNullOrEmpty(location.getName())) parts.add(location.getName().trim());
        if (!isNullOrEmpty(location.getAddress1())) parts.add(location.getAddress1().trim());
        String cityLine = "";
        if (!isNullOrEmpty(location.getCity())) cityLine = location.getCity().trim();
        // City, state and postal code share one segment, so "Springfield", "IL" and "62701" become
        // "Springfield, IL 62701"; a missing part leaves no stray separator.
        if (!isNullOrEmpty(location.getState())) cityLine = cityLine.isEmpty() ? location.getState().trim() : cityLine + ", " + location.getState().trim();
        if (!isNullOrEmpty(location.getPostalCode())) cityLine = cityLine.isEmpty() ? location.getPostalCode().trim() : cityLine + " " + location.getPostalCode().trim();
        if (!cityLine.isEmpty()) parts.add(cityLine);
        // The segments are joined with ", ", so a location with only a name returns just the name.
        return TextUtils.join(", ", parts);
    }

    private static String decodeHtmlEntities(String text) {
        // Text without an '&' holds no entity, so the regex is skipped; null gives "".
        if (text == null || text.indexOf('&') < 0) {
            return text == null ? "" : text;
        }
        // Only the named entities amp, lt, gt, quot, apos and nbsp, plus decimal and hex numeric
        // ones, are matched; any other, such as &copy;, stays as written.
        Matcher matcher = Pattern.compile("&(#x[0-9a-fA-F]+|#\\d+|amp|lt|gt|quot|apos|nbsp);").matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String entity = matcher.group(1);
            String replacement;
            switch (entity) {
                case "amp": replacement = "&"; break;
                case "lt": replacement = "<"; break;
                case "gt": replacement = ">"; break;
                case "quot": replacement = "\""; break;
                case "apos": replacement = "'"; break;
                case "nbsp": replacement = "\u00A0"; break;
                default:
                    // A numeric entity is read as hex after "#x" and as decimal after "#", so
                    // "&#x41;" parses 41 in base 16 and "&#65;" parses 65 in base 10.
                    int codePoint = entity.startsWith("#x") ? Integer.parseInt(entity.substring(2), 16) : Integer.parseInt(entity.substring(1));
                    replacement = new String(Character.toChars(codePoint));
            }
            // quoteReplacement keeps a decoded "$" or "\" from being read by appendReplacement as
            // a group reference or an escape.
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /*************************
     * Markdown
     *************************/

    private static final Pattern MD_LINK = Pattern.compile("\\[([^\\]]*)\\]\\(\\s*<?([^)\\s>]+)>?(?:\\s+\"[^\"]*\")?\\s*\\)");
    // Matches http, https or www addresses. The lookbehind skips an address preceded by a quote,
    // '=', '>' or '(', so an address already inside an href, a link label or a markdown link
    // target is not wrapped a second time. The last character may not be trailing punctuation, so
    // a sentence-ending period stays outside the link.
    private static final Pattern BARE_URL = Pattern.compile("(?<![\"'=>(])\\b((?:https?://|www\\.)[^\\s<>()\"']+[^\\s<>()\"'.,;:!?])");
    // Matches any scheme followed by "://", so app deep links as well as http and https addresses.
    // extractUrl looks for it before bare www addresses, and getWarningTextWithoutDeeplink removes
    // its matches; trailing punctuation is left out the same way as in BARE_URL.
    private static final Pattern DEEPLINK = Pattern.compile("\\b([a-zA-Z][a-zA-Z0-9+.-]*://[^\\s<>()\"']+[^\\s<>()\"'.,;:!?])");

    /**
     * Renders the markdown the store texts use (headings, bold, italics, strike-through, inline
     * code, links, bulleted and numbered lists, line and paragraph breaks) to a Spanned. HTML
     * already present in the text is kept. Null gives an empty text.
     */
    public static Spanned markdownToHtml(String markdown) {
        String html = markdownToHtmlString(markdown);
        // FROM_HTML_MODE_LEGACY exists only from API 24 (Android N); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /** Shows markdown in the TextView with its links clickable. */
    public static void markwonToHtml(Context context, TextView textView, String markdown) {
        if (textView == null) {
            return;
        }
        textView.setText(markdownToHtml(markdown));
        // LinkMovementMethod is what makes the link spans respond to taps; setText alone shows
        // them styled but not clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinksClickable(true);
    }

    /** The markdown-to-HTML step of markdownToHtml, as text. */
    public static String markdownToHtmlString(String markdown) {
        if (markdown == null || markdown.isEmpty()) {
            return "";
        }
        // Blank lines before or after the text would only add empty space.
        String text = markdown.replace("\r\n", "\n").replace('\r', '\n').replaceAll("^\\s*\n", "").replaceAll("\\s+$", "");
        // Limit -1 keeps trailing empty strings, so every blank line reaches the blank-line
        // handling below.
        String[] lines = text.split("\n", -1);
        StringBuilder html = new StringBuilder();
        // Starts as if a blank line came before, so the first line gets no leading <br/>.
        boolean previousWasBlank = true;
        // True after a heading or a rule, which end their own line, so a following blank line adds
        // one <br/> instead of two.
        boolean previousWasBlock = false;
        // Running number of an ordered list; 0 means no list is open, and a blank line resets it.
        int orderedIndex = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                // A blank line closes a paragraph: an empty line follows it. Several blank lines
                // still give one.
                if (!previousWasBlank && i < lines.length - 1) {
                    // Trace: "a\n\nb" gives "a<br/><br/>b", while after a heading only one <br/>
                    // is added. The i < lines.length - 1 test adds nothing for a blank last line.
                    html.append(previousWasBlock ? "<br/>" : "<br/><br/>");
                }
                previousWasBlank = true;
                previousWasBlock = false;
                orderedIndex = 0;
                continue;
            }
            // Closing #'s are dropped, so "## Title ##" gives <h2>Title</h2>; seven or more #'s do
            // not match.
            Matcher heading = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*$").matcher(trimmed);
            Matcher bullet = Pattern.compile("^[-*+]\\s+(.*)$").matcher(trimmed);
            // Accepts both "3." and "3)" as markers.
            Matcher numbered = Pattern.compile("^(\\d+)[.)]\\s+(.*)$").matcher(trimmed);
            // Consecutive text lines are joined by a single <br/>, so a line break inside a
            // paragraph stays visible.
            if (!previousWasBlank && !previousWasBlock) {
                html.append("<br/>");
            }
            // Three or more of the same -, * or _ character, spaces allowed between them, make a
            // rule shown as a break. This test comes before the bullet test, so "* * *" is not
            // read as a bullet.
            if (trimmed.matches("^([-*_])(\\s*\\1){2,}$")) {
                html.append("<br/>");
                previousWasBlock = true;
            } else if (heading.matches()) {
                int level = heading.group(1).length();
                html.append("<h").append(level).append('>').append(inlineMarkdown(heading.group(2)))
                        .append("</h").append(level).append('>');
                previousWasBlock = true;
            } else if (bullet.matches()) {
                // Bullets are written as the &#8226; character and a space rather than list
                // markup, so each one follows the same line-break handling as plain text.
                html.append("&#8226; ").append(inlineMarkdown(bullet.group(1)));
                previousWasBlock = false;
            } else if (numbered.matches()) {
                // The first item's own number starts the count and later items are renumbered in
                // sequence: "3.", "7.", "1." show as 3, 4, 5.
                orderedIndex = orderedIndex == 0 ? Integer.parseInt(numbered.group(1)) : orderedIndex + 1;
                html.append(orderedIndex).append(". ").append(inlineMarkdown(numbered.group(2)));
                previousWasBlock = false;
            } else if (trimmed.startsWith(">")) {
                // A quote line loses its leading '>' markers and one space and is shown in
                // italics; nested quote levels are flattened into one.
                html.append("<i>").append(inlineMarkdown(trimmed.replaceFirst("^>+\\s?", ""))).append("</i>");
                previousWasBlock = false;
            } else {
                // Two trailing spaces or a trailing backslash are markdown's hard break; a plain
                // new line inside a paragraph is shown as a break too.
                html.append(inlineMarkdown(trimmed.replaceAll("\\\\$", "")));
                previousWasBlock = false;
            }
            previousWasBlank = false;
        }
        return html.toString();
    }

    // Turns the inline markers of one line into HTML tags. Order matters: code spans first, then
    // links, so that addresses and labels are in place before emphasis is applied; *** is handled
    // before **, and ** before *, so bold-italic is not split into separate tags.
    private static String inlineMarkdown(String text) {
        String out = text;
        // Inline code first, so markers inside it are left alone.
        out = out.replaceAll("`([^`]+)`", "<tt>$1</tt>");
        // Links: [label](url)
        Matcher link = MD_LINK.matcher(out);
        // appendReplacement rebuilds the text match by match; an empty label shows the link target
        // itself as the visible text.
        StringBuffer withLinks = new StringBuffer();
        while (link.find()) {
            String label = link.group(1).isEmpty() ? link.group(2) : link.group(1);
            link.appendReplacement(withLinks, Matcher.quoteReplacement("<a href=\"" + link.group(2) + "\">" + label + "</a>"));
        }
        link.appendTail(withLinks);
        out = withLinks.toString();
        // Bare web addresses become links too, unless they already sit inside a tag.
        Matcher bare = BARE_URL.matcher(out);
        StringBuffer withBare = new StringBuffer();
        while (bare.find()) {
            String url = bare.group(1);
            String href = url.startsWith("www.") ? "http://" + url : url;
            bare.appendReplacement(withBare, Matcher.quoteReplacement("<a href=\"" + href + "\">" + url + "</a>"));
        }
        bare.appendTail(withBare);
        out = withBare.toString();
        // Non-greedy groups keep two bold runs on one line separate instead of joining everything
        // from the first marker to the last.
        out = out.replaceAll("\\*\\*\\*(.+?)\\*\\*\\*", "<b><i>$1</i></b>");
        out = out.replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>");
        // Double underscores count only at word edges and not after '/', so identifiers and paths
        // containing __ are left unchanged.
        out = out.replaceAll("(?<![\\w/])__(.+?)__(?![\\w])", "<b>$1</b>");
        // Single-asterisk italics must hug their text and may not touch another * or a word
        // character, so "2 * 3 * 4" and leftovers of ** are left alone.
        out = out.replaceAll("(?<![*\\w])\\*(?!\\s)(.+?)(?<!\\s)\\*(?![*\\w])", "<i>$1</i>");
        // Single underscores also skip positions after '=', '"' or '/', which protects underscores
        // inside the href values and paths added above.
        out = out.replaceAll("(?<![\\w/=\"])_(?!\\s)(.+?)(?<!\\s)_(?![\\w])", "<i>$1</i>");
        out = out.replaceAll("~~(.+?)~~", "<strike>$1</strike>");
        return out;
    }

    /**
     * The first link in a markdown text: the target of a [label](url) link, otherwise the first
     * web address or app deep link. "" when there is none.
     */
    public static String extractUrl(String text) {
        if (isNullOrEmpty(text)) {
            return "";
        }
        Matcher link = MD_LINK.matcher(text);
        // A markdown link's target wins even when a bare address appears earlier in the text.
        if (link.find()) {
            return link.group(2);
        }
        Matcher deeplink = DEEPLINK.matcher(text);
        if (deeplink.find()) {
            return deeplink.group(1);
        }
        Matcher bare = BARE_URL.matcher(text);
        if (bare.find()) {
            return bare.group(1).startsWith("www.") ? "http://" + bare.group(1) : bare.group(1);
        }
        return "";
    }

    /** The link a checkout warning carries, or "". */
    public static String getWarningDeeplink(String warning) {
        return extractUrl(warning);
    }

    /**
     * The warning as plain text: a [label](url) link is reduced to its label, and a bare link is
     * removed.
     */
    public static String getWarningTextWithoutDeeplink(String warning) {
        if (warning == null) {
            return "";
        }
        Matcher link = MD_LINK.matcher(warning);
        StringBuffer out = new StringBuffer();
        while (link.find()) {
            // Each link becomes its label alone; an empty label leaves nothing behind, whereas
            // inlineMarkdown would show the target.
            link.appendReplacement(out, Matcher.quoteReplacement(link.group(1)));
        }
        link.appendTail(out);
        String text = DEEPLINK.matcher(out.toString()).replaceAll("");
        text = text.replaceAll("\\*\\*(.+?)\\*\\*", "$1").replaceAll("[ \\t]{2,}", " ");
        return text.trim();
    }

    /*************************
     * Dates
     *************************/

    private static Date parseServerDate(String value) throws ParseException {
        // Tries every SERVER_DATE_PATTERNS shape in order with strict parsing and returns the
        // first success; a null value becomes a ParseException so that callers handle one
        // exception type.
        if (value == null) {
            throw new ParseException("No date", 0);
        }
        String text = value.trim();
        // "Z" for UTC is not understood by the Z pattern letter.
        String normalized = text.endsWith("Z") ? text.substring(0, text.length() - 1) + "+0000" : text;
        // Order matters: SimpleDateFormat.parse(String) accepts a matching prefix and ignores
        // trailing text, so the longer shapes must come first or "yyyy-MM-dd" would accept every
        // timestamp and drop its time.
        for (String pattern : SERVER_DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            // Shapes without an offset are read as UTC instead of the device zone; shapes with Z
            // or X take the zone from the text.
            if (!pattern.contains("Z") && !pattern.contains("X")) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                Date date = format.parse(normalized);
                if (date != null) return date;
            } catch (ParseException | IllegalArgumentException ignored) {
                // try the next shape
            }
        }
        throw new ParseException("Unparseable date: " + value, 0);
    }

    /** Reformats a date from one pattern to another; throws when the text does not match. */
    public static String formatDateByPattern(String date, String inputPattern, String outputPattern) throws ParseException {
        if (date == null) {
            throw new ParseException("No date", 0);
        }
        // Input is parsed in Locale.US, so month and day names in it must be English, while the
        // output uses the device locale; both sides use the device time zone, so no shift happens
        // between them.
        Date parsed = new SimpleDateFormat(inputPattern, Locale.US).parse(date);
        return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parsed);
    }

    /**
     * Like formatDateByPattern, but a text that does not match is returned as it is, so the
     * caller always gets something to show.
     */
    public static String dateToDisplay(String date, String inputPattern, String outputPattern) {
        if (isNullOrEmpty(date)) {
            return "";
        }
        try {
            return formatDateByPattern(date, inputPattern, outputPattern);
        } catch (ParseException e) {
            // A text that does not fit inputPattern gets a second try with the server shapes
            // before it is returned raw.
            try {
                return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parseServerDate(date));
            } catch (ParseException ex) {
                return date;
            }
        }
    }

    /** A date of birth as "MM/dd/yyyy"; the server sends "yyyy-MM-dd" or a full timestamp. */
    public static String formatDateOfBirth(String dateOfBirth) throws ParseException {
        if (isNullOrEmpty(dateOfBirth)) {
            return "";
        }
        String text = dateOfBirth.trim();
        // A bare date is parsed and printed in the same default time zone, so it never shifts a
        // day; with leniency off, a month of 13 throws.
        if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            in.setLenient(false);
            return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(in.parse(text));
        }
        SimpleDateFormat out = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // A timestamp is a calendar date, so it is shown in UTC and not shifted a day.
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        return out.format(parseServerDate(text));
    }

    /**
     * A sale start or end date in the store's short format, e.g. "01/05" for "MM/dd". Throws
     * ParseException when the date cannot be read.
     */
    public static String saleDateWithFormat(String date, String format) throws ParseException {
        // A null date throws ParseException inside parseServerDate, before date.trim() below is
        // reached.
        Date parsed = parseServerDate(date);
        String pattern = isNullOrEmpty(format) ? "MM/dd" : format;
        SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.getDefault());
        // A bare date was parsed as midnight UTC, so it is printed in UTC as well; in the device
        // zone, a zone west of UTC would show the previous day.
        if (date.trim().matches("\\d{4}-\\d{2}-\\d{2}")) {
            out.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return out.format(parsed);
    }

    /**
     * The short date pattern of the store locale configuration: "dd/MM" when its date_format is
     * "ddmm", otherwise "MM/dd" (the same rule Preferences.setDateFormat applies).
     */
    public static String getDateFormat(ServiceProviderConfigurations configurations) {
        String dateFormat = validateObjectString(firstConfig(configurations), "date_format").trim();
        // Both "ddmm" and "dd/mm", in any case, select day-first; every other value, including
        // none, is month-first.
        return dateFormat.equalsIgnoreCase("ddmm") || dateFormat.equalsIgnoreCase("dd/mm") ? "dd/MM" : "MM/dd";
    }

    /** A server timestamp in the device time zone with the given pattern, e.g. "h:mma". */
    public static String serverDateToDisplay(String date, String outputPattern) {
        if (isNullOrEmpty(date)) {
            return "";
        }
        try {
            // Unlike the other display helpers, an unreadable date throws IllegalArgumentException
            // here instead of being returned as it is.
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parseServerDate(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + date, e);
        }
    }

    /** A server timestamp as "MM/dd/yyyy h:mm a z" in the device time zone. */
    public static String serverDateToDisplayWithTimeZone(String date) {
        if (isNullOrEmpty(date)) {
            return "";
        }
        try {
            SimpleDateFormat out = new SimpleDateFormat("MM/dd/yyyy h:mm a z", Locale.getDefault());
            // The z letter then prints the short name of the device's zone.
            out.setTimeZone(TimeZone.getDefault());
            return out.format(parseServerDate(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** How long ago a server timestamp was: "Just now", "5 min ago", "3 hours ago", "Yesterday", or the date. */
    public static String getRelativeTime(String date) {
        if (isNullOrEmpty(date)) {
            return "";
        }
        Date parsed;
        try {
            parsed = parseServerDate(date);
        } catch (ParseException e) {
            // An unreadable date is shown raw.
            return date;
        }
        // A timestamp in the future gives a negative difference and so reads "Just now".
        long diff = System.currentTimeMillis() - parsed.getTime();
        if (diff < TimeUnit.MINUTES.toMillis(1)) {
            return "Just now";
        }
        if (diff < TimeUnit.HOURS.toMillis(1)) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            // Minutes are truncated: 119 seconds gives "1 min ago".
            return minutes + " min ago";
        }
        if (diff < TimeUnit.DAYS.toMillis(1)) {
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            // Hours are truncated too: 5 hours 59 minutes gives "5 hours ago".
            return hours == 1 ? "1 hour ago" : hours + " hours ago";
        }
        // 24 to 48 hours is "Yesterday" by elapsed time, not by calendar day.
        if (diff < TimeUnit.DAYS.toMillis(2)) {
            return "Yesterday";
        }
        if (diff < TimeUnit.DAYS.toMillis(7)) {
            // Days are truncated, covering 2 to 6; from 7 days on, the date itself is shown.
            return TimeUnit.MILLISECONDS.toDays(diff) + " days ago";
        }
        return new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(parsed);
    }

    /** The current UTC time in seconds since the epoch, as text. */
    public static String timestamp() {
        // Epoch seconds do not depend on the time zone, so every device gives the same text at the
        // same instant.
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    }

    /**
     * A 24 hour time such as "14:30" or "14:30:00" (or a full server timestamp) as "2:30 PM". Text
     * that is no time is returned unchanged.
     */
    public static String convert24Hrsto12hrs(String time) {
        if (isNullOrEmpty(time)) {
            return "";
        }
        String text = time.trim();
        SimpleDateFormat out = new SimpleDateFormat("h:mm a", Locale.US);
        // The longer pattern is tried first, and the length test lets each pattern accept only
        // text of exactly its own length; parse would otherwise stop early and ignore the rest.
        // Trace: "14:30" has length 5, so only "HH:mm" applies and gives "2:30 PM".
        for (String pattern : new String[]{"HH:mm:ss", "HH:mm"}) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
            in.setLenient(false);
            try {
                if (text.length() == pattern.length()) {
                    return out.format(in.parse(text));
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        try {
            // Anything else goes through the server shapes and is printed in the device zone. A
            // one-digit hour such as "9:30" fits neither length, fails the server shapes and comes
            // back unchanged.
            return out.format(parseServerDate(text));
        } catch (ParseException e) {
            return time;
        }
    }

    // Matches a range such as "9am-10am", "9:30 a.m. to 11" or "9 – 10pm": hours of one or two
    // digits, optional minutes, an optional am/pm with or without dots, joined by a hyphen, an en
    // dash or "to".
    private static final Pattern TIME_RANGE = Pattern.compile(
            "(\\d{1,2}(?::\\d{2})?\\s*(?:[aApP]\\.?[mM]\\.?)?\\s*(?:-|–|to)\\s*\\d{1,2}(?::\\d{2})?\\s*(?:[aApP]\\.?[mM]\\.?)?)");
    // A single time needs either minutes ("9:30") or an am/pm marker ("9am"), so a stray number
    // such as the day in "Jan 5" is not taken as a time.
    private static final Pattern SINGLE_TIME = Pattern.compile("(\\d{1,2}:\\d{2}\\s*(?:[aApP]\\.?[mM]\\.?)?|\\d{1,2}\\s*[aApP]\\.?[mM]\\.?)");

    /** The time part of a slot label: "Tue, Jan 5 9am-10am" gives "9am-10am"; "" when none. */
    public static String getTimeFromLabel(String label) {
        if (isNullOrEmpty(label)) {
            return "";
        }
        // The range is searched first; a single-time search would return only "9am" of "9am-10am".
        Matcher range = TIME_RANGE.matcher(label);
        if (range.find()) {
            return range.group(1).trim();
        }
        Matcher single = SINGLE_TIME.matcher(label);
        if (single.find()) {
            return single.group(1).trim();
        }
        return "";
    }

    /** The start of a time range label: "9:00am-10:00am" gives "9:00am". */
    public static String getLabelStartTime(String timeLabel) {
        if (isNullOrEmpty(timeLabel)) {
            return "";
        }
        // Limit 2 splits at the first separator only, and a label without one comes back whole and
        // trimmed; \bto\b keeps words such as "today" from being split.
        String[] parts = timeLabel.split("\\s*(?:-|–|\\bto\\b)\\s*", 2);
        return parts[0].trim();
    }

    /**
     * The text that describes a chosen slot: the slot's own label, or its date ("Tue, Jan 5")
     * followed by its time label when the slot has no label.
     */
    public static String getStoreSlotLabel(Context context, StoreSlot slot) {
        if (slot == null) {
            return "";
        }
        // A label sent by the server is used as it is, and nothing is built.
        if (!isNullOrEmpty(slot.getLabel())) {
            return slot.getLabel();
        }
        String date = "";
        if (!isNullOrEmpty(slot.getDate())) {
            try {
                SimpleDateFormat out = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
                // Printed in UTC because a bare date parses as midnight UTC; in the device zone it
                // could show the day before.
                out.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = out.format(parseServerDate(slot.getDate()));
            } catch (ParseException e) {
                date = slot.getDate();
            }
        }
        // The time is the slot's time label, or else start and end converted to 12-hour form:
        // "09:00" and "10:00" give "9:00 AM-10:00 AM". An end without a start is ignored.
        String time = !isNullOrEmpty(slot.getTimeLabel()) ? slot.getTimeLabel()
                : (!isNullOrEmpty(slot.getSlotStart()) ? convert24Hrsto12hrs(slot.getSlotStart())
                + (!isNullOrEmpty(slot.getSlotEnd()) ? "-" + convert24Hrsto12hrs(slot.getSlotEnd()) : "") : "");
        if (date.isEmpty()) return time;
        if (time.isEmpty()) return date;
        return date + " " + time;
    }

    /*************************
     * Store configuration
     *************************/

    private static JsonObject firstConfig(ServiceProviderConfigurations configurations) {
        // Returns the config object of the first item that has one, skipping items that are null,
        // have no JSON, or whose config is not an object.
        if (configurations == null || configurations.getItems() == null) {
            return null;
        }
        for (ServiceProviderConfiguration configuration : configurations.getItems()) {
            if (configuration == null || configuration.getJson() == null) continue;
            JsonElement config = configuration.getJson().get("config");
            if (config != null && config.isJsonObject()) {
                return config.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement path(JsonObject root, String... keys) {
        // Walks nested keys; a missing key, a JSON null or a non-object on the way gives null, so
        // path(root, "a", "b") needs "a" to be an object.
        JsonElement current = root;
        for (String key : keys) {
            if (current == null || !current.isJsonObject()) {
                return null;
            }
            current = current.getAsJsonObject().get(key);
            if (current == null || current.isJsonNull()) {
                return null;
            }
        }
        return current;
    }

    private static JsonObject pathObject(JsonObject root, String... keys) {
        JsonElement element = path(root, keys);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String pathString(JsonObject root, String... keys) {
        JsonElement element = path(root, keys);
        // Only primitives count; an object at the end gives "" rather than its JSON text, unlike
        // validateObjectString.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    // Same reading as validateObjectBoolean, but an absent value gives null, so callers can tell
    // "not configured" from false; "yes" is not accepted here.
    private static Boolean pathBoolean(JsonObject root, String... keys) {
        JsonElement element = path(root, keys);
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) return primitive.getAsDouble() != 0;
        return primitive.getAsString().equalsIgnoreCase("true") || primitive.getAsString().equals("1");
    }

    private static JsonObject json(Configuration configuration) {
        return configuration != null ? configuration.getJson() : null;
    }

    /**
     * The logo image set (1x, 2x, 3x) of the store configuration: the rectangle logo from the UI
     * configuration, then the configuration's own rectangleLogo, then the "logo" entry of
     * mobileLogo. Null when the configuration has none.
     */
    public static JsonObject getLogos(Configuration configuration) {
        JsonObject json = json(configuration);
        if (json == null) {
            return null;
        }
        // Each candidate counts only when it has a "3x" entry, so an image set without the largest
        // size falls through to the next source.
        JsonObject logos = pathObject(json, "mobileRectangle");
        if (logos != null && logos.has("3x")) return logos;
        logos = pathObject(json, "rectangleLogo");
        if (logos != null && logos.has("3x")) return logos;
        JsonObject mobileLogo = pathObject(json, "mobileLogo");
        if (mobileLogo != null) {
            if (mobileLogo.has("3x")) return mobileLogo;
            // Inside mobileLogo, the nested sets are tried as logo, then default, then main.
            for (String key : new String[]{"logo", "default", "main"}) {
                JsonObject entry = pathObject(mobileLogo, key);
                if (entry != null && entry.has("3x")) return entry;
            }
        }
        return null;
    }

    /** The store's name for a menu module ("circular" may be called "Weekly Ad"). */
    public static String getMenuLabel(Context context, String identifier) {
        Configuration configuration = context != null ? Preferences.getStoreConfiguration(context) : null;
        if (configuration != null) {
            // A friendly name from the store configuration wins; otherwise the identifier is
            // title-cased by getTagTitle, e.g. "weekly_ad" gives "Weekly Ad".
            String name = configuration.friendlyNameFromConfig(identifier);
            if (!isNullOrEmpty(name)) {
                return name;
            }
        }
        return getTagTitle(identifier);
    }

    /** The label shown on sponsored products, or "" when the store sets none. */
    public static String getAdsLabel(Context context) {
        Configuration configuration = context != null ? Preferences.getStoreConfiguration(context) : null;
        if (configuration == null) {
            return "";
        }
        // The model's getter is checked before the raw JSON key, so a value held in either place
        // is found.
        if (!isNullOrEmpty(configuration.getSponsoredAdLabel())) {
            return configuration.getSponsoredAdLabel();
        }
        return pathString(json(configuration), "sponsoredAdLabel");
    }

    /**
     * The add-to-list button text: a label the store configuration gives for it, else "Add to"
     * and the store's name for the lists module, else the given default.
     */
    public static String addToListButtonText(Configuration configuration, String defaultText) {
        JsonObject json = json(configuration);
        // The sources are tried in this order and the first non-blank text wins; a null
        // configuration makes every pathString give "", so only the fallbacks apply.
        for (String[] keys : new String[][]{
                {"formLabels", "addToList"},
                {"mobileProductCarousel", "addToListButtonText"},
                {"mobileProductCarousel", "addToListLabel"},
                {"addToListButtonText"}}) {
            String text = pathString(json, keys);
            if (!isNullOrEmpty(text)) {
                return text;
            }
        }
        if (configuration != null) {
            JsonObject override = configuration.getOverride("lists");
            String title = override != null ? validateObjectString(override, "title") : "";
            if (!isNullOrEmpty(title)) {
                // Trace: a lists override titled "Pantry" gives "Add to Pantry".
                return "Add to " + title;
            }
        }
        return defaultText;
    }

    /** True when the configuration has a 3x sale badge image for the given badge type. */
    public static boolean configHasSaleBadge(Configuration configuration, String badgeType) {
        // Looks up mobileImages.productSaleBadge.<badgeType>.3x; a missing step anywhere gives
        // false.
        return !isNullOrEmpty(pathString(json(configuration), "mobileImages", "productSaleBadge", badgeType, "3x"));
    }

    /** Whether product cards show shelf tag icons; on unless the configuration turns it off. */
    public static boolean showShelfTagsInProductShowcase(Configuration configuration) {
        JsonObject json = json(configuration);
        for (String[] keys : new String[][]{
                {"mobileProductCarousel", "showShelfTags"},
                {"mobileModules", "products", "showShelfTags"},
                {"showShelfTagsInProductShowcase"}}) {
            Boolean flag = pathBoolean(json, keys);
            if (flag != null) {
                return flag;
            }
        }
        // With no flag found, the icons are on when a configuration exists and off when there is
        // none at all.
        return json != null;
    }

    /** Whether the "Uncategorized" department is shown at the top level; off unless configured. */
    public static boolean showsUncategorizedTopLevelInApp(Configuration configuration) {
        JsonObject json = json(configuration);
        for (String[] keys : new String[][]{
                {"showsUncategorizedTopLevelInApp"},
                {"mobileShowUncategorized"},
                {"mobileModules", "products", "showUncategorized"}}) {
            Boolean flag = pathBoolean(json, keys);
            if (flag != null) {
                return flag;
            }
        }
        return false;
    }

    /** A text of the circular module (for example "offerNotFound"), or "". */
    public static String getStoreConfJsonCirclarObjectAsString(Context context, Configuration configuration, String key) {
        JsonObject json = json(configuration);
        // Three layouts are tried: mobileModules.circular, then a top-level circular, then
        // modules.circular as either an array or an object.
        String text = pathString(json, "mobileModules", "circular", key);
        if (isNullOrEmpty(text)) {
            text = pathString(json, "circular", key);
        }
        if (isNullOrEmpty(text) && json != null && json.has("modules")) {
            JsonElement circular = path(json, "modules", "circular");
            if (circular != null && circular.isJsonArray()) {
                for (JsonElement entry : circular.getAsJsonArray()) {
                    // Array entries that are not objects are skipped, and the first entry with a
                    // non-blank value is returned at once.
                    if (entry.isJsonObject() && !isNullOrEmpty(validateObjectString(entry.getAsJsonObject(), key))) {
                        return validateObjectString(entry.getAsJsonObject(), key);
                    }
                }
            } else if (circular != null && circular.isJsonObject()) {
                text = validateObjectString(circular.getAsJsonObject(), key);
            }
        }
        return text;
    }

    /**
     * Whether circulars can be shown as PDF pages: the user's store must have a PDF page
     * configuration, and the circular module must not turn the PDF view off.
     */
    public static boolean showCircularPdf(Context context) {
        if (context == null) {
            return false;
        }
        Boolean flag = circularFlag(context, "showPdf", "pdf");
        // An explicit false turns the PDF view off before any store is looked at.
        if (flag != null && !flag) {
            return false;
        }
        Store store = Preferences.getUserStore(context);
        if (store == null) {
            store = Preferences.getGuestSelectedStore(context);
        }
        // A store with a PDF configuration decides by whether that configuration has a prefix; the
        // flag is used only when there is no such store, and then it must be true.
        if (store != null && store.getCircularPdfConfig() != null) {
            return !isNullOrEmpty(store.getCircularPdfConfig().getPrefix());
        }
        return flag != null && flag;
    }

    /** Whether circulars can be shown as a product grid; on unless the circular module turns it off. */
    public static boolean showCircularGrid(Context context) {
        if (context == null) {
            return true;
        }
        Boolean flag = circularFlag(context, "showGrid", "grid");
        // A missing flag means on; only an explicit false hides the grid.
        return flag == null || flag;
    }

    private static Boolean circularFlag(Context context, String... keys) {
        // Both the PDF and the grid flags live under mobileModules.circular; each key is tried in
        // turn and the first one set is returned.
        JsonObject circular = pathObject(json(Preferences.getStoreConfiguration(context)), "mobileModules", "circular");
        for (String key : keys) {
            Boolean flag = pathBoolean(circular, key);
            if (flag != null) {
                return flag;
            }
        }
        return null;
    }

    /**
     * The barcode format for the loyalty card: the app's "card_code_format" property (a
     * BarcodeFormat name such as "UPC_A"), else CODE_128.
     */
    public static BarcodeFormat getCardCodeFormat(Context context) {
        String format = null;
        if (context != null) {
            // The store configuration's cardCode format takes precedence over the app property.
            format = pathString(json(Preferences.getStoreConfiguration(context)), "mobileModules", "cardCode", "format");
            if (isNullOrEmpty(format)) {
                format = AppProperties.getValue(context, "card_code_format");
            }
        }
        if (!isNullOrEmpty(format)) {
            try {
                // The name is upper-cased first, so "upc_a" works; a name BarcodeFormat does not
                // know falls back to CODE_128.
                return BarcodeFormat.valueOf(format.trim().toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Unknown card code format " + format);
            }
        }
        return BarcodeFormat.CODE_128;
    }

    /**
     * The pricing disclaimer for an order: the checkout module's pricingDisclaimer (a text, or an
     * object keyed by fulfillment type identifier), else the store's own pricing_disclaimer.
     */
    public static String getPricingDisclaimer(Context context, Order order) {
        if (context == null) {
            return "";
        }
        Configuration configuration = Preferences.getStoreConfiguration(context);
        JsonObject checkout = configuration != null ? configuration.getModule("checkout") : null;
        JsonElement disclaimer = checkout != null ? checkout.get("pricingDisclaimer") : null;
        // A plain-text disclaimer applies to every fulfillment type.
        if (disclaimer != null && disclaimer.isJsonPrimitive()) {
            return disclaimer.getAsString();
        }
        if (disclaimer != null && disclaimer.isJsonObject() && order != null) {
            String identifier = order.getFulfillmentTypeIdentifier();
            // Per-type text is looked up under the order's fulfillment type identifier and, when
            // that text is blank, under "default".
            String text = validateObjectString(disclaimer.getAsJsonObject(), identifier != null ? identifier : "");
            if (isNullOrEmpty(text)) {
                text = validateObjectString(disclaimer.getAsJsonObject(), "default");
            }
            if (!isNullOrEmpty(text)) {
                return text;
            }
        }
        Store store = Preferences.getUserStore(context);
        // Without a disclaimer from the checkout module, the other attributes of the store from
        // Preferences.getUserStore are the last source.
        if (store != null && store.getOther_attributes() != null) {
            return validateObjectString(store.getOther_attributes(), "pricing_disclaimer");
        }
        return "";
    }

    /**
     * The provisional hold text of an order: the description of its provisional hold fee, else
     * that of the list's fee, else the store's provisional hold message when the order carries a
     * hold. "" when there is no hold.
     */
    public static String getProvisionalHoldMessage(ShoppingList list, Order order) {
        // The order's fees take precedence over the list's; only when neither has a hold fee
        // description is a message built from the hold amount.
        String message = provisionalHoldFeeDescription(order != null ? order.getFees() : null);
        if (isNullOrEmpty(message)) {
            message = provisionalHoldFeeDescription(list != null ? list.getFees() : null);
        }
        if (!isNullOrEmpty(message)) {
            return message;
        }
        String hold = order != null ? order.getProvisionalHold() : null;
        if (isNullOrEmpty(hold) && list != null) {
            hold = list.getProvisionalHold();
        }
        // The amount must read as more than 0, so "0.00" gives no message; the amount text is
        // inserted as given, e.g. "$50.00".
        if (!isNullOrEmpty(hold) && stringToDouble(hold) > 0) {
            return "A provisional hold of " + hold + " will be placed on your payment method.";
        }
        return "";
    }

    private static String provisionalHoldFeeDescription(Fee[] fees) {
        String description = "";
        if (fees == null) {
            return description;
        }
        List<String> types = java.util.Arrays.asList("provisional_hold_message", "hold_provisional", "provisional_hold");
        for (Fee fee : fees) {
            // A later matching fee overwrites an earlier one, so the last matching fee with a
            // description wins.
            if (fee != null && types.contains(fee.getType()) && !isNullOrEmpty(fee.getDescription())) {
                description = fee.getDescription();
            }
        }
        return description;
    }

    /**
     * Messages the server gives for an empty slot list, from "errors", "reasons" or
     * "error_reasons" (texts or objects with "message"/"reason"), one per line. "" when none.
     */
    public static String getErrorReasonsMessages(JsonObject json) {
        if (json == null) {
            return "";
        }
        List<String> messages = new ArrayList<>();
        // All three keys are collected in this order, not just the first one found; error_message
        // is used only when they yield nothing.
        for (String key : new String[]{"error_reasons", "reasons", "errors"}) {
            JsonElement element = json.get(key);
            if (element == null || element.isJsonNull()) continue;
            collectMessages(element, messages);
        }
        if (messages.isEmpty()) {
            String message = validateObjectString(json, "error_message");
            if (!isNullOrEmpty(message)) messages.add(message);
        }
        return TextUtils.join("\n", messages);
    }

    private static void collectMessages(JsonElement element, List<String> messages) {
        // Recurses into arrays of any depth; an object contributes its first non-blank field among
        // message, reason, error_message and label. A duplicate text is kept once, in first-seen
        // order.
        if (element.isJsonArray()) {
            for (JsonElement entry : element.getAsJsonArray()) {
                if (entry != null && !entry.isJsonNull()) collectMessages(entry, messages);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : new String[]{"message", "reason", "error_message", "label"}) {
                String text = validateObjectString(object, key);
                if (!isNullOrEmpty(text)) {
                    if (!messages.contains(text)) messages.add(text);
                    return;
                }
            }
        } else if (element.isJsonPrimitive()) {
            String text = element.getAsString();
            if (!isNullOrEmpty(text) && !messages.contains(text)) messages.add(text);
        }
    }

    /** A slot selection option the server must confirm: one marked is_available (or available). */
    public static boolean timeSlotIsAvailable(JsonObject option) {
        if (option == null) {
            return false;
        }
        // is_available decides whenever it is present, even as false; available is read only when
        // it is absent.
        if (valueOf(option, "is_available") != null) {
            return validateObjectBoolean(option, "is_available");
        }
        return validateObjectBoolean(option, "available");
    }

    /** Whether the fulfillment type offers slot selection options. */
    public static boolean slotSelectionAvailable(Tag fulfillmentType) {
        if (fulfillmentType == null || fulfillmentType.getConfig() == null) {
            return false;
        }
        JsonElement options = path(fulfillmentType.getConfig(), "slot_selection", "options");
        // Needs config.slot_selection.options to be a non-empty array.
        return options != null && options.isJsonArray() && options.getAsJsonArray().size() > 0;
    }

    /** The objects of a JSON array, ordered by their "sequence" (entries without one go last). */
    public static ArrayList<JsonObject> jsonArrayToArrayListAndSort(JsonArray array) {
        ArrayList<JsonObject> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (JsonElement element : array) {
            if (element != null && element.isJsonObject()) {
                list.add(element.getAsJsonObject());
            }
        }
        // A missing sequence sorts after any number; Collections.sort is stable, so entries with
        // equal sequences keep their array order.
        Collections.sort(list, (a, b) -> {
            Double sa = validateObjectDouble(a, "sequence");
            Double sb = validateObjectDouble(b, "sequence");
            if (sa == null && sb == null) return 0;
            if (sa == null) return 1;
            if (sb == null) return -1;
            return Double.compare(sa, sb);
        });
        return list;
    }

    /**
     * True when the guest user configuration exists and is not switched off by its "enabled"
     * flag.
     */
    public static boolean guestCheckoutEnabled(ServiceProviderConfigurations configurations) {
        // An empty configuration list means guest checkout is off, while a list whose config says
        // nothing means it is on.
        if (configurations == null || configurations.getItems() == null || configurations.getItems().isEmpty()) {
            return false;
        }
        JsonObject config = firstConfig(configurations);
        // The first of these keys that is present decides, even when its value is false.
        for (String key : new String[]{"enabled", "is_enabled", "guest_checkout_enabled"}) {
            if (valueOf(config, key) != null) {
                return validateObjectBoolean(config, key);
            }
        }
        return true;
    }

    /** The terms of service entry of the store's mobile links, or null. */
    public static JsonObject getTermsOfService(JsonObject json) {
        return mobileUrl(json, "termsOfService");
    }

    /** The privacy policy entry of the store's mobile links, or null. */
    public static JsonObject getPrivacyPolicy(JsonObject json) {
        return mobileUrl(json, "privacyPolicy");
    }

    private static JsonObject mobileUrl(JsonObject json, String identifier) {
        JsonElement urls = json != null ? json.get("mobileUrls") : null;
        if (urls == null || !urls.isJsonArray()) {
            return null;
        }
        for (JsonElement entry : urls.getAsJsonArray()) {
            // Entries are matched on their identifier field exactly and case-sensitively, and the
            // first match is returned.
            if (entry != null && entry.isJsonObject() && identifier.equals(validateObjectString(entry.getAsJsonObject(), "identifier"))) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Opens an agreement link: an external one in the browser, any other in the app's web view
     * with its label as title. Shows an error when the link has no URL.
     */
    public static void usesAgreementType(Context context, JsonObject agreement) {
        if (context == null) {
            return;
        }
        String url = validateObjectString(agreement, "url");
        if (isNullOrEmpty(url)) {
            // A link without a URL shows an error dialog instead of opening anything.
            AlertDialogs.simpleErrorDialog(context, context.getResources().getString(R.string.err_url_not_set)).show();
            return;
        }
        if (validateObjectBoolean(agreement, "isExternal")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webviewurl", url);
            intent.putExtra("mobileurl.label", validateObjectString(agreement, "label"));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * True when the UI configuration names an API (mobileAPIUrl) or asset (mobileAssetAPIUrl) base
     * other than the one in use, so the caller has to switch and start again.
     */
    public static boolean shouldUpdateApiFromConfig(Context context, Configuration configuration) {
        JsonObject json = json(configuration);
        if (context == null || json == null) {
            return false;
        }
        String api = pathString(json, "mobileAPIUrl").trim();
        String asset = pathString(json, "mobileAssetAPIUrl").trim();
        // Trailing slashes are ignored on both sides, so a configured base ending in "/" equals
        // the stored one without it; an empty configured value never counts as a change.
        boolean apiChanged = !api.isEmpty() && !stripTrailingSlash(api).equals(stripTrailingSlash(nullToEmpty(Preferences.getCurrentApiEnv(context))));
        boolean assetChanged = !asset.isEmpty() && !stripTrailingSlash(asset).equals(stripTrailingSlash(nullToEmpty(Preferences.getCurrentAssetEnv(context))));
        return apiChanged || assetChanged;
    }

    /** Switches the API and asset base URLs to the ones the UI configuration names. */
    public static void setApiFromConfig(Context context, Configuration configuration) {
        JsonObject json = json(configuration);
        if (context == null || json == null) {
            return;
        }
        String api = pathString(json, "mobileAPIUrl").trim();
        String asset = pathString(json, "mobileAssetAPIUrl").trim();
        if (!api.isEmpty()) {
            // Values are stored without trailing slashes, the same form shouldUpdateApiFromConfig
            // compares.
            Preferences.setCurrentApiEnv(context, stripTrailingSlash(api));
        }
        if (!asset.isEmpty()) {
            Preferences.setCurrentAssetEnv(context, stripTrailingSlash(asset));
        }
    }

    private static String stripTrailingSlash(String url) {
        String out = url;
        while (out.endsWith("/")) out = out.substring(0, out.length() - 1);
        return out;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /*************************
     * Age gate
     *************************/

    /**
     * True when any of the department ids is age-gated by the store configuration (the
     * "ageGate" module's "department_ids" or "departments").
     */
    public static boolean hasAgeGateDepartment(Context context, List<String> departmentIds) {
        if (context == null || departmentIds == null || departmentIds.isEmpty()) {
            return false;
        }
        // The gated ids are rebuilt from the saved configuration on every call.
        Set<String> gated = ageGateDepartmentIds(Preferences.getStoreConfiguration(context));
        for (String id : departmentIds) {
            if (id != null && gated.contains(id)) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> ageGateDepartmentIds(Configuration configuration) {
        Set<String> ids = new HashSet<>();
        JsonObject json = json(configuration);
        // The module is looked up through getModule, then as a top-level ageGate, then as
        // mobileModules.ageGate; the first one found is used.
        JsonObject module = configuration != null ? configuration.getModule("ageGate") : null;
        if (module == null) module = pathObject(json, "ageGate");
        if (module == null) module = pathObject(json, "mobileModules", "ageGate");
        if (module == null) return ids;
        // Ids from all three keys are merged. A key may hold an array of ids, an array of objects
        // with an "id", or a comma-separated text such as "12, 40".
        for (String key : new String[]{"department_ids", "departments", "departmentIds"}) {
            JsonElement list = module.get(key);
            if (list != null && list.isJsonArray()) {
                for (JsonElement entry : list.getAsJsonArray()) {
                    if (entry.isJsonPrimitive()) ids.add(entry.getAsString());
                    else if (entry.isJsonObject()) ids.add(validateObjectString(entry.getAsJsonObject(), "id"));
                }
            } else if (list != null && list.isJsonPrimitive()) {
                for (String id : list.getAsString().split(",")) ids.add(id.trim());
            }
        }
        return ids;
    }

    /**
     * True unless the product is in an age-gated department and the stored answer for the current
     * user type (guest or signed in) is "false".
     */
    public static boolean ageGate(Context context, List<String> departmentIds) {
        if (hasAgeGateDepartment(context, departmentIds)) {
            // Guests and signed-in users keep separate stored answers; Boolean.parseBoolean makes
            // anything but "true" in any case a denial.
            String answer = Preferences.getGuestLogin(context) ? Preferences.getGuestAgeGate(context) : Preferences.getAgeGate(context);
            // With no stored answer the product passes here; shouldDisplayAgeGate reports that the
            // question is still open.
            if (answer != null) {
                return Boolean.parseBoolean(answer);
            }
        }
        return true;
    }

    /** True when the product is age-gated and the current user type has not answered yet. */
    public static boolean shouldDisplayAgeGate(Context context, List<String> departmentIds) {
        if (hasAgeGateDepartment(context, departmentIds)) {
            return (Preferences.getGuestLogin(context) ? Preferences.getGuestAgeGate(context) : Preferences.getAgeGate(context)) == null;
        }
        return false;
    }

    /**
     * Whether prices are shown to the current user. False when the store configuration hides
     * prices from guests and the user is a guest, or hides them for everyone.
     */
    public static boolean shouldDisplayPrice(Context context) {
        if (context == null) {
            return true;
        }
        JsonObject json = json(Preferences.getStoreConfiguration(context));
        Boolean hideAll = pathBoolean(json, "mobileHidePrices");
        // mobileHidePrices hides prices for everyone and is checked first;
        // mobileHidePricesForGuests applies only while a guest is signed in.
        if (hideAll != null && hideAll) {
            return false;
        }
        Boolean hideForGuests = pathBoolean(json, "mobileHidePricesForGuests");
        return !(hideForGuests != null && hideForGuests && Preferences.getGuestLogin(context));
    }

    /** Sale types whose base price is struck through next to the sale price. */
    public static boolean shouldStrikethroughBasePrice(String saleConfigurationType) {
        if (isNullOrEmpty(saleConfigurationType)) {
            return false;
        }
        // Matching ignores case and surrounding spaces; any other type gets no strike-through.
        switch (saleConfigurationType.trim().toLowerCase(Locale.US)) {
            case "sale_price":
            case "fixed_price":
            case "price_off":
            case "percent_off":
            case "amount_off":
            case "dollar_off":
            case "tpr":
                return true;
            default:
                return false;
        }
    }

    /*************************
     * Request parameters
     *************************/

    /**
     * Adds the product filters chosen on the filters screen to a product or offer request.
     * Unset filters add nothing.
     */
    public static void addFilterParams(Context context, HashMap<String, String> params, Intent filters) {
        if (params == null || filters == null) {
            return;
        }
        // Each boolean extra set to true adds its key as "true"; false or absent extras add
        // nothing, so these flags never send "false".
        putFlag(params, filters, "filter.featured", "is_featured");
        putFlag(params, filters, "filter.on_sale", "on_sale");
        putFlag(params, filters, "filter.just_for_me", "is_personalized");
        putFlag(params, filters, "filter.purchased_by_me", "purchased_by_me");
        putFlag(params, filters, "filter.my_favorites", "is_favorite");
        putFlag(params, filters, "filter.store_specials", "store_specials");
        putFlag(params, filters, "filter.has_digital_coupons", "has_clippable_offers");
        putFlag(params, filters, "filter.include_out_of_stock", "include_out_of_stock");
        putFlag(params, filters, "filter.include_in_stock", "include_in_stock");
        putFlag(params, filters, "filter.my_digital_coupons", "is_clipped");
        putFlag(params, filters, "filter.redeemed_by_me", "is_redeemed");
        // This runs after filter.my_digital_coupons, so when both are set, is_clipped ends up
        // "false".
        if (filters.getBooleanExtra("filter.available_unclipped", false)) {
            params.put("is_clipped", String.valueOf(false));
        }
        putList(params, filters, "filter.shelf_tags", "shelf_tag_ids");
        // Product tags and tags both go to tag_ids; putList merges the second list into the first
        // rather than replacing it.
        putList(params, filters, "filter.product_tags", "tag_ids");
        putList(params, filters, "filter.tags", "tag_ids");
        if (filters.hasExtra("filter.offer_tag_id") && !isNullOrEmpty(filters.getStringExtra("filter.offer_tag_id"))) {
            params.put("offer_tag_id", filters.getStringExtra("filter.offer_tag_id"));
        }
        if (filters.hasExtra("filter.range")) {
            try {
                // The range is a JSON text extra, and each bound comes from the first of three key
                // names present. A malformed text, or one that is not an object, is ignored as a
                // whole.
                JsonObject range = JsonParser.parseString(filters.getStringExtra("filter.range")).getAsJsonObject();
                Double min = validateObjectDouble(range, "unit_price_minimum");
                if (min == null) min = validateObjectDouble(range, "minimum");
                if (min == null) min = validateObjectDouble(range, "min");
                Double max = validateObjectDouble(range, "unit_price_maximum");
                if (max == null) max = validateObjectDouble(range, "maximum");
                if (max == null) max = validateObjectDouble(range, "max");
                // Bounds go out through numberToString(Double), so 5.0 is sent as "5.0".
                if (min != null) params.put("unit_price_minimum", numberToString(min));
                if (max != null) params.put("unit_price_maximum", numberToString(max));
            } catch (RuntimeException e) {
                Log.w(TAG, "Ignoring an unreadable price range filter");
            }
        }
        if (filters.hasExtra("filter.custom_filters")) {
            try {
                JsonObject custom = JsonParser.parseString(filters.getStringExtra("filter.custom_filters")).getAsJsonObject();
                for (String key : custom.keySet()) {
                    // Each custom filter key is sent as given, with array values joined by commas:
                    // ["a","b"] becomes "a,b"; blank values are skipped.
                    String value = validateObjectArrayOrString(custom, key).replace("\n", ",");
                    if (!isNullOrEmpty(value)) params.put(key, value);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Ignoring unreadable custom filters");
            }
        }
        putSort(params, filters);
        // The active list is added only when no earlier step set for_shopping_list_id.
        if (context != null && !params.containsKey("for_shopping_list_id") && !isNullOrEmpty(Preferences.getActiveListId(context))) {
            params.put("for_shopping_list_id", Preferences.getActiveListId(context));
        }
    }

    /** Adds the recipe filters (featured, favorites, tags and the sort) to a recipe request. */
    public static void addRecipeFilterParams(HashMap<String, String> params, Intent filters) {
        if (params == null || filters == null) {
            return;
        }
        putFlag(params, filters, "filter.featured", "is_featured");
        putFlag(params, filters, "filter.my_favorites", "is_favorite");
        putFlag(params, filters, "filter.just_for_me", "is_personalized");
        // For recipes, shelf tags are sent as tag_ids too and merged with the plain tags.
        putList(params, filters, "filter.shelf_tags", "tag_ids");
        putList(params, filters, "filter.tags", "tag_ids");
        putSort(params, filters);
    }

    private static void putFlag(HashMap<String, String> params, Intent filters, String extra, String key) {
        if (filters.getBooleanExtra(extra, false)) {
            params.put(key, String.valueOf(true));
        }
    }

    private static void putList(HashMap<String, String> params, Intent filters, String extra, String key) {
        if (!filters.hasExtra(extra)) {
            return;
        }
        // The extra may hold a string list or a single string; getStringArrayListExtra gives null
        // for a single string, which is then sent as it is.
        ArrayList<String> values = filters.getStringArrayListExtra(extra);
        if (values == null) {
            String single = filters.getStringExtra(extra);
            if (!isNullOrEmpty(single)) params.put(key, single);
            return;
        }
        if (values.isEmpty()) {
            return;
        }
        String existing = params.get(key);
        Set<String> merged = new java.util.LinkedHashSet<>();
        // Values already under the key are split on commas and merged with the new ones in
        // insertion order, without duplicates: "1,2" plus [2, 3] gives "1,2,3".
        if (!isNullOrEmpty(existing)) merged.addAll(java.util.Arrays.asList(existing.split(",")));
        merged.addAll(values);
        params.put(key, TextUtils.join(",", merged));
    }

    /**
     * A sort key ends in "!" for descending order, e.g. "created_at!"; the request then carries
     * sort=created_at and created_at_sort=desc.
     */
    private static void putSort(HashMap<String, String> params, Intent filters) {
        String sort = filters.getStringExtra("filter.sort");
        if (isNullOrEmpty(sort)) {
            return;
        }
        boolean descending = sort.endsWith("!");
        String field = descending ? sort.substring(0, sort.length() - 1) : sort;
        params.put("sort", field);
        // Trace: "price!" gives sort=price and price_sort=desc; "name" gives sort=name and
        // name_sort=asc.
        params.put(field + "_sort", descending ? "desc" : "asc");
    }

    /**
     * The sort choices of a list screen, key to label, in the order they are offered. The first
     * entry is the default. Source 4 is the recipes screen; withRelevance puts "Best Match" first
     * for searches.
     */
    public static Map<String, String> sortFilters(Context context, int source, boolean withRelevance) {
        // A LinkedHashMap keeps insertion order, which is the order the choices are offered in.
        LinkedHashMap<String, String> sorts = new LinkedHashMap<>();
        if (withRelevance) {
            sorts.put("relevance", "Best Match");
        }
        // Recipes get no popularity or price choices.
        if (source == 4) {
            sorts.put("name", "Name (A-Z)");
            sorts.put("name!", "Name (Z-A)");
            sorts.put("created_at!", "Newest");
            return sorts;
        }
        sorts.put("popularity", "Most Popular");
        sorts.put("name", "Name (A-Z)");
        sorts.put("name!", "Name (Z-A)");
        sorts.put("price", "Price (Low to High)");
        sorts.put("price!", "Price (High to Low)");
        return sorts;
    }

    /**
     * The first page request of a home carousel: the department (or tag) it shows, its own extra
     * parameters, its page size, its filter flag and the active list.
     */
    public static HashMap<String, String> prepareDepartmentFilterParams(Context context, Department department, String storeId) {
        HashMap<String, String> params = new Params<String, String>(context);
        // store_id is put first, so a department's own params can replace it through putAll.
        params.put("store_id", storeId != null ? storeId : "");
        if (department == null) {
            return params;
        }
        if (department.getParams() != null) {
            // The department's own params come before the fixed keys below, so department_id, tag,
            // limit and for_shopping_list_id override any entry of the same name.
            params.putAll(department.getParams());
        }
        // A special department keeps its id out of the request and relies on its own params, tag
        // or filter.
        if (!isNullOrEmpty(department.getId()) && !department.isSpecialDept()) {
            params.put("department_id", department.getId());
            params.put("include_departments", String.valueOf(true));
        }
        if (!isNullOrEmpty(department.getTag())) {
            params.put("tag", department.getTag());
            // A tag-based carousel also sends status_id=1.
            params.put("status_id", "1");
        }
        // The page size is "60" unless the department names one.
        params.put("limit", isNullOrEmpty(department.getLimit()) ? "60" : department.getLimit());
        if (!isNullOrEmpty(department.getFilter())) {
            // The filter field names a flag key, e.g. "on_sale", which is sent as "true".
            params.put(department.getFilter(), String.valueOf(true));
        }
        String listId = context != null ? Preferences.getActiveListId(context) : null;
        // The key is always sent, empty when no list is active.
        params.put("for_shopping_list_id", listId != null ? listId : "");
        return params;
    }

    /*************************
     * Models
     *************************/

    /**
     * The list to work on: the one saved as active, else the one the server marks active, else
     * the first. Null for no lists.
     */
    public static ShoppingList getActiveShoppingList(Context context, ShoppingLists shoppingLists) {
        if (shoppingLists == null || shoppingLists.getItems() == null || shoppingLists.getItems().isEmpty()) {
            return null;
        }
        String activeId = context != null ? Preferences.getActiveListId(context) : null;
        // The saved id wins even over a list the server marks active.
        if (!isNullOrEmpty(activeId)) {
            for (ShoppingList list : shoppingLists.getItems()) {
                if (list != null && activeId.equals(list.getId())) {
                    return list;
                }
            }
        }
        for (ShoppingList list : shoppingLists.getItems()) {
            if (list != null && list.getIsActive() != null && list.getIsActive()) {
                return list;
            }
        }
        // With neither a saved match nor an active flag, the first entry is returned.
        return shoppingLists.getItems().get(0);
    }

    /** Marks the store with the given id as current (and every other as not) and returns the list. */
    public static List<Store> setCurrentStore(Stores stores, String currentStoreId) {
        List<Store> list = new ArrayList<>();
        if (stores == null || stores.getItems() == null) {
            return list;
        }
        for (Store store : stores.getItems()) {
            if (store == null) continue;
            // Every store's flag is rewritten, so only stores whose id matches are current; with a
            // blank id, none is.
            store.setCurrent(!isNullOrEmpty(currentStoreId) && currentStoreId.equals(store.getId()));
            list.add(store);
        }
        return list;
    }

    /**
     * Copies the shopping list state onto the products: whether each is in the list, with which
     * quantity, list item and list. Returns the same products.
     */
    public static List<Product> updateProductsWithFavAndListItems(List<Product> products, ShoppingListItems shoppingListItems) {
        if (products == null) {
            return new ArrayList<>();
        }
        for (Product product : products) {
            // Products flagged empty are skipped and keep their current list state.
            if (product == null || product.getIsEmpty()) continue;
            ShoppingListItem item = null;
            if (shoppingListItems != null && shoppingListItems.getItems() != null && product.getId() != null) {
                // A linear scan for each product; the first list item with the same product id is
                // taken.
                for (ShoppingListItem listItem : shoppingListItems.getItems()) {
                    if (listItem != null && product.getId().equals(listItem.getProductId())) {
                        item = listItem;
                        break;
                    }
                }
            }
            if (item != null) {
                product.setIsInTheList(true);
                product.setQuantityInTheList(item.getQuantity() != null ? item.getQuantity() : 0D);
                product.setShoppingListItemId(item.getId());
                product.setShoppingListId(item.getShoppingListId());
                // The list item's favorite flag fills in only when the product has none of its
                // own.
                if (item.getProduct() != null && item.getProduct().getIsFavorite() != null && product.getIsFavorite() == null) {
                    product.setIsFavorite(item.getProduct().getIsFavorite());
                }
            } else {
                // Products not found in the list are reset, which clears state from an earlier
                // call; their list item and list ids are left as they were.
                product.setIsInTheList(false);
                product.setQuantityInTheList(0D);
            }
        }
        return products;
    }

    /** A coupon built from a product's clippable offer, for the coupon detail screen. */
    public static Coupon couponFromOffer(ClippableOffer offer) {
        Coupon coupon = new Coupon();
        if (offer == null) {
            return coupon;
        }
        coupon.setId(offer.getId());
        coupon.setName(offer.getName());
        coupon.setDescription(offer.getDescription());
        coupon.setDepartmentId(offer.getDepartmentId());
        coupon.setDepartment(offer.getDepartment());
        coupon.setStartDate(offer.getStartDate());
        coupon.setFinishDate(offer.getFinishDate());
        // Coupon keeps these flags as text, so true becomes "true" and null stays null rather than
        // "null".
        coupon.setIsClippable(offer.getIsClippable() != null ? String.valueOf(offer.getIsClippable()) : null);
        coupon.setIsClipped(offer.getIsClipped() != null ? String.valueOf(offer.getIsClipped()) : null);
        coupon.setIsFeatured(offer.getIsFeatured() != null ? String.valueOf(offer.getIsFeatured()) : null);
        // The cover image URL is preferred, and the plain cover image is the fallback.
        coupon.setCoverImageUrl(!isNullOrEmpty(offer.getCoverImageUrl()) ? offer.getCoverImageUrl() : offer.getCoverImage());
        coupon.setPopularity(offer.getPopularity() != null ? String.valueOf(offer.getPopularity()) : null);
        coupon.setProduct_ids(offer.getProductIds());
        coupon.setRaw_upcs(offer.getRawUpcs());
        coupon.setRequirement_upcs(offer.getRequirementUpcs());
        return coupon;
    }

    private static boolean isTopLevel(Department department) {
        // A parent id that is blank or "0" marks a top-level department.
        return department != null && (isNullOrEmpty(department.getParentId()) || department.getParentId().equals("0"));
    }

    /** The top-level department, or null. */
    public static Department getRootParentDepartment(List<Department> departments) {
        if (departments == null) {
            return null;
        }
        // Returns the first top-level department in list order.
        for (Department department : departments) {
            if (isTopLevel(department)) {
                return department;
            }
        }
        return null;
    }

    /** Departments ordered by sequence; departments without one go last. */
    public static List<Department> sortBySequence(List<Department> departments) {
        List<Department> sorted = new ArrayList<>();
        if (departments == null) {
            return sorted;
        }
        for (Department department : departments) {
            if (department != null) sorted.add(department);
        }
        // Same nulls-last rule as jsonArrayToArrayListAndSort, on integer sequences; the stable
        // sort keeps list order for ties.
        Collections.sort(sorted, (a, b) -> {
            Integer sa = a.getSequence();
            Integer sb = b.getSequence();
            if (sa == null && sb == null) return 0;
            if (sa == null) return 1;
            if (sb == null) return -1;
            return Integer.compare(sa, sb);
        });
        return sorted;
    }

    /**
     * The top-level departments, by sequence. The "Uncategorized" department is left out unless
     * the store shows it at the top level.
     */
    public static Departments getParentDepartmentWithSubDepartments(List<Department> departments, boolean showUncategorized) {
        Departments result = new Departments();
        List<Department> parents = new ArrayList<>();
        if (departments != null) {
            for (Department department : departments) {
                if (!isTopLevel(department)) continue;
                // The name check ignores case and surrounding spaces.
                if (!showUncategorized && department.getName() != null && department.getName().trim().equalsIgnoreCase("uncategorized")) continue;
                parents.add(department);
            }
        }
        result.setItems(sortBySequence(parents));
        result.setTotal(parents.size());
        return result;
    }

    /** The given recipe department, then its direct sub-departments by sequence. */
    public static Departments getParentRecipeDepartmentWithSubDepartments(Departments departments, Department parent) {
        Departments result = new Departments();
        List<Department> children = new ArrayList<>();
        if (departments != null && departments.getItems() != null && parent != null && parent.getId() != null) {
            for (Department department : departments.getItems()) {
                // Only direct children are collected, matched by parent id; deeper descendants are
                // not included.
                if (department != null && parent.getId().equals(department.getParentId())) {
                    children.add(department);
                }
            }
        }
        // The parent first, then its sub-departments: a category without any is shown alone.
        List<Department> items = new ArrayList<>();
        if (parent != null) {
            items.add(parent);
        }
        items.addAll(sortBySequence(children));
        result.setItems(items);
        result.setTotal(items.size());
        return result;
    }

    /**
     * Keeps the recipe departments that the filtered recipe search still has recipes in, with
     * their ancestors so the tree stays whole. With no filtered result everything is kept.
     */
    public static Departments filterRecipeDepartments(Departments departments, Recipes filteredRecipes) {
        if (departments == null || departments.getItems() == null || filteredRecipes == null || filteredRecipes.getDepartments() == null) {
            // When either side is missing, the input object itself is returned unfiltered.
            return departments;
        }
        Set<String> keep = new HashSet<>();
        Map<String, Department> byId = new HashMap<>();
        for (Department department : departments.getItems()) {
            if (department != null && department.getId() != null) byId.put(department.getId(), department);
        }
        for (Department found : filteredRecipes.getDepartments()) {
            if (found == null || found.getId() == null) continue;
            String id = found.getId();
            // Walk up the parents so the path to every matching department is kept.
            int guard = 0;
            // keep.add returns false for an id that is already kept, which stops the walk at a
            // shared ancestor or a loop; guard caps the climb at 64 steps.
            while (id != null && keep.add(id) && guard++ < 64) {
                Department current = byId.get(id);
                if (current == null) break;
                // A department's lineage, when present, marks all its listed ancestors at once.
                if (current.getLineage() != null) keep.addAll(current.getLineage());
                id = current.getParentId();
            }
        }
        Departments result = new Departments();
        List<Department> items = new ArrayList<>();
        for (Department department : departments.getItems()) {
            // The departments keep their original order.
            if (department != null && keep.contains(department.getId())) items.add(department);
        }
        result.setItems(items);
        result.setTotal(items.size());
        return result;
    }

    /** The readable name of a fulfillment type id ("Pickup", "Delivery", ...), or "". */
    public static String fullfilmentTypeName(Context context, String fulfillmentTypeId) {
        if (context == null || isNullOrEmpty(fulfillmentTypeId)) {
            return "";
        }
        // Ids are compared with string resources, so the mapping follows the ids the app is built
        // with; an unknown id gives "".
        if (fulfillmentTypeId.equals(context.getString(R.string.pickup_id))) return "Pickup";
        if (fulfillmentTypeId.equals(context.getString(R.string.delivery_id))) return "Delivery";
        if (fulfillmentTypeId.equals(context.getString(R.string.drop_off_id))) return "Drop Off";
        if (fulfillmentTypeId.equals(context.getString(R.string.drop_ship_id))) return "Drop Ship";
        if (fulfillmentTypeId.equals(context.getString(R.string.quick_order_id))) return "Quick Order";
        return "";
    }

    /*************************
     * Ad tracking
     *************************/

    /** Sends a tracking beacon (a plain GET) in the background; failures are only logged. */
    public static void trackUrl(String url) {
        if (isNullOrEmpty(url)) {
            return;
        }
        String target = url.trim();
        // A protocol-relative beacon ("//host/path") is sent over https.
        if (target.startsWith("//")) target = "https:" + target;
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for text OkHttp cannot read as
            // an http or https URL; such a beacon is logged and dropped.
            request = new Request.Builder().url(target).get().build();
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Not a tracking URL: " + url);
            return;
        }
        // enqueue runs the call on OkHttp's own threads, so this returns at once and can be called
        // from the main thread.
        trackingClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "Tracking beacon failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, but the response is closed to release its connection.
                response.close();
            }
        });
    }

    // synchronized so that two threads arriving on first use do not each build a client.
    private static synchronized OkHttpClient trackingClient() {
        if (trackingClient == null) {
            trackingClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return trackingClient;
    }

    /** Sends the load beacons of the ad items that came back. */
    public static void trackURLs(Ads ads) {
        if (ads == null || ads.getItems() == null) {
            return;
        }
        for (Item item : ads.getItems()) {
            if (item != null) {
                // Each returned ad item's load beacon is sent; blank beacon URLs are dropped
                // inside trackUrl.
                trackUrl(item.getProductOnLoadBeacon());
            }
        }
    }

    /** Sends the click beacon of a sponsored product. */
    public static void trackUrlOnClick(Product product) {
        if (product != null && product.getIsAd()) {
            // The click URL is not cleared, so every click is reported.
            trackUrl(product.getOnClickProductUrl());
        }
    }

    /** Sends the load beacon of a sponsored product once, when its card is bound. */
    public static void trackUrlOnLoad(Product product) {
        if (product != null && product.getIsAd() && !isNullOrEmpty(product.getOnLoadProductUrl())) {
            String url = product.getOnLoadProductUrl();
            // Cleared so rebinding the same card does not count a second load.
            product.setOnLoadProductUrl(null);
            trackUrl(url);
        }
    }

    /** Sends the view beacon of a sponsored product once. */
    public static void trackUrlOnView(Product product) {
        if (product != null && product.getIsAd() && !isNullOrEmpty(product.getOnViewProductUrl())) {
            String url = product.getOnViewProductUrl();
            // Cleared so the next scroll that shows it again does not count a second view.
            product.setOnViewProductUrl(null);
            trackUrl(url);
        }
    }

    /*************************
     * Views
     *************************/

    /** An image for a shelf tag icon; the URL is loaded with Glide, and a failed load hides nothing. */
    public static void loadSVGFromUrl(String url, ImageView imageView) {
        if (imageView == null || isNullOrEmpty(url)) {
            return;
        }
        Context context = imageView.getContext();
        // Loading into a view of a finishing activity is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The view is made visible before the load starts and stays visible if the load fails.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(imageView).load(url).into(imageView);
    }

    /** The id of a bundled resource by name and type, or 0 when there is none. */
    public static int getLocalResourceId(Context context, String name, String type) {
        if (context == null || isNullOrEmpty(name)) {
            return 0;
        }
        // getIdentifier returns 0 for an unknown name; type is the resource type folder, such as
        // "drawable" or "string".
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The id of a bundled drawable by name, or 0 when there is none. */
    public static int getLocalResourceId(Context context, String name) {
        return getLocalResourceId(context, name, "drawable");
    }

    /** Scrolls the enclosing scroll view so the given child is at the top. */
    public static void scrollToView(View scrollView, View child) {
        if (scrollView == null || child == null) {
            return;
        }
        // post runs the measurement after layout, when the getTop values are set.
        scrollView.post(() -> {
            int top = 0;
            View current = child;
            // getTop is relative to the direct parent, so the offsets of every ancestor up to the
            // scroll view are summed; if the scroll view is not an ancestor, the sum runs up to
            // the root.
            while (current != null && current != scrollView) {
                top += current.getTop();
                ViewParent parent = current.getParent();
                current = parent instanceof View ? (View) parent : null;
            }
            if (scrollView instanceof NestedScrollView) {
                ((NestedScrollView) scrollView).smoothScrollTo(0, top);
            } else if (scrollView instanceof ScrollView) {
                ((ScrollView) scrollView).smoothScrollTo(0, top);
            } else {
                scrollView.scrollTo(0, top);
            }
        });
    }

    /** Clearing the search field when the clear icon is tapped; the icon shows only while there is text. */
    public static void clearSearchText(EditText searchField, ImageView clearIcon) {
        if (searchField == null || clearIcon == null) {
            return;
        }
        // The initial state follows the current text, and whitespace-only text counts as empty
        // here.
        clearIcon.setVisibility(isNullOrEmpty(searchField.getText()) ? View.GONE : View.VISIBLE);
        clearIcon.setOnClickListener(v -> {
            searchField.setText("");
            clearIcon.setVisibility(View.GONE);
        });
        searchField.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inside the watcher any character, even a space, shows the icon, unlike the
                // initial check above.
                clearIcon.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    /**
     * Gives a checkout field a clear action: the end icon of a TextInputLayout, or, for a plain
     * EditText, a tap on its end drawable. With a scan button, the scan button shows while the
     * field is empty and the clear action once it has text.
     */
    public static void clearTextOfCheckOutInformation(Context context, View field, View scanButton) {
        if (field == null) {
            return;
        }
        if (field instanceof TextInputLayout) {
            TextInputLayout layout = (TextInputLayout) field;
            // A TextInputLayout gets its built-in clear icon and no other handling here.
            layout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
            if (scanButton != null && layout.getEditText() != null) {
                watchForScanButton(layout.getEditText(), scanButton);
            }
            return;
        }
        if (!(field instanceof EditText)) {
            return;
        }
        EditText editText = (EditText) field;
        android.graphics.drawable.Drawable clear = androidx.core.content.ContextCompat.getDrawable(
                context != null ? context : editText.getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clear != null) {
            // The clear icon is sized to 20dp square; setCompoundDrawablesRelative uses these
            // bounds as set.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, editText.getResources().getDisplayMetrics());
            clear.setBounds(0, 0, size, size);
        }
        Runnable update = () -> {
            // The icon shows only while the field has text, is enabled and has focus; the scan
            // button follows the text alone.
            boolean hasText = editText.getText() != null && editText.getText().length() > 0 && editText.isEnabled();
            android.graphics.drawable.Drawable[] drawables = editText.getCompoundDrawablesRelative();
            // The start, top and bottom drawables are kept; only the end slot changes.
            editText.setCompoundDrawablesRelative(drawables[0], drawables[1], hasText && editText.hasFocus() ? clear : null, drawables[3]);
            if (scanButton != null) {
                scanButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        };
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                update.run();
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        // An existing focus listener is kept and called first, because setOnFocusChangeListener
        // replaces it.
        View.OnFocusChangeListener previous = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (previous != null) previous.onFocusChange(v, hasFocus);
            update.run();
        });
        editText.setOnTouchListener((v, event) -> {
            // A tap counts as hitting the icon when it lands within the icon width, plus the
            // drawable padding, plus the side padding, from the end edge: the right edge, or the
            // left edge in RTL.
            android.graphics.drawable.Drawable end = editText.getCompoundDrawablesRelative()[2];
            if (end != null && event.getAction() == android.view.MotionEvent.ACTION_UP) {
                boolean rtl = editText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                float x = event.getX();
                // Trace: a 60px icon, 10px drawable padding and 30px right padding give 100px, so
                // on a 500px-wide field an ACTION_UP at x ≥ 400 clears the text.
                int width = end.getBounds().width() + editText.getCompoundDrawablePadding() + (rtl ? editText.getPaddingLeft() : editText.getPaddingRight());
                if ((!rtl && x >= editText.getWidth() - width) || (rtl && x <= width)) {
                    editText.setText("");
                    // Returning true consumes the event, so the field's own touch handling does
                    // not also run for this tap.
                    return true;
                }
            }
            return false;
        });
        // Runs once at setup, so the icon and the scan button match any text already present.
        update.run();
    }

    private static void watchForScanButton(EditText editText, View scanButton) {
        // Same initial check plus watcher as clearSearchText, but for the scan button, which shows
        // only while the field is empty.
        scanButton.setVisibility(editText.getText() != null && editText.getText().length() > 0 ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                scanButton.setVisibility(s != null && s.length() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels with the context's density, truncating: 8dp at density 2.625 gives
        // 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static CharSequence requiredLabel(Context context, String label, boolean isRequired) {
        String text = label != null ? label : "";
        if (!isRequired) {
            return text;
        }
        // The required mark is an HTML string resource rendered by Html.fromHtml and appended with
        // its spans kept.
        return TextUtils.concat(text, Html.fromHtml(context.getString(R.string.required_asterisk)));
    }

    /** A text field for a check-in form, with the placeholder as its hint. */
    public static TextInputLayout editTextInput(Context context, String placeholder) {
        return editTextInput(context, placeholder, false);
    }

    /** A text field for a check-in form; a required field's hint ends with the required mark. */
    public static TextInputLayout editTextInput(Context context, String placeholder, boolean isRequired) {
        TextInputLayout layout = new TextInputLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(context, 8), 0, dp(context, 8));
        layout.setLayoutParams(params);
        TextInputEditText editText = new TextInputEditText(layout.getContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setSingleLine(true);
        layout.addView(editText);
        // The hint is set on the layout rather than on the edit text, so the layout shows it as a
        // floating label.
        layout.setHint(requiredLabel(context, placeholder, isRequired));
        return layout;
    }

    /** The label above a check-in form control; a required one ends with the required mark. */
    public static TextView editLabel(Context context, String label, boolean isRequired) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(requiredLabel(context, label, isRequired));
        textView.setPadding(0, 0, 0, dp(context, 4));
        return textView;
    }

    /**
     * A drop-down listing the options' labels in array order, so the selected position indexes
     * the options array.
     */
    public static Spinner editSpinner(Context context, JSONArray options) {
        Spinner spinner = new Spinner(context);
        List<String> labels = new ArrayList<>();
        if (options != null) {
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.optJSONObject(i);
                if (option != null) {
                    // An option object shows its label, or its value when there is no label; a
                    // plain string entry shows as it is. Empty labels are still added, so
                    // positions stay aligned with the options array.
                    String label = option.optString("label", option.optString("value", ""));
                    labels.add(label);
                } else {
                    labels.add(options.optString(i, ""));
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return spinner;
    }

    /** A check box for a check-in form field, labelled with the field's label. */
    public static MaterialCheckBox editCheckBox(Context context, JSONObject field) {
        MaterialCheckBox checkBox = new MaterialCheckBox(context);
        // The label falls back to the field's placeholder.
        String label = field != null ? field.optString("label", field.optString("placeholder", "")) : "";
        boolean required = field != null && field.optBoolean("is_required", false);
        checkBox.setText(requiredLabel(context, label, required));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(context, 8), 0, dp(context, 8));
        checkBox.setLayoutParams(params);
        return checkBox;
    }

    /**
     * Radio buttons for a check-in form field: a label, then one button per option, tagged with
     * the option's value so it can be found with findViewWithTag.
     */
    public static RadioGroup editRadioGroup(Context context, JSONObject field) {
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(context, 8), 0, dp(context, 8));
        group.setLayoutParams(params);
        if (field == null) {
            return group;
        }
        String label = field.optString("label", "");
        if (!isNullOrEmpty(label)) {
            group.addView(editLabel(context, label, field.optBoolean("is_required", false)));
        }
        JSONArray options = field.optJSONArray("options");
        if (options == null) {
            options = field.optJSONArray("values");
        }
        if (options != null) {
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.optJSONObject(i);
                // The value falls back to the label and the text falls back to the value, so an
                // option with only one of them still works; a plain string option uses the string
                // for both.
                String value = option != null ? option.optString("value", option.optString("label", "")) : options.optString(i, "");
                String text = option != null ? option.optString("label", value) : value;
                MaterialRadioButton button = new MaterialRadioButton(context);
                // Each button needs a view id for RadioGroup to keep only one of them checked.
                button.setId(View.generateViewId());
                button.setText(text);
                button.setTag(value);
                group.addView(button);
            }
        }
        return group;
    }

    /*************************
     * Session and device
     *************************/

    /** Clears what belongs to the signed-in user, keeping the app and environment settings. */
    public static void clearPreferencesForSignOut(Context context) {
        if (context == null) {
            return;
        }
        // After the general sign-out clear, the last-used and active list keys are removed and the
        // guest flag is reset.
        Preferences.signOutPreferenceClear(context);
        Preferences.deleteValue(context, Preferences.FP_PREF_LAST_USED_LIST);
        Preferences.deleteValue(context, Preferences.FP_PREF_ACTIVE_LIST_ID);
        Preferences.setGuestLogin(context, false);
    }

    /**
     * Whether the app runs on a Zebra device with EMDK and DataWedge (a store scanner). Phones,
     * emulators and tests give false.
     */
    public static boolean isEMDKAvailable() {
        if (emdkAvailable == null) {
            // The manufacturer is matched in lower case against zebra, symbol or motorola
            // solutions.
            String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase(Locale.US) : "";
            boolean zebra = manufacturer.contains("zebra") || manufacturer.contains("symbol") || manufacturer.contains("motorola solutions");
            boolean library = false;
            if (zebra) {
                try {
                    Class.forName("com.symbol.emdk.EMDKManager");
                    library = true;
                } catch (ClassNotFoundException | LinkageError e) {
                    // DataWedge still delivers scans by intent without the EMDK library.
                    library = true;
                }
            }
            emdkAvailable = zebra && library;
        }
        return emdkAvailable;
    }

    /** True on the MC18 personal shopper device. */
    public static boolean isMC18() {
        // The model is matched case-insensitively, as a substring.
        return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.US).contains("MC18");
    }

    /**
     * Records an analytics event with its parameters and screen name. No analytics SDK is part
     * of the build, so the event goes to the log when the app's use_firebase setting is on.
     */
    public static void appAnalytics(Context context, Bundle params, String event, Application application, String screenName) {
        if (context == null || isNullOrEmpty(event)) {
            return;
        }
        // Nothing is logged unless the app property allows it.
        if (!AppProperties.useFirebase(context)) {
            return;
        }
        StringBuilder text = new StringBuilder("Analytics event ").append(event);
        if (!isNullOrEmpty(screenName)) {
            text.append(" on ").append(screenName);
        }
        if (params != null && !params.isEmpty()) {
            text.append(" {");
            boolean first = true;
            // Each value prints through Bundle.get and its toString, giving e.g. "{qty=2,
            // name=milk}".
            for (String key : params.keySet()) {
                if (!first) text.append(", ");
                text.append(key).append('=').append(params.get(key));
                first = false;
            }
            text.append('}');
        }
        Log.i(TAG, text.toString());
    }
}
