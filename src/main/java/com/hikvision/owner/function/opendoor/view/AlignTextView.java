/*
 * Draws a text view's content as at most two lines that use the full view width. onDraw keeps the
 * normal drawing for text laid out on one line; otherwise it derives a line height from the font
 * metrics and hands over to drawAlignedText. That method draws the text on one line when it fits.
 * If not, it splits the text with cutToFit into a first line near the view width and a second line
 * shortened by ellipsize, so nothing beyond the second line is drawn.
 */
package com.hikvision.owner.function.opendoor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class AlignTextView extends AppCompatTextView
{
    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Layout layout = this.getLayout();
        // With no layout yet nothing is drawn at all, not even the default text.
        if (null == layout) {
            return;
        }
        int lineCount = layout.getLineCount( );
        // Single-line text keeps the normal TextView drawing; only wrapped text is drawn by hand
        // below.
        if (lineCount < 2) {
            super.onDraw(canvas);
            return;
        }

        Paint paint = getPaint( );
        Paint.FontMetrics fm = paint.getFontMetrics();

        // Line height is the rounded-up glyph height scaled by the layout's spacing; e.g. ascent
        // -30 and descent 8 with multiplier 1.2 and add 0 give 38 * 1.2 = 45.6, truncated to 45
        // when passed on.
        float text_height = (float) Math.ceil(fm.descent - fm.ascent);
        float text_content_height = text_height * layout.getSpacingMultiplier()
                + layout.getSpacingAdd();

        drawAlignedText( getMeasuredWidth(), getText(), (int) text_content_height , canvas);
    }

    public void drawAlignedText(int viewWidth, CharSequence text, int lineHeight, Canvas canvas) {
        TextPaint paint = getPaint();
        // Colour and drawable state are set on the shared paint so the hand-drawn text follows the
        // view's current text colour.
        paint.setColor( getCurrentTextColor( ) );
        paint.drawableState = getDrawableState( );

        float textWidth = StaticLayout.getDesiredWidth(text, paint);
        int textLength = text.length();
        float textHeight = paint.getTextSize();

        if (textWidth < viewWidth) {
            // The baseline sits at the text size rather than the font ascent, and x is 0, so
            // padding is not applied.
            canvas.drawText(text, 0, textLength, 0, textHeight, paint);
        } else {
            CharSequence textLineFirst = cutToFit(viewWidth, text, paint);
            int firstLineLength = textLineFirst.length();
            canvas.drawText(textLineFirst, 0, firstLineLength, 0, textHeight, paint);
            // A second line is drawn only when cutToFit left characters over, one line height
            // below the first baseline.
            if (firstLineLength < textLength) {
                CharSequence textLineSecond = text.subSequence(firstLineLength, textLength);
                textLineSecond = ellipsize(viewWidth, textLineSecond, paint);
                canvas.drawText(textLineSecond, 0, textLineSecond.length(), 0, textHeight + lineHeight, paint);
            }
        }
    }

    /**
     * Tests growing prefixes until prefix plus the width of "..." exceeds viewWidth, then keeps
     * one character fewer and appends "..."; e.g. 10px characters, a 20px ellipsis and viewWidth
     * 75 stop at i = 6 (60 + 20 > 75) and return five characters plus "...". Only prefixes shorter
     * than the whole text are tested, so when none of them overflows the text comes back unchanged
     * and without the ellipsis.
     */
    public CharSequence ellipsize(int viewWidth, CharSequence text, TextPaint paint) {
        int textLength = text.length();
        float ellipisizeWidth = StaticLayout.getDesiredWidth("...", paint);
        for (int i = 0; i < textLength; ++i) {
            if (StaticLayout.getDesiredWidth(text.subSequence(0, i), paint) + ellipisizeWidth > viewWidth) {
                text = text.subSequence(0, i - 1) + "...";
                break;
            }
        }
        return text;
    }

    /**
     * 截取一个字符串，使之宽度接近 viewWidth
     */
    public CharSequence cutToFit(int viewWidth, CharSequence text, TextPaint paint) {
        // Stops at the first prefix at least viewWidth wide and drops its last character when the
        // overshoot is smaller than that character; e.g. 30px characters and viewWidth 100 stop at
        // four characters (120), overshoot 20 < 30, so three (90) are returned. Empty text gives
        // null, and if no tested prefix reaches the width, all but the last character are
        // returned.
        CharSequence cutedStr = null;
        int textLength = text.length();
        for (int i = 0; i < textLength; ++i) {
            cutedStr = text.subSequence(0, i);
            final float strWidth = StaticLayout.getDesiredWidth(cutedStr, paint);
            if (strWidth >= viewWidth) {
                final float errWidth = strWidth - viewWidth;
                final float wouldWidth = StaticLayout.getDesiredWidth(text.subSequence(i - 1, i), paint);
                if (errWidth < wouldWidth) {
                    cutedStr = text.subSequence(0, i - 1);
                }
                break;
            }
        }
        return cutedStr;
    }
}
