/*
 * Opens settings from Home tile 2 and exercises each row: language (0), change PIN (1), change
 * password (2), deactivate device (3), change alias (4) and the privacy policy link (5), plus back
 * to Home. Each test first stores the opened screen in the settings field, which openRow reads, so
 * openSettings must run before any openRow. Rows show dialog fragments looked up by tag, and
 * several rows reuse a tag named after another dialog, so openRow takes both the tag and the
 * expected class. Reply dialogs are awaited through submit, which records the latest dialog before
 * the click.
 */
package com.melsalia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jo.zain.agent.R;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.Home.HomeActivity;
import com.melsalia.agent.ui.changeAlias.ChangeAliasDialog;
import com.melsalia.agent.ui.changeLanguage.ChangeLanguageDialog;
import com.melsalia.agent.ui.changePin.ChangePinDialog;
import com.melsalia.agent.ui.deactivateDevice.DeActiveDeviceDialog;
import com.melsalia.agent.ui.forgetPassword.ForgetPasswordDialog;
import com.melsalia.agent.ui.login.LoginActivity;
import com.melsalia.agent.ui.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen and its rows, started from Home tile 2. */
public class SettingsTest extends AppTest {

    /**
     * Set by each test from openSettings; openRow and the privacy test read it.
     */
    private SettingsActivity settings;

    /** Signs in and taps the settings tile. */
    private SettingsActivity openSettings() throws InterruptedException {
        HomeActivity home = signIn();
        tapRow(home.recyclerView, 2);
        SettingsActivity opened = next(home, SettingsActivity.class);
        // Home is finished here, which is why back on settings must start a new HomeActivity
        // rather than return to this one.
        assertTrue("Home closes", home.isFinishing());
        return opened;
    }

    /** Taps a settings row and returns the dialog fragment it shows under the tag. */
    private <T extends DialogFragment> T openRow(int position, String tag, Class<T> type) {
        // The row tap shows a dialog fragment, and idling commits it so findFragmentByTag can see
        // it. type.cast returns null if nothing carries the tag and throws ClassCastException if
        // another dialog class does.
        tapRow((RecyclerView) settings.findViewById(R.id.recyclerView), position);
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(settings.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** Clicks the button and waits for the DialogHelper dialog that the reply brings. */
    private static Dialog submit(View form, int button) throws InterruptedException {
        // Taken before the click, so awaitMessage returns the dialog that the reply brings.
        Dialog before = ShadowDialog.getLatestDialog();
        click(form, button);
        return awaitMessage(before);
    }

    /** Submits the sign-in form of the given login screen. */
    private static void login(LoginActivity login, String password) {
        // Fills the service name with AGENT and the given password, then presses login.
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_serviceName, AGENT);
        type(root, R.id.et_password, password);
        click(root, R.id.btn_login);
    }

    @Test
    public void settingsOpensFromHomeAndBackReturnsHome() throws Exception {
        settings = openSettings();
        // Back on settings starts Home and finishes settings.
        settings.onBackPressed();
        next(settings, HomeActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changeLanguageSavesArabicAndRestartsSettings() throws Exception {
        settings = openSettings();
        // The language dialog is shown under the tag ChangePinDialog.
        ChangeLanguageDialog dialog = openRow(0, "ChangePinDialog", ChangeLanguageDialog.class);
        ((Spinner) dialog.getView().findViewById(R.id.LanguageSpinner)).setSelection(1);
        // Idling lets the spinner deliver its selection before OK is pressed. Position 1 is then
        // saved as language ar with code 3.
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.getView(), R.id.btn_okay);

        PreferenceStore prefs = PreferenceStore.getInstance(settings);
        assertEquals("ar", prefs.getLanguage());
        assertEquals(3, prefs.getLanguageCode());
        // Saving the language finishes this settings screen and starts a new one, whose header and
        // first row read in Arabic.
        assertTrue(settings.isFinishing());
        SettingsActivity restarted = next(settings, SettingsActivity.class);
        assertEquals("الإعدادات", text(restarted.findViewById(R.id.tv_headerTitle)));
        RecyclerView rows = restarted.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null unless row 0 has been laid out in the
        // restarted screen.
        assertEquals("تغيير اللغة",
                text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)));
    }

    @Test
    public void changePinThenTheNewPinIsTheCurrentOne() throws Exception {
        settings = openSettings();
        View form = openRow(1, "ChangePinDialog", ChangePinDialog.class).getView();
        // The first change moves the PIN from PIN to 4321, with the confirmation matching.
        type(form, R.id.et_currentPin, PIN);
        type(form, R.id.et_newPin, "4321");
        type(form, R.id.et_confirmNewPin, "4321");
        Dialog done = submit(form, R.id.btn_Submit);
        assertEquals(string(R.string.changepincodesuccessfully), message(done));
        clickOk(done);

        // The server now takes 4321 as the current PIN: change it back with it.
        form = openRow(1, "ChangePinDialog", ChangePinDialog.class).getView();
        type(form, R.id.et_currentPin, "4321");
        type(form, R.id.et_newPin, PIN);
        type(form, R.id.et_confirmNewPin, PIN);
        assertEquals(string(R.string.changepincodesuccessfully), message(submit(form, R.id.btn_Submit)));
    }

