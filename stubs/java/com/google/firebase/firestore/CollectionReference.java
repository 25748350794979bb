// Stand-in for Cloud Firestore (firebase-firestore, not served by the registries here): only the members this app
// calls. See FirebaseFirestore.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

/** A collection of the in-memory database, named by its path. */
public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    /** The document with this id in the collection; the id must be a single, non-empty segment. */
    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        if (documentPath == null || documentPath.trim().isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be null or empty.");
        }
        return firestore.document(path + "/" + documentPath);
    }
}
