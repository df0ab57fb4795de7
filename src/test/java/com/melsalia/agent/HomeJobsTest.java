/*
 * Drives the Home screen's tiles against the StubServer: balance inquiry (tile 0), mini statement
 * (1), help (3) and sign out (6). It also covers sign-out by back press and the error replies for
 * an ended session, a bad request signature and an unreachable server. submitPin and balance are
 * package-level helpers that CashTest also uses; both find PIN dialogs by fragment tag after
 * idling the main looper. Some tests change shared state before the call they check: the stub
 * field, ApiConfig.serviceUrl, or the checksum in AppPrefs.
 */
package com.melsalia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.jo.zain.agent.R;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.Home.HomeActivity;
import com.melsalia.agent.ui.MyTransaction.MiniStatementActivity;
import com.melsalia.agent.ui.help.HelpActivity;
import com.melsalia.agent.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Home tiles: balance, mini statement, help, sign out, and the reply errors (session ended, server and network). */
public class HomeJobsTest extends AppTest {

    /** The PIN dialog the host shows under tag, with the PIN typed and submitted. */
    static DialogFragment submitPin(AppCompatActivity host, String tag, String pin) {
        // Idling runs the pending fragment transaction, so the dialog shown by the preceding tap
        // is attached and its view exists before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
        type(dialog.getView(), R.id.et_pinCode, pin);
        // Returns the dialog rather than a reply, so callers can read its field errors or check
        // that it stays open.
        click(dialog.getView(), R.id.btn_Submit);
        return dialog;
    }

    /** Balance inquiry as the user starts it: tile 0, the PIN, then the dialog that answers. */
    static Dialog balance(HomeActivity home, String pin) throws InterruptedException {
        // Taken before the tap, so the awaited dialog is the balance reply and not an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(home.recyclerView, 0);
        // The balance PIN dialog is shown under the tag ChangePinDialog.
        submitPin(home, "ChangePinDialog", pin);
        return awaitMessage(before);
    }

    @Test
    public void balanceInquiryChecksPinThenShowsBalance() throws Exception {
        HomeActivity home = signIn();
        tapRow(home.recyclerView, 0);
        // Two digits fail the length-4 check, and the dialog stays showing for another try.
        DialogFragment pin = submitPin(home, "ChangePinDialog", "12");
        assertEquals(home.getString(R.string.pincodewronglength, "4"), String.valueOf(error(pin.getView(), R.id.et_pinCode)));
        assertTrue(pin.getDialog().isShowing());

        Dialog before = ShadowDialog.getLatestDialog();
        // 9999 passes the form but is refused by the server; the same dialog view takes the second
        // entry.
        type(pin.getView(), R.id.et_pinCode, "9999");
        click(pin.getView(), R.id.btn_Submit);
        Dialog wrong = awaitMessage(before);
        assertEquals("The PIN is wrong.", message(wrong));
        clickOk(wrong);

        assertEquals(home.getString(R.string.balanceInquiryMessageTitle, "500.000"), message(balance(home, PIN)));
    }

    @Test
    public void bankedAgentGetsNoBalanceAndAnEmptyStatement() throws Exception {
        // A second agent, whose balance reply is the err_balance_not_avai_for_banked text wrapped
        // in the same balanceInquiryMessageTitle format.
        HomeActivity home = signIn("00962790000002", "secret2");
        Dialog balance = balance(home, "5678");
        assertEquals(home.getString(R.string.balanceInquiryMessageTitle, home.getString(R.string.err_balance_not_avai_for_banked)),
                message(balance));
        clickOk(balance);

        tapRow(home.recyclerView, 1);
        submitPin(home, "ChangePinDialog", "5678");
        // Taken after the PIN is sent but before the statement screen is read, so the awaited
        // dialog is the err_no_mini_trnx notice.
        Dialog before = ShadowDialog.getLatestDialog();
        MiniStatementActivity mini = next(home, MiniStatementActivity.class);
        assertEquals(mini.getString(R.string.err_no_mini_trnx), message(awaitMessage(before)));
    }

