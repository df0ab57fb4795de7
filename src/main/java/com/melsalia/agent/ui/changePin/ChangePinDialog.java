/*
 * Shows a dialog for changing the PIN. The user enters the current PIN and the new PIN twice, and
 * a valid form is sent as a PIN-change request through ChangePinSubmitter with the dialog as the
 * listener. onCreateView must run first to load prefs, create the submitter and cap all three
 * fields at the configured PIN length. validateInputs copies the current and new PIN into fields
 * that buildRequest reads, and on onStatusOne the dialog closes and, if the fragment is still
 * added, a success message is shown.
 */
package com.melsalia.agent.ui.changePin;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jo.zain.agent.R;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseDialogFragment;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.InputValidator;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import java.util.ArrayList;
import java.util.List;

public class ChangePinDialog extends BaseDialogFragment {

    ChangePinSubmitter submitter;


    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;

    @BindView(R.id.et_currentPin)
    EditText etCurrentPin;

    @BindView(R.id.et_newPin)
    EditText etNewPin;

    @BindView(R.id.et_confirmNewPin)
    EditText etConfirmNewPin;

    PreferenceStore prefs;
    /**
     * Start empty, and each validateInputs run overwrites them while the fragment is added,
     * whether or not validation passed.
     */
    String newPin = "", currentPin = "";
    int pinLength = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_pin_dialog, container, false);
        ButterKnife.bind(this, view);
        prefs = PreferenceStore.getInstance(getActivity());
        submitter = new ChangePinSubmitter(this);
        // Parsed from the stored string, so a non-numeric value makes parseInt throw. The same
        // limit goes on all three fields; for example, with 4, none of them accepts a fifth
        // character.
        pinLength = Integer.parseInt(prefs.getPinCodeLength());
        etCurrentPin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        etNewPin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        etConfirmNewPin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        return view;
    }

    @OnClick(R.id.btn_Submit)
    void onBtnSubmitClick() {
        if (validateInputs()) {
            submitter.send(buildRequest(), ApiConfig.serviceUrl, getActivity());
        }
    }

    /**
     * Checks stop at the first failure, in this order: current length, new length, confirm length,
     * then new against confirm. Only the failing field gets an error and focus. For example, with
     * length 4, the entries "1234", "5678" and "5679" pass every length check but fail the match,
     * so the confirm field is flagged.
     */
    public boolean validateInputs(){
        boolean valid = true;
        if (isReady()){
            String currentPin = etCurrentPin.getText().toString().trim();
            String newPin = etNewPin.getText().toString().trim();
            String confirmNewPin = etConfirmNewPin.getText().toString().trim();

            if (!isPinValid(currentPin)) {
                etCurrentPin.setError(String.format(getResources().getString(R.string.pincodewronglength), prefs.getPinCodeLength()));
                etCurrentPin.requestFocus();
                valid = false;
            }else if (!isPinValid(newPin)) {
                etNewPin.setError(String.format(getResources().getString(R.string.pincodewronglength), prefs.getPinCodeLength()));
                etNewPin.requestFocus();
                valid = false;
            }else if (!isPinValid(confirmNewPin)) {
                etConfirmNewPin.setError(String.format(getResources().getString(R.string.pincodewronglength), prefs.getPinCodeLength()));
                etConfirmNewPin.requestFocus();
                valid = false;
            }else if (!pinsMatch(newPin,confirmNewPin)) {
                etConfirmNewPin.setError(getResources().getString(R.string.pincodemismatch));
                etConfirmNewPin.requestFocus();
                valid = false;
            }

            // Copied to the fields even when a check failed; a later run that passes overwrites
            // them before onBtnSubmitClick calls buildRequest.
            this.newPin = newPin;
            this. currentPin =  currentPin;

        }
        return  valid;
    }

    private boolean isPinValid(String pin) {
        return InputValidator.hasExactLength(pin, Integer.parseInt(prefs.getPinCodeLength()));
    }

    /**
     * An exact, case-sensitive comparison, reached only after both strings have passed the length
     * check.
     */
    private boolean pinsMatch(String inPinCode, String conPinCode) {
        return inPinCode.equals(conPinCode);
    }


    /**
     * Builds the PIN-change request from the AppController client for this activity. It sets the
     * operation code and sender, puts the current PIN through RequestSigner.sha256 as the request
     * PIN, and puts the new PIN through the same function into extra data under "nPin". The
     * confirm value is not sent; it only serves the match check.
     */
    public ServiceRequest buildRequest(){
        ServiceRequest serviceRequest = AppController.createClient(getActivity());
        serviceRequest.setOperation(ServiceCode.PINCODECHANGE.getCode());
        serviceRequest.setSender(prefs.getServiceName());
        // currentPin and newPin here are the fields set by validateInputs, not its locals of
        // the same names.
        serviceRequest.setPin(RequestSigner.sha256(currentPin));
        List<KeyValuePair> extraData = new ArrayList<>();
        extraData.add(new KeyValuePair("nPin",RequestSigner.sha256(newPin)));
        serviceRequest.setExtraData(extraData);
        return serviceRequest;
    }


    @OnClick(R.id.btn_cancel)
    void onBtnCancelClick() {
        getDialog().dismiss();
        getDialog().cancel();
    }

    @Override
    public void onStatusOne(AuthResponse response) {
        // The dialog is gone when the user closed it before the reply came.
        if (getDialog() != null)
            getDialog().dismiss();
        // The success message needs the activity and its resources, so it is shown only while the
        // fragment is added.
        if (isReady()) {
            DialogHelper.showDialog(getActivity(),getActivity().getResources().getString(R.string.successfulStatus),getActivity().getResources().getString(R.string.changepincodesuccessfully),
                    new DialogHelper.DismissListener(getActivity()));
        }
    }
}
