/*
 * Keeps one shared checkout document per process. newInstance finds the named Firebase app.
 * createDocument checks the order id and credentials, builds the document path, reuses or starts a
 * sign-in, and hands off to writeTicket. writeTicket stores the ticket's map, makes it current
 * through setTicket and may attach a snapshot listener. updateDoc and updateDocIfExists send
 * partial updates to the ticket read through getTicket, and removeFirestoreListener detaches the
 * listener. All Firestore and sign-in work is asynchronous, and its callbacks only log failures,
 * so callers never learn of them.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrivel.android.consumer.VelrivelApplication;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.checkoutfirestore.CheckoutFirestore;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.Arrays;
import java.util.Map;

/**
 * The Scan &amp; Go checkout ticket in Cloud Firestore, the document the NCR paystation (self-checkout lane) and
 * the app share: the app writes the ticket when the order is fulfilled and changes its Status and PaymentSource as
 * the shopper pays; the lane writes the statuses it decides (ReadyForPayment, AuditInProgress, Reset, …), which the
 * app hears through the listener given to {@link #createDocument}.
 * <p>
 * The ticket is kept in the project's Firestore app ("firestore", made by VelrivelApplication from the properties
 * file). There is one ticket at a time, and the screens take a new manager for every write, so the ticket's
 * document and its listener are held here for the whole process: a manager made after the ticket was created
 * updates that ticket, and removing the listener through any manager stops it.
 */
public class CloudFirestoreManager {

    private static final String TAG = "CloudFirestoreManager";

    /** The ticket written last by createDocument, and the listener that watches it. */
    private static DocumentReference ticket;
    /**
     * Set only in writeTicket, and only when a listener was given. It is cleared by setTicket and
     * removeFirestoreListener, whose static synchronized methods and synchronized block share the
     * class monitor.
     */
    private static ListenerRegistration ticketRegistration;

    private final FirebaseFirestore firestore;
    private final FirebaseAuth auth;

    /**
     * Told of the ticket's fields each time they change (and once when the listener starts); data is null when
     * the ticket does not exist.
     */
    public interface FirebaseCallbackListner {
        void onDataChanged(Map<String, Object> data);
    }

    /**
     * Each manager holds only handles to the given app's Firestore and Auth; all ticket state is
     * in the static fields.
     */
    private CloudFirestoreManager(FirebaseApp app) {
        this.firestore = FirebaseFirestore.getInstance(app);
        this.auth = FirebaseAuth.getInstance(app);
    }

    /**
     * A manager for the project's Firestore app, or null when there is none: no context, or the properties file
     * names no complete Firestore project, so VelrivelApplication made no "firestore" app.
     */
    @Nullable
    public static CloudFirestoreManager newInstance(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        FirebaseApp app;
        try {
            // FirebaseApp.getInstance throws IllegalStateException when no app of that name was
            // initialised, which is turned into a null manager here.
            app = FirebaseApp.getInstance(VelrivelApplication.firestoreInstanceName);
        } catch (IllegalStateException e) {
            Log.d(TAG, "newInstance - no Firestore app: " + e.getMessage());
            return null;
        }
        return new CloudFirestoreManager(app);
    }

    /**
     * Signs in with the store's Firebase account (the ncr_catalog configuration's firebasecredentials), writes
     * the ticket as collectionPath/documentId (replacing any earlier content of that document) and makes it the
     * current ticket. The listener then hears every change of the ticket until removeFirestoreListener; it
     * replaces the listener of an earlier ticket.
     *
     * @param collectionPath "org/site/Checkout"
     * @param documentId the order's ncr_order_id; without one no ticket is written
     */
    public void createDocument(@NonNull String collectionPath, @Nullable String documentId, @Nullable String email,
                               @Nullable String password, @NonNull CheckoutFirestore checkoutFirestore,
                               @Nullable FirebaseCallbackListner listener) {
        // Returning early also leaves the previous ticket and listener untouched, and the listener
        // given here is never called.
        if (DataHelper.isNullOrEmpty(documentId)) {
            Log.d(TAG, "createDocument - the order has no ncr_order_id; no ticket is written");
            return;
        }
        if (DataHelper.isNullOrEmpty(email) || DataHelper.isNullOrEmpty(password)) {
            Log.d(TAG, "createDocument - no Firebase credentials; no ticket is written");
            return;
        }
        final DocumentReference document;
        try {
            // Firestore refuses a path with the wrong number of segments. "org/site/Checkout" has
            // three segments, so it names a collection and the id makes the fourth.
            document = firestore.collection(collectionPath).document(documentId);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "createDocument - invalid ticket path " + collectionPath + "/" + documentId + ": " + e.getMessage());
            return;
        }

