package com.melsalia.agent.ui.common;

import android.content.Context;

import com.melsalia.agent.storage.PreferenceStore;

import java.util.regex.Pattern;

public class InputValidator {


    public static boolean isValidMobileNumber(String str, Context context) {
        // The regex comes from stored config. Pattern.matches requires the whole string to match.
        String regex = PreferenceStore.getInstance(context).getMobileNumberRegex();
        if (str != null){
            return Pattern.matches(regex,str);
        }
        return false;
    }
    public static boolean isValidAmount(String str, Context context) {
        // Digits with an optional fraction of up to the configured decimal count. With 2, "10",
        // "10." and "10.25" pass, but "10.255" and ".5" fail.
        String regex = "\\d+(\\.\\d{0," + PreferenceStore.getInstance(context).getDecimalDigits() + "})?";

        if (str != null){
            return str.matches(regex);
        }
        return false;
    }


    /**
     * Keeps at most the last nine characters, e.g. "0791234567" gives "791234567". Shorter input
     * is returned whole, and null throws.
     */
    public static String lastNineDigits(String str) {
        if(str.length() < 9 ) {
            return  str;
        }
        return str.substring(str.length() - 9, str.length());
    }

    public static boolean hasNationalIdLength(String str, Context context) {
        if(str == null) {
            return false;
        }
        int nationalIDLength = Integer.parseInt(PreferenceStore.getInstance(context).getPinCodeLength());
        return str.length() == nationalIDLength ;
    }
    public static boolean isPositiveAmount(String str) {
        if(str != null){
            // Non-numeric text makes Double.valueOf throw instead of returning false.
            return  str.length() > 0 && Double.valueOf(str) > 0;
        }
        return false;
    }
    /**
     * checks that a string length is between min and max
     * uses the string's length property as its truth value
     *
     */
    public static boolean isWithinLengthRange(String str, Context context) {
        // Bounds are inclusive and are read from stored config on every call. A non-integer value
        // throws.
        int minLength = Integer.parseInt(PreferenceStore.getInstance(context).getPasswordMin());
        int maxLength = Integer.parseInt(PreferenceStore.getInstance(context).getPasswordMax());
        if (str != null){
            return str.length() >= minLength && str.length() <= maxLength;
        }
        return  false;
    }

    /**
     * checks that a string length is not bigger than the max length
     * uses the string's length property as its truth value
     *
     */
    public static boolean isWithinMaxLength(String str, int maxLength) {
        // Empty strings fail even when maxLength is 0.
        if (str != null){
            return str.length() > 0 && str.length() <= maxLength;
        }
        return false;
    }

    /**
     * checks that a string is not empty
     * uses the string's length property as its truth value
     *
     */
    public static boolean isNotEmpty(String str) {
        if (str != null){
            return str.length() > 0;
        }
        return false;
    }

    /**
     * checks that a string has exactly the given length
     * uses the string's length property as its truth value
     *
     */
    public static boolean hasExactLength(String str, int length) {
        if (str != null){
            // Together the two bounds mean the length must equal the given value.
            return str.length() >= length && str.length() <= length;
        }
        return false;
    }



}
