/*
 * Builds a bottom sheet that shows the options of one dropdown field from a JSON config and
 * reports the chosen option. newInstance sets the listener, the dropdown view and the config
 * directly as fields. A sheet recreated without them dismisses itself in onCreate and shows an
 * empty layout from onCreateView. Otherwise each JSON object in "options" becomes a row. The row
 * whose "value" equals the string form of the dropdown's tag is highlighted. A tap closes the
 * sheet and then calls the listener with the dropdown and the option.
 */
package com.velrivel.android.consumer.helper.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.BottomSheetItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Bottom sheet for a "dropdown" order attribute (OtherAttributesFragment): it lists the field
 * config's options ({ "label", "value", "is_default" }) under the field's label, marks the one the
 * dropdown shows, and hands the chosen option with the dropdown view to the listener.
 * <p>
 * The listener and the view belong to the order form, so they are held here and not in the
 * arguments; a sheet the system recreates without them closes itself.
 */
public class OtherAttributesDropdownFragment extends BottomSheetDialogFragment {

    /** Told which option was chosen for which dropdown view. */
    public interface OnItemClickListener {
        /**
         * Receives the same TextView the sheet was opened for, so the caller can tell which field
         * to update.
         */
        void onItemClick(TextView dropdown, JsonObject option);
    }

    /**
     * These three are not saved in any bundle. After the system recreates the sheet they are null,
     * and the guards below check for that.
     */
    private OnItemClickListener listener;
    private TextView dropdown;
    private JsonObject config;

    public static OtherAttributesDropdownFragment newInstance(OnItemClickListener listener, TextView dropdown, JsonObject config) {
        OtherAttributesDropdownFragment fragment = new OtherAttributesDropdownFragment();
        fragment.listener = listener;
        fragment.dropdown = dropdown;
        fragment.config = config;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null || dropdown == null || config == null) {
            // The state-loss variant allows closing while the fragment is being restored, when a
            // normal dismiss may not be allowed.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_options, container, false);
        // The view can still be created after the dismiss in onCreate, so an empty layout is
        // returned without reading the null fields.
        if (listener == null || dropdown == null || config == null) {
            return rootView;
        }

        TextView title = rootView.findViewById(R.id.options_title);
        // The field's "label" from the config becomes the sheet title.
        title.setText(DataHelper.validateObjectString(config, "label"));
        title.setTextColor(Theme.grayDarkerColor);

        // The dropdown's tag holds the value of the option it shows (OtherAttributesFragment).
        Object currentValue = dropdown.getTag();
        LinearLayout list = rootView.findViewById(R.id.options_list);
        int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_12);
        // If "options" is missing or is not an array, the loop runs over an empty array and only
        // the title is shown.
        JsonArray options = config.has("options") && config.get("options").isJsonArray() ? config.getAsJsonArray("options") : new JsonArray();
        for (JsonElement element : options) {
            // Entries that are not JSON objects get no row.
            if (element == null || !element.isJsonObject()) continue;
            final JsonObject option = element.getAsJsonObject();

            BottomSheetItemBinding item = BottomSheetItemBinding.inflate(inflater, list, true);
            item.getRoot().setPadding(0, padding, 0, padding);
            item.name.setText(DataHelper.validateObjectString(option, "label"));
            item.subTitle.setVisibility(View.GONE);

            // The tag is compared through toString() with the option's "value" string. A null tag
            // marks no row.
            boolean selected = currentValue != null && currentValue.toString().equals(DataHelper.validateObjectString(option, "value"));
            item.name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            item.name.setTextColor(selected ? Theme.primaryColor : Theme.grayDarkerColor);

            // The sheet is dismissed before the listener runs, so the listener acts on the form
            // after the sheet has closed.
            item.getRoot().setOnClickListener(view -> {
                dismiss();
                listener.onItemClick(dropdown, option);
            });
        }
        return rootView;
    }
}
