/*
 * Holds a theme palette of 27 color strings that Gson reads from hyphenated JSON keys and that
 * travels between Android components as a Parcelable. Values are kept as the raw strings from the
 * JSON; nothing here parses or checks them, and each getter returns its field unchanged, null when
 * the key was absent. The parcel constructor and writeToParcel move the fields as one fixed
 * sequence of strings, so both must list them in the same order.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a nullable String with a plain getter and setter; unlike Circular.getOfferTypeId,
 * no getter substitutes a default, so callers must handle null for any key the JSON omits.
 */
public class Colors implements Parcelable {
    @Expose
    @SerializedName("color-primary")
    private String colorPrimary;
    @Expose
    @SerializedName("color-primary-dark")
    private String colorPrimaryDark;
    @Expose
    @SerializedName("color-secondary")
    private String colorSecondary;
    @Expose
    @SerializedName("color-secondary-dark")
    private String colorSecondaryDark;
    @Expose
    @SerializedName("color-tertiary")
    private String colorTertiary;
    @Expose
    @SerializedName("color-quaternary")
    private String colorQuaternary;
    /**
     * Each Java name here is its key camel-cased, so renaming a field is harmless, but editing the
     * annotation string changes which JSON value is read.
     */
    @Expose
    @SerializedName("color-success")
    private String colorSuccess;
    @Expose
    @SerializedName("color-danger")
    private String colorDanger;
    @Expose
    @SerializedName("color-warning")
    private String colorWarning;
    @Expose
    @SerializedName("color-favorite")
    private String colorFavorite;
    @Expose
    @SerializedName("color-sale")
    private String colorSale;
    @Expose
    @SerializedName("color-white")
    private String colorWhite;
    /**
     * The gray scale runs from color-gray-darker to color-gray-lightest-light; each step is its
     * own key, so a missing step stays null rather than being derived from its neighbours.
     */
    @Expose
    @SerializedName("color-gray-darker")
    private String colorGrayDarker;
    @Expose
    @SerializedName("color-gray-dark")
    private String colorGrayDark;
    @Expose
    @SerializedName("color-gray")
    private String colorGray;
    @Expose
    @SerializedName("color-gray-light")
    private String colorGrayLight;
    @Expose
    @SerializedName("color-gray-lighter")
    private String colorGrayLighter;
    @Expose
    @SerializedName("color-gray-lightest")
    private String colorGrayLightest;
    @Expose
    @SerializedName("color-gray-lightest-light")
    private String colorGrayLightestLight;
    /**
     * Unlike its neighbours, this key does not start with color-, so a search over color- keys
     * will miss it.
     */
    @Expose
    @SerializedName("wizard-breadcrumb-inactive-color")
    private String wizardBreadcrumbInactiveColor;
    @Expose
    @SerializedName("color-black")
    private String colorBlack;
    /**
     * bg-tertiary is a separate key from color-tertiary above, and the two are read independently.
     */
    @Expose
    @SerializedName("bg-tertiary")
    private String bgTertiary;
    @Expose
    @SerializedName("color-nav-bar")
    private String colorNavBar;
    /**
     * The four checkout-banner keys form their own group and are written last in the parcel, after
     * colorNavBar.
     */
    @Expose
    @SerializedName("checkout-banner-bg")
    private String checkoutBannerBg;
    @Expose
    @SerializedName("checkout-banner-title")
    private String checkoutBannerTitle;
    @Expose
    @SerializedName("checkout-banner-link")
    private String checkoutBannerLink;
    @Expose
    @SerializedName("checkout-banner-btn-bg")
    private String checkoutBannerBtnBg;

