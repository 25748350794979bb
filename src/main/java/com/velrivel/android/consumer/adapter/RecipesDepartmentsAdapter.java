/*
 * Holds a list of departments, each carrying its own recipe list, and draws one row per department
 * with a nested horizontal RecyclerView. The context is kept only as a weak reference. When it is
 * gone, or was never given as with the no-argument constructor, bind returns without touching the
 * row. Updates come three ways: replace the whole list, replace one recipe at a department and
 * position, or set a recipe's favorite flag and redraw the row that owns its list. Carousel clicks
 * are tagged with the department and the row's current position before reaching the listener.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.recipes.Recipe;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.WrapContentLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The categorized recipe showcase: one row per recipe department, with the department's name, a
 * "more" link that opens the department, and a horizontal carousel of its recipes
 * (RecipesShowcaseAdapter). A department without recipes yet shows its name and a spinner. Taps go
 * to the listener as "moreproducts" (no recipe), "favorite" or "description".
 */
public class RecipesDepartmentsAdapter extends RecyclerView.Adapter<RecipesDepartmentsAdapter.CustomViewHolder> {

    /**
     * Null for the no-argument constructor; every click checks it before calling.
     */
    private final OnItemClickListener listener;
    /**
     * Weak, so the adapter does not keep the screen's context alive; get() may return null, which
     * stops bind.
     */
    private WeakReference<Context> context;
    private ImageConfig imageConfig;
    /** The store the recipes were asked for. */
    private String storeId;
    /**
     * The constructor keeps the caller's list itself rather than a copy.
     */
    private List<Department> departmentsList;

    public interface OnItemClickListener {
        void onItemClick(Recipe recipe, Department department, String action, RecyclerView.ViewHolder holder,
                         List<Recipe> recipeList, int departmentPosition, int recipePosition);
    }

    /** An empty list with no listener, until the fragment sets the filled adapter. */
    public RecipesDepartmentsAdapter() {
        this.listener = null;
        this.departmentsList = new ArrayList<>();
    }

    public RecipesDepartmentsAdapter(Context context, ImageConfig imageConfig, String storeId,
                                     List<Department> departments, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.imageConfig = imageConfig;
        this.storeId = storeId;
        this.departmentsList = departments != null ? departments : new ArrayList<>();
        this.listener = listener;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Shows these departments. The adapter's list is cleared and refilled, so a list given to the
     * constructor changes with it.
     */
    public void updateDataSet(List<Department> departments) {
        if (departmentsList == null) {
            departmentsList = new ArrayList<>();
        }
        // A copy first: the argument may be the adapter's own list.
        List<Department> copy = departments != null ? new ArrayList<>(departments) : new ArrayList<>();
        departmentsList.clear();
        departmentsList.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Replaces one recipe of one department's carousel (e.g. with the recipe the detail screen
     * handed back) and redraws that row. Positions out of range are ignored.
     */
    public void updateDataSet(int departmentPosition, int recipePosition, Recipe recipe) {
        // A null recipe or a department index outside the list leaves everything unchanged.
        if (recipe == null || departmentsList == null || departmentPosition < 0 || departmentPosition >= departmentsList.size()) {
            return;
        }
        Department department = departmentsList.get(departmentPosition);
        if (department == null || department.getDepartmentRecipes() == null
                || recipePosition < 0 || recipePosition >= department.getDepartmentRecipes().size()) {
            return;
        }
        // Writes into the department's own recipe list. The row redraw then builds a new carousel
        // adapter from that list.
        department.getDepartmentRecipes().set(recipePosition, recipe);
        notifyItemChanged(departmentPosition);
    }

    /**
     * Sets the favorite state of a recipe in a department's carousel list and redraws the row that
     * holds that list.
     */
    public void updateItemAtPositionForFavorite(List<Recipe> recipeList, int recipePosition, Boolean isFavorite) {
        if (recipeList == null || recipePosition < 0 || recipePosition >= recipeList.size()) {
            return;
        }
        recipeList.get(recipePosition).setIs_Favorite(isFavorite != null && isFavorite);
        // Finds the row by identity (==) because recipeList is a department's own list, handed out
        // through the click callback. When no department holds that list, the whole list redraws.
        for (int i = 0; i < departmentsList.size(); i++) {
            if (departmentsList.get(i) != null && departmentsList.get(i).getDepartmentRecipes() == recipeList) {
                notifyItemChanged(i);
                return;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row_rv, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        holder.bind(departmentsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return departmentsList != null ? departmentsList.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout prRow;
        private final TextView departmentTitle;
        private final TextView moreRecipes;
        private final ProgressBar progress;
        private final FrameLayout item;
        private final RecyclerView carousel;
        private RecipesShowcaseAdapter showcaseAdapter;

        public CustomViewHolder(@NonNull View view) {
            super(view);
            prRow = view.findViewById(R.id.pr_row);
            departmentTitle = view.findViewById(R.id.department);
            moreRecipes = view.findViewById(R.id.moreProducts);
            progress = view.findViewById(R.id.progress);
            item = view.findViewById(R.id.item);
            carousel = view.findViewById(R.id.products_collection_row);
            carousel.setNestedScrollingEnabled(false);
            ((SimpleItemAnimator) Objects.requireNonNull(carousel.getItemAnimator())).setSupportsChangeAnimations(false);
            // The layout manager is set only when the context is alive at creation; without one,
            // bind also returns early.
            if (context != null && context.get() != null) {
                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context.get());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                carousel.setLayoutManager(layoutManager);
            }
        }

        void bind(final Department department, final int position) {
            Context ctx = context != null ? context.get() : null;
            if (department == null || ctx == null) {
                return;
            }
            prRow.setVisibility(View.VISIBLE);
            departmentTitle.setText(department.getName());
            moreRecipes.setText(R.string.lbl_more);
            // Department name plus "more" as the link's spoken label, so screen readers can tell
            // one row's link from another's.
            moreRecipes.setContentDescription(department.getName() + ctx.getString(R.string.lbl_more));
            moreRecipes.setTextColor(Theme.primaryColor);
            // The link shows only for departments that report more recipes.
            moreRecipes.setVisibility(department.getHasViewMore() ? View.VISIBLE : View.GONE);
            moreRecipes.setOnClickListener(v -> {
                if (listener != null) {
                    // No recipe and recipe position 0, since the link stands for the whole
                    // department.
                    listener.onItemClick(null, department, "moreproducts", this, department.getDepartmentRecipes(), getBindingAdapterPosition(), 0);
                }
            });

            List<Recipe> recipes = department.getDepartmentRecipes();
            if (recipes == null || recipes.isEmpty()) {
                // Recipes of this department are still loading.
                item.setVisibility(View.GONE);
                // Returns before any carousel adapter is set, so the row keeps its spinner until
                // recipes arrive and a redraw binds again.
                progress.setVisibility(View.VISIBLE);
                return;
            }
            // The carousel's clicks report the row's current position, so a row that moved still
            // names the right department.
            RecipesShowcaseAdapter.OnItemClickListener carouselListener = (recipeList, recipe, recipeHolder, action, recipePosition) -> {
                if (listener != null) {
                    listener.onItemClick(recipe, department, action, recipeHolder, recipeList, getBindingAdapterPosition(), recipePosition);
                }
            };
            // A new carousel adapter per bind: the click listener must name this row's department.
            showcaseAdapter = new RecipesShowcaseAdapter(ctx, imageConfig, recipes, carouselListener);
            carousel.setAdapter(showcaseAdapter);
            // The carousel shows and the spinner hides only once recipes are present.
            item.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }
}
