/*
 * Builds a read-only card for the store saved in Preferences, once, in onCreate. Each part is
 * filled and shown only when the store has it; otherwise its label and value views are hidden
 * together through hide. A phone or e-mail tap builds a dial or mail intent that goes through
 * open, and address joins the address fields into display lines.
 */
package com.velrivel.android.consumer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping store's details, opened from checkout's store link with no extras: the user's store
 * (Preferences.getUserStore) with its address, phone (tap to call), e-mail (tap to write) and
 * hours. A part the store lacks is left out; without a store the screen says so.
 */
public class StoreDetailActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Store store = Preferences.getUserStore(this);
        // A store without a name falls back to the generic title, but its card is still filled
        // below.
        setUpHost(store != null && !DataHelper.isNullOrEmpty(store.getName()) ? store.getName() : getString(R.string.title_store));
        // Inflated without attaching (false); setHostContent puts it on screen.
        View content = getLayoutInflater().inflate(R.layout.content_store_detail, container, false);
        setHostContent(content);

        TextView name = content.findViewById(R.id.store_detail_name);
        name.setTextColor(Theme.grayDarkerColor);
        // With no store, only the name view stays visible, and it holds the error text.
        if (store == null) {
            name.setText(R.string.err_no_store_found);
            hide(content, R.id.store_detail_address, R.id.store_detail_phone_label, R.id.store_detail_phone,
                    R.id.store_detail_email_label, R.id.store_detail_email, R.id.store_detail_hours_label, R.id.store_detail_hours);
            return;
        }
        name.setText(store.getName());

        TextView address = content.findViewById(R.id.store_detail_address);
        String addressText = address(store);
        address.setText(addressText);
        address.setTextColor(Theme.grayDarkColor);
        // An empty address hides the view rather than leaving a blank line.
        address.setVisibility(addressText.isEmpty() ? View.GONE : View.VISIBLE);

        TextView phone = content.findViewById(R.id.store_detail_phone);
        if (!DataHelper.isNullOrEmpty(store.getPhone())) {
            phone.setText(store.getPhone());
            phone.setTextColor(Theme.primaryColor);
            // ACTION_DIAL opens the dialer with the trimmed number filled in; it does not place
            // the call.
            phone.setOnClickListener(view -> open(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", store.getPhone().trim(), null))));
        } else {
            hide(content, R.id.store_detail_phone_label, R.id.store_detail_phone);
        }

        TextView email = content.findViewById(R.id.store_detail_email);
        if (!DataHelper.isNullOrEmpty(store.getEmail())) {
            email.setText(store.getEmail());
            email.setTextColor(Theme.primaryColor);
            // ACTION_SENDTO with a mailto address opens only mail apps, with the address filled
            // in.
            email.setOnClickListener(view -> open(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", store.getEmail().trim(), null))));
        } else {
            hide(content, R.id.store_detail_email_label, R.id.store_detail_email);
        }

        TextView hours = content.findViewById(R.id.store_detail_hours);
        if (!DataHelper.isNullOrEmpty(store.getHours())) {
            hours.setText(store.getHours());
            hours.setTextColor(Theme.grayDarkColor);
        } else {
            hide(content, R.id.store_detail_hours_label, R.id.store_detail_hours);
        }
    }

    /** The street lines, then "City, ST 12345". */
    private static String address(Store store) {
        List<String> lines = new ArrayList<>();
        for (String line : new String[]{store.getAddress0(), store.getAddress1(), store.getAddress2()}) {
            // Blank street lines are skipped, and the rest are trimmed.
            if (!DataHelper.isNullOrEmpty(line)) lines.add(line.trim());
        }
        String cityLine = "";
        if (!DataHelper.isNullOrEmpty(store.getCity())) cityLine = store.getCity().trim();
        // City, state and postal code join with only the separators their neighbours need;
        // "Springfield", "IL", "62701" gives "Springfield, IL 62701", and a state with no city
        // gives "IL 62701".
        if (!DataHelper.isNullOrEmpty(store.getState())) cityLine = cityLine.isEmpty() ? store.getState().trim() : cityLine + ", " + store.getState().trim();
        if (!DataHelper.isNullOrEmpty(store.getPostalCode())) cityLine = cityLine.isEmpty() ? store.getPostalCode().trim() : cityLine + " " + store.getPostalCode().trim();
        if (!cityLine.isEmpty()) lines.add(cityLine);
        // A store with no address fields gives "", which onCreate uses to hide the view.
        return TextUtils.join("\n", lines);
    }

    private static void hide(View content, int... ids) {
        for (int id : ids) {
            // Every id passed must exist in content's layout, because the view found is used
            // without a null check.
            content.findViewById(id).setVisibility(View.GONE);
        }
    }

    /** A device without a dialer or mail app leaves the tap without effect. */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing on the device can handle it
        }
    }
}
