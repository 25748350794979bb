/*
 * Places ScannerFragment in the container main on a fresh start only, and on request stacks
 * DividedScannerFragment over it. The back key and the up arrow are handled here. Back pops the
 * list screen when one is stacked and otherwise closes the activity. Up always closes, even from
 * the list screen.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velrivel.android.consumer.fragments.other.DividedScannerFragment;
import com.velrivel.android.consumer.fragments.other.ScannerFragment;
import com.velrivel.android.consumer.utils.Listeners;

/**
 * The product barcode scanner, opened from the More menu (scan): it hosts ScannerFragment in its
 * plain mode (product look-up into the active list, not Scan &amp; Go) in the layout
 * activity_scanner_holder. Its toolbar is the inherited {@code toolbar} field, which
 * ScannerHolder_ViewBinding binds.
 * <p>
 * The scanner's "list" buttons ask for the list screen (changeFragment(1)): the scanner divided
 * with the list it fills (DividedScannerFragment), put over the plain scanner on the back stack.
 * The scanner takes the back key for its Scan &amp; Go hosts only, so this screen goes back from
 * the list screen to the scanner itself, and closes itself on back from the scanner and on the up
 * arrow.
 */
public class ScannerHolder extends ToolbarHostActivity implements Listeners.OnFragmentInteractionListener {

    /** changeFragment value that asks for the list screen. */
    private static final int LIST_SCREEN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanner_holder);
        // Binds the inherited toolbar field, which initToolbar then receives along with the title
        // view.
        ButterKnife.bind(this);
        TextView title = findViewById(R.id.toolbar_title);
        initToolbar(toolbar, title, getString(R.string.txt_scan_product_barcode));

        // Only on a first start: after a restore the fragment manager brings back the scanner and
        // any stacked list screen, and a new replace would discard them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main, ScannerFragment.newInstance(false, null, null, null))
                    .commit();
        }
    }

    @Override
    public void changeFragment(int fragment) {
        // The instanceof check stops repeated taps from stacking a second list screen, which would
        // take two backs to leave; the back stack entry lets back return to the plain scanner.
        if (fragment == LIST_SCREEN && !(getSupportFragmentManager().findFragmentById(R.id.main) instanceof DividedScannerFragment)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main, DividedScannerFragment.newInstance(null))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes from either screen, skipping any stacked list screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // ScannerFragment's back callback acts only for ScanGoPrompt and MainActivity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // With the list screen stacked the count is 1, so back pops to the scanner; a second
            // back finds 0 and finishes.
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
