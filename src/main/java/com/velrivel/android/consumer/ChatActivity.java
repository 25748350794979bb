/*
 * Switches one RecyclerView between two modes. A list of chats uses ChatConversationAdapter with
 * the input bar hidden; a single thread uses the ChatAdapter built in onCreate with the input bar
 * shown. chat holds the thread on screen and every messages call goes by its id: showThread sets
 * it and loads the messages, and sendMessage posts and then reloads the same way. All requests
 * share one subscription field, so onDestroy cancels only the latest one.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.adapter.ChatAdapter;
import com.velrivel.android.consumer.adapter.ChatConversationAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceChats;
import com.velrivel.android.consumer.databinding.ContentChatScreenBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.chat.ChatDetail;
import com.velrivel.android.consumer.model.chat.ChatDetails;
import com.velrivel.android.consumer.model.chat.ChatMessages;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Chat with the personal shopper of an order, opened from OrderActivity ({@code order_id}, and
 * {@code chat} when the order's chat is known) and from a chat notification through it.
 * <p>
 * With a chat it shows that thread (ChatAdapter: the user's messages on one side, the shopper's on
 * the other) and a box to write in; a sent message is posted and the thread is loaded again. With
 * only an order id it loads the order's chats: one (or none yet, so the user starts it) opens the
 * thread, several are listed (ChatConversationAdapter) to pick one. With neither it lists the
 * user's chats with unread messages.
 * <p>
 * Pictures (the add image button) need an upload address that no call of the app gives, so the
 * button stays hidden and messages go as text.
 */
public class ChatActivity extends ToolbarHostActivity {

    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_CHAT = "chat";

    private ContentChatScreenBinding binding;
    private String orderId;
    /**
     * The thread on screen. It is null until showThread first runs, and while it is null
     * sendMessage does nothing.
     */
    private ChatDetail chat;
    /** True while a thread picked from the list of chats shows; back then goes to the list. */
    private boolean pickedFromList;
    /**
     * Built once and reused for every thread; updateMessages swaps its content instead of a new
     * adapter being made per thread.
     */
    private ChatAdapter chatAdapter;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_chat));
        binding = ContentChatScreenBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        chat = getIntent().getParcelableExtra(EXTRA_CHAT);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.chatRecyclerView.setLayoutManager(layoutManager);
        // The image controls are hidden here and never shown again, so sendMessage always passes
        // an empty attachment list.
        binding.addImageButton.setVisibility(View.GONE);
        binding.relativeLayoutChatImages.setVisibility(View.GONE);
        binding.sendButton.setColorFilter(Theme.primaryColor);
        binding.sendButton.setOnClickListener(view -> sendMessage());

        // The user's id and first name go to the adapter for telling the user's own messages
        // apart. With no saved session both are empty strings.
        Me me = Preferences.getUserMeSessions(this);
        String userId = me != null ? me.getId() : "";
        String consumerName = me != null ? me.getFirstName() : "";
        chatAdapter = new ChatAdapter(new ChatMessages(), userId, consumerName);

        // A chat passed in the intent skips the chats request altogether.
        if (chat != null) {
            showThread(chat);
        } else {
            loadChats();
        }
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A thread picked from the list goes back to the list.
        if (pickedFromList) {
            pickedFromList = false;
            // The list is requested again rather than kept, so going back shows the HUD and makes
            // a fresh call.
            loadChats();
            return;
        }
        super.onBackPressed();
    }

    /** The order's chats, or the user's chats with unread messages when no order is named. */
    private void loadChats() {
        hud.setLabel(getString(R.string.hud_loading_chats));
        hud.show();
        // The order id chooses the call: the order's chats when it is set, otherwise the chats
        // fetched by token.
        subscription = VelrivelService.service(!DataHelper.isNullOrEmpty(orderId)
                        ? VelrivelServiceChats.getChatDetailsByOrderId(this, orderId)
                        : VelrivelServiceChats.getChatDetailsByToken(this),
                chatDetails -> {
                    Theme.hudDismiss(hud);
                    int count = chatDetails != null ? chatDetails.getMessages().size() : 0;
                    // With an order id, 0 chats opens a new thread and 1 chat opens that chat. Two
                    // or more chats, or any count without an order id, shows the list.
                    if (!DataHelper.isNullOrEmpty(orderId) && count <= 1) {
                        showThread(count == 1 ? chatDetails.getMessages().get(0) : newChat());
                    } else {
                        showList(chatDetails);
                    }
                },
                this::handleAlertDialog);
    }

    /** The order's chat before its first message: the messages calls name it by the order id. */
    private ChatDetail newChat() {
        ChatDetail detail = new ChatDetail();
        detail.setId(orderId);
        return detail;
    }

    private void showList(ChatDetails chatDetails) {
        setHostTitle(toolbarTitle, getString(R.string.title_chats));
        // The input bar is hidden in list mode, so nothing can be sent until a thread is open.
        binding.bottomLayout.setVisibility(View.GONE);
        boolean empty = chatDetails == null || chatDetails.getMessages().isEmpty();
        binding.chatClosureHint.setText(empty ? R.string.msg_no_chats : R.string.msg_pick_chat);
        binding.chatClosureHint.setVisibility(View.VISIBLE);
        // A pick sets pickedFromList before showing the thread, which is what makes back return to
        // the list.
        binding.chatRecyclerView.setAdapter(new ChatConversationAdapter(this, chatDetails, picked -> {
            pickedFromList = true;
            showThread(picked);
        }));
    }

    private void showThread(ChatDetail detail) {
        // Stored first, because loadMessages reads the id from chat.
        chat = detail;
        // The title is the chat's subject, or the generic chat title when the subject is empty.
        setHostTitle(toolbarTitle, !DataHelper.isNullOrEmpty(detail.getSubject()) ? detail.getSubject() : getString(R.string.title_chat));
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.chatClosureHint.setText(R.string.msg_chat_hint);
        binding.chatClosureHint.setVisibility(View.VISIBLE);
        binding.chatRecyclerView.setAdapter(chatAdapter);
        loadMessages();
    }

    private void loadMessages() {
        hud.setLabel(getString(R.string.hud_loading_chats));
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceChats.getChatMessagesByChatId(this, chat.getId()), messages -> {
            Theme.hudDismiss(hud);
            // A null response is treated as an empty thread, so the adapter always receives a
            // messages object.
            chatAdapter.updateMessages(messages != null ? messages : new ChatMessages());
            chatAdapter.notifyDataSetChanged();
            if (chatAdapter.getItemCount() > 0) {
                // Scrolls to the last item so the newest message is visible.
                binding.chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }, this::handleAlertDialog);
    }

    private void sendMessage() {
        String text = binding.messageText.getText() != null ? binding.messageText.getText().toString().trim() : "";
        // Whitespace-only text trims to empty and is ignored, and nothing is sent before a thread
        // is set.
        if (chat == null || DataHelper.isNullOrEmpty(text)) {
            return;
        }
        hideSoftKeyboard();
        hud.setLabel(getString(R.string.hud_sending_message));
        hud.show();
        subscription = VelrivelService.service(VelrivelServiceChats.sendChatMessage(this, chat.getId(), text, new ArrayList<>()), message -> {
            Theme.hudDismiss(hud);
            // The box is cleared only after success, so a failed send leaves the text in place for
            // another try.
            binding.messageText.setText("");
            loadMessages();
        }, this::handleAlertDialog);
    }
}
