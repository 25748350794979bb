/*
 * Shows weekly circulars as cells in a RecyclerView. Each cell has a cover image, a PDF button and
 * a browse button, and each reports taps to the caller's listener. Items come from the Circulars
 * object passed to the constructor. updateCircular later attaches a loaded Pages object to the
 * matching circular and redraws every cell. On bind, Glide fetches the cover image only when PDF
 * display is enabled and the last page has a cover PDF identifier; the URL is built from the
 * user's saved store configuration.
 */
package com.velrivel.android.consumer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.circular.Circular;
import com.velrivel.android.consumer.model.circular.Circulars;
import com.velrivel.android.consumer.model.circularpages.Page;
import com.velrivel.android.consumer.model.circularpages.Pages;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;

public class CircularsGridAdapter extends RecyclerView.Adapter<CircularsGridAdapter.CustomViewHolder> {
    private Circulars circulars;
    /**
     * Held weakly, and dereferenced many times during bind, including a cast to Activity.
     */
    private WeakReference<Context> context;
    private final CircularsGridAdapter.OnItemClickListener listener;

    /**
     * Finds the target circular using the circular id of the first page only, so every page in
     * pagesObj is treated as belonging to that one circular. The search stops at the first match.
     * If no circular matches, nothing is attached but all cells are still redrawn. Null or empty
     * input returns without a redraw.
     */
    public void updateCircular(Pages pagesObj){
        if(pagesObj != null && pagesObj.getItems() != null && pagesObj.getItems().size() > 0){
            for(int i=0; i<circulars.getItems().size(); i++){
                Circular circular = circulars.getItems().get(i);
                if(circular.getId().equals(pagesObj.getItems().get(0).getCircularId())){
                    circulars.getItems().get(i).setPages(pagesObj);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves circulars null, so getItemCount reports zero and no cell is ever bound.
     */
    public CircularsGridAdapter(){
        this.listener = null;
    }

    public CircularsGridAdapter(Context context, ImageConfig imageConfig, Circulars circulars, Pages pages, CircularsGridAdapter.OnItemClickListener listener){
        this.context = new WeakReference<>(context);
        this.circulars = circulars;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CircularsGridAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circular_grid, parent, false);
        return new CircularsGridAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircularsGridAdapter.CustomViewHolder holder, final int position) {
        holder.bind(holder, circulars.getItems().get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        // Returns zero when either the container or its item list is missing.
        if(circulars != null && circulars.getItems() != null) {
            return circulars.getItems().size();
        } else {
            return 0;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Circular circular, String type);
    }

    /**
     * Non-static inner class, so bind can read the adapter's context field.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name) TextView name;
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.description) TextView description;
        @BindView(R.id.circular_pdf) ImageView circular_pdf;
        @BindView(R.id.grid) ImageView grid;
        @BindView(R.id.progressBar2) ProgressBar progressBar;
        @BindView(R.id.disclaimer) TextView disclaimer;

        public CustomViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CustomViewHolder holder, Circular item, int position, OnItemClickListener listener){
            // Accumulates the cover image URL; it stays empty unless every condition below holds.
            String future = "";
            name.setText(item.getName());
            circular_pdf.setContentDescription(context.get().getString(R.string.lbl_weekly_circular_pdf));
            grid.setContentDescription(context.get().getString(R.string.browse));
            image.setContentDescription(context.get().getString(R.string.lbl_weekly_circular));
            // Cancels any earlier Glide load into this recycled ImageView and blanks it, so a cell
            // that gets no new image does not keep showing another circular's cover.
            Glide.with(context.get()).clear(image);
            image.setImageDrawable(null);

            if(DataHelper.showCircularPdf(context.get())){
                circular_pdf.setVisibility(View.VISIBLE);
                circular_pdf.setColorFilter(Theme.primaryColor);

                if(item.getPages() != null && item.getPages().getItems() != null && item.getPages().getItems().size() > 0) {
                    // Only the last page in the list supplies the cover PDF identifier.
                    Page page = item.getPages().getItem(item.getPages().getItems().size() - 1);
                    String postfix = "";
                    if (!DataHelper.isNullOrEmpty(page.getCoverPdfIdentifier())) {
                        postfix = page.getCoverPdfIdentifier();
                    }

                    // Skips the image request when the hosting Activity is finishing or no
                    // identifier was found.
                    if (!((Activity)context.get()).isFinishing() && !postfix.isEmpty()) {
                        Store store = Preferences.getUserStore(context.get());
                        if (store != null && store.getCircularPdfConfig() != null && !DataHelper
                                .isNullOrEmpty(store.getCircularPdfConfig().getPrefix())) {
                            // The URL is prefix, then identifier, then the medium suffix. For
                            // example, prefix "p/", identifier "c1" and suffix "_m.jpg" give
                            // "p/c1_m.jpg".
                            future += store.getCircularPdfConfig().getPrefix();
                            future += postfix;
                            future += store.getCircularPdfConfig().getSuffixes().getMedium();

                            // The progress bar is hidden only on this path; on other paths it
                            // keeps the visibility the layout or an earlier bind left.
                            progressBar.setVisibility(View.GONE);
                            RequestOptions options = (new RequestOptions()).dontAnimate()
                                    .encodeQuality(50).centerInside().centerCrop();
                            if (context != null && context.get() != null) {
                                Glide.with(context.get())
                                        .asBitmap()
                                        .load(future)
                                        .apply(options)
                                        .into(image);
                            }
                        }
                    }
                }
            } else {
                circular_pdf.setVisibility(View.GONE);
            }
            description.setText(item.getDescription());
            disclaimer.setText(item.getDisclaimer());
            // The image and the PDF button both report the type "circular.pdf", and the grid
            // button reports "circular.grid". Handlers are reinstalled on every bind, so a
            // recycled cell always reports its current item.
            image.setOnClickListener(view -> listener.onItemClick(item, "circular.pdf"));
            circular_pdf.setOnClickListener(view -> listener.onItemClick(item, "circular.pdf"));
            grid.setColorFilter(Theme.primaryColor);
            grid.setOnClickListener(view -> listener.onItemClick(item, "circular.grid"));
        }
    }
}
