/*
 * Bottom-sheet dialog that attaches a store card number to the order currently being edited. The
 * user can search for their card by email or phone. lookUpCall sends that query with the saved
 * store id and, when the response has a card_number, puts it into the card field. The save button
 * or the GO action calls addStoreCard, which posts the store id and card number against the edit
 * order and writes the returned order back to Preferences before dismissing. Both calls share one
 * subscription and unsubscribe the previous request first, and onDestroyView unsubscribes the last
 * one.
 */
package com.velrivel.android.consumer.fragments.store_card;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.FragmentLookUpStoreCardBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import rx.Subscription;

public class StoreCardLookUpFragment extends BottomSheetDialogFragment {
    
    private View rootView;
    /**
     * Shared by lookUpCall and addStoreCard, so starting either request cancels the callbacks of
     * whichever request came before.
     */
    private Subscription subscription;
    /**
     * Captured in onCreateView and used as the context for Preferences, request parameters and
     * every alert dialog.
     */
    private WeakReference<FragmentActivity> mContext;
    private FragmentLookUpStoreCardBinding binding;

    public StoreCardLookUpFragment(){

    }
    
    public static StoreCardLookUpFragment newInstance() {
        StoreCardLookUpFragment fragment = new StoreCardLookUpFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroyView();
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        
        // A view kept from an earlier call is removed from its old parent first, since a view can
        // belong to only one parent at a time.
        if(rootView != null) {        
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }
        try {
            binding = FragmentLookUpStoreCardBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        // Set before prepareViewTheme because the listeners installed there read it.
        mContext = new WeakReference<>(getActivity());
        prepareViewTheme();
        return rootView;
    }
    
    private void prepareViewTheme() {
        // Clears any "required" error left from an earlier display when the view is rebuilt.
        binding.inputLayoutLookupEmail.setError(null);
        binding.inputLayoutLookupPhone.setError(null);
        binding.inputLayoutLookupEmail.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        binding.inputLayoutLookupPhone.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        binding.inputLayoutStoreCard.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        binding.saveButton.setBackgroundColor(Theme.getPrimaryColor());
        binding.dismiss.setOnClickListener(v -> Objects.requireNonNull(getDialog()).dismiss());
        binding.lookupEmail.setOnEditorActionListener((v, actionId, event) -> {
            // Either a hardware Enter key event or the keyboard's search action starts the lookup;
            // returning true tells the field the action was handled.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                hideSoftKeyboard();
                if (!DataHelper.isNullOrEmpty(v.getText().toString())) {
                    // The field's tag is passed as the lookup type; lookUpCall compares it with
                    // the hint_email and hint_phone strings to choose the request key.
                    lookUpCall(v.getText().toString(), v.getTag().toString());
                } else {
                    binding.inputLayoutLookupEmail.setError(getResources().getString(R.string.hint_email) + " " + getResources().getString(R.string.cap_required));
                }
                return true;
            }
            return false;
        });
        binding.lookupPhone.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                hideSoftKeyboard();
                if (!DataHelper.isNullOrEmpty(v.getText().toString())) {
                    lookUpCall(v.getText().toString(), v.getTag().toString());
                } else {
                    binding.inputLayoutLookupPhone.setError(getResources().getString(R.string.hint_phone)+ " " + getResources().getString(R.string.cap_required));
                }
                return true;
            }
            return false;
        });
        binding.saveButton.setOnClickListener(v -> {
            // requireNonNull throws if the field's Editable is null; an empty card number shows an
            // alert instead of sending a request.
            if (!DataHelper.isNullOrEmpty(Objects.requireNonNull(binding.storeCard.getText()).toString())) {
                addStoreCard();
            } else {
                AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.msg_please_enter_card)).show();
            }
        });
        binding.storeCard.setOnEditorActionListener((v, actionId, event) -> {
            // The card field uses the GO action rather than SEARCH, so it submits the card
            // directly instead of running a lookup.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_GO)) {
                hideSoftKeyboard();
                if (!DataHelper.isNullOrEmpty(v.getText().toString())) {
                    addStoreCard();
                } else {
                    AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.msg_please_enter_card)).show();
                }
                return true;
            }
            return false;
        });
        binding.dismiss.setOnClickListener(v -> dismiss());
    }
    
    private void addStoreCard() {
        // Cancels any lookup or save still in flight so its callback cannot update this sheet
        // after the new request starts.
        if (subscription != null) subscription.unsubscribe();
        Params<String, Object> store = new Params<>(mContext.get());
        Store preferredStore = Preferences.getUserStore(mContext.get());
        // Requires a saved store and an edit order in Preferences; the request carries store_id
        // from the saved store and card_number from the field.
        store.put("store_id", preferredStore.getId());
        store.put("card_number", Objects.requireNonNull(binding.storeCard.getText()).toString());
        Order order = Preferences.getEditOrder(mContext.get());
        // The edit order's id selects which order the card is attached to.
        String orderId = order.getId();
        subscription = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(mContext.get(), orderId, store), order1 -> {
            // A non-null order replaces the saved edit order so later screens see the card, then a
            // message is shown and the sheet closes; a null response leaves the sheet open with no
            // message.
            if (order1 != null) {
                Preferences.setEditOrder(mContext.get(), order1);
                AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.hud_adding_card)).show();
                dismiss();
            }
        }, throwable -> AlertDialogs.simpleErrorDialog(mContext.get(), throwable.getMessage()).show());
    }

    private void lookUpCall(String searchString, String type) {
        if (subscription != null) subscription.unsubscribe();
        Map<String, String> store = new Params<>(mContext.get());
        Store userStore = Preferences.getUserStore(mContext.get());
        store.put("store_id", userStore.getId());
        // Only a tag equal to one of these two strings adds a search key; any other tag sends just
        // store_id.
        if (type.equals(getResources().getString(R.string.hint_email))) store.put("email", searchString);
        if (type.equals(getResources().getString(R.string.hint_phone))) store.put("phone", searchString);
        subscription = VelrivelService.service(VelrivelServiceUsers.lookUpUserStoreCard(mContext.get(), store), object -> {
            if (object != null) {
                // A found card fills the field so the user can then save it; without card_number
                // the keyboard is hidden and a not-found alert is shown.
                if (object.has("card_number")) {
                    binding.storeCard.setText(object.get("card_number").getAsString());
                    AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.card_number_found)).show();
                } else {
                    hideSoftKeyboard();
                    AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.no_card_number_found)).show();
                }
            }
        }, throwable -> AlertDialogs.simpleErrorDialog(mContext.get(), throwable.getMessage()).show());
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Peek height is 85% of the screen height, truncated to an int; for example 2000 px gives
        // 1700 px.
        dialog.getBehavior().setPeekHeight(
                (int) (getResources().getDisplayMetrics().heightPixels * 0.85));
        return dialog;
    }

    @Override
    public int getTheme() {
        // Returns a custom bottom-sheet style, which the dialog from onCreateDialog uses.
        return R.style.CustomBottomSheetDialog;
    }

    public void hideSoftKeyboard() {
        try {
            // Any failure here, such as no dialog or window, is caught and logged, so hiding the
            // keyboard never stops the lookup or save that called it.
            View v = Objects.requireNonNull(getDialog()).getWindow().getDecorView().getRootView();
            InputMethodManager imm = (InputMethodManager) getDialog().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception exception){
            Log.e("keyboard", exception.getMessage());
        }
    }
}
