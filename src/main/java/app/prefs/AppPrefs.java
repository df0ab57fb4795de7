/*
 * Reads and writes a few app settings in the private SharedPreferences file "app_prefs". The
 * primary and secondary values use key names taken from PinningConfig; RequestSigner uses the
 * secondary value as the asset name of its certificate and the checksum code as the suffix it
 * hashes. getInstance makes a new wrapper on each call, and all of them work on the same file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.security.pinning.PinningConfig;

/**
 * The security settings of the app: the certificate asset names, the develop mode and the
 * checksum code, kept in their own SharedPreferences.
 */
public class AppPrefs {
    private final SharedPreferences preferences;

    private AppPrefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public void setPrimaryValue(String value) {
        // apply writes to disk in the background but updates the in-memory map at once, so a get
        // right after sees the new value.
        preferences.edit().putString(PinningConfig.pinningKey, value).apply();
    }

    public String getPrimaryValue() {
        // Null until setPrimaryValue has stored a value.
        return preferences.getString(PinningConfig.pinningKey, null);
    }

    public void setSecondaryValue(String value) {
        preferences.edit().putString(PinningConfig.secureHashKey, value).apply();
    }

    public String getSecondaryValue() {
        // Null until set; rsaEncrypt opens the asset with this name, so it has to be stored before
        // any token is encrypted.
        return preferences.getString(PinningConfig.secureHashKey, null);
    }

    public void setDevelopMode(boolean developMode) {
        preferences.edit().putBoolean("developMode", developMode).apply();
    }

    public void setChecksumCode(String checksumCode) {
        preferences.edit().putString("checksumCode", checksumCode).apply();
    }

    public String getChecksumCode() {
        // Defaults to an empty string, so until a code is stored computeSignature hashes the
        // request body alone.
        return preferences.getString("checksumCode", "");
    }
}
