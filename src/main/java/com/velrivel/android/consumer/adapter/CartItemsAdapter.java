/*
 * Turns shopping list items or Scan & Go order items into immutable Row values and binds them into
 * cart rows. Taps never change a row directly. change and the remove button mark the row busy by
 * id and call the listener; the screen later calls setRow, removeRow or setIdle, and each of these
 * clears the busy mark. setRows replaces every row and clears all busy marks. A highlighted
 * product id colours the matching row names, and image URLs are built from the current store's
 * image prefix and medium suffix.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.databinding.CartListItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a cart: the items of a shopping list, or, in Scan &amp; Go, the order items merged with the list
 * (order_items/merge), where a list item not scanned yet is shown crossed out until it is. Each row shows the
 * product, its price and line total, and, when it can be changed, the quantity with +/- and remove. The buttons only
 * report the wanted change to the listener; the screen sends it and then replaces the row (setRow) or drops it
 * (removeRow), and until then the row shows its progress bar.
 */
public class CartItemsAdapter extends RecyclerView.Adapter<CartItemsAdapter.CartItemViewHolder> {

    /** What the rows report. */
    public interface OnCartItemListener {
        /** + or - was tapped; quantity is the new quantity, at least the product's minimum. */
        void onQuantityChanged(@NonNull Row row, int position, double quantity);

        /** Remove was tapped, or - at the minimum quantity. */
        void onRemove(@NonNull Row row, int position);

        /** The product was tapped. */
        void onOpen(@NonNull Row row, int position);
    }

    /** One row, read from a list item or an order item. */
    public static final class Row {
        /** The list item's or the order item's id, which the change requests name. */
        public final String id;
        /**
         * Used by positionOfProduct and to match the highlighted product; it may be null.
         */
        public final String productId;
        @Nullable
        public final Product product;
        public final String name;
        public final String size;
        /**
         * These are display strings as the server gives them; prices are compared as text, not as
         * numbers.
         */
        public final String price;
        public final String salePrice;
        public final String lineTotal;
        /**
         * The quantity shown in the row and the base that +/- step from.
         */
        public final double quantity;
        public final String note;
        /**
         * Only list-item rows can set this; order-item rows always pass false.
         */
        public final boolean notAvailable;
        /** Scan &amp; Go: false for a list item that is not in the order yet (nothing scanned). */
        public final boolean inCart;
        /** Whether +/- may change the quantity (not for weighed items, whose quantity the scale gives). */
        public final boolean quantityEditable;
        /** Whether the row may be removed. */
        public final boolean removable;

        /**
         * Private, so rows are built only through the two of() factories, which choose the
         * fallback for each field.
         */
        private Row(String id, String productId, @Nullable Product product, String name, String size, String price,
                    String salePrice, String lineTotal, double quantity, String note, boolean notAvailable,
                    boolean inCart, boolean quantityEditable, boolean removable) {
            this.id = id;
            this.productId = productId;
            this.product = product;
            this.name = name;
            this.size = size;
            this.price = price;
            this.salePrice = salePrice;
            this.lineTotal = lineTotal;
            this.quantity = quantity;
            this.note = note;
            this.notAvailable = notAvailable;
            this.inCart = inCart;
            this.quantityEditable = quantityEditable;
            this.removable = removable;
        }

        /** A shopping list item: its quantity can be changed unless the screen only shows the list. */
        public static Row of(@NonNull ShoppingListItem item, boolean editable) {
            Product product = item.getProduct();
            // The name is never null. The other fields prefer the list item's value, then the
            // product's value, which may itself be null.
            String name = product != null && !DataHelper.isNullOrEmpty(product.getName()) ? product.getName() : "";
            String size = product != null ? product.getSize() : "";
            String price = !DataHelper.isNullOrEmpty(item.getPrice()) ? item.getPrice() : product != null ? product.getPrice() : "";
            String salePrice = !DataHelper.isNullOrEmpty(item.getSale_price()) ? item.getSale_price() : product != null ? product.getSalePrice() : "";
            // The display total is preferred over the raw item total.
            String lineTotal = !DataHelper.isNullOrEmpty(item.getItemTotalDisplay()) ? item.getItemTotalDisplay() : item.getItemTotal();
            double quantity = item.getQuantity() != null ? item.getQuantity() : 0;
            boolean notAvailable = item.getNotAvailable() != null && item.getNotAvailable();
            // List items always count as in the cart, and editable controls both +/- and remove.
            return new Row(item.getId(), item.getProductId(), product, name, size, price, salePrice, lineTotal, quantity,
                    item.getNote(), notAvailable, true, editable, editable);
        }

