/*
 * Base activity that gives subclasses a context, a loading dialog, toast helpers and a class-based
 * launch helper. onCreate sets mContext and builds the dialog. The dialog methods therefore need
 * super.onCreate to have run first; called earlier, they hit a null mLoadingDialog.
 */
package com.cylevio.iep.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cylevio.iep.global.LoadingDialog;

public class BaseLucencyActivity extends AppCompatActivity {

    protected Context mContext;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mLoadingDialog = new LoadingDialog(this, "请稍候");
    }

    /**
     * 显示加载提示框
     */
    public void showLoadingDialog() {
        // The isShowing check means a repeated call does not call show() again.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 显示加载提示框
     *
     * @param loadingText 提示信息
     */
    public void showLoadingDialog(String loadingText) {
        // The text is set before the show check, so it replaces "请稍候" even while the dialog is
        // already visible.
        mLoadingDialog.setLoadingText(loadingText);
        showLoadingDialog();
    }

    /**
     * 隐藏加载提示框
     */
    public void dismissLoadingDialog() {
        // Does nothing when the dialog is already hidden.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showCustomToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