        FirebaseUser user = auth.getCurrentUser();
        // Reuses the signed-in session when its email matches, trimmed and ignoring case. A user
        // with no email makes equalsIgnoreCase(null) false, so the code signs in again.
        if (user != null && email.trim().equalsIgnoreCase(user.getEmail())) {
            writeTicket(document, checkoutFirestore, listener);
            return;
        }
        // After a failed sign-in, nothing is written and the listener is never called; the failure
        // is only logged.
        auth.signInWithEmailAndPassword(email.trim(), password)
                .addOnSuccessListener(result -> writeTicket(document, checkoutFirestore, listener))
                .addOnFailureListener(e -> Log.d(TAG, "createDocument - sign-in failed: " + e.getMessage()));
    }

    private static void writeTicket(DocumentReference document, CheckoutFirestore checkoutFirestore,
                                    @Nullable FirebaseCallbackListner listener) {
        // set without merge options replaces the whole document with the map. setTicket runs only
        // after the write succeeds, so a failed write leaves the earlier ticket current.
        document.set(checkoutFirestore.toMap())
                .addOnSuccessListener(unused -> {
                    setTicket(document);
                    if (listener != null) {
                        // A listener error is logged and the callback is skipped for that event.
                        ticketRegistration = document.addSnapshotListener((snapshot, error) -> {
                            if (error != null) {
                                Log.d(TAG, "ticket listener - " + error.getMessage());
                                return;
                            }
                            listener.onDataChanged(snapshot != null && snapshot.exists() ? snapshot.getData() : null);
                        });
                    }
                })
                .addOnFailureListener(e -> Log.d(TAG, "createDocument - the ticket was not written: " + e.getMessage()));
    }

    /** Makes document the current ticket; the listener of an earlier ticket stops. */
    private static synchronized void setTicket(DocumentReference document) {
        // Detaching before switching keeps an old ticket's listener from reporting into the new
        // checkout.
        if (ticketRegistration != null) {
            ticketRegistration.remove();
            ticketRegistration = null;
        }
        ticket = document;
    }

    private static synchronized DocumentReference getTicket() {
        return ticket;
    }

    /**
     * Changes fields of the current ticket. The arguments alternate between field name and value, for example
     * ("Status", "Closed", "PaymentSource", PAYMENT_SOURCE.Mobile); an enum value is stored as its name. Nothing
     * is written when there is no ticket yet or the arguments are not name/value pairs.
     */
    public void updateDoc(Object... fieldsAndValues) {
        DocumentReference document = getTicket();
        if (document == null) {
            Log.d(TAG, "updateDoc - no checkout ticket to update");
            return;
        }
        if (!isFieldValuePairs(fieldsAndValues)) {
            Log.d(TAG, "updateDoc - expected field/value pairs, got " + Arrays.toString(fieldsAndValues));
            return;
        }
        // Firestore's update takes the first name and value separately and the rest as varargs.
        // ("Status", "Closed", "PaymentSource", x) gives more = ["PaymentSource", x].
        Object[] more = Arrays.copyOfRange(fieldsAndValues, 2, fieldsAndValues.length);
        // Firestore's update fails when the document no longer exists; that failure is only
        // logged.
        document.update((String) fieldsAndValues[0], fieldsAndValues[1], more)
                .addOnFailureListener(e -> Log.d(TAG, "updateDoc - " + e.getMessage()));
    }

    /**
     * As updateDoc, but only when the ticket document still exists (the lane may have closed and removed it);
     * a missing ticket is left missing.
     */
    public void updateDocIfExists(Object... fieldsAndValues) {
        DocumentReference document = getTicket();
        if (document == null) {
            Log.d(TAG, "updateDocIfExists - no checkout ticket");
            return;
        }
        // The read and the update are separate steps. If the document is removed between them, the
        // update fails and updateDoc logs it.
        document.get()
                .addOnSuccessListener(snapshot -> {
                    if (snapshot != null && snapshot.exists()) {
                        updateDoc(fieldsAndValues);
                    }
                })
                .addOnFailureListener(e -> Log.d(TAG, "updateDocIfExists - " + e.getMessage()));
    }

    /** Stops the ticket's listener; the ticket itself stays current, so later updates still reach it. */
    public void removeFirestoreListener() {
        synchronized (CloudFirestoreManager.class) {
            if (ticketRegistration != null) {
                ticketRegistration.remove();
                ticketRegistration = null;
            }
        }
    }

    private static boolean isFieldValuePairs(Object[] fieldsAndValues) {
        // Zero, one or an odd number of arguments is rejected. ("Status") and ("Status", "Closed",
        // "x") both give false.
        if (fieldsAndValues == null || fieldsAndValues.length < 2 || fieldsAndValues.length % 2 != 0) {
            return false;
        }
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            // Only the name slots at even indexes are checked; values, null included, pass through
            // as given.
            if (!(fieldsAndValues[i] instanceof String) || ((String) fieldsAndValues[i]).isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
