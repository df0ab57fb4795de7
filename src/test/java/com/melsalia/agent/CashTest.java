/*
 * Drives the cash-out and cash-in screens end to end through Robolectric. Each test signs in, taps
 * a Home tile (4 for cash out, 5 for cash in) and walks the form through its field checks, server
 * refusals and a successful transfer, then reads the agent balance back through
 * HomeJobsTest.balance. checkAmountRules runs the same three amount cases on both forms. Cash out
 * adds a contact picker, answered by the nested Contacts provider, and a second PIN dialog found
 * by fragment tag. Dialogs are matched by taking ShadowDialog.getLatestDialog() before the action
 * that raises them and passing it to awaitMessage, so that capture must come before the click.
 */
package com.melsalia.agent;

import static com.melsalia.agent.HomeJobsTest.balance;
import static com.melsalia.agent.HomeJobsTest.submitPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.jo.zain.agent.R;
import com.melsalia.agent.ui.Home.HomeActivity;
import com.melsalia.agent.ui.cashIn.CashInActivity;
import com.melsalia.agent.ui.cashOut.CashOutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Cash out and cash in from their Home tiles. */
public class CashTest extends AppTest {

    /** Stands in for the contacts app's data: every query answers one phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * Returns true so the provider counts as started when Robolectric sets it up.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and order: each call builds a fresh cursor with
         * the single Phone.NUMBER column and one row, so the form reads the same number whatever
         * it asks for.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"+962 78 000 0001"});
            return cursor;
        }
        /**
         * The type, insert, delete and update calls do nothing; they answer null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The amount rules every transfer form checks before it goes on. */
    private static void checkAmountRules(Activity form, int amountId) {
        // Fields are looked up from the decor view, the root of the whole window.
        View root = form.getWindow().getDecorView();
        // Each pair is an input and its expected error: empty gives billPaymentAmountError, "0"
        // gives moneytransferamountinvalid, and "1.2345" (four decimal places) gives
        // amountFormatError with the argument "3".
        String[][] cases = {
                {"", form.getString(R.string.billPaymentAmountError)},
                {"0", form.getString(R.string.moneytransferamountinvalid)},
                {"1.2345", form.getString(R.string.amountFormatError, "3")}};
        // The cases run in order on one form. Each pass types the amount, presses send and reads
        // the field's error. String.valueOf turns a missing error into the text "null", so a
        // failure reports the amount in its message.
        for (String[] c : cases) {
            type(root, amountId, c[0]);
            click(root, R.id.btn_processToSend);
            assertEquals("amount '" + c[0] + "'", c[1], String.valueOf(error(root, amountId)));
        }
    }

    /** Types the confirmation PIN into the cash-out dialog and waits for the dialog that answers. */
    private static Dialog confirm(DialogFragment dialog, String pin) throws InterruptedException {
        // Captured before typing, so awaitMessage can tell the reply dialog apart from any dialog
        // already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        type(dialog.getView(), R.id.et_pinCode, pin);
        click(dialog.getView(), R.id.btn_Submit);
        return awaitMessage(before);
    }

