/*
 * Holds the app's color palette in static fields that start at built-in defaults and can be
 * replaced from a store Configuration's "colors" JSON. It also builds backgrounds, badges and
 * ColorStateLists from those values. updateApplicationColors reads each key through
 * getColorForKey, which cleans and parses the hex string, and stores the result with the matching
 * setter. Getters and the drawable helpers read the fields at the moment they are called, so
 * anything built before an update keeps the older colors. The splash theme methods pick a style
 * resource for a Context.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Utility class to satisfy dynamic theme creation needs
 *
 */
public class Theme {

    /**
     * updateApplicationColors never writes this field, so it stays the fixed fallback that
     * getIntFromHex returns for empty or unparsable configured values.
     */
    public static int velrivelPrimaryColor = Color.parseColor("#19B473"); //Use this to always display the Velrivel color, not the store's
    /**
     * These defaults hold until updateApplicationColors or a setter replaces them. Each one is
     * process-wide static state shared by every reader of this class.
     */
    public static int primaryColor = Color.parseColor("#19B473");
    public static int primaryDarkColor = Color.parseColor("#4A4A4A");
    public static int disabledColor = Color.parseColor("#EEEEEE");
    public static int secondaryColor = Color.parseColor("#F99F24");
    public static int secondaryDarkColor = Color.parseColor("#f16223");
    public static int tertiaryColor = Color.parseColor("#E53830");
    public static int quaternaryColor = Color.parseColor("#f7f7f7");
    public static int successColor = Color.parseColor("#E1EECD");
    public static int dangerColor = Color.parseColor("#F4D3C8");
    public static int warningColor = Color.parseColor("#FFBF60");
    public static int favoriteColor = Color.parseColor("#FCCA18");
    public static int saleColor = Color.parseColor("#E53830");
    public static int navBarColor = Color.parseColor("#19B473");
    public static int checkoutBannerBg = Color.parseColor("#19B473");
    public static int checkoutBannerTitle = Color.parseColor("#FFFFFF");
    public static int checkoutBannerLink = Color.parseColor("#FFFFFF");
    public static int checkoutBannerBtnBg = Color.parseColor("#F99F24");

    public static int grayDarkerColor = Color.parseColor("#404041");
    public static int grayDarkColor = Color.parseColor("#58595B");
    public static int grayColor = Color.parseColor("#99999A");
    public static int grayLightColor = Color.parseColor("#cccccc");
    public static int grayLighterColor = Color.parseColor("#ecedee");
    public static int grayLightestColor = Color.parseColor("#f7f7f7");
    public static int whiteColor = Color.parseColor("#FFFFFF");
    private static int circularProgressIndicatorGreen = Color.parseColor("#388e3c");

    //ScanGo colors
    private static int scanGoPrimaryColor = Color.parseColor("#19B473");
    /**
     * updateApplicationColors writes this from up to three keys, and the last matching key wins.
     */
    private static int scanGoSplashColor = Color.parseColor("#FFFFFF");
    private static int scanGoOkColor = Color.parseColor("#19B473");

    public Theme() {
    }

    /**
     * Because isDefaultTheme returns false, this resolves to the white-label splash style.
     * setTheme has to run before the Context inflates its views for the style to take effect.
     */
    public void setSplashTheme(Context context){
        context.setTheme(isDefaultTheme() ? R.style.SplashScreenThemeDefault_NoActionBar : R.style.SplashScreenThemeWhiteLabel_NoActionBar);
    }

    public void setSplashTheme(Context context, boolean isCustomTheme) {
        context.setTheme(R.style.SplashScreenThemeDefault_NoActionBar);
    }

    private boolean isDefaultTheme() {
        return false;
    }

