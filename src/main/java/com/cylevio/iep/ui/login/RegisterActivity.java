/*
 * Registration screen that collects a phone number, SMS code and password and passes them to
 * RegisterPresent, which calls back into this activity as its RegisterView. onCreate wires the
 * toolbar, both buttons and the presenter. onClick checks the fields in order and then either
 * requests a code or submits the registration behind a loading dialog, which getRegister or
 * getError closes. A register response whose code equals "10000" finishes the activity; any other
 * code leaves the form open.
 */
package com.cylevio.iep.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cylevio.iep.R;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.RegisterData;
import com.cylevio.iep.bean.RegisterGetMessage;
import com.cylevio.iep.bean.RegisterImage;
import com.cylevio.iep.ui.login.registermvp.RegisterModel;
import com.cylevio.iep.ui.login.registermvp.RegisterPresent;
import com.cylevio.iep.ui.login.registermvp.RegisterView;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 注册页面：手机号 + 短信验证码 + 密码
 */
public class RegisterActivity extends BaseLucencyActivity implements RegisterView, View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private RegisterPresent registerPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("注册");
        ctbv.setOnGoBackClickListener(this);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPassword = findViewById(R.id.etPassword);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText("注册");
        btnSubmit.setOnClickListener(this);
        findViewById(R.id.btnGetCode).setOnClickListener(this);
        // Created once with the activity as its view; onClick relies on it, so it must exist
        // before the buttons can be tapped.
        registerPresent = new RegisterPresent(new RegisterModel(), this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and the phone check comes first. The get-code button
        // therefore needs only a phone number, while submit also needs the code and then the
        // password, in that order. Example: an empty phone with a filled code field still shows
        // only the phone prompt.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showCustomToast("请输入手机号");
        } else if (v.getId() == R.id.btnGetCode) {
            registerPresent.getMessageCode(phone);
        } else if (TextUtils.isEmpty(etCode.getText())) {
            showCustomToast("请输入验证码");
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            showCustomToast("请输入密码");
        } else {
            showLoadingDialog();
            // Phone and code are trimmed but the password is passed as typed. The dialog shown
            // just above is closed by getRegister or getError.
            registerPresent.getRegister(phone, etPassword.getText().toString(), etCode.getText().toString().trim());
        }
    }

    @Override
    public void getMessageCode(RegisterGetMessage data) {
        // The code request shows no loading dialog, so there is none to dismiss; the server
        // message is shown unchanged.
        showCustomToast(data.getMessage());
    }

    @Override
    public void getImageCode(RegisterImage data) {
    }

    @Override
    public void getRegister(RegisterData data) {
        dismissLoadingDialog();
        showCustomToast(data.getMessage());
        // Putting the constant first keeps a null code from throwing; any other code leaves the
        // user on the form to correct the input.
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
