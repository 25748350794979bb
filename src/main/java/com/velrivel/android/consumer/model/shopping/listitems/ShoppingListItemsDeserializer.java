/*
 * Turns a shopping-list-items JSON response into a ShoppingListItems model by walking the Gson
 * tree by hand instead of binding it by reflection. deserialize reads the optional total. For each
 * entry of the items array it fills a ShoppingListItem field by field, builds a nested Product
 * (including its clippable offer), and attaches offer-proximity and clippable-offer-proximity
 * objects. Scalar fields go through DataHelper helpers keyed by JSON name. Id lists, images,
 * nutritions and product varieties are bound with a fresh Gson instance. Nested objects are read
 * only after presence checks.
 */
package com.velrivel.android.consumer.model.shopping.listitems;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.offers.ClippableOfferProximity;
import com.velrivel.android.consumer.model.offers.OfferProximity;
import com.velrivel.android.consumer.model.products.ClippableOffer;
import com.velrivel.android.consumer.model.products.Image;
import com.velrivel.android.consumer.model.products.Product;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so one instance carries no data from one deserialize call to the next.
 */
public class ShoppingListItemsDeserializer implements JsonDeserializer<ShoppingListItems> {

    @Override
    public ShoppingListItems deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // The cast requires the root to be a JSON object; an array or primitive root throws
        // ClassCastException here rather than JsonParseException.
        JsonObject jsonObject = (JsonObject) json;
        // Starts empty, and each section below fills only fields whose keys are present, so
        // anything missing keeps the model's default.
        ShoppingListItems shoppingListItems = new ShoppingListItems();

