/*
 * Shows chat messages in a RecyclerView and picks the outgoing or incoming layout per message by
 * comparing its creator with the current user id. Each holder binds its views through ButterKnife
 * and owns an image pager with a page indicator for the message's media URLs. On bind it sets the
 * relative time, the text, the media visibility and accessibility descriptions naming either the
 * consumer or the personal shopper. The message list is swapped through updateMessages.
 */
package com.velrivel.android.consumer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.chat.ChatMessage;
import com.velrivel.android.consumer.model.chat.ChatMessages;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Marks messages created by userId, which use the outgoing layout; every type other than
     * MSG_FROM is treated this way.
     */
    private final int MSG_TO = 1;
    private final int MSG_FROM = 2;
    private final String CONSUMER = "consumer";
    private final String PICKER = "picker";
    private ChatMessages chats;
    private String userId;
    /**
     * Used only in the accessibility text of the user's own messages.
     */
    private String consumerName;

    WeakReference<Context> context;

    /**
     * Each holder's constructor overwrites this, so it refers only to the most recently created
     * holder.
     */
    Unbinder unbinder;

    /**
     * Leaves chats null, so the list reports zero items until updateMessages supplies data.
     */
    public ChatAdapter() {
    }

    public ChatAdapter(ChatMessages chats, String userId, String consumerName) {
        this.chats = chats;
        this.userId = userId;
        this.consumerName = consumerName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MSG_FROM) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_incoming_layout, parent, false);
            // The content description tags the avatar with its side; bind picks the accessibility
            // text from the view type, then overwrites it.
            v1.findViewById(R.id.usr_profile_image).setContentDescription(PICKER);
            return new CustomViewHolder(v1);
        } else {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_outgoing_layout, parent, false);
            v2.findViewById(R.id.usr_profile_image).setContentDescription(CONSUMER);
            return new CustomViewHolder(v2);
        }
    }

    /**
     * Only swaps the reference; the RecyclerView redraws only after the caller notifies the
     * adapter.
     */
    public void updateMessages(ChatMessages messages) {
        chats = messages;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CustomViewHolder) holder).bind(chats.getMessages().get(position), position);
    }

    @Override
    public int getItemCount() {
        // Uses the reported total rather than the list size, so binding assumes getMessages()
        // holds at least that many entries.
        return chats != null ? chats.getTotal() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with userId "u1", a message created by "u1" yields MSG_TO and the outgoing
        // layout, and any other creator yields MSG_FROM.
        if (chats.getMessages().get(position).getCreated_by().equals(userId)) {
            return MSG_TO;
        } else {
            return MSG_FROM;
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message)
        TextView message;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.overall_message_layout)
        RelativeLayout overAllMessageLayout;

        @BindView(R.id.usr_profile_image)
        ImageView userAvatar;

        @BindView(R.id.view_pager_relative_layout)
        RelativeLayout imagePagerLayout;

        @BindView(R.id.view_pager)
        ViewPager imagePager;

        ProductsImageFromURLSliderAdapter productImagesAdapter;

        public CustomViewHolder(View view) {
            super(view);
            // Binding must come first, because imagePager is null until ButterKnife fills it.
            unbinder = ButterKnife.bind(this, view);
            // set images pager adapter
            productImagesAdapter = new ProductsImageFromURLSliderAdapter(view.getContext());
            imagePager.setAdapter(productImagesAdapter);
            // Looked up directly rather than bound, so both layouts must contain the indicator id.
            CirclePageIndicator pageIndicator = view.findViewById(R.id.indicator);
            pageIndicator.setViewPager(imagePager);
        }

        @SuppressLint("StringFormatMatches")
        public void bind(final ChatMessage chatMessage, int position) {
            time.setText(String.format("%s", DataHelper.getRelativeTime(chatMessage.getLast_updated_at())));
            message.setText(chatMessage.getBody().getMessage_md());

            // The holder reuses one pager adapter, replacing its URL list on each bind; the pager
            // is hidden when there is no media.
            if (chatMessage.getBody().getMedia_urls().size() > 0) {
                imagePagerLayout.setVisibility(View.VISIBLE);
                ArrayList<String> imagesUrl = chatMessage.getBody().getMedia_urls();
                productImagesAdapter.updateImageURLs(imagesUrl);
                // Needed so the pager rebuilds its pages for the new URL set.
                productImagesAdapter.notifyDataSetChanged();
            } else {
                imagePagerLayout.setVisibility(View.GONE);
            }

            // The side comes from the view type, so a recycled holder gets the accessibility text
            // of its current message.
            if (getItemViewType() != MSG_FROM) {
                // Reads the message and time back from the views set above, so those steps must
                // run first; for consumer name C, text "Hi" and time "5 min ago" this gives "C
                // sent Hi 5 min ago".
                userAvatar.setContentDescription(consumerName + " Profile Icon");
                overAllMessageLayout.setContentDescription(
                        consumerName + " sent " + message.getText().toString() + " " + time.getText().toString());
            } else if (getItemViewType() == MSG_FROM) {
                userAvatar.setContentDescription(
                        itemView.getContext().getResources().getString(R.string.txt_personal_shopper)
                                + " Profile Icon");
                overAllMessageLayout.setContentDescription(
                        itemView.getContext().getResources().getString(R.string.txt_personal_shopper)
                                + " sent " + message.getText().toString() + " " + time.getText().toString());
            }
        }
    }
}
