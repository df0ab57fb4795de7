package com.melsalia.agent.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.jo.zain.agent.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // These ids must match those tested in LoginActivity.onClick, or the clicks are ignored.
        target.etServiceName = b.a(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
        target.etPassword = b.a(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvForgetPassword = b.a(source, R.id.tv_forgetPassword, "field 'tvForgetPassword'", TextView.class);
        target.tvRegister = b.a(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
        target.versionLabel = b.a(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
        target.btnLogin = b.a(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    }
}