    /**
     * Most colors read a mobile- prefixed key first and the shared key second. A color whose keys
     * are all absent keeps its current value, so a call only overwrites what the configuration
     * supplies. Example: {"color-primary":"#112233"} sets the primary, nav bar, ScanGo splash,
     * ScanGo OK and checkout button background colors to #112233 and leaves every other color
     * unchanged.
     */
    public static void updateApplicationColors(Configuration configuration){

        // A null configuration, missing JSON or absent "colors" entry makes the whole call a
        // no-op.
        if(configuration!=null && configuration.getJson() != null && configuration.getJson().has("colors") && configuration.getJson().getAsJsonObject("colors") != null){
            JsonObject colors = configuration.getJson().getAsJsonObject("colors");

            //General colors
            if(colors.has("mobile-color-primary")){
                setPrimaryColor(getColorForKey(colors,"mobile-color-primary"));
            }else if(colors.has("color-primary")){
                setPrimaryColor(getColorForKey(colors,"color-primary"));
            }

            // The nav bar falls back to the shared color-primary key, not to mobile-color-primary.
            // A configuration that only has mobile-color-primary therefore leaves the nav bar at
            // its previous color.
            if(colors.has("mobile-color-nav-bar")){
                setNavBarColor(getColorForKey(colors,"mobile-color-nav-bar"));
            }else if(colors.has("color-primary")){
                setNavBarColor(getColorForKey(colors,"color-primary"));
            }

            if(colors.has("mobile-color-primary-dark")){
                setPrimaryDarkColor(getColorForKey(colors,"mobile-color-primary-dark"));
            }else if(colors.has("color-primary-dark")){
                setPrimaryDarkColor(getColorForKey(colors,"color-primary-dark"));
            }

            if(colors.has("mobile-color-secondary")){
                setSecondaryColor(getColorForKey(colors,"mobile-color-secondary"));
            }else if(colors.has("color-secondary")){
                setSecondaryColor(getColorForKey(colors,"color-secondary"));
            }

            if(colors.has("mobile-color-secondary-dark")){
                setSecondaryDarkColor(getColorForKey(colors,"mobile-color-secondary-dark"));
            }else if(colors.has("color-secondary-dark")){
                setSecondaryDarkColor(getColorForKey(colors,"color-secondary-dark"));
            }

            if(colors.has("mobile-color-tertiary")){
                setTertiaryColor(getColorForKey(colors,"mobile-color-tertiary"));
            }else if(colors.has("color-tertiary")){
                setTertiaryColor(getColorForKey(colors,"color-tertiary"));
            }

            if(colors.has("mobile-color-quaternary")){
                setQuaternaryColor(getColorForKey(colors,"mobile-color-quaternary"));
            }else if(colors.has("color-quaternary")){
                setQuaternaryColor(getColorForKey(colors,"color-quaternary"));
            }

            if(colors.has("mobile-color-favorite")){
                setFavoriteColor(getColorForKey(colors,"mobile-color-favorite"));
            }else if(colors.has("color-favorite")){
                setFavoriteColor(getColorForKey(colors,"color-favorite"));
            }

            if(colors.has("mobile-color-sale")){
                setSaleColor(getColorForKey(colors,"mobile-color-sale"));
            }else if(colors.has("color-sale")){
                setSaleColor(getColorForKey(colors,"color-sale"));
            }

            //Primary color for splash on ScanGo
            if(colors.has("mobile-color-scango-primary")){
                setScanGoSplashColor(getColorForKey(colors,"mobile-color-scango-primary"));
            }else if(colors.has("color-primary")){
                setScanGoSplashColor(getColorForKey(colors,"color-primary"));
            }

            // This check runs after the block above, so when this key is present it overwrites the
            // splash color taken from mobile-color-scango-primary or color-primary. For example,
            // color-primary #112233 plus this key set to #FFFFFF ends as #FFFFFF.
            if(colors.has("mobile-color-scango-splash")){
                setScanGoSplashColor(getColorForKey(colors,"mobile-color-scango-splash"));
            }

            if(colors.has("mobile-color-scango-ok")){
                setScanGoOkColor(getColorForKey(colors,"mobile-color-scango-ok"));
            }else if(colors.has("color-primary")){
                setScanGoOkColor(getColorForKey(colors,"color-primary"));
            }

            // Success, danger and warning have no mobile- variant, so only the shared key is read.
            if (colors.has("color-success")) {
                setSuccessColor(getColorForKey(colors,"color-success"));
            }

            if (colors.has("color-danger")) {
                setDangerColor(getColorForKey(colors,"color-danger"));
            }

            if (colors.has("color-warning")) {
                setWarningColor(getColorForKey(colors,"color-warning"));
            }

            //Checkout banner colors
            if(colors.has("checkout-banner-bg")){
                setCheckoutBannerBg(getColorForKey(colors,"checkout-banner-bg"));
            }else if(colors.has("color-secondary")){
                // Unlike the button background further down, the banner background falls back to
                // the shared secondary key.
                setCheckoutBannerBg(getColorForKey(colors,"color-secondary"));
            }

            // Title and link colors have no fallback key. Without their own keys they keep the
            // white defaults or a value set earlier.
            if(colors.has("checkout-banner-title")){
                setCheckoutBannerTitle(getColorForKey(colors,"checkout-banner-title"));
            }

            if(colors.has("checkout-banner-link")){
                setCheckoutBannerLink(getColorForKey(colors,"checkout-banner-link"));
            }

            if(colors.has("checkout-banner-btn-bg")){
                setCheckoutBannerBtnBg(getColorForKey(colors,"checkout-banner-btn-bg"));
            }else if(colors.has("color-primary")){
                setCheckoutBannerBtnBg(getColorForKey(colors,"color-primary"));
            }

        }
    }

