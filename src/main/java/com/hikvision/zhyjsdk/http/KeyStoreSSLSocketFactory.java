/*
 * Builds an Apache HttpClient SSL socket factory that uses one KeyStore both for the client key,
 * unlocked with the given password, and as the truststore.
 */
package com.hikvision.zhyjsdk.http;

import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 以同一个 keystore 作为证书与信任库的 SSLSocketFactory
 */
public class KeyStoreSSLSocketFactory extends SSLSocketFactory {

    public KeyStoreSSLSocketFactory(KeyStore keyStore, String password) throws Exception {
        super(keyStore, password, keyStore);
    }
}
