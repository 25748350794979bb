// Stand-in for Cloud Firestore (firebase-firestore, not served by the registries here): only the members this app
// calls. See FirebaseFirestore.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One document of the in-memory database. Writes take effect at once and their tasks are already complete;
 * listeners hear of them on the main thread.
 */
public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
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

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    /** Creates the document, or replaces all of its fields, with the given map. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        // Cloud Firestore also writes plain objects by mapping their properties, and it throws at
        // once on a value it cannot store. This stub refuses every non-map, and it reports that,
        // like any value Values refuses, only through the failed task.
        if (!(data instanceof Map)) {
            return Tasks.forException(new IllegalArgumentException("Only maps can be written here."));
        }
        try {
            firestore.write(path, Values.toDocument((Map<?, ?>) data));
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    /**
     * Changes fields of an existing document: field, value, then more field/value pairs. A dotted field
     * ("a.b") reaches into nested maps. Fails with NOT_FOUND when the document does not exist.
     */
    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues != null && moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number "
                    + "of arguments that alternate between field names and values");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put(field, value);
        if (moreFieldsAndValues != null) {
            for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
                // Cloud Firestore also takes a FieldPath in these positions. This stub takes only
                // strings and throws on anything else.
                if (!(moreFieldsAndValues[i] instanceof String)) {
                    throw new IllegalArgumentException("Excepted field name at argument position " + (i + 3)
                            + " but got " + moreFieldsAndValues[i] + " in call to update. The arguments to update "
                            + "should alternate between field names and values");
                }
                changes.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
            }
        }
        return update(changes);
    }

    /** Changes the fields named by the map's keys (dotted keys reach into nested maps). */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> current = firestore.read(path);
            if (current == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            try {
                for (Map.Entry<String, Object> change : data.entrySet()) {
                    Values.setField(current, change.getKey(), Values.normalize(change.getValue()));
                }
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
            firestore.write(path, current);
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        firestore.remove(path);
        return Tasks.forResult(null);
    }

    /** The document as it is now (a snapshot that does not exist when there is no document). */
    @NonNull
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    /**
     * Listens to the document: the listener hears it as it is now, then after every change, until the
     * registration is removed.
     */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        Registration registration = new Registration(listener);
        firestore.addListener(path, registration);
        return registration;
    }

    /** A listener on this document; after remove() it hears nothing more, even snapshots already posted. */
    final class Registration implements ListenerRegistration {
        private final EventListener<DocumentSnapshot> listener;
        private volatile boolean active = true;

        Registration(EventListener<DocumentSnapshot> listener) {
            this.listener = listener;
        }

        void deliver(DocumentSnapshot snapshot) {
            if (active) {
                listener.onEvent(snapshot, null);
            }
        }

        @Override
        public void remove() {
            active = false;
            firestore.removeListener(path, this);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).firestore == firestore
                && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
