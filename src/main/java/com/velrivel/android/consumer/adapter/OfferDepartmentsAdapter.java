/*
 * Shows a vertical list of departments, and each row has a title, a "more" link and a horizontal
 * strip of that department's offers drawn by a nested CircularShowcaseAdapter. The adapter holds
 * the department list and refreshes rows through the updateDataSet overloads. Each bind builds a
 * fresh inner adapter from the department's offers. Clicks from the "more" link and from the inner
 * strip both go to one OnItemClickListener, which tells them apart by whether the offer or the
 * department is null and by the string tag. The Context is held weakly and read whenever a holder
 * is created or bound.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class OfferDepartmentsAdapter extends RecyclerView.Adapter<OfferDepartmentsAdapter.CustomViewHolder> {

    /**
     * Held weakly so the adapter does not keep the Context alive; holders call get() when they are
     * built and bound, so the Context must still be reachable at those times.
     */
    private WeakReference<Context> context;
    private ImageConfig imageConfig;
    private ShoppingListItems shoppingListItems;
    /**
     * May be the caller's own list rather than a copy; while it is null, getItemCount reports 0.
     */
    private List<Department> departmentsList;
    private final OnItemClickListener listener;
    private CircularShowcaseAdapter circularShowcaseAdapter;
    private Subscription subscriptionCall;
    private String query;
    private String storeId;
    private String circularId;

    public void updateItemAtPosition(int position) {
        notifyItemChanged(position);
    }

    public void updateDataSet(){
        notifyDataSetChanged();
    }

    /**
     * Copies into the held list rather than replacing the reference. When the list was passed in
     * at construction, the caller's list is refilled too; if that same list is passed here, its
     * contents are kept. A null argument throws.
     */
    public void updateDataSet(List<Department> departmentList) {
        if (departmentsList != null) {
            // The snapshot is taken before clear(), because departmentList may be this same list,
            // and clearing it first would leave nothing to add back.
            List<Department> copy = new ArrayList<>(departmentList);
            departmentsList.clear();
            departmentsList.addAll(copy);
        } else {
            // Reached only when no list was supplied at construction; later calls then refill this
            // adapter-owned list.
            departmentsList = new ArrayList<>();
            departmentsList.addAll(departmentList);
        }
        notifyDataSetChanged();
    }

    public void updateDataSet(Department department) {
        // Matches by id rather than by reference, so a new Department object with the same id
        // still refreshes its row. Every matching index is notified, so duplicate ids all refresh,
        // and a null id on a held department throws.
        for (int i = 0; i < departmentsList.size(); i++) {
            if (departmentsList.get(i).getId().equals(department.getId())) {
                notifyItemChanged(i);
            }
        }
    }

    public void updateAdapterDatSet() {
        notifyDataSetChanged();
    }

    public void updateItemAtPositionForAdd(List<Product> products, int position, ShoppingListItem
            shoppingListItem) {

        if (circularShowcaseAdapter == null) {
            circularShowcaseAdapter = new CircularShowcaseAdapter();
        }
    }

    public void updateItemAtPositionForFavorite(List<Product> products, int position, boolean alreadyFavorite) {

        if (circularShowcaseAdapter == null) {
            circularShowcaseAdapter = new CircularShowcaseAdapter();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Offer offer, Department department, String productsateClicked);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_row_rv, parent, false);
        CustomViewHolder holder = new CustomViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        // Passes the holder as both the receiver and the first argument, which bind relies on when
        // it reads the adapter back through holder.
        holder.bind(holder, departmentsList.get(position), position, listener, departmentsList.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView has no position to bind while
        // departmentsList is null.
        return (departmentsList != null) ? departmentsList.size() : 0;
    }


    // This class caches the views in a layout xml file and prevents unnecessary calls to indentify the views
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private TextView departmentTitle;
        private TextView moreProducts;
        private RecyclerView mHorizontalRecyclerView;
        private LinearLayout pr_row;
        private ProgressBar progress;
        private FrameLayout item_framelayout;
        /**
         * Rebuilt on every bind and shadows the outer adapter's field of the same name.
         */
        private CircularShowcaseAdapter circularShowcaseAdapter;

        public CustomViewHolder(View view) {
            super(view);
            pr_row = (LinearLayout) view.findViewById(R.id.pr_row);
            departmentTitle = (TextView) view.findViewById(R.id.department);
            moreProducts = (TextView) view.findViewById(R.id.moreProducts);
            progress = (ProgressBar) view.findViewById(R.id.progress);
            item_framelayout = (FrameLayout) view.findViewById(R.id.item);

            mHorizontalRecyclerView = (RecyclerView) view.findViewById(R.id.products_collection_row);
            // With nested scrolling off, the horizontal strip does not pass its scrolls up to an
            // enclosing scrolling parent.
            mHorizontalRecyclerView.setNestedScrollingEnabled(false);
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mHorizontalRecyclerView.getItemAnimator();
            // The cast assumes the strip's default animator is a SimpleItemAnimator. Change
            // animations are off so that notifyItemChanged on inner items updates them in place
            // without a cross-fade.
            itemAnimator.setSupportsChangeAnimations(false);
            LinearLayoutManager vertical_manager = new LinearLayoutManager(context.get());
            vertical_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHorizontalRecyclerView.setLayoutManager(vertical_manager);
        }

        /**
         * The holder argument must be this same holder, because the new adapter is assigned to
         * this holder's field but read back through holder.
         */
        public void bind(final CustomViewHolder holder, final Department department, final int position, final
        OnItemClickListener listener, int totalItemsSize) {

            holder.departmentTitle.setText(department.getName());
            holder.moreProducts.setText(R.string.lbl_more);
            holder.moreProducts.setVisibility(View.VISIBLE);
            holder.moreProducts.setTextColor(Theme.primaryColor);
            // The "more" click sends a null offer with the department and the tag "moreproducts".
            // Offer clicks send the offer with a null department, so the listener can tell the two
            // apart.
            holder.moreProducts.setOnClickListener(v -> listener.onItemClick(null, department, "moreproducts"));
            circularShowcaseAdapter = new CircularShowcaseAdapter(context.get(), imageConfig, department.getDepartmentOffers(), (offers, addListClicked) -> {
                listener.onItemClick(offers, null, addListClicked);
            });
            mHorizontalRecyclerView.setAdapter(holder.circularShowcaseAdapter);

            // Shows the content and hides the spinner on every bind, so a recycled row never stays
            // in a loading state.
            holder.item_framelayout.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);
        }
    }

    /**
     * The departments list is stored by reference, so updateDataSet(List) later refills the
     * caller's list in place.
     */
    public OfferDepartmentsAdapter(Context context, ImageConfig imageConfig, ShoppingListItems shoppingListItems,
                                   String storeId, String circularId, List<Department> departments, String query, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.imageConfig = imageConfig;
        this.shoppingListItems = shoppingListItems;
        this.storeId = storeId;
        this.circularId = circularId;
        this.departmentsList = departments;
        this.query = query;
        this.listener = listener;
    }
}
