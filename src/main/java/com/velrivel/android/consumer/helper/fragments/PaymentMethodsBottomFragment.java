/*
 * Builds a bottom sheet that lists the user's saved payment methods and passes the chosen one to
 * the checkout activity. newInstance stores the PaymentMethods in the arguments. onCreateView adds
 * one row for each method that has a card config, showing the card type and last four digits and,
 * when both parts are known, the expiry. It counts the rows it adds and shows an empty message
 * when there are none. A tap closes the sheet and calls setPaymentMethod.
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
import com.velrivel.android.consumer.databinding.PaymentMethodSheetItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.paymentmethods.Config;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethods;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

/**
 * Bottom sheet of checkout listing the user's saved payment methods (payment_methods) as "Visa
 * ending in 4242" with the expiry date under it. The chosen method goes to
 * CheckoutActivity.setPaymentMethod.
 */
public class PaymentMethodsBottomFragment extends BottomSheetDialogFragment {

    /**
     * Key for the Parcelable PaymentMethods in the arguments.
     */
    private static final String ARG_PAYMENT_METHODS = "payment_methods";

    /**
     * The methods are kept in the arguments, so a sheet the system recreates lists the same ones.
     */
    public static PaymentMethodsBottomFragment newInstance(CheckoutActivity activity, PaymentMethods paymentMethods) {
        PaymentMethodsBottomFragment fragment = new PaymentMethodsBottomFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAYMENT_METHODS, paymentMethods);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_options, container, false);
        TextView title = rootView.findViewById(R.id.options_title);
        title.setText(R.string.lbl_payment_method);
        title.setTextColor(Theme.grayDarkerColor);

        // Missing arguments or a missing Parcelable are both treated as a list with no methods.
        PaymentMethods paymentMethods = getArguments() != null ? getArguments().getParcelable(ARG_PAYMENT_METHODS) : null;
        LinearLayout list = rootView.findViewById(R.id.options_list);
        int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_12);
        // Counts only the rows actually added. A list made up entirely of methods without a config
        // still shows the empty message.
        int shown = 0;
        if (paymentMethods != null && paymentMethods.getItems() != null) {
            for (final PaymentMethod paymentMethod : paymentMethods.getItems()) {
                // The checkout shows a method through its card config, so one without it cannot
                // be chosen.
                if (paymentMethod == null || paymentMethod.getConfig() == null) continue;
                Config config = paymentMethod.getConfig();

                PaymentMethodSheetItemBinding item = PaymentMethodSheetItemBinding.inflate(inflater, list, true);
                item.getRoot().setPadding(0, padding, 0, padding);
                // For example, type "Visa" and last four "4242" give "Visa ending in 4242". An
                // empty type shows the card label instead, and empty last four digits leave
                // nothing after "ending in".
                item.description.setText(String.format("%s ending in %s",
                        DataHelper.isNullOrEmpty(config.getType()) ? getString(R.string.lbl_card) : config.getType(),
                        DataHelper.isNullOrEmpty(config.getLastFour()) ? "" : config.getLastFour()));
                item.description.setTextColor(Theme.grayDarkerColor);
                // The expiry is shown only when both month and year are present. %02d pads the
                // month, so month 3 appears as "03", and the year is printed as stored.
                if (config.getExpiryMonth() != null && config.getExpiryYear() != null) {
                    item.expiryDate.setText(String.format(Locale.getDefault(), "expires %02d/%d", config.getExpiryMonth(), config.getExpiryYear()));
                    item.expiryDate.setVisibility(View.VISIBLE);
                } else {
                    item.expiryDate.setVisibility(View.GONE);
                }
                item.expiryDate.setTextColor(Theme.grayColor);

                // The method object from this loop pass is captured, so each row reports its own
                // method.
                item.getRoot().setOnClickListener(view -> onPaymentMethodSelected(paymentMethod));
                shown++;
            }
        }

        // The empty message is shown in addition to the title, and the list stays empty.
        if (shown == 0) {
            TextView empty = rootView.findViewById(R.id.options_empty);
            empty.setText(R.string.lbl_no_saved_payment_methods);
            empty.setTextColor(Theme.grayColor);
            empty.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    private void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        dismiss();
        // A detached sheet or a finishing activity does not receive the method.
        if (getActivity() instanceof CheckoutActivity && !getActivity().isFinishing()) {
            ((CheckoutActivity) getActivity()).setPaymentMethod(paymentMethod);
        }
    }
}
