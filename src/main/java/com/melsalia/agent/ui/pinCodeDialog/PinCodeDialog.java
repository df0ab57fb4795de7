/*
 * Dialog that asks for a PIN of the exact length stored in PreferenceStore and passes it to the
 * host activity. onAttach takes the host as a KeyValueListener; onCreateView binds views, loads
 * preferences and reads an operation argument. On submit, a valid PIN is sent with that argument
 * through onKeyValue and the dialog closes; on cancel it just closes.
 */
package com.melsalia.agent.ui.pinCodeDialog;

import android.content.Context;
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

import com.jo.zain.agent.R;
import com.melsalia.agent.BaseDialogFragment;
import com.melsalia.agent.KeyValueListener;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.ui.common.InputValidator;

public class PinCodeDialog extends BaseDialogFragment {
    /**
     * Read from the arguments under ApiConfig.operationKeyName and passed back with the PIN; it
     * stays null if no arguments were given.
     */
    protected String dialogArgument;
    KeyValueListener communicator;
    @BindView(R.id.et_pinCode)
    EditText etPinCode;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_Submit)
    Button submitButton;
    @BindView(R.id.btn_Cancel)
    Button cancelButton;
    PinCodePresenter presenter;
    private String pinCode;
    PreferenceStore preferences;

    @OnClick({R.id.btn_Submit})
    public void submitRequest(View view) {
        if (validateInputs()) {
            // The listener is set in onAttach, which runs before any click can reach this.
            communicator.onKeyValue(pinCode, dialogArgument);
            if (getDialog() != null) {
                getDialog().dismiss();
                getDialog().cancel();
            }
        }
    }

    public boolean validateInputs() {
        boolean result = true;
        // The PIN length is only checked while the dialog is attached
        if (isReady()) {
            // If the dialog is not attached, this read is skipped, the result stays true and
            // pinCode keeps its earlier value, which is null before any read.
            pinCode = etPinCode.getText().toString().trim();


            if (!isPinLengthValid()) {
                result = false;
                etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength),
                        preferences.getPinCodeLength()));
            } else {
                result = true;
                etPinCode.setError(null);
            }
        }

        return result;
    }

    @Override
    public boolean isReady() {
        return isAdded();
    }
    private boolean isPinLengthValid() {
        // Requires exactly the stored length: with "4" stored, "123" and "12345" both fail. The
        // filter set in onCreateView already stops typing beyond that length.
        return InputValidator.hasExactLength(pinCode, Integer.parseInt(preferences.getPinCodeLength()));
    }

    @OnClick({R.id.btn_Cancel})
    public void dismissDialog(View v) {
        getDialog().dismiss();
        getDialog().cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pin_code_dialog, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new PinCodePresenter(PinCodeDialog.this);
        preferences = PreferenceStore.getInstance(getActivity());
        etPinCode.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(preferences.getPinCodeLength()))});

        if (getArguments() != null)
            dialogArgument = getArguments().getString(ApiConfig.operationKeyName);

        return rootView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host activity does not implement KeyValueListener, this throws with the host
            // named, so the dialog cannot run without a receiver.
            communicator = (KeyValueListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement KeyValueListener");
        }
    }
}
