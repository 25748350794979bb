/*
 * Manages the saved cards for one store, picked once in onCreate from the user's store or the
 * session's selected store. Listing, saving and deleting each call the server and then reload the
 * whole list, so the adapter only shows what the last load returned. Adding a card takes two
 * steps. addPaymentMethod configures and opens the card sheet; the sheet then calls onAddClicked
 * with a token, which is posted under the paymentType found in the first step. All requests share
 * one CompositeSubscription, which onDestroy cancels.
 */
package com.velrivel.android.consumer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alronex.fis.sdk.FisSdk;
import com.alronex.fis.sdk.model.FisCard;
import com.alronex.fis.sdk.util.FisListener;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ContentPaymentMethodsBinding;
import com.velrivel.android.consumer.databinding.DialogEditPaymentMethodBinding;
import com.velrivel.android.consumer.databinding.SwipeLayoutPaymentMethodBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.FISHelper;
import com.velrivel.android.consumer.model.paymentmethods.Config;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * The user's saved payment methods, opened from the More menu (myPayments): the cards saved for
 * the user's store (payment_methods), each "Visa ending in 4242" with its expiry. A card's row
 * slides open to Delete, which asks first and removes it. Add card looks up the store's payment
 * type whose card SDK configuration (sdk_config) is set, opens the card sheet (FisSdk) with it,
 * and saves the tokenized card through the saved-payment initiate call of that type; the list
 * then reloads.
 */
public class PaymentMethodsActivity extends ToolbarHostActivity implements FisListener {

