// Stand-in for the Baidu OCR SDK ID-card request.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    public File file;
    public String side;

    public void setImageFile(File file) {
        this.file = file;
    }

    public void setIdCardSide(String side) {
        this.side = side;
    }

    /**
     * Ignored in this stub, unlike the Baidu SDK.
     */
    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int quality) {
    }
}
