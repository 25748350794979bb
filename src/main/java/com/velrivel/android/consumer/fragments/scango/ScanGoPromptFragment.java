/*
 * Entry screen for scan-and-go that picks a store id from saved user and guest data and obtains
 * the checkout config. The config comes either from the "config" argument or from the store's
 * "mobile_shopper" setting fetched over the network. setUpView then routes in this order:
 * onboarding if its intro flag is unset, the lists screen if the geofence flag is set, the scanner
 * if the config requires a QR scan, otherwise the geofence flag is set and the lists screen shown.
 * Routing starts from onCreateView only when the fragment is visible, after the camera permission
 * is held or granted. A refused permission shows a no-results panel, and returning from onboarding
 * reruns init.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.OnBoardingActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.databinding.ActivityScanGoPromptBinding;
import com.velrivel.android.consumer.fragments.lists.ListsFragment;
import com.velrivel.android.consumer.fragments.noresults.NoResultsFragment;
import com.velrivel.android.consumer.fragments.other.ScannerFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;

public class ScanGoPromptFragment extends Fragment {

    /**
     * Set only by setUserVisibleHint; onCreateView starts permission checks and routing only if it
     * is already true when the view is created.
     */
    private boolean isVisible = false;
    private View rootView;
    private WeakReference<Context> mContext;
    private JsonObject checkOutconfig;
    private Subscription subscription;
    private String storeId;
    /**
     * Matched in onRequestPermissionsResult to recognise the camera request.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 2;
    /**
     * True only when the config has "require_qr_code_scan" set true; a missing key gives false.
     */
    private boolean requireQrCodeScan;
    private ActivityScanGoPromptBinding binding;
    private ActivityResultLauncher<Intent> onBoardingActivityResultLauncher;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        try {
            binding = ActivityScanGoPromptBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        mContext = new WeakReference<>(getActivity());
        binding.toolbar.setVisibility(View.GONE);
        // Store id precedence: the user store, else the guest selected store, else the user's
        // selected store id, else the guest selected store id, else the guest session's store id,
        // else "".
        Me me = Preferences.getUserMeSessions(mContext.get());
        Store userStore = null;
        if (Preferences.getUserStore(mContext.get()) != null) {
            userStore = Preferences.getUserStore(mContext.get());
        } else {
            userStore = Preferences.getGuestSelectedStore(mContext.get());
        }
        if (userStore != null) {
            storeId = userStore.getId();
        } else if (me != null &&
                !DataHelper.isNullOrEmpty(me.getSelectedStoreId())) {
            storeId = me.getSelectedStoreId();
        } else if (Preferences.getGuestSelectedStore(mContext.get()) != null && !DataHelper.isNullOrEmpty(Preferences.getGuestSelectedStore(mContext.get()).getId())) {
            storeId = Preferences.getGuestSelectedStore(mContext.get()).getId();
        } else if (Preferences.getGuestSession(mContext.get()) != null && !DataHelper.isNullOrEmpty(Preferences.getGuestSession(mContext.get()).getStoreId())) {
            storeId = Preferences.getGuestSession(mContext.get()).getStoreId();
        } else {
            storeId = "";
        }

        // The launcher is registered here, inside onCreateView and before init can launch it;
        // after onboarding returns, init reruns the routing for any result.
        onBoardingActivityResultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> init());

        // Without camera permission the request is made first, and routing continues from
        // onRequestPermissionsResult.
        if (isAdded() && isVisible) {
            if (!VelrivelService.checkCameraPermission(mContext.get())) {
                showPermissionDialog();
            } else {
                init();
            }
        }

        return rootView;
    }

    /**
     * With a "config" argument the config is parsed and routing starts directly; a config that
     * parses to null routes nowhere. Without one, the config is fetched.
     */
    private void init() {
        if (getArguments() != null) {
            if (getArguments().containsKey("config")) {
                checkOutconfig = new Gson().fromJson(getArguments().getString("config"), JsonObject.class);
                if (checkOutconfig != null) {
                    // For example, {"require_qr_code_scan":true} gives true, and {} gives false.
                    requireQrCodeScan = checkOutconfig.has("require_qr_code_scan") && checkOutconfig.get("require_qr_code_scan").getAsBoolean();
                    setUpView();
                }
            } else {
                setupViewCalls();
            }
        } else {
            setupViewCalls();
        }
    }

    /**
     * An empty or null config is not stored, so init fetches the config instead.
     */
    public static Fragment newInstance(String config) {
        final Bundle b = new Bundle();
        final Fragment f = new ScanGoPromptFragment();
        if (!DataHelper.isNullOrEmpty(config)) {
            b.putString("config", config);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible = isVisibleToUser;
    }

    private void setupViewCalls() {

        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Placeholder so the zip always has two sources; for it, object2 is null when passed to
        // DataHelper.guestCheckoutEnabled.
        Observable<ServiceProviderConfigurations> defaultValue = Observable.just(null);

        // Guest configuration is only fetched for guests whose checkout is not yet enabled
        Observable<ServiceProviderConfigurations> guestLoginConfig = Preferences.getGuestLogin(mContext.get()) && !Preferences.getGuestCheckoutEnabled(mContext.get()) ? VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "user_authentication_type", "guest_user", null, storeId) : defaultValue;
        // Fetches the store's "mobile_shopper" setting for storeId, zipped with the guest
        // configuration or the placeholder.
        subscription = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "store_setting",
                "mobile_shopper", null, storeId),
                guestLoginConfig,
                        response -> {
                    // The guest checkout flag is saved before the config is examined, whatever the
                    // config holds.
                    boolean isGuestCheckoutEnabled = DataHelper.guestCheckoutEnabled(response.object2);
                    Preferences.setGuestCheckoutEnabled(mContext.get(), isGuestCheckoutEnabled);

                            if (response.object1.getItems() != null && response.object1.getItems() != null) {
                                // Only the first returned item is read; its "config" member
                                // becomes the checkout config, and without it no routing happens.
                                JsonObject json = response.object1.getItems().get(0).getJson();
                                checkOutconfig = json.has("config") ? json.get("config").getAsJsonObject() : null;
                                if (checkOutconfig != null) {
                                    requireQrCodeScan = checkOutconfig.has("require_qr_code_scan") && checkOutconfig.get("require_qr_code_scan").getAsBoolean();
                                    setUpView();
                                }
                            }
                        },
                        e -> AlertDialogs.simpleErrorDialog(mContext.get(), e.getMessage()).show());
    }

    /**
     * checkOutconfig is non-null on every path that reaches here, which showList and the scanner
     * branch rely on.
     */
    public void setUpView() {
        if (!Preferences.getScanGoIntro(mContext.get())) {
            Intent i = new Intent(mContext.get(), OnBoardingActivity.class);
            onBoardingActivityResultLauncher.launch(i);
        } else if (Preferences.getGeoFence(mContext.get())) {
            showList();
        } else {
            if (requireQrCodeScan) {
                // The scanner is placed in binding.main and added to the back stack, with the
                // config passed as a JSON string.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(binding.main.getId(), ScannerFragment.newInstance(true, null, checkOutconfig.toString(), null))
                        .addToBackStack(null)
                        .commit();
            } else {
                // Setting the geofence flag makes later calls go straight to showList, skipping
                // the QR check.
                Preferences.setGeoFence(mContext.get(), true);
                showList();
            }
        }
    }

    public void showPermissionDialog() {
        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays show the no-results panel at once; the switch then breaks on the empty
        // grantResults.
        if (permissions.length == 0 || grantResults.length == 0) {
            noResultsView();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST_CODE:
                if (grantResults.length == 0) {
                    break;
                }
                int result = grantResults[0];

                if (result == PackageManager.PERMISSION_GRANTED) {
                    // A config already loaded from arguments or an earlier fetch is routed
                    // directly; otherwise it is fetched first.
                    if (checkOutconfig != null){
                        setUpView();
                    }else {
                        setupViewCalls();
                    }
                } else if (result == PackageManager.PERMISSION_DENIED) {
                    AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.permission_camera_needs_to_be_granted)).show();

                    noResultsView();

                } else {
                    // Any result other than granted or denied shows the dialog only while the
                    // activity is not finishing.
                    if (!requireActivity().isFinishing()) {
                        AlertDialogs.simpleErrorDialog(mContext.get(), getResources().getString(R.string.permission_camera_needs_to_be_granted)).show();
                    }
                    noResultsView();
                }
                break;
        }
    }

    public void noResultsView() {

        // The panel is added on top of the content in binding.main rather than replacing it.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(binding.main.getId(),
                        NoResultsFragment.newInstance("App Settings", getResources().getString(R.string.msg_camera_usage_denied),
                                getResources().getString(R.string.msg_app_settings_permissions), R.mipmap.fp_icon_camera,
                                null, true, false, false, getResources().getColor(R.color.colorPrimary))).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void showList() {
        // Replaces R.id.main with the lists screen and passes the checkout config as a JSON
        // string.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main, ListsFragment.newInstance(false, true, checkOutconfig.toString()))
                .commit();
    }
}