        /**
         * A Scan &amp; Go order item. Scanned items (a fulfilled quantity) are in the cart; the others are list
         * items still to be found, shown with the list's quantity. A weighed item can be removed but its quantity
         * comes from the scale.
         */
        public static Row of(@NonNull OrderItem item, boolean editable) {
            Product product = item.getProduct();
            // A fulfilled quantity above zero is what marks an item as scanned. For example,
            // fulfilled 0 with a list quantity of 2 gives a crossed-out row that shows 2.
            double fulfilled = item.getFulfilled_quantity() != null ? item.getFulfilled_quantity() : 0;
            boolean inCart = fulfilled > 0;
            // The list quantity falls back to the order quantity, then to 0.
            double listQuantity = item.getShopping_list_item_quantity() != null ? item.getShopping_list_item_quantity()
                    : item.getQuantity() != null ? item.getQuantity() : 0;
            String name = !DataHelper.isNullOrEmpty(item.getProductName()) ? item.getProductName()
                    : product != null ? product.getName() : "";
            String size = !DataHelper.isNullOrEmpty(item.getProductSize()) ? item.getProductSize()
                    : product != null ? product.getSize() : "";
            String price = !DataHelper.isNullOrEmpty(item.getOrderedPrice()) ? item.getOrderedPrice()
                    : product != null ? product.getPrice() : "";
            String salePrice = !DataHelper.isNullOrEmpty(item.getSalePrice()) ? item.getSalePrice()
                    : product != null ? product.getSalePrice() : "";
            boolean weighed = product != null && product.getIsWeightRequired();
            // Unscanned rows carry the list item's id, so a change names the list item. Scanned
            // rows, and rows without a list item id, carry the order item's id.
            String id = inCart || DataHelper.isNullOrEmpty(item.getShopping_list_item_id()) ? item.getId() : item.getShopping_list_item_id();
            // The line total is shown only for scanned items. The quantity is the fulfilled amount
            // when scanned, otherwise the list amount. Unscanned rows get neither +/- nor remove;
            // scanned weighed rows can be removed but not stepped.
            return new Row(id, item.getProductId(), product, name, size, price, salePrice, inCart ? item.getItemTotal() : "",
                    inCart ? fulfilled : listQuantity, item.getNote(), false, inCart,
                    editable && inCart && !weighed, editable && inCart);
        }
    }

    /**
     * Held weakly, so the adapter does not keep the context reachable; once it is gone, bind shows
     * no image.
     */
    private final WeakReference<Context> context;
    private final List<Row> rows = new ArrayList<>();
    private final OnCartItemListener listener;
    /** Rows waiting for the answer to a change, by item id. */
    private final List<String> busy = new ArrayList<>();
    /** The product to point out (the one just scanned), or null. */
    private String highlightedProductId;

    /**
     * Copies the given rows into its own list, so later changes to the caller's list do not appear
     * here.
     */
    public CartItemsAdapter(Context context, @NonNull List<Row> rows, @NonNull OnCartItemListener listener) {
        this.context = new WeakReference<>(context);
        this.rows.addAll(rows);
        this.listener = listener;
    }

