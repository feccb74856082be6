/*
 * A dialog in the CustomDialog theme that inflates a fixed layout with a single confirm control.
 * Tapping the control calls the optional listener with the tapped view and then dismisses the
 * dialog.
 */
package com.hikvision.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hikvision.commonlib.R;

public class BlueToothOpenDialog extends Dialog {
    private OnConfirmListener listener;

    public BlueToothOpenDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    private BlueToothOpenDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initView();
    }

    private View contentView;
    private TextView confirmView;
    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_blue_tooth_open, null, false);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset; the dialog closes either way, after the callback has
                // run.
                if (listener != null) {
                    listener.onConfirm(v);
                }
                dismiss();
            }
        });

        setContentView(contentView);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the confirm tap; it receives the view that was clicked.
     */
    public interface OnConfirmListener {
        void onConfirm(View view);
    }

}
