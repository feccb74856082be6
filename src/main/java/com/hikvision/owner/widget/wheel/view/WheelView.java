/*
 * Draws adapter rows on the commonlib wheel. rebuild() gets every row view from the adapter once,
 * measures it, lays it out and caches it; the base wheel then calls getCount and drawItem to paint
 * the rows. The observer registered in setAdapter reruns rebuild on every data change, and a width
 * change reruns it so rows are measured against the new width. The listener hears the current item
 * when scrolling finishes, and from rebuild when a shorter list moves the selection.
 */
package com.hikvision.owner.widget.wheel.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.hikvision.commonlib.widget.wheelview.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel whose rows are the adapter's views, drawn on a cylinder. The selection is reported
 * when a scroll settles, and when a data change moves it.
 */
public class WheelView extends AbsWheelView {
    private Adapter adapter;
    private final List<View> views = new ArrayList<>();
    /** Parent handed to the adapter; measured to this wheel's width so items can fit it. */
    private final FrameLayout itemParent;
    private OnItemSelectedListener itemSelectedListener;
    private int maxItemWidth;
    private int cameraOffsetX;
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    /**
     * Kept as one instance so setAdapter can unregister exactly it from the previous adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // itemParent is created right after the super call, so it exists before setAdapter or
        // onSizeChanged can reach rebuild().
        super(context, attrs);
        itemParent = new FrameLayout(context);
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.hikvision.commonlib.widget.wheelview.WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(com.hikvision.commonlib.widget.wheelview.WheelView wheel) {
                notifySelected();
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering first keeps changes in the old adapter from rebuilding this wheel.
        // setAdapter needs a non-null adapter, because registerDataSetObserver is called on it.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setSelectItem(int position) {
        setCurrentItem(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public int getMaxItemWidth() {
        return maxItemWidth;
    }

    public void setCameraOffsetX(int cameraOffsetX) {
        this.cameraOffsetX = cameraOffsetX;
        invalidate();
    }

    private void notifySelected() {
        // Skipped on an empty wheel, where there is no row to report.
        if (itemSelectedListener != null && !views.isEmpty()) {
            itemSelectedListener.onItemSelected(this, getCurrentItem());
        }
    }

    private void rebuild() {
        // Example: item 7 selected and the list shrinks to 5 rows gives setCurrentItem(4), and the
        // listener is told 4. An empty list gives 0.
        int old = getCurrentItem();
        views.clear();
        maxItemWidth = 0;
        int height = 0;
        int count = adapter == null ? 0 : adapter.getCount();
        // Before first layout the width is 0, so rows measure at their natural width.
        // onSizeChanged rebuilds once the width is known, and the rows are then capped at it.
        int widthSpec = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, itemParent);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            maxItemWidth = Math.max(maxItemWidth, view.getMeasuredWidth());
            height = Math.max(height, view.getMeasuredHeight());
            views.add(view);
        }
        // The row height is replaced only when some row measured taller than 0, so an empty list
        // keeps the previous height.
        if (height > 0) {
            itemHeight = height;
        }
        // A shorter list moves the selection onto its last row.
        setCurrentItem(Math.min(old, Math.max(0, count - 1)));
        if (getCurrentItem() != old) {
            notifySelected();
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measuring itemParent exactly gives the adapter's views a parent the same size as this
        // wheel.
        itemParent.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        // A change in height alone does not rebuild, because the rows are measured only against
        // the width.
        if (adapter != null && w != oldw) {
            rebuild();
        }
    }

    @Override
    protected int getCount() {
        return views.size();
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float y, boolean selected) {
        View view = views.get(index);
        // Marks the row as selected so its selected-state drawables and colours show while it sits
        // on the selection.
        view.setSelected(selected);
        float cx = getWidth() / 2f + cameraOffsetX;
        // Rows tilt away from the middle line, up to 60 degrees at the edges.
        float angle = (getHeight() / 2f - y) / (getHeight() / 2f) * 60;
        if (Math.abs(angle) >= 90) {
            return;
        }
        camera.save();
        camera.rotateX(angle);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving to and from (cx, y) makes the rotation turn around the row's own centre line
        // rather than the canvas origin; cameraOffsetX shifts that pivot sideways.
        matrix.preTranslate(-cx, -y);
        matrix.postTranslate(cx, y);
        canvas.save();
        canvas.concat(matrix);
        // Centres the row horizontally and places its middle on y.
        canvas.translate((getWidth() - view.getWidth()) / 2f, y - view.getHeight() / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
