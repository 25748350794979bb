/*
 * Builds a bottom sheet that lists the store's languages and changes the app language when another
 * one is chosen. newInstance takes the locale codes from LocaleHelper at creation time and stores
 * them in the arguments. onCreateView adds one row per non-empty code to a LinearLayout. It bolds
 * the row whose code matches the ISO code of LocaleHelper.currentLanguage. A tap closes the sheet,
 * and only a code that is not current and exists in LocaleHelper.mappings goes to the
 * authentication screen activity.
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

import com.velrivel.android.consumer.AuthenticationScreenActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.BottomSheetItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.LocaleHelper;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Bottom sheet listing the languages the store offers (the configuration's "locales", as ISO codes
 * such as en or zh-hans). Choosing another one than the current language hands its code to
 * AuthenticationScreenActivity.updateLocal, which applies it and restarts the screen.
 */
public class LocalesBottomFragment extends BottomSheetDialogFragment {

    /**
     * Key for the list of locale codes in the arguments.
     */
    private static final String ARG_LOCALES = "locales";

    /**
     * The locales are read from the activity's stored configuration now and kept in the
     * arguments, so a sheet the system recreates lists the same languages.
     */
    public static LocalesBottomFragment newInstance(AuthenticationScreenActivity activity) {
        LocalesBottomFragment fragment = new LocalesBottomFragment();
        Bundle args = new Bundle();
        // The list is taken at creation time, so later changes to the stored configuration do not
        // reach a sheet that is already open or recreated.
        args.putStringArrayList(ARG_LOCALES, LocaleHelper.getLocales(activity));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_locales, container, false);
        LinearLayout list = rootView.findViewById(R.id.locales_list);

        ArrayList<String> locales = getArguments() != null ? getArguments().getStringArrayList(ARG_LOCALES) : null;
        // Converted to the same ISO form as the codes in the list, so the equals check below can
        // match them.
        String current = LocaleHelper.getISOByLanguage(LocaleHelper.currentLanguage);

        if (locales != null) {
            for (final String code : locales) {
                // Empty or null codes get no row.
                if (DataHelper.isNullOrEmpty(code)) continue;

                // With attachToRoot set to true, each row is added to the list as soon as it is
                // inflated.
                BottomSheetItemBinding item = BottomSheetItemBinding.inflate(inflater, list, true);
                int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_12);
                item.getRoot().setPadding(0, padding, 0, padding);
                // The name is the language in its own words ("Español"); the subtitle names it
                // in the language now in use.
                String name = LocaleHelper.names.get(code);
                item.name.setText(!DataHelper.isNullOrEmpty(name) ? name : code);
                // getDisplayName() uses the default locale, so the subtitle follows the language
                // currently applied.
                item.subTitle.setText(Locale.forLanguageTag(code).getDisplayName());

                // The current state is captured once when the row is built, and the click handler
                // uses that captured value.
                boolean selected = code.equals(current);
                item.name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                item.name.setTextColor(selected ? Theme.primaryColor : Theme.grayDarkerColor);
                item.getRoot().setSelected(selected);

                item.getRoot().setOnClickListener(view -> onLocaleSelected(code, selected));
            }
        }

        TextView title = rootView.findViewById(R.id.locales_title);
        title.setTextColor(Theme.grayDarkerColor);
        return rootView;
    }

    /**
     * The current language only closes the sheet; another one is applied by the activity, which
     * restarts itself in that language.
     */
    private void onLocaleSelected(String code, boolean isCurrent) {
        dismiss();
        // The sheet closes in every case. A code missing from LocaleHelper.mappings is ignored, so
        // only known languages can reach updateLocal.
        if (isCurrent || !LocaleHelper.mappings.containsKey(code)) return;

        if (getActivity() instanceof AuthenticationScreenActivity && !getActivity().isFinishing()) {
            ((AuthenticationScreenActivity) getActivity()).updateLocal(code);
        }
    }
}
