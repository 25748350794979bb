// Stand-in for the Livefront Bridge library (not served by Maven Central here): only the members this app calls.
package com.livefront.bridge;

import android.os.Bundle;

/** Saves a target's state into a Bundle and restores it from one; the app hands these calls to Icepick. */
public interface SavedStateHandler {

    void saveInstanceState(Object target, Bundle state);

    void restoreInstanceState(Object target, Bundle state);
}
