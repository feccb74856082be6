/*
 * EditText with no background that clears its hint while focused and restores the hint read at
 * construction when focus leaves. The swap only happens if this object is registered as a focus
 * listener, and the constructors do not register it.
 */
package com.hikvision.owner.function.visit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class InputEditext extends EditText implements View.OnFocusChangeListener {
    String originalHint;
    public InputEditext(Context context) {
        this(context,null);
    }

    public InputEditext(Context context , AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        // getHint() is null when no hint is set, so toString() would throw here; the layout must
        // supply a hint.
        originalHint = getHint().toString();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
       if (hasFocus){
           setHint("");
       }else {
           setHint(originalHint);
       }

    }
}
