/*
 * Shows a rewards summary screen. On view creation it reads the saved user and store
 * configuration, picks out the optional mobileModules.rewards JSON block used for titles and text,
 * and requests rewards with levels and types included while a loading HUD is shown. When the
 * response arrives, setupView fills the title image, subtitle, footnote, first balance, monthly
 * points rows and rewards history rows. The request subscription is released in onDestroyView and
 * onDestroy, so a late response does not reach views that unbind has cleared.
 */
package com.velrivel.android.consumer.fragments.rewards;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.rewards.Balance;
import com.velrivel.android.consumer.model.rewards.PointsBalance;
import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userstorecards.RewardHistory;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

public class RewardsDcrPosFragment extends Fragment {

    /**
     * Stays null when the configuration has no mobileModules.rewards object; setupView then skips
     * the title image, subtitle, footnote and earned-title text.
     */
    JsonObject rewardsModule;
    /**
     * Both weak references wrap the same activity; one serves the user lookup and the request, the
     * other the store configuration lookup.
     */
    private WeakReference<Context> context;
    private WeakReference<Context> mContext;
    private KProgressHUD hud;
    Unbinder unbinder;
    private Subscription subscription;
    private View rootView;
    private Me me;
    private Configuration storeConfiguration;
    /**
     * Set only by the success callback; while it is null, setupView stops after the configurable
     * texts.
     */
    private Rewards rewards;

    @BindView(R.id.img_title)
    ImageView img_title;

    @BindView(R.id.txt_sub_title)
    TextView txt_sub_title;

    @BindView(R.id.txt_current_points)
    TextView txt_current_points;

    @BindView(R.id.txt_fuel_balance)
    TextView txt_fuel_balance;

    @BindView(R.id.txt_footnote)
    TextView txt_footnote;

    @BindView(R.id.l_points_balance)
    LinearLayout l_points_balance;

    @BindView(R.id.l_activity)
    LinearLayout l_activity;

    @BindView(R.id.l_rewards_history)
    LinearLayout l_rewards_history;

    @BindView(R.id.text_activity)
    TextView text_activity;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = new WeakReference<Context>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_rewards_dcr_pos, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mContext = new WeakReference<>(getActivity());
        me = Preferences.getUserMeSessions(context.get());
        storeConfiguration = Preferences.getStoreConfiguration(mContext.get());

        // getJson is called without a null check, so Preferences must return a stored
        // configuration here, although the JSON inside it may be null.
        JsonObject configuration = storeConfiguration.getJson();
        if(configuration != null && configuration.has("mobileModules")){
            JsonObject mobileModules = configuration.getAsJsonObject("mobileModules");

            if(mobileModules != null && mobileModules.has("rewards")){
                rewardsModule = mobileModules.getAsJsonObject("rewards");
            }

        }

