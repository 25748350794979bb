/*
 * Shows the signed-in user's referral code with copy-code, copy-link and e-mail buttons. The
 * title, description and e-mail texts come from the referral configuration passed in as an
 * argument. onCreate reads that argument; onCreateView reads the stored user, sets the static
 * texts and, when the user has a code, wires the buttons and starts loadReferral. loadReferral
 * fetches the counts and the site setting together, and its result builds referralLink, which the
 * copy-link and e-mail actions read later. binding is nulled in onDestroyView, so the async
 * callback checks it before touching any view.
 */
package com.velrivel.android.consumer.fragments.referal;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.FragmentReferalBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.Referral;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import rx.Subscription;

/**
 * The refer-a-friend part of the account screen. It shows the program's title and description
 * from the referral program configuration, the signed-in user's own referral code, how many
 * friends signed up with it and how many of the rewards earned that way were used, and lets the
 * user copy the code or a sign-up link with it, or send the code by e-mail. The link is built on
 * the site's address (the site_url store setting). Without a signed-in user with a referral code
 * the part hides itself.
 */
public class ReferalFragment extends Fragment {

    /**
     * Bundle key for the configurations, which must be Parcelable to travel through setArguments.
     */
    private static final String ARG_SPC_REFERRALS = "spc.referrals";

    private FragmentReferalBinding binding;
    /**
     * A weak reference does not keep the activity from being collected, so get() may return null.
     * copyToClipboard and emailCode check for that.
     */
    private WeakReference<Context> mContext;
    private ServiceProviderConfigurations spcReferrals;
    /**
     * The one pending load. loadReferral replaces it and onDestroyView cancels it.
     */
    private Subscription subscription;

    private Me me;
    /**
     * Null until loadReferral succeeds and the site setting has an address. The copy-link button
     * stays hidden until then, and emailCode uses an empty string in its place.
     */
    private String referralLink;

    public ReferalFragment() {
        // Required empty public constructor
    }