    /**
     * Any bad or empty value becomes velrivelPrimaryColor instead of throwing, so one malformed
     * entry still lets the remaining colors apply.
     */
    private static int getColorForKey(JsonObject colors, String key) {
        String value = getHexForKey(colors, key);
        return getIntFromHex(value);
    }

    /**
     * Callers reach this only for keys already confirmed with has(), so colors.get(key) is
     * non-null here. A JSON null becomes an empty string, which getIntFromHex maps to the fallback
     * color.
     */
    private static String getHexForKey(JsonObject colors, String key) {
        if (colors.get(key).isJsonNull()) {
            return "";
        }
        JsonPrimitive defaultColorElement = colors.getAsJsonPrimitive(key);
        String defaultColorString = defaultColorElement.getAsString();
        String parsedDefaultColorString = defaultColorString.replace("!default","").trim(); //Some values come with a !default at the end, but we don't need that. Trim for extra spaces.
        return parsedDefaultColorString;
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names, and throws
     * IllegalArgumentException otherwise. For example, "#19B473" parses, while "19B473" without
     * the hash falls to velrivelPrimaryColor.
     */
    private static int getIntFromHex(String hex){
        if(DataHelper.isNullOrEmpty(hex)){
            return velrivelPrimaryColor;
        } else {
            try {
                return Color.parseColor(hex);
            } catch (IllegalArgumentException iae) {
                return velrivelPrimaryColor;
            }
        }
    }

    /**
     * colors[0] is used while the item is checked and colors[1] otherwise, matching the order of
     * the state specs below.
     */
    public static ColorStateList navItemTextColor(int[] colors) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked state
                new int[] {-android.R.attr.state_checked},  // unchecked state
        };

