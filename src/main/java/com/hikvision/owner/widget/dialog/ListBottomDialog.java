/*
 * Bottom-sheet list dialog built in code, with an optional gray title row, one row per item and a
 * cancel row. Tapping an item dismisses the dialog and reports the item's index to the listener.
 * The window is placed at the bottom at full width.
 */
package com.hikvision.owner.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 底部列表选择框：可带标题和每项颜色，点一项回调其位置
 */
public class ListBottomDialog extends Dialog {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ListBottomDialog(Context context, List<String> items) {
        this(context, null, items, null);
    }

    /** mode 1：各项以 toString 显示 */
    public ListBottomDialog(Context context, List<?> items, int mode) {
        // Passes a null title and null colors, so items are shown with their default colors.
        this(context, null, items, null);
    }

    public ListBottomDialog(Context context, String title, List<String> items) {
        this(context, title, items, null);
    }

    public ListBottomDialog(Context context, String title, List<?> items, List<Integer> colors) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            root.addView(row(context, title, Color.GRAY));
        }
        // Positions index the items list only. The title row is not counted, so position 0 is
        // always the first item.
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            // Items are shown with String.valueOf, so a null item reads "null". A null colors
            // list, or a 0 entry in it, gives black. A non-null colors list needs at least as many
            // entries as items.
            TextView row = row(context, String.valueOf(items.get(i)), colors == null || colors.get(i) == 0 ? Color.BLACK : colors.get(i));
            row.setOnClickListener(v -> {
                // Dismisses before calling the listener, so the dialog is already closing when the
                // choice is handled. With no listener set, a tap only dismisses it.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            root.addView(row);
        }
        TextView cancel = row(context, "取消", Color.BLACK);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView row(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 40, 0, 40);
        return view;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
