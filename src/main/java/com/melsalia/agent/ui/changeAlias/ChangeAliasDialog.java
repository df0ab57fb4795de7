/*
 * Shows a dialog where the user enters a new alias and their PIN, checks both, and sends a
 * change-alias request through ChangeAliasSubmitter with the dialog itself as the listener.
 * onCreateView must run first: it creates the submitter, loads prefs and caps the PIN field at the
 * configured length. A submit click runs validateInputs and, only if it passes, buildRequest. When
 * onStatusTwo is called while the fragment is still added, the dialog closes and a success message
 * is shown.
 */
package com.melsalia.agent.ui.changeAlias;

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

public class ChangeAliasDialog extends BaseDialogFragment {

    /**
     * Created in onCreateView with this dialog as its listener, so it is null until then.
     */
    ChangeAliasSubmitter submitter;

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;

    @BindView(R.id.et_oldAlias)
    EditText etOldAlias;

    @BindView(R.id.et_newAlias)
    EditText etNewAlias;

    @BindView(R.id.et_PinCode )
    EditText etPinCode;

    PreferenceStore prefs;
    String newAlias, pinCode;
    /**
     * Set in onCreateView for the input filter; isPinValid re-reads the length from prefs rather
     * than using this field.
     */
    int pinLength = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_alias_dialog, container, false);
        ButterKnife.bind(this, view);
        submitter = new ChangeAliasSubmitter(this);
        prefs = PreferenceStore.getInstance(getActivity());
        // The length is stored as a string, so Integer.parseInt throws NumberFormatException if it
        // is not a plain integer. For example, "4" gives 4, and the filter below then rejects a
        // fifth typed character.
        pinLength = Integer.parseInt(prefs.getPinCodeLength());
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        // The current alias is shown for reference only; buildRequest never reads this field.
        etOldAlias.setText(prefs.getCustomerAlias());
        return view;
    }

    @OnClick(R.id.btn_Submit)
    void onBtnSubmitClick() {
        // buildRequest reads newAlias and pinCode, which validateInputs sets. So the request is
        // built only after validation has passed.
        if (validateInputs()) {
            submitter.send(buildRequest(), ApiConfig.serviceUrl, getActivity());
        }
    }

    /**
     * Returns false at the first failing field, after setting that field's error and focus, and
     * clears the error on a field that passes. The alias is checked before the PIN, so when both
     * are wrong only the alias shows an error.
     */
    public boolean validateInputs(){
        if (isReady()){
            newAlias = etNewAlias.getText().toString().trim();
            pinCode = etPinCode.getText().toString().trim();

            if (!hasNewAlias()) {
                etNewAlias.setError(getResources().getString(R.string.pincodeempty));
                etNewAlias.requestFocus();
                return  false;
            }else {
                etNewAlias.setError(null);
            }
            if (!isPinValid(pinCode)) {
                etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), prefs.getPinCodeLength()));
                etPinCode.requestFocus();
                return  false;
            }else {
                etPinCode.setError(null);
            }
        }
        return  true;
    }
    /**
     * The text was trimmed before this check, so an alias of only spaces counts as missing.
     */
    private boolean hasNewAlias(){
        return  newAlias != null && newAlias.length() != 0;
    }

    @Override
    public boolean isReady() {
        return this.isAdded();
    }

    private boolean isPinValid(String pin) {
        // Re-reads and parses the configured length on each call and leaves the length check
        // itself to InputValidator.hasExactLength.
        return InputValidator.hasExactLength(pin, Integer.parseInt(prefs.getPinCodeLength()));
    }

    /**
     * Starts from the client object AppController gives for this activity, then sets the
     * change-alias operation code and the sender from prefs. The PIN goes through
     * RequestSigner.sha256 rather than being sent as typed, while the trimmed alias goes in extra
     * data under the key "alias".
     */
    public ServiceRequest buildRequest(){
        ServiceRequest serviceRequest = AppController.createClient(getActivity());
        serviceRequest.setOperation(ServiceCode.CHANGEALIAS.getCode());
        serviceRequest.setSender(prefs.getServiceName());
        serviceRequest.setPin(RequestSigner.sha256(pinCode));
        List<KeyValuePair> extraData = new ArrayList<>();
        extraData.add(new KeyValuePair("alias",newAlias));
        serviceRequest.setExtraData(extraData);
        return serviceRequest;
    }


    @OnClick(R.id.btn_Cancel)
    void onBtnCancelClick() {
        getDialog().dismiss();
        getDialog().cancel();
    }
    @Override
    public void onStatusTwo(AuthResponse response){
        if (isReady()) {
            getDialog().dismiss();
            getDialog().cancel();
            DialogHelper.showDialog(getActivity(),getResources().getString(R.string.successfulStatus),getResources().getString(R.string.changealiassuccessfully), new DialogHelper.DismissListener(getActivity()));
        }
    }
}
