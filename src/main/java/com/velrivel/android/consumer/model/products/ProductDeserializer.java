/*
 * Builds a Product from one JSON object, acting as a custom Gson deserializer. Most scalar keys
 * are copied one setter at a time through the DataHelper validateObject helpers. List keys,
 * varieties, nutritions, the sale offer objects and the nested clippable offer each get their own
 * presence check before conversion. List values are converted with a fresh default Gson instance
 * and an anonymous TypeToken rather than the supplied context, so element classes such as Image
 * and Variety are mapped by their own field mapping. A guarded key that is absent or explicitly
 * null leaves its Product field unset.
 */
package com.velrivel.android.consumer.model.products;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ProductDeserializer implements JsonDeserializer<Product> {
    @Override
    public Product deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
        // Starts from an empty Product, so any field this method does not set keeps the default
        // that Product gives it.
        Product product = new Product();
        // Each json.getAsJsonObject() call throws IllegalStateException when the element is not a
        // JSON object, so the input must be an object, never an array or a primitive.
        product.setIdentifier(DataHelper.validateObjectString(json.getAsJsonObject(), "identifier"));
        // The has, non-null and isJsonNull tests together skip both a missing key and an explicit
        // null. For example, {"images": null} passes has because Gson stores the null as JsonNull,
        // but it then fails the isJsonNull test, so setImages is never called.
        if (json.getAsJsonObject().has("images") && json.getAsJsonObject().get("images") != null && !json.getAsJsonObject().get("images").isJsonNull()) {
            // The anonymous subclass keeps the generic List<Image> type at runtime, which erasure
            // would otherwise drop, so Gson builds Image elements rather than generic maps.
            Type imageListType = new TypeToken<List<Image>>() {
            }.getType();
            // getAsJsonArray throws IllegalStateException when images is present but is not an
            // array, for example a single object.
            product.setImages(new Gson().fromJson(json.getAsJsonObject().getAsJsonObject().get("images").getAsJsonArray(), imageListType));
        }
        product.setName(DataHelper.validateObjectString(json.getAsJsonObject(), "name"));
        product.setId(DataHelper.validateObjectString(json.getAsJsonObject(), "id"));
        product.setStoreId(DataHelper.validateObjectString(json.getAsJsonObject(), "store_id"));
        product.setNote(DataHelper.validateObjectString(json.getAsJsonObject(), "note"));
        product.setSize(DataHelper.validateObjectString(json.getAsJsonObject(), "size"));
        product.setProductSize(DataHelper.validateObjectString(json.getAsJsonObject(), "product_size"));
        // quantity_step, scan_price and quantity_initial go through the Double helper, while price
        // and unit_price below go through the String helper, so the two groups of price-like
        // values have different types.
        product.setQuantityStep(DataHelper.validateObjectDouble(json.getAsJsonObject(), "quantity_step"));
        product.setScanPrice(DataHelper.validateObjectDouble(json.getAsJsonObject(), "scan_price"));
        product.setQuantityInitial(DataHelper.validateObjectDouble(json.getAsJsonObject(), "quantity_initial"));
        product.setQuantityLabel(DataHelper.validateObjectString(json.getAsJsonObject(), "quantity_label"));
        product.setQuantityLabelSingular(DataHelper.validateObjectString(json.getAsJsonObject(), "quantity_label_singular"));
        product.setQuantitySizeRatioDescription(DataHelper.validateObjectString(json.getAsJsonObject(), "quantity_size_ratio_description"));
        product.setSaleConfigurationType(DataHelper.validateObjectString(json.getAsJsonObject(), "sale_configuration_type"));
        product.setIsWeightRequired(DataHelper.validateObjectBoolean(json.getAsJsonObject(), "is_weight_required"));
        product.setPrice(DataHelper.validateObjectString(json.getAsJsonObject(), "price"));
        product.setUnitPrice(DataHelper.validateObjectString(json.getAsJsonObject(), "unit_price"));
        product.setCoverImage(DataHelper.validateObjectString(json.getAsJsonObject(), "cover_image"));
        product.setTax_class_label(DataHelper.validateObjectString(json.getAsJsonObject(), "tax_class_label"));
        product.setLocation(DataHelper.validateObjectString(json.getAsJsonObject(), "location"));
        product.setShopperLocation(DataHelper.validateObjectString(json.getAsJsonObject(), "shopper_location"));
        product.setUpc(DataHelper.validateObjectString(json.getAsJsonObject(), "upc"));
        product.setBarcode(DataHelper.validateObjectString(json.getAsJsonObject(), "barcode"));
        product.setBasePrice(DataHelper.validateObjectDouble(json.getAsJsonObject(), "base_price"));
        product.setStatus(DataHelper.validateObjectString(json.getAsJsonObject(), "status"));
        product.setIsFavorite(DataHelper.validateObjectBoolean(json.getAsJsonObject(), "is_favorite"));
        product.setSubstitutionTypeId(DataHelper.validateObjectString(json.getAsJsonObject(), "substitution_type_id"));
        product.setOfferSalePrice(DataHelper.validateObjectString(json.getAsJsonObject(), "offer_sale_price"));

        product.setSalePrice(DataHelper.validateObjectString(json.getAsJsonObject(), "sale_price"));
        product.setSalePriceMd(DataHelper.validateObjectString(json.getAsJsonObject(), "sale_price_md"));
        product.setDescription(DataHelper.validateObjectString(json.getAsJsonObject(), "description"));
        product.setWarnings(DataHelper.validateObjectString(json.getAsJsonObject(), "warnings"));
        product.setDirections(DataHelper.validateObjectArrayOrString(json.getAsJsonObject(), "directions"));
        product.setIngredients(DataHelper.validateObjectArrayOrString(json.getAsJsonObject(), "ingredients"));
        product.setShowcaseDepartmentId(DataHelper.validateObjectString(json.getAsJsonObject(), "showcase_department_id"));
        // Uses the same three-part guard as images. Gson's String adapter also accepts JSON
        // numbers, so an entry such as 7 in this array is read as "7".
        if (json.getAsJsonObject().has("fulfillment_type_ids") && json.getAsJsonObject().get("fulfillment_type_ids") != null &&
                !json.getAsJsonObject().get("fulfillment_type_ids").isJsonNull()) {
            Type fulfillmentTypeIdsListType = new TypeToken<List<String>>() {
            }.getType();
            product.setFulfillmentTypeIds(new Gson().fromJson(json.getAsJsonObject().get("fulfillment_type_ids").getAsJsonArray(), fulfillmentTypeIdsListType));
        }
        product.setReference_id(DataHelper.validateObjectString(json.getAsJsonObject(), "reference_id"));
        product.setFulfillment_location(DataHelper.validateObjectString(json.getAsJsonObject(), "fulfillment_location"));
        product.setQuantityMinimum(DataHelper.validateObjectDouble(json.getAsJsonObject(), "quantity_minimum"));
        product.setQuantityMaximum(DataHelper.validateObjectDouble(json.getAsJsonObject(), "quantity_maximum"));
        // Follows the same guarded List<String> pattern as fulfillment_type_ids. A present
        // non-array value throws when getAsJsonArray is called.
        if (json.getAsJsonObject().has("substitution_type_ids") && json.getAsJsonObject().get("substitution_type_ids") != null &&
                !json.getAsJsonObject().get("substitution_type_ids").isJsonNull()) {
            Type substitutionTypeIdsListType = new TypeToken<List<String>>() {
            }.getType();
            product.setSubstitutionTypeIds(new Gson().fromJson(json.getAsJsonObject().get("substitution_type_ids").getAsJsonArray(), substitutionTypeIdsListType));
        }
        if (json.getAsJsonObject().has("tag_ids") && json.getAsJsonObject().get("tag_ids") != null &&
                !json.getAsJsonObject().get("tag_ids").isJsonNull()) {
            Type tagIdsListType = new TypeToken<List<String>>() {
            }.getType();
            product.setTag_ids(new Gson().fromJson(json.getAsJsonObject().get("tag_ids").getAsJsonArray(), tagIdsListType));
        }
        // Follows the same pattern again. A new list-valued key needs its own guard and TypeToken
        // in this style, because the helper calls above only handle scalar values.
        if (json.getAsJsonObject().has("shelf_tag_ids") && json.getAsJsonObject().get("shelf_tag_ids") != null &&
                !json.getAsJsonObject().get("shelf_tag_ids").isJsonNull()) {
            Type shelfTagIdsListType = new TypeToken<List<String>>() {
            }.getType();
            product.setShelf_tag_ids(new Gson().fromJson(json.getAsJsonObject().get("shelf_tag_ids").getAsJsonArray(), shelfTagIdsListType));
        }
        product.setNote(DataHelper.validateObjectString(json.getAsJsonObject(), "note"));
        // The JSON key is is_place_holder_cover_image, which differs in spelling from the setter
        // name, so both must be kept in step when either side changes.
        product.setPlaceHolderCoverImage(DataHelper.validateObjectBoolean(json.getAsJsonObject(), "is_place_holder_cover_image"));

        // department_id is read as an array of strings despite its singular key. A single string
        // value such as "12" makes getAsJsonArray throw.
        if (json.getAsJsonObject().has("department_id") && json.getAsJsonObject().get("department_id") != null &&
                !json.getAsJsonObject().get("department_id").isJsonNull()) {
            Type departmentIdListType = new TypeToken<List<String>>() {
            }.getType();
            product.setDepartmentId(new Gson().fromJson(json.getAsJsonObject().get("department_id").getAsJsonArray(), departmentIdListType));
        }
        // slot_message is likewise a list of strings, not a single message. An object or string
        // value throws here.
        if (json.getAsJsonObject().has("slot_message") && json.getAsJsonObject().get("slot_message") != null && !json.getAsJsonObject().get("slot_message").isJsonNull()) {
            Type shelfTagSlotMessageListType = new TypeToken<List<String>>() {
            }.getType();
            product.setSlot_message(new Gson().fromJson(json.getAsJsonObject().get("slot_message").getAsJsonArray(), shelfTagSlotMessageListType));
        }
        // varieties accepts two shapes. {"varieties": {"x": 1}} is kept as a raw JsonObject
        // through setUserProductVarieties, while {"varieties": [{...}]} is parsed into Variety
        // items through setVarieties. Any other value, such as a string, sets neither.
        if (json.getAsJsonObject() != null && json.getAsJsonObject().has("varieties") && json.getAsJsonObject().get("varieties") != null && !json.getAsJsonObject().get("varieties").isJsonNull()) {
            if (json.getAsJsonObject().get("varieties").isJsonObject()) {
                product.setUserProductVarieties(json.getAsJsonObject().getAsJsonObject("varieties"));
            } else if (json.getAsJsonObject().get("varieties").isJsonArray()) {
                Type varietiesListType = new TypeToken<List<Variety>>() {
                }.getType();
                product.setVarieties(new Gson().fromJson(json.getAsJsonObject().getAsJsonArray("varieties"), varietiesListType));
            }
        }
        // Unlike the list keys above, nutritions is also checked with isJsonArray, so a non-array
        // value is ignored instead of throwing. Its entries stay as raw JsonObject items with no
        // typed model.
        if (json.getAsJsonObject() != null && json.getAsJsonObject().has("nutritions") && json.getAsJsonObject().get("nutritions") != null && !json.getAsJsonObject().get("nutritions").isJsonNull() && json.getAsJsonObject().get("nutritions").isJsonArray()) {
            Type nutritionsListType = new TypeToken<List<JsonObject>>() {
            }.getType();
            product.setNutritions(new Gson().fromJson(json.getAsJsonObject().getAsJsonArray("nutritions"), nutritionsListType));
        }
        // sale_offer and fulfillment_walkpath are stored as raw JsonObject values. getAsJsonObject
        // throws IllegalStateException when either key holds an array or a primitive.
        if (json.getAsJsonObject().has("sale_offer")&& json.getAsJsonObject().get("sale_offer")!=null && !json.getAsJsonObject().get("sale_offer").isJsonNull()) {
            product.setSaleOffer(json.getAsJsonObject().get("sale_offer").getAsJsonObject());
        }
        if (json.getAsJsonObject().has("fulfillment_walkpath")&& json.getAsJsonObject().get("fulfillment_walkpath")!=null && !json.getAsJsonObject().get("fulfillment_walkpath").isJsonNull()) {
            product.setFulfillment_walkpath(json.getAsJsonObject().get("fulfillment_walkpath").getAsJsonObject());
        }
        product.setSaleStartDate(DataHelper.validateObjectString(json.getAsJsonObject(), "sale_start_date"));
        product.setSaleFinishDate(DataHelper.validateObjectString(json.getAsJsonObject(), "sale_finish_date"));
        product.setSalePriceDisclaimer(DataHelper.validateObjectString(json.getAsJsonObject(), "sale_price_disclaimer"));
        product.setPriceDisclaimer(DataHelper.validateObjectString(json.getAsJsonObject(), "price_disclaimer"));
        // The JSON key is call_out, with an underscore, while the setter is setCallout.
        product.setCallout(DataHelper.validateObjectString(json.getAsJsonObject(), "call_out"));

        // The clippable offer is built field by field here rather than by Gson, so any new offer
        // key needs a matching line inside this block.
        if (json.getAsJsonObject().has("clippable_offer") && json.getAsJsonObject().get("clippable_offer") != null && !json.getAsJsonObject().get("clippable_offer").isJsonNull()) {
            // getAsJsonObject(String) casts the member directly, so a clippable_offer value that
            // is not an object throws ClassCastException.
            JsonObject clipJsonObject = json.getAsJsonObject().getAsJsonObject("clippable_offer");
            ClippableOffer clippableOffer = new ClippableOffer();
            clippableOffer.setId(DataHelper.validateObjectString(clipJsonObject, "id"));
            clippableOffer.setReference_id(DataHelper.validateObjectString(clipJsonObject, "reference_id"));
            clippableOffer.setName(DataHelper.validateObjectString(clipJsonObject, "name"));
            clippableOffer.setDescription(DataHelper.validateObjectString(clipJsonObject, "description"));
            clippableOffer.setDepartmentId(DataHelper.validateObjectString(clipJsonObject, "department_id"));
            clippableOffer.setDepartment(DataHelper.validateObjectString(clipJsonObject, "department"));
            clippableOffer.setIsClippable(DataHelper.validateObjectBoolean(clipJsonObject, "is_clippable"));
            clippableOffer.setIsClipped(DataHelper.validateObjectBoolean(clipJsonObject, "is_clipped"));
            clippableOffer.setIsFeatured(DataHelper.validateObjectBoolean(clipJsonObject, "is_featured"));
            clippableOffer.setIsPersonalized(DataHelper.validateObjectBoolean(clipJsonObject, "is_personalized"));
            clippableOffer.setCoverImageUrl(DataHelper.validateObjectString(clipJsonObject, "cover_image_url"));
            clippableOffer.setCoverImage(DataHelper.validateObjectString(clipJsonObject, "cover_image"));
            clippableOffer.setStartDate(DataHelper.validateObjectString(clipJsonObject, "start_date"));
            clippableOffer.setFinishDate(DataHelper.validateObjectString(clipJsonObject, "finish_date"));
            // product_ids is optional inside the offer. When it is absent or null, setProductIds
            // is not called.
            if (clipJsonObject.has("product_ids") && clipJsonObject.get("product_ids") != null &&
                    !clipJsonObject.get("product_ids").isJsonNull()) {
                Type offerProductIdsListType = new TypeToken<List<String>>() {
                }.getType();
                clippableOffer.setProductIds(new Gson().fromJson(clipJsonObject.get("product_ids").getAsJsonArray(), offerProductIdsListType));
            }
            // The offer is attached only when clippable_offer passed the check above, so products
            // without one never have setClippableOffer called.
            product.setClippableOffer(clippableOffer);
        }
        // Nothing in this method throws JsonParseException itself. Failures come from the Gson
        // accessor calls on values of an unexpected shape.
        return product;

    }
}
