/*
 * Holds one store's settings as Gson decodes them from a JSON object, and carries them between
 * Android components as a Parcelable. Each @Expose field is bound to the snake_case key in its
 * @SerializedName; isCurrent alone has no key and is set locally. writeToParcel and the Parcel
 * constructor must move fields in the same order: Boolean flags as ints, text as strings, and the
 * nested lists, configs and other_attributes as JSON strings. Every Boolean getter turns null into
 * false and many text getters turn null into an empty string, and compareTo puts current stores
 * ahead of the rest.
 */
package com.velrivel.android.consumer.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryArea;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw Comparable: compareTo casts its argument to Store, so comparing against any other type
 * throws ClassCastException; the ordering uses only the isCurrent flag through getCurrent.
 */
public class Store implements Comparable, Parcelable {
    /**
     * Identifiers and contact text are kept as strings exactly as received; nothing in this class
     * checks or parses them, and getId, getParentId, getStoreNumber and getEmail can return null.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("parent_id")
    private String parentId;

    @Expose
    @SerializedName("store_number")
    private String storeNumber;

    /**
     * The phone_md and hours_md keys fill these fields, and getPhone and getHours hand back an
     * empty string rather than null when a key was missing.
     */
    @Expose
    @SerializedName("phone_md")
    private String phone;

    @Expose
    @SerializedName("hours_md")
    private String hours;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("notification_email")
    private String notificationEmail;

    /**
     * Flags are Boolean objects, so a key absent from the JSON leaves null; the getters report
     * null as false, and a parcel round trip turns null into Boolean.FALSE because writeToParcel
     * writes 0 for both null and false.
     */
    @Expose
    @SerializedName("has_delivery")
    private Boolean hasDelivery;

    @Expose
    @SerializedName("has_pickup")
    private Boolean hasPickup;

    @Expose
    @SerializedName("has_drop_off")
    private Boolean hasDropOff;

    @Expose
    @SerializedName("has_drop_ship")
    private Boolean hasDropShip;

    /**
     * Coordinates stay as strings and their getters return an empty string when null, so a caller
     * turning them into numbers must handle both empty and malformed text.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Address parts are returned raw and may be null; getDisplay uses only state and name, not
     * these lines.
     */
    @Expose
    @SerializedName("address_0")
    private String address0;

    @Expose
    @SerializedName("address_1")
    private String address1;

    @Expose
    @SerializedName("address_2")
    private String address2;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    /**
     * hasAddress and isSelectable follow the same null-means-false rule through getHasAddress and
     * getIsSelectable.
     */
    @Expose
    @SerializedName("has_address")
    private Boolean hasAddress;

    @Expose
    @SerializedName("is_selectable")
    private Boolean isSelectable;

    /**
     * Starts as an empty list, but the Parcel constructor replaces it with whatever the parcel's
     * JSON text decodes to; if the list was null when written, Gson writes the text null and the
     * rebuilt store gets null back.
     */
    @Expose
    @SerializedName("delivery_areas")
    private List<DeliveryArea> deliveryAreas = new ArrayList<DeliveryArea>();

    /**
     * Same parcel handling as deliveryAreas: sent as a JSON array string and rebuilt with a
     * TypeToken for List<FulfillmentType>.
     */
    @Expose
    @SerializedName("fulfillment_types")
    private List<FulfillmentType> fulfillmentTypes = new ArrayList<FulfillmentType>();

    /**
     * Feature flags for the store; each getter maps a missing value to false, and each is packed
     * into the parcel as 1 or 0.
     */
    @Expose
    @SerializedName("has_product_catalog")
    private Boolean hasProductCatalog;

    @Expose
    @SerializedName("has_circular")
    private Boolean hasCircular;

    @Expose
    @SerializedName("has_registration")
    private Boolean hasRegistration;

    @Expose
    @SerializedName("has_store_card")
    private Boolean hasStoreCard;

    @Expose
    @SerializedName("circular_message")
    private String circularMessage;

    /**
     * getPriceModeId returns this id raw, while getPriceMode returns an empty string when the
     * price mode text is null.
     */
    @Expose
    @SerializedName("price_mode_id")
    private String priceModeId;

    @Expose
    @SerializedName("price_mode")
    private String priceMode;

    /**
     * Hold percent, hold minimum, fees and minimum order are all strings; this class does no
     * arithmetic on them, so parsing and units are left to callers.
     */
    @Expose
    @SerializedName("provisional_hold_percent")
    private String provisionalHoldPercent;

    @Expose
    @SerializedName("provisional_hold_message")
    private String provisionalHoldMessage;

    @Expose
    @SerializedName("min_provisional_hold")
    private String minProvisionalHold;

    /**
     * Pay-in-person flags, one overall and one each for pickup and delivery; all three read false
     * when absent.
     */
    @Expose
    @SerializedName("allow_pay_in_person")
    private Boolean allowPayInPerson;

    @Expose
    @SerializedName("allow_pay_in_person_pickup")
    private Boolean allowPayInPersonPickup;

    @Expose
    @SerializedName("allow_pay_in_person_delivery")
    private Boolean allowPayInPersonDelivery;

    @Expose
    @SerializedName("allow_shopping_list_crossing")
    private Boolean allowShoppingListCrossing;

    @Expose
    @SerializedName("is_live")
    private Boolean isLive;

    @Expose
    @SerializedName("has_fulfillment_walkpath")
    private Boolean hasFulfillmentWalkpath;

    @Expose
    @SerializedName("has_shopper_walkpath")
    private Boolean hasShopperWalkpath;

    @Expose
    @SerializedName("has_featured_products")
    private Boolean hasFeaturedProducts;

    @Expose
    @SerializedName("has_products")
    private Boolean hasProducts;

    @Expose
    @SerializedName("has_promotion_codes")
    private Boolean hasPromotionCodes;

    @Expose
    @SerializedName("has_clippable_offers")
    private Boolean hasClippableOffers;

    @Expose
    @SerializedName("has_featured_clippable_offers")
    private Boolean hasFeaturedClippableOffers;

