/*
 * Turns an incoming broadcast into an activity launch. It builds a fresh Intent with the
 * broadcast's action and a text/plain type, copies a fixed set of store and device extras when
 * they are present, and starts whichever activity resolves for that action and type. Extras not
 * named in the list are not carried over.
 */
package com.velrivel.android.consumer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceIntentReceiver extends BroadcastReceiver {

    /** Constructor **/
    public DeviceIntentReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent forceShowBroadcast = new Intent();

        // The action and the text/plain MIME type together decide which activity matches, so the
        // target activity's intent filter must accept both.
        forceShowBroadcast.setAction(intent.getAction());
        forceShowBroadcast.setType("text/plain");
        if(intent.hasExtra("VelrivelStoreID")) {
            forceShowBroadcast.putExtra("VelrivelStoreID",intent.getStringExtra("VelrivelStoreID"));
        }
        if(intent.hasExtra("orgID")) {
            forceShowBroadcast.putExtra("orgID",intent.getStringExtra("orgID"));
        }
        if(intent.hasExtra("siteID")) {
            forceShowBroadcast.putExtra("siteID",intent.getStringExtra("siteID"));
        }
        if(intent.hasExtra("terminal_id")) {
            forceShowBroadcast.putExtra("terminal_id",intent.getStringExtra("terminal_id"));
        }
        if(intent.hasExtra("network_ip")) {
            forceShowBroadcast.putExtra("network_ip",intent.getStringExtra("network_ip"));
        }
        if(intent.hasExtra("store_num")) {
            forceShowBroadcast.putExtra("store_num",intent.getStringExtra("store_num"));
        }
        if(intent.hasExtra("mac_addr")) {
            forceShowBroadcast.putExtra("mac_addr",intent.getStringExtra("mac_addr"));
        }
        if(intent.hasExtra("serial_num")) {
            forceShowBroadcast.putExtra("serial_num",intent.getStringExtra("serial_num"));
        }
        if(intent.hasExtra("version_num")) {
            forceShowBroadcast.putExtra("version_num",intent.getStringExtra("version_num"));
        }
        if(intent.hasExtra("loyaltyId")) {
            forceShowBroadcast.putExtra("loyaltyId",intent.getStringExtra("loyaltyId"));
        }
        if(intent.hasExtra("language")) {
            forceShowBroadcast.putExtra("language",intent.getStringExtra("language"));
        }
        // isAttendant is the only boolean extra. It is copied only when present, and the false
        // default applies only if the stored value cannot be read as a boolean.
        if(intent.hasExtra("isAttendant")) {
            forceShowBroadcast.putExtra("isAttendant",intent.getBooleanExtra("isAttendant",false));
        }
        // setFlags replaces every existing flag, so it must run before addFlags. In the reverse
        // order, NEW_TASK and CLEAR_TOP would be wiped out.
        forceShowBroadcast.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // A receiver's Context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from such a context.
        forceShowBroadcast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(forceShowBroadcast);

    }

}
