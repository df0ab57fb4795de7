/*
 * Holds the home screen's menu actions as small ContextReceiver classes, each called with the host
 * context when its grid item is tapped. Help, cash-in, cash-out and settings start another screen
 * with an Intent. Balance and mini-statement show a PinCodeDialog whose arguments carry the
 * HomeOption name under ApiConfig.operationKeyName. The logout, settings and dialog actions cast
 * the context, so they need a HomeActivity, an Activity or an AppCompatActivity respectively.
 */
package com.melsalia.agent.ui.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.melsalia.agent.ContextReceiver;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.cashIn.CashInActivity;
import com.melsalia.agent.ui.cashOut.CashOutActivity;
import com.melsalia.agent.ui.help.HelpActivity;
import com.melsalia.agent.ui.pinCodeDialog.PinCodeDialog;
import com.melsalia.agent.ui.settings.SettingsActivity;

public class HomeActions {


    public static class LogoutAction implements ContextReceiver {

        @Override
        public void accept(Context context) {
            //HomeActivity's back handling signs the user out.
            HomeActivity homeActivity = (HomeActivity) context;
            // Goes through onBackPressed rather than starting a screen, so the tap and the back
            // key share the same LOGOUT setup and sign-out request.
            homeActivity.onBackPressed();
        }
    }


    public static class HelpAction implements ContextReceiver {

        @Override
        public void accept(Context context) {

            context.startActivity(new Intent(context, HelpActivity.class));
        }
    }


    public static class CashInAction implements ContextReceiver {

        @Override
        public void accept(Context context) {

            context.startActivity(new Intent(context, CashInActivity.class));
        }
    }


    public static class CashOutAction implements ContextReceiver {

        @Override
        public void accept(Context context) {
            context.startActivity(new Intent(context, CashOutActivity.class));

        }
    }


    public static class SettingsAction implements ContextReceiver {
        @Override
        public void accept(Context context) {
           // Finishing right after starting settings takes this home screen off the back stack.
           context.startActivity(new Intent(context, SettingsActivity.class));
           ((Activity) context).finish();
        }
    }

    public static class MiniStatementAction implements ContextReceiver{
        @Override
        public void accept(Context context) {
            FragmentTransaction transaction = ((AppCompatActivity) context)
                    .getSupportFragmentManager().beginTransaction();
            DialogFragment modal = new PinCodeDialog();
            Bundle args = new Bundle();
            // The constant's name is passed, not its numeric code, so HomeOption.valueOf can turn
            // it back into the constant.
            args.putString(ApiConfig.operationKeyName, HomeOption.MINI_STATEMENT.name());
            modal.setArguments(args);
            // Both PIN dialogs use this same fragment tag, so the tag alone cannot tell a balance
            // dialog from a mini-statement dialog.
            modal.show(transaction, "ChangePinDialog");
        }
    }

    public static class BalanceInquiryAction implements ContextReceiver{
        @Override
        public void accept(Context context) {

            FragmentTransaction transaction = ((AppCompatActivity) context)
                    .getSupportFragmentManager().beginTransaction();
            DialogFragment modal = new PinCodeDialog();
            Bundle args = new Bundle();
            args.putString(ApiConfig.operationKeyName, HomeOption.BALANCE_INQUIRY.name());
            modal.setArguments(args);
            modal.show(transaction, "ChangePinDialog");
        }
    }
}
