/*
 * Drives one kiosk screen from device manager broadcasts: onCreate and onNewIntent both hand the
 * intent to show. show switches between the cradle panel and the terms panel and fills the
 * terminal details. Only when the store id changes does it start a store lookup, whose answer
 * retitles the screen. storeId is shared between show and the Agree handler, which fetches that
 * store again and saves it as the user's store before opening ScanGoPrompt. The binding is cleared
 * in onDestroy so late lookups leave the views alone.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.velrivel.android.consumer.databinding.ActivityScangoSplashBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.services.StoreService;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

/**
 * The kiosk splash of a store's Scan &amp; Go handheld scanner. DeviceIntentReceiver brings it up (type text/plain) for
 * each device manager action, with the store and terminal extras: {@code VelrivelStoreID}, {@code orgID},
 * {@code siteID}, {@code terminal_id}, {@code network_ip}, {@code store_num}, {@code mac_addr}, {@code serial_num},
 * {@code version_num}, {@code loyaltyId}, {@code language}, {@code isAttendant}.
 * <ul>
 * <li>CRADLED or LOCKED: the scanner sits in its cradle; the splash shows the store and the terminal's details.</li>
 * <li>UNCRADLED or UNLOCKED: a shopper took it (or an attendant unlocked it); the terms show with Agree, which makes
 * the scanner's store the shopper's store and starts Scan &amp; Go there.</li>
 * </ul>
 * The store is loaded through StoreService and names the screen; each later broadcast updates the one screen.
 */
public class ScanGoSplashActivity extends BaseActivity {

    /**
     * Action names matched against the intent's action: CRADLED and LOCKED choose the cradle
     * panel, while any other action, or none, shows the terms.
     */
    public static final String ACTION_CRADLED = "com.ncrcorporation.devicemanager.CRADLED";
    public static final String ACTION_UNCRADLED = "com.ncrcorporation.devicemanager.UNCRADLED";
    public static final String ACTION_LOCKED = "com.ncrcorporation.devicemanager.LOCKED";
    public static final String ACTION_UNLOCKED = "com.ncrcorporation.devicemanager.UNLOCKED";

    private ActivityScangoSplashBinding binding;
    private StoreService storeService;
    /**
     * The store last looked up; it is set only from a non-empty extra, so a broadcast without one
     * keeps the previous store for both the title and Agree.
     */
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScangoSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        storeService = new StoreService(this);
        binding.agree.setBackgroundColor(Theme.getScanGoPrimaryColor());
        binding.agree.setOnClickListener(v -> agree());
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the held intent so later getIntent calls see the newest broadcast's extras
        // rather than the first one's.
        setIntent(intent);
        show(intent);
    }

    /** Shows what the action asks for, with the broadcast's store and terminal. */
    private void show(Intent intent) {
        // A missing action counts as empty, which matches no cradle action, so a launch with no
        // action shows the terms with Agree.
        String action = intent.getAction() != null ? intent.getAction() : "";
        boolean inCradle = ACTION_CRADLED.equals(action) || ACTION_LOCKED.equals(action);
        binding.splashOk.setVisibility(inCradle ? View.VISIBLE : View.GONE);
        binding.termsLayout.setVisibility(inCradle ? View.GONE : View.VISIBLE);

        showDetail(binding.storeNumLabel, binding.storeNum, intent.getStringExtra("store_num"));
        // An absent terminal id blanks the text instead of formatting a null into the label.
        binding.terminalId.setText(intent.getStringExtra("terminal_id") != null
                ? getString(R.string.lbl_kiosk_terminal, intent.getStringExtra("terminal_id")) : "");
        showDetail(binding.ipLabel, binding.ip, intent.getStringExtra("network_ip"));
        showDetail(binding.macAddrLabel, binding.macAddr, intent.getStringExtra("mac_addr"));
        showDetail(binding.serialNumLabel, binding.serialNum, intent.getStringExtra("serial_num"));
        showDetail(binding.versionNumLabel, binding.versionNum, intent.getStringExtra("version_num"));
        // The terminal block hides when the id is null or empty; an empty id still formats the
        // label above, but it stays hidden.
        binding.terminalLayoutLinear.setVisibility(!DataHelper.isNullOrEmpty(intent.getStringExtra("terminal_id")) ? View.VISIBLE : View.GONE);

        String newStoreId = intent.getStringExtra("VelrivelStoreID");
        // Only a different non-empty id reloads: ids 12 then 12 keep the loaded name, while 12
        // then 15 reset the title to Scan & Go and look up 15.
        if (!DataHelper.isNullOrEmpty(newStoreId) && !newStoreId.equals(storeId)) {
            storeId = newStoreId;
            binding.textView23.setText(R.string.scan_and_go);
            storeService.getStore(storeId, null, store -> {
                // Two checks guard a late answer: the binding is null after onDestroy, and a reply
                // for an earlier store is dropped once storeId has moved on.
                if (binding != null && storeId.equals(store.getId())) {
                    binding.textView23.setText(store.getName());
                }
            });
        }
    }

    /**
     * Empty text hides the row but still clears the value, so a detail from an earlier broadcast
     * does not stay behind.
     */
    private static void showDetail(TableRow row, TextView value, String text) {
        value.setText(text != null ? text : "");
        row.setVisibility(!DataHelper.isNullOrEmpty(text) ? View.VISIBLE : View.GONE);
    }

    /** The shopper agreed to the terms: Scan &amp; Go starts at the scanner's store. */
    private void agree() {
        // With no store known, Scan & Go opens without changing the saved store.
        if (DataHelper.isNullOrEmpty(storeId)) {
            startScanGo();
            return;
        }
        // The store is fetched again at tap time and saved as the user's store before ScanGoPrompt
        // starts, so the prompt opens with the scanner's store already saved.
        storeService.getStore(storeId, null, store -> {
            Preferences.setUserStore(this, store);
            startScanGo();
        });
    }

    private void startScanGo() {
        // Started without extras, so ScanGoPrompt takes its prompt path; this activity is not
        // finished and stays beneath it.
        startActivity(new Intent(this, ScanGoPrompt.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the superclass call so pending store callbacks find null and skip the
        // views.
        binding = null;
    }
}
