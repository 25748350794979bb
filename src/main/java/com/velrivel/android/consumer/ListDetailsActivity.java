/*
 * Reads the list extra only to pick the first title, then passes every intent extra unchanged to
 * ListDetailsFragment, with savedInstanceState, through hostFragment.
 */
package com.velrivel.android.consumer;

import android.os.Bundle;

import com.velrivel.android.consumer.fragments.lists.ListDetailsFragment;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.shopping.ShoppingList;

/**
 * One shopping list (the cart), opened from ListsFragment ({@code list}, {@code from_lists_view},
 * {@code lists}), the main screen's cart icon ({@code list} when there is an active one, {@code lists}),
 * checkout and the order review ({@code from_order_review}, {@code list_id}, {@code order_id}) and
 * CircularPdfActivity ({@code list}). It hosts ListDetailsFragment with these extras; the fragment
 * answers RESULT_OK with the list as {@code list} once it has loaded it and after every change. The
 * list's name names the screen, also after the list is renamed.
 */
public class ListDetailsActivity extends ToolbarHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShoppingList list = getIntent().getParcelableExtra("list");
        // A missing list or one with an empty name falls back to the generic list title.
        setUpHost(list != null && !DataHelper.isNullOrEmpty(list.getName()) ? list.getName() : getString(R.string.title_list));
        hostFragment(ListDetailsFragment.newInstance(getIntent().getExtras()), savedInstanceState);
    }

    /** A renamed list names the screen anew. */
    public void showListName(CharSequence name) {
        // Public so that code outside this activity can retitle the screen; it writes to the same
        // toolbarTitle view the host set up.
        setHostTitle(toolbarTitle, name);
    }
}
