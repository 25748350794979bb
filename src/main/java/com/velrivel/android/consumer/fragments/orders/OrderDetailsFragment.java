/*
 * Fills a read-only order details screen from an Order. onCreate restores the order and edit type
 * from the arguments when the fields are empty, then onCreateView inflates the binding and calls
 * setUpView, which fills every section in one pass. The store section is filled only inside the
 * store lookup callback, using the store whose id matches the order's. The other sections come
 * from the order's fields, string resources and the user store held in Preferences. Scan-and-go
 * orders end with setUpScanNGoView, which hides sections that were already set up, so that call
 * must stay the last step.
 */
package com.velrivel.android.consumer.fragments.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.FragmentOrderDetailsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one order's store, slot, contact, delivery address, note and store instructions. The order
 * and edit type are set in fields by newInstance and also kept in the fragment arguments, from which
 * a fragment the system re-creates takes them.
 */
public class OrderDetailsFragment extends Fragment {
    /**
     * Set directly by newInstance. When the system re-creates the fragment through the empty
     * constructor, this is null until onCreate reads it back from the arguments.
     */
    private Order order;
    /**
     * Held weakly so the store lookup callbacks do not keep the activity reachable; the error
     * callback re-reads it and gives up when it has been cleared.
     */
    private WeakReference<Context> context;

    private FragmentOrderDetailsBinding binding;
    /**
     * Compared with "MOBILE_SCAN_N_GO" at the end of setUpView; the empty default matches no mode
     * when nothing is passed in.
     */
    private String editOrderType = "";

