/*
 * Shows an offer's products in a dialog list. Each row can be added to, increased, decreased or
 * removed from the user's shopping list, or opened in a detail screen. newInstance packs the
 * inputs into arguments, onCreate reads them back, and onCreateView builds an adapter whose single
 * callback dispatches on an action string. Each change sends one list request and, on success,
 * fetches the list again to update the row and cartQuantity. onDismiss hands cartQuantity to the
 * attached context, which must implement OnCompleteListener.
 */
package com.velrivel.android.consumer.fragments.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.ProductDetailActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.CircularProductsAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.SingleClickListener;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.offers.Offer;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;

public class SpotsDialogFragment extends DialogFragment {
  private OnCompleteListener mListener;
  private RecyclerView mRecyclerView;
  /**
   * The adapter is reached through weak references from inside its own callback. After setAdapter
   * the RecyclerView holds it strongly.
   */
  private WeakReference<CircularProductsAdapter> adapter;
  private WeakReference<Context> context;
  /**
   * Holds only the most recent request. Each nested call overwrites it, so onDestroyView cancels
   * just the latest one.
   */
  private Subscription subscriptionCall;
  /**
   * Position of the row last handled by the callback. It starts at 0 and is updated only once a
   * store id has been resolved.
   */
  private int oldPosition;
  private Offer offer;
  private ArrayList<Product> products;
  private ShoppingListItems shoppingListItems;
  /**
   * Total checkout quantity taken from the last successful list refresh. It stays null if no
   * refresh succeeded before dismissal.
   */
  private Integer cartQuantity;

  public SpotsDialogFragment() {
  }

  /**
   * The arguments bundle keeps these values across fragment recreation. onCreate reads them back
   * under the same three keys.
   */
  public static SpotsDialogFragment newInstance(Offer offer, ArrayList<Product> products,
      ShoppingListItems shoppingListItems) {
    Log.v("com.velrivel.android", "new instance");

    Bundle args = new Bundle();
    SpotsDialogFragment fragment = new SpotsDialogFragment();
    args.putParcelableArrayList("products", products);
    args.putParcelable("offer", offer);
    args.putParcelable("listitems", shoppingListItems);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments is assumed non-null here, so the fragment is expected to be built through
    // newInstance.
    products = getArguments().getParcelableArrayList("products");
    offer = getArguments().getParcelable("offer");
    shoppingListItems = getArguments().getParcelable("listitems");
    oldPosition = 0;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_spots, container, false);
    // Removes the dialog's title bar so only the inflated layout is shown.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    TextView title = view.findViewById(R.id.title);

    if (title != null && offer != null) {
      title.setText(offer.getName());
    }

