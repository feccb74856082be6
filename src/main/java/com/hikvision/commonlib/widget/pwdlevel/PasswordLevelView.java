/*
 * Shows password strength as a row of equal cells, one per PasswordLevel, filling each cell up to
 * the current level with that level's color. onMeasure lays the cells out from the measured size
 * and padding, onDraw colors them from currentLevel, and setLevel stores a level and requests a
 * redraw.
 */
package com.hikvision.commonlib.widget.pwdlevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.commonlib.R;

import java.util.ArrayList;

/**
 * Description: 密码安全级别显示视图
 */


public class PasswordLevelView extends View {

    /**
     * 级别数量
     */
    private static final int LEVEL_COUNT = PasswordLevel.values().length;
    /**
     * cell间距
     */
    private static final int CELL_SPACING = 10;

    private Context context = null;
    private PasswordLevel currentLevel = null;
    private int cellWidth;
    private int cellHeight;
    private ArrayList<Rect> cellRects = new ArrayList<>();
    private Paint cellPaint = new Paint();

    public PasswordLevelView(Context context) {
        this(context, null, -1);
    }

    public PasswordLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PasswordLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The rectangles are created once here and only resized in onMeasure, so onDraw can index
        // them by level position.
        for (int i = 0; i < LEVEL_COUNT; i++) {
            cellRects.add(new Rect(0, 0, 0, 0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int colorResId = R.color.pswd_level_default;
        PasswordLevel[] passwordLevels = PasswordLevel.values();
        for (int i = 0; i < LEVEL_COUNT; i++) {
            // With MID current, the DANGEROUS, LOW and MID cells take their own level colors and
            // the HIGH cell stays in the default color.
            if (currentLevel != null && currentLevel.strength >= passwordLevels[i].strength) {
                colorResId = passwordLevels[i].colorResId;
            } else {
                colorResId = R.color.pswd_level_default;
            }
            cellPaint.setColor(ContextCompat.getColor(context, colorResId));
            canvas.drawRect(cellRects.get(i), cellPaint);
            // Resetting after each cell means no paint state carries over into the next rectangle.
            cellPaint.reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        int paddingVertical = getPaddingTop() + getPaddingBottom();
        // With a measured width of 430, no padding and four levels, each cell is (430 - 3*10)/4 =
        // 100 wide, starting at x 0, 110, 220 and 330; any division remainder is left empty on the
        // right.
        cellWidth = (getMeasuredWidth() - paddingHorizontal - (LEVEL_COUNT - 1) * CELL_SPACING)
                / LEVEL_COUNT;
        cellHeight = getMeasuredHeight() - paddingVertical;
        int left = getPaddingLeft(), right = left + cellWidth;
        int top = getPaddingTop(), bottom = top + cellHeight;
        for (int i = 0; i < LEVEL_COUNT; i++) {
            cellRects.get(i).set(left, top, right, bottom);
            left += (cellWidth + CELL_SPACING);
            right = left + cellWidth;
        }
    }

    /**
     * 设置密码安全级别
     *
     * @param level
     */
    public void setLevel(PasswordLevel level) {
        // A null argument is ignored, so once a level is set it cannot be cleared back to none.
        if (level != null) {
            currentLevel = level;
            invalidate();
        }
    }

    /**
     * 获取当前密码安全级别代号
     *
     * @return
     */
    public int getCurrentLevel() {
        // With no level set, 1 is returned, the same value as LEVEL_DANGEROUS.
        return currentLevel == null ? 1 : currentLevel.strength;
    }

    /**
     * * 获取当前密码安全级别名称
     *
     * @return
     */
    public String getCurrentLevelStr() {
        return currentLevel == null ? PasswordLevelStrings.DANGEROUS_TEXT : currentLevel.label;
    }

    /**
     * Each level carries its numeric strength, its display text and its color resource;
     * referencing the enum loads PasswordLevelStrings and its resource lookups.
     */
    public enum PasswordLevel {
        DANGEROUS(PasswordLevelStrings.LEVEL_DANGEROUS, PasswordLevelStrings.DANGEROUS_TEXT, R
                .color.pswd_level_dangerous),
        LOW(PasswordLevelStrings.LEVEL_LOW, PasswordLevelStrings.LOW_TEXT, R.color
                .pswd_level_low),
        MID(PasswordLevelStrings.LEVEL_MID, PasswordLevelStrings.MID_TEXT, R.color.pswd_level_mid),
        HIGH(PasswordLevelStrings.LEVEL_HIGH, PasswordLevelStrings.HIGH_TEXT, R.color
                .pswd_level_high);

        public int strength;
        public String label;
        public int colorResId;

        PasswordLevel(int strength, String label, int colorResId) {
            this.strength = strength;
            this.label = label;
            this.colorResId = colorResId;
        }
    }
}
