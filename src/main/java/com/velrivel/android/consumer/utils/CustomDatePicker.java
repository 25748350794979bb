/*
 * Shows a dialog with two NumberPickers for a card expiry, month 1 to 12 and year from now to
 * MAX_YEARS ahead. It keeps the wheels' values across recreation through onSaveInstanceState. On
 * OK, onPicked moves a past month of the current year up to the current month before passing the
 * choice to the listener set with setListener.
 */
package com.velrivel.android.consumer.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velrivel.android.consumer.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Picks a card's expiry month and year (checkout's card form). OK hands them to the listener as
 * onDateSet(null, year, month, 1), with month from 1 (January) to 12, unlike DatePicker's 0-based
 * month. Years run from the current year to MAX_YEARS ahead; the current month of the current
 * year is preselected.
 */
public class CustomDatePicker extends DialogFragment {

    /**
     * The year wheel holds MAX_YEARS + 1 values: the current year and the 20 after it.
     */
    private static final int MAX_YEARS = 20;
    private static final String STATE_MONTH = "month";
    private static final String STATE_YEAR = "year";

    private DatePickerDialog.OnDateSetListener listener;
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so +1 matches the wheel's 1 to 12.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_month_year_picker, null);
        monthPicker = view.findViewById(R.id.picker_month);
        yearPicker = view.findViewById(R.id.picker_year);

        // Month names of the device language, shortened ("Jan" … "Dec"), shown for values 1 to 12.
        String[] shortMonths = new DateFormatSymbols().getShortMonths();
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            // For i = 2 this gives "03 - " followed by the third short month name.
            months[i] = String.format("%02d - %s", i + 1, shortMonths[i]);
        }
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(months);
        // Months wrap from December to January; years do not wrap, so the wheel cannot jump from
        // the last year back to the current one.
        monthPicker.setWrapSelectorWheel(true);

        yearPicker.setMinValue(currentYear);
        yearPicker.setMaxValue(currentYear + MAX_YEARS);
        yearPicker.setWrapSelectorWheel(false);

        // Restores the wheels after the dialog is recreated, using the values written by
        // onSaveInstanceState; a first showing starts at the current month and year.
        int month = savedInstanceState != null ? savedInstanceState.getInt(STATE_MONTH, currentMonth) : currentMonth;
        int year = savedInstanceState != null ? savedInstanceState.getInt(STATE_YEAR, currentYear) : currentYear;
        monthPicker.setValue(month);
        yearPicker.setValue(year);

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_card_expiry)
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> onPicked())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pickers exist only after onCreateDialog has run. Before that nothing is saved, and a
        // restore falls back to the current month and year.
        if (monthPicker != null && yearPicker != null) {
            outState.putInt(STATE_MONTH, monthPicker.getValue());
            outState.putInt(STATE_YEAR, yearPicker.getValue());
        }
    }

    /**
     * A card is valid to the end of its month, so a month already past in the current year cannot be
     * an expiry date; it is taken as the current month.
     */
    private void onPicked() {
        Calendar calendar = Calendar.getInstance();
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        // If it is March and the current year is chosen with January, the month becomes 3. For any
        // later year, January is kept.
        if (year == calendar.get(Calendar.YEAR) && month < calendar.get(Calendar.MONTH) + 1) {
            month = calendar.get(Calendar.MONTH) + 1;
        }
        // A picker the system recreated has lost its listener (it lives in the screen's code),
        // so the choice then goes nowhere.
        if (listener != null) {
            // No DatePicker view exists, so null is passed, and the day is always 1.
            listener.onDateSet(null, year, month, 1);
        }
    }
}
