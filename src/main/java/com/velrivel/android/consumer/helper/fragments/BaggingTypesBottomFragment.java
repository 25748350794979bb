/*
 * newInstance stores the BaggingTypes parcelable in the arguments. onCreateView reads them back
 * together with the bagging type saved in Preferences, and inflates one row per named type into
 * the options list. A tap dismisses the sheet and hands the chosen type to the hosting
 * CheckoutActivity. The fragment keeps no state of its own: both the list and the current choice
 * are read again on every view creation.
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

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.BottomSheetItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.baggingtypes.BaggingType;
import com.velrivel.android.consumer.model.baggingtypes.BaggingTypes;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of checkout listing the store's bagging types (bagging_types). The chosen one goes
 * to CheckoutActivity.setBaggingType, which shows and keeps it; the one kept from an earlier order
 * is marked.
 */
public class BaggingTypesBottomFragment extends BottomSheetDialogFragment {

    private static final String ARG_BAGGING_TYPES = "bagging_types";

    /**
     * The types are kept in the arguments, so a sheet the system recreates lists the same ones.
     */
    public static BaggingTypesBottomFragment newInstance(CheckoutActivity activity, BaggingTypes baggingTypes) {
        BaggingTypesBottomFragment fragment = new BaggingTypesBottomFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BAGGING_TYPES, baggingTypes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_options, container, false);
        TextView title = rootView.findViewById(R.id.options_title);
        title.setText(R.string.title_select_bagging_type);
        title.setTextColor(Theme.grayDarkerColor);
        LinearLayout list = rootView.findViewById(R.id.options_list);

        // Missing arguments or a null item list leave the list empty while the title still shows.
        BaggingTypes baggingTypes = getArguments() != null ? getArguments().getParcelable(ARG_BAGGING_TYPES) : null;
        BaggingType current = Preferences.getBaggingType(requireContext());
        // Matching is by id, so a saved type with a null id marks nothing, and a saved type whose
        // name changed is still marked.
        String currentId = current != null ? current.getId() : null;

        if (baggingTypes != null && baggingTypes.getItems() != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_12);
            for (final BaggingType baggingType : baggingTypes.getItems()) {
                // Null entries and types without a name get no row.
                if (baggingType == null || DataHelper.isNullOrEmpty(baggingType.getName())) continue;

                // With attachToParent set to true, each row is added to the list as it is
                // inflated, in the order of the items.
                BottomSheetItemBinding item = BottomSheetItemBinding.inflate(inflater, list, true);
                // Vertical padding only, fp_margin_12 above and below; the horizontal padding is
                // set to 0.
                item.getRoot().setPadding(0, padding, 0, padding);
                item.name.setText(baggingType.getName());
                item.subTitle.setVisibility(View.GONE);

                boolean selected = currentId != null && currentId.equals(baggingType.getId());
                item.name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                item.name.setTextColor(selected ? Theme.primaryColor : Theme.grayDarkerColor);
                item.getRoot().setSelected(selected);

                item.getRoot().setOnClickListener(view -> onBaggingTypeSelected(baggingType));
            }
        }
        return rootView;
    }

    private void onBaggingTypeSelected(BaggingType baggingType) {
        dismiss();
        // The choice is delivered only to a CheckoutActivity host that is not finishing; in any
        // other host the tap just closes the sheet.
        if (getActivity() instanceof CheckoutActivity && !getActivity().isFinishing()) {
            ((CheckoutActivity) getActivity()).setBaggingType(baggingType);
        }
    }
}
