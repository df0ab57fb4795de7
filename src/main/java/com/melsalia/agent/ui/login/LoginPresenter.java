/*
 * Sends a login request through TokenRequest to the service URL from AppController. The reply goes
 * to the activity, which serves as both listener and view.
 */
package com.melsalia.agent.ui.login;

import app.model.ServiceRequest;

import android.content.Context;

import app.net.request.PaymentFlowListener;
import app.net.request.TokenRequest;

import com.melsalia.agent.AppController;

public class LoginPresenter {

    PaymentFlowListener listener;
    LoginView view;

    public LoginPresenter(LoginActivity activity) {
        this.listener = activity;
        this.view = activity;
    }

    public void login(ServiceRequest request, Context context) {
       new TokenRequest().request(context, AppController.getServiceUrl(),request, listener);

    }
}
