/*
 * Builds an SSLContext whose trust managers accept only server chains that lead to the one X.509
 * certificate read from a named app asset. getInstance does all the work once, and the instance
 * only hands the finished context out.
 */
package app.security;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * An SSLContext that trusts only the certificate held in one asset (pinning).
 */
public class CertificateTrust {
    private final SSLContext sslContext;

    private CertificateTrust(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    public static CertificateTrust getInstance(String assetName, Context context) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading from a null stream creates an empty keystore, so the asset's certificate becomes
        // its only entry.
        keyStore.load(null, null);
        // try-with-resources closes the asset stream even when parsing fails; a missing asset or a
        // malformed certificate throws out of getInstance.
        try (InputStream in = context.getAssets().open(assetName)) {
            keyStore.setCertificateEntry("pinned", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Built from the one-entry keystore, the trust managers anchor chains at that certificate
        // only, not at the system's CA list.
        factory.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null random source
        // selects the platform default.
        sslContext.init(null, factory.getTrustManagers(), null);
        return new CertificateTrust(sslContext);
    }

    public SSLContext getSslContext() {
        return sslContext;
    }
}
