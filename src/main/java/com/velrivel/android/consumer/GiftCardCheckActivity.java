/*
 * Lets the user look up a gift card's remaining balance from its card number and security code.
 * onCreate only inflates the layout; each onResume styles the toolbar and status bar, sets which
 * gift card rows are shown, and attaches the button listener. A tap reads both fields, hides the
 * previous balance line and sends the request through the inner service. That service shows the
 * progress indicator and sends error replies, replies without a balance and thrown failures to
 * dialogs. A reply holding remaining_balance goes back to the listener, which fills in and shows
 * the balance text.
 */
package com.velrivel.android.consumer;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceGiftCard;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

public class GiftCardCheckActivity extends BaseActivity implements ViewTheme {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_check);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These steps run on every resume, not once, so the toolbar setup and button wiring repeat
        // each time the screen returns; setOnClickListener replaces the earlier listener rather
        // than adding a second one.
        initToolbar();
        prepareViewTheme();
        setUpViewBalance();
    }

    /**
     * Sets the layout for balance checking: the card, security code and balance rows are visible,
     * while the card holder name row and its label stay hidden.
     */
    @Override
    public void prepareViewTheme() {
        ((LinearLayout) findViewById(R.id.l_gift_card)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.l_gift_card_scv)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.l_gift_card_card_holder_name)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.gift_card_card_holder_name)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.l_gift_card_balance)).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Reports RESULT_CANCELED before closing, so a caller that started this screen for a
            // result can tell it was left through the up arrow.
            setResult(RESULT_CANCELED);
            super.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
            // The white SRC_ATOP filter tints the arrow's opaque pixels white and keeps its shape.
            final BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            if (toolbar_title != null) {
                toolbar_title.setText(R.string.lbl_gift_card_check);
            }
        }

        // A null label and icon leave the recents entry with the app's defaults, while 0xFFFFFFFF
        // makes its primary colour opaque white.
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, null, 0xFFFFFFFF);
        setTaskDescription(taskDescription);

        // Clearing translucent status and asking to draw system bar backgrounds are both needed
        // for setStatusBarColor to take effect.
        if (null != findViewById(android.R.id.content)) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Theme.navBarColor);
        }
    }

    private void setUpViewBalance() {
        Button btn_view_balance_gift_card = (Button) findViewById(R.id.btn_view_balance_gift_card);
        EditText cardNumberEditText = (EditText) findViewById(R.id.gift_card_card_number);
        TextView remainingBalanceTextView = (TextView) findViewById(R.id.txt_remaining_balance);

        // Captured here because inside the anonymous listener, this would refer to the listener
        // rather than the activity.
        GiftCardCheckActivity context = this;
        btn_view_balance_gift_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The security code field is looked up at tap time, while the card number and
                // balance views are captured once per setup; both values are sent exactly as
                // typed, untrimmed and even when empty.
                EditText gift_card_securityCode = (EditText) findViewById(R.id.gift_card_scv);
                String cardNumber = cardNumberEditText.getText().toString();
                String securityCode = gift_card_securityCode.getText().toString();

                // Hiding the old balance first means a failed lookup does not leave an earlier
                // amount on screen.
                remainingBalanceTextView.setVisibility(View.GONE);

                GiftCardService giftCardService = new GiftCardService(context);
                giftCardService.getGiftCardBalance(cardNumber, securityCode, (JsonObject response) -> {
                    // Example: a reply whose remaining_balance is "25.00" shows "Your card balance
                    // is 25.00."; the service calls this only after checking that the key is
                    // present.
                    remainingBalanceTextView.setText(String.format("Your card balance is %s.", response.get("remaining_balance").getAsString()));
                    remainingBalanceTextView.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     * Wraps the balance request; the activity is held through a WeakReference, and context.get()
     * is what the request builder and the error dialog receive.
     */
    private final class GiftCardService {
        private WeakReference<Context> context;

        public GiftCardService(Context context) {
            this.context = new WeakReference<>(context);
        }

        /**
         * The indicator is shown before the call and dismissed in each of the four outcomes: an
         * error_message reply, a reply without remaining_balance, a good reply and a thrown
         * failure.
         */
        public void getGiftCardBalance(String cardNumber, String securityCode, GiftCardBalanceCheckListener listener) {
            hud.setLabel(getResources().getString(R.string.hud_checking_balance));
            hud.show();

            VelrivelService.service(VelrivelServiceGiftCard.checkGiftCardBalance(context.get(), cardNumber, securityCode), response -> {
                // An error_message key takes precedence over any balance in the same reply; the
                // error is wrapped with code "0" and the server's message before going to the
                // shared dialog handler.
                if (response.has("error_message")) {
                    ResponseError responseError = new ResponseError();
                    responseError.setErrorCode("0");

                    if (response.get("error_message").getAsString() != null) {
                        responseError.setErrorMessage(response.get("error_message").getAsString());
                    }
                    Theme.hudDismiss(hud);
                    handleAlertDialog(responseError);
                } else if (!response.has("remaining_balance")) {
                    Theme.hudDismiss(hud);
                    AlertDialogs.simpleErrorDialog(context.get(), "Invalid balance response")
                            .show();
                } else {
                    Theme.hudDismiss(hud);
                    listener.onComplete(response);
                }
            }, throwable -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(throwable);
            });
        }
    }

    /**
     * Callback for a successful lookup; it receives the whole reply, which is known to contain
     * remaining_balance.
     */
    private interface GiftCardBalanceCheckListener {

        void onComplete(JsonObject response);
    }
}
