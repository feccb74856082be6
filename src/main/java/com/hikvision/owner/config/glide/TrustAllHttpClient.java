/*
 * Builds an OkHttp client whose TLS connections use an SSLContext set up with the single
 * X509TrustManager below, and whose hostname verifier returns true for every host. It also fixes
 * the connect, read and write timeouts and limits the offered protocols to HTTP/1.1. Any exception
 * during setup comes back as an unchecked RuntimeException.
 */
package com.hikvision.owner.config.glide;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TrustAllHttpClient {
    /**
     * Each call builds and returns a new client; nothing is cached or shared between calls.
     */
    public static OkHttpClient create() {
        try {
            // The array holds one trust manager, whose three methods have empty bodies or return
            // null; it is handed to the SSLContext below.
            TrustManager[] trustAllCerts = new TrustManager[] {
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                        }
                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                        }
                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return null;
                        }
                    }
            };

            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Passing null for the key managers means the context presents no client certificate.
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient client = new OkHttpClient();
            client.setSslSocketFactory(sslSocketFactory);
            // Connect and read wait up to 60 seconds, while writes are cut off after 30.
            client.setConnectTimeout(60, TimeUnit.SECONDS);
            client.setReadTimeout(60, TimeUnit.SECONDS);
            client.setWriteTimeout(30, TimeUnit.SECONDS);
            // Only HTTP/1.1 is offered, so the client never negotiates HTTP/2 with the server.
            client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

            client.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
            return client;
        } catch (Exception e) {
            // Checked exceptions from SSLContext.getInstance or init are wrapped, so callers of
            // create need no try/catch.
            throw new RuntimeException(e);
        }
    }
}
