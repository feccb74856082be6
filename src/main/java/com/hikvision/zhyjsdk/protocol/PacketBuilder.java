/*
 * Builds an encrypted 20-byte packet from a short string. mixWithKeys must run first: it combines
 * the first four key bytes with four constant mask arrays to form a 16-byte AES key. buildPacket
 * then takes that key, places the string in one 16-byte block and encrypts it. It frames the
 * ciphertext with a '$' start byte, two zero bytes and a one-byte checksum.
 */
package com.hikvision.zhyjsdk.protocol;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class PacketBuilder {

    /** 【掩码构建】字节级掩码 */
    public static final byte[] MASK_A = new byte[]{ 0x00, 0x00, 0x00, 0x00 };
    public static final byte[] MASK_B = new byte[]{ 0x00, 0x00, 0x00, 0x00 };
    public static final byte[] MASK_C = new byte[]{ 0x00, 0x00, 0x00, 0x00 };
    public static final byte[] MASK_D = new byte[]{ 0x00, 0x00, 0x00, 0x00 };


    /**
     * 1.构建掩码 (byte[16])
     */
    public static byte[] mixWithKeys(byte[] keyBytes) {
        // keyBytes needs at least four entries. Each of its first four bytes is applied to one
        // mask, and the four 4-byte results fill the key at offsets 0, 4, 8 and 12.
        byte[] andPart = ByteUtil.maskAnd(MASK_A, keyBytes[0x0]);         // byte[4]
        byte[] orPart = ByteUtil.maskOr(MASK_B, keyBytes[0x1]);           // byte[4]
        byte[] xorPart = ByteUtil.maskXor(MASK_C, keyBytes[0x2]);         // byte[4]
        byte[] sumPart = ByteUtil.addMod255(MASK_D, keyBytes[0x3]);       // byte[4]
        byte[] mixBytes = new byte[16];
        System.arraycopy(andPart, 0, mixBytes, 0x0, 4);   // 0~3
        System.arraycopy(orPart, 0, mixBytes, 0x4, 4);    // 4~7
        System.arraycopy(xorPart, 0, mixBytes, 0x8, 4);   // 8~11
        System.arraycopy(sumPart, 0, mixBytes, 0xc, 4);   // 12~15
        return mixBytes;
    }

    /**
     * 2.字符串块编码
     */
    private static byte[] encodeStringBlock(String plaintext)  {
        // Byte 0 holds plaintext.length() cast to a byte, the string's default-charset bytes
        // follow from byte 1, and the rest stays zero, so the encoded string must fit in 15 bytes.
        byte[] block = new byte[16];
        byte[] flag = {(byte) plaintext.length()};
        byte[] bytes = plaintext.getBytes();
        System.arraycopy(flag, 0, block, 0, 1);
        System.arraycopy(bytes, 0, block, 1, bytes.length);
        return block;
    }

    /**
     * 3.AES 加密
     */
    private static byte[] encryptAes(byte[] plain, byte[] mixBytes) {
        try {
            // Without padding, the single 16-byte block encrypts to exactly 16 bytes, and a
            // 16-byte key selects AES-128. Any listed exception is printed and the method returns
            // null.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(mixBytes, "AES"));
            byte[] cipherByte = cipher.doFinal(plain);
            return cipherByte;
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

    /**
     * 真实数据包
     */
    public static byte[] buildPacket(String plaintext, byte[] mixBytes) {
        byte[] plainB = PacketBuilder.encodeStringBlock(plaintext);     // AES加密前(byte[16])
        byte[] cipherText = PacketBuilder.encryptAes(plainB, mixBytes); // AES加密后(byte[16])
        // 包首 + 16字节密文 + 包尾
        byte[] cipherB = new byte[4+cipherText.length];         // 要传输的数据包
        cipherB[0x0] = '$';
        cipherB[0x1] = 0x00;
        cipherB[0x2] = 0x00;
        System.arraycopy(cipherText, 0, cipherB, 0x3, cipherText.length);
        // 包尾
        int checksum = 0;
        for (byte b : cipherB) {
            // The sum covers the whole packet, including '$' and the last slot, which is still
            // zero at this point. Each signed byte counts as 0 to 255, so -1 adds 255, and a total
            // of 1000 stores 1000 % 256 = 232.
            int i = b >= 0 ? b : (b + 256);     // byte(-128~127) -> int(0~255)
            checksum += i;
        }
        cipherB[cipherB.length-1] = (byte) (checksum % 256);
        return cipherB;
    }


}
