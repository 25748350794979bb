package com.velrivel.android.consumer;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.fragments.orders.OtherAttributesFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.FISHelper;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.locations.Location;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.Validation;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.stream.Collectors;
import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {
    @BindView(R.id.l_slots)
    LinearLayout l_slots;
    @BindView(R.id.l_phone)
    LinearLayout l_phone;
    @BindView(R.id.l_email)
    LinearLayout l_email;
    @BindView(R.id.l_address1)
    LinearLayout l_address1;
    @BindView(R.id.l_address2)
    LinearLayout l_address2;
    @BindView(R.id.l_state)
    LinearLayout l_state;
    @BindView(R.id.l_city)
    LinearLayout l_city;
    @BindView(R.id.l_zipcode)
    LinearLayout l_zipcode;
    @BindView(R.id.l_country)
    LinearLayout l_country;
    @BindView(R.id.slots)
    AppCompatTextView slots;
    @BindView(R.id.full_name)
    EditText full_name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.address1)
    EditText address1;
    @BindView(R.id.address2)
    EditText address2;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.zipcode)
    EditText zipcode;
    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.drop_off_location)
    TextView drop_off_location;
    @BindView(R.id.radio_slot_selection)
    RadioGroup radio_slot_selection;
    @BindView(R.id.address1_label)
    TextView address1_label;
    @BindView(R.id.state_label)
    TextView state_label;
    @BindView(R.id.city_label)
    TextView city_label;
    @BindView(R.id.zipcode_label)
    TextView zipcode_label;
    private Subscription subscriptionCall;
    private UserAddress userAddress;
    private String storeId;
    private ShoppingList currentList;
    private Location location;
    private CheckoutService checkoutService;
    private boolean isSelectableAddress = false;
    private OtherAttributesFragment otherAttributesFragment;
    private ServiceProviderConfigurations spcOrderOtherAttributes;

    private interface VantivSetupListener {
        void onVantivSetup();
    }

    /**
     * Receives an empty string when validation passed, or a newline-joined list of messages when
     * it failed.
     */
    private interface ValidateListener {
        void onValidated(String error);
    }

    private interface PaymentSetupListener {
        void onPaymentSetup(String method);
    }

    private final class CheckoutService {
        private WeakReference<Context> context;
        private Order order;

        /**
         * Checks the checkout form for the current fulfillment type and reports through the
         * listener. For delivery orders it also asks the server for time slots before reporting.
         * When the email is present but invalid, Validation shows its own message and this method
         * returns without calling the listener.
         */
        private void validateFulfillment(ValidateListener listener) {
            Context _context = context.get();
            if (_context == null) return;
            String edit = "";
            String customerEdit = getEditOrderType();
            // Mobile shopper and scan-and-go orders skip the form checks
            if (customerEdit.equals("mobile_shopper") || customerEdit.equals("MOBILE_SCAN_N_GO")) {
                if (listener != null) {
                    listener.onValidated(edit);
                }
                return;
            }
            ArrayList<String> errors = new ArrayList<String>();

            String fulfillment = order.getFulfillmentTypeIdentifier();
            // The time check runs only when both the slot text and its container are visible. A
            // hidden slot row never blocks checkout.
            if (slots != null && l_slots != null && slots.getVisibility() == View.VISIBLE && l_slots.getVisibility() == View.VISIBLE) {
                // The field still showing the placeholder text means no slot was picked.
                if (slots.getText().toString().equalsIgnoreCase(getResources().getString(R.string.select_a_time)))  {
                    errors.add(getResources().getString(R.string.time) + " " + getResources().getString(R.string.is_required));
                }
            }
            // The trim check also rejects names made only of spaces.
            if (full_name != null && (full_name.getText().toString().isEmpty() || full_name.getText().toString().trim().length() == 0)) {
                errors.add(getResources().getString(R.string.lbl_name) + " " + getResources().getString(R.string.is_required));
            }
            if (l_phone != null && phone != null && l_phone.getVisibility() == View.VISIBLE) {
                if (phone.getText().toString().isEmpty() || phone.getText().toString().trim().length() == 0) {
                    errors.add(getResources().getString(R.string.lbl_phone) + " " + getResources().getString(R.string.is_required));
                }
            }
            if (l_email != null && email != null && l_email.getVisibility() == View.VISIBLE) {
                if (email.getText().toString().isEmpty() || email.getText().toString().trim().length() == 0) {
                    errors.add(getResources().getString(R.string.lbl_email) + " " + getResources().getString(R.string.is_required));
                } else if (Validation.isNotValidEmail(CheckoutActivity.this, email.getText().toString(), (getString(R.string.validation_new_email_address)))) {
                    // The listener is not called on this path, so the caller gets no callback for
                    // an invalid email.
                    return;
                }
            }

            // Street, state and city are required only for delivery and drop-ship orders. The
            // messages reuse the on-screen labels, so they follow whatever text the labels show.
            if (fulfillment.equals(getResources().getString(R.string.actual_delivery_identifier)) ||
                    fulfillment.equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                if (l_address1 != null && address1 != null && address1_label != null && l_address1.getVisibility() == View.VISIBLE) {
                    if (address1.getText().toString().isEmpty() || (address1.getText().toString().trim().length() == 0)) {
                        errors.add(address1_label.getText().toString() + " " + getResources().getString(R.string.is_required));
                    }
                }
                if (l_state != null && state != null && state_label != null && l_state.getVisibility() == View.VISIBLE) {
                    if (state.getText().toString().isEmpty() || (state.getText().toString().trim().length() == 0)) {
                        errors.add(state_label.getText().toString() + " " + getResources().getString(R.string.is_required));
                    }
                }
                if (l_city != null && city != null && city_label != null && l_city.getVisibility() == View.VISIBLE) {
                    if (city.getText().toString().isEmpty() || (city.getText().toString().trim().length() == 0)) {
                        errors.add(city_label.getText().toString() + " " + getResources().getString(R.string.is_required));
                    }
                }
            }
            // The postal code is required only for drop-ship orders.
            if (fulfillment.equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                if (l_zipcode != null && zipcode != null && l_zipcode.getVisibility() == View.VISIBLE) {
                    if (zipcode.getText().toString().isEmpty() || (zipcode.getText().toString().trim().length() == 0)) {
                        errors.add(zipcode_label.getText().toString() + " " + getResources().getString(R.string.is_required));
                    }
                }
            }
            if (fulfillment.equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                if (drop_off_location != null) {
                    // The drop-off field keeps its placeholder label until a location is chosen.
                    if (drop_off_location.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lbl_drop_off_location))) {
                        errors.add(getResources().getString(R.string.lbl_locations_txt) + " " + getResources().getString(R.string.is_required));
                    }
                }
            }

            // The fragment's own messages are added only when the store has extra order attributes
            // configured and the fragment exists.
            if (spcOrderOtherAttributes != null && spcOrderOtherAttributes.getItems() != null && spcOrderOtherAttributes.getItems().size() > 0 && otherAttributesFragment != null) {
                errors.addAll(otherAttributesFragment.validateInputs());
            }

            // Any message stops here, before the network call. If the listener is null, execution
            // continues into the slot request anyway.
            if (listener != null && errors.size() > 0) {
                listener.onValidated(TextUtils.join("\n", errors));
                return;
            }
            // For delivery orders, passing the form checks is not enough. The chosen slot is
            // confirmed with the server before success is reported.
            if (fulfillment.equals(getResources().getString(R.string.actual_delivery_identifier))) {
                hud.setLabel(getResources().getString(R.string.hud_getting_av_time));
                hud.show();
                Params<String, String> params = new Params<>(_context);
                params.put("store_id", storeId);
                if (!DataHelper.isNullOrEmpty(checkoutService.getOrder().getFulfillmentTypeId())) {
                    params.put("fulfillment_type_id", checkoutService.getOrder().getFulfillmentTypeId());
                }
                JsonObject selectedTimeSlots = null;
                // The selected slot's data is kept as the radio button's tag. With no selection,
                // the lookups give index -1 and the slot stays null.
                if (CheckoutActivity.this.radio_slot_selection != null && CheckoutActivity.this.radio_slot_selection.getVisibility() == View.VISIBLE) {
                    RadioButton radioButton = null;
                    if (CheckoutActivity.this.radio_slot_selection.getChildCount() > 0) {
                        int selectedPos = CheckoutActivity.this.radio_slot_selection.getCheckedRadioButtonId();
                        View selectedRadioButton = CheckoutActivity.this.radio_slot_selection.findViewById(selectedPos);
                        int idx = CheckoutActivity.this.radio_slot_selection.indexOfChild(selectedRadioButton);
                        if (idx >= 0) {
                            radioButton = (RadioButton) CheckoutActivity.this.radio_slot_selection.getChildAt(idx);
                        }
                    }
                    selectedTimeSlots = (radioButton != null) ? (JsonObject) radioButton.getTag() : null;
                }
                if (DataHelper.timeSlotIsAvailable(selectedTimeSlots)) {
                    params.put("is_available", "true");
                }
                if (fulfillment.equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                    params.put("location_id", location != null ? location.getId() : edit);
                }
                if (!DataHelper.isNullOrEmpty(order.getId())) {
                    params.put("for_order_id", order.getId());
                }
                if (CheckoutActivity.this.currentList != null) {
                    params.put("for_shopping_list_id", CheckoutActivity.this.currentList.getId());
                }
                // A saved address takes priority over the typed fields. Only fields that are
                // visible and non-empty are sent otherwise.
                if (CheckoutActivity.this.isSelectableAddress) {
                    params.put("delivery_address_1", CheckoutActivity.this.userAddress.getAddress1());
                    params.put("delivery_address_2", CheckoutActivity.this.userAddress.getAddress2());
                    params.put("delivery_state", CheckoutActivity.this.userAddress.getState());
                    params.put("delivery_city", CheckoutActivity.this.userAddress.getCity());
                    params.put("delivery_postal_code", CheckoutActivity.this.userAddress.getPostalCode());
                } else {
                    if (l_address1 != null && address1 != null && l_address1.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(address1.getText().toString())) {
                            params.put("delivery_address_1", address1.getText().toString());
                        }
                    }
                    if (l_address2 != null && address2 != null && l_address2.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(address2.getText().toString())) {
                            params.put("delivery_address_2", address2.getText().toString());
                        }
                    }
                    if (l_state != null && state != null && l_state.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(state.getText().toString())) {
                            params.put("delivery_state", state.getText().toString());
                        }
                    }
                    if (l_city != null && city != null && l_city.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(city.getText().toString())) {
                            params.put("delivery_city", city.getText().toString());
                        }
                    }
                    if (l_zipcode != null && zipcode != null && l_zipcode.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(zipcode.getText().toString())) {
                            params.put("delivery_postal_code", zipcode.getText().toString());
                        }
                    }
                    if (l_country != null && country != null && l_country.getVisibility() == View.VISIBLE) {
                        if (!DataHelper.isNullOrEmpty(country.getText().toString())) {
                            params.put("delivery_country", country.getText().toString());
                        }
                    }
                }
                // The server is queried only when the chosen slot is marked available. Otherwise
                // errors is empty here, so the listener gets "" and treats it as success.
                if (DataHelper.timeSlotIsAvailable(selectedTimeSlots)) {
                    subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoreSlots(_context, params), timeSlots -> {
                        Theme.hudDismiss(hud);
                        String message = "";
                        // An empty slot list becomes an error message, preferring the server's
                        // reasons when it gives any. A null response leaves the message empty,
                        // which counts as success.
                        if (timeSlots != null && (timeSlots.getItems() == null || timeSlots.getItems().size() == 0)) {
                            message = getResources().getString(R.string.lbl_no_time_slots);
                            String error = DataHelper.getErrorReasonsMessages(timeSlots.getJson());
                            if (!DataHelper.isNullOrEmpty(error)) {
                                message = error;
                            }
                        }
                        if (listener != null) {
                            listener.onValidated(message);
                        }
                    }, e -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(e);
                    });
                } else {
                    if (listener != null) {
                        listener.onValidated(TextUtils.join("\n", errors));
                    }
                }
            } else {
                if (listener != null) {
                    listener.onValidated(TextUtils.join("\n", errors));
                }
            }
        }

        /**
         * Loads the payment provider configuration for this store and hands its sdk_config values
         * to FISHelper. Only the first returned item is read. The listener fires only when config
         * and sdk_config are both present; every other case shows an error dialog instead.
         */
        private void vantivSetupCredentials(String type, VantivSetupListener listener) {
            subscriptionCall = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(), "payment_type", type,"", order.getStoreId()),
                    serviceProviderConfigurations -> {
                Theme.hudDismiss(hud);
                if (serviceProviderConfigurations != null && serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getItems().size() != 0)  {
                    JsonObject obj = serviceProviderConfigurations.getItems().get(0).getJson();
                    if (obj != null && obj.has("config")) {
                        JsonObject config = obj.getAsJsonObject("config");
                        if (config != null && config.has("sdk_config")) {
                            JsonObject jsonObject =  config.getAsJsonObject("sdk_config");
                            String merchantIdentifier = jsonObject.get("merchantIdentifier").getAsString();
                            String sharedKey = jsonObject.get("sharedKey").getAsString();
                            String outputTokenProviderProfileId = jsonObject.get("outputTokenProviderProfileId").getAsString();
                            String tmsBaseUrl = jsonObject.get("tmsBaseUrl").getAsString();
                            FISHelper.INSTANCE.ClientConfig(merchantIdentifier, sharedKey, outputTokenProviderProfileId, tmsBaseUrl);

                            listener.onVantivSetup();
                        } else {
                            AlertDialogs.simpleErrorDialog(context.get(), CheckoutActivity.this.getResources().getString(R.string.invalid_service_provider_configuration)).show();
                        }
                    } else {
                        AlertDialogs.simpleErrorDialog(context.get(), CheckoutActivity.this.getResources().getString(R.string.invalid_service_provider_configuration)).show();
                    }

                } else {
                    AlertDialogs.simpleErrorDialog(context.get(), CheckoutActivity.this.getResources().getString(R.string.service_provider_not_found)).show();
                }
            }, e -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
        }

        // The decoded key is a 256-byte modulus followed by a 256-byte exponent
        private PublicKey getPublicKey(String publicKey) throws Exception {
            byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);

            int startMarker = 0;

            int currentPosition = 256;
            byte[] templenBytes = {0x00};

            // Takes the first 256 bytes as the modulus.
            byte[] modulusBytes = Arrays.copyOfRange(decoded, startMarker, currentPosition);
            //insert a 0 byte for sign
            byte[] modulusSBytes = Arrays.copyOf(templenBytes, modulusBytes.length + 1);
            System.arraycopy(modulusBytes, 0, modulusSBytes, 1, modulusBytes.length);
            // With the leading zero byte the modulus is always read as positive. For example, a
            // first byte of 0x80 would otherwise make the number negative.
            BigInteger modulus = new BigInteger(modulusSBytes);

            // Takes the next 256 bytes, from offset 256 to 512, as the exponent. A decoded key
            // shorter than 512 bytes is padded with zeros by copyOfRange, or makes it throw if
            // shorter than 256.
            byte[] exponentBytes = Arrays.copyOfRange(decoded, currentPosition, currentPosition + 256);
            // No sign byte is added here, so the exponent is read as a signed two's-complement
            // value.
            BigInteger exponent = new BigInteger(exponentBytes);

            RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
            return KeyFactory.getInstance("RSA").generatePublic(rsaPublicKeySpec);
        }

        /**
         * Encrypts the card number, prefixed with eight '0' characters, using RSA-OAEP with SHA-1.
         * The result is returned as single-line Base64.
         */
        private String encryptPAN(String data, PublicKey pk) throws Exception {
            // getBytes() here uses the platform default charset, unlike the UTF-8 encoding used
            // elsewhere in this class.
            byte[] dataToEncrypt = String.format("%s%s", "00000000", data).getBytes();
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pk, new SecureRandom());
            byte[] encryptedPAN = cipher.doFinal(dataToEncrypt);

            // Base64.DEFAULT wraps lines, so the newlines are removed to give a single-line value.
            return Base64.encodeToString(encryptedPAN, Base64.DEFAULT).replace("\n", "");
        }

        /**
         * Concatenates the values with no separator, in the map's iteration order. The order must
         * match the one used by getEncryptionBlockFields on the same map, or the lengths will not
         * line up with the data.
         */
        private String getEncryptionBlock(Map<String, String> map) {
            StringJoiner stringJoiner = new StringJoiner("");
            for (String value : map.values()) {
                stringJoiner.add(value);
            }
            return stringJoiner.toString();
        }

        /**
         * Describes each value as "card.<key>:<byte length>", joined by commas. For example,
         * {number=1234, cvv=123} gives "card.number:4,card.cvv:3". Lengths are UTF-8 bytes, not
         * characters, so "café" counts as 5.
         */
        private String getEncryptionBlockFields(Map<String, String> map) {
            return map.entrySet().stream()
                    .map(
                            e -> {
                                int length = encode(e.getValue()).length;
                                return String.format("card.%s:%s", e.getKey(), length);
                            }
                    )
                    .collect(Collectors.joining(","));
        }

        private byte[] encode(String value) {
            return value.getBytes(StandardCharsets.UTF_8);
        }

        /**
         * Expects an X.509 (SubjectPublicKeyInfo) key in Base64 and uses RSA-OAEP with SHA-256.
         * The input size is limited by the key size, so long strings make doFinal throw.
         */
        private String encrypt(String publicKey, String stringToEncrypt) throws Exception {
            byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pk = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(decoded));
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pk);
            byte[] encryptedBytes = cipher.doFinal(stringToEncrypt.getBytes(StandardCharsets.UTF_8));

            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT).replace("\n", "");
        }

        private String generateGuid() {
            return UUID.randomUUID().toString();
        }

        /**
         * The HMAC key is the data argument, and the signed message is secret + guid + nonce +
         * timestamp in that order. Changing the order changes the signature.
         */
        private String generateHMAC(String secret, String data, String timestamp, String nonce,
                                    String guid) {
            String dataToSign = secret + guid + nonce + timestamp;
            HmacUtils hmacUtils = new HmacUtils(HmacAlgorithms.HMAC_SHA_256, data);
            // The raw SHA-256 MAC is hex-encoded before Base64. The 32 bytes become 64 hex
            // characters, then 88 Base64 characters.
            byte[] encoded = new Hex().encode(hmacUtils.hmac(dataToSign));

            return new String(org.apache.commons.codec.binary.Base64.encodeBase64(encoded));
        }

        /**
         * Runs the captcha before setupPayment continues. On failure a dialog is shown only when a
         * responseError is supplied; otherwise the failure is silent.
         */
        private void captchaSetUpPayment(PaymentSetupListener listener, ResponseError responseError) {
            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                @Override
                public void onSuccess() {
                    CheckoutService.this.setupPayment(listener);
                }

                @Override
                public void onFail(String errorMessage) {
                    if (responseError != null) {
                        responseError.setErrorMessage(errorMessage);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(responseError), ErrorDisplayType.DIALOG);
                    }

                }
            }, storeId);
        }
    }
}
