/*
 * Feeds a RecyclerView with coupons from a Coupons container, inflating one caller-chosen layout
 * per row and filling each row through CustomViewHolder.bind. The couponPoints flag is fixed at
 * construction. It switches rows between a points mode, which shows cost, balance checks and clip
 * counts, and a plain mode, which toggles the clip and clipped views. The update methods replace
 * or empty the list and then call notifyDataSetChanged so every row redraws. Taps reach the
 * OnItemClickListener as the coupon, a type string and the row position.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.SharedHelper;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ProductCouponAdapter extends RecyclerView.Adapter<ProductCouponAdapter.CustomViewHolder> {
    /**
     * Can be swapped by the update methods. getItemCount treats a null container or a null item
     * list as zero rows.
     */
    private Coupons coupons;
    private final OnItemClickListener listener;
    /**
     * Held weakly, so get() may return null once the owning context is gone. bind then skips image
     * loading.
     */
    private WeakReference<Context> context;
    private final int layout;
    /**
     * Set to true only through the second constructor. It selects points mode in bind and the
     * balance check in the click handlers.
     */
    private boolean couponPoints;

    public interface OnItemClickListener {
        /**
         * type is "coupon.clip" for taps on the clip or again buttons, and "description" for taps
         * anywhere else on the row.
         */
        void onItemClick(Coupon item, String type, int position);
    }

    /**
     * Redraws a single row. An Error thrown while notifying is shown in an error dialog rather
     * than propagated.
     */
    public void updateItemAtPosition(int position) {
        try {
            this.notifyItemChanged(position);
        }catch (Error e){
            AlertDialogs.simpleErrorDialog(context.get(),e.getLocalizedMessage()).show();
        }
    }

    public ProductCouponAdapter(Context context, int layout, Coupons coupons, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.coupons = coupons;
        this.listener = listener;
        this.layout = layout;
        this.couponPoints = false;
    }

    public ProductCouponAdapter(Context context, boolean isPoints, int layout, Coupons coupons, OnItemClickListener listener) {
        this.context = new WeakReference<>(context);
        this.coupons = coupons;
        this.listener = listener;
        this.layout = layout;
        this.couponPoints = isPoints;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the root's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // The holder is passed both as receiver and as argument; bind reads its views through the
        // argument.
        holder.bind(holder, coupons.getItems().get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return (coupons != null && coupons.getItems() != null ? coupons.getItems().size() : 0);
    }

    /**
     * Stores the given container exactly as passed, without filtering by clip state, then redraws
     * all rows.
     */
    public void updateCouponsViewWithClipped(boolean clippedOnly, Coupons coupons) {
        this.coupons = coupons;
        this.notifyDataSetChanged();
    }


    /**
     * A null or empty input leaves the current list in place but still triggers a redraw. With
     * clippedOnly and items whose isClipped values are "true", "false", "TRUE", two rows remain.
     */
    public void updateCouponsView(boolean clippedOnly, Coupons coupons) {
        if (coupons != null && coupons.getItems() != null && coupons.getItems().size() > 0) {
            Coupons coupons_internal = new Coupons();
            // Keep only the clipped coupons when requested
            if (clippedOnly) {
                List<Coupon> clippedCouponsList = new ArrayList<>();
                for (int i = 0; i < coupons.getItems().size(); i++) {
                    // Boolean.valueOf(String) is true only for "true" in any letter case. Null or
                    // any other value counts as not clipped.
                    if (Boolean.valueOf(coupons.getItems().get(i).getIsClipped())) {
                        clippedCouponsList.add(coupons.getItems().get(i));
                    }
                }
                coupons_internal.getItems().addAll(clippedCouponsList);
                this.coupons = coupons_internal;
            } else {
                this.coupons = coupons;
            }
        }
        this.notifyDataSetChanged();
    }


    /**
     * Empties the current item list while keeping the container, so getItemCount then returns 0.
     */
    public void cleanCoupons() {
        if (coupons != null && coupons.getItems() != null) {
            coupons.getItems().clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Non-static, so bind can read the adapter's context, coupons and couponPoints fields
     * directly.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_image)
        ImageView cover_image;

        @BindView(R.id.clipped)
        TextView clipped;

        @BindView(R.id.clip)
        TextView clip;

        @BindView(R.id.brand)
        TextView brand;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.in_cart)
        ImageView in_cart;

        @BindView(R.id.r_clipped)
        LinearLayout r_clipped;

        @BindView(R.id.again)
        TextView clip_again;

        @BindView(R.id.cost)
        TextView cost;

        @BindView(R.id.clip_count)
        TextView clip_count;


        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(CustomViewHolder holder, final Coupon coupon, final int position, final OnItemClickListener listener) {

            final RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .encodeQuality(50)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            if (context != null && context.get() != null) {
                Glide.with(context.get())
                        .load(coupon.getCoverImageUrl())
                        .apply(options)
                        .into(holder.cover_image);
            }
            holder.brand.setText(coupon.getBrand());

            // A name with both dates becomes a bold name followed by "(start-finish)", each date
            // formatted with the pattern from the stored currency configuration. Without both
            // dates the plain name is shown.
            if (!DataHelper.isNullOrEmpty(coupon.getStartDate()) && !DataHelper.isNullOrEmpty(coupon.getFinishDate())) {
                ServiceProviderConfigurations serviceProviderConfigurations = Preferences.getCurrencyConfig(context.get());
                String dateFormat = DataHelper.getDateFormat(serviceProviderConfigurations);

                try {
                    String startDate = DataHelper.saleDateWithFormat(coupon.getStartDate(), dateFormat);
                    String finishDate = DataHelper.saleDateWithFormat(coupon.getFinishDate(), dateFormat);
                    String text = "<b>" + coupon.getName() + "</b> (" + startDate + "-" + finishDate + ")";
                    holder.name.setText(Html.fromHtml(text));
                } catch (ParseException e) {
                    holder.name.setText(coupon.getName());
                }

            } else {
                holder.name.setText(coupon.getName());
            }

            holder.name.setTextColor(Theme.primaryColor);

            if (holder.clip != null) {
                // The background is cast to GradientDrawable, so these buttons need a shape
                // background in the row layout.
                SharedHelper.setElementBackground((GradientDrawable) holder.clip.getBackground(), Theme.primaryColor);
            }

            if (holder.clip_again != null) {
                SharedHelper.setElementBackground((GradientDrawable) holder.clip_again.getBackground(), Theme.primaryColor);
            }

            if (couponPoints) {
                if (!DataHelper.isNullOrEmpty(coupon.getCost())) {
                    holder.cost.setVisibility(View.VISIBLE);
                    // Compares the balance with the raw numeric cost, while the text shows the
                    // formatted cost. For example, a balance of 40 against a cost_raw of 50 shows
                    // the not-enough-balance message.
                    if (coupons.getUser_points_balance() < coupon.getCost_raw()) {
                        holder.cost.setText(context.get().getResources().getString(R.string.points_needed) + "\n" + context.get().getResources().getString(R.string.not_enough_balance));
                    } else {
                        holder.cost.setText(context.get().getResources().getString(R.string.points_needed) + "\n" + coupon.getCost());
                    }
                } else {
                    holder.cost.setVisibility(View.GONE);
                }

                // Any positive clip count replaces the clip button with the clipped row and a
                // tinted check icon; a count of 3 reads "X3".
                if (coupon.getClipped_count() > 0) {
                    holder.clip.setVisibility(View.GONE);
                    holder.r_clipped.setVisibility(View.VISIBLE);
                    holder.clip_count.setText("X" + coupon.getClipped_count());
                    Resources resources = context.get().getResources();
                    // The check icon is looked up by resource name at run time, then drawn with
                    // the context theme.
                    final int resourceId = DataHelper.getLocalResourceId(context.get(), "fp_icon_check");
                    Drawable drawable = resources.getDrawable(resourceId, context.get().getTheme());
                    holder.in_cart.setImageDrawable(drawable);
                    holder.in_cart.setColorFilter(Theme.primaryColor);
                } else {
                    // With no clip count, the clipped state comes from the isClipped string, and
                    // null counts as false.
                    boolean clipped = coupon == null ? false : coupon.getIsClipped() == null ? false : Boolean.valueOf(coupon.getIsClipped());
                    if (clipped) {
                        holder.clip.setVisibility(View.GONE);
                        holder.r_clipped.setVisibility(View.VISIBLE);
                        holder.clip_count.setText("");
                        Resources resources = context.get().getResources();
                        final int resourceId = DataHelper.getLocalResourceId(context.get(), "fp_icon_check");
                        Drawable drawable = resources.getDrawable(resourceId, context.get().getTheme());
                        holder.in_cart.setImageDrawable(drawable);
                        holder.in_cart.setColorFilter(Theme.primaryColor);
                    } else {
                        holder.clip.setVisibility(View.VISIBLE);
                        holder.r_clipped.setVisibility(View.GONE);
                    }

                }
            }


            // Plain mode matches isClipped against "true" exactly, including letter case, unlike
            // the filter in updateCouponsView.
            if (!couponPoints && coupon.getIsClipped() != null && coupon.getIsClipped().equals("true")) {
                holder.clip.setVisibility(View.GONE);
                holder.clipped.setVisibility(View.VISIBLE);
            } else if (!couponPoints) {
                if (holder.clip!=null) holder.clip.setVisibility(View.VISIBLE);
                if (holder.clipped!=null) holder.clipped.setVisibility(View.GONE);
            }
            // In points mode a tap is ignored while the balance is below the raw cost. The
            // position reported is the one captured when the row was bound.
            holder.clip.setOnClickListener(v -> {
                if (couponPoints && coupons.getUser_points_balance() < coupon.getCost_raw()) {
                    return;
                }
                listener.onItemClick(coupon, "coupon.clip", position);
            });
            if (this.clip_again != null) {
                holder.clip_again.setOnClickListener(v -> {
                    if (couponPoints && coupons.getUser_points_balance() < coupon.getCost_raw()) {
                        return;
                    }
                    listener.onItemClick(coupon, "coupon.clip", position);
                });
            }

            // A tap anywhere else on the row reports "description" for the same coupon and
            // position.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(coupon, "description",position));
        }
    }
}
