/*
 * Shows in-store offers from a Gson JsonArray as image-only rows, loading each offer's image_url
 * with Glide into the item layout's image view. The Context is kept through a WeakReference and
 * checked before each load, so binding does nothing once it is gone.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

public class InStoreOffersAdapter extends RecyclerView.Adapter<InStoreOffersAdapter.CustomViewHolder> {

    private JsonArray offers;
    private WeakReference<Context> context;

    /**
     * offers stays null here, so getItemCount returns 0.
     */
    public InStoreOffersAdapter(Context context) {
        this.context = new WeakReference<>(context);
    }

    public InStoreOffersAdapter(Context context, JsonArray offers) {
        this.context = new WeakReference<>(context);
        this.offers = offers;
    }

    @NonNull
    @Override
    public InStoreOffersAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_in_store_offer, parent, false);

        return new InStoreOffersAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InStoreOffersAdapter.CustomViewHolder holder, int position) {
        // Each array element must be a JSON object, because getAsJsonObject throws for anything
        // else.
        holder.bind(offers.get(position).getAsJsonObject());
    }

    @Override
    public int getItemCount() {
        return offers != null ? offers.size() : 0;
    }

    /**
     * Holds the one ImageView found by R.id.image in the inflated item.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public CustomViewHolder(@NonNull View itemView) {

            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }

        public void bind(JsonObject json) {

            // Only offers with an image_url key start a Glide load, and getAsString requires that
            // value to be a JSON primitive.
            if (json.has("image_url")) {

                if (context != null && context.get() != null) {
                    Glide.with(context.get())
                            .load(json.get("image_url").getAsString())
                            .into(image);
                }
            }
        }
    }
}
