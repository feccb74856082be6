/*
 * Places every child in arrangeChildren during onMeasure and stores each child's bounds in its
 * tag; onLayout only replays those stored Rects. onMeasure must therefore run for the current set
 * of children before onLayout, or a child's tag will hold no Rect.
 */
package com.hikvision.owner.function.addpeople.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays children out left to right and wraps to a new line when the next child would pass the width
 * limit. Children get MarginLayoutParams, which the cast below relies on. Each child's
 * tag is overwritten with its computed bounds Rect, so child tags cannot hold anything else.
 */
public class FlowLayout extends ViewGroup {

  public FlowLayout(Context context) {
    super(context);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override protected LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // measureChildren subtracts this layout's padding but not child margins, which is why
    // arrangeChildren adds the margins itself.
    measureChildren(widthMeasureSpec, heightMeasureSpec);

    int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
    int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
    int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);
    int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

    // Only right padding is taken off the limit, because left padding is already in nextX, which
    // starts at getPaddingLeft().
    int maxLineWidth = selfWidth - getPaddingRight();

    Map<String, Integer> sizeMap = arrangeChildren(maxLineWidth);

    int w = 0, h = 0;
    // An UNSPECIFIED width stays 0. An UNSPECIFIED height, as in a scroll container, wraps the lines.
    switch (selfWidthMode) {
      case MeasureSpec.EXACTLY:
        w = selfWidth;
        break;
      case MeasureSpec.AT_MOST:
        // With AT_MOST, a single line reports its actual end x, and wrapped content reports the
        // full line limit.
        w = sizeMap.get("allChildWidth");
        break;
    }
    switch (selfHeightMode) {
      case MeasureSpec.EXACTLY:
        h = selfHeight;
        break;
      case MeasureSpec.AT_MOST:
      case MeasureSpec.UNSPECIFIED:
        h = sizeMap.get("allChildHeight");
        break;
    }

    setMeasuredDimension(w, h);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      // This Rect was set by arrangeChildren in the last measure pass.
      Rect rect = (Rect) getChildAt(i).getTag();
      child.layout(rect.left, rect.top, rect.right, rect.bottom);
    }
  }

  /**
   * Returns a map with two keys: "allChildWidth", the width used, and "allChildHeight", the total
   * height including the bottom padding.
   */
  private Map<String, Integer> arrangeChildren(int maxLineWidth) {
    int nextX = getPaddingLeft();
    int nextY = getPaddingTop();
    int lineMaxHeight = 0;

    boolean isOneLine = true;

    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
      MarginLayoutParams lp = ((MarginLayoutParams) child.getLayoutParams());
      int childAggWidth = childWidth + lp.leftMargin + lp.rightMargin;
      int childAggHeight = childHeight + lp.topMargin + lp.bottomMargin;

      lineMaxHeight = Math.max(lineMaxHeight, childAggHeight);
      // Example with limit 300, no padding or margins, three children 120 wide and 40 high: nextX
      // goes 120, then 240; 240+120 > 300 wraps the third child, so nextY becomes 40 and its Rect
      // is (0,40,120,80).
      if (nextX + childAggWidth > maxLineWidth) {
        // A wrapped line starts at left plus right padding, while the first line starts at left
        // padding alone.
        nextX = getPaddingLeft() + getPaddingRight();
        nextY += lineMaxHeight;
        lineMaxHeight = childAggHeight;
        isOneLine = false;
      }
      nextX += childAggWidth;
      // nextX has already moved past this child, so the left edge is nextX - childAggWidth plus
      // the left margin, and the margins are taken off on every side.
      child.setTag(new Rect(nextX - childAggWidth + lp.leftMargin, nextY + lp.topMargin,
          nextX - lp.rightMargin, nextY + childAggHeight - lp.bottomMargin));
    }
    Map<String, Integer> sizeMap = new HashMap<>();
    // For one line, the width is the end x of the last child; it includes left padding but not
    // right padding.
    if (isOneLine) {
      sizeMap.put("allChildWidth", nextX);
    } else {
      sizeMap.put("allChildWidth", maxLineWidth);
    }
    // The height is the top of the last line plus that line's tallest child plus bottom padding;
    // in the example above this is 40+40+0 = 80.
    sizeMap.put("allChildHeight", nextY + lineMaxHeight + getPaddingBottom());

    return sizeMap;
  }
}
