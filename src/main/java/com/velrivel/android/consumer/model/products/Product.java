/*
 * Holds one store product as Gson decodes it from the JSON keys named in each @SerializedName,
 * plus local shopping-list, selection and ad-tracking state that no key fills. It also travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same fields in one fixed order, so the two must always change together. Many getters turn null
 * strings into "" and null numbers or flags into 0 or false, so callers rarely see null for those
 * fields. The quantity methods match this product's id against the items of a shopping list or
 * order, then either sum every match when the product has varieties or take the last match.
 */
package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * List fields start as empty ArrayLists, so when Gson builds the object through the no-argument
 * constructor, a key missing from the JSON leaves an empty list rather than null.
 */
public class Product implements Parcelable {


    /**
     * Raw id from the JSON; getId turns null into "", and every quantity method compares list and
     * order items against that value.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("store_id")
    private String storeId;
    /**
     * Several department ids per product, hence a list rather than a single string.
     */
    @Expose
    @SerializedName("department_id")
    private List<String> departmentId = new ArrayList<>();
    @Expose
    @SerializedName("identifier")
    private String identifier;
    @Expose
    @SerializedName("images")
    private List<Image> images = new ArrayList<>();
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("shopper_location")
    private String shopperLocation;
    @Expose
    @SerializedName("size")
    private String size;
    /**
     * Kept apart from size because each comes from its own JSON key and has its own getter and
     * setter.
     */
    @Expose
    @SerializedName("product_size")
    private String product_size;
    /**
     * The quantity bounds and step are boxed Doubles so that a missing key stays null; their
     * getters return 0 in that case.
     */
    @Expose
    @SerializedName("quantity_minimum")
    private Double quantityMinimum;
    @Expose
    @SerializedName("quantity_maximum")
    private Double quantityMaximum;
    @Expose
    @SerializedName("quantity_initial")
    private Double quantity_initial;
    @Expose
    @SerializedName("quantity_step")
    private Double quantityStep;
    /**
     * A missing scan_price stays null here; getScanPrice returns 0 instead.
     */
    @Expose
    @SerializedName("scan_price")
    private Double scanPrice;
    @Expose
    @SerializedName("quantity_label")
    private String quantityLabel;
    @Expose
    @SerializedName("quantity_label_singular")
    private String quantityLabelSingular;
    @Expose
    @SerializedName("quantity_size_ratio_description")
    private String quantity_size_ratio_description;

    @Expose
    @SerializedName("is_weight_required")
    private Boolean isWeightRequired;
    /**
     * Prices arrive as strings and are stored without parsing; getPrice returns "" when the key is
     * absent.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("cover_image")
    private String coverImage;
    @Expose
    @SerializedName("attribution_token")
    private String attributionToken;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("is_favorite")
    private Boolean isFavorite;
    @Expose
    @SerializedName("substitution_type_id")
    private String substitutionTypeId;
    @Expose
    @SerializedName("offer_sale_price")
    private String offerSalePrice;
    @Expose
    @SerializedName("sale_price")
    private String salePrice;
    @Expose
    @SerializedName("sale_price_md")
    private String salePriceMd;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("warnings")
    private String warnings;
    @Expose
    @SerializedName("directions")
    private String directions;
    @Expose
    @SerializedName("ingredients")
    private String ingredients;
    @Expose
    @SerializedName("showcase_department_id")
    private String showcaseDepartmentId;
    @Expose
    @SerializedName("fulfillment_type_ids")
    private List<String> fulfillmentTypeIds = new ArrayList<>();
    @Expose
    @SerializedName("barcode")
    private String barcode;
    @Expose
    @SerializedName("upc")
    private String upc;
    @Expose
    @SerializedName("is_place_holder_cover_image")
    private Boolean isPlaceHolderCoverImage;
    @Expose
    @SerializedName("note")
    private String note;
    /**
     * Unlike the other numeric fields, getBasePrice returns this value as is, so it may be null.
     */
    @Expose
    @SerializedName("base_price")
    private Double basePrice;

    private boolean isInTheList;
    /**
     * Stored list quantity, returned as the fallback by the quantity methods when the product has
     * no varieties or no list items are given.
     */
    private double quantityInTheList;
    private String shoppingListItemId;
    private String shoppingListId;
    private boolean currentlySelected;
    private String departmentName;
    /**
     * Variety options; together with userProductVarieties this decides hasVarieties, which
     * switches the quantity methods from last-match to summing.
     */
    private List<Variety> varieties = new ArrayList<>();
    @Expose
    @SerializedName("substitution_type_ids")
    private List<String> substitution_type_ids = new ArrayList<>();


