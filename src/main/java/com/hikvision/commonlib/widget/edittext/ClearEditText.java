/*
 * An edit text whose right-hand compound drawable either clears the text or, when the
 * isNeedShowPassword attribute is true, switches between masked and plain text. The icon is shown
 * only while the field has focus and holds text; both focus changes and text changes call
 * setClearIconVisible. A tap counts as an icon tap when ACTION_UP lands in the right drawable's
 * horizontal band. The event is then still passed to the superclass.
 */
package com.hikvision.commonlib.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.util.LogUtil;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Taken from the right drawable set in XML, or a built-in icon if none is set. The field keeps
     * the icon while it is hidden so it can be put back later.
     */
    private Drawable clearIcon;

    private OnTextChangeListener textChangeListener;
    /**
     * Mirrors the last onFocusChange value; onTextChanged updates the icon only while this is
     * true.
     */
    private boolean focused;

    /**
     * Records the state the toggle last applied. It starts false, so the first icon tap switches
     * to plain text.
     */
    private volatile boolean passwordVisible;
    private volatile boolean needShowPassword;
    Context context;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.ClearEditText);
        if(typedArray!=null){
            // The attribute defaults to false, so without it the icon clears the text.
            needShowPassword=typedArray.getBoolean(R.styleable.ClearEditText_isNeedShowPassword,false);
        }
        typedArray.recycle();
        setupDrawables();
    }

    private void setupDrawables() {
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the right drawable.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            if(needShowPassword){
                clearIcon = getResources().getDrawable(R.drawable.login_password_show);
            }else{
                clearIcon = getResources().getDrawable(R.drawable.img_cancel);
                // An alpha of 50 out of 255 draws the clear icon faintly.
                clearIcon.setAlpha(50);
            }

        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Acts only while the icon is shown; taps on the empty area are treated like any other
            // tap.
            if (getCompoundDrawables()[2] != null) {
                // The band lies between the inner edge of the right compound padding and the right
                // padding. With a width of 600, a total right padding of 80 and a plain right
                // padding of 20, that band is 520 < x < 580.
                boolean isTouchCross = (event.getX() > (getWidth()
                        - getTotalPaddingRight()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isTouchCross) {
                    if(needShowPassword){//切换密码的显示与隐藏
                        if (passwordVisible){
                            LogUtil.debug("isShowPassword"+passwordVisible);
                            setTransformationMethod(PasswordTransformationMethod.getInstance());
                            // While the text is masked the "show" icon is displayed, and while it
                            // is plain the "hide" icon is displayed.
                            clearIcon = ContextCompat.getDrawable(context, R.drawable.login_password_show);
                            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
                            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon,
                                    getCompoundDrawables()[3]);
                            passwordVisible=false;
                        }else{
                            LogUtil.debug("isShowPassword"+passwordVisible);
                            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            clearIcon = ContextCompat.getDrawable(context, R.drawable.login_password_hide);
                            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
                            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon,
                                    getCompoundDrawables()[3]);
                            passwordVisible=true;
                        }


                    }else{
                        // Clearing the text fires onTextChanged with length 0, which hides the
                        // icon while the field has focus.
                        setText("");
                    }


                }
            }
        }

        // Always handed to the superclass so cursor placement and focus still work after an icon
        // tap.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener sees every change, including setText calls, and is called before the icon
        // is updated.
        if (textChangeListener != null) {
            textChangeListener.onTextChange(s, start, before, count);
        }
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            // On gaining focus, the icon appears only if there is already text.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Replaces only the right drawable and keeps the left, top and bottom ones.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x,
                getCompoundDrawables()[3]);
    }

    public void setOnTextChangeListen(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(CharSequence s, int start, int before, int count);
    }
}
