/*
 * Shows one product and lets the shopper change how it sits in a shopping list. onCreate draws the
 * product passed in; load then replaces it with the API's copy and reads the list's items for the
 * quantity held and the line's note. Every redraw goes through show, which refreshes each section
 * from product, quantity and listItemNote. Actions such as the stepper, save, favourite, coupon
 * clip and substitute change those fields through server calls, then call answerChanged, which
 * rewrites the activity result each time so the caller gets the latest state. All requests share
 * one CompositeSubscription that is cleared in onDestroy.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.velrivel.android.consumer.adapter.ProductDetailImagesAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCoupons;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ContentProductDetailBinding;
import com.velrivel.android.consumer.databinding.FragmentNutritionBinding;
import com.velrivel.android.consumer.databinding.NutritionListItemBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.ClippableOffer;
import com.velrivel.android.consumer.model.products.Image;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Variety;
import com.velrivel.android.consumer.model.products.VarietyOption;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.AppConstants;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Product detail, opened from CarouselsFragment and ProductShowcaseFragment ({@code product},
 * {@code showcase.product.position}, {@code showcase.department.position}, {@code list}),
 * ScannerFragment and SpotsDialogFragment ({@code product}). The product's name names the screen.
 * <p>
 * It shows the product as the starter passed it, then as the API gives it (products/{id}) with
 * what the active list holds of it: images, name, size, price and sale, varieties, description,
 * ingredients, directions, location and nutrition. The quantity stepper and Add to list put the
 * product into the active list (or change its quantity there); the heart marks it a favourite;
 * a clippable offer can be clipped. For a product in the list, a substitute is chosen in
 * ProductSubstitutionActivity and kept in the line's note ("Substitution: name"), as the order
 * items read it. Once anything changed, the screen answers RESULT_OK with the
 * product, both positions and the list, which the showcases use to redraw it and the scanner to
 * go back.
 */
public class ProductDetailActivity extends ToolbarHostActivity {

    /**
     * Request code for ProductSubstitutionActivity, checked again in onActivityResult.
     */
    private static final int SUBSTITUTION_CODE = 1;
    /** Where a line's note tells of its chosen substitute, as the order items read it. */
    private static final String SUBSTITUTION_MARK = "Substitution";

    private ContentProductDetailBinding binding;
    private FragmentNutritionBinding nutritionBinding;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private Product product;
    private ShoppingList list;
    /**
     * Empty rather than null when no store is saved, so it can be sent as a parameter as it is.
     */
    private String storeId = "";
    /**
     * Supplies the prefix and large suffix used to build image URLs; null when no store is saved.
     */
    private ImageConfig imageConfig;
    /** The quantity the stepper shows: what the list holds, or what Add to list will add. */
    private double quantity;
    /** The note of the product's line in the list; a chosen substitute is kept in it. */
    private String listItemNote;
    /** The option chosen of each variety, by the variety's identifier. */
    private final JsonObject chosenVarieties = new JsonObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        product = getIntent().getParcelableExtra(AppConstants.PRODUCT);
        list = getIntent().getParcelableExtra(AppConstants.LIST);
        // The title falls back to a generic one when the product or its name is missing, and show
        // sets it again from the loaded product.
        setUpHost(product != null && !DataHelper.isNullOrEmpty(product.getName()) ? product.getName() : getString(R.string.title_product));
        binding = ContentProductDetailBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
        // The nutrition layout is attached inside lNutrition, so hiding lNutrition hides all of
        // it.
        nutritionBinding = FragmentNutritionBinding.inflate(LayoutInflater.from(this), binding.lNutrition, true);

