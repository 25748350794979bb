/*
 * Runs as a dialog-themed activity that answers a QR scan with an activity result. onCreate reads
 * the extras and sets up one of two layouts. In the store-change layout it disables the change
 * button, creates a StoreService and calls loadStore. The loadStore callback records the Store and
 * then either enables the button or, when the scanned store is already the user's, finishes at
 * once. changeStore hands the loaded store to StoreService.updateStore. Both success paths end in
 * finishWithStore, which sets the geofence flag for Scan & Go and returns RESULT_OK.
 */
package com.velrivel.android.consumer.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.DialogMaterialBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.services.StoreService;

/**
 * A dialog window started by the Scan &amp; Go QR scan (ScannerFragment) when the scanned code is not the Scan
 * &amp; Go code of the shopper's store. Extras:
 * <ul>
 * <li>{@code SHOW_UPDATE_STORE_DIALOG} true: the code is another store's ({@code store.id}); the dialog names that
 * store and offers to make it the shopper's store. Switching goes through StoreService, which first asks for
 * confirmation when the active list has items, and answers RESULT_OK with {@code store_selected} and
 * {@code store.id}. For Scan &amp; Go ({@code velrivel.com.scan.go}) the scanned code also counts as the store's
 * Scan &amp; Go code, as a code of the shopper's own store does.</li>
 * <li>false: {@code TITLE} (optional) and {@code MESSAGE} say why the code cannot be used; the only button closes
 * the dialog with RESULT_CANCELED.</li>
 * </ul>
 * Cancelling always answers RESULT_CANCELED, so the scan goes on.
 */
public class StoreUpdateDialog extends BaseActivity {

    /**
     * store.id is read from the launching intent and also written back into the RESULT_OK data.
     */
    public static final String EXTRA_STORE_ID = "store.id";
    public static final String EXTRA_SCAN_GO = "velrivel.com.scan.go";
    public static final String EXTRA_MESSAGE = "MESSAGE";
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_SHOW_UPDATE_STORE_DIALOG = "SHOW_UPDATE_STORE_DIALOG";
    /** Set true in the RESULT_OK answer, as the store screens answer a store change. */
    public static final String EXTRA_STORE_SELECTED = "store_selected";

    /**
     * Set to null in onDestroy; the asynchronous store callback checks this so it never touches
     * the views of a destroyed dialog.
     */
    private DialogMaterialBinding binding;
    /**
     * Created only in the store-change layout. loadStore and changeStore are reachable only from
     * that layout, so they always see it set.
     */
    private StoreService storeService;
    private String storeId;
    /**
     * Read once in onCreate and used only in finishWithStore.
     */
    private boolean scanGo;
    /** The scanned store, once loaded; the change button stays disabled until then. */
    private Store scannedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogMaterialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog theme wraps its content; the window is as wide as the dialog allows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the dialog open on outside touches, so it closes only through its buttons or Back.
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        storeId = intent.getStringExtra(EXTRA_STORE_ID);
        scanGo = intent.getBooleanExtra(EXTRA_SCAN_GO, false);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        // The offer needs both the flag and a non-empty id. Example: SHOW_UPDATE_STORE_DIALOG true
        // with no store.id shows the invalid-code message with a single OK button.
        boolean offerStoreChange = intent.getBooleanExtra(EXTRA_SHOW_UPDATE_STORE_DIALOG, false)
                && !DataHelper.isNullOrEmpty(storeId);

        // The main button takes the theme's primary colour in both layouts.
        binding.saveButton.setBackgroundColor(Theme.getPrimaryColor());
        binding.dismiss.setText(R.string.cancel);
        binding.dismiss.setOnClickListener(v -> cancel());

        if (offerStoreChange) {
            binding.title.setText(!DataHelper.isNullOrEmpty(title) ? title : getString(R.string.dialog_update_store_title));
            // Stays blank until loadStore fills in the store name, unless the caller supplied a
            // message.
            binding.message.setText(!DataHelper.isNullOrEmpty(message) ? message : "");
            binding.saveButton.setText(R.string.dialog_update_store_title);
            binding.saveButton.setEnabled(false);
            binding.saveButton.setOnClickListener(v -> changeStore());
            storeService = new StoreService(this);
            loadStore(message);
        } else {
            binding.title.setText(!DataHelper.isNullOrEmpty(title) ? title : getString(R.string.scan_and_go));
            // This checks the text actually set, so the title hides only when both the extra and
            // the fallback resource are empty.
            binding.title.setVisibility(!DataHelper.isNullOrEmpty(binding.title.getText()) ? View.VISIBLE : View.GONE);
            binding.message.setText(!DataHelper.isNullOrEmpty(message) ? message : getString(R.string.lbl_invalid_store_qr_code_scanned));
            binding.saveButton.setText(R.string.ok);
            // Here OK and Cancel would both close with RESULT_CANCELED, so only one button is
            // kept.
            binding.saveButton.setOnClickListener(v -> cancel());
            binding.dismiss.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the scanned store; its name goes into the message unless the caller gave one. A failed lookup is
     * shown by StoreService and leaves only Cancel.
     */
    private void loadStore(String message) {
        storeService.getStore(storeId, null, store -> {
            // The lookup answers asynchronously. By then the activity may be finishing, or
            // destroyed with binding set to null.
            if (isFinishing() || binding == null) {
                return;
            }
            scannedStore = store;
            // A message supplied by the caller wins. Otherwise the store name is formatted into
            // the text, or the raw id when the name is empty. Example: id 42 with no name puts 42
            // in the sentence.
            if (DataHelper.isNullOrEmpty(message)) {
                String name = !DataHelper.isNullOrEmpty(store.getName()) ? store.getName() : storeId;
                binding.message.setText(getString(R.string.msg_scan_go_store_code_of_other_store, name));
            }
            // The shopper's store already: nothing to change, the code can be used as it is.
            Store current = Preferences.getUserStore(this);
            // storeId is non-null here, because the offer layout is chosen only when the id is
            // non-empty.
            if (current != null && storeId.equals(current.getId())) {
                // Finishing with the current store still sets the Scan & Go geofence flag and
                // returns RESULT_OK without any switch.
                finishWithStore(current);
                return;
            }
            // This is reached only once scannedStore holds the loaded store, which is what
            // changeStore needs.
            binding.saveButton.setEnabled(true);
        });
    }

    /** Switches the shopper's store to the scanned one; StoreService asks first when the active list has items. */
    private void changeStore() {
        // This guard also covers a click arriving before the lookup has answered.
        if (scannedStore == null) {
            return;
        }
        // Declining StoreService's confirmation leaves this dialog as it was, so the shopper can still cancel.
        storeService.updateStore(scannedStore, this::finishWithStore);
    }

    private void finishWithStore(Store store) {
        if (scanGo) {
            // The scanned code is this store's Scan & Go code, which is what the QR scan asks for.
            Preferences.setGeoFence(this, true);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_STORE_SELECTED, true);
        // Falls back to the intent's id if the callback delivers no store.
        data.putExtra(EXTRA_STORE_ID, store != null ? store.getId() : storeId);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void cancel() {
        // Callers treat RESULT_CANCELED as "keep scanning", whichever way the dialog was closed.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so cancel() alone sets the result and finishes.
        cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
