/*
 * Guesses whether the app runs in an emulator by matching build properties against names that
 * emulator images use.
 */
package com.melsalia.agent.ui.common;

import android.os.Build;

public class EmulatorChecker {

    /**
     * True when the build properties are those of an emulator.
     */
    public static boolean isEmulator() {
        // The checks are joined by OR, so one matching property is enough; goldfish and ranchu are
        // the hardware names of the emulator's virtual boards.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
