/*
 * Sign-in screen. onCreate binds the views and builds a LoginPresenter around this activity, which
 * also receives the response. Tapping login checks both fields against limits held in
 * PreferenceStore, builds a SIGNIN request and hands it to the presenter; the reply reaches
 * onStatusOne, which stores customer data and moves on to HomeActivity. Register leads to the
 * activation flow, and the forgot-password link opens a dialog.
 */
package com.melsalia.agent.ui.login;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;
import app.security.RequestSigner;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jo.zain.agent.R;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseActivity;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.constants.LoginMode;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.ui.common.InputValidator;
import com.melsalia.agent.ui.Home.HomeActivity;
import com.melsalia.agent.ui.activateMobile.ActivationFirstStageActivity;
import com.melsalia.agent.ui.forgetPassword.ForgetPasswordDialog;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    /**
     * Created in setupViews, so it is null until onCreate has bound the views.
     */
    LoginPresenter presenter;
    @BindView(R.id.et_serviceName)
    EditText etServiceName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_versionLabel)
    TextView versionLabel;
    @BindView(R.id.btn_login)
    Button btnLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because setupViews and setupFields use the bound fields.
        setupViews();

    }

    private void setupViews() {
        presenter = new LoginPresenter(LoginActivity.this);

        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);

        setupFields();
    }

    public void setupFields() {
        PreferenceStore pref = PreferenceStore.getInstance(this);

        // Caps typing at the stored maximum, so with "8" stored the ninth character is rejected;
        // Integer.parseInt throws if the stored value is not a plain number.
        etPassword.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(pref.getPasswordMax()))});
        etServiceName.setGravity(Gravity.CENTER_HORIZONTAL);
        etPassword.setGravity(Gravity.CENTER_HORIZONTAL);
        // Fills the placeholder of splashCopyright with the fixed text 1.1.
        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
        applyAuthMode(pref.getAuthType());
        // The forgot-password listener is attached here, not in setupViews; in PIN mode the link
        // is already hidden by applyAuthMode.
        tvForgetPassword.setOnClickListener(this);
    }

    public void applyAuthMode(int authMode) {
        // Only PIN mode changes the password field: numeric keypad, masked characters, PIN hint
        // and no forgot-password link. Any other mode keeps the layout's settings.
        if (authMode == LoginMode.PIN.getCode()) {
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setHint(getResources().getString(R.string.pinCodeEditTextHint));
            tvForgetPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The request is built and sent only when both fields pass validation.
                if (validateInputs())
                    presenter.login(buildLoginRequest(), this);
                break;

            case R.id.tv_register:
                openActivation();
                break;

            case R.id.tv_forgetPassword:
                showForgetPasswordDialog();
                break;

        }

    }

    private void openActivation() {
        Intent intent = new Intent(LoginActivity.this, ActivationFirstStageActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so Back from activation does not return to it.
        finish();
    }

    private void showForgetPasswordDialog() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ForgetPasswordDialog dialogFragment = new ForgetPasswordDialog();
        dialogFragment.show(transaction, "dialog");
    }

    public ServiceRequest buildLoginRequest() {
        ServiceRequest request = AppController.createClient(this);
        request.setOperation(ServiceCode.SIGNIN.getCode());
        request.setSender(etServiceName.getText().toString().trim());
        List<KeyValuePair> extras = new ArrayList<>();
        // The trimmed password is sent only as the output of RequestSigner.sha256, under the key
        // pass.
        extras.add(new KeyValuePair("pass", RequestSigner.sha256(etPassword.getText().toString().trim())));
        request.setExtraData(extras);

        return request;
    }

    public boolean validateInputs() {
        boolean valid = true;
        String password = etPassword.getText().toString();

        PreferenceStore pref = PreferenceStore.getInstance(this);
        String passLMin = pref.getPasswordMin();
        String passLMax = pref.getPasswordMax();

        // Both checks always run, so an empty service name and a bad password show their errors
        // together, and a field that passes has its old error cleared.
        if (etServiceName.getText().length() == 0) {
            etServiceName.setError(getResources().getString(R.string.billPaymentServiceNameError));
            valid = false;
        } else
            etServiceName.setError(null);

        if (!InputValidator.isWithinLengthRange(password, this)) {
            // Both limits are filled into errPasswordValidationMsg; with "4" and "8" stored, the
            // message names 4 and 8.
            etPassword.setError(String.format(getResources().getString(R.string.errPasswordValidationMsg),
                    passLMin, passLMax));
            valid = false;
        } else
            etPassword.setError(null);

        return valid;
    }

    @Override
    public void onStatusOne(AuthResponse ar) {
        // Customer details are stored first, then the service name under servicename, and only
        // then is HomeActivity started and this screen finished.
        saveCustomerInfo(ar);
        PreferenceStore storeKeyValues = PreferenceStore.getInstance(this);
        storeKeyValues.saveString("servicename", etServiceName.getText().toString().trim());
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void saveCustomerInfo(AuthResponse ar) {
        PreferenceStore storeKeyValues = PreferenceStore.getInstance(this);

        try {
            // Copies alias and name from the reply's extra data and skips other keys. A null
            // response, list or key throws and is caught, so entries saved before the failure stay
            // stored and onStatusOne still continues to HomeActivity.
            for (KeyValuePair entry : ar.getResponse().getExtraData()) {
                if (entry.getKey().equals("alias")) {
                    storeKeyValues.saveString("customerAlias", entry.getValue());
                }
                if (entry.getKey().equals("name")) {
                    storeKeyValues.saveString("customerName", entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
