/*
 * Shows store time slots as one text row each, inflating bottom_sheet_item and filling its
 * R.id.name view. Each row's text comes from the slot's time label, then a time taken from its
 * general label, then its start and end fields. When the fulfillment tag's config has the key
 * "enable_start_time_only", only the start time is shown. A tap on a row hands that StoreSlot to
 * the listener given at construction.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.tags.Tag;

import java.util.List;

public class StoreSlotsAdapter extends RecyclerView.Adapter<StoreSlotsAdapter.CustomViewHolder> {
    private List<StoreSlot> storeSlots;
    private final OnItemClickListener listener;
    private String type;
    /**
     * Read at every bind; when it is null or has no config, rows show the full range or label
     * rather than the start only.
     */
    private Tag fulfillmentType;

    /**
     * Leaves the slot list null, so getItemCount reports zero and no row is ever bound.
     */
    public StoreSlotsAdapter() {
        this.listener = null;
    }

    public StoreSlotsAdapter(List<StoreSlot> storeSlots, String type, Tag fulfillmentType, OnItemClickListener listener) {
        this.storeSlots = storeSlots;
        this.listener = listener;
        this.type = type;
        this.fulfillmentType = fulfillmentType;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.bind(storeSlots.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return (storeSlots != null) ? storeSlots.size() : 0;
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView time;

        public CustomViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.name);
        }

        public void bind(final StoreSlot storeSlot, final OnItemClickListener listener) {

            // The slot's own time label wins; the time taken from getLabel is used only when that
            // label is null or empty.
            String timeLabel = !DataHelper.isNullOrEmpty(storeSlot.getTimeLabel()) ? storeSlot.getTimeLabel() : DataHelper.getTimeFromLabel(storeSlot.getLabel());
            if (fulfillmentType != null && fulfillmentType.getConfig() != null && fulfillmentType.getConfig().has("enable_start_time_only")) {
                // Falls back to slotStart only when no label could be resolved; otherwise the
                // start part is cut from the label.
                if (DataHelper.isNullOrEmpty(timeLabel) && !DataHelper.isNullOrEmpty(storeSlot.getSlotStart())) {
                    time.setText(DataHelper.convert24Hrsto12hrs(storeSlot.getSlotStart()));
                } else {
                    time.setText(DataHelper.getLabelStartTime(timeLabel));
                }
            } else {
                // The start-end range is built only when both ends are non-empty. For example,
                // with an empty label, start "09:00" and empty end, the else branch sets the empty
                // label.
                if (DataHelper.isNullOrEmpty(timeLabel) && !DataHelper.isNullOrEmpty(storeSlot.getSlotStart()) && !DataHelper.isNullOrEmpty(storeSlot.getSlotEnd())) {
                    time.setText(DataHelper.convert24Hrsto12hrs(storeSlot.getSlotStart()) + "-" + DataHelper.convert24Hrsto12hrs(storeSlot.getSlotEnd()));
                } else {
                    time.setText(timeLabel);
                }
            }
            // Set again on each bind so a recycled row reports the slot it now shows, not an
            // earlier one.
            itemView.setOnClickListener(view -> listener.onItemClick(storeSlot));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(StoreSlot item);
    }
}
