/*
 * Robolectric tests, built on AppTest's helpers and its stub server, that walk the device
 * activation screens as a user would: the language choice on step one, requesting an activation
 * code through a dialog on step two, and activating on step three followed by signing in. The
 * helpers chain the steps, each waiting through next for the activity the previous one started, so
 * every test begins at the launcher screen. The field-rule tests check the error text on each
 * field and that no new dialog or activity appears when the input is refused.
 */
package com.melsalia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.jo.zain.agent.R;
import com.melsalia.agent.ui.Home.HomeActivity;
import com.melsalia.agent.ui.activateMobile.ActivationFirstStageActivity;
import com.melsalia.agent.ui.activateMobile.ActivationSecondActivity;
import com.melsalia.agent.ui.activateMobile.ActivationThirdActivity;
import com.melsalia.agent.ui.login.LoginActivity;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Language while activating, requesting an activation code, activating the device. */
public class ActivationTest extends AppTest {
    /**
     * Country-prefixed like AppTest.AGENT; the same number is typed into the code request and into
     * activation, so both refer to one account.
     */
    static final String MOBILE = "00962790000003";
    /**
     * Ten digits, the length the field rules demand, as the nationalIdInvalidLength assertions
     * with "10" show.
     */
    static final String NATIONAL_ID = "1000000003";

    static View root(android.app.Activity activity) {
        // The decor view holds the whole window, so findViewById through it reaches every field on
        // the screen.
        return activity.getWindow().getDecorView();
    }

    /** From the launcher: login's register link, then step 1's Next. */
    ActivationSecondActivity stepTwo() throws InterruptedException {
        // Each call starts from the launcher, so a test never depends on screens left open by
        // another test.
        LoginActivity login = startApp();
        click(root(login), R.id.tv_register);
        ActivationFirstStageActivity first = next(login, ActivationFirstStageActivity.class);
        click(root(first), R.id.imgbtn_next);
        return next(first, ActivationSecondActivity.class);
    }

