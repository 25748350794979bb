/*
 * Bridges the app and the barcode scanner service through broadcasts, with one process-wide
 * instance in shared. init must come first: it keeps a weak context, builds a tone generator and
 * asks the service for scanner status notifications. registerEMDKEvents then installs the listener
 * and one receiver that hands scan strings to the listener and records from status notifications
 * whether a suspend is allowed. performEMDKActions sends plugin commands, but a SUSPEND asked for
 * while the scanner is not WAITING or SCANNING is held and sent when a status notification allows
 * it. While suspended, scans on a device where DataHelper.isMC18() is true give an error tone
 * instead of data.
 */
package com.velrivel.android.consumer.emdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velrivel.android.consumer.helper.DataHelper;

import java.lang.ref.WeakReference;

public class EMDKWrapper {
    /**
     * Status notifications whose PROFILE_NAME differs from this value are ignored by the receiver.
     */
    private final String EXTRA_PROFILE_NAME = "ncr";
    /**
     * Scan result broadcasts are recognised by this action; the receiver's filter includes it.
     */
    private final String EXTRA_INTENT_ACTION = "barcodescanner.RECVR";
    /**
     * Extra key under which a scan result broadcast carries the scanned string.
     */
    private final String DATAWEDGE_INTENT_KEY_DATA = "com.symbol.datawedge.data_string";

    //Datawedge Intents
    private static final String ACTION_RESULT_NOTIFICATION = "com.symbol.datawedge.api.NOTIFICATION_ACTION";
    private static final String ACTION_DATAWEDGE = "com.symbol.datawedge.api.ACTION";
    private static final String EXTRA_KEY_APPLICATION_NAME = "com.symbol.datawedge.api.APPLICATION_NAME";
    private static final String EXTRA_KEY_NOTIFICATION_TYPE = "com.symbol.datawedge.api.NOTIFICATION_TYPE";
    private static final String EXTRA_RESULT_NOTIFICATION = "com.symbol.datawedge.api.NOTIFICATION";
    private static final String EXTRA_RESULT_NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    private static final String EXTRA_REGISTER_NOTIFICATION = "com.symbol.datawedge.api.REGISTER_FOR_NOTIFICATION";
    private static final String EXTRA_KEY_VALUE_NOTIFICATION_STATUS = "STATUS";
    private static final String EXTRA_KEY_VALUE_SCANNER_STATUS = "SCANNER_STATUS";
    private static final String EXTRA_KEY_VALUE_NOTIFICATION_PROFILE_NAME = "PROFILE_NAME";
    private static final String EXTRA_SCANNER_STATUS_WAITING = "WAITING";
    private static final String EXTRA_SCANNER_STATUS_SCANNING = "SCANNING";
    private static final String EXTRA_SCANNERINPUTPLUGIN = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN";


    /**
     * Single shared instance, so the listener, context and suspend flags below are common to every
     * caller.
     */
    public static EMDKWrapper shared = new EMDKWrapper();
    private dataCallBackListner listener;
    /**
     * Weak, so the wrapper does not keep the context alive; once it is cleared, register,
     * unregister and send calls do nothing.
     */
    private WeakReference<Context> context;
    /**
     * True from the moment SUSPEND_PLUGIN is sent until RESUME_PLUGIN is sent; it gates both
     * RESUME and the error tone.
     */
    private boolean isScannerSuspended = false;
    /**
     * Reflects the latest matching scanner status notification, not the result of any command.
     */
    private boolean okToSuspend = false;
    /**
     * Marks a SUSPEND that was asked for before the scanner status allowed it.
     */
    private boolean suspendRequestPending = false;
    private boolean scannerInitialized = false;
    private ToneGenerator toneGenerator;