    /** Replaces every row, for example after the cart was loaded again. */
    public void setRows(@NonNull List<Row> newRows) {
        // busy is cleared too, because a reload ends every pending change and the old positions no
        // longer apply.
        rows.clear();
        rows.addAll(newRows);
        busy.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changing it without a notify call leaves the
     * view out of step.
     */
    public List<Row> getRows() {
        return rows;
    }

    /** The row at position, as the server answered a change of it. */
    public void setRow(int position, @NonNull Row row) {
        // A position kept from before a reload may now be out of range, and is then ignored.
        if (position < 0 || position >= rows.size()) {
            return;
        }
        // The busy mark is removed by the old row's id before the row is replaced, because the new
        // row may carry a different id (a Scan & Go item switches from its list item id to its
        // order item id once it is scanned).
        busy.remove(rows.get(position).id);
        rows.set(position, row);
        notifyItemChanged(position);
    }

    public void removeRow(int position) {
        if (position < 0 || position >= rows.size()) {
            return;
        }
        busy.remove(rows.get(position).id);
        rows.remove(position);
        notifyItemRemoved(position);
    }

    /** Ends the progress of a row whose change failed, showing it as it was. */
    public void setIdle(int position) {
        if (position < 0 || position >= rows.size()) {
            return;
        }
        // Only the busy mark is dropped. The row data was never changed, so rebinding shows the
        // old quantity.
        busy.remove(rows.get(position).id);
        notifyItemChanged(position);
    }

    /** The position of the first row of the product, or -1. */
    public int positionOfProduct(@Nullable String productId) {
        if (DataHelper.isNullOrEmpty(productId)) {
            return -1;
        }
        // Searches in row order, so when one product has two rows the first one wins.
        for (int i = 0; i < rows.size(); i++) {
            if (productId.equals(rows.get(i).productId)) {
                return i;
            }
        }
        return -1;
    }

    /** Points out the product's row (its name in the primary colour); null points out none. */
    public void highlightProduct(@Nullable String productId) {
        highlightedProductId = productId;
        // Refreshes everything because both the old and the new highlighted rows may need
        // recolouring, and their positions are not tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CartItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartItemViewHolder(CartListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartItemViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    class CartItemViewHolder extends RecyclerView.ViewHolder {

        private final CartListItemBinding binding;

        CartItemViewHolder(CartListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Offers, clipping, substitutions and varieties belong to the product screens, not to the cart rows.
            binding.llOfferProximity.setVisibility(View.GONE);
            binding.llClippableOfferProximity.setVisibility(View.GONE);
            binding.rlOfferCircularIndicator.setVisibility(View.GONE);
            binding.rlClippableCircularIndicator.setVisibility(View.GONE);
            binding.clippableOfferClipped.setVisibility(View.GONE);
            binding.linearSubstitution.setVisibility(View.GONE);
            binding.linearVarieties.setVisibility(View.GONE);
            binding.selectStore.setVisibility(View.GONE);
            binding.crossProgress.setVisibility(View.GONE);
            binding.qtyMenu.setVisibility(View.GONE);
            binding.taxLabel.setVisibility(View.GONE);
            binding.disclaimer.setVisibility(View.GONE);
            binding.tvOfferClaimed.setVisibility(View.GONE);
            binding.tvCouponClaimed.setVisibility(View.GONE);
            // The +/-, remove and check icons get the primary colour once per holder, because the
            // colour does not depend on the row.
            binding.qtyAdd.setColorFilter(Theme.getPrimaryColor());
            binding.qtySubtract.setColorFilter(Theme.getPrimaryColor());
            binding.qtyRemove.setColorFilter(Theme.getPrimaryColor());
            binding.check.setColorFilter(Theme.getPrimaryColor());
        }

        void bind(Row row) {
            // May be null once the context is gone; only image loading needs it.
            Context ctx = context.get();
            binding.name.setText(row.name);
            // A null productId or a null highlight matches nothing, so the name keeps the default
            // colour.
            binding.name.setTextColor(row.productId != null && row.productId.equals(highlightedProductId)
                    ? Theme.getPrimaryColor() : Theme.grayDarkerColor);
            // A list item still to be found (Scan & Go) is crossed out until it is scanned.
            binding.name.setPaintFlags(row.inCart ? binding.name.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG
                    : binding.name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            setTextOrHide(binding.size, row.size);
            setTextOrHide(binding.sizeRatioDesc, row.product != null ? row.product.getQuantitySizeRatioDescription() : null);

            // The sale price is shown beside the regular one, struck through, when they differ.
            boolean onSale = !DataHelper.isNullOrEmpty(row.salePrice) && !row.salePrice.equals(row.price);
            binding.price.setText(row.price != null ? row.price : "");
            // Holders are recycled, so the strike flag is set or cleared on every bind. For
            // example, price 3.49 with sale 2.99 strikes 3.49 and shows 2.99; equal prices show
            // only the price, not struck through.
            binding.price.setPaintFlags(onSale ? binding.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    : binding.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            binding.salesPrice.setVisibility(onSale ? View.VISIBLE : View.GONE);
            binding.salePrice.setText(onSale ? row.salePrice : "");
            binding.salePrice.setTextColor(Theme.saleColor);
            setTextOrHide(binding.totalDisplay, row.lineTotal);

            binding.quantity.setText(DataHelper.formatDouble(row.quantity));
            String label = quantityLabel(row);
            setTextOrHide(binding.qtyLabel, label);
            // qtySize is always hidden in cart rows.
            setTextOrHide(binding.qtySize, null);
            setTextOrHide(binding.note, row.note);
            binding.notAvailable.setVisibility(row.notAvailable ? View.VISIBLE : View.GONE);

            // Busy is looked up by id, so the progress bar stays with the row even if its position
            // moves while it waits.
            boolean isBusy = busy.contains(row.id);
            binding.progressBar.setVisibility(isBusy ? View.VISIBLE : View.GONE);
            binding.qtyAdd.setVisibility(row.quantityEditable ? View.VISIBLE : View.GONE);
            binding.qtySubtract.setVisibility(row.quantityEditable ? View.VISIBLE : View.GONE);
            // qtyRemove is always hidden; removal uses the separate remove button.
            binding.qtyRemove.setVisibility(View.GONE);
            binding.remove.setVisibility(row.removable ? View.VISIBLE : View.GONE);
            // While a row is busy its buttons stay visible but disabled, so a second change cannot
            // be sent before the first one is answered.
            binding.qtyAdd.setEnabled(!isBusy);
            binding.qtySubtract.setEnabled(!isBusy);
            binding.remove.setEnabled(!isBusy);
            // The check mark and its overlay show only on rows that have not been scanned yet.
            binding.check.setVisibility(row.inCart ? View.GONE : View.VISIBLE);
            binding.checkOverlay.setVisibility(row.inCart ? View.GONE : View.VISIBLE);

            // The listeners capture this bind's row and are set again on every bind, so a recycled
            // holder always reports the row it now shows.
            binding.qtyAdd.setOnClickListener(v -> change(row, +1));
            binding.qtySubtract.setOnClickListener(v -> change(row, -1));
            binding.remove.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The row is marked busy before the listener runs. A listener that calls setRow or
                // removeRow straight away would otherwise have its clearing undone by a later
                // mark.
                markBusy(row, position);
                listener.onRemove(row, position);
            });
            binding.product.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onOpen(row, position);
                }
            });