    @Test
    public void changePinRejectsBadInput() throws Exception {
        settings = openSettings();
        View form = openRow(1, "ChangePinDialog", ChangePinDialog.class).getView();
        String wrongLength = string(R.string.pincodewronglength, "4");
        // Checks fall field by field. Each step fixes the field that failed, and the error moves
        // to the next: current PIN length, then new PIN length, then the confirmation mismatch.
        type(form, R.id.et_currentPin, "12");
        click(form, R.id.btn_Submit);
        assertEquals(wrongLength, String.valueOf(error(form, R.id.et_currentPin)));

        type(form, R.id.et_currentPin, "9999");
        type(form, R.id.et_newPin, "43");
        click(form, R.id.btn_Submit);
        assertEquals(wrongLength, String.valueOf(error(form, R.id.et_newPin)));

        type(form, R.id.et_newPin, "4321");
        type(form, R.id.et_confirmNewPin, "4322");
        click(form, R.id.btn_Submit);
        assertEquals(string(R.string.pincodemismatch), String.valueOf(error(form, R.id.et_confirmNewPin)));

        // With every field well formed, 9999 reaches the server, which refuses it as the current
        // PIN.
        type(form, R.id.et_confirmNewPin, "4321");
        Dialog refused = submit(form, R.id.btn_Submit);
        assertEquals("The PIN is wrong.", message(refused));
    }

    @Test
    public void changePasswordLeadsToLoginWithTheNewPassword() throws Exception {
        settings = openSettings();
        // Change password reuses ForgetPasswordDialog: it shows passwordChangeDialogTitle and
        // hides the service name field.
        View form = openRow(2, "ForgetPasswordDialog", ForgetPasswordDialog.class).getView();
        assertEquals(string(R.string.passwordChangeDialogTitle), text(form.findViewById(R.id.tv_headerTitle)));
        assertEquals(View.GONE, form.findViewById(R.id.et_serviceName).getVisibility());
        type(form, R.id.et_nationalId, "1000000001");
        type(form, R.id.et_pinCode, PIN);
        type(form, R.id.et_newPassword, "newpass1");
        // A confirmation that differs from the new password is stopped on the form.
        type(form, R.id.et_confirmNewPassword, "newpass2");
        click(form, R.id.btn_submit);
        assertEquals(string(R.string.errPasswordandConfirmNotEquals),
                String.valueOf(error(form, R.id.et_confirmNewPassword)));

        type(form, R.id.et_confirmNewPassword, "newpass1");
        Dialog done = submit(form, R.id.btn_submit);
        assertEquals(string(R.string.changepasswordsuccessfully), message(done));
        // After OK the app starts login, where the new password signs in and Home opens.
        clickOk(done);
        LoginActivity login = next(settings, LoginActivity.class);
        login(login, "newpass1");
        next(login, HomeActivity.class);
    }

    @Test
    public void deactivateDeviceShowsServerTextAndSignInIsRefused() throws Exception {
        settings = openSettings();
        // Deactivation is shown under the tag ChangePinDialog. One submit with bad input puts
        // errors on all three fields at once: 79 fails the 7XXXXXXXX format, the empty national ID
        // gets pincodeempty, and 12 fails the length-4 check.
        View form = openRow(3, "ChangePinDialog", DeActiveDeviceDialog.class).getView();
        type(form, R.id.et_serviceName, "79");
        type(form, R.id.et_pinCode, "12");
        click(form, R.id.btn_Submit);
        assertEquals(string(R.string.moneytransfermobilenumberinvalid, "7XXXXXXXX"),
                String.valueOf(error(form, R.id.et_serviceName)));
        assertEquals(string(R.string.pincodeempty), String.valueOf(error(form, R.id.et_NationalId)));
        assertEquals(string(R.string.pincodewronglength, "4"), String.valueOf(error(form, R.id.et_pinCode)));

        type(form, R.id.et_serviceName, "790000001");
        type(form, R.id.et_NationalId, "1000000001");
        type(form, R.id.et_pinCode, PIN);
        // The success text comes from the server and names the agent; OK leads to login.
        Dialog done = submit(form, R.id.btn_Submit);
        assertEquals("The device of " + AGENT + " has been deactivated. Activate it again to sign in.",
                message(done));
        clickOk(done);
        LoginActivity login = next(settings, LoginActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        // Signing in with the usual password is now refused by a dialog, and no activity starts.
        login(login, PASSWORD);
        assertEquals("This account is not activated yet.", message(awaitMessage(before)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void changeAliasShowsCurrentAliasAndSendsTheNewOne() throws Exception {
        settings = openSettings();
        // Change alias is shown under the tag ForgetPasswordDialog and fills the old-alias field
        // with omar.
        View form = openRow(4, "ForgetPasswordDialog", ChangeAliasDialog.class).getView();
        assertEquals("omar", text(form.findViewById(R.id.et_oldAlias)));
        // An empty new alias is caught on the form with pincodeempty.
        click(form, R.id.btn_Submit);
        assertEquals(string(R.string.pincodeempty), String.valueOf(error(form, R.id.et_newAlias)));

        type(form, R.id.et_newAlias, "cust1");
        type(form, R.id.et_PinCode, "12");
        click(form, R.id.btn_Submit);
        assertEquals(string(R.string.pincodewronglength, "4"), String.valueOf(error(form, R.id.et_PinCode)));

        type(form, R.id.et_PinCode, PIN);
        // cust1, used as a customer alias in the cash tests, is refused as taken.
        Dialog taken = submit(form, R.id.btn_Submit);
        assertEquals("This alias is already taken.", message(taken));
        clickOk(taken);

        // omar2 goes through with the same PIN.
        type(form, R.id.et_newAlias, "omar2");
        Dialog done = submit(form, R.id.btn_Submit);
        assertEquals(string(R.string.changealiassuccessfully), message(done));
    }

    @Test
    public void privacyPolicyOpensThePolicyAddress() throws Exception {
        settings = openSettings();
        // Row 5 opens no dialog; it starts an ACTION_VIEW intent for ApiConfig.policyUrl.
        tapRow((RecyclerView) settings.findViewById(R.id.recyclerView), 5);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(ApiConfig.policyUrl), intent.getData());
    }
}
