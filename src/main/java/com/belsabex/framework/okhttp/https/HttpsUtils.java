/*
 * Builds a TLS SSLSocketFactory together with the X509TrustManager it trusts, returned as a pair
 * in SSLParams. Trust comes either from the platform default store or from a keystore filled from
 * the given X.509 streams, and an optional BKS keystore supplies client keys. Failures are logged
 * through Logs.fatalException rather than thrown.
 */
package com.belsabex.framework.okhttp.https;

import com.belsabex.framework.utils.Logs;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an SSL socket factory that keeps certificate verification on.
 */
public class HttpsUtils {
    public static final String TAG = "HttpsUtils";

    /**
     * trustManager can already be set while sSLSocketFactory is still null, when a later step
     * failed.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * With no certificates the platform's default trust store is used; otherwise only the given
     * certificates are trusted. bksFile and password give an optional client key (BKS keystore).
     * Never throws: on an error the fields that could not be built stay null.
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        SSLParams sslParams = new SSLParams();
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing null to init selects the platform's default trust store.
            trustManagerFactory.init(certificates == null || certificates.length == 0 ? null : certificateStore(certificates));
            // Takes the first X509TrustManager; if none is found, trustManager stays null.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    sslParams.trustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            KeyManager[] keyManagers = null;
            // Both are needed for a client key; with either null, keyManagers stays null and no
            // client certificate is offered.
            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password opens the keystore and unlocks its keys.
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom makes the context use its default source.
            sslContext.init(keyManagers, new TrustManager[]{sslParams.trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
        return sslParams;
    }

    private static KeyStore certificateStore(InputStream[] certificates) throws Exception {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) creates an empty store to fill.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            Certificate cert = certificateFactory.generateCertificate(certificate);
            // Aliases are "0", "1", and so on, one per stream, so no entry overwrites another.
            keyStore.setCertificateEntry(Integer.toString(index++), cert);
            certificate.close();
        }
        return keyStore;
    }
}
