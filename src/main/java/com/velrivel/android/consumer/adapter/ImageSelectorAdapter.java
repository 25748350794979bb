/*
 * Shows a single-choice list of options described by JSON objects, each with a name, an optional
 * android_image drawable name and an optional identifier. selectedPosition holds the one chosen
 * index, or -1 for none. onBindViewHolder draws the checkmark and stroke from it, and both
 * selectedItem and a tap change it before asking RecyclerView to rebind. A tap also passes the
 * option's identifier to the OnItemClickListener.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.ImageSelectorListItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.CustomViewHolder> {

    public interface OnItemClickListener {

        void onItemClick(String identifier);
    }

    private final WeakReference<Context> context;
    private final JSONArray values;
    private final OnItemClickListener listener;
    /**
     * -1 matches no row, so nothing is drawn as selected until selectedItem or a tap sets it.
     */
    private int selectedPosition = -1;

    public ImageSelectorAdapter(Context context, JSONArray values, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.listener = listener;
        this.values = values;
    }

    /**
     * Marks the first object whose identifier equals the given string. For example, "b" in
     * [{identifier:a},{identifier:b}] gives position 1. Only that row is rebound, and no match
     * leaves the selection unchanged.
     */
    public void selectedItem(String identifier) {
        try {
            for (int i = 0; i < values.length(); i++) {
                JSONObject obj = (JSONObject) values.get(i);
                if (obj.has("identifier") && obj.get("identifier").equals(identifier)) {
                    selectedPosition = i;
                    notifyItemChanged(selectedPosition);
                    return;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomViewHolder(ImageSelectorListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        try {
            // bind fills in the text, image and click handling. The selection look is set
            // afterwards here, so a recycled holder never keeps a checkmark from its last row.
            holder.bind((JSONObject) values.get(position), listener, position);

            if (position != selectedPosition) {
                holder.imageSelectorListItemBinding.checkmark.setVisibility(View.GONE);
                holder.imageSelectorListItemBinding.layout.setStrokeColor(ContextCompat.getColor(context.get(), R.color.transparent));
            } else {
                holder.imageSelectorListItemBinding.checkmark.setVisibility(View.VISIBLE);
                holder.imageSelectorListItemBinding.layout.setStrokeColor(ContextCompat.getColor(context.get(), R.color.colorPrimary));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // JSONArray.length is never negative, so this is just the number of options.
        return Math.max(values.length(), 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        ImageSelectorListItemBinding imageSelectorListItemBinding;

        public CustomViewHolder(ImageSelectorListItemBinding imageSelectorListItemBinding) {
            super(imageSelectorListItemBinding.getRoot());
            this.imageSelectorListItemBinding = imageSelectorListItemBinding;
        }

        public void bind(JSONObject obj, final OnItemClickListener listener, int position) {

            imageSelectorListItemBinding.title.setText(obj.optString("name"));

            // The drawable is looked up by its resource name through DataHelper and tinted with
            // the theme's primary color.
            if (obj.has("android_image")) {
                int resId = DataHelper.getLocalResourceId(context.get(), obj.optString("android_image"));
                imageSelectorListItemBinding.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.get().getResources(), resId, context.get().getTheme()));

                imageSelectorListItemBinding.imageView.setColorFilter(Theme.primaryColor);
            }

            // The tap shows the checkmark at once and reports the identifier, or an empty string
            // when the object has none. It then rebinds every row, so the previously selected row
            // loses its checkmark and stroke.
            imageSelectorListItemBinding.layout.setOnClickListener(view -> {

                selectedPosition = position;

                imageSelectorListItemBinding.checkmark.setVisibility(View.VISIBLE);
                imageSelectorListItemBinding.layout.setStrokeColor(Theme.getPrimaryColor());

                listener.onItemClick(obj.has("identifier") ? obj.optString("identifier") : "");
                notifyDataSetChanged();
            });
        }
    }
}
