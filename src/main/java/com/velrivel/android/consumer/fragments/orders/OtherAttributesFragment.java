/*
 * Builds an order form at runtime from service provider configuration JSON. It gathers each
 * configuration's "config.fields" entries and renders each field as a text input, dropdown or
 * checkbox inside one container. Every rendered input is paired with its field config in tuples,
 * and validateInputs and addParams later walk those pairs to produce error messages and request
 * parameters keyed by "identifier". Dropdown choices go through a bottom sheet that calls back
 * onItemClick, which stores the shown label as text and the submitted value as the view's tag.
 * newInstance must set the configurations before the view is created, and tuples is cleared in
 * onDestroyView, so validation and parameter collection only see fields while the view exists.
 */
package com.velrivel.android.consumer.fragments.orders;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.fragments.OtherAttributesDropdownFragment;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the click listener for the dropdown bottom sheet, which reports the chosen option
 * back through onItemClick.
 */
public class OtherAttributesFragment extends Fragment implements OtherAttributesDropdownFragment.OnItemClickListener {

    /**
     * Fired after any text change in a text field and after each dropdown pick; checkbox toggles
     * do not fire it.
     */
    public interface OtherAttributesListener {
        void onOtherAttributesFieldUpdated();
    }

    /**
     * Reset to the hosting activity on every view creation.
     */
    private WeakReference<Context> context;

    /**
     * Receives every label and input view in field order; bound in onCreateView and set to null
     * again on unbind.
     */
    @BindView(R.id.l_other_attribute_fields)
    LinearLayout otherAttributeFields;

