package com.velrivel.android.consumer;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.FISHelper;
import com.velrivel.android.consumer.helper.GooglePayUtil;
import com.velrivel.android.consumer.helper.fragments.PaymentTypeOptionsBottomFragment;
import com.velrivel.android.consumer.model.paymentmethods.BillingAddress;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.FisSdk;
import com.alronex.fis.sdk.util.FisListener;

import java.io.IOException;
import java.io.InputStream;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

	@BindView(R.id.l_billing_cardholder_name)
	LinearLayout l_billing_cardholder_name;

	@BindView(R.id.l_cardholder_name)
	LinearLayout l_cardholder_name;

	@BindView(R.id.l_billing_cardholder_first_name)
	LinearLayout l_billing_cardholder_first_name;

	@BindView(R.id.l_billing_cardholder_last_name)
	LinearLayout l_billing_cardholder_last_name;

	@BindView(R.id.l_billing_address_1)
	LinearLayout l_billing_address_1;

	@BindView(R.id.billing_address_1)
	EditText billing_address_1;
	@BindView(R.id.billing_address_1_label)
	TextView billing_address_1_label;
	@BindView(R.id.billing_address_1_required)
	TextView billing_address_1_required;

	@BindView(R.id.l_billing_address_2)
	LinearLayout l_billing_address_2;
	@BindView(R.id.billing_address_2)
	EditText billing_address_2;
	@BindView(R.id.billing_address_2_label)
	TextView billing_address_2_label;
	@BindView(R.id.billing_address_2_required)
	TextView billing_address_2_required;

	@BindView(R.id.l_billing_city)
	LinearLayout l_billing_city;
	@BindView(R.id.billing_city)
	EditText billing_city;
	@BindView(R.id.billing_city_label)
	TextView billing_city_label;
	@BindView(R.id.billing_city_required)
	TextView billing_city_required;

	@BindView(R.id.l_billing_state)
	LinearLayout l_billing_state;
	@BindView(R.id.billing_state)
	EditText billing_state;
	@BindView(R.id.billing_state_label)
	TextView billing_state_label;
	@BindView(R.id.billing_state_required)
	TextView billing_state_required;

	@BindView(R.id.l_billing_postal_code)
	LinearLayout l_billing_postal_code;
	@BindView(R.id.billing_postal_code)
	EditText billing_postal_code;
	@BindView(R.id.billing_postal_code_label)
	TextView billing_postal_code_label;
	@BindView(R.id.billing_postal_code_required)
	TextView billing_postal_code_required;

	@BindView(R.id.l_billing_country)
	LinearLayout l_billing_country;
	@BindView(R.id.billing_country_label)
	TextView billing_country_label;
	@BindView(R.id.billing_country_required)
	TextView billing_country_required;

	@BindView(R.id.l_billing_phone)
	LinearLayout l_billing_phone;
	@BindView(R.id.billing_phone)
	EditText billing_phone;
	@BindView(R.id.billing_phone_label)
	TextView billing_phone_label;
	@BindView(R.id.billing_phone_required)
	TextView billing_phone_required;

	@BindView(R.id.l_billing_first_name)
	LinearLayout l_billing_first_name;
	@BindView(R.id.billing_first_name)
	EditText billing_first_name;

	@BindView(R.id.l_billing_last_name)
	LinearLayout l_billing_last_name;
	@BindView(R.id.billing_last_name)
	EditText billing_last_name;

	@BindView(R.id.card_holder_name)
	EditText cardHolderName;

	@BindView(R.id.billing_cardholder_name)
	EditText billing_cardholder_name;
	@BindView(R.id.billing_cardholder_name_label)
	TextView billing_cardholder_name_label;
	@BindView(R.id.billing_cardholder_name_required)
	TextView billing_cardholder_name_required;

	@BindView(R.id.billing_cardholder_first_name)
	EditText billing_cardholder_first_name;
	@BindView(R.id.billing_cardholder_first_name_label)
	TextView billing_cardholder_first_name_label;
	@BindView(R.id.billing_cardholder_first_name_required)
	TextView billing_cardholder_first_name_required;

	@BindView(R.id.billing_cardholder_last_name)
	EditText billing_cardholder_last_name;
	@BindView(R.id.billing_cardholder_last_name_label)
	TextView billing_cardholder_last_name_label;
	@BindView(R.id.billing_cardholder_last_name_required)
	TextView billing_cardholder_last_name_required;

	@BindView(R.id.gift_card_card_holder_name)
	EditText gift_card_card_holder_name;

	@BindView(R.id.l_acculynk)
	LinearLayout l_acculynk;

	@BindView(R.id.acculynk_card_number)
	EditText acculynk_card_number;

	@BindView(R.id.l_amount)
	LinearLayout l_amount;

	@BindView(R.id.amount)
	EditText amount;

	@BindView(R.id.btn_place_order)
	Button btn_place_order;

	@BindView(R.id.l_billing_address)
	LinearLayout l_billing_address;

	@BindView(R.id.l_card)
	LinearLayout l_card;

	@BindView(R.id.l_cc_zipcode)
	LinearLayout l_cc_zipcode;

	@BindView(R.id.cc_zipcode)
	EditText cc_zipcode;

	@BindView(R.id.btn_view_balance)
	Button btn_view_balance;

	@BindView(R.id.address1)
	EditText address1;

	private FisSdk fisSdk;
	private AcculynkManager acculynkManager;
	private Me me;

	// Refreshes the checkout payment-type views: the payment fields, billing and AVS fields,
	// gift card and Acculynk sections, and the place-order button state for the selected type.
	private final class CheckoutService {

	 	/**
	 	 * Rebuilds every payment-type view from the current selectedPaymentType; call it again
	 	 * after the selection, the user, addresses or payment methods change, since each call
	 	 * first resets the sections it manages to GONE.
	 	 */
	 	public void updatePaymentTypeViews() {
			updateAuthorizedPaymentViews();

			// These sections start hidden on every call so a section shown for the previous
			// payment type never leaks into the next one; the config flags below turn them back
			// on.
			payment_message.setVisibility(View.GONE);
			l_amount.setVisibility(View.GONE);
			l_acculynk.setVisibility(View.GONE);
			l_gift_card_scv.setVisibility(View.GONE);
			l_gift_card_ean.setVisibility(View.GONE);
			l_save_payment_method.setVisibility(View.GONE);

			// The dynamic field lists and their container are emptied before rebuilding, otherwise
			// switching payment types would append a second copy of every configured field.
			paymentFields.clear();
			requiredPaymentFields.clear();
			layoutPaymentFields.removeAllViews();
			layoutPaymentFields.setVisibility(View.GONE);

			// With no selection the whole payment area is hidden and nothing else is touched, so
			// the billing, card and gift card views keep whatever state they had.
			if (selectedPaymentType == null) {
				l_payment_type_fields.setVisibility(View.GONE);
				return;
			} else {
				l_payment_type_fields.setVisibility(View.VISIBLE);
				// The place-order button is enabled here by default; later branches (splittable
				// amount, Acculynk, Vantiv Acculynk) disable it again, so this line must stay
				// before them.
				btn_place_order.setBackgroundColor(Theme.primaryColor);
				btn_place_order.setEnabled(true);
			}

			String identifier = selectedPaymentType.getIdentifier();
			JsonObject config = selectedPaymentType.getJson();

			// Missing names become "" rather than null so the equals checks below work. Example:
			// first "Ann", last "" gives cardholder "Ann " with a trailing space; both empty falls
			// back to the display name.
			String firstname = ((me != null) && !DataHelper.isNullOrEmpty(me.getFirstName())) ? me.getFirstName(): "";
			String lastname = ((me != null) && !DataHelper.isNullOrEmpty(me.getLastName())) ? me.getLastName() : "";
			// When me is null both names are "", so the result is the single space " ", not the
			// display name.
			String cardholdername = ((me != null) && firstname.equals("") && lastname.equals("")) ? me.getDisplayName() : firstname + " " +lastname;

			// Update payment sub-views
			switch (identifier) {
				case "sbm":
				case "hosted_payeezy":
				case "paypal":
				case "ipay88":
				case "vantiv":
					payment_message.setText(String.format(getResources().getString((R.string.txt_hosted_payment_message)), btn_place_order.getText().toString(), store.getName()));
					payment_message.setVisibility(View.VISIBLE);
					break;
				case "pay_later":
				case "in_person":
					payment_message.setText(String.format("Payment must be made at the time of %s", order.getFulfillmentTypeName()));
					payment_message.setVisibility(View.VISIBLE);
					break;
			}

			// Prefill only touches fields that are currently visible; visibility here is whatever
			// a previous call left, because the AVS pass that changes it runs later in this
			// method.
			if(me != null && billing_first_name!=null){
				if(billing_first_name.getVisibility() == View.VISIBLE) billing_first_name.setText(me.getFirstName());
			}

			if(me != null && billing_last_name!=null){
				if(billing_last_name.getVisibility() == View.VISIBLE) billing_last_name.setText(me.getLastName());
			}
			if(me != null && billing_cardholder_name!=null){
				if(billing_cardholder_name.getVisibility() == View.VISIBLE) billing_cardholder_name.setText(me.getDisplayName());
			}

			// Only the first saved payment method's billing address is used. getConfig() on that
			// item is dereferenced directly, so it must not be null when the list is non-empty.
			BillingAddress address = paymentMethods.getItems().isEmpty()?null:paymentMethods.getItems().get(0).getConfig().getBillingAddress();
			if(checksIfBillingAddressIsAvailableInPaymentMethods(paymentMethods) && address!=null){
				String[] name=null;
				if(address.getBillingName()!=null)
					name=address.getBillingName().split(" ");

				billing_cardholder_name.setText(address.getBillingName());
				billing_cardholder_first_name.setText(name != null && name.length > 0 ? name[0] : "");
				billing_cardholder_last_name.setText(name != null && name.length > 1 ? name[1] : "");
				billing_address_1.setText(address.getBillingAddress1());
				billing_city.setText(address.getBillingCity());
				billing_state.setText(address.getBillingState());
				billing_postal_code.setText(address.getBillingZipcode());
				billing_phone.setText(address.getBillingPhone());
			}
			else if(userAddresses !=null && userAddresses.getItems() != null && userAddresses.getItems().size() > 0){
				UserAddress location = userAddresses.getItems().get(0);
				billing_address_1.setText(location.getAddress1());
				billing_city.setText(location.getCity());
				billing_state.setText(location.getState());
				billing_postal_code.setText(location.getPostalCode());
			}

			// vantiv and cx_pay always show the billing block and the card zip code and hide the
			// separate cardholder name; an AVS list further down can still re-show the billing
			// block for other types.
			if (identifier.equals("vantiv") || identifier.equals("cx_pay")) {
				l_billing_address.setVisibility(View.VISIBLE);
				l_cardholder_name.setVisibility(View.GONE);
				l_cc_zipcode.setVisibility(View.VISIBLE);
			} else {
				l_billing_address.setVisibility(View.GONE);
			}

			// avsFields is rebuilt each call from the config's avs_fields, so it only ever holds
			// the inputs tagged in this pass.
			avsFields.clear();
			JsonArray fields = null;
			if (config != null && config.has("config")) {
				JsonObject jsonConfig = config.getAsJsonObject("config");
				if (jsonConfig != null) {
					if (jsonConfig.has("fields")) {
						fields = jsonConfig.getAsJsonArray("fields");
					}

					// A splittable type shows the amount field and disables place-order until an
					// amount is handled elsewhere.
					if (jsonConfig.has("is_splittable") && jsonConfig.get("is_splittable").getAsBoolean()) {
						l_amount.setVisibility(View.VISIBLE);
						btn_place_order.setBackgroundColor(Theme.getGrayDarkerColor());
						btn_place_order.setEnabled(false);
					}
					if (jsonConfig.has("has_scv_cards") && jsonConfig.get("has_scv_cards").getAsBoolean()) {
						l_gift_card_scv.setVisibility(View.VISIBLE);
					}

					if (jsonConfig.has("has_ean_cards") && jsonConfig.get("has_ean_cards").getAsBoolean()) {
						l_gift_card_ean.setVisibility(View.VISIBLE);
					}

					if (jsonConfig.has("allow_saved_payment") && jsonConfig.get("allow_saved_payment").getAsBoolean()) {
						l_save_payment_method.setVisibility(View.VISIBLE);

						// save_payment_hide only hides the checkbox itself while the surrounding
						// save-payment row stays visible.
						if (jsonConfig.has("save_payment_hide") && ((jsonConfig.get("save_payment_hide").getAsBoolean()))) {
							savePayment.setVisibility(View.GONE);
						}
					}

					JsonArray avs_fields = null;
					if (jsonConfig.has("avs_fields")) {
						avs_fields = jsonConfig.getAsJsonArray("avs_fields");
					}
					//Manually add avs_fields json to response if null in response
					if (avs_fields == null && "cybersource".equals(identifier)) {
						try {
							InputStream is = getResources().openRawResource(R.raw.avs_cybersource);
							// available() is used as the whole resource size and a single read
							// fills the buffer; the text is decoded with the platform default
							// charset.
							int size = is.available();
							byte[] buffer = new byte[size];
							is.read(buffer, 0, size);
							String json = new String(buffer);
							Gson gson = new Gson();
							avs_fields = gson.fromJson(json, JsonArray.class);
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
//					Hide all avs fields!
					if (avs_fields!=null){
						l_billing_first_name.setVisibility(View.GONE);
						l_billing_last_name.setVisibility(View.GONE);
						l_billing_cardholder_name.setVisibility(View.GONE);
						l_billing_cardholder_first_name.setVisibility(View.GONE);
						l_billing_cardholder_last_name.setVisibility(View.GONE);
						l_billing_address_1.setVisibility(View.GONE);
						l_billing_address_2.setVisibility(View.GONE);
						l_billing_city.setVisibility(View.GONE);
						l_billing_state.setVisibility(View.GONE);
						l_billing_postal_code.setVisibility(View.GONE);
						l_billing_country.setVisibility(View.GONE);
						l_billing_phone.setVisibility(View.GONE);
					}

					if (avs_fields != null) {
						for (int i = 0; i < avs_fields.size(); i++) {
							JsonObject json = avs_fields.get(i).getAsJsonObject();
							// Missing identifier or label become "", so an entry without an
							// identifier falls through to the default case and is only logged.
							String identifier1 = (json.has("identifier")) ? json.get("identifier").getAsString() : "";
							String label = (json.has("label")) ? json.get("label").getAsString() : "";
							boolean isRequired = json.has("is_required") && json.get("is_required").getAsBoolean();

							// Short and cardholder_ prefixed identifiers map to the same inputs.
							// Any name field hides the plain cardholder name row so the name is
							// not asked twice.
							switch (identifier1) {
								case "first_name":
								case"cardholder_first_name":
									l_billing_cardholder_first_name.setVisibility(View.VISIBLE);
									// The raw AVS JSON is stored on the input under tag_avs_field
									// so later code can read its settings back from the view.
									billing_cardholder_first_name.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_cardholder_first_name_label.setText(label);
									billing_cardholder_first_name_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_cardholder_first_name);
									l_cardholder_name.setVisibility(View.GONE);
									break;
								case "last_name":
								case"cardholder_last_name":
									l_billing_cardholder_last_name.setVisibility(View.VISIBLE);
									billing_cardholder_last_name.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_cardholder_last_name_label.setText(label);
									billing_cardholder_last_name_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_cardholder_last_name);
									l_cardholder_name.setVisibility(View.GONE);
									break;
								case "name":
								case "cardholder_name":
									l_billing_cardholder_name.setVisibility(View.VISIBLE);
									billing_cardholder_name.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_cardholder_name_label.setText(label);
									billing_cardholder_name_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_cardholder_name);
									l_cardholder_name.setVisibility(View.GONE);
									break;
								case "address_1":
									l_billing_address_1.setVisibility(View.VISIBLE);
									billing_address_1.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_address_1_label.setText(label);
									billing_address_1_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_address_1);
									break;
								case "address_2":
									l_billing_address_2.setVisibility(View.VISIBLE);
									billing_address_2.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_address_2_label.setText(label);
									billing_address_2_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_address_2);
									break;
								case "city":
									l_billing_city.setVisibility(View.VISIBLE);
									billing_city.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_city_label.setText(label);
									billing_city_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_city);
									break;
								case "state":
									l_billing_state.setVisibility(View.VISIBLE);
									billing_state.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_state_label.setText(label);
									billing_state_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_state);
									break;
								case "postal_code":
									l_billing_postal_code.setVisibility(View.VISIBLE);
									billing_postal_code.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_postal_code_label.setText(label);
									billing_postal_code_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_postal_code);
									// A postal code AVS field replaces the separate card zip code
									// row.
									l_cc_zipcode.setVisibility(View.GONE);
									break;
								case "country":
									l_billing_country.setVisibility(View.VISIBLE);
									// Country has no input added to avsFields; its keys are
									// appended to countrynameslist on every call, so repeated
									// calls add the same names again.
									for (String key :countrymap.keySet()) {
										countrynameslist.add(key);
									}
									if (!DataHelper.isNullOrEmpty(label))
										billing_country_label.setText(label);
									billing_country_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									break;
								case "phone":
									l_billing_phone.setVisibility(View.VISIBLE);
									billing_phone.setTag(R.id.tag_avs_field, json);
									if (!DataHelper.isNullOrEmpty(label))
										billing_phone_label.setText(label);
									billing_phone_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
									avsFields.add(billing_phone);
									break;
								default:
									Log.d("CheckoutActivity", "Invalid AVS identifier");
									break;
							}
						}

						// Any AVS list, even an empty array, makes the billing block visible.
						l_billing_address.setVisibility(View.VISIBLE);
					}

					if (jsonConfig.has("saved_payment_service_config")) {
						JsonObject payment_service_config = jsonConfig.getAsJsonObject("saved_payment_service_config");
						if (payment_service_config != null) {
							// A forced saved payment ticks the checkbox and hides the row, so the
							// user cannot opt out.
							if (payment_service_config.has("force_saved_payment") && payment_service_config.get("force_saved_payment").getAsBoolean()) {
								savePayment.setChecked(true);
								l_save_payment_method.setVisibility(View.GONE);
							}
						}
					}
				}
			}

			if (fields != null && fields.size() > 0) {
				for (int i = 0; i < fields.size(); i++) {
					JsonObject field = fields.get(i).getAsJsonObject();

					LinearLayout fieldLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.payment_type_field, null);
					TextView labelView = fieldLayout.findViewById(R.id.label);
					TextView requiredView = fieldLayout.findViewById(R.id.required);
					EditText textView = fieldLayout.findViewById(R.id.text);
					TextView optionView = fieldLayout.findViewById(R.id.option);

					// label, type and identifier are read without a has() check, so each
					// configured field must carry them.
					labelView.setText(field.get("label").getAsString());
					// Both branches set the marker VISIBLE, so every dynamic field shows as
					// required regardless of is_required.
					if (field.has("is_required") && field.get("is_required").getAsBoolean()) {
						requiredView.setVisibility(View.VISIBLE);
					} else {
						requiredView.setVisibility(View.VISIBLE);
					}

					// Types other than text and option still add the inflated row but with neither
					// input shown and nothing added to paymentFields.
					switch (field.get("type").getAsString().toLowerCase()) {
						case "text":
							textView.setVisibility(View.VISIBLE);
							textView.setHint(field.get("label").getAsString());
							if (field.has("is_required") && field.get("is_required").getAsBoolean()) {
								requiredPaymentFields.add(textView);
							}
							// The field identifier is stored on the input under
							// tag_payment_field_identifier so submission can map each value back
							// to its field.
							textView.setTag(R.id.tag_payment_field_identifier, field.get("identifier").getAsString());
							paymentFields.add(textView);
							break;
						case "option":
							optionView.setVisibility(View.VISIBLE);
							optionView.setHint(field.get("label").getAsString());
							if (field.has("is_required") && field.get("is_required").getAsBoolean()) {
								requiredPaymentFields.add(optionView);
							}

							optionView.setOnClickListener(view -> {
								// Tapping an option opens a bottom sheet bound to this field's
								// JSON and the view that receives the chosen value.
								PaymentTypeOptionsBottomFragment paymentTypeOptionsBottomFragment = new PaymentTypeOptionsBottomFragment(context.get(), field, optionView);
								paymentTypeOptionsBottomFragment.show(getSupportFragmentManager(), paymentTypeOptionsBottomFragment.getTag());
							});

							optionView.setTag(R.id.tag_payment_field_identifier, field.get("identifier").getAsString());
							paymentFields.add(optionView);
							break;
					}
					layoutPaymentFields.addView(fieldLayout);
				}

				layoutPaymentFields.setVisibility(View.VISIBLE);
			}

			// Card-entry processors, matched case-insensitively against string resources, show the
			// card form and hide saved payment methods.
			if (identifier.equalsIgnoreCase(getResources().getString(R.string.stripe_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.payeezy_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.payeezy_v2_identifier))|| identifier.equalsIgnoreCase(getResources().getString(R.string.clover_integrated_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.commerce_hub_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.cybersource_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.securenet_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.zift_identifier)) || identifier.equalsIgnoreCase(getResources().getString(R.string.cx_pay_identifier))) {
				l_card.setVisibility(View.VISIBLE);
				l_payment_method.setVisibility(View.GONE);
			} else if (identifier.equals(getResources().getString(R.string.acculynk_snap_identifier)) || identifier.equals(getResources().getString(R.string.acculynk_cash_identifier))) {
				// A new AcculynkManager is created for each call; its views are only set up once
				// the card length limit arrives in the callback.
				acculynkManager = new AcculynkManager(context.get());
				getAcculynkCardLengthLimit(() -> {
					l_card.setVisibility(View.GONE);
					l_payment_method.setVisibility(View.GONE);
					l_amount.setVisibility(View.GONE);
					btn_place_order.setBackgroundColor(Theme.getGrayDarkerColor());
					btn_place_order.setEnabled(false);
					l_acculynk.setVisibility(View.VISIBLE);

					if (config != null && config.has("config")) {
						// A missing enable_balance_check defaults to true; only an explicit false
						// relabels the balance button as add card.
						boolean enable_balance_check = config.get("config").getAsJsonObject() != null && config.get("config").getAsJsonObject().has("enable_balance_check") ?
								config.get("config").getAsJsonObject().get("enable_balance_check").getAsBoolean() : true;
						if (!enable_balance_check) {
							btn_view_balance.setText(getString(R.string.lbl_add_card));
						}
					}

					// Set filters on acculynk card number field
					InputFilter[] filterArray = new InputFilter[1];
					// The card number input is capped at the maximum length reported by the
					// manager.
					filterArray[0] = new InputFilter.LengthFilter(acculynkManager.getAcculynkCardNumberLengthMax());
					acculynk_card_number.setFilters(filterArray);
				});
			} else if (identifier.equals(getResources().getString(R.string.vantiv_acculynk_cash)) || identifier.equals(getResources().getString(R.string.vantiv_acculynk_snap))) {
				// Place-order stays disabled for Vantiv Acculynk until the popover flow completes.
				btn_place_order.setBackgroundColor(Theme.getGrayDarkerColor());
				btn_place_order.setEnabled(false);

				if (fisSdk != null) {
					// The card amount is cleared before opening the balance popover. Credentials
					// are set up first when the configuration check fails, then the popover is
					// opened from the callback.
					cardInfo.amount = "";
					if (!FISHelper.INSTANCE.configurationCheck())
						vantivSetupCredentials(identifier, () -> fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE)));
					else
						fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE));
				}
			} else if(identifier.equalsIgnoreCase(getResources().getString(R.string.saved_payment_identifier))){
				l_card.setVisibility(View.GONE);
				l_payment_method.setVisibility(View.VISIBLE);
			} else if (identifier.equalsIgnoreCase("google_pay")) {
				l_amount.setVisibility(View.GONE);
				// Google Pay reads allowed_auth_methods and allowed_card_networks without has()
				// checks, so both arrays must be present in the config.
				JsonArray allowedCardAuthMethods = selectedPaymentType.getConfig().get("allowed_auth_methods").getAsJsonArray();
				GooglePayUtil.INSTANCE.allowedAuthMethods(allowedCardAuthMethods);
				JsonArray allowedCardNetworks = selectedPaymentType.getConfig().get("allowed_card_networks").getAsJsonArray();
				GooglePayUtil.INSTANCE.allowedCards(allowedCardNetworks);
				possiblyShowGooglePayButton();
			} else {
				l_card.setVisibility(View.GONE);
				l_payment_method.setVisibility(View.GONE);
			}

			// The cardholder name and card zip code are filled only when the user has an address,
			// and the cursor is moved to the end of each.
			if (userAddresses !=null && userAddresses.getItems() != null && userAddresses.getItems().size() > 0) {
				cardHolderName.setText(cardholdername);
				cardHolderName.setSelection(cardHolderName.getText().length());
				cc_zipcode.setText(userAddresses.getItems().get(0).getPostalCode());
				cc_zipcode.setSelection(cc_zipcode.getText().length());
			}

			// The Payeezy gift card shows its own section and balance while hiding the amount and
			// gift card holder name rows.
			if (identifier.equalsIgnoreCase("payeezy_gift_card")){
				l_gift_card.setVisibility(View.VISIBLE);
				l_gift_card_card_holder_name.setVisibility(View.GONE);
				gift_card_card_holder_name.setVisibility(View.GONE);
				l_amount.setVisibility(View.GONE);
				l_gift_card_balance.setVisibility(View.VISIBLE);
			} else {
				l_gift_card.setVisibility(View.GONE);
				l_gift_card_balance.setVisibility(View.GONE);
			}
		}
	}
}
