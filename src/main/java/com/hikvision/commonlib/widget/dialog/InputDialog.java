/*
 * A bottom-anchored, full-width dialog with one text field and a confirm button that reports the
 * entered text to a listener, tagged with a request code chosen by the caller. An input filter
 * rejects special characters, and text that reaches 256 characters is cut to 255 with a toast.
 * setPresetValue stores a request code and initial text. showKeyboard must be called after it to
 * focus the field, open the soft keyboard and place the preset text with the cursor at its end.
 * dismiss clears the field and the preset and hides the keyboard.
 */
package com.hikvision.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.toast.ToastHelper;

/**
 * 输入dialog
 */

public class InputDialog extends Dialog{

    private String presetText;
    /**
     * Replaces the request code given to the constructor, so one dialog can serve several inputs;
     * the text is put in the field only by showKeyboard.
     */
    public void setPresetValue(int requestCode, String text){
        this.requestCode = requestCode;
        this.presetText = text;
    }

    private int requestCode;
    public InputDialog(@NonNull Context context, int requestCode, OnInputListener listener) {
        super(context);
        this.requestCode = requestCode;
        this.listener = listener;
        initView();
    }

    private TextView confirmButton;
    private EditText inputEdit;
    private OnInputListener listener;
    private void initView(){
        View view = View.inflate(getContext(), R.layout.ym_common_dialog_input, null);
        inputEdit = (EditText) view.findViewById(R.id.input_txt);
        // Rejects a whole inserted chunk when it contains any invalid character, rather than
        // removing only those characters.
        inputEdit.setFilters(new InputFilter[]{new InputSpecialCharFilter()});
        confirmButton = (TextView) view.findViewById(R.id.input_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onInput(requestCode, inputEdit.getText().toString());
                }
                dismiss();
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = String.valueOf(editable);
                // A paste that brings the length to 256 or more is cut to its first 255
                // characters, so 300 characters become 255. The setText call runs this watcher
                // again with 255 characters, which is below the limit, so it stops there.
                if(str.length() >=256){
                    if(inputEdit != null){
                        inputEdit.setText(str.substring(0, 255));
                        inputEdit.setSelection(255);
                        if(getContext() != null){
                            ToastHelper.showToast(getContext(), "输入长度超出限制", "");
                        }
                    }
                }
            }
        });

        setContentView(view);
        Window window = getWindow(); // 得到对话框的窗口．
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置横向铺满屏幕
        // Window attributes are set after setContentView so the dialog sits at the bottom and
        // fills the screen width.
        window.setAttributes(wl);
    }

    @Override
    public void dismiss() {
        if (inputEdit != null){
            // Clearing both means a later showKeyboard without setPresetValue shows an empty
            // field.
            inputEdit.setText("");
            presetText = "";
        }
        InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden with the focused view's window token before the dialog
        // closes.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        super.dismiss();
    }

    public void showKeyboard(){
        if (inputEdit != null){
            inputEdit.setFocusable(true);
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)inputEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(inputEdit,0);
        }
        if (inputEdit!= null){
            inputEdit.setText(presetText);
            // A null preset places the cursor at position 0.
            inputEdit.setSelection(presetText != null ? presetText.length() : 0);
        }
    }
    public interface OnInputListener{
        void onInput(int requestCode, String content);
    }

    class InputSpecialCharFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
            // Returning "" drops the entire inserted source, while null accepts it unchanged.
            if (CommonUtils.hasInvalidChars(source.toString())) {
                return "";
            }
            return null;
        }
    }
}
