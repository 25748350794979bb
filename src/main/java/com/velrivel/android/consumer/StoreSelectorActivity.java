/*
 * Loads the list of brands, shows them as cards, then fetches each brand's logo in a separate
 * call; a tap saves the choice and restarts the app at SplashActivity. getSubApps fills subApps
 * and then calls loadLogos, whose replies fill logos by asset key and refresh just that card. The
 * adapter reads both collections whenever it binds a card. subscriptionCall holds the list call
 * and subscriptions holds the logo calls; both are cancelled before new calls start and in
 * onDestroy. selectSubApp is the only way forward, and it clears the whole task.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.SubappsListItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.subapps.SubApp;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.libraries.places.api.Places;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Lets the user choose the store brand (sub-app) the app runs as, for apps whose properties ask
 * for a store selector, and when the saved brand's key is no longer valid. The brands come from
 * sub_apps; each row shows the logo of that brand's own store configuration.
 *
 * <p>The choice is saved the way SplashActivity reads it back: the sub-app itself
 * (Preferences.setSelectedSubApp) and its asset and API keys as the current keys, which
 * Config.appKey sends from then on. SplashActivity then starts again with that brand.
 */
public class StoreSelectorActivity extends BaseActivity {

    private RecyclerView subAppsList;
    private TextView message;
    private Button retry;

    private final List<SubApp> subApps = new ArrayList<>();
    /** The 3x logo URL of each brand, by asset key, as its configuration arrives. */
    private final Map<String, String> logos = new HashMap<>();
    /**
     * The pending logo calls, one per brand whose logo is not yet known.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();
    private Subscription subscriptionCall;
    private SubAppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_selector);

        // A white status bar with the light-status-bar flag so its icons draw dark.
        getWindow().setStatusBarColor(Color.WHITE);
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        TextView title = findViewById(R.id.store_selector_title);
        title.setTextColor(Theme.grayDarkerColor);
        message = findViewById(R.id.store_selector_message);
        retry = findViewById(R.id.store_selector_retry);
        // Retry runs the same load again, hiding the message and the button first.
        retry.setOnClickListener(view -> getSubApps());

        subAppsList = findViewById(R.id.sub_apps_list);
        subAppsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubAppsAdapter();
        subAppsList.setAdapter(adapter);

        getSubApps();
    }

    /**
     * Loads the brands with the app's own key: the key of a brand chosen before is not sent, since
     * the list belongs to the app, not to one brand.
     */
    public void getSubApps() {
        message.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        // Not cancellable, so the list cannot be used before the load ends; both reply paths
        // dismiss it.
        hud.setLabel(getString(R.string.lbl_loading)).setCancellable(false).show();

        // A load still running is cancelled, so a late reply cannot overwrite a newer one.
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        subscriptionCall = VelrivelService.service(VelrivelServiceStores.getSubApps(this, new Params<String, String>(this)), result -> {
            Theme.hudDismiss(hud);
            subApps.clear();
            if (result != null && result.getItems() != null) {
                for (SubApp subApp : result.getItems()) {
                    // Null entries and brands without an asset key are dropped, since the asset
                    // key is what logos and the saved choice go by.
                    if (subApp != null && !DataHelper.isNullOrEmpty(subApp.getAssetKey())) {
                        subApps.add(subApp);
                    }
                }
            }
            // The count saved is the count after that filtering.
            Preferences.setSubAppsCount(this, subApps.size());
            adapter.notifyDataSetChanged();

            // With no brands, the message and retry show and no logo calls are made.
            if (subApps.isEmpty()) {
                message.setText(R.string.err_no_sub_apps);
                message.setVisibility(View.VISIBLE);
                retry.setVisibility(View.VISIBLE);
                return;
            }
            loadLogos();
        }, error -> {
            Theme.hudDismiss(hud);
            // Falls back to the generic no-brands text when the error has no message, and the
            // error also goes to handleAlertDialog.
            message.setText(error != null && !DataHelper.isNullOrEmpty(error.getErrorMessage()) ? error.getErrorMessage() : getString(R.string.err_no_sub_apps));
            message.setVisibility(View.VISIBLE);
            retry.setVisibility(View.VISIBLE);
            handleAlertDialog(error);
        });
    }