        return new ColorStateList(states, colors);

    }

    /**
     * Builds the same checked/unchecked pairing as navItemTextColor, here for icon tints.
     */
    public static ColorStateList navItemIconTintColor(int[] colors) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked state
                new int[] {-android.R.attr.state_checked},  // unchecked state
        };

        return new ColorStateList(states, colors);

    }

    /**
     * A null icon or context leaves everything untouched. An existing BadgeDrawable at the
     * ic_badge layer is reused, so repeated calls update the same badge object. Any other drawable
     * at that layer is replaced by a new BadgeDrawable.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {

        if (icon == null || context == null) {
            return;
        }

        BadgeDrawable badge = null;

        if (icon != null && icon.findDrawableByLayerId(R.id.ic_badge) != null && icon.findDrawableByLayerId(R.id.ic_badge) instanceof BadgeDrawable) {
            // Reuse drawable if possible
            badge = (BadgeDrawable) icon.findDrawableByLayerId(R.id.ic_badge);
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // mutate() gives this icon its own drawable state, so swapping the layer does not change
        // other icons loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Parses the view's text as a number and tints the background with the secondary color as read
     * at call time. A value above 9 (e.g. "12" or "9.5") gets the wide rounded background, and one
     * above 0 up to 9 (e.g. "5") gets the regular one. Empty text, a null view, zero or negatives
     * leave the background unchanged.
     */
    public static void setRoundBackgroundForText(TextView textView) {
        try {
            double tvDbVal = 0;
            if(textView != null && !textView.getText().toString().isEmpty()) {
                tvDbVal = Double.parseDouble(textView.getText().toString());
            }

            if (tvDbVal > 9) {
                textView.setBackgroundResource(R.drawable.tv_rounded_background_large);
                ((GradientDrawable) textView.getBackground()).setColor(Theme.getSecondaryColor());
            } else if (tvDbVal > 0 && tvDbVal < 10) {
                textView.setBackgroundResource(R.drawable.tv_rounded_background);
                ((GradientDrawable) textView.getBackground()).setColor(Theme.getSecondaryColor());
            }
        } catch(NumberFormatException nfe) {
            // Non-numeric text such as "9+" ends here, and the background stays as it was.
            Log.w("com.velrivel.android", "invalid double");
        }
    }

    /**
     * Uses the same thresholds as the text-based overload with the count passed in directly: 10
     * gives the wide background, 3 the regular one, and 0 none.
     */
    public static void setRoundBackgroundForText(TextView textView, double tvDbVal) {
        try {
            if (tvDbVal > 9) {
                textView.setBackgroundResource(R.drawable.tv_rounded_background_large);
                ((GradientDrawable) textView.getBackground()).setColor(Theme.getSecondaryColor());
            } else if (tvDbVal > 0 && tvDbVal < 10) {
                textView.setBackgroundResource(R.drawable.tv_rounded_background);
                ((GradientDrawable) textView.getBackground()).setColor(Theme.getSecondaryColor());
            }
        } catch(NumberFormatException nfe) {
            Log.w("com.velrivel.android", "invalid double");
        }
    }

    /**
     * Applies the same count thresholds and secondary tint to a LinearLayout's background.
     */
    public static void setRoundBackgroundForText(LinearLayout linearLayout, double tvDbVal) {
        try {
            if (tvDbVal > 9) {
                linearLayout.setBackgroundResource(R.drawable.tv_rounded_background_large);
                ((GradientDrawable) linearLayout.getBackground()).setColor(Theme.getSecondaryColor());
            } else if (tvDbVal > 0 && tvDbVal < 10) {
                linearLayout.setBackgroundResource(R.drawable.tv_rounded_background);
                ((GradientDrawable) linearLayout.getBackground()).setColor(Theme.getSecondaryColor());
            }
        } catch(NumberFormatException nfe) {
            Log.w("com.velrivel.android", "invalid double");
        }
    }


    public static int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Setters change only the stored value. Views already drawn and drawables already built keep
     * the color they read earlier.
     */
    public static void setPrimaryColor(int primaryColor) {
        Theme.primaryColor = primaryColor;
    }


    public static int getPrimaryDarkColor() {
        return primaryDarkColor;
    }

    public static void setPrimaryDarkColor(int primaryDarkColor) {
        Theme.primaryDarkColor = primaryDarkColor;
    }

    public static int getDisabledColor() {
        return disabledColor;
    }

    public static void setDisabledColor(int disabledColor) {
        Theme.disabledColor = disabledColor;
    }

    public static int getFavoriteColor() {
        return favoriteColor;
    }

    public static void setFavoriteColor(int favoriteColor) {
        Theme.favoriteColor = favoriteColor;
    }

    public static int getSaleColor() {
        return saleColor;
    }

    public static void setSaleColor(int saleColor) {
        Theme.saleColor = saleColor;
    }

    public static int getNavBarColor() {
        return navBarColor;
    }

    public static void setNavBarColor(int navBarColor) {
        Theme.navBarColor = navBarColor;
    }

    public static int getCheckoutBannerBg() {
        return checkoutBannerBg;
    }

    public static void setCheckoutBannerBg(int checkoutBannerBg) {
        Theme.checkoutBannerBg = checkoutBannerBg;
    }

    public static int getCheckoutBannerTitle() {
        return checkoutBannerTitle;
    }

    public static void setCheckoutBannerTitle(int checkoutBannerTitle) {
        Theme.checkoutBannerTitle = checkoutBannerTitle;
    }

    public static int getCheckoutBannerLink() {
        return checkoutBannerLink;
    }

    public static void setCheckoutBannerLink(int checkoutBannerLink) {
        Theme.checkoutBannerLink = checkoutBannerLink;
    }

    public static int getCheckoutBannerBtnBg() {
        return checkoutBannerBtnBg;
    }

    public static void setCheckoutBannerBtnBg(int checkoutBannerBtnBg) {
        Theme.checkoutBannerBtnBg = checkoutBannerBtnBg;
    }

    public static int getScanGoPrimaryColor() {
        return scanGoPrimaryColor;
    }

    public static void setScanGoPrimaryColor(int scanGoPrimaryColor) {
        Theme.scanGoPrimaryColor = scanGoPrimaryColor;
    }

    public static int getScanGoSplashColor() {
        return scanGoSplashColor;
    }

    public static void setScanGoSplashColor(int scanGoSplashColor) {
        Theme.scanGoSplashColor = scanGoSplashColor;
    }

    public static int getScanGoOkColor() {
        return scanGoOkColor;
    }

    public static void setScanGoOkColor(int scanGoOkColor) {
        Theme.scanGoOkColor = scanGoOkColor;
    }


    public static int getGrayDarkerColor() {
        return grayDarkerColor;
    }

    public static void setGrayDarkerColor(int grayDarkerColor) {
        Theme.grayDarkerColor = grayDarkerColor;
    }

    public static int getGrayDarkColor() {
        return grayDarkColor;
    }

    public static void setGrayDarkColor(int grayDarkColor) {
        Theme.grayDarkColor = grayDarkColor;
    }

    public static int getGrayColor() {
        return grayColor;
    }

    public static void setGrayColor(int grayColor) {
        Theme.grayColor = grayColor;
    }

    public static int getGrayLightColor() {
        return grayLightColor;
    }

    public static void setGrayLightColor(int grayLightColor) {
        Theme.grayLightColor = grayLightColor;
    }

    public static int getGrayLighterColor() {
        return grayLighterColor;
    }

    public static void setGrayLighterColor(int grayLighterColor) {
        Theme.grayLighterColor = grayLighterColor;
    }

    public static int getGrayLightestColor() {
        return grayLightestColor;
    }

    public static void setGrayLightestColor(int grayLightestColor) {
        Theme.grayLightestColor = grayLightestColor;
    }

    public static int getWhiteColor() {
        return whiteColor;
    }

    public static void setWhiteColor(int whiteColor) {
        Theme.whiteColor = whiteColor;
    }

    public static int getSecondaryColor() {
        return secondaryColor;
    }

    public static void setSecondaryColor(int secondaryColor) {
        Theme.secondaryColor = secondaryColor;
    }

    public static int getSecondaryDarkColor() {
        return secondaryDarkColor;
    }

    public static void setSecondaryDarkColor(int secondaryDarkColor) {
        Theme.secondaryDarkColor = secondaryDarkColor;
    }

    public static int getTertiaryColor() {
        return tertiaryColor;
    }

    public static void setTertiaryColor(int tertiaryColor) {
        Theme.tertiaryColor = tertiaryColor;
    }

    public static int getQuaternaryColor() {
        return quaternaryColor;
    }

    public static void setQuaternaryColor(int quaternaryColor) {
        Theme.quaternaryColor = quaternaryColor;
    }

    public static int getSuccessColor() {
        return successColor;
    }

    public static void setSuccessColor(int successColor) {
        Theme.successColor = successColor;
    }

    public static int getDangerColor() {
        return dangerColor;
    }

    public static void setDangerColor(int dangerColor) {
        Theme.dangerColor = dangerColor;
    }

    public static int getWarningColor() {
        return warningColor;
    }

    public static void setWarningColor(int warningColor) {
        Theme.warningColor = warningColor;
    }

    public static int getCircularProgressIndicatorGreen() {
        return circularProgressIndicatorGreen;
    }

    public static void setCircularProgressIndicatorGreen(int circularProgressIndicatorGreen) {
        Theme.circularProgressIndicatorGreen = circularProgressIndicatorGreen;
    }

    /**
     * Builds a fresh rectangle with square corners (all eight radii zero), filled with color and
     * outlined by a 2-pixel stroke in the stroke color. Each call returns a new drawable, so
     * callers never share its state.
     */
    public static Drawable customShape(int color, int stroke) {
        float[] radius = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(radius);
        gd.setColor(color);
        gd.setStroke(2, stroke);
        return gd;
    }

    /**
     * Checked views get a primary fill and border, and unchecked ones a white fill with a black
     * border. primaryColor is read now, so a view needs this call again after
     * updateApplicationColors to show a new primary.
     */
    public static void customSelector(View view) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, customShape(primaryColor, primaryColor));
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, customShape(Theme.getWhiteColor(), Color.BLACK));
        view.setBackground(stateListDrawable);
    }

    /**
     * Text is black when unchecked and uses the white color when checked. The white value is read
     * when this is called.
     */
    public static ColorStateList txtColor() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked state
                new int[]{android.R.attr.state_checked},  // checked state
        };

        int[] colors = new int[]{
                Color.BLACK,
                Theme.getWhiteColor(),
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Unchecked items use the dark gray and checked ones the primary color, both as they stand
     * when this is called.
     */
    public static ColorStateList radioTextColor() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked state
                new int[]{android.R.attr.state_checked},  // checked state
        };

        int[] colors = new int[]{
                Theme.getGrayDarkColor(),
                Theme.getPrimaryColor(),
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Accepts null so callers can dismiss a HUD that may never have been created.
     */
    public static void hudDismiss(KProgressHUD hud) {
        if (hud != null) hud.dismiss();
    }
}
