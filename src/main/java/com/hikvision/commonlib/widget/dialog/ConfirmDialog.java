/*
 * Builds a two-button confirmation dialog. A Builder collects the button texts, click callbacks,
 * title, message and cancelability, and create() inflates the layout and applies them in one pass.
 * An empty text hides its button along with the vertical divider, and an empty title or message
 * hides its view. Each button click dismisses the dialog first and then calls the supplied
 * listener, if one is set. Each create() call builds a new dialog from the Builder's current
 * settings.
 */
package com.hikvision.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.commonlib.R;

/**
 * 普通Dialog，提示确认框
 */
public class ConfirmDialog extends Dialog {
    private View contentView;
    private Builder builder;

    /**
     * Both constructors are private, so dialogs can only be made through Builder.create(); this
     * one applies the CustomDialog style.
     */
    private ConfirmDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    private ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnDialogButtonListener {
        void onClick(View v);
    }

    /**
     * Texts, title, message and cancelability are read only when create() runs. The button
     * listeners are read from the Builder fields at click time, because the click handlers refer
     * back to this Builder.
     */
    public static class Builder {
        private Context context;
        private String negativeText;
        private String positiveText;
        private OnDialogButtonListener negativeListener;
        private OnDialogButtonListener positiveListener;
        /**
         * Defaults to false, so unless setCancelable(true) is called, Dialog.setCancelable(false)
         * stops both the back key and outside touches from cancelling.
         */
        private boolean cancelable;
        private String title, message;

        /**
         * Both texts start non-empty, so both buttons show unless a setter passes null or an empty
         * string.
         */
        public Builder(Context context) {
            this.context = context;
            this.negativeText = "确认";
            this.positiveText = "取消";
        }

        /**
         * 设置取消按钮的文本和点击按钮需要做的事件，如不设置，默认点击隐藏按钮后取消Dialog
         */
        public Builder setNegativeButton(String negativeText, OnDialogButtonListener negativeListener) {
            // A null or empty text hides this button and the divider in create(). A null listener
            // still leaves a button that only dismisses the dialog.
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;

            return this;
        }

        /**
         * 设置确定按钮的文本和点击按钮需要做的事件，如不设置，默认点击隐藏按钮后取消Dialog
         */
        public Builder setPositiveButton(String positiveText, OnDialogButtonListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;

            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;

            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;

            return this;
        }

        /**
         * 设置点击返回键和点击外部是否能取消Dialog
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;

            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // Inflated without a parent; setContentView then attaches it to the dialog window.
            final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_yes_or_no, null, false);
            dialog.setContentView(contentView);

            TextView noView = (TextView) contentView.findViewById(R.id.tv_dialog_no);
            // Both buttons share one divider, so if either text is empty the divider is hidden and
            // a single button stands alone.
            if (TextUtils.isEmpty(negativeText)) {
                contentView.findViewById(R.id.line_vertical).setVisibility(View.GONE);
                noView.setVisibility(View.GONE);
            } else {
                noView.setText(negativeText);
                noView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dismiss call comes before the callback, so the listener runs after
                        // the dialog has been asked to close.
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
            }

            final TextView yesView = (TextView) contentView.findViewById(R.id.tv_dialog_yes);
            if (TextUtils.isEmpty(positiveText)) {
                contentView.findViewById(R.id.line_vertical).setVisibility(View.GONE);
                yesView.setVisibility(View.GONE);
            } else {
                yesView.setText(positiveText);
                yesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                    }
                });

                /**
                 * 按确定按钮的高度设置ll_dialog的高度
                 */
                yesView.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs from post(), after layout, when yesView has a real height; at
                        // create() time getHeight() would still return 0. It is scheduled only
                        // when the positive button is shown, so without positive text ll_dialog
                        // keeps its layout height.
                        LinearLayout ll_dialog = (LinearLayout) contentView.findViewById(R.id.ll_dialog);

                        int height = yesView.getHeight();

                        // The cast requires ll_dialog's parent to be a LinearLayout, since the
                        // params type comes from the parent.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_dialog.getLayoutParams();
                        layoutParams.height = height;
                        ll_dialog.setLayoutParams(layoutParams);
                    }
                });
            }

            //设置标题和消息
            TextView titleView = (TextView) contentView.findViewById(R.id.tv_dialog_title);
            // An empty title leaves no blank gap; the view is removed from layout with GONE.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            TextView messageView = (TextView) contentView.findViewById(R.id.tv_dialog_msg);
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }

            //设置是否可取消
            dialog.setCancelable(cancelable);

            return dialog;
        }
    }
}
