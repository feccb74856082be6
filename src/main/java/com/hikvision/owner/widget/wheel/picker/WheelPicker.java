/*
 * Frame layout that hosts a picker built by a delegate. Each setDataSource call clears the frame
 * and installs a new delegate, nested for a PickerNode tree and linear for per-column lists, and
 * that delegate adds its own container of wheels. All other setters, and the measure and layout
 * passes, forward to the current delegate.
 */
package com.hikvision.owner.widget.wheel.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hikvision.owner.widget.wheel.adapter.EmptyItemSource;
import com.hikvision.owner.widget.wheel.item.PickerNode;
import com.hikvision.owner.widget.wheel.item.ViewFactory;
import com.hikvision.owner.widget.wheel.view.AbsWheelView;

import java.util.List;

public class WheelPicker extends FrameLayout {
    /**
     * Null until a setDataSource overload runs, so setAdapter, setLooping,
     * setOnItemSelectedListener, onMeasure and onLayout all need a data source set first.
     */
    private PickerDelegate delegate;
    private Context context;

    public WheelPicker(@NonNull Context context) {
        this(context, null);
    }

    public WheelPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Set picker data source.
     * @param nodes nested data source.
     */
    public <N extends PickerNode> void setDataSource(List<N> nodes) {
        // Nested data gets one wheel per tree level. A new delegate and its container are created
        // on every call, in place of the old container.
        removeAllViews();
        delegate = new NestedPickerDelegate(this, context);
        delegate.setDataSource(nodes);
    }

    /**
     * Set picker data source.
     *
     * @param sources picker data source id.
     */
    public <D extends ViewFactory> void setDataSource(List<D>... sources) {
        // Clears the old container first, because the new delegate's constructor adds its own
        // container to this frame.
        removeAllViews();
        delegate = new LinearPickerDelegate(this, context);
        delegate.setDataSource(sources);
    }

    public void setAdapter(EmptyItemSource adapter){
        delegate.setAdapter(adapter);
    }

    public void setLooping(boolean looping) {
        delegate.setCyclic(looping);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        delegate.setItemSelectedListener(l);
    }

    public void setEditable(boolean editable) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        delegate.measureItems();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Offsets are recomputed on every layout pass, after the children are placed.
        delegate.applyCameraOffsets();
    }

    /**
     * Builds a new Settings object on each call.
     */
    public Settings getSettings() {
        return new Settings(this);
    }

    public static final class Settings {
        boolean enabled;
        boolean visible;

        public Settings() {
            this.enabled = false;
            this.visible = false;
        }

        /**
         * Leaves both flags at their false default; the picker argument is not read.
         */
        Settings(WheelPicker picker) {

        }

    }


    public interface OnTextChangedListener {
        void onTextChanged(WheelPicker picker, String text);
    }

    public interface OnItemSelectedListener{
        void onItemSelected(AbsWheelView view,int position);
    }

}
