// Stand-in for the EZ open video SDK's full-screen toggle button.
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckTextButton extends CheckBox {
    public CheckTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
