/*
 * Shows a product's order items as a list with one row per item and one trailing footer row that
 * sums their quantities. Each row turns the item's stored variety choices into readable labels
 * using the product's variety definitions. Each row also shows quantity controls, an optional note
 * and a substitution block. Every button tap is passed to the OnItemClickListener as a string
 * action tag, together with the item and its bound position. The adapter keeps the caller's list
 * by reference: add and remove change that list, and the footer always sits at index
 * orderItems.size().
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.VarietyListFooterBinding;
import com.velrivel.android.consumer.databinding.VarietyListItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Variety;
import com.velrivel.android.consumer.model.products.VarietyOption;
import com.velrivel.android.consumer.model.substitutiontypes.SubstitutionType;
import com.velrivel.android.consumer.model.substitutiontypes.SubstitutionTypes;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class VarietyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "VarietyList";

    public interface OnItemClickListener {
        /**
         * The type argument names the action. The values sent here are "specific.substitution",
         * "substitution", "addmore", "subtract", "remove", "variety_note_delete" and
         * "variety_note_add".
         */
        void onItemClick(CustomViewHolder item, String type, OrderItem selectedOrderItem, int position);
    }

    /**
     * Held weakly, yet bind and the footer call context.get() without a null check, so the context
     * must still be alive whenever rows are bound.
     */
    private WeakReference<Context> context;
    private Product product;
    /**
     * This is the caller's own list, assigned directly in the constructor, so changes made through
     * add and remove are visible to the caller too.
     */
    private List<OrderItem> orderItems;
    private SubstitutionTypes substitutionTypes;

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        VarietyListFooterBinding varietyListFooterBinding;

        public FooterViewHolder(VarietyListFooterBinding itemBinding) {
            super(itemBinding.getRoot());
            this.varietyListFooterBinding = itemBinding;
        }
    }

    /**
     * This is an inner class rather than a static one because bind reads the adapter's product,
     * substitutionTypes, listener and context.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        VarietyListItemBinding varietyListItemBinding;
        public CustomViewHolder(VarietyListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.varietyListItemBinding = itemBinding;
        }

        public void bind(final OrderItem orderItem, int position) {
            JsonObject orderItemVarieties = orderItem.getVarieties();
            String varietyString = "";

            if(orderItemVarieties != null) {
                // Builds a text such as "Size: Large, Color: Red" from varieties
                // {"size":"l","color":"red"}. Each key is matched to a product variety by
                // identifier, and each value to one of that variety's options by its value.
                for(Map.Entry<String,JsonElement> variety : orderItemVarieties.entrySet()){
                    if (!DataHelper.isNullOrEmpty(varietyString)) {
                        varietyString += ", ";
                    }
                    for(Variety productVariety : product.getVarieties()){
                        if(productVariety.getIdentifier().equals(variety.getKey())){
                            varietyString += productVariety.getLabel() + ": ";

                            for(VarietyOption varietyValue : productVariety.getOptions()){
                                // The JSON value is compared as a string. If no option matches,
                                // only the variety label and ": " are added.
                                if(varietyValue.getValue().equals(variety.getValue().getAsString())){
                                    varietyString += varietyValue.getLabel();
                                    break;
                                }
                            }

                            break;
                        }
                    }
                }
            }

            varietyListItemBinding.addNote.setTextColor(Theme.getPrimaryColor());
            varietyListItemBinding.noteSaveButton.setBackgroundColor(Theme.getPrimaryColor());
            varietyListItemBinding.addSubstitution.setBackgroundColor(Theme.getPrimaryColor());
            varietyListItemBinding.changeSubstitution.setBackgroundColor(Theme.getPrimaryColor());
            varietyListItemBinding.clearSubstitution.setBackgroundColor(Theme.getPrimaryColor());

            varietyListItemBinding.varietyValues.setText(varietyString);
            // The note label and the hint both fall back to the notes string resource when the
            // configured label is empty. getNoteConfiguration() must return non-null.
            varietyListItemBinding.noteLabel.setText(!DataHelper.isNullOrEmpty(product.getNoteConfiguration().getLabel()) ? product.getNoteConfiguration().getLabel() : context.get().getString(R.string.txt_title_notes));
            varietyListItemBinding.notes.setHint(!DataHelper.isNullOrEmpty(product.getNoteConfiguration().getLabel()) ? product.getNoteConfiguration().getLabel() : context.get().getString(R.string.txt_title_notes));
            varietyListItemBinding.qtyLabel.setText(DataHelper.formatDouble(orderItem.getQuantity()));
            // Exactly one of subtract or remove is shown. A quantity of 2 shows subtract, while 1
            // or less shows remove, so the last unit is taken away by removing the item.
            varietyListItemBinding.qtySubtract.setVisibility(orderItem.getQuantity() > 1 ? View.VISIBLE : View.GONE);
            varietyListItemBinding.qtyRemove.setVisibility(orderItem.getQuantity() <= 1 ? View.VISIBLE : View.GONE);

            // An existing note opens the note field right away. Without a note, only the add-note
            // button shows until it is tapped.
            if(!DataHelper.isNullOrEmpty(orderItem.getNote())){
                varietyListItemBinding.addNote.setVisibility(View.GONE);
                varietyListItemBinding.notes.setText(orderItem.getNote());
                varietyListItemBinding.notesField.setVisibility(View.VISIBLE);
                varietyListItemBinding.deleteNote.setVisibility(View.VISIBLE);
            }
            else {
                varietyListItemBinding.addNote.setVisibility(View.VISIBLE);
                varietyListItemBinding.notesField.setVisibility(View.GONE);
                varietyListItemBinding.deleteNote.setVisibility(View.GONE);

            }

            // The substitution block is only shown when both a type id and the type list exist;
            // otherwise it is hidden.
            if(orderItem.getSubstitutionTypeId() != null && substitutionTypes != null) {
                varietyListItemBinding.lSubstitution.setVisibility(View.VISIBLE);
                SubstitutionType selectedSubstitutionType = substitutionTypes.findByTypeId(orderItem.getSubstitutionTypeId());
                if(selectedSubstitutionType != null){
                    varietyListItemBinding.substitution.setText(selectedSubstitutionType.getName());
                }
                else {
                    varietyListItemBinding.substitution.setText("");
                }

                // The specific-substitution details appear only when the note contains
                // "Substitution" and the selected type's identifier is "specific_substitution".
                // The substitution text is stored inside the note itself.
                if(!DataHelper.isNullOrEmpty(orderItem.getNote()) && orderItem.getNote().contains("Substitution")
                   && selectedSubstitutionType != null && selectedSubstitutionType.getIdentifier().equals("specific_substitution")){
                    varietyListItemBinding.specificSubstitution.setVisibility(View.VISIBLE);
                    varietyListItemBinding.specificSubstitutionDetails.setVisibility(View.VISIBLE);
                    varietyListItemBinding.addSubstitution.setVisibility(View.GONE);
                    // Shows the note from the first "Substitution" to its end. For example,
                    // "Ripe\nSubstitution: brand X" shows "Substitution: brand X".
                    varietyListItemBinding.substitutionProduct.setText(orderItem.getNote().substring(orderItem.getNote().indexOf("Substitution")));
                }
                else {
                    varietyListItemBinding.specificSubstitution.setVisibility(View.GONE);
                    varietyListItemBinding.addSubstitution.setVisibility(View.VISIBLE);
                    // Without details to show, the specific-substitution row still appears if any
                    // available type has the identifier "specific_substitution", so the user can
                    // add one.
                    for(SubstitutionType substitutionType : substitutionTypes.getItems()){
                        if(substitutionType.getIdentifier().equals("specific_substitution")){
                            varietyListItemBinding.specificSubstitution.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    varietyListItemBinding.specificSubstitutionDetails.setVisibility(View.GONE);
                }
            }
            else {
                varietyListItemBinding.lSubstitution.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so each one captures the orderItem and
            // position of the latest bind of this holder.
            varietyListItemBinding.addSubstitution.setOnClickListener(view -> listener.onItemClick(this,"specific.substitution" ,orderItem, position));
            varietyListItemBinding.changeSubstitution.setOnClickListener(view -> listener.onItemClick(this,"specific.substitution" ,orderItem, position));
            varietyListItemBinding.substitution.setOnClickListener(view -> listener.onItemClick(this,"substitution" ,orderItem, position));
            varietyListItemBinding.clearSubstitution.setOnClickListener(view -> clearSpecificSubstitution(this, varietyListItemBinding, orderItem, position, listener));
            varietyListItemBinding.qtyAdd.setOnClickListener(view -> listener.onItemClick(this,"addmore" ,orderItem, position));
            varietyListItemBinding.qtySubtract.setOnClickListener(view -> listener.onItemClick(this,"subtract" ,orderItem, position));
            varietyListItemBinding.qtyRemove.setOnClickListener(view -> listener.onItemClick(this,"remove" ,orderItem, position));
            varietyListItemBinding.deleteNote.setOnClickListener(view -> listener.onItemClick(this, "variety_note_delete", orderItem, position));
            // Only opens the note field on screen. Nothing reaches the listener until the save
            // button sends "variety_note_add".
            varietyListItemBinding.addNote.setOnClickListener(view -> {
                varietyListItemBinding.addNote.setVisibility(View.GONE);
                varietyListItemBinding.notes.setText(orderItem.getNote());
                varietyListItemBinding.notesField.setVisibility(View.VISIBLE);
                varietyListItemBinding.deleteNote.setVisibility(View.VISIBLE);
            });
            varietyListItemBinding.noteSaveButton.setOnClickListener(view -> listener.onItemClick(this, "variety_note_add", orderItem, position));
        }
    }

    /**
     * View types returned by getItemViewType to tell item rows apart from the single footer row.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final OnItemClickListener listener;

    /**
     * This constructor leaves orderItems null, so getItemCount returns 0 and nothing is bound.
     */
    public VarietyOrderAdapter() {
        this.listener = null;
    }

    public VarietyOrderAdapter(Context context, Product product, List<OrderItem> orderItems, SubstitutionTypes substitutionTypes, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.product = product;
        this.orderItems = orderItems;
        this.substitutionTypes = substitutionTypes;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged redraws every row, including the footer, so the total reflects the new
     * item.
     */
    public void add(OrderItem orderItem)
    {
        orderItems.add(orderItem);
        notifyDataSetChanged();
    }

    public void remove(OrderItem orderItem)
    {
        orderItems.remove(orderItem);
        notifyDataSetChanged();
    }

    /**
     * The footer sits at index orderItems.size(), so it is rebound too and its total recalculated.
     * With 3 items and position 1, rows 1 and 3 are refreshed.
     */
    public void notifyChanged(int position)
    {
        notifyItemChanged(position);
        notifyItemChanged(orderItems.size());
    }

    /**
     * Matches by id, not by object identity, so a different instance with the same id is found.
     * Returns -1 when no item matches. The argument's getId() must be non-null.
     */
    public int getPosition(OrderItem orderItem)
    {
        for (int i = 0; i < orderItems.size(); i++) {
            if(orderItem.getId().equals(orderItems.get(i).getId()))
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The index right after the last item is the footer. For example, with 4 items, position 4
        // is the footer.
        if (position == orderItems.size())
        {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER)
        {
            VarietyListFooterBinding itemBinding = VarietyListFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(itemBinding);
        }
        else
        {
            VarietyListItemBinding itemBinding = VarietyListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CustomViewHolder(itemBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == TYPE_FOOTER)
        {
            // Quantities are doubles and are summed over all items. For example, 1.5 and 2 give
            // 3.5, which is formatted by DataHelper.formatDouble after the total label. The text
            // is hidden when the sum is not above 0.
            double total = 0;
            for(OrderItem orderItem : orderItems)
            {
                total += orderItem.getQuantity();
            }

            ((FooterViewHolder)holder).varietyListFooterBinding.varietyTotal.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            ((FooterViewHolder)holder).varietyListFooterBinding.varietyTotal.setText(String.format("%s: %s", context.get().getResources().getString(R.string.lbl_total), DataHelper.formatDouble(total)));
        }
        else if (holder.getItemViewType() == TYPE_ITEM)
        {
            final OrderItem orderItem = orderItems.get(position);

            // bind is skipped for items of another product, and for a product with no varieties,
            // because bind looks up variety labels in this product.
            if(!orderItem.getProductId().equals(product.getId())) {
                return;
            }

            if (product.getVarieties() == null || product.getVarieties().size() == 0) {
                return;
            }

            ((CustomViewHolder)holder).bind(orderItem, position);
        }
        else
        {
            Log.d(TAG, "Invalid itemViewType");
        }
    }

    @Override
    public int getItemCount() {
        if(orderItems != null)
        {
            // The extra count is the footer. An empty list still yields one row, the footer, with
            // its total hidden.
            return orderItems.size() + 1;
        }

        return 0;
    }

    /**
     * Acts only while the substitution details are showing. It removes the substitution line from
     * the note text currently in the field, hides the details and shows the add button again. It
     * then reports "variety_note_add" so the listener saves the shortened note.
     */
    private void clearSpecificSubstitution(CustomViewHolder holder, VarietyListItemBinding binding, OrderItem orderItem, int position, OnItemClickListener listener){
        if(binding.specificSubstitutionDetails.getVisibility() == View.VISIBLE){
            String note = binding.notes.getText().toString();
            // Removes the "Substitution:" line up to its line end, along with any newlines just
            // before and after it. For example, "Ripe\nSubstitution: X" becomes "Ripe", and
            // "A\nSubstitution: X\nB" becomes "AB".
            note = note.replaceAll("(\\n+)?Substitution:.*(\\n+)?", "");
            binding.notes.setText(note);
            binding.specificSubstitutionDetails.setVisibility(View.GONE);
            binding.addSubstitution.setVisibility(View.VISIBLE);
            listener.onItemClick(holder, "variety_note_add", orderItem, position);
        }
    }
}
