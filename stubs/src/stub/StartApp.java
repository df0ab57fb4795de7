/*
 * StartApp: the README's start command, the host's part only (no test; surefire's default run
 * skips it by name). It starts the server stand-in, points the app at it and launches the
 * manifest's LAUNCHER activity under Robolectric (the application class comes from the manifest
 * too). The phone-state permission is granted through Dexter's request, as a user grants it.
 * Each screen reached is printed with the texts it shows, until LoginActivity opens.
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsalia.agent.links.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        ApiConfig.serviceUrl = server.url();
        Application app = RuntimeEnvironment.getApplication();
        // The phone's device id, which Robolectric leaves unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c41d07e5b68");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        try {
            for (int step = 0; step < 500 && intent != null; step++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                print(activity.getClass().getName(), activity.getWindow().getDecorView());
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request != null) {
                    System.out.println("  grant " + String.join(", ", request.requestedPermissions));
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    int[] granted = new int[request.requestedPermissions.length];
                    java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                }
                if (activity.getClass().getSimpleName().equals("LoginActivity")) {
                    System.out.println("  (configs saved: " + PreferenceManager.getDefaultSharedPreferences(app).getAll().keySet() + ")");
                    return;
                }
                intent = null;
                Dialog shown = null;
                for (int i = 0; i < 500 && intent == null && shown == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                    intent = shadowOf(app).getNextStartedActivity();
                    if (intent != null && intent.getComponent() == null) {
                        // the system's own screen (its permission request is answered above)
                        intent = null;
                    }
                    Dialog latest = ShadowDialog.getLatestDialog();
                    shown = latest != null && latest.isShowing() ? latest : null;
                }
                if (shown != null) {
                    print("dialog", shown.getWindow().getDecorView());
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