    context = new WeakReference<>(getActivity());
    // One callback serves every row action. It receives the row's product, the action name, the
    // row's view holder and its adapter position.
    adapter = new WeakReference<>(new CircularProductsAdapter(context.get(), products, shoppingListItems, (data, action, holder, position) -> {
      String storeId = null;

      // When a different row is tapped, the previously handled row is re-bound from adapter data.
      if (oldPosition != position) {
        adapter.get().notifyItemChanged(oldPosition);
      }

      // A product with no store id of its own falls back to the user's saved store, or to an empty
      // string when none is saved. For example, no product store and no saved store gives "", and
      // the next check returns early.
      if (data != null && DataHelper.isNullOrEmpty(data.getStoreId())) {
        if (Preferences.getUserStore(context.get()) != null) {
          storeId = Preferences.getUserStore(context.get()).getId();
        } else {
          storeId = "";
        }
      } else {
        storeId = data.getStoreId();
      }

      // Without a store id no request is sent and oldPosition is left unchanged.
      if (DataHelper.isNullOrEmpty(storeId)) {
        return;
      }

      oldPosition = position;

      // "menu" only opens the row's quantity menu, copying the shown quantity into its label.
      if (action.equals("menu")) {
        holder.qtyLabel.setText(holder.qty.getText());
        holder.menu.setVisibility(View.VISIBLE);

      } else if (action.equals("add")) {
        holder.menu.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);

        if (DataHelper.textViewValueToDouble(holder.qty).doubleValue() == 0.0) {
          Double value = DataHelper.productQuantityStep(data.getQuantityStep());
          // The new quantity is shown before the request completes. A failed request leaves this
          // text in place and shows an error dialog.
          holder.qty.setText(DataHelper.formatDouble(value));
          holder.qtyLabel.setText(DataHelper.formatDouble(value));
          Theme.setRoundBackgroundForText(holder.qty);

          HashMap params = new Params(context.get());
          // The create request sends one quantity step for the product, together with the
          // product's list id and the resolved store.
          params.put("product_id", data.getId());
          params.put("quantity", String.valueOf(DataHelper.productQuantityStep(data.getQuantityStep())));
          params.put("shopping_list_id", data.getShoppingListId());
          params.put("store_id", storeId != null ? storeId : "");

          String finalStoreId1 = storeId;
          this.subscriptionCall = VelrivelService.service(
            VelrivelServiceLists.postShoppingListItem(context.get(), params),
            shoppingListItem -> {
              if (shoppingListItem != null) {
                // The list that received the item becomes the active list, and the cached session
                // user's last-used list id is updated to match.
                Preferences.setActiveListId(context.get(), shoppingListItem.getShoppingListId());

                if (Preferences.getUserMeSessions(context.get()) != null) {
                  Me me = Preferences.getUserMeSessions(context.get());
                  me.setLastUsedShoppingListId(shoppingListItem.getShoppingListId());
                  Preferences.setUserMeSessions(context.get(), me);
                }

                // A second request fetches the whole list so the row and the cart total reflect
                // the server state.
                this.subscriptionCall = VelrivelService.service(
                  VelrivelServiceLists.getShoppingList(context.get(), finalStoreId1, shoppingListItem.getShoppingListId()),
                  products -> {
                    holder.add.setVisibility(View.GONE);
                    holder.qty.setVisibility(View.VISIBLE);

                    if (products != null && products.getItems() != null && products.getItems().size() > 0) {
                      holder.progressBar.setVisibility(View.GONE);
                      // Both the fragment's product entry at this position and the row's data
                      // receive the new item id and quantity. The list id is then taken from the
                      // first item in the fetched list.
                      this.products.get(position).setShoppingListItemId(shoppingListItem.getId());
                      this.products.get(position).setQuantityInTheList(shoppingListItem.getQuantity());
                      data.setShoppingListItemId(shoppingListItem.getId());
                      data.setQuantityInTheList(shoppingListItem.getQuantity());
                      data.setShoppingListId(products.getItems().get(0).getId());
                      adapter.get().notifyDataSetChanged();
                      // cartQuantity is set only when the fetched list has at least one item;
                      // otherwise it keeps its previous value.
                      cartQuantity = products.getItems().get(0).getTotalCheckoutItemQuantity();
                    } else {
                      holder.progressBar.setVisibility(View.GONE);
                    }
                  },
                  throwable -> {
                    holder.progressBar.setVisibility(View.GONE);
                    // The server's error message is shown when the throwable converts to a
                    // ResponseError, and a fixed string otherwise.
                    ResponseError error = AlertDialogs.throwableToResponseError(throwable);
                    AlertDialogs.simpleErrorDialog(context.get(), error != null
                      ? error.getErrorMessage()
                      : context.get().getResources().getString(R.string.err_cant_get_list))
                      .show();
                  });
              }
            },
            throwable -> {
              holder.progressBar.setVisibility(View.GONE);
              ResponseError error = AlertDialogs.throwableToResponseError(throwable);
              AlertDialogs.simpleErrorDialog(context.get(), error != null
                ? error.getErrorMessage()
                : context.get().getResources().getString(R.string.err_cant_update_list_item))
                .show();
            });
        } else if (DataHelper.textViewValueToDouble(holder.qty) > 0) {
          // The new quantity is the shown value plus one step. For example, 2 shown with a step of
          // 1 sends 3.
          Double value = DataHelper.textViewValueToDouble(holder.qty) + DataHelper.productQuantityStep(data.getQuantityStep());
          HashMap params = new Params(context.get());
          params.put("quantity", String.valueOf(value));
          params.put("store_id", storeId != null ? storeId : "");

          String finalStoreId = storeId;
          this.subscriptionCall = VelrivelService.service(
            VelrivelServiceLists.putShoppingListItem(context.get(), params, data.getShoppingListItemId()),
            shoppingListItem -> {
              this.subscriptionCall = VelrivelService.service(
                VelrivelServiceLists.getShoppingList(context.get(), finalStoreId, shoppingListItem.getShoppingListId()),
                products -> {
                  // In this path the displayed quantity changes only after the update and the
                  // refresh have both succeeded.
                  holder.qty.setText(DataHelper.formatDouble(value));
                  holder.qtyLabel.setText(DataHelper.formatDouble(value));
                  Theme.setRoundBackgroundForText(holder.qty);
                  holder.add.setVisibility(View.GONE);
                  holder.qty.setVisibility(View.VISIBLE);

                  if (products != null && products.getItems() != null && products.getItems().size() > 0) {
                    this.products.get(position).setShoppingListItemId(shoppingListItem.getId());
                    this.products.get(position).setQuantityInTheList(shoppingListItem.getQuantity());
                    data.setShoppingListItemId(shoppingListItem.getId());
                    data.setQuantityInTheList(shoppingListItem.getQuantity());
                    data.setShoppingListId(products.getItems().get(0).getId());
                    adapter.get().notifyDataSetChanged();
                    holder.progressBar.setVisibility(View.GONE);
                    cartQuantity = products.getItems().get(0).getTotalCheckoutItemQuantity();
                  } else {
                    holder.progressBar.setVisibility(View.GONE);
                  }
                },
                throwable -> {
                  holder.progressBar.setVisibility(View.GONE);
                  ResponseError error = AlertDialogs.throwableToResponseError(throwable);
                  AlertDialogs.simpleErrorDialog(context.get(), error != null
                    ? error.getErrorMessage()
                    : context.get().getResources().getString(R.string.err_cant_get_list))
                    .show();
                });
            },
            throwable -> {
              holder.progressBar.setVisibility(View.GONE);
              ResponseError error = AlertDialogs.throwableToResponseError(throwable);
              AlertDialogs.simpleErrorDialog(context.get(), error != null
                ? error.getErrorMessage()
                : context.get().getResources().getString(R.string.err_cant_update_list_item))
                .show();
            });
        }
      } else if (action.equals("subtract")) {
        holder.progressBar.setVisibility(View.VISIBLE);
        // Subtracting one step from the shown value decides between updating the item and deleting
        // it.
        Double value = DataHelper.textViewValueToDouble(holder.qty) - DataHelper.productQuantityStep(data.getQuantityStep());
        // Sends an update when the result is above zero. Otherwise the branch below deletes the
        // item. For example, 2 − 1 = 1 updates, while 1 − 1 = 0 deletes.
        if (value > 0) {
          HashMap params = new Params(context.get());
          params.put("quantity", String.valueOf(value));
          params.put("store_id", storeId != null ? storeId : "");

          String finalStoreId2 = storeId;
          this.subscriptionCall = VelrivelService.service(
            VelrivelServiceLists.putShoppingListItem(context.get(), params, data.getShoppingListItemId()),
            shoppingListItem -> {
              this.subscriptionCall = VelrivelService.service(
                VelrivelServiceLists.getShoppingList(context.get(), finalStoreId2, shoppingListItem.getShoppingListId()),
                products -> {
                  // As with adding, the shown quantity changes only after the refresh succeeds.
                  holder.qty.setText(DataHelper.formatDouble(value));
                  holder.qtyLabel.setText(DataHelper.formatDouble(value));
                  Theme.setRoundBackgroundForText(holder.qty);
                  holder.add.setVisibility(View.GONE);
                  holder.qty.setVisibility(View.VISIBLE);

                  if (products != null && products.getItems() != null && products.getItems().size() > 0) {
                    this.products.get(position).setShoppingListItemId(shoppingListItem.getId());
                    this.products.get(position).setQuantityInTheList(shoppingListItem.getQuantity());
                    data.setShoppingListItemId(shoppingListItem.getId());
                    data.setQuantityInTheList(shoppingListItem.getQuantity());
                    data.setShoppingListId(products.getItems().get(0).getId());
                    adapter.get().notifyDataSetChanged();
                    holder.progressBar.setVisibility(View.GONE);
                    cartQuantity = products.getItems().get(0).getTotalCheckoutItemQuantity();
                  } else {
                    holder.progressBar.setVisibility(View.GONE);
                  }
                },
                throwable -> {
                  holder.progressBar.setVisibility(View.GONE);
                  ResponseError error = AlertDialogs.throwableToResponseError(throwable);
                  AlertDialogs.simpleErrorDialog(context.get(), error != null
                    ? error.getErrorMessage()
                    : context.get().getResources().getString(R.string.err_cant_get_list))
                    .show();
                });
            },
            throwable -> {
              holder.progressBar.setVisibility(View.GONE);
              ResponseError error = AlertDialogs.throwableToResponseError(throwable);
              AlertDialogs.simpleErrorDialog(context.get(), error != null
                ? error.getErrorMessage()
                : context.get().getResources().getString(R.string.err_cant_update_list_item))
                .show();
            });
        } else if ((value > 0 && value.equals(DataHelper.productQuantityStep(data.getQuantityStep()))) || value.doubleValue() == 0.0) {
          HashMap params = new Params(context.get());
          params.put("store_id", storeId != null ? storeId : "");

          String finalStoreId3 = storeId;
          this.subscriptionCall = VelrivelService.service(
            VelrivelServiceLists.deleteShoppingListItem(context.get(), params, data.getShoppingListItemId()),
            shoppingListItem -> {
              // The refresh runs only when the row still holds an item id, and the row's list id
              // is passed.
              if (!DataHelper.isNullOrEmpty(data.getShoppingListItemId())) {
                this.subscriptionCall = VelrivelService.service(
                  VelrivelServiceLists.getShoppingList(context.get(), finalStoreId3, data.getShoppingListId()),
                  products -> {
                    // After deletion the row returns to its not-in-list state: quantity 0, add
                    // button shown, and item and list ids cleared on both the product entry and
                    // the row data.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.menu.setVisibility(View.GONE);
                    holder.qty.setText("0");
                    holder.qtyLabel.setText("0");
                    holder.qty.setVisibility(View.GONE);
                    holder.add.setVisibility(View.VISIBLE);
                    this.products.get(position).setShoppingListItemId(null);
                    this.products.get(position).setQuantityInTheList(Double.valueOf(0));
                    data.setShoppingListItemId(null);
                    data.setQuantityInTheList(Double.valueOf(0));
                    data.setShoppingListId(null);
                    adapter.get().notifyDataSetChanged();

                    // The cart total is updated only when the fetched list still has items;
                    // otherwise it keeps its last value.
                    if (products != null && products.getItems() != null && products.getItems().size() > 0) {
                      cartQuantity = products.getItems().get(0).getTotalCheckoutItemQuantity();
                    }
                  },
                  throwable -> {
                    holder.menu.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    ResponseError error = AlertDialogs.throwableToResponseError(throwable);
                    AlertDialogs.simpleErrorDialog(context.get(), error != null
                      ? error.getErrorMessage()
                      : context.get().getResources().getString(R.string.err_cant_get_list))
                      .show();
                  });
              }
            },
            throwable -> {
              // A failed delete closes the menu and leaves the row's ids and quantity untouched.
              holder.menu.setVisibility(View.GONE);
              holder.progressBar.setVisibility(View.GONE);
              ResponseError error = AlertDialogs.throwableToResponseError(throwable);
              AlertDialogs.simpleErrorDialog(context.get(), error != null
                ? error.getErrorMessage()
                : context.get().getResources().getString(R.string.err_cant_delete_list_item))
                .show();
            });
        }
      } else if (data != null && action.equals("description")) {
        Intent intent = new Intent(context.get(), ProductDetailActivity.class);
        intent.putExtra("product", data);
        startActivity(intent);
      } else {
        // Any other action just closes the menu and hides progress.
        holder.menu.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
      }
    }));

    this.mRecyclerView = view.findViewById(R.id.spots);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context.get());
    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
    this.mRecyclerView.setLayoutManager(mLayoutManager);
    // Nested scrolling is turned off so the list does not take part in a parent's nested scroll.
    this.mRecyclerView.setNestedScrollingEnabled(false);
    RecyclerView.ItemAnimator itemAnimator = this.mRecyclerView.getItemAnimator();
    // Turning off change animations lets notifyItemChanged and notifyDataSetChanged rebind rows in
    // place without a fade between old and new contents.
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    this.mRecyclerView.setAdapter(adapter.get());

    ImageView exit = view.findViewById(R.id.close);
    // Closing dismisses the dialog, which leads to onDismiss and so to the listener receiving
    // cartQuantity.
    exit.setOnClickListener(new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        getDialog().dismiss();
      }
    });

    return view;
  }

  @Override
  public void onDestroyView() {
    // Only the request stored last is cancelled, so a response for it is not delivered after the
    // view is gone.
    if (this.subscriptionCall != null) this.subscriptionCall.unsubscribe();
    super.onDestroyView();
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    // The listener set in onAttach receives the cart total, or null when no refresh ever
    // succeeded.
    mListener.onComplete(cartQuantity);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The context the fragment attaches to must implement OnCompleteListener. If it does not,
      // the cast fails and is rethrown with a message naming that requirement.
      mListener = (OnCompleteListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement OnCompleteListener");
    }
  }

  /**
   * Receives the cart's total checkout quantity when the dialog is dismissed.
   */
  public interface OnCompleteListener {
    void onComplete(Integer quantity);
  }
}