    @Expose
    @SerializedName("clippable_offer")
    private ClippableOffer clippableOffer;

    @Expose
    @SerializedName("sale_start_date")
    private String saleStartDate;
    @Expose
    @SerializedName("sale_finish_date")
    private String saleFinishDate;

    @Expose
    @SerializedName("sale_price_disclaimer")
    private String salePriceDisclaimer;

    @Expose
    @SerializedName("sale_configuration_type")
    private String saleConfigurationType;
    @Expose
    @SerializedName("price_disclaimer")
    private String priceDisclaimer;
    @Expose
    @SerializedName("unit_price")
    private String unitPrice;
    @Expose
    @SerializedName("offer_unit_price")
    private String offerUnitPrice;
    @Expose
    @SerializedName("reference_id")
    private String reference_id;
    @Expose
    @SerializedName("fulfillment_location")
    private String fulfillment_location;
    @Expose
    @SerializedName("tax_class_label")
    private String tax_class_label;
    @Expose
    @SerializedName("status_id")
    private String status_id;
    @Expose
    @SerializedName("quantity_on_hand_label")
    private String quantity_on_hand_label;

    /**
     * A second source of varieties, kept as a raw JsonObject and sent through a parcel as JSON
     * text rather than as a typed list.
     */
    private JsonObject userProductVarieties;
    private boolean hasViewedAd;
    private boolean hasInteractedAd;
    private boolean isAd;
    private String onClickProductUrl;
    private boolean isEmpty;


    @Expose
    @SerializedName("has_featured_offer")
    private Boolean has_featured_offer;


    @Expose
    @SerializedName("allow_user_product_notes")
    private Boolean allow_user_product_notes;


    /**
     * Boxed so that an absent key stays null; after a parcel round trip a null value comes back as
     * 0, because writeToParcel writes null as 0.
     */
    @Expose
    @SerializedName("quantity_on_hand")
    private Integer quantity_on_hand;


    /**
     * Kept as undecoded JSON so callers can read whatever structure the server sends.
     */
    @Expose
    @SerializedName("sale_offer")
    private JsonObject saleOffer;


    @Expose
    @SerializedName("offers")
    private JsonArray offers;


    @Expose
    @SerializedName("fulfillment_walkpath")
    private JsonObject fulfillment_walkpath;


    @Expose
    @SerializedName("sale_configuration_type_id")
    private String sale_configuration_type_id;


    private String onLoadProductUrl;
    private String onViewProductUrl;

    @Expose
    @SerializedName("call_out")
    private String call_out;

    @Expose
    @SerializedName("nutritions")
    private List<JsonObject> nutritions = new ArrayList<>();


    @Expose
    @SerializedName("tag_ids")
    private List<String> tag_ids = new ArrayList<>();
    @Expose
    @SerializedName("shelf_tag_ids")
    private List<String> shelf_tag_ids = new ArrayList<>();
    @Expose
    @SerializedName("slot_message")
    private List<String> slot_message = new ArrayList<>();
    @Expose
    @SerializedName("note_configuration")
    private NoteConfiguration noteConfiguration;

    @Expose
    @SerializedName("smart_label_url")
    private String smart_label_url;


