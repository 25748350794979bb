// Stand-in for Firebase Authentication (firebase-auth, not served by the registries here): only the members this
// app calls. See FirebaseAuth.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

/** The outcome of a sign-in. */
public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
