package com.melsalia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jo.zain.agent.R;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.Home.HomeActivity;
import com.melsalia.agent.ui.Splash.SplashScreenActivity;
import com.melsalia.agent.ui.login.LoginActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Starts the server stand-in for each test and drives the app the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String AGENT = "00962790000001";
    public static final String PASSWORD = "secret1";
    public static final String PIN = "1234";
    public static final String DEVICE_ID = "3f2a9c41d07e5b68";

    protected StubServer stub;

    @Before
    public void startStub() throws Exception {
        // PreferenceStore keeps the first application's preferences in statics; each test has a new one.
        for (String name : new String[]{"preferences", "instance"}) {
            Field field = PreferenceStore.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        stub = StubServer.start();
        ApiConfig.serviceUrl = stub.url();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A phone has a device id; Robolectric's is unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void stopStub() {
        // ButterKnife's debounced clicks are enabled again by a post that must run before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        stub.stop();
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the activity that the given one started last, after waiting for it to be started. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits for a new DialogHelper dialog (the one with a message, not a progress dialog). */
    public static Dialog awaitMessage(Dialog before) throws InterruptedException {
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d != null && d.isShowing() && d.findViewById(R.id.tv_message) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        return text(dialog.findViewById(R.id.tv_message));
    }

    public static void clickOk(Dialog dialog) {
        dialog.findViewById(R.id.btn_okay_webserviceresponsedialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Clicks, then runs what the click posted (ButterKnife enables clicks again that way). */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    public static PreferenceStore prefs() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** An address where nothing listens: the port of a socket opened and closed again. */
    public static String unreachableUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "https://127.0.0.1:" + socket.getLocalPort() + "/operation?";
        }
    }

    public static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    public static CharSequence error(View root, int id) {
        return ((TextView) root.findViewById(id)).getError();
    }

    /** Taps a list row as a finger does: the RecyclerTouchListener sees the touch. */
    public static void tapRow(RecyclerView list, int position) {
        // A user's pause first: two taps closer than the double-tap timeout make no single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start-up as a user starts it: the launcher screen, until login opens. */
    public LoginActivity startApp() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return next(splash, LoginActivity.class);
    }

    public HomeActivity signIn(String serviceName, String password) throws InterruptedException {
        LoginActivity login = startApp();
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_serviceName, serviceName);
        type(root, R.id.et_password, password);
        root.findViewById(R.id.btn_login).performClick();
        HomeActivity home = next(login, HomeActivity.class);
        assertNotNull(home);
        return home;
    }

    public HomeActivity signIn() throws InterruptedException {
        return signIn(AGENT, PASSWORD);
    }
}
