/*
 * Shows a two-button dialog in the CustomDialog style and reports which button was tapped through
 * the listener. The listener is read at click time, so one set after construction still receives
 * clicks.
 */
package com.hikvision.owner.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.hikvision.owner.R;

/**
 * 支付未成功提示：取消或重新支付
 */
public class PayFailDialog extends Dialog {
    private FailClickListener listener;

    public PayFailDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_pay_fail);
        // The dialog is dismissed before the callback runs, so the listener sees it already
        // closed. With no listener set, a tap only closes the dialog.
        findViewById(R.id.tv_fail_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_fail_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setListener(FailClickListener listener) {
        this.listener = listener;
    }

    public interface FailClickListener {
        void onCancel();

        void onConfirm();
    }
}
