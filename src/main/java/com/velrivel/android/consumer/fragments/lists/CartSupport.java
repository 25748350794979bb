package com.velrivel.android.consumer.fragments.lists;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.DialogMaterialAddBinding;
import com.velrivel.android.consumer.databinding.RewardRedeemedItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentType;
import com.velrivel.android.consumer.model.orders.Discount;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

/**
 * What the cart screens share (ListDetailsFragment and the divided scanner): the checkout intent, the total lines,
 * the quick checkout with the shopper's usual fulfillment type, and the list note dialog.
 */
public final class CartSupport {

    private CartSupport() {
    }

    /** Told the note the shopper saved. */
    public interface OnNoteListener {
        void onNote(@NonNull String note);
    }

    /**
     * Checkout for the list, as the lists screen starts it: the list becomes the active and last used one, and
     * CheckoutActivity gets it as {@code list} with the guest checkout flag the Scan &amp; Go and guest screens
     * stored.
     */
    @NonNull
    public static Intent checkoutIntent(@NonNull Context context, @NonNull ShoppingList list) {
        Preferences.setLastUsedList(context, list);
        if (!DataHelper.isNullOrEmpty(list.getId())) {
            Preferences.setActiveListId(context, list.getId());
        }
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("velrivel.guest.checkout.enabled", Preferences.getGuestCheckoutEnabled(context));
        return intent;
    }

    /** The store the cart belongs to: the user's, else the guest's; null when there is none. */
    @Nullable
    public static Store currentStore(@NonNull Context context) {
        return Preferences.getUserStore(context) != null ? Preferences.getUserStore(context) : Preferences.getGuestSelectedStore(context);
    }

    /**
     * The name of the shopper's usual fulfillment type (the profile's preference) when the store offers it, or
     * null: quick checkout is offered only then, and chooseUsualFulfillment has CheckoutActivity start with it.
     */
    @Nullable
    public static String preferredFulfillmentName(@NonNull Context context) {
        FulfillmentType type = preferredFulfillmentType(context);
        if (type == null) {
            return null;
        }
        return !DataHelper.isNullOrEmpty(type.getFulfillmentLabel()) ? type.getFulfillmentLabel() : type.getName();
    }

