/*
 * Logs a user in with phone and password in two steps. LoginPresent returns the login result to
 * getData(LoginData), which saves id, token and phone and then asks MinePresent for the full user
 * profile. getData(UserData) stores that profile and closes the screen. The loading dialog stays
 * up across both requests and is dismissed by the profile reply or by getError.
 */
package com.cylevio.iep.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylevio.iep.R;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.LoginData;
import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.global.Session;
import com.cylevio.iep.ui.login.loginmvp.LoginModel;
import com.cylevio.iep.ui.login.loginmvp.LoginPresent;
import com.cylevio.iep.ui.login.loginmvp.LoginView;
import com.cylevio.iep.ui.minefragment.MineModel;
import com.cylevio.iep.ui.minefragment.MinePresent;
import com.cylevio.iep.ui.minefragment.MineView;
import com.cylevio.iep.utils.UserSharedPreferencesUtil;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 登录页面，登录成功并取得用户信息后返回 resultCode 2
 */
public class LoginActivity2 extends BaseLucencyActivity implements LoginView, MineView, View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    private EditText etPhone;
    private EditText etPassword;
    private LoginPresent loginPresent;
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("登录");
        ctbv.setOnGoBackClickListener(this);
        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(this);
        findViewById(R.id.tvForget).setOnClickListener(this);
        loginPresent = new LoginPresent(new LoginModel(), this);
        session = Session.get(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                String phone = etPhone.getText().toString().trim();
                // The password is not trimmed, so any spaces typed into it are sent.
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showCustomToast("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    showCustomToast("请输入密码");
                } else {
                    showLoadingDialog("正在登录...");
                    loginPresent.getLogin(phone, password);
                }
                break;
            case R.id.tvRegister:  //注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tvForget:  //忘记密码
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    @Override
    public void getData(LoginData data) {
        LoginData.DataBean user = data.getData();
        // commit writes synchronously, so the id and token are stored before the profile request
        // starts; other screens read them from the UserState file.
        getSharedPreferences("UserState", MODE_PRIVATE).edit()
                .putString("id", user.getId())
                .putString("token", user.getToken())
                .putString("phone", user.getMobile())
                .commit();
        session.Login(user.getMobile(), user.getToken());
        // After the toast, a MinePresent created with this activity as MineView sends the profile
        // reply back to getData(UserData).
        showCustomToast(data.getMessage());
        //取用户信息，和“我的”页面一样保存
        new MinePresent(new MineModel(), this).getUser(user.getId());
    }

    @Override
    public void getData(UserData data) {
        dismissLoadingDialog();
        // The profile is stored before the result is set, so the caller can read it as soon as
        // this screen returns.
        UserSharedPreferencesUtil.getSharedPreferences(this).saveUserData(data.getData());
        setResult(2);
        finish();
    }

    @Override
    public void getUserSign(String sign) {
    }

    @Override
    public void getError(String error) {
        dismissLoadingDialog();
        // A failure in either step dismisses the dialog and shows the error; if the profile step
        // fails, the login data saved above remains.
        showCustomToast(error);
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
