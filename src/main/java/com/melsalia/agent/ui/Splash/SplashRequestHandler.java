/*
 * Gives the splash screen one call that starts a TokenRequest for a client, URL and context, with
 * results reported to the PaymentFlowListener passed to the constructor.
 */
package com.melsalia.agent.ui.Splash;

import app.model.ServiceRequest;
import app.net.request.PaymentFlowListener;
import app.net.request.TokenRequest;

import android.content.Context;

public class SplashRequestHandler {
    PaymentFlowListener callback;

    SplashRequestHandler(PaymentFlowListener callback) {
        this.callback = callback;
    }

    void sendRequest(ServiceRequest client, String serviceUrl, Context context) {
        new TokenRequest().request(context, serviceUrl, client, callback);
    }
}
