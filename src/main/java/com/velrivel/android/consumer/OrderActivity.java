/*
 * Shows one order and lets the user act on it, drawing every section from a few fields that
 * separate network calls fill in as they answer. onCreate resolves the order id, draws any order
 * passed in at once, then loads the status names and the order in parallel. Each successful order
 * load chains the check-in configuration and chat loads, and each of those redraws only its own
 * section. So showOrder, showCheckIn and showChat must cope with any field still being null. Child
 * screens return through onActivityResult, which refetches the order. All calls join one
 * subscription set that is dropped in onDestroy.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceChats;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.databinding.AuthorizedPaymentBinding;
import com.velrivel.android.consumer.databinding.ContentOrderBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.chat.ChatDetail;
import com.velrivel.android.consumer.model.orders.AuthorizedPayment;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderStatus;
import com.velrivel.android.consumer.model.orders.OrderStatuses;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * One order, opened from OrderConfirmationFragment ({@code order}), PastOrdersActivity and
 * OnMyWayFragment ({@code order}, {@code order_id}) and a push notification
 * ({@code notification.target_url}, a Uri such as {@code app://orders/123?intent=chat}; with
 * intent=chat the chat opens at once).
 * <p>
 * It loads the order and shows its status, payment state, fulfillment details, note, totals and
 * authorized payments. While the store lets the order change: edit (CheckoutActivity with
 * {@code editordertype} "details"), a note, cancel. A payment that failed offers to add one
 * (CheckoutActivity, "payment"). The items open OrderItemsActivity, for editing while the order
 * can change (as checkout's order edit opens them). Check-in shows when the store
 * has a check-in configuration: the check-in steps (CheckInActivity) when it has them, else the
 * check-in form (OrderCheckinActivity). Chat with the shopper (ChatActivity) shows when the order
 * has a chat, or while it is open when the store offers in-app chat. RESULT_OK tells the caller the
 * order changed.
 */
public class OrderActivity extends ToolbarHostActivity {

    /**
     * The edit form and the items screen share EDIT_CODE, so a change from either marks the order
     * changed.
     */
    private static final int EDIT_CODE = 1;
    private static final int CHECK_IN_CODE = 2;
    private static final int CHAT_CODE = 3;

