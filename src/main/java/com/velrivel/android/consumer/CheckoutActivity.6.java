package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.fragments.ads.BannerAdsFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlots;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.model.FisCard;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Observable;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

  @BindView(R.id.banner)
  LinearLayout l_banner;

  @BindView(R.id.email)
  EditText email;

  @BindView(R.id.amount)
  EditText amount;

  @BindView(R.id.phone)
  EditText phone;

  private boolean guestCheckoutEnabled = false;
  private VantivCardInfo cardInfo = new VantivCardInfo();


  // helper classes

  private interface InitListener {

    void onInit();
  }

  private interface ListUpdatedListener {

    void onListUpdated(ShoppingList list);
  }

  private interface CodeUpdatedListener {

    void onCodeUpdated();
  }

  private interface GetListWithIdListener {

    void onGetListWithId(final ShoppingList list);
  }

  private interface UpsellListener {

    void onFinished(boolean hasUpsell);
  }

  private interface ValidateListener {

    void onValidated(String error);
  }

  private interface StoreSlotsListener {

    void onLoaded(final StoreSlots slots);
  }

  private interface FulfillmentTypeUpdatedListener {

    void onFulfillmentTypeUpdated();
  }

  private interface FulfillmentTypeViewUpdatedListener {

    void onFulfillmentTypeViewUpdated();
  }

  private interface OnCreateOrderIfNeededListener {

    void onCreated(Order order);
  }

  private interface OnGuestCheckoutUserCreatedListener {

    void onGuestCheckoutUserCreated(JsonObject user);
  }

  private interface OnGuestUserSignOutListener {

    void onGuestUserSignOut(boolean isSuccess);
  }

  private interface OnInitialOrderCreationListener {

    void onInitialOrderCreationFinish(Order order);
  }

  private interface OnTokenCreatedListener {

    void onTokenCreated(boolean isCreated);
  }

  private interface OrderCreatedListener {

    void onOrderCreated(Order order);
  }

  private interface OrderUpdatedListener {

    void onOrderUpdated(Order order);
  }

  private interface PaymentSetupListener {

    void onPaymentSetup(String error);
  }

  private interface PaymentTypeUpdatedListener {

    void onPaymentTypeUpdated();
  }

  private interface PaymentTypesUpdatedListener {

    void onPaymenTypesUpdated();
  }

  private interface RefreshPaymentListener {
    void onRefresh();
  }


  private interface ShipmentsRatesUpdatedListener {

    void onShipmentsRatesUpdated();
  }

  private interface ShipmentsRatesViewUpdatedListener {

    void onShipmentsRatesViewUpdated(boolean isSuccess);
  }

  private interface VantivSetupListener {
    void onVantivSetup();
  }

  private interface ShippingRatesListener {
    void onUpdated();
  }


  private final class CheckoutService {

    private Order order;
    private Tags fulfillmentTypes;
    private UserProducts userProductsUpsell;
    private ShoppingLists shoppingLists;
    private String addressWarningURL = "";
    private WeakReference<Context> context;

    public CheckoutService(Context context) {
      this.context = new WeakReference<>(context);

      // Only a stored edit order whose type is neither "mobile_shopper" nor "MOBILE_SCAN_N_GO" can
      // be dropped here; an order of either of those two types is kept as stored, and is kept null
      // when nothing was stored.
      order = Preferences.getEditOrder(context);
      if (order == null || !(getEditOrderType().equals("mobile_shopper") || getEditOrderType()
          .equals("MOBILE_SCAN_N_GO"))) {

        // A stored order of type "payment" is also kept as stored, so the list checks below apply
        // only to ordinary checkouts.
        if (order == null || !getEditOrderType().equals("payment")) {

          // A stored order that belongs to a different shopping list than the user's last used
          // list is discarded, so checkout starts fresh instead of editing another list's order.
          if (order != null && order.getShoppingListId() != null && me != null
              && me.getLastUsedShoppingListId() != null) {

            if (!order.getShoppingListId().equals(me.getLastUsedShoppingListId())) {
              order = null;
            }
          }

          // A list passed in the intent under "list" overrides the comparison above: the stored
          // order is also dropped when its list id differs from that list's id.
          if (order != null && order.getShoppingListId() != null && intent != null
              && intent.hasExtra("list")) {

            ShoppingList shoppingList = intent.getParcelableExtra("list");

            if (shoppingList != null && shoppingList.getId() != null) {

              if (!order.getShoppingListId().equals(shoppingList.getId())) {
                order = null;
              }
            }
          }

          // For ordinary checkouts the order is never null after construction, which later code
          // such as createOrderIfNeeded relies on when it reads the order id.
          if (order == null) {
            order = new Order();
          }
        }
      }
    }

    public Order getOrder() {
      return order;
    }

    /**
     * Returns early when the activity has been collected, so the order is neither replaced nor
     * persisted in that case.
     */
    private void setOrder(Order order) {

      if (context.get() == null) {
        return;
      }

      Tag fulfillmentTypeTag = null;
      // The fulfillment type fields are filled in only when the types are already loaded and
      // contain the order's type id; otherwise the order keeps whatever values it arrived with.
      if (fulfillmentTypes != null) {
        fulfillmentTypeTag = fulfillmentTypes.findById(order.getFulfillmentTypeId());
      }

      if (fulfillmentTypeTag != null) {
        order.setFulfillmentTypeIdentifier(fulfillmentTypeTag.getIdentifier());
        order.setFulfillmentTypeName(fulfillmentTypeTag.getName());
        order.setFulfillmentType(fulfillmentTypeTag);
      }

      this.order = order;

      // save this for later
      Preferences.setEditOrder(context.get(), this.order);
      Preferences.deleteValue(context.get(), "velrivel.INSTRUCTIONS");
    }

    /**
     * Refreshes the list first, then loads fulfillment types, the order and the store in parallel;
     * the listener fires only when all three succeed.
     */
    public void init(final InitListener listener) {
      if (context.get() == null) {
        return;
      }
      checkoutService.updateList(list -> {
        HashMap<String, String> params = new HashMap<>();

        // An edit launched with "editordertype" asks for fulfillment types of the existing order
        // and store; otherwise they are scoped to the current shopping list, and with neither the
        // params stay empty.
        if (intent != null && intent.hasExtra("editordertype")) {
          params.put("order_id", order.getId());
          params.put("store_id", order.getStoreId());
        } else if (currentList != null) {
          params.put("shopping_list_id", currentList.getId());
        }

        Observable<Tags> tags = VelrivelServiceStores.getTags(context.get(), storeId,
            "fulfillment_type", params);
        // An order without an id has not been created on the server yet, so the local instance is
        // used as is instead of being fetched.
        Observable<Order> order = Observable.just(this.order);
        if (this.order != null && !DataHelper.isNullOrEmpty(this.order.getId())) {
          order = VelrivelServiceOrders.getOrderById(context.get(), this.order.getId());
        }
        hud.setLabel(getResources().getString(R.string.hud_loading_checkout));
        // The hud is shown only while the activity is still alive, to avoid showing a dialog on a
        // finishing window.
        if (context != null && context.get() != null && !((Activity) context.get()).isFinishing()) {
          hud.show();
        }

        subscriptionCall = NetworkRequest
            .asyncZipTaskForThree(tags, order, VelrivelServiceStores.getStore(context.get(), storeId),
                response -> {
              // Unsupported types are removed before setOrder, so the order's fulfillment tag is
              // looked up in the filtered list.
              fulfillmentTypes = response.object1;
              removeUnsupportedFullfillmentTypesForEcom();
              setOrder(response.object2);
              store = response.object3;

              Theme.hudDismiss(hud);
              if (listener != null) {
                listener.onInit();
              }
            }, e -> {
              Theme.hudDismiss(hud);

              handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
      });
    }

    /**
     * Removes at most one "self_in_lane_pickup" entry; returning right after the removal keeps the
     * loop from skipping the element that shifts into the removed index.
     */
    private void removeUnsupportedFullfillmentTypesForEcom() {
      if (!getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
        if (fulfillmentTypes != null && fulfillmentTypes.getItems() != null) {
          for (int i = 0; i < fulfillmentTypes.getItems().size(); i++) {
            Tag tag = fulfillmentTypes.getItems().get(i);
            if (tag != null && tag.getIdentifier() != null && tag.getIdentifier()
                .equals("self_in_lane_pickup")) {
              fulfillmentTypes.getItems().remove(i);

              return;
            }
          }
        }
      }
    }


    private void displayBannerAds() {
      BannerAdsFragment bannerAdsFragment = BannerAdsFragment
          .newInstance(shoppingLists, storeId, "checkout_takeover", context);
      // The "checkout_takeover" ad is tried first as a dialog; only when it has nothing to show is
      // the top upsell banner placed into the layout, and the banner stays hidden if that also has
      // nothing.
      bannerAdsFragment.initServiceRequests(context, (result) -> {
        if (result) {
          bannerAdsFragment.initUi();
          bannerAdsFragment.show(getSupportFragmentManager(), "BannerAdsFragment");
        } else {
          if (l_banner != null) {
            BannerAdsFragment fragment = BannerAdsFragment
                .newInstance(shoppingLists, storeId, "checkout_product_upsell_banner_top",
                    context);
            fragment.initServiceRequests(context, (result1) -> {
              if (result1) {
                fragment.initUi();
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.banner, fragment).commit();
                l_banner.setVisibility(View.VISIBLE);
              }
            });
          }
        }
      });
    }

    public void getUpsell(final UpsellListener listener) {
      if (context.get() == null) {
        return;
      }

      // An upsell is requested only for a stored edit order, and only when the store configuration
      // does not set "disableOrderUpsell" to true; a missing or null flag counts as enabled.
      if (Preferences.getEditOrder(context.get()) != null && (!storeConfiguration.getJson()
          .has("disableOrderUpsell") || storeConfiguration.getJson()
          .get("disableOrderUpsell") == null || !storeConfiguration.getJson()
          .get("disableOrderUpsell").getAsBoolean())) {
        // The first fulfillment type is used for the upsell query, so this expects fulfillment
        // types to be loaded and non-empty.
        Tag tag = fulfillmentTypes.getItems().get(0);
        if (tag != null && currentList != null) {
          HashMap<String, String> params = new HashMap<>();
          params.put("for_fulfillment_type_id", tag.getId());
          if (currentList != null) {
            params.put("for_shopping_list_id", currentList.getId());
          }

          Observable<UserProducts> userProductUpsell = VelrivelServiceUsers
              .getUserProductUpsell(context.get(), storeId, params);
          hud.setLabel(getResources().getString(R.string.hud_loading_checkout));
          hud.show();
          subscriptionCall = VelrivelService.service(userProductUpsell, object -> {
            Theme.hudDismiss(hud);

            userProductsUpsell = object;
            String upsell = Preferences.getValue(context.get(), "velrivel.FP_PREF_UPSELL_LIST");
            // An upsell is reported only when products came back and no upsell list has been saved
            // in preferences yet.
            boolean hasUpsell = userProductsUpsell != null && userProductsUpsell.getItems() != null
                && userProductsUpsell.getItems().size() > 0 && DataHelper.isNullOrEmpty(upsell);
            if (listener != null) {
              listener.onFinished(hasUpsell);
            }
          }, error -> {
            Theme.hudDismiss(hud);

            handleAlertDialog(AlertDialogs.throwableToResponseError(error));
            if (listener != null) {
              listener.onFinished(false);
            }
          });
        } else {
          // Every path calls the listener exactly once, so callers can always continue the
          // checkout flow.
          if (listener != null) {
            listener.onFinished(false);
          }
        }
      } else {
        if (listener != null) {
          listener.onFinished(false);
        }
      }
    }

    public Tags getFulfillmentTypes() {
      return fulfillmentTypes;
    }

    public UserProducts getUserProductsUpsell() {
      return userProductsUpsell;
    }

    /**
     * Creates a guest checkout user from the entered email and phone.
     *
     * @param isGuestCheckout True if the current checkout is a guest one
     * @param listener Receives the created user, or null if none was created
     */
    public void createGuestCheckoutUser(boolean isGuestCheckout,
        final OnGuestCheckoutUserCreatedListener listener) {
      if (!isGuestCheckout) {
        if (listener != null) {
          listener.onGuestCheckoutUserCreated(null);
        }
        return;
      }

      // A "mobile_shopper" order never gets a guest user, even when guest checkout is enabled.
      if (getEditOrderType().equals("mobile_shopper")) {
        if (listener != null) {
          listener.onGuestCheckoutUserCreated(null);
        }
        return;
      }

      HashMap<String, String> params = new HashMap<>();
      params.put("email", email.getText().toString());
      params.put("phone", phone.getText().toString());
      params.put("selected_store_id", storeId);
      params.put("is_guest_user", String.valueOf(true));

      subscriptionCall = VelrivelService.service(VelrivelServiceUsers.createUser(
          context.get(), params), (user) -> {
        if (listener != null) {
          listener.onGuestCheckoutUserCreated(user);
        }
      }, (e) -> {
        if (listener != null) {
          listener.onGuestCheckoutUserCreated(null);
        }
      });
    }

    /**
     * Signs out the guest user previously created and clears the stored token.
     */
    public void signOutCreatedGuestUser(final OnGuestUserSignOutListener listener) {

      subscriptionCall = VelrivelService
          .service(VelrivelServiceSessions.destroySession(context.get(),
              Preferences.getToken(context.get())),
              (session) -> {

                Preferences.clearToken(context.get());
                Theme.hudDismiss(hud);
                if (listener != null) {
                  listener.onGuestUserSignOut(true);
                }

              }, (e) -> {
                Theme.hudDismiss(hud);
                if (listener != null) {
                  listener.onGuestUserSignOut(true);
                }
                handleAlertDialog(e);
              });
    }

    /**
     * Restores the previous session for the current token and stores its token and guest
     * session.
     */
    public void recreateToken(final OnTokenCreatedListener listener) {

      subscriptionCall = VelrivelService.service(VelrivelServiceSessions
              .getPreviousSession(context.get(), Preferences.getToken(context.get())),
          (session) -> {
            Theme.hudDismiss(hud);

            // The session's token replaces the stored one before the listener runs, so requests
            // made from the callback use the new session.
            Preferences.setToken(context.get(), session.getToken());
            Preferences.setGuestSession(context.get(), session);

            if (listener != null) {
              listener.onTokenCreated(true);
            }
          }, (e) -> {
            Theme.hudDismiss(hud);

            if (listener != null) {
              listener.onTokenCreated(false);
            }

            handleAlertDialog(AlertDialogs.throwableToResponseError(e));

          });

    }

    /**
     * Creates the order unless it already has an id, after validating the fulfillment.
     */
    public void createOrderIfNeeded(final OnCreateOrderIfNeededListener listener) {
      // An order that already has an id is returned as is, without validating fulfillment again.
      if (!DataHelper.isNullOrEmpty(order.getId())) {
        if (listener != null) {
          listener.onCreated(order);
        }
        return;
      }

      validateFulfillment(errorMsg -> {
        // A validation error ends the flow with a null order.
        if (!DataHelper.isNullOrEmpty(errorMsg)) {
          if (listener != null) {
            listener.onCreated(null);
          }
          return;
        }
        checkoutService.createGuestCheckoutUser(guestCheckoutEnabled, (userCreated) -> {
          // a created guest user needs its token recreated before the order is created
          if (userCreated != null) {

            // The order is created whether or not the token was restored, because isCreated is not
            // checked.
            checkoutService.recreateToken(isCreated -> createInitialOrder(order -> {
              if (listener != null) {
                listener.onCreated(order);
              }
            }));
          } else {
            createInitialOrder(order -> {
              if (listener != null) {
                listener.onCreated(order);
              }
            });
          }
        });
      });
    }

    private void createInitialOrder(final OnInitialOrderCreationListener listener) {
      // The list is refreshed after the order is created and before payment types are loaded, so
      // the later updates see the created order.
      createOrder(order -> updateList(list -> {
        // Drop ship orders also need shipment rates before creation counts as finished.
        if (order != null && order.getFulfillmentTypeIdentifier()
            .equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
          checkoutService.updatePaymentTypes(() -> {
            checkoutService.updatePaymentTypesViews();
            checkoutService.updateSummaryViews();
            checkoutService.getOrderShipmentsRates(() -> {
              if (listener != null) {
                listener.onInitialOrderCreationFinish(order);
              }
            });
          });
        } else {
          checkoutService.updatePaymentTypes(() -> {
            checkoutService.updatePaymentTypesViews();
            checkoutService.updateSummaryViews();
            if (listener != null) {
              listener.onInitialOrderCreationFinish(order);
            }
          });
        }
      }));
    }

  }

  private String storeId;
  private Store store;
  private Configuration storeConfiguration;
  private Me me;
  private ShoppingList currentList;
  private Intent intent;
  private CheckoutService checkoutService;
  private Subscription subscriptionCall;

  static class VantivCardInfo {
      public String lowValueToken;
    public String lastFour;
    public String amount;

    private void clear() {
        this.lowValueToken = "";
        this.lastFour = "";
        this.amount = "";
    }

    public void setAmount(String amount){
      this.amount = amount;
    }
  }

  @Override
  public void onAddClicked(FisCard fisCard){

    // A card is accepted only without an error and with a pin token; its low value token and last
    // four are replaced only when both are present, otherwise the values from an earlier card are
    // sent.
    if(DataHelper.isNullOrEmpty(fisCard.getError()) && !DataHelper.isNullOrEmpty(fisCard.getPinLvt())){

      if(!DataHelper.isNullOrEmpty(fisCard.getLvt()) && !DataHelper.isNullOrEmpty(fisCard.getLastFour())){
        cardInfo.lowValueToken = fisCard.getLvt();
        cardInfo.lastFour = fisCard.getLastFour();
      }

      Params<String, String> params = new Params<>(this);
      params.put("pinCheckoutId", fisCard.getPinLvt());
      params.put("paypageRegistrationId", cardInfo.lowValueToken);
      params.put("store_id", storeId);
      params.put("user_id", me != null ? me.getId() : "");


      // An empty amount means a balance check; a set amount means a checkout with that amount.
      if(DataHelper.isNullOrEmpty(cardInfo.amount)){
        checkoutService.balanceCheck(params);
      } else {
        params.put("amount",cardInfo.amount);
        params.put("last_four",cardInfo.lastFour);
        checkoutService.orderCheckoutType(params);
      }
    } else {
      AlertDialogs.simpleErrorDialog(this,
              !DataHelper.isNullOrEmpty(fisCard.getError()) ? fisCard.getError() : "Unexpected Error",
              (dialog, which) -> dialog.dismiss()).show();
    }
  }

  @Override
  public void onDismiss(){
    if(cardInfo != null){
      cardInfo.setAmount("");
    }
  }

}
