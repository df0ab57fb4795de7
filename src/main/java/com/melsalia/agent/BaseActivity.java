/*
 * Base activity that implements the PaymentFlowListener callbacks with a shared progress dialog
 * and standard outcome dialogs. Request code calls showProgress before its work and hideProgress
 * after it. Each outcome callback logs, and all except onStatusOne and onFailure show a
 * DialogHelper dialog with either the server's message or a fixed connection error.
 * onSessionEnded's dialog gets an ActivityRedirectListener aimed at LoginActivity, while the other
 * dialogs get a DismissListener.
 */
package com.melsalia.agent;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.model.AuthResponse;
import app.net.request.PaymentFlowListener;

import com.android.volley.VolleyError;
import com.jo.zain.agent.R;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.login.LoginActivity;

public abstract class BaseActivity extends AppCompatActivity implements PaymentFlowListener {


    private static String TAG = "BaseActivity";

    /**
     * Holds only the dialog from the latest showProgress call, so pair each showProgress with one
     * hideProgress.
     */
    private ProgressDialog progressDialog;

    @Override
    public void showProgress() {
        Log.e(TAG, "startLoading: ");
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.custom_progress_spinner));
        progressDialog.setMessage(getString(R.string.msgContactserver));
        // Not cancelable, so the spinner stays until hideProgress dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        Log.e(TAG, "stopLoading: ");
        // Does nothing while the activity is finishing or when no dialog is held; clearing the
        // field makes a repeated call do nothing.
        if (!isFinishing() && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void onStatusOne(AuthResponse responseModel) {
        Log.e(TAG, "ResponseModel: ");
    }

    @Override
    public void onRequestError(VolleyError error) {
        Log.e(TAG, "onFailureResponse: ");
        DialogHelper.showDialog(this, getString(R.string.error), getString(R.string.FailedToConnect), new DialogHelper.DismissListener(BaseActivity.this));
    }

    @Override
    public void onStatusTwo(AuthResponse responseModel) {
        Log.e(TAG, "onPartiallyAccepted: ");
        // Titled with the pending-status string instead of the error string; the body is the
        // response message, so getResponse() must not be null.
        DialogHelper.showDialog(this, getString(R.string.pendingStatus), responseModel.getResponse().getMessage(), new DialogHelper.DismissListener(BaseActivity.this));
    }

    @Override
    public void onRejected(AuthResponse responseModel) {
        Log.e(TAG, "onRejectedResponse: ");
        DialogHelper.showDialog(this, getString(R.string.error), responseModel.getResponse().getMessage(), new DialogHelper.DismissListener(BaseActivity.this));
    }

    @Override
    public void onSessionEnded(AuthResponse responseModel) {
        Log.e(TAG, "onSignOut: ");
        DialogHelper.showDialog(this, getString(R.string.error), responseModel.getResponse().getMessage(), new DialogHelper.ActivityRedirectListener(BaseActivity.this, LoginActivity.class));
    }

    @Override
    public void onStatusFive(AuthResponse responseModel) {
        Log.e(TAG, "onFailed: ");
        DialogHelper.showDialog(this, getString(R.string.error), responseModel.getResponse().getMessage(), new DialogHelper.DismissListener(BaseActivity.this));
    }

    @Override
    public void onFailure() {
        Log.e(TAG, "parsingError: ");
    }
}
