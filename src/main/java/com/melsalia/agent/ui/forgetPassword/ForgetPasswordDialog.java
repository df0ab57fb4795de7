/*
 * Runs a password reset form in a dialog that becomes a change-password form when its arguments
 * set isChangePassword. In that mode the service name field is hidden and the sender comes from
 * the stored service name. Submitting checks the inputs, builds a request carrying the national
 * ID, the hashed PIN and the hashed new password, and sends it through ForgetPasswordRequester.
 * This dialog receives the reply in onStatusOne. validateInputs must run before
 * buildChangePasswordRequest, because it stores the field values the request reads.
 */
package com.melsalia.agent.ui.forgetPassword;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jo.zain.agent.R;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseDialogFragment;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.InputValidator;
import com.melsalia.agent.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.et_serviceName)
    EditText etServiceName;
    @BindView(R.id.et_nationalId)
    EditText etNationalId;
    @BindView(R.id.et_pinCode)
    EditText etPinCode;
    @BindView(R.id.et_newPassword)
    EditText etNewPassword;
    @BindView(R.id.et_confirmNewPassword)
    EditText etConfirmNewPassword;
    @BindView(R.id.btn_submit)
    Button submitButton;

    @BindView(R.id.btn_Cancel)
    Button cancelButton;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;

    /**
     * False unless the arguments say otherwise. It decides both whether the service name field is
     * hidden and which sender the request carries.
     */
    boolean isChangePassword;
    PreferenceStore sessionManager;
    ForgetPasswordRequester requester;
    /**
     * Set by validateInputs on each submit and read when the request is built.
     */
    String serviceName, nationalId, pinCode, newPassword, confirmPassword, mobileNumberHint;

    public ForgetPasswordDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forget_password_dialog, container, false);
        ButterKnife.bind(this, view);
        requester = new ForgetPasswordRequester(this);
        sessionManager = PreferenceStore.getInstance(getContext());
        setHeaderTitle();
        // applyLengthFilters reads lengths from sessionManager, so it must run after sessionManager
        // is assigned.
        applyChangePasswordMode();
        applyLengthFilters();
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }

    private void applyChangePasswordMode() {
        // Without arguments the form stays in reset mode.
        if(getArguments() != null)
           isChangePassword = getArguments().getBoolean("isChangePassword");

        if(isChangePassword)
            etServiceName.setVisibility(View.GONE);
    }

    private void setHeaderTitle() {
        if(getArguments() != null)
          tvHeaderTitle.setText(getArguments().getString("Title"));
        else
          tvHeaderTitle.setText(getResources().getString(R.string.resetPasswordDialogTitle));
    }


    public void applyLengthFilters() {
        // Caps the PIN at the stored PIN length and both password fields at the stored maximum.
        // The minimum is only checked on submit, and non-numeric stored values throw
        // NumberFormatException.
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(sessionManager.getPinCodeLength()))});
        etNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(sessionManager.getPasswordMax()))});
        etConfirmNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(sessionManager.getPasswordMax()))});

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the clicked view's ID decides which action runs.
        if (v.getId() == R.id.btn_submit) {
            if (validateInputs())
                requester.sendRequest(buildChangePasswordRequest(), ApiConfig.serviceUrl, getContext());

        } else if (v.getId() == R.id.btn_Cancel) {
            dismiss();

        }
    }

    public boolean validateInputs() {
        boolean isValid = true;

        if (isReady()) {
            serviceName = etServiceName.getText().toString().trim();
            String passwordMinLength = sessionManager.getPasswordMin();
            String passwordMaxLength = sessionManager.getPasswordMax();

            nationalId = etNationalId.getText().toString().trim();
            pinCode = etPinCode.getText().toString().trim();
            newPassword = etNewPassword.getText().toString().trim();
            confirmPassword = etConfirmNewPassword.getText().toString().trim();
            mobileNumberHint = sessionManager.getMobileNumberHint();

            // Checked only in reset mode, because the field is hidden otherwise. This check runs
            // apart from the chain below.
            if(!isChangePassword) {
                if (serviceName.isEmpty()) {
                    etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
                    isValid = false;
                } else
                    etServiceName.setError(null);
            }
            // The remaining checks form a chain, so only the first failing field gets an error and
            // focus. For example, an empty ID together with a short PIN reports only the ID.
            if (nationalId.isEmpty()) {
                etNationalId.setError(getString(R.string.pincodeempty));
                etNationalId.requestFocus();
                isValid = false;
            }
            else if (!isPinValid()) {
                etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), sessionManager.getPinCodeLength()));
                etPinCode.requestFocus();
                isValid = false;
            } else if (!isNewPasswordValid()) {
                // The message is filled with the stored minimum and maximum, so the user sees the
                // allowed range.
                etNewPassword.setError(String.format(getResources().getString(R.string.errPasswordValidationMsg), passwordMinLength, passwordMaxLength));
                etNewPassword.requestFocus();
                isValid = false;

            } else if (!doPasswordsMatch()) {
                etConfirmNewPassword.setError(getResources().getString(R.string.errPasswordandConfirmNotEquals));
                etConfirmNewPassword.requestFocus();
                isValid = false;
            }
        }
        return isValid;
    }

    private boolean doPasswordsMatch() {
        // Compares the trimmed values exactly, so a difference in letter case counts as a
        // mismatch.
        return newPassword.equals(confirmPassword);
    }

    private boolean isNewPasswordValid() {
        // Only the text and context are passed. The bounds shown in the error message are read
        // separately from the store.
        return InputValidator.isWithinLengthRange(newPassword, getContext());
    }


    private boolean isPinValid() {
        // Must equal the stored PIN length exactly. The length filter already blocks longer input,
        // so only short PINs fail.
        return InputValidator.hasExactLength(pinCode, Integer.parseInt(sessionManager.getPinCodeLength()));
    }

    @Override
    public boolean isReady() {
        return isAdded();
    }

    public ServiceRequest buildChangePasswordRequest() {
        // The PIN and the new password both go out as SHA-256 hashes, while the national ID is
        // sent as typed under the key "id".
        ServiceRequest request = AppController.createClient(getContext());
        request.setOperation(ServiceCode.FORGETCHANGEPASSWORD.getCode());
        request.setSenderType(ApiConfig.channelCode);
        request.setPin(RequestSigner.sha256(pinCode));
        // Change-password mode uses the stored service name because the input field is hidden.
        // Reset mode uses the typed name.
        if(isChangePassword)
            request.setSender(sessionManager.getServiceName());
        else
            request.setSender(serviceName);

        List<KeyValuePair> extraData = new ArrayList<>();
        extraData.add(new KeyValuePair("id", nationalId));
        extraData.add(new KeyValuePair("pass", RequestSigner.sha256(newPassword)));

        request.setExtraData(extraData);


        return request;
    }


    @Override
    public void onStatusOne(AuthResponse response) {
        // The base handling runs before this dialog closes and shows its own success message.
        super.onStatusOne(response);
        if (getDialog() != null)
            getDialog().dismiss();
        if (isReady()) {
            // Both modes show the same message. Change-password mode then opens LoginActivity,
            // while reset mode uses a dismiss listener instead.
            if(isChangePassword)
            DialogHelper.showDialog(getContext(), getContext().getResources().getString(R.string.successfulStatus),
                    getContext().getResources().getString(R.string.changepasswordsuccessfully),
                    new DialogHelper.ActivityRedirectListener(getContext(), LoginActivity.class));
            else
                DialogHelper.showDialog(getContext(), getContext().getResources().getString(R.string.successfulStatus),
                        getContext().getResources().getString(R.string.changepasswordsuccessfully),
                        new DialogHelper.DismissListener(getContext()));
        }
    }


}
