// Stand-in for Cloud Firestore (firebase-firestore, not served by the registries here): only the members this app
// calls. Documents live in this process's memory, one store per FirebaseApp; snapshot listeners are told of every
// change on the main thread. Nothing is sent anywhere, so a document changes only when this process writes it.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The database of one FirebaseApp. Paths are slash-separated: a collection path has an odd number of segments
 * ("org/site/Checkout"), a document path an even number ("org/site/Checkout/1234").
 */
public class FirebaseFirestore {

    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    /** Document data by document path; a missing key is a document that does not exist. */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<DocumentReference.Registration>> listeners = new HashMap<>();
    private Handler mainHandler;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    /** The database of the given app; the same instance for every call with that app. */
    @NonNull
    public static synchronized FirebaseFirestore getInstance(@NonNull FirebaseApp app) {
        if (app == null) {
            throw new NullPointerException("Provided FirebaseApp must not be null.");
        }
        FirebaseFirestore instance = INSTANCES.get(app.getName());
        if (instance == null) {
            instance = new FirebaseFirestore(app);
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }

    @NonNull
    public FirebaseApp getApp() {
        return app;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        String path = normalize(collectionPath);
        if (segments(path) % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                    + "number of segments, but " + collectionPath + " has " + segments(path));
        }
        return new CollectionReference(this, path);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        String path = normalize(documentPath);
        if (segments(path) % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                    + "number of segments, but " + documentPath + " has " + segments(path));
        }
        return new DocumentReference(this, path);
    }

    // -------------------------------------------------------------------------------------------
    // The in-memory store, used by DocumentReference

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : Values.copy(data);
    }

    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, Values.copy(data));
        notifyListeners(path);
    }

    synchronized void remove(String path) {
        documents.remove(path);
        notifyListeners(path);
    }

    synchronized void addListener(String path, DocumentReference.Registration registration) {
        List<DocumentReference.Registration> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(registration);
        // As the real client does, a new listener first hears the document as it is now.
        post(registration, path, read(path));
    }

    synchronized void removeListener(String path, DocumentReference.Registration registration) {
        List<DocumentReference.Registration> list = listeners.get(path);
        if (list != null) {
            list.remove(registration);
        }
    }

    private void notifyListeners(String path) {
        List<DocumentReference.Registration> list = listeners.get(path);
        if (list == null) {
            return;
        }
        Map<String, Object> data = documents.get(path);
        for (DocumentReference.Registration registration : new ArrayList<>(list)) {
            post(registration, path, data == null ? null : Values.copy(data));
        }
    }

    /** Snapshots reach listeners on the main thread, as with the real client. */
    private void post(DocumentReference.Registration registration, String path, Map<String, Object> data) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        DocumentSnapshot snapshot = new DocumentSnapshot(new DocumentReference(this, path), data);
        mainHandler.post(() -> registration.deliver(snapshot));
    }

    // -------------------------------------------------------------------------------------------

    private static String normalize(String path) {
        if (path == null || path.trim().isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be null or empty.");
        }
        String trimmed = path.trim();
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        if (trimmed.isEmpty() || trimmed.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        return trimmed;
    }

    private static int segments(String path) {
        return path.split("/").length;
    }
}
