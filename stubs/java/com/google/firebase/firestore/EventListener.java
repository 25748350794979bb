// Stand-in for Cloud Firestore (firebase-firestore, not served by the registries here): only the members this app
// calls. See FirebaseFirestore.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

/** Hears snapshots: a value, or an error and no value. */
public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
