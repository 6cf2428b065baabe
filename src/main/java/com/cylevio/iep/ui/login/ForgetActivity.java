/*
 * Resets a password by SMS code, reusing the registration layout with a new title, hint and button
 * text. One click handler serves both buttons. It checks the phone, then either requests a code
 * or, after checking the code and new password, submits all three through ForgetPresent. Replies
 * come back through getMessageCode, getForget or getError.
 */
package com.cylevio.iep.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cylevio.iep.R;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.PasswordBean;
import com.cylevio.iep.bean.RegisterGetMessage;
import com.cylevio.iep.ui.login.forgetmvp.ForgetModel;
import com.cylevio.iep.ui.login.forgetmvp.ForgetPresent;
import com.cylevio.iep.ui.login.forgetmvp.ForgetView;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 忘记密码：短信验证码重设密码
 */
public class ForgetActivity extends BaseLucencyActivity implements ForgetView, View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private ForgetPresent forgetPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("找回密码");
        ctbv.setOnGoBackClickListener(this);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPassword = findViewById(R.id.etPassword);
        etPassword.setHint("请输入新密码");
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText("确定");
        btnSubmit.setOnClickListener(this);
        findViewById(R.id.btnGetCode).setOnClickListener(this);
        forgetPresent = new ForgetPresent(new ForgetModel(), this);
    }

    @Override
    public void onClick(View v) {
        // The phone is checked first, so neither button does anything without it.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showCustomToast("请输入手机号");
        } else if (v.getId() == R.id.btnGetCode) {
            // Requesting a code needs only the phone; no loading dialog is shown, so
            // getMessageCode does not dismiss one.
            forgetPresent.getMessageCode(phone);
        } else if (TextUtils.isEmpty(etCode.getText())) {
            showCustomToast("请输入验证码");
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            showCustomToast("请输入新密码");
        } else {
            showLoadingDialog();
            // Phone and code are trimmed, but the new password is sent exactly as typed, including
            // spaces.
            forgetPresent.getPassword(phone, etCode.getText().toString().trim(), etPassword.getText().toString());
        }
    }

    @Override
    public void getMessageCode(RegisterGetMessage data) {
        showCustomToast(data.getMessage());
    }

    @Override
    public void getForget(PasswordBean data) {
        dismissLoadingDialog();
        showCustomToast(data.getMessage());
        // The message is shown in every case; the screen closes only when the code is "10000",
        // otherwise the user can correct the input and retry.
        if ("10000".equals(data.getCode())) {
            finish();
        }
    }

    @Override
    public void getError(String error) {
        dismissLoadingDialog();
        showCustomToast(error);
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
