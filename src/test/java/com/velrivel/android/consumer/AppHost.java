/*
 * Drives the app's activities under Robolectric the way the system would, both for the launch test
 * here and for other tests. launchApp resolves the launcher activity and starts it. settle then
 * runs the main looper, starts each activity the app asks for, resolves implicit intents to the
 * app's own activities and hands results back to their starters. It stops after 1.5 s with nothing
 * happening, or after 30 s. The started list and the starters map are the host's own record of the
 * back stack, and top reads it to find the current screen. Static helpers search view trees,
 * collect visible texts and draw a picture.
 */
package com.velrivel.android.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/**
 * Robolectric as the app's host: it does what the device would do and nothing else. It launches the manifest's
 * launcher activity, runs the main looper, starts each activity the app asks for, and reports the screen that the
 * app settles on: its visible texts on standard output and a picture in target/screen.png.
 *
 * Run it with the stand-in API server (started here on the port the app's properties name):
 * {@code mvn -q -ntp test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false}. Tests use its methods to drive
 * the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * Tests start ApiServer on this port.
     */
    static final int API_PORT = 8089;
    /**
     * The seeded user's login; launchSignedIn and tests look the user up on the server by it.
     */
    static final String SEED_EMAIL = "sam.shopper@velrivel.test";
    static final String SEED_PASSWORD = "Groceries#2024";

    /** Every activity the host has started, oldest first. */
    private final List<Activity> started = new ArrayList<>();
    /** Each open activity with the one on top when it was asked for, and its intent: where its result goes. */
    private final Map<Activity, Object[]> starters = new LinkedHashMap<>();

    @Test
    public void launch() throws IOException {
        ApiServer server = ApiServer.start(API_PORT);
        try {
            Activity screen = launchApp();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : visibleTexts(screen)) {
                System.out.println("  " + text);
            }
            File picture = new File("target/screen.png");
            writePicture(screen, picture);
            System.out.println("Picture: " + picture.getPath());
        } finally {
            // Stopped in finally, so the port is freed even when launching or drawing fails.
            server.stop();
        }
    }

    /** Starts the activity that the manifest marks as the launcher, as a device's home screen does. */
    Activity launchApp() {
        Application application = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        // The first match is taken. With no launcher activity, get(0) throws.
        List<ResolveInfo> launchers = application.getPackageManager().queryIntentActivities(main, 0);
        // FLAG_ACTIVITY_NEW_TASK, as a launcher starting from outside any activity uses.
        Intent launch = new Intent(main).setClassName(application, launchers.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(launch);
        return settle();
    }

    /** Starts one activity from its intent, taking it through onCreate, onStart and onResume. */
    Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            started.add(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No activity " + intent.getComponent(), e);
        }
    }

    /**
     * Runs the main looper until the app settles: no new activity asked for, nothing left to run, and no answer
     * from the server for a while (requests run on background threads). Activities the app asks for are started
     * on the way. Returns the activity on top that is not finishing.
     */
    Activity settle() {
        // The 30 s cap makes settle return even if the app never goes quiet; quietSince is reset
        // whenever something happens.
        long deadline = System.currentTimeMillis() + 30_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Takes one started intent per pass, so a burst of starts is handled over several
            // passes.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // An implicit intent goes to the app's activity whose intent filter takes it, as Android resolves it.
                ResolveInfo own = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                // Only the app's own package counts. An intent resolved to another app keeps no
                // component and is reported below as outside the app.
                if (own != null && RuntimeEnvironment.getApplication().getPackageName().equals(own.activityInfo.packageName)) {
                    next.setClassName(RuntimeEnvironment.getApplication(), own.activityInfo.name);
                }
            }
            if (next != null) {
                if (next.getComponent() != null) {
                    // The last open activity, in start order, is taken as the starter, found
                    // before the new one joins the list.
                    Activity starter = null;
                    for (Activity open : started) {
                        if (!open.isFinishing() && !open.isDestroyed()) {
                            starter = open;
                        }
                    }
                    Activity activity = start(next);
                    // Nothing is recorded when no activity is open.
                    if (starter != null) {
                        starters.put(activity, new Object[] {starter, next});
                    }
                } else {
                    System.out.println("Outside the app: " + next);
                }
                quietSince = System.currentTimeMillis();
            } else if (deliverResults()) {
                quietSince = System.currentTimeMillis();
            } else if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1_500) {
                break;
            }
            // The short sleep lets background threads run and post to the main looper between
            // idles.
            sleep(25);
        }
        return top();
    }

    /**
     * Hands the result of each finished activity that was started for a result to the activity that started it,
     * as Android does when the started one closes. True when one was handed on.
     */
    private boolean deliverResults() {
        boolean delivered = false;
        // Iterates over a copy because entries are removed inside the loop.
        for (Activity activity : new ArrayList<>(starters.keySet())) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                // Removed before delivery, so each finished activity is handled once, even when
                // delivery throws.
                Object[] starter = starters.remove(activity);
                try {
                    // The starter gets the finished activity's result code and intent, matched
                    // against the intent it started with.
                    shadowOf((Activity) starter[0]).receiveResult((Intent) starter[1],
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    delivered = true;
                } catch (NullPointerException e) {
                    // Only the exception whose message starts with "No intent matches" is
                    // absorbed; any other NullPointerException is rethrown.
                    if (e.getMessage() == null || !e.getMessage().startsWith("No intent matches")) {
                        throw e;
                    }
                    // started without asking for a result
                }
            }
        }
        return delivered;
    }

    /** The most recently started activity of this type, open or not; null when none was started. */
    <T extends Activity> T opened(Class<T> type) {
        // Searches from the newest, so a type started twice returns the later instance.
        for (int i = started.size() - 1; i >= 0; i--) {
            if (type.isInstance(started.get(i))) {
                return type.cast(started.get(i));
            }
        }
        return null;
    }

    /** The most recently started activity that is still open. */
    Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            // An activity that has called finish counts as closed even before it is destroyed.
            if (!started.get(i).isFinishing() && !started.get(i).isDestroyed()) {
                return started.get(i);
            }
        }
        throw new IllegalStateException("The app has no open activity");
    }

    /** Starts the app with the seed user already signed in on a session the server knows; returns the main screen. */
    Activity launchSignedIn(ApiServer server) {
        // Creates a server session, binds it to the seed user's id and stores its token in
        // preferences before launch. The app then starts signed in without the login screen.
        apiserver.State.Session session = server.state().newSession(null);
        session.userId = server.state().userByEmail(SEED_EMAIL).get("id").getAsString();
        com.velrivel.android.consumer.utils.Preferences.setToken(RuntimeEnvironment.getApplication(), session.token);
        return launchApp();
    }

    /** Clicks the view with this id and lets the app settle. */
    Activity open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling first runs the click's posted work; settle then follows any activity it started.
        shadowOf(Looper.getMainLooper()).idle();
        return settle();
    }

    /** Picks one row of the list dialog on screen, as a tap on it would. */
    void chooseInDialog(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cast expects the latest dialog to be an appcompat AlertDialog; any other dialog
        // throws ClassCastException.
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        // A null view is enough: the list's item click listener gets this row as both position and
        // id.
        list.performItemClick(null, row, row);
        settle();
    }

    static String describe(Activity screen) {
        return screen.getClass().getSimpleName() + ": " + String.join(" | ", visibleTexts(screen));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first view of this type in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        // Checks the view itself before its children, so a match at the root is returned at once.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view whose text is this one, depth first. */
    static View withText(View view, String text) {
        // contentEquals compares with any CharSequence, spanned text included. Only shown views
        // match, so hidden copies of a text are skipped.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Hands a decoded code to the camera scanner on screen the way the scanner library does: a decode-succeeded
     * message to the barcode view's result handler, which passes the result to the callback the screen gave it.
     */
    void scan(Activity activity, String code, com.google.zxing.BarcodeFormat format) {
        com.journeyapps.barcodescanner.DecoratedBarcodeView scanner =
                find(activity.getWindow().getDecorView(), com.journeyapps.barcodescanner.DecoratedBarcodeView.class);
        org.junit.Assert.assertTrue(describe(activity), scanner != null);
        try {
            // resultHandler is a private field of the scanner view, read by reflection. If the
            // field cannot be found, the test fails with an AssertionError.
            java.lang.reflect.Field field = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("resultHandler");
            field.setAccessible(true);
            android.os.Handler handler = (android.os.Handler) field.get(scanner.getBarcodeView());
            com.google.zxing.Result result = new com.google.zxing.Result(code, null, null, format);
            // The message is only queued; the idle below delivers it to the handler and the
            // screen's callback.
            android.os.Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                    new com.journeyapps.barcodescanner.BarcodeResult(result, null)).sendToTarget();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Lays a list out on a phone-sized screen so that its rows exist, as a shown list would. */
    static void layOut(View view) {
        // Exactly 1080 x 1920 px, whatever the configured qualifiers say.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts a person sees: those of the showing dialog first, then the activity's, then a toast's. */
    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        collectTexts(activity.getWindow().getDecorView(), texts);
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            // The latest toast's text is added whenever a toast was shown, with no check that it
            // is still on screen.
            texts.add(ShadowToast.getTextOfLatestToast());
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // An empty EditText gives its hint instead, as a person would see it.
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = textView.getHint();
            }
            // Whitespace-only texts are skipped, and the rest are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window as Robolectric's native graphics renders it. */
    static void writePicture(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1 x 1, since createBitmap rejects a size of 0, as a window not yet laid out
        // would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the parent folder first, so the file can be opened in a fresh build folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the settle loop carries on.
            Thread.currentThread().interrupt();
        }
    }
}
