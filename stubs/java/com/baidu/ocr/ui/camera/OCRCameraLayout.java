// Stand-in for the Baidu OCR UI camera layout.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OCRCameraLayout extends FrameLayout {
    public static final int ORIENTATION_PORTRAIT = 0;

    public OCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the Baidu layout rearranges its children.
     */
    public void setOrientation(int orientation) {
    }
}
