/*
 * Keeps the app's current language as a static resource-qualifier tag such as en or zh-rCN, and
 * builds Contexts whose resources use it. init derives the starting tag from the device locale.
 * onAttach reapplies currentLanguage to a new Context, while setLocale records a new tag before
 * doing the same. getLocales reads the language keys that the stored store configuration allows.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.content.res.Resources;

import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleHelper {
    public static Locale defaultLocale;
    public static String currentLanguage;
    /**
     * Maps language keys to resource-qualifier tags, for example zh-hans to zh-rCN; names uses the
     * same keys for display labels.
     */
    public static Map<String, String> mappings = new HashMap<String, String>() {{
        put("en","en");
        put("es","es");
        put("fr","fr");
        put("zh-hans","zh-rCN");
        put("zh-hant","zh-rTW");
    }};
    public static Map<String, String> names = new HashMap<String, String>() {{
        put("en","English");
        put("es","Español");
        put("fr","Français");
        put("zh-hans","简体中文");
        put("zh-hant","中国传统的");
    }};

    public static void init() {
        defaultLocale = Locale.getDefault();
        currentLanguage = getLanguageByLocale(defaultLocale);
    }

    /**
     * Before init, currentLanguage is null, and updateResources then falls back to en.
     */
    public static Context onAttach(Context context) {
        return setLocale(context, currentLanguage);
    }

    /**
     * Stores the tag exactly as given, even when null or empty, while the returned Context uses en
     * in that case.
     */
    public static Context setLocale(Context context, String language) {
        currentLanguage = language;

        return updateResources(context, language);
    }

    /**
     * Only zh with CN or TW is turned into resource qualifiers; every other locale returns just the bare
     * language, for example a fr_CA locale yields fr.
     */
    public static String getLanguageByLocale(Locale locale) {
        String languageTag = locale.getLanguage();
        String countryTag = locale.getCountry();

        // Non-zh languages switch on an empty string, so no case matches. zh with any other
        // country, such as zh_HK, returns plain zh.
        switch ("zh".equals(languageTag) ? countryTag : "") {
            case "CN":
                languageTag = "zh-rCN";
                break;

            case "TW":
                languageTag = "zh-rTW";
                break;
        }

        return languageTag;
    }

    /**
     * Reverse lookup of mappings: for example, zh-rTW gives zh-hant, and an unmatched tag returns
     * an empty string.
     */
    public static String getISOByLanguage(String languageTag) {
        for (Map.Entry<String, String> entry : mappings.entrySet()) {
            if (entry.getValue().equals(languageTag)) {
                return entry.getKey();
            }
        }

        return "";
    }

    /**
     * Returns an empty list when there is no stored configuration, no JSON or no locales array;
     * otherwise it returns the array's entries in order.
     */
    public static ArrayList<String> getLocales(Context context) {
        ArrayList<String> locales = new ArrayList<>();

        Configuration conf = Preferences.getStoreConfiguration(context);

        if (conf == null)
            return locales;

        JsonObject json = conf.getJson();

        if (json == null)
            return locales;

        if (json.has("locales") && json.get("locales").isJsonArray()) {

            JsonArray availableLocales = json.getAsJsonArray("locales");

            for (int i=0; i<availableLocales.size(); i++) {
                locales.add(availableLocales.get(i).getAsString());
            }
        }

        return locales;
    }

    /**
     * A null or empty language falls back to en. Splitting zh-rCN gives language zh and country
     * rCN, and the r prefix is dropped before the Locale is built.
     */
    private static Context updateResources(Context context, String language) {
        if (DataHelper.isNullOrEmpty(language)) {
            language = "en";
        }

        Locale locale = new Locale(language);
        String[] languageTags = language.split("-");

        if (languageTags.length == 2) {
            locale = new Locale(languageTags[0], languageTags[1].replaceFirst("^r", ""));
        }

        // Also changes the process-wide default Locale, so formatting based on Locale.getDefault
        // follows the chosen language.
        Locale.setDefault(locale);
        android.content.res.Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context = context.createConfigurationContext(configuration);

        return context;
    }

    /**
     * Unlike updateResources, this passes the tag whole to Locale without splitting it or falling
     * back to en. It updates the given Context's resources in place and returns that same Context.
     */
    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
