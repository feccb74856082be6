// Stand-in for the Baidu OCR UI card mask: its frame is the whole view.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {
    private int maskType;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public int getMaskType() {
        return maskType;
    }

    public Rect getFrameRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }
}