        // Params is built from the context and used as a HashMap, so the two flags below are added
        // on top of whatever entries it starts with.
        HashMap<String,String> queries = new Params<>(context.get());
        queries.put("include_levels", "true");
        queries.put("include_types", "true");
        hud = KProgressHUD.create(context.get()).setLabel(getResources().getString(R.string.hud_loading_rewards));
        hud.show();
        // Either callback dismisses the HUD, but only success stores the response and builds the
        // view; on failure the screen keeps its inflated, unfilled layout and no error is shown.
        subscription = VelrivelService.serviceCustom(VelrivelServiceUsers.getRewards(context.get(), queries), new Action1<Rewards>() {
            @Override
            public void call(Rewards response) {
                Theme.hudDismiss(hud);

                rewards = response;
                setupView();

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Theme.hudDismiss(hud);
            }
        });
        return rootView;

    }

    /**
     * Runs from the success callback on the bound views; configurable texts come first, then data
     * rows are appended to l_points_balance and l_rewards_history.
     */
    public void setupView(){
        //UI THEME
        txt_fuel_balance.setBackgroundColor(Theme.primaryColor);
        text_activity.setBackgroundColor(Theme.primaryColor);

        if(rewardsModule != null){
            if(rewardsModule.has("titleImagePath")){
                String titleImagePath = rewardsModule.get("titleImagePath").getAsString();
                if(!DataHelper.isNullOrEmpty(titleImagePath) && !DataHelper.isNullOrEmpty(titleImagePath)){
                    // Glide loads the image path with no fade and encode quality 50; the load is
                    // skipped while the activity is missing or finishing.
                    RequestOptions options = new RequestOptions().dontAnimate().encodeQuality(50);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Glide.with(context.get()).load(titleImagePath).apply(options).into(img_title);
                    }
                }
            }

            if(rewardsModule.has("subTitle")){
                String subTitle = rewardsModule.get("subTitle").getAsString();
                if(!DataHelper.isNullOrEmpty(subTitle)){
                    // The subtitle is converted from markdown to HTML, and LinkMovementMethod
                    // makes any links in it tappable.
                    txt_sub_title.setText(DataHelper.markdownToHtml(subTitle));
                    txt_sub_title.setMovementMethod(LinkMovementMethod.getInstance());

                }
            }

            if(rewardsModule.has("footnote")){
                String footnote = rewardsModule.get("footnote").getAsString();
                if(!DataHelper.isNullOrEmpty(footnote)){
                    txt_footnote.setText(footnote);
                }
            }
        }


        // The texts above are applied even without data; everything below needs a response.
        if(rewards == null){
            return;
        }

        if(rewards.getBalances() != null && rewards.getBalances().size() > 0){
            // Only the first balance is shown; any further entries are ignored.
            Balance balance = rewards.getBalances().get(0);

            txt_current_points.setText(balance.getBalance());

            // earnedTitle is a format string whose single %s receives the discount with a dollar
            // sign in front, e.g. pattern "Earned %s" and discount "2.50" give "Earned $2.50"; a
            // null or empty discount shows "$0". Without earnedTitle the fuel text keeps its
            // layout value.
            if(rewardsModule != null && rewardsModule.has("earnedTitle")) {
                String earnedTitle = rewardsModule.get("earnedTitle").getAsString();
                if (!DataHelper.isNullOrEmpty(balance.getFuelDiscount())) {
                    txt_fuel_balance.setText(String.format(earnedTitle, String.format("$%s", balance.getFuelDiscount())));
                }else{
                    txt_fuel_balance.setText(String.format(earnedTitle, String.format("$%s", "0")));
                }
            }

            if(balance.getPointsBalance() != null){
                for(PointsBalance pointsBalance : balance.getPointsBalance()){

                    // One reward_point_balance row is inflated per month; inflating with a null
                    // parent means the row's root layout attributes from XML are not applied.
                    LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.reward_point_balance, null);
                    TextView txt_month = linearLayout.findViewById(R.id.txt_month);
                    TextView txt_expires = linearLayout.findViewById(R.id.txt_expires);
                    TextView txt_points = linearLayout.findViewById(R.id.txt_points);

                    // The expiry is reparsed from "MM/dd/yyyy HH:mm:ss a" to "MM/dd/yyyy", keeping
                    // only month, day and year.
                    String expiryDate  = DataHelper.dateToDisplay(pointsBalance.getMonthExpiryDate(), "MM/dd/yyyy HH:mm:ss a", "MM/dd/yyyy");

                    txt_month.setText(String.format("%s Points",pointsBalance.getMonthLong()));
                    txt_expires.setText(expiryDate);
                    txt_points.setText(pointsBalance.getEndingBalance());

                    l_points_balance.addView(linearLayout);
                }
            }


        }

        // The activity section is made visible only when there is at least one history item;
        // otherwise l_activity keeps the visibility set in the layout.
        if(rewards.getRewardsHistory() != null && rewards.getRewardsHistory().getItems() != null &&
                rewards.getRewardsHistory().getItems().size() > 0){

            l_activity.setVisibility(View.VISIBLE);

            for(RewardHistory rewardsHistory : rewards.getRewardsHistory().getItems()){
                // History reuses the points row layout: the entry type goes in the month slot, its
                // date in the expiry slot, and its points in the points slot.
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.reward_point_balance, null);
                TextView txt_month = linearLayout.findViewById(R.id.txt_month);
                TextView txt_expires = linearLayout.findViewById(R.id.txt_expires);
                TextView txt_points = linearLayout.findViewById(R.id.txt_points);

                String expiryDate  = DataHelper.dateToDisplay(rewardsHistory.getDate(), "MM/dd/yyyy HH:mm:ss a", "MM/dd/yyyy");

                txt_month.setText(rewardsHistory.getType());
                txt_expires.setText(expiryDate);
                txt_points.setText(rewardsHistory.getPoints());

                l_rewards_history.addView(linearLayout);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same check as in onDestroyView; when the subscription is already released there,
        // isUnsubscribed makes this a no-op.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind keeps a late response from calling setupView on view fields
        // that unbind has set to null.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        Theme.hudDismiss(hud);
        unbinder.unbind();
    }
}
