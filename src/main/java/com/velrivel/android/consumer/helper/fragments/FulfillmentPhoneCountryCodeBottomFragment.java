/*
 * Builds a bottom sheet that lists every country with a phone country code, showing each one's
 * flag, name and code. newInstance stores the CountriesList and the store's default code in the
 * arguments. onCreateView filters that list and gives the result to the inner
 * PhoneCountryCodeAdapter. Each bound row highlights itself when its code equals the default, and
 * on a tap calls onCountrySelected. That method closes the sheet and passes the country and its
 * flag to the checkout activity. The view binding lives only between onCreateView and
 * onDestroyView.
 */
package com.velrivel.android.consumer.helper.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.FragmentFulfillmentPhoneCountryCodeBinding;
import com.velrivel.android.consumer.databinding.SelectFulfillmentPhoneCountryCodeListItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.countrieslist.CountriesList;
import com.velrivel.android.consumer.model.countrieslist.Country;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of checkout's fulfillment phone listing the countries that have a phone country
 * code, each with its flag. The chosen country and its flag go to
 * CheckoutActivity.setPhoneCountryCodeSelection; the store's default phone country code is marked.
 */
public class FulfillmentPhoneCountryCodeBottomFragment extends BottomSheetDialogFragment {

    /**
     * Argument keys. The countries are stored as a Parcelable and the default code as a String.
     */
    private static final String ARG_COUNTRIES = "countries";
    private static final String ARG_DEFAULT_PHONE_COUNTRY_CODE = "default_phone_country_code";

    /**
     * Holds the inflated layout. It is valid only while the view exists, and onDestroyView clears
     * it.
     */
    private FragmentFulfillmentPhoneCountryCodeBinding binding;

    /**
     * The countries and the default code are kept in the arguments, so a sheet the system
     * recreates lists the same countries.
     */
    public static FulfillmentPhoneCountryCodeBottomFragment newInstance(CheckoutActivity activity, CountriesList countriesList, String defaultPhoneCountryCode) {
        FulfillmentPhoneCountryCodeBottomFragment fragment = new FulfillmentPhoneCountryCodeBottomFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COUNTRIES, countriesList);
        args.putString(ARG_DEFAULT_PHONE_COUNTRY_CODE, defaultPhoneCountryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFulfillmentPhoneCountryCodeBinding.inflate(inflater, container, false);
        binding.textView3.setText(R.string.title_select_phone_country_code);
        binding.textView3.setTextColor(Theme.grayDarkerColor);
        // Both the close area and the close icon dismiss the sheet.
        binding.lClose.setOnClickListener(view -> dismiss());
        binding.close.setOnClickListener(view -> dismiss());

        Bundle args = getArguments();
        // With no arguments, both values become null. The list then stays empty and no row is
        // marked as the default.
        CountriesList countriesList = args != null ? args.getParcelable(ARG_COUNTRIES) : null;
        String defaultCode = args != null ? args.getString(ARG_DEFAULT_PHONE_COUNTRY_CODE) : null;

        // Countries without a phone code cannot be dialled, so they are left out.
        List<Country> countries = new ArrayList<>();
        if (countriesList != null && countriesList.getItems() != null) {
            for (Country country : countriesList.getItems()) {
                if (country != null && !DataHelper.isNullOrEmpty(country.getPhone_country_code())) {
                    countries.add(country);
                }
            }
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the filtered list and never the raw items, so every row it binds has a
        // phone code.
        binding.recyclerView.setAdapter(new PhoneCountryCodeAdapter(countries, defaultCode));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here means the fragment does not keep the destroyed view tree
        // alive.
        binding = null;
    }

    /**
     * Receives the flag already computed in bind(), so the activity does not have to derive it
     * again.
     */
    private void onCountrySelected(Country country, String flag) {
        dismiss();
        // A detached sheet (null activity) or a finishing activity gets nothing.
        if (getActivity() instanceof CheckoutActivity && !getActivity().isFinishing()) {
            ((CheckoutActivity) getActivity()).setPhoneCountryCodeSelection(country, flag);
        }
    }

    /** One row per country: flag and name, then its phone code ("+1"). */
    private class PhoneCountryCodeAdapter extends RecyclerView.Adapter<PhoneCountryCodeAdapter.ViewHolder> {
        /**
         * Fixed at construction. The rows reflect the list as it was when the view was created.
         */
        private final List<Country> countries;
        private final String defaultCode;

        PhoneCountryCodeAdapter(List<Country> countries, String defaultCode) {
            this.countries = countries;
            this.defaultCode = defaultCode;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SelectFulfillmentPhoneCountryCodeListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(countries.get(position));
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final SelectFulfillmentPhoneCountryCodeListItemBinding item;

            ViewHolder(SelectFulfillmentPhoneCountryCodeListItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }

            void bind(final Country country) {
                // The flag is derived from the two-letter country code and is reused both for the
                // label and for the click callback.
                final String flag = DataHelper.countryToEmojiCode(country.getCountry_code());
                // When the name is empty, the country code takes its place. With code "US" and no
                // name, for example, the label is the flag followed by "US".
                item.tvCountryName.setText(String.format("%s %s", flag, DataHelper.isNullOrEmpty(country.getName()) ? country.getCountry_code() : country.getName()));
                item.tvPhoneCountryCode.setText(country.getPhone_country_code());

                // The match is exact string equality. An empty default marks no row, and every
                // country that shares the default code is marked. With default "+1", for example,
                // all countries whose code is "+1" are bold.
                boolean isDefault = !DataHelper.isNullOrEmpty(defaultCode) && defaultCode.equals(country.getPhone_country_code());
                item.tvCountryName.setTypeface(null, isDefault ? Typeface.BOLD : Typeface.NORMAL);
                item.tvCountryName.setTextColor(isDefault ? Theme.primaryColor : Theme.grayDarkerColor);
                // The code's color is set on every bind, so a recycled row never keeps the
                // highlight from another country.
                item.tvPhoneCountryCode.setTextColor(isDefault ? Theme.primaryColor : Theme.grayColor);

                // The click goes on the row's container, and the country is captured from this
                // bind, so a recycled holder always reports its current country.
                item.lCountryCode.setOnClickListener(view -> onCountrySelected(country, flag));
            }
        }
    }
}