    /**
     * No-argument constructor that Gson uses to create the instance before it fills the fields.
     */
    public Product() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; a single missing, extra or
     * reordered read shifts every later value and corrupts the rest of the object.
     */
    protected Product(Parcel in) {
        id = in.readString();
        storeId = in.readString();
        identifier = in.readString();
        images = in.createTypedArrayList(Image.CREATOR);
        name = in.readString();
        location = in.readString();
        shopperLocation = in.readString();
        size = in.readString();
        product_size = in.readString();
        // readDouble always yields a number, so these Double fields are non-null after unparceling
        // even if they were null before writing.
        quantityMinimum = in.readDouble();
        quantityStep = in.readDouble();
        scanPrice = in.readDouble();
        quantityLabel = in.readString();
        quantityLabelSingular = in.readString();
        quantity_size_ratio_description = in.readString();
        price = in.readString();
        coverImage = in.readString();
        attributionToken = in.readString();
        status = in.readString();
        // Booleans travel as ints, and a null Boolean is written as 0, so null comes back as
        // false.
        isFavorite = in.readInt() != 0;
        substitutionTypeId = in.readString();
        offerSalePrice = in.readString();
        salePrice = in.readString();
        salePriceMd = in.readString();
        description = in.readString();
        warnings = in.readString();
        directions = in.readString();
        ingredients = in.readString();
        showcaseDepartmentId = in.readString();
        fulfillmentTypeIds = in.createStringArrayList();
        barcode = in.readString();
        upc = in.readString();
        isPlaceHolderCoverImage = in.readInt() != 0;
        note = in.readString();
        basePrice = in.readDouble();
        isInTheList = in.readInt() != 0;
        quantityInTheList = in.readDouble();
        shoppingListItemId = in.readString();
        currentlySelected = in.readInt() != 0;
        departmentName = in.readString();
        varieties = in.createTypedArrayList(Variety.CREATOR);
        substitution_type_ids = in.createStringArrayList();
        // readParcelable needs a class loader to find the CREATOR; this one comes from
        // ClippableOffer, and a null written by writeParcelable reads back as null.
        clippableOffer = in.readParcelable(ClippableOffer.class.getClassLoader());
        saleStartDate = in.readString();
        saleFinishDate = in.readString();
        salePriceDisclaimer = in.readString();
        saleConfigurationType = in.readString();
        priceDisclaimer = in.readString();
        offerUnitPrice = in.readString();
        reference_id = in.readString();
        fulfillment_location = in.readString();
        tax_class_label = in.readString();
        // readStringList fills the empty list created by the field initializer instead of
        // allocating a new one.
        in.readStringList(slot_message);
        status_id = in.readString();
        quantity_on_hand_label = in.readString();
        tag_ids = in.createStringArrayList();
        shelf_tag_ids = in.createStringArrayList();
        smart_label_url = in.readString();

        // This local name hides the varieties field, which is why the next assignment uses
        // this.userProductVarieties.
        String varieties = in.readString();
        // writeToParcel writes "" when there are no user varieties, so that case leaves the field
        // null and skips the parse.
        if (!DataHelper.isNullOrEmpty(varieties)) {
            JsonParser parser = new JsonParser();
            // The cast holds because the text was produced by JsonObject.toString in
            // writeToParcel.
            this.userProductVarieties = (JsonObject) parser.parse(varieties);
        }

        hasViewedAd = in.readInt() != 0;
        hasInteractedAd = in.readInt() != 0;
        isAd = in.readInt() != 0;
        onClickProductUrl = in.readString();
        isEmpty = in.readInt() != 0;
        has_featured_offer = in.readInt() != 0;
        allow_user_product_notes = in.readInt() != 0;
        // Always an int after reading, so a stock count that was null before parceling becomes 0.
        quantity_on_hand = in.readInt();
        onLoadProductUrl = in.readString();
        onViewProductUrl = in.readString();
        call_out = in.readString();
        // This parcelable is resolved with Product's own class loader rather than the class loader
        // of NoteConfiguration.
        noteConfiguration = in.readParcelable(getClass().getClassLoader());
    }


