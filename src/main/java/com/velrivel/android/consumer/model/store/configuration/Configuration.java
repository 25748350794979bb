/*
 * Holds a store's configuration in two forms: typed fields that Gson fills through their
 * serialized names, and a raw JsonObject tree that the module, override and merge methods read and
 * edit. Parcelable support writes the typed fields in one fixed order and reads them back in that
 * same order. Each nullable Boolean is turned into 1 or 0 on the way, so a null flag comes back as
 * false. The raw tree and the recipe flag are not parceled, so on a copy rebuilt from a parcel
 * getModule and getOverride return null. The merge methods need a tree set through the JsonObject
 * constructor before they are called.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Configuration implements Parcelable {
    @SerializedName("siteTitle")
    @Expose
    private String siteTitle;
    @SerializedName("clientShoppingStoreSearchRadius")
    @Expose
    private Integer clientShoppingStoreSearchRadius;
    @SerializedName("showBagging")
    @Expose
    private Boolean showBagging;
    @SerializedName("enabledCheckOut")
    @Expose
    private Boolean enabledCheckOut;
    @SerializedName("hasClippableOffers")
    @Expose
    private Boolean hasClippableOffers;
    @SerializedName("hasSubstitutions")
    @Expose
    private Boolean hasSubstitutions;
    @SerializedName("modules")
    @Expose
    private Modules modules;
    @SerializedName("mobileModules")
    @Expose
    private MobileModules mobileModules;
    @SerializedName("rectangleLogo")
    @Expose
    private RectangleLogo rectangleLogo;
    @SerializedName("mailingList")
    @Expose
    private MailingList mailingList;
    @SerializedName("storeCard")
    @Expose
    private StoreCard storeCard;
    @SerializedName("colors")
    @Expose
    private Colors colors;
    @SerializedName("formLabels")
    @Expose
    private FormLabels formLabels;
    @SerializedName("mobileDisableGuestMode")
    @Expose
    private Boolean disableGuestMode;
    @SerializedName("mobileDisableStoreTitle")
    @Expose
    private Boolean mobileDisableStoreTitle;
    @SerializedName("mobileHideCategoriesCount")
    @Expose
    private Boolean hideCategoriesCount;
    @SerializedName("mobileMenuShowOnly")
    @Expose
    private String menuShowOnly;
    @SerializedName("mobileInitialPage")
    @Expose
    private String initialPage;
    @SerializedName("sponsoredAdLabel")
    @Expose
    private String sponsoredAdLabel;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("enableCouponClipping")
    @Expose
    private String enableCouponClipping;
    @SerializedName("shoppingListGroupBy")
    @Expose
    private String shoppingListGroupBy;
    @SerializedName("isSingleStore")
    @Expose
    private Boolean isSingleStore;
    @SerializedName("mobileDisablePushNotifications")
    @Expose
    private Boolean disablePushNotifications;
    @SerializedName("mobileDisableAppReview")
    @Expose
    private Boolean disableAppReview;
    @SerializedName("customTaxText")
    @Expose
    private String customTaxText;
    /**
     * Starts as an empty list rather than null, but the setter accepts any list, so both
     * identifier lookups still check for null before scanning.
     */
    @SerializedName("mobileMenuOverrides")
    @Expose
    private List<MobileMenuOverride> mobileMenuOverrides = new ArrayList<MobileMenuOverride>();
    @SerializedName("mobileUrls")
    @Expose
    private List<MobileUrl> mobileUrls = new ArrayList<MobileUrl>();

    /**
     * The configuration's "recipe" flag (Gson fills it by its name, without an annotation); it is
     * not written to the parcel, so a copy rebuilt from a parcel always has false here.
     */
    private boolean recipe = false;


    /**
     * The raw configuration tree that getModule, getOverride and getDisableStoreSelection read,
     * and that the merge methods edit in place; it carries no Gson annotations and is not written
     * to the parcel.
     */
    JsonObject json;

    public boolean isRecipe() {
        return recipe;
    }

    public void setRecipe(boolean recipe) {
        this.recipe = recipe;
    }

    public Configuration() {
    }

    /**
     * Sets the raw tree; the no-argument and parcel constructors leave it null, and
     * mergeUiConfiguration and mergeThemeConfiguration write into it without a null check.
     */
    public Configuration(JsonObject json) {
        this.json = json;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field in one method
     * without the other shifts every later read. Each flag read as an int comes back non-null and
     * is true only for a nonzero value.
     */
    protected Configuration(Parcel in) {
        siteTitle = in.readString();
        clientShoppingStoreSearchRadius = in.readInt();
        showBagging = in.readInt() != 0;
        enabledCheckOut = in.readInt() != 0;
        hasClippableOffers = in.readInt() != 0;
        hasSubstitutions = in.readInt() != 0;
        modules = in.readParcelable(Modules.class.getClassLoader());
        mobileModules = in.readParcelable(MobileModules.class.getClassLoader());
        rectangleLogo = in.readParcelable(RectangleLogo.class.getClassLoader());
        mobileUrls = in.createTypedArrayList(MobileUrl.CREATOR);
        mobileMenuOverrides = in.createTypedArrayList(MobileMenuOverride.CREATOR);
        mailingList = in.readParcelable(MailingList.class.getClassLoader());
        storeCard = in.readParcelable(StoreCard.class.getClassLoader());
        colors = in.readParcelable(Colors.class.getClassLoader());
        formLabels = in.readParcelable(FormLabels.class.getClassLoader());
        disableGuestMode = in.readInt() != 0;
        mobileDisableStoreTitle = in.readInt() != 0;
        hideCategoriesCount = in.readInt() != 0;
        menuShowOnly = in.readString();
        initialPage = in.readString();
        sponsoredAdLabel = in.readString();
        locale = in.readString();
        enableCouponClipping = in.readString();
        shoppingListGroupBy = in.readString();
        disablePushNotifications = in.readInt() != 0;
        disableAppReview = in.readInt() != 0;
        customTaxText = in.readString();
        isSingleStore = in.readInt() != 0;
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(siteTitle);
        // The value written is whatever DataHelper.validateInteger returns for the field; the
        // parcel constructor reads it back with readInt, so the rebuilt radius is never null.
        parcel.writeInt(DataHelper.validateInteger(clientShoppingStoreSearchRadius));
        // Only Boolean.TRUE writes 1; a null flag writes 0 and so reads back as false, and the
        // other flags below follow the same rule.
        parcel.writeInt(showBagging != null && showBagging == true ? 1 : 0);
        parcel.writeInt(enabledCheckOut != null && enabledCheckOut == true ? 1 : 0);
        parcel.writeInt(hasClippableOffers != null && hasClippableOffers == true ? 1 : 0);
        parcel.writeInt(hasSubstitutions != null && hasSubstitutions == true ? 1 : 0);
        parcel.writeParcelable(modules, i);
        parcel.writeParcelable(mobileModules, i);
        parcel.writeParcelable(rectangleLogo, i);
        // The two lists sit between the logo and the mailing list, urls before menu overrides,
        // matching the read order in the parcel constructor.
        parcel.writeTypedList(mobileUrls);
        parcel.writeTypedList(mobileMenuOverrides);
        parcel.writeParcelable(mailingList, i);
        parcel.writeParcelable(storeCard, i);
        parcel.writeParcelable(colors, i);
        parcel.writeParcelable(formLabels, i);
        parcel.writeInt(disableGuestMode != null && disableGuestMode == true ? 1 : 0);
        parcel.writeInt(mobileDisableStoreTitle != null && mobileDisableStoreTitle == true ? 1 : 0);
        parcel.writeInt(hideCategoriesCount != null && hideCategoriesCount == true ? 1 : 0);
        parcel.writeString(menuShowOnly);
        parcel.writeString(initialPage);
        parcel.writeString(sponsoredAdLabel);
        parcel.writeString(locale);
        parcel.writeString(enableCouponClipping);
        parcel.writeString(shoppingListGroupBy);
        parcel.writeInt(disablePushNotifications != null && disablePushNotifications == true ? 1 : 0);
        parcel.writeInt(disableAppReview != null && disableAppReview == true ? 1 : 0);
        parcel.writeString(customTaxText);
        parcel.writeInt(isSingleStore != null && isSingleStore == true ? 1 : 0);
    }

    public String getShoppingListGroupBy() {
        // A missing grouping falls back to "walkpath", so callers never get null from this getter.
        return shoppingListGroupBy != null ? shoppingListGroupBy : "walkpath";
    }

    public void setShoppingListGroupBy(String shoppingListGroupBy) {
        this.shoppingListGroupBy = shoppingListGroupBy;
    }

    public String getEnableCouponClipping() {
        return enableCouponClipping;
    }

    public void setEnableCouponClipping(String enableCouponClipping) {
        this.enableCouponClipping = enableCouponClipping;
    }

    public String getCustomTaxText() {
        return customTaxText;
    }

    public void setCustomTaxText(String customTaxText) {
        this.customTaxText = customTaxText;
    }

    public String getSiteTitle() {
        return siteTitle;
    }

    public void setSiteTitle(String siteTitle) {
        this.siteTitle = siteTitle;
    }

    public Boolean getShowBagging() {
        // A flag absent from the configuration reads as false; the other Boolean getters here
        // apply the same default.
        return showBagging != null ? showBagging : false;
    }

    public void setShowBagging(Boolean showBagging) {
        this.showBagging = showBagging;
    }

    public Integer getClientShoppingStoreSearchRadius() {
        // A missing radius reads as 0.
        return clientShoppingStoreSearchRadius != null ? clientShoppingStoreSearchRadius : 0;
    }

    public void setClientShoppingStoreSearchRadius(Integer clientShoppingStoreSearchRadius) {
        this.clientShoppingStoreSearchRadius = clientShoppingStoreSearchRadius;
    }

    public Boolean getEnabledCheckOut() {
        return enabledCheckOut != null ? enabledCheckOut : false;
    }

    public void setEnabledCheckOut(Boolean enabledCheckOut) {
        this.enabledCheckOut = enabledCheckOut;
    }

    public Boolean getHasClippableOffers() {
        return hasClippableOffers != null ? hasClippableOffers : false;
    }

    public void setHasClippableOffers(Boolean hasClippableOffers) {
        this.hasClippableOffers = hasClippableOffers;
    }

    public Boolean getHasSubstitutions() {
        return hasSubstitutions != null ? hasSubstitutions : false;
    }

    public void setHasSubstitutions(Boolean hasSubstitutions) {
        this.hasSubstitutions = hasSubstitutions;
    }

    public Modules getModules() {
        return modules;
    }

    public void setModules(Modules modules) {
        this.modules = modules;
    }

    public RectangleLogo getRectangleLogo() {
        return rectangleLogo;
    }

    public void setRectangleLogo(RectangleLogo rectangleLogo) {
        this.rectangleLogo = rectangleLogo;
    }

    public List<MobileMenuOverride> getMobileMenuOverrides() {
        return mobileMenuOverrides;
    }

    public void setMobileMenuOverrides(List<MobileMenuOverride> mobileMenuOverrides) {
        this.mobileMenuOverrides = mobileMenuOverrides;
    }

    public List<MobileUrl> getMobileUrls() {
        return mobileUrls;
    }

    public void setMobileUrls(List<MobileUrl> mobileUrls) {
        this.mobileUrls = mobileUrls;
    }

    public MobileModules getMobileModules() {
        return mobileModules;
    }

    public void setMobileModules(MobileModules mobileModules) {
        this.mobileModules = mobileModules;
    }

    public Boolean getSingleStore() {
        return isSingleStore != null ? isSingleStore : false;
    }

    public void setSingleStore(Boolean singleStore) {
        isSingleStore = singleStore;
    }

    public MailingList getMailingList() {
        return mailingList;
    }

    public void setMailingList(MailingList mailingList) {
        this.mailingList = mailingList;
    }

    public StoreCard getStoreCard() {
        return storeCard;
    }

    public void setStoreCard(StoreCard storeCard) {
        this.storeCard = storeCard;
    }

    public Colors getColors() {
        return colors;
    }

    public void setFormLabels(FormLabels formLabels) {
        this.formLabels = formLabels;
    }

    public FormLabels getFormLabels() {
        return formLabels;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public JsonObject getJson() {
        return json;
    }

    /**
     * A missing json, or a missing modules, account, modules or create level, passes null to the
     * validator instead of throwing, as in getDisableStoreSelection.
     */
    public Boolean getNeedPhone() {
        JsonObject accountJson = getModule("account");
        // getModule already handles a missing tree or modules object, so only the account's own
        // nested modules.create path is checked here.
        JsonObject createJson = accountJson != null
                && accountJson.has("modules")
                && accountJson.getAsJsonObject("modules") != null
                && accountJson.getAsJsonObject("modules").has("create")
                ? accountJson.getAsJsonObject("modules").getAsJsonObject("create") : null;
        return DataHelper.validateObjectBoolean(createJson, "needPhone");
    }

    public Boolean getDisableStoreSelection() {
        // Walks the same modules, account, modules, create path as getNeedPhone, but directly from
        // the tree instead of through getModule. No try block surrounds these calls, so a level
        // holding a non-object value throws to the caller.
        JsonObject createJson = json != null
                && json.has("modules")
                && json.getAsJsonObject("modules") != null
                && json.getAsJsonObject("modules").has("account")
                && json.getAsJsonObject("modules").getAsJsonObject("account") != null
                && json.getAsJsonObject("modules").getAsJsonObject("account").has("modules")
                && json.getAsJsonObject("modules").getAsJsonObject("account").getAsJsonObject("modules") != null
                && json.getAsJsonObject("modules").getAsJsonObject("account").getAsJsonObject("modules") != null
                && json.getAsJsonObject("modules").getAsJsonObject("account").getAsJsonObject("modules").has("create")
                ? json.getAsJsonObject("modules").getAsJsonObject("account").getAsJsonObject("modules").getAsJsonObject("create") : null;
        return DataHelper.validateObjectBoolean(createJson, "disableStoreSelection");
    }

    public void setColors(Colors colors) {
        this.colors = colors;
    }

    /**
     * Scans in list order and returns the first entry whose identifier equals the argument, so
     * with duplicate identifiers the earliest wins. It returns null when the list is null, empty
     * or has no match. The list may come from Gson, a parcel, the setter or mergeUiConfiguration.
     */
    public MobileUrl getMobileUrlByIdentifier(String identifier) {
        if (mobileUrls != null && mobileUrls.size() > 0) {
            for (MobileUrl mobileUrl : mobileUrls) {
                if (mobileUrl.getIdentifier().equals(identifier)) {
                    return mobileUrl;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match scan over the menu overrides; it overloads the list getter and differs from
     * it only by the identifier argument.
     */
    public MobileMenuOverride getMobileMenuOverrides(String identifier) {
        if (mobileMenuOverrides != null && mobileMenuOverrides.size() > 0) {
            for (MobileMenuOverride mobileMenuOverride : mobileMenuOverrides) {
                if (mobileMenuOverride.getIdentifier().equals(identifier)) {
                    return mobileMenuOverride;
                }
            }
        }
        return null;
    }

    public Boolean getDisableGuestMode() {
        return disableGuestMode != null ? disableGuestMode : false;
    }

    public void setDisableGuestMode(Boolean disableGuestMode) {
        this.disableGuestMode = disableGuestMode;
    }

    public String getMenuShowOnly() {
        return menuShowOnly;
    }

    public void setMenuShowOnly(String menuShowOnly) {
        this.menuShowOnly = menuShowOnly;
    }

    public String getInitialPage() {
        return initialPage;
    }

    public void setInitialPage(String initialPage) {
        this.initialPage = initialPage;
    }

    public String getSponsoredAdLabel() {
        return sponsoredAdLabel;
    }

    public void setSponsoredAdLabel(String sponsoredAdLabel) {
        this.sponsoredAdLabel = sponsoredAdLabel;
    }

    public Boolean getMobileDisableStoreTitle() {
        return mobileDisableStoreTitle != null ? mobileDisableStoreTitle : false;
    }

    public void setMobileDisableStoreTitle(Boolean mobileDisableStoreTitle) {
        this.mobileDisableStoreTitle = mobileDisableStoreTitle;
    }

    public Boolean getMobileDisablePushNotifications() {
        return disablePushNotifications != null ? disablePushNotifications : false;
    }

    public void setMobileDisablePushNotifications(Boolean disablePushNotifications) {
        this.disablePushNotifications = disablePushNotifications;
    }

    public Boolean getMobileDisableAppReview() {
        return disableAppReview != null ? disableAppReview : false;
    }

    public void setMobileDisableAppReview(Boolean disableAppReview) {
        this.disableAppReview = disableAppReview;
    }

    public Boolean getHideCategoriesCount() {
        return hideCategoriesCount != null ? hideCategoriesCount : false;
    }

    public void setHideCategoriesCount(Boolean hideCategoriesCount) {
        this.hideCategoriesCount = hideCategoriesCount;
    }

    /**
     * Walks json, then mobileMenuConfig, then override, then the named entry, and returns null at
     * the first missing level. For example, {"mobileMenuConfig":{"override":{"cart":{...}}}} with
     * "cart" returns the inner object. Any exception, such as a level holding a non-object value,
     * is printed and also gives null.
     */
    public JsonObject getOverride(String overrideName) {
        try {
            JsonObject json = getJson();
            if (json == null)
                return null;
            if (!json.has("mobileMenuConfig"))
                return null;
            JsonObject mobileMenuConfig = json.getAsJsonObject("mobileMenuConfig");
            if (!mobileMenuConfig.has("override"))
                return null;
            JsonObject override = mobileMenuConfig.getAsJsonObject("override");
            if (!override.has(overrideName))
                return null;
            return override.getAsJsonObject(overrideName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern one level shallower: json, then modules, then the named module, with null for
     * any missing level or exception.
     */
    public JsonObject getModule(String moduleName) {
        try {
            JsonObject json = getJson();
            if (json == null)
                return null;
            if (!json.has("modules"))
                return null;
            JsonObject modules = json.getAsJsonObject("modules");
            if (!modules.has(moduleName))
                return null;
            return modules.getAsJsonObject(moduleName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A menu override's title wins over the module's title. An override {"title":"Deals"} with a
     * module {"title":"Offers"} gives "Deals"; without the override title the result is "Offers",
     * and with neither it is null. A title that getAsString cannot read is printed and also yields
     * null.
     */
    public String friendlyNameFromConfig(String moduleName) {
        try {

            JsonObject override = getOverride(moduleName);
            if (override != null && override.has("title")) {
                return override.get("title").getAsString();
            }

            JsonObject module = getModule(moduleName);
            if (module != null && module.has("title"))
                return module.get("title").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new four-entry parameter map on each call. prepareUiThemeParams builds the same
     * entries and differs only in the service_provider value, ui_theme_vars instead of ui_config.
     */
    public HashMap<String, String> prepareUiConfigParams(Context context, String appKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_provider_type", "store_setting");
        params.put("app_key", appKey);
        params.put("service_provider", "ui_config");
        params.put("token", "");
        return params;
    }

    public HashMap<String, String> prepareUiThemeParams(Context context, String appKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_provider_type", "store_setting");
        params.put("app_key", appKey);
        params.put("service_provider", "ui_theme_vars");
        params.put("token", "");
        return params;
    }

    /**
     * Copies a fixed set of top-level keys from the response into the tree, replacing any existing
     * values, and ignores all other keys. Only mobileUrls also updates a typed field. The rest,
     * including mobileDisableGuestMode, change the tree alone, so getDisableGuestMode still reads
     * the Gson-filled field.
     */
    public void mergeUiConfiguration(JsonObject uiConfigResponse) {
        try {
            if (uiConfigResponse.has("mobileLogo"))
                json.add("mobileLogo", uiConfigResponse.get("mobileLogo"));
            if (uiConfigResponse.has("mobileRectangle"))
                json.add("mobileRectangle", uiConfigResponse.get("mobileRectangle"));
            if (uiConfigResponse.has("mobileUrls")) {
                json.add("mobileUrls", uiConfigResponse.get("mobileUrls"));
                // The typed list is parsed from the same element so getMobileUrlByIdentifier sees
                // the new entries. If the element is not a list of url objects, the error is
                // printed, the tree keeps the new value and the list keeps the old one.
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<MobileUrl>>() {
                    }.getType();
                    List<MobileUrl> mobileUrls = gson.fromJson(uiConfigResponse.get("mobileUrls"), type);
                    this.setMobileUrls(mobileUrls);
                } catch (JsonSyntaxException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            if (uiConfigResponse.has("mobileProductCarousel"))
                json.add("mobileProductCarousel", uiConfigResponse.get("mobileProductCarousel"));
            if (uiConfigResponse.has("mobileModules"))
                json.add("mobileModules", uiConfigResponse.get("mobileModules"));
            if (uiConfigResponse.has("mobileMenuConfig"))
                json.add("mobileMenuConfig", uiConfigResponse.get("mobileMenuConfig"));
            if (uiConfigResponse.has("wordpress"))
                json.add("wordpress", uiConfigResponse.get("wordpress"));
            if (uiConfigResponse.has("mobileDisableGuestMode"))
                json.add("mobileDisableGuestMode", uiConfigResponse.get("mobileDisableGuestMode"));
            if (uiConfigResponse.has("mobileAPIUrl"))
                json.add("mobileAPIUrl", uiConfigResponse.get("mobileAPIUrl"));
            if (uiConfigResponse.has("mobileAssetAPIUrl"))
                json.add("mobileAssetAPIUrl", uiConfigResponse.get("mobileAssetAPIUrl"));
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds every top-level key of the theme response into the tree's colors object, overwriting
     * same-named keys; a response {"primary":...} replaces colors.primary. Nothing changes when
     * the tree has no colors member, and the typed colors field is never updated.
     */
    public void mergeThemeConfiguration(JsonObject uiThemeResponse) {
        if (json.has("colors") && json.getAsJsonObject("colors") != null) {
            for (String key : uiThemeResponse.keySet()) {
                json.getAsJsonObject("colors").add(key, uiThemeResponse.get(key));
            }
        }
    }

    /**
     * Defaults to true when the checkout module or its displayDeliveryAreas key is absent, so only
     * an explicit value, read with getAsBoolean, can return false.
     */
    public boolean displayDeliveryAreas() {
        JsonObject checkoutJson = getModule("checkout");
        if(checkoutJson != null) {
            if(checkoutJson.has("displayDeliveryAreas")) {
                return checkoutJson.get("displayDeliveryAreas").getAsBoolean();
            }
            else {
                return true;
            }
        }
        else {
            return true;
        }
    }
}
