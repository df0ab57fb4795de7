/*
 * Builds service requests for the home screen's sign-out, balance inquiry and mini-statement
 * actions and hands each one to TokenRequest. Each builder starts from AppController.createClient
 * and sets an operation code from ServiceCode, the channel code from ApiConfig and the sender from
 * the stored service name. It then calls sendRequest with AppController.getServiceUrl(). The
 * listener stored at construction is passed to TokenRequest on every call.
 */
package com.melsalia.agent.ui.Home;

import android.content.Context;

import app.model.ServiceRequest;
import app.net.request.PaymentFlowListener;
import app.net.request.TokenRequest;
import app.security.RequestSigner;

import com.melsalia.agent.AppController;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.links.ApiConfig;

public class HomeRequester {
    /**
     * This field is typed as the listener interface but holds the HomeActivity passed in, so
     * HomeActivity must implement PaymentFlowListener.
     */
    PaymentFlowListener activity;
    public HomeRequester(HomeActivity activity) {
        this.activity = activity;
    }

    public void signOut(Context context) {
        ServiceRequest requestModel = AppController.createClient(context);
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        requestModel.setOperation(ServiceCode.SIGNOUT.getCode());
        requestModel.setSenderType(ApiConfig.channelCode);
        requestModel.setSender(prefs.getServiceName());
        sendRequest(requestModel,AppController.getServiceUrl(),context);
    }

    public void sendRequest(ServiceRequest requestModel, String url, Context context) {
        new TokenRequest().request(context, url, requestModel, activity);
    }

    public void requestBalance(String pin, Context context) {
        ServiceRequest requestModel = AppController.createClient(context);
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        requestModel.setOperation(ServiceCode.BALANCEINQUIRY.getCode());
        requestModel.setSenderType(ApiConfig.channelCode);
        // The PIN is never set as typed. Only the value returned by RequestSigner.sha256 goes on
        // the request, and requestMiniStatement does the same.
        requestModel.setPin(RequestSigner.sha256(pin));
        requestModel.setSender(prefs.getServiceName());
        sendRequest(requestModel,AppController.getServiceUrl(),context);
    }

    public void requestMiniStatement(String pin, Context context) {
        ServiceRequest requestModel = AppController.createClient(context);
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        requestModel.setOperation(ServiceCode.MINISTATEMENT.getCode());
        requestModel.setSenderType(ApiConfig.channelCode);
        requestModel.setPin(RequestSigner.sha256(pin));
        requestModel.setSender(prefs.getServiceName());
        sendRequest(requestModel,AppController.getServiceUrl(),context);
    }
}
