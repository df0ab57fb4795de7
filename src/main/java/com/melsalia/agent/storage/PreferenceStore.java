/*
 * Lazily created singleton over the app's default SharedPreferences: it stores values through
 * saveString and saveInt and reads the language, customer details and server-supplied
 * configuration. Both the instance and the preferences are static, so the Context given to the
 * first getInstance call picks the preferences for the whole process. Configuration keys come from
 * ConfigKey labels. Every value except the language code is read as a string with a default.
 */
package com.melsalia.agent.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melsalia.agent.constants.ConfigKey;
import com.melsalia.agent.constants.LoginMode;

public class PreferenceStore {

    private static SharedPreferences preferences;
    private static PreferenceStore instance;

    /**
     * Public, so callers can build more instances, but all of them share the static preferences
     * set by the first one.
     */
    public PreferenceStore(Context context) {
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null)
            instance = new PreferenceStore(context);
        return instance;
    }

    public void saveString(String key, String value) {
        // apply() writes to disk asynchronously, but getters see the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getLanguage() {
        return preferences.getString("lang", "en");
    }

    public int getLanguageCode() {
        return preferences.getInt("langCode", 1);
    }

    public String getPinCodeLength() {
        // This limit, like the two password limits, stays a string here and defaults to "0" when
        // unset.
        return preferences.getString(ConfigKey.PIN_CODE_FIXEDLENGTH.getLabel(), "0");
    }


    public String getPasswordMin() {
        return preferences.getString(ConfigKey.PASSWORD_MIN.getLabel(), "0");
    }

    public String getPasswordMax() {
        return preferences.getString(ConfigKey.PASSWORD_MAX.getLabel(), "0");
    }

    public String getCountryCode() {
        return preferences.getString(ConfigKey.COUNTRY_CODE.getLabel(), "");
    }

    public String getMobileNumberRegex() {
        return preferences.getString(ConfigKey.MOBILE_NUMBER_REGEX.getLabel(), "");
    }

    public String getNationalIdMaxSize() {
        return preferences.getString(ConfigKey.NATIONAL_ID_MAX_SIZE.getLabel(), "");
    }


    public String getDecimalDigits() {
        return preferences.getString(ConfigKey.DECIMAL_DIGIT.getLabel(), "");
    }

    public String getDefaultCurrency() {
        return preferences.getString(ConfigKey.DEFAULT_CURRENCY.getLabel(), "");
    }

    public int getAuthType() {
        // Stored as a string like every config; defaults to the code of LoginMode.DUAL when nothing
        // is stored.
        return Integer.parseInt(preferences.getString(ConfigKey.AUTH_TYPE.getLabel(), "" + LoginMode.DUAL.getCode()));
    }

    public String getMobileNumberHint() {
        return preferences.getString(ConfigKey.MOBILE_NUMBER_HINT.getLabel(), "");
    }

    public String getCustomerName() {
        return preferences.getString("customerName", "");
    }

    public String getCustomerAlias() {
        return preferences.getString("customerAlias", "");
    }

    public String getServiceName() {
        // Unlike the other getters, this defaults to null when nothing is stored, so callers must
        // check for it.
        return preferences.getString("servicename", null);
    }

}
