/*
 * Byte helpers for the packet code. Four functions combine a short byte array with one byte (AND,
 * OR, XOR, or an unsigned sum modulo 255) into a new four-byte array, and splitIntoBlocks cuts a
 * byte array into 20-byte pieces in order. None of them change their input.
 */
package com.hikvision.zhyjsdk.protocol;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public class ByteUtil {

    /** 字节序列分块操作:每块大小 */
    private static final int BLOCK_SIZE = 20;

    /**
     * 按位与: data[i] & mask
     */
    public static byte[] maskAnd(byte[] maskBytes, byte maskByte) {
        // The result is always four bytes, and slots beyond maskBytes.length stay zero. The same
        // holds for the OR, XOR and sum helpers, so maskBytes must not be longer than four.
        byte[] result = new byte[4];
        for (int i = 0; i < maskBytes.length; i++) {
            result[i] = (byte) (maskBytes[i] & maskByte);
        }
        return result;
    }

    /**
     * 按位或: data[i] | mask
     */
    public static byte[] maskOr(byte[] maskBytes, byte maskByte) {
        byte[] result = new byte[4];
        for (int i = 0; i < maskBytes.length; i++) {
            result[i] = (byte) (maskBytes[i] | maskByte);
        }
        return result;
    }

    /**
     * 按位异或: data[i] ^ mask
     */
    public static byte[] maskXor(byte[] maskBytes, byte maskByte) {
        byte[] result = new byte[4];
        for (int i = 0; i < maskBytes.length; i++) {
            result[i] = (byte) (maskBytes[i] ^ maskByte);
        }
        return result;
    }

    /**
     * 求和取模: (data[i] + mask) % 255
     */
    public static byte[] addMod255(byte[] maskBytes, byte maskByte) {
        byte[] result = new byte[4];
        for (int i = 0; i < maskBytes.length; i++) {
            // Both operands become unsigned 0 to 255 before adding. For example, mask -1 becomes
            // 255 and data 10 stays 10, giving (255 + 10) % 255 = 10; a sum of exactly 255 or 510
            // wraps to 0.
            int maskInt = maskByte >= 0 ? maskByte & 0xff : maskByte + 256; // byte(-128~127) -> int(0~255)
            int dataInt = maskBytes[i] >= 0 ? maskBytes[i] & 0xff : maskBytes[i] + 256;
            result[i] = (byte) ((maskInt + dataInt) % 255);
        }
        return result;
    }

    /**
     * 字节序列分割
     */
    public static Queue<byte[]> splitIntoBlocks(byte[] bytes) {
        // Empty input returns null rather than an empty queue, so callers must check for it.
        if (bytes.length == 0)
            return null;
        // (length - 1) / 20 + 1 rounds up: 45 bytes give 44 / 20 + 1 = 3 blocks of 20, 20 and 5
        // bytes, while 40 bytes give exactly 2.
        int blockNum = (bytes.length - 1) / BLOCK_SIZE + 1; // 向上取整（总块数）
        Queue<byte[]> blocks = new ArrayDeque<>();
        for (int i = 0; i < blockNum; i++) {
            if (i != blockNum - 1) {    // 不是最后一块(直接切)
                byte[] subBytes = Arrays.copyOfRange(bytes, i * BLOCK_SIZE, (i + 1) * BLOCK_SIZE);
                blocks.add(subBytes);
            } else{
                byte[] subBytes = Arrays.copyOfRange(bytes, i * BLOCK_SIZE, bytes.length);
                blocks.add(subBytes);
            }
        }
        return blocks;
    }
}
