/*
 * Builds a check-in form at runtime from the JSON config in the fragment arguments, rendering only
 * the fields named in check_in.display_fields, and prefills it from the order's existing events.
 * onCreate reads the arguments; onViewCreated calls prepareViewTheme, which fills the widget lists
 * and then calls checkCheckIn, whose response either fills the widgets through populateFields or,
 * for an initial check-in, jumps ahead through redirected. The button runs dataValidation, which
 * gathers one string per field for postCheckIn; that creates or updates the check_in event
 * according to the update flag and navigates on success. The subscription field holds the request
 * in flight, and each new request cancels the previous one.
 */
package com.velrivel.android.consumer.fragments.checkin;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.ColorSelectorAdapter;
import com.velrivel.android.consumer.adapter.ImageSelectorAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.FragmentCheckInDetailsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class CheckInDetailsFragment extends Fragment {

    /**
     * View binding, valid from onCreateView until onDestroyView nulls it; callbacks that touch it
     * rely on the subscription being cancelled there.
     */
    private FragmentCheckInDetailsBinding binding;

    /**
     * Held weakly; every helper and service call in this class reads the activity through get().
     */
    private WeakReference<Context> mContext;
    /**
     * Whole check-in config parsed from the spc.deserializer argument; it must be present,
     * together with a non-empty orderId, for onViewCreated to build the screen at all.
     */
    private JSONObject spcCheckin;
    private String orderId;
    private KProgressHUD hud;
    /**
     * The one pending network request; checkCheckIn and postCheckIn each unsubscribe it before
     * starting their own, so their callbacks never overlap.
     */
    private Subscription subscription;

    /**
     * Values chosen in the image and color selectors or restored by populateFields; null until one
     * of those sets them.
     */
    private String vehicle;
    private String color;
    /**
     * Held weakly here; the RecyclerView each adapter is attached to also references it.
     */
    private WeakReference<ImageSelectorAdapter> imageSelectorAdapter;
    private WeakReference<ColorSelectorAdapter> colorSelectorAdapter;

    /**
     * Widgets created by prepareViewTheme, each tagged with the field JSONObject it was built
     * from; dataValidation and populateFields read identifier, is_required and options back from
     * those tags.
     */
    private final List<TextInputLayout> textInputLayoutList = new ArrayList<>();
    private final List<Spinner> spinnerInputLayoutList = new ArrayList<>();
    private final List<MaterialCheckBox> materialCheckBoxInputLayoutList = new ArrayList<>();
    private final List<RadioGroup> radioGroupInputLayoutList = new ArrayList<>();
    /**
     * Identifiers from check_in.display_fields, as strings; when it is empty no widget is built,
     * so the four widget lists stay empty too.
     */
    private final List<String> displayFields = new ArrayList<>();

    /**
     * The config object of spcCheckin, set by prepareViewTheme and read by redirected to pick the
     * next screen.
     */
    private JSONObject config;
    /**
     * Chooses updateOrderEvents over createOrderEvents in postCheckIn; set only when checkCheckIn
     * finds an initial check-in while redirecting, and otherwise keeps its earlier value for the
     * life of the instance.
     */
    private boolean update = false;
    /**
     * Read from product.detail.type; when empty, the first build passes check as true so an
     * existing initial check-in skips this form.
     */
    private String checkInType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        binding = FragmentCheckInDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a config or an order id, nothing is rendered and the button gets no listener.
        if (spcCheckin != null && !DataHelper.isNullOrEmpty(orderId)) {
            // Reads the key flag from this destination's own saved state; a destination stacked on
            // top sets it there the same way this fragment marks its own predecessor below.
            final MutableLiveData<Boolean> liveData =
                    Objects.requireNonNull(NavHostFragment.findNavController(this)
                                    .getCurrentBackStackEntry()).getSavedStateHandle()
                            .getLiveData("key");
            // no saved value means the screen is shown for the first time
            if (liveData.getValue() == null) prepareViewTheme(DataHelper.isNullOrEmpty(checkInType));
            // Observing a value that is already set delivers it once the view lifecycle starts, so
            // a return visit rebuilds here instead of through the first-time branch; a LiveData
            // that has never been set delivers nothing.
            liveData.observe(getViewLifecycleOwner(), result -> {
                // rebuild the check-in form without redirecting
                prepareViewTheme(false);
            });
            // Marks the previous destination so it rebuilds without redirecting when the user goes
            // back; requireNonNull throws if there is no previous entry.
            Objects.requireNonNull(NavHostFragment.findNavController(this).getPreviousBackStackEntry())
                    .getSavedStateHandle().set("key", true);

            binding.checkInButton.setOnClickListener(v -> dataValidation());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending request so its callbacks cannot reach the binding that is nulled
        // below.
        if (subscription != null) subscription.unsubscribe();
        if (hud != null) Theme.hudDismiss(hud);
        // The lists reference views of the layout being destroyed, and displayFields would
        // otherwise collect duplicate identifiers on the next build.
        textInputLayoutList.clear();
        spinnerInputLayoutList.clear();
        materialCheckBoxInputLayoutList.clear();
        radioGroupInputLayoutList.clear();
        displayFields.clear();
        binding = null;
    }

    // Preparing Screen Theme
    // check is passed on to checkCheckIn: when true, an existing initial check-in redirects
    private void prepareViewTheme(boolean check) {
        try {
            if (spcCheckin != null && spcCheckin.has("config")) {
                // Stays set for redirected; if spcCheckin has no config key, config keeps its
                // earlier value.
                config = spcCheckin.getJSONObject("config");
                if (config.has("check_in")) {
                    JSONObject checkIn = config.getJSONObject("check_in");
                    // Each text is applied only when present and non-empty, so the layout's
                    // defaults otherwise remain.
                    if (checkIn.has("label") && !DataHelper.isNullOrEmpty(checkIn.getString("label")))
                        binding.label.setText(checkIn.getString("label"));
                    if (checkIn.has("title") && !DataHelper.isNullOrEmpty(checkIn.getString("title")))
                        binding.title.setText(checkIn.getString("title"));
                    if (checkIn.has("button_title") && !DataHelper.isNullOrEmpty(checkIn.getString("button_title")))
                        binding.checkInButton.setText(checkIn.getString("button_title"));

                    if (checkIn.has("display_fields")) {

                        // The identifiers are kept as strings, and only fields listed here are
                        // rendered; the field lists are cleared with the view, so a rebuild on
                        // return starts from none.
                        for (int i = 0; i < checkIn.getJSONArray("display_fields").length(); i++) {
                            displayFields.add(checkIn.getJSONArray("display_fields").get(i).toString());
                        }

                        // A missing fields array throws here; the catch below skips the rest of
                        // the form, but checkCheckIn still runs.
                        for (int i = 0; i < config.getJSONArray("fields").length(); i++) {
                            JSONObject field =
                                    new JSONObject(config.getJSONArray("fields").get(i).toString());

                            // Fields are rendered in the order of the fields array, not of
                            // display_fields; an entry without identifier or type, or whose
                            // identifier is not listed, is skipped, and a type matched by none of
                            // the branches below adds nothing. Example: display_fields [plate]
                            // with fields plate and notes renders only plate.
                            if (field.has("identifier") && displayFields.contains(field.get("identifier").toString()) && field.has("type")) {

                                // Image and color selectors fill fixed containers in the layout
                                // rather than new views, so a second field of either type can
                                // replace the first one's adapter and tag.
                                if (field.getString("type").equals("image_selector")) setUpImageSelector(field);

                                if (field.getString("type").equals("color_selector")) setUpColorSelector(field);

                                if (field.getString("type").equals("text")) {
                                    TextInputLayout textInputLayout =
                                            DataHelper.editTextInput(mContext.get(),
                                                    field.optString("placeholder"),
                                                    field.has("is_required") && field.optBoolean("is_required"));
                                    textInputLayout.setTag(field);
                                    textInputLayoutList.add(textInputLayout);
                                    binding.fields.addView(textInputLayout);
                                }

                                // Options and dropdowns both render as a labelled Spinner over the
                                // options array; without options the field is skipped.
                                if ((field.getString("type").equals("option") || field.getString("type").equals("dropdown")) &&
                                        field.has("options")) {
                                    LinearLayout linearLayout = new LinearLayout(mContext.get());
                                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                                    linearLayout.setPadding(0, 10, 0, 10);
                                    linearLayout.addView(DataHelper.editLabel(mContext.get(), field.optString("label"), field.has("is_required") && field.optBoolean("is_required")));
                                    Spinner spinner = DataHelper.editSpinner(mContext.get(),
                                            field.getJSONArray("options"));
                                    spinner.setTag(field);
                                    spinnerInputLayoutList.add(spinner);
                                    linearLayout.addView(spinner);
                                    binding.fields.addView(linearLayout);
                                }

                                if (field.getString("type").equals("checkbox")) {
                                    MaterialCheckBox materialCheckBox = DataHelper.editCheckBox(mContext.get(),
                                            field);
                                    materialCheckBox.setTag(field);
                                    materialCheckBoxInputLayoutList.add(materialCheckBox);
                                    binding.fields.addView(materialCheckBox);
                                }

                                if (field.getString("type").equals("radio")) {
                                    RadioGroup radioGroup = DataHelper.editRadioGroup(mContext.get(), field);
                                    radioGroup.setTag(field);
                                    radioGroupInputLayoutList.add(radioGroup);
                                    binding.fields.addView(radioGroup);
                                }
                            }

                        }
                    }
                }

            }
        } catch (JSONException ex) {
            // A failure here still falls through to checkCheckIn, so events are fetched for
            // whatever widgets were built before the error.
            ex.printStackTrace();
        }

        // Runs after the widgets exist so populateFields has something to fill.
        checkCheckIn(check);
    }

    // Color Selector
    private void setUpColorSelector(JSONObject field) {
        // The tag is set only when a label exists, so a selector without a label is neither
        // validated nor submitted by dataValidation, and populateFields never restores it.
        if (field.has("label") && !DataHelper.isNullOrEmpty(field.optString("label"))) {
            if (field.has("is_required") && field.optBoolean("is_required")) {
                // Required selectors get the required_asterisk string, parsed as HTML, appended to
                // the label.
                binding.vehicleColorLabel.setText(TextUtils.concat(field.optString("label"), Html.fromHtml(mContext.get().getString(R.string.required_asterisk))));
            } else {
                binding.vehicleColorLabel.setText(field.optString("label"));
            }
            binding.vehicleColorLabel.setTag(field);
        }

        // The container stays hidden unless values are given; populateFields restores a selection
        // only while it is visible.
        if (field.has("values")) {
            colorSelectorAdapter = new WeakReference<>(new ColorSelectorAdapter(mContext.get(),
                    field.optJSONArray("values"), item -> {
                binding.vehicleColorLabel.setError(null);
                color = item;
            }));
            binding.vehicleColorRecycler.setNestedScrollingEnabled(false);
            RecyclerView.ItemAnimator animator = binding.vehicleColorRecycler.getItemAnimator();
            // Turning off change animations avoids a cross-fade when the adapter redraws a changed
            // item.
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            binding.vehicleColorRecycler.setAdapter(colorSelectorAdapter.get());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.get());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vehicleColorRecycler.setLayoutManager(layoutManager);
            binding.vehicleColor.setVisibility(View.VISIBLE);
        }
    }

    // Image Selector
    private void setUpImageSelector(JSONObject field) {
        // Same steps as setUpColorSelector, with vehicleTypeLabel, vehicleTypeRecycler and the
        // vehicle field in place of the color ones.
        if (field.has("label") && !DataHelper.isNullOrEmpty(field.optString("label"))) {
            if (field.has("is_required") && field.optBoolean("is_required")) {
                binding.vehicleTypeLabel.setText(TextUtils.concat(field.optString("label"), Html.fromHtml(mContext.get().getString(R.string.required_asterisk))));
            } else {
                binding.vehicleTypeLabel.setText(field.optString("label"));
            }
            binding.vehicleTypeLabel.setTag(field);
        }

        if (field.has("values")) {
            imageSelectorAdapter = new WeakReference<>(new ImageSelectorAdapter(mContext.get(),
                    field.optJSONArray("values"), item -> {
                binding.vehicleTypeLabel.setError(null);
                vehicle = item;
            }));
            binding.vehicleTypeRecycler.setNestedScrollingEnabled(false);
            RecyclerView.ItemAnimator animator = binding.vehicleTypeRecycler.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            binding.vehicleTypeRecycler.setAdapter(imageSelectorAdapter.get());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.get());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vehicleTypeRecycler.setLayoutManager(layoutManager);
            binding.vehicleType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            orderId = getArguments().getString("order_id");
            try {
                // The config arrives as a string and is parsed into a fresh object; a parse
                // failure leaves spcCheckin null, so onViewCreated builds nothing.
                spcCheckin = new JSONObject(getArguments().get("spc.deserializer").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            checkInType =
                    getArguments().getString("product.detail.type");
        }
    }

    // Validating Data
    private void dataValidation() {
        // Params is used as a map of request values; each field adds its identifier as key.
        final HashMap<String, String> params = new Params<>(mContext.get());
        // Stops at the first required field left empty, so at most one error shows per tap; checks
        // run vehicle, color, text, spinner, checkbox, then radio.
        binding.vehicleTypeLabel.setError(null);
        binding.vehicleColorLabel.setError(null);
        JSONObject tag = (JSONObject) binding.vehicleTypeLabel.getTag();
        if (tag != null) {
            if (tag.has("is_required") && tag.optBoolean("is_required") && DataHelper.isNullOrEmpty(vehicle)) {
                binding.vehicleTypeLabel.setError(tag.optString("label") + " " + getResources().getString(R.string.cap_required));
                return;
            } else {
                // A selector that is not required is sent even when nothing was chosen, with a
                // null value.
                params.put(tag.optString("identifier"), vehicle);
            }
        }

        tag = (JSONObject) binding.vehicleColorLabel.getTag();
        if (tag != null) {
            if (tag.has("is_required") && tag.optBoolean("is_required") && DataHelper.isNullOrEmpty(color)) {
                binding.vehicleColorLabel.setError(tag.optString("label") + " " + getResources().getString(R.string.cap_required));
                return;
            } else {
                params.put(tag.optString("identifier"), color);
            }
        }

        // When display_fields was empty, no widgets or selectors were built, so nothing from the
        // form is added.
        if (!displayFields.isEmpty()) {
            for (TextInputLayout textInputLayout : textInputLayoutList) {
                textInputLayout.setError(null);
                JSONObject field = (JSONObject) textInputLayout.getTag();

                if (textInputLayout.getEditText() != null &&
                        textInputLayout.getEditText().getText() != null) {

                    if (field.has("is_required") && field.optBoolean("is_required") && DataHelper.isNullOrEmpty(textInputLayout.getEditText().getText().toString())) {
                        // Text errors name the identifier, whereas the selector errors above use
                        // the label.
                        textInputLayout.setError(field.optString("identifier") + " " + getResources().getString(R.string.cap_required));
                        return;

                    } else {
                        params.put(field.optString("identifier"), textInputLayout.getEditText().getText().toString());
                    }

                }
            }

            for (Spinner spinner : spinnerInputLayoutList) {
                JSONObject field = (JSONObject) spinner.getTag();
                if (field.has("options")) {
                    try {
                        // Spinner positions follow the options array, so the selected index reads
                        // that option's value; for example, position 2 sends options[2].value.
                        params.put(field.optString("identifier"),
                                field.getJSONArray("options").getJSONObject(spinner.getSelectedItemPosition()).getString("value"));
                    } catch (JSONException e) {
                        AlertDialogs.simpleErrorDialog(mContext.get(), e.getLocalizedMessage()).show();
                    }
                }
            }

            for (MaterialCheckBox materialCheckBox : materialCheckBoxInputLayoutList) {

                materialCheckBox.setError(null);
                JSONObject field = (JSONObject) materialCheckBox.getTag();

                if (field.has("is_required") && field.optBoolean("is_required") &&
                        !materialCheckBox.isChecked()) {
                    materialCheckBox.setError(field.optString("identifier") + " " + getResources().getString(R.string.cap_required));
                    return;
                } else {
                    // Checkboxes always send a value, the string true or false.
                    params.put(field.optString("identifier"), String.valueOf(materialCheckBox.isChecked()));
                }
            }

            for (RadioGroup radioGroup : radioGroupInputLayoutList) {

                JSONObject field = (JSONObject) radioGroup.getTag();
                // With nothing checked the id is -1, the lookup returns null and the field is
                // omitted; otherwise the button's tag supplies the value.
                MaterialRadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                if (radioButton != null) {
                    params.put(field.optString("identifier"), radioButton.getTag().toString());
                }
            }
        }

        postCheckIn(params);
    }

    // Fetching CheckIn
    private void checkCheckIn(final boolean check) {

        // Replaces any request still running, including an earlier events fetch.
        if (subscription != null) subscription.unsubscribe();

        if (!DataHelper.isNullOrEmpty(orderId)) {
            final HashMap<String, String> params = new Params<>(mContext.get());
            params.put("store_id", Preferences.getUserStore(mContext.get()).getId());
            params.put("order_id", orderId);

            subscription =
                    VelrivelService.service(VelrivelServiceOrders.getOrderEvents(mContext.get(), params),
                            jsonObject -> {
                                Theme.hudDismiss(hud);
                                if (jsonObject != null) {
                                    if (jsonObject.has("items")) {
                                        // Walks items from last to first and passes each one on,
                                        // so for a field present in several items the one nearest
                                        // the start of the array is applied last and wins; for
                                        // example, items [A, B] fill from B, then from A.
                                        for (int i = jsonObject.get("items").getAsJsonArray().size() - 1; i >= 0; i--) {

                                            JsonObject object =
                                                    jsonObject.get("items").getAsJsonArray().get(i).getAsJsonObject();

                                            // Only an initial check-in item can redirect, and only
                                            // when check is true; that path also sets update so a
                                            // later submission edits the existing event. Other
                                            // items, check-in or not, just prefill.
                                            if (object.has("chat_type") && object.get("chat_type").getAsString().equals("check_in")) {

                                                if (object.has("initial") && object.get("initial").getAsBoolean()) {
                                                    if (check) {
                                                        update = true;
                                                        redirected();
                                                    } else {
                                                        populateFields(object);
                                                    }
                                                } else {
                                                    populateFields(object);
                                                }
                                            } else {
                                                populateFields(object);
                                            }
                                        }
                                    }

                                }

                            }, e -> {
                                // Errors close the progress indicator and are shown as a dialog;
                                // the form remains as built.
                                Theme.hudDismiss(hud);
                                AlertDialogs.simpleErrorDialog(mContext.get(), e.getMessage()).show();
                            });
        }
    }

    // Populating Fields
    private void populateFields(JsonObject object) {
        try {
            // Each listed identifier present in the event is matched to widgets whose tag
            // identifier it contains as a substring, so one event value can reach more than one
            // widget.
            for (String checkInFields : displayFields) {
                if (object.has(checkInFields)) {

                    if (!textInputLayoutList.isEmpty()) {
                        for (TextInputLayout textInputLayout : textInputLayoutList) {
                            if (checkInFields.contains(((JSONObject) textInputLayout.getTag()).get("identifier").toString())) {
                                if (textInputLayout.getEditText() != null && textInputLayout.getEditText().getText() != null) {
                                    // Gson's toString keeps JSON quoting, so removing double
                                    // quotes turns "ABC" into ABC; numbers and booleans pass
                                    // through as their text.
                                    textInputLayout.getEditText().setText(object.get(checkInFields).toString().replaceAll("\"", ""));
                                }
                            }
                        }
                    }
                    if (!spinnerInputLayoutList.isEmpty()) {
                        for (Spinner spinner : spinnerInputLayoutList) {
                            JSONObject jsonObject = (JSONObject) spinner.getTag();
                            if (checkInFields.contains(jsonObject.get("identifier").toString())) {
                                if (jsonObject.has("options")) {
                                    for (int i = 0; i < jsonObject.getJSONArray("options").length(); i++) {
                                        // Selects the option whose value equals the stored text;
                                        // with duplicate values the last match wins.
                                        if (jsonObject.getJSONArray("options").optJSONObject(i).getString("value").equals(object.get(checkInFields).toString().replaceAll("\"", "")))
                                            spinner.setSelection(i);
                                    }
                                }
                            }
                        }
                    }
                    if (!materialCheckBoxInputLayoutList.isEmpty()) {
                        for (MaterialCheckBox materialCheckBox : materialCheckBoxInputLayoutList) {
                            if (checkInFields.contains(((JSONObject) materialCheckBox.getTag()).get("identifier").toString())) {
                                // Only the text true, in any case, checks the box; any other value
                                // unchecks it.
                                materialCheckBox.setChecked(Boolean.parseBoolean(object.get(checkInFields).getAsString()));
                            }
                        }
                    }

                    if (!radioGroupInputLayoutList.isEmpty()) {
                        for (RadioGroup radioGroup : radioGroupInputLayoutList) {
                            if (checkInFields.contains(((JSONObject) radioGroup.getTag()).get("identifier").toString())) {
                                // If no radio button carries the stored tag, findViewWithTag
                                // returns null and no option is checked.
                                View radioButton = radioGroup.findViewWithTag(object.get(checkInFields).getAsString());
                                if (radioButton != null) radioGroup.check(radioButton.getId());
                            }
                        }
                    }
                    // Selectors are restored only when they were rendered; the stored value is
                    // kept as given while the adapter receives its lowercase form.
                    if (binding.vehicleType.getVisibility() == View.VISIBLE) {
                        JSONObject jsonObject = (JSONObject) binding.vehicleTypeLabel.getTag();
                        if (jsonObject != null && checkInFields.contains(jsonObject.get("identifier").toString())) {
                            vehicle = object.get(jsonObject.get("identifier").toString()).toString().replaceAll("\"", "");
                            imageSelectorAdapter.get().selectedItem(vehicle.toLowerCase());
                        }
                    }

                    if (binding.vehicleColor.getVisibility() == View.VISIBLE) {
                        JSONObject jsonObject = (JSONObject) binding.vehicleColorLabel.getTag();
                        if (jsonObject != null && checkInFields.contains(jsonObject.get("identifier").toString())) {
                            color = object.get(jsonObject.get("identifier").toString()).toString().replaceAll("\"", "");
                            colorSelectorAdapter.get().selectedItem(color.toLowerCase());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // An option without a string value throws and ends the remaining fields of this event.
            e.printStackTrace();
        }
    }

    private void postCheckIn(final HashMap<String, String> params) {
        // A tap while the events fetch or an earlier post is running cancels it.
        if (subscription != null) subscription.unsubscribe();
        hud = KProgressHUD.create(mContext.get()).setLabel("Creating Order Event");
        // The indicator is shown only while the activity is not finishing.
        if (!requireActivity().isFinishing()) {
            hud.show();
        }

        if (!DataHelper.isNullOrEmpty(orderId)) {
            // Put after the form values, so these two keys override any field with the same
            // identifier.
            params.put("store_id", Preferences.getUserStore(mContext.get()).getId());
            params.put("order_id", orderId);
            // update decides between editing the existing check_in event and creating a new one.
            subscription = VelrivelService.service(update ?
                            VelrivelServiceOrders.updateOrderEvents(mContext.get(), "check_in", params) :
                            VelrivelServiceOrders.createOrderEvents(mContext.get(), "check_in", params),
                    jsonObject -> {
                        Theme.hudDismiss(hud);
                        // A null response only closes the indicator and leaves the user on the
                        // form.
                        if (jsonObject != null) {
                            redirected();
                        }
                    }, ex -> {
                        Theme.hudDismiss(hud);
                        AlertDialogs.simpleErrorDialog(mContext.get(), ex.getMessage()).show();
                    });
        }
    }

    private void redirected() {
        // wait_instructions takes precedence over thank_you; with neither, the hosting activity is
        // finished directly.
        if (config.has("wait_instructions")) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            // The config travels on as its JSON string, which CheckInThankyouFragment parses again
            // with new JSONObject.
            bundle.putSerializable("spc.deserializer", spcCheckin.toString());
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_CheckInDetailsFragment_to_CheckInWaitFragment, bundle);
        } else if (config.has("thank_you")) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            bundle.putSerializable("spc.deserializer", spcCheckin.toString());
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_CheckInDetailsFragment_to_CheckInThankyouFragment, bundle);
        } else {
            requireActivity().finish();
        }
    }
}