    @Test
    public void miniStatementGroupsRowsUnderDates() throws Exception {
        HomeActivity home = signIn();
        tapRow(home.recyclerView, 1);
        submitPin(home, "ChangePinDialog", PIN);
        MiniStatementActivity mini = next(home, MiniStatementActivity.class);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ((RecyclerView) mini.findViewById(R.id.recyclerView)).getAdapter();
        // Newest first: one cash in on Mar 5, two transactions on Mar 3.
        int[] types = {1, 2, 1, 2, 2};
        // View type 1 marks a date header, read through tv_date, and type 2 a transaction, read
        // through tv_description. Five items therefore hold two headers and three transactions.
        assertEquals(types.length, rows.getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], rows.getItemViewType(i));
        }
        assertEquals("March 05, 2025", text(row(rows, 0, R.id.tv_date)));
        assertEquals("Cash in to cust2", text(row(rows, 1, R.id.tv_description)));
        assertEquals("March 03, 2025", text(row(rows, 2, R.id.tv_date)));
    }

    /** A view of the given row as the statement's adapter binds it. */
    private static View row(RecyclerView.Adapter<RecyclerView.ViewHolder> rows, int position, int id) {
        // A bare FrameLayout serves only as the inflation parent, so the row is created and bound
        // straight through the adapter without the RecyclerView laying it out.
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), rows.getItemViewType(position));
        rows.bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void helpOpensWithToolbarWhoseBackArrowReturns() throws Exception {
        HomeActivity home = signIn();
        // Help is tile 3.
        tapRow(home.recyclerView, 3);
        HelpActivity help = next(home, HelpActivity.class);
        Toolbar toolbar = help.findViewById(R.id.toolbar);
        assertTrue(help.getSupportActionBar() != null && toolbar.getNavigationIcon() != null);
        View arrow = null;
        // The back arrow is taken to be an ImageButton child of the toolbar. The last one found
        // wins, and if none is found, arrow stays null and performClick throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) arrow = toolbar.getChildAt(i);
        }
        assertFalse(help.isFinishing());
        arrow.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void signOutTileOpensLogin() throws Exception {
        HomeActivity home = signIn();
        // Sign out is tile 6: it starts login and finishes Home.
        tapRow(home.recyclerView, 6);
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnHomeSignsOut() throws Exception {
        HomeActivity home = signIn();
        // Back on Home starts login, like the sign-out tile.
        home.onBackPressed();
        next(home, LoginActivity.class);
    }

    @Test
    public void endedSessionShowsServerMessageThenLogin() throws Exception {
        HomeActivity home = signIn();
        // A new stand-in knows no session of this device.
        stub.stop();
        // The new server is reached only once serviceUrl points at its own url.
        stub = StubServer.start();
        ApiConfig.serviceUrl = stub.url();
        Dialog ended = balance(home, PIN);
        assertEquals("Your session has ended. Please sign in again.", message(ended));
        clickOk(ended);
        next(home, LoginActivity.class);
    }

    @Test
    public void failedRequestAndRefusedConnectionShowErrors() throws Exception {
        HomeActivity home = signIn();
        // With the checksum set to x, the server answers with a signature error, shown as a
        // dialog.
        AppPrefs.getInstance(home).setChecksumCode("x");
        Dialog failed = balance(home, PIN);
        assertEquals("The request signature is not valid.", message(failed));
        clickOk(failed);

        // With the checksum at 505050 and serviceUrl at an unreachable address, the balance call
        // ends in FailedToConnect, and Home stays open.
        AppPrefs.getInstance(home).setChecksumCode("505050");
        ApiConfig.serviceUrl = unreachableUrl();
        assertEquals(home.getString(R.string.FailedToConnect), message(balance(home, PIN)));
        assertFalse(home.isFinishing());
    }
}
