/*
 * Builds a black-and-white QR code Bitmap with ZXing. The contents are encoded into a BitMatrix at
 * the requested size, scaleMatrix crops it to the code's bounding box plus a 2-cell margin, and
 * each set cell becomes an opaque black pixel and each clear cell an opaque white one in an
 * ARGB_8888 bitmap. Null is returned for empty contents, negative sizes or an encoding failure.
 */
package com.hikvision.commonlib.util;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码的生成工具类
 */
public class QrCodeUtil {

    //默认使用L级纠错
    @Nullable
    public static Bitmap createQrCode(String contents, int width, int height) {
        // A blank character set means no CHARACTER_SET hint is sent, so ZXing uses its own
        // default.
        return createQrCode(contents, width, height, "", ErrorCorrectionLevel.L);
    }

    @Nullable
    public static Bitmap createQrCode(String contents, int width, int height, @Nullable String characterSet, ErrorCorrectionLevel level) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }

        // Only negative sizes are rejected here; zero is passed on to the encoder.
        if (width < 0 || height < 0) {
            return null;
        }

        Map<EncodeHintType, Object> hints = new HashMap<>();
        if(!CommonUtils.isBlank(characterSet)){
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }

        /*

         *   L (7%)

         *   M (15%)

         *   Q (25%)

         *   H (30%)

         * */
        // 错误等级



        if (level != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
        }
        BitMatrix matrix = null;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            matrix = scaleMatrix(matrix, 2);// 裁掉多余白边，只保留2个单位的边距
            // The bitmap takes the cropped size, so it can be smaller than the width and height
            // asked for.
            height = matrix.getHeight();
            width = matrix.getWidth();
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }


        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // The index y * width + x is row-major and matches the stride passed to
                    // setPixels.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static BitMatrix scaleMatrix(BitMatrix src, int n) {
        // getEnclosingRectangle gives left, top, width and height of the set cells; for a 200x200
        // matrix whose code spans 160x160 from (20, 20), n = 2 yields a 164x164 matrix with the
        // code starting at (2, 2).
        int[] rec = src.getEnclosingRectangle();
        int resWidth = rec[2] + n * 2;
        int resHeight = rec[3] + n * 2;
        BitMatrix res = new BitMatrix(resWidth, resHeight);
        res.clear(); // 白板

        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Each target cell reads the source shifted by the rectangle origin minus n, so
                // the margin cells map onto the border just outside the code.
                if (src.get(rec[0] + i - n, rec[1] + j - n)) {
                    res.set(i, j);
                }
            }
        }
        return res;
    }

}
