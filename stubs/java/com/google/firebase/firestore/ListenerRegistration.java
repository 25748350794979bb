// Stand-in for Cloud Firestore (firebase-firestore, not served by the registries here): only the members this app
// calls. See FirebaseFirestore.
package com.google.firebase.firestore;

/** What addSnapshotListener returns: remove() stops the listener. */
public interface ListenerRegistration {
    void remove();
}
