/*
 * Shared base for the request services. It keeps the caller's Context behind a WeakReference,
 * loads the store configuration, and creates one progress HUD at construction. Its onError and
 * onComplete callbacks close that HUD. Subclasses show the HUD, start a request, and store the
 * request's rx Subscription in the shared field before these callbacks run.
 */
package com.velrivel.android.consumer.services;

import android.app.Activity;
import android.content.Context;

import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class BaseService {

    /**
     * Held weakly, so get() can return null once the Context is collected. The callbacks below
     * check for that before using it.
     */
    protected WeakReference<Context> context;
    /**
     * Holds only the most recently started request; each new call in a subclass overwrites it.
     */
    protected Subscription subscription;
    protected Configuration configuration;
    protected KProgressHUD hud;

    /** Constructor **/
    public BaseService(Context context) {
        this.context = new WeakReference<>(context);
        Context mContext = this.context.get();
        this.configuration = Preferences.getStoreConfiguration(mContext);
        // Built from the strong Context argument while it is still guaranteed to be reachable, so
        // the HUD exists even if the weak reference clears later.
        this.hud = KProgressHUD.create(mContext);
    }

    protected void onError(ResponseError e) {
        if (hud.isShowing() && context != null && context.get() != null) Theme.hudDismiss(hud);
        // Casts the Context to Activity, so services must be built from an Activity. A finishing
        // Activity gets no dialog, and a null error only closes the HUD.
        if (context != null && context.get() != null && !((Activity) context.get()).isFinishing()) {
            if (e == null) return;
            AlertDialogs.simpleErrorDialog(
                    context.get(),
                    AlertDialogs.prepareMessage(e)).show();
        }
    }

    protected void onComplete() {
        if (hud.isShowing() && context != null && context.get() != null) Theme.hudDismiss(hud);
        if (context != null && context.get() != null) {
            if (subscription != null && subscription.isUnsubscribed()) subscription.unsubscribe();
        }
    }

}
