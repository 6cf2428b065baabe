/*
 * Alert-style dialog assembled by its Builder. The setters store the title, message, button texts
 * and listeners. create() and create2() then inflate dialog_custom through one shared build method
 * and differ only in message gravity. Button taps only call the listener and never dismiss, so
 * listeners must call dismiss() themselves.
 */
package com.cylevio.iep.global;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cylevio.iep.R;

/**
 * 提示对话框：标题、内容、确定/取消按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Each create call builds a new dialog from the current settings, so one builder can produce
     * several dialogs.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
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
         * Null text hides this button at build time; a null listener keeps it visible, but tapping
         * it does nothing.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 短提示，内容居中
         */
        public CustomDialog create() {
            return build(Gravity.CENTER);
        }

        /**
         * 长文本说明，内容靠左、可滚动
         */
        public CustomDialog create2() {
            return build(Gravity.START);
        }

        private CustomDialog build(int messageGravity) {
            final CustomDialog dialog = new CustomDialog(context);
            // Requested before setContentView, since window features cannot be added after
            // content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);

            TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
            tvTitle.setText(title);
            // GONE collapses the title's space when the title is null or "", so the message moves
            // up.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            TextView tvMessage = dialog.findViewById(R.id.tvDialogMessage);
            tvMessage.setText(message);
            tvMessage.setGravity(messageGravity);

            Button btnPositive = dialog.findViewById(R.id.btnDialogPositive);
            // Visibility depends on the text, not the listener.
            if (positiveButtonText != null) {
                btnPositive.setText(positiveButtonText);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialog is final, so this anonymous listener can pass it on, and the
                        // callback can dismiss it.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                btnPositive.setVisibility(View.GONE);
            }
            Button btnNegative = dialog.findViewById(R.id.btnDialogNegative);
            if (negativeButtonText != null) {
                btnNegative.setText(negativeButtonText);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                btnNegative.setVisibility(View.GONE);
            }
            return dialog;
        }
    }
}
