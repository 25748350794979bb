/*
 * Edits one profile setting picked by the settings_tag extra: onCreate reveals only the inputs for
 * that tag and fills them from the intent or the saved user, and save() builds a parameter map for
 * the same tag. Name, email, password and custom attribute edits go to the user update call, whose
 * reply replaces the stored user before the screen closes with RESULT_OK. On failure, server field
 * errors are placed under the matching inputs through fieldLayouts. The mailing list takes its own
 * path: showMailingList loads three lists together to set the check box, and saveMailingList posts
 * the chosen list ids.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ContentEditUserSettingsBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.subscription.list.SubscriptionList;
import com.velrivel.android.consumer.model.subscription.list.SubscriptionLists;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.usercustomattributes.Option;
import com.velrivel.android.consumer.model.usercustomattributes.UserCustomAttribute;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscription;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscriptionStatus;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Edits one profile setting, opened from AccountFragment with {@code settings_tag}: "name" (first
 * and last name, {@code date_of_birth}, the military id when the user has one, saved with the
 * user's {@code selectedstoreid}), "email", "password" or "custom_attributes" (the
 * {@code custom_attribute} with its current {@code user_custom_attribute_value}, picked from its
 * options), or "mailing_list" (the store's mailing list: its e-mails on or off, saved as the
 * user's subscriptions to the store's lists). The change is saved through the users update call;
 * the updated user is kept and AccountFragment gets RESULT_OK. Fields the server rejects show its
 * message under them.
 */
public class EditUserSettingsActivity extends ToolbarHostActivity {

