/*
 * Profile screen for nickname, age, job and sex, with a link to SaveFaceActivity. It serves as two
 * views: MinePresent loads the current user into the form through getData(UserData), and
 * UserInfoPresent saves edits and reports back through getData(String). Both requests use the id
 * read once from the UserState preferences. The loading dialog shown before each request is closed
 * by the matching getData or by getError.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cylevio.iep.R;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.ui.communityfragment.SaveFaceActivity;
import com.cylevio.iep.ui.minefragment.MineModel;
import com.cylevio.iep.ui.minefragment.MinePresent;
import com.cylevio.iep.ui.minefragment.MineView;
import com.cylevio.iep.ui.minefragment.activity.userinfomvp.UserInfoModel;
import com.cylevio.iep.ui.minefragment.activity.userinfomvp.UserInfoPresent;
import com.cylevio.iep.ui.minefragment.activity.userinfomvp.UserInfoView;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 个人信息：昵称、年龄、职业、性别，人脸录入入口
 */
public class UserInfo extends BaseLucencyActivity implements UserInfoView, MineView, View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    private EditText etNickName;
    private EditText etAge;
    private EditText etJob;
    private RadioGroup rgSex;
    /**
     * Read once in onCreate with an empty default and used for both the load and the save.
     */
    private String id;
    private UserInfoPresent userInfoPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("个人信息");
        ctbv.setOnGoBackClickListener(this);
        etNickName = findViewById(R.id.etNickName);
        etAge = findViewById(R.id.etAge);
        etJob = findViewById(R.id.etJob);
        rgSex = findViewById(R.id.rgSex);
        findViewById(R.id.tvFace).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        id = getSharedPreferences("UserState", MODE_PRIVATE).getString("id", "");
        userInfoPresent = new UserInfoPresent(new UserInfoModel(), this);
        //显示当前信息
        showLoadingDialog();
        // This presenter is not kept in a field; only its callback into this activity is needed.
        new MinePresent(new MineModel(), this).getUser(id);
    }

    @Override
    public void onClick(View v) {
        // The face-entry button skips validation and saves nothing.
        if (v.getId() == R.id.tvFace) {  //人脸录入
            startActivity(new Intent(this, SaveFaceActivity.class));
            return;
        }
        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showCustomToast("请输入昵称");
            return;
        }
        // If neither radio button is checked the sex is an empty string, which is still sent.
        String sex = rgSex.getCheckedRadioButtonId() == R.id.rbMale ? "男" : rgSex.getCheckedRadioButtonId() == R.id.rbFemale ? "女" : "";
        showLoadingDialog();
        // Arguments go in the presenter's order: age, job, sex, nickname, id. The dialog is closed
        // in getData(String) or getError.
        userInfoPresent.saveData(etAge.getText().toString().trim(), etJob.getText().toString().trim(), sex, nickName, id);
    }

    //保存结果
    @Override
    public void getData(String message) {
        dismissLoadingDialog();
        showCustomToast(message);
    }

    @Override
    public void getData(UserData data) {
        dismissLoadingDialog();
        UserData.DataBean user = data.getData();
        etNickName.setText(user.getNickName());
        etAge.setText(user.getAge());
        etJob.setText(user.getJob());
        // Sex is matched exactly; any other value leaves the radio group as it was, which is
        // unchecked on the first load.
        if ("男".equals(user.getSex())) {
            rgSex.check(R.id.rbMale);
        } else if ("女".equals(user.getSex())) {
            rgSex.check(R.id.rbFemale);
        }
    }

    @Override
    public void getUserSign(String sign) {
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
