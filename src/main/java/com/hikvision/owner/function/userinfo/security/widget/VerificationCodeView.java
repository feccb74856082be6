/*
 * Edit text for the SMS code that accepts digits only and calls the listener once the text reaches
 * six characters. A length filter stops input at six, so the length check in the watcher is the
 * full-code condition.
 */
package com.hikvision.owner.function.userinfo.security.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 短信验证码输入框：输满 6 位数字后回调
 */
public class VerificationCodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private OnCodeCompleteListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter keeps the text at most CODE_LENGTH long, so the equality check below fires
        // exactly when the code is full and never for longer input.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onCodeComplete(s.toString());
                }
            }
        });
    }

    public void setListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnCodeCompleteListener {
        void onCodeComplete(String code);
    }
}
