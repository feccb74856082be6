/*
 * A ListView whose height is held to at most 288dp. onMeasure swaps the incoming height spec for
 * an AT_MOST spec of that size whenever the parent offers at least that much.
 */
package com.hikvision.owner.function.opendoor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ConstraintHeightListView extends ListView{

    private   static  final String TAG = "ConstraintHeightListVie";

    /**
     * Every constructor replaces the 500 default with 288dp in pixels; -1 or lower would switch
     * the cap off.
     */
    private float maxHeight = 500f;

    public ConstraintHeightListView(Context context, AttributeSet attrs , int defStyle) {
        super(context, attrs, defStyle);
        this.initMaxHeight();
    }

    public ConstraintHeightListView(Context context){
        this(context,null);
        this.initMaxHeight();
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs){
        this(context,attrs,0);
        this.initMaxHeight();
    }

    private void initMaxHeight(){
        this.maxHeight = DensityUtil.dp2px(288);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int customHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int customHeightMeasureSpec = heightMeasureSpec;

        // A smaller spec, such as one of size 0, passes unchanged, so the cap only narrows room
        // already offered.
        if(this.maxHeight <= customHeightSize && this.maxHeight > -1){
            customHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Float.valueOf(this.maxHeight).intValue(), View.MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, customHeightMeasureSpec);
    }

}
