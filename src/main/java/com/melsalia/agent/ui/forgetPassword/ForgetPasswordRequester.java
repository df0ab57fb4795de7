/*
 * Sends a password request for the reset dialog by passing it, with the URL and context, to a new
 * TokenRequest on each call. The listener given at construction receives the reply.
 */
package com.melsalia.agent.ui.forgetPassword;

import app.model.ServiceRequest;
import app.net.request.PaymentFlowListener;
import app.net.request.TokenRequest;

import android.content.Context;

public class ForgetPasswordRequester {

    PaymentFlowListener callback;

    ForgetPasswordRequester(PaymentFlowListener callback)
    {
        this.callback = callback;
    }

    void sendRequest(ServiceRequest request, String url, Context context)
    {
        new TokenRequest().request(context , url , request , callback);
    }
}
