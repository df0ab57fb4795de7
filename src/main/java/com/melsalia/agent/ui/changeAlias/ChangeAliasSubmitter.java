/*
 * Sends a change-alias request by handing it, the url and the listener given at construction to a
 * new TokenRequest on each call.
 */
package com.melsalia.agent.ui.changeAlias;

import android.content.Context;

import app.model.ServiceRequest;
import app.net.request.PaymentFlowListener;
import app.net.request.TokenRequest;

public class ChangeAliasSubmitter  {
    PaymentFlowListener listener;

    ChangeAliasSubmitter(PaymentFlowListener listener){
        this. listener = listener;
    }

    void send(ServiceRequest serviceRequest, String url, Context context){
        new TokenRequest().request(context, url , serviceRequest, listener);
    }
}