    private ContentPaymentMethodsBinding binding;
    private final List<PaymentMethod> paymentMethods = new ArrayList<>();
    /**
     * Every request joins this set so onDestroy can cancel them all at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Created with this activity as its listener, so card sheet results arrive in onAddClicked and
     * onDismiss.
     */
    private FisSdk fisSdk;
    /**
     * The store id for every request. It is empty when neither the store nor the session provides
     * one.
     */
    private String storeId;
    /** The payment type the card sheet saves to, once found. */
    private String paymentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.lbl_my_payment_methods));
        binding = ContentPaymentMethodsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        Store store = Preferences.getUserStore(this);
        Me me = Preferences.getUserMeSessions(this);
        storeId = store != null ? store.getId() : me != null ? me.getSelectedStoreId() : "";
        fisSdk = FisSdk.Companion.getInstance(this, this);

        binding.paymentMethodsList.setLayoutManager(new LinearLayoutManager(this));
        binding.paymentMethodsList.setAdapter(new PaymentMethodsAdapter());
        binding.swipeContainer.setOnRefreshListener(this::loadPaymentMethods);
        binding.addPaymentMethod.setBackgroundColor(Theme.getPrimaryColor());
        binding.addPaymentMethod.setOnClickListener(v -> addPaymentMethod());

        loadPaymentMethods();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void loadPaymentMethods() {
        // Clears the pull spinner at once, since the HUD shows progress instead.
        binding.swipeContainer.setRefreshing(false);
        hud.setLabel(getString(R.string.hud_loading_payment_methods));
        hud.show();
        subscriptions.add(VelrivelService.service(VelrivelServiceUsers.getPaymentMethods(this, storeId),
                answer -> {
                    Theme.hudDismiss(hud);
                    paymentMethods.clear();
                    if (answer != null && answer.getItems() != null) {
                        for (PaymentMethod method : answer.getItems()) {
                            // Null entries are dropped so that the adapter and describe never
                            // receive a null method.
                            if (method != null) {
                                paymentMethods.add(method);
                            }
                        }
                    }
                    binding.lEmpty.setVisibility(paymentMethods.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.paymentMethodsList.getAdapter().notifyDataSetChanged();
                },
                this::handleAlertDialog));
    }

    /** Finds the payment type with the card SDK's configuration, then opens the card sheet. */
    private void addPaymentMethod() {
        hud.show();
        // Fetches the payment_type configurations for this store and looks for one that has both
        // config.sdk_config and service_provider.
        subscriptions.add(VelrivelService.service(
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "payment_type", null, null, storeId),
                configurations -> {
                    Theme.hudDismiss(hud);
                    if (configurations != null && configurations.getItems() != null) {
                        for (ServiceProviderConfiguration configuration : configurations.getItems()) {
                            JsonObject json = configuration.getJson();
                            if (json != null && json.has("config") && json.getAsJsonObject("config").has("sdk_config")
                                    && json.has("service_provider")) {
                                JsonObject sdk = json.getAsJsonObject("config").getAsJsonObject("sdk_config");
                                // Stored for onAddClicked, which posts the card under this
                                // identifier.
                                paymentType = json.getAsJsonObject("service_provider").get("identifier").getAsString();
                                // Keys that are missing or JSON null are passed as empty strings
                                // by string().
                                FISHelper.INSTANCE.ClientConfig(string(sdk, "merchantIdentifier"), string(sdk, "sharedKey"),
                                        string(sdk, "outputTokenProviderProfileId"), string(sdk, "tmsBaseUrl"));
                                // Only a configuration that passes the check opens the sheet and
                                // ends the search; otherwise the loop moves on to the next one.
                                if (FISHelper.INSTANCE.configurationCheck()) {
                                    fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.SAVE));
                                    return;
                                }
                            }
                        }
                    }
                    // Reached when no configuration qualifies, including when the answer is empty
                    // or null.
                    AlertDialogs.simpleErrorDialog(this, getString(R.string.msg_saved_payment_not_available)).show();
                },
                this::handleAlertDialog));
    }

    @Override
    public void onAddClicked(@NonNull FisCard card) {
        Me me = Preferences.getUserMeSessions(this);
        // A card error, a missing token or no session user stops here. The card's own error text
        // is shown when it has one.
        if (!DataHelper.isNullOrEmpty(card.getError()) || DataHelper.isNullOrEmpty(card.getLvt()) || me == null) {
            AlertDialogs.simpleErrorDialog(this, !DataHelper.isNullOrEmpty(card.getError()) ? card.getError() : "Unexpected Error").show();
            return;
        }
        Params<String, String> params = new Params<>(this);
        // The sheet's token, with the last four digits and the store, goes to the initiate call
        // for the payment type found earlier.
        params.put("paypageRegistrationId", card.getLvt());
        params.put("last_four", card.getLastFour());
        params.put("store_id", storeId);
        hud.setLabel(getString(R.string.hud_saving));
        hud.show();
        // On success the list reloads, and the reload's handler dismisses the HUD shown here.
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.postPaymentUserInitiate(this, me.getId(), paymentType, params),
                answer -> loadPaymentMethods(),
                this::handleAlertDialog));
    }

    @Override
    public void onDismiss() {
        // Nothing to undo: a card is only saved from onAddClicked.
    }

    private void confirmDelete(PaymentMethod method) {
        DialogEditPaymentMethodBinding dialogBinding = DialogEditPaymentMethodBinding.inflate(getLayoutInflater());
        // The dialog title names the card the same way its row does.
        dialogBinding.title.setText(describe(method));
        Dialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.lbl_delete, (d, which) -> delete(method))
                .create();
        dialog.show();
    }

    private void delete(PaymentMethod method) {
        hud.show();
        // Deletion also reloads the list instead of removing the row locally.
        subscriptions.add(VelrivelService.service(VelrivelServiceUsers.deletePaymentMethod(this, method.getId()),
                answer -> loadPaymentMethods(),
                this::handleAlertDialog));
    }

    private String describe(PaymentMethod method) {
        Config config = method.getConfig();
        // The generic card label stands in for a missing type, and an empty string for missing
        // last four digits; both fill the formatted description.
        String type = config != null && !DataHelper.isNullOrEmpty(config.getType()) ? config.getType() : getString(R.string.lbl_card);
        String lastFour = config != null && config.getLastFour() != null ? config.getLastFour() : "";
        return getString(R.string.lbl_payment_method_description, type, lastFour);
    }

    private static String string(JsonObject object, String key) {
        // Returns the value as a string, or an empty string when the key is missing or JSON null.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /**
     * Rows read paymentMethods directly, and loadPaymentMethods refills that list and notifies the
     * adapter.
     */
    private class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final SwipeLayoutPaymentMethodBinding row;

            Holder(SwipeLayoutPaymentMethodBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SwipeLayoutPaymentMethodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PaymentMethod method = paymentMethods.get(position);
            Config config = method.getConfig();
            holder.row.smContentView.description.setText(describe(method));
            // The expiry shows only when both month and year are present; otherwise it is hidden,
            // which also resets a recycled row.
            if (config != null && config.getExpiryMonth() != null && config.getExpiryYear() != null) {
                holder.row.smContentView.expiryDate.setVisibility(View.VISIBLE);
                holder.row.smContentView.expiryDate.setText(getString(R.string.lbl_payment_method_expiry,
                        config.getExpiryMonth(), config.getExpiryYear()));
            } else {
                holder.row.smContentView.expiryDate.setVisibility(View.GONE);
            }
            // A recycled row may have been left open, so each bind closes its menu without
            // animation.
            holder.row.getRoot().closeMenuImmediately();
            // A tap slides the row open as a swipe does.
            holder.row.smContentView.getRoot().setOnClickListener(v -> holder.row.getRoot().smoothOpenRightMenu());
            holder.row.smMenuViewRight.btnDelete.setOnClickListener(v -> {
                // The row closes before the question is asked, so cancelling leaves it closed.
                holder.row.getRoot().smoothCloseMenu();
                confirmDelete(method);
            });
        }

        @Override
        public int getItemCount() {
            return paymentMethods.size();
        }
    }
}
