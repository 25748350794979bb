// Stand-in for Cloud Firestore (firebase-firestore, not served by the registries here): only the members this app
// calls. See FirebaseFirestore.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/** A document as it was when the snapshot was taken; its data is a copy the reader may keep. */
public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields, or null when the document does not exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : Values.copy(data);
    }

    /** One field (a dotted name reaches into nested maps), or null. */
    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : Values.getField(data, field);
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }
}
