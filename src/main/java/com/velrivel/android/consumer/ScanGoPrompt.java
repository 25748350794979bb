/*
 * Hosts the Scan & Go flow in one container, choosing the first fragment from the starting intent:
 * a parcelled list gives that list's scan screen, and no list gives the prompt. The chosen
 * fragment is placed anew on every creation. A back stack listener reads myFlag, which
 * ScannerFragment sets through setMyFlag before it leaves. That flag decides whether an emptied
 * back stack closes the activity. changeFragment swaps the container for the lists screen, passing
 * on the checkout extra from the starting intent.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.fragments.lists.ListsFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoFragment;
import com.velrivel.android.consumer.fragments.scango.ScanGoPromptFragment;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.utils.Listeners;

/**
 * The Scan &amp; Go screen (layout activity_scan_go_prompt: toolbar and the container main).
 * <ul>
 * <li>Opened with no extras (More menu qrscanner, the home page prompt, a scanandgo link), it
 * shows ScanGoPromptFragment, which routes to the onboarding, the store QR scan (ScannerFragment,
 * put on the back stack in main) or the Scan &amp; Go lists.</li>
 * <li>Opened from ListsFragment with a {@code list} ({@code from_lists_view},
 * {@code order.fulfillment_type_id} and the checkout configuration as {@code checkout}), it shows
 * ScanGoFragment for that list.</li>
 * </ul>
 * ScanGoPromptFragment starts its routing only once it is told it is visible, as a pager would
 * tell it, so it is told so here. ScannerFragment reports through {@link #setMyFlag(boolean)}
 * why it left: false when the user backed out of the QR scan, true once the store's code was
 * scanned. Backing out to an empty back stack closes the screen instead of showing the prompt,
 * which would open the scan again.
 */
public class ScanGoPrompt extends ToolbarHostActivity implements Listeners.OnFragmentInteractionListener {

    /** changeFragment value that asks for the list screen. */
    private static final int LIST_SCREEN = 1;

    /**
     * Starts false, so the screen closes on an emptied back stack until setMyFlag(true) is called;
     * only setMyFlag changes it afterwards.
     */
    private boolean myFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_go_prompt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, null, getString(R.string.scan_and_go));

        // Runs on every back stack change. When the scanner pushed over the prompt is popped by
        // back, the count drops to 0 with the flag false, so the activity finishes; with the flag
        // true the prompt stays. The isFinishing check avoids a second finish while already
        // closing.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !myFlag && !isFinishing()) {
                finish();
            }
        });

        // A null list, as when opened with no extras, selects the prompt path.
        ShoppingList list = getIntent().getParcelableExtra("list");
        Fragment fragment;
        if (list != null) {
            // The fulfillment type and checkout extras are passed as read, so they are null when
            // the intent lacks them.
            fragment = ScanGoFragment.newInstance(list, null,
                    getIntent().getStringExtra("order.fulfillment_type_id"),
                    getIntent().getStringExtra("checkout"),
                    false, null, "");
        } else {
            fragment = ScanGoPromptFragment.newInstance(null);
            fragment.setUserVisibleHint(true);
        }
        // Both fragments read values that are not restored with them, so each creation starts
        // from the extras again.
        hostFragment(fragment, null);
    }

    /**
     * Told by ScannerFragment before it leaves the QR scan: true once the store's code was
     * scanned (or a started screen answered RESULT_OK), false when the user backed out.
     */
    public void setMyFlag(boolean myFlag) {
        this.myFlag = myFlag;
    }

    @Override
    public void changeFragment(int fragment) {
        // Any other value is ignored. No back stack entry is added, so the lists replace what was
        // in main rather than stacking over it.
        if (fragment == LIST_SCREEN) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main, ListsFragment.newInstance(false, true, getIntent().getStringExtra("checkout")))
                    .commit();
        }
    }
}
