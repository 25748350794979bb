/*
 * Shows one order's items and lets checkout edit them, keeping the screen in step with the server.
 * onCreate reads the extras and calls showOrder, which draws the note, count and total from the
 * order that was passed in. load then fetches the server's copy and replaces order, list and
 * items. Every edit (quantity, removal, return from the list screen) first calls the server and
 * then calls load again, so rows and totals always come from the server. The items list is shared
 * with the adapter, and isEditable is checked both by showOrder and by every row bind. The
 * subscription field holds only the latest request.
 */
package com.velrivel.android.consumer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.ContentOrderItemsBinding;
import com.velrivel.android.consumer.databinding.ProductListItemOrderBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * The items of an order, opened from OrderConfirmationFragment ({@code order},
 * {@code velrivel.com.scan.go}) and checkout ({@code order}, {@code from_order_review}), which
 * expects the {@code list} back.
 * <p>
 * It loads the order's items and the order (order_items, orders/{id}) and shows each item (product,
 * size, price, quantity, line total), the order's note, and its item count and item total. While
 * the order is open (checkout), +/- and remove change the items on the server, and Add to order
 * opens the order's list to add products; checkout gets that list back. From the confirmation,
 * Add products to list puts the order's products into the active shopping list.
 */
public class OrderItemsActivity extends ToolbarHostActivity {

    /**
     * Request code for the list screen that addToOrder opens. Any return with this code triggers
     * refreshOrderFromList, whatever the result code.
     */
    private static final int LIST_REQUEST_CODE = 1;

