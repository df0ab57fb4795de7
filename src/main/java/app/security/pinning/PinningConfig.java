/*
 * Holds two reassignable static string keys, one for pinning and one for a secure hash.
 */
package app.security.pinning;

public final class PinningConfig {
    public static String pinningKey = "pinning";
    public static String secureHashKey = "secureHash";
}