    /**
     * Reads 27 strings in declaration order, matching writeToParcel one for one; a read added or
     * removed here without the same change there shifts every later value, e.g. skipping the
     * colorSale read would put the sale string into colorWhite and leave checkoutBannerBtnBg
     * reading beyond the written data.
     */
    protected Colors(Parcel in) {
        colorPrimary = in.readString();
        colorPrimaryDark = in.readString();
        colorSecondary = in.readString();
        colorSecondaryDark = in.readString();
        colorTertiary = in.readString();
        colorQuaternary = in.readString();
        colorSuccess = in.readString();
        colorDanger = in.readString();
        colorWarning = in.readString();
        colorFavorite = in.readString();
        colorSale = in.readString();
        colorWhite = in.readString();
        colorGrayDarker = in.readString();
        colorGrayDark = in.readString();
        colorGray = in.readString();
        colorGrayLight = in.readString();
        colorGrayLighter = in.readString();
        colorGrayLightest = in.readString();
        colorGrayLightestLight = in.readString();
        wizardBreadcrumbInactiveColor = in.readString();
        colorBlack = in.readString();
        bgTertiary = in.readString();
        colorNavBar = in.readString();
        checkoutBannerBg = in.readString();
        checkoutBannerTitle = in.readString();
        checkoutBannerLink = in.readString();
        checkoutBannerBtnBg = in.readString();
    }

    /**
     * Empty instance with all 27 fields null, for callers that fill colors through the setters;
     * Gson also uses a no-arg constructor when one exists.
     */
    public Colors() {
    }

    /**
     * Returns the raw string as stored; no conversion happens here, so any parsing into a color
     * value is left to the caller.
     */
    public String getColorPrimary() {
        return colorPrimary;
    }

    /**
     * Setters store the argument as given, null included, with no validation.
     */
    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public String getColorSecondary() {
        return colorSecondary;
    }

    public void setColorSecondary(String colorSecondary) {
        this.colorSecondary = colorSecondary;
    }

    public String getColorSecondaryDark() {
        return colorSecondaryDark;
    }

    public void setColorSecondaryDark(String colorSecondaryDark) {
        this.colorSecondaryDark = colorSecondaryDark;
    }

    public String getColorTertiary() {
        return colorTertiary;
    }

    public void setColorTertiary(String colorTertiary) {
        this.colorTertiary = colorTertiary;
    }

    public String getColorQuaternary() {
        return colorQuaternary;
    }

    public void setColorQuaternary(String colorQuaternary) {
        this.colorQuaternary = colorQuaternary;
    }

    public String getColorSuccess() {
        return colorSuccess;
    }

    public void setColorSuccess(String colorSuccess) {
        this.colorSuccess = colorSuccess;
    }

    public String getColorDanger() {
        return colorDanger;
    }

    public void setColorDanger(String colorDanger) {
        this.colorDanger = colorDanger;
    }

    public String getColorWarning() {
        return colorWarning;
    }

    public void setColorWarning(String colorWarning) {
        this.colorWarning = colorWarning;
    }

    public String getColorFavorite() {
        return colorFavorite;
    }

    public void setColorFavorite(String colorFavorite) {
        this.colorFavorite = colorFavorite;
    }

    public String getColorSale() {
        return colorSale;
    }

    public void setColorSale(String colorSale) {
        this.colorSale = colorSale;
    }

    public String getColorWhite() {
        return colorWhite;
    }

    public void setColorWhite(String colorWhite) {
        this.colorWhite = colorWhite;
    }

    public String getColorGrayDarker() {
        return colorGrayDarker;
    }

    public void setColorGrayDarker(String colorGrayDarker) {
        this.colorGrayDarker = colorGrayDarker;
    }

    public String getColorGrayDark() {
        return colorGrayDark;
    }

    public void setColorGrayDark(String colorGrayDark) {
        this.colorGrayDark = colorGrayDark;
    }

    public String getColorGray() {
        return colorGray;
    }

    public void setColorGray(String colorGray) {
        this.colorGray = colorGray;
    }

    public String getColorGrayLight() {
        return colorGrayLight;
    }

    public void setColorGrayLight(String colorGrayLight) {
        this.colorGrayLight = colorGrayLight;
    }

    public String getColorGrayLighter() {
        return colorGrayLighter;
    }

    public void setColorGrayLighter(String colorGrayLighter) {
        this.colorGrayLighter = colorGrayLighter;
    }

    public String getColorGrayLightest() {
        return colorGrayLightest;
    }