    public static OrderDetailsFragment newInstance(Order order, String editOrderType) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.order = order;
        fragment.editOrderType = editOrderType;
        Bundle args = new Bundle();
        args.putParcelable("order", order);
        args.putString("editOrderType", editOrderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the field is empty, so an instance from newInstance keeps the values
        // it was given and a re-created one reads them from the bundle.
        if (order == null && getArguments() != null) {
            order = getArguments().getParcelable("order");
            editOrderType = getArguments().getString("editOrderType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = new WeakReference<>(getActivity());
        // The binding has to exist before setUpView runs, because every step there writes into it
        // directly.
        binding = FragmentOrderDetailsBinding.inflate(getLayoutInflater());
        setUpView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setUpView() {
        // When the activity reference or the order is missing, nothing is filled and the layout
        // keeps its inflated state.
        if (context != null && context.get() != null && order != null) {
            VelrivelService.service(VelrivelServiceStores.getStoreById(context.get(), order.getStoreId()), s -> {
                if (s != null) {
                    // The response is searched by the order's store id; when no store matches, the
                    // store section is left exactly as inflated.
                    Store store = s.findById(order.getStoreId());
                    if (store != null) {
                        binding.storeName.setText(store.getName());
                        if (!DataHelper.isNullOrEmpty(store.getAddress0()))
                            binding.storeAddress0.setText(store.getAddress0());
                        else
                            binding.storeAddress0.setVisibility(View.GONE);
                        if (!DataHelper.isNullOrEmpty(store.getAddress1()))
                            binding.storeAddress1.setText(store.getAddress1());
                        else
                            binding.storeAddress1.setVisibility(View.GONE);
                        if (!DataHelper.isNullOrEmpty(store.getAddress2()))
                            binding.storeAddress2.setText(store.getAddress2());
                        else
                            binding.storeAddress2.setVisibility(View.GONE);
                        // Builds one locality line from whichever parts exist. City A, state B and
                        // postal code C give "A, B C", while a state alone gives "B " with a
                        // trailing space; the view is made visible only when something was
                        // appended.
                        if (!DataHelper.isNullOrEmpty(store.getCity()))
                            binding.storeCityStatePin.append(store.getCity() + ", ");
                        if (!DataHelper.isNullOrEmpty(store.getState()))
                            binding.storeCityStatePin.append(store.getState() + " ");
                        if (!DataHelper.isNullOrEmpty(store.getPostalCode()))
                            binding.storeCityStatePin.append(store.getPostalCode());
                        if (!DataHelper.isNullOrEmpty(binding.storeCityStatePin.getText().toString()))
                            binding.storeCityStatePin.setVisibility(View.VISIBLE);
                        binding.storePhone.setText(DataHelper.markdownToHtml(store.getPhone()));
                    }
                }
            }, error -> {
                Context ctx = context.get();
                if (ctx == null) return;
                // With no error object, the generic no-store-found string resource is shown
                // instead of a server message.
                AlertDialogs.simpleErrorDialog(
                        ctx,
                        error != null
                                ? error.getErrorMessage()
                                : ctx.getResources().getString(R.string.err_no_store_found));
            });

            // Prefers the fulfillment type name, then the fulfillment field, then the empty
            // string, so the |fulfillmentTypeName| token in the three labels below is never
            // replaced with null.
            String fulfillmentTypeName = order.getFulfillmentTypeName() != null ?
                    order.getFulfillmentTypeName() :
                    order.getFulfillment() != null ?
                            order.getFulfillment() :
                            "";

            // set date label with the fulfillment type name
            String orderInfoDateLabel = getResources().getString(R.string.order_info_date_label).replace("|fulfillmentTypeName|", fulfillmentTypeName);
            binding.orderInfoDateLabel.setText(orderInfoDateLabel);
            // set date
            if (order.getOrderSlot() != null) {
                try {
                    // The slot start is read as "yyyy-MM-dd HH:mm:ss" in US locale and shown as
                    // weekday, month name and day, then the time lowercased. For example, a start
                    // time of 14:30:00 ends in " @ 2:30pm".
                    Date slotDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(order.getOrderSlot().getSlotStart());
                    SimpleDateFormat displayDateFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
                    SimpleDateFormat displayTimeFormat = new SimpleDateFormat("h:mma", Locale.US);
                    if (slotDate != null) {
                        String dateString = displayDateFormat.format(slotDate) + " @ " + displayTimeFormat.format(slotDate).toLowerCase();

                        // Only delivery, drop-off and drop-ship type ids with a slot end get a
                        // range, appended as " - " plus DataHelper.serverDateToDisplay in the
                        // h:mma pattern, which is not lowercased here; other types show the start
                        // time alone.
                        if ((order.getFulfillmentTypeId().equals(getResources().getString(R.string.delivery_id)) ||
                                order.getFulfillmentTypeId().equals(getResources().getString(R.string.drop_off_id)) ||
                                order.getFulfillmentTypeId().equals(getResources().getString(R.string.drop_ship_id)))
                                && !DataHelper.isNullOrEmpty(order.getOrderSlot().getSlotEnd())) {
                            dateString += " - " + DataHelper.serverDateToDisplay(order.getOrderSlot().getSlotEnd(), "h:mma");
                        }

                        binding.orderInfoDate.setText(dateString);
                    }
                } catch (Exception e) {
                    // A parse failure or any other exception here is printed and leaves the date
                    // view as inflated, and the sections below still run.
                    e.printStackTrace();
                }
            }

            // set user label with the fulfillment type name
            String orderInfoUserLabel = getResources().getString(R.string.order_info_user_label).replace("|fulfillmentTypeName|", fulfillmentTypeName);
            binding.orderInfoUserLabel.setText(orderInfoUserLabel);
            // set user info
            String shopperInfo = order.getFulfillmentName() + "\n" + order.getFulfillmentEmail() + "\n" + order.getFulfillmentPhone();
            binding.orderInfoUser.setText(shopperInfo);

            // This compares fulfillment identifiers, not the type ids used elsewhere, and a null
            // identifier hides the delivery address.
            if (
                    order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier)) ||
                            order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_delivery_identifier))
            ) {
                String deliveryAddress = String.format("%s\n%s%s, %s %s",
                        order.getDelivery_address_1(),
                        !DataHelper.isNullOrEmpty(order.getDelivery_address_2()) ? order.getDelivery_address_2() + "\n" : "",
                        order.getDelivery_city(),
                        order.getDelivery_state(),
                        order.getDelivery_postal_code()
                );

                binding.lblAddress.setText(deliveryAddress);
                binding.lDeliveryAddress.setVisibility(View.VISIBLE);
            } else
                binding.lDeliveryAddress.setVisibility(View.GONE);

            // set fulfillment note
            String orderInfoFulfillmentLabel = getResources().getString(R.string.order_info_fulfillment_label).replace("|fulfillmentTypeName|", fulfillmentTypeName);
            binding.orderInfoFulfillmentLabel.setText(orderInfoFulfillmentLabel);
            binding.orderInfoFulfillment.setText(order.getFulfillmentNote());

            // hide fulfillment date i.e. slot if it's drop ship
            String type = order.getFulfillmentTypeId();
            // Drop-ship orders have no slot shown, so the whole date row is hidden even if a date
            // was set above.
            if (order.getFulfillmentTypeId().equals(getResources().getString(R.string.drop_ship_id))) {
                binding.lFulfillmentDate.setVisibility(View.GONE);
            }

            // show the store's fulfillment instructions for the order's fulfillment type
            if (Preferences.getUserStore(context.get()) != null) {
                // Each known type id shows its own markdown instructions converted by
                // DataHelper.markdownToHtml, and any unmatched id hides the section.
                if (type.equals(getResources().getString(R.string.pickup_id))) {
                    binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
                    binding.orderInfoInstructions.setText(DataHelper.markdownToHtml(
                            Preferences.getUserStore(context.get()).getPickupOrderInstructionsMd()));
                } else if (type.equals(getResources().getString(R.string.delivery_id))) {
                    binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
                    binding.orderInfoInstructions.setText(DataHelper.markdownToHtml(
                            Preferences.getUserStore(context.get()).getDeliveryOrderInstructionsMd()));
                } else if (type.equals(getResources().getString(R.string.drop_off_id))) {
                    binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
                    binding.orderInfoInstructions.setText(DataHelper.markdownToHtml(
                            Preferences.getUserStore(context.get()).getDropOffOrderInstructionsMd()));
                } else if (type.equals(getResources().getString(R.string.drop_ship_id))) {
                    binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
                    binding.orderInfoInstructions.setText(DataHelper.markdownToHtml(
                            Preferences.getUserStore(context.get()).getDropShipOrderInstructionsMd()));
                } else if (type.equals(getResources().getString(R.string.quick_order_id))) {
                    binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
                    binding.orderInfoInstructions.setText(DataHelper.markdownToHtml(
                            Preferences.getUserStore(context.get()).getQuickOrderOrderInstructionsMd()));
                } else {
                    binding.orderInstructionsLayout.setVisibility(View.GONE);
                }
            }

            // Scan-and-go is recognised either by the edit mode passed in or by the
            // "self_in_lane_pickup" identifier on the order; running last lets its hiding override
            // the visibility set above.
            if (editOrderType.equals("MOBILE_SCAN_N_GO")
                    || (order != null && order.getFulfillmentTypeIdentifier() != null && order.getFulfillmentTypeIdentifier().equals("self_in_lane_pickup")))
                setUpScanNGoView();
        }
    }

    /**
     * Hides the three separators and the slot, info and instructions layouts; it only changes
     * visibility and leaves any text set earlier in place.
     */
    private void setUpScanNGoView() {
        binding.seperatorLayout1.setVisibility(View.GONE);
        binding.lFulfillmentDate.setVisibility(View.GONE);
        binding.seperatorLayout2.setVisibility(View.GONE);
        binding.infoLayout.setVisibility(View.GONE);
        binding.seperatorLayout3.setVisibility(View.GONE);
        binding.instructionsLayout.setVisibility(View.GONE);
    }

}
