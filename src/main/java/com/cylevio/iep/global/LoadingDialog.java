/*
 * Title-less dialog whose only changing part is the message text, set at construction and
 * replaceable later through setLoadingText.
 */
package com.cylevio.iep.global;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.cylevio.iep.R;

/**
 * 加载中对话框：进度圈 + 提示文字
 */
public class LoadingDialog extends Dialog {
    private TextView tvLoadingText;

    public LoadingDialog(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        tvLoadingText = findViewById(R.id.tvLoadingText);
        tvLoadingText.setText(text);
    }

    /**
     * Can be called while the dialog is showing to update the message in place.
     */
    public void setLoadingText(String text) {
        tvLoadingText.setText(text);
    }
}
