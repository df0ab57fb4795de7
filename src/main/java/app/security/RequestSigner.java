/*
 * Produces the values that sign a request: computeSignature hashes the request's Gson JSON
 * followed by the stored checksum code, and rsaEncrypt encrypts a text with the public key of a
 * certificate asset whose name is stored in AppPrefs. Both read their settings through AppPrefs on
 * every call, so those settings must be stored before either is used.
 */
package app.security;

import android.content.Context;
import android.util.Base64;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;

import app.model.ServiceRequest;
import app.prefs.AppPrefs;

/**
 * Hashes and signs requests. The signature is the SHA-256 of the request body followed by the
 * checksum code; the token is that signature RSA-encrypted with the token certificate's key.
 */
public class RequestSigner {

    public static String sha256(String text) {
        try {
            // The text is encoded as UTF-8 so the same text gives the same 32-byte digest on every
            // device.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lower-case hex digits per byte, so the result is always 64 characters; %02x
                // keeps leading zeros and shows negative bytes unsigned, e.g. 0x0a gives "0a" and
                // -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String computeSignature(ServiceRequest request, Context context) {
        // The JSON and the checksum code are joined with no separator before hashing, so changing
        // any request field after this call makes the signature stale.
        return sha256(request.toString() + AppPrefs.getInstance(context).getChecksumCode());
    }

    public static String rsaEncrypt(String text, Context context) {
        try (InputStream in = context.getAssets().open(AppPrefs.getInstance(context).getSecondaryValue())) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, e.g. 245
            // bytes for a 2048-bit key, which a 64-character signature fits.
            cipher.init(Cipher.ENCRYPT_MODE, CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey());
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // A missing asset, a bad certificate or a cipher error all become one unchecked
            // exception, so callers need no throws clause.
            throw new IllegalStateException("Unable to encrypt the token", e);
        }
    }
}
