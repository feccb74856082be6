package com.hikvision.owner;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具：生成密钥对，用私钥解密服务端加密的字段
 */
public class CryptoUtil {

    public static KeyPair generateRsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param base64Cipher          Base64 密文
     * @param base64Pkcs8PrivateKey Base64 的 PKCS#8 私钥
     * @return 明文，解密失败返回 null
     */
    public static String decryptByPrivateKey(String base64Cipher, String base64Pkcs8PrivateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(base64Pkcs8PrivateKey, Base64.NO_WRAP))));
            return new String(cipher.doFinal(Base64.decode(base64Cipher, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
