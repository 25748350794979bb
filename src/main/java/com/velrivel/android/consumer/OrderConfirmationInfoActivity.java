/*
 * Shows one of two information panels, chosen by the launching intent's "type" extra. For
 * "provisional_hold" it shows the "message" extra as is. For "cancellations" it shows the stored
 * user store's order instructions, converted from markdown to HTML, with the department picked by
 * the "type_id" extra. onCreate binds the views with ButterKnife, keeps the intent in a field and
 * then calls initToolbar. initToolbar reuses that field to pick a matching toolbar title, and
 * colours the action bar and status bar with Theme.navBarColor. The close icon finishes the
 * activity, and onDestroy releases the view bindings.
 */
package com.velrivel.android.consumer;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

public class OrderConfirmationInfoActivity extends BaseActivity {

    /**
     * Assigned in initToolbar; stays null if no support action bar is available.
     */
    private ActionBar actionBar = null;

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate and set back to null by
     * unbind in onDestroy, so they are valid only between those calls.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.provisional_hold)
    LinearLayout provisionalHold;

    @BindView(R.id.ph_text)
    TextView provisionalHoldText;

    @BindView(R.id.cancellations)
    LinearLayout cancellations;

    @BindView(R.id.cancellation)
    TextView cancellation;

    /**
     * Holds the binding returned by ButterKnife.bind so onDestroy can release it.
     */
    Unbinder unbinder;

    /**
     * Kept as a field because initToolbar reads the same "type" extra to choose the title.
     */
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation_info);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        unbinder = ButterKnife.bind(this);
        VelrivelApplication application = (VelrivelApplication) getApplication();
        intent = getIntent();

        // Any other "type", or no "type" at all, leaves both panels untouched. The cancellations
        // branch also needs a stored user store, since every branch below reads from it.
        if(intent.hasExtra("type") && intent.getStringExtra("type").equals("provisional_hold")){
            provisionalHoldText.setText(intent.getStringExtra("message"));
            provisionalHold.setVisibility(View.VISIBLE);
        }else if(intent.hasExtra("type") && intent.getStringExtra("type").equals("cancellations") && Preferences.getUserStore(this) != null){

           String deptId =  intent.getStringExtra("type_id");

           // For example, a "type_id" equal to the pickup_id resource string shows the pickup
           // order instructions.
           if(deptId.equals(getResources().getString(R.string.pickup_id))) {
               cancellation.setText(DataHelper.markdownToHtml(Preferences.getUserStore(this).getPickupOrderInstructionsMd()));
           }
           else if(deptId.equals(getResources().getString(R.string.delivery_id))) {
               cancellation.setText(DataHelper.markdownToHtml(Preferences.getUserStore(this).getDeliveryOrderInstructionsMd()));
           }
           else if(deptId.equals(getResources().getString(R.string.drop_off_id))) {
               cancellation.setText(DataHelper.markdownToHtml(Preferences.getUserStore(this).getDropOffOrderInstructionsMd()));
           }
           else if(deptId.equals(getResources().getString(R.string.drop_ship_id))) {
               cancellation.setText(DataHelper.markdownToHtml(Preferences.getUserStore(this).getDropShipOrderInstructionsMd()));
           }
           else if(deptId.equals(getResources().getString(R.string.quick_order_id))) {
               cancellation.setText(DataHelper.markdownToHtml(Preferences.getUserStore(this).getQuickOrderOrderInstructionsMd()));
           }
            cancellations.setVisibility(View.VISIBLE);
        }
        // Runs after intent is assigned, since initToolbar branches on it.
        initToolbar();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    public void initToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            Drawable closeButton =
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_close, null);
            // SRC_ATOP paints white only where the icon is drawn, so its shape and transparency
            // are kept.
            closeButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(closeButton);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            String title = (getResources().getString(R.string.lbl_order_conf_info));
            // Mirrors the branches in onCreate so the title matches the panel shown. Otherwise
            // toolbar_title keeps its layout text.
            if(intent != null && intent.hasExtra("type") && intent.getStringExtra("type").equals("provisional_hold")){
                String provisionalHold =    getResources().getString(R.string.lbl_provisional_hold);
                toolbar_title.setText(getResources().getString(R.string.lbl_provisional_hold));
            }else if(intent != null && intent.hasExtra("type") && intent.getStringExtra("type").equals("cancellations")){
                String cancellationsTxt =   getResources().getString(R.string.txt_order_instructions);
                toolbar_title.setText(getResources().getString(R.string.txt_order_instructions));
            }
        }
        // Sets only the task's colour for the recents screen: the label and icon are null.
        setTaskDescription(new ActivityManager.TaskDescription(null, null, Color.WHITE));

        if (findViewById(android.R.id.content) != null) {
            Window window = getWindow();
            // Clearing the translucent flag and asking to draw system bar backgrounds is what lets
            // setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Theme.navBarColor);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the close icon set in initToolbar.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null. Calling unbind a second time would throw
        // IllegalStateException.
        unbinder.unbind();
    }


}
