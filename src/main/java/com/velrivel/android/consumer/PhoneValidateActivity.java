/*
 * Runs a two-step phone check through address updates. onCreate shows the address's number
 * formatted for its country and starts a lookup that may put the calling code in front of it. The
 * Text and Voice buttons call sendCode, which asks the server to send a code and then reveals the
 * code entry. Confirm calls confirm, which sends the typed code and closes with RESULT_OK on
 * success. All requests join one CompositeSubscription, which onDestroy cancels.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceAddress;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.databinding.ContentPhoneValidateBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.countrieslist.Country;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

/**
 * Phone number verification, opened from AccountFragment with the primary address
 * ({@code settings_address}) whose phone needs it. It shows the number with its country's calling
 * code, asks the server for a code by text or voice call (the address update call with
 * phone_validation_method), then sends the code typed in (phone_validation_code). A verified
 * phone gives RESULT_OK, so the account reloads; a wrong code shows the server's error.
 */
public class PhoneValidateActivity extends ToolbarHostActivity {

    private ContentPhoneValidateBinding binding;
    private UserAddress address;
    /**
     * Every request joins this set; once onDestroy unsubscribes it, any request added afterwards
     * is cancelled at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_phone_validate));
        binding = ContentPhoneValidateBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        address = getIntent().getParcelableExtra("settings_address");
        // Without an address there is no number or address id to work with, so the screen closes
        // before any button is wired.
        if (address == null) {
            finish();
            return;
        }
        // A missing country code falls back to US, and the code is upper-cased for formatting and
        // for the country match in showCallingCode.
        String countryCode = DataHelper.isNullOrEmpty(address.getCountry_code()) ? "US" : address.getCountry_code().toUpperCase();
        // The number is shown at once without a calling code, and showCallingCode replaces it if
        // the countries arrive.
        binding.phone.setText(PhoneNumberUtils.formatNumber(address.getPhone(), countryCode));
        showCallingCode(countryCode);

        int color = Theme.getPrimaryColor();
        binding.btnText.setBackgroundColor(color);
        binding.btnVoice.setBackgroundColor(color);
        binding.btnConfirm.setBackgroundColor(color);
        // The strings text and voice are sent as phone_validation_method and choose how the code
        // is delivered.
        binding.btnText.setOnClickListener(v -> sendCode("text"));
        binding.btnVoice.setOnClickListener(v -> sendCode("voice"));
        binding.btnConfirm.setOnClickListener(v -> confirm());
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /** Puts the calling code of the address's country (countries) before the number. */
    private void showCallingCode(String countryCode) {
        subscriptions.add(VelrivelService.service(VelrivelServiceReference.getPhoneCountriesCode(this),
                countries -> {
                    // No countries, or no matching country with a calling code, leaves the number
                    // as it was first shown.
                    if (countries == null || countries.getItems() == null) {
                        return;
                    }
                    for (Country country : countries.getItems()) {
                        if (countryCode.equalsIgnoreCase(country.getCountry_code())
                                && !DataHelper.isNullOrEmpty(country.getPhone_country_code())) {
                            binding.phone.setText(String.format("%s %s", country.getPhone_country_code(),
                                    PhoneNumberUtils.formatNumber(address.getPhone(), countryCode)));
                            return;
                        }
                    }
                },
                error -> {
                    // The number is shown without its calling code.
                }));
    }

    private void sendCode(String method) {
        HashMap<String, String> params = new Params<>(this);
        params.put("phone_validation_method", method);
        hud.show();
        // Asking for a code and confirming it are both updates of the same address, told apart
        // only by the parameter that is set.
        subscriptions.add(VelrivelService.service(VelrivelServiceAddress.updateAddress(this, address.getId(), params),
                answer -> {
                    Theme.hudDismiss(hud);
                    // Once the server accepts the request, the code entry is shown and focused;
                    // the toast quotes the number as displayed, with the calling code if it
                    // loaded.
                    binding.lConfirm.setVisibility(View.VISIBLE);
                    binding.editCode.requestFocus();
                    Toast.makeText(this, getString(R.string.msg_phone_code_sent, binding.phone.getText()), Toast.LENGTH_LONG).show();
                },
                this::handleAlertDialog));
    }

    private void confirm() {
        // Surrounding spaces are trimmed, and an empty code is flagged on the field without
        // sending anything.
        String code = binding.editCode.getText().toString().trim();
        if (code.isEmpty()) {
            binding.editCode.setError(getString(R.string.msg_field_required));
            return;
        }
        hideSoftKeyboard();
        HashMap<String, String> params = new Params<>(this);
        params.put("phone_validation_code", code);
        hud.show();
        // On a wrong code the server's error is shown and the screen stays open for another try.
        subscriptions.add(VelrivelService.service(VelrivelServiceAddress.updateAddress(this, address.getId(), params),
                answer -> {
                    Theme.hudDismiss(hud);
                    Toast.makeText(this, R.string.msg_phone_verified, Toast.LENGTH_LONG).show();
                    // RESULT_OK carries no data, so the caller only learns that the phone was
                    // verified.
                    setResult(Activity.RESULT_OK);
                    finish();
                },
                this::handleAlertDialog));
    }
}