    /**
     * Writes fields in the fixed order that the Parcel constructor reads them back; add, remove or
     * move a field in both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeId);
        dest.writeString(identifier);
        dest.writeTypedList(images);
        dest.writeString(name);
        dest.writeString(location);
        dest.writeString(shopperLocation);
        dest.writeString(size);
        dest.writeString(product_size);
        // Each boxed Double goes through DataHelper.validateDouble so that writeDouble receives a
        // primitive value.
        dest.writeDouble(DataHelper.validateDouble(quantityMinimum));
        dest.writeDouble(DataHelper.validateDouble(quantityStep));
        dest.writeDouble(DataHelper.validateDouble(scanPrice));
        dest.writeString(quantityLabel);
        dest.writeString(quantityLabelSingular);
        dest.writeString(quantity_size_ratio_description);
        dest.writeString(price);
        dest.writeString(coverImage);
        dest.writeString(attributionToken);
        dest.writeString(status);
        // Checks for null before unboxing; null and false both become 0.
        dest.writeInt(isFavorite != null && isFavorite ? 1 : 0);
        dest.writeString(substitutionTypeId);
        dest.writeString(offerSalePrice);
        dest.writeString(salePrice);
        dest.writeString(salePriceMd);
        dest.writeString(description);
        dest.writeString(warnings);
        dest.writeString(directions);
        dest.writeString(ingredients);
        dest.writeString(showcaseDepartmentId);
        dest.writeStringList(fulfillmentTypeIds);
        dest.writeString(barcode);
        dest.writeString(upc);
        dest.writeInt(isPlaceHolderCoverImage != null && isPlaceHolderCoverImage ? 1 : 0);
        dest.writeString(note);
        dest.writeDouble(DataHelper.validateDouble(basePrice));
        // Local list and selection state goes into the parcel as well, so a product passed to
        // another screen keeps its list membership and quantity.
        dest.writeInt(this.isInTheList ? 1 : 0);
        dest.writeDouble(DataHelper.validateDouble(quantityInTheList));
        dest.writeString(shoppingListItemId);
        dest.writeInt(currentlySelected ? 1 : 0);
        dest.writeString(departmentName);
        dest.writeTypedList(varieties);
        dest.writeStringList(substitution_type_ids);
        // A null clippableOffer is allowed; writeParcelable records the null, and readParcelable
        // returns null for it.
        dest.writeParcelable(clippableOffer, flags);
        dest.writeString(saleStartDate);
        dest.writeString(saleFinishDate);
        dest.writeString(salePriceDisclaimer);
        dest.writeString(saleConfigurationType);
        dest.writeString(priceDisclaimer);
        dest.writeString(offerUnitPrice);
        dest.writeString(reference_id);
        dest.writeString(fulfillment_location);
        dest.writeString(tax_class_label);
        dest.writeStringList(slot_message);
        dest.writeString(status_id);
        dest.writeString(quantity_on_hand_label);
        dest.writeStringList(tag_ids);
        dest.writeStringList(shelf_tag_ids);
        dest.writeString(smart_label_url);
        // The JsonObject goes across as its compact JSON text, and "" marks the null case. For
        // example, an empty object writes "{}", which reads back as an empty JsonObject;
        // hasVarieties treats that as having no varieties.
        if (userProductVarieties != null && !DataHelper.isNullOrEmpty(userProductVarieties.toString())) {
            dest.writeString(userProductVarieties.toString());
        } else {
            dest.writeString("");
        }
        dest.writeInt(hasViewedAd ? 1 : 0);
        dest.writeInt(hasInteractedAd ? 1 : 0);
        dest.writeInt(isAd ? 1 : 0);
        dest.writeString(onClickProductUrl);
        dest.writeInt(isEmpty ? 1 : 0);
        dest.writeInt(has_featured_offer != null && has_featured_offer ? 1 : 0);
        dest.writeInt(allow_user_product_notes != null && allow_user_product_notes ? 1 : 0);
        // Writes null stock as 0, so the reading side cannot tell null and zero apart.
        dest.writeInt(quantity_on_hand != null ? quantity_on_hand : 0);
        dest.writeString(onLoadProductUrl);
        dest.writeString(onViewProductUrl);
        dest.writeString(call_out);
        dest.writeParcelable(noteConfiguration, flags);
    }


    /**
     * Factory that Android uses to rebuild Products from a parcel; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Returns "" for a missing id, so the equals checks in the quantity methods never dereference
     * a null id, although an item whose product id is "" will then match.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId == null ? "" : storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<String> getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(List<String> department_id) {
        this.departmentId = department_id;
    }

    public List<JsonObject> getNutritions() {
        return nutritions;
    }

    public void setNutritions(List<JsonObject> nutritions) {
        this.nutritions = nutritions;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getProductSize() {
        return product_size;
    }

    public void setProductSize(String product_size) {
        this.product_size = product_size;
    }

    /**
     * Missing bounds come back as 0.0 rather than null; the int literal is widened to double
     * before boxing.
     */
    public Double getQuantityMinimum() {
        return quantityMinimum != null ? quantityMinimum : 0;
    }

    public void setQuantityMinimum(Double quantity_minimum) {
        this.quantityMinimum = quantity_minimum;
    }

    /**
     * Same 0 default as the minimum, so callers cannot tell an unset maximum from a maximum of
     * zero.
     */
    public Double getQuantityMaximum() {
        return quantityMaximum != null ? quantityMaximum : 0;
    }

