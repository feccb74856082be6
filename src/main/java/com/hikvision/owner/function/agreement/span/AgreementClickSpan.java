/*
 * A clickable text span that draws its range in a given colour, bold and without underline, and
 * forwards taps to an optional listener. The listener can be set after the span is attached to
 * text, and taps do nothing until it is set.
 */
package com.hikvision.owner.function.agreement.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 *    协议高亮Span
 */

public class AgreementClickSpan extends ClickableSpan {

    public interface OnSpanClickListener {
        void onSpanClick();
    }

    private OnSpanClickListener listener;

    private int color;

    public AgreementClickSpan(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
        // Fake bold is applied on the paint itself, so the text needs no bold typeface.
        ds.setFakeBoldText(true);
    }

    public void setListener(OnSpanClickListener listener) {
        this.listener = listener;
    }
}
