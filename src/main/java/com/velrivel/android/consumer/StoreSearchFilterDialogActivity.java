/*
 * Edits the four store filters and hands them back. onCreate seeds the distance string and the
 * three switches from the extras; the distance dialog and the row taps change them in place, and
 * save copies them into a result intent and closes. distance is the one shared field, and it stays
 * a string both as received and as returned.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.velrivel.android.consumer.databinding.ContentActivityStoreSearchFilterBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;

/**
 * Store search filters, opened from LocationsFragment with {@code store.filter.distance},
 * {@code store.filter.pick_up}, {@code store.filter.delivery} and {@code store.filter.drop_off}.
 * The user picks a distance (or any distance, "0") and the services a store must offer; Save
 * returns the same extras with the result code LocationsFragment waits for (RESULT_SAVE). Back
 * leaves the filters as they were.
 */
public class StoreSearchFilterDialogActivity extends ToolbarHostActivity {

    /** The result code LocationsFragment takes as saved filters. */
    private static final int RESULT_SAVE = 11;

    /** Distances offered, in miles; 0 is any distance. */
    private static final int[] DISTANCES = {0, 1, 5, 10, 25, 50, 100};

    private ContentActivityStoreSearchFilterBinding binding;
    /**
     * The distance in miles, kept as a string the way the extra carries it; it becomes "0" when
     * the extra is absent or empty.
     */
    private String distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_store_filter));
        binding = ContentActivityStoreSearchFilterBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        Intent intent = getIntent();
        distance = intent.getStringExtra("store.filter.distance");
        if (DataHelper.isNullOrEmpty(distance)) {
            distance = "0";
        }
        // A missing switch extra means that service is not required.
        binding.pickUpToggle.setChecked(intent.getBooleanExtra("store.filter.pick_up", false));
        binding.deliveryToggle.setChecked(intent.getBooleanExtra("store.filter.delivery", false));
        binding.dropOffToggle.setChecked(intent.getBooleanExtra("store.filter.drop_off", false));

        // A tap on a row flips its switch.
        binding.pickUp.setOnClickListener(v -> binding.pickUpToggle.toggle());
        binding.delivery.setOnClickListener(v -> binding.deliveryToggle.toggle());
        binding.dropOff.setOnClickListener(v -> binding.dropOffToggle.toggle());

        binding.selectDistance.setTextColor(Theme.primaryColor);
        binding.selectDistance.setOnClickListener(v -> chooseDistance());
        // Runs after distance is set from the extras, so the button starts with the incoming
        // choice.
        showDistance();

        binding.save.setBackgroundColor(Theme.primaryColor);
        binding.save.setOnClickListener(v -> save());
    }

    private void chooseDistance() {
        // The labels are built in the same order as DISTANCES, so the index the dialog returns
        // picks the matching distance.
        String[] labels = new String[DISTANCES.length];
        for (int i = 0; i < DISTANCES.length; i++) {
            labels[i] = distanceLabel(DISTANCES[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_search_distance)
                .setItems(labels, (dialog, which) -> {
                    // Picking the third row, for example, sets distance to "5".
                    distance = String.valueOf(DISTANCES[which]);
                    showDistance();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showDistance() {
        int miles;
        try {
            // A non-numeric extra shows as any distance, but distance keeps the unparsed string,
            // and save returns it unchanged.
            miles = Integer.parseInt(distance);
        } catch (NumberFormatException e) {
            miles = 0;
        }
        binding.selectDistance.setText(distanceLabel(miles));
    }

    private String distanceLabel(int miles) {
        // Zero and negative values both mean no limit.
        if (miles <= 0) {
            return getString(R.string.lbl_filter_any_distance);
        }
        // 1 takes the singular unit and every other count the plural, so 25 shows as the within
        // label, "25" and the plural unit.
        return String.format("%s %d %s", getString(R.string.lbl_within), miles,
                getString(miles == 1 ? R.string.lbl_mile : R.string.lbl_miles));
    }

    private void save() {
        Intent result = new Intent();
        result.putExtra("store.filter.distance", distance);
        result.putExtra("store.filter.pick_up", binding.pickUpToggle.isChecked());
        result.putExtra("store.filter.delivery", binding.deliveryToggle.isChecked());
        result.putExtra("store.filter.drop_off", binding.dropOffToggle.isChecked());
        // A back press sets no result, so the caller sees RESULT_CANCELED and keeps its filters.
        setResult(RESULT_SAVE, result);
        finish();
    }
}
