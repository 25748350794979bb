/*
 * Drives the "on my way" step of an order check-in from a JSON check-in config passed in the
 * fragment arguments. onCreate parses the arguments. prepareViewTheme labels the screen and builds
 * one input view per configured display field, tagging each view with its field JSON. checkOnMyWay
 * loads any saved on_my_way event, then either moves straight on or pre-fills the inputs. On
 * submit, dataValidation reads the tagged views into request params, postOnMyWay creates or
 * updates the event, and redirected picks the next destination from which sections the config
 * contains.
 */
package com.velrivel.android.consumer.fragments.checkin;

import static com.velrivel.android.consumer.helper.AlertDialogs.simpleErrorDialog;
import static com.velrivel.android.consumer.helper.DataHelper.editCheckBox;
import static com.velrivel.android.consumer.helper.DataHelper.editLabel;
import static com.velrivel.android.consumer.helper.DataHelper.editRadioGroup;
import static com.velrivel.android.consumer.helper.DataHelper.editSpinner;
import static com.velrivel.android.consumer.helper.DataHelper.editTextInput;
import static com.velrivel.android.consumer.helper.DataHelper.isNullOrEmpty;
import static com.velrivel.android.consumer.utils.Theme.hudDismiss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.OrderActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.ColorSelectorAdapter;
import com.velrivel.android.consumer.adapter.ImageSelectorAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.FragmentOnMyWayBinding;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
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

public class OnMyWayFragment extends Fragment {