    private ContentOrderItemsBinding binding;
    private Order order;
    /**
     * True when the launching intent carries from_order_review, whatever its value. It controls
     * editing, the list lookup in load and the result that finish sets.
     */
    private boolean fromCheckout;
    /**
     * The order's shopping list, fetched only from checkout. It stays null until load finds one;
     * while it is null, finish sends no list extra.
     */
    private ShoppingList list;
    /**
     * The adapter's backing list. load clears and refills it in place, so the adapter always holds
     * the same reference.
     */
    private final List<OrderItem> items = new ArrayList<>();
    private final OrderItemRowsAdapter adapter = new OrderItemRowsAdapter();
    /**
     * The latest request. load cancels the one before it, and onDestroy cancels whatever is left
     * so that callbacks do not reach a destroyed screen.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpHost(getString(R.string.title_order_items));
        binding = ContentOrderItemsBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());

        order = getIntent().getParcelableExtra("order");
        fromCheckout = getIntent().hasExtra("from_order_review");

        binding.orderItems.setLayoutManager(new LinearLayoutManager(this));
        binding.orderItems.setAdapter(adapter);
        binding.btnAddToOrder.setBackgroundColor(Theme.primaryColor);
        binding.btnAddProductsToList.setBackgroundColor(Theme.primaryColor);
        binding.btnAddToOrder.setOnClickListener(v -> addToOrder());
        binding.btnAddProductsToList.setOnClickListener(v -> addProductsToList());
        // showOrder runs before load so the passed-in order's note, count and total appear at
        // once; load later replaces them with the server's values.
        showOrder();
        load();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /** Checkout waits for the order's list, as it is now. */
    @Override
    public void finish() {
        // Only checkout reads a result; from the confirmation, no result is set. RESULT_OK is set
        // even when list is null, so the caller must cope with a missing list extra.
        if (fromCheckout) {
            Intent data = new Intent();
            if (list != null) {
                data.putExtra("list", list);
            }
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so leaving the list screen by any route resyncs
        // the order.
        if (requestCode == LIST_REQUEST_CODE) {
            refreshOrderFromList();
        }
    }

    private boolean isEditable() {
        // Both conditions are needed: the checkout entry point, and an order that is open or
        // editable for the user's store. From the confirmation, fromCheckout is false, so nothing
        // is ever editable there.
        return fromCheckout && order != null && ("open".equals(order.getStatus()) || order.isEditable(Preferences.getUserStore(this)));
    }

    private String storeId() {
        // Uses the order's own store first, then the user's store, and otherwise an empty string.
        // The result scopes the list lookup and the list-item posts.
        return order != null && !DataHelper.isNullOrEmpty(order.getStoreId()) ? order.getStoreId()
                : Preferences.getUserStore(this) != null ? Preferences.getUserStore(this).getId() : "";
    }

    /** The order's items, the order (its totals) and, from checkout, its list, together. */
    private void load() {
        // Without an order id none of the three requests can be built, so an error is shown and
        // nothing loads.
        if (order == null || DataHelper.isNullOrEmpty(order.getId())) {
            AlertDialogs.simpleErrorDialog(this, getString(R.string.err_order_not_found)).show();
            return;
        }
        hud.setLabel(getString(R.string.hud_loading_order_items)).show();
        // Outside checkout, or when the order has no list id, the third stream emits a single null
        // so the three-way request still gets a third value.
        Observable<ShoppingLists> lists = fromCheckout && !DataHelper.isNullOrEmpty(order.getShoppingListId())
                ? VelrivelServiceLists.getShoppingList(this, storeId(), order.getShoppingListId())
                : Observable.just(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The callback receives all three answers together: object1 holds the items, object2 the
        // order and object3 the lists.
        subscription = NetworkRequest.asyncZipTaskForThree(VelrivelServiceOrders.getOrderItems(this, order.getId()),
                VelrivelServiceOrders.getOrderById(this, order.getId()), lists, response -> {
                    Theme.hudDismiss(hud);
                    // A null order answer keeps the previous order rather than blanking the
                    // totals.
                    if (response.object2 != null) {
                        order = response.object2;
                    }
                    ShoppingLists found = response.object3;
                    // Only the first list in the answer is kept. An empty or null answer leaves
                    // any earlier list in place.
                    if (found != null && found.getItems() != null && !found.getItems().isEmpty()) {
                        list = found.getItems().get(0);
                    }
                    OrderItems orderItems = response.object1;
                    // The rows are cleared even when the items answer is null, so stale rows never
                    // remain.
                    items.clear();
                    if (orderItems != null && orderItems.getItems() != null) {
                        items.addAll(orderItems.getItems());
                    }
                    adapter.notifyDataSetChanged();
                    // showOrder runs after the items change because the Add products to list bar
                    // depends on whether items is empty.
                    showOrder();
                }, error -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                });
    }

    private void showOrder() {
        binding.note.setText(order != null && !DataHelper.isNullOrEmpty(order.getNote()) ? order.getNote() : "");
        // The notes block is hidden whenever the note text ends up empty, which includes a null
        // order.
        binding.lNotes.setVisibility(DataHelper.isNullOrEmpty(binding.note.getText().toString()) ? View.GONE : View.VISIBLE);
        int count = order != null ? order.getTotalNoOfItems() : 0;
        // The count is used twice: to pick the plural form and as the formatted number.
        binding.quantity.setText(getResources().getQuantityString(R.plurals.order_items_count, count, count));
        binding.lblTotal.setText(R.string.lbl_item_total);
        binding.total.setText(order != null && order.getItemTotal() != null ? order.getItemTotal() : "");
        binding.lAddToOrder.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        // The bulk add appears only outside checkout and only when there is at least one item to
        // add.
        binding.lBtnAddProductsToList.setVisibility(!fromCheckout && !items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The order's list, to add products to; the open order follows its list when it comes back. */
    private void addToOrder() {
        Intent intent = new Intent(this, ListDetailsActivity.class);
        intent.putExtra("from_order_review", true);
        // The order's fields are read without a null check. That holds only because the Add to
        // order bar needs isEditable, which requires a non-null order.
        intent.putExtra("list_id", order.getShoppingListId());
        intent.putExtra("order_id", order.getId());
        startActivityForResult(intent, LIST_REQUEST_CODE);
    }

    /** The order takes its list's items again (orders/{id}/update with the list), then the screen reloads. */
    private void refreshOrderFromList() {
        // With no list to copy from, the screen only reloads.
        if (DataHelper.isNullOrEmpty(order.getShoppingListId())) {
            load();
            return;
        }
        Params<String, Object> params = new Params<>(this);
        params.put("shopping_list_id", order.getShoppingListId());
        hud.setLabel(getString(R.string.hud_updating_order)).show();
        // The update reply is not used. load re-reads the items and totals, so the screen shows
        // whatever the server applied.
        subscription = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(this, order.getId(), params), updated -> {
            Theme.hudDismiss(hud);
            load();
        }, error -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    private void changeQuantity(OrderItem item, double quantity) {
        Params<String, String> params = new Params<>(this);
        params.put("order_id", order.getId());
        // The new absolute quantity is sent, not a change in quantity; formatDouble turns it into
        // the request string.
        params.put("quantity", DataHelper.formatDouble(quantity));
        hud.setLabel(getString(R.string.hud_updating_order)).show();
        // Success reloads instead of patching the row, so line totals and order totals come from
        // the server.
        subscription = VelrivelService.service(VelrivelServiceOrders.updateOrderItem(this, item.getId(), params), updated -> {
            Theme.hudDismiss(hud);
            load();
        }, error -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    private void remove(OrderItem item) {
        Params<String, String> params = new Params<>(this);
        params.put("order_id", order.getId());
        hud.setLabel(getString(R.string.hud_updating_order)).show();
        // Removal also reloads, which drops the row and updates the count and total together.
        subscription = VelrivelService.service(VelrivelServiceOrders.deleteOrderItem(this, item.getId(), params), removed -> {
            Theme.hudDismiss(hud);
            load();
        }, error -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    /** Puts each product of the order, with its quantity, into the active shopping list, one after another. */
    private void addProductsToList() {
        // One request is built per item up front; none of them runs until the concatenated stream
        // is subscribed.
        List<Observable<?>> adds = new ArrayList<>();
        for (OrderItem item : items) {
            Params<String, String> params = new Params<>(this);
            params.put("product_id", item.getProductId());
            // A missing quantity defaults to 1 so the product is still added.
            params.put("quantity", DataHelper.formatDouble(item.getQuantity() != null ? item.getQuantity() : 1));
            params.put("store_id", storeId());
            adds.add(VelrivelServiceLists.postShoppingListItem(this, params));
        }
        hud.setLabel(getString(R.string.hud_adding_products_to_list)).show();
        // concat runs the posts one at a time in item order, and toList collects their answers.
        // The toast count is the number of answers: 3 items give 3 answers. If one post fails, the
        // chain stops and the error dialog is shown.
        subscription = VelrivelService.service(Observable.concat(Observable.from(adds)).toList(), added -> {
            Theme.hudDismiss(hud);
            Toast.makeText(this, getResources().getQuantityString(R.plurals.order_products_added_to_list,
                    added.size(), added.size()), Toast.LENGTH_SHORT).show();
        }, error -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(error);
        });
    }

    /** One row per order item: image, name, size, price (and sale price), quantity and line total; +/- and remove while editable. */
    private class OrderItemRowsAdapter extends RecyclerView.Adapter<OrderItemRowsAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ProductListItemOrderBinding row;

            Holder(ProductListItemOrderBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ProductListItemOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            OrderItem item = items.get(position);
            ProductListItemOrderBinding row = holder.row;
            Product product = item.getProduct();
            // The name uses the order item's own copy first, then the product's name, then blank.
            row.name.setText(!DataHelper.isNullOrEmpty(item.getProductName()) ? item.getProductName()
                    : product != null ? product.getName() : "");
            row.size.setText(!DataHelper.isNullOrEmpty(item.getProductSize()) ? item.getProductSize() : "");
            // The price recorded on the order takes precedence over the product's current price.
            String price = !DataHelper.isNullOrEmpty(item.getOrderedPrice()) ? item.getOrderedPrice() : product != null ? product.getPrice() : "";
            // A sale price counts only when it is present and differs from the shown price. For
            // example, price 3.99 with sale 2.99 strikes through 3.99 and shows 2.99, while equal
            // values show a single price.
            boolean onSale = !DataHelper.isNullOrEmpty(item.getSalePrice()) && !item.getSalePrice().equals(price);
            row.price.setText(price);
            // The strike-through flag is set or cleared on every bind, because a recycled row
            // keeps the flag from its previous item.
            row.price.setPaintFlags(onSale ? row.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    : row.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            row.lSalePrice.setVisibility(onSale ? View.VISIBLE : View.GONE);
            row.salePrice.setText(onSale ? item.getSalePrice() : "");
            row.salePrice.setTextColor(Theme.saleColor);
            // A fulfilled quantity above zero replaces the ordered one. Ordered 3 with 2 fulfilled
            // shows 2; ordered 3 with 0 fulfilled shows 3; both missing shows 0.
            double quantity = item.getFulfilled_quantity() != null && item.getFulfilled_quantity() > 0 ? item.getFulfilled_quantity()
                    : item.getQuantity() != null ? item.getQuantity() : 0;
            row.quantity.setText(DataHelper.formatDouble(quantity));
            // The plural label is used above 1 and the singular at 1 or below, so 0.5 uses the
            // singular.
            String label = quantity > 1 ? item.getQuantityLabel() : item.getQuantityLabelSingular();
            row.quantityLabel.setText(!DataHelper.isNullOrEmpty(label) ? label : "");
            row.qtySize.setText(item.getItemTotal() != null ? item.getItemTotal() : "");
            row.lastPurchased.setText(!DataHelper.isNullOrEmpty(item.getNote()) ? item.getNote() : "");
            row.lLastPurchased.setVisibility(DataHelper.isNullOrEmpty(item.getNote()) ? View.GONE : View.VISIBLE);
            // Row parts this screen never uses are hidden on every bind.
            row.loadingOverlay.setVisibility(View.GONE);
            row.progressBar.setVisibility(View.GONE);
            row.lAddMore.setVisibility(View.GONE);
            row.lMenu.setVisibility(View.GONE);

            boolean editable = isEditable();
            row.lAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
            row.lSubtract.setVisibility(editable ? View.VISIBLE : View.GONE);
            row.lRemove.setVisibility(editable ? View.VISIBLE : View.GONE);
            // A missing product passes null, and productQuantityStep still returns the increment
            // used by + and -.
            double step = DataHelper.productQuantityStep(product != null ? product.getQuantityStep() : null);
            // The listeners capture the quantity shown at bind time, so + sends the shown quantity
            // plus step.
            row.add.setOnClickListener(v -> changeQuantity(item, quantity + step));
            row.subtract.setOnClickListener(v -> {
                // A result of zero or less deletes the item instead of sending that quantity. For
                // example, 1 minus a step of 1 removes the row.
                double less = DataHelper.precisionSubtract(quantity, step);
                if (less <= 0) {
                    remove(item);
                } else {
                    changeQuantity(item, less);
                }
            });
            row.remove.setOnClickListener(v -> remove(item));
            // loadImage is called on every bind, so each recycled row gets its image set again.
            loadImage(row, product);
        }

        private void loadImage(ProductListItemOrderBinding row, @Nullable Product product) {
            Context ctx = OrderItemsActivity.this;
            // With no product or cover image, the drawable is cleared so a recycled row does not
            // keep another product's image.
            if (product == null || DataHelper.isNullOrEmpty(product.getCoverImage())) {
                row.image.setImageDrawable(null);
                return;
            }
            // Image settings come from the signed-in user's store, or else the guest's chosen
            // store. With neither, prefix and suffix are empty and the raw cover path is loaded.
            Store store = Preferences.getUserStore(ctx) != null ? Preferences.getUserStore(ctx) : Preferences.getGuestSelectedStore(ctx);
            ImageConfig imageConfig = store != null ? store.getImageConfig() : null;
            String prefix = imageConfig != null && imageConfig.getPrefix() != null ? imageConfig.getPrefix() : "";
            String suffix = imageConfig != null && imageConfig.getSuffixes() != null && imageConfig.getSuffixes().getMedium() != null
                    ? imageConfig.getSuffixes().getMedium() : "";
            // The loaded address is the prefix, then the cover path, then the medium suffix,
            // joined with no separators.
            Glide.with(ctx)
                    .load(prefix + product.getCoverImage() + suffix)
                    .apply(new RequestOptions().dontAnimate().centerInside())
                    .into(row.image);
        }
    }
}
