/*
 * Shows a bottom sheet that picks one store slot, grouped into one tab per day. invoke packs the
 * slots, the fulfillment type, the title and the load query into arguments. On a fresh start
 * showSlots groups the packed slots. After recreation the saved day is restored and reloadSlots
 * fetches the slots again, falling back to the packed ones. Selecting a tab sets selectedDate and
 * calls showTimes, which gives the day's slots to a new adapter. Picking a slot marks it alone as
 * selected, dismisses the sheet and hands the slot to the checkout activity.
 */
package com.velrivel.android.consumer.fragments.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.StoreSlotsAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Checkout's time slot picker: one tab per day of the store's slots (store_slots, sorted by date),
 * the day's slots under it. The day of the slot chosen before is opened first. The chosen slot
 * goes to CheckoutActivity.setSlotSelection.
 * <p>
 * The slots come from the checkout, which has just loaded them. The query it loaded them with
 * (store, list, fulfillment type, order) is kept too: a picker the system recreates loads the
 * slots again with it, as the ones it had may have filled up meanwhile.
 */
public class SlotSelectorDialogFragment extends BottomSheetDialogFragment {

    private static final String ARG_SLOTS = "store_slots";
    private static final String ARG_FULFILLMENT_TYPE = "fulfillment_type_identifier";
    private static final String ARG_TITLE = "title";
    private static final String ARG_QUERY = "store_slots_query";
    private static final String STATE_DATE = "selected_date";

    /**
     * Day keys in first-seen order; this list drives the tab order.
     */
    private final List<String> dates = new ArrayList<>();
    /**
     * Rebuilt by showSlots on every load; the empty string is the key for slots without a date.
     */
    private final Map<String, List<StoreSlot>> slotsByDate = new LinkedHashMap<>();
    /**
     * The day whose slots are listed; it survives recreation through STATE_DATE and is kept only
     * while that day still exists.
     */
    private String selectedDate;

    private TabLayout dateTabs;
    private RecyclerView timeList;
    private TextView emptyText;
    private Subscription subscription;

    /**
     * @param slots                     the slots to offer; the one marked selected (StoreSlot.getSelectedSlot) opens its day
     * @param fulfillmentTypeIdentifier the order's fulfillment type (pickup, delivery, …)
     * @param title                     the picker's title; empty for the default one
     * @param query                     the store_slots query the slots were loaded with
     */
    public static SlotSelectorDialogFragment invoke(CheckoutActivity activity, List<StoreSlot> slots, String fulfillmentTypeIdentifier, String title, Bundle query) {
        SlotSelectorDialogFragment fragment = new SlotSelectorDialogFragment();
        Bundle args = new Bundle();
        // A null list becomes an empty one, so showSlots always receives a list here.
        args.putParcelableArrayList(ARG_SLOTS, slots != null ? new ArrayList<>(slots) : new ArrayList<>());
        args.putString(ARG_FULFILLMENT_TYPE, fulfillmentTypeIdentifier);
        args.putString(ARG_TITLE, title);
        // An empty query bundle makes reloadSlots fall back to the packed slots instead of calling
        // the server.
        args.putBundle(ARG_QUERY, query != null ? query : new Bundle());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_slot_selector, container, false);
        Bundle args = requireArguments();

        TextView title = rootView.findViewById(R.id.slot_selector_title);
        String titleText = args.getString(ARG_TITLE);
        // A null or empty title falls back to the default slot title.
        title.setText(!DataHelper.isNullOrEmpty(titleText) ? titleText : getString(R.string.title_select_slot));
        title.setTextColor(Theme.grayDarkerColor);

        dateTabs = rootView.findViewById(R.id.slot_dates);
        dateTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        dateTabs.setSelectedTabIndicatorColor(Theme.primaryColor);
        dateTabs.setTabTextColors(Theme.grayColor, Theme.primaryColor);
        timeList = rootView.findViewById(R.id.slot_times);
        timeList.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyText = rootView.findViewById(R.id.slot_empty);

