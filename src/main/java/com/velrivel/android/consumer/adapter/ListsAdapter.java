/*
 * Lists shopping lists in one of two row layouts chosen at construction: a plain row, or a
 * swipeable row with a right-hand menu. Every user action goes to a single OnItemClickListener as
 * a string tag with the list and its position. Each row shows a heart marking the active list, the
 * list name, its creation date reformatted for display and its total item quantity. Plain rows
 * offer open and favourite taps, and swipeable rows offer open and reorder.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.ListsReorderItemBinding;
import com.velrivel.android.consumer.databinding.ListsViewItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.textview.MaterialTextView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.List;

public class ListsAdapter extends RecyclerView.Adapter<ListsAdapter.CustomViewHolder> {

    public interface OnItemClickListener {

        /**
         * tag is one of "list.default", "list.favourite", "list.reorder" or "list.delete" as sent
         * from this adapter, and shoppingList is null for "list.delete".
         */
        void onItemClick(String tag, ShoppingList shoppingList, int position);
    }

    private final WeakReference<Context> context;
    private List<ShoppingList> shoppingListsList;
    private final OnItemClickListener listener;
    /**
     * Layout resource id, either R.layout.lists_view_item or R.layout.lists_reorder_item. Any
     * other value makes onCreateViewHolder throw IllegalStateException.
     */
    private final int layout;

    /**
     * Swaps in the given list reference and redraws every row, since no per-item change
     * information is available.
     */
    public void updateDataSet(List<ShoppingList> shoppingLists) {
        this.shoppingListsList = shoppingLists;
        notifyDataSetChanged();
    }

    /**
     * Deletion is left to the listener. The adapter only forwards the position with a
     * "list.delete" tag and no list, and it neither changes its own data nor notifies itself.
     */
    public void deleteItem(int position) {
        listener.onItemClick("list.delete", null, position);
    }

    public ListsAdapter(WeakReference<Context> context, List<ShoppingList> shoppingListsList, int layout, OnItemClickListener listener) {
        this.context = context;
        this.shoppingListsList = shoppingListsList;
        this.listener = listener;
        this.layout = layout;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        CustomViewHolder customViewHolder;

        // Resource ids are not constant expressions here, so no switch
        if (layout == R.layout.lists_view_item) {
            customViewHolder = new CustomViewHolder(ListsViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (layout == R.layout.lists_reorder_item) {
            customViewHolder = new CustomViewHolder(ListsReorderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            throw new IllegalStateException("Unexpected value: " + layout);
        }

        return customViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        holder.bind(shoppingListsList.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        return shoppingListsList != null ? shoppingListsList.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private final ImageView favourite;
        private final MaterialTextView name;
        private final MaterialTextView date;
        private final MaterialTextView qty;
        /**
         * Drawable the layout gave the heart at inflation, kept so bind can restore it on recycled
         * rows that no longer show an active list.
         */
        private final Drawable defaultFavourite;

        public CustomViewHolder(ListsViewItemBinding listsViewItemBinding) {
            super(listsViewItemBinding.getRoot());
            this.listsViewItemBinding = listsViewItemBinding;
            this.favourite = listsViewItemBinding.favourite;
            this.defaultFavourite = favourite.getDrawable();
            this.name = listsViewItemBinding.name;
            this.date = listsViewItemBinding.date;
            this.qty = listsViewItemBinding.qty;
        }

        /**
         * The reorder row nests the same heart, name, date and quantity views inside
         * smContentView, so bind can use the shared fields for both layouts.
         */
        public CustomViewHolder(ListsReorderItemBinding listsReorderItemBinding) {
            super(listsReorderItemBinding.getRoot());
            this.listsReorderItemBinding = listsReorderItemBinding;
            this.favourite = listsReorderItemBinding.smContentView.favourite;
            this.defaultFavourite = favourite.getDrawable();
            this.name = listsReorderItemBinding.smContentView.name;
            this.date = listsReorderItemBinding.smContentView.date;
            this.qty = listsReorderItemBinding.smContentView.qty;
        }

        /**
         * Exactly one of these two bindings is set, by whichever constructor built the holder, and
         * bind checks them for null to pick the layout-specific taps.
         */
        ListsViewItemBinding listsViewItemBinding;
        ListsReorderItemBinding listsReorderItemBinding;

        public void bind(ShoppingList shoppingList, final OnItemClickListener listener, int position) {

            if (shoppingList != null && context != null) {
                Resources resources = context.get().getResources();
                // Looks up the filled heart by resource name. 0 means it was not found, and then
                // the default heart is shown.
                int drawable = DataHelper.getLocalResourceId(context.get(), "icon_heart_filled");
                // The filled heart is set only for active lists; other lists get the layout's
                // original heart back.
                if (drawable != 0 && shoppingList.getIsActive()) {
                    favourite.setImageDrawable(ResourcesCompat.getDrawable(resources, drawable, null));
                    favourite.setColorFilter(Theme.primaryColor);
                } else {
                    favourite.setImageDrawable(defaultFavourite);
                    favourite.clearColorFilter();
                }

                name.setText(shoppingList.getName());
                try {
                    // createdAt is parsed with an ISO-8601-like pattern that has milliseconds and
                    // a numeric zone, and is shown as abbreviated month, day and year. On a parse
                    // failure the date view keeps its previous text.
                    date.setText(DataHelper.formatDateByPattern(shoppingList.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "MMM dd, yyyy"));
                } catch (ParseException e) {
                    Log.e("com.velrivel.android", "Date formatting exception " + e.getMessage());
                    e.printStackTrace();
                }

                // A missing quantity is displayed as 0 rather than left empty.
                if (shoppingList.getTotalItemQuantity() != null) {
                    qty.setText(String.valueOf(shoppingList.getTotalItemQuantity()));
                } else {
                    qty.setText("0");
                }

                qty.setTextColor(Theme.secondaryColor);
            }

            // Only lists that are not the active one get a favourite tap, so the active list
            // cannot be favourited again. Otherwise the click listener is cleared.
            if (listsViewItemBinding != null && shoppingList != null
                    && context != null
                    && Preferences.getActiveListId(context.get()) != null
                    && !Preferences.getActiveListId(context.get()).equals(shoppingList.getId())) {
                listsViewItemBinding.favourite.setOnClickListener(view -> listener.onItemClick("list.favourite", shoppingList, position));
            } else if (listsViewItemBinding != null) {
                listsViewItemBinding.favourite.setOnClickListener(null);
            }

            if (listsViewItemBinding != null) {
                listsViewItemBinding.itemView.setOnClickListener(view -> listener.onItemClick("list.default", shoppingList, position));
            }

            // In the swipeable layout, tapping the content opens the list and the checkout button
            // in the right-hand menu asks for a reorder. These rows get no favourite tap.
            if (listsReorderItemBinding != null) {
                listsReorderItemBinding.smContentView.itemView.setOnClickListener(view -> listener.onItemClick("list.default", shoppingList, position));
                listsReorderItemBinding.smMenuViewRight.btnCheckout.setOnClickListener(view -> listener.onItemClick("list.reorder", shoppingList, position));
            }
        }
    }
}
