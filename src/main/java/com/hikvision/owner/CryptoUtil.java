/*
 * Generates 1024-bit RSA key pairs and decrypts Base64 ciphertext with a Base64 PKCS#8 private
 * key, reading the plaintext as UTF-8. Checked crypto errors are rethrown as
 * IllegalStateException.
 */
package com.hikvision.owner;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA：每次请求生成密钥对，用私钥解密服务端以公钥加密的字段
 */
public class CryptoUtil {

    public static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            // Wrapping the checked exception means callers need no try block, but a failure
            // surfaces as a runtime crash.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param data       Base64 密文
     * @param privateKey Base64 的 PKCS#8 私钥
     */
    public static String decrypt(String data, String privateKey) {
        try {
            // The padding must match the one used when the data was encrypted, or doFinal throws.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP))));
            // Base64.decode throws IllegalArgumentException on malformed input, and that exception
            // is not caught here.
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