        // Registered before any tab is added, because addTab with the selected flag fires
        // onTabSelected, and that call is what lists the day's slots.
        dateTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedDate = (String) tab.getTag();
                showTimes();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        ArrayList<StoreSlot> slots = args.getParcelableArrayList(ARG_SLOTS);
        if (savedInstanceState != null) {
            selectedDate = savedInstanceState.getString(STATE_DATE);
            // A recreated picker reloads from the server rather than trusting the saved slots,
            // which may have filled meanwhile.
            reloadSlots(args.getBundle(ARG_QUERY), slots);
        } else {
            showSlots(slots);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_DATE, selectedDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /** Loads the slots with the checkout's query; when that fails the slots the picker had stay. */
    private void reloadSlots(Bundle query, List<StoreSlot> fallback) {
        // There is nothing to query with, or no context to query from, so the packed slots are
        // shown as they are.
        if (query == null || query.isEmpty() || getContext() == null) {
            showSlots(fallback);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String key : query.keySet()) {
            // A key whose value is not a string reads as null and is sent as an empty value.
            String value = query.getString(key);
            params.put(key, value != null ? value : "");
        }
        subscription = VelrivelService.service(VelrivelServiceStores.getStoreSlots(getContext(), params),
                storeSlots -> {
                    // The sheet may be gone by the time the answer arrives; its views are then
                    // left alone.
                    if (!isAdded()) return;
                    // A null response or null items shows the fallback slots instead of an empty
                    // picker.
                    showSlots(storeSlots != null && storeSlots.getItems() != null ? storeSlots.getItems() : fallback);
                },
                error -> {
                    if (!isAdded()) return;
                    showSlots(fallback);
                });
    }

    /** Groups the slots by day, in the order they come, and opens the day of the chosen slot (or the first day). */
    private void showSlots(List<StoreSlot> slots) {
        dates.clear();
        slotsByDate.clear();
        String chosenDate = null;
        if (slots != null) {
            for (StoreSlot slot : slots) {
                if (slot == null) continue;
                // Dateless slots share one day under the empty key, and dateLabel gives that tab
                // the default title.
                String date = slot.getDate() != null ? slot.getDate() : "";
                List<StoreSlot> day = slotsByDate.get(date);
                if (day == null) {
                    day = new ArrayList<>();
                    slotsByDate.put(date, day);
                    dates.add(date);
                }
                day.add(slot);
                // The first selected slot wins; for example slots on A, A and B with the second A
                // selected give dates [A, B] and chosenDate A.
                if (chosenDate == null && Boolean.TRUE.equals(slot.getSelectedSlot())) {
                    chosenDate = date;
                }
            }
        }
        // A restored day that still has slots is kept; otherwise the selected slot's day is used,
        // then the first day, then null when there are no slots.
        if (selectedDate == null || !slotsByDate.containsKey(selectedDate)) {
            selectedDate = chosenDate != null ? chosenDate : (dates.isEmpty() ? null : dates.get(0));
        }

        // Tabs are rebuilt from scratch; adding the selected tab calls showTimes through the
        // listener, and the explicit call below covers the case with no tabs.
        dateTabs.removeAllTabs();
        for (String date : dates) {
            TabLayout.Tab tab = dateTabs.newTab().setText(dateLabel(date)).setTag(date);
            dateTabs.addTab(tab, date.equals(selectedDate));
        }
        dateTabs.setVisibility(dates.size() > 0 ? View.VISIBLE : View.GONE);
        showTimes();
    }

    private void showTimes() {
        List<StoreSlot> day = selectedDate != null ? slotsByDate.get(selectedDate) : null;
        // A null day, for example with no slots at all, shows the empty text instead of the list.
        boolean empty = day == null || day.isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        timeList.setVisibility(empty ? View.GONE : View.VISIBLE);
        String fulfillmentType = requireArguments().getString(ARG_FULFILLMENT_TYPE);
        // A new adapter is built on every call, so switching tabs always shows the chosen day from
        // the top.
        timeList.setAdapter(new StoreSlotsAdapter(empty ? new ArrayList<>() : day, fulfillmentType, null, this::onSlotSelected));
    }

    /** "Tue, Jan 5" for a server date; a date that cannot be read is shown as it is. */
    private String dateLabel(String date) {
        // The empty-date group is labelled with the default title, not a date.
        if (DataHelper.isNullOrEmpty(date)) {
            return getString(R.string.title_select_slot);
        }
        return DataHelper.dateToDisplay(date, "yyyy-MM-dd", "EEE, MMM d");
    }

    private void onSlotSelected(StoreSlot slot) {
        for (List<StoreSlot> day : slotsByDate.values()) {
            for (StoreSlot other : day) {
                // Compared by identity, so exactly the tapped object ends up selected across all
                // days.
                other.setSelectedSlot(other == slot);
            }
        }
        // The sheet is dismissed before the activity is told, and the activity is only told when
        // it is a CheckoutActivity that is not finishing.
        dismiss();
        if (getActivity() instanceof CheckoutActivity && !getActivity().isFinishing()) {
            ((CheckoutActivity) getActivity()).setSlotSelection(slot);
        }
    }
}
