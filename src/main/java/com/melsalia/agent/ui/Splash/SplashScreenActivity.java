/*
 * Shows the splash screen, sets the saved locale and asks for the phone-state permission through
 * Dexter. If the permission is granted and the device passes both the security check and the
 * emulator check, it sends a config-sync request through SplashRequestHandler, with the activity
 * itself as the listener. A status-one reply is parsed as a JSON array of configKey/configValue
 * objects, which are stored in PreferenceStore before LoginActivity opens and the splash finishes.
 * A refused permission, a failed device check or a lost connection shows a dialog whose listener
 * finishes the activity.
 */
package com.melsalia.agent.ui.Splash;

import app.model.AuthResponse;
import app.model.KeyValuePair;
import app.model.ServiceRequest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jo.zain.agent.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.melsalia.agent.AppController;
import com.melsalia.agent.BaseActivity;
import com.melsalia.agent.constants.ServiceCode;
import com.melsalia.agent.links.ApiConfig;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.common.AppUtils;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.EmulatorChecker;
import com.melsalia.agent.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends BaseActivity {
    SplashRequestHandler requestHandler;
    PreferenceStore       prefs;
    TextView versionLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splahs_screen);
        // Passing this activity makes onStatusOne and onRequestError receive the outcome of the
        // sync request.
        requestHandler = new SplashRequestHandler(this);
        versionLabel = findViewById(R.id.tv_versionLabel);
        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));

        prefs = PreferenceStore.getInstance(this);
        String lang = prefs.getLanguage();
        AppUtils.setLocale(lang, this);
        Dexter.withActivity(this)
                .withPermissions("android.permission.READ_PHONE_STATE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Only one permission is requested, so all-granted here means
                        // READ_PHONE_STATE was granted.
                        if (report.areAllPermissionsGranted()) {
                            // Both conditions must hold: AppUtils.isDeviceSecure must return true
                            // and EmulatorChecker must report no emulator. Otherwise a security
                            // dialog closes the activity, and no request is sent.
                            if (AppUtils.isDeviceSecure() && !EmulatorChecker.isEmulator()) {
                                requestHandler.sendRequest(buildSyncRequest(), ApiConfig.serviceUrl, SplashScreenActivity.this);
                            } else {
                                DialogHelper.showDialog(SplashScreenActivity.this,
                                        getResources().getString(R.string.errSecurityTitle), getResources().getString(R.string.errPhoneIsEmulatorMsg), new DialogHelper.FinishActivityListener(SplashScreenActivity.this));
                            }
                        } else if (!report.isAnyPermissionPermanentlyDenied()) {
                            // Denied this time only: the app closes and asks again when started again.
                            DialogHelper.showDialog(SplashScreenActivity.this,
                                    getResources().getString(R.string.error), getResources().getString(R.string.errPermissionDeniedMsg), new DialogHelper.FinishActivityListener(SplashScreenActivity.this));
                        }
                        // This is checked apart from the branches above. A permanently denied
                        // permission can no longer be asked for by the system prompt, so the user
                        // is sent to the settings screen instead of getting the closing dialog.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            AppUtils.showPermissionSettings(SplashScreenActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token lets the system prompt appear without a custom
                        // rationale screen.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * The sync request carries the SYNCSYSCONFIG operation code and a single extra-data pair under
     * the key "section".
     */
    private ServiceRequest buildSyncRequest() {
        ServiceRequest client = AppController.createClient(this);
        client.setOperation(ServiceCode.SYNCSYSCONFIG.getCode());
        List<KeyValuePair> extraData = new ArrayList<>();
        extraData.add(new KeyValuePair("section", "aaaa"));
        client.setExtraData(extraData);
        return client;
    }

    /**
     * Left empty, so nothing shows progress while the sync request runs.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void onStatusOne(AuthResponse response) {
        // Configs are stored first. The next screen starts even when nothing could be parsed.
        handleConfigResponse(response);
        startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * The config text is read from extra-data entry 0. If that entry is missing, if the text won't
     * parse, or if the parsed value is not a JSON array (the cast throws), the exception is caught
     * and configsList stays null, so nothing is saved.
     */
    private void handleConfigResponse(AuthResponse response) {
        JsonParser parser = new JsonParser();
        JsonArray configsList = null;
        try {
            String jsonConfigs = response.getResponse().getExtraData().get(0).getValue();
            Log.e("parsing: ", jsonConfigs);
            configsList = (JsonArray) parser.parse(jsonConfigs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isConfigEmpty(configsList)) {
            saveConfigs(configsList);
        }
    }

    /**
     * Each element must be an object with configKey and configValue. A missing member makes get
     * return null and getAsString throw, and nothing here catches that. For example,
     * [{"configKey":"k","configValue":"v"}] calls saveString("k", "v") once.
     */
    public void saveConfigs(JsonArray configsList) {
        PreferenceStore prefs = PreferenceStore.getInstance(SplashScreenActivity.this);
        for (int i = 0; i < configsList.size(); i++) {
            JsonObject sectionObj = configsList.get(i).getAsJsonObject();
            prefs.saveString(sectionObj.get("configKey").getAsString(), sectionObj.get("configValue").getAsString());
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        // Only errors that are instances of NoConnectionError get a dialog. Any other error is ignored and the
        // splash stays open.
        if (error instanceof NoConnectionError) {
            // Skips the dialog when the activity is already finishing.
            if (!isFinishing()) {
                DialogHelper.showDialog(this, getString(R.string.errInternetNotConnectedTitle),
                        getString(R.string.errInternetNotConnectedMsg), new DialogHelper.FinishActivityListener(this));
            }
        }
    }

    /**
     * Only null counts as empty. An empty array [] goes on to saveConfigs, which then loops zero
     * times.
     */
    private boolean isConfigEmpty(JsonArray configsList) {
        if (configsList == null)
            return true;
        return false;
    }
}
