/*
 * Opens each settings screen for the options list. Each nested class is a ContextReceiver whose
 * accept either shows a dialog fragment through a new transaction on the activity's support
 * fragment manager or, for the privacy policy, starts a view intent. SettingsActivity registers
 * one instance per SettingType code and calls accept with itself when a row is clicked.
 */
package com.melsalia.agent.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.jo.zain.agent.R;
import com.melsalia.agent.ContextReceiver;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.changeAlias.ChangeAliasDialog;
import com.melsalia.agent.ui.changeLanguage.ChangeLanguageDialog;
import com.melsalia.agent.ui.changePin.ChangePinDialog;
import com.melsalia.agent.ui.deactivateDevice.DeActiveDeviceDialog;
import com.melsalia.agent.ui.forgetPassword.ForgetPasswordDialog;

public class SettingActions
{
  public static String HIDE_SKIP_TAG = "HideSkip";

  public static class ChangeAliasAction implements ContextReceiver
  {

    @Override
    public void accept(Context context) {
      // The cast throws ClassCastException unless the caller passes an AppCompatActivity;
      // SettingsActivity passes itself.
      AppCompatActivity activity = (AppCompatActivity) context;
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      ChangeAliasDialog changeAliasDialog = new ChangeAliasDialog();
      // show adds the dialog to the fresh transaction and commits it, so each transaction is used
      // once.
      changeAliasDialog.show(transaction, "ForgetPasswordDialog");
    }
  }

  public static class DeactivateDeviceAction implements ContextReceiver
  {
    @Override
    public void accept(Context context) {
      AppCompatActivity activity = (AppCompatActivity) context;
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      DeActiveDeviceDialog deActiveDeviceDialog = new DeActiveDeviceDialog();
      deActiveDeviceDialog.show(transaction, "ChangePinDialog");
    }
  }

  public static class ChangePasswordAction implements ContextReceiver
  {

    @Override
    public void accept(Context context) {
      AppCompatActivity activity = (AppCompatActivity) context;
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      // The forgot-password dialog is reused here; the arguments below switch it into
      // change-password mode.
      DialogFragment changePasswordDialog = new ForgetPasswordDialog();
      Bundle bundle = new Bundle();
      // The title comes from resources, so it follows the current locale.
      bundle.putString("Title", context.getResources().getString(R.string.passwordChangeDialogTitle));
      bundle.putBoolean("isChangePassword", true);
      // Arguments must be set before show so the dialog can read them once it is created.
      changePasswordDialog.setArguments(bundle);
      changePasswordDialog.show(transaction, "ForgetPasswordDialog");
    }
  }

  public static class ChangePinAction implements ContextReceiver
  {
    @Override
    public void accept(Context context) {
      AppCompatActivity activity = (AppCompatActivity) context;
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      ChangePinDialog changePinDialog = new ChangePinDialog();
      changePinDialog.show(transaction, "ChangePinDialog");
    }
  }

  public static class ChangeLanguageAction implements ContextReceiver
  {
    @Override
    public void accept(Context context) {
      AppCompatActivity activity = (AppCompatActivity) context;
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      ChangeLanguageDialog changeLanguageDialog = new ChangeLanguageDialog();
      changeLanguageDialog.show(transaction, "ChangePinDialog");
    }
  }

  public static class PrivacyPolicyAction implements ContextReceiver
  {

    @Override
    public void accept(Context context) {
      // The URL comes from ApiConfig; the intent goes to whatever app handles that URI.
      Intent browserIntent = new Intent(Intent.ACTION_VIEW,
          Uri.parse(ApiConfig.policyUrl));
      // Unlike the other actions, this one needs no AppCompatActivity cast and only calls
      // startActivity on the context.
      context.startActivity(browserIntent);
    }
  }
}
