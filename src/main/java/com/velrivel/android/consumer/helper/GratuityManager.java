/*
 * updateGratuityItemViews rebuilds the whole container from the fee list each time it runs. Every
 * tap on an option writes the choice into the manager's maps, redraws through the same method with
 * the same arguments, and only then notifies the listener. The two maps are the only state and
 * outlive redraws. They are keyed by the fee's identifier, else its type, else "gratuity", so fees
 * that resolve to the same key share one choice. Custom amounts go through a dialog whose OK
 * handler follows the same store, redraw, notify order, while invalid input leaves the state
 * unchanged.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.DialogGratuityBinding;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.FeeOption;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Draws the tip (gratuity) choices of checkout into a container: for each order fee that offers
 * tip options (the order fees' other_attributes), its label and one button per option, in the
 * options' sequence. A percentage option hands its identifier, percent and amount to the
 * listener; a text option ("is_text", a custom tip) first asks for the amount.
 * <p>
 * One manager serves a checkout screen and keeps the choice the user made, so a redraw after the
 * order changes marks the same option; before any choice the fee's default option is marked.
 */
public class GratuityManager {

    /** Told the tip the user chose: the fee's identifier, the percent (0 for a custom amount) and the amount. */
    public interface GratuityListener {
        void onGratuitySelected(String selectedIdentifier, int selectedPercentage, double selectedGratuityTotalAmount);
    }

    /** The chosen option per fee identifier, kept across redraws: its sequence, or -1 for a custom amount. */
    private final HashMap<String, Integer> selectedSequences = new HashMap<>();
    /** The custom amount per fee identifier, shown on the custom button once entered. */
    private final HashMap<String, Double> customAmounts = new HashMap<>();

    public void updateGratuityItemViews(WeakReference<Context> contextReference, List<Fee> fees, LinearLayout container, GratuityListener listener) {
        // The context is read from the weak reference once per draw; a cleared reference or a
        // missing container draws nothing and leaves the old views in place.
        Context context = contextReference != null ? contextReference.get() : null;
        if (context == null || container == null) {
            return;
        }
        // Old views are removed before the null check, so a null fee list empties the container.
        container.removeAllViews();
        if (fees == null) {
            return;
        }

        for (Fee fee : fees) {
            // Fees without tip options are skipped entirely: no label, no description and no row.
            if (fee == null || fee.getTipOptions() == null || fee.getTipOptions().length == 0) continue;
            final String identifier = !DataHelper.isNullOrEmpty(fee.getIdentifier()) ? fee.getIdentifier()
                    : (!DataHelper.isNullOrEmpty(fee.getType()) ? fee.getType() : "gratuity");

            TextView label = new TextView(context);
            label.setText(!DataHelper.isNullOrEmpty(fee.getLabel()) ? fee.getLabel() : context.getString(R.string.lbl_gratuity));
            label.setTextColor(Theme.grayDarkerColor);
            label.setTypeface(null, Typeface.BOLD);
            label.setPadding(0, dp(context, 12), 0, dp(context, 8));
            container.addView(label);

            if (!DataHelper.isNullOrEmpty(fee.getDescription())) {
                TextView description = new TextView(context);
                description.setText(fee.getDescription());
                description.setTextColor(Theme.grayColor);
                description.setPadding(0, 0, 0, dp(context, 8));
                container.addView(description);
            }

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            List<FeeOption> options = new ArrayList<>();
            for (FeeOption option : fee.getTipOptions()) {
                if (option != null) options.add(option);
            }
            // Collections.sort is stable, so options with equal sequences keep their array order.
            Collections.sort(options, (first, second) -> Integer.compare(first.getSequence(), second.getSequence()));

            // A stored choice wins over the defaults. With none stored, the first default option
            // in sequence order is marked, with -1 standing for a text option; when no option is a
            // default, nothing is marked.
            Integer selected = selectedSequences.get(identifier);
            if (selected == null) {
                for (FeeOption option : options) {
                    if (option.getIsDefault()) {
                        selected = option.getIsText() ? -1 : option.getSequence();
                        break;
                    }
                }
            }

            for (final FeeOption option : options) {
                // Text options match the -1 marker and the others match their own sequence: with
                // selected 2, only the option of sequence 2 is marked.
                boolean isSelected = selected != null && (option.getIsText() ? selected == -1 : selected == option.getSequence());
                TextView button = optionButton(context, buttonText(context, identifier, option), isSelected);
                // The lambda captures the arguments of this draw, so the redraw reuses the same
                // fees, container and listener.
                button.setOnClickListener(view -> {
                    if (option.getIsText()) {
                        askCustomAmount(context, identifier, option, contextReference, fees, container, listener);
                    } else {
                        selectedSequences.put(identifier, option.getSequence());
                        // The redraw runs before the listener, so the new option is already marked
                        // when the listener runs.
                        updateGratuityItemViews(contextReference, fees, container, listener);
                        if (listener != null) {
                            listener.onGratuitySelected(identifier, option.getPercent(), option.getValue());
                        }
                    }
                });
                // Width 0 with weight 1 gives every button an equal share of the row; three
                // options each take a third, less the 8dp end margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                params.setMarginEnd(dp(context, 8));
                row.addView(button, params);
            }
        }
    }

