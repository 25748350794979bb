/*
 * Feeds a RecyclerView grid from the adapter's own copy of a recipe list and picks one of two cell
 * layouts per row: a full recipe card, or a loading cell for a placeholder entry. The hosting
 * screen appends pages with addItems and shows or hides the loading cell with addRemoveEmpty; each
 * edits the list and then sends the narrowest RecyclerView notification. Binding fills the name,
 * cooking time, heart and image. Every tap goes to one listener with the live list, the recipe,
 * the holder, an action string and the current position.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.recipes.Recipe;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of recipes for the flat (uncategorized or one-department) recipe showcase. Each cell shows
 * the recipe's name, cooking time, favorite heart and cover image; taps go to the listener as
 * "favorite" or "description". While the next page loads, a placeholder recipe
 * (Recipe.getIsPlaceholder()) is shown at the end as a spinner cell.
 */
public class RecipesGridAdapter extends RecyclerView.Adapter<RecipesGridAdapter.CustomViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;

    private final OnItemClickListener listener;
    /**
     * Held weakly so the adapter does not keep a screen's context alive. Once the referent is
     * gone, bind returns before touching any view. It is null after the no-argument constructor,
     * which has the same effect.
     */
    private WeakReference<Context> context;
    private List<Recipe> recipes;
    /**
     * Image prefix and size suffix are read once from the ImageConfig. loadImage joins prefix,
     * identifier and suffix, and loads nothing when the prefix is null or empty. A null suffix
     * only drops the suffix from the URL.
     */
    private String imageUrl;
    private String imageSuffix;

    public interface OnItemClickListener {
        /**
         * action is "favorite" for the heart and "description" for the rest of the cell. recipes
         * is the adapter's own list, not the caller's. position is read when the tap happens, so
         * it can be RecyclerView.NO_POSITION (-1) while the cell is being removed.
         */
        void onItemClick(List<Recipe> recipes, Recipe recipe, CustomViewHolder holder, String action, int position);
    }

    /**
     * An empty grid with no listener; it shows nothing until the fragment replaces it with a
     * filled adapter.
     */
    public RecipesGridAdapter() {
        this.listener = null;
        this.recipes = new ArrayList<>();
    }

    public RecipesGridAdapter(Context context, ImageConfig imageConfig, List<Recipe> recipes, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.imageUrl = (imageConfig != null && imageConfig.getPrefix() != null) ? imageConfig.getPrefix() : null;
        this.imageSuffix = (imageConfig != null && imageConfig.getSuffixes() != null) ? imageConfig.getSuffixes().getMedium() : null;
        // The grid keeps its own list, so pages appended later do not change the caller's list.
        this.recipes = recipes != null ? new ArrayList<>(recipes) : new ArrayList<>();
        this.listener = listener;
    }

    public void updateDataSet() {
        notifyDataSetChanged();
    }

    /**
     * Shows (true) or removes (false) the loading cell at the end of the grid. Asking for it twice
     * adds only one; removing when there is none does nothing.
     */
    public void addRemoveEmpty(boolean add) {
        // The list may hold null entries, so the last item is null-checked before asking whether
        // it is the placeholder. An empty list never has one.
        boolean hasPlaceholder = !recipes.isEmpty() && recipes.get(recipes.size() - 1) != null
                && recipes.get(recipes.size() - 1).getIsPlaceholder();
        if (add && !hasPlaceholder) {
            Recipe placeholder = new Recipe();
            placeholder.setIsPlaceholder(true);
            recipes.add(placeholder);
            notifyItemInserted(recipes.size() - 1);
        } else if (!add && hasPlaceholder) {
            recipes.remove(recipes.size() - 1);
            // After the removal, size() equals the old last index. For example, 21 items shrink to
            // 20 and position 20 is reported removed.
            notifyItemRemoved(recipes.size());
        }
    }

    /** Appends a page of recipes (after the loading cell has been removed). */
    public void addItems(List<Recipe> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        // Read before addAll so the notification starts at the first new row: 20 rows plus a page
        // of 10 reports 10 inserted from 20. A loading cell still at the end would stay in front
        // of the new page.
        int start = recipes.size();
        recipes.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** Replaces the recipe at the position, e.g. with the one the detail screen handed back. */
    public void updateItemAtPosition(int position, Recipe recipe) {
        // A null recipe or a position outside the list changes nothing and throws nothing, for
        // example a position from before the list shrank.
        if (recipe == null || position < 0 || position >= recipes.size()) {
            return;
        }
        recipes.set(position, recipe);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        Recipe recipe = recipes.get(position);
        // A null entry counts as a normal item. Its card is inflated, but bind returns at once, so
        // it keeps the layout's own defaults.
        return recipe != null && recipe.getIsPlaceholder() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? R.layout.recipe_item_empty : R.layout.recipe_item_carousel;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new CustomViewHolder(view, viewType == TYPE_EMPTY);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        if (!holder.isEmpty) {
            holder.bind(recipes.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return recipes != null ? recipes.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fixed from the view type when the holder is created, because RecyclerView only reuses a
         * holder for the same type. The view fields below stay null in loading-cell holders.
         */
        private final boolean isEmpty;
        private TextView name;
        private ImageView favorite;
        private ImageView recipeImage;
        private TextView timetomake;
        private LinearLayout cooktimelayout;
        /**
         * The Glide target of the load that is filling this cell, kept so the next bind of a
         * recycled cell can cancel it first.
         */
        private CustomTarget<Bitmap> imageTarget;

        public CustomViewHolder(@NonNull View view, boolean isEmpty) {
            super(view);
            this.isEmpty = isEmpty;
            if (!isEmpty) {
                name = view.findViewById(R.id.name);
                favorite = view.findViewById(R.id.favorite);
                recipeImage = view.findViewById(R.id.image);
                timetomake = view.findViewById(R.id.timetomake);
                cooktimelayout = view.findViewById(R.id.cooktimelayout);
            }
        }

        void bind(final Recipe recipe, final int position) {
            Context ctx = context != null ? context.get() : null;
            if (recipe == null || ctx == null) {
                return;
            }
            name.setText(recipe.getName());

            // Cooking time shows only when there is one other than "0".
            if (!DataHelper.isNullOrEmpty(recipe.getCooking_minutes()) && !recipe.getCooking_minutes().trim().equals("0")) {
                // The check trims first, so " 0 " also hides the row, while "00" passes and shows
                // as "00 min.".
                cooktimelayout.setVisibility(View.VISIBLE);
                timetomake.setText(recipe.getCooking_minutes() + " min.");
            } else {
                cooktimelayout.setVisibility(View.GONE);
            }

            // Guests have no favorites.
            favorite.setVisibility(Preferences.getGuestLogin(ctx) ? View.GONE : View.VISIBLE);
            favorite.setContentDescription(recipe.getName() + ctx.getString(R.string.lbl_favorites));
            showFavorite(ctx, recipe.getIs_Favorite());
            // Without a listener (the empty constructor) taps do nothing. The lambda captures this
            // bind's recipe, and the position is looked up at tap time because rows may have
            // shifted since binding.
            favorite.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(recipes, recipe, this, "favorite", getBindingAdapterPosition());
                }
            });

            loadImage(ctx, recipe);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(recipes, recipe, this, "description", getBindingAdapterPosition());
                }
            });
        }

        private void showFavorite(Context ctx, boolean isFavorite) {
            Resources resources = ctx.getResources();
            // The icon is found by resource name at runtime. A name with no drawable gives 0, and
            // the method returns without changing the current image or tint.
            int icon = DataHelper.getLocalResourceId(ctx, isFavorite ? "icon_heart_filled" : "icon_heart_outlined");
            if (icon == 0) {
                return;
            }
            Drawable drawable = ResourcesCompat.getDrawable(resources, icon, ctx.getTheme());
            favorite.setImageDrawable(drawable);
            if (isFavorite) {
                // setColorFilter(int) tints with PorterDuff SRC_ATOP. The outlined heart clears
                // the filter so a recycled cell does not keep the filled heart's tint.
                favorite.setColorFilter(Theme.favoriteColor);
            } else {
                favorite.clearColorFilter();
            }
        }

        private void loadImage(Context ctx, Recipe recipe) {
            // A recycled cell must not keep the picture of the recipe it showed before.
            Glide.with(ctx).clear(recipeImage);
            // Clearing the view does not stop a load made into a CustomTarget, which is not tied
            // to the view, so the saved target is cleared on its own.
            if (imageTarget != null) {
                Glide.with(ctx).clear(imageTarget);
                imageTarget = null;
            }
            recipeImage.setImageDrawable(null);
            // The identifier is used only when the cover image's "identifier" is a JSON primitive.
            // A missing key, an object or an array leaves it null, and the cell gets no picture.
            String identifier = recipe.getCoverImage() != null && recipe.getCoverImage().has("identifier")
                    && recipe.getCoverImage().get("identifier").isJsonPrimitive()
                    ? recipe.getCoverImage().get("identifier").getAsString() : null;
            if (DataHelper.isNullOrEmpty(imageUrl) || DataHelper.isNullOrEmpty(identifier)) {
                return;
            }
            // For example, prefix "img/", identifier "42" and suffix "_m" give "img/42_m". Without
            // a suffix the URL is "img/42".
            String url = imageUrl + identifier + (imageSuffix != null ? imageSuffix : "");
            // encodeQuality sets the compression Glide uses when writing transformed bitmaps to
            // its disk cache. DiskCacheStrategy.ALL keeps both the downloaded data and the
            // transformed result.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .encodeQuality(50)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The no-argument CustomTarget asks for Target.SIZE_ORIGINAL, so the bitmap is decoded
            // at its original size. It is then set on the view by hand in onResourceReady.
            imageTarget = Glide.with(ctx)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            recipeImage.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }
}
