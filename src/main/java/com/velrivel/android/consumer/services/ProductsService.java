/*
 * Loads product data for screens: getProductById fetches one product by store and product id, and
 * getCircularProducts fetches the products on a circular page. Both check the parameter map, show
 * the shared HUD with a label, and start a request through VelrivelService.service. The returned
 * Subscription replaces the one stored in BaseService. Results reach the caller only through the
 * listener interfaces, and only when the response passes the null checks.
 */
package com.velrivel.android.consumer.services;

import android.content.Context;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.utils.Theme;

import java.util.HashMap;

public class ProductsService extends BaseService {

    /** Constructor **/
    public ProductsService(Context context) {
        super(context);
    }

    /****************
     * Product by Id
     ****************/

    public interface GetProductByIdListener {
        void onGetProductById(Product product);
    }

    /**
     * Call endpoint to get the product details
     *
     * @param params {
     *               store_id : Required
     *               }
     *               {
     *               product_id : Required
     *               }
     * @param listener
     */
    public void getProductById(HashMap<String, String> params,
                               final GetProductByIdListener listener) {
        // Validate Parameters
        if (params != null && params.containsKey("store_id") && DataHelper.isNullOrEmpty(params.get("store_id"))) {
            // Throws only for a store_id key that is present but flagged by
            // DataHelper.isNullOrEmpty. An absent key is not rejected here.
            throw new IllegalArgumentException("store_id can not be null");
        }
        if (params != null && params.containsKey("product_id") && DataHelper.isNullOrEmpty(params.get("product_id"))) {
            throw new IllegalArgumentException("product_id can not be null");
        }

        if (hud != null)
            hud.setLabel(context.get().getString(R.string.lbl_loading)).show();
        hud.show();

        // store_id and product_id are pulled out of the map and passed as separate arguments, so
        // the map itself must not be null at this point.
        subscription = VelrivelService.service(
                VelrivelServiceProducts.getProductById(
                        context.get(),
                        params.get("store_id"),
                        params.get("product_id")
                ),
                product -> {
                    // The HUD is closed as soon as a result arrives, before the null check, so a
                    // null product still clears it.
                    Theme.hudDismiss(hud);
                    if (product == null) return;
                    if (listener != null) listener.onGetProductById(product);
                },
                e -> {
                    // Null errors are dropped here, so onError and its dialog run only for an
                    // actual ResponseError.
                    if (e != null) onError(e);
                },
                this::onComplete
        );
    }

    /*************************
     * Circular Page Products
     *************************/

    public interface GetCircularProductsListener {
        void onGetCircularProducts(Products products);
    }

    /**
     * Call endpoint to get the page Products
     *
     * @param params {
     *               store_id : Required
     *               }
     *               {
     *               circular_page_id : Required
     *               }
     * @param listener
     */
    public void getCircularProducts(HashMap<String, String> params,
            final GetCircularProductsListener listener) {
        // Validate Parameters
        if (params != null && params.containsKey("store_id") && DataHelper.isNullOrEmpty(params.get("store_id"))) {
            throw new IllegalArgumentException("store_id can not be null");
        }
        if (params != null && params.containsKey("circular_page_id") && DataHelper.isNullOrEmpty(params.get("circular_page_id"))) {
            // Follows the same rule as store_id: only a circular_page_id that is present but null
            // or empty is rejected. The whole map is then passed on unchanged.
            throw new IllegalArgumentException("circular_page_id can not be null");
        }

        // Unlike getProductById, the result handler here does not close the HUD; that is left to
        // onError and onComplete.
        if (hud != null)
            hud.setLabel(context.get().getString(R.string.hud_loading_products)).show();

        subscription = VelrivelService.service(
                VelrivelServiceProducts.getCircularProducts(context.get(), params),
                products -> {
                    // Products with a null item list are treated like no response and never reach
                    // the listener.
                    if (products == null) return;
                    if (products.getItems() == null) return;
                    if (listener != null) listener.onGetCircularProducts(products);
                },
                this::onError,
                this::onComplete
        );
    }

}
