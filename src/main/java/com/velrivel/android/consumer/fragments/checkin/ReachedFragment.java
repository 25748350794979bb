package com.velrivel.android.consumer.fragments.checkin;

import static com.velrivel.android.consumer.helper.AlertDialogs.simpleErrorDialog;
import static com.velrivel.android.consumer.helper.DataHelper.isNullOrEmpty;
import static com.velrivel.android.consumer.utils.Theme.hudDismiss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.databinding.FragmentReachedBinding;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * The "I'm here" step of the check-in flow, reached from OnMyWayFragment when the check-in config
 * has an "im_here" object. It shows that object's title, label, button_title and icon; the button
 * creates the order's "im_here" event (or updates it, when one exists already) and moves on the
 * way the other steps do: to check_in, else wait_instructions, else thank_you, else it closes the
 * activity. Needs the "order_id" and "spc.deserializer" arguments; without either it stays inert.
 */
public class ReachedFragment extends Fragment {

    /**
     * The same event type is used for the lookup, the create and the update.
     */
    private static final String EVENT_TYPE = "im_here";

    /**
     * Null once the view is destroyed; redirected returns early then, so a late server answer
     * cannot navigate.
     */
    private FragmentReachedBinding binding;
    /**
     * Set in onCreateView; service calls, the hud and error dialogs all read the activity through
     * it, and it yields null once the activity is collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Stays null when the argument is missing or does not parse, which leaves the whole screen
     * inert.
     */
    private JSONObject spcCheckin;
    /**
     * Assigned only in prepareViewTheme when the payload has a config object; while it is null,
     * redirected finds no next step and finishes the activity.
     */
    private JSONObject config;
    private String orderId;
    /**
     * Forwarded only to the check_in step; the getString in onCreate can replace the empty default
     * with null.
     */
    private String checkInType = "";
    private KProgressHUD hud;
    /**
     * Shared by checkReached and postReached: each cancels whatever call is pending before it
     * starts its own.
     */
    private Subscription subscription;
    /**
     * Becomes true when the server reports an existing event or when a post succeeds; it makes the
     * next tap an update rather than a create.
     */
    private boolean update = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("order_id");
            // The check-in JSON travels as its string form, as the other steps pass it.
            Object checkin = getArguments().get("spc.deserializer");
            if (checkin != null) {
                try {
                    spcCheckin = new JSONObject(checkin.toString());
                } catch (JSONException e) {
                    // On a parse failure spcCheckin stays null, and onViewCreated then sets
                    // nothing up.
                    e.printStackTrace();
                }
            }
            checkInType = getArguments().getString("product.detail.type");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        binding = FragmentReachedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments are required; without them there is no theme, no lookup and no button
        // listener.
        if (spcCheckin != null && !isNullOrEmpty(orderId)) {
            prepareViewTheme();

            // As on the other steps: with no result posted back to this entry this is a first
            // arrival, and an "I'm here" already sent moves straight on. A later step posts "key"
            // back here, so coming back shows this screen without bouncing forward again.
            MutableLiveData<Boolean> liveData = Objects.requireNonNull(NavHostFragment.findNavController(this)
                    .getCurrentBackStackEntry()).getSavedStateHandle().getLiveData("key");
            // getValue is null until a later step has posted key back, so only a first arrival may
            // redirect straight away.
            checkReached(liveData.getValue() == null);

            // Tells the previous step (on my way) that this one has been shown.
            NavBackStackEntry previous = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
            if (previous != null) {
                previous.getSavedStateHandle().set("key", true);
            }

            // The listener is attached only inside this guard, so the button does nothing when the
            // arguments are incomplete.
            binding.reachedButton.setOnClickListener(v -> postReached());
        }
    }

    /** Texts and icon from config.im_here, with the app's own texts where it has none. */
    private void prepareViewTheme() {
        // The app's texts go in first, so any key that im_here lacks or leaves empty keeps them.
        binding.title.setText(R.string.check_in_reached_title);
        binding.label.setText(R.string.check_in_reached_label);
        binding.reachedButton.setText(R.string.check_in_reached_button);
        binding.reachedButton.setBackgroundColor(Theme.primaryColor);
        try {
            // config is set only here, so redirected depends on this having run first.
            if (spcCheckin.has("config")) {
                config = spcCheckin.getJSONObject("config");
                if (config.has("im_here")) {
                    JSONObject imHere = config.getJSONObject("im_here");
                    if (!isNullOrEmpty(imHere.optString("title"))) binding.title.setText(imHere.optString("title"));
                    if (!isNullOrEmpty(imHere.optString("label"))) binding.label.setText(imHere.optString("label"));
                    if (!isNullOrEmpty(imHere.optString("button_title"))) binding.reachedButton.setText(imHere.optString("button_title"));
                    String icon = imHere.optString("icon");
                    // Glide is not started for an activity that is already finishing.
                    if (!isNullOrEmpty(icon) && getActivity() != null && !getActivity().isFinishing()) {
                        Glide.with(this).load(icon).into(binding.icon);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the order's "im_here" event. One that exists ("initial" true) makes a later tap an
     * update; on a first arrival it also moves on at once.
     */
    private void checkReached(boolean redirect) {
        // Cancels a lookup or post still pending, so only the latest call's callbacks run.
        if (subscription != null) subscription.unsubscribe();
        HashMap<String, String> params = eventParams();
        subscription = VelrivelService.service(VelrivelServiceOrders.getOrderEventsId(mContext.get(), EVENT_TYPE, params),
                response -> {
                    // Only an initial of true counts; a null response or any other value leaves
                    // update false and keeps this screen.
                    if (response != null && response.has("initial") && response.get("initial").getAsBoolean()) {
                        update = true;
                        if (redirect) redirected();
                    }
                }, error -> simpleErrorDialog(mContext.get(), error.getErrorMessage()).show());
    }

    private void postReached() {
        if (subscription != null) subscription.unsubscribe();
        // A new hud is made on each tap; it is dismissed on success, on error and in
        // onDestroyView.
        hud = KProgressHUD.create(mContext.get()).setLabel(getString(R.string.hud_check_in_sending));
        // The hud is shown only while the activity is alive; the call below still runs either way.
        if (!requireActivity().isFinishing()) hud.show();
        HashMap<String, String> params = eventParams();
        subscription = VelrivelService.service(update
                        ? VelrivelServiceOrders.updateOrderEvents(mContext.get(), EVENT_TYPE, params)
                        : VelrivelServiceOrders.createOrderEvents(mContext.get(), EVENT_TYPE, params),
                response -> {
                    hudDismiss(hud);
                    if (response != null) {
                        // After a create succeeds, the event exists, so any further tap sends an
                        // update.
                        update = true;
                        redirected();
                    }
                }, error -> {
                    hudDismiss(hud);
                    simpleErrorDialog(mContext.get(), error.getErrorMessage()).show();
                });
    }

    /** store_id and order_id, as the other steps send them with each event call. */
    private HashMap<String, String> eventParams() {
        HashMap<String, String> params = new Params<>(mContext.get());
        Store store = Preferences.getUserStore(mContext.get());
        // store_id is sent only when a saved user store has an id; order_id is always added.
        if (store != null && store.getId() != null) {
            params.put("store_id", store.getId());
        }
        params.put("order_id", orderId);
        return params;
    }

    /**
     * The step after "I'm here": check_in, else wait_instructions, else thank_you; with none of
     * them the flow is over and the activity closes.
     */
    private void redirected() {
        // A response that arrives after onDestroyView finds binding null and does nothing.
        if (binding == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        // Passed on as a string, the same form onCreate parses on the next step.
        bundle.putSerializable("spc.deserializer", spcCheckin.toString());
        if (config != null && config.has("check_in")) {
            // Only the check_in step receives the product.detail.type this step was given.
            bundle.putString("product.detail.type", checkInType);
            NavHostFragment.findNavController(this).navigate(R.id.action_ReachedFragment_to_CheckInDetailsFragment, bundle);
        } else if (config != null && config.has("wait_instructions")) {
            NavHostFragment.findNavController(this).navigate(R.id.action_ReachedFragment_to_CheckInWaitFragment, bundle);
        } else if (config != null && config.has("thank_you")) {
            NavHostFragment.findNavController(this).navigate(R.id.action_ReachedFragment_to_CheckInThankyouFragment, bundle);
        } else {
            // With no config, or none of the three keys, the flow ends here.
            requireActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending call is cancelled before binding is cleared, so its callbacks never touch
        // released views.
        if (subscription != null) subscription.unsubscribe();
        hudDismiss(hud);
        binding = null;
    }
}
