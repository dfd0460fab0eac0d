package com.dalveno.generic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.MainActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.dashboard.ApiClientProvider;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StubServer;

/** Drives the app as a person would under Robolectric, against stubs/server started in-process. */
public class AppDriver {
    private static StubServer server;

    public static void startServer() throws Exception {
        if (server == null) server = StubServer.start(0);
        prepare("http://127.0.0.1:" + server.port() + "/");
    }

    /** Points the app at the server and sets up what the device would have at start. */
    public static void prepare(String serverUrl) {
        ApiClientProvider.setBaseUrl(serverUrl);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // Robolectric runs no content provider, so WorkManager's start-up initializer does not run;
        // each test has its own application, so each gets its own WorkManager (in-memory database).
        Robolectric.setupContentProvider(PicassoProvider.class);
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Android has one application, so lifecycle keeps the first one's view-model factory; each test has its own.
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        HomeActivity.asMiddleware = false; // a process-wide flag that a middleware start leaves set until home's dashboard reads it
    }

    public static StubServer server() {
        return server;
    }

    /** Starts the app as a person would: the splash, then the screen that it opens (login, or home with a session). */
    public static Activity open() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(main::isFinishing);
        return follow(main);
    }

    /** Logs the user in (password "secret") through the login screen and the first sync; returns the home screen. */
    public static Activity logInToHome(String user) throws Exception {
        Activity login = open();
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        Activity sync = follow(login);
        waitUntil(sync::isFinishing);
        return follow(sync);
    }

    /** The intent of the first activity of the given type that the activity started since last asked, or null. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    /** The first view under the given one whose text is the given text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The last dialog still showing that shows the given text, or null. */
    public static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && withText(shown.get(i).getWindow().getDecorView(), text) != null) return shown.get(i);
        }
        return null;
    }

    /** Taps the home tile or list row that shows the text, once it shows; returns the screen that the tap opened, if any. */
    public static Activity tap(Activity on, String text) throws Exception {
        View root = on.getWindow().getDecorView();
        waitUntil(() -> withText(root, text) != null);
        View row = withText(root, text);
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        return follow(on);
    }

    /** Home -> Report -> Pending -> the feature's row -> the option's row: the list of pending items a person reaches. */
    public static Activity pendingList(Activity home, String feature, int option) throws Exception {
        tap(home, home.getString(R.string.navigation_report));
        Activity pending = tap(home, home.getString(R.string.report_menu_pending));
        return tap(tap(pending, feature), home.getString(option));
    }

    /** The first text field under the given view, or null. */
    public static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the calls still under way end before the next test gets the main looper. */
    public static void settle() throws InterruptedException {
        Dispatcher calls = ((OkHttpClient) ApiClientProvider.get(RuntimeEnvironment.getApplication()).callFactory()).dispatcher();
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    /** Runs the main looper while background calls finish, until the condition holds. */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Presses the control as a person would: scrolled to, it must lie inside its window with a width and height. */
    public static void press(View control) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View window = control.getRootView();
        assertTrue(control.getResources().getResourceEntryName(control.getId()) + " can't be reached at " + at[0] + "," + at[1]
                        + " size " + control.getWidth() + "x" + control.getHeight() + " in " + window.getWidth() + "x" + window.getHeight(),
                control.isShown() && control.getWidth() > 0 && control.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                        && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
        control.performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** True when a dialog shown in this test carries the text in its message. */
    public static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().contains(text)) return true;
        }
        return false;
    }

    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        dump(activity.getWindow().getDecorView(), "  ", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream file = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