    /**
     * logoUrl and imageConfig describe store imagery; imageConfig travels through the parcel as
     * JSON text written by a plain Gson instance.
     */
    @Expose
    @SerializedName("logo_url")
    private String logoUrl;

    @Expose
    @SerializedName("image_config")
    private ImageConfig imageConfig;

    private Boolean isCurrent;

    /**
     * Per-mode text comes in five variants: quick order, drop ship, drop off, pickup and delivery.
     * The fulfillment-directions getters return an empty string when a value is null.
     */
    @Expose
    @SerializedName("quick_order_fulfillment_directions_md")
    private String quickOrderFulfillmentDirectionsMd;

    @Expose
    @SerializedName("drop_ship_fulfillment_directions_md")
    private String dropShipFulfillmentDirectionsMd;

    @Expose
    @SerializedName("drop_off_fulfillment_directions_md")
    private String dropOffFulfillmentDirectionsMd;

    @Expose
    @SerializedName("pickup_fulfillment_directions_md")
    private String pickupFulfillmentDirectionsMd;

    @Expose
    @SerializedName("delivery_fulfillment_directions_md")
    private String deliveryFulfillmentDirectionsMd;

    /**
     * Unlike the directions, the payment summary getters return their values raw, so any of them
     * may be null.
     */
    @Expose
    @SerializedName("quick_order_payment_summary")
    private String quickOrderPaymentSummary;

    @Expose
    @SerializedName("drop_ship_payment_summary")
    private String dropShipPaymentSummary;

    @Expose
    @SerializedName("drop_off_payment_summary")
    private String dropOffPaymentSummary;

    @Expose
    @SerializedName("pickup_payment_summary")
    private String pickupPaymentSummary;

    @Expose
    @SerializedName("delivery_payment_summary")
    private String deliveryPaymentSummary;

    /**
     * The five payment intro getters also return null when the key was missing.
     */
    @Expose
    @SerializedName("quick_order_payment_intro")
    private String quickOrderPaymentIntro;

    @Expose
    @SerializedName("drop_ship_payment_intro")
    private String dropShipPaymentIntro;

    @Expose
    @SerializedName("drop_off_payment_intro")
    private String dropOffPaymentIntro;

    @Expose
    @SerializedName("pickup_payment_intro")
    private String pickupPaymentIntro;

    @Expose
    @SerializedName("delivery_payment_intro")
    private String deliveryPaymentIntro;

    /**
     * Markdown payment intros exist only for pickup and delivery, and their getters return null
     * unchanged.
     */
    @Expose
    @SerializedName("pickup_payment_intro_md")
    private String pickupPaymentIntroMD;

    @Expose
    @SerializedName("delivery_payment_intro_md")
    private String deliveryPaymentIntroMD;

    /**
     * Order-instruction getters for all five modes return an empty string in place of null.
     */
    @Expose
    @SerializedName("quick_order_order_instructions_md")
    private String quickOrderOrderInstructionsMd;

    @Expose
    @SerializedName("drop_ship_order_instructions_md")
    private String dropShipOrderInstructionsMd;

    @Expose
    @SerializedName("drop_off_order_instructions_md")
    private String dropOffOrderInstructionsMd;

    @Expose
    @SerializedName("pickup_order_instructions_md")
    private String pickupOrderInstructionsMd;

    @Expose
    @SerializedName("delivery_order_instructions_md")
    private String deliveryOrderInstructionsMd;

    /**
     * Billing-address intro getters for all five modes return an empty string in place of null.
     */
    @Expose
    @SerializedName("quick_order_billing_address_intro_md")
    private String quickOrderBillingAddressIntroMd;

    @Expose
    @SerializedName("drop_ship_billing_address_intro_md")
    private String dropShipBillingAddressIntroMd;

    @Expose
    @SerializedName("drop_off_billing_address_intro_md")
    private String dropOffBillingAddressIntroMd;

    @Expose
    @SerializedName("pickup_billing_address_intro_md")
    private String pickupBillingAddressIntroMd;

    @Expose
    @SerializedName("delivery_billing_address_intro_md")
    private String deliveryBillingAddressIntroMd;

    /**
     * Payment checkout text for the five modes is returned raw by its getters.
     */
    @Expose
    @SerializedName("pickup_payment_checkout")
    private String pickupPaymentCheckout;

    @Expose
    @SerializedName("delivery_payment_checkout")
    private String deliveryPaymentCheckout;

    @Expose
    @SerializedName("drop_off_payment_checkout")
    private String dropOffPaymentCheckout;

    @Expose
    @SerializedName("drop_ship_payment_checkout")
    private String dropShipPaymentCheckout;

    @Expose
    @SerializedName("quick_order_payment_checkout")
    private String quickOrderPaymentCheckout;

    @Expose
    @SerializedName("base_pickup_fee")
    private String basePickupFee;

    @Expose
    @SerializedName("minimum_pickup_order")
    private String minimumPickupOrder;

    /**
     * Decoded from the nested circular_pdf_config object and sent through the parcel as JSON text,
     * like imageConfig.
     */
    @Expose
    @SerializedName("circular_pdf_config")
    private CircularPdfConfig circularPdfConfig;

    /**
     * These fields keep snake_case Java names while their accessors use camel case; the pickup
     * setter is spelled setAllowOrderChangeByCustomerPickUp. Each getter treats null as false.
     */
    @Expose
    @SerializedName("allow_order_change_by_customer_pickup")
    private Boolean allow_order_change_by_customer_pickup;

    @Expose
    @SerializedName("allow_order_change_by_customer_delivery")
    private Boolean allow_order_change_by_customer_delivery;

    @Expose
    @SerializedName("allow_order_change_by_customer_drop_ship")
    private Boolean allow_order_change_by_customer_drop_ship;

    @Expose
    @SerializedName("allow_order_change_by_customer_drop_off")
    private Boolean allow_order_change_by_customer_drop_off;

    @Expose
    @SerializedName("allow_order_change_by_customer_quick_order")
    private Boolean allow_order_change_by_customer_quick_order;

    /**
     * storeModeId is sent in the parcel as a plain string and has no accessor in this class.
     */
    @Expose
    @SerializedName("store_mode_id")
    private String storeModeId;

