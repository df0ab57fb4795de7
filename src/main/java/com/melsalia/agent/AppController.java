/*
 * Application subclass that prepares stored preferences and the UI locale when the process starts,
 * and supplies helpers for building outgoing requests. onCreate writes the two certificate names
 * and the mode and checksum values into AppPrefs, then applies the saved language.
 * onConfigurationChanged applies that language again after every configuration change.
 * createClient and getServiceUrl read shared ApiConfig fields and PreferenceStore, so both depend
 * on those values already being set.
 */
package com.melsalia.agent;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.model.ServiceRequest;
import app.prefs.AppPrefs;

import com.melsalia.agent.ui.common.AppUtils;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.storage.PreferenceStore;

public class AppController extends Application {

    // Builds the common client data sent with every service request.
    public static ServiceRequest createClient(Context context) {
        ServiceRequest clientInfo = new ServiceRequest();
        clientInfo.setDeviceId(AppUtils.getDeviceId(context));
        clientInfo.setMsgId(AppUtils.getMsgId(context));
        // PreferenceStore supplies 1 here when no language code has been saved.
        clientInfo.setLang(PreferenceStore.getInstance(context).getLanguageCode());
        clientInfo.setSenderType(ApiConfig.channelCode);
        clientInfo.setTenant(ApiConfig.brandName);
        clientInfo.setChecksum("50");
        return clientInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.getInstance(this).setSecondaryValue(ApiConfig.mpay3CertificateName);
        AppPrefs.getInstance(this).setPrimaryValue(ApiConfig.certificateName);
        AppUtils.setLocale(PreferenceStore.getInstance(this).getLanguage(), AppController.this);
        AppPrefs.getInstance(this).setDevelopMode(true);
        AppPrefs.getInstance(this).setChecksumCode("505050");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils.setLocale(PreferenceStore.getInstance(this).getLanguage(), AppController.this);
    }

    public static String getServiceUrl() {
        return ApiConfig.serviceUrl;
    }


}
