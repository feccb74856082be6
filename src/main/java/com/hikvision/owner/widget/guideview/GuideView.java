/*
 * Builds a full-screen overlay that places one custom view next to a target view, using the
 * target's position in the window, and attaches the overlay to the activity's decor view. The
 * Builder creates the overlay at once, so the background colour and click callback go straight
 * onto it. Target, custom view, direction and offsets are held until build() turns them into
 * margins. show() and hide() each check the current parent, so calling either one twice does
 * nothing more.
 */
package com.hikvision.owner.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导：半透明蒙层，在目标 View 上方或下方显示提示，点击蒙层回调
 */
public class GuideView extends FrameLayout {
    public enum Direction {TOP, BOTTOM}

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    /**
     * Private, so instances come only from Builder.
     */
    private GuideView(Context context) {
        super(context);
    }

    public void show() {
        // The cast throws ClassCastException if the builder was given a Context that is not an
        // Activity.
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        // Skipping the add when the view is already attached keeps a second show() from adding a
        // view that already has a parent, which ViewGroup.addView rejects.
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final GuideView guideView;
        private View targetView, customView;
        private Direction direction = Direction.BOTTOM;
        private int offsetX, offsetY;

        public Builder(Context context) {
            guideView = new GuideView(context);
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.setBackgroundColor(color);
            return this;
        }

        public Builder setOnClickListener(OnClickCallback callback) {
            guideView.setOnClickListener(v -> callback.onClickedGuideView());
            return this;
        }

        public Builder setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /**
         * Needs both the target and the custom view set, and the target laid out, because
         * getLocationInWindow and getHeight read its current layout. Example: target at y=300 with
         * height 80 and offsetY 10 gives topMargin 390 for BOTTOM. For TOP with a custom view 120
         * high it gives max(0, 300+10-120) = 190.
         */
        public GuideView build() {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = location[0] + offsetX;
            // Measured with unspecified specs so its natural height is known for the TOP case
            // before it has been laid out; the max(0, ...) keeps it from starting above the
            // window.
            customView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            params.topMargin = direction == Direction.BOTTOM ? location[1] + targetView.getHeight() + offsetY
                    : Math.max(0, location[1] + offsetY - customView.getMeasuredHeight());
            guideView.addView(customView, params);
            return guideView;
        }
    }
}
