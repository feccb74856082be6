/*
 * A single-line, centred text button whose background is a GradientDrawable subclass built from
 * XML attributes. The shape is either a capsule whose corner radius follows the view's shorter
 * side, or a rectangle with per-corner radii that fall back to a shared radius. The fill comes
 * from a ColorStateList. When a plain colour is given together with a pressed ratio, a two-state
 * list is built whose pressed colour is the normal colour with its HSV brightness scaled by that
 * ratio. The drawable tracks its own state changes and swaps its fill, so pressed feedback needs
 * no extra view code.
 */
package com.hikvision.commonlib.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.hikvision.commonlib.R;

public final class RoundButton extends AppCompatTextView {

    private int radius;
    private RoundDrawable background;
    private ColorStateList solidColor;
    /**
     * Brightness factor for the pressed state; any value at or below 0.0001 turns off the
     * generated pressed colour.
     */
    private float pressedRatio;

    private int leftTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private int rightTopRadius;

    /**
     * Java代码创建对象用
     */
    public RoundButton(Context context) {
        this(context, null);
    }

    /** XML创建对象用 */
    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** XML创建对象用 */
    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        pressedRatio = a.getFloat(R.styleable.RoundButton_btnPressedRatio, 0);
        // getLayoutDimension is used so that a value of -1 (match_parent in XML) can select the
        // fully rounded shape checked below.
        radius = a.getLayoutDimension(R.styleable.RoundButton_radius, 0);
        leftTopRadius = a.getDimensionPixelSize(R.styleable.RoundButton_leftTopRadius, 0);
        leftBottomRadius = a.getDimensionPixelSize(R.styleable.RoundButton_leftBottomRadius, 0);
        rightTopRadius = a.getDimensionPixelSize(R.styleable.RoundButton_rightTopRadius, 0);
        rightBottomRadius = a.getDimensionPixelSize(R.styleable.RoundButton_rightBottomRadius, 0);

