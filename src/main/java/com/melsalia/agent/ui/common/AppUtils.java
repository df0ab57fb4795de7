/*
 * Static helpers used by the screens: device and message ids for requests, switching the app's
 * language, a root check, opening the app's system settings page, Base64 text encoding and
 * shortening a time string. None of them keep state, so they can be called in any order.
 */
package com.melsalia.agent.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {

    public static String getDeviceId(Context context) {
        // Returns the ANDROID_ID secure setting, which can be null where it is unset, as under
        // Robolectric unless a test stores one.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A new id for every request.
     */
    public static String getMsgId(Context context) {
        // The context is not used; a random UUID gives a 36-character id in 8-4-4-4-12 hex groups,
        // so two requests sharing one is practically impossible.
        return UUID.randomUUID().toString();
    }

    public static void setLocale(String language, Context context) {
        Locale locale = new Locale(language);
        // Setting the default as well makes code that formats with Locale.getDefault follow the
        // chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only this Resources object is updated; views that are already shown keep their text
        // until their screen is recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * False on a rooted device: test-keys builds or an su binary.
     */
    public static boolean isDeviceSecure() {
        // Builds signed with test keys rather than release keys carry "test-keys" in their tags.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return false;
        }
        // Any one of these four files existing counts as rooted; other locations are not checked.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's page in the system settings, where a permission can be granted.
     */
    public static void showPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static String encodeValue(String value) {
        // NO_WRAP keeps the output on one line, e.g. "abc" gives "YWJj" with no trailing newline.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Drops the seconds from an "hh:mm:ss a" time; other text is returned as it is.
     */
    public static String formatTime(String time) {
        try {
            // Both formats use the default locale for the AM/PM marker, e.g. "02:05:30 PM" becomes
            // "02:05 PM"; a null time throws instead of being returned.
            return new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("hh:mm:ss a").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
