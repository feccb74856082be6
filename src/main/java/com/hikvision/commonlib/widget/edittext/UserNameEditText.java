/*
 * ClearEditText subclass with only the XML-inflation constructor and nothing else added.
 */
package com.hikvision.commonlib.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class UserNameEditText extends ClearEditText {
    public UserNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
