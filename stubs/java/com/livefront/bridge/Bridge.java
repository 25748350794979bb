// Stand-in for the Livefront Bridge library (not served by Maven Central here): only the members this app calls.
package com.livefront.bridge;

import android.content.Context;

/** Keeps the app's SavedStateHandler; the app calls nothing else of Bridge. */
public final class Bridge {

    private static SavedStateHandler savedStateHandler;

    private Bridge() {
    }

    /**
     * The context is ignored and the handler is only stored, so nothing here ever calls it, unlike
     * Bridge, which saves and restores state through it.
     */
    public static void initialize(Context context, SavedStateHandler handler) {
        savedStateHandler = handler;
    }
}