    public void setQuantityMaximum(Double quantityMaximum) {
        this.quantityMaximum = quantityMaximum;
    }

    public Double getQuantityInitial() {
        return quantity_initial != null ? quantity_initial : 0;
    }

    public void setQuantityInitial(Double quantity_initial) {
        this.quantity_initial = quantity_initial;
    }

    public Double getQuantityStep() {
        return quantityStep != null ? quantityStep : 0;
    }

    public void setQuantityStep(Double quantity_step) {
        this.quantityStep = quantity_step;
    }

    /**
     * Both label getters return "" when the label is missing, which lets callers build text
     * without null checks.
     */
    public String getQuantityLabel() {
        return quantityLabel == null ? "" : quantityLabel;
    }

    public void setQuantityLabel(String quantity_label) {
        this.quantityLabel = quantity_label;
    }

    public String getQuantityLabelSingular() {
        return quantityLabelSingular == null ? "" : quantityLabelSingular;
    }

    public void setQuantityLabelSingular(String quantityLabelSingular) {
        this.quantityLabelSingular = quantityLabelSingular;
    }


    public String getQuantitySizeRatioDescription() {
        return quantity_size_ratio_description;
    }

    public void setQuantitySizeRatioDescription(String quantityRatio) {
        this.quantity_size_ratio_description = quantityRatio;
    }


    /**
     * A missing is_weight_required value reads as false.
     */
    public Boolean getIsWeightRequired() {
        return isWeightRequired != null ? isWeightRequired : false;
    }

    public void setIsWeightRequired(Boolean isWeightRequired) {
        this.isWeightRequired = isWeightRequired;
    }

