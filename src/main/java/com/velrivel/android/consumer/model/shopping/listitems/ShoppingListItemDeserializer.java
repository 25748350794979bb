/*
 * Builds a ShoppingListItem by hand from one JSON object handed over by Gson. Each scalar field is
 * read through DataHelper's validateObject helpers, and nested objects or arrays are copied only
 * after checks that they are present and not JSON null. Control runs top to bottom through a
 * single method: first the item fields, then an optional nested product with its clippable offer,
 * then the two optional proximity blocks. The product is attached even when the JSON has no
 * product object, while each proximity object is attached only when its JSON object exists. Lists
 * are decoded with fresh Gson instances and TypeTokens rather than with the supplied context.
 */
package com.velrivel.android.consumer.model.shopping.listitems;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.offers.ClippableOfferProximity;
import com.velrivel.android.consumer.model.offers.OfferProximity;
import com.velrivel.android.consumer.model.products.ClippableOffer;
import com.velrivel.android.consumer.model.products.Image;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Variety;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ShoppingListItemDeserializer implements JsonDeserializer<ShoppingListItem> {

    @Override
    public ShoppingListItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        ShoppingListItem item = new ShoppingListItem();
        // Every scalar read passes the key name to a DataHelper helper, so what a missing key or a
        // JSON null turns into is decided there, not in this method.
        item.setId(DataHelper.validateObjectString(json.getAsJsonObject(), "id"));
        item.setShoppingListId(DataHelper.validateObjectString(json.getAsJsonObject(), "shopping_list_id"));
        item.setProductId(DataHelper.validateObjectString(json.getAsJsonObject(), "product_id"));
        // quantity and base_price go through the double helper, while price, sale_price and
        // item_total below go through the string helper, so these amounts are not all held as the
        // same type.
        item.setQuantity(DataHelper.validateObjectDouble(json.getAsJsonObject(), "quantity"));
        item.setBase_price(DataHelper.validateObjectDouble(json.getAsJsonObject(), "base_price"));
        item.setPrice(DataHelper.validateObjectString(json.getAsJsonObject(), "price"));
        item.setSale_price(DataHelper.validateObjectString(json.getAsJsonObject(), "sale_price"));
        item.setSequence(DataHelper.validateObjectInt(json.getAsJsonObject(), "sequence"));
        item.setNote(DataHelper.validateObjectString(json.getAsJsonObject(), "note"));
        // not_available is the flag that ShoppingListItems.getTotalQuantity checks to leave an
        // item out of its sum.
        item.setIsCrossed(DataHelper.validateObjectBoolean(json.getAsJsonObject(), "is_crossed"));
        item.setSubstitutionTypeId(DataHelper.validateObjectString(json.getAsJsonObject(), "substitution_type_id"));
        item.setItemTotal(DataHelper.validateObjectString(json.getAsJsonObject(), "item_total"));
        // quantity_indicator is read as an int; the quantity sums in ShoppingListItems use it in
        // place of quantity whenever it is zero or more.
        item.setQuantityIndicator(DataHelper.validateObjectInt(json.getAsJsonObject(), "quantity_indicator"));
        item.setNotAvailable(DataHelper.validateObjectBoolean(json.getAsJsonObject(), "not_available"));

        // Item-level varieties are kept as the raw JsonObject only when the value is an object, so
        // an array or primitive here is ignored, unlike the product-level varieties further down,
        // which also accept an array.
        if (json.getAsJsonObject() != null && json.getAsJsonObject().has("varieties") &&
                json.getAsJsonObject().get("varieties") != null && json.getAsJsonObject().get("varieties").isJsonObject()) {

            item.setVarieties(json.getAsJsonObject().get("varieties").getAsJsonObject());
        }
        // sale_offer is stored as a raw JsonObject, and the isJsonObject test means a string or
        // array value leaves it unset instead of throwing.
        if (json != null && json.getAsJsonObject() != null && json.getAsJsonObject().has("sale_offer") &&
                json.getAsJsonObject().get("sale_offer") != null && !json.getAsJsonObject().get("sale_offer").isJsonNull() && json.getAsJsonObject().get("sale_offer").isJsonObject()) {
            item.setSaleOffer(json.getAsJsonObject().get("sale_offer").getAsJsonObject());
        }
        // item_total_display is accepted only as a primitive; getAsString turns a number such as
        // 12.5 into the text "12.5" and true into "true", while an object or array leaves the
        // field unset.
        if (json != null && json.getAsJsonObject() != null && json.getAsJsonObject().has("item_total_display") &&
                json.getAsJsonObject().get("item_total_display") != null && !json.getAsJsonObject().get("item_total_display").isJsonNull() && json.getAsJsonObject().get("item_total_display").isJsonPrimitive()) {
            item.setItemtTotalDisplay(json.getAsJsonObject().get("item_total_display").getAsString());
        }
        // This Product is attached to the item even when no product object is present, so in that
        // case the item receives a default-constructed Product rather than none.
        Product product = new Product();

        if (json != null && json.getAsJsonObject() != null && json.getAsJsonObject().has("product") &&
                json.getAsJsonObject().get("product") != null &&
                !json.getAsJsonObject().get("product").isJsonNull() && json.getAsJsonObject().get("product").isJsonObject()) {
            // json1 is the nested product object, and the product fields below are read from it
            // except nutritions.
            JsonObject json1 = json.getAsJsonObject().get("product").getAsJsonObject();
            product.setIdentifier(DataHelper.validateObjectString(json1, "identifier"));
            if (json1.has("images") &&
                    json1.get("images") != null &&
                    !json1.get("images").isJsonNull()) {
                // When images is present and not JSON null it must be an array, because
                // getAsJsonArray throws for any other element type. A fresh default Gson decodes
                // each entry into Image, so adapters registered on the calling Gson take no part.
                Type type = new TypeToken<List<Image>>() {
                }.getType();
                List<Image> list = new Gson().fromJson(json1.get("images").getAsJsonArray(), type);
                product.setImages(list);
            }
            product.setName(DataHelper.validateObjectString(json1, "name"));
            product.setId(DataHelper.validateObjectString(json1, "id"));
            product.setStoreId(DataHelper.validateObjectString(json1, "store_id"));
            product.setSize(DataHelper.validateObjectString(json1, "size"));
            // quantity_step, scan_price and quantity_initial are read as doubles, so fractional
            // steps such as 0.25 survive into the product.
            product.setQuantityStep(DataHelper.validateObjectDouble(json1, "quantity_step"));
            product.setScanPrice(DataHelper.validateObjectDouble(json1, "scan_price"));
            product.setQuantityInitial(DataHelper.validateObjectDouble(json1, "quantity_initial"));
            product.setQuantityLabel(DataHelper.validateObjectString(json1, "quantity_label"));
            product.setQuantityLabelSingular(DataHelper.validateObjectString(json1, "quantity_label_singular"));
            product.setQuantitySizeRatioDescription(DataHelper.validateObjectString(json1, "quantity_size_ratio_description"));
            product.setSaleConfigurationType(DataHelper.validateObjectString(json1, "sale_configuration_type"));
            product.setSaleConfigurationTypeId(DataHelper.validateObjectString(json1, "sale_configuration_type_id"));
            product.setIsWeightRequired(DataHelper.validateObjectBoolean(json1, "is_weight_required"));
            product.setPrice(DataHelper.validateObjectString(json1, "price"));
            product.setUnitPrice(DataHelper.validateObjectString(json1, "unit_price"));
            product.setCoverImage(DataHelper.validateObjectString(json1, "cover_image"));
            product.setLocation(DataHelper.validateObjectString(json1, "location"));
            product.setShopperLocation(DataHelper.validateObjectString(json1, "shopper_location"));
            product.setUpc(DataHelper.validateObjectString(json1, "upc"));
            product.setBarcode(DataHelper.validateObjectString(json1, "barcode"));
            product.setBasePrice(DataHelper.validateObjectDouble(json1, "base_price"));
            product.setStatus(DataHelper.validateObjectString(json1, "status"));
            product.setIsFavorite(DataHelper.validateObjectBoolean(json1, "is_favorite"));
            product.setSubstitutionTypeId(DataHelper.validateObjectString(json1, "substitution_type_id"));
            product.setSalePrice(DataHelper.validateObjectString(json1, "sale_price"));
            product.setSalePriceMd(DataHelper.validateObjectString(json1, "sale_price_md"));
            product.setDescription(DataHelper.validateObjectString(json1, "description"));
            product.setWarnings(DataHelper.validateObjectString(json1, "warnings"));
            product.setTax_class_label(DataHelper.validateObjectString(json1, "tax_class_label"));
            product.setDirections(DataHelper.validateObjectArrayOrString(json1, "directions"));
            product.setIngredients(DataHelper.validateObjectArrayOrString(json1, "ingredients"));
            product.setShowcaseDepartmentId(DataHelper.validateObjectString(json1, "showcase_department_id"));
            // Like the other list fields, JSON null is excluded here, so
            // "fulfillment_type_ids": null leaves the list unset.
            if (json1.has("fulfillment_type_ids") &&
                    json1.get("fulfillment_type_ids") != null &&
                    !json1.get("fulfillment_type_ids").isJsonNull()) {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = new Gson().fromJson(json1.get("fulfillment_type_ids").getAsJsonArray(), type);
                product.setFulfillmentTypeIds(list);
            }
            product.setReference_id(DataHelper.validateObjectString(json1, "reference_id"));
            product.setFulfillment_location(DataHelper.validateObjectString(json1, "fulfillment_location"));
            product.setQuantityMinimum(DataHelper.validateObjectDouble(json1, "quantity_minimum"));
            // substitution_type_ids, like the other id lists, must be an array when present and
            // non-null, or getAsJsonArray throws.
            if (json1.has("substitution_type_ids") &&
                    json1.get("substitution_type_ids") != null &&
                    !json1.get("substitution_type_ids").isJsonNull()) {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = new Gson().fromJson(json1.get("substitution_type_ids").getAsJsonArray(), type);
                product.setSubstitutionTypeIds(list);
            }
            if (json1.has("tag_ids") &&
                    json1.get("tag_ids") != null &&
                    !json1.get("tag_ids").isJsonNull()) {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = new Gson().fromJson(json1.get("tag_ids").getAsJsonArray(), type);
                product.setTag_ids(list);
            }
            if (json1.has("shelf_tag_ids") &&
                    json1.get("shelf_tag_ids") != null &&
                    !json1.get("shelf_tag_ids").isJsonNull()) {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = new Gson().fromJson(json1.get("shelf_tag_ids").getAsJsonArray(), type);
                product.setShelf_tag_ids(list);
            }
            product.setNote(DataHelper.validateObjectString(json1, "note"));
            product.setPlaceHolderCoverImage(DataHelper.validateObjectBoolean(json1, "is_place_holder_cover_image"));

            product.setHasfeaturedOffer(DataHelper.validateObjectBoolean(json1, "has_featured_offer"));
            product.setAllowUserProductNotes(DataHelper.validateObjectBoolean(json1, "allow_user_product_notes"));
            // department_id is decoded as a list of strings, so it has to arrive as an array of
            // ids: a single string value makes getAsJsonArray throw.
            if (json1.has("department_id") &&
                    json1.get("department_id") != null &&
                    !json1.get("department_id").isJsonNull()) {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = new Gson().fromJson(json1.get("department_id").getAsJsonArray(), type);
                product.setDepartmentId(list);
            }
            // nutritions is read from the top-level item object, not from json1, yet this block
            // runs only when a product object exists. Each array entry is kept as a raw
            // JsonObject, and the isJsonArray test makes a non-array value be skipped instead of
            // throwing.
            if (json != null && json.getAsJsonObject() != null && json.getAsJsonObject().has("nutritions") &&
                    json.getAsJsonObject().get("nutritions") != null &&
                    !json.getAsJsonObject().get("nutritions").isJsonNull() && json.getAsJsonObject().get("nutritions").isJsonArray()) {

                Type type = new TypeToken<List<JsonObject>>() {
                }.getType();
                List<JsonObject> list = new Gson().fromJson(json.getAsJsonObject().getAsJsonArray("nutritions"), type);
                product.setNutritions(list);
            }

            if (json1 != null) {
                // Product varieties come in two shapes: an object is stored as user product
                // varieties, an array is decoded into Variety entries, and a primitive is ignored.
                // For example, "varieties": [{...}, {...}] yields a two-element list passed to
                // setVarieties.
                if (json1.has("varieties") &&
                        json1.get("varieties") != null &&
                        !json1.get("varieties").isJsonNull()) {

                    if (json1.get("varieties").isJsonObject()) {
                        product.setUserProductVarieties(json1.getAsJsonObject("varieties"));

                    } else if (json1.get("varieties").isJsonArray()) {

                        Type type = new TypeToken<List<Variety>>() {
                        }.getType();
                        List<Variety> list = new Gson().fromJson(json1.getAsJsonArray("varieties"), type);
                        product.setVarieties(list);
                    }

                }


            }

            // offers is kept as the raw JsonArray only when it is an array, which also rules out
            // JSON null; json1.getAsJsonObject() returns json1 itself.
            if (json1.getAsJsonObject().has("offers") &&
                    json1.getAsJsonObject().get("offers") != null && json1.getAsJsonObject().get("offers").isJsonArray()) {

                product.setOffers(json1.getAsJsonObject().get("offers").getAsJsonArray());
            }
            // This sale_offer has no isJsonObject test, unlike the item-level one, so any non-null
            // value on the product must be an object or getAsJsonObject throws.
            if (json1.getAsJsonObject().has("sale_offer") &&
                    json1.getAsJsonObject().get("sale_offer") != null &&
                    !json1.getAsJsonObject().get("sale_offer").isJsonNull()) {
                product.setSaleOffer(json1.getAsJsonObject().get("sale_offer").getAsJsonObject());
            }
            // fulfillment_walkpath follows the same rule: any non-null value must be a JSON
            // object.
            if (json1.getAsJsonObject().has("fulfillment_walkpath") &&
                    json1.getAsJsonObject().get("fulfillment_walkpath") != null &&
                    !json1.getAsJsonObject().get("fulfillment_walkpath").isJsonNull()) {
                product.setFulfillment_walkpath(json1.getAsJsonObject().get("fulfillment_walkpath").getAsJsonObject());
            }
            // Sale dates and disclaimers are kept as strings; no date parsing happens in this
            // method.
            product.setSaleStartDate(DataHelper.validateObjectString(json1, "sale_start_date"));
            product.setSaleFinishDate(DataHelper.validateObjectString(json1, "sale_finish_date"));
            product.setSalePriceDisclaimer(DataHelper.validateObjectString(json1, "sale_price_disclaimer"));
            product.setPriceDisclaimer(DataHelper.validateObjectString(json1, "price_disclaimer"));

            JsonObject json4;
            // clippable_offer is expanded field by field into a ClippableOffer, which is attached
            // to the product only inside this branch, and the value must be an object for
            // getAsJsonObject to succeed.
            if (json1.has("clippable_offer") &&
                    json1.get("clippable_offer") != null &&
                    !json1.get("clippable_offer").isJsonNull()) {

                json4 = json1.getAsJsonObject("clippable_offer");
                ClippableOffer clippableOffer = new ClippableOffer();
                clippableOffer.setId(DataHelper.validateObjectString(json4, "id"));
                clippableOffer.setReference_id(DataHelper.validateObjectString(json4, "reference_id"));
                clippableOffer.setName(DataHelper.validateObjectString(json4, "name"));
                clippableOffer.setDescription(DataHelper.validateObjectString(json4, "description"));
                clippableOffer.setDepartmentId(DataHelper.validateObjectString(json4, "department_id"));
                clippableOffer.setDepartment(DataHelper.validateObjectString(json4, "department"));
                clippableOffer.setIsClippable(DataHelper.validateObjectBoolean(json4, "is_clippable"));
                clippableOffer.setIsClipped(DataHelper.validateObjectBoolean(json4, "is_clipped"));
                clippableOffer.setIsFeatured(DataHelper.validateObjectBoolean(json4, "is_featured"));
                clippableOffer.setIsPersonalized(DataHelper.validateObjectBoolean(json4, "is_personalized"));
                clippableOffer.setCoverImageUrl(DataHelper.validateObjectString(json4, "cover_image_url"));
                clippableOffer.setCoverImage(DataHelper.validateObjectString(json4, "cover_image"));
                clippableOffer.setStartDate(DataHelper.validateObjectString(json4, "start_date"));
                clippableOffer.setFinishDate(DataHelper.validateObjectString(json4, "finish_date"));
                // The offer's product_ids must be an array when present and non-null; each entry
                // becomes a String.
                if (json4.has("product_ids") &&
                        json4.get("product_ids") != null &&
                        !json4.get("product_ids").isJsonNull()) {
                    Type typelClippable = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> listClippable = new Gson().fromJson(json4.get("product_ids").getAsJsonArray(), typelClippable);
                    clippableOffer.setProductIds(listClippable);
                }

                product.setClippableOffer(clippableOffer);

            }

        }
        // Set after every product field has been filled, whether or not a product object was
        // found.
        item.setProduct(product);

        JsonObject json2;
        // The OfferProximity is created up front but passed to the item only when offer_proximity
        // is an object, so without that key this method never calls setOfferProximity.
        OfferProximity offerProximity = new OfferProximity();
        if (json.getAsJsonObject() != null && json.getAsJsonObject().has("offer_proximity") &&
                json.getAsJsonObject().get("offer_proximity") != null && !json.getAsJsonObject().get("offer_proximity").isJsonNull() && json.getAsJsonObject().get("offer_proximity").isJsonObject()) {
            json2 = json.getAsJsonObject().get("offer_proximity").getAsJsonObject();
            offerProximity.setQuantityMinimum(DataHelper.validateObjectDouble(json2, "quantity_minimum"));
            offerProximity.setRequiredQuantityToAvailOffer(DataHelper.validateObjectInt(json2, "required_quantity_to_avail_offer"));
            offerProximity.setOfferProximityMessage(DataHelper.validateObjectString(json2, "offer_proximity_message"));
            if (json2.has("product_ids") &&
                    json2.get("product_ids") != null && !json2.get("product_ids").isJsonNull()) {
                Type typel = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = new Gson().fromJson(json2.get("product_ids").getAsJsonArray(), typel);
                offerProximity.setProductIds(list);
            }
            item.setOfferProximity(offerProximity);
        }

        // Same pattern as the offer proximity block, reading the same three keys plus product_ids
        // from clippable_offer_proximity into its own instance, which is attached only inside the
        // branch.
        ClippableOfferProximity clippableOfferProximity = new ClippableOfferProximity();
        JsonObject json3;
        if (json.getAsJsonObject() != null && json.getAsJsonObject().has("clippable_offer_proximity") &&
                json.getAsJsonObject().get("clippable_offer_proximity") != null &&
                !json.getAsJsonObject().get("clippable_offer_proximity").isJsonNull() && json.getAsJsonObject().get("clippable_offer_proximity").isJsonObject()) {
            json3 = json.getAsJsonObject().get("clippable_offer_proximity").getAsJsonObject();

            clippableOfferProximity.setQuantityMinimum(DataHelper.validateObjectDouble(json3, "quantity_minimum"));
            clippableOfferProximity.setRequiredQuantityToAvailOffer(DataHelper.validateObjectInt(json3, "required_quantity_to_avail_offer"));
            clippableOfferProximity.setOfferProximityMessage(DataHelper.validateObjectString(json3, "offer_proximity_message"));
            if (json3.has("product_ids") &&
                    json3.get("product_ids") != null && !json3.get("product_ids").isJsonNull()) {
                Type typel = new TypeToken<List<String>>() {
                }.getType();
                List<String> list1 = new Gson().fromJson(json3.get("product_ids").getAsJsonArray(), typel);
                clippableOfferProximity.setProductIds(list1);
            }
            item.setClippableOfferProximity(clippableOfferProximity);
        }

        return item;
    }

}
