/*
 * Sends a service request by passing it to TokenRequest together with the configured service URL.
 * The PaymentFlowListener given to the constructor is handed on to receive that request's
 * callbacks.
 */
package com.melsalia.agent;

import android.content.Context;

import app.model.ServiceRequest;
import app.net.request.PaymentFlowListener;
import app.net.request.TokenRequest;

public class RequestSender {
    public final static String TAG = "RequestSender";
    PaymentFlowListener listener;

    public RequestSender(PaymentFlowListener paymentFlowListener) {
        this.listener = paymentFlowListener;
    }

    public void send(ServiceRequest clientInfo, final Context context) {
        new TokenRequest().request(context, AppController.getServiceUrl(), clientInfo, listener);
    }
}