    public void setColorGrayLightest(String colorGrayLightest) {
        this.colorGrayLightest = colorGrayLightest;
    }

    public String getColorGrayLightestLight() {
        return colorGrayLightestLight;
    }

    public void setColorGrayLightestLight(String colorGrayLightestLight) {
        this.colorGrayLightestLight = colorGrayLightestLight;
    }

    public String getWizardBreadcrumbInactiveColor() {
        return wizardBreadcrumbInactiveColor;
    }

    public void setWizardBreadcrumbInactiveColor(String wizardBreadcrumbInactiveColor) {
        this.wizardBreadcrumbInactiveColor = wizardBreadcrumbInactiveColor;
    }

    public String getColorBlack() {
        return colorBlack;
    }

    public void setColorBlack(String colorBlack) {
        this.colorBlack = colorBlack;
    }

    /**
     * Reads bg-tertiary, not color-tertiary; getColorTertiary returns the other key.
     */
    public String getBgTertiary() {
        return bgTertiary;
    }

    public void setBgTertiary(String bgTertiary) {
        this.bgTertiary = bgTertiary;
    }

    public String getColorNavBar() {
        return colorNavBar;
    }

    public void setColorNavBar(String colorNavBar) {
        this.colorNavBar = colorNavBar;
    }

    /**
     * Each checkout banner getter returns its own key; a missing one is null even if others in the
     * group are set.
     */
    public String getCheckoutBannerBg() {
        return checkoutBannerBg;
    }

    public void setCheckoutBannerBg(String checkoutBannerBg) {
        this.checkoutBannerBg = checkoutBannerBg;
    }

    public String getCheckoutBannerTitle() {
        return checkoutBannerTitle;
    }

    public void setCheckoutBannerTitle(String checkoutBannerTitle) {
        this.checkoutBannerTitle = checkoutBannerTitle;
    }

    public String getCheckoutBannerLink() {
        return checkoutBannerLink;
    }

    public void setCheckoutBannerLink(String checkoutBannerLink) {
        this.checkoutBannerLink = checkoutBannerLink;
    }

    public String getCheckoutBannerBtnBg() {
        return checkoutBannerBtnBg;
    }

    public void setCheckoutBannerBtnBg(String checkoutBannerBtnBg) {
        this.checkoutBannerBtnBg = checkoutBannerBtnBg;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; writeString accepts null, so absent colors round-trip as null rather than
     * as empty strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(colorPrimary);
        parcel.writeString(colorPrimaryDark);
        parcel.writeString(colorSecondary);
        parcel.writeString(colorSecondaryDark);
        parcel.writeString(colorTertiary);
        parcel.writeString(colorQuaternary);
        parcel.writeString(colorSuccess);
        parcel.writeString(colorDanger);
        parcel.writeString(colorWarning);
        parcel.writeString(colorFavorite);
        parcel.writeString(colorSale);
        parcel.writeString(colorWhite);
        parcel.writeString(colorGrayDarker);
        parcel.writeString(colorGrayDark);
        parcel.writeString(colorGray);
        parcel.writeString(colorGrayLight);
        parcel.writeString(colorGrayLighter);
        parcel.writeString(colorGrayLightest);
        parcel.writeString(colorGrayLightestLight);
        parcel.writeString(wizardBreadcrumbInactiveColor);
        parcel.writeString(colorBlack);
        parcel.writeString(bgTertiary);
        parcel.writeString(colorNavBar);
        parcel.writeString(checkoutBannerBg);
        parcel.writeString(checkoutBannerTitle);
        parcel.writeString(checkoutBannerLink);
        // checkoutBannerBtnBg is the last value; a new field appended after it needs a matching
        // read appended at the end of the Parcel constructor.
        parcel.writeString(checkoutBannerBtnBg);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild Colors from a Parcel;
     * newArray serves arrays of Colors.
     */
    public static final Creator<Colors> CREATOR = new Creator<Colors>() {
        @Override
        public Colors createFromParcel(Parcel in) {
            return new Colors(in);
        }

        @Override
        public Colors[] newArray(int size) {
            return new Colors[size];
        }
    };
}
