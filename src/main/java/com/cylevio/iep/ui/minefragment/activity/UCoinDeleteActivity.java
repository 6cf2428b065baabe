/*
 * Shows one household's balance of a single kind, either points or coins, lists each member's
 * balance, and sends a deduction request for an entered amount. onCreate binds the views, then
 * init reads the intent extras into info, userCode, deleteType, coinType, mainNum and allNum, and
 * initView fills every label from them. Tapping llAffirm checks the amount against allNum and
 * opens a confirm dialog. Its confirm press disables the dialog and calls IntegralApi. Success
 * finishes the activity, and failure re-enables the dialog so the user can retry.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.IntegralApi;
import com.cylevio.iep.bean.UserDetailsByHouseCodeInfo;
import com.cylevio.iep.global.LoadingDialog;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.view.CustomToolBarView;

import java.math.BigDecimal;
import java.util.List;

public class UCoinDeleteActivity extends AppCompatActivity implements View.OnClickListener,CustomToolBarView.OnGoBackClickListener{

    @BindView(R.id.ctbv)
    CustomToolBarView ctbv;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserHasNum)
    TextView tvUserHasNum;
    @BindView(R.id.llMambers)
    LinearLayout llMambers;
    @BindView(R.id.tvDeleteNumTitle)
    TextView tvDeleteNumTitle;
    @BindView(R.id.etDeleteNum)
    EditText etDeleteNum;
    @BindView(R.id.etRemarks)
    EditText etRemarks;
    @BindView(R.id.llAffirm)
    LinearLayout llAffirm;
    /**
     * Created in onCreate before anything else runs; dismissLoadingDialog relies on it being
     * non-null.
     */
    private LoadingDialog mLoadingDialog;
    private UCoinDeleteActivity mContext;
    /**
     * Rebuilt each time the amount passes validation, and kept so the request callbacks can
     * dismiss it or re-enable it.
     */
    private Dialog mDialog;
    private UserDetailsByHouseCodeInfo info;
    private String userCode;
    /**
     * Label put into every title, hint and toast; init replaces it when a deletePoint or
     * deleteCoin extra is present.
     */
    String coinType="环保币";
    private List<UserDetailsByHouseCodeInfo.ListBean> members;
    /**
     * mainNum and allNum stay null unless one of those extras is present; the screen then shows 0,
     * and onClick rejects every amount.
     */
    BigDecimal mainNum=null;
    BigDecimal allNum=null;
    /**
     * Stays "-1" when neither extra is present, and deleteYcoin sends it as is.
     */
    String deleteType="-1";//1是扣除环保币，2是扣除积分
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucoin_delete);
        // Must run before init and initView, which write to the bound views.
        ButterKnife.bind(this);
        mContext=this;
        mLoadingDialog = new LoadingDialog(this, "请稍候");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        // init has to run before initView, because initView reads info, coinType and both totals.
        init();
        initView();
    }


    /**
     * Returns without changing anything if the dialog is missing or already showing, so repeated
     * calls don't stack it; a null text keeps the previous text.
     */
    public void showLoadingDialog(String text) {
        if (mLoadingDialog == null) {
            return;
        }

        if (mLoadingDialog.isShowing()) {
            return;
        }

        if (text != null) {
            mLoadingDialog.setLoadingText(text);
        }

        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }
    private void showCustomToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Needs the "UCoinDeleteActivity" extra, because both later blocks read info. If both
     * deletePoint and deleteCoin are present, deleteCoin wins because its block runs last.
     */
    private void init() {
        if(getIntent().hasExtra("UCoinDeleteActivity")){
            info = (UserDetailsByHouseCodeInfo) getIntent().getSerializableExtra("UCoinDeleteActivity");
            members=info.getList();
        }
        if(getIntent().hasExtra("usercode")){
            userCode=getIntent().getStringExtra("usercode");
        }
        if(getIntent().hasExtra("deletePoint")){
            deleteType="2";
            coinType="积分";
            mainNum=info.getMainPoints();
            allNum=info.getPointsAll();
        }
        if(getIntent().hasExtra("deleteCoin")){
            deleteType="1";
            coinType="环保币";
            mainNum=info.getMainAmount();
            allNum=info.getAmountAll();
        }
    }
    private void initView() {
        ctbv.setOnGoBackClickListener(this);
        llAffirm.setOnClickListener(this);
        ctbv.setTextTitleName("商户"+coinType);
        // A null total is shown as 0 instead of "null".
        tvTotalNum.setText("总"+coinType+"数："+(allNum==null?new BigDecimal(0):allNum));
        tvUserName.setText("户主："+ info.getUserName());
        tvUserHasNum.setText(coinType+"数："+(mainNum==null?new BigDecimal(0):mainNum));
        tvDeleteNumTitle.setText("消费"+coinType+"：");
        etDeleteNum.setHint("请输入相应的"+coinType+"数");
        addMembers(members);
    }

    /**
     * Clears the container first so a repeat call doesn't duplicate rows; the LayoutTransition
     * animates each row as it is added. A null list leaves the container empty.
     */
    private void addMembers(List<UserDetailsByHouseCodeInfo.ListBean> list) {
        llMambers.removeAllViews();

        LayoutTransition layoutTransition=new LayoutTransition();
        llMambers.setLayoutTransition(layoutTransition);
        if(list==null){
            return;
        }
        int size=list.size();
        if(list.size()>0){
            for(int i=0;i<size;i++){
                View view=LayoutInflater.from(mContext).inflate(R.layout.item_shop_delete_mamber,null);
                TextView tvMemberName=view.findViewById(R.id.tvMemberName);
                TextView tvHasNum=view.findViewById(R.id.tvHasNum);
                BigDecimal item=null;
                // Picks the member's value with the same extras init used, so the rows match the
                // household totals.
                if(getIntent().hasExtra("deletePoint")) {
                    item = list.get(i).getPoints();
                }else if (getIntent().hasExtra("deleteCoin")){
                    item = list.get(i).getAmount();
                }
                // Numbering is 1-based: the member at index 0 is labelled 成员1.
                tvMemberName.setText("成员"+(i+1)+"："+list.get(i).getCustomerName());
                tvHasNum.setText(coinType+"数："+item);
                llMambers.addView(view);
            }
        }
    }

    /**
     * Only builds the dialog; onClick shows it. The activity is passed to the dialog helper, and
     * onClick handles R.id.buttonConfirm, which isn't among this activity's bound views.
     */
    public void getDialog(String num) {
        mDialog = DialogUtil.getPopupAffirmDialog(mContext,coinType+"扣除确认","本次扣除"+num+coinType+"，对方确认无误后扣除!","确认","取消",UCoinDeleteActivity.this);
    }
    //扣除环保币或积分
    public void deleteYcoin(String type){
        showLoadingDialog("请稍后...！");
        // 扣除的是扫码得到的住户
        IntegralApi.get().getGiveYcoin(mContext, etDeleteNum.getText().toString(), type, userCode, etRemarks.getText().toString(), new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String data, String message) {
                dismissLoadingDialog();
                // The toast shows the data string returned on success, not the message.
                showCustomToast(data);
                if(mDialog!=null){
                    if(mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                }
                // Closes the screen after a successful deduction.
                UCoinDeleteActivity.this.finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
                if(mDialog!=null){
                    // Re-enables the dialog that the confirm press disabled, so the user can
                    // confirm again.
                    mDialog.findViewById(R.id.llDialog).setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAffirm:
                // Runs before the BigDecimal parse, since new BigDecimal("") throws
                // NumberFormatException.
                if(TextUtils.isEmpty(etDeleteNum.getText().toString())){
                    showCustomToast("请输入要扣除的"+coinType+"数！");
                    return;
                }
                // compareTo returns -1 when allNum is below the entered amount, so an equal amount
                // passes. The amount may be decimal or large, and the check uses the total, not
                // mainNum.
                if(allNum==null||allNum.compareTo(new BigDecimal(etDeleteNum.getText().toString()))==-1){
                    showCustomToast("该用户"+coinType+"数不足！");
                    return;
                }
                getDialog(etDeleteNum.getText().toString().trim().replace(" ",""));
                if(mDialog!=null){
                    mDialog.show();
                }
                break;

            case R.id.buttonConfirm:
                if(mDialog!=null){
                    // Disabled while the request runs; only onFailure turns it back on.
                    mDialog.findViewById(R.id.llDialog).setEnabled(false);
                }
                deleteYcoin(deleteType);
                break;
        }
    }
    @Override
    public void onGoBack(View view) {
        // Leaves without sending anything.
        finish();
    }
}
