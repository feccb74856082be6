/*
 * Bottom payment dialog laid out from a resource. It shows the amount and passes the bill id to
 * the listener when the user confirms; cancel only dismisses.
 */
package com.hikvision.owner.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.hikvision.owner.R;

/**
 * 缴费底部弹窗：显示金额，确认后把账单 id 交给监听者
 */
public class PayBottomDialog extends Dialog {
    private OnPayListener listener;

    public PayBottomDialog(Context context, String amount, String billId) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_pay_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(amount);
        findViewById(R.id.tv_pay_cancel).setOnClickListener(v -> dismiss());
        // The bill id is captured from the constructor, so one dialog always pays the same bill.
        // Confirm dismisses the dialog even when no listener is set.
        findViewById(R.id.tv_pay_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPay(billId);
            }
        });
    }

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    public interface OnPayListener {
        void onPay(String billId);
    }
}
