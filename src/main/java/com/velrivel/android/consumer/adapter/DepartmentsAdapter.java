/*
 * Feeds a vertical RecyclerView with one row per Department, and each row holds a horizontal
 * RecyclerView of that department's products, recipes or coupons. getItemViewType picks the kind
 * of row from each department's contents and flags, and onCreateViewHolder inflates the same row
 * layout for every kind. Each view holder's bind then fills in the title, the "more" link and the
 * nested adapter, or shows a progress bar while the department has no items. All holders share
 * departmentsList, shoppingListItems and mScrolled, and each public update method changes that
 * list in place before calling the matching notify method so that rows rebind. Clicks and
 * end-of-row scrolls leave through the four listener interfaces.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.fragments.products.ProductShowcaseFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.recipes.Recipe;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.WrapContentLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DepartmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder, with PRODUCTS
     * as 0, RECIPES as 2 and COUPONS as 3; the values only need to be distinct from one another.
     */
    private final int RECIPES = 2;
    private final int COUPONS = 3;
    private final OnItemClickListener listener;
    private final OnRecipeClickListener recipeClickListener;
    private final OnCouponClickListener couponClickListener;
    private final OnScrollListener scrollListener;
    private final int PRODUCTS = 0;
    /**
     * Used only by the "more" click in CustomViewHolder, which casts it to
     * ProductShowcaseFragment, so any fragment passed in must be of that type or the click throws
     * ClassCastException.
     */
    Fragment fragment;
    private List<Department> departmentsList;
    /**
     * Null when the no-argument constructor is used, and the holder constructors and binds check
     * that before building layout managers and nested adapters.
     */
    private WeakReference<Context> context;
    private ImageConfig imageConfig;
    /**
     * When true, the end-of-row scroll callback in CustomViewHolder is suppressed; it is set only
     * through updateScrollState.
     */
    private boolean mScrolled;
    private ShoppingListItems shoppingListItems;
    /**
     * Created on first use by the updateItemAtPosition... methods below, and a separate object
     * from the per-row ProductShowcaseAdapter that each CustomViewHolder keeps for itself.
     */
    public ProductShowcaseAdapter showcaseAdapter;

    /**
     * Leaves departmentsList and context null, so getItemCount returns 0 and no rows are bound
     * until a list is supplied through updateDataSet.
     */
    public DepartmentsAdapter() {
        this.listener = null;
        this.recipeClickListener = null;
        this.couponClickListener = null;
        this.scrollListener = null;
    }

    public DepartmentsAdapter(Context context,
                              ImageConfig imageConfig,
                              ShoppingListItems shoppingListItems,
                              List<Department> departments,
                              OnScrollListener scrollListener,
                              OnItemClickListener mListener,
                              OnRecipeClickListener mRecipeClickListener,
                              OnCouponClickListener mCouponClickListener) {
        this.context = new WeakReference<>(context);
        this.imageConfig = imageConfig;
        this.shoppingListItems = shoppingListItems;
        this.mScrolled = false;
        // The caller's list is stored as is, so the clear, add, set and remove calls in the update
        // methods below also change the list the caller holds.
        this.departmentsList = departments;
        this.listener = mListener;
        this.recipeClickListener = mRecipeClickListener;
        this.scrollListener = scrollListener;
        this.couponClickListener = mCouponClickListener;

    }

    public DepartmentsAdapter(Fragment fragment,
                              Context context,
                              ImageConfig imageConfig,
                              ShoppingListItems shoppingListItems,
                              List<Department> departments,
                              OnScrollListener scrollSetListener,
                              OnItemClickListener mListener,
                              OnRecipeClickListener mRecipeClickListener,
                              OnCouponClickListener mCouponClickListener) {
        this.fragment = fragment;
        this.context = new WeakReference<>(context);
        this.imageConfig = imageConfig;
        this.shoppingListItems = shoppingListItems;
        this.mScrolled = false;
        this.departmentsList = departments;
        this.listener = mListener;
        this.recipeClickListener = mRecipeClickListener;
        this.scrollListener = scrollSetListener;
        this.couponClickListener = mCouponClickListener;
    }

    /**
     * Appends the product only to a department that already has at least one product; a null or
     * empty product list, or a position past the end, makes this do nothing.
     */
    public void addEmptyProduct(final Product product, final int position) {
        if (departmentsList != null
                && departmentsList.size() > position
                && departmentsList.get(position).getDepartmentProducts() != null
                && departmentsList.get(position).getDepartmentProducts().size() > 0) {
            departmentsList.get(position).getDepartmentProducts().add(product);
            notifyItemChanged(position);
        }
    }

    /**
     * Drops whatever product is last in the department's list, which is the one addEmptyProduct
     * appended only if nothing (such as addMoreProducts) appended after it.
     */
    public void removeEmptyProduct(int position) {
        if (departmentsList != null &&
                position < departmentsList.size() &&
                departmentsList.get(position) != null &&
                departmentsList.get(position).getDepartmentProducts() != null &&
                departmentsList.get(position).getDepartmentProducts().size() > 0) {
            departmentsList.get(position).getDepartmentProducts().remove(departmentsList.get(position).getDepartmentProducts().size() - 1);
            notifyItemChanged(position);
        }
    }

    public void updateItemAtPosition(int posToUpdate) {
        notifyItemChanged(posToUpdate);
    }

    public void updateDataSet() {
        notifyDataSetChanged();
    }

    /**
     * Requires an existing non-empty product list and a non-empty new batch; unlike the single-row
     * updates it refreshes the whole data set rather than one row.
     */
    public void addMoreProducts(final List<Product> products, int pos) {
        if (departmentsList != null && departmentsList.size() > 0 &&
                pos < departmentsList.size() &&
                departmentsList.get(pos) != null &&
                departmentsList.get(pos).getDepartmentProducts() != null &&
                departmentsList.get(pos).getDepartmentProducts().size() > 0 &&
                products != null && products.size() > 0) {
            departmentsList.get(pos).getDepartmentProducts().addAll(products);
            updateDataSet();
        }
    }

    public void updateScrollState(boolean state) {
        mScrolled = state;
    }

    /**
     * Matches by id with equals, so every row whose id equals the given department's id is
     * rebound, and rows with a null id never match; the department object itself is not stored.
     */
    public void updateDataSet(Department department) {
        if (departmentsList != null && department != null) {
            for (int index = 0; index < departmentsList.size(); index++) {
                if (departmentsList.get(index) != null) {
                    if (departmentsList.get(index).getId() != null && department.getId() != null) {
                        if (departmentsList.get(index).getId().equals(department.getId())) {
                            notifyItemChanged(index);
                        }
                    }
                }
            }
        }
    }


    /**
     * Replaces a product only where one already exists at innerPos, so it never grows the list,
     * and it swaps in the new shoppingListItems only when that replacement happens.
     */
    public void updateDataSet(int pos, int innerPos, Product product, ShoppingListItems shoppingListItems) {
        if (departmentsList != null && (pos < departmentsList.size()) &&
                departmentsList.size() > 0 &&
                departmentsList.get(pos) != null &&
                departmentsList.get(pos).getDepartmentProducts() != null &&
                (innerPos < departmentsList.get(pos).getDepartmentProducts().size()) &&
                departmentsList.get(pos).getDepartmentProducts().get(innerPos) != null) {
            this.shoppingListItems = shoppingListItems;
            departmentsList.get(pos).getDepartmentProducts().set(innerPos, product);
            notifyItemChanged(pos);
        }
    }

    /**
     * The remove then add at the same index leaves the list size unchanged; for example, with
     * products [a, b, c] and productPos 1 the list becomes [a, product, c].
     */
    public void updateDataSet(int departmentPos, int productPos, Product product) {
        if (departmentsList != null && (departmentPos < departmentsList.size()) &&
                departmentsList.size() > 0 &&
                departmentsList.get(departmentPos) != null &&
                departmentsList.get(departmentPos).getDepartmentProducts() != null &&
                (productPos < departmentsList.get(departmentPos).getDepartmentProducts().size()) &&
                departmentsList.get(departmentPos).getDepartmentProducts().get(productPos) != null) {
            departmentsList.get(departmentPos).getDepartmentProducts().remove(productPos);
            departmentsList.get(departmentPos).getDepartmentProducts().add(productPos, product);
            notifyItemChanged(departmentPos);
        }
    }

    /**
     * Only flips the clipped flag on the product's existing clippable offer; the product is not
     * replaced.
     */
    public void updateDataSetProduct(int departmentPos, int productPos, Coupon coupon) {
        if (departmentsList != null && (departmentPos < departmentsList.size()) &&
                departmentsList.size() > 0 &&
                departmentsList.get(departmentPos) != null &&
                departmentsList.get(departmentPos).getDepartmentProducts() != null &&
                (productPos < departmentsList.get(departmentPos).getDepartmentProducts().size()) &&
                departmentsList.get(departmentPos).getDepartmentProducts().get(productPos) != null &&
                departmentsList.get(departmentPos).getDepartmentProducts().get(productPos).getClippableOffer() != null) {
            // Boolean.parseBoolean accepts "true" in any letter case and gives false for anything
            // else, and a null coupon also clears the flag.
            departmentsList.get(departmentPos).getDepartmentProducts().get(productPos).getClippableOffer()
                    .setIsClipped(coupon != null && Boolean.parseBoolean(coupon.getIsClipped()));
            notifyItemChanged(departmentPos);
        }
    }


    public void updateDataSet(List<Department> updatedDepartmentsList) {
        if (departmentsList != null) {
            // The existing list object is refilled rather than replaced, so the caller holding
            // that reference sees the new contents.
            departmentsList.clear();
        } else {
            departmentsList = new ArrayList<>();
        }
        departmentsList.addAll(updatedDepartmentsList);
        this.updateDataSet();
    }

    /**
     * Same refill as the single-argument overload, but it first swaps in the new shoppingListItems
     * so that the rebound rows use them.
     */
    public void updateDataSet(List<Department> departments, ShoppingListItems items) {
        shoppingListItems = items;
        if (departmentsList != null)
            departmentsList.clear();
        else
            departmentsList = new ArrayList<>();
        departmentsList.addAll(departments);
        updateDataSet();
    }

    /**
     * Every row is rebound because any row's products may be matched against the new shopping list
     * items.
     */
    public void updateShoppingListItems(ShoppingListItems items) {
        shoppingListItems = items;
        updateDataSet();
    }

    /**
     * pos is passed both to the shared showcaseAdapter and to notifyItemChanged on this outer
     * list, so it names a department row here as well.
     */
    public void updateItemAtPositionForAdd(List<Product> products,
                                           int pos,
                                           ShoppingListItem itemToAdd) {
        if (showcaseAdapter == null) {
            showcaseAdapter = new ProductShowcaseAdapter();
        }
        showcaseAdapter.updateItemAtPositionForAdd(products, pos, itemToAdd);
        notifyItemChanged(pos);
    }

    /**
     * Follows the same pattern as the add case: a lazy showcaseAdapter, then a rebind of row pos.
     */
    public void updateItemAtPositionForDelete(List<Product> products,
                                              int pos) {
        if (showcaseAdapter == null) {
            showcaseAdapter = new ProductShowcaseAdapter();
        }
        showcaseAdapter.updateItemAtPositionRemove(products, pos);
        notifyItemChanged(pos);
    }

    /**
     * Follows the same pattern for the favorite flag, and rebinding row pos lets the row's own
     * nested adapter pick up the change from the products list.
     */
    public void updateItemAtPositionForFavorite(List<Product> products,
                                                int pos,
                                                boolean isFavorite) {
        if (showcaseAdapter == null) {
            showcaseAdapter = new ProductShowcaseAdapter();
        }
        showcaseAdapter.updateItemAtPositionForFavorite(products, pos, isFavorite);
        notifyItemChanged(pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row kind uses product_row_rv; only the holder class and its bind differ.
        final var itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_row_rv, parent, false);

        // getItemViewType only returns PRODUCTS, RECIPES or COUPONS, so the null branch is never
        // reached from it; any other viewType makes requireNonNull throw NullPointerException.
        return Objects.requireNonNull((viewType == PRODUCTS) ? new CustomViewHolder(itemView)
                : (viewType == RECIPES) ? new RecipesViewHolder(itemView)
                : (viewType == COUPONS) ? new CouponsViewHolder(itemView)
                : null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {

        // The holder's class, not the view type number, selects the bind, and each holder gets the
        // department at pos together with its own listener.
        if (holder instanceof CustomViewHolder) {
            var customViewHolder = (CustomViewHolder) holder;
            customViewHolder.bind(customViewHolder, departmentsList.get(pos), pos, listener);
        } else if (holder instanceof RecipesViewHolder) {
            var recipesViewHolder = (RecipesViewHolder) holder;
            recipesViewHolder.bind(recipesViewHolder, departmentsList.get(pos), pos, recipeClickListener);
        } else if (holder instanceof CouponsViewHolder) {
            var couponsViewHolder = (CouponsViewHolder) holder;
            couponsViewHolder.bind(couponsViewHolder, departmentsList.get(pos), couponClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins: a non-recipe department with products is
        // PRODUCTS even if its coupon flag is set.
        if (departmentsList.get(position) != null &&
                departmentsList.get(position).getDepartmentProducts() != null &&
                departmentsList.get(position).getDepartmentProducts().size() > 0 &&
                !departmentsList.get(position).getIsRecipes()) {
            return PRODUCTS;
        }
        // A recipe department with an empty or null recipe list falls through to the coupon check
        // and then to PRODUCTS.
        if (departmentsList.get(position) != null &&
                departmentsList.get(position).getIsRecipes() &&
                departmentsList.get(position).getDepartmentRecipes() != null &&
                departmentsList.get(position).getDepartmentRecipes().size() > 0) {
            return RECIPES;
        }
        // The coupon flag alone is enough here; an empty coupon list still gives COUPONS, and that
        // holder then shows its progress state.
        if (departmentsList.get(position) != null && departmentsList.get(position).getIsCoupons()) {
            return COUPONS;
        }
        // A null department or one with nothing to show lands here, and CustomViewHolder.bind
        // either returns at once for null or shows the progress bar.
        return PRODUCTS;
    }

    @Override
    public int getItemCount() {
        return (departmentsList != null) ? departmentsList.size() : 0;
    }

    /**
     * Called with the tapped product, or, for the "more" link, with product null, positionToUpdate
     * "moreproducts", null holder and list, and both positions 0.
     */
    public interface OnItemClickListener {
        void onItemClick(Product product, Department mDepartment, String positionToUpdate, RecyclerView.ViewHolder holder, List<Product> productsList, int position, int productPos);
    }

    public interface OnRecipeClickListener {
        void onRecipeClick(Recipe recipe, Department mDepartment, String positionToUpdate, RecyclerView.ViewHolder holder, List<Recipe> recipesList, int position, int productPos);
    }

    /**
     * reachedEndState is passed as true by the only caller in CustomViewHolder's scroll listener.
     */
    public interface OnScrollListener {
        void onScrollListener(boolean reachedEndState, Department mDepartment, int position);
    }

    /**
     * For the "more" link the coupon and holder are null, position is 0 and tag is "moreproducts";
     * otherwise the tag comes from ProductCouponAdapter.
     */
    public interface OnCouponClickListener {
        void onItemClick(Coupon coupon, Department mDepartment, CouponsViewHolder holder, int position, String tag);
    }

    /**
     * Keeps one RecipesShowcaseAdapter per holder and records the department and position of the
     * latest bind for its click lambda.
     */
    public class RecipesViewHolder extends RecyclerView.ViewHolder {
        private final TextView departmentTitle;
        private final TextView moreProducts;
        private final ProgressBar progress;
        private final RecyclerView mHorizontalRecyclerView;
        private final FrameLayout item_framelayout;
        private final LinearLayout pr_row;
        private RecipesShowcaseAdapter showcaseAdapter;
        private Department boundDepartment;
        private int boundPosition;

        public RecipesViewHolder(View v) {
            super(v);
            pr_row = v.findViewById(R.id.pr_row);
            departmentTitle = v.findViewById(R.id.department);
            moreProducts = v.findViewById(R.id.moreProducts);
            progress = v.findViewById(R.id.progress);
            item_framelayout = v.findViewById(R.id.item);
            mHorizontalRecyclerView = v.findViewById(R.id.products_collection_row);
            // Turning off nested scrolling and change animations is done once per holder;
            // requireNonNull throws if the inner RecyclerView has no item animator.
            mHorizontalRecyclerView.setNestedScrollingEnabled(false);
            ((SimpleItemAnimator) Objects.requireNonNull(mHorizontalRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
            // Without a context (no-argument constructor) the inner list gets no layout manager
            // here.
            if (context != null) {
                var horizontalLayoutManagaer = new WrapContentLinearLayoutManager(context.get());
                horizontalLayoutManagaer.setOrientation(RecyclerView.HORIZONTAL);
                mHorizontalRecyclerView.setLayoutManager(horizontalLayoutManagaer);
            }
        }

        public void bind(final RecipesViewHolder holder, final Department mDepartment, final int position, final OnRecipeClickListener recipeClickListener) {
            boundDepartment = mDepartment;
            boundPosition = position;
            // With recipes present the list is shown and the progress bar hidden; otherwise the
            // else branch shows the progress state with the "more" label set.
            if (mDepartment.getDepartmentRecipes() != null && mDepartment.getDepartmentRecipes().size() > 0) {
                departmentTitle.setText(mDepartment.getName());
                moreProducts.setVisibility(View.GONE);
                if (showcaseAdapter == null) {
                    // The recipe adapter is built once per holder; later binds only swap its data,
                    // so the click lambda reads the department and position of the latest bind.
                    showcaseAdapter = new RecipesShowcaseAdapter(context.get(), imageConfig,
                            departmentsList.get(position).getDepartmentRecipes(), ((recipesList, recipe, holder1, positionToUpdate, productPos) -> {
                        recipeClickListener.onRecipeClick(recipe, boundDepartment, positionToUpdate, holder1, recipesList, boundPosition, productPos);
                    }));
                    mHorizontalRecyclerView.setAdapter(showcaseAdapter);
                } else {
                    // departmentsList.get(position) is the same department as mDepartment when
                    // called from onBindViewHolder, so the existing adapter is refilled with this
                    // row's recipes.
                    showcaseAdapter.updateDataSet(departmentsList.get(position).getDepartmentRecipes());
                }
                item_framelayout.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            } else {
                // pr_row is made visible only on this branch; the populated branch leaves its
                // visibility as it was.
                holder.pr_row.setVisibility(View.VISIBLE);
                holder.departmentTitle.setText(mDepartment.getName());
                holder.moreProducts.setText(R.string.lbl_more);
                // The content description joins the department name and the "more" string with
                // nothing between them.
                holder.moreProducts.setContentDescription(mDepartment.getName() + context.get().getString(R.string.lbl_more));
                holder.moreProducts.setTextColor(Theme.primaryColor);
                holder.item_framelayout.setVisibility(View.GONE);
                holder.progress.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Unlike the other holders it builds a new ProductCouponAdapter on every bind, and that
     * adapter is kept in a public field so a click listener given this holder can reach it.
     */
    public class CouponsViewHolder extends RecyclerView.ViewHolder {
        public ProductCouponAdapter productCouponAdapter;
        private final TextView departmentTitle;
        private final TextView moreProducts;
        private final ProgressBar progress;
        private final RecyclerView mHorizontalRecyclerView;
        private final FrameLayout item_framelayout;
        private final LinearLayout pr_row;

        public CouponsViewHolder(View v) {
            super(v);
            pr_row = v.findViewById(R.id.pr_row);
            departmentTitle = v.findViewById(R.id.department);
            moreProducts = v.findViewById(R.id.moreProducts);
            progress = v.findViewById(R.id.progress);
            item_framelayout = v.findViewById(R.id.item);
            mHorizontalRecyclerView = v.findViewById(R.id.products_collection_row);
            mHorizontalRecyclerView.setNestedScrollingEnabled(false);
            ((SimpleItemAnimator) Objects.requireNonNull(mHorizontalRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
            // As in RecipesViewHolder, the horizontal layout manager is set only when a context
            // was supplied.
            if (context != null) {
                var horizontalLayoutManager = new WrapContentLinearLayoutManager(context.get());
                horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                mHorizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
            }
        }

        public void bind(final CouponsViewHolder holder, final Department mDepartment, OnCouponClickListener onCouponClickListener) {
            if (mDepartment.getDepartmentCouponsList() != null && mDepartment.getDepartmentCouponsList().size() > 0) {
                departmentTitle.setText(mDepartment.getName());
                // The "more" link is shown and made clickable only when the department reports
                // more items; otherwise it is hidden.
                if (!mDepartment.getHasViewMore()) {
                    holder.moreProducts.setVisibility(View.GONE);
                } else {
                    holder.moreProducts.setVisibility(View.VISIBLE);
                    holder.moreProducts.setText(R.string.lbl_more);
                    holder.moreProducts.setContentDescription(mDepartment.getName() + context.get().getString(R.string.lbl_more));
                    holder.moreProducts.setTextColor(Theme.primaryColor);
                    holder.moreProducts.setOnClickListener(v -> onCouponClickListener.onItemClick(null, mDepartment, null, 0, "moreproducts"));
                }

                // The department's coupon list is wrapped in a Coupons object because that is the
                // form ProductCouponAdapter takes.
                Coupons coupons = new Coupons();
                coupons.setItems(mDepartment.getDepartmentCouponsList());
                productCouponAdapter = new ProductCouponAdapter(context.get(), R.layout.coupon_grid_basic, coupons, ((coupon, tag, productPos) -> {
                    // Each coupon tap reports this row's department and holder together with the
                    // coupon's index and tag from the nested adapter.
                    onCouponClickListener.onItemClick(coupon, mDepartment, holder, productPos, tag);
                }));
                // holder is this same object when called from onBindViewHolder, so this installs
                // the adapter just built.
                mHorizontalRecyclerView.setAdapter(holder.productCouponAdapter);
                item_framelayout.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            } else {
                holder.pr_row.setVisibility(View.VISIBLE);
                holder.departmentTitle.setText(mDepartment.getName());
                holder.moreProducts.setText(R.string.lbl_more);
                holder.moreProducts.setContentDescription(mDepartment.getName() + context.get().getString(R.string.lbl_more));
                holder.moreProducts.setTextColor(Theme.primaryColor);
                holder.item_framelayout.setVisibility(View.GONE);
                holder.progress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Products row: keeps one ProductShowcaseAdapter per holder, configures the inner list on the
     * first bind that creates it, and attaches at most one load-more scroll listener.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final TextView departmentTitle;
        private final TextView moreProducts;
        private final ProgressBar progress;
        private final RecyclerView mHorizontalRecyclerView;
        private final FrameLayout item_framelayout;
        private final LinearLayout pr_row;
        private ProductShowcaseAdapter showcaseAdapter;
        private Department boundDepartment;
        private int boundPosition;
        private RecyclerView.OnScrollListener loadMoreListener;

        /**
         * Unlike the other holders, nested scrolling, animations and the layout manager are set up
         * in bind, when the nested adapter is first created.
         */
        public CustomViewHolder(View v) {
            super(v);
            pr_row = v.findViewById(R.id.pr_row);
            departmentTitle = v.findViewById(R.id.department);
            moreProducts = v.findViewById(R.id.moreProducts);
            progress = v.findViewById(R.id.progress);
            item_framelayout = v.findViewById(R.id.item);
            mHorizontalRecyclerView = v.findViewById(R.id.products_collection_row);
        }

        public void bind(final CustomViewHolder holder, final Department mDepartment, final int position, final OnItemClickListener oic) {

            // getItemViewType maps a null department to PRODUCTS, so this guard is what keeps a
            // null entry from being bound.
            if (mDepartment == null) {
                return;
            }
            // Read by the product click lambda, so a reused adapter reports the department and row
            // of the latest bind, not of the bind that created it.
            boundDepartment = mDepartment;
            boundPosition = position;
            if (mDepartment.getDepartmentProducts() != null && mDepartment.getDepartmentProducts().size() > 0) {
                holder.departmentTitle.setText(mDepartment.getName());
                if (!mDepartment.getHasViewMore()) {
                    holder.moreProducts.setVisibility(View.GONE);
                } else {
                    holder.moreProducts.setVisibility(View.VISIBLE);
                    holder.moreProducts.setText(R.string.lbl_more);
                    // The view's own text is the fallback label when there is no context; with a
                    // context the same string resource is read from it.
                    var moreProductsText = holder.moreProducts.getText().toString();
                    if (context != null) {
                        moreProductsText = context.get().getString(R.string.lbl_more);
                    }
                    holder.moreProducts.setContentDescription(mDepartment.getName() + moreProductsText);
                    holder.moreProducts.setTextColor(Theme.primaryColor);
                    // The fragment is told to scroll to the top before the listener receives the
                    // "moreproducts" click.
                    holder.moreProducts.setOnClickListener(v -> {
                        if (fragment != null) {
                            ((ProductShowcaseFragment) fragment).updateDataScrollToTopListener();
                        }
                        oic.onItemClick(null, mDepartment, "moreproducts", null, null, 0, 0);
                    });
                }
                var departmentProducts = mDepartment.getDepartmentProducts();
                // The nested adapter gets this list, built by DataHelper from the department's
                // products and the current shoppingListItems, not the raw department list.
                var mProductsList = DataHelper.updateProductsWithFavAndListItems(departmentProducts, shoppingListItems);
                // With no context the adapter is never created, and the else branch below then
                // does nothing, so the row shows an empty inner list.
                if (showcaseAdapter == null && context != null) {
                    showcaseAdapter = new ProductShowcaseAdapter(context.get(), imageConfig,
                            mProductsList, shoppingListItems, (pList, product, vh, pos, productPos) -> oic.onItemClick(product, boundDepartment, pos, vh, pList, boundPosition, productPos),
                            DataHelper::trackUrlOnLoad);
                    mHorizontalRecyclerView.setNestedScrollingEnabled(false);
                    ((SimpleItemAnimator) Objects.requireNonNull(mHorizontalRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
                    if (context != null) {
                        var horizontalLayoutManagaer = new WrapContentLinearLayoutManager(context.get());
                        horizontalLayoutManagaer.setOrientation(RecyclerView.HORIZONTAL);
                        mHorizontalRecyclerView.setLayoutManager(horizontalLayoutManagaer);
                    }
                    // A stored clicked position is restored only when the adapter is first created
                    // and only for the department whose name matches DataHelper.departmentName.
                    if (DataHelper.clickedItemPosition > -1) {
                        if (mDepartment.getName().equals(DataHelper.departmentName)) {
                            // Posting defers the scroll until after this bind returns, when
                            // setAdapter below has already run, so getAdapter returns
                            // showcaseAdapter.
                            mHorizontalRecyclerView.post(() -> {
                                mHorizontalRecyclerView.scrollToPosition(DataHelper.clickedItemPosition);
                                mHorizontalRecyclerView.getAdapter().notifyDataSetChanged();
                            });
                        }
                    }
                    mHorizontalRecyclerView.setAdapter(holder.showcaseAdapter);
                } else {
                    if (showcaseAdapter != null) {
                        // A reused holder refills its existing adapter instead of replacing it,
                        // which keeps the inner list's scroll position.
                        showcaseAdapter.updateDataSet(mProductsList, shoppingListItems);
                    }
                }
                holder.item_framelayout.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);

                // Notifies the scroll listener once the row is scrolled to its end
                if (loadMoreListener != null) {
                    mHorizontalRecyclerView.removeOnScrollListener(loadMoreListener);
                    loadMoreListener = null;
                }
                if (mProductsList != null) {
                    // getLimit is parsed on every bind and throws NumberFormatException if it is
                    // not a number; for example, with a limit of 10, a list of 10 or more products
                    // gets the listener and a list of 7 gets none.
                    if (mProductsList.size() >= Integer.parseInt(mDepartment.getLimit())) {
                        // The listener from the previous bind is removed above, so a recycled
                        // holder carries at most one listener, holding the department and
                        // position of the latest bind.
                        loadMoreListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // canScrollHorizontally(1) is false once the row can no longer
                                // scroll right, and because this runs on every scroll state change
                                // the callback can fire more than once unless mScrolled has been
                                // set.
                                if (!recyclerView.canScrollHorizontally(1) && !mScrolled && DepartmentsAdapter.this.scrollListener != null) {
                                    // position is the one captured by this bind, which matches
                                    // boundPosition because the listener is replaced on each bind.
                                    DepartmentsAdapter.this.scrollListener.onScrollListener(true, mDepartment, position);
                                }
                                // View tracking runs on every state change, whether or not the end
                                // was reached.
                                sendAdUrlOnProductViewEvent(mDepartment.getDepartmentProducts(), recyclerView);
                            }
                        };
                        mHorizontalRecyclerView.addOnScrollListener(loadMoreListener);
                    }
                }
            } else {
                // The progress state for a department with no products; unlike the recipe and
                // coupon holders it sets no content description.
                holder.pr_row.setVisibility(View.VISIBLE);
                holder.departmentTitle.setText(mDepartment.getName());
                holder.moreProducts.setText(R.string.lbl_more);
                holder.moreProducts.setTextColor(Theme.primaryColor);
                holder.item_framelayout.setVisibility(View.GONE);
                holder.progress.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Tracks only the first fully visible product; for example, with 10 products and the first
         * fully visible item at index 3, products.get(3) is tracked, and when no item is fully
         * visible the index is -1 and nothing is tracked.
         */
        private void sendAdUrlOnProductViewEvent(List<Product> products, RecyclerView recyclerView) {
            var mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (mLinearLayoutManager != null) {
                if (products.size() > 0 && mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() >= 0 && mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() < products.size() &&
                        products.contains(products.get(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()))) {
                    DataHelper.trackUrlOnView(products.get(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()));
                }
            }
        }
    }
}
