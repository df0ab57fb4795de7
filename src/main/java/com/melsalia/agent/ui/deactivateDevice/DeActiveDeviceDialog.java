/*
 * Collects a mobile number, national ID and PIN in a dialog, checks them, and sends a
 * device-deactivation request through DeActiveDeviceRequester, which was given this dialog as the
 * listener for the reply. validateInputs must run before buildDeactivateRequest, because it stores
 * the trimmed field values that the request reads. On a status-one reply the form closes and a
 * success message is shown with the server's text.
 */
package com.melsalia.agent.ui.deactivateDevice;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jo.zain.agent.R;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseDialogFragment;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.common.AppUtils;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class DeActiveDeviceDialog extends BaseDialogFragment {
    /**
     * Created in onCreateView with this dialog as its callback, so replies come back to
     * onStatusOne.
     */
    DeActiveDeviceRequester requester;
    @BindView(R.id.et_serviceName)
    EditText etServiceName;
    @BindView(R.id.et_NationalId)
    EditText etNationalId;
    @BindView(R.id.et_pinCode)
    EditText etPinCode;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    PreferenceStore sessionManager;

    /**
     * Read from the stored PIN length in onCreateView and used to cap how many characters the PIN
     * field accepts.
     */
    int pinLength = 0;
    /**
     * Filled by validateInputs on each submit and read by buildDeactivateRequest, so they hold the
     * values from the latest submit.
     */
    String mobileNumber, mobileNumberHint, nationalId, pinCode;


    public DeActiveDeviceDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_deactivate_device_dialog, container, false);
        ButterKnife.bind(this, view);
        requester = new DeActiveDeviceRequester(this);
        sessionManager = PreferenceStore.getInstance(getContext());
        // The stored length is a string, so a non-numeric value throws NumberFormatException here
        // and the view is not returned.
        pinLength = Integer.parseInt(sessionManager.getPinCodeLength());
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        return view;
    }

    @OnClick(R.id.btn_Submit)
    void onBtnSubmitClick() {
        // Nothing is sent when any field fails, and the request is built only after validateInputs
        // has refreshed the stored field values.
        if (validateInputs())
            requester.sendRequest(buildDeactivateRequest(), ApiConfig.serviceUrl, getContext());

    }

    /**
     * The PIN goes out as its SHA-256 hash, the national ID is passed through AppUtils.encodeValue
     * and sent in extraData under the key "id", and the sender is the prefixed mobile number.
     */
    public ServiceRequest buildDeactivateRequest() {
        ServiceRequest request = AppController.createClient(getContext());
        request.setOperation(ServiceCode.DEACTIVATEDEVICE.getCode());
        request.setSender(mobileNumber);
        request.setPin(RequestSigner.sha256(pinCode));
        List<KeyValuePair> extraData = new ArrayList<>();
        extraData.add(new KeyValuePair("id", AppUtils.encodeValue(nationalId)));
        request.setExtraData(extraData);
        return request;
    }

    public boolean validateInputs() {
        // Each of the three checks runs on its own, so every bad field shows its error at once and
        // a corrected field has its old error cleared.
        boolean isValid = true;
        if (isReady()) {
            // "00" + country code + local number
            mobileNumber = "00" + PreferenceStore.getInstance(getContext()).getCountryCode() + etServiceName.getText().toString().trim();
            mobileNumberHint = sessionManager.getMobileNumberHint();
            nationalId = etNationalId.getText().toString().trim();
            pinCode = etPinCode.getText().toString().trim();
            if (!isValidMobile(mobileNumber)) {
                etServiceName.setError(String.format(getResources().getString(R.string.moneytransfermobilenumberinvalid), mobileNumberHint));
                isValid = false;
            } else
                etServiceName.setError(null);

            if (nationalId.isEmpty()) {
                etNationalId.setError(getString(R.string.pincodeempty));
                isValid = false;
            } else
                etNationalId.setError(null);
            if (!isValidPinLength(pinCode)) {
                // The message is filled with the stored PIN length, so the user sees how many
                // digits are needed.
                etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), sessionManager.getPinCodeLength()));
                isValid = false;
            } else
                etPinCode.setError(null);
        }
        return isValid;
    }

    private boolean isValidMobile(String mobileNumber) {
        return InputValidator.isValidMobileNumber(mobileNumber, getContext());
    }


    @Override
    public boolean isReady() {
        return isAdded();
    }

    /**
     * The length is parsed from storage on each call and must match exactly: with a stored length
     * of 4, 123 fails and 1234 passes. The input filter already blocks longer entries, so only
     * short PINs fail.
     */
    private boolean isValidPinLength(String pinCode) {
        return InputValidator.hasExactLength(pinCode, Integer.parseInt(sessionManager.getPinCodeLength()));
    }


    @OnClick(R.id.btn_Cancel)
    void onBtnCancelClick() {
        // getDialog returns null when the fragment is not showing as a dialog, so both calls are
        // skipped then.
        if (getDialog() != null) {
            getDialog().dismiss();
            getDialog().cancel();
        }
    }


    @Override
    public void onStatusOne(AuthResponse response) {
        // The form dialog closes first, unless the user closed it already. The success message
        // appears only when isReady() holds.
        if (getDialog() != null)
            getDialog().dismiss();
        if (isReady()) {
            // The message text comes from the server reply, and the listener decides what happens
            // after the user closes the message.
            DialogHelper.showDialog(getContext(), getResources().getString(R.string.successfulStatus), response.getResponse().getValue(),
                    new DialogHelper.LoginRedirectListener(getContext()));
        }
    }


}
