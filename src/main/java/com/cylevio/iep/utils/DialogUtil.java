/*
 * Builds the app's pop-up dialogs from fixed layouts through one helper that removes the title bar
 * and sets the content. Each builder fills in the texts and wires the button listeners, then
 * returns the Dialog unshown so the caller decides when to show it; showConfirmDialog alone shows
 * its own. Builders differ in who closes the dialog: some buttons dismiss it themselves, while
 * others only forward the click, so the listener must dismiss. getUserQRCodeDialog can return
 * null, so its callers must check before showing.
 */
package com.cylevio.iep.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.iep.R;

/**
 * 通用弹框
 */
public class DialogUtil {

    /**
     * Callback with separate confirm and cancel methods, used by getGoodsExchangeDialog.
     */
    public interface OnConfirmAndCancelClickLisener {
        void onConfirmClick(View v);

        void onCancelClick(View v);
    }

    /**
     * Single-click callback that showConfirmDialog runs after it has already closed itself.
     */
    public interface OnDialogSelectId {
        void onClick(View v);
    }

    private static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /**
     * 图片识别结果弹框，点击按钮关闭
     */
    public static Dialog getPopupImageRecognition(Context context, int drawableRes, String btnText) {
        final Dialog dialog = createDialog(context, R.layout.dialog_image_recognition);
        ((ImageView) dialog.findViewById(R.id.ivImage)).setImageResource(drawableRes);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setText(btnText);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 权限提示框：确定按钮回调 listener，取消按钮关闭弹框
     *
     * @param showCancel 是否显示取消按钮
     */
    public static Dialog getPermissionsDialog(Context context, String msg, String confirm, String cancel,
                                              boolean showCancel, View.OnClickListener listener) {
        final Dialog dialog = createDialog(context, R.layout.dialog_popup_confirm);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(msg);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setText(confirm);
        // Confirm only forwards the click and does not dismiss, so the listener must close the
        // dialog when needed.
        btnConfirm.setOnClickListener(listener);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setText(cancel);
        // With showCancel false the cancel button is gone, leaving confirm or the back key to
        // close the dialog.
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 确认框：确定（btnConfirm）和取消（btnCancel）都回调 listener
     */
    public static Dialog getPopupConfirmDialog2(Context context, String msg, String confirm, String cancel,
                                                View.OnClickListener listener) {
        Dialog dialog = createDialog(context, R.layout.dialog_popup_confirm);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(msg);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setText(confirm);
        btnConfirm.setOnClickListener(listener);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setText(cancel);
        // Both buttons share the listener, which tells them apart by v.getId() (btnConfirm or
        // btnCancel) and must dismiss the dialog itself.
        btnCancel.setOnClickListener(listener);
        return dialog;
    }

    /**
     * 商品兑换提示框
     */
    public static Dialog getGoodsExchangeDialog(Context context, String title, String hint, String confirm, String cancel,
                                                final OnConfirmAndCancelClickLisener listener) {
        Dialog dialog = createDialog(context, R.layout.dialog_popup_affirm);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(hint);
        Button buttonConfirm = dialog.findViewById(R.id.buttonConfirm);
        buttonConfirm.setText(confirm);
        // Neither button dismisses; each only calls its listener method, and the listener is
        // called without a null check.
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmClick(v);
            }
        });
        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setText(cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(v);
            }
        });
        return dialog;
    }

    /**
     * 语音识别弹框，长按图片（voice）开始识别
     */
    public static Dialog getVoiceRecognition(Context context, View.OnLongClickListener listener) {
        Dialog dialog = createDialog(context, R.layout.dialog_voice_recognition);
        // Only a long press on the voice view is wired; closing is left to the caller or the back
        // key.
        dialog.findViewById(R.id.voice).setOnLongClickListener(listener);
        return dialog;
    }

    /**
     * 显示确认框：确定后关闭并回调，取消只关闭
     */
    public static void showConfirmDialog(Context context, String msg, final OnDialogSelectId listener) {
        final Dialog dialog = createDialog(context, R.layout.dialog_popup_confirm);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(msg);
        dialog.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the callback runs, so the listener already sees the dialog gone.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Unlike the other builders this one shows the dialog and returns nothing, so the caller
        // holds no reference to dismiss it.
        dialog.show();
    }

    /**
     * 确认框：确定（buttonConfirm）回调 listener，llDialog 不可用时不响应；取消只关闭
     */
    public static Dialog getPopupAffirmDialog(Context context, String title, String msg, String confirm, String cancel,
                                              final View.OnClickListener listener) {
        final Dialog dialog = createDialog(context, R.layout.dialog_popup_affirm);
        // The enabled flag of llDialog gates confirm: a caller can disable that view to make
        // confirm ignore taps, while cancel still closes.
        final View llDialog = dialog.findViewById(R.id.llDialog);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(msg);
        Button buttonConfirm = dialog.findViewById(R.id.buttonConfirm);
        buttonConfirm.setText(confirm);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm never dismisses; the listener closes the dialog when it is done.
                if (llDialog.isEnabled()) {
                    listener.onClick(v);
                }
            }
        });
        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setText(cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 确认框：确定（buttonConfirm）和取消（buttonCancel）都回调 listener
     */
    public static Dialog getConfirmDialog(Context context, String msg, View.OnClickListener listener) {
        Dialog dialog = createDialog(context, R.layout.dialog_popup_affirm);
        // The title is hidden, so only the message shows.
        dialog.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(msg);
        // Both buttons go to the same listener, which must tell them apart by id and dismiss the
        // dialog itself.
        dialog.findViewById(R.id.buttonConfirm).setOnClickListener(listener);
        dialog.findViewById(R.id.buttonCancel).setOnClickListener(listener);
        return dialog;
    }

    /**
     * 住户二维码（内容为 housecodeX，下方显示 housecode）；无二维码时返回 null
     */
    public static Dialog getUserQRCodeDialog(Context context, String housecode, String housecodeX) {
        // No QR content means no dialog, so null is returned before anything is built.
        if (TextUtils.isEmpty(housecodeX)) {
            return null;
        }
        // 225 dp converted to pixels so the code keeps the same physical size on any screen
        // density; the same value is used for both sides of the square.
        int size = Utils.dp2px(context, 225);
        Bitmap bitmap = BitmapUtils.create2DCode(housecodeX, size, size);
        // An encoding failure also returns null.
        if (bitmap == null) {
            return null;
        }
        Dialog dialog = createDialog(context, R.layout.dialog_user_qrcode);
        ((ImageView) dialog.findViewById(R.id.ivQRCode)).setImageBitmap(bitmap);
        ((TextView) dialog.findViewById(R.id.tvHouseCode)).setText(housecode);
        return dialog;
    }
}