            loadImage(ctx, row);
        }

        /**
         * One quantity step up or down, within the product's minimum and maximum; a step below the minimum asks
         * for the removal of the row.
         */
        private void change(Row row, int direction) {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Product product = row.product;
            // The step comes from DataHelper.productQuantityStep, even when the row has no
            // product.
            double step = DataHelper.productQuantityStep(product != null ? product.getQuantityStep() : null);
            // The minimum falls back to one step when the product gives none or zero. A maximum of
            // 0 means no upper limit.
            double minimum = product != null && product.getQuantityMinimum() != null && product.getQuantityMinimum() > 0
                    ? product.getQuantityMinimum() : step;
            double maximum = product != null && product.getQuantityMaximum() != null ? product.getQuantityMaximum() : 0;
            // Stepping down uses precisionSubtract. For example, with step 0.5 and minimum 0.5,
            // quantity 1.5 gives 1.0 and a quantity change, while 0.5 gives 0, which is below the
            // minimum and asks for removal.
            double quantity = direction > 0 ? row.quantity + step : DataHelper.precisionSubtract(row.quantity, step);
            // A step above the maximum is ignored without a busy mark. For example, with maximum 3
            // a tap on + at quantity 3 does nothing.
            if (direction > 0 && maximum > 0 && quantity > maximum) {
                return;
            }
            markBusy(row, position);
            if (quantity < minimum) {
                listener.onRemove(row, position);
            } else {
                listener.onQuantityChanged(row, position, quantity);
            }
        }

        private void markBusy(Row row, int position) {
            // The guard keeps an id from being listed twice; List.remove drops only one entry, so
            // a duplicate would leave the row busy.
            if (!busy.contains(row.id)) {
                busy.add(row.id);
            }
            // Rebinds the row so its progress bar and disabled buttons show.
            notifyItemChanged(position);
        }

        private void loadImage(Context ctx, Row row) {
            if (ctx == null || row.product == null || DataHelper.isNullOrEmpty(row.product.getCoverImage())) {
                binding.image.setImageDrawable(null);
                return;
            }
            // Uses the user's store, else the guest's; its image config supplies the URL prefix
            // and suffix.
            Store store = Preferences.getUserStore(ctx) != null ? Preferences.getUserStore(ctx) : Preferences.getGuestSelectedStore(ctx);
            ImageConfig imageConfig = store != null ? store.getImageConfig() : null;
            String prefix = imageConfig != null && imageConfig.getPrefix() != null ? imageConfig.getPrefix() : "";
            String suffix = imageConfig != null && imageConfig.getSuffixes() != null && imageConfig.getSuffixes().getMedium() != null
                    ? imageConfig.getSuffixes().getMedium() : "";
            Glide.with(ctx)
                    .load(prefix + row.product.getCoverImage() + suffix)
                    .apply(new RequestOptions().dontAnimate().centerInside())
                    .into(binding.image);
        }
    }

    /** The product's unit for the quantity: singular for one or less, plural above; otherwise nothing. */
    private static String quantityLabel(Row row) {
        // For example, quantity 2 gives the plural label, 0.5 or 1 give the singular label, and 0
        // gives nothing; a missing label for that range also gives nothing.
        if (row.product == null) {
            return null;
        }
        if (row.quantity > 1 && !DataHelper.isNullOrEmpty(row.product.getQuantityLabel())) {
            return row.product.getQuantityLabel();
        }
        if (row.quantity > 0 && row.quantity <= 1 && !DataHelper.isNullOrEmpty(row.product.getQuantityLabelSingular())) {
            return row.product.getQuantityLabelSingular();
        }
        return null;
    }

    private static void setTextOrHide(android.widget.TextView view, @Nullable String text) {
        // Null and empty text both clear the view and hide it, so a recycled row never shows stale
        // text.
        if (DataHelper.isNullOrEmpty(text)) {
            view.setText("");
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
