/*
 * Bottom sheet dialog with take-photo, choose-from-album and cancel rows. The constructor sets up
 * the window and routes all three row clicks to onClick. onClick forwards the first two to the
 * optional listener and dismisses on cancel. After forwarding, the dialog stays open, so the
 * listener must dismiss it if needed.
 */
package com.cylevio.iep.global;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cylevio.iep.R;

/**
 * 底部弹出的选择框：拍照 / 从相册选择 / 取消
 */
public class ButtomDialogView extends Dialog implements View.OnClickListener {
    private IOnItemClickListener mListener;

    public ButtomDialogView(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_buttom);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width along the bottom edge, with the height following the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tvTakePhoto).setOnClickListener(this);
        findViewById(R.id.tvChooseFromAlbum).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTakePhoto:
                if (mListener != null) mListener.takePhoto();
                break;
            case R.id.tvChooseFromAlbum:
                if (mListener != null) mListener.chooseFromAlbum();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    public interface IOnItemClickListener {
        void takePhoto();

        void chooseFromAlbum();
    }
}