    private ContentOrderBinding binding;
    /**
     * Resolved once in onCreate and used for every order fetch.
     */
    private String orderId;
    /**
     * Replaced by each showOrder. It is null until an order is passed in or loaded, and the click
     * handlers assume it is set.
     */
    private Order order;
    /**
     * Null until loaded, so status lookups fall back to the raw identifier.
     */
    private OrderStatuses statuses;
    /**
     * JSON of the first check_in configuration item. Null hides check-in.
     */
    private JsonObject checkInConfig;
    /**
     * Set from the in_app_chat configuration, which is only asked for when the order has no chat
     * yet and is open.
     */
    private boolean chatOffered;
    /**
     * The first chat detail for the order, or null when there is none.
     */
    private ChatDetail chat;
    /**
     * Set from a chat notification and cleared the first time the chat opens.
     */
    private boolean openChat;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_order));
        binding = ContentOrderBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
        // Canceled by default. Only an edit, check-in, note save or cancel turns this into
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        order = getIntent().getParcelableExtra("order");
        orderId = getIntent().getStringExtra("order_id");
        // An explicit order_id wins over the passed order's id.
        if (DataHelper.isNullOrEmpty(orderId) && order != null) {
            orderId = order.getId();
        }
        Uri target = getIntent().getParcelableExtra("notification.target_url");
        if (target != null) {
            if (DataHelper.isNullOrEmpty(orderId)) {
                orderId = target.getLastPathSegment();
            }
            openChat = "chat".equals(target.getQueryParameter("intent"));
        }

        // Check-in and chat stay hidden until their loads decide to show them.
        binding.paymentStatusWebview.setVisibility(View.GONE);
        binding.lOrderQrCode.setVisibility(View.GONE);
        binding.lCheckin.setVisibility(View.GONE);
        binding.chatMessageLayout.setVisibility(View.GONE);
        binding.cancel.setTextColor(getResources().getColor(R.color.colorRed, null));
        binding.checkin.setBackgroundColor(Theme.primaryColor);
        binding.btnAddPaymentInfo.setBackgroundColor(Theme.primaryColor);
        binding.orderDetailsText.setTextColor(Theme.primaryColor);
        binding.iconChatMessage.setColorFilter(Theme.primaryColor);
        binding.viewChatMessage.setColorFilter(Theme.primaryColor);

        binding.editDetails.setOnClickListener(view -> editOrder("details"));
        binding.btnAddPaymentInfo.setOnClickListener(view -> editOrder("payment"));
        binding.orderDetails.setOnClickListener(view -> viewItems());
        binding.editOrderNotes.setOnClickListener(view -> editNote());
        binding.addNote.setOnClickListener(view -> editNote());
        binding.cancel.setOnClickListener(view -> confirmCancel());
        binding.checkin.setOnClickListener(view -> checkIn());
        binding.chatMessageLayout.setOnClickListener(view -> viewChat());
        binding.viewChatMessage.setOnClickListener(view -> viewChat());

        // Draws the passed order before any network answer. Statuses are still null here, so the
        // status shows as its identifier.
        if (order != null) {
            showOrder(order);
        }
        // Checked after drawing. Without an id there is nothing to load, so the screen closes.
        if (DataHelper.isNullOrEmpty(orderId)) {
            Toast.makeText(this, R.string.msg_order_not_found, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Runs alongside loadOrder. Whichever answers second redraws with both the names and the
        // order.
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.getOrderStatuses(this), result -> {
            statuses = result;
            if (order != null) showOrder(order);
        }, error -> {
            // Without the names a status shows as its identifier.
        }));
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chat returns refetch the order but never mark it changed.
        if ((requestCode == EDIT_CODE || requestCode == CHECK_IN_CODE) && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }
        // The order is refetched whatever the result code, so backing out of checkout still
        // reloads it.
        if (requestCode == EDIT_CODE || requestCode == CHECK_IN_CODE || requestCode == CHAT_CODE) {
            loadOrder();
        }
    }

    private void loadOrder() {
        hud.setLabel(getString(R.string.hud_loading_order));
        hud.show();
        // Check-in and chat need the order's store id and id, so they start only after a load
        // succeeds, and run again on every reload. Errors go to the host's alert handler.
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.getOrderById(this, orderId, new HashMap<>()), loaded -> {
            Theme.hudDismiss(hud);
            showOrder(loaded);
            loadCheckIn();
            loadChat();
        }, this::handleAlertDialog));
    }

    private void showOrder(Order loaded) {
        order = loaded;
        Store store = Preferences.getUserStore(this);
        // Computed against the user's saved store. It drives the edit, note and cancel controls.
        boolean editable = order.isEditable(store);

        setHostTitle(toolbarTitle, getString(R.string.lbl_order_number, order.getId()));

        OrderStatus status = statuses != null ? statuses.findByIdentifier(order.getStatus()) : null;
        // A status without a name shows its identifier with underscores as spaces, so
        // "in_progress" shows as "in progress".
        binding.status.setText(status != null && !DataHelper.isNullOrEmpty(status.getName()) ? status.getName() : order.getStatus().replace('_', ' '));
        binding.status.setTextColor(order.isCancelled() ? getResources().getColor(R.color.colorRed, null) : Theme.primaryColor);

        // Only an open order asks for payment. A closed order shows the plain payment status
        // instead.
        boolean paymentNeeded = order.isPaymentNeeded() && !order.isClosed();
        binding.paymentStatus.setVisibility(!DataHelper.isNullOrEmpty(order.getPaymentStatus()) ? View.VISIBLE : View.GONE);
        binding.paymentStatus.setText(paymentNeeded
                ? getString(R.string.msg_payment_needed, order.getPaymentStatus())
                : getString(R.string.lbl_payment_status, DataHelper.isNullOrEmpty(order.getPaymentStatus()) ? "" : order.getPaymentStatus().replace('_', ' ')));
        binding.btnAddPaymentInfo.setVisibility(paymentNeeded ? View.VISIBLE : View.GONE);

        binding.details.setText(details(store));
        binding.editDetails.setVisibility(editable ? View.VISIBLE : View.GONE);

        String note = order.getNote();
        binding.orderNotes.setText(DataHelper.isNullOrEmpty(note) ? getString(R.string.lbl_no_order_note) : note);
        // When editable, exactly one of edit or add shows, depending on whether a note exists.
        binding.editOrderNotes.setVisibility(editable && !DataHelper.isNullOrEmpty(note) ? View.VISIBLE : View.GONE);
        binding.addNote.setVisibility(editable && DataHelper.isNullOrEmpty(note) ? View.VISIBLE : View.GONE);

        int items = order.getTotalNoOfItems();
        // A count of 0 or less falls back to the generic label instead of a plural.
        binding.orderDetailsText.setText(items > 0 ? getResources().getQuantityString(R.plurals.lbl_view_order_items, items, items) : getString(R.string.lbl_view_order_items_any));

        binding.itemTotal.setText(getString(R.string.lbl_item_total_value, order.getItemTotal()));
        // Without an estimated total, the item total is shown in its place.
        binding.estimatedTotal.setText(!DataHelper.isNullOrEmpty(order.getEstimatedTotal()) ? order.getEstimatedTotal() : order.getItemTotal());
        // The taxes-not-included line shows only when there is no estimated tax.
        binding.taxesNotIncluded.setVisibility(DataHelper.isNullOrEmpty(order.getEstimatedTax()) ? View.VISIBLE : View.GONE);
        binding.pricingDesc.setVisibility(order.isClosed() ? View.GONE : View.VISIBLE);
        // Needs both a positive numeric amount and a display string. A numeric 0 or a null hides
        // the line.
        boolean due = order.getAmountDueNumeric() != null && order.getAmountDueNumeric() > 0 && !DataHelper.isNullOrEmpty(order.getAmountDue());
        binding.remainingBalance.setVisibility(due ? View.VISIBLE : View.GONE);
        binding.remainingBalance.setText(due ? getString(R.string.lbl_remaining_balance, order.getAmountDue()) : "");

        showAuthorizedPayments();

        binding.cancel.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Both use the current fields, so before their loads answer they hide their rows.
        showCheckIn();
        showChat();
    }

    /** Fulfillment and its time, the store, and the delivery address when there is one. */
    private String details(@Nullable Store store) {
        StringBuilder text = new StringBuilder();
        // The fulfillment type name is preferred, then the raw fulfillment, then an empty string.
        String fulfillment = !DataHelper.isNullOrEmpty(order.getFulfillmentTypeName()) ? order.getFulfillmentTypeName()
                : order.getFulfillment() != null ? order.getFulfillment() : "";
        text.append(fulfillment);
        if (order.getOrderSlot() != null && !DataHelper.isNullOrEmpty(order.getOrderSlot().getSlotStart())) {
            // The separator goes in only when something precedes it, so a slot alone has no
            // leading dot.
            if (text.length() > 0) text.append(" · ");
            text.append(DataHelper.serverDateToDisplay(order.getOrderSlot().getSlotStart(), "EEEE, MMMM d h:mm a"));
        }
        // The store name appears only when the order belongs to the user's saved store.
        if (store != null && order.getStoreId().equals(store.getId()) && !DataHelper.isNullOrEmpty(store.getName())) {
            text.append('\n').append(store.getName());
        }
        if (!DataHelper.isNullOrEmpty(order.getDelivery_address_1())) {
            text.append('\n').append(order.getDelivery_address_1());
            // The city is added only after a first address line, never on its own.
            if (!DataHelper.isNullOrEmpty(order.getDelivery_city())) {
                text.append(", ").append(order.getDelivery_city());
            }
        }
        if (!DataHelper.isNullOrEmpty(order.getFulfillmentName())) {
            text.append('\n').append(order.getFulfillmentName());
        }
        return text.toString();
    }

    private void showAuthorizedPayments() {
        // showOrder runs many times, so old rows are removed before new ones are added.
        binding.authorizedPayment.removeAllViews();
        AuthorizedPayment[] payments = order.getAuthorizedPayments();
        // With no list, a single authorized payment is shown as a one-row list.
        if ((payments == null || payments.length == 0) && order.getAuthorizedPayment() != null) {
            payments = new AuthorizedPayment[]{order.getAuthorizedPayment()};
        }
        boolean any = payments != null && payments.length > 0;
        binding.lAuthorizedPayments.setVisibility(any ? View.VISIBLE : View.GONE);
        if (!any) {
            return;
        }
        for (AuthorizedPayment payment : payments) {
            AuthorizedPaymentBinding row = AuthorizedPaymentBinding.inflate(LayoutInflater.from(this), binding.authorizedPayment, false);
            // The display method falls back to the raw method name.
            row.title.setText(!DataHelper.isNullOrEmpty(payment.getDisplayMethod()) ? payment.getDisplayMethod() : payment.getMethod());
            row.amount.setText(payment.getDisplayAmount());
            // The payment carries no id to cancel it by.
            row.btnCancel.setVisibility(View.GONE);
            binding.authorizedPayment.addView(row.getRoot());
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Edit, items, note, cancel

    private void editOrder(String type) {
        // The whole order goes into preferences. The intent carries only the edit type and the id.
        Preferences.setEditOrder(this, order);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("editordertype", type);
        intent.putExtra("order_id", order.getId());
        startActivityForResult(intent, EDIT_CODE);
    }

    /** The order's items; an order the user may still change opens them for editing, as checkout's order edit does. */
    private void viewItems() {
        Intent intent = new Intent(this, OrderItemsActivity.class);
        intent.putExtra("order", order);
        if (order.isEditable(Preferences.getUserStore(this))) {
            // The extra is set only for an editable order and is absent otherwise. Either way the
            // result comes back under EDIT_CODE.
            intent.putExtra("from_order_review", false);
        }
        startActivityForResult(intent, EDIT_CODE);
    }

    private void editNote() {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setHint(R.string.hint_order_note);
        // Prefilled with the current note, so saving unchanged text resends it.
        input.setText(order.getNote());
        int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_16);
        input.setPadding(padding, padding, padding, padding);
        new AlertDialog.Builder(this)
                .setTitle(R.string.lbl_order_note)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.txt_btn_save, (dialog, which) -> saveNote(input.getText().toString().trim()))
                .show();
    }

    private void saveNote(String note) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("note", note);
        hud.setLabel(getString(R.string.hud_updating_order));
        hud.show();
        // The answer is the updated order, which is drawn directly without another fetch.
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.updatePostOrder(this, order.getId(), params), updated -> {
            Theme.hudDismiss(hud);
            setResult(Activity.RESULT_OK);
            showOrder(updated);
        }, this::handleAlertDialog));
    }

    private void confirmCancel() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_cancel_order)
                .setMessage(R.string.msg_cancel_order)
                .setNegativeButton(R.string.btn_keep_order, null)
                .setPositiveButton(R.string.btn_cancel_order, (dialog, which) -> cancelOrder())
                .show();
    }

    private void cancelOrder() {
        hud.setLabel(getString(R.string.hud_cancelling_order));
        hud.show();
        // The answer is drawn as returned, so the controls follow whatever editable state the
        // server reports after cancelling.
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.cancel(this, order.getId()), cancelled -> {
            Theme.hudDismiss(hud);
            setResult(Activity.RESULT_OK);
            Toast.makeText(this, R.string.msg_order_cancelled, Toast.LENGTH_LONG).show();
            showOrder(cancelled);
        }, this::handleAlertDialog));
    }

    // ---------------------------------------------------------------------------------------------
    // Check-in

    /** The store's check-in configuration, and what the order's check-in has come to. */
    private void loadCheckIn() {
        subscriptions.add(VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "check_in", null, order.getStoreId()), configurations -> {
            checkInConfig = firstJson(configurations);
            if (checkInConfig != null) {
                // The configurations are saved to preferences only when they hold an item.
                Preferences.setCheckInSpc(this, configurations);
            }
            showCheckIn();
            if (checkInConfig != null) {
                // The order's check-in state is asked for only when the store has a configuration.
                loadCheckInState();
            }
        }, error -> {
            // A failed load hides check-in.
            checkInConfig = null;
            showCheckIn();
        }));
    }

    @Nullable
    private static JsonObject firstJson(@Nullable ServiceProviderConfigurations configurations) {
        // A null at any level gives null. Only the first item is ever read.
        if (configurations == null || configurations.getItems() == null || configurations.getItems().isEmpty()
                || configurations.getItems().get(0) == null) {
            return null;
        }
        return configurations.getItems().get(0).getJson();
    }

    /** Whether the configuration has the steps of the check-in flow or only a form. */
    private boolean checkInSteps() {
        // The steps must sit in a JSON object under "config", and any one of the three keys picks
        // the steps flow. {"config":{"im_here":{}}} gives true, while {"config":{}} gives the
        // form.
        JsonObject config = checkInConfig != null && checkInConfig.has("config") && checkInConfig.get("config").isJsonObject()
                ? checkInConfig.getAsJsonObject("config") : null;
        return config != null && (config.has("on_my_way") || config.has("im_here") || config.has("check_in"));
    }

    private void showCheckIn() {
        // Check-in shows only for an order that is neither closed nor fulfilled.
        boolean show = checkInConfig != null && order != null && !order.isClosed() && !order.isFulfilled();
        binding.lCheckin.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The latest step of the order's check-in, in the label over the button. */
    private void loadCheckInState() {
        Params<String, String> params = new Params<>(this);
        params.put("order_id", order.getId());
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.getOrderEvents(this, params), events -> {
            // The first event with a chat_type wins, in the order the server lists them.
            String type = null;
            JsonElement items = events != null ? events.get("items") : null;
            if (items != null && items.isJsonArray()) {
                JsonArray array = items.getAsJsonArray();
                for (JsonElement event : array) {
                    if (event.isJsonObject() && event.getAsJsonObject().has("chat_type")) {
                        type = event.getAsJsonObject().get("chat_type").getAsString();
                        break;
                    }
                }
            }
            binding.checkinLabel.setText(checkInStateText(type));
        }, error -> binding.checkinLabel.setText(R.string.lbl_check_in_prompt)));
    }

    private String checkInStateText(@Nullable String eventType) {
        // For example, a first event type of "im_here" gives lbl_check_in_here. An unknown type or
        // none gives the prompt.
        if ("check_in".equals(eventType)) return getString(R.string.lbl_checked_in);
        if ("im_here".equals(eventType)) return getString(R.string.lbl_check_in_here);
        if ("on_my_way".equals(eventType)) return getString(R.string.lbl_check_in_on_my_way);
        return getString(R.string.lbl_check_in_prompt);
    }

    private void checkIn() {
        if (checkInConfig == null) {
            return;
        }
        if (checkInSteps()) {
            Intent intent = new Intent(this, CheckInActivity.class);
            intent.putExtra(CheckInActivity.EXTRA_ORDER_ID, order.getId());
            intent.putExtra(CheckInActivity.EXTRA_CHECK_IN_CONFIG, checkInConfig.toString());
            intent.putExtra(CheckInActivity.EXTRA_ORDER, order);
            startActivityForResult(intent, CHECK_IN_CODE);
            return;
        }
        // The form: what the order's check-in holds so far fills it.
        hud.setLabel(getString(R.string.hud_please_wait));
        hud.show();
        // The form needs the saved check-in first. An empty or null answer is passed as an empty
        // string.
        subscriptions.add(VelrivelService.service(VelrivelServiceOrders.orderCheckin(this, order.getId()), checkin -> {
            Theme.hudDismiss(hud);
            Intent intent = new Intent(this, OrderCheckinActivity.class);
            intent.putExtra("order_id", order.getId());
            intent.putExtra("checkin", checkin != null && checkin.size() > 0 ? checkin.toString() : "");
            // The configuration JSON goes under "spc.deserializer".
            intent.putExtra("spc.deserializer", checkInConfig.toString());
            startActivityForResult(intent, CHECK_IN_CODE);
        }, this::handleAlertDialog));
    }

    // ---------------------------------------------------------------------------------------------
    // Chat

    private void loadChat() {
        subscriptions.add(VelrivelService.service(VelrivelServiceChats.getChatDetailsByOrderId(this, order.getId()), chats -> {
            // Only the first chat detail is kept. The answer's message list is read without a null
            // check.
            chat = chats != null && !chats.getMessages().isEmpty() ? chats.getMessages().get(0) : null;
            // An open order with no chat asks whether chat is offered. Otherwise the row is drawn
            // from the chat alone.
            if (chat == null && !order.isClosed()) {
                loadChatOffer();
            } else {
                showChat();
                openChatOnce();
            }
        }, error -> showChat()));
    }

    /** Whether the store offers chat with the shopper (an in_app_chat configuration). */
    private void loadChatOffer() {
        subscriptions.add(VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "in_app_chat", null, order.getStoreId()), configurations -> {
            chatOffered = firstJson(configurations) != null;
            showChat();
            openChatOnce();
        }, error -> showChat()));
    }

    private void showChat() {
        // An existing chat shows even on a closed order. An offered chat shows only while the
        // order is open.
        boolean show = chat != null || (chatOffered && order != null && !order.isClosed());
        binding.chatMessageLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        int unread = chat != null ? chat.getUnread_messages_count() : 0;
        binding.unReadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // The count is set even when 0, but it is hidden then.
        binding.unReadCount.setText(String.valueOf(unread));
        binding.chatMessageInfo.setText(unread > 0
                ? getResources().getQuantityString(R.plurals.msg_unread_chat_messages, unread, unread)
                : getString(R.string.lbl_chat_with_shopper));
    }

    /** A chat notification opens the chat once the order is loaded. */
    private void openChatOnce() {
        // Opens only when the row is visible. Clearing the flag keeps reloads after returning from
        // the chat from reopening it.
        if (openChat && binding.chatMessageLayout.getVisibility() == View.VISIBLE) {
            openChat = false;
            viewChat();
        }
    }

    private void viewChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_ORDER_ID, order.getId());
        // Without a chat, only the order id is passed.
        if (chat != null) {
            intent.putExtra(ChatActivity.EXTRA_CHAT, chat);
        }
        startActivityForResult(intent, CHAT_CODE);
    }
}
