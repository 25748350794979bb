// Stand-in for Firebase Authentication (firebase-auth, not served by the registries here): only the members this
// app calls. There is no authentication server to ask, so an e-mail and password sign in whenever both are given;
// the signed-in user lives in this process's memory, one per FirebaseApp.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The sign-in state of one FirebaseApp. */
public class FirebaseAuth {

    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        if (app == null) {
            throw new NullPointerException("Provided FirebaseApp must not be null.");
        }
        FirebaseAuth instance = INSTANCES.get(app.getName());
        if (instance == null) {
            instance = new FirebaseAuth(app);
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }

    @NonNull
    public FirebaseApp getApp() {
        return app;
    }

    /** The signed-in user, or null. */
    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in with an e-mail and password; the task is already complete. As with the real client, an empty
     * e-mail or password throws at once. The user id is derived from the e-mail, so it is the same for every
     * sign-in of that account.
     */
    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (email == null || email.trim().isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        if (password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        String normalized = email.trim().toLowerCase(java.util.Locale.ROOT);
        // Firebase Authentication gives each account its uid from its server and fails the task on
        // a wrong password. Here the uid is a name-based UUID of the trimmed, lower-cased e-mail
        // with the dashes removed, so e-mails that differ only in case share one account.
        String uid = UUID.nameUUIDFromBytes(normalized.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        currentUser = new FirebaseUser(uid, normalized);
        final FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
