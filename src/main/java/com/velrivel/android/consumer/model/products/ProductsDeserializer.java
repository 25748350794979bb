/*
 * Builds a Products value from one JSON response object by walking up to four optional top-level
 * arrays: "items" become Product objects, "departments" become Department objects, and
 * "shelf_tags" and "custom_filters" each become a Tag list. Scalar fields are copied key by key
 * through the DataHelper validate helpers, list fields are parsed with a fresh default Gson and a
 * TypeToken, and several nested objects are kept as raw JsonObject values. Each section is read on
 * its own, so a missing or JSON-null section leaves its list empty. The result count comes from
 * "total" when present, otherwise from the products parsed, and every call builds new lists
 * without keeping state.
 */
package com.velrivel.android.consumer.model.products;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.tags.Tag;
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
 * Gson adapter for Products with no fields, so separate deserialize calls share nothing.
 */
public class ProductsDeserializer implements JsonDeserializer<Products> {
    /**
     * Reads the object in a fixed order: items, departments, shelf tags, custom filters, then
     * total. Total must come last because its fallback counts the products already parsed. typeOfT
     * and context are never used, so nested types are built by hand or by new Gson instances, not
     * by adapters registered on the calling Gson.
     */
    @Override
    public Products deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // The root must be a JSON object; a top-level array or primitive makes this cast throw
        // ClassCastException rather than JsonParseException.
        final JsonObject jsonObject = (JsonObject) json;
        // Boxed, but always assigned by one of the two branches at the end before it is used.
        Integer total;
        // All four lists start empty and are passed to Products even when their section is absent,
        // so callers get empty lists instead of null.
        List<Product> mProducts = new ArrayList<>();
        List<Department> mDepartments = new ArrayList<>();
        List<Tag> mTags = new ArrayList<>();
        List<Tag> mCustomFilters = new ArrayList<>();
        // These locals are declared once and reassigned per array element; each iteration assigns
        // a new instance before filling it, so every list entry is a separate object.
        Tag mTag;
        Department mDepartment;
        Product mProduct;
        ClippableOffer mClippableOffer;
        // A present, non-null "items" value must be a JSON array and each element a JSON object,
        // otherwise getAsJsonArray or getAsJsonObject throws IllegalStateException and the whole
        // response fails.
        if (jsonObject.has("items") && jsonObject.get("items") != null && !jsonObject.get("items").isJsonNull()) {
            final JsonArray mArray = jsonObject.get("items").getAsJsonArray();
            // The bound re-reads the same "items" array on each pass, so it equals mArray.size();
            // with 20 elements, i runs from 0 through 19.
            for (int i = 0; i < jsonObject.get("items").getAsJsonArray().size(); i++) {
                mProduct = new Product();
                // Each scalar key is looked up on the current element through DataHelper, so what
                // a missing or mistyped key yields is decided in those helpers, not here.
                mProduct.setIdentifier(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "identifier"));
                // List fields use a has / non-null / not-JsonNull guard, so an absent or JSON-null
                // "images" leaves the product's images unset; a present non-array value still
                // throws.
                if (mArray.get(i).getAsJsonObject().has("images") && mArray.get(i).getAsJsonObject().get("images") != null && !mArray.get(i).getAsJsonObject().get("images").isJsonNull()) {
                    Type listType = new TypeToken<List<Image>>() {
                    }.getType();
                    // A fresh default Gson maps each image by its standard reflection rules, so
                    // JSON keys must line up with Image's fields for them to be filled.
                    mProduct.setImages(new Gson().fromJson(mArray.get(i).getAsJsonObject().get("images").getAsJsonArray(), listType));
                }
                mProduct.setName(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "name"));
                mProduct.setId(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "id"));
                mProduct.setStoreId(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "store_id"));
                mProduct.setNote(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "note"));
                mProduct.setSize(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "size"));
                // quantity_step, scan_price and quantity_initial are read as doubles, while price
                // and unit_price below stay strings.
                mProduct.setQuantityStep(DataHelper.validateObjectDouble(mArray.get(i).getAsJsonObject(), "quantity_step"));
                mProduct.setScanPrice(DataHelper.validateObjectDouble(mArray.get(i).getAsJsonObject(), "scan_price"));
                mProduct.setQuantityInitial(DataHelper.validateObjectDouble(mArray.get(i).getAsJsonObject(), "quantity_initial"));
                mProduct.setQuantityLabel(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "quantity_label"));
                mProduct.setQuantityLabelSingular(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "quantity_label_singular"));
                mProduct.setQuantitySizeRatioDescription(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "quantity_size_ratio_description"));
                mProduct.setSaleConfigurationType(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "sale_configuration_type"));
                mProduct.setIsWeightRequired(DataHelper.validateObjectBoolean(mArray.get(i).getAsJsonObject(), "is_weight_required"));
                mProduct.setPrice(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "price"));
                mProduct.setUnitPrice(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "unit_price"));
                mProduct.setCoverImage(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "cover_image"));
                mProduct.setAttributionToken(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "attribution_token"));
                mProduct.setTax_class_label(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "tax_class_label"));
                mProduct.setLocation(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "location"));
                mProduct.setShopperLocation(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "shopper_location"));
                mProduct.setUpc(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "upc"));
                mProduct.setBarcode(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "barcode"));
                mProduct.setBasePrice(DataHelper.validateObjectDouble(mArray.get(i).getAsJsonObject(), "base_price"));
                mProduct.setStatus(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "status"));
                mProduct.setIsFavorite(DataHelper.validateObjectBoolean(mArray.get(i).getAsJsonObject(), "is_favorite"));
                mProduct.setSubstitutionTypeId(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "substitution_type_id"));
                mProduct.setSalePrice(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "sale_price"));
                mProduct.setSalePriceMd(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "sale_price_md"));
                mProduct.setDescription(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "description"));
                mProduct.setWarnings(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "warnings"));
                mProduct.setDirections(DataHelper.validateObjectArrayOrString(mArray.get(i).getAsJsonObject(), "directions"));
                mProduct.setIngredients(DataHelper.validateObjectArrayOrString(mArray.get(i).getAsJsonObject(), "ingredients"));
                mProduct.setShowcaseDepartmentId(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "showcase_department_id"));
                // fulfillment_type_ids and substitution_type_ids follow the same guard-then-parse
                // pattern and produce List<String> values; a present non-array value makes
                // getAsJsonArray throw.
                if (mArray.get(i).getAsJsonObject().has("fulfillment_type_ids") && mArray.get(i).getAsJsonObject().get("fulfillment_type_ids") != null
                        && !mArray.get(i).getAsJsonObject().get("fulfillment_type_ids").isJsonNull()) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    mProduct.setFulfillmentTypeIds(new Gson().fromJson(mArray.get(i).getAsJsonObject().get("fulfillment_type_ids").getAsJsonArray(), listType));
                }
                mProduct.setReference_id(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "reference_id"));
                mProduct.setFulfillment_location(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "fulfillment_location"));
                mProduct.setQuantityMinimum(DataHelper.validateObjectDouble(mArray.get(i).getAsJsonObject(), "quantity_minimum"));
                mProduct.setQuantityMaximum(DataHelper.validateObjectDouble(mArray.get(i).getAsJsonObject(), "quantity_maximum"));
                if (mArray.get(i).getAsJsonObject().has("substitution_type_ids") && mArray.get(i).getAsJsonObject().get("substitution_type_ids") != null
                        && !mArray.get(i).getAsJsonObject().get("substitution_type_ids").isJsonNull()) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    mProduct.setSubstitutionTypeIds(new Gson().fromJson(mArray.get(i).getAsJsonObject().get("substitution_type_ids").getAsJsonArray(), listType));
                }
                // tag_ids and shelf_tag_ids are kept as plain identifier strings; this method does
                // not link them to the Tag objects it builds from "shelf_tags" or
                // "custom_filters".
                if (mArray.get(i).getAsJsonObject().has("tag_ids") && mArray.get(i).getAsJsonObject().get("tag_ids") != null &&
                        !mArray.get(i).getAsJsonObject().get("tag_ids").isJsonNull()) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    mProduct.setTag_ids(new Gson().fromJson(mArray.get(i).getAsJsonObject().get("tag_ids").getAsJsonArray(), listType));
                }
                if (mArray.get(i).getAsJsonObject().has("shelf_tag_ids") && mArray.get(i).getAsJsonObject().get("shelf_tag_ids") != null &&
                        !mArray.get(i).getAsJsonObject().get("shelf_tag_ids").isJsonNull()) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    mProduct.setShelf_tag_ids(new Gson().fromJson(mArray.get(i).getAsJsonObject().get("shelf_tag_ids").getAsJsonArray(), listType));
                }
                mProduct.setNote(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "note"));
                mProduct.setPlaceHolderCoverImage(DataHelper.validateObjectBoolean(mArray.get(i).getAsJsonObject(), "is_place_holder_cover_image"));
                mProduct.setHasfeaturedOffer(DataHelper.validateObjectBoolean(mArray.get(i).getAsJsonObject(), "has_featured_offer"));
                mProduct.setAllowUserProductNotes(DataHelper.validateObjectBoolean(mArray.get(i).getAsJsonObject(), "allow_user_product_notes"));
                // Despite the singular key, "department_id" is parsed as a list, so the value must
                // be a JSON array; a single string id would make getAsJsonArray throw
                // IllegalStateException.
                if (mArray.get(i).getAsJsonObject().has("department_id") && mArray.get(i).getAsJsonObject().get("department_id") != null &&
                        !mArray.get(i).getAsJsonObject().get("department_id").isJsonNull()) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    mProduct.setDepartmentId(new Gson().fromJson(mArray.get(i).getAsJsonObject().get("department_id").getAsJsonArray(), listType));
                }
                // Unlike the other list guards, this one also checks isJsonArray, so a
                // "nutritions" value of any other type is skipped instead of throwing. Its entries
                // are kept as raw JsonObject values.
                if (json.getAsJsonObject() != null && json.getAsJsonObject().has("nutritions") && json.getAsJsonObject().get("nutritions") != null &&
                        !json.getAsJsonObject().get("nutritions").isJsonNull() && json.getAsJsonObject().get("nutritions").isJsonArray()) {
                    Type listType = new TypeToken<List<JsonObject>>() {
                    }.getType();
                    mProduct.setNutritions(new Gson().fromJson(json.getAsJsonObject().getAsJsonArray("nutritions"), listType));
                }
                // slot_message is parsed as a list of strings even though its key is singular, so
                // it too must be a JSON array.
                if (mArray.get(i).getAsJsonObject().has("slot_message") && mArray.get(i).getAsJsonObject().get("slot_message") != null &&
                        !mArray.get(i).getAsJsonObject().get("slot_message").isJsonNull()) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    mProduct.setSlot_message(new Gson().fromJson(mArray.get(i).getAsJsonObject().get("slot_message").getAsJsonArray(), listType));
                }
                // varieties takes one of two shapes. An object is stored as-is through
                // setUserProductVarieties, while an array is parsed into Variety objects through
                // setVarieties. A string, number or boolean value matches neither branch and is
                // ignored, and at most one of the two setters runs per item.
                if (mArray.get(i) != null && mArray.get(i).getAsJsonObject() != null && mArray.get(i).getAsJsonObject().has("varieties") && mArray.get(i).getAsJsonObject().get("varieties") != null &&
                        !mArray.get(i).getAsJsonObject().get("varieties").isJsonNull()) {
                    if (mArray.get(i).getAsJsonObject().get("varieties").isJsonObject()) {
                        mProduct.setUserProductVarieties(mArray.get(i).getAsJsonObject().getAsJsonObject("varieties"));
                    } else if (mArray.get(i).getAsJsonObject().get("varieties").isJsonArray()) {
                        Type listType = new TypeToken<List<Variety>>() {
                        }.getType();
                        mProduct.setVarieties(new Gson().fromJson(mArray.get(i).getAsJsonObject().getAsJsonArray("varieties"), listType));
                    }
                }
                // sale_offer and fulfillment_walkpath are kept as raw JsonObject values; a present
                // non-object value makes getAsJsonObject throw IllegalStateException.
                if (mArray.get(i).getAsJsonObject().has("sale_offer") && mArray.get(i).getAsJsonObject().get("sale_offer") != null && !mArray.get(i).getAsJsonObject().get("sale_offer").isJsonNull()) {
                    mProduct.setSaleOffer(mArray.get(i).getAsJsonObject().get("sale_offer").getAsJsonObject());
                }
                if (mArray.get(i).getAsJsonObject().has("fulfillment_walkpath") && mArray.get(i).getAsJsonObject().get("fulfillment_walkpath") != null &&
                        !mArray.get(i).getAsJsonObject().get("fulfillment_walkpath").isJsonNull()) {
                    mProduct.setFulfillment_walkpath(mArray.get(i).getAsJsonObject().get("fulfillment_walkpath").getAsJsonObject());
                }
                // Sale dates are copied as strings without parsing, so their format is whatever
                // the response sends.
                mProduct.setSaleStartDate(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "sale_start_date"));
                mProduct.setSaleFinishDate(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "sale_finish_date"));
                mProduct.setSalePriceDisclaimer(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "sale_price_disclaimer"));
                mProduct.setPriceDisclaimer(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "price_disclaimer"));
                // The JSON key is "call_out" with an underscore, while the setter is setCallout.
                mProduct.setCallout(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "call_out"));
                // The clippable offer is mapped by hand into a new ClippableOffer instead of
                // through Gson, so any new offer key must be added here explicitly to be read.
                if (mArray.get(i).getAsJsonObject().has("clippable_offer") && mArray.get(i).getAsJsonObject().get("clippable_offer") != null &&
                        !mArray.get(i).getAsJsonObject().get("clippable_offer").isJsonNull()) {
                    // getAsJsonObject(String) casts the member, so a present "clippable_offer"
                    // that is not an object throws ClassCastException.
                    JsonObject mOffer = mArray.get(i).getAsJsonObject().getAsJsonObject("clippable_offer");
                    mClippableOffer = new ClippableOffer();
                    mClippableOffer.setId(DataHelper.validateObjectString(mOffer, "id"));
                    mClippableOffer.setReference_id(DataHelper.validateObjectString(mOffer, "reference_id"));
                    mClippableOffer.setName(DataHelper.validateObjectString(mOffer, "name"));
                    mClippableOffer.setDescription(DataHelper.validateObjectString(mOffer, "description"));
                    mClippableOffer.setDepartmentId(DataHelper.validateObjectString(mOffer, "department_id"));
                    mClippableOffer.setDepartment(DataHelper.validateObjectString(mOffer, "department"));
                    mClippableOffer.setIsClippable(DataHelper.validateObjectBoolean(mOffer, "is_clippable"));
                    mClippableOffer.setIsClipped(DataHelper.validateObjectBoolean(mOffer, "is_clipped"));
                    mClippableOffer.setIsFeatured(DataHelper.validateObjectBoolean(mOffer, "is_featured"));
                    mClippableOffer.setIsPersonalized(DataHelper.validateObjectBoolean(mOffer, "is_personalized"));
                    mClippableOffer.setCoverImageUrl(DataHelper.validateObjectString(mOffer, "cover_image_url"));
                    mClippableOffer.setCoverImage(DataHelper.validateObjectString(mOffer, "cover_image"));
                    mClippableOffer.setStartDate(DataHelper.validateObjectString(mOffer, "start_date"));
                    mClippableOffer.setFinishDate(DataHelper.validateObjectString(mOffer, "finish_date"));
                    // product_ids stays unset when absent or JSON null, the same guard the
                    // product's own list fields use.
                    if (mOffer.has("product_ids") && mOffer.get("product_ids") != null &&
                            !mOffer.get("product_ids").isJsonNull()) {
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        mClippableOffer.setProductIds(new Gson().fromJson(mOffer.get("product_ids").getAsJsonArray(), listType));
                    }
                    // The offer is attached only when the key was present, so products without one
                    // keep Product's default for this field.
                    mProduct.setClippableOffer(mClippableOffer);
                }
                // The product is added only after every field is set; an exception on any field
                // aborts the whole call, so no partial result is returned.
                mProducts.add(mProduct);
            }
        }
        // Departments are parsed independently of items, so a response may carry departments with
        // no items, or the reverse.
        if (jsonObject.has("departments") && jsonObject.get("departments") != null && !jsonObject.get("departments").isJsonNull()) {
            final JsonArray mArray = jsonObject.get("departments").getAsJsonArray();
            for (int i = 0; i < mArray.size(); i++) {
                mDepartment = new Department();
                mDepartment.setId(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "id"));
                mDepartment.setParentId(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "parent_id"));
                // count and sequence go through validateObjectInt, while every id, including
                // parent_id, stays a string.
                mDepartment.setCount(DataHelper.validateObjectInt(mArray.get(i).getAsJsonObject(), "count"));
                mDepartment.setName(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "name"));
                mDepartment.setSequence(DataHelper.validateObjectInt(mArray.get(i).getAsJsonObject(), "sequence"));
                // lineage becomes a List<String> under the same present-and-not-null guard;
                // without it the department's lineage stays unset.
                if (mArray.get(i).getAsJsonObject().has("lineage") && mArray.get(i).getAsJsonObject().get("lineage") != null && !mArray.get(i).getAsJsonObject().get("lineage").isJsonNull()) {
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    mDepartment.setLineage(new Gson().fromJson(mArray.get(i).getAsJsonObject().get("lineage").getAsJsonArray(), listType));
                }
                mDepartments.add(mDepartment);
            }
        }
        // Shelf tags and custom filters share the Tag type and the same field mapping, but they go
        // into separate lists, and only custom filters also read "parent_id".
        if (jsonObject.has("shelf_tags") && jsonObject.get("shelf_tags") != null && !jsonObject.get("shelf_tags").isJsonNull()) {
            final JsonArray mArray = jsonObject.get("shelf_tags").getAsJsonArray();
            for (int i = 0; i < mArray.size(); i++) {
                mTag = new Tag();
                mTag.setId(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "id"));
                mTag.setIdentifier(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "identifier"));
                mTag.setName(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "name"));
                mTag.setSequence(DataHelper.validateObjectInt(mArray.get(i).getAsJsonObject(), "sequence"));
                mTag.setCount(DataHelper.validateObjectInt(mArray.get(i).getAsJsonObject(), "count"));
                // The whole raw element is stored alongside the parsed fields, so keys not mapped
                // above stay reachable through the Tag.
                mTag.setJson(mArray.get(i).getAsJsonObject());
                mTags.add(mTag);
            }
        }
        if (jsonObject.has("custom_filters") && jsonObject.get("custom_filters") != null && !jsonObject.get("custom_filters").isJsonNull()) {
            final JsonArray mArray = jsonObject.get("custom_filters").getAsJsonArray();
            for (int i = 0; i < mArray.size(); i++) {
                mTag = new Tag();
                mTag.setId(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "id"));
                mTag.setIdentifier(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "identifier"));
                mTag.setName(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "name"));
                mTag.setSequence(DataHelper.validateObjectInt(mArray.get(i).getAsJsonObject(), "sequence"));
                mTag.setCount(DataHelper.validateObjectInt(mArray.get(i).getAsJsonObject(), "count"));
                // parent_id is read only for custom filters, so shelf tags built above never get
                // it set here.
                mTag.setParent_id(DataHelper.validateObjectString(mArray.get(i).getAsJsonObject(), "parent_id"));
                mTag.setJson(mArray.get(i).getAsJsonObject());
                mCustomFilters.add(mTag);
            }
        }
        // A present "total" is trusted as the full result count, which can exceed the number of
        // items in this page. For example, a total of 240 with 20 items gives 240. Only when
        // "total" is missing or JSON null does the count fall back to the items parsed, here 20.
        if (jsonObject != null && jsonObject.has("total") && jsonObject.get("total") != null && !jsonObject.get("total").isJsonNull()) {
            final JsonElement jsonElement = jsonObject.get("total");
            // getAsInt parses a JSON string such as "240" to 240 and truncates a fractional number
            // such as 240.9 to 240. An object or a non-numeric string throws instead of falling
            // back to the item count.
            total = jsonElement.getAsInt();
        } else {
            total = mProducts.size();
        }
        // Arguments go in the order total, products, departments, shelf tags, custom filters;
        // swapping the two Tag lists would still compile but mix them up.
        return new Products(total, mProducts, mDepartments, mTags, mCustomFilters);
    }
}