    private View rootView;
    /**
     * Set only through newInstance; when null or without items, the form renders empty.
     */
    private ServiceProviderConfigurations spcOrderOtherAttributes;
    /**
     * Flattened field definitions from all configurations; an element may be an object or an
     * array, and for an array only its first element is used.
     */
    private JsonArray fields = new JsonArray();
    // Each field's config paired with the view holding its input
    private List<Map.Entry<JsonObject, View>> tuples = new ArrayList<>();
    Unbinder unbinder;
    /**
     * May be null, so every notification checks it first.
     */
    private OtherAttributesListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_other_attributes, container, false);
        // Binding has to happen before setUpView, because every add method appends to
        // otherAttributeFields.
        unbinder = ButterKnife.bind(this, rootView);
        fields = new JsonArray();


        // Example: two configurations with 2 and 3 fields produce 5 entries, in configuration
        // order and then field order.
        if(spcOrderOtherAttributes != null
                && spcOrderOtherAttributes.getItems()!= null) {
            for(int i=0; i < spcOrderOtherAttributes.getItems().size(); i++) {
                ServiceProviderConfiguration spc = spcOrderOtherAttributes.getItems().get(i);
                // A configuration with no "config" key, or whose "config" is not an object, is
                // skipped without a log.
                if(spc != null
                        && spc.getJson() != null
                        && spc.getJson().has("config")
                        && spc.getJson().get("config").isJsonObject()) {
                    JsonObject config = spc.getJson().getAsJsonObject("config");
                    if(config != null
                            && config.has("fields")
                            && config.get("fields").isJsonArray()) {
                        // Fields are appended to the list, which is rebuilt each time the view
                        // is created.
                        for(JsonElement field : config.getAsJsonArray("fields")) {
                            fields.add(field);
                        }
                    }
                }
            }
        }
        setUpView();
        return rootView;
    }

    private void setUpView() {
        if (fields != null && fields.size() > 0) {
            for (int i=0; i < fields.size(); i++) {
                JsonObject config = null;
                JsonElement field = fields.get(i);
                if (field != null) {
                    if (field.isJsonArray()) {
                        // For an array-shaped field, only the first element becomes the config and
                        // the rest are ignored.
                        config = field.getAsJsonArray().get(0).getAsJsonObject();
                    } else {
                        config = field.getAsJsonObject();
                    }
                    if(config != null) {
                        // A missing "is_required" means optional, a missing label shows as an
                        // empty string, and a missing type becomes "" and falls to the default
                        // branch, so no view is added.
                        boolean isRequired = config.get("is_required") != null
                                && config.get("is_required").getAsBoolean();
                        String label = config.get("label") != null ? config.get("label").getAsString() : "";
                        String type = config.get("type") != null ? config.get("type").getAsString() : "";

                        // Views and tuples are added in the same order as fields, which fixes the
                        // order of validation messages.
                        switch (type) {
                            case "text": {
                                addText(config, label, isRequired, false);
                                break;
                            }
                            case "text_multiline": {
                                addText(config, label, isRequired, true);
                                break;
                            }
                            case "dropdown":
                            case "option": {
                                addDropdown(config, label, isRequired);
                                break;
                            }
                            // Checkboxes get no separate label row, and isRequired is not passed;
                            // requiredness is enforced later in validateInputs.
                            case "checkbox": {
                                addCheckBox(config, label);
                                break;
                            }
                            default: {
                                Log.d("OtherAttributesFragment", String.format("Unhandled type: %s", type));
                            }
                        }
                    }
                }
            }
        }
    }

    private void addLabel(String labelText, boolean isRequired) {
        // The required variant uses its own layout; the view is inflated without a parent and only
        // then attached to the container.
        View labelView = getLayoutInflater().inflate(isRequired ? R.layout.field_label_required : R.layout.field_label, null);
        TextView label = labelView.findViewById(R.id.label);
        label.setText(labelText);
        otherAttributeFields.addView(labelView);
    }

    private void addText(JsonObject config, String labelText, boolean isRequired, boolean isMultiline) {
        addLabel(labelText, isRequired);
        View fieldView = getLayoutInflater().inflate(R.layout.field_text, null);
        EditText editText = fieldView.findViewById(R.id.edit_text);
        if (isMultiline) {
            // A multiline field shows four lines.
            editText.setLines(4);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including programmatic text changes.
                if(listener != null) {
                    listener.onOtherAttributesFieldUpdated();
                }
            }
        });
        otherAttributeFields.addView(fieldView);
        // The EditText itself is paired, not its wrapper, so validateInputs and addParams can cast
        // the stored view directly.
        Map.Entry<JsonObject, View> tuple = new AbstractMap.SimpleEntry<>(config, editText);
        tuples.add(tuple);
    }

    private void addDropdown(JsonObject config, String labelText, boolean isRequired) {
        addLabel(labelText, isRequired);
        View fieldView = getLayoutInflater().inflate(R.layout.field_dropdown, null);
        TextView dropdown = fieldView.findViewById(R.id.dropdown);
        // When several options are flagged default, the last one wins, since each overwrites both
        // text and tag. The tag holds the value that addParams sends, and the text holds the label
        // that validation checks.
        JsonArray options = config.getAsJsonArray("options");
        for (int j=0; j < options.size(); j++) {
            JsonObject option = options.get(j).getAsJsonObject();
            if(option != null
                    && option.has("is_default")
                    && option.get("is_default").getAsBoolean()) {
                dropdown.setText(option.get("label").getAsString());
                dropdown.setTag(option.get("value").getAsString());
            }
        }
        dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens a new bottom sheet given this fragment, the target view and the
                // field config; the selection comes back through onItemClick.
                BottomSheetDialogFragment bottomSheetFragment = new OtherAttributesDropdownFragment();
                bottomSheetFragment = OtherAttributesDropdownFragment.newInstance(OtherAttributesFragment.this, dropdown, config);
                bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
            }
        });
        otherAttributeFields.addView(fieldView);
        Map.Entry<JsonObject, View> tuple = new AbstractMap.SimpleEntry<>(config, dropdown);
        tuples.add(tuple);
    }
    private void addCheckBox(JsonObject config, String label) {
        View v = getLayoutInflater().inflate(R.layout.custom_checkbox, null);
        CheckBox checkbox = v.findViewById(R.id.checkbox);
        checkbox.setFocusable(false);
        checkbox.setFocusableInTouchMode(false);
        TextView tv = v.findViewById(R.id.tv);
        // A null or empty label leaves the layout's own text in place.
        if(!DataHelper.isNullOrEmpty(label)) {
            tv.setText(label);
        }
        otherAttributeFields.addView(v);
        // The CheckBox is paired rather than its row, matching the cast used in validation and
        // addParams.
        Map.Entry<JsonObject, View> tuple = new AbstractMap.SimpleEntry<>(config, checkbox);
        tuples.add(tuple);
    }

    /**
     * Returns messages in field order, and an empty list when everything passes or the view is
     * gone. Example: a blank required text field "Name" gives only "Name is required", because
     * length checks are skipped for empty input; "abc" with minlength 5 gives "Name minimum length
     * is 5".
     */
    public List<String> validateInputs() {
        List<String> messages = new ArrayList<>();
        if (tuples != null && tuples.size() > 0) {
            for(Map.Entry<JsonObject, View> tuple : tuples) {
                JsonObject config = tuple.getKey();
                if(config != null) {
                    String type = config.get("type") != null ? config.get("type").getAsString() : "";
                    String label = config.get("label") != null ? config.get("label").getAsString() : "";
                    boolean isRequired = config.get("is_required") != null && config.get("is_required").getAsBoolean();
                    if(isRequired) {
                        if(type.equals("text") || type.equals("text_multiline")) {
                            // These casts rely on the type recorded at creation, since the add
                            // methods stored an EditText for text types, a TextView for dropdowns
                            // and a CheckBox for checkboxes.
                            if(DataHelper.isNullOrEmpty(((EditText) tuple.getValue()).getText().toString())) {
                                messages.add(String.format("%s is required", label));
                            }
                        } else if(type.equals("option") || type.equals("dropdown")) {
                            // A dropdown counts as filled when its shown text is non-empty, which
                            // a default option or a pick sets.
                            if(DataHelper.isNullOrEmpty(((TextView) tuple.getValue()).getText().toString())) {
                                messages.add(String.format("%s is required", label));
                            }
                        } else if(type.equals("checkbox")) {
                            // A required checkbox must be ticked to pass.
                            if(!((CheckBox) tuple.getValue()).isChecked()) {
                                messages.add(String.format("%s is required", label));
                            }
                        }
                    }

                    if(type.equals("text") || type.equals("text_multiline")) {
                        String input = ((EditText) tuple.getValue()).getText().toString();
                        // Length limits apply only to non-empty input, so an optional blank field
                        // never fails them.
                        if(!DataHelper.isNullOrEmpty(input)) {
                            if(config.has("minlength")) {
                                int minLength = config.get("minlength").getAsInt();
                                if(input.length() < minLength) {
                                    messages.add(String.format("%s minimum length is %d", label, minLength));
                                }
                            }
                            if(config.has("maxlength")) {
                                int maxLength = config.get("maxlength").getAsInt();
                                if(input.length() > maxLength) {
                                    messages.add(String.format("%s maximum length length is %d", label, maxLength));
                                }
                            }
                        }
                    }
                }
            }
        }
        return messages;
    }

    /**
     * Writes into the caller's map, keyed by each field's identifier; a missing identifier becomes
     * the key "", so several such fields overwrite one another.
     */
    public void addParams(HashMap<String, Object> params) {
        if (tuples != null && tuples.size() > 0) {
            for(Map.Entry<JsonObject, View> tuple : tuples) {
                if(tuple != null) {
                    JsonObject config = tuple.getKey();
                    if(config != null) {
                        String identifier = config.get("identifier") != null ? config.get("identifier").getAsString() : "";
                        String type = config.get("type") != null ? config.get("type").getAsString() : "";
                        switch (type) {
                            case "text":
                            case "text_multiline": {
                                EditText entry = (EditText) tuple.getValue();
                                if (entry.getText() != null) {
                                    // Empty text is still sent as an empty string.
                                    params.put(identifier, entry.getText().toString());
                                }
                                break;
                            }
                            case "option":
                            case "dropdown": {
                                TextView entry = (TextView) tuple.getValue();
                                // A dropdown with no default and no pick has no tag, so it adds no
                                // key at all.
                                if (entry.getTag() != null) {
                                    params.put(identifier, entry.getTag());
                                }
                                break;
                            }
                            case "checkbox": {
                                CheckBox checkBox = (CheckBox) tuple.getValue();
                                if (checkBox.isChecked()) {
                                    // Checkbox values are sent as the strings "true" or "false",
                                    // not as Boolean objects.
                                    params.put(identifier, String.valueOf(true));
                                } else {
                                    params.put(identifier, String.valueOf(false));
                                }
                                break;
                            }
                            default: {
                                Log.d("OtherAttributesFragment", String.format("Unhandled type: %s", type));
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets otherAttributeFields to null, and a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
        // Clearing drops references to views of the destroyed hierarchy; a new view creation
        // rebuilds the pairs.
        tuples.clear();
    }

    /**
     * Use this instead of the constructor, so that the configurations and listener are set before
     * onCreateView reads them.
     */
    public static OtherAttributesFragment newInstance(ServiceProviderConfigurations spcOrderOtherAttributes, OtherAttributesListener listener) {
        OtherAttributesFragment frag = new OtherAttributesFragment();
        frag.spcOrderOtherAttributes = spcOrderOtherAttributes;
        frag.listener = listener;
        return frag;
    }

    @Override
    public void onItemClick(TextView dropdown, JsonObject option) {
        // A missing label or value becomes an empty string; an empty tag is still non-null, so
        // addParams sends "" for that field.
        dropdown.setText(option.has("label") ? option.get("label").getAsString() : "");
        dropdown.setTag(option.has("value") ? option.get("value").getAsString() : "");
        if(listener != null) {
            listener.onOtherAttributesFieldUpdated();
        }
    }
}
