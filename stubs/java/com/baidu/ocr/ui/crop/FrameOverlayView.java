// Stand-in for the Baidu OCR UI crop frame overlay.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FrameOverlayView extends View {
    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
