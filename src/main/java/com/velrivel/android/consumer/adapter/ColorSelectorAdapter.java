/*
 * Lists color choices from a JSON array as round gradient swatches, and marks the selected one
 * with a checkmark and a colored stroke. The selected index is kept in selectedPosition. It is set
 * either by selectedItem, given an identifier, or by a tap on a swatch. onBindViewHolder compares
 * each row's position with it to show or hide the mark. Each array element is read as a JSONObject
 * with "name", "colors" and "identifier" keys, and a tap passes the identifier to the listener.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.ColorsListItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorSelectorAdapter extends RecyclerView.Adapter<ColorSelectorAdapter.CustomViewHolder> {

    private final OnItemClickListener listener;
    private final JSONArray values;
    private final WeakReference<Context> context;
    /**
     * -1 means nothing is selected, because no row position equals it.
     */
    private int selectedPosition = -1;

    public ColorSelectorAdapter(Context context, JSONArray values,
                                ColorSelectorAdapter.OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.listener = listener;
        this.values = values;
    }

    public interface OnItemClickListener {
        void onItemClick(String identifier);
    }

    /**
     * Compares the stored "identifier" value with equals, so a value stored in the JSON as a
     * number does not match its string form. Only the matching row is notified. An identifier that
     * matches no element leaves selectedPosition unchanged.
     */
    public void selectedItem(String identifier) {
        try {
            for (int i = 0; i < values.length(); i ++) {
                JSONObject jsonObject = (JSONObject) values.get(i);
                if (jsonObject.has("identifier") && jsonObject.get("identifier").equals(identifier)) {
                    selectedPosition = i;
                    notifyItemChanged(i);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ColorSelectorAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ColorSelectorAdapter.CustomViewHolder(ColorsListItemBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorSelectorAdapter.CustomViewHolder holder, final int position) {
        try {
            holder.bind((JSONObject) values.get(position), listener, position);
            // The selection look is applied after bind on every rebind, so it replaces whatever
            // the tap handler set on this recycled row.
            if(position != selectedPosition){
                holder.colorsListItemBinding.checkmark.setVisibility(View.GONE);
                holder.colorsListItemBinding.layout.setStrokeColor(ContextCompat.getColor(context.get(), R.color.transparent));
            } else{
                holder.colorsListItemBinding.checkmark.setVisibility(View.VISIBLE);
                holder.colorsListItemBinding.layout.setStrokeColor(ContextCompat.getColor(context.get(), R.color.colorPrimary));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return Math.max(values.length(), 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        ColorsListItemBinding colorsListItemBinding;

        public CustomViewHolder(ColorsListItemBinding colorsListItemBinding) {
            super(colorsListItemBinding.getRoot());
            this.colorsListItemBinding = colorsListItemBinding;
        }

        /**
         * Fills the title from "name" (empty text when the key is missing), builds the gradient
         * swatch and installs the tap handler.
         */
        public void bind(final JSONObject item, final OnItemClickListener listener, final int position) {

            colorsListItemBinding.title.setText(item.optString("name"));
            // Holds exactly two gradient stops. Values beyond the second are ignored.
            // Entries without "#" stay 0, which is transparent.
            int[] colors = new int[2];
            try {
                // Only entries that contain "#" are parsed. Color.parseColor throws
                // IllegalArgumentException on a malformed value, and this catch does not handle
                // that. For example, ["#FF0000", "blue", "#0000FF"] gives the stops {red, 0}:
                // "blue" has no "#", and the third entry lies past the two stops.
                if (item.has("colors") && item.optJSONArray("colors") != null && Objects.requireNonNull(item.optJSONArray("colors")).length() > 0) {
                    for (int i=0; i<colors.length && i<Objects.requireNonNull(item.optJSONArray("colors")).length(); i++) {
                        if (!DataHelper.isNullOrEmpty(Objects.requireNonNull(item.optJSONArray("colors")).get(i).toString())
                                && Objects.requireNonNull(item.optJSONArray("colors")).get(i).toString().contains("#")) {
                            colors[i] = Color.parseColor(Objects.requireNonNull(item.optJSONArray("colors")).get(i).toString());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setShape(GradientDrawable.OVAL);
            // Corner radii apply only to rectangle shapes, so with OVAL these zero radii do not
            // change the outline.
            float roundness = 0;
            gradientDrawable.setCornerRadii(new float[]{roundness,roundness,roundness,roundness,roundness,roundness,roundness,roundness});
            colorsListItemBinding.imageView.setImageDrawable(gradientDrawable);

            // Stores the position captured at bind time and marks this row at once. It then
            // reports the identifier (an empty string if the key is absent) and redraws every row,
            // so the previously selected row loses its mark.
            colorsListItemBinding.layout.setOnClickListener(view -> {
                selectedPosition=position;
                colorsListItemBinding.checkmark.setVisibility(View.VISIBLE);
                colorsListItemBinding.layout.setStrokeColor(Theme.getPrimaryColor());
                listener.onItemClick(item.has("identifier") ? item.optString("identifier") : "");
                notifyDataSetChanged();
            });
        }
    }
}
