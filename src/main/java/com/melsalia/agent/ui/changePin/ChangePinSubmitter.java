/*
 * Sends a PIN-change request by passing it, the url and the constructor's listener to a new
 * TokenRequest on each send call.
 */
package com.melsalia.agent.ui.changePin;

import android.content.Context;

import app.model.ServiceRequest;
import app.net.request.PaymentFlowListener;
import app.net.request.TokenRequest;

public class ChangePinSubmitter {
    PaymentFlowListener listener;

    ChangePinSubmitter(PaymentFlowListener listener){
        this. listener = listener;
    }

    void send(ServiceRequest serviceRequest, String url, Context context){
        new TokenRequest().request(context, url , serviceRequest, listener);
    }
}