    /**
     * getDescription_md returns an empty string when this markdown text is null.
     */
    @Expose
    @SerializedName("description_md")
    private String description_md;

    /**
     * Kept as an untyped Gson JsonObject so its keys need no Java fields; in the parcel it travels
     * as its JSON text, with an empty string standing for null.
     */
    @Expose
    @SerializedName("other_attributes")
    private JsonObject other_attributes;


    /**
     * Reads values in exactly the order writeToParcel writes them; a field added to one method
     * must go in the same position in the other, or every later read picks up the wrong value and
     * type.
     */
    protected Store(Parcel in) {
        id = in.readString();
        storeNumber = in.readString();
        phone = in.readString();
        hours = in.readString();
        email = in.readString();
        notificationEmail = in.readString();
        // An int read back is true only when nonzero, and writeToParcel writes 0 for null, so null
        // and false flags both come back as Boolean.FALSE.
        hasDelivery = in.readInt() != 0;
        hasPickup = in.readInt() != 0;
        hasDropOff = in.readInt() != 0;
        hasDropShip = in.readInt() != 0;
        latitude = in.readString();
        longitude = in.readString();
        name = in.readString();
        address0 = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        hasAddress = in.readInt() != 0;
        isSelectable = in.readInt() != 0;
        logoUrl = in.readString();
        // isCurrent is restored here even though it never comes from JSON, so a store marked
        // current stays current after crossing a parcel.
        isCurrent = in.readInt() != 0;
        quickOrderFulfillmentDirectionsMd = in.readString();
        dropShipFulfillmentDirectionsMd = in.readString();
        dropOffFulfillmentDirectionsMd = in.readString();
        pickupFulfillmentDirectionsMd = in.readString();
        deliveryFulfillmentDirectionsMd = in.readString();
        quickOrderPaymentSummary = in.readString();
        dropShipPaymentSummary = in.readString();
        dropOffPaymentSummary = in.readString();
        pickupPaymentSummary = in.readString();
        deliveryPaymentSummary = in.readString();
        quickOrderPaymentIntro = in.readString();
        dropShipPaymentIntro = in.readString();
        dropOffPaymentIntro = in.readString();
        pickupPaymentIntro = in.readString();
        deliveryPaymentIntro = in.readString();
        quickOrderOrderInstructionsMd = in.readString();
        dropShipOrderInstructionsMd = in.readString();
        dropOffOrderInstructionsMd = in.readString();
        pickupOrderInstructionsMd = in.readString();
        deliveryOrderInstructionsMd = in.readString();
        quickOrderBillingAddressIntroMd = in.readString();
        dropShipBillingAddressIntroMd = in.readString();
        dropOffBillingAddressIntroMd = in.readString();
        pickupBillingAddressIntroMd = in.readString();
        deliveryBillingAddressIntroMd = in.readString();
        allow_order_change_by_customer_pickup = in.readInt() != 0;
        allow_order_change_by_customer_delivery = in.readInt() != 0;
        allow_order_change_by_customer_drop_ship = in.readInt() != 0;
        allow_order_change_by_customer_drop_off = in.readInt() != 0;
        allow_order_change_by_customer_quick_order = in.readInt() != 0;
        // The lists and configs travel as JSON text.
        description_md = in.readString();
        // One Gson instance decodes the four JSON strings read at the end, after all the plain
        // strings and ints.
        Gson gson = new Gson();
        parentId = in.readString();
        circularMessage = in.readString();
        priceModeId = in.readString();
        priceMode = in.readString();
        provisionalHoldPercent = in.readString();
        provisionalHoldMessage = in.readString();
        minProvisionalHold = in.readString();
        pickupPaymentIntroMD = in.readString();
        deliveryPaymentIntroMD = in.readString();
        pickupPaymentCheckout = in.readString();
        deliveryPaymentCheckout = in.readString();
        dropOffPaymentCheckout = in.readString();
        dropShipPaymentCheckout = in.readString();
        quickOrderPaymentCheckout = in.readString();
        basePickupFee = in.readString();
        minimumPickupOrder = in.readString();
        storeModeId = in.readString();
        hasProductCatalog = in.readInt() != 0;
        hasCircular = in.readInt() != 0;
        hasRegistration = in.readInt() != 0;
        hasStoreCard = in.readInt() != 0;
        allowPayInPerson = in.readInt() != 0;
        allowPayInPersonPickup = in.readInt() != 0;
        allowPayInPersonDelivery = in.readInt() != 0;
        allowShoppingListCrossing = in.readInt() != 0;
        isLive = in.readInt() != 0;
        hasFulfillmentWalkpath = in.readInt() != 0;
        hasShopperWalkpath = in.readInt() != 0;
        hasFeaturedProducts = in.readInt() != 0;
        hasProducts = in.readInt() != 0;
        hasPromotionCodes = in.readInt() != 0;
        hasClippableOffers = in.readInt() != 0;
        hasFeaturedClippableOffers = in.readInt() != 0;
        // The TypeToken keeps the generic element type; with a plain List.class Gson would not
        // build DeliveryArea elements. Text written as null decodes back to null.
        deliveryAreas = gson.fromJson(in.readString(), new TypeToken<List<DeliveryArea>>(){}.getType());
        fulfillmentTypes = gson.fromJson(in.readString(), new TypeToken<List<FulfillmentType>>(){}.getType());
        // Each config is read from its own string; when writeToParcel sent null, Gson wrote the
        // text null and this decodes back to null.
        imageConfig = gson.fromJson(in.readString(), ImageConfig.class);
        circularPdfConfig = gson.fromJson(in.readString(), CircularPdfConfig.class);

        // other_attributes is the last value in the parcel. writeToParcel sends an empty string
        // for a null object, so this check leaves the field null; an empty object arrives as {}
        // and is parsed back into an empty JsonObject.
        String jsonString = in.readString();
        if (!DataHelper.isNullOrEmpty(jsonString)) {
            JsonParser parser = new JsonParser();
            // The cast relies on the matching write, which emits either a JsonObject's text or an
            // empty string, so non-empty text here parses to an object.
            other_attributes = (JsonObject) parser.parse(jsonString);
        }
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them; flags is not read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeNumber);
        dest.writeString(phone);
        dest.writeString(hours);
        dest.writeString(email);
        dest.writeString(notificationEmail);
        // Flags are packed as ints: true writes 1, while false and null both write 0. For example,
        // hasDelivery null gives 0, which reads back as false.
        dest.writeInt((hasDelivery!=null&&hasDelivery) ? 1 : 0);
        dest.writeInt((hasPickup!=null&&hasPickup) ? 1 : 0);
        dest.writeInt((hasDropOff!=null&&hasDropOff) ? 1 : 0);
        dest.writeInt((hasDropShip!=null&&hasDropShip) ? 1 : 0);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(name);
        dest.writeString(address0);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeInt((hasAddress!=null&&hasAddress) ? 1 : 0);
        dest.writeInt((isSelectable!=null&&isSelectable) ? 1 : 0);
        dest.writeString(logoUrl);
        // isCurrent is written here even though it has no JSON key, so local selection state
        // survives the parcel.
        dest.writeInt((isCurrent!=null&&isCurrent) ? 1 : 0);
        dest.writeString(quickOrderFulfillmentDirectionsMd);
        dest.writeString(dropShipFulfillmentDirectionsMd);
        dest.writeString(dropOffFulfillmentDirectionsMd);
        dest.writeString(pickupFulfillmentDirectionsMd);
        dest.writeString(deliveryFulfillmentDirectionsMd);
        dest.writeString(quickOrderPaymentSummary);
        dest.writeString(dropShipPaymentSummary);
        dest.writeString(dropOffPaymentSummary);
        dest.writeString(pickupPaymentSummary);
        dest.writeString(deliveryPaymentSummary);
        dest.writeString(quickOrderPaymentIntro);
        dest.writeString(dropShipPaymentIntro);
        dest.writeString(dropOffPaymentIntro);
        dest.writeString(pickupPaymentIntro);
        dest.writeString(deliveryPaymentIntro);
        dest.writeString(quickOrderOrderInstructionsMd);
        dest.writeString(dropShipOrderInstructionsMd);
        dest.writeString(dropOffOrderInstructionsMd);
        dest.writeString(pickupOrderInstructionsMd);
        dest.writeString(deliveryOrderInstructionsMd);
        dest.writeString(quickOrderBillingAddressIntroMd);
        dest.writeString(dropShipBillingAddressIntroMd);
        dest.writeString(dropOffBillingAddressIntroMd);
        dest.writeString(pickupBillingAddressIntroMd);
        dest.writeString(deliveryBillingAddressIntroMd);
        dest.writeInt((allow_order_change_by_customer_pickup!=null&&allow_order_change_by_customer_pickup) ? 1 : 0);
        dest.writeInt((allow_order_change_by_customer_delivery!=null&&allow_order_change_by_customer_delivery) ? 1 : 0);
        dest.writeInt((allow_order_change_by_customer_drop_ship!=null&&allow_order_change_by_customer_drop_ship) ? 1 : 0);
        dest.writeInt((allow_order_change_by_customer_drop_off!=null&&allow_order_change_by_customer_drop_off) ? 1 : 0);
        dest.writeInt((allow_order_change_by_customer_quick_order!=null&&allow_order_change_by_customer_quick_order) ? 1 : 0);
        dest.writeString(description_md);
        // A default Gson, not one restricted to @Expose fields, serializes the nested values
        // below.
        Gson gson = new Gson();
        dest.writeString(parentId);
        dest.writeString(circularMessage);
        dest.writeString(priceModeId);
        dest.writeString(priceMode);
        dest.writeString(provisionalHoldPercent);
        dest.writeString(provisionalHoldMessage);
        dest.writeString(minProvisionalHold);
        dest.writeString(pickupPaymentIntroMD);
        dest.writeString(deliveryPaymentIntroMD);
        dest.writeString(pickupPaymentCheckout);
        dest.writeString(deliveryPaymentCheckout);
        dest.writeString(dropOffPaymentCheckout);
        dest.writeString(dropShipPaymentCheckout);
        dest.writeString(quickOrderPaymentCheckout);
        dest.writeString(basePickupFee);
        dest.writeString(minimumPickupOrder);
        dest.writeString(storeModeId);
        dest.writeInt((hasProductCatalog!=null&&hasProductCatalog) ? 1 : 0);
        dest.writeInt((hasCircular!=null&&hasCircular) ? 1 : 0);
        dest.writeInt((hasRegistration!=null&&hasRegistration) ? 1 : 0);
        dest.writeInt((hasStoreCard!=null&&hasStoreCard) ? 1 : 0);
        dest.writeInt((allowPayInPerson!=null&&allowPayInPerson) ? 1 : 0);
        dest.writeInt((allowPayInPersonPickup!=null&&allowPayInPersonPickup) ? 1 : 0);
        dest.writeInt((allowPayInPersonDelivery!=null&&allowPayInPersonDelivery) ? 1 : 0);
        dest.writeInt((allowShoppingListCrossing!=null&&allowShoppingListCrossing) ? 1 : 0);
        dest.writeInt((isLive!=null&&isLive) ? 1 : 0);
        dest.writeInt((hasFulfillmentWalkpath!=null&&hasFulfillmentWalkpath) ? 1 : 0);
        dest.writeInt((hasShopperWalkpath!=null&&hasShopperWalkpath) ? 1 : 0);
        dest.writeInt((hasFeaturedProducts!=null&&hasFeaturedProducts) ? 1 : 0);
        dest.writeInt((hasProducts!=null&&hasProducts) ? 1 : 0);
        dest.writeInt((hasPromotionCodes!=null&&hasPromotionCodes) ? 1 : 0);
        dest.writeInt((hasClippableOffers!=null&&hasClippableOffers) ? 1 : 0);
        dest.writeInt((hasFeaturedClippableOffers!=null&&hasFeaturedClippableOffers) ? 1 : 0);
        // Gson writes an empty list as [] and a null list as the text null; the constructor
        // decodes both back to an empty list or null respectively.
        dest.writeString(gson.toJson(deliveryAreas));
        dest.writeString(gson.toJson(fulfillmentTypes));
        dest.writeString(gson.toJson(imageConfig));
        dest.writeString(gson.toJson(circularPdfConfig));

