/*
 * Collects a service name and a national ID in a dialog and sends an activation-code request for
 * them. onCreateView binds the views, loads the PreferenceStore session and prefills the fields
 * from arguments. The submit click runs validateInputs, which stores trimmed copies of both
 * fields. Only when that returns true does it build the request with buildRequest and hand it to
 * RequestSender. A status-one reply closes the dialog and, while the fragment is still ready,
 * shows a success dialog whose listener receives the host activity.
 */
package com.melsalia.agent.ui.activateMobile.requestActivationCode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;

import com.jo.zain.agent.R;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseDialogFragment;
import com.melsalia.agent.RequestSender;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.ui.common.AppUtils;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class RequestActivationCodeDialog extends BaseDialogFragment {
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.et_serviceName)
    EditText etServiceName;
    @BindView(R.id.et_nationalId)
    EditText etNationalId;

    String countryCode;
    /**
     * Trimmed field values that validateInputs saves and buildRequest reads; they stay null until
     * validateInputs has run while isReady is true.
     */
    String serviceName;
    String nationalId;

    PreferenceStore userSession;
    RequestSender requestSender;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**inflates the UI xml files**/
        View view = inflater.inflate(R.layout.fragment_request_activation_code, null);
        // Binding must come before fillFromArguments, which writes into the bound EditTexts; they
        // would still be null otherwise.
        ButterKnife.bind(this, view);
        requestSender = new RequestSender(this);
        // Must happen before any submit, since validateInputs reads the national ID size from
        // userSession.
        loadUserSession();
        fillFromArguments();
        return view;
    }

    private void fillFromArguments() {
        // Both argument keys are optional: a missing bundle or key leaves that field as the layout
        // defines it, and the mobile number goes into the service name field.
        if (getArguments() != null) {
            String mobileNumber = getArguments().getString("MOBILE_NUMBER");
            String nationalId = getArguments().getString("NATIONAL_ID");
            if (mobileNumber != null) {
                etServiceName.setText(mobileNumber);
            }
            if (nationalId != null) {
                etNationalId.setText(nationalId);
            }
        }
    }


    private void loadUserSession() {
        userSession = PreferenceStore.getInstance(getActivity());
        countryCode = userSession.getCountryCode();
    }

    @OnClick(R.id.btn_submit)
    void onBtnSubmitClick() {
        if (validateInputs()) {
            requestSender.send(buildRequest(), getActivity());
        }
    }

    public boolean validateInputs() {
        boolean valid = true;
        if (isReady()) {
            serviceName = etServiceName.getText().toString().trim();
            nationalId = etNationalId.getText().toString().trim();
            // The stored size must be a decimal integer string, otherwise parseInt throws
            // NumberFormatException out of the click handler.
            int nationalIdLength = Integer.parseInt(userSession.getNationalIdMaxSize());

            if (etServiceName.getText().length() == 0) {
                etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
                valid = false;
            } else {
                etServiceName.setError(null);
                valid = true;
            }

            // With a stored size of 10, for example, a trimmed ID of 9 or 11 characters fails and
            // the error text is formatted with "10".
            if (!InputValidator.hasExactLength(nationalId, nationalIdLength)) {
                etNationalId.setError(String.format(getResources().getString(R.string.nationalIdInvalidLength), "" + nationalIdLength));
                valid = false;
            } else {
                etNationalId.setError(null);
            }
        }
        // When isReady is false no field is read or checked and true is returned.
        return valid;
    }

    /**
     * Reads the trimmed serviceName and nationalId saved by validateInputs, so it must run
     * after that check.
     */
    public ServiceRequest buildRequest() {
        ServiceRequest request = AppController.createClient(getActivity());
        // The service name is sent as the sender, while the national ID travels only as the
        // encoded "id" extra pair.
        request.setOperation(ServiceCode.REQACTIVATIONCODE.getCode());
        request.setSender(serviceName);

        List<KeyValuePair> kvPairs = new ArrayList<>();
        kvPairs.add(new KeyValuePair("id", AppUtils.encodeValue(nationalId)));
        request.setExtraData(kvPairs);
        return request;
    }

    @Override
    public void onStatusOne(AuthResponse response) {
        // This dialog is closed before the confirmation is shown, so both are never on screen
        // together. It is already gone when the user closed it before the reply came.
        if (getDialog() != null) {
            getDialog().dismiss();
            getDialog().cancel();
        }

        if (isReady())
            DialogHelper.showDialog(
                    getActivity(),
                    getActivity().getResources().getString(R.string.successfulStatus),
                    getActivity().getResources().getString(R.string.activationCodesuccessfully),
                    new DialogHelper.DismissListener(getActivity()));
    }

}
