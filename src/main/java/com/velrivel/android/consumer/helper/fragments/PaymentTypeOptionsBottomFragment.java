/*
 * Builds a bottom sheet that lists the choices of one option field from a payment type's config
 * and passes the chosen one to the checkout activity. The three-argument constructor sets the
 * context, the field JSON and the view that shows the field's value. A sheet recreated through the
 * no-argument constructor finds these null, dismisses itself and shows an empty layout. Each JSON
 * object in "options" becomes a row, and the row whose "value" matches the view's stored value is
 * highlighted. A tap closes the sheet and calls setPaymentTypeOption with the view and the option.
 */
package com.velrivel.android.consumer.helper.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.PaymentTypeSheetItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Bottom sheet for an "option" field of a payment type's config ("fields"): it lists the field's
 * options ({ "label", "value" }) under the field's label. The chosen option goes to
 * CheckoutActivity.setPaymentTypeOption, which shows its label in the field's view and keeps its
 * value for the payment request.
 * <p>
 * The field and its view live in the checkout's payment form, so they are held here and not in
 * the arguments; a sheet the system recreates without them closes itself.
 */
public class PaymentTypeOptionsBottomFragment extends BottomSheetDialogFragment {

    /**
     * The context is used only when getActivity() returns null at selection time.
     */
    private Context context;
    private JsonObject field;
    private TextView optionView;

    /** Used by the system when it recreates the sheet; such a sheet closes itself. */
    public PaymentTypeOptionsBottomFragment() {
    }

    /**
     * These values are kept only in fields, so they do not survive the system recreating the
     * fragment.
     */
    public PaymentTypeOptionsBottomFragment(Context context, JsonObject field, TextView optionView) {
        this.context = context;
        this.field = field;
        this.optionView = optionView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (field == null || optionView == null) {
            // The state-loss variant allows closing during a restore, when a normal dismiss may
            // not be allowed.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_options, container, false);
        // Returns the inflated but unfilled layout when the sheet is closing because of missing
        // fields.
        if (field == null || optionView == null) {
            return rootView;
        }

        TextView title = rootView.findViewById(R.id.options_title);
        title.setText(DataHelper.validateObjectString(field, "label"));
        title.setTextColor(Theme.grayDarkerColor);

        // The current value is read from the view's tag under the payment field value key, not
        // from its default tag.
        Object currentValue = optionView.getTag(R.id.tag_payment_field_value);
        LinearLayout list = rootView.findViewById(R.id.options_list);
        int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_12);
        // If "options" is missing or is not an array, no rows are built and only the title is
        // shown.
        JsonArray options = field.has("options") && field.get("options").isJsonArray() ? field.getAsJsonArray("options") : new JsonArray();
        for (JsonElement element : options) {
            if (element == null || !element.isJsonObject()) continue;
            final JsonObject option = element.getAsJsonObject();

            PaymentTypeSheetItemBinding item = PaymentTypeSheetItemBinding.inflate(inflater, list, true);
            item.getRoot().setPadding(0, padding, 0, padding);
            item.name.setText(DataHelper.validateObjectString(option, "label"));

            // The stored value is compared through toString() with the option's "value" string.
            // When no value is stored, nothing is highlighted.
            boolean selected = currentValue != null && currentValue.toString().equals(DataHelper.validateObjectString(option, "value"));
            item.name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            item.name.setTextColor(selected ? Theme.primaryColor : Theme.grayDarkerColor);

            item.getRoot().setOnClickListener(view -> onOptionSelected(option));
        }
        return rootView;
    }

    private void onOptionSelected(JsonObject option) {
        dismiss();
        // The attached activity is preferred. The constructor's context is used only when the
        // sheet is no longer attached.
        Context host = getActivity() != null ? getActivity() : context;
        if (host instanceof CheckoutActivity && !((CheckoutActivity) host).isFinishing()) {
            ((CheckoutActivity) host).setPaymentTypeOption(optionView, option);
        }
    }
}
