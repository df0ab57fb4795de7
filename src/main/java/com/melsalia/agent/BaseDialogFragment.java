/*
 * Base DialogFragment that implements the PaymentFlowListener callbacks, showing progress and
 * outcome dialogs through the hosting activity. Every dialog and every DismissListener is built
 * from getActivity(), so callbacks must arrive while the fragment is attached. The no-title
 * feature is requested in onCreateDialog, and the window width is set in onStart, once the dialog
 * exists.
 */
package com.melsalia.agent;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.model.AuthResponse;
import app.net.request.PaymentFlowListener;

import com.android.volley.VolleyError;
import com.jo.zain.agent.R;
import com.melsalia.agent.ui.common.DialogHelper;

/**
 * Dialog-fragment counterpart of BaseActivity, with the same progress and outcome dialogs.
 * onSessionEnded only logs here. The dialog has no title bar and fills the screen width.
 */
public abstract class BaseDialogFragment extends DialogFragment implements PaymentFlowListener {

    /**
     * Public and non-final, unlike BaseActivity's private tag; here it serves as the log tag.
     */
    public static String TAG = "BaseDialogFragment";

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android requires requestFeature before the dialog's content is set, so this runs here
        // and not in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void showProgress() {
        Log.e(TAG, "startLoading: ");
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_progress_spinner));
        progressDialog.setMessage(getString(R.string.msgContactserver));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        Log.e(TAG, "stopLoading: ");
        // Unlike BaseActivity there is no isFinishing check: any held dialog is dismissed, and the
        // field is cleared so a second call does nothing.
        if (progressDialog != null) {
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
        // Shows fixed error and failed-to-connect strings; the VolleyError itself is not read.
        DialogHelper.showDialog(getActivity(), getString(R.string.error), getString(R.string.FailedToConnect), new DialogHelper.DismissListener(getActivity()));
    }

    @Override
    public void onStatusTwo(AuthResponse responseModel) {
        Log.e(TAG, "onPartiallyAccepted: ");
        DialogHelper.showDialog(getActivity(), getString(R.string.pendingStatus), responseModel.getResponse().getMessage(), new DialogHelper.DismissListener(getActivity()));
    }

    @Override
    public void onRejected(AuthResponse responseModel) {
        Log.e(TAG, "onRejectedResponse: ");
        DialogHelper.showDialog(getActivity(), getString(R.string.error), responseModel.getResponse().getMessage(), new DialogHelper.DismissListener(getActivity()));
    }

    @Override
    public void onSessionEnded(AuthResponse responseModel) {
        Log.e(TAG, "onSignOut: ");
    }

    @Override
    public void onStatusFive(AuthResponse responseModel) {
        Log.e(TAG, "onFailed: ");
        DialogHelper.showDialog(getActivity(), getString(R.string.error), responseModel.getResponse().getMessage(), new DialogHelper.DismissListener(getActivity()));
    }


    @Override
    public void onFailure() {
        Log.e(TAG, "parsingError: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDialogLayout();
    }

    // Stretches the dialog to the full screen width.
    private void applyDialogLayout() {
        // getDialog() is null when the fragment is not shown as a dialog, and then there is no
        // window to resize.
        if (getDialog() == null)
            return;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * True only while the fragment is attached to an activity, which is when the
     * getActivity()-based callbacks above can build dialogs.
     */
    public boolean isReady() {
        return isAdded();
    }

}
