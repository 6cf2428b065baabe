/*
 * Lets the user pick a score on a row of star buttons split across two radio groups, take up to
 * three photos, and submit both. A star click sets mScore and redraws every button through
 * initRadioGroup and setStar. Tapping the photo area checks the camera permission and then the
 * storage permission before starting CameraProtectActivity. onActivityResult adds each returned
 * path to imglist, the list the grid adapter was built with. Submitting needs a non-zero score and
 * at least one photo entry; it asks for confirmation, uploads the photos, then sends the score
 * with the returned image string and closes the page.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.GradeApi;
import com.cylevio.iep.global.CameraProtectActivity;
import com.cylevio.iep.global.adapter.GridViewPersonalGradeAdapter;
import com.cylevio.iep.ui.minefragment.activity.binduser.WebActivity;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.QiniuUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @Package com.cylevio.iep.ui.homefragment.activity
 * @Description: 拍照批分页面
 */
public class Zptf extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.pfxz)
    TextView pfxz;
    @BindView(R.id.radioGroup_personal_grade1)
    RadioGroup radioGroupPersonalGrade1;
    @BindView(R.id.radioGroup_personal_grade2)
    RadioGroup radioGroupPersonalGrade2;
    @BindView(R.id.linearLayoutPhoto_personal_grade)
    LinearLayout linearLayoutPhotoPersonalGrade;
    @BindView(R.id.gridView_personal_grade)
    GridView gridViewPersonalGrade;
    @BindView(R.id.buttonSubmit_personal_grade)
    Button buttonSubmitPersonalGrade;
    /**
     * Zero means no star has been clicked yet; every star click sets it to at least 1, and the
     * submit button refuses zero.
     */
    private int mScore = 0;//点击的打分分数
    private GridViewPersonalGradeAdapter mGridViewPersonalGradeAdapter;
    /**
     * Photo paths for the grid; onActivityResult keeps a trailing null after the paths as the
     * add-photo slot while the list has fewer than three entries.
     */
    private ArrayList<String> imglist;
    /**
     * Set in onCreate and used as the context inside the nested callbacks of submit.
     */
    private Zptf mContext;
    private final int TAKE_PHOTO = 201;
    private final int TAKE_PICTURE = 202;
    /**
     * Holds the latest rationale dialog from either permission check, so a later check that finds
     * the permission granted can dismiss it.
     */
    private Dialog permissionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zptf);
        // Binding must follow setContentView so the views exist; initRadioGroup and the grid setup
        // below read the bound fields.
        ButterKnife.bind(this);
        imglist = new ArrayList<>();
        // An index of -1 checks no star, so each button gets its unselected image and its click
        // listener.
        initRadioGroup(-1);
        gridViewEvent();
        mContext = this;
        // The adapter is built over imglist, which is still empty here; later changes reach the
        // grid through notifyGridViewAdapter.
        mGridViewPersonalGradeAdapter = new GridViewPersonalGradeAdapter(Zptf.this, imglist);
        gridViewPersonalGrade.setAdapter(mGridViewPersonalGradeAdapter);
        mGridViewPersonalGradeAdapter.addCloseListener(new GridViewPersonalGradeAdapter.OnCloseClick() {
            @Override
            public void onClose(String s) {

            }

            @Override
            public void changView() {
                // Switches back to the empty state: the photo icon area is shown again and the
                // grid is hidden.
                linearLayoutPhotoPersonalGrade.setVisibility(View.VISIBLE);
                gridViewPersonalGrade.setVisibility(View.GONE);
            }

            @Override
            public void getPhotos() {
                // This opens the camera with the same request code as storagePermission, so
                // onActivityResult handles both paths alike. Unlike that path, it does no
                // permission check first.
                Intent i = new Intent(getApplication(), CameraProtectActivity.class);
                // The current paths go along in the "imgList" extra.
                i.putStringArrayListExtra("imgList", imglist);
                startActivityForResult(i, TAKE_PICTURE);

            }
        });
    }


    /**
     * GridView监听
     */
    public void gridViewEvent() {
        gridViewPersonalGrade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imgData) {
        super.onActivityResult(requestCode, resultCode, imgData);
        // Only a successful TAKE_PICTURE result is handled, and both camera paths use that code;
        // the new path is read from the "image_path" extra.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // On the first photo the list holds that path and the placeholder.
            if (imglist.size() == 0) {
                imglist.add(imgData.getStringExtra("image_path"));
                imglist.add(null);
            }else{
                // For later photos the last entry is dropped, the new path is inserted just before
                // what is now the last entry, and a null slot is re-added while the list has fewer
                // than three entries. Example: [p1, null] becomes [p1], then [p2, p1], then [p2,
                // p1, null]; a third photo gives [p2, p3, p1] with no slot.
                imglist.remove(imglist.size() - 1);
                imglist.add(imglist.size() - 1, imgData.getStringExtra("image_path"));
                if (imglist.size() < 3) {
                    imglist.add(null);
                }
            }
            // Debug log of the list and of the int "tab" extra from the result.
            Log.e("  --图像集合", "  ==  " + imglist + " == " + imgData.getExtras().getInt("tab"));
            if (imglist.size()!=0) {
                //显示gridview 隐藏原图标
                linearLayoutPhotoPersonalGrade.setVisibility(View.GONE);
                gridViewPersonalGrade.setVisibility(View.VISIBLE);
                notifyGridViewAdapter();
            } else {
                //显示原图标 隐藏gridview
                linearLayoutPhotoPersonalGrade.setVisibility(View.VISIBLE);
                gridViewPersonalGrade.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Redraws the grid from imglist; does nothing if the adapter has not been created yet.
     */
    public void notifyGridViewAdapter(){
        if (mGridViewPersonalGradeAdapter!=null) {
            mGridViewPersonalGradeAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 初始化打分
     */
    private void initRadioGroup(int index) {

        // Rebuilds both groups for the chosen zero-based star index, or -1 for none, and
        // reattaches the click listeners. Child i of group 2 stands for star 5 + i, and child i of
        // group 1 for star i. Example: index 2 checks group-1 buttons 0 to 2 and nothing in group
        // 2; index 7 checks every group-1 button with i up to 7 and the group-2 stars 5 to 7.
        for (int i = 0; i <radioGroupPersonalGrade2.getChildCount(); i++) {
            int star = 5 + i;
            RadioButton radioButton = (RadioButton) radioGroupPersonalGrade2.getChildAt(i);
            // A group-2 star is checked only when the choice lies in group 2 (index 5 or more) and
            // the star is at or below it.
            if (index > 0 && index >= 5) {
                if (star <= index) {
                    radioButton.setChecked(true);
                }
            }
            // setStar reads the checked state just set, so it must run after setChecked.
            setStar(radioButton,star,radioButton.isChecked());
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both groups are cleared first so the redraw starts with nothing checked. The
                    // score is one more than the star, e.g. the first group-2 button (star 5)
                    // scores 6, and the recursive call rebuilds both groups around this star.
                    radioGroupPersonalGrade1.clearCheck();
                    radioGroupPersonalGrade2.clearCheck();
                    mScore = star + 1;
                    initRadioGroup(star);
                }
            });

        }

        for (int i = 0; i <radioGroupPersonalGrade1.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroupPersonalGrade1.getChildAt(i);
            // Any choice, including one in group 2, checks the group-1 buttons whose position is
            // at or below it.
            if (index >= 0 && i <= index) {
                radioButton.setChecked(true);
            }
            setStar(radioButton,i,radioButton.isChecked());
            // A per-iteration copy, because the loop variable i changes and cannot be captured by
            // the anonymous listener.
            int position = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    radioGroupPersonalGrade2.clearCheck();
                    radioGroupPersonalGrade1.clearCheck();
                    // The first group-1 button scores 1, the second 2, and so on.
                    mScore = position + 1;
                    initRadioGroup(position);
                }
            });
        }

    }
    /**
     * Maps indexes 0 to 9 to a pair of drawables, using the _background one when checked; any
     * other index leaves the background unchanged.
     */
    private void setStar(RadioButton radioButton,int index,boolean isCheck){
        switch (index) {
            case 0:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_one_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_one);
                }
                break;
            case 1:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_two_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_two);
                }
                break;
            case 2:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_three_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_three);
                }
                break;
            case 3:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_four_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_four);
                }
                break;
            case 4:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_five_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_five);
                }
                break;
            case 5:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_six_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_six);
                }
                break;
            case 6:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_seven_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_seven);
                }
                break;
            case 7:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_eight_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_eight);
                }
                break;
            case 8:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_nine_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_nine);
                }
                break;
            case 9:
                if (isCheck) {
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_ten_background);
                }else{
                    radioButton.setBackgroundResource(R.drawable.hp_zptf_ten);
                }
                break;
        }
    }

    /**
     * 跳转拍照
     */
    private void permission() {
        // Camera permission is checked first; storagePermission runs only once it is granted, and
        // that method in turn starts the camera screen.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //权限还没有授予
            // When a rationale should be shown, the dialog's confirm button opens this app's
            // system settings page; otherwise the system prompt is requested with code 36865.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                permissionsDialog = DialogUtil.getPermissionsDialog(this, "“添加照片”功能需要开启相机权限才能正常使用，请设置“相机”权限", "去设置", "取消", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent appSettings = new Intent();
                        appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appSettings.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(appSettings);
                    }
                });
                permissionsDialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 36865);
            }
        } else { //权限已经获取到
            // A rationale dialog left open from an earlier attempt is closed before moving on.
            if (permissionsDialog != null && permissionsDialog.isShowing()) permissionsDialog.dismiss();
            storagePermission();
        }
    }

    public void storagePermission() {
        // Same pattern as the camera check, for storage, with request code 36867.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsDialog = DialogUtil.getPermissionsDialog(this, "该功能需要开启存储权限才能正常使用，请设置“存储”权限", "去设置", "取消", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent appSettings = new Intent();
                        appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appSettings.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(appSettings);
                    }
                });
                permissionsDialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 36867);
            }
        } else {
            if (permissionsDialog != null && permissionsDialog.isShowing()) permissionsDialog.dismiss();
            // With both permissions granted, the camera screen starts with the current paths and
            // TAKE_PICTURE, so its result comes back to onActivityResult.
            Intent i = new Intent(Zptf.this, CameraProtectActivity.class);
            i.putStringArrayListExtra("imgList", imglist);
            startActivityForResult(i, TAKE_PICTURE);
        }
    }

    @OnClick({R.id.back, R.id.linearLayoutPhoto_personal_grade,R.id.buttonSubmit_personal_grade})
    public void onViewClicked(View view) {
        // Shared handler for back, the photo area and submit, chosen by view id; pfxz has its own
        // no-argument overload.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.linearLayoutPhoto_personal_grade:
                //先判断当前组件权限后再跳转相机
                permission();
                break;
            case R.id.buttonSubmit_personal_grade:
                // mScore stays 0 until a star is clicked, so this blocks a submit without a score.
                if (mScore==0){
                    Toast.makeText(Zptf.this, "请先自评得分后再“提交打分”！", Toast.LENGTH_SHORT).show();
                    return;
                }
               if (imglist.size()!=0){
                   // remove(null) drops the first null, the add-photo slot, so it is not sent to
                   // the upload; the grid shares this list, so the slot leaves the grid too.
                   if (imglist.contains(null)) {
                       imglist.remove(null);
                   }
                   //上传图片
                   submit();
               }else {
                   Toast.makeText(Zptf.this, "请拍照后再“提交打分”！", Toast.LENGTH_SHORT).show();
               }
                break;

        }
    }

    public void submit(){
        // Nothing is sent until the user confirms. The upload then runs with the "id" stored in
        // the "UserState" preferences (an empty string if absent), and on success the returned
        // image string and the score as text go to markPersonal.
        DialogUtil.showConfirmDialog(mContext, "是否确定当前打分为最终分值", new DialogUtil.OnDialogSelectId() {
            @Override
            public void onClick(View v) {//点击确认回调
                new QiniuUtil(mContext, imglist, new QiniuUtil.OnQiniuUploadListener() {
                    @Override
                    public void success(String imgStr) {
                        //上传成功
                        GradeApi.get().markPersonal(mContext,mScore+"",imgStr, new ApiConfig.ApiRequestListener<JSONObject>() {
                            @Override
                            public void onSuccess(String message, JSONObject data) {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                if (data!=null && data.optInt("isShare")==0){
                                    finish();
                                }
                                finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                // A failed mark still closes the page after showing the server's
                                // message.
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void failure() {
                        // An upload failure only shows a toast; the page stays open.
                        Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }).upload(mContext.getSharedPreferences("UserState",Activity.MODE_PRIVATE).getString("id",""));
            }
        });
    }
    @OnClick(R.id.pfxz)
    public void onViewClicked() {
        // Opens WebActivity with a fixed page address in the "url" extra.
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("url","http://fed.example/meiriyidai/notic.html");
        startActivity(intent);

    }
}
