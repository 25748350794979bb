/*
 * Builds a bottom sheet that lists country names and passes the tapped one to the checkout
 * activity. newInstance stores a copy of the names in the arguments. onCreateView reads them back
 * and hands them to CountriesAdapter together with onCountrySelected as the click callback.
 * Selecting a name closes the sheet first and then reports the name, but only to a
 * CheckoutActivity host that is not finishing.
 */
package com.velrivel.android.consumer.helper.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.CountriesAdapter;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet of checkout's billing address listing the country names (countries, sorted by
 * name). The chosen name goes to CheckoutActivity.setCountry, which looks up its country code.
 */
public class CountriesBottomFragment extends BottomSheetDialogFragment {

    /**
     * Key for the names in the arguments bundle; newInstance writes it and onCreateView reads it.
     */
    private static final String ARG_COUNTRY_NAMES = "country_names";

    /**
     * A copy of the names is kept in the arguments, so a sheet the system recreates lists the same
     * countries.
     */
    public static CountriesBottomFragment newInstance(CheckoutActivity activity, ArrayList<String> countryNames) {
        CountriesBottomFragment fragment = new CountriesBottomFragment();
        Bundle args = new Bundle();
        // A null list is stored as an empty list, so the sheet opens with no rows instead of
        // failing.
        args.putStringArrayList(ARG_COUNTRY_NAMES, countryNames != null ? new ArrayList<>(countryNames) : new ArrayList<>());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_countries, container, false);
        TextView title = rootView.findViewById(R.id.countries_title);
        title.setTextColor(Theme.grayDarkerColor);

        // When the arguments or the list are missing, an empty list is used, so CountriesAdapter
        // never receives null.
        ArrayList<String> names = getArguments() != null ? getArguments().getStringArrayList(ARG_COUNTRY_NAMES) : null;
        RecyclerView list = rootView.findViewById(R.id.countries_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new CountriesAdapter(names != null ? names : new ArrayList<>(), this::onCountrySelected));
        return rootView;
    }

    /**
     * Runs when an adapter row is tapped, and gets the name shown in that row.
     */
    private void onCountrySelected(String countryName) {
        dismiss();
        // The instanceof test also fails when getActivity() is null, so a detached sheet reports
        // nothing.
        if (getActivity() instanceof CheckoutActivity && !getActivity().isFinishing()) {
            ((CheckoutActivity) getActivity()).setCountry(countryName);
        }
    }
}