    View openRequestCode(ActivationSecondActivity second) {
        click(root(second), R.id.tv_requestActivationCode);
        // The dialog is found by the tag it is shown under; if that tag changes this lookup gives
        // null and getDialog then throws NullPointerException.
        DialogFragment dialog = (DialogFragment) second.getSupportFragmentManager().findFragmentByTag("ForgetPasswordDialog");
        // The dialog's fields live in its own window, not the activity's, so they must be looked
        // up from this decor view.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The activation-code dialog, filled and sent; returns the success dialog. */
    Dialog requestCode(ActivationSecondActivity second) throws InterruptedException {
        View form = openRequestCode(second);
        type(form, R.id.et_serviceName, MOBILE);
        type(form, R.id.et_nationalId, NATIONAL_ID);
        // The dialog shown before submitting is kept so awaitMessage can tell the reply dialog
        // apart from any earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(form, R.id.btn_submit);
        return awaitMessage(before);
    }

    ActivationThirdActivity stepThree(ActivationSecondActivity second, String code) throws InterruptedException {
        // Step two needs the same number and national id that asked for the code, plus the code
        // itself, before Next starts step three.
        type(root(second), R.id.et_serviceName, MOBILE);
        type(root(second), R.id.et_nationalId, NATIONAL_ID);
        type(root(second), R.id.et_activationCode, code);
        click(root(second), R.id.imgbtn_next);
        return next(second, ActivationThirdActivity.class);
    }

    static void fillSecrets(View root, String password, String confirm, String pin, String pinConfirm) {
        type(root, R.id.et_password, password);
        type(root, R.id.et_confirmPassword, confirm);
        type(root, R.id.et_pinCode, pin);
        type(root, R.id.et_confirmPinCode, pinConfirm);
        // Each call sets all four fields and then presses Next, so every attempt in a test starts
        // from a fully typed form.
        click(root, R.id.imgbtn_next);
    }

    // ---- language while activating ----

    @Test
    public void choosingArabicSavesItAndRestartsInArabic() throws Exception {
        // The default locale is saved because switching language changes it for the whole JVM; the
        // finally block restores it so later tests keep their language.
        Locale locale = Locale.getDefault();
        try {
            LoginActivity login = startApp();
            click(root(login), R.id.tv_register);
            ActivationFirstStageActivity first = next(login, ActivationFirstStageActivity.class);
            ((Spinner) first.findViewById(R.id.spn_availableLanguages)).setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("ar", prefs().getLanguage());
            // Choosing a language finishes this screen and starts a fresh one, which next then
            // picks up.
            assertTrue(first.isFinishing());

            ActivationFirstStageActivity again = next(first, ActivationFirstStageActivity.class);
            Configuration arabic = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            arabic.setLocale(new Locale("ar"));
            // The Arabic welcome text is read through a context with an Arabic configuration, so
            // the test needs no copy of the translation.
            String welcome = RuntimeEnvironment.getApplication().createConfigurationContext(arabic).getString(R.string.welcome);
            // Guards against a missing Arabic string, which would let the next assertion pass with
            // the English text.
            assertNotEquals("Welcome", welcome);
            assertEquals(welcome, text(again.findViewById(R.id.tv_welcomeMessage)));
            // The restarted screen must show Arabic still selected, or selecting it again would
            // restart the screen in a loop.
            assertEquals(1, ((Spinner) again.findViewById(R.id.spn_availableLanguages)).getSelectedItemPosition());

            click(root(again), R.id.imgbtn_next);
            next(again, ActivationSecondActivity.class);
        } finally {
            Locale.setDefault(locale);
        }
    }

    // ---- activation code ----

    @Test
    public void requestActivationCodeIssuesCode() throws Exception {
        Dialog done = requestCode(stepTwo());
        assertEquals(string(R.string.activationCodesuccessfully), message(done));
        // The stub records each code it issues, so a non-null value shows the request reached the
        // server.
        assertNotNull(stub.lastActivationCode());
    }

    @Test
    public void requestActivationCodeFieldRules() throws Exception {
        View form = openRequestCode(stepTwo());
        // An empty service name and a six-digit id break both rules at once, so a single submit
        // shows both errors.
        type(form, R.id.et_serviceName, "");
        type(form, R.id.et_nationalId, "100000");
        Dialog before = ShadowDialog.getLatestDialog();
        click(form, R.id.btn_submit);
        assertEquals(string(R.string.billPaymentServiceNameError), error(form, R.id.et_serviceName));
        assertEquals(string(R.string.nationalIdInvalidLength, "10"), error(form, R.id.et_nationalId));
        // The same latest dialog as before means no reply dialog appeared, and the null code below
        // confirms that no request reached the stub.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertNull(stub.lastActivationCode());
    }

    // ---- activation ----

    @Test
    public void activationThenSignInWithNewPassword() throws Exception {
        ActivationSecondActivity second = stepTwo();
        // The success dialog is closed first, then the code the stub issued is typed on step two.
        clickOk(requestCode(second));
        ActivationThirdActivity third = stepThree(second, stub.lastActivationCode());
        fillSecrets(root(third), "newpass3", "newpass3", "2468", "2468");
        // Activation ends on the login screen; reaching HomeActivity with the new password shows
        // the password was set by activation.
        LoginActivity login = next(third, LoginActivity.class);
        type(root(login), R.id.et_serviceName, MOBILE);
        type(root(login), R.id.et_password, "newpass3");
        click(root(login), R.id.btn_login);
        next(login, HomeActivity.class);
    }

    @Test
    public void skipOpensLogin() throws Exception {
        ActivationSecondActivity second = stepTwo();
        click(root(second), R.id.imgbtn_skip);
        next(second, LoginActivity.class);
        // Skip leaves step two finished, so going back from login does not return to it.
        assertTrue(second.isFinishing());
    }

    @Test
    public void activationFieldRulesAndWrongCode() throws Exception {
        ActivationSecondActivity second = stepTwo();
        View two = root(second);
        // Each press with one more field filled shows the next error, so the checks run in the
        // order service name, national id, activation code.
        click(two, R.id.imgbtn_next);
        assertEquals(string(R.string.billPaymentServiceNameError), error(two, R.id.et_serviceName));
        type(two, R.id.et_serviceName, MOBILE);
        click(two, R.id.imgbtn_next);
        assertEquals(string(R.string.nationalIdInvalidLength, "10"), error(two, R.id.et_nationalId));
        type(two, R.id.et_nationalId, NATIONAL_ID);
        click(two, R.id.imgbtn_next);
        assertEquals(string(R.string.pincodeempty), error(two, R.id.et_activationCode));
        // None of the refused presses started an activity.
        assertNull(shadowOf(second).getNextStartedActivity());

        clickOk(requestCode(second));
        // Picks a code sure to differ from the issued one, whichever of the two the stub happened
        // to issue.
        String wrong = stub.lastActivationCode().equals("000000") ? "111111" : "000000";
        ActivationThirdActivity third = stepThree(second, wrong);
        View three = root(third);
        // These rules are checked on the device before anything is sent: passwords of 6 to 12
        // characters, a matching confirmation, a 4-digit PIN and a matching PIN confirmation, each
        // error shown on its own field.
        fillSecrets(three, "short", "short", "2468", "2468");
        assertEquals(string(R.string.errPasswordValidationMsg, "6", "12"), error(three, R.id.et_password));
        fillSecrets(three, "newpass3", "newpass4", "2468", "2468");
        assertEquals(string(R.string.errPasswordandConfirmNotEquals), error(three, R.id.et_confirmPassword));
        fillSecrets(three, "newpass3", "newpass3", "24", "24");
        assertEquals(string(R.string.pincodewronglength, "4"), error(three, R.id.et_pinCode));
        fillSecrets(three, "newpass3", "newpass3", "2468", "1357");
        assertEquals(string(R.string.errPinCodeandConfirmationNotSimilar), error(three, R.id.et_confirmPinCode));

        Dialog before = ShadowDialog.getLatestDialog();
        fillSecrets(three, "newpass3", "newpass3", "2468", "2468");
        // The reply to the wrong code is compared as literal text rather than through a string
        // resource, since it is the message the service sent back.
        assertEquals("The activation code is wrong or has expired.", message(awaitMessage(before)));
        // A rejected activation keeps the user on step three.
        assertNull(shadowOf(third).getNextStartedActivity());
    }
}
