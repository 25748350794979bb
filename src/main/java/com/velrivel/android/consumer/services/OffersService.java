/*
 * Fetches the offers for one circular page. getPageOffers checks its parameter map, shows the
 * shared HUD with a loading label, and hands the request to VelrivelService.service. It passes a
 * result handler along with the base class's error and completion callbacks, and stores the
 * returned Subscription in BaseService.
 */
package com.velrivel.android.consumer.services;

import android.content.Context;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOffers;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.offers.Offers;

import java.util.HashMap;

public class OffersService extends BaseService {

    /** Constructor **/
    public OffersService(Context context) {
        super(context);
    }

    /****************
     * Page Offers
     ****************/

    public interface GetPageOffersListener {
        void onPageGetOffers(Offers offers);
    }

    /**
     * Call endpoint to get the page Offers
     *
     * @param params {
     *               store_id : Required
     *               }
     *               {
     *               circular_page_id : Required
     *               }
     * @param listener
     */
    public void getPageOffers(HashMap<String, String> params,
            final GetPageOffersListener listener) {
        // Validate Parameters
        if (params != null && params.containsKey("store_id") && DataHelper.isNullOrEmpty(params.get("store_id"))) {
            // Throws only when store_id is present with a value that DataHelper.isNullOrEmpty
            // flags. A null map or a missing key passes and is sent as given.
            throw new IllegalArgumentException("store_id can not be null");
        }
        if (params != null && params.containsKey("circular_page_id")
                && DataHelper.isNullOrEmpty(params.get("circular_page_id"))) {
            throw new IllegalArgumentException("circular_page_id can not be null");
        }

        // Dereferences context.get() directly, so the Context must still be alive when this is
        // called. The HUD shown here is closed by onError or onComplete.
        hud.setLabel(context.get().getString(R.string.hud_load_offers)).show();

        subscription = VelrivelService.service(
                VelrivelServiceOffers.getPageOffers(context.get(), params),
                offers -> {
                    // The listener fires only for a non-null Offers whose item list is also
                    // non-null; any other response is dropped without a callback.
                    if (offers == null) return;
                    if (offers.getItems() == null) return;
                    if (listener != null) listener.onPageGetOffers(offers);
                },
                this::onError,
                this::onComplete
        );
    }

}
