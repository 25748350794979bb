/*
 * Builds a check-in form for an order from a JSON configuration passed in the intent, prefills it
 * from an existing check-in JSON, and sends the entered values to the orders service. onCreate
 * parses the existing check-in first, then the configuration's label and field list, adding one
 * tagged text input per text field to the main layout and switching to update mode when any field
 * is prefilled. Submitting collects each input's tag and text into Params and either posts or
 * updates the check-in. On success the response replaces the stored check-in, and the overridden
 * finish returns it with the order id as RESULT_OK. Cancel and the toolbar back arrow call
 * super.finish with RESULT_CANCELED, bypassing that override.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class OrderCheckinActivity extends BaseActivity implements ViewTheme
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.submit)
    Button checkinBtn;
    @BindView(R.id.cancel)
    Button cancelBtn;

    Unbinder unbinder;

    private KProgressHUD hud;
    private Subscription subscriptionCall;
    /**
     * checkin holds existing values keyed by field identifier and, after a successful submit, the
     * server response; spcCheckin holds the form configuration.
     */
    private JSONObject checkin, spcCheckin;
    private JSONArray fields;
    private String order_id = "";
    /**
     * Set when at least one field was prefilled from checkin; on submit it chooses
     * updateOrderCheckin over postOrderCheckin.
     */
    private boolean update = false;
    private ActionBar actionBar = null;
    /**
     * One entry per text field, in configuration order; each layout's tag is the field identifier
     * used as the request key.
     */
    private List<TextInputLayout> textInputLayoutList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_checkin);
        unbinder = ButterKnife.bind(this);

        checkinBtn.setBackgroundColor(Theme.primaryColor);
        // Parsed before the configuration so the field loop below can prefill from it; invalid
        // JSON only logs, leaving checkin null and the form empty.
        if (getIntent() != null && getIntent().hasExtra("checkin") && !DataHelper.isNullOrEmpty(getIntent().getStringExtra("checkin")))
        {
            try
            {
                checkin = new JSONObject(getIntent().getStringExtra("checkin"));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        if (getIntent() != null && getIntent().hasExtra("order_id") )
        {
            order_id = getIntent().getStringExtra("order_id");
        }

        cancelBtn.setBackgroundColor(Theme.getSecondaryColor());

        // The configuration comes from the spc.deserializer extra; without it no fields are added
        // and the form has only its buttons.
        if (getIntent() != null && getIntent().hasExtra("spc.deserializer") && !DataHelper.isNullOrEmpty(getIntent().getStringExtra("spc.deserializer")))
        {
            try
            {
                spcCheckin = new JSONObject(getIntent().getStringExtra("spc.deserializer"));
                if (spcCheckin.has("config") && spcCheckin.get("config") != null && spcCheckin.getJSONObject("config") != null) {
                    JSONObject jsonObject = spcCheckin.getJSONObject("config");

                    if (jsonObject.has("label") && jsonObject.get("label") != null && !DataHelper.isNullOrEmpty(jsonObject.getString("label"))) {
                        toolbar_title.setText(jsonObject.getString("label"));
                    }

                    if (jsonObject.has("fields") && jsonObject.get("fields") != null && jsonObject.getJSONArray("fields") != null && jsonObject.getJSONArray("fields").length() > 0)
                    {
                        fields = jsonObject.getJSONArray("fields");
                        for (int i = 0; i < jsonObject.getJSONArray("fields").length(); i++) {
                            // Only fields whose type is text get an input. getString throws
                            // JSONException when type, placeholder or identifier is missing, which
                            // jumps to the catch below and skips the remaining fields while
                            // keeping those already added.
                            if (jsonObject.getJSONArray("fields").get(i) != null && jsonObject.getJSONArray("fields").getJSONObject(i) != null && jsonObject.getJSONArray("fields").getJSONObject(i).getString("type") != null && jsonObject.getJSONArray("fields").getJSONObject(i).getString("type").equals("text"))
                            {
                                TextInputLayout usernameInputLayout = DataHelper.editTextInput(this, jsonObject.getJSONArray("fields").getJSONObject(i).getString("placeholder"));

                                // A prefilled field sets update and relabels the button to Save.
                                // For example, with identifiers a and b in the configuration and
                                // only b in checkin, the whole form still goes into update mode.
                                if (checkin != null && checkin.has(jsonObject.getJSONArray("fields").getJSONObject(i).getString("identifier"))) {
                                    usernameInputLayout.getEditText().setText(checkin.getString(jsonObject.getJSONArray("fields").getJSONObject(i).getString("identifier")));
                                    update = true;
                                    checkinBtn.setText(getResources().getString(R.string.txt_btn_save));
                                }

                                // The tag ties the input back to its identifier, which
                                // orderCheckin uses as the parameter key.
                                usernameInputLayout.setTag(jsonObject.getJSONArray("fields").getJSONObject(i).getString("identifier"));
                                textInputLayoutList.add(usernameInputLayout);
                                main.addView(usernameInputLayout);
                            }
                        }
                    }
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        initToolbar();
        prepareViewTheme();
    }

    /**
     * Sets the toolbar as the action bar with the nav-bar color, a white-tinted back arrow and no
     * title, then colors the task description and the status bar.
     */
    private void initToolbar()
    {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            BitmapDrawable navigationIcon = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            if (navigationIcon != null)
            {
                // SRC_ATOP keeps the icon's shape and paints it white.
                navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(navigationIcon);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Null label and icon with white as the task's primary color.
            ActivityManager.TaskDescription tDesc = new ActivityManager.TaskDescription(null, null, Color.WHITE);
            setTaskDescription(tDesc);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && findViewById(android.R.id.content) != null)
        {
            // The translucent-status flag is cleared and the system-bar-background flag added
            // because setStatusBarColor only takes effect with that flag combination.
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Theme.navBarColor);

        }
    }

    @Override
    public void prepareViewTheme()
    {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The back arrow calls super.finish directly so the RESULT_CANCELED set here is not
            // replaced by the overridden finish's RESULT_OK.
            case android.R.id.home:
                setResult(Activity.RESULT_CANCELED);
                super.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.submit)
    public void orderCheckin()
    {
        // A new progress HUD is created on each submit and dismissed in both callbacks and in
        // onDestroy.
        hud = KProgressHUD.create(this);
        hud.setLabel(getResources().getString(R.string.hud_please_wait));
        hud.show();

        Params params = new Params(OrderCheckinActivity.this);
        if (textInputLayoutList != null && textInputLayoutList.size() > 0)
        {
            for (int i=0; i<textInputLayoutList.size(); i++)
            {
                TextInputLayout editText = textInputLayoutList.get(i);
                // Every input with a tag and text is sent, empty text included; for example,
                // identifier table with text 12 adds table=12 to params.
                if (editText.getTag() != null && editText.getEditText() != null && editText.getEditText().getText() != null)
                {
                    params.put(editText.getTag().toString(), editText.getEditText().getText().toString());
                }
            }
        }
        // The call is kept as a subscription so onDestroy can unsubscribe and stop callbacks from
        // reaching a destroyed activity.
        this.subscriptionCall = VelrivelService.service((update ? VelrivelServiceOrders.updateOrderCheckin(this, order_id, params) : VelrivelServiceOrders.postOrderCheckin(this, order_id, params)), new Action1<JsonObject>()
        {
            @Override
            public void call(JsonObject jsonObject)
            {
                Theme.hudDismiss(hud);
                // A null or empty response keeps the previous checkin, yet the screen still closes
                // with RESULT_OK.
                if (jsonObject != null && !jsonObject.isJsonNull() && jsonObject.size() > 0)
                {
                    try
                    {
                        checkin = new JSONObject(jsonObject.toString());
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                OrderCheckinActivity.this.finish();
            }
        }, new Action1<ResponseError>()
        {
            @Override
            public void call(ResponseError e)
            {
                Theme.hudDismiss(hud);
                // On error the screen stays open, so the user can submit again after the alert.
                OrderCheckinActivity.this.handleAlertDialog(e);
            }
        });
    }

    @OnClick(R.id.cancel)
    public void cancel()
    {
        // Uses the same bypass of the finish override as the back arrow, so the result stays
        // RESULT_CANCELED with no extras.
        setResult(Activity.RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void finish()
    {
        // Reports RESULT_OK with order_id and the check-in as a JSON string, or an empty string
        // when checkin is null.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("order_id", order_id);
        returnIntent.putExtra("checkin", (checkin != null) ? checkin.toString() : "");
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // subscriptionCall stays null until the first submit, so it is checked before
        // unsubscribing.
        if (this.subscriptionCall != null)
        {
            this.subscriptionCall.unsubscribe();
        }
        Theme.hudDismiss(hud);
        unbinder.unbind();
    }
}