    /**
     * The price string is returned unparsed, and "" when the key is absent.
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getAttributionToken() {
        return attributionToken;
    }

    public void setAttributionToken(String attributionToken) {
        this.attributionToken = attributionToken;
    }

    public String getUpc() {
        return upc == null ? "" : upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getSlot_message() {
        return slot_message;
    }

    public void setSlot_message(List<String> slot_message) {
        this.slot_message = slot_message;
    }

    /**
     * A missing is_favorite value reads as false.
     */
    public Boolean getIsFavorite() {
        return isFavorite != null ? isFavorite : false;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getSubstitutionTypeId() {
        return substitutionTypeId;
    }

    public void setSubstitutionTypeId(String substitutionTypeId) {
        this.substitutionTypeId = substitutionTypeId;
    }

    public String getOfferSalePrice() {
        return offerSalePrice == null ? "" : offerSalePrice;
    }

    public void setOfferSalePrice(String offerSalePrice) {
        this.offerSalePrice = offerSalePrice;
    }

    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSalePriceMd() {
        return salePriceMd == null ? "" : salePriceMd;
    }

    public void setSalePriceMd(String sale_price_md) {
        this.salePriceMd = sale_price_md;
    }

    public ClippableOffer getClippableOffer() {
        return clippableOffer;
    }


    public void setClippableOffer(ClippableOffer clippableOffer) {
        this.clippableOffer = clippableOffer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWarnings() {
        return warnings;
    }

    public void setWarnings(String warnings) {
        this.warnings = warnings;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getShowcaseDepartmentId() {
        return showcaseDepartmentId;
    }

    public void setShowcaseDepartmentId(String showcaseDepartmentId) {
        this.showcaseDepartmentId = showcaseDepartmentId;
    }

    public String getOfferUnitPrice() {
        return offerUnitPrice;
    }

    public void setOfferUnitPrice(String offerUnitPrice) {
        this.offerUnitPrice = offerUnitPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * When the field is null this returns a new empty list each time, so anything added to that
     * returned list is not kept on the product.
     */
    public List<String> getFulfillmentTypeIds() {
        return fulfillmentTypeIds == null ? new ArrayList<>() : fulfillmentTypeIds;
    }

    public void setFulfillmentTypeIds(List<String> fulfillmentTypeIds) {
        this.fulfillmentTypeIds = fulfillmentTypeIds;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Boolean getPlaceHolderCoverImage() {
        return isPlaceHolderCoverImage != null ? isPlaceHolderCoverImage : false;
    }

    public void setPlaceHolderCoverImage(Boolean placeHolderCoverImage) {
        isPlaceHolderCoverImage = placeHolderCoverImage;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * May return null; unboxing the result without a check throws NullPointerException.
     */
    public Double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getShopperLocation() {
        return shopperLocation;
    }

    public void setShopperLocation(String shopperLocation) {
        this.shopperLocation = shopperLocation;
    }

    public String getSaleStartDate() {
        return saleStartDate;
    }

    public void setSaleStartDate(String saleStartDate) {
        this.saleStartDate = saleStartDate;
    }

    public String getSaleFinishDate() {
        return saleFinishDate;
    }

    public void setSaleFinishDate(String saleFinishDate) {
        this.saleFinishDate = saleFinishDate;
    }

    public String getSalePriceDisclaimer() {
        return salePriceDisclaimer;
    }

    public void setSalePriceDisclaimer(String salePriceDisclaimer) {
        this.salePriceDisclaimer = salePriceDisclaimer;
    }

    public String getSaleConfigurationType() {
        return saleConfigurationType;
    }

    public void setSaleConfigurationType(String saleConfigurationType) {
        this.saleConfigurationType = saleConfigurationType;
    }

    public String getPriceDisclaimer() {
        return priceDisclaimer;
    }

    public void setPriceDisclaimer(String priceDisclaimer) {
        this.priceDisclaimer = priceDisclaimer;
    }

    public String getProductStatusId() {
        return status_id;
    }

    public void setProductStatusId(String product_status_id) {
        this.status_id = product_status_id;
    }

    /**
     * Membership flag kept by the app; getQuantityInTheListCircular uses it to decide whether to
     * read from list items.
     */
    public boolean getIsInTheList() {
        return isInTheList;
    }

    public void setIsInTheList(boolean isInTheList) {
        this.isInTheList = isInTheList;
    }

    /**
     * With varieties, each variety is its own list item, so the quantities of every item whose
     * product id matches are summed. Example: items for this id with quantities 2 and 3 give 5.
     * Without varieties, or with no list, the stored quantityInTheList is returned and the items
     * are not read.
     */
    public double getQuantityInTheList(ShoppingListItems shoppingListItems) {
        if (hasVarieties() && shoppingListItems != null && shoppingListItems.getItems() != null) {
            double quantities = 0;
            for (ShoppingListItem shoppingListItem : shoppingListItems.getItems()) {
                if (shoppingListItem.getProductId().equals(getId())) {
                    quantities = quantities + shoppingListItem.getQuantity();
                }
            }
            return quantities;
        } else {
            return quantityInTheList;
        }
    }

    /**
     * Like getQuantityInTheList, but without varieties it still reads the list, keeping the
     * quantity of the last matching item and 0 when nothing matches or the list is null. With
     * items of quantity 2 then 3 for this id, that path returns 3, while the variety path returns
     * 5.
     */
    public double getListQuantity(ShoppingListItems shoppingListItems) {
        if (hasVarieties() && shoppingListItems != null && shoppingListItems.getItems() != null) {
            double quantities = 0;
            for (ShoppingListItem shoppingListItem : shoppingListItems.getItems()) {
                if (shoppingListItem.getProductId().equals(getId())) {
                    quantities = quantities + shoppingListItem.getQuantity();
                }
            }
            return quantities;
        } else {
            double quantities = 0;
            if (shoppingListItems != null && shoppingListItems.getItems() != null) {
                for (ShoppingListItem shoppingListItem : shoppingListItems.getItems()) {
                    if (shoppingListItem.getProductId().equals(getId())) {
                        quantities = shoppingListItem.getQuantity();
                    }
                }
            }
            return quantities;
        }
    }

    /**
     * Order counterpart of getListQuantity: with varieties it sums all matching order items,
     * otherwise it keeps the last match. It returns 0 when orderItems or its item list is null, or
     * when no item matches.
     */
    public double getQuantity(OrderItems orderItems) {
        double quantities = 0;
        if (orderItems != null && orderItems.getItems() != null) {
            if (hasVarieties()) {
                for (OrderItem orderItem : orderItems.getItems()) {
                    if (orderItem.getProductId().equals(getId())) {
                        quantities = quantities + orderItem.getQuantity();
                    }
                }
            } else {

                for (OrderItem orderItem : orderItems.getItems()) {
                    if (orderItem.getProductId().equals(getId())) {
                        quantities = orderItem.getQuantity();
                    }
                }
            }
        }
        return quantities;
    }

    /**
     * Here even the variety path keeps only the last matching item's quantity instead of summing.
     * With items of quantity 2 then 3 for this id, it returns 3 whether or not the product has
     * varieties, provided the list reading path is taken.
     */
    public double getQuantityInTheListCircular(ShoppingListItems shoppingListItems) {
        if (hasVarieties() && shoppingListItems != null && shoppingListItems.getItems() != null) {
            double quantities = 0;
            for (ShoppingListItem shoppingListItem : shoppingListItems.getItems()) {
                if (shoppingListItem.getProductId().equals(getId())) {
                    quantities = shoppingListItem.getQuantity();
                }
            }
            return quantities;
        } else {
            //If it is or has been in the list, read the quantity from the list items.
            //Otherwise return the stored value set when products were fetched.
            if (isInTheList || quantityInTheList > 0) {

                // A null list on this path yields 0, not the stored quantity.
                double quantities = 0;
                if (shoppingListItems != null && shoppingListItems.getItems() != null) {
                    for (ShoppingListItem shoppingListItem : shoppingListItems.getItems()) {
                        if (shoppingListItem.getProductId().equals(getId())) {
                            quantities = shoppingListItem.getQuantity();
                        }
                    }
                }
                return quantities;
            } else {
                // This branch runs only when the flag is false and the stored quantity is zero or
                // negative, so that value is returned unchanged.
                return quantityInTheList;
            }

        }
    }


    public void setQuantityInTheList(double quantityInTheList) {
        this.quantityInTheList = quantityInTheList;
    }

    /**
     * Raw stored quantity, with no variety check and no list lookup.
     */
    public double getQuantityInTheList() {
        return quantityInTheList;
    }


    public String getShoppingListItemId() {
        return shoppingListItemId;
    }

    public void setShoppingListItemId(String shoppingListItemId) {
        this.shoppingListItemId = shoppingListItemId;
    }

    /**
     * Returns "" when no list id has been set.
     */
    public String getShoppingListId() {
        return shoppingListId == null ? "" : shoppingListId;
    }

    public void setShoppingListId(String shopping_list_item_id) {
        this.shoppingListId = shopping_list_item_id;
    }

    public boolean isCurrentlySelected() {
        return currentlySelected;
    }

    public void setCurrentlySelected(boolean currentlySelected) {
        this.currentlySelected = currentlySelected;
    }

    /**
     * May return null if setVarieties was given null, so callers should check, as hasVarieties
     * does.
     */
    public List<Variety> getVarieties() {
        return varieties == null ? null : varieties;
    }

    public void setVarieties(List<Variety> varieties) {
        this.varieties = varieties;
    }

    public String getDepartmentName() {
        return departmentName == null ? "" : departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<String> getSubstitutionTypeIds() {
        return substitution_type_ids;
    }

    public void setSubstitutionTypeIds(List<String> substitution_type_ids) {
        this.substitution_type_ids = substitution_type_ids;
    }

    public void setUserProductVarieties(JsonObject userProductVarieties) {
        this.userProductVarieties = userProductVarieties;
    }

    public JsonObject getUserProductVarieties() {
        return userProductVarieties == null ? null : userProductVarieties;
    }

    /**
     * True when the typed varieties list has any entry, otherwise when userProductVarieties has at
     * least one key. For example, an empty list with {"color":"red"} gives true, while an empty
     * list with {} gives false.
     */
    public boolean hasVarieties() {
        boolean hasVariety = getVarieties() != null && getVarieties().size() > 0;
        // The JSON object is checked only when the typed list is empty or null.
        return !hasVariety ? (getUserProductVarieties() != null && getUserProductVarieties().entrySet().size() > 0) : hasVariety;
    }

    public boolean getIsAd() {
        return isAd;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    /**
     * Returns "" for a missing click URL.
     */
    public String getOnClickProductUrl() {
        return onClickProductUrl == null ? "" : onClickProductUrl;
    }

    public void setOnClickProductUrl(String onClickProductUrl) {
        this.onClickProductUrl = onClickProductUrl;
    }

    /**
     * The reference, location and tax label getters all return "" when their values are missing.
     */
    public String getReference_id() {
        return reference_id == null ? "" : reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getFulfillment_location() {
        return fulfillment_location == null ? "" : fulfillment_location;
    }

    public void setFulfillment_location(String fulfillment_location) {
        this.fulfillment_location = fulfillment_location;
    }

    public String getTax_class_label() {
        return tax_class_label == null ? "" : tax_class_label;
    }

    public void setTax_class_label(String tax_class_label) {
        this.tax_class_label = tax_class_label;
    }


    public boolean getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    /**
     * Both Boolean getters below turn null into false.
     */
    public Boolean getHasFeaturedOffer() {
        return has_featured_offer != null ? has_featured_offer : false;
    }

    public void setHasfeaturedOffer(Boolean has_featured_offer) {
        this.has_featured_offer = has_featured_offer;
    }

    public Boolean getAllowUserProductNotes() {
        return allow_user_product_notes != null ? allow_user_product_notes : false;
    }

    public void setAllowUserProductNotes(Boolean allow_user_product_notes) {
        this.allow_user_product_notes = allow_user_product_notes;
    }

    /**
     * Returns the boxed count as is, so it may be null for a product decoded from JSON without
     * quantity_on_hand.
     */
    public Integer getQuantityOnHand() {
        return quantity_on_hand;
    }

    public void setQuantityOnHand(Integer quantity_on_hand) {
        this.quantity_on_hand = quantity_on_hand;
    }

    public JsonObject getSaleOffer() {
        return saleOffer == null ? null : saleOffer;
    }

    public void setSaleOffer(JsonObject saleOffer) {
        this.saleOffer = saleOffer;
    }

    public JsonObject getFulfillment_walkpath() {
        return fulfillment_walkpath == null ? null : fulfillment_walkpath;
    }

    public void setFulfillment_walkpath(JsonObject fulfillment_walkpath) {
        this.fulfillment_walkpath = fulfillment_walkpath;
    }

    public JsonArray getOffers() {
        return offers;
    }

    public void setOffers(JsonArray offers) {
        this.offers = offers;
    }

    public String getSaleConfigurationTypeId() {
        return sale_configuration_type_id;
    }

    public void setSaleConfigurationTypeId(String sale_configuration_type_id) {
        this.sale_configuration_type_id = sale_configuration_type_id;
    }

    public String getQuantityonhandlabel() {
        return quantity_on_hand_label;
    }

    public void setQuantityonhandlabel(String quantity_on_hand_label) {
        this.quantity_on_hand_label = quantity_on_hand_label;
    }

    public String getCallout() {
        return call_out;
    }

    public void setCallout(String call_out) {
        this.call_out = call_out;
    }

    public String getOnLoadProductUrl() {
        return onLoadProductUrl;
    }

    public void setOnLoadProductUrl(String onLoadProductUrl) {
        this.onLoadProductUrl = onLoadProductUrl;
    }

    public String getOnViewProductUrl() {
        return onViewProductUrl;
    }

    public void setOnViewProductUrl(String onViewProductUrl) {
        this.onViewProductUrl = onViewProductUrl;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getTag_ids() {
        return tag_ids;
    }

    public void setTag_ids(List<String> tag_ids) {
        this.tag_ids = tag_ids;
    }

    public List<String> getShelf_tag_ids() {
        return shelf_tag_ids;
    }

    public void setShelf_tag_ids(List<String> shelf_tag_ids) {
        this.shelf_tag_ids = shelf_tag_ids;
    }

    /**
     * A missing scan price reads as 0.0.
     */
    public Double getScanPrice() {
        return scanPrice != null ? scanPrice : 0;
    }

    public void setScanPrice(Double scanPrice) {
        this.scanPrice = scanPrice;
    }

    public void setNoteConfiguration(NoteConfiguration noteConfiguration) {
        this.noteConfiguration = noteConfiguration;
    }

    public NoteConfiguration getNoteConfiguration() {
        return noteConfiguration;
    }

    /**
     * The two ad-tracking flags are written to the parcel, so they survive passing the product
     * between screens.
     */
    public boolean isHasInteractedAd() {
        return hasInteractedAd;
    }

    public void setHasInteractedAd(boolean hasInteractedAd) {
        this.hasInteractedAd = hasInteractedAd;
    }

    public boolean isHasViewedAd() {
        return hasViewedAd;
    }

    public void setHasViewedAd(boolean hasViewedAd) {
        this.hasViewedAd = hasViewedAd;
    }

    public String getSmart_label_url() {
        return smart_label_url;
    }

    public void setSmart_label_url(String smart_label_url) {
        this.smart_label_url = smart_label_url;
    }
}
