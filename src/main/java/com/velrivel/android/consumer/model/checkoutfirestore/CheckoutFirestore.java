/*
 * Holds a checkout ticket's times, status, payment source and restricted items, and turns them
 * into the plain field map a Firestore write takes. toMap() builds the document under the FIELD_
 * constants. The restricted items go through a recursive conversion, from toMap(JsonObject) to
 * toValue to toList and back, which replaces Gson trees with HashMap, ArrayList and boxed
 * primitives. All fields are set in the constructor and there are no setters, so a changed ticket
 * means a new instance.
 */
package com.velrivel.android.consumer.model.checkoutfirestore;

import com.google.firebase.Timestamp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Scan &amp; Go checkout ticket kept in Cloud Firestore under org/site/Checkout, keyed by the
 * order's ncr_order_id. The self-checkout lane watches the ticket: the app writes the times, the
 * status and the payment source, and the restricted items ("Age" and "Scale" arrays) the lane has
 * to check. Firestore stores no Gson types, so the restricted items are handed out as plain maps
 * and lists.
 */
public class CheckoutFirestore {

    /** Document field names, as the status updates write them. */
    public static final String FIELD_IN_TIME = "InTime";
    public static final String FIELD_OUT_TIME = "OutTime";
    public static final String FIELD_RESTRICTED_ITEMS = "RestrictedItems";
    public static final String FIELD_STATUS = "Status";
    public static final String FIELD_PAYMENT_SOURCE = "PaymentSource";

    private Timestamp inTime;
    private Timestamp outTime;
    /**
     * Kept as a Gson tree and converted again on every getRestrictedItems call, so each call
     * returns a fresh map.
     */
    private JsonObject restrictedItems;
    private String status;
    private String paymentSource;

    public CheckoutFirestore(Timestamp inTime, Timestamp outTime, JsonObject restrictedItems, String status, String paymentSource) {
        this.inTime = inTime;
        this.outTime = outTime;
        this.restrictedItems = restrictedItems;
        this.status = status;
        this.paymentSource = paymentSource;
    }

    public Timestamp getInTime() {
        return inTime;
    }

    public Timestamp getOutTime() {
        return outTime;
    }

    /**
     * The restricted items as a Firestore value: JSON objects become maps, arrays lists, and
     * primitives String, Boolean, Long or Double. A missing object gives an empty map.
     */
    public Map<String, Object> getRestrictedItems() {
        return toMap(restrictedItems);
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    /**
     * The whole ticket as document fields, keyed by the FIELD_ names.
     */
    public Map<String, Object> toMap() {
        // Null times go in as null, but a null status or payment source becomes an empty string,
        // so those two fields are always strings in the written document.
        Map<String, Object> fields = new HashMap<>();
        fields.put(FIELD_IN_TIME, inTime);
        fields.put(FIELD_OUT_TIME, outTime);
        // Goes through getRestrictedItems, so the nested JSON is already plain maps and lists by
        // this point.
        fields.put(FIELD_RESTRICTED_ITEMS, getRestrictedItems());
        fields.put(FIELD_STATUS, status != null ? status : "");
        fields.put(FIELD_PAYMENT_SOURCE, paymentSource != null ? paymentSource : "");
        return fields;
    }

    /**
     * Copies each member into a HashMap, which does not keep the JsonObject's member order; nested
     * values go through toValue.
     */
    private static Map<String, Object> toMap(JsonObject object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }

    /**
     * Keeps the array's order and its JSON nulls; toValue turns those nulls into null entries.
     */
    private static List<Object> toList(JsonArray array) {
        List<Object> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(toValue(element));
        }
        return list;
    }

    /**
     * Dispatches on the JSON kind. A Java null or JsonNull gives null, objects and arrays recurse,
     * and other primitives are tried as boolean, then number, then string.
     */
    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return toMap(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return toList(element.getAsJsonArray());
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Whole numbers stay whole (Firestore keeps integers and doubles apart).
            double value = primitive.getAsDouble();
            // A number counts as whole when rounding leaves it unchanged and it is under
            // Long.MAX_VALUE in size. So 3.0 gives the Long 3, 2.5 stays the Double 2.5, 1e20
            // stays a Double because it is past the long range, and NaN fails the equality test
            // and stays a Double.
            if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < Long.MAX_VALUE) {
                return primitive.getAsLong();
            }
            return value;
        }
        // Whatever is left is a JSON string and is returned unchanged.
        return primitive.getAsString();
    }
}
