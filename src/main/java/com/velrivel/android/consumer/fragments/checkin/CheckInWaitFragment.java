/*
 * Shows a waiting screen during check-in and moves on once the order is closed. onCreate reads an
 * order id and a JSON check-in config from the arguments. When both are present, onViewCreated
 * marks the previous back-stack entry's saved state, applies the config's wait texts, then starts
 * two timed chains on separate handlers. One chain polls the order every ten seconds and navigates
 * to the thank-you destination when it is closed; the other steps through the configured
 * wait-event labels. Pause, stop and destroy empty both handlers' queues, and resume posts a new
 * poll.
 */
package com.velrivel.android.consumer.fragments.checkin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.FragmentCheckInWaitBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.utils.Params;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class CheckInWaitFragment extends Fragment{

    /**
     * Weak reference to the hosting activity, read each time a request or an error dialog needs a
     * Context.
     */
    private WeakReference<Context> mContext;
    private FragmentCheckInWaitBinding binding;
    private String orderId;
    /**
     * Check-in config parsed from the "spc.deserializer" argument; it stays null when that
     * argument is absent or unparsable, and then onViewCreated skips theming and the first poll.
     */
    private JSONObject spcCheckin;
    /**
     * handler runs the order poll and handler1 runs the wait-event label chain, so each chain can
     * be cleared on its own queue.
     */
    private final Handler handler = new Handler();
    private final Handler handler1 = new Handler();
    private Runnable runnable;
    private Subscription subscription;
    /**
     * Copies of the "wait_events" entries, filled in prepareViewTheme and walked by index in
     * waitEvents.
     */
    private final List<JSONObject> waitEvents = new ArrayList<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState){
        mContext = new WeakReference<>(getActivity());
        binding = FragmentCheckInWaitBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        if(spcCheckin != null){
            if(!DataHelper.isNullOrEmpty(orderId)) {
                prepareViewTheme();
                NavController navController = NavHostFragment.findNavController(this);
                NavBackStackEntry previousBackStackEntry = Objects.requireNonNull(navController.getPreviousBackStackEntry());
                SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
                // Sets "key" to true on the previous entry's saved state so the screen beneath can
                // read it; requireNonNull throws if this fragment has no previous entry.
                savedStateHandle.set("key", true);
            }
        }
        // Dismiss ends the whole activity with RESULT_CANCELED instead of navigating back.
        binding.dismissButton.setOnClickListener(v-> {
            requireActivity().setResult(Activity.RESULT_CANCELED);
            requireActivity().finish();
        });
    }

    private void prepareViewTheme(){
        try{
            if(spcCheckin != null && spcCheckin.has("config")) {
                JSONObject config = spcCheckin.getJSONObject("config");
                if(config.has("wait_instructions")) {
                    JSONObject waitInstructions = config.getJSONObject("wait_instructions");
                    // The layout's own text stays when label or title is missing or empty.
                    if(waitInstructions.has("label") && !DataHelper.isNullOrEmpty(waitInstructions.getString("label"))){
                        binding.label.setText(waitInstructions.getString("label"));
                    }
                    if(waitInstructions.has("title") && !DataHelper.isNullOrEmpty(waitInstructions.getString("title"))){
                        binding.title.setText(waitInstructions.getString("title"));
                    }
                    if(waitInstructions.has("wait_events")) {
                        for (int i = 0; i < waitInstructions.getJSONArray("wait_events").length(); i++) {
                            // Each element is re-parsed from its string form into a new
                            // JSONObject; a malformed entry throws and ends the loop, keeping the
                            // entries already added.
                            waitEvents.add(new JSONObject(waitInstructions.getJSONArray("wait_events").get(i).toString()));
                        }
                    }
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }

        // Runs even after a parse failure, so polling and any events already collected still
        // start.
        startPolling();
        waitEvents(0);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        binding = null;
    }

    /**
     * Attaches an empty arguments bundle; onCreate reads "order_id" and "spc.deserializer" from
     * it, so both stay null unless the caller adds them.
     */
    public static CheckInWaitFragment newInstance(){
        CheckInWaitFragment fragment = new CheckInWaitFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            orderId = getArguments().getString("order_id");
            try{
                // Any object whose toString is JSON text is accepted; pollServiceRequests passes
                // the config on as a String under the same key.
                Object checkinArgument = getArguments().get("spc.deserializer");
                if(checkinArgument != null) {
                    spcCheckin = new JSONObject(checkinArgument.toString());
                }
            }catch(JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Checks the order state again after ten seconds
    private void startPolling(){
        // Each call replaces the runnable field, so removeCallbacks(runnable) afterwards targets
        // only the latest poll.
        runnable = () -> {
            if(!DataHelper.isNullOrEmpty(orderId)) {
                pollServiceRequests();
            }
        };
        handler.postDelayed(runnable, 10000);
    }

    // Shows each wait event label in turn, after its configured delay
    private void waitEvents(int index){
        try{
            if(waitEvents.isEmpty()) return;
            // Recursion stops once index passes the last event; with three events, calls 0, 1 and
            // 2 schedule labels and call 3 returns.
            if(waitEvents.size() <= index) return;
            final JSONObject obj = waitEvents.get(index);
            Runnable runnable = () -> {
                if(obj.has("label")){
                    try{
                        binding.label.setText(obj.getString("label"));
                        // The next event is scheduled only after this label shows, so delays add
                        // up: delays of 2 and 5 seconds show labels at 2 s and 7 s. An entry
                        // without "label" ends the chain.
                        waitEvents(index + 1);
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }
            };
            // Seconds become milliseconds, e.g. 3 gives 3000 ms; a missing delay defaults to one
            // second.
            handler1.postDelayed(runnable, obj.has("delay_in_seconds") ? (1000L * obj.getInt("delay_in_seconds")) : 1000L);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    private void pollServiceRequests(){
        if(!DataHelper.isNullOrEmpty(orderId)) {
            // Cancels any earlier request so only the newest response can act.
            if(subscription != null) subscription.unsubscribe();
            HashMap params = new Params<>(mContext.get());
            params.put("is_light", String.valueOf(true));

            subscription = VelrivelService.service(VelrivelServiceOrders.getOrderById(mContext.get(), orderId, params), (Order order) -> {
                // A closed order navigates on with the id and config; otherwise the next poll is
                // posted ten seconds after this response, so polls do not overlap.
                if(order.isClosed()) {
                    Bundle args = new Bundle();
                    args.putString("order_id", orderId);
                    if(spcCheckin != null) args.putSerializable("spc.deserializer", spcCheckin.toString());
                    NavHostFragment.findNavController(this).navigate(R.id.action_CheckInWaitFragment_to_CheckInThankyouFragment, args);
                }else{
                    startPolling();
                }
            }, (ResponseError error) -> AlertDialogs.simpleErrorDialog(mContext.get(), error.getMessage()).show());
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Resuming schedules a fresh poll ten seconds out; the wait-event chain is not restarted.
        startPolling();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unsubscribing stops the pending response from navigating after destruction.
        if(subscription != null) subscription.unsubscribe();
        handler.removeCallbacks(runnable);
        // Passing null empties the whole queue, covering earlier poll runnables no longer held in
        // the field.
        handler.removeCallbacksAndMessages(null);
        handler1.removeCallbacks(runnable);
        // On handler1 this is what clears the pending label runnable, which is a local in
        // waitEvents rather than the field.
        handler1.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public void onPause(){
        super.onPause();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        handler1.removeCallbacks(runnable);
        handler1.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop(){
        super.onStop();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        handler1.removeCallbacks(runnable);
        handler1.removeCallbacksAndMessages(null);
    }
}
