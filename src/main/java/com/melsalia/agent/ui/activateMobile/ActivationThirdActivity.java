/*
 * Runs the last activation step. It reads the mobile number, national ID and activation code
 * passed by the second screen, then caps the password and PIN fields at lengths taken from
 * PreferenceStore. Next validates the password against the length rule, checks that the
 * confirmation matches, checks that the PIN has the exact length and matches its confirmation, and
 * then sends an ACTIVATION request through RequestSender. The request carries SHA-256 hashes of
 * the code, password and PIN. A status-one reply opens LoginActivity and finishes this screen.
 */
package com.melsalia.agent.ui.activateMobile;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jo.zain.agent.R;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseActivity;
import com.melsalia.agent.RequestSender;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.common.InputValidator;
import com.melsalia.agent.ui.common.ToolbarHelper;
import com.melsalia.agent.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivationThirdActivity extends BaseActivity {

    @BindView(R.id.tv_versionLabel)
    TextView versionLabel;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_infoPassword)
    TextView tvInfoPassword;
    @BindView(R.id.et_confirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.et_pinCode)
    EditText etPinCode;
    @BindView(R.id.tv_infoPinCode)
    TextView tvInfoPinCode;
    @BindView(R.id.et_confirmPinCode)
    EditText etConfirmPinCode;
    @BindView(R.id.toolbar)
    Toolbar  toolbar;

    String          mobileNumber;
    String          nationalId;
    String          activationCode;
    String          password;
    String          confirmPassword;
    PreferenceStore prefs;
    int             pinLength;
    int             passwordLength;
    String          pinCode;
    String          confirmPinCode;
    String          passwordRule;

    /**
     * Built with this activity, so the reply to the activation request arrives in onStatusOne.
     */
    RequestSender requestSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_third);
        ButterKnife.bind(this);
        new ToolbarHelper().setupToolbar(this, toolbar);
        requestSender = new RequestSender(this);
        prefs = PreferenceStore.getInstance(this);
        readIntentExtras();
        // Both limits are parsed from stored strings, so a non-numeric value throws during
        // onCreate.
        passwordLength = Integer.parseInt(prefs.getPasswordMax());
        pinLength = Integer.parseInt(prefs.getPinCodeLength());
        // LengthFilter stops input beyond the limit. The confirmation fields share the same caps,
        // so they can never be longer than their originals.
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        etConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        etConfirmPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        // The minimum is shown as the first format argument and the maximum as the second. For min
        // "6" and max 12, the hint gets "6" and "12".
        passwordRule = prefs.getPasswordMin();
        tvInfoPassword.setText(String.format(getResources().getString(R.string.loginPINCodeLimitation), passwordRule, "" + passwordLength));
        tvInfoPinCode.setText(String.format(getResources().getString(R.string.loginPINCodetwoLimitation), "" + pinLength));
        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
    }

    private void readIntentExtras() {
        // If an extra is missing, its field stays null and is used as null in the request.
        if (getIntent() != null) {
            mobileNumber = getIntent().getStringExtra("MOBILE_NUMBER");
            nationalId = getIntent().getStringExtra("NATIONAL_ID");
            activationCode = getIntent().getStringExtra("ACTIVATION_CODE");
        }
    }

    @OnClick(R.id.imgbtn_previous)
    void onImgbtnPreviousClick() {
        onBackPressed();
    }

    @OnClick(R.id.imgbtn_next)
    void onImgbtnNextClick() {
        // The request is built and sent only after all four checks pass.
        if (validateForm())
            requestSender.send(buildActivationRequest(), this);
    }

    @Override
    public void onStatusOne(AuthResponse authResponse) {
        startActivity(new Intent(ActivationThirdActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Trims the four inputs into members, then checks them in the order password rule, password
     * match, PIN length, PIN match. The first failure focuses its field, shows the error and
     * returns false. For example, with a PIN length of 4, PIN "1234" and confirmation "1243" pass
     * the length check and fail at pinsMatch.
     */
    public boolean validateForm() {
        pinCode = etPinCode.getText().toString().trim();
        confirmPinCode = etConfirmPinCode.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        confirmPassword = etConfirmPassword.getText().toString().trim();
        if (!isPasswordValid()) {
            etPassword.requestFocus();
            etPassword.setError(String.format(getResources().getString(R.string.errPasswordValidationMsg), passwordRule,
                    passwordLength + ""));
            return false;
        } else
            etPassword.setError(null);

        if (!passwordsMatch()) {
            etConfirmPassword.requestFocus();
            etConfirmPassword.setError(getResources().getString(R.string.errPasswordandConfirmNotEquals));
            return false;
        } else
            etConfirmPassword.setError(null);

        if (!isPinValid()) {
            etPinCode.requestFocus();
            // The message uses the raw preference string for the required length.
            etPinCode.setError(String.format(getResources().getString(R.string.pincodewronglength), prefs.getPinCodeLength()));
            return false;
        } else
            etPinCode.setError(null);

        if (!pinsMatch()) {
            etConfirmPinCode.requestFocus();
            etConfirmPinCode.setError(getResources().getString(R.string.errPinCodeandConfirmationNotSimilar));
            return false;
        } else
            etConfirmPinCode.setError(null);

        return true;
    }

    private boolean isPasswordValid() {
        return InputValidator.isWithinLengthRange(password, this);
    }

    private boolean isPinValid() {
        // The stored length is parsed again here instead of reading pinLength.
        return InputValidator.hasExactLength(pinCode, Integer.parseInt(prefs.getPinCodeLength()));
    }

    private boolean passwordsMatch() {
        // Compared after trimming, exactly and with case counted.
        return (password.equals(confirmPassword));
    }

    private boolean pinsMatch() {
        return (pinCode.equals(confirmPinCode));
    }


    /**
     * The sender is the mobile number. The pairs go in the order activationCode, id, pass, pin,
     * deviceName. Only the activation code, password and PIN are hashed with RequestSigner.sha256,
     * while the national ID and the device model are sent as they are.
     */
    private ServiceRequest buildActivationRequest() {
        ServiceRequest activateMobileRequest = AppController.createClient(this);
        activateMobileRequest.setOperation(ServiceCode.ACTIVATION.getCode());
        activateMobileRequest.setSender(mobileNumber);
        List<KeyValuePair> extraData = new ArrayList<KeyValuePair>();
        extraData.add(new KeyValuePair("activationCode", RequestSigner.sha256(activationCode)));
        extraData.add(new KeyValuePair("id", nationalId));
        extraData.add(new KeyValuePair("pass", RequestSigner.sha256(password)));
        extraData.add(new KeyValuePair("pin", RequestSigner.sha256(pinCode)));
        // The device name comes from Build.MODEL, not from the field shown on the second screen.
        extraData.add(new KeyValuePair("deviceName", Build.MODEL + ""));
        activateMobileRequest.setExtraData(extraData);
        return activateMobileRequest;
    }
}
