package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.databinding.ContentCartBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.shopping.ShoppingList;

/**
 * One shopping list (the cart), opened from ListsFragment ({@code list}, {@code from_lists_view},
 * {@code lists}), checkout and the order review ({@code from_order_review}, {@code list_id},
 * {@code order_id}) and CircularPdfActivity ({@code list}); callers expect the list back as
 * {@code list}. Its fragment (fragments.lists.ListDetailsFragment) is not there yet; the list's
 * name names the screen.
 * <p>
 * For now the screen shows its layout (ContentCartBinding) under the toolbar; its screen logic is later
 * work.
 */
public class ListDetailsActivity extends ToolbarHostActivity {

    private ContentCartBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShoppingList list = getIntent().getParcelableExtra("list");
        setUpHost(list != null && !DataHelper.isNullOrEmpty(list.getName()) ? list.getName() : getString(R.string.title_list));
        binding = ContentCartBinding.inflate(getLayoutInflater(), container, false);
        setHostContent(binding.getRoot());
    }
}