    /** The shopper's usual fulfillment type (the profile's preference) when the store offers it, or null. */
    @Nullable
    private static FulfillmentType preferredFulfillmentType(@NonNull Context context) {
        Me me = Preferences.getUserMeSessions(context);
        Store store = currentStore(context);
        if (me == null || me.getPreference() == null || DataHelper.isNullOrEmpty(me.getPreference().getFulfillmentTypeId())
                || store == null || store.getFulfillmentTypes() == null) {
            return null;
        }
        for (FulfillmentType type : store.getFulfillmentTypes()) {
            if (me.getPreference().getFulfillmentTypeId().equals(type.getId())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Quick checkout: the shopper's usual fulfillment type is saved as the last chosen one, which CheckoutActivity
     * starts with unless its order already has a type.
     */
    public static void chooseUsualFulfillment(@NonNull Context context) {
        FulfillmentType type = preferredFulfillmentType(context);
        if (type == null) {
            return;
        }
        Tag usual = new Tag();
        usual.setId(type.getId());
        usual.setIdentifier(type.getIdentifier());
        usual.setName(type.getName());
        Preferences.setTagsfulFillmentType(context, usual);
    }

    /** The total lines of a list: item total, fees, discounts, tax, service fee and container deposit. */
    public static void buildTotals(@NonNull Context context, @NonNull LinearLayout layout, @NonNull ShoppingList list) {
        layout.removeAllViews();
        String itemTotal = !DataHelper.isNullOrEmpty(list.getItem_total_display()) ? list.getItem_total_display() : list.getItemTotal();
        addLine(context, layout, context.getString(R.string.lbl_item_total), itemTotal);
        addFees(context, layout, list.getFees());
        addDiscounts(context, layout, list.getDiscounts());
        addLine(context, layout, context.getString(R.string.lbl_cart_estimated_tax), list.getEstimatedTax());
        addLine(context, layout, context.getString(R.string.lbl_cart_service_fee), list.getServiceFee());
        addLine(context, layout, context.getString(R.string.lbl_cart_container_deposit), list.getContainerDeposit());
    }

    /** The total lines of a Scan &amp; Go order: item total, fees, discounts and tax. */
    public static void buildTotals(@NonNull Context context, @NonNull LinearLayout layout, @NonNull Order order) {
        layout.removeAllViews();
        addLine(context, layout, context.getString(R.string.lbl_item_total), order.getItemTotal());
        addFees(context, layout, order.getFees());
        addDiscounts(context, layout, order.getDiscounts());
        addLine(context, layout, context.getString(R.string.lbl_cart_estimated_tax), order.getEstimatedTax());
    }

    private static void addFees(Context context, LinearLayout layout, @Nullable Fee[] fees) {
        if (fees == null) {
            return;
        }
        for (Fee fee : fees) {
            addLine(context, layout, !DataHelper.isNullOrEmpty(fee.getLabel()) ? fee.getLabel() : context.getString(R.string.title_pick_up_fee), fee.getFee());
        }
    }

    private static void addDiscounts(Context context, LinearLayout layout, @Nullable Discount[] discounts) {
        if (discounts == null) {
            return;
        }
        for (Discount discount : discounts) {
            addLine(context, layout, !DataHelper.isNullOrEmpty(discount.getLabel()) ? discount.getLabel() : context.getString(R.string.lbl_cart_discount), discount.getDiscount());
        }
    }

    /** One line, name on the left and amount on the right; an empty amount adds nothing. */
    private static void addLine(Context context, LinearLayout layout, String name, @Nullable String value) {
        if (DataHelper.isNullOrEmpty(value)) {
            return;
        }
        RewardRedeemedItemBinding line = RewardRedeemedItemBinding.inflate(LayoutInflater.from(context), layout, false);
        line.quantity.setVisibility(View.GONE);
        line.name.setText(name);
        line.value.setText(value);
        layout.addView(line.getRoot());
    }

    /**
     * Asks for the list's note (prefilled with the current one) in the app's input dialog; Save hands the text,
     * possibly empty to clear the note, to the listener.
     */
    public static void showNoteDialog(@NonNull Context context, @Nullable String currentNote, @NonNull OnNoteListener listener) {
        showInputDialog(context, R.string.txt_title_notes, R.string.lbl_list_note_hint, currentNote, listener);
    }

    /**
     * Asks for the list's new name (prefilled with the current one) in the same dialog; Save hands a name that is not
     * empty to the listener, an empty one keeps the list's name.
     */
    public static void showNameDialog(@NonNull Context context, @Nullable String currentName, @NonNull OnNoteListener listener) {
        showInputDialog(context, R.string.title_rename_list, R.string.lbl_list_name_hint, currentName, name -> {
            if (!name.isEmpty()) {
                listener.onNote(name);
            }
        });
    }

    private static void showInputDialog(@NonNull Context context, int title, int hint, @Nullable String current, @NonNull OnNoteListener listener) {
        DialogMaterialAddBinding dialogBinding = DialogMaterialAddBinding.inflate(LayoutInflater.from(context));
        dialogBinding.title.setText(title);
        dialogBinding.inputLayoutName.setHint(context.getString(hint));
        dialogBinding.inputLayoutName.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        dialogBinding.name.setText(current != null ? current : "");
        dialogBinding.saveButton.setBackgroundColor(Theme.getPrimaryColor());

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        dialogBinding.dismiss.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.saveButton.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onNote(dialogBinding.name.getText() != null ? dialogBinding.name.getText().toString().trim() : "");
        });
    }

    /** The item count the cart shows: the list's items less those crossed off. */
    public static int itemCount(@Nullable ShoppingList list) {
        if (list == null || list.getTotalItemQuantity() == null) {
            return 0;
        }
        int crossed = list.getTotalCrossedItemQuantity() != null ? list.getTotalCrossedItemQuantity() : 0;
        return Math.max(0, list.getTotalItemQuantity() - crossed);
    }
}
