/*
 * Covers the app from launch to sign-in. On the splash screen it checks no connection, an emulator
 * build, a malformed config reply, and the phone-state permission denied once or for good. On
 * login it checks field and server errors, PIN mode from a stored config value, and the
 * forgot-password dialog. The permission tests answer the Dexter permission activity by hand in
 * launchDenyingPhoneState. Checks that nothing was sent rely on ShadowDialog.getLatestDialog()
 * staying the same object across a click.
 */
package com.melsalia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.model.AuthResponse;

import com.jo.zain.agent.R;
import com.karumi.dexter.DexterActivity;
import com.melsalia.agent.constants.ConfigKey;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.Home.HomeActivity;
import com.melsalia.agent.ui.Splash.SplashScreenActivity;
import com.melsalia.agent.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Start-up branches, sign-in errors and PIN mode, forgot password. */
public class StartAndLoginTest extends AppTest {

    /**
     * setup() runs the activity through create, start, resume and visible, so the splash begins
     * its checks at once.
     */
    static SplashScreenActivity launch() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    // ---- start-up ----

    @Test
    public void noConnectionShowsDialogAndOkClosesApp() throws Exception {
        // With no server reachable, the splash shows errInternetNotConnectedMsg; OK finishes it
        // without starting any screen.
        ApiConfig.serviceUrl = unreachableUrl();
        Dialog before = ShadowDialog.getLatestDialog();
        SplashScreenActivity splash = launch();
        Dialog dialog = awaitMessage(before);
        assertEquals(string(R.string.errInternetNotConnectedMsg), message(dialog));
        clickOk(dialog);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void emulatorShowsSecurityDialogAndOkClosesApp() throws Exception {
        // A generic emulator build fingerprint makes the splash show errPhoneIsEmulatorMsg instead
        // of going on.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:15/AP/1:userdebug/release-keys");
        Dialog before = ShadowDialog.getLatestDialog();
        SplashScreenActivity splash = launch();
        Dialog dialog = awaitMessage(before);
        assertEquals(string(R.string.errPhoneIsEmulatorMsg), message(dialog));
        clickOk(dialog);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void configReplyWithoutArraySavesNothingButOpensLogin() throws Exception {
        // Nothing listens, so only the reply handed over below reaches the splash.
        ApiConfig.serviceUrl = unreachableUrl();
        Dialog before = ShadowDialog.getLatestDialog();
        SplashScreenActivity splash = launch();
        // Waits out the no-connection dialog first, so the reply handed over below is the one
        // under test.
        awaitMessage(before);
        // The configs value holds a single JSON object, not an array, so no config is stored: the
        // PIN code length stays 0, yet the splash still moves on to login.
        splash.onStatusOne(AuthResponse.fromJson("{\"response\":{\"operation\":\"1\",\"extraData\":[{\"key\":\"configs\","
                + "\"value\":\"{\\\"configKey\\\":\\\"PIN Code Length\\\",\\\"configValue\\\":\\\"4\\\"}\"}]}}"));
        assertEquals("0", prefs().getPinCodeLength());
        next(splash, LoginActivity.class);
    }

    /** Launches the splash and denies the phone-state permission that it asks for. */
    private static SplashScreenActivity launchDenyingPhoneState() {
        // The permission is denied first, so the launch asks for it through Dexter, which starts
        // its own DexterActivity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashScreenActivity splash = launch();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        // The Dexter activity is built from the intent the splash started. Its pending request
        // must name READ_PHONE_STATE first, and it is answered as denied through
        // onRequestPermissionsResult.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The splash is returned so the caller can watch how it reacts to the denial.
        return splash;
    }

    @Test
    public void permissionDeniedOnceShowsDialogAndOkClosesApp() throws Exception {
        // A rationale to show means the user may still be asked again: denied this time only.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Taken before launch, so the awaited dialog is the one the denial brings.
        Dialog before = ShadowDialog.getLatestDialog();
        SplashScreenActivity splash = launchDenyingPhoneState();
        Dialog dialog = awaitMessage(before);
        assertEquals(string(R.string.errPermissionDeniedMsg), message(dialog));
        clickOk(dialog);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionDeniedForGoodOpensAppSettings() throws Exception {
        // Robolectric answers false to shouldShowRequestPermissionRationale: denied for good.
        SplashScreenActivity splash = launchDenyingPhoneState();
        // The settings intent can arrive on a later main-looper turn, so the test idles until one
        // is queued, then checks that it opens this app's details page.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.jo.zain.agent", settings.getDataString());
    }

    // ---- sign-in ----

    @Test
    public void signInErrorsKeepLoginOpen() throws Exception {
        LoginActivity login = startApp();
        View root = login.getWindow().getDecorView();
        // An empty service name and a three-letter password both fail locally:
        // billPaymentServiceNameError, and errPasswordValidationMsg with the bounds 6 and 12.
        type(root, R.id.et_password, "abc");
        click(root, R.id.btn_login);
        assertEquals(string(R.string.billPaymentServiceNameError), error(root, R.id.et_serviceName));
        assertEquals(string(R.string.errPasswordValidationMsg, "6", "12"), error(root, R.id.et_password));

        type(root, R.id.et_serviceName, AGENT);
        type(root, R.id.et_password, "wrongpw");
        Dialog before = ShadowDialog.getLatestDialog();
        click(root, R.id.btn_login);
        // A server refusal clears both field errors and shows the server's message; login stays
        // open with nothing started.
        assertNull(error(root, R.id.et_serviceName));
        assertNull(error(root, R.id.et_password));
        assertEquals("The service name or password is wrong.", message(awaitMessage(before)));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A request that names no device is not sent: no progress dialog comes up.
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // PASSWORD is the right one, so the missing dialog comes from the null device ID alone.
        type(root, R.id.et_password, PASSWORD);
        before = ShadowDialog.getLatestDialog();
        click(root, R.id.btn_login);
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void pinModeFromConfigMakesNumericMaskedField() throws Exception {
        startApp();
        // AUTH_TYPE 2 is saved after start-up, and a new LoginActivity is built, so the value is
        // in place before that screen is created.
        prefs().saveString(ConfigKey.AUTH_TYPE.getLabel(), "2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.et_password);
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so variation flags such as
        // password do not disturb the numeric check.
        assertEquals(InputType.TYPE_CLASS_NUMBER, password.getInputType() & InputType.TYPE_MASK_CLASS);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.GONE, login.findViewById(R.id.tv_forgetPassword).getVisibility());
    }

    // ---- forgot password ----

    private static View openForgetPassword(LoginActivity login) {
        // The forgot-password link shows a fragment under the tag dialog. Its fields are looked up
        // in the dialog window's decor view, not the activity's.
        click(login.getWindow().getDecorView(), R.id.tv_forgetPassword);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void forgotPasswordResetsPasswordAndNewOneSignsIn() throws Exception {
        LoginActivity login = startApp();
        View form = openForgetPassword(login);
        type(form, R.id.et_serviceName, AGENT);
        type(form, R.id.et_nationalId, "1000000001");
        type(form, R.id.et_pinCode, PIN);
        type(form, R.id.et_newPassword, "newpass1");
        type(form, R.id.et_confirmNewPassword, "newpass1");
        Dialog before = ShadowDialog.getLatestDialog();
        // Success shows changepasswordsuccessfully; the same login screen then takes newpass1 and
        // opens Home.
        click(form, R.id.btn_submit);
        Dialog done = awaitMessage(before);
        assertEquals(string(R.string.changepasswordsuccessfully), message(done));
        clickOk(done);

        View root = login.getWindow().getDecorView();
        type(root, R.id.et_serviceName, AGENT);
        type(root, R.id.et_password, "newpass1");
        click(root, R.id.btn_login);
        next(login, HomeActivity.class);
    }

    @Test
    public void forgotPasswordFieldRules() throws Exception {
        LoginActivity login = startApp();
        View form = openForgetPassword(login);
        // An empty submit flags the service name and national ID together.
        click(form, R.id.btn_submit);
        assertEquals(string(R.string.billPaymentServiceNameError), error(form, R.id.et_serviceName));
        assertEquals(string(R.string.pincodeempty), error(form, R.id.et_nationalId));

        type(form, R.id.et_serviceName, AGENT);
        type(form, R.id.et_nationalId, "1000000001");
        // Once the service name is filled its error clears, and 12 fails the length-4 PIN check.
        type(form, R.id.et_pinCode, "12");
        click(form, R.id.btn_submit);
        assertNull(error(form, R.id.et_serviceName));
        assertEquals(string(R.string.pincodewronglength, "4"), error(form, R.id.et_pinCode));

        type(form, R.id.et_pinCode, PIN);
        // "short" has five letters, below the lower bound 6 in errPasswordValidationMsg.
        type(form, R.id.et_newPassword, "short");
        click(form, R.id.btn_submit);
        assertEquals(string(R.string.errPasswordValidationMsg, "6", "12"), error(form, R.id.et_newPassword));

        type(form, R.id.et_newPassword, "newpass1");
        type(form, R.id.et_confirmNewPassword, "newpass2");
        Dialog before = ShadowDialog.getLatestDialog();
        click(form, R.id.btn_submit);
        // A mismatched confirmation is stopped on the form with errPasswordandConfirmNotEquals.
        assertEquals(string(R.string.errPasswordandConfirmNotEquals), error(form, R.id.et_confirmNewPassword));
        // No request went out: no progress or reply dialog appeared.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
