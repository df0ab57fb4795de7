/*
 * Names the app's configurable settings, each with a readable label from getLabel. They cover PIN
 * and password lengths, country code, mobile number pattern and hint, national ID length, decimal
 * places, default currency, authentication and hashing choices, merchant OTP type, token
 * encryption and a receiving service name.
 */
package com.melsalia.agent.constants;

public enum ConfigKey {

    PIN_CODE_FIXEDLENGTH("PIN Code Length"), PASSWORD_MIN("Password Min Length"), PASSWORD_MAX("Password Max Length"), COUNTRY_CODE("Country Code"), MOBILE_NUMBER_REGEX("Mobile Number Regex"), NATIONAL_ID_MAX_SIZE("National ID Max Length"),
    DECIMAL_DIGIT("Decimal Count"), DEFAULT_CURRENCY("Default Currency"),

    AUTH_TYPE ("Default Authentication"),
    HASHING_ALGO("Hashing Algorithim"),
    MOBILE_NUMBER_HINT("Mobile Number Hint"),
    OTP_Merchant_Payment_Type("OTP Merchant Payment Type"),
    ENABLE_TOKEN_ENCRPTION("Enable Token Encryption"),
    ZAIN_RECEIVER_INFO("Zain Cash Service Name");

    private final String label;

    ConfigKey(String value) {
        this.label = value;
    }

    public String getLabel() {
        return label;
    }
}