    private ContentEditUserSettingsBinding binding;
    /**
     * Never null after onCreate; a missing or unknown tag reveals no inputs and makes save() just
     * finish.
     */
    private String tag;
    /**
     * Set only for "custom_attributes" from the parcelable extra; while null the picker does
     * nothing and save() returns.
     */
    private UserCustomAttribute customAttribute;
    /**
     * The option value to save; starts as the user's current value and changes when an option is
     * picked.
     */
    private String customAttributeValue;
    /**
     * Holds whichever request started last (list load, mailing list save or user update) so
     * onDestroy can cancel it.
     */
    private Subscription subscription;
    /**
     * The store's lists from showMailingList; null until that load answers, so saving before then
     * sends no ids even when ticked.
     */
    private SubscriptionLists subscriptionLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_edit_settings));
        binding = ContentEditUserSettingsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        tag = getIntent().getStringExtra("settings_tag");
        if (tag == null) {
            tag = "";
        }
        switch (tag) {
            case "name":
                show(binding.inputLayoutFirstName, binding.inputLayoutLastName, binding.inputLayoutDateOfBirth);
                binding.firstName.setText(getIntent().getStringExtra("settings_first_name"));
                binding.lastName.setText(getIntent().getStringExtra("settings_last_name"));
                binding.dateOfBirth.setText(getIntent().getStringExtra("date_of_birth"));
                // The military id input shows only when its extra is present; editable defaults to
                // true, and a disabled field is left out of the save.
                if (getIntent().hasExtra("settings_military_id")) {
                    show(binding.inputLayoutMilitaryId);
                    binding.militaryId.setText(getIntent().getStringExtra("settings_military_id"));
                    binding.militaryId.setEnabled(getIntent().getBooleanExtra("settings_military_id_editable", true));
                }
                break;
            case "email":
                show(binding.inputLayoutEmail, binding.inputLayoutReEnterEmail);
                // With no saved user the e-mail field starts empty.
                Me me = Preferences.getUserMeSessions(this);
                binding.email.setText(me != null ? me.getEmail() : "");
                break;
            case "password":
                show(binding.inputLayoutOldPassword, binding.inputLayoutNewPassword, binding.inputLayoutReEnterPassword);
                break;
            case "custom_attributes":
                customAttribute = getIntent().getParcelableExtra("custom_attribute");
                customAttributeValue = getIntent().getStringExtra("user_custom_attribute_value");
                show(binding.customAttr);
                if (customAttribute != null) {
                    // The attribute's label replaces the screen title.
                    setHostTitle(toolbarTitle, customAttribute.getLabel());
                    // The current value's option gives the label shown; an unknown or null value
                    // shows an empty field.
                    Option option = customAttribute.getOptionByValue(customAttributeValue);
                    binding.customAttr.setText(option != null ? option.getLabel() : "");
                }
                binding.customAttr.setOnClickListener(v -> chooseOption());
                break;
            case "mailing_list":
                show(binding.layoutMailingListEdit);
                showMailingList();
                break;
            default:
                break;
        }
        binding.save.setBackgroundColor(Theme.getPrimaryColor());
        binding.save.setOnClickListener(v -> save());
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Only makes views visible and never hides any, so each tag reveals its own set.
     */
    private static void show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The custom attribute's options in a list; the chosen one is saved with the next save. */
    private void chooseOption() {
        if (customAttribute == null || customAttribute.getOptions() == null) {
            return;
        }
        // Labels are copied by index, so which in the click callback maps straight back to
        // getOptions().get(which).
        String[] labels = new String[customAttribute.getOptions().size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = customAttribute.getOptions().get(i).getLabel();
        }
        new AlertDialog.Builder(this)
                .setTitle(customAttribute.getLabel())
                .setItems(labels, (dialog, which) -> {
                    Option option = customAttribute.getOptions().get(which);
                    // Only the field and customAttributeValue change; nothing is sent until
                    // save().
                    customAttributeValue = option.getValue();
                    binding.customAttr.setText(option.getLabel());
                })
                .show();
    }

    /**
     * The mailing list's title and copy from the store configuration, and whether the user gets
     * its e-mails: subscribed to the store's lists (subscription_lists, user_subscriptions).
     */
    private void showMailingList() {
        // The title and the copy are each used only when non-empty.
        Configuration configuration = Preferences.getStoreConfiguration(this);
        if (configuration != null && configuration.getMailingList() != null) {
            if (!DataHelper.isNullOrEmpty(configuration.getMailingList().getTitle())) {
                setHostTitle(toolbarTitle, configuration.getMailingList().getTitle());
            }
            if (!DataHelper.isNullOrEmpty(configuration.getMailingList().getCopy())) {
                binding.mailingListEditCopy.setText(configuration.getMailingList().getCopy());
            }
        }
        Store store = Preferences.getUserStore(this);
        hud.show();
        // The three requests answer together: object1 the store's lists, object2 the user's
        // subscriptions, object3 the subscription statuses. A missing store sends an empty id.
        subscription = NetworkRequest.asyncZipTaskForThree(
                VelrivelServiceStores.getSubscriptionLists(this, store != null ? store.getId() : ""),
                VelrivelServiceUsers.getUserSubscriptions(this),
                VelrivelServiceUsers.getUserSubscriptionStatuses(this),
                response -> {
                    Theme.hudDismiss(hud);
                    subscriptionLists = response.object1;
                    // The id of the status whose identifier is "subscribed"; if several match, the
                    // last one wins.
                    String subscribed = null;
                    if (response.object3 != null && response.object3.getItems() != null) {
                        for (UserSubscriptionStatus status : response.object3.getItems()) {
                            if ("subscribed".equals(status.getIdentifier())) {
                                subscribed = status.getId();
                            }
                        }
                    }
                    boolean isSubscribed = false;
                    if (response.object2 != null && response.object2.getItems() != null) {
                        for (UserSubscription userSubscription : response.object2.getItems()) {
                            // Any subscription with that status ticks the box: a "subscribed"
                            // status with id "3" and one subscription with statusId "3" gives
                            // true.
                            isSubscribed |= subscribed != null && subscribed.equals(userSubscription.getStatusId());
                        }
                    }
                    mailingListCheckBox().setChecked(isSubscribed);
                },
                this::handleAlertDialog);
    }

    private CheckBox mailingListCheckBox() {
        // Found by id inside the included mailing list layout on each call.
        return binding.layoutMailingListEdit.findViewById(R.id.mailing_list_subscribe);
    }

    /** Subscribes to every list of the store, or to none. */
    private void saveMailingList() {
        Me me = Preferences.getUserMeSessions(this);
        Store store = Preferences.getUserStore(this);
        List<String> ids = new ArrayList<>();
        // Ticked collects every list of the store; unticked leaves ids empty.
        if (mailingListCheckBox().isChecked() && subscriptionLists != null && subscriptionLists.getItems() != null) {
            for (SubscriptionList list : subscriptionLists.getItems()) {
                ids.add(list.getId());
            }
        }
        HashMap<String, String> params = new Params<>(this);
        // Joined with commas: lists "a" and "b" send "a,b", and no lists send an empty string.
        params.put("subscription_list_id", TextUtils.join(",", ids));
        params.put("store_id", store != null ? store.getId() : "");
        params.put("user_id", me != null ? me.getId() : "");
        hud.setLabel(getString(R.string.hud_saving));
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceUsers.postUserSubscriptions(this, params),
                answer -> {
                    Theme.hudDismiss(hud);
                    // Success closes the screen with RESULT_OK; on error the screen stays open
                    // with the dialog.
                    setResult(Activity.RESULT_OK);
                    finish();
                },
                this::handleAlertDialog);
    }

    private void save() {
        hideSoftKeyboard();
        // Errors from an earlier attempt are removed before checking again.
        clearErrors();
        HashMap<String, Object> params = new Params<>(this);
        switch (tag) {
            case "name":
                params.put("first_name", text(binding.firstName));
                params.put("last_name", text(binding.lastName));
                // An empty date is left out rather than sent empty.
                if (!text(binding.dateOfBirth).isEmpty()) {
                    params.put("date_of_birth", text(binding.dateOfBirth));
                }
                // The caller's store id is sent only when non-empty.
                String storeId = getIntent().getStringExtra("selectedstoreid");
                if (!DataHelper.isNullOrEmpty(storeId)) {
                    params.put("selected_store_id", storeId);
                }
                // Sent inside a custom_attributes JSON object, and only when the field is both
                // shown and editable.
                if (binding.inputLayoutMilitaryId.getVisibility() == View.VISIBLE && binding.militaryId.isEnabled()) {
                    JsonObject custom = new JsonObject();
                    custom.addProperty("military_id", text(binding.militaryId));
                    params.put("custom_attributes", custom);
                }
                break;
            case "email":
                // Both are compared after trimming; a mismatch marks the re-enter field and sends
                // nothing.
                if (!text(binding.email).equals(text(binding.reEnterEmail))) {
                    binding.inputLayoutReEnterEmail.setError(getString(R.string.msg_emails_do_not_match));
                    return;
                }
                params.put("email", text(binding.email));
                break;
            case "password":
                // Only the two new-password fields are compared; the old one is sent as
                // current_password.
                if (!text(binding.newPassword).equals(text(binding.reEnterPassword))) {
                    binding.inputLayoutReEnterPassword.setError(getString(R.string.msg_passwords_do_not_match));
                    return;
                }
                params.put("current_password", text(binding.oldPassword));
                params.put("password", text(binding.newPassword));
                break;
            case "custom_attributes":
                // Without an attribute and a value nothing is sent and the screen stays open.
                if (customAttribute == null || customAttributeValue == null) {
                    return;
                }
                JsonObject custom = new JsonObject();
                // Keyed by the attribute's identifier: identifier "shirt_size" with value "m"
                // sends {"shirt_size":"m"}.
                custom.addProperty(customAttribute.getIdentifier(), customAttributeValue);
                params.put("custom_attributes", custom);
                break;
            case "mailing_list":
                // The mailing list has its own request and result handling, so the update call
                // below is skipped.
                saveMailingList();
                return;
            default:
                // An unknown tag has nothing to save, so the screen just closes.
                finish();
                return;
        }

        Me me = Preferences.getUserMeSessions(this);
        // Without a saved user there is no id to update, so the save stops with no message.
        if (me == null) {
            return;
        }
        hud.setLabel(getString(R.string.hud_saving));
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceUsers.updateUser(this, me.getId(), params),
                user -> {
                    Theme.hudDismiss(hud);
                    // The reply replaces the stored user so other screens read the new values.
                    Preferences.setUserMeSessions(this, user);
                    setResult(Activity.RESULT_OK);
                    finish();
                },
                error -> {
                    Theme.hudDismiss(hud);
                    // Field errors go under their inputs first, then the general dialog shows as
                    // well.
                    showFieldErrors(error);
                    handleAlertDialog(error);
                });
    }

    private static String text(EditText editText) {
        // Always returns a trimmed, non-null string.
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    /**
     * Keys are the request's field names, which the server's error_fields use; the re-enter fields
     * have no key because they are never sent.
     */
    private Map<String, TextInputLayout> fieldLayouts() {
        Map<String, TextInputLayout> layouts = new HashMap<>();
        layouts.put("first_name", binding.inputLayoutFirstName);
        layouts.put("last_name", binding.inputLayoutLastName);
        layouts.put("date_of_birth", binding.inputLayoutDateOfBirth);
        layouts.put("email", binding.inputLayoutEmail);
        layouts.put("current_password", binding.inputLayoutOldPassword);
        layouts.put("password", binding.inputLayoutNewPassword);
        layouts.put("military_id", binding.inputLayoutMilitaryId);
        return layouts;
    }

    private void clearErrors() {
        for (TextInputLayout layout : fieldLayouts().values()) {
            layout.setError(null);
        }
        binding.inputLayoutReEnterEmail.setError(null);
        binding.inputLayoutReEnterPassword.setError(null);
    }

    /** The server's error_fields under the inputs they name. */
    private void showFieldErrors(ResponseError error) {
        if (error == null || error.getErrorFields() == null) {
            return;
        }
        Map<String, TextInputLayout> layouts = fieldLayouts();
        for (Map<String, String> field : error.getErrorFields()) {
            for (Map.Entry<String, String> entry : field.entrySet()) {
                // Keys with no input here, such as a custom attribute other than military_id, are
                // ignored.
                TextInputLayout layout = layouts.get(entry.getKey());
                if (layout != null) {
                    layout.setError(entry.getValue());
                }
            }
        }
    }
}
