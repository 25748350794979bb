/*
 * Shows coupons grouped by department as a vertical list of rows. Each row holds a horizontal
 * RecyclerView of that department's coupons, driven by a ProductCouponAdapter. A row shows a
 * progress indicator while the department's coupon list is null, and callers refresh rows by
 * supplying a new list through updateDataSet. Every click goes to one listener: a coupon tap
 * inside a row, or a row's More link. The listener receives the coupon (null for More), the
 * department, the row holder, a position and a type string.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class CouponDepartmentsAdapter extends RecyclerView.Adapter<CouponDepartmentsAdapter.CustomViewHolder> {

    private boolean clipped = false;
    /**
     * When true, coupons use the special grid layout and reward-coupon sort parameters are added
     * on bind.
     */
    private boolean couponPoints = false;
    private String query = "";
    private WeakReference<Context> context;
    private Intent filtersIntent;
    @Nullable
    private List<Department> departments;
    /**
     * Row layout id; the shorter constructor fixes it to coupon_row_rv.
     */
    private final int layout;
    private Subscription subscriptionCall;
    /**
     * Read from the saved user store at construction; empty when no store is saved.
     */
    private String storeId;
    private final OnItemClickListener listener;

    /**
     * Copies into the existing list rather than replacing it. If the caller passed that same list
     * in, its contents are kept. A null dataSet throws.
     */
    public void updateDataSet(List<Department> dataSet) {
        if(this.departments != null) {
            List<Department> copy = new ArrayList<>(dataSet);
            this.departments.clear();
            this.departments.addAll(copy);
        } else {
            this.departments = new ArrayList<>();
            this.departments.addAll(dataSet);
        }
        notifyDataSetChanged();
    }

    public CouponDepartmentsAdapter(Context context, List<Department> departments, boolean
            clipped, String query, Intent filtersIntent, OnItemClickListener listener)  {
        this.context = new WeakReference<>(context);
        this.departments = departments;
        this.clipped = clipped;
        this.query = query;
        this.filtersIntent = filtersIntent;
        this.layout = R.layout.coupon_row_rv;
        this.listener = listener;
        storeId = Preferences.getUserStore(this.context.get()) != null ? Preferences
                .getUserStore(this.context.get()).getId() : "";
    }

    /**
     * Same as the shorter constructor, but it also takes the couponPoints flag and a caller-chosen
     * row layout.
     */
    public CouponDepartmentsAdapter(Context context, List<Department> departments,
                                    boolean clipped, boolean couponPoints, String query,
                                    Intent filtersIntent, int layout,
                                    OnItemClickListener listener)  {
        this.context = new WeakReference<>(context);
        this.departments = departments;
        this.clipped = clipped;
        this.couponPoints = couponPoints;
        this.query = query;
        this.filtersIntent = filtersIntent;
        this.listener = listener;
        this.layout = layout;
        storeId = Preferences.getUserStore(this.context.get()) != null ? Preferences
                .getUserStore(this.context.get()).getId() : "";
    }

    public interface OnItemClickListener {
        void onItemClick(Coupon coupon, Department department,
                         CouponDepartmentsAdapter.CustomViewHolder holder, int position, String type);
    }

    @NonNull
    @Override
    public CouponDepartmentsAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new CouponDepartmentsAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponDepartmentsAdapter.CustomViewHolder holder, final int position) {
        holder.bind(holder, departments.get(position), position, listener, departments.size());
    }

    @Override
    public int getItemCount() {
        // Returns zero while no department list has been supplied.
        return departments != null ? departments.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public ProductCouponAdapter productCouponAdapter;
        private LinearLayout coupon_row;
        private TextView departmentTitle;
        private TextView moreProducts;
        private ProgressBar progress;
        private FrameLayout item_framelayout;
        private RecyclerView mHorizontalRecyclerView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            coupon_row = itemView.findViewById(R.id.coupon_row);
            departmentTitle = itemView.findViewById(R.id.department);
            moreProducts = itemView.findViewById(R.id.moreProducts);
            progress = itemView.findViewById(R.id.progress);
            item_framelayout = itemView.findViewById(R.id.item);
            // The inner list scrolls horizontally with nested scrolling off, so vertical flings go
            // to the outer list.
            mHorizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.coupons_collection_row);
            mHorizontalRecyclerView.setNestedScrollingEnabled(false);
            ((SimpleItemAnimator) mHorizontalRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context.get());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mHorizontalRecyclerView.setLayoutManager(layoutManager);
        }

        public void bind(CouponDepartmentsAdapter.CustomViewHolder holder, Department department, int position,
                         OnItemClickListener listener, int size){
            // Builds fresh parameters on every bind. Base values come from Params, then filter
            // values from filtersIntent, then the reward-coupon keys when couponPoints is set.
            // Because HashMap.put replaces values, these last keys override any same-named filter
            // values.
            HashMap<String, String> params = new Params<>(context.get());
            DataHelper.addFilterParams(context.get(), params, filtersIntent);
            if(couponPoints){
                params.put("show_reward_coupons", String.valueOf(true));
                params.put("personalized_sort", "asc");
                params.put("sort", "personalized");
            }

            holder.departmentTitle.setText(department.getName());
            holder.moreProducts.setText(R.string.lbl_more);
            // Screen readers hear the department name directly followed by the More label.
            holder.moreProducts.setContentDescription(department.getName() + context.get().getString(R.string.lbl_more));
            holder.moreProducts.setTextColor(Theme.primaryColor);
            // More passes a null coupon and the row's position. Coupon clicks instead pass the
            // position inside the horizontal list.
            holder.moreProducts.setOnClickListener(view -> listener.onItemClick(null, department, holder,
                    position, "moreproducts"));
            // While the coupon list is null, the content is hidden and the progress indicator
            // shows. The row changes only when it is bound again with a list present.
            if(department.getDepartmentCoupons() != null){
                // A new inner adapter is created on every bind, so a recycled row never shows
                // another department's coupons. It is stored on the holder, and the listener
                // receives that holder, so the listener can reach it.
                holder.productCouponAdapter = new ProductCouponAdapter(context.get(), couponPoints,
                        couponPoints ? R.layout.coupon_grid_special : R.layout.coupon_grid_basic,
                        department.getDepartmentCoupons(), (coupon, type, positionInternal) -> listener.onItemClick(coupon,
                        department, holder, positionInternal, type));
                mHorizontalRecyclerView.setAdapter(holder.productCouponAdapter);
                holder.item_framelayout.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
            } else {
                // The previous inner adapter stays attached but is hidden while the progress
                // indicator shows.
                holder.item_framelayout.setVisibility(View.GONE);
                holder.progress.setVisibility(View.VISIBLE);
            }
        }
    }
}
