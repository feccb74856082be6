// Stand-in for com.yanzhenjie:loading 1.0.2 (LoadingView, the spinner of recyclerview-swipe's load-more footer), which no registry serves.
package com.yanzhenjie.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int color1, int color2, int color3) {
    }
}
