/*
 * Binds the layout R.layout.fragment_circular, whose root is a RelativeLayout, to twenty-six
 * required child views. These include list, scroll, refresh, progress and text input widgets, plus
 * two project classes, EndlessScrollView and AutofitGridRecyclerView. The inflate methods build
 * the layout and hand its root to bind. bind finds each view by id in a fixed order and either
 * constructs the binding or throws, naming the first id it could not find. The object holds only
 * these final references, so one instance stays tied to one inflated view tree.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.EndlessScrollView;
import com.velrivel.android.consumer.utils.AutofitGridRecyclerView;

public final class FragmentCircularBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind, so that view must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addFilter;

    @NonNull
    public final Button btnTryAgain;

    @NonNull
    public final TextView clearAll;

    @NonNull
    public final NestedScrollView collectionScrollview;

    @NonNull
    public final RecyclerView departments;

    @NonNull
    public final TextView filters;

    /**
     * Like every field here, this is typed to match the layout. findChildViewById's result is cast
     * to the declared type when assigned in bind, so a view of another class under this id throws
     * ClassCastException instead of being stored.
     */
    @NonNull
    public final EndlessScrollView gridScrollview;

    /**
     * One of two SwipeRefreshLayout fields. This one comes from grid_swipe_container and
     * swipeContainer from swipe_container, so each is found under its own id and neither lookup
     * can return the other.
     */
    @NonNull
    public final SwipeRefreshLayout gridSwipeContainer;

    @NonNull
    public final ImageView iconFilters;

    @NonNull
    public final ImageView iconSort;

    @NonNull
    public final ImageView imgClearText;

    @NonNull
    public final LinearLayout lFilters;

    @NonNull
    public final LinearLayout lNotFound;

    @NonNull
    public final LinearLayout lSort;

    @NonNull
    public final TextView noResultsTxt;

    @NonNull
    public final ProgressBar pbLoadingIndicator;

    @NonNull
    public final RecyclerView productsCollection;

    @NonNull
    public final AutofitGridRecyclerView productsGrid;

    @NonNull
    public final LinearLayout progress;

    @NonNull
    public final LinearLayout rFilters;

    @NonNull
    public final Button retry;

    /**
     * The layout uses both search_field and searchField as ids. This field holds the
     * RelativeLayout found under search_field. searchField1 holds the AutoCompleteTextView found
     * under searchField, and the suffix only keeps the two Java names apart.
     */
    @NonNull
    public final RelativeLayout searchField;

    @NonNull
    public final AutoCompleteTextView searchField1;

    @NonNull
    public final TextView sort;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final LinearLayout unableToLoad;

    /**
     * Reached only from bind with all twenty-seven views non-null. The argument order must match
     * the parameter order exactly, because many parameters share a type and a swapped pair would
     * compile and bind the wrong view.
     */
    private FragmentCircularBinding(@NonNull RelativeLayout rootView, @NonNull TextView addFilter,
            @NonNull Button btnTryAgain, @NonNull TextView clearAll,
            @NonNull NestedScrollView collectionScrollview, @NonNull RecyclerView departments,
            @NonNull TextView filters, @NonNull EndlessScrollView gridScrollview,
            @NonNull SwipeRefreshLayout gridSwipeContainer, @NonNull ImageView iconFilters,
            @NonNull ImageView iconSort, @NonNull ImageView imgClearText,
            @NonNull LinearLayout lFilters, @NonNull LinearLayout lNotFound,
            @NonNull LinearLayout lSort, @NonNull TextView noResultsTxt,
            @NonNull ProgressBar pbLoadingIndicator, @NonNull RecyclerView productsCollection,
            @NonNull AutofitGridRecyclerView productsGrid, @NonNull LinearLayout progress,
            @NonNull LinearLayout rFilters, @NonNull Button retry,
            @NonNull RelativeLayout searchField, @NonNull AutoCompleteTextView searchField1,
            @NonNull TextView sort, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull LinearLayout unableToLoad) {
        this.rootView = rootView;
        this.addFilter = addFilter;
        this.btnTryAgain = btnTryAgain;
        this.clearAll = clearAll;
        this.collectionScrollview = collectionScrollview;
        this.departments = departments;
        this.filters = filters;
        this.gridScrollview = gridScrollview;
        this.gridSwipeContainer = gridSwipeContainer;
        this.iconFilters = iconFilters;
        this.iconSort = iconSort;
        this.imgClearText = imgClearText;
        this.lFilters = lFilters;
        this.lNotFound = lNotFound;
        this.lSort = lSort;
        this.noResultsTxt = noResultsTxt;
        this.pbLoadingIndicator = pbLoadingIndicator;
        this.productsCollection = productsCollection;
        this.productsGrid = productsGrid;
        this.progress = progress;
        this.rFilters = rFilters;
        this.retry = retry;
        this.searchField = searchField;
        this.searchField1 = searchField1;
        this.sort = sort;
        this.swipeContainer = swipeContainer;
        this.unableToLoad = unableToLoad;
    }

    /**
     * Returns the stored RelativeLayout root without any lookup.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCircularBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container; a caller
        // that adds it later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCircularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, because LayoutInflater returns the
        // parent rather than the new view when it attaches, and bind needs the layout's own root.
        // The parent is still passed so the root's layout parameters can be built for it.
        View root = inflater.inflate(R.layout.fragment_circular, parent, false);
        // Attaching happens here instead, which requires parent to be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCircularBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labelled block: any null lookup breaks out of it, which skips the constructor and falls
        // through to the throw. Only a pass through all twenty-six lookups reaches the return.
        missingId: {
            // id is assigned before each lookup so that, after a break, it names the view that
            // failed. Lookups stop at the first failure, so at most one missing id is ever
            // reported.
            id = R.id.add_filter;
            TextView addFilter = ViewBindings.findChildViewById(rootView, id);
            if (addFilter == null) {
                break missingId;
            }

            id = R.id.btn_try_again;
            Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            id = R.id.clear_all;
            TextView clearAll = ViewBindings.findChildViewById(rootView, id);
            if (clearAll == null) {
                break missingId;
            }

            id = R.id.collection_scrollview;
            NestedScrollView collectionScrollview = ViewBindings.findChildViewById(rootView, id);
            if (collectionScrollview == null) {
                break missingId;
            }

            id = R.id.departments;
            RecyclerView departments = ViewBindings.findChildViewById(rootView, id);
            if (departments == null) {
                break missingId;
            }

            id = R.id.filters;
            TextView filters = ViewBindings.findChildViewById(rootView, id);
            if (filters == null) {
                break missingId;
            }

            id = R.id.grid_scrollview;
            EndlessScrollView gridScrollview = ViewBindings.findChildViewById(rootView, id);
            if (gridScrollview == null) {
                break missingId;
            }

            id = R.id.grid_swipe_container;
            SwipeRefreshLayout gridSwipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (gridSwipeContainer == null) {
                break missingId;
            }

            id = R.id.icon_filters;
            ImageView iconFilters = ViewBindings.findChildViewById(rootView, id);
            if (iconFilters == null) {
                break missingId;
            }

            id = R.id.icon_sort;
            ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
            if (iconSort == null) {
                break missingId;
            }

            id = R.id.img_clear_text;
            ImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
            if (imgClearText == null) {
                break missingId;
            }

            id = R.id.l_filters;
            LinearLayout lFilters = ViewBindings.findChildViewById(rootView, id);
            if (lFilters == null) {
                break missingId;
            }

            id = R.id.l_not_found;
            LinearLayout lNotFound = ViewBindings.findChildViewById(rootView, id);
            if (lNotFound == null) {
                break missingId;
            }

            id = R.id.l_sort;
            LinearLayout lSort = ViewBindings.findChildViewById(rootView, id);
            if (lSort == null) {
                break missingId;
            }

            id = R.id.no_results_txt;
            TextView noResultsTxt = ViewBindings.findChildViewById(rootView, id);
            if (noResultsTxt == null) {
                break missingId;
            }

            id = R.id.pb_loading_indicator;
            ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.products_collection;
            RecyclerView productsCollection = ViewBindings.findChildViewById(rootView, id);
            if (productsCollection == null) {
                break missingId;
            }

            id = R.id.products_grid;
            // Assigned through findChildViewById's generic return, so a view under products_grid
            // that is not an AutofitGridRecyclerView fails here with ClassCastException rather
            // than at the null check.
            AutofitGridRecyclerView productsGrid = ViewBindings.findChildViewById(rootView, id);
            if (productsGrid == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.r_filters;
            LinearLayout rFilters = ViewBindings.findChildViewById(rootView, id);
            if (rFilters == null) {
                break missingId;
            }

            id = R.id.retry;
            Button retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.search_field;
            RelativeLayout searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            // Looked up after search_field. The two are different resource ids, so finding one
            // says nothing about the other, and each must be present.
            id = R.id.searchField;
            AutoCompleteTextView searchField1 = ViewBindings.findChildViewById(rootView, id);
            if (searchField1 == null) {
                break missingId;
            }

            id = R.id.sort;
            TextView sort = ViewBindings.findChildViewById(rootView, id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // Last lookup. Only when it succeeds is every local non-null and the constructor
            // reached.
            id = R.id.unable_to_load;
            LinearLayout unableToLoad = ViewBindings.findChildViewById(rootView, id);
            if (unableToLoad == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout. Every argument is already known
            // to be non-null here.
            return new FragmentCircularBinding((RelativeLayout) rootView, addFilter, btnTryAgain,
                    clearAll, collectionScrollview, departments, filters, gridScrollview,
                    gridSwipeContainer, iconFilters, iconSort, imgClearText, lFilters, lNotFound,
                    lSort, noResultsTxt, pbLoadingIndicator, productsCollection, productsGrid,
                    progress, rFilters, retry, searchField, searchField1, sort, swipeContainer,
                    unableToLoad);
        }
        // Example: if all views before products_grid are found but products_grid is missing, id
        // still holds R.id.products_grid, and the name returned ends in id/products_grid. The
        // sixteen views already found are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means no partially filled binding ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
