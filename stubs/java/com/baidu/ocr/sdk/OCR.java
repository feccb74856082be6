// Stand-in for the Baidu OCR SDK client: a card side is "read" as the words its driver (a test or a run) set for it.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.util.HashMap;
import java.util.Map;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    /** Recognised words per side ("front" / "back"); a side with none fails to be read. */
    public static final Map<String, IDCardResult> CARDS = new HashMap<>();

    public static OCR getInstance() {
        return INSTANCE;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken());
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = CARDS.get(params.side);
        if (result == null || !params.file.exists()) {
            listener.onError(new OCRError(216633, "识别身份证错误"));
        } else {
            listener.onResult(result);
        }
    }
}
