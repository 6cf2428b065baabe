/*
 * Settings screen with a password-change form and a logout button. A password change reads the
 * user id from the UserState preferences and sends the old and new passwords through
 * ChangePswPresent, whose answer arrives in getChange or getError. Logout posts to the server and
 * then, whether the post succeeds or fails, clears the session and the stored login keys and opens
 * LoginActivity2.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.PasswordBean;
import com.cylevio.iep.global.Session;
import com.cylevio.iep.ui.login.LoginActivity2;
import com.cylevio.iep.ui.minefragment.activity.changepswmvp.ChangePswModel;
import com.cylevio.iep.ui.minefragment.activity.changepswmvp.ChangePswPresent;
import com.cylevio.iep.ui.minefragment.activity.changepswmvp.ChangePswView;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.view.CustomToolBarView;

import org.json.JSONObject;

/**
 * 设置：修改密码、退出登录
 */
public class Setting extends BaseLucencyActivity implements ChangePswView, View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private ChangePswPresent changePswPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("设置");
        ctbv.setOnGoBackClickListener(this);
        etOldPassword = findViewById(R.id.etOldPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        findViewById(R.id.btnChange).setOnClickListener(this);
        findViewById(R.id.btnLogout).setOnClickListener(this);
        changePswPresent = new ChangePswPresent(new ChangePswModel(), this);
    }

    @Override
    public void onClick(View v) {
        // Logout is tested first so it needs no password input; any other click comes from the
        // change button and runs the empty-field checks in order.
        if (v.getId() == R.id.btnLogout) {
            logout();
        } else if (TextUtils.isEmpty(etOldPassword.getText())) {
            showCustomToast("请输入原密码");
        } else if (TextUtils.isEmpty(etNewPassword.getText())) {
            showCustomToast("请输入新密码");
        } else {
            showLoadingDialog();
            // Returns an empty string when no id is stored; that value is still sent.
            String id = getSharedPreferences("UserState", MODE_PRIVATE).getString("id", "");
            // Passwords are not trimmed, so spaces count as characters. The loading dialog is
            // closed in getChange or getError.
            changePswPresent.getChange(id, etOldPassword.getText().toString(), etNewPassword.getText().toString());
        }
    }

    //退出登录：通知服务端后清空本地登录信息，回到登录页
    private void logout() {
        showLoadingDialog();
        // The request has an empty body. Both callbacks end in clearLogin, so a network failure
        // still logs the user out locally.
        QHttpClient.PostConnection3(this, ApiConfig.userLogout, QHttpClient.METHOD_POST, "", new QHttpClient.ConnectionHandler() {
            @Override
            public void onSuccess(JSONObject jso) {
                clearLogin();
            }

            @Override
            public void onFailure(String errorMessage) {
                clearLogin();
            }
        });
    }

    private void clearLogin() {
        dismissLoadingDialog();
        Session.get(getApplicationContext()).Logout();
        // commit writes synchronously, so the keys are gone before the login screen starts. Only
        // id, token and phone are removed; other UserState entries remain.
        getSharedPreferences("UserState", MODE_PRIVATE).edit().remove("id").remove("token").remove("phone").commit();
        // finish after startActivity removes this screen, so going back from the login screen does
        // not return here.
        startActivity(new Intent(this, LoginActivity2.class));
        finish();
    }

    @Override
    public void getChange(PasswordBean passwordBean) {
        dismissLoadingDialog();
        showCustomToast(passwordBean.getMessage());
        // The fields are cleared only for code "10000"; for any other code the typed passwords
        // stay so the user can correct them.
        if ("10000".equals(passwordBean.getCode())) {
            etOldPassword.setText("");
            etNewPassword.setText("");
        }
    }

    @Override
    public void getError(String msg) {
        dismissLoadingDialog();
        showCustomToast(msg);
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
