/*
 * A confirmation dialog for a cash-out request that is already prepared. It shows the request's
 * amount, receiver and sender, takes a PIN, and sends the request once the PIN has the configured
 * length. The request arrives as the parcelable argument CASHOUT_REQUEST. submitRequest adds the
 * SHA-256 hash of the entered PIN and passes the request to a RequestSender built with this
 * fragment, and that sender's result comes back through the overridden callbacks. Rejection,
 * request errors and both status callbacks close the dialog. onDismiss then tells the host, stored
 * as a PinCodeDismissListener in onAttach(Activity), to clear its PIN field.
 */
package com.melsalia.agent.ui.cashOutPinCode;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jo.zain.agent.R;
import com.melsalia.agent.BaseDialogFragment;
import com.melsalia.agent.RequestSender;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.InputValidator;

import java.util.List;

public class CashOutPinCodeDialog extends BaseDialogFragment {


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Data is
     * passed through the arguments bundle instead.
     */
    public CashOutPinCodeDialog() {

    }

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.et_pinCode)
    EditText etPinCode;

    @BindView(R.id.btn_Submit)
    Button submitButton;
    @BindView(R.id.btn_Cancel)
    Button cancelButton;
    @BindView(R.id.tv_trans_type_label)
    TextView tvTransTypeLabel;
    @BindView(R.id.tv_trans_type_value)
    TextView tvTransTypeValue;
    @BindView(R.id.tv_sender_label)
    TextView tvSenderLabel;
    @BindView(R.id.tv_sender_value)
    TextView tvSenderValue;
    @BindView(R.id.tv_receiver_label)
    TextView tvReceiverLabel;
    @BindView(R.id.tv_receiver_value)
    TextView tvReceiverValue;
    @BindView(R.id.tv_amount_label)
    TextView tvAmountLabel;
    @BindView(R.id.tv_amount_value)
    TextView tvAmountValue;

    /**
     * Filled from the arguments in onCreateView and completed with the PIN in submitRequest.
     */
    private ServiceRequest request = null;

    RequestSender requestSender;
    PreferenceStore session;
    /**
     * Set by validateInputs from the trimmed field, and then hashed in submitRequest.
     */
    private String pin;
    /**
     * Set in onAttach(Activity) and called on every dismissal.
     */
    PinCodeDismissListener listener;


    /**
     * Builds the summary from the request. The PIN field's length limit comes from the same stored
     * setting that isPinLengthValid checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cash_out_pin_dialog, container, false);
        ButterKnife.bind(this, view);

        //Initial Values
        requestSender = new RequestSender(this);
        session = PreferenceStore.getInstance(getActivity());
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(session.getPinCodeLength()))});


        // Without arguments, request stays null and the summary keeps the layout's text.
        // submitRequest then throws instead of sending.
        if (getArguments() != null) {
            request = getArguments().getParcelable("CASHOUT_REQUEST");

            // The values are found by the key names CashOutActivity used. A missing key shows an
            // empty string.
            tvAmountValue.setText(findParamValue(request.getExtraData(), "amount"));
            tvReceiverValue.setText(findParamValue(request.getExtraData(), "receiver"));
            tvSenderValue.setText(request.getSender());
            tvTransTypeValue.setText(getActivity().getResources().getString(R.string.cashOutTitle));


        }

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * validateInputs must run first because it sets pin, which is hashed into the request before
     * sending.
     */
    @OnClick({R.id.btn_Submit})
    public void submitRequest(View view) {

        if (validateInputs()) {

            if (request != null) {

                request.setPin(RequestSigner.sha256(pin));

                requestSender.send(request, getActivity());

            } else {
                throw new ClassCastException("Request Model is null");
            }

        }
    }


    @OnClick({R.id.btn_Cancel})
    public void dismissDialog(View view) {
        // The dismissal triggers onDismiss, which clears the host's PIN field.
        getDialog().dismiss();
        getDialog().cancel();

    }

    /**
     * When the fragment is not added, the check is skipped and true is returned. When it is added,
     * a PIN of the wrong length sets an error on the field and returns false.
     */
    public boolean validateInputs() {

        boolean valid = false;

        if (isReady()) {
            pin = etPinCode.getText().toString().trim();

            if (!isPinLengthValid()) {
                etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), session.getPinCodeLength()));
                return valid;
            } else {
                etPinCode.setError(null);
            }

        }

        return true;

    }

    @Override
    public boolean isReady() {
        return isAdded();

    }

    /**
     * The length must match exactly. With a stored length of "4", "1234" passes and "123" fails.
     */
    private boolean isPinLengthValid() {
        return InputValidator.hasExactLength(pin, Integer.parseInt(session.getPinCodeLength()));
    }


    /**
     * A linear search that returns the value of the first pair whose key matches, or "" when none
     * does.
     */
    private String findParamValue(List<KeyValuePair> params, String key) {
        for (KeyValuePair m : params) {
            if (m.getKey().equals(key)) {
                return m.getValue();
            }
        }
        return "";
    }

    /**
     * Always passes true, so the host's service PIN field is emptied however the dialog was
     * closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.clearPinOnDismiss(true);
    }


    /**
     * The base class handles the rejection first, and then the dialog closes if it still exists.
     */
    @Override
    public void onRejected(AuthResponse response) {
        super.onRejected(response);

        if (getDialog() != null) {
            getDialog().dismiss();
            getDialog().cancel();
        }

    }


    /**
     * Closes this dialog, then shows a success dialog on the host activity that finishes the
     * activity when it is dismissed.
     */
    @Override
    public void onStatusOne(AuthResponse response) {


        if (getDialog() != null) {
            getDialog().dismiss();
            getDialog().cancel();
        }

        DialogHelper.showDialog(getActivity(), getResources().getString(R.string.successfulStatus), getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully), new DialogHelper.FinishActivityListener(getActivity()));
    }


    @Override
    public void onStatusTwo(AuthResponse response) {
        if (getDialog() != null) {
            getDialog().dismiss();
            getDialog().cancel();
        }
        DialogHelper.showDialog(getActivity(), getResources().getString(R.string.successfulStatus), getResources().getString(R.string.onPartiallyAcceptedMessageSuccessfully), new DialogHelper.FinishActivityListener(getActivity()));

    }

    /**
     * The base class handles the error, and then the dialog closes so the user goes back to the
     * form.
     */
    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
        if (getDialog() != null) {
            getDialog().dismiss();
            getDialog().cancel();
        }

    }


    /**
     * Fragments still receive this Activity overload when they attach. The cast throws
     * ClassCastException if the host does not implement PinCodeDismissListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (PinCodeDismissListener) activity;
    }
}
