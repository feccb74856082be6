/*
 * Builds an encrypted request packet for a card number and supplies the AES step it uses.
 * createCommandRequest places the card number in a fixed 64-byte body after prefixBytes and
 * encrypts that body with encryptAes under a key the caller supplies. It then frames the
 * ciphertext with a header byte, five zero bytes, a little-endian length and a checksum. mixKeys
 * separately derives a 16-byte array from keyA and keyB.
 */
package com.hikvision.owner.function.main.ble;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CommandUtil {
    private static final String TAG = "CommandUtil";
    public static final byte[] keyA = {};
    /**
     * Unlike keyA, this field is not final, so the array reference can be replaced at run time,
     * which changes what mixKeys returns.
     */
    public static byte[] keyB = {};
    private static final byte[] prefixBytes = {};

    /**
     * Each loop pass fills one byte in each quarter: bytes 0-3 are keyA AND keyB[0], 4-7 are keyA
     * OR keyB[1], 8-11 are keyA XOR keyB[2], and 12-15 are the sum with keyB[3]. It reads
     * keyA[0..15] and keyB[0..3]. For example, keyA[12]=10 and keyB[3]=5 give byte 12 = 15.
     */
    public static byte[] mixKeys() {
        byte[] newKeys = new byte[16];
        for (int i = 0; i < 4; i++) {
            newKeys[i] = (byte) (keyA[i] & keyB[0]);
            newKeys[i+4] = (byte) (keyA[i+4] | keyB[1]);
            newKeys[i+8] = (byte) (keyA[i+8] ^ keyB[2]);
            // The operands are signed bytes, so the sum can be negative, and Java's % keeps that
            // sign; the cast to byte then keeps the low 8 bits.
            newKeys[i+12] = (byte) ((keyA[i+12] + keyB[3]) % 255);
        }
        return newKeys;
    }

    @Nullable
    public static byte[] createCommandRequest(byte[] key, String cardNo) {
        // getBytes() uses the platform default charset, so the 32 limit counts encoded bytes, not
        // characters. The card bytes, prefixBytes and the two length bytes must all fit in the
        // 64-byte body.
        if (TextUtils.isEmpty(cardNo) || cardNo.getBytes().length > 32) {
            if (TextUtils.isEmpty(cardNo)) {
                Log.d(TAG, "createCommandRequest: 卡号为空");
            } else {
                Log.d(TAG, "createCommandRequest: 卡号格式不对");
            }
            return null;
        }

        // [固定头][卡号长度][固定 \x00][卡号][\x00 填充]
        byte[] srcBodyBytes = new byte[64];
        // 64 is a multiple of the 16-byte AES block, which NoPadding requires, and encryption
        // keeps that length, so the ciphertext is also 64 bytes.
        int startIndex = 0;
        System.arraycopy(prefixBytes, 0, srcBodyBytes, startIndex, prefixBytes.length);
        startIndex += prefixBytes.length;

        byte[] cardNoBytes = cardNo.getBytes();
        // The 32-byte limit keeps this single length byte between 1 and 32. The array's default
        // zeros after the card bytes serve as the padding.
        srcBodyBytes[startIndex++] = (byte)cardNoBytes.length;
        srcBodyBytes[startIndex++] = 0;
        System.arraycopy(cardNoBytes, 0, srcBodyBytes, startIndex, cardNoBytes.length);

        // [密文body]
        byte[] encBodyBytes = encryptAes(key, srcBodyBytes);
        if (encBodyBytes == null) {
            Log.d(TAG, "createCommandRequest: 加密失败");
            return null;
        }

        // [头][固定 \x00\x00\x00\x00\x00][密文body长度][密文body][校验码]
        byte[] requestBytes = new byte[10 + encBodyBytes.length];
        // With a 64-byte ciphertext the packet is 74 bytes: header at index 0, zeros at 1-5,
        // length at 6-7, ciphertext at 8-71, and checksum plus a trailing 0 at 72-73.
        startIndex = 0;
        requestBytes[startIndex++] = 0x24;
        requestBytes[startIndex++] = 0x0;
        requestBytes[startIndex++] = 0x0;
        requestBytes[startIndex++] = 0x0;
        requestBytes[startIndex++] = 0x0;
        requestBytes[startIndex++] = 0x0;
        // The length is stored low byte first, so 64 becomes 0x40 followed by 0x00.
        requestBytes[startIndex++] = (byte) (encBodyBytes.length % 256);
        requestBytes[startIndex++] = (byte) (encBodyBytes.length / 256);
        System.arraycopy(encBodyBytes, 0, requestBytes, startIndex, encBodyBytes.length);

        // The sum runs over every byte as a signed value after the ciphertext is copied in; the
        // last two bytes are still 0 at this point, so they add nothing.
        int totalLen = 0;
        for (byte b : requestBytes) {
            totalLen += b;
        }

        // Taking % 256 and then casting gives the low 8 bits of the sum even when the sum is
        // negative; for example, a sum of -3 stores 0xFD.
        requestBytes[requestBytes.length - 2] = (byte) (totalLen % 256);
        requestBytes[requestBytes.length - 1] = 0;

        return requestBytes;
    }

    /**
     * ECB without padding encrypts each 16-byte block on its own and rejects input whose length is
     * not a multiple of 16. Any of the caught exceptions is printed and turns into a null return,
     * which createCommandRequest checks for.
     */
    public static byte[] encryptAes(byte[] key, byte[] plainBytes) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            byte[] bytes = cipher.doFinal(plainBytes);
            return bytes;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
