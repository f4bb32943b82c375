/*
 * Opens HttpURLConnections for the downloader and installs a new process-wide default SSL socket
 * factory on every call. https urls get a hostname verifier that defers to the platform default,
 * and all other urls get a plain connection.
 */
package com.bokecc.download;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HdSSLClient {

    /**
     * Looks up the platform default verifier at each check instead of storing it.
     */
    final static HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static HttpURLConnection getUrlConnection(String url,URL mUrl) throws IOException{
        trustAllHosts();
        // The scheme is judged from the string prefix, while the URL object opens the connection,
        // so the cast holds when both arguments name the same address.
        if(url.startsWith("https")){
            HttpsURLConnection mUrlSession = (HttpsURLConnection) mUrl.openConnection();
            mUrlSession.setHostnameVerifier(HOSTNAME_VERIFIER);
            return mUrlSession;
        }else {
            return (HttpURLConnection) mUrl.openConnection();
        }
    }
    public static void trustAllHosts() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore initializes the factory with the platform's default trust store; the
            // first manager it returns is used as the X509 one.
            factory.init((KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            // Trust manager that checks certificate chains against the platform's trust store
            TrustManager[] trustManagers = new TrustManager[] { new X509TrustManager() {
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }

                // Both checks log and then delegate, so a chain that the default manager rejects
                // still throws CertificateException.
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.i("trustAllHosts","checkClientTrusted");
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.i("trustAllHosts","checkServerTrusted");
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }
            } };
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, null);
            // Sets the default for every HttpsURLConnection created afterwards in the process, not
            // only this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            // On any failure the previous default factory stays in place and the error is only
            // printed.
            e.printStackTrace();
        }
    }
}
