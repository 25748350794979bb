/*
 * Lists the user's recent products for the current store, each with add controls. The shopping
 * list lines this tab created are kept in the added map, keyed by product id. Row clicks go
 * through click to add, subtract or remove. add and subtract send a post or put through change,
 * which stores the server's returned line and redraws the row; remove deletes the line and drops
 * it from the map. bind picks each row's controls from the map entry and the product's quantity
 * step. All requests join one CompositeSubscription that onDestroyView clears.
 */
package com.velrivel.android.consumer.fragments.reorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.BaseActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ReorderActivity;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.databinding.FragmentProductsGridBinding;
import com.velrivel.android.consumer.databinding.ProductListItemReorderBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * The reorder screen's recent products tab: what the user ordered lately at the store
 * (products/recent), each with when it was last bought. Add puts one quantity step on the active
 * list; then + and - change how many this screen put there, and remove takes it off again.
 */
public class ReorderRecentProductsFragment extends Fragment {

    private FragmentProductsGridBinding binding;
    /**
     * Backs the adapter and is replaced as a whole on each load.
     */
    private final List<Product> products = new ArrayList<>();
    /** The list lines this tab made, by product id. */
    private final Map<String, ShoppingListItem> added = new HashMap<>();
    /**
     * The inner adapter reads products and added directly.
     */
    private final ProductsAdapter adapter = new ProductsAdapter();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProductsGridBinding.inflate(inflater, container, false);
        binding.productsGrid.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.productsGrid.setAdapter(adapter);
        binding.swipeContainer.setColorSchemeColors(Theme.primaryColor);
        binding.swipeContainer.setOnRefreshListener(this::loadProducts);
        binding.noResults.setVisibility(View.GONE);
        loadProducts();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
        binding = null;
    }

    private BaseActivity host() {
        return (BaseActivity) requireActivity();
    }

    private String storeId() {
        Store store = Preferences.getUserStore(requireContext());
        // Without a stored store the id is an empty string, which is sent as it is.
        return store != null ? store.getId() : "";
    }

    private void loadProducts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", storeId());
        // At most 50 products are requested per load.
        params.put("limit", "50");
        binding.progressBar.setVisibility(View.VISIBLE);
        subscriptions.add(VelrivelService.service(VelrivelServiceProducts.getRecentProducts(requireContext(), params), result -> {
            if (binding == null) return;
            binding.progressBar.setVisibility(View.GONE);
            binding.swipeContainer.setRefreshing(false);
            products.clear();
            if (result != null && result.getItems() != null) products.addAll(result.getItems());
            adapter.notifyDataSetChanged();
            // A successful but empty result shows the empty-reorder view.
            binding.emptyReorder.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        }, error -> {
            if (binding != null) {
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeContainer.setRefreshing(false);
                // noResults shows only when a load fails and there is nothing on screen from an
                // earlier load.
                binding.noResults.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
            }
            host().handleAlertDialog(error);
        }));
    }

    /**
     * The product's step as normalised by DataHelper. It sets the amount that add and subtract
     * change, and decides whether a row shows - or remove.
     */
    private double step(Product product) {
        return DataHelper.productQuantityStep(product.getQuantityStep());
    }

    /** Add and +: one more step of the product on the active list. */
    private void add(Product product, int position) {
        Params<String, String> params = new Params<>(requireContext());
        params.put("product_id", product.getId());
        params.put("quantity", DataHelper.formatDouble(step(product)));
        // The product's own store when it has one, else the user's store.
        params.put("store_id", !DataHelper.isNullOrEmpty(product.getStoreId()) ? product.getStoreId() : storeId());
        // Whether this is the product's first line here decides whether the host counts one more
        // item. Tapping + on a product already listed posts again without counting, and the
        // returned line replaces the map entry.
        boolean first = !added.containsKey(product.getId());
        change(VelrivelServiceLists.postShoppingListItem(requireContext(), params), product, position, first);
    }

    /** -: one step less; the last step takes the line off. */
    private void subtract(Product product, int position) {
        ShoppingListItem item = added.get(product.getId());
        if (item == null) return;
        // Example: with step 0.5, a line at 1.5 gives 1.0 and a put, while a line at 0.5 gives 0
        // and is removed instead. A missing quantity counts as 0, so it always leads to remove.
        double quantity = (item.getQuantity() != null ? item.getQuantity() : 0d) - step(product);
        if (quantity <= 0) {
            remove(product, position);
            return;
        }
        Params<String, String> params = new Params<>(requireContext());
        params.put("quantity", DataHelper.formatDouble(quantity));
        // Only the new quantity is sent, addressed by the line's id. first is false, so nothing is
        // counted.
        change(VelrivelServiceLists.putShoppingListItem(requireContext(), params, item.getId()), product, position, false);
    }

    private void remove(Product product, int position) {
        ShoppingListItem item = added.get(product.getId());
        if (item == null) return;
        host().hud.setLabel(getString(R.string.hud_updating_list));
        host().hud.show();
        // Deletes by the line's id with no extra parameters. On success the entry is dropped, so
        // the row returns to its Add state.
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.deleteShoppingListItem(requireContext(), new HashMap<>(), item.getId()), removed -> {
            Theme.hudDismiss(host().hud);
            added.remove(product.getId());
            adapter.notifyItemChanged(position);
        }, error -> host().handleAlertDialog(error)));
    }

    /**
     * Shared by add and subtract: it shows the hud and, on success, stores the returned line and
     * redraws the row at the position taken when it was clicked.
     */
    private void change(Observable<ShoppingListItem> call, Product product, int position, boolean first) {
        host().hud.setLabel(getString(R.string.hud_updating_list));
        host().hud.show();
        subscriptions.add(VelrivelService.service(call, item -> {
            Theme.hudDismiss(host().hud);
            added.put(product.getId(), item);
            adapter.notifyItemChanged(position);
            // Only a product's first line is reported to the ReorderActivity host, as one added
            // item.
            if (first) {
                ((ReorderActivity) requireActivity()).itemsAdded(1);
            }
        }, error -> host().handleAlertDialog(error)));
    }

    private class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ProductListItemReorderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(products.get(position));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ProductListItemReorderBinding row;

            ViewHolder(ProductListItemReorderBinding row) {
                super(row.getRoot());
                this.row = row;
            }

            void bind(Product product) {
                row.name.setText(product.getName());
                row.size.setText(product.getSize());
                // A non-empty sale price shows the sale block alongside the regular price.
                boolean onSale = !DataHelper.isNullOrEmpty(product.getSalePrice());
                row.price.setText(product.getPrice());
                row.lSalePrice.setVisibility(onSale ? View.VISIBLE : View.GONE);
                row.salePrice.setText(onSale ? product.getSalePrice() : "");
                // The recent products carry no date of the last purchase.
                row.lLastPurchased.setVisibility(View.GONE);
                // Loaded only when the product has a cover image.
                if (!DataHelper.isNullOrEmpty(product.getCoverImage())) {
                    Glide.with(row.image.getContext()).load(product.getCoverImage()).into(row.image);
                }
                row.loadingOverlay.setVisibility(View.GONE);
                row.progressBar.setVisibility(View.GONE);

                // The map sets the row's state: with no entry the row shows Add; with an entry it
                // shows the quantity with - or remove.
                ShoppingListItem item = added.get(product.getId());
                boolean onList = item != null;
                row.lAdd.setVisibility(onList ? View.GONE : View.VISIBLE);
                row.lQuantity.setVisibility(onList ? View.VISIBLE : View.GONE);
                row.quantity.setText(onList ? DataHelper.formatDouble(item.getQuantity() != null ? item.getQuantity() : 0d) : "");
                // At one step or less, - is replaced by remove: with step 1, quantity 1 shows
                // remove and quantity 2 shows -. A null quantity counts as more than one step, so
                // - shows, and subtract then removes the line.
                boolean oneStep = onList && item.getQuantity() != null && item.getQuantity() <= step(product);
                row.lSubtract.setVisibility(onList && !oneStep ? View.VISIBLE : View.GONE);
                row.lRemove.setVisibility(oneStep ? View.VISIBLE : View.GONE);
                row.add.setColorFilter(Theme.primaryColor);
                row.addMore.setColorFilter(Theme.primaryColor);

                // Each control and its icon both take the click; Add and + both lead to add.
                row.lAdd.setOnClickListener(v -> click(product, "add"));
                row.add.setOnClickListener(v -> click(product, "add"));
                row.lAddMore.setOnClickListener(v -> click(product, "add"));
                row.addMore.setOnClickListener(v -> click(product, "add"));
                row.lSubtract.setOnClickListener(v -> click(product, "subtract"));
                row.subtract.setOnClickListener(v -> click(product, "subtract"));
                row.lRemove.setOnClickListener(v -> click(product, "remove"));
                row.remove.setOnClickListener(v -> click(product, "remove"));
            }

            private void click(Product product, String action) {
                // The position is read at click time because the row may have moved since it was
                // bound. NO_POSITION means the row is gone, and the click is dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if ("add".equals(action)) add(product, position);
                else if ("subtract".equals(action)) subtract(product, position);
                else remove(product, position);
            }
        }
    }
}