        // A signed-in user's store comes first, otherwise the store a guest picked; the store id
        // and image configuration are taken from it.
        Store store = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this) : Preferences.getGuestSelectedStore(this);
        storeId = store != null && store.getId() != null ? store.getId() : "";
        imageConfig = store != null ? store.getImageConfig() : null;

        // Listeners are set before the null check; with no product the screen closes right after,
        // and they are never used.
        binding.favorite.setOnClickListener(v -> toggleFavorite());
        binding.qtyLayoutAdd.setOnClickListener(v -> step(1));
        binding.qtyLayoutSubtract.setOnClickListener(v -> step(-1));
        binding.addToList.setOnClickListener(v -> saveToList());
        binding.couponClip.setOnClickListener(v -> clipCoupon());
        binding.descMore.setOnClickListener(v -> showFullDescription(true));
        binding.descLess.setOnClickListener(v -> showFullDescription(false));
        binding.addSubstitution.setOnClickListener(v -> chooseSubstitute());
        binding.changeSubstitution.setOnClickListener(v -> chooseSubstitute());
        binding.clearSubstitution.setOnClickListener(v -> saveNote(noteWithoutSubstitute()));

        if (product == null) {
            finish();
            return;
        }
        // A product already in the list starts at the quantity it holds; otherwise
        // DataHelper.productQuantity supplies the quantity that Add to list starts from.
        quantity = product.getIsInTheList() ? product.getQuantityInTheList() : DataHelper.productQuantity(product);
        // The product passed in is drawn at once, so the screen shows it while load runs.
        show();
        load();
    }

    // -------------------------------------------------------------------------------------------
    // Loading

    /** The product as the API gives it, and what the active list holds of it. */
    private void load() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The list id is read once here and used for the list request after the product arrives.
        String listId = activeListId();
        subscriptions.add(VelrivelService.service(VelrivelServiceProducts.getProductById(this,
                !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId, product.getId()), fresh -> {
            if (fresh != null) {
                // The list fields are copied from the product already held, so the fresh copy
                // keeps whether and how much of it is in the list until the list items are read.
                fresh.setIsInTheList(product.getIsInTheList());
                fresh.setQuantityInTheList(product.getQuantityInTheList());
                fresh.setShoppingListItemId(product.getShoppingListItemId());
                fresh.setShoppingListId(product.getShoppingListId());
                product = fresh;
            }
            // With no list to read, the fresh product is drawn as it is.
            if (DataHelper.isNullOrEmpty(listId)) {
                binding.progressBar.setVisibility(View.GONE);
                show();
                return;
            }
            subscriptions.add(VelrivelService.service(VelrivelServiceLists.getShoppingListItems(this, storeId, listId), items -> {
                binding.progressBar.setVisibility(View.GONE);
                // DataHelper updates the product from the list's items, and the loop then takes
                // the note of the line whose id matches the product's list item id.
                DataHelper.updateProductsWithFavAndListItems(Collections.singletonList(product), items);
                if (items != null && items.getItems() != null) {
                    for (ShoppingListItem item : items.getItems()) {
                        if (item != null && item.getId() != null && item.getId().equals(product.getShoppingListItemId())) {
                            listItemNote = item.getNote();
                        }
                    }
                }
                // Worked out again because the list items may have changed whether the product is
                // in the list.
                quantity = product.getIsInTheList() ? product.getQuantityInTheList() : DataHelper.productQuantity(product);
                show();
            }, (ResponseError error) -> {
                // If the list cannot be read, the fresh product is still drawn.
                binding.progressBar.setVisibility(View.GONE);
                show();
            }));
        }, (ResponseError error) -> {
            // When the product itself fails to load, the product passed in stays on screen and the
            // error is shown.
            binding.progressBar.setVisibility(View.GONE);
            handleAlertDialog(error);
        }));
    }

    /** The list products go into: the one the starter passed, else the active one. */
    private String activeListId() {
        if (list != null && !DataHelper.isNullOrEmpty(list.getId())) {
            return list.getId();
        }
        // Next come the active list saved in preferences and then the session's last used list;
        // the result is null when none is known.
        String active = Preferences.getActiveListId(this);
        if (!DataHelper.isNullOrEmpty(active)) {
            return active;
        }
        return Preferences.getUserMeSessions(this) != null ? Preferences.getUserMeSessions(this).getLastUsedShoppingListId() : null;
    }

    // -------------------------------------------------------------------------------------------
    // Showing

    private void show() {
        // Runs after every change and redraws every section from the current state, so each helper
        // resets whatever it sets, as showPrice does with the strike-through and showVarieties
        // with its rows.
        setHostTitle(toolbarTitle, product.getName());
        showImages();
        binding.name.setText(product.getName());
        setText(binding.size, product.getSize());
        showPrice();
        setText(binding.callOut, product.getCallout());
        setText(binding.qtySizeRatioDesc, product.getQuantitySizeRatioDescription());
        setText(binding.skuUpc, DataHelper.isNullOrEmpty(product.getUpc()) ? null : getString(R.string.lbl_product_upc, product.getUpc()));
        setText(binding.taxLabel, product.getTax_class_label());
        binding.llShelfTagsIcons.setVisibility(View.GONE);
        showVarieties();
        showQuantity();
        showSubstitution();
        showFavorite();
        showCoupon();
        section(binding.lDescription, binding.description, product.getDescription());
        showFullDescription(false);
        section(binding.lIngredients, binding.ingredients, product.getIngredients());
        section(binding.lDirections, binding.directions, product.getDirections());
        section(binding.lLocation, binding.location, product.getLocation());
        showNutrition();
    }

    /**
     * Null or empty text hides the view, so a field with nothing to show takes no space.
     */
    private static void setText(TextView view, String text) {
        view.setText(text != null ? text : "");
        view.setVisibility(DataHelper.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Text is read as HTML, and the whole section, its heading included, hides when the text is
     * empty.
     */
    private static void section(View section, TextView view, String text) {
        view.setText(text != null ? Html.fromHtml(text) : "");
        section.setVisibility(DataHelper.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The product's images (its cover first) as the store's image configuration names them. */
    private void showImages() {
        ArrayList<String> urls = new ArrayList<>();
        String prefix = imageConfig != null ? imageConfig.getPrefix() : null;
        String suffix = imageConfig != null && imageConfig.getSuffixes() != null ? imageConfig.getSuffixes().getLarge() : null;
        List<String> identifiers = new ArrayList<>();
        // The cover comes first and identifiers already listed are skipped, so a cover that also
        // appears among the images is shown once.
        if (!DataHelper.isNullOrEmpty(product.getCoverImage())) {
            identifiers.add(product.getCoverImage());
        }
        if (product.getImages() != null) {
            for (Image image : product.getImages()) {
                if (image != null && !DataHelper.isNullOrEmpty(image.getIdentifier()) && !identifiers.contains(image.getIdentifier())) {
                    identifiers.add(image.getIdentifier());
                }
            }
        }
        for (String identifier : identifiers) {
            // Example: prefix p/, identifier a1 and suffix _l give p/a1_l; a missing prefix or
            // suffix adds nothing.
            urls.add((prefix != null ? prefix : "") + identifier + (suffix != null ? suffix : ""));
        }
        // The adapter's click callback does nothing here.
        binding.viewPager.setAdapter(new ProductDetailImagesAdapter(this, urls, images -> {
        }));
        binding.indicator.setViewPager(binding.viewPager);
        // The page indicator shows only when there are two or more images.
        binding.indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** The regular price, and on sale the sale price before it (struck through for price sales) and its dates. */
    private void showPrice() {
        // A sale price equal to the regular price does not count as a sale.
        boolean onSale = !DataHelper.isNullOrEmpty(product.getSalePrice()) && !product.getSalePrice().equals(product.getPrice());
        binding.saleBadge.setVisibility(onSale ? View.VISIBLE : View.GONE);
        binding.price.setText(product.getPrice());
        // The flag is cleared as well as set because show redraws the same view; the
        // strike-through applies only on sale and when DataHelper says the sale configuration type
        // calls for it.
        binding.price.setPaintFlags(onSale && DataHelper.shouldStrikethroughBasePrice(product.getSaleConfigurationType())
                ? binding.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : binding.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        if (onSale) {
            // When sale markdown is present, it follows the sale price after two spaces.
            binding.salePrice.setText(!DataHelper.isNullOrEmpty(product.getSalePriceMd())
                    ? product.getSalePrice() + "  " + DataHelper.markdownToHtml(product.getSalePriceMd()) : product.getSalePrice());
            binding.salePrice.setTextColor(Theme.saleColor);
        }
        binding.salePrice.setVisibility(onSale ? View.VISIBLE : View.GONE);
        String dates = null;
        if (onSale && !DataHelper.isNullOrEmpty(product.getSaleStartDate()) && !DataHelper.isNullOrEmpty(product.getSaleFinishDate())) {
            // If the dates cannot be formatted, the dates line is hidden instead of failing.
            try {
                String format = DataHelper.getDateFormat(Preferences.getCurrencyConfig(this));
                dates = getString(R.string.lbl_product_sale_dates, DataHelper.saleDateWithFormat(product.getSaleStartDate(), format),
                        DataHelper.saleDateWithFormat(product.getSaleFinishDate(), format));
            } catch (Exception e) {
                dates = null;
            }
        }
        setText(binding.saleDate, dates);
        binding.lSalePriceDate.setVisibility(dates != null ? View.VISIBLE : View.GONE);
        // The disclaimer that matches the sale state comes first, otherwise the unit price.
        String note = onSale ? product.getSalePriceDisclaimer() : product.getPriceDisclaimer();
        if (DataHelper.isNullOrEmpty(note)) {
            note = product.getUnitPrice();
        }
        setText(binding.priceNote, note);
    }

    /** One row of options a variety; the first option of each is chosen until the shopper picks. */
    private void showVarieties() {
        // Rows are rebuilt on each redraw, while the choices themselves live in chosenVarieties
        // and survive it.
        binding.rlVarietyList.removeAllViews();
        List<Variety> varieties = product.getVarieties();
        if (varieties == null || varieties.isEmpty()) {
            binding.lVarieties.setVisibility(View.GONE);
            return;
        }
        binding.lVarieties.setVisibility(View.VISIBLE);
        android.widget.LinearLayout rows = new android.widget.LinearLayout(this);
        rows.setOrientation(android.widget.LinearLayout.VERTICAL);
        for (Variety variety : varieties) {
            // Varieties without options are skipped entirely, their label included.
            if (variety == null || variety.getOptions() == null || variety.getOptions().isEmpty()) {
                continue;
            }
            TextView label = new TextView(this);
            label.setText(variety.getLabel());
            rows.addView(label);
            RadioGroup group = new RadioGroup(this);
            group.setOrientation(RadioGroup.HORIZONTAL);
            String chosen = chosenVarieties.has(variety.getIdentifier()) ? chosenVarieties.get(variety.getIdentifier()).getAsString() : null;
            for (VarietyOption option : variety.getOptions()) {
                RadioButton button = new RadioButton(this);
                // Each button needs its own id so that RadioGroup.check can select it.
                button.setId(View.generateViewId());
                button.setText(option.getLabel());
                group.addView(button);
                // When this variety has no choice yet, the first option is recorded as chosen, so
                // it is sent on save even if the shopper never touches it.
                if (chosen == null) {
                    chosen = option.getValue();
                    chosenVarieties.addProperty(variety.getIdentifier(), chosen);
                }
                if (option.getValue() != null && option.getValue().equals(chosen)) {
                    group.check(button.getId());
                }
                // A click records the option's value under the variety's identifier, replacing the
                // earlier choice.
                button.setOnClickListener(v -> chosenVarieties.addProperty(variety.getIdentifier(), option.getValue()));
            }
            rows.addView(group);
        }
        binding.rlVarietyList.addView(rows);
    }

    private void showQuantity() {
        boolean inList = product.getIsInTheList();
        // The in-list quantity shows only for a product in the list, while the stepper's quantity
        // shows in both cases.
        binding.qty.setText(inList ? DataHelper.formatDouble(product.getQuantityInTheList()) : "");
        binding.qty.setVisibility(inList ? View.VISIBLE : View.GONE);
        binding.qtyLbl.setText(inList ? getString(R.string.lbl_product_in_list, "") : getString(R.string.lbl_product_quantity));
        binding.qtyLayoutQty.setText(DataHelper.formatDouble(quantity));
        // Exactly 1 takes the singular quantity label, and any other amount takes the plural one.
        String unit = quantity == 1 ? product.getQuantityLabelSingular() : product.getQuantityLabel();
        binding.qtyLayoutQtyLbl.setText(unit != null ? unit : "");
        binding.addToList.setText(inList ? R.string.lbl_product_update_list : R.string.lbl_product_add_to_list);
        // For a product in the list, the button stays off until the stepper differs from the
        // quantity held.
        binding.addToList.setEnabled(!inList || quantity != product.getQuantityInTheList());
    }

    /**
     * For a product in the list: the substitute chosen for it (kept in the line's note from
     * "Substitution" on) with Change and No substitute, else Choose a substitute.
     */
    private void showSubstitution() {
        // A substitute is kept in a list line's note, so the section shows only for a product in
        // the list that has a list item id.
        boolean inList = product.getIsInTheList() && !DataHelper.isNullOrEmpty(product.getShoppingListItemId());
        binding.lSubstitution.setVisibility(inList ? View.VISIBLE : View.GONE);
        int mark = listItemNote != null ? listItemNote.indexOf(SUBSTITUTION_MARK) : -1;
        binding.specificSubstitution.setVisibility(mark >= 0 ? View.VISIBLE : View.GONE);
        binding.specificSubstitutionDetails.setVisibility(mark >= 0 ? View.VISIBLE : View.GONE);
        // Everything from the mark to the end of the note is shown: the note "Ripe
        // ones\nSubstitution: Oat milk" shows "Substitution: Oat milk".
        binding.substitutionProduct.setText(mark >= 0 ? listItemNote.substring(mark) : "");
        binding.addSubstitution.setVisibility(mark >= 0 ? View.GONE : View.VISIBLE);
        binding.changeSubstitution.setVisibility(mark >= 0 ? View.VISIBLE : View.GONE);
        binding.clearSubstitution.setVisibility(mark >= 0 ? View.VISIBLE : View.GONE);
    }

    private void showFavorite() {
        // A null favourite flag counts as not a favourite.
        boolean favorite = Boolean.TRUE.equals(product.getIsFavorite());
        int icon = DataHelper.getLocalResourceId(this, favorite ? "icon_heart_filled" : "icon_heart_outlined");
        // If the icon resource is not found (id 0), the current image is kept and only the
        // selected state and description change.
        if (icon != 0) {
            binding.favorite.setImageDrawable(ResourcesCompat.getDrawable(getResources(), icon, null));
        }
        binding.favorite.setSelected(favorite);
        binding.favorite.setContentDescription(getString(R.string.lbl_product_favorite) + (favorite ? " ✓" : ""));
    }

    private void showCoupon() {
        ClippableOffer offer = product.getClippableOffer();
        if (offer == null || DataHelper.isNullOrEmpty(offer.getId())) {
            binding.lClippedCoupon.setVisibility(View.GONE);
            return;
        }
        binding.lClippedCoupon.setVisibility(View.VISIBLE);
        setText(binding.couponName, offer.getName());
        setText(binding.couponDescription, offer.getDescription());
        setText(binding.couponDate, offer.getFinishDate());
        boolean clipped = Boolean.TRUE.equals(offer.getIsClipped());
        // Once the offer is clipped, the clip button gives way to the clipped mark.
        binding.couponClip.setVisibility(clipped ? View.GONE : View.VISIBLE);
        binding.couponClipped.setVisibility(clipped ? View.VISIBLE : View.GONE);
    }

    private void showFullDescription(boolean full) {
        // Only descriptions over 200 characters are clamped, to 4 lines, with More and Less
        // switching between the two; show always resets to collapsed.
        boolean longText = product != null && product.getDescription() != null && product.getDescription().length() > 200;
        binding.description.setMaxLines(longText && !full ? 4 : Integer.MAX_VALUE);
        binding.descMore.setVisibility(longText && !full ? View.VISIBLE : View.GONE);
        binding.descLess.setVisibility(longText && full ? View.VISIBLE : View.GONE);
    }

    /**
     * Nutrition facts: serving size, servings per container, calories and one row a nutrient
     * (name, amount, unit, daily value), then the warnings.
     */
    private void showNutrition() {
        List<JsonObject> nutritions = product.getNutritions();
        nutritionBinding.lNutrients.removeAllViews();
        nutritionBinding.lExtraNutrients.removeAllViews();
        // Only the first nutrition object is read.
        JsonObject facts = nutritions != null && !nutritions.isEmpty() ? nutritions.get(0) : null;
        setText(nutritionBinding.warning, product.getWarnings());
        if (facts == null) {
            nutritionBinding.servingSize.setVisibility(View.GONE);
            nutritionBinding.servingsPerContainer.setVisibility(View.GONE);
            nutritionBinding.calories.setVisibility(View.GONE);
            nutritionBinding.nutritionWarning.setVisibility(View.GONE);
            // Without facts, the section still shows when there are warnings, holding only the
            // warning text.
            binding.lNutrition.setVisibility(DataHelper.isNullOrEmpty(product.getWarnings()) ? View.GONE : View.VISIBLE);
            return;
        }
        binding.lNutrition.setVisibility(View.VISIBLE);
        String servingSize = DataHelper.validateObjectString(facts, "serving_size");
        String servings = DataHelper.validateObjectString(facts, "servings_per_container");
        String calories = DataHelper.validateObjectString(facts, "calories");
        setText(nutritionBinding.servingSize, DataHelper.isNullOrEmpty(servingSize) ? null : getString(R.string.lbl_nutrition_serving_size, servingSize));
        setText(nutritionBinding.servingsPerContainer, DataHelper.isNullOrEmpty(servings) ? null : getString(R.string.lbl_nutrition_servings, servings));
        setText(nutritionBinding.calories, DataHelper.isNullOrEmpty(calories) ? null : getString(R.string.lbl_nutrition_calories, calories));
        setText(nutritionBinding.nutritionWarning, DataHelper.validateObjectString(facts, "disclaimer"));
        // Main and extra nutrients go into separate containers, both emptied above so that redraws
        // do not repeat rows.
        addNutrients(facts.get("nutrients"), nutritionBinding.lNutrients);
        addNutrients(facts.get("extra_nutrients"), nutritionBinding.lExtraNutrients);
    }

    private void addNutrients(JsonElement nutrients, android.widget.LinearLayout into) {
        // A missing or non-array value adds nothing, and entries that are not objects are skipped.
        if (nutrients == null || !nutrients.isJsonArray()) {
            return;
        }
        for (JsonElement element : nutrients.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject nutrient = element.getAsJsonObject();
            NutritionListItemBinding row = NutritionListItemBinding.inflate(getLayoutInflater(), into, false);
            row.nutritionName.setText(DataHelper.validateObjectString(nutrient, "name"));
            row.nutritionQty.setText(DataHelper.validateObjectString(nutrient, "quantity"));
            row.nutritionUom.setText(DataHelper.validateObjectString(nutrient, "unit_of_measure"));
            String dailyValue = DataHelper.validateObjectString(nutrient, "daily_value_percentage");
            // A daily value of 10 shows as "10%", and an empty one leaves the column blank.
            row.nutritionDvp.setText(DataHelper.isNullOrEmpty(dailyValue) ? "" : dailyValue + "%");
            into.addView(row.getRoot());
        }
    }

    // -------------------------------------------------------------------------------------------
    // Actions

    /** One step up or down within the product's minimum and maximum. */
    private void step(int direction) {
        // DataHelper.productQuantityStep turns the product's step into the amount added or taken
        // per tap.
        double step = DataHelper.productQuantityStep(product.getQuantityStep());
        // In the list the minimum is 0, so stepping down can reach 0, which saveToList treats as
        // removal; otherwise the product's positive minimum, or else one step, is the least that
        // can be added.
        double minimum = product.getIsInTheList() ? 0 : (product.getQuantityMinimum() != null && product.getQuantityMinimum() > 0 ? product.getQuantityMinimum() : step);
        // Without a positive maximum, the cap is 100.
        double maximum = product.getQuantityMaximum() != null && product.getQuantityMaximum() > 0 ? product.getQuantityMaximum() : 100;
        double next = direction > 0 ? quantity + step : DataHelper.precisionSubtract(quantity, step);
        // The value is clamped and then rounded to three decimals to drop floating error: with
        // step 0.1, 0.2 + 0.1 gives 0.30000000000000004 and is stored as 0.3; with step 1 and no
        // maximum, 99.5 + 1 is held at 100.
        quantity = Math.round(Math.max(minimum, Math.min(maximum, next)) * 1000) / 1000.0;
        showQuantity();
    }

    /** Adds the product with the chosen quantity, or sets its quantity in the list (0 removes it). */
    private void saveToList() {
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId);
        // The quantity is sent as Java prints a double, so 2 goes as "2.0".
        params.put("quantity", String.valueOf(quantity));
        // Varieties are sent only when some were shown, as a JSON object mapping each identifier
        // to its chosen value.
        if (chosenVarieties.size() > 0) {
            params.put("varieties", chosenVarieties.toString());
        }
        binding.addToListProgress.setVisibility(View.VISIBLE);
        // The button stays off while the request runs, and showQuantity in listChanged or
        // listFailed sets it again.
        binding.addToList.setEnabled(false);
        // A line already in the list is updated or deleted by its id; in every other case a new
        // line is added further down.
        if (product.getIsInTheList() && !DataHelper.isNullOrEmpty(product.getShoppingListItemId())) {
            String itemId = product.getShoppingListItemId();
            // A quantity of 0 or below deletes the line, and the stepper then falls back to the
            // product's default add quantity.
            if (quantity <= 0) {
                subscriptions.add(VelrivelService.service(VelrivelServiceLists.deleteShoppingListItem(this, params, itemId), item -> {
                    product.setIsInTheList(false);
                    product.setQuantityInTheList(0D);
                    product.setShoppingListItemId(null);
                    quantity = DataHelper.productQuantity(product);
                    listChanged(product.getShoppingListId());
                }, this::listFailed));
            } else {
                subscriptions.add(VelrivelService.service(VelrivelServiceLists.putShoppingListItem(this, params, itemId),
                        item -> {
                            applyListItem(item);
                            listChanged(item != null ? item.getShoppingListId() : product.getShoppingListId());
                        }, this::listFailed));
            }
            return;
        }
        // A new line needs the product id, plus the target list when one is known; otherwise no
        // list id is sent.
        params.put("product_id", product.getId());
        String listId = activeListId();
        if (!DataHelper.isNullOrEmpty(listId)) {
            params.put("shopping_list_id", listId);
        }
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.postShoppingListItem(this, params), item -> {
            applyListItem(item);
            // If the server answers with no item, the list id asked for is used to read the list
            // again.
            listChanged(item != null ? item.getShoppingListId() : listId);
        }, this::listFailed));
    }

    private void applyListItem(ShoppingListItem item) {
        if (item == null) {
            return;
        }
        // A returned quantity of 0 or none marks the product as not in the list, although the line
        // id is still stored.
        product.setIsInTheList(item.getQuantity() != null && item.getQuantity() > 0);
        product.setQuantityInTheList(item.getQuantity() != null ? item.getQuantity() : 0D);
        product.setShoppingListItemId(item.getId());
        product.setShoppingListId(item.getShoppingListId());
        // The stepper then starts from what the list holds.
        quantity = product.getQuantityInTheList();
    }

    /** The list the product went into, read again to hand back with the result. */
    private void listChanged(String listId) {
        // The result is set before the lists are read again, so the caller hears of the change
        // even if that read fails.
        answerChanged();
        binding.addToListProgress.setVisibility(View.GONE);
        if (!DataHelper.isNullOrEmpty(listId)) {
            // The list written to becomes the saved active list.
            Preferences.setActiveListId(this, listId);
        }
        showQuantity();
        // All lists are fetched to find the one written to; when it is found it replaces list and
        // the result is set again with it. A failed read is ignored.
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.getShoppingLists(this, storeId), lists -> {
            if (lists != null && lists.getItems() != null) {
                for (ShoppingList candidate : lists.getItems()) {
                    if (candidate != null && candidate.getId() != null && candidate.getId().equals(listId)) {
                        list = candidate;
                        answerChanged();
                    }
                }
            }
        }, (ResponseError error) -> {
        }));
    }

    private void listFailed(ResponseError error) {
        binding.addToListProgress.setVisibility(View.GONE);
        // showQuantity enables the button again, and the stepper keeps the amount the shopper
        // chose.
        showQuantity();
        handleAlertDialog(error);
    }

    private void chooseSubstitute() {
        // The chosen substitute comes back in onActivityResult.
        startActivityForResult(new Intent(this, ProductSubstitutionActivity.class), SUBSTITUTION_CODE);
    }

    /** The line's note without the substitute part. */
    private String noteWithoutSubstitute() {
        // Example: "Ripe ones\nSubstitution: Oat milk" gives "Ripe ones"; a note without the mark
        // comes back trimmed, and no note gives an empty string.
        if (listItemNote == null) {
            return "";
        }
        int mark = listItemNote.indexOf(SUBSTITUTION_MARK);
        return (mark >= 0 ? listItemNote.substring(0, mark) : listItemNote).trim();
    }

    /** Saves the line's note (shopping_list_items update) and shows the substitute it names. */
    private void saveNote(String note) {
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId);
        // The note is written to the line named by the product's list item id, which
        // showSubstitution requires before it shows these controls.
        params.put("note", note);
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.putShoppingListItem(this, params, product.getShoppingListItemId()), item -> {
            // The server's note is kept when one is returned, otherwise the note that was sent.
            listItemNote = item != null ? item.getNote() : note;
            answerChanged();
            showSubstitution();
        }, this::handleAlertDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SUBSTITUTION_CODE && resultCode == RESULT_OK && data != null) {
            Product substitute = data.getParcelableExtra(AppConstants.PRODUCT);
            if (substitute != null) {
                // Any earlier substitute is dropped, and the new line is appended after the rest
                // of the note, or stands alone when nothing else is left.
                String base = noteWithoutSubstitute();
                String line = getString(R.string.lbl_substitution_product, substitute.getName());
                saveNote(base.isEmpty() ? line : base + "\n" + line);
            }
        }
    }

    private void toggleFavorite() {
        // Asks for the opposite of the current state; the server's answer wins, and otherwise the
        // requested state is assumed.
        boolean favorite = !Boolean.TRUE.equals(product.getIsFavorite());
        subscriptions.add(VelrivelService.service(VelrivelServiceUsers.postUserFavorites(this, storeId, product.getId(), favorite), response -> {
            product.setIsFavorite(response != null && response.getIsFavorite() != null ? response.getIsFavorite() : favorite);
            answerChanged();
            showFavorite();
            AlertDialogs.showToast(this, Boolean.TRUE.equals(product.getIsFavorite()) ? AppConstants.MSG_ADDED_TO_FAV : AppConstants.MSG_REMOVED_FROM_FAV);
        }, this::handleAlertDialog));
    }

    private void clipCoupon() {
        ClippableOffer offer = product.getClippableOffer();
        if (offer == null) {
            return;
        }
        // Disabled while clipping so a second tap sends nothing, and enabled again on both
        // outcomes.
        binding.couponClip.setEnabled(false);
        subscriptions.add(VelrivelService.service(VelrivelServiceCoupons.clipCoupon(this, offer.getId()), coupon -> {
            binding.couponClip.setEnabled(true);
            // Only the local offer is marked clipped; the response itself is not read.
            offer.setIsClipped(true);
            answerChanged();
            showCoupon();
        }, (ResponseError error) -> {
            binding.couponClip.setEnabled(true);
            handleAlertDialog(error);
        }));
    }

    // -------------------------------------------------------------------------------------------
    // Result

    /** The product as it is now, both positions and the list: the answer once anything changed. */
    private void answerChanged() {
        Intent data = new Intent();
        data.putExtra(AppConstants.PRODUCT, product);
        // Positions default to -1 when the caller passed none, as the scanner does.
        data.putExtra(AppConstants.PRODUCT_POSITION, getIntent().getIntExtra(AppConstants.PRODUCT_POSITION, -1));
        data.putExtra(AppConstants.PRODUCT_DEPT_POSITION, getIntent().getIntExtra(AppConstants.PRODUCT_DEPT_POSITION, -1));
        // The cast selects the Parcelable overload of putExtra.
        data.putExtra(AppConstants.LIST, (Parcelable) list);
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onDestroy() {
        // clear cancels every running request, so their callbacks no longer run once the screen is
        // gone.
        subscriptions.clear();
        super.onDestroy();
    }
}