    /** "15%" over its amount for a percentage; the custom label, and the amount once entered, for a text option. */
    private String buttonText(Context context, String identifier, FeeOption option) {
        // The option's own label wins. Otherwise a text option uses the custom string, and a
        // percentage shows its percent, so 15 gives "15%".
        String name = !DataHelper.isNullOrEmpty(option.getLabel()) ? option.getLabel()
                : (option.getIsText() ? context.getString(R.string.lbl_gratuity_custom) : String.format(Locale.getDefault(), "%d%%", option.getPercent()));
        if (option.getIsText()) {
            Double amount = customAmounts.get(identifier);
            return amount != null ? name + "\n" + DataHelper.doubleToCurrency(context, null, amount) : name;
        }
        // The amount goes on a second line under the name, formatted as currency.
        return name + "\n" + DataHelper.doubleToCurrency(context, null, (double) option.getValue());
    }

    private void askCustomAmount(Context context, String identifier, FeeOption option, WeakReference<Context> contextReference,
                                 List<Fee> fees, LinearLayout container, GratuityListener listener) {
        DialogGratuityBinding binding = DialogGratuityBinding.inflate(LayoutInflater.from(context));
        binding.title.setText(!DataHelper.isNullOrEmpty(option.getLabel()) ? option.getLabel() : context.getString(R.string.lbl_gratuity_custom));
        binding.title.setTextColor(Theme.grayDarkerColor);
        binding.gratuity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.gratuity.setHint(R.string.lbl_gratuity_amount);
        // A previously entered amount is prefilled, so the user edits it rather than retyping it.
        Double current = customAmounts.get(identifier);
        if (current != null) {
            binding.gratuity.setText(DataHelper.doubleToCurrency(current));
        }
        int padding = dp(context, 16);
        binding.getRoot().setPadding(padding, padding, padding, 0);

        new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // A comma is read as the decimal point, so "12,5" parses as 12.5; "1,234.50"
                    // becomes "1.234.50" and is rejected as invalid.
                    String text = binding.gratuity.getText().toString().trim().replace(",", ".");
                    double amount;
                    try {
                        // An empty field counts as 0, which is accepted and selects a custom tip
                        // of zero.
                        amount = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        AlertDialogs.simpleErrorDialog(context, context.getString(R.string.err_invalid_gratuity)).show();
                        return;
                    }
                    // A negative amount shows the error and stores nothing, just like unparseable
                    // text, so the previous choice stays marked.
                    if (amount < 0) {
                        AlertDialogs.simpleErrorDialog(context, context.getString(R.string.err_invalid_gratuity)).show();
                        return;
                    }
                    // -1 marks the custom option as chosen. The amount is kept so the redrawn
                    // button shows it, and the listener gets a percent of 0.
                    selectedSequences.put(identifier, -1);
                    customAmounts.put(identifier, amount);
                    updateGratuityItemViews(contextReference, fees, container, listener);
                    if (listener != null) {
                        listener.onGratuitySelected(identifier, 0, amount);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static TextView optionButton(Context context, String text, boolean selected) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(context, 8);
        button.setPadding(padding, padding, padding, padding);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(context, 6));
        background.setStroke(dp(context, 1), Theme.primaryColor);
        // Selected buttons are filled with the primary color and have white text; the others are
        // white with primary-colored text. Both have a 1dp primary outline and 6dp corners.
        background.setColor(selected ? Theme.primaryColor : Color.WHITE);
        button.setBackground(background);
        button.setTextColor(selected ? Color.WHITE : Theme.primaryColor);
        button.setSelected(selected);
        return button;
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels for the display and truncates: 12dp at density 2.625 is 31.5
        // pixels and becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
