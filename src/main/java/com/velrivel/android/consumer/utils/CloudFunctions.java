/*
 * Keeps one process-wide holder of a given FirebaseApp, replaced on each newInstance call.
 */
package com.velrivel.android.consumer.utils;

import com.google.firebase.FirebaseApp;

/**
 * Holds the secondary Firebase app ("firestore") that VelrivelApplication builds from the
 * properties file, as the one process-wide instance for the cloud (Firestore) work done with that
 * project. It is only created when the properties name a complete Firestore project.
 */
public class CloudFunctions {

    /**
     * Written only inside newInstance under the class lock, so the last call wins.
     */
    private static CloudFunctions instance;

    private final FirebaseApp firebaseApp;

    private CloudFunctions(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    /**
     * Creates the instance for the given app and makes it the process-wide one, replacing any
     * earlier instance.
     */
    public static synchronized CloudFunctions newInstance(FirebaseApp firebaseApp) {
        // A null app is refused with IllegalArgumentException rather than stored.
        if (firebaseApp == null) {
            throw new IllegalArgumentException("firebaseApp can not be null");
        }
        instance = new CloudFunctions(firebaseApp);
        return instance;
    }
}
