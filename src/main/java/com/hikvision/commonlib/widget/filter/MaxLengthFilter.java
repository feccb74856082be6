package com.hikvision.commonlib.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.widget.toast.ToastHelper;

/**
 * desc   : 最大长度限制过滤器
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {
    private int maxLength = 0;
    private EditText editText;
    /**
     * Constructor for the MaxLengthFilter object
     *
     * @param max the maximum length of the string
     */
    public MaxLengthFilter(int max, EditText editText) {
        super(max);
        this.maxLength = max;
        this.editText = editText;
    }

    /**
     *
     * @param source
     *            the new content for the affected range
     * @param start
     *            the starting index of the affected range
     * @param end
     *            the ending index of the affected range
     * @param dest
     *            the existing text that this filtering instance is
     *            attached to
     * @param dstart
     *            the beginning of the range to be replaced
     * @param dend
     *            the end of the range to be replaced
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLength = dest.length();
        // keep is the room left after the replaced range is removed. With max 10, dest length 10
        // and nothing selected, keep is 0 and the toast shows.
        int keep = this.maxLength - (destLength - (dend - dstart));
        if (keep <= 0 && editText != null){
            ToastHelper.showToast(editText.getContext(), editText.getContext().getString(R.string.inputtoomuch),"");
        }
        // The actual cutting is left to LengthFilter. This override only adds the toast.
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
