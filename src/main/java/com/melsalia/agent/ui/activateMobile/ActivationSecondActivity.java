/*
 * Runs the second activation screen, which collects the mobile number, national ID, activation
 * code and a device name prefilled with the model. Next validates the inputs in order and passes
 * the mobile number, ID and code as extras to ActivationThirdActivity. Skip jumps to
 * LoginActivity, and that button is hidden when the intent carries the HIDE_SKIP_TAG flag. The
 * request link opens RequestActivationCodeDialog with the current mobile number and ID. Two static
 * fields hold the most recently started instance and whether the screen is in the foreground.
 */
package com.melsalia.agent.ui.activateMobile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jo.zain.agent.R;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.common.InputValidator;
import com.melsalia.agent.ui.common.ToolbarHelper;
import com.melsalia.agent.ui.activateMobile.requestActivationCode.RequestActivationCodeDialog;
import com.melsalia.agent.ui.login.LoginActivity;
import com.melsalia.agent.ui.settings.SettingActions;

public class ActivationSecondActivity extends AppCompatActivity {


    /**
     * Assigned in onStart to the instance that started most recently.
     */
    private static ActivationSecondActivity currentInstance;
    /**
     * True between onResume and onPause. Being static, it is shared by every instance.
     */
    public static  boolean                  isForeground;

    @BindView(R.id.tv_versionLabel)
    TextView versionLabel;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.et_serviceName)
    EditText etServiceName;
    @BindView(R.id.et_nationalId)
    EditText etNationalId;
    @BindView(R.id.et_activationCode)
    EditText etActivationCode;
    @BindView(R.id.et_deviceName)
    EditText etDeviceName;
    @BindView(R.id.tv_requestActivationCode)
    TextView tvRequestActivationCode;
    @BindView(R.id.toolbar)
    Toolbar  toolbar;
    @BindView(R.id.imgbtn_skip)
    Button   skipButton;
    String mobileNumber;
    String nationalId;
    String activationCode;
    String deviceName;
    String countryCode;
    PreferenceStore prefs;
    boolean isFromSettings;

    @Override
    protected void onStart() {
        super.onStart();
        currentInstance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_second);
        ButterKnife.bind(this);
        new ToolbarHelper().setupToolbar(this, toolbar);
        prefs = PreferenceStore.getInstance(this);
        initFields();
        applyIntentOptions();
    }

    private void applyIntentOptions() {
        if (getIntent() != null) {
            // Defaults to false when the extra is absent, so the skip button stays visible on a
            // normal launch.
            isFromSettings = getIntent().getBooleanExtra(SettingActions.HIDE_SKIP_TAG, false);
            if (isFromSettings)
                skipButton.setVisibility(View.GONE);
        }
    }

    private void initFields() {
        // The model name is only a starting value, and the user may edit it.
        etDeviceName.setText(Build.MODEL + "");
        countryCode = prefs.getCountryCode();
        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
    }

    @OnClick(R.id.imgbtn_previous)
    void onImgbtnPreviousClick() {
        onBackPressed();
    }

    @OnClick(R.id.imgbtn_skip)
    void onImgbtnSkipClick() {
        Intent intent = new Intent(ActivationSecondActivity.this, LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity in its task. The finish
        // call then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imgbtn_next)
    void onImgbtnNextClick() {
        if (validateInputs())
            openThirdStage();
    }

    private void openThirdStage() {
        Intent intent = new Intent(ActivationSecondActivity.this, ActivationThirdActivity.class);
        // These keys must match the ones ActivationThirdActivity reads in readIntentExtras.
        intent.putExtra("MOBILE_NUMBER", mobileNumber);
        intent.putExtra("NATIONAL_ID", nationalId);
        intent.putExtra("ACTIVATION_CODE", activationCode);
        startActivity(intent);
    }

    /**
     * Trims all four fields into the member strings, then checks the mobile number, national ID
     * and activation code in that order. At the first failure it sets the error on that field,
     * focuses it and returns false. For example, mobile "0790" with an empty code passes the first
     * two checks, clears their errors and stops at the code.
     */
    private boolean validateInputs() {
        mobileNumber = etServiceName.getText().toString().trim();
        nationalId = etNationalId.getText().toString().trim();
        activationCode = etActivationCode.getText().toString().trim();
        deviceName = etDeviceName.getText().toString().trim();
        PreferenceStore.getInstance(this).getMobileNumberHint();
        // The stored maximum is parsed before any check, so a non-numeric preference throws here.
        int maxNationalIdLength = Integer.parseInt(prefs.getNationalIdMaxSize());
        if (mobileNumber.length() == 0) {
            etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
            etServiceName.requestFocus();
            return false;
        } else {
            etServiceName.setError(null);
        }
        if (!InputValidator.isWithinMaxLength(nationalId, maxNationalIdLength)) {
            // The message shows the maximum; for a stored max of 10 it receives "10".
            etNationalId.setError(String.format(getResources().getString(R.string.nationalIdInvalidLength), maxNationalIdLength + ""));
            etNationalId.requestFocus();
            return false;
        } else {
            etNationalId.setError(null);
        }
        if (activationCode.isEmpty() || activationCode.length() == 0) {
            etActivationCode.setError(getResources().getString(R.string.pincodeempty));
            etActivationCode.requestFocus();
            return false;
        } else {
            etActivationCode.setError(null);
        }
        return true;
    }

    @OnClick(R.id.tv_requestActivationCode)
    void onRequestActivationClick() {
        // The dialog receives the trimmed field text as it is right now, even if empty, under the
        // same keys used for the third-stage extras.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RequestActivationCodeDialog requestActivationCodeDialog = new RequestActivationCodeDialog();
        Bundle args = new Bundle();
        args.putString("MOBILE_NUMBER", etServiceName.getText().toString().trim());
        args.putString("NATIONAL_ID", etNationalId.getText().toString().trim());
        requestActivationCodeDialog.setArguments(args);
        requestActivationCodeDialog.show(transaction, "ForgetPasswordDialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }
}
