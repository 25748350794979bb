/*
 * Builds a bottom sheet that lists drop-off locations and passes the chosen one to the checkout
 * activity. newInstance stores the Locations and an optional title in the arguments. onCreateView
 * sets the title, drops null entries, and shows either an empty message or one row per location.
 * Each row shows a name and, under it, an address that address() builds from the street, city,
 * state and postal code. A tap closes the sheet and calls the activity's setLocationSelection.
 */
package com.velrivel.android.consumer.helper.fragments;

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
import com.velrivel.android.consumer.databinding.BottomSheetItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.locations.Location;
import com.velrivel.android.consumer.model.locations.Locations;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of checkout listing the store's drop-off locations (drop_off_locations): the name,
 * then the address under it. The chosen location goes to CheckoutActivity.setLocationSelection.
 */
public class LocationsBottomFragment extends BottomSheetDialogFragment {

    private static final String ARG_LOCATIONS = "locations";
    /**
     * Argument keys for the Parcelable Locations and the optional title text.
     */
    private static final String ARG_TITLE = "title";

    /**
     * The title names the fulfillment type's location ("Curbside location"); an empty one shows
     * the generic drop-off title. Both are kept in the arguments with the locations.
     */
    public static LocationsBottomFragment newInstance(CheckoutActivity activity, Locations locations, String title) {
        LocationsBottomFragment fragment = new LocationsBottomFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LOCATIONS, locations);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_options, container, false);
        Bundle args = getArguments();
        Locations locations = args != null ? args.getParcelable(ARG_LOCATIONS) : null;
        String titleText = args != null ? args.getString(ARG_TITLE) : null;

        TextView title = rootView.findViewById(R.id.options_title);
        // A non-empty title is shown trimmed. Otherwise the generic drop-off title resource is
        // used.
        title.setText(!DataHelper.isNullOrEmpty(titleText) ? titleText.trim() : getString(R.string.lbl_drop_off_location));
        title.setTextColor(Theme.grayDarkerColor);

        // Null entries are dropped here, so the rows below and address() never see a null
        // location.
        List<Location> items = new ArrayList<>();
        if (locations != null && locations.getItems() != null) {
            for (Location location : locations.getItems()) {
                if (location != null) items.add(location);
            }
        }

        // With no locations, the message is shown and the method returns before touching
        // options_list, which stays empty.
        if (items.isEmpty()) {
            TextView empty = rootView.findViewById(R.id.options_empty);
            empty.setText(R.string.lbl_no_drop_off_locations);
            empty.setTextColor(Theme.grayColor);
            empty.setVisibility(View.VISIBLE);
            return rootView;
        }

        LinearLayout list = rootView.findViewById(R.id.options_list);
        // The padding is read once and applied to every row.
        int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_12);
        for (final Location location : items) {
            BottomSheetItemBinding item = BottomSheetItemBinding.inflate(inflater, list, true);
            item.getRoot().setPadding(0, padding, 0, padding);
            // When a location has no name, the text from DataHelper.formatLocation is used
            // instead.
            item.name.setText(!DataHelper.isNullOrEmpty(location.getName()) ? location.getName() : DataHelper.formatLocation(location));
            item.name.setTextColor(Theme.grayDarkerColor);

            String address = address(location);
            item.subTitle.setText(address);
            item.subTitle.setTextColor(Theme.grayColor);
            // A location with no address parts gets no subtitle line.
            item.subTitle.setVisibility(DataHelper.isNullOrEmpty(address) ? View.GONE : View.VISIBLE);

            item.getRoot().setOnClickListener(view -> onLocationSelected(location));
        }
        return rootView;
    }

    /** The location's street, city, state and postal code, without its name. */
    private static String address(Location location) {
        StringBuilder text = new StringBuilder();
        if (!DataHelper.isNullOrEmpty(location.getAddress1())) text.append(location.getAddress1().trim());
        String cityLine = "";
        if (!DataHelper.isNullOrEmpty(location.getCity())) cityLine = location.getCity().trim();
        if (!DataHelper.isNullOrEmpty(location.getState())) cityLine = cityLine.isEmpty() ? location.getState().trim() : cityLine + ", " + location.getState().trim();
        if (!DataHelper.isNullOrEmpty(location.getPostalCode())) cityLine = cityLine.isEmpty() ? location.getPostalCode().trim() : cityLine + " " + location.getPostalCode().trim();
        if (!cityLine.isEmpty()) {
            // The line break is added only when a street came first, so an address without a
            // street starts directly with the city line.
            if (text.length() > 0) text.append("\n");
            text.append(cityLine);
        }
        return text.toString();
    }

    private void onLocationSelected(Location location) {
        dismiss();
        // A detached sheet or a finishing activity does not receive the selection.
        if (getActivity() instanceof CheckoutActivity && !getActivity().isFinishing()) {
            ((CheckoutActivity) getActivity()).setLocationSelection(location);
        }
    }
}
