/*
 * Pulls ids, types, search queries and parameters out of deep-link URIs by plain string searching
 * rather than URI parsing. Most methods slice after the last "=" or "/", or around "#!" markers.
 * The methods form check-and-read pairs. hasType and returnType report which marker a link
 * carries, such as "department_id" or "/d/", in the form the getters accept as params.
 * uriHasProductId, uriIsSearchQuery and uriIsShort decide whether uriProductIds,
 * uriSearchQueryValue or uriTypeName applies. Every method is static and keeps no state, and most
 * return "" when the input is null or nothing matches.
 */
package com.velrivel.android.consumer.helper;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DeepLinkHandler {
    public static String getSelectedTypeFirstIndex(Uri uri, String params) {
        String value = "";

        if (uri != null) {
            String uriValue = uri.toString();
            if (!uriValue.isEmpty() && uriValue.contains(params)) {
                // lastIndexOf means only the final occurrence of params counts when params appears
                // more than once.
                int last_index_from_params = uriValue.lastIndexOf(params);
                int first_index_from_hashbang = uriValue.indexOf("#!", last_index_from_params + 4);

                // The +4 skips a four-character marker after the last match of params; if no "#!"
                // follows, the value stays empty.
                if (first_index_from_hashbang >= 0) {
                    value = uriValue.substring(last_index_from_params + 4, first_index_from_hashbang);
                }
            }
        }

        return value;
    }

    public static String uriSearchFilterTag(Uri uri) {
        String value = "";

        if (uri != null) {
            String uriValue = uri.toString();
            String filterTag = "/shop#!/?filter=";
            if (uriValue.contains(filterTag)) {
                // The cut is made after the last "=" anywhere in the URI, not after "filter="
                // itself. For "/shop#!/?filter=sale" this gives "sale".
                int last_index_from_filter_equal = uriValue.lastIndexOf("=");
                value = uriValue.substring(last_index_from_filter_equal + 1);
            }
        }

        return value;
    }

    public static String getSelectedTypeId(Uri uri, String params) {
        String value = "";

        if (uri != null) {
            String uriValue = uri.toString();
            if (!uriValue.isEmpty() && uriValue.contains(params)) {
                // params only decides whether to read. The value is everything after the last "/",
                // whichever marker matched: params "/p/" with ".../p/987" gives "987", and a
                // trailing "/" gives "".
                int last_index_from_params = uriValue.lastIndexOf("/");
                value = uriValue.substring(last_index_from_params + 1);
            }
        }

        return value;
    }

    public static String getDepartmentIdIfExistsInShelfTagUrl(Uri uri, String params) {
        String value = "";

        if (uri != null) {
            String uriValue = uri.toString();
            if (!uriValue.isEmpty() && uriValue.contains(params)) {
                int last_index_from_params = uriValue.lastIndexOf("/d/");
                int first_index_from_hashbang = uriValue.lastIndexOf("!/");

                // The -1 drops the "#" that sits before "!/". The check also rejects an absent
                // "!/", or one that lies before or just after "/d/", since either would give a
                // negative or reversed range. Trace for "x/d/12#!/": "/d/" is at 1, so the start
                // is 4; "!/" is at 7, so the end is 6, giving "12".
                if (last_index_from_params >= 0 && first_index_from_hashbang - 1 >= last_index_from_params + 3) {
                    value = uriValue.substring(last_index_from_params + 3, first_index_from_hashbang - 1);
                }
            }
        }

        return value;
    }

    public static String getSelectedTypeIdEqual(Uri uri, String params) {
        String value = "";

        if (uri != null) {
            String uriValue = uri.toString();
            if (!uriValue.isEmpty() && uriValue.contains(params)) {
                // Everything after the last "=", so "?department_id=7" gives "7".
                int last_index_from_params = uriValue.lastIndexOf("=");
                value = uriValue.substring(last_index_from_params + 1);
            }
        }

        return value;
    }

    public static String deeplinkGetSelectedTypeId(Uri uri, String params) {
        String type = "";
        if (uri != null && uri.toString() != null && !uri.toString().isEmpty()) {
            if (uri.toString().contains("#!")) {
                // The +3 skips the three characters of markers such as "/d/", "/r/" and "/p/" that
                // returnType yields. The cut ends at the first "#!" in the whole string, so params
                // must occur before it. For example, ".../r/55#!/" with "/r/" gives "55".
                type = uri.toString().substring(uri.toString().indexOf(params) + 3, uri.toString().indexOf("#!"));
            } else {
                type = uri.toString().substring(uri.toString().indexOf(params) + 3);
            }
        }
        return type;
    }

    public static String deeplinkGetTypeParams(Uri uri) {
        String params = "";
        if (uri != null && uri.toString() != null && !uri.toString().isEmpty()) {
            // Everything after the first "?", so "a?x=1&y=2" gives "x=1&y=2".
            if (uri.toString().contains("?") && (uri.toString().indexOf("?") + 1) <= uri.toString().length()) {
                params = uri.toString().substring(uri.toString().indexOf("?") + 1);
            }
        }
        return params;
    }

    /**
     * Adds each key=value pair of paramString to the given map and returns that same map, which
     * must be non-null when paramString is non-empty. A later equal key overwrites an earlier one.
     * split drops trailing empty strings, so a pair with no value is skipped, and "k=v=w" keeps
     * only "v". For example, "a=1&b=&c=3" adds a→1 and c→3.
     */
    public static HashMap<String, String> deeplinkAddParams(HashMap<String, String> params, String paramString) {
        if (paramString != null && paramString.length() > 0) {
            if(paramString.contains("&"))
            {
                List<String> listParams = Arrays.asList(paramString.split("&"));
                for (int i = 0; i < listParams.size(); i++)
                {
                    List<String> splitWithEqual = Arrays.asList(listParams.get(i).split("="));
                    if(splitWithEqual != null && splitWithEqual.size() > 1)
                    {
                        params.put(splitWithEqual.get(0), String.valueOf(splitWithEqual.get(1)));
                    }
                }
            }
            else
            {
                List<String> listParams = Arrays.asList(paramString.split("="));
                if(listParams != null && listParams.size() > 1)
                {
                    params.put(listParams.get(0), String.valueOf(listParams.get(1)));
                }
            }
        }
        return params;
    }

    public static boolean hasType(Uri uri) {
        boolean hasType = false;
        if (uri != null && uri.toString() != null && !uri.toString().isEmpty()) {
            // Any listed query key or path marker anywhere in the string counts. "filter=" counts
            // here, but returnType has no case for it and gives "" for a link that only has a
            // filter.
            if ((uri.toString().contains("filter=")) || (uri.toString().contains("department_id="))
                    || (uri.toString().contains("shelf_tag_id=")) || (uri.toString().contains("offer_tag_id="))
                    || (uri.toString().contains("/d/")) || (uri.toString().contains("/r/")) || (uri.toString().contains("/p/"))) {

                hasType = true;
            }
        }
        return hasType;
    }

    public static String returnType(Uri uri) {
        String type = "";
        if (uri != null && uri.toString() != null && !uri.toString().isEmpty()) {
            // The first match wins, so a URI holding both "department_id" and "/d/" gives
            // "department_id". The query keys are matched without their "=".
            if (uri.toString().contains("department_id")) {
                type = "department_id";
            } else if (uri.toString().contains("shelf_tag_id")) {
                type = "shelf_tag_id";
            } else if (uri.toString().contains("offer_tag_id")) {
                type = "offer_tag_id";
            } else if (uri.toString().contains("/d/")) {
                type = "/d/";
            } else if (uri.toString().contains("/r/")) {
                type = "/r/";
            } else if (uri.toString().contains("/p/")) {
                type = "/p/";
            }
        }
        return type;
    }

    public static List<String> uriProductIds(Uri uri) {
        String uriValue = "";
        if (uri != null) {
            uriValue = uri.toString();
            if (!uriValue.isEmpty()) {
                String productsTag = "/shop#!/?id=";
                if (uriValue.contains(productsTag)) {
                    // Takes everything after the last "=" and splits it on commas, so
                    // "/shop#!/?id=11,12" gives ["11","12"]. The result is a fixed-size list
                    // backed by the array.
                    int last_index_from_id_equal = uriValue.lastIndexOf("=");
                    uriValue = uriValue.substring(last_index_from_id_equal + 1);
                    if (!uriValue.isEmpty()) {
                        String[] productIds = uriValue.split(",");
                        if (productIds != null && productIds.length > 0) {
                            return Arrays.asList(productIds);
                        }
                    }
                }
            }
        }
        // null, not an empty list, when the tag is absent or nothing follows the "=".
        return null;
    }

    public static String uriSearchQueryValue(Uri uri) {
        String value = "";

        if (uri != null) {
            String uriValue = uri.toString();
            if (!uriValue.isEmpty()) {
                String productsTag = "/shop#!/?q=";
                if (uriValue.contains(productsTag)) {
                    int last_index_from_q_equal = uriValue.lastIndexOf("=");
                    // The value after the last "=", returned as it appears in the string with no
                    // decoding; "/shop#!/?q=milk" gives "milk".
                    value = uriValue.substring(last_index_from_q_equal + 1);
                }
            }
        }
        return value;
    }

    public static boolean uriHasProductId(Uri uri) {
        // Applies the same steps as uriProductIds, so it is true exactly when uriProductIds would
        // return a list.
        boolean validUri = false;
        if (uri != null) {
            String uriValue = uri.toString();
            if (!uriValue.isEmpty()) {
                String productsTag = "/shop#!/?id=";
                if (uriValue.contains(productsTag)) {
                    int last_index_from_id_equal = uriValue.lastIndexOf("=");
                    uriValue = uriValue.substring(last_index_from_id_equal + 1);
                    if (!uriValue.isEmpty()) {
                        String[] productIds = uriValue.split(",");
                        if (productIds != null && productIds.length > 0) {
                            validUri = true;
                        }
                    }
                }
            }
        }
        return validUri;
    }

    public static boolean uriIsSearchQuery(Uri uri) {
        boolean validSearchQueryUri = false;
        if (uri != null) {
            String uriValue = uri.toString();
            if (!uriValue.isEmpty()) {
                String productsTag = "/shop#!/?q=";
                if (uriValue.contains(productsTag)) {
                    int last_index_from_id_equal = uriValue.lastIndexOf("=");
                    uriValue = uriValue.substring(last_index_from_id_equal + 1);
                    // Unlike uriSearchQueryValue, a value made only of spaces counts as no query.
                    if (uriValue != null && !uriValue.trim().isEmpty()) {
                        validSearchQueryUri = true;
                    }
                }
            }
        }
        return validSearchQueryUri;
    }

    /**
     * String overload with the same rules as the Uri version above.
     */
    public static boolean uriHasProductId(String uriValue) {
        boolean validUri = false;
        if (uriValue != null) {
            if (!uriValue.isEmpty()) {
                String productsTag = "/shop#!/?id=";
                if (uriValue.contains(productsTag)) {
                    int last_index_from_id_equal = uriValue.lastIndexOf("=");
                    uriValue = uriValue.substring(last_index_from_id_equal + 1);
                    if (!uriValue.isEmpty()) {
                        String[] productIds = uriValue.split(",");
                        if (productIds != null && productIds.length > 0) {
                            validUri = true;
                        }
                    }
                }
            }
        }
        return validUri;
    }

    /**
     * String overload with the same rules as the Uri version above.
     */
    public static boolean uriIsSearchQuery(String uriValue) {
        boolean validSearchQueryUri = false;
        if (uriValue != null) {
            if (!uriValue.isEmpty()) {
                String productsTag = "/shop#!/?q=";
                if (uriValue.contains(productsTag)) {
                    int last_index_from_id_equal = uriValue.lastIndexOf("=");
                    uriValue = uriValue.substring(last_index_from_id_equal + 1);
                    if (uriValue != null && !uriValue.trim().isEmpty()) {
                        validSearchQueryUri = true;
                    }
                }
            }
        }
        return validSearchQueryUri;
    }

    public static boolean uriIsShop(String uriValue) {
        return uriValue != null && !uriValue.isEmpty() && uriValue.endsWith("shop");
    }

    public static boolean uriIsShort(String uriValue) {
        boolean isDeepLinkShort = false;
        if (uriValue != null) {
            // Only the end of the string is compared with each section name. uriTypeName maps the
            // same endings, plus "favorites", to a screen name.
            if ((!uriValue.isEmpty() && uriValue.endsWith("shop"))
                || (!uriValue.isEmpty() && uriValue.endsWith("recipes"))
                || (!uriValue.isEmpty() && uriValue.endsWith("store-locator"))
                || (!uriValue.isEmpty() && uriValue.endsWith("weekly-ad"))
                || (!uriValue.isEmpty() && uriValue.endsWith("weekly-circular"))
                || (!uriValue.isEmpty() && uriValue.endsWith("circular"))
                || (!uriValue.isEmpty() && uriValue.endsWith("coupon"))
                || (!uriValue.isEmpty() && uriValue.endsWith("coupons"))
                || (!uriValue.isEmpty() && uriValue.endsWith("digital-coupons"))
                || (!uriValue.isEmpty() && uriValue.endsWith("offers"))
                || (!uriValue.isEmpty() && uriValue.endsWith("list"))
                || (!uriValue.isEmpty() && uriValue.endsWith("my-account"))
                || (!uriValue.isEmpty() && uriValue.endsWith("scan"))) {
                isDeepLinkShort = true;
            }
        }
        return isDeepLinkShort;
    }

    public static String uriTypeName(String uriValue) {
        String name = "";
        if (uriValue != null) {
            // Switches on the exact last path segment, or on the whole string when it has no "/".
            // Several spellings collapse to one name: "weekly-circular" becomes "circular",
            // "coupon" and "digital-coupons" become "coupons", and "store-locator" becomes
            // "location". Any other segment gives "".
            switch (uriValue.substring(uriValue.lastIndexOf("/") + 1)) {
                case "weekly-ad":
                    name = "weekly-ad";
                    break;
                case "favorites":
                    name = "favorites";
                    break;
                case "circular":
                case "weekly-circular":
                    name = "circular";
                    break;
                case "coupon":
                case "digital-coupons":
                case "coupons":
                    name = "coupons";
                    break;
                case "offers":
                    name = "offers";
                    break;
                case "store-locator":
                    name = "location";
                    break;
                case "recipes":
                    name = "recipes";
                    break;
                case "list":
                    name = "list";
                    break;
                case "scan":
                    name = "scan";
                    break;
                case "shop":
                    name = "shop";
                    break;
                case "my-account":
                    name = "my-account";
                    break;
            }
        }
        return name;
    }

    public static boolean uriIsRecipesCategory(String uriValue) {
        // Both substrings may appear anywhere and in any order.
        return uriValue != null && !uriValue.isEmpty() && uriValue.contains("/c/") && uriValue.contains("recipes");
    }

    public static boolean uriIsScanGo(String uriValue, String updatedStoreId) {
        String storeId = urlStoregetScanGo(uriValue);
        // False when the link carries no store_id. updatedStoreId must be non-null once a store id
        // is found.
        return !DataHelper.isNullOrEmpty(storeId) && updatedStoreId.equals(storeId);
    }

    public static boolean isStoreQRCode(String uriValue) {
        // True when a "scanandgo" link yields a non-empty store_id.
        return !DataHelper.isNullOrEmpty(urlStoregetScanGo(uriValue));
    }

    public static boolean uriIsScanGo(String uriValue) {
        return uriValue != null && !uriValue.isEmpty() && uriValue.contains("scanandgo");
    }

    public static String urlStoregetScanGo(String uriValue) {
        String storeId = "";
        if (uriValue != null && !uriValue.isEmpty() && uriValue.contains("scanandgo")) {
            // Only the text after the last "?" is read, and only when its first key is "store_id".
            // "...scanandgo?store_id=42&x=1" gives "42". "...scanandgo?x=1&store_id=42" gives ""
            // because its first key is "x".
            String param = uriValue.substring(uriValue.lastIndexOf("?") + 1);
            if (!DataHelper.isNullOrEmpty(param) && param.indexOf("=") >= 0) {
                String key = param.substring(0, param.indexOf("="));
                if (!DataHelper.isNullOrEmpty(key)) {
                    switch (key) {
                        case "store_id":
                            storeId = param.substring(param.indexOf("=") + 1).split("&")[0];
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return storeId;
    }

    public static String uriCheckInType(String uriValue) {
        String uriCheckInType = "";
        if (uriValue != null && !uriValue.isEmpty()) {
            // Everything after the last "=", or the whole string when there is no "=":
            // "x?type=abc" gives "abc".
            uriCheckInType = uriValue.substring(uriValue.lastIndexOf("=") + 1);
        }
        return uriCheckInType;
    }

    public static String urlEmailCheckIn(String uriValue) {
        String urlEmailCheckIn = "";
        if (uriValue != null && !uriValue.isEmpty() && (uriValue.contains("check_in") || uriValue.contains("on_my_way"))) {
            // Applies the same first-key rule as urlStoregetScanGo, but for "check_in" or
            // "on_my_way" links and the key "id".
            String param = uriValue.substring(uriValue.lastIndexOf("?") + 1);
            if (!DataHelper.isNullOrEmpty(param) && param.indexOf("=") >= 0) {
                String key = param.substring(0, param.indexOf("="));
                if (!DataHelper.isNullOrEmpty(key)) {
                    switch (key) {
                        case "id":
                            // Reads the id up to the next "&", or to the end when none
                            // follows.
                            urlEmailCheckIn = param.substring(param.indexOf("=") + 1).split("&")[0];
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return urlEmailCheckIn;
    }

    public static String deeplinkRecipesCategory(String uriValue) {
        String deeplinkRecipeCategory = "";
        if (uriValue != null && !uriValue.isEmpty() && uriValue.contains("/c/") && uriValue.contains("recipes") && uriValue.lastIndexOf("/") < uriValue.length()) {
            // Keeps the last "/" in the result, so ".../recipes/c/desserts" gives "/desserts".
            deeplinkRecipeCategory = uriValue.substring(uriValue.lastIndexOf("/"));
        }
        return deeplinkRecipeCategory;
    }

}
