/*
 * Builds a popup whose content is the view passed in as anchorView, and fixes the order in which
 * subclasses set themselves up. The main constructor stores that view, its context and the item
 * list. It hands any extra arguments to onExtraArgs and makes outside touches dismiss the popup.
 * It then calls initView, initData and initListener in that order. Subclasses find their widgets
 * through findViewById, which searches that same content view.
 */
package com.hikvision.owner.function.userinfo.album.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * PopupWindow基类
 */
public abstract class BasePopupWindow<T> extends PopupWindow {
    protected Context context;
    protected View anchorView;
    protected List<T> items;

    public BasePopupWindow(View anchorView, int width, int height, boolean focusable) {
        this(anchorView, width, height, focusable, null);
    }

    public BasePopupWindow(View anchorView, int width, int height, boolean focusable, List<T> items) {
        this(anchorView, width, height, focusable, items, new Object[0]);
    }

    /**
     * The init hooks run inside this constructor, so a subclass field initializer runs after them
     * and would overwrite anything the hooks assigned.
     */
    public BasePopupWindow(View anchorView, int width, int height, boolean focusable, List<T> items, Object... objects) {
        super(anchorView, width, height, focusable);
        this.anchorView = anchorView;
        this.context = anchorView.getContext();
        // A null list leaves items null.
        if (items != null) {
            this.items = items;
        }
        // The shorter constructors pass an empty array, so onExtraArgs runs only when a caller
        // supplies extra arguments.
        if (objects != null && objects.length > 0) {
            onExtraArgs(objects);
        }
        setBackgroundDrawable(new BitmapDrawable());
        //点击外部popueWindow消失
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the outside touch after dismissing; other events return false so normal
                // dispatch continues.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initView();
        initData();
        initListener();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    protected abstract void onExtraArgs(Object... objects);

    public View findViewById(int id) {
        return anchorView.findViewById(id);
    }

    /**
     * dp转px
     */
    protected static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel: density 1.5 and 3 dp give 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