    /**
     * Each brand's logo is in its own store configuration. A configuration that fails to load
     * leaves that row with the brand's name only.
     */
    private void loadLogos() {
        // Calls from an earlier load are cancelled before new ones start.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();

        for (final SubApp subApp : subApps) {
            final String assetKey = subApp.getAssetKey();
            // logos is never cleared, so after a retry only brands whose logo is still unknown are
            // fetched again.
            if (logos.containsKey(assetKey)) continue;
            subscriptions.add(VelrivelService.service(VelrivelServiceStores.getConfiguration(this, assetKey), configuration -> {
                JsonObject logo = DataHelper.getLogos(configuration);
                // Only a non-empty "3x" entry counts; any other configuration leaves the brand
                // without a logo.
                if (logo != null && logo.has("3x") && !DataHelper.isNullOrEmpty(logo.get("3x").getAsString())) {
                    logos.put(assetKey, logo.get("3x").getAsString());
                    // The position is looked up when the reply arrives, and a negative index means
                    // the brand is no longer in the list, so no card is refreshed.
                    int position = subApps.indexOf(subApp);
                    if (position >= 0) adapter.notifyItemChanged(position);
                }
            }, error -> {
                // The row keeps the brand's name without a logo.
            }));
        }
    }

    /**
     * Saves the brand and starts the app again with it. Choosing another brand than the saved one
     * drops what belonged to the old brand (session, store, configuration, Places key).
     */
    public void selectSubApp(SubApp subApp) {
        SubApp previous = Preferences.getSelectedSubApp(this);
        // Without a saved sub-app, the current asset key stands for the previous brand.
        String previousAssetKey = previous != null ? previous.getAssetKey() : Preferences.getCurrentAssetKey(this);
        // A null previous key counts as a change; choosing the same brand keeps everything and
        // only rewrites the keys below.
        if (previousAssetKey == null || !previousAssetKey.equals(subApp.getAssetKey())) {
            // clearPreferences keeps only the login e-mail, the environment and the keys, which
            // are replaced below; the old brand's session token goes with the rest.
            Preferences.clearPreferences(this);
            if (Places.isInitialized()) {
                // deinitialize is called only when Places is initialized.
                Places.deinitialize();
            }
        }

        Preferences.setSelectedSubApp(this, subApp);
        Preferences.setCurrentAssetKey(this, subApp.getAssetKey());
        // A brand without an app key removes any stored API key instead of keeping the old
        // brand's.
        if (!DataHelper.isNullOrEmpty(subApp.getAppKey())) {
            Preferences.setCurrentApiKey(this, subApp.getAppKey());
        } else {
            Preferences.deleteValue(this, "velrivel.CURRENT_API_KEY");
        }

        Intent intent = new Intent(this, SplashActivity.class);
        // Clearing the task means back cannot return to the selector or to screens of the old
        // brand.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * One card per brand: its logo when known, its name otherwise.
     */
    private class SubAppsAdapter extends RecyclerView.Adapter<SubAppsAdapter.SubAppHolder> {

        @NonNull
        @Override
        public SubAppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SubAppHolder(SubappsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SubAppHolder holder, int position) {
            holder.bind(subApps.get(position));
        }

        @Override
        public int getItemCount() {
            return subApps.size();
        }

        class SubAppHolder extends RecyclerView.ViewHolder {
            private final SubappsListItemBinding binding;

            SubAppHolder(SubappsListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            void bind(final SubApp subApp) {
                binding.name.setText(subApp.getName());
                binding.name.setTextColor(Theme.grayDarkerColor);
                String logo = logos.get(subApp.getAssetKey());
                // Glide is not started for an activity that is finishing; such a card shows the
                // name only.
                if (!DataHelper.isNullOrEmpty(logo) && !isFinishing()) {
                    binding.logo.setVisibility(View.VISIBLE);
                    Glide.with(StoreSelectorActivity.this).load(logo).into(binding.logo);
                } else {
                    binding.logo.setVisibility(View.GONE);
                }
                // Each card passes its own brand, so selectSubApp never needs a position.
                binding.itemView.setOnClickListener(view -> selectSubApp(subApp));
            }
        }
    }
}