        // Null writes an empty string, which the constructor reads back as null; a present object
        // writes its JSON text.
        if (other_attributes != null && !DataHelper.isNullOrEmpty(other_attributes.toString())) {
            dest.writeString(other_attributes.toString());
        } else {
            dest.writeString("");

        }
    }



    /**
     * Android finds this static CREATOR field by name to rebuild Store objects from a parcel;
     * newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    /**
     * Returns an empty string instead of null, so callers can show or test the phone text
     * directly.
     */
    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHours() {
        return hours == null ? "" : hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Maps a missing flag to false, so the returned Boolean is not null and unboxing it cannot
     * throw.
     */
    public Boolean getHasDelivery() {
        return hasDelivery != null ? hasDelivery : false;
    }

    public void setHasDelivery(Boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public Boolean getHasPickup() {
        return hasPickup != null ? hasPickup : false;
    }

    public void setHasPickup(Boolean hasPickup) {
        this.hasPickup = hasPickup;
    }

    public Boolean getHasDropOff() {
        return hasDropOff != null ? hasDropOff : false;
    }

    /**
     * Named unlike getHasDropOff, but it sets the same hasDropOff field.
     */
    public void setDropOff(Boolean dropOff) {
        this.hasDropOff = dropOff;
    }

    public Boolean getHasDropShip() {
        return hasDropShip != null ? hasDropShip : false;
    }

    public void setHasDropShip(Boolean hasDropShip) {
        this.hasDropShip = hasDropShip;
    }

    /**
     * Returns an empty string when no latitude was sent, which a numeric parse by the caller has
     * to allow for.
     */
    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the name raw, which may be null; getDisplay substitutes an empty string for a null
     * name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress0() {
        return address0;
    }

    public void setAddress0(String address0) {
        this.address0 = address0;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Returns the id as stored, possibly null, unlike getPriceMode below.
     */
    public String getPriceModeId() {
        return priceModeId;
    }

    public void setPriceModeId(String priceModeId) {
        this.priceModeId = priceModeId;
    }

    public Boolean getAllowShoppingListCrossing() {
        return allowShoppingListCrossing != null ? allowShoppingListCrossing : false;
    }

    public void setAllowShoppingListCrossing(Boolean allowShoppingListCrossing) {
        this.allowShoppingListCrossing = allowShoppingListCrossing;
    }

    /**
     * Returns an empty string when no price mode text was sent.
     */
    public String getPriceMode() {
        return priceMode == null ? "" : priceMode;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    /**
     * Returns the percent as received text, possibly null; no numeric check happens here.
     */
    public String getProvisionalHoldPercent() {
        return provisionalHoldPercent;
    }

    public void setProvisionalHoldPercent(String provisionalHoldPercent) {
        this.provisionalHoldPercent = provisionalHoldPercent;
    }

    /**
     * Returns an empty string in place of a missing hold message.
     */
    public String getProvisionalHoldMessage() {
        return provisionalHoldMessage == null ? "" : provisionalHoldMessage;
    }

    public void setProvisionalHoldMessage(String provisionalHoldMessage) {
        this.provisionalHoldMessage = provisionalHoldMessage;
    }

    /**
     * Returns the minimum hold as received text, possibly null.
     */
    public String getMinProvisionalHold() {
        return minProvisionalHold;
    }

    public void setMinProvisionalHold(String minProvisionalHold) {
        this.minProvisionalHold = minProvisionalHold;
    }

    public Boolean getAllowPayInPerson() {
        return allowPayInPerson != null ? allowPayInPerson : false;
    }

    public void setAllowPayInPerson(Boolean allowPayInPerson) {
        this.allowPayInPerson = allowPayInPerson;
    }

    public Boolean getAllowPayInPersonPickup() {
        return allowPayInPersonPickup != null ? allowPayInPersonPickup : false;
    }

    public void setAllowPayInPersonPickup(Boolean allowPayInPersonPickup) {
        this.allowPayInPersonPickup = allowPayInPersonPickup;
    }

    public Boolean getAllowPayInPersonDelivery() {
        return allowPayInPersonDelivery != null ? allowPayInPersonDelivery : false;
    }

    public void setAllowPayInPersonDelivery(Boolean allowPayInPersonDelivery) {
        this.allowPayInPersonDelivery = allowPayInPersonDelivery;
    }

    public Boolean getHasAddress() {
        return hasAddress != null ? hasAddress : false;
    }

    public void setHasAddress(Boolean hasAddress) {
        this.hasAddress = hasAddress;
    }

    /**
     * Returns the circular message raw, possibly null.
     */
    public String getCircularMessage() {
        return circularMessage;
    }

    public void setCircularMessage(String circularMessage) {
        this.circularMessage = circularMessage;
    }

    /**
     * Missing selectability reads as false, so a store without the key is treated as not
     * selectable.
     */
    public Boolean getIsSelectable() {
        return isSelectable != null ? isSelectable : false;
    }

    public void setIsSelectable(Boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    /**
     * Returns an empty string when no quick-order directions were sent.
     */
    public String getQuickOrderFulfillmentDirectionsMd() {
        return quickOrderFulfillmentDirectionsMd == null ? "" : quickOrderFulfillmentDirectionsMd;
    }

    public void setQuickOrderFulfillmentDirectionsMd(String quickOrderFulfillmentDirectionsMd) {
        this.quickOrderFulfillmentDirectionsMd = quickOrderFulfillmentDirectionsMd;
    }

    public String getDropShipFulfillmentDirectionsMd() {
        return dropShipFulfillmentDirectionsMd == null ? "" : dropShipFulfillmentDirectionsMd;
    }

    public void setDropShipFulfillmentDirectionsMd(String dropShipFulfillmentDirectionsMd) {
        this.dropShipFulfillmentDirectionsMd = dropShipFulfillmentDirectionsMd;
    }

    public String getDropOffFulfillmentDirectionsMd() {
        return dropOffFulfillmentDirectionsMd == null ? "" : dropOffFulfillmentDirectionsMd;
    }

    public void setDropOffFulfillmentDirectionsMd(String dropOffFulfillmentDirectionsMd) {
        this.dropOffFulfillmentDirectionsMd = dropOffFulfillmentDirectionsMd;
    }

    /**
     * Spelled getPickUp..., but it reads pickupFulfillmentDirectionsMd and returns an empty string
     * for null.
     */
    public String getPickUpFulfillmentDirectionsMd() {
        return pickupFulfillmentDirectionsMd == null ? "" : pickupFulfillmentDirectionsMd;
    }

    public void setPickUpFulfillmentDirectionsMd(String pickUpFulfillmentDirectionsMd) {
        this.pickupFulfillmentDirectionsMd = pickUpFulfillmentDirectionsMd;
    }

    public String getDeliveryFulfillmentDirectionsMd() {
        return deliveryFulfillmentDirectionsMd == null ? "" : deliveryFulfillmentDirectionsMd;
    }

    public void setDeliveryFulfillmentDirectionsMd(String deliveryFulfillmentDirectionsMd) {
        this.deliveryFulfillmentDirectionsMd = deliveryFulfillmentDirectionsMd;
    }

    /**
     * Returns null when no quick-order payment summary was sent.
     */
    public String getQuickOrderPaymentSummary() {
        return quickOrderPaymentSummary;
    }

    public void setQuickOrderPaymentSummary(String quickOrderPaymentSummary) {
        this.quickOrderPaymentSummary = quickOrderPaymentSummary;
    }

    public String getDropShipPaymentSummary() {
        return dropShipPaymentSummary;
    }

    public void setDropShipPaymentSummary(String dropShipPaymentSummary) {
        this.dropShipPaymentSummary = dropShipPaymentSummary;
    }

    public String getDropOffPaymentSummary() {
        return dropOffPaymentSummary;
    }

    public void setDropOffPaymentSummary(String dropOffPaymentSummary) {
        this.dropOffPaymentSummary = dropOffPaymentSummary;
    }

    /**
     * Spelled getPickUp..., it reads pickupPaymentSummary and may return null.
     */
    public String getPickUpPaymentSummary() {
        return pickupPaymentSummary;
    }

    public void setPickUpPaymentSummary(String pickUpPaymentSummary) {
        this.pickupPaymentSummary = pickUpPaymentSummary;
    }

    public String getDeliveryPaymentSummary() {
        return deliveryPaymentSummary;
    }

    public void setDeliveryPaymentSummary(String deliveryPaymentSummary) {
        this.deliveryPaymentSummary = deliveryPaymentSummary;
    }

    public String getQuickOrderPaymentIntro() {
        return quickOrderPaymentIntro;
    }

    public void setQuickOrderPaymentIntro(String quickOrderPaymentIntro) {
        this.quickOrderPaymentIntro = quickOrderPaymentIntro;
    }

    public String getDropShipPaymentIntro() {
        return dropShipPaymentIntro;
    }

    public void setDropShipPaymentIntro(String dropShipPaymentIntro) {
        this.dropShipPaymentIntro = dropShipPaymentIntro;
    }

    public String getDropOffPaymentIntro() {
        return dropOffPaymentIntro;
    }

    public void setDropOffPaymentIntro(String dropOffPaymentIntro) {
        this.dropOffPaymentIntro = dropOffPaymentIntro;
    }

    /**
     * Spelled getPickUp..., it reads pickupPaymentIntro and may return null.
     */
    public String getPickUpPaymentIntro() {
        return pickupPaymentIntro;
    }

    public void setPickUpPaymentIntro(String pickUpPaymentIntro) {
        this.pickupPaymentIntro = pickUpPaymentIntro;
    }

    public String getDeliveryPaymentIntro() {
        return deliveryPaymentIntro;
    }

    public void setDeliveryPaymentIntro(String deliveryPaymentIntro) {
        this.deliveryPaymentIntro = deliveryPaymentIntro;
    }

    /**
     * Returns the markdown pickup intro raw, possibly null.
     */
    public String getPickupPaymentIntroMD() {
        return pickupPaymentIntroMD;
    }

    public void setPickupPaymentIntroMD(String pickupPaymentIntroMD) {
        this.pickupPaymentIntroMD = pickupPaymentIntroMD;
    }

    public String getDeliveryPaymentIntroMD() {
        return deliveryPaymentIntroMD;
    }

    public void setDeliveryPaymentIntroMD(String deliveryPaymentIntroMD) {
        this.deliveryPaymentIntroMD = deliveryPaymentIntroMD;
    }

    /**
     * Returns an empty string when the quick-order instructions are missing.
     */
    public String getQuickOrderOrderInstructionsMd() {
        return quickOrderOrderInstructionsMd == null ? "" : quickOrderOrderInstructionsMd;
    }

    public void setQuickOrderOrderInstructionsMd(String quickOrderOrderInstructionsMd) {
        this.quickOrderOrderInstructionsMd = quickOrderOrderInstructionsMd;
    }

    public String getDropShipOrderInstructionsMd() {
        return dropShipOrderInstructionsMd == null ? "" : dropShipOrderInstructionsMd;
    }

    public void setDropShipOrderInstructionsMd(String dropShipOrderInstructionsMd) {
        this.dropShipOrderInstructionsMd = dropShipOrderInstructionsMd;
    }

    public String getDropOffOrderInstructionsMd() {
        return dropOffOrderInstructionsMd == null ? "" : dropOffOrderInstructionsMd;
    }

    public void setDropOffOrderInstructionsMd(String dropOffOrderInstructionsMd) {
        this.dropOffOrderInstructionsMd = dropOffOrderInstructionsMd;
    }

    public String getDeliveryOrderInstructionsMd() {
        return deliveryOrderInstructionsMd == null ? "" : deliveryOrderInstructionsMd;
    }

    public void setDeliveryOrderInstructionsMd(String deliveryOrderInstructionsMd) {
        this.deliveryOrderInstructionsMd = deliveryOrderInstructionsMd;
    }

    public String getPickupOrderInstructionsMd() {
        return pickupOrderInstructionsMd == null ? "" : pickupOrderInstructionsMd;
    }

    public void setPickupOrderInstructionsMd(String pickupOrderInstructionsMd) {
        this.pickupOrderInstructionsMd = pickupOrderInstructionsMd;
    }

    /**
     * Returns an empty string when the quick-order billing intro is missing.
     */
    public String getQuickOrderBillingAddressIntroMd() {
        return quickOrderBillingAddressIntroMd == null ? "" : quickOrderBillingAddressIntroMd;
    }

    public void setQuickOrderBillingAddressIntroMd(String quickOrderBillingAddressIntroMd) {
        this.quickOrderBillingAddressIntroMd = quickOrderBillingAddressIntroMd;
    }

    public String getDropShipBillingAddressIntroMd() {
        return dropShipBillingAddressIntroMd == null ? "" : dropShipBillingAddressIntroMd;
    }

    public void setDropShipBillingAddressIntroMd(String dropShipBillingAddressIntroMd) {
        this.dropShipBillingAddressIntroMd = dropShipBillingAddressIntroMd;
    }

    public String getDropOffBillingAddressIntroMd() {
        return dropOffBillingAddressIntroMd == null ? "" : dropOffBillingAddressIntroMd;
    }

    public void setDropOffBillingAddressIntroMd(String dropOffBillingAddressIntroMd) {
        this.dropOffBillingAddressIntroMd = dropOffBillingAddressIntroMd;
    }

    public String getDeliveryBillingAddressIntroMd() {
        return deliveryBillingAddressIntroMd == null ? "" : deliveryBillingAddressIntroMd;
    }

    public void setDeliveryBillingAddressIntroMd(String deliveryBillingAddressIntroMd) {
        this.deliveryBillingAddressIntroMd = deliveryBillingAddressIntroMd;
    }

    public String getPickupBillingAddressIntroMd() {
        return pickupBillingAddressIntroMd == null ? "" : pickupBillingAddressIntroMd;
    }

    public void setPickupBillingAddressIntroMd(String pickupBillingAddressIntroMd) {
        this.pickupBillingAddressIntroMd = pickupBillingAddressIntroMd;
    }

    /**
     * Returns the pickup checkout text raw, possibly null.
     */
    public String getPickupPaymentCheckout() {
        return pickupPaymentCheckout;
    }

    public void setPickupPaymentCheckout(String pickupPaymentCheckout) {
        this.pickupPaymentCheckout = pickupPaymentCheckout;
    }

    public String getDeliveryPaymentCheckout() {
        return deliveryPaymentCheckout;
    }

    public void setDeliveryPaymentCheckout(String deliveryPaymentCheckout) {
        this.deliveryPaymentCheckout = deliveryPaymentCheckout;
    }

    public String getDropOffPaymentCheckout() {
        return dropOffPaymentCheckout;
    }

    public void setDropOffPaymentCheckout(String dropOffPaymentCheckout) {
        this.dropOffPaymentCheckout = dropOffPaymentCheckout;
    }

    public String getDropShipPaymentCheckout() {
        return dropShipPaymentCheckout;
    }

    public void setDropShipPaymentCheckout(String dropShipPaymentCheckout) {
        this.dropShipPaymentCheckout = dropShipPaymentCheckout;
    }

    public String getQuickOrderPaymentCheckout() {
        return quickOrderPaymentCheckout;
    }

    public void setQuickOrderPaymentCheckout(String quickOrderPaymentCheckout) {
        this.quickOrderPaymentCheckout = quickOrderPaymentCheckout;
    }

    /**
     * Returns the fee as received text, possibly null; callers must parse any amount.
     */
    public String getBasePickupFee() {
        return basePickupFee;
    }

    public void setBasePickupFee(String basePickupFee) {
        this.basePickupFee = basePickupFee;
    }

    /**
     * Returns the minimum order as received text, possibly null.
     */
    public String getMinimumPickupOrder() {
        return minimumPickupOrder;
    }

    public void setMinimumPickupOrder(String minimumPickupOrder) {
        this.minimumPickupOrder = minimumPickupOrder;
    }

    /**
     * A missing is_live key reads as false.
     */
    public Boolean getIsLive() {
        return isLive != null ? isLive : false;
    }

    public void setIsLive(Boolean live) {
        isLive = live;
    }

    /**
     * Returns the store's own list, not a copy, so changes made by a caller show up in this store;
     * it can be null after a parcel round trip if null was written.
     */
    public List<DeliveryArea> getDeliveryAreas() {
        return deliveryAreas;
    }

    public void setDeliveryAreas(List<DeliveryArea> deliveryAreas) {
        this.deliveryAreas = deliveryAreas;
    }

    /**
     * Returns the store's own list, not a copy, possibly null after a parcel round trip.
     */
    public List<FulfillmentType> getFulfillmentTypes() {
        return fulfillmentTypes;
    }

    public void setFulfillmentTypes(List<FulfillmentType> fulfillmentTypes) {
        this.fulfillmentTypes = fulfillmentTypes;
    }

    public Boolean getHasProductCatalog() {
        return hasProductCatalog != null ? hasProductCatalog : false;
    }

    public void setHasProductCatalog(Boolean hasProductCatalog) {
        this.hasProductCatalog = hasProductCatalog;
    }

    public Boolean getHasCircular() {
        return hasCircular != null ? hasCircular : false;
    }

    public void setHasCircular(Boolean hasCircular) {
        this.hasCircular = hasCircular;
    }

    public Boolean getHasRegistration() {
        return hasRegistration != null ? hasRegistration : false;
    }

    public void setHasRegistration(Boolean hasRegistration) {
        this.hasRegistration = hasRegistration;
    }

    public Boolean getHasStoreCard() {
        return hasStoreCard != null ? hasStoreCard : false;
    }

    public void setHasStoreCard(Boolean hasStoreCard) {
        this.hasStoreCard = hasStoreCard;
    }

    public Boolean getHasFulfillmentWalkpath() {
        return hasFulfillmentWalkpath != null ? hasFulfillmentWalkpath : false;
    }

    public void setHasFulfillmentWalkpath(Boolean hasFulfillmentWalkpath) {
        this.hasFulfillmentWalkpath = hasFulfillmentWalkpath;
    }

    public Boolean getHasFeaturedClippableOffers() {
        return hasFeaturedClippableOffers != null ? hasFeaturedClippableOffers : false;
    }

    public void setHasFeaturedClippableOffers(Boolean hasFeaturedClippableOffers) {
        this.hasFeaturedClippableOffers = hasFeaturedClippableOffers;
    }

    public Boolean getHasClippableOffers() {
        return hasClippableOffers != null ? hasClippableOffers : false;
    }

    public void setHasClippableOffers(Boolean hasClippableOffers) {
        this.hasClippableOffers = hasClippableOffers;
    }

    public Boolean getHasPromotionCodes() {
        return hasPromotionCodes != null ? hasPromotionCodes : false;
    }

    public void setHasPromotionCodes(Boolean hasPromotionCodes) {
        this.hasPromotionCodes = hasPromotionCodes;
    }

    public Boolean getHasProducts() {
        return hasProducts != null ? hasProducts : false;
    }

    public void setHasProducts(Boolean hasProducts) {
        this.hasProducts = hasProducts;
    }

    public Boolean getHasFeaturedProducts() {
        return hasFeaturedProducts != null ? hasFeaturedProducts : false;
    }

    public void setHasFeaturedProducts(Boolean hasFeaturedProducts) {
        this.hasFeaturedProducts = hasFeaturedProducts;
    }

    public Boolean getHasShopperWalkpath() {
        return hasShopperWalkpath != null ? hasShopperWalkpath : false;
    }

    public void setHasShopperWalkpath(Boolean hasShopperWalkpath) {
        this.hasShopperWalkpath = hasShopperWalkpath;
    }

    /**
     * Returns the decoded ImageConfig, or null when the key was absent.
     */
    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    public void setImageConfig(ImageConfig imageConfig) {
        this.imageConfig = imageConfig;
    }

    /**
     * Returns the decoded CircularPdfConfig, or null when the key was absent.
     */
    public CircularPdfConfig getCircularPdfConfig() {
        return circularPdfConfig;
    }

    public void setCircularPdfConfig(CircularPdfConfig circularPdfConfig) {
        this.circularPdfConfig = circularPdfConfig;
    }

    /**
     * Missing permission reads as false, so customer changes to pickup orders count as not
     * allowed.
     */
    public Boolean getAllowOrderChangeByCustomerPickup() {
        return allow_order_change_by_customer_pickup != null ? allow_order_change_by_customer_pickup : false;
    }

    /**
     * Spelled with PickUp, unlike the getter's Pickup.
     */
    public void setAllowOrderChangeByCustomerPickUp(Boolean allow_order_change_by_customer_pickup) {
        this.allow_order_change_by_customer_pickup = allow_order_change_by_customer_pickup;
    }

    public Boolean getAllowOrderChangeByCustomerDelivery() {
        return allow_order_change_by_customer_delivery != null ? allow_order_change_by_customer_delivery : false;
    }

    public void setAllowOrderChangeByCustomerDelivery(Boolean allow_order_change_by_customer_delivery) {
        this.allow_order_change_by_customer_delivery = allow_order_change_by_customer_delivery;
    }

    public Boolean getAllowOrderChangeByCustomerDropShip() {
        return allow_order_change_by_customer_drop_ship != null ? allow_order_change_by_customer_drop_ship : false;
    }

    public void setAllowOrderChangeByCustomerDropShip(Boolean allow_order_change_by_customer_drop_ship) {
        this.allow_order_change_by_customer_drop_ship = allow_order_change_by_customer_drop_ship;
    }

    public Boolean getAllowOrderChangeByCustomerDropOff() {
        return allow_order_change_by_customer_drop_off != null ? allow_order_change_by_customer_drop_off : false;
    }

    public void setAllowOrderChangeByCustomerDropOff(Boolean allow_order_change_by_customer_drop_off) {
        this.allow_order_change_by_customer_drop_off = allow_order_change_by_customer_drop_off;
    }

    public Boolean getAllowOrderChangeByCustomerQuickOrder() {
        return allow_order_change_by_customer_quick_order != null ? allow_order_change_by_customer_quick_order : false;
    }

    public void setAllowOrderChangeByCustomerQuickOrder(Boolean allow_order_change_by_customer_quick_order) {
        this.allow_order_change_by_customer_quick_order = allow_order_change_by_customer_quick_order;
    }

    /**
     * Joins state and name with a dash, dropping a null part: state OH with name Main gives "OH -
     * Main", a null state gives "Main", and a null name gives "OH - ".
     */
    public String getDisplay() {
        return (this.state != null ? this.state + " - " : "") + (this.name != null ? this.name : "");
    }

    /**
     * Returns false for a store never marked current, which makes compareTo work without a null
     * check.
     */
    public Boolean getCurrent() {
        return isCurrent != null ? isCurrent : false;
    }

    public void setCurrent(Boolean current) {
        isCurrent = current;
    }

    /**
     * Compares the other store's flag with this one's, the reverse of the natural Boolean order,
     * so current stores sort first. For example, this current and other not gives
     * false.compareTo(true), which is negative, placing this store earlier.
     */
    @Override
    public int compareTo(Object o) {
        Store otherStore = (Store) o;
        return otherStore.getCurrent().compareTo(getCurrent());
    }

    public String getDescription_md() {
        return description_md == null ? "" : description_md;
    }

    public void setDescription_md(String description_md) {
        this.description_md = description_md;
    }

    /**
     * Returns the field itself: null when the key was absent or the parcel carried an empty
     * string.
     */
    public JsonObject getOther_attributes() {
        return other_attributes == null ? null : other_attributes;
    }

    public void setOther_attributes(JsonObject other_attributes) {
        this.other_attributes = other_attributes;
    }

    /**
     * Returns 0 because the parcel written here holds only strings and ints, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