    /**
     * @param spcReferrals the referral_program configurations of the store; the first item's
     *                     config gives the title, the description and the e-mail texts
     */
    public static ReferalFragment newInstance(ServiceProviderConfigurations spcReferrals) {
        // The value goes into arguments, not into a field, because the framework recreates
        // fragments through the empty constructor and restores only their arguments.
        ReferalFragment fragment = new ReferalFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SPC_REFERRALS, spcReferrals);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments spcReferrals stays null and referralConfig() returns null, so every
        // text falls back to the app's own strings.
        if (getArguments() != null) {
            spcReferrals = getArguments().getParcelable(ARG_SPC_REFERRALS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        binding = FragmentReferalBinding.inflate(inflater, container, false);
        // Read from stored preferences, not from the network; it is null for a guest.
        me = Preferences.getUserMeSessions(mContext.get());

        // Runs before the guest check, so the texts and buttons are prepared even when the root is
        // then hidden.
        prepareViewTheme();

        // A guest, or a user the program has given no code yet, has nothing to share.
        if (me == null || DataHelper.isNullOrEmpty(me.getReferralCode())) {
            binding.getRoot().setVisibility(View.GONE);
            return binding.getRoot();
        }

        binding.referralCode.setText(me.getReferralCode());
        // On each click the code is read from me, the user loaded when the view was created.
        binding.btnCopyReferralCode.setOnClickListener(v -> copyToClipboard(me.getReferralCode(), R.string.referral_code_copied));
        // referralLink is read when the button is tapped, not now. Before loadReferral finishes it
        // is null and copyToClipboard does nothing.
        binding.btnCopyReferralLink.setOnClickListener(v -> copyToClipboard(referralLink, R.string.referral_link_copied));
        binding.btnEmailCode.setOnClickListener(v -> emailCode());

        loadReferral();
        return binding.getRoot();
    }

    /**
     * Title and description come from the first referral configuration, with the app's own texts
     * where the configuration has none. The counts and the link wait for loadReferral.
     */
    private void prepareViewTheme() {
        // Falls back from title to label and then to the referral_title string. For example, a
        // config with label "Invite" and no title shows "Invite".
        JsonObject config = referralConfig();
        String title = DataHelper.validateObjectString(config, "title");
        if (DataHelper.isNullOrEmpty(title)) {
            title = DataHelper.validateObjectString(config, "label");
        }
        binding.referralLabel.setText(DataHelper.isNullOrEmpty(title) ? getString(R.string.referral_title) : title);

        String description = DataHelper.validateObjectString(config, "description");
        // Only a configured description goes through markdownToHtml; the fallback string is set as
        // it is.
        binding.referralDescription.setText(DataHelper.isNullOrEmpty(description)
                ? getString(R.string.referral_description) : DataHelper.markdownToHtml(description));

        // These stay hidden until loadReferral has values, so a failed load leaves no empty count
        // lines and no link button.
        binding.referralCount.setVisibility(View.GONE);
        binding.usedRewardCount.setVisibility(View.GONE);
        binding.btnCopyReferralLink.setVisibility(View.GONE);

        binding.btnCopyReferralCode.setText(R.string.referral_copy_code);
        binding.btnCopyReferralLink.setText(R.string.referral_copy_link);
        binding.btnEmailCode.setText(R.string.referral_email_code);
        binding.btnCopyReferralCode.setTextColor(Theme.primaryColor);
        binding.btnCopyReferralLink.setTextColor(Theme.primaryColor);
        binding.btnEmailCode.setTextColor(Theme.primaryColor);
    }

    /**
     * Loads the user's referral standing and the site's address together. A failure of either
     * only leaves the counts and the link out: the code can still be copied and sent.
     */
    private void loadReferral() {
        // A new call cancels the previous one, so an older response cannot overwrite a newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Zips the two requests, so the callback runs once with both results: object1 is the
        // referral and object2 is the site configurations for the store_setting key site_url.
        // Errors are only printed, and the counts and link stay hidden as prepareViewTheme left
        // them.
        subscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceUsers.getReferral(mContext.get()),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurationsSiteURL(mContext.get(), "store_setting", "site_url", "false", null),
                response -> {
                    // The view can be destroyed before the response arrives, and binding is null
                    // then.
                    if (binding == null) {
                        return;
                    }
                    showCounts(response.object1);
                    referralLink = referralLink(response.object2);
                    binding.btnCopyReferralLink.setVisibility(DataHelper.isNullOrEmpty(referralLink) ? View.GONE : View.VISIBLE);
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Each count is shown only when the server sent it; a null field leaves its line hidden.
     */
    private void showCounts(@Nullable Referral referral) {
        if (referral == null) {
            return;
        }
        if (referral.getReferralCount() != null) {
            int count = referral.getReferralCount();
            // The plural form is chosen by count, and the count is also the format argument. For
            // example, 1 picks the singular form and 3 the plural, and both print the number.
            binding.referralCount.setText(getResources().getQuantityString(R.plurals.referral_friends_count, count, count));
            binding.referralCount.setVisibility(View.VISIBLE);
        }
        if (referral.getUsedRewardCount() != null) {
            int used = referral.getUsedRewardCount();
            binding.usedRewardCount.setText(getResources().getQuantityString(R.plurals.referral_rewards_used, used, used));
            binding.usedRewardCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The sign-up page with the user's code: the site's create_account_url when it has one, else
     * its site_url, with a referral_code parameter. Null when the site setting has neither.
     */
    @Nullable
    private String referralLink(@Nullable ServiceProviderConfigurations siteConfigurations) {
        // Any missing level (no response, no items, or a null first item) means no link.
        if (siteConfigurations == null || siteConfigurations.getItems() == null || siteConfigurations.getItems().isEmpty()
                || siteConfigurations.getItems().get(0) == null) {
            return null;
        }
        JsonObject json = siteConfigurations.getItems().get(0).getJson();
        // Only a JSON object under config is used; a string or array there gives null, the same as
        // a missing key.
        JsonObject config = json != null && json.has("config") && json.get("config").isJsonObject() ? json.getAsJsonObject("config") : null;
        String base = DataHelper.validateObjectString(config, "create_account_url");
        if (DataHelper.isNullOrEmpty(base)) {
            base = DataHelper.validateObjectString(config, "site_url");
        }
        if (DataHelper.isNullOrEmpty(base)) {
            return null;
        }
        // Joins the code with ? or & depending on whether the base already has a query. A base
        // ending in /signup gets ?referral_code=CODE, while one already holding ?lang=en gets
        // &referral_code=CODE. Uri.encode escapes any reserved characters in the code.
        return base + (base.contains("?") ? "&" : "?") + "referral_code=" + Uri.encode(me.getReferralCode());
    }

    /**
     * Does nothing without a context or text. The clip's label is the referral_title string, and
     * the toast says what was copied.
     */
    private void copyToClipboard(String text, int confirmation) {
        Context context = mContext.get();
        if (context == null || DataHelper.isNullOrEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null; in that case nothing is copied and no toast shows.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.referral_title), text));
            Toast.makeText(context, confirmation, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens an e-mail app with the code (and the link, when known). The configuration may give its
     * own email_subject and email_body; the body then gets the code and the link appended.
     */
    private void emailCode() {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        JsonObject config = referralConfig();
        Configuration storeConfiguration = Preferences.getStoreConfiguration(context);
        // The site title comes from the stored store configuration, else the app name, and is used
        // only in the default subject.
        String siteTitle = storeConfiguration != null && !DataHelper.isNullOrEmpty(storeConfiguration.getSiteTitle())
                ? storeConfiguration.getSiteTitle() : getString(R.string.app_name);
        // An unknown link becomes an empty string, so the bodies never print null.
        String link = DataHelper.isNullOrEmpty(referralLink) ? "" : referralLink;

        String subject = DataHelper.validateObjectString(config, "email_subject");
        if (DataHelper.isNullOrEmpty(subject)) {
            subject = getString(R.string.referral_email_subject, siteTitle);
        }
        String body = DataHelper.validateObjectString(config, "email_body");
        if (DataHelper.isNullOrEmpty(body)) {
            // The default body formats the code and the link into referral_email_body. trim drops
            // the whitespace left at the end when the link is empty.
            body = getString(R.string.referral_email_body, me.getReferralCode(), link).trim();
        } else {
            // A configured body keeps its text and gets a blank line, the code, a newline and the
            // link appended. With no link, trim removes the trailing newline.
            body = (body + "\n\n" + me.getReferralCode() + "\n" + link).trim();
        }

        // ACTION_SENDTO with a bare mailto: URI targets e-mail apps. No recipient is set, so the
        // user fills one in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.referral_no_email_app, Toast.LENGTH_SHORT).show();
        }
    }

    /** The config object of the first referral configuration, or null. */
    @Nullable
    private JsonObject referralConfig() {
        // Shared by prepareViewTheme and emailCode; only the first item is ever read.
        if (spcReferrals == null || spcReferrals.getItems() == null || spcReferrals.getItems().isEmpty()) {
            return null;
        }
        ServiceProviderConfiguration configuration = spcReferrals.getItems().get(0);
        JsonObject json = configuration != null ? configuration.getJson() : null;
        return json != null && json.has("config") && json.get("config").isJsonObject() ? json.getAsJsonObject("config") : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending load so its callback does not run for the destroyed view; binding is
        // then nulled, which the callbacks check.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        binding = null;
    }
}
