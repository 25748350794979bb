/*
 * Converts a JSON page of recently used products into a Products result for Gson. deserialize
 * walks the items array and takes the nested product object out of each item. It copies that
 * object's fields one by one into a new Product, using DataHelper readers for scalar values and a
 * fresh Gson with a TypeToken for list values. A nested clippable offer is built into its own
 * ClippableOffer and attached to its product. Parsed products are kept in input order and wrapped,
 * together with a total count, into the returned Products.
 */
package com.velrivel.android.consumer.model.products;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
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
 * As a Gson JsonDeserializer for Products, it maps fields by hand rather than by reflection, so a
 * new JSON key reaches Product only when a matching setter call is added here.
 */
public class RecentProductsDeserializer implements JsonDeserializer<Products> {

    @Override
    public Products deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // Precondition: json must be a JSON object, or this cast throws ClassCastException out of
        // Gson parsing.
        JsonObject obj = (JsonObject) json;
        // Grows only with items that carry a usable product object, so its size can be smaller
        // than the items array.
        List<Product> products = new ArrayList<>();
        ArrayList<Department> departments = new ArrayList<>();
        // A missing or JSON-null items key skips the loop, leaving products empty, and the total
        // below then falls back to zero unless the server sent one.
        if (obj.has("items") && obj.get("items") != null && !obj.get("items").isJsonNull() && obj.get("items") != null) {
            JsonArray productsArray = obj.get("items").getAsJsonArray();
            // Each element must be a JSON object, since getAsJsonObject throws
            // IllegalStateException on anything else; the product sits under its product key, and
            // a few flags are read from the element itself.
            for (int i = 0; i < obj.get("items").getAsJsonArray().size(); i++) {
                JsonObject productObj = null;
                // Items without a product key are dropped rather than added as empty products.
                if (productsArray.get(i).getAsJsonObject().has("product") && productsArray.get(i).getAsJsonObject().get("product") != null && !productsArray.get(i).getAsJsonObject().get("product").isJsonNull()) {
                    // If "product" is JSON null, the item is skipped as well.
                    productObj = productsArray.get(i).getAsJsonObject().get("product").getAsJsonObject();
                }
                if (productObj != null) {
                    // A fresh Product per item; fields not set below keep whatever defaults
                    // Product gives them.
                    Product product = new Product();
                    // Scalar fields are read through DataHelper by their snake_case JSON names, so
                    // a key renamed on the server must be renamed here too.
                    product.setIdentifier(DataHelper.validateObjectString(productObj.getAsJsonObject(), "identifier"));
                    if (productObj.getAsJsonObject().has("images") && productObj.getAsJsonObject().get("images") != null && !productObj.getAsJsonObject().get("images").isJsonNull()) {
                        // The anonymous TypeToken subclass keeps the element type that erasure
                        // would lose, so Gson builds Image objects for the elements.
                        Type imagesType = new TypeToken<List<Image>>() {
                        }.getType();
                        // images must be a JSON array when present and non-null; any other value
                        // makes getAsJsonArray throw.
                        product.setImages(new Gson().fromJson(productObj.getAsJsonObject().get("images").getAsJsonArray(), imagesType));
                    }
                    product.setName(DataHelper.validateObjectString(productObj.getAsJsonObject(), "name"));
                    product.setId(DataHelper.validateObjectString(productObj.getAsJsonObject(), "id"));
                    product.setStoreId(DataHelper.validateObjectString(productObj.getAsJsonObject(), "store_id"));
                    product.setSize(DataHelper.validateObjectString(productObj.getAsJsonObject(), "size"));
                    // Quantity fields are read as doubles, so fractional steps such as 0.25
                    // survive.
                    product.setQuantityStep(DataHelper.validateObjectDouble(productObj.getAsJsonObject(), "quantity_step"));
                    product.setScanPrice(DataHelper.validateObjectDouble(productObj.getAsJsonObject(), "scan_price"));
                    product.setQuantityInitial(DataHelper.validateObjectDouble(productObj.getAsJsonObject(), "quantity_initial"));
                    product.setQuantityLabel(DataHelper.validateObjectString(productObj.getAsJsonObject(), "quantity_label"));
                    product.setQuantityLabelSingular(DataHelper.validateObjectString(productObj.getAsJsonObject(), "quantity_label_singular"));
                    product.setQuantitySizeRatioDescription(DataHelper.validateObjectString(productObj.getAsJsonObject(), "quantity_size_ratio_description"));
                    product.setSaleConfigurationType(DataHelper.validateObjectString(productObj.getAsJsonObject(), "sale_configuration_type"));
                    product.setIsWeightRequired(DataHelper.validateObjectBoolean(productObj.getAsJsonObject(), "is_weight_required"));
                    // Prices are kept as strings here, while base_price further down is read as a
                    // double.
                    product.setPrice(DataHelper.validateObjectString(productObj.getAsJsonObject(), "price"));
                    product.setUnitPrice(DataHelper.validateObjectString(productObj.getAsJsonObject(), "unit_price"));
                    product.setCoverImage(DataHelper.validateObjectString(productObj.getAsJsonObject(), "cover_image"));
                    product.setTax_class_label(DataHelper.validateObjectString(productObj.getAsJsonObject(), "tax_class_label"));
                    product.setLocation(DataHelper.validateObjectString(productObj.getAsJsonObject(), "location"));
                    product.setShopperLocation(DataHelper.validateObjectString(productObj.getAsJsonObject(), "shopper_location"));
                    product.setUpc(DataHelper.validateObjectString(productObj.getAsJsonObject(), "upc"));
                    product.setBarcode(DataHelper.validateObjectString(productObj.getAsJsonObject(), "barcode"));
                    product.setBasePrice(DataHelper.validateObjectDouble(productObj.getAsJsonObject(), "base_price"));
                    product.setStatus(DataHelper.validateObjectString(productObj.getAsJsonObject(), "status"));
                    product.setIsFavorite(DataHelper.validateObjectBoolean(productObj.getAsJsonObject(), "is_favorite"));
                    product.setSubstitutionTypeId(DataHelper.validateObjectString(productObj.getAsJsonObject(), "substitution_type_id"));

                    product.setSalePrice(DataHelper.validateObjectString(productObj.getAsJsonObject(), "sale_price"));
                    product.setSalePriceMd(DataHelper.validateObjectString(productObj.getAsJsonObject(), "sale_price_md"));
                    product.setDescription(DataHelper.validateObjectString(productObj.getAsJsonObject(), "description"));
                    product.setWarnings(DataHelper.validateObjectString(productObj.getAsJsonObject(), "warnings"));
                    product.setDirections(DataHelper.validateObjectArrayOrString(productObj.getAsJsonObject(), "directions"));
                    product.setIngredients(DataHelper.validateObjectArrayOrString(productObj.getAsJsonObject(), "ingredients"));
                    product.setShowcaseDepartmentId(DataHelper.validateObjectString(productObj.getAsJsonObject(), "showcase_department_id"));

                    // Like the other list fields, an explicit JSON null here leaves the default
                    // value.
                    if (productObj.getAsJsonObject().has("fulfillment_type_ids") && productObj.getAsJsonObject().get("fulfillment_type_ids") != null && !productObj.getAsJsonObject().get("fulfillment_type_ids").isJsonNull()) {
                        Type fullfillmentTypeIdsType = new TypeToken<List<String>>() {
                        }.getType();
                        product.setFulfillmentTypeIds(new Gson().fromJson(productObj.getAsJsonObject().get("fulfillment_type_ids").getAsJsonArray(), fullfillmentTypeIdsType));
                    }
                    product.setReference_id(DataHelper.validateObjectString(productObj.getAsJsonObject(), "reference_id"));

                    product.setFulfillment_location(DataHelper.validateObjectString(productObj.getAsJsonObject(), "fulfillment_location"));

                    product.setQuantityMinimum(DataHelper.validateObjectDouble(productObj.getAsJsonObject(), "quantity_minimum"));
                    // Unlike quantity_minimum, quantity_maximum is read from the item wrapper, not
                    // from the nested product object, so the two limits come from different levels
                    // of the JSON.
                    product.setQuantityMaximum(DataHelper.validateObjectDouble(productsArray.get(i).getAsJsonObject(), "quantity_maximum"));

                    // substitutionTypeIds
                    if (productObj.getAsJsonObject().has("substitution_type_ids") && productObj.getAsJsonObject().get("substitution_type_ids") != null && !productObj.getAsJsonObject().get("substitution_type_ids").isJsonNull()) {

                        Type productTypeIdsType = new TypeToken<List<String>>() {
                        }.getType();

                        product.setSubstitutionTypeIds(new Gson().fromJson(productObj.getAsJsonObject().get("substitution_type_ids").getAsJsonArray(), productTypeIdsType));
                    }
                    // tag_ids
                    if (productObj.getAsJsonObject().has("tag_ids") && productObj.getAsJsonObject().get("tag_ids") != null && !productObj.getAsJsonObject().get("tag_ids").isJsonNull()) {

                        Type productTagIdsType = new TypeToken<List<String>>() {
                        }.getType();

                        product.setTag_ids(new Gson().fromJson(productObj.getAsJsonObject().get("tag_ids").getAsJsonArray(), productTagIdsType));
                    }
                    // shelf_tag_ids
                    if (productObj.getAsJsonObject().has("shelf_tag_ids") && productObj.getAsJsonObject().get("shelf_tag_ids") != null && !productObj.getAsJsonObject().get("shelf_tag_ids").isJsonNull()) {

                        Type productShelfTagIdsType = new TypeToken<List<String>>() {
                        }.getType();

                        product.setShelf_tag_ids(new Gson().fromJson(productObj.getAsJsonObject().get("shelf_tag_ids").getAsJsonArray(), productShelfTagIdsType));
                    }
                    product.setNote(DataHelper.validateObjectString(productObj.getAsJsonObject(), "note"));

                    product.setPlaceHolderCoverImage(DataHelper.validateObjectBoolean(productObj.getAsJsonObject(), "is_place_holder_cover_image"));

                    // has_featured_offer and allow_user_product_notes, like quantity_maximum, come
                    // from the wrapper item rather than from the product object.
                    product.setHasfeaturedOffer(DataHelper.validateObjectBoolean(productsArray.get(i).getAsJsonObject(), "has_featured_offer"));

                    product.setAllowUserProductNotes(DataHelper.validateObjectBoolean(productsArray.get(i).getAsJsonObject(), "allow_user_product_notes"));
                    // Despite its singular key, department_id is parsed as a JSON array of
                    // strings; a plain string value makes getAsJsonArray throw.
                    if (productObj.getAsJsonObject().has("department_id") && productObj.getAsJsonObject().get("department_id") != null && !productObj.getAsJsonObject().get("department_id").isJsonNull()) {
                        Type departmentIdsType = new TypeToken<List<String>>() {
                        }.getType();
                        product.setDepartmentId(new Gson().fromJson(productObj.getAsJsonObject().get("department_id").getAsJsonArray(), departmentIdsType));
                    }

                    // Unlike the other lists, nutritions is also checked with isJsonArray, so a
                    // non-array value is ignored instead of throwing; its elements stay as raw
                    // JsonObject entries.
                    if (productObj.getAsJsonObject() != null && productObj.getAsJsonObject().has("nutritions") && productObj.getAsJsonObject().get("nutritions") != null && !productObj.getAsJsonObject().get("nutritions").isJsonNull() && productObj.getAsJsonObject().get("nutritions").isJsonArray()) {
                        Type nutritionIdsType = new TypeToken<List<JsonObject>>() {
                        }.getType();
                        product.setNutritions(new Gson().fromJson(productObj.getAsJsonObject().getAsJsonArray("nutritions"), nutritionIdsType));
                    }
                    if (productObj.getAsJsonObject().has("slot_message") && productObj.getAsJsonObject().get("slot_message") != null && !productObj.getAsJsonObject().get("slot_message").isJsonNull()) {
                        Type slotMessageType = new TypeToken<List<String>>() {
                        }.getType();
                        product.setSlot_message(new Gson().fromJson(productObj.getAsJsonObject().get("slot_message").getAsJsonArray(), slotMessageType));
                    }
                    // varieties accepts two shapes: an object is kept raw as the user product
                    // varieties, and an array is mapped to Variety entries; a primitive value sets
                    // neither.
                    if (productObj != null && productObj.getAsJsonObject() != null && productObj.getAsJsonObject().has("varieties") && productObj.getAsJsonObject().get("varieties") != null && !productObj.getAsJsonObject().get("varieties").isJsonNull()) {
                        if (productObj.getAsJsonObject().get("varieties").isJsonObject()) {
                            product.setUserProductVarieties(productObj.getAsJsonObject().getAsJsonObject("varieties"));
                        } else if (productObj.getAsJsonObject().get("varieties").isJsonArray()) {
                            Type varietiesType = new TypeToken<List<Variety>>() {
                            }.getType();
                            product.setVarieties(new Gson().fromJson(productObj.getAsJsonObject().getAsJsonArray("varieties"), varietiesType));
                        }
                    }
                    // sale_offer and fulfillment_walkpath are stored as raw JsonObject values;
                    // each must be an object when present and non-null, or getAsJsonObject throws.
                    if (productObj.getAsJsonObject().has("sale_offer") && productObj.getAsJsonObject().get("sale_offer") != null && !productObj.getAsJsonObject().get("sale_offer").isJsonNull()) {
                        product.setSaleOffer(productObj.getAsJsonObject().get("sale_offer").getAsJsonObject());
                    }
                    if (productObj.getAsJsonObject().has("fulfillment_walkpath") && productObj.getAsJsonObject().get("fulfillment_walkpath") != null && !productObj.getAsJsonObject().get("fulfillment_walkpath").isJsonNull()) {
                        product.setFulfillment_walkpath(productObj.getAsJsonObject().get("fulfillment_walkpath").getAsJsonObject());
                    }
                    // Sale dates stay as strings; no date parsing happens here.
                    product.setSaleStartDate(DataHelper.validateObjectString(productObj.getAsJsonObject(), "sale_start_date"));
                    product.setSaleFinishDate(DataHelper.validateObjectString(productObj.getAsJsonObject(), "sale_finish_date"));
                    product.setSalePriceDisclaimer(DataHelper.validateObjectString(productObj.getAsJsonObject(), "sale_price_disclaimer"));
                    product.setPriceDisclaimer(DataHelper.validateObjectString(productObj.getAsJsonObject(), "price_disclaimer"));

                    // add offer
                    if (productObj.getAsJsonObject().has("clippable_offer") && productObj.getAsJsonObject().get("clippable_offer") != null && !productObj.getAsJsonObject().get("clippable_offer").isJsonNull()) {
                        // Throws if clippable_offer is present and non-null but not a JSON object.
                        JsonObject offerClippableObj = productObj.getAsJsonObject().getAsJsonObject("clippable_offer");
                        // The offer is filled field by field from its own object, using the same
                        // DataHelper readers as the product.
                        ClippableOffer offerClippable = new ClippableOffer();
                        offerClippable.setId(DataHelper.validateObjectString(offerClippableObj, "id"));
                        offerClippable.setReference_id(DataHelper.validateObjectString(offerClippableObj, "reference_id"));
                        offerClippable.setName(DataHelper.validateObjectString(offerClippableObj, "name"));
                        offerClippable.setDescription(DataHelper.validateObjectString(offerClippableObj, "description"));
                        offerClippable.setDepartmentId(DataHelper.validateObjectString(offerClippableObj, "department_id"));
                        offerClippable.setDepartment(DataHelper.validateObjectString(offerClippableObj, "department"));
                        offerClippable.setIsClippable(DataHelper.validateObjectBoolean(offerClippableObj, "is_clippable"));
                        offerClippable.setIsClipped(DataHelper.validateObjectBoolean(offerClippableObj, "is_clipped"));
                        offerClippable.setIsFeatured(DataHelper.validateObjectBoolean(offerClippableObj, "is_featured"));
                        offerClippable.setIsPersonalized(DataHelper.validateObjectBoolean(offerClippableObj, "is_personalized"));
                        offerClippable.setCoverImageUrl(DataHelper.validateObjectString(offerClippableObj, "cover_image_url"));
                        offerClippable.setCoverImage(DataHelper.validateObjectString(offerClippableObj, "cover_image"));
                        offerClippable.setStartDate(DataHelper.validateObjectString(offerClippableObj, "start_date"));
                        offerClippable.setFinishDate(DataHelper.validateObjectString(offerClippableObj, "finish_date"));

                        if (offerClippableObj.has("product_ids") && offerClippableObj.get("product_ids") != null && !offerClippableObj.get("product_ids").isJsonNull()) {
                            Type productIdsType = new TypeToken<List<String>>() {
                            }.getType();
                            // product_ids is set only when present and non-null, and must then be
                            // an array of strings.
                            offerClippable.setProductIds(new Gson().fromJson(offerClippableObj.get("product_ids").getAsJsonArray(), productIdsType));
                        }

                        // The offer is attached only when clippable_offer exists and is non-null;
                        // otherwise this parser sets no offer on the product.
                        product.setClippableOffer(offerClippable);

                    }
                    // End add offer
                    products.add(product);
                }
            }
        }
        // The server's "total" is preferred because it can exceed the size of this page. For
        // example, with total=120 and 20 parsed items, the result reports 120. Without "total",
        // or with a JSON-null "total", the count falls back to the number of products parsed.
        return new Products((obj != null && obj.has("total") && obj.get("total") != null && !obj.get("total").isJsonNull()) ? obj.get("total").getAsInt() : products.size(), products, departments);
    }
}