        // total is set only when the key exists with a non-null value; getAsInt expects a numeric
        // value, so {"total": 3} gives 3 while a non-numeric string throws.
        if (jsonObject.has("total") && !jsonObject.get("total").isJsonNull()
                && jsonObject.get("total") != null) {
            shoppingListItems.setTotal(jsonObject.get("total").getAsInt());
        }
        // Created before the check but attached only inside it, so an empty items array yields an
        // empty list while a missing items key leaves the list unset.
        List<ShoppingListItem> items = new ArrayList<>();
        if (jsonObject.has("items")
                && jsonObject.get("items") != null && !jsonObject.get("items").isJsonNull()) {
            // A present, non-null items value must be an array; an object or string makes
            // getAsJsonArray throw IllegalStateException.
            JsonArray jsonArray = jsonObject.get("items").getAsJsonArray();

            // Every field read calls getAsJsonObject on the entry, so each entry must be a JSON
            // object; one non-object entry aborts the whole deserialization.
            for (int i = 0; i < jsonArray.size(); i++) {
                ShoppingListItem shoppingListItem = new ShoppingListItem();
                // The helper chosen fixes the Java type, so quantity and base_price become doubles
                // while price, sale_price and item_total stay strings.
                shoppingListItem.setId(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "id"));
                shoppingListItem.setShoppingListId(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "shopping_list_id"));
                shoppingListItem.setProductId(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "product_id"));
                shoppingListItem.setQuantity(DataHelper.validateObjectDouble(jsonArray.get(i).getAsJsonObject(), "quantity"));
                shoppingListItem.setBase_price(DataHelper.validateObjectDouble(jsonArray.get(i).getAsJsonObject(), "base_price"));
                shoppingListItem.setPrice(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "price"));
                shoppingListItem.setSale_price(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "sale_price"));
                shoppingListItem.setSequence(DataHelper.validateObjectInt(jsonArray.get(i).getAsJsonObject(), "sequence"));
                shoppingListItem.setNote(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "note"));
                shoppingListItem.setIsCrossed(DataHelper.validateObjectBoolean(jsonArray.get(i).getAsJsonObject(), "is_crossed"));
                shoppingListItem.setSubstitutionTypeId(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "substitution_type_id"));
                shoppingListItem.setItemTotal(DataHelper.validateObjectString(jsonArray.get(i).getAsJsonObject(), "item_total"));
                shoppingListItem.setQuantityIndicator(DataHelper.validateObjectInt(jsonArray.get(i).getAsJsonObject(), "quantity_indicator"));
                shoppingListItem.setNotAvailable(DataHelper.validateObjectBoolean(jsonArray.get(i).getAsJsonObject(), "not_available"));

                // Item-level varieties are kept as a raw JsonObject and only when the value is an
                // object; an array here is ignored, unlike the product-level varieties handled
                // further down.
                if (jsonArray.get(i) != null && jsonArray.get(i).getAsJsonObject() != null && jsonArray.get(i).getAsJsonObject().has("varieties")
                        && jsonArray.get(i).getAsJsonObject().get("varieties") != null
                        && jsonArray.get(i).getAsJsonObject().get("varieties").isJsonObject()) {
                    shoppingListItem.setVarieties(jsonArray.get(i).getAsJsonObject().get("varieties").getAsJsonObject());
                }
                // sale_offer is stored as an untyped JsonObject; a null or non-object value leaves
                // it unset instead of throwing.
                if (jsonArray.get(i) != null && jsonArray.get(i).getAsJsonObject() != null && jsonArray.get(i).getAsJsonObject().has("sale_offer")
                        && jsonArray.get(i).getAsJsonObject().get("sale_offer") != null
                        && !jsonArray.get(i).getAsJsonObject().get("sale_offer").isJsonNull()
                        && jsonArray.get(i).getAsJsonObject().get("sale_offer").isJsonObject()) {
                    shoppingListItem.setSaleOffer(jsonArray.get(i).getAsJsonObject().get("sale_offer").getAsJsonObject());
                }
                // Any primitive is accepted and turned into text, so a numeric 12.5 is stored as
                // "12.5"; objects and arrays are skipped.
                if (jsonArray.get(i) != null && jsonArray.get(i).getAsJsonObject() != null && jsonArray.get(i).getAsJsonObject().has("item_total_display")
                        && jsonArray.get(i).getAsJsonObject().get("item_total_display") != null
                        && !jsonArray.get(i).getAsJsonObject().get("item_total_display").isJsonNull()
                        && jsonArray.get(i).getAsJsonObject().get("item_total_display").isJsonPrimitive()) {
                    shoppingListItem.setItemtTotalDisplay(jsonArray.get(i).getAsJsonObject().get("item_total_display").getAsString());
                }

                // Created unconditionally and attached even when the entry has no product object,
                // so each item built here carries a non-null Product whose fields keep their
                // defaults in that case.
                Product product = new Product();

                if (jsonArray.get(i) != null && jsonArray.get(i).getAsJsonObject() != null && jsonArray.get(i).getAsJsonObject().has("product")
                        && jsonArray.get(i).getAsJsonObject().get("product") != null
                        && !jsonArray.get(i).getAsJsonObject().get("product").isJsonNull()
                        && jsonArray.get(i).getAsJsonObject().get("product").isJsonObject()) {

                    JsonObject productobject = jsonArray.get(i).getAsJsonObject().get("product").getAsJsonObject();

                    // Product fields come from the nested product object, not the item, so keys
                    // such as price, sale_price and note are read a second time here with
                    // product-level values.
                    product.setIdentifier(DataHelper.validateObjectString(productobject, "identifier"));
                    if (productobject.has("images")
                            && productobject.get("images") != null && !productobject.get("images").isJsonNull()) {

                        // Images are bound with a fresh Gson rather than the supplied context, so
                        // adapters registered on the calling Gson do not apply; the value must be
                        // an array or getAsJsonArray throws.
                        Type listType = new TypeToken<List<Image>>() {
                        }.getType();
                        List<Image> imagesList = new Gson().fromJson(
                                productobject.get("images").getAsJsonArray(), listType);
                        product.setImages(imagesList);
                    }
                    product.setName(DataHelper.validateObjectString(productobject, "name"));
                    product.setId(DataHelper.validateObjectString(productobject, "id"));
                    product.setStoreId(DataHelper.validateObjectString(productobject, "store_id"));
                    product.setSize(DataHelper.validateObjectString(productobject, "size"));
                    // Quantity step, scan price and initial quantity are doubles, so a fractional
                    // step such as 0.25 is kept as is.
                    product.setQuantityStep(DataHelper.validateObjectDouble(productobject, "quantity_step"));
                    product.setScanPrice(DataHelper.validateObjectDouble(productobject, "scan_price"));
                    product.setQuantityInitial(DataHelper.validateObjectDouble(productobject, "quantity_initial"));
                    product.setQuantityLabel(DataHelper.validateObjectString(productobject, "quantity_label"));
                    product.setQuantityLabelSingular(DataHelper.validateObjectString(productobject, "quantity_label_singular"));
                    product.setQuantitySizeRatioDescription(DataHelper.validateObjectString(productobject, "quantity_size_ratio_description"));
                    product.setSaleConfigurationType(DataHelper.validateObjectString(productobject, "sale_configuration_type"));
                    product.setSaleConfigurationTypeId(DataHelper.validateObjectString(productobject, "sale_configuration_type_id"));
                    product.setIsWeightRequired(DataHelper.validateObjectBoolean(productobject, "is_weight_required"));
                    product.setPrice(DataHelper.validateObjectString(productobject, "price"));
                    product.setUnitPrice(DataHelper.validateObjectString(productobject, "unit_price"));
                    product.setCoverImage(DataHelper.validateObjectString(productobject, "cover_image"));
                    product.setLocation(DataHelper.validateObjectString(productobject, "location"));
                    product.setShopperLocation(DataHelper.validateObjectString(productobject, "shopper_location"));
                    product.setUpc(DataHelper.validateObjectString(productobject, "upc"));
                    product.setBarcode(DataHelper.validateObjectString(productobject, "barcode"));
                    product.setBasePrice(DataHelper.validateObjectDouble(productobject, "base_price"));
                    product.setStatus(DataHelper.validateObjectString(productobject, "status"));
                    product.setIsFavorite(DataHelper.validateObjectBoolean(productobject, "is_favorite"));
                    product.setSubstitutionTypeId(DataHelper.validateObjectString(productobject, "substitution_type_id"));
                    product.setSalePrice(DataHelper.validateObjectString(productobject, "sale_price"));
                    product.setSalePriceMd(DataHelper.validateObjectString(productobject, "sale_price_md"));
                    product.setDescription(DataHelper.validateObjectString(productobject, "description"));
                    product.setWarnings(DataHelper.validateObjectString(productobject, "warnings"));
                    product.setTax_class_label(DataHelper.validateObjectString(productobject, "tax_class_label"));
                    // directions and ingredients go through validateObjectArrayOrString rather
                    // than the plain string helper used for the other text fields.
                    product.setDirections(DataHelper.validateObjectArrayOrString(productobject, "directions"));
                    product.setIngredients(DataHelper.validateObjectArrayOrString(productobject, "ingredients"));
                    product.setShowcaseDepartmentId(DataHelper.validateObjectString(productobject, "showcase_department_id"));
                    // The fulfillment, substitution, tag and shelf tag id lists share one pattern:
                    // when present and non-null the value must be an array of strings.
                    if (productobject.has("fulfillment_type_ids")
                            && productobject.get("fulfillment_type_ids") != null
                            && !productobject.get("fulfillment_type_ids").isJsonNull()) {

                        // The anonymous TypeToken subclass keeps the generic List<String> type at
                        // runtime, so Gson builds a typed list instead of raw objects.
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> list = new Gson().fromJson(
                                productobject.get("fulfillment_type_ids").getAsJsonArray(), listType);
                        product.setFulfillmentTypeIds(list);
                    }
                    product.setReference_id(DataHelper.validateObjectString(productobject, "reference_id"));
                    product.setFulfillment_location(DataHelper.validateObjectString(productobject, "fulfillment_location"));
                    product.setQuantityMinimum(DataHelper.validateObjectDouble(productobject, "quantity_minimum"));
                    if (productobject.has("substitution_type_ids")
                            && productobject.get("substitution_type_ids") != null && !productobject.get("substitution_type_ids").isJsonNull()) {

                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> list = new Gson().fromJson(
                                productobject.get("substitution_type_ids").getAsJsonArray(), listType);
                        product.setSubstitutionTypeIds(list);
                    }
                    if (productobject.has("tag_ids")
                            && productobject.get("tag_ids") != null && !productobject.get("tag_ids").isJsonNull()) {

                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> list = new Gson().fromJson(productobject.get("tag_ids").getAsJsonArray(), listType);
                        product.setTag_ids(list);
                    }
                    if (productobject.has("shelf_tag_ids")
                            && productobject.get("shelf_tag_ids") != null && !productobject.get("shelf_tag_ids").isJsonNull()) {

                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> list = new Gson().fromJson(productobject.get("shelf_tag_ids").getAsJsonArray(), listType);
                        product.setShelf_tag_ids(list);
                    }
                    product.setNote(DataHelper.validateObjectString(productobject, "note"));
                    // The JSON key carries an is_ prefix that the setter name drops; the key
                    // string is what must match the response.
                    product.setPlaceHolderCoverImage(DataHelper.validateObjectBoolean(productobject, "is_place_holder_cover_image"));
                    product.setHasfeaturedOffer(DataHelper.validateObjectBoolean(productobject, "has_featured_offer"));
                    product.setAllowUserProductNotes(DataHelper.validateObjectBoolean(productobject, "allow_user_product_notes"));
                    // department_id is read as a list, so the key must hold an array here; a
                    // single string id would make getAsJsonArray throw IllegalStateException.
                    if (productobject.has("department_id")
                            && productobject.get("department_id") != null && !productobject.get("department_id").isJsonNull()) {

                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> list = new Gson().fromJson(productobject.get("department_id").getAsJsonArray(), listType);
                        product.setDepartmentId(list);
                    }
                    if (productobject != null && productobject.has("nutritions")
                            && productobject.get("nutritions") != null
                            && !productobject.get("nutritions").isJsonNull()
                            && productobject.get("nutritions").isJsonArray()) {

                        // Nutrition entries are kept as JsonObject trees rather than mapped to a
                        // model class, so their keys are not interpreted here.
                        Type listType = new TypeToken<List<JsonObject>>() {
                        }.getType();
                        List<JsonObject> nutritionList = new Gson().fromJson(
                                productobject.getAsJsonArray("nutritions"), listType);
                        product.setNutritions(nutritionList);
                    }
                    // "varieties" comes either as a user selection object or as the list of available varieties
                    if (productobject != null && productobject.has("varieties")
                            && productobject.get("varieties") != null && !productobject.get("varieties").isJsonNull()) {

                        // Any primitive value falls through both branches and is ignored; the
                        // fully qualified products.Variety keeps the array case apart from the
                        // Variety class in this package.
                        if (productobject.get("varieties").isJsonObject()) {
                            JsonObject jsonObj = productobject.getAsJsonObject("varieties");
                            product.setUserProductVarieties(jsonObj);
                        } else if (productobject.get("varieties").isJsonArray()) {
                            Type listType = new TypeToken<List<com.velrivel.android.consumer.model.products.Variety>>() {
                            }.getType();
                            List<com.velrivel.android.consumer.model.products.Variety> list = new Gson().fromJson(productobject.getAsJsonArray("varieties"), listType);
                            product.setVarieties(list);
                        }

                    }
                    // offers stay a raw JsonArray; a non-array value is skipped rather than
                    // rejected.
                    if (productobject.getAsJsonObject().has("offers") && productobject.getAsJsonObject().get("offers") != null && productobject.getAsJsonObject().get("offers").isJsonArray()) {
                        product.setOffers(productobject.getAsJsonObject().get("offers").getAsJsonArray());
                    }
                    // Unlike the item-level sale_offer check there is no isJsonObject guard, so
                    // when present and non-null the value must be an object or getAsJsonObject
                    // throws.
                    if (productobject.getAsJsonObject().has("sale_offer") && productobject.getAsJsonObject().get("sale_offer") != null && !productobject.getAsJsonObject().get("sale_offer").isJsonNull()) {
                        product.setSaleOffer(productobject.getAsJsonObject().get("sale_offer").getAsJsonObject());
                    }
                    // fulfillment_walkpath likewise must be an object once it passes the null
                    // check.
                    if (productobject.getAsJsonObject().has("fulfillment_walkpath")
                            && productobject.getAsJsonObject().get("fulfillment_walkpath") != null
                            && !productobject.getAsJsonObject().get("fulfillment_walkpath").isJsonNull()) {
                        product.setFulfillment_walkpath(productobject.getAsJsonObject().get("fulfillment_walkpath").getAsJsonObject());
                    }
                    // Sale dates and disclaimers are kept as the strings the helper returns; no
                    // date parsing happens here.
                    product.setSaleStartDate(DataHelper.validateObjectString(productobject, "sale_start_date"));
                    product.setSaleFinishDate(DataHelper.validateObjectString(productobject, "sale_finish_date"));
                    product.setSalePriceDisclaimer(DataHelper.validateObjectString(productobject, "sale_price_disclaimer"));
                    product.setPriceDisclaimer(DataHelper.validateObjectString(productobject, "price_disclaimer"));

                    if (productobject.has("clippable_offer") && productobject.get("clippable_offer") != null
                            && !productobject.get("clippable_offer").isJsonNull()) {
                        // getAsJsonObject(String) casts the member, so a non-null clippable_offer
                        // must be an object; a primitive or array throws ClassCastException.
                        JsonObject clippableofferObject = productobject.getAsJsonObject("clippable_offer");
                        // Built fully before being attached, and only when clippable_offer is
                        // present, so products without one never have setClippableOffer called.
                        ClippableOffer clippableOffer = new ClippableOffer();
                        clippableOffer.setId(DataHelper.validateObjectString(clippableofferObject, "id"));
                        clippableOffer.setReference_id(DataHelper.validateObjectString(clippableofferObject, "reference_id"));

                        clippableOffer.setName(DataHelper.validateObjectString(clippableofferObject, "name"));
                        clippableOffer.setDescription(DataHelper.validateObjectString(clippableofferObject, "description"));
                        clippableOffer.setDepartmentId(DataHelper.validateObjectString(clippableofferObject, "department_id"));
                        clippableOffer.setDepartment(DataHelper.validateObjectString(clippableofferObject, "department"));
                        clippableOffer.setIsClippable(DataHelper.validateObjectBoolean(clippableofferObject, "is_clippable"));
                        clippableOffer.setIsClipped(DataHelper.validateObjectBoolean(clippableofferObject, "is_clipped"));
                        clippableOffer.setIsFeatured(DataHelper.validateObjectBoolean(clippableofferObject, "is_featured"));
                        clippableOffer.setIsPersonalized(DataHelper.validateObjectBoolean(clippableofferObject, "is_personalized"));
                        clippableOffer.setCoverImageUrl(DataHelper.validateObjectString(clippableofferObject, "cover_image_url"));
                        clippableOffer.setCoverImage(DataHelper.validateObjectString(clippableofferObject, "cover_image"));
                        clippableOffer.setStartDate(DataHelper.validateObjectString(clippableofferObject, "start_date"));
                        clippableOffer.setFinishDate(DataHelper.validateObjectString(clippableofferObject, "finish_date"));
                        // product_ids is optional; when present it must be an array of strings.
                        if (clippableofferObject.has("product_ids")
                                && clippableofferObject.get("product_ids") != null
                                && !clippableofferObject.get("product_ids").isJsonNull()) {
                            Type listType = new TypeToken<List<String>>() {
                            }.getType();
                            List<String> list = new Gson().fromJson(
                                    clippableofferObject.get("product_ids").getAsJsonArray(),
                                    listType);
                            clippableOffer.setProductIds(list);
                        }
                        product.setClippableOffer(clippableOffer);
                    }
                }

                // Attached after every product field is filled, including for entries that had no
                // product key.
                shoppingListItem.setProduct(product);

                // Like Product, the proximity object is always created and attached, so an item
                // without offer_proximity still carries an empty OfferProximity.
                OfferProximity offerProximity = new OfferProximity();
                // Only an object value is read; null or any other JSON type leaves the empty
                // instance in place.
                if (jsonArray.get(i) != null && jsonArray.get(i).getAsJsonObject() != null && jsonArray.get(i).getAsJsonObject().has("offer_proximity")
                        && jsonArray.get(i).getAsJsonObject().get("offer_proximity") != null
                        && !jsonArray.get(i).getAsJsonObject().get("offer_proximity").isJsonNull() &&
                        jsonArray.get(i).getAsJsonObject().get("offer_proximity").isJsonObject()) {

                    JsonObject offerProximityobject = jsonArray.get(i).getAsJsonObject().get("offer_proximity").getAsJsonObject();

                    // quantity_minimum goes through the double helper while
                    // required_quantity_to_avail_offer goes through the int helper.
                    offerProximity.setQuantityMinimum(DataHelper.validateObjectDouble(offerProximityobject, "quantity_minimum"));
                    offerProximity.setRequiredQuantityToAvailOffer(DataHelper.validateObjectInt(offerProximityobject, "required_quantity_to_avail_offer"));
                    offerProximity.setOfferProximityMessage(DataHelper.validateObjectString(offerProximityobject, "offer_proximity_message"));
                    // product_ids is optional even when the proximity object exists; when present
                    // it must be an array of strings.
                    if (offerProximityobject.has("product_ids")
                            && offerProximityobject.get("product_ids") != null
                            && !offerProximityobject.get("product_ids").isJsonNull()) {

                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> offerproximityproductIDs = new Gson().fromJson(
                                offerProximityobject.get("product_ids").getAsJsonArray(), listType);
                        offerProximity.setProductIds(offerproximityproductIDs);
                    }
                }
                shoppingListItem.setOfferProximity(offerProximity);

                // Built the same way as offer proximity but from the clippable_offer_proximity
                // key.
                ClippableOfferProximity clippableofferProximity = new ClippableOfferProximity();
                if (jsonArray.get(i) != null && jsonArray.get(i).getAsJsonObject() != null && jsonArray.get(i).getAsJsonObject().has("clippable_offer_proximity")
                        && jsonArray.get(i).getAsJsonObject().get("clippable_offer_proximity") != null
                        && !jsonArray.get(i).getAsJsonObject().get("clippable_offer_proximity").isJsonNull() &&
                        jsonArray.get(i).getAsJsonObject().get("clippable_offer_proximity").isJsonObject()) {

                    JsonObject clippableofferProximityobject = jsonArray.get(i).getAsJsonObject().get("clippable_offer_proximity").getAsJsonObject();
                    clippableofferProximity.setQuantityMinimum(DataHelper.validateObjectDouble(clippableofferProximityobject, "quantity_minimum"));
                    clippableofferProximity.setRequiredQuantityToAvailOffer(DataHelper.validateObjectInt(clippableofferProximityobject, "required_quantity_to_avail_offer"));
                    clippableofferProximity.setOfferProximityMessage(DataHelper.validateObjectString(clippableofferProximityobject, "offer_proximity_message"));

                    if (clippableofferProximityobject.has("product_ids")
                            && clippableofferProximityobject.get("product_ids") != null
                            && !clippableofferProximityobject.get("product_ids").isJsonNull()) {

                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> clippableofferproximityproductIDs = new Gson().fromJson(
                                clippableofferProximityobject.get("product_ids").getAsJsonArray(), listType);
                        clippableofferProximity.setProductIds(clippableofferproximityproductIDs);
                    }
                }

                // Attached whether or not the key was present, matching offer proximity.
                shoppingListItem.setClippableOfferProximity(clippableofferProximity);

                // Items are appended in array order, so a list index matches the entry's position
                // in the response.
                items.add(shoppingListItem);
            }
            // Set once after the loop; an exception on any entry ends the method, so no partial
            // list is set on the result.
            shoppingListItems.setItems(items);
        }
        // A new object is returned on every call; with {"total": 2} and no items key the result
        // has total 2 and no item list set.
        return shoppingListItems;
    }
}