    private FragmentOnMyWayBinding binding;
    /**
     * Order whose event is read and written; when null or empty, onViewCreated wires nothing and
     * no request is sent.
     */
    private String orderId;
    private WeakReference<Context> mContext;
    /**
     * Optional parcelled order, forwarded only to the order details screen.
     */
    private Order order;
    private ActivityResultLauncher<Intent> someActivityResultLauncher;
    /**
     * Whole check-in document parsed from the "spc.deserializer" argument; its string form is
     * handed on to every next destination.
     */
    private JSONObject spcCheckin;
    private WeakReference<ImageSelectorAdapter> imageSelectorAdapter;
    private WeakReference<ColorSelectorAdapter> colorSelectorAdapter;
    /**
     * The "config" object of spcCheckin, set by prepareViewTheme; redirected reads it to choose
     * where to go next.
     */
    private JSONObject config;
    private Subscription subscription;
    private KProgressHUD hud;
    /**
     * Current selections from the color and image selector adapters, written by their click
     * callbacks or by populateFields and read at submit time.
     */
    private String color;
    private String vehicle;
    /**
     * Generated input views kept per kind so validation and pre-filling can find them again; each
     * view's tag is its field JSON.
     */
    private final List<TextInputLayout> textInputLayoutList = new ArrayList<>();
    private final List<Spinner> spinnerInputLayoutList = new ArrayList<>();
    private final List<MaterialCheckBox> materialCheckBoxInputLayoutList = new ArrayList<>();
    private final List<RadioGroup> radioGroupInputLayoutList = new ArrayList<>();
    /**
     * Field identifiers listed under on_my_way.display_fields; only fields named here get a view,
     * and populateFields walks these keys.
     */
    private final List<String> displayFields = new ArrayList<>();
    /**
     * Set once the server reports an existing on_my_way event, so a later submit updates that
     * event instead of creating another.
     */
    private boolean update = false;
    /**
     * Check-in step passed in by the caller; together with the redirect flag it decides whether
     * this screen is skipped.
     */
    private String checkInType = "";

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is held weakly, and every later use goes through mContext.get().
        mContext = new WeakReference<>(getActivity());
        binding = FragmentOnMyWayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without both the check-in document and an order id, the screen stays unconfigured and
        // its buttons do nothing.
        if (spcCheckin != null && !isNullOrEmpty(orderId)) {
            // The saved-state entry "key" on this back-stack destination tells a first visit apart
            // from a return to this screen.
            MutableLiveData<Boolean> liveData = Objects.requireNonNull(NavHostFragment.findNavController(this)
                    .getCurrentBackStackEntry()).getSavedStateHandle().getLiveData("key");
            // With no value stored yet, this is treated as the first visit, so the form is built
            // with redirect allowed and a saved event may skip the screen.
            if(liveData.getValue() == null){
                prepareViewTheme(true);
            }
            // LiveData does not deliver a value that was never set, so this observer fires only
            // once "key" holds a value; it then rebuilds with redirect off, so the user stays here
            // to edit.
            liveData.observe(getViewLifecycleOwner(), value -> prepareViewTheme(false));

            binding.onMyWayButton.setOnClickListener(view1 -> {
                dataValidation();
            });

            binding.orderDetailsButton.setOnClickListener(view1 -> {
                viewPastOrder();
            });
        }
    }

    private void postOnMyWay(HashMap<String, String> params) {
        // Drops any request still in flight so that only the newest callback touches the HUD and
        // the view.
        if (subscription != null) subscription.unsubscribe();
        hud = KProgressHUD.create(mContext.get()).setLabel("Creating Order Event");
        // The HUD is only shown while the activity is not finishing, because a window cannot be
        // shown on a finishing activity.
        if (!requireActivity().isFinishing()) hud.show();
        if (!isNullOrEmpty(orderId)) {
            // These two ids are added on top of the collected field values, so a field whose
            // identifier is store_id or order_id is overwritten.
            params.put("store_id", Preferences.getUserStore(mContext.get()).getId());
            params.put("order_id", orderId);
            // The update flag chooses the call: updateOrderEvents once checkOnMyWay has seen an
            // existing event, createOrderEvents otherwise.
            subscription = VelrivelService.service(update
                            ? VelrivelServiceOrders.updateOrderEvents(mContext.get(), "on_my_way", params)
                            : VelrivelServiceOrders.createOrderEvents(mContext.get(), "on_my_way", params),
                    response -> {
                        hudDismiss(hud);
                        // Navigation happens only when the response carries initial set to true;
                        // any other success just dismisses the HUD and leaves the user on this
                        // screen.
                        if (response != null &&
                                response.has("initial") &&
                                response.get("initial").getAsBoolean())
                            redirected();
                    }, error -> {
                        hudDismiss(hud);
                        simpleErrorDialog(mContext.get(), error.getErrorMessage()).show();
                    }
            );
        }
    }

    private void redirected() {
        // im_here is checked first, so a config with im_here and check_in goes to the reached
        // screen; the rest are tried in order check_in, wait_instructions, thank_you.
        if (config.has("im_here")) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            // The check-in document travels as its JSON string, which the next fragment can parse
            // the same way onCreate does here.
            bundle.putSerializable("spc.deserializer", spcCheckin.toString());
            NavHostFragment.findNavController(this).navigate(R.id.action_OnMyWayFragment_to_ReachedFragment, bundle);
        } else {
            if (config.has("check_in")) {
                goToCheckIn();
            } else if (config.has("wait_instructions")) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putSerializable("spc.deserializer", spcCheckin.toString());
                NavHostFragment.findNavController(this).navigate(R.id.action_OnMyWayFragment_to_CheckInWaitFragment, bundle);
            } else if (config.has("thank_you")) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putSerializable("spc.deserializer", spcCheckin.toString());
                NavHostFragment.findNavController(this).navigate(R.id.action_OnMyWayFragment_to_CheckInThankyouFragment, bundle);
            } else {
                // No further step is configured, so the whole check-in activity is closed.
                requireActivity().finish();
            }
        }
    }

    private void goToCheckIn() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        // Unlike the other destinations, the check-in details screen also receives the check-in
        // type.
        bundle.putString("product.detail.type", checkInType);
        bundle.putSerializable("spc.deserializer", spcCheckin.toString());
        NavHostFragment.findNavController(this).navigate(R.id.action_OnMyWayFragment_to_CheckInDetailsFragment, bundle);
    }

    private void prepareViewTheme(boolean redirect){
        try {
            // A missing config or on_my_way section leaves the default texts and no dynamic
            // fields, but control still reaches the redirect decision below.
            if (spcCheckin != null && spcCheckin.has("config")) {
                config = spcCheckin.getJSONObject("config");
                if (config.has("on_my_way")) {
                    JSONObject onMyWay = config.getJSONObject("on_my_way");
                    // Each text is replaced only when present and non-empty, so the layout
                    // defaults cover missing keys.
                    if (onMyWay.has("label") && !isNullOrEmpty(onMyWay.getString("label"))) {
                        binding.label.setText(onMyWay.getString("label"));
                    }
                    if (onMyWay.has("title") && !isNullOrEmpty(onMyWay.getString("title"))) {
                        binding.title.setText(onMyWay.getString("title"));
                    }
                    if (onMyWay.has("button_title") && !isNullOrEmpty(onMyWay.getString("button_title"))) {
                        binding.onMyWayButton.setText(onMyWay.getString("button_title"));
                    }
                    // Field views are built only when display_fields exists; config.fields is then
                    // read unguarded, and if it is absent the JSONException ends the build.
                    if (onMyWay.has("display_fields")) {
                        for (int i = 0; i < onMyWay.getJSONArray("display_fields").length(); i++) {
                            displayFields.add(onMyWay.getJSONArray("display_fields").get(i).toString());
                        }

                        for (int j = 0; j < config.getJSONArray("fields").length(); j++) {
                            // Each field is re-parsed from its string form, so the JSON kept as a
                            // view tag is a separate object from the one inside config.
                            JSONObject field = new JSONObject(config.getJSONArray("fields").get(j).toString());
                            // A field is rendered only if its identifier is listed for this step
                            // and it declares a type; unknown types fall through every branch and
                            // get no view.
                            if (field.has("identifier") &&
                                    displayFields.contains(field.get("identifier").toString()) &&
                                    field.has("type")
                            ) {
                                // Both selector types fill the fixed vehicle type and vehicle
                                // color areas of the layout instead of adding a view to
                                // binding.fields.
                                if (field.getString("type").equals("image_selector"))
                                    setUpImageSelector(field);
                                if (field.getString("type").equals("color_selector"))
                                    setUpColorSelector(field);
                                if (field.getString("type").equals("text")) {
                                    TextInputLayout textInputLayout = editTextInput(mContext.get(),
                                            field.optString("placeholder"), field.has("is_required") && field.optBoolean("is_required"));
                                    // The field JSON stored as tag is what dataValidation and
                                    // populateFields later read to get the identifier, the
                                    // required flag and the options.
                                    textInputLayout.setTag(field);
                                    textInputLayoutList.add(textInputLayout);
                                    binding.fields.addView(textInputLayout);
                                }
                                // "option" and "dropdown" both become a spinner, but only if the
                                // field has an options array, because the submitted value is
                                // looked up by spinner position in that array.
                                if ((field.getString("type").equals("option") || field.getString("type").equals("dropdown")) &&
                                        field.has("options")) {
                                    LinearLayout layout = new LinearLayout(mContext.get());
                                    layout.setOrientation(LinearLayout.VERTICAL);
                                    // The label sits above the spinner in a vertical wrapper; the
                                    // spinner itself is what goes into the list.
                                    layout.addView(editLabel(mContext.get(), field.optString("label"), field.has("is_required") && field.optBoolean("is_required")));
                                    Spinner spinnerInputLayout = editSpinner(mContext.get(), field.getJSONArray("options"));
                                    spinnerInputLayout.setTag(field);
                                    spinnerInputLayoutList.add(spinnerInputLayout);
                                    layout.addView(spinnerInputLayout);
                                    binding.fields.addView(layout);
                                }
                                if (field.getString("type").equals("checkbox")) {
                                    MaterialCheckBox materialCheckBox = editCheckBox(mContext.get(), field);
                                    materialCheckBox.setTag(field);
                                    materialCheckBoxInputLayoutList.add(materialCheckBox);
                                    binding.fields.addView(materialCheckBox);
                                }
                                if (field.getString("type").equals("radio")) {
                                    RadioGroup radioGroup = editRadioGroup(mContext.get(), field);
                                    radioGroup.setTag(field);
                                    radioGroupInputLayoutList.add(radioGroup);
                                    binding.fields.addView(radioGroup);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: checkInType "check_in" on a first visit jumps straight to check-in details
        // without a server call; an empty type, or any return visit, goes to checkOnMyWay with the
        // same redirect flag.
        if(!isNullOrEmpty(checkInType) && redirect)
            redirectCheck(checkInType);
        else
            checkOnMyWay(redirect);
    }

    private void redirectCheck(String key) {
        // Only "check_in" leaves this screen; "on_my_way" and any other value just load the saved
        // event to pre-fill the form.
        switch (key) {
            case "check_in":
                goToCheckIn();
                break;
            case "on_my_way":
            default:
                checkOnMyWay(false);
                break;
        }
    }

    private void checkOnMyWay(boolean redirect) {
        // A new lookup replaces any pending request, such as a submit still running.
        if (subscription != null) subscription.unsubscribe();
        if (!isNullOrEmpty(orderId)) {
            // Params is built from the context and then given the store and order ids, the same
            // ids that postOnMyWay sends.
            HashMap<String, String> mapParams = new Params<>(mContext.get());
            mapParams.put("store_id", Preferences.getUserStore(mContext.get()).getId());
            mapParams.put("order_id", orderId);
            // Asks the server for an existing on_my_way event for this order and store.
            subscription = VelrivelService.service(VelrivelServiceOrders.getOrderEventsId(mContext.get(), "on_my_way", mapParams),
                    response -> {
                        hudDismiss(hud);
                        if (response != null &&
                                response.has("initial") &&
                                response.get("initial").getAsBoolean()
                        ) {
                            // An existing event switches later submits to update.
                            update = true;
                            // On a first visit an event that already exists moves the flow on at
                            // once; otherwise its values are put back into the form.
                            if (redirect) {
                                redirected();
                            } else {
                                populateFields(response);
                            }
                        }
                    }, error -> {
                        hudDismiss(hud);
                        simpleErrorDialog(mContext.get(), error.getErrorMessage()).show();
                    }
            );
        }
    }

    private void dataValidation() {
        HashMap<String, String> mapParams = new Params<>(mContext.get());
        // Old errors are cleared first, so only the first failing field shown in this pass keeps
        // an error.
        binding.vehicleTypeLabel.setError(null);
        binding.vehicleColorLabel.setError(null);

        // The selector tags are set only when setUpImageSelector or setUpColorSelector saw a
        // non-empty label, so an unlabeled selector is neither checked nor submitted.
        JSONObject jsonObject = (JSONObject) binding.vehicleTypeLabel.getTag();
        if (jsonObject != null) {
            // A required selector with nothing picked stops the submit with an error under its
            // label; no request is sent.
            if (jsonObject.has("is_required") && jsonObject.optBoolean("is_required") && isNullOrEmpty(vehicle)) {
                binding.vehicleTypeLabel.setError(jsonObject.optString("label") + " " + getResources().getString(R.string.cap_required));
                return;
            } else {
                mapParams.put(jsonObject.optString("identifier"), vehicle);
            }
        }

        jsonObject = (JSONObject) binding.vehicleColorLabel.getTag();
        if (jsonObject != null) {
            if (jsonObject.has("is_required") && jsonObject.optBoolean("is_required") && isNullOrEmpty(color)) {
                binding.vehicleColorLabel.setError(jsonObject.optString("label") + " " + getResources().getString(R.string.cap_required));
                return;
            } else {
                mapParams.put(jsonObject.optString("identifier"), color);
            }
        }

        // Generated fields are read only when display fields were configured; the selectors above
        // are checked either way.
        if (!displayFields.isEmpty()) {
            for (TextInputLayout textInputLayout : textInputLayoutList) {
                textInputLayout.setError(null);
                jsonObject = (JSONObject) textInputLayout.getTag();
                // Example: a text field tagged {"identifier":"plate","is_required":true} left
                // blank gets the error "plate" plus the required string, and the method returns
                // before posting.
                if (textInputLayout.getEditText() != null && textInputLayout.getEditText().getText() != null) {
                    if (jsonObject.has("is_required") &&
                            jsonObject.optBoolean("is_required") &&
                            isNullOrEmpty(textInputLayout.getEditText().getText().toString())
                    ) {
                        textInputLayout.setError(jsonObject.optString("identifier") + " " + getResources().getString(R.string.cap_required));
                        return;
                    }

                    // Optional text is sent even when empty, so the server receives the field with
                    // a blank value.
                    mapParams.put(jsonObject.optString("identifier"), textInputLayout.getEditText().getText().toString());
                }
            }

            for (Spinner spinnerInputLayout : spinnerInputLayoutList) {
                jsonObject = (JSONObject) spinnerInputLayout.getTag();
                if (jsonObject.has("options")) {
                    try {
                        // The submitted value is the "value" of the option at the spinner's
                        // selected position, which relies on the spinner listing the options in
                        // array order.
                        mapParams.put(jsonObject.optString("identifier"), jsonObject.getJSONArray("options")
                                .getJSONObject(spinnerInputLayout.getSelectedItemPosition()).getString("value"));
                    } catch (JSONException e) {
                        // A bad option entry shows an error dialog, but the loop goes on and the
                        // form is still posted without that field.
                        simpleErrorDialog(mContext.get(), e.getLocalizedMessage()).show();
                    }
                }
            }

            for (MaterialCheckBox materialCheckBox : materialCheckBoxInputLayoutList) {
                materialCheckBox.setError(null);
                jsonObject = (JSONObject) materialCheckBox.getTag();
                if (jsonObject.has("is_required") && jsonObject.optBoolean("is_required") && !materialCheckBox.isChecked()) {
                    materialCheckBox.setError(jsonObject.optString("identifier") + " " + getResources().getString(R.string.cap_required));
                    return;
                } else {
                    // Checkboxes are always sent, as the strings "true" or "false".
                    mapParams.put(jsonObject.optString("identifier"), String.valueOf(materialCheckBox.isChecked()));
                }
            }

            for (RadioGroup radioGroup : radioGroupInputLayoutList) {
                jsonObject = (JSONObject) radioGroup.getTag();
                // The checked button's tag is sent as the value; with nothing checked the lookup
                // returns null and the field is left out.
                MaterialRadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton != null) mapParams.put(jsonObject.optString("identifier"), radioButton.getTag().toString());
            }
        }
        postOnMyWay(mapParams);
    }

    private void populateFields(JsonObject object) {
        try {
            // Only keys that are both display fields and present in the response are applied; each
            // key is tried against every kind of input.
            for (String key : displayFields) {
                if (object.has(key)) {
                    //The Field is Text TextInputLayout
                    if (!textInputLayoutList.isEmpty()) {
                        for (TextInputLayout textInputLayout : textInputLayoutList) {
                            // A view matches when the response key contains its identifier as a
                            // substring, not only when the two are equal.
                            if (key.contains(((JSONObject) textInputLayout.getTag()).get("identifier").toString()) &&
                                    textInputLayout.getEditText() != null &&
                                    textInputLayout.getEditText().getText() != null) {
                                // toString on a JSON string element keeps its quotes, so they are
                                // stripped: a value of "Red" with quotes becomes Red.
                                textInputLayout.getEditText().setText(object.get(key).toString().replaceAll("\"", ""));
                            }
                        }
                    }

                    //The Field is Spinner
                    if (!spinnerInputLayoutList.isEmpty()) {
                        for (Spinner spinnerInputLayout : spinnerInputLayoutList) {
                            JSONObject field = (JSONObject) spinnerInputLayout.getTag();
                            if (key.contains(field.get("identifier").toString()) && field.has("options")) {
                                for (int i = 0; i < field.getJSONArray("options").length(); i++) {
                                    // The loop does not stop at a match, so if several options
                                    // share the saved value, the last one is selected.
                                    if (field.getJSONArray("options").optJSONObject(i).getString("value")
                                            .equals(object.get(key).toString().replaceAll("\"", ""))) {
                                        spinnerInputLayout.setSelection(i);
                                    }
                                }
                            }
                        }
                    }

                    //The Field is Checkbox
                    if (!materialCheckBoxInputLayoutList.isEmpty()) {
                        for (MaterialCheckBox materialCheckBox : materialCheckBoxInputLayoutList) {
                            if (key.contains(((JSONObject) materialCheckBox.getTag()).get("identifier").toString())) {
                                // parseBoolean gives true only for "true" in any letter case; any
                                // other stored value unchecks the box.
                                materialCheckBox.setChecked(Boolean.parseBoolean(object.get(key).getAsString()));
                            }
                        }
                    }

                    //The Field is Radio
                    if (!radioGroupInputLayoutList.isEmpty()) {
                        for (RadioGroup radioGroup : radioGroupInputLayoutList) {
                            if (key.contains(((JSONObject) radioGroup.getTag()).get("identifier").toString())) {
                                // Radio buttons are found by tag, the same tag that dataValidation
                                // submits, so the saved value picks the matching button.
                                View radioButton = radioGroup.findViewWithTag(object.get(key).getAsString());
                                if (radioButton != null) radioGroup.check(radioButton.getId());
                            }
                        }
                    }

                    //The Field is image_selector
                    if (binding.vehicleType.getVisibility() == View.VISIBLE) {
                        JSONObject vehicleIdentifier = (JSONObject) binding.vehicleTypeLabel.getTag();
                        if (vehicleIdentifier != null && key.contains(vehicleIdentifier.get("identifier").toString())) {
                            // The saved value fills the vehicle field directly so it is
                            // resubmitted unchanged, and the adapter is given a lower-cased copy
                            // to highlight.
                            vehicle = object.get(vehicleIdentifier.get("identifier").toString()).toString().replaceAll("\"", "");
                            imageSelectorAdapter.get().selectedItem(vehicle.toLowerCase());
                        }
                    }
                    //The Field is color_selector
                    if (binding.vehicleColor.getVisibility() == View.VISIBLE) {
                        JSONObject vehicleIdentifier = (JSONObject) binding.vehicleColorLabel.getTag();
                        if (vehicleIdentifier != null && key.contains(vehicleIdentifier.get("identifier").toString())) {
                            color = object.get(vehicleIdentifier.get("identifier").toString()).toString().replaceAll("\"", "");
                            colorSelectorAdapter.get().selectedItem(color.toLowerCase());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests and the HUD are stopped so no callback touches the view after it is
        // gone.
        if (subscription != null) subscription.unsubscribe();
        if (hud != null) hudDismiss(hud);
        // The stored views belong to the destroyed hierarchy; clearing them lets the next
        // onViewCreated rebuild the lists without stale entries.
        textInputLayoutList.clear();
        spinnerInputLayoutList.clear();
        materialCheckBoxInputLayoutList.clear();
        radioGroupInputLayoutList.clear();
        binding = null;
    }

    /**
     * The bundle is empty, so an instance made here has no order id or check-in document until
     * arguments are added.
     */
    public static OnMyWayFragment newInstance() {
        OnMyWayFragment fragment = new OnMyWayFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("order_id");
            // The document arrives as a serializable whose string form is JSON; if parsing fails,
            // spcCheckin stays null and onViewCreated sets nothing up.
            Object checkin = getArguments().get("spc.deserializer");
            if (checkin != null) {
                try {
                    spcCheckin = new JSONObject(checkin.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (getArguments().getParcelable("order") != null) {
                order = getArguments().getParcelable("order");
            }
            // May be absent, which leaves checkInType null instead of its empty default.
            checkInType = getArguments().getString("product.detail.type");
        }
        // The result launcher is registered here because registerForActivityResult has to be
        // called before the fragment reaches STARTED.
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void viewPastOrder() {
        Intent it = new Intent(mContext.get(), OrderActivity.class);
        // Either extra may be missing; the order details activity gets whatever identifies the
        // order.
        if (order != null)
            it.putExtra("order", order);
        if (!isNullOrEmpty(orderId))
            it.putExtra("order_id", orderId);
        someActivityResultLauncher.launch(it);
    }

    private void setUpImageSelector(JSONObject object) {
        // The required marker is added from a string resource read as HTML; when there is no
        // label, neither the text nor the tag is set.
        if (object.has("label") && !isNullOrEmpty(object.optString("label"))) {
            if (object.has("is_required") && object.optBoolean("is_required")) {
                binding.vehicleTypeLabel.setText(TextUtils.concat(object.optString("label"),
                        Html.fromHtml(mContext.get().getString(R.string.required_asterisk))));
            } else {
                binding.vehicleTypeLabel.setText(object.optString("label"));
            }
            binding.vehicleTypeLabel.setTag(object);
        }
        if (object.has("values")) {
            // The selection callback clears the required error and keeps the chosen value for
            // dataValidation; the RecyclerView holds the adapter strongly, and this reference is
            // used by populateFields.
            imageSelectorAdapter = new WeakReference<>(new ImageSelectorAdapter(mContext.get(), object.optJSONArray("values"), vehicle -> {
                binding.vehicleTypeLabel.setError(null);
                this.vehicle = vehicle;
            }));
            binding.vehicleTypeRecycler.setNestedScrollingEnabled(false);
            // Turning off change animations keeps an item from cross-fading when a selection
            // re-binds it.
            RecyclerView.ItemAnimator animator = binding.vehicleTypeRecycler.getItemAnimator();
            if(animator instanceof SimpleItemAnimator)
                ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
            binding.vehicleTypeRecycler.setAdapter(imageSelectorAdapter.get());
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext.get());
            horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vehicleTypeRecycler.setLayoutManager(horizontalLayoutManager);
            // Showing the section also marks it as set up for populateFields.
            binding.vehicleType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors setUpImageSelector for the color field, using the color label, list and color field
     * instead.
     */
    private void setUpColorSelector(JSONObject object) {
        if (object.has("label") && !isNullOrEmpty(object.optString("label"))) {
            if (object.has("is_required") && object.optBoolean("is_required")) {
                binding.vehicleColorLabel.setText(TextUtils.concat(object.optString("label"),
                        Html.fromHtml(mContext.get().getString(R.string.required_asterisk))));
            } else {
                binding.vehicleColorLabel.setText(object.optString("label"));
            }
            binding.vehicleColorLabel.setTag(object);
        }
        if (object.has("values")) {
            // A picked color clears the label error and is kept in color for submit.
            colorSelectorAdapter = new WeakReference<>(new ColorSelectorAdapter(mContext.get(), object.optJSONArray("values"), color -> {
                binding.vehicleColorLabel.setError(null);
                this.color = color;
            }));
            binding.vehicleColorRecycler.setNestedScrollingEnabled(false);
            RecyclerView.ItemAnimator animator = binding.vehicleColorRecycler.getItemAnimator();
            if(animator instanceof SimpleItemAnimator)
                ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
            binding.vehicleColorRecycler.setAdapter(colorSelectorAdapter.get());
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext.get());
            horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vehicleColorRecycler.setLayoutManager(horizontalLayoutManager);
            binding.vehicleColor.setVisibility(View.VISIBLE);
        }
    }
}
