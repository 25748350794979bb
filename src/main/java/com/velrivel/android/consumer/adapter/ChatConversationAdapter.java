/*
 * Lists chat conversations, one row each, showing the subject, the last update time in display
 * form, and the unread count. Tapping a row passes its ChatDetail to the listener given at
 * construction. The context and the list are replaced together through updateChatLists, and the
 * row count comes from the list's messages.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.chat.ChatDetail;
import com.velrivel.android.consumer.model.chat.ChatDetails;

import java.lang.ref.WeakReference;

public class ChatConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_PROG = 0;
    private final int VIEW_ITEM = 1;
    private ChatDetails chatLists;
    private OnItemClickListener onItemClickListener;
    private WeakReference<Context> context;

    public ChatConversationAdapter(Context context, ChatDetails productsList, OnItemClickListener onItemClickListener) {
        this.context = new WeakReference<>(context);
        this.chatLists = productsList;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ChatDetail chat);
    }

    /**
     * Swaps the data only; rows change once the caller notifies the adapter.
     */
    public void updateChatLists(Context context, ChatDetails chatDetails) {
        this.context = new WeakReference<>(context);
        this.chatLists = chatDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_conversation_item_layout, parent,
                false);
        return new CustomViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CustomViewHolder) holder).bind(chatLists.getMessages().get(position), position, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; otherwise getMessages() must not be null.
        return chatLists != null ? chatLists.getMessages().size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_subject)
        TextView order_subject;

        @BindView(R.id.order_time)
        TextView order_time;

        @BindView(R.id.un_read_count)
        TextView un_read_count;

        @BindView(R.id.chat_item_layout)
        LinearLayout chat_item_layout;

        public CustomViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(final ChatDetail item, int position, final OnItemClickListener listener) {
            order_subject.setText(item.getSubject());
            order_time.setText(DataHelper.serverDateToDisplayWithTimeZone(item.getLast_updated_at()));

            // Set visible on every bind, so a recycled row always shows its count, including "0".
            un_read_count.setVisibility(View.VISIBLE);
            un_read_count.setText(String.format("%d", item.getUnread_messages_count()));

            // For example, a count of 3 reads "3 unread messages available".
            un_read_count.setContentDescription(un_read_count.getText() + " unread messages available");

            // Reads the text back from the views set above, so it must follow them.
            chat_item_layout.setContentDescription(order_subject.getText() + " " + order_time.getText() + " "
                    + un_read_count.getText() + " unread messages available");

            // A new listener is made on each bind and captures this row's item, so a recycled row
            // reports the chat it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
