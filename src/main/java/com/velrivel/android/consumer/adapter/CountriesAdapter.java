/*
 * Shows a list of strings as tappable rows in a RecyclerView and passes the tapped string to a
 * listener. Each row is inflated from the bottom sheet item layout, and bind fills its single name
 * text and installs the click handler.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;

import java.util.ArrayList;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CustomViewHolder> {
    @Nullable
    private ArrayList<String> names;
    private final OnItemClickListener listener;

    /**
     * Leaves names null, so getItemCount returns zero and onBindViewHolder is never called.
     */
    public CountriesAdapter(){
        this.listener = null;
    }

    public CountriesAdapter(ArrayList<String> names, OnItemClickListener listener){
        this.names = names;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CountriesAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_item, parent, false);
        return new CountriesAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountriesAdapter.CustomViewHolder holder, final int position) {
        holder.bind(names.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Returns zero when no list was supplied.
        return names != null ? names.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public CustomViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }

        public void bind(final String item, final OnItemClickListener listener) {
            name.setText(item);
            // The click handler is replaced on every bind, so a recycled row reports its current
            // string.
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }
}