    /**
     * Presses send and looks up the PIN dialog shown under the tag CashOutPinCodeDialog; the cast
     * yields null when no fragment carries that tag.
     */
    private static DialogFragment cashOutDialog(CashOutActivity form) {
        click(form.getWindow().getDecorView(), R.id.btn_processToSend);
        return (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("CashOutPinCodeDialog");
    }

    @Test
    public void cashOutConfirmsWithCustomerPinAndMovesMoney() throws Exception {
        // Cash out is Home tile 4.
        HomeActivity home = signIn();
        tapRow(home.recyclerView, 4);
        CashOutActivity form = next(home, CashOutActivity.class);
        View root = form.getWindow().getDecorView();

        // The number 790000001 draws a message dialog with moneytransferinvalidreceiver, which
        // clickOk dismisses before the form is reused.
        type(root, R.id.et_recipientNo, "790000001");
        Dialog before = ShadowDialog.getLatestDialog();
        click(root, R.id.btn_processToSend);
        Dialog own = awaitMessage(before);
        assertEquals(form.getString(R.string.moneytransferinvalidreceiver), message(own));
        clickOk(own);

        // The recipient picked from the contacts app: its number's last nine digits.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The contact button starts an ACTION_PICK activity for result. The test answers it itself
        // with a data URI under test.contacts, the authority the Contacts provider is registered
        // at, so the form's query lands there.
        click(root, R.id.imgbtn_pickContact);
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        Robolectric.setupContentProvider(Contacts.class, "test.contacts");
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.contacts/data/1")));
        assertEquals("780000001", text(root.findViewById(R.id.et_recipientNo)));

        // The amount rules are checked with a valid recipient already in place.
        checkAmountRules(form, R.id.edittextAmount);
        type(root, R.id.edittextAmount, "300");
        type(root, R.id.et_note, "rent");
        // A two-digit service PIN is stopped on the form with pincodewronglength for length 4.
        type(root, R.id.edittextServicePin, "12");
        click(root, R.id.btn_processToSend);
        assertEquals(form.getString(R.string.pincodewronglength, "4"), String.valueOf(error(root, R.id.edittextServicePin)));

        // With the agent PIN right, send opens the confirmation dialog, which echoes the transfer:
        // the picked number as 00962780000001 in the sender row, AGENT as receiver and the amount
        // 300.
        type(root, R.id.edittextServicePin, PIN);
        DialogFragment dialog = cashOutDialog(form);
        View shown = dialog.getView();
        assertEquals(form.getString(R.string.cashOutTitle), text(shown.findViewById(R.id.tv_trans_type_value)));
        assertEquals("00962780000001", text(shown.findViewById(R.id.tv_sender_value)));
        assertEquals(AGENT, text(shown.findViewById(R.id.tv_receiver_value)));
        assertEquals("300", text(shown.findViewById(R.id.tv_amount_value)));
        // The customer PIN in the dialog has its own length check.
        type(shown, R.id.et_pinCode, "43");
        click(shown, R.id.btn_Submit);
        assertEquals(form.getString(R.string.pincodewronglength, "4"), String.valueOf(error(shown, R.id.et_pinCode)));

        // 0000 is refused as the customer's PIN. After OK the form's service PIN field is empty,
        // so it must be typed again before the next send.
        Dialog wrongPin = confirm(dialog, "0000");
        assertEquals("The customer's PIN is wrong.", message(wrongPin));
        clickOk(wrongPin);
        assertEquals("", text(root.findViewById(R.id.edittextServicePin)));

        type(root, R.id.edittextServicePin, PIN);
        // 4321 passes the PIN check, but 300 is more than that customer holds.
        Dialog poor = confirm(cashOutDialog(form), "4321");
        assertEquals("The customer's balance is not sufficient for this amount.", message(poor));
        clickOk(poor);

        // By alias, within the customer's balance.
        click(root, R.id.radio_alias);
        type(root, R.id.et_recipientAlias, "cust2");
        type(root, R.id.edittextAmount, "30");
        type(root, R.id.edittextServicePin, PIN);
        dialog = cashOutDialog(form);
        assertEquals("cust2", text(dialog.getView().findViewById(R.id.tv_sender_value)));
        // 8765 is accepted for cust2. Success leaves the form open until OK is pressed, and OK
        // finishes it.
        Dialog done = confirm(dialog, "8765");
        assertEquals(form.getString(R.string.onPartiallyAcceptedMessageSuccessfully), message(done));
        assertFalse(form.isFinishing());
        clickOk(done);
        assertTrue(form.isFinishing());

        // A new cash-out screen sends a mobile recipient as such, even after one by alias.
        tapRow(home.recyclerView, 4);
        CashOutActivity again = next(home, CashOutActivity.class);
        root = again.getWindow().getDecorView();
        type(root, R.id.et_recipientNo, "780000001");
        type(root, R.id.edittextAmount, "10");
        type(root, R.id.edittextServicePin, PIN);
        // The mobile customer who could not cover 300 goes through with 10 and PIN 4321.
        assertEquals(again.getString(R.string.onPartiallyAcceptedMessageSuccessfully), message(confirm(cashOutDialog(again), "4321")));

        // The figures fit the 500.000 that balanceInquiryChecksPinThenShowsBalance reads: both
        // cash-outs add to the agent's balance, 500 + 30 + 10 = 540.
        assertEquals(home.getString(R.string.balanceInquiryMessageTitle, "540.000"), message(balance(home, PIN)));
    }

    @Test
    public void cashInChecksInputsThenMovesMoney() throws Exception {
        HomeActivity home = signIn();
        // Cash in is Home tile 5.
        tapRow(home.recyclerView, 5);
        CashInActivity form = next(home, CashInActivity.class);
        View root = form.getWindow().getDecorView();

        // A five-digit number fails the mobile format check on the field itself, with the pattern
        // 7XXXXXXXX in the message.
        type(root, R.id.et_recipientNo, "12345");
        click(root, R.id.btn_processToSend);
        assertEquals(form.getString(R.string.moneytransfermobilenumberinvalid, "7XXXXXXXX"), String.valueOf(error(root, R.id.et_recipientNo)));

        type(root, R.id.et_recipientNo, "780000001");
        checkAmountRules(form, R.id.et_amount);
        // 600 passes the form but the agent cannot cover it. This screen's PIN dialog is found
        // under the tag PinCodeDialog once send has shown it.
        type(root, R.id.et_amount, "600");
        click(root, R.id.btn_processToSend);
        // Captured after send but before the PIN goes in, so the dialog awaited is the reply to
        // the PIN.
        Dialog before = ShadowDialog.getLatestDialog();
        submitPin(form, "PinCodeDialog", PIN);
        Dialog poor = awaitMessage(before);
        assertEquals("Your balance is not sufficient for this amount.", message(poor));
        clickOk(poor);

        // In alias mode an empty alias gives a required-field error on the alias field.
        click(root, R.id.radio_alias);
        click(root, R.id.btn_processToSend);
        assertEquals(form.getString(R.string.moneytransferrequiredfields), String.valueOf(error(root, R.id.et_recipientAlias)));

        type(root, R.id.et_recipientAlias, "cust1");
        // 100 goes through, and after OK the form finishes.
        type(root, R.id.et_amount, "100");
        click(root, R.id.btn_processToSend);
        before = ShadowDialog.getLatestDialog();
        submitPin(form, "PinCodeDialog", PIN);
        Dialog done = awaitMessage(before);
        assertEquals(form.getString(R.string.onPartiallyAcceptedMessageSuccessfully), message(done));
        clickOk(done);
        assertTrue(form.isFinishing());

        // Cash in takes from the agent's balance: 500 - 100 = 400.
        assertEquals(home.getString(R.string.balanceInquiryMessageTitle, "400.000"), message(balance(home, PIN)));
    }
}
