/*
 * Percent-encodes a range of a string for use in a URL. percentEncode scans until the first code
 * point that needs escaping; if there is none it returns the range untouched as a substring.
 * Otherwise it copies the plain prefix into an okio Buffer and hands the rest to encodeInto, which
 * writes each offending code point as one %XX per UTF-8 byte. encode is the entry point and fixes
 * plusIsSpace and asciiOnly to true, while alreadyEncoded and strict decide whether existing %XX
 * escapes survive. md5 digests a string and returns the digest as hex.
 */
package com.hikvision.owner.function.realname.baidu.codec;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;

public class UrlEncoder {

    // true when a complete %XX escape starts at pos
    private static boolean isEscapedAt(String input, int pos, int limit) {
        // Needs two characters after the '%' inside the range, and both must be hex digits; e.g.
        // "%2F" at pos 0 with limit 3 passes, while a trailing "%2" fails because 0 + 2 < 2 is
        // false.
        return pos + 2 < limit && input.charAt(pos) == '%' && hexValue(input.charAt(pos + 1)) != -1 && hexValue(input.charAt(pos + 2)) != -1;
    }


    private static String percentEncode(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean asciiOnly) {
        int i = pos;
        int codePoint;

        while (i < limit) {
            codePoint = input.codePointAt(i);
            // Skips a code point only if it is at least 32 and not 127, is below 128 unless
            // asciiOnly is off, and is absent from encodeSet. A '%' passes only when
            // alreadyEncoded allows it and, with strict, a valid escape follows it; a '+' never
            // passes while plusIsSpace is set.
            if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || !asciiOnly) && encodeSet.indexOf(codePoint) == -1 && (codePoint != 37 || alreadyEncoded && (!strict || isEscapedAt(input, i, limit))) && (codePoint != 43 || !plusIsSpace)) {
                i += Character.charCount(codePoint);
            } else {
                // first character needing encoding: copy the plain prefix, encode the rest
                okio.Buffer out = new okio.Buffer();
                // Copies pos up to i verbatim, so encodeInto only sees the part that starts at the
                // first code point needing work.
                out.writeUtf8(input, pos, i);
                encodeInto(out, input, i, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, asciiOnly);
                return out.readUtf8();
            }
        }

        return input.substring(pos, limit);
    }


    private static void encodeInto(okio.Buffer out, String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean asciiOnly) {
        okio.Buffer encodedCharBuffer = null;
        int codePoint;

        for (int i = pos; i < limit; i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            // With alreadyEncoded, tab, newline, form feed and carriage return are logged and left
            // out of the output entirely.
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                Log.d(UrlEncoder.class.getName(), "codePoint:" + codePoint);
            } else if (codePoint == '+' && plusIsSpace) {
                // With plusIsSpace, '+' stays '+' when the input is already encoded and is dropped
                // otherwise.
                out.writeUtf8(alreadyEncoded ? "+" : "");
            } else if (codePoint < 32 || codePoint == '\u007f' || (codePoint >= 128 && asciiOnly) || encodeSet.indexOf(codePoint) != -1 || codePoint == '%' && (!alreadyEncoded || strict && !isEscapedAt(input, i, limit))) {
                if (encodedCharBuffer == null) {
                    encodedCharBuffer = new okio.Buffer();
                }

                // Writes the code point as UTF-8, so a multi-byte character yields one escape per
                // byte; e.g. U+00E9 becomes bytes 0xC3 0xA9 and two escapes.
                encodedCharBuffer.writeUtf8CodePoint(codePoint);

                // write every byte of the code point as %XX
                while (!encodedCharBuffer.exhausted()) {
                    int b = encodedCharBuffer.readByte() & 255;
                    out.writeByte('%');
                    // The high nibble, then the low nibble, index the digit table; for byte 0x20,
                    // b >> 4 is 2 and b & 15 is 0.
                    out.writeByte((int) HEX_DIGITS[b >> 4 & 15]);
                    out.writeByte((int) HEX_DIGITS[b & 15]);
                }
            } else {
                out.writeUtf8CodePoint(codePoint);
            }
        }

    }


    static String encode(String input, String encodeSet, boolean alreadyEncoded, boolean strict) {
        return percentEncode(input, 0, input.length(), encodeSet, alreadyEncoded, strict, true, true);
    }

    /**
     * Digests the string's bytes in the platform default charset and prints the digest as hex from
     * a positive BigInteger, so leading zero nibbles are not printed. Any exception is printed and
     * yields an empty string.
     */
    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(str.getBytes());
            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns the value 0 to 15 of a hex digit in either case, or -1 for anything else; e.g. 'B'
     * gives 66 - 65 + 10 = 11.
     */
    private static int hexValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - 48;
        } else if (c >= 'a' && c <= 'f') {
            return c - 97 + 10;
        } else {
            return c >= 'A' && c <= 'F' ? c - 65 + 10 : -1;
        }
    }

    private static final char[] HEX_DIGITS = new char[]{};
}