    /**
     * Call before registerEMDKEvents, which only registers when a context is held.
     */
    public void init(@NonNull Context context){
        this.context = new WeakReference<>(context);
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC,
                ToneGenerator.MAX_VOLUME);
        // Must follow the context assignment, because the registration reads context.get() without
        // a null check.
        RegisterToReceiveScannerNotifications();
        scannerInitialized = true;
    }

    public interface dataCallBackListner{
        void onData(String data);
    }

    /**
     * Replaces any earlier listener; the one receiver handles both scan data and status
     * notifications.
     */
    public void registerEMDKEvents(@NonNull dataCallBackListner listener){
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_RESULT_NOTIFICATION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction(EXTRA_INTENT_ACTION);
        if (context != null && context.get() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 a runtime receiver must declare its export flag;
                // RECEIVER_EXPORTED lets the scanner service in another app deliver its
                // broadcasts.
                context.get().registerReceiver(myBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
            }else{
                context.get().registerReceiver(myBroadcastReceiver, filter);
            }
        }
    }

    /**
     * The listener is cleared first, so a scan that reaches the receiver afterwards fails its null
     * check and is dropped.
     */
    public void unregisterEMDKEvents(){
        listener = null;
        if (context != null && context.get() != null){
            context.get().unregisterReceiver(myBroadcastReceiver);
        }
    }

    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(EXTRA_INTENT_ACTION)) {
                if (listener != null) {
                    // On other devices a scan is still delivered while suspended; on matching ones
                    // the listener gets nothing and a one-second error tone plays.
                    if(isScannerSuspended && DataHelper.isMC18()) {
                        toneGenerator.startTone(ToneGenerator.TONE_SUP_ERROR,1000);
                    }else {
                        String lastScannerData = intent.getStringExtra(DATAWEDGE_INTENT_KEY_DATA);
                        listener.onData(lastScannerData);
                    }
                }
            }else if (action.equals(ACTION_RESULT_NOTIFICATION)) {
                if (intent.hasExtra(EXTRA_RESULT_NOTIFICATION)) {
                    Bundle b = intent.getBundleExtra(EXTRA_RESULT_NOTIFICATION);
                    String NOTIFICATION_TYPE = b.getString(EXTRA_RESULT_NOTIFICATION_TYPE);
                    // Only SCANNER_STATUS notifications for this wrapper's profile change the
                    // suspend state.
                    if ((NOTIFICATION_TYPE != null)
                            && (NOTIFICATION_TYPE.equals(EXTRA_KEY_VALUE_SCANNER_STATUS))
                            && (b.getString(EXTRA_KEY_VALUE_NOTIFICATION_PROFILE_NAME).equals(EXTRA_PROFILE_NAME))) {
                        String status = b.getString(EXTRA_KEY_VALUE_NOTIFICATION_STATUS);
                        // WAITING or SCANNING allows a suspend; any other status clears
                        // okToSuspend, so later SUSPEND requests are held as pending.
                        if ((status.equals(EXTRA_SCANNER_STATUS_WAITING))
                                || (status.equals(EXTRA_SCANNER_STATUS_SCANNING))) {
                            okToSuspend = true;
                            if (suspendRequestPending){
                                // Replays the deferred suspend; performEMDKActions clears the
                                // pending flag first, so one request is replayed at most once.
                                performEMDKActions(SCANNER_STATES.SUSPEND);
                            }
                        } else {
                            okToSuspend = false;
                        }
                    }
                }
            }
        }
    };

    public enum SCANNER_STATES{
        DISABLE,ENABLE,SUSPEND,RESUME
    }

    /**
     * Asks the service to broadcast scanner status for this package; those broadcasts reach the
     * receiver only after registerEMDKEvents has run.
     */
    private void RegisterToReceiveScannerNotifications() {
        Bundle b = new Bundle();
        b.putString(EXTRA_KEY_APPLICATION_NAME, context.get().getPackageName());
        b.putString(EXTRA_KEY_NOTIFICATION_TYPE, EXTRA_KEY_VALUE_SCANNER_STATUS);

        sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE, EXTRA_REGISTER_NOTIFICATION, b);
    }

    /**
     * The String overload carries plugin commands; the Bundle overload below carries the
     * notification registration.
     */
    private void sendDataWedgeIntentWithExtra(String action, String extraKey, String extraValue) {
        Intent dwIntent = new Intent();
        dwIntent.setAction(action);
        dwIntent.putExtra(extraKey, extraValue);
        if (context != null && context.get() != null) {
            context.get().sendBroadcast(dwIntent);
        }
    }

    private void sendDataWedgeIntentWithExtra(String action, String extraKey, Bundle extras) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(extraKey, extras);
        if (context != null && context.get() != null) {
            context.get().sendBroadcast(intent);
        }
    }

    public void performEMDKActions(SCANNER_STATES action){
        // Any action cancels a deferred suspend. Example: SUSPEND while okToSuspend is false sets
        // the pending flag; a RESUME then clears it and sends nothing, since isScannerSuspended is
        // still false.
        suspendRequestPending = false;
        switch (action){
            case DISABLE:
                sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE, EXTRA_SCANNERINPUTPLUGIN, "DISABLE_PLUGIN");
                break;
            case ENABLE:
                sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE, EXTRA_SCANNERINPUTPLUGIN, "ENABLE_PLUGIN");
                break;
            case SUSPEND:
                if (okToSuspend) {
                    sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE, EXTRA_SCANNERINPUTPLUGIN, "SUSPEND_PLUGIN");
                    isScannerSuspended = true;
                }else{
                    // Sent later by the receiver once a WAITING or SCANNING status arrives.
                    suspendRequestPending = true;
                }
                break;
            case RESUME:
                // A RESUME without an earlier sent suspend is a no-op.
                if (isScannerSuspended){
                    sendDataWedgeIntentWithExtra(ACTION_DATAWEDGE, EXTRA_SCANNERINPUTPLUGIN, "RESUME_PLUGIN");
                    isScannerSuspended = false;
                }
                break;
        }
    }

}