        solidColor = a.getColorStateList(R.styleable.RoundButton_solidColor);
        int strokeColor = a.getColor(R.styleable.RoundButton_strokeColor, 0);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundButton_strokeWidth, 0);
        //虚线效果
        int strokeDashWidth = a.getDimensionPixelSize(R.styleable.RoundButton_strokeDashWidth, 0);
        int strokeDashGap = a.getDimensionPixelSize(R.styleable.RoundButton_strokeDashGap, 0);
        a.recycle();

        // 单行显示
        setSingleLine(true);
        // 设置居中
        setGravity(Gravity.CENTER);

        // 初始化背景
        if (radius == -1) {
            // A radius of -1 makes a capsule whose corners are recomputed from the bounds each
            // time they change.
            background = new RoundDrawable(true);
        } else {
            // Each corner uses its own attribute when non-zero and the shared radius otherwise:
            // radius 8 with leftTopRadius 16 gives {16, 8, 8, 8}, ordered top-left, top-right,
            // bottom-right, bottom-left.
            float[] radiusArray = {
                    leftTopRadius == 0 ? radius : leftTopRadius,
                    rightTopRadius == 0 ? radius : rightTopRadius,
                    rightBottomRadius == 0 ? radius : rightBottomRadius,
                    leftBottomRadius == 0 ? radius : leftBottomRadius
            };
            background = new RoundDrawable(false, radiusArray);
        }
        background.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        if (solidColor == null) {
            // Without a solidColor attribute the fill defaults to colour 0, fully transparent.
            solidColor = ColorStateList.valueOf(0);
        }
        // A stateful list from XML is used as is; only a single colour gets the generated pressed
        // state.
        if (solidColor.isStateful()) {
            background.setColorStateList(solidColor);
        } else {
            if (pressedRatio > 0.0001f) {
                background.setColorStateList(
                        createPressedColorStateList(solidColor.getDefaultColor(), pressedRatio));
            } else {
                background.setColor(solidColor.getDefaultColor());
            }
        }
        setBackground(background);
    }

    public void setSolidColor(int color) {
        // This replaces the current fill but keeps any stored ColorStateList, so a later state
        // change can switch the fill back to a colour from that list.
        background.setColor(color);
        this.setBackground(background);
    }

    // region 点击色

    /**
     * 将颜色转换为灰度
     *
     * @param color 要转换的颜色
     * @return 转换后的颜色
     */
    int toGrayscale(int color) {
        // Extracts the RGB channels, ignores alpha and weights them 0.299/0.587/0.114: pure red
        // 0xFFFF0000 gives round(0.299 * 255) = 76, so the result is 0xFF4C4C4C.
        final int red = (color & 0x00FF0000) >> 16;
        final int green = (color & 0x0000FF00) >> 8;
        final int blue = (color & 0x000000FF) >> 0;
        final int v = Math.round(0.299f * red + 0.587f * green + 0.114f * blue);
        return Color.argb(0xFF, v, v, v);
    }

    /**
     * 按系数调整指定颜色的亮度
     *
     * @param color  要处理的颜色
     * @param factor 亮度系数
     * @return 调整后的颜色
     */
    int scaleBrightness(int color, float factor) {
        // Because >> keeps the sign, the result is zero only when alpha is 0; such colours are
        // replaced by a translucent gray so the pressed state still shows.
        if (color >> 24 == 0) { // 透明色时使用半透明灰色
            color = 0x22808080;
        }

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the value component is scaled, so a factor below 1 darkens: 0.8 turns V = 1.0 into
        // 0.8 while hue and saturation stay.
        hsv[2] *= factor;
        color = Color.HSVToColor(color >> 24, hsv);
        return color;
    }

    /**
     * 创建按钮按下效果
     *
     * @param color 正常的背景色
     * @param pressRate pressedRatio值
     * @return 点击状态的ColorStateList
     */
    ColorStateList createPressedColorStateList(int color, float pressRate) {
        int stateNormal = color;
        int stateOthers = scaleBrightness(color, pressRate);

        // The pressed entry must come before the empty state set, because ColorStateList returns
        // the first matching entry and the empty set matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        int[] colors = new int[]{
                stateOthers,
                stateNormal
        };

        return new ColorStateList(states, colors);
    }
    // endregion


    private static class RoundDrawable extends GradientDrawable {
        private boolean circle = false;
        /**
         * Holds eight values in the layout GradientDrawable.setCornerRadii expects, an x and a y
         * radius per corner, built from the four-value array passed in.
         */
        private float[] cornerRadii;
        private ColorStateList colorStateList;
        private int currentColor;

        public RoundDrawable(boolean circle) {
            this.circle = circle;
        }

        public RoundDrawable(boolean circle, float[] cornerRadii) {
            this.circle = circle;
            if (cornerRadii != null) {
                // Each corner radius is written twice: {16, 8, 8, 8} becomes {16, 16, 8, 8, 8, 8,
                // 8, 8}.
                this.cornerRadii = new float[cornerRadii.length * 2];
                for (int i=0; i<cornerRadii.length; i++) {
                    this.cornerRadii[2 * i] = cornerRadii[i];
                    this.cornerRadii[2 * i + 1] = cornerRadii[i];
                }
            }

        }

        public void setColorStateList(ColorStateList color) {
            this.colorStateList = color;
            // The drawable starts with the list's default colour; colours for specific states are
            // applied in onStateChange.
            setColor(colorStateList.getDefaultColor());
        }

        /** 监听Bounds的变化 */
        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            // The corner radius is half the shorter side, so bounds of 300x100 give 50 and
            // semicircular ends; fixed radii are applied again on each bounds change.
            if (circle) {
                RectF r = new RectF(getBounds());
                float radius = r.height() > r.width() ? r.width() : r.height();
                setCornerRadius(radius / 2);
            } else if (cornerRadii != null) {
                setCornerRadii(cornerRadii);
            }
        }

        /** 纯色更改 */
        @Override
        public void setColor(int argb) {
            // currentColor mirrors the last applied fill so onStateChange can skip updates that
            // would not change it.
            currentColor = argb;
            super.setColor(argb);
        }

        /** 状态改变 */
        @Override
        protected boolean onStateChange(int[] stateSet) {
            if (colorStateList != null) {
                // Colour 0 is returned for states the list does not match; true is returned only
                // when the colour actually changes, which tells the framework to redraw.
                int color = colorStateList.getColorForState(stateSet, 0);
                if (currentColor != color) {
                    setColor(color);
                    return true;
                }
            }
            return false;
        }

        /** 是否可变状态 */
        @Override
        public boolean isStateful() {
            // Reporting stateful when the list is stateful makes the view pass its state changes
            // on to onStateChange.
            return super.isStateful() ||
                    (colorStateList != null && colorStateList.isStateful());
        }
    }
}
