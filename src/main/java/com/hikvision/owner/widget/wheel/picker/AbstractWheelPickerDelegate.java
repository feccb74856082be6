/*
 * Shared base for picker delegates: it keeps the owning picker, its context, the listeners and
 * adapter passed in, and the list of wheels a subclass builds in setDataSource. Its one real
 * computation, applyCameraOffsets, runs on each picker layout and spreads a horizontal offset
 * across the wheels based on their widths. The nested SavedState packs a text and three ints into
 * a Parcel for view state saving.
 */
package com.hikvision.owner.widget.wheel.picker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.hikvision.owner.widget.wheel.adapter.EmptyItemSource;
import com.hikvision.owner.widget.wheel.item.PickerNode;
import com.hikvision.owner.widget.wheel.item.ViewFactory;
import com.hikvision.owner.widget.wheel.view.WheelView;

import java.util.List;

abstract class AbstractWheelPickerDelegate implements PickerDelegate {
    protected Context context;
    protected WheelPicker picker;
    /**
     * Null until a subclass's setDataSource fills it, in column order from left to right;
     * applyCameraOffsets returns early while it is null.
     */
    protected List<WheelView> wheelViews;
    protected EmptyItemSource adapter;
    protected WheelPicker.OnTextChangedListener textChangedListener;
    protected WheelPicker.OnItemSelectedListener itemSelectedListener;

    public AbstractWheelPickerDelegate(WheelPicker picker, Context context) {
        this.picker = picker;
        this.context = context;
    }

    @Override
    public void setTextChangedListener(WheelPicker.OnTextChangedListener l) {
        textChangedListener = l;
    }

    @Override
    public void setAdapter(EmptyItemSource adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setItemSelectedListener(WheelPicker.OnItemSelectedListener l){
        this.itemSelectedListener = l;
    }

    @Override
    public void applyCameraOffsets() {
        if (wheelViews == null) {
            return;
        }
        int columnCount = wheelViews.size();
        int totalWidth = 0;
        for (int i = 0; i < columnCount; i++) {
            // Widths are summed first because each column's offset is measured against the center
            // of the whole row.
            totalWidth += wheelViews.get(i).getMaxItemWidth();
        }

        int initX = 0;
        for (int i = 0; i < columnCount; i++) {
            int wheelWidth = wheelViews.get(i).getMaxItemWidth();
            // Worked example: widths 100, 200, 100 give a total of 400 and centers 50, 200, 350.
            // Minus 200 these become -150, 0, 150, halved to offsets -75, 0, 75. Integer division
            // and the int cast truncate toward zero, so odd values lose their half.
            int deltaX = initX + wheelWidth / 2;
            deltaX = deltaX - totalWidth / 2;
            wheelViews.get(i).setCameraOffsetX((int) (deltaX * 0.5));
            // Advances initX to the left edge of the next column.
            initX += wheelWidth;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public <N extends PickerNode> void setDataSource(List<N> nodes) {
    }

    @Override
    public <D extends ViewFactory> void setDataSource(List<D>... data) {
    }

    public void reset() {
    }

    static class SavedState extends View.BaseSavedState {
        private final String savedText;
        private final int savedFirst;
        private final int savedSecond;
        private final int savedThird;

        /**
         * Shorthand for a state that saves only the text; the three ints become 0.
         */
        public SavedState(Parcelable superState, String savedText) {
            this(superState, savedText, 0, 0, 0);
        }

        public SavedState(Parcelable superState, String savedText, int savedFirst, int savedSecond, int savedThird) {
            super(superState);
            this.savedText = savedText;
            this.savedFirst = savedFirst;
            this.savedSecond = savedSecond;
            this.savedThird = savedThird;
        }

        private SavedState(Parcel in) {
            super(in);
            // Fields are read in the exact order writeToParcel writes them, after the base state.
            // Changing one order without the other corrupts the restored values.
            this.savedText = in.readString();
            this.savedFirst = in.readInt();
            this.savedSecond = in.readInt();
            this.savedThird = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.savedText);
            out.writeInt(this.savedFirst);
            out.writeInt(this.savedSecond);
            out.writeInt(this.savedThird);
        }

        public String getSavedText() {
            return savedText;
        }

        public int getSavedFirst() {
            return savedFirst;
        }

        public int getSavedSecond() {
            return savedSecond;
        }

        public int getSavedThird() {
            return savedThird;
        }

        /**
         * Required by Parcelable so the system can rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
