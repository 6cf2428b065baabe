/*
 * Shows one binding record passed in as a UserBindInfo extra. Depending on the user type (1 or 2)
 * and the record's manager value, it loads either the household members into a LinearLayout or a
 * paged list of area members into a pull-to-refresh list. onCreate reads the extras through init
 * before onResume decides which panels to show and which requests to send, so usertype, manager
 * and residentId are set before they are read. A local broadcast receiver is registered in init
 * and unregistered in onDestroy; it reloads the unbind review state or the member list when
 * another screen sends one of the two actions. The toolbar's right text and the rows open the
 * unbind, review, add-member or identity-list screens, reusing the incoming Intent so its extras
 * travel along.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.SchoolApi;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.BindingMemberInfo;
import com.cylevio.iep.bean.CheckingRelieveBingInfo;
import com.cylevio.iep.bean.SchoolOrUnitMemberInfo;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.ui.minefragment.activity.binduser.adapter.SchoolAndUnitMemberListAdapter;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.StringUtil;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定资料信息界面
 */
public class BindingInfoActivity extends BaseLucencyActivity implements View.OnClickListener, CustomToolBarView.OnGoBackClickListener, CustomToolBarView.OnRightTextClickListener {

    /**
     * Action sent through LocalBroadcastManager to make the receiver query the unbind review state
     * again; the receiver matches it with equals, so senders must use this same string.
     */
    public static String ACTION_EXCHANGE_BINDING_DETAIL = "action_exchange_binding_detail";//刷新解绑审核状态广播
    public static String ACTION_EXCHANGE_CONSENT_COMEIN = "action_exchange_consent_comein";//刷新关联成员列表广播
    /**
     * The three request codes are matched in onActivityResult; only the unbind and add-member
     * results trigger any work there.
     */
    private final int REQUEST_CODE_UNBIND = 101;//解绑标识码
    private final int REQUEST_CODE_CHECK = 102;//查审标识码
    private final int REQUEST_CODE_ADD_MEMBER = 103;//添加成员关联标识码
    CustomToolBarView ctbv;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private ExchangeBindingDetailBroadcastReceiver localReceiver;

    private int usertype;//个人1还是单位2标识码
    UserBindInfo mUserBindInfo;
    /**
     * 0 while no unbind request is under review, 1 after getCheckingRelieveBinding gets a code
     * other than "0"; onRightText uses it to choose between opening the unbind form and opening
     * the pending-review screen.
     */
    private int isChecking = 0;
    /**
     * Assigned only when isChecking becomes 1; onRightText reads its id to open the pending
     * request.
     */
    public CheckingRelieveBingInfo mCheckingRelieveBingInfo;
    private String housecode;
    private String housecodeX;
    private String residentId;
    /**
     * Copied from UserBindInfo.getManager(). 0 selects the household member list and the add
     * button, 1 or 3 reveal the identity list entry, and any non-zero value makes onCreate show
     * the paged area member list.
     */
    private int manager = 0;
    private RelativeLayout rlQRCode;//我的居住地二维码
    private RelativeLayout rlCheckOfApply;//查看申请
    private RelativeLayout rlCheckIdentityList;//查看认证身份列表
    private LinearLayout llMyMember;//关联成员
    private Button btnAddMembers;//新增与添加
    private String mName;
    private String mPhone;
    private String mAddress;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;


    private List<BindingMemberInfo> membersList;
    private BindingMemberInfo mCurrentMember;
    private Dialog mDeleteDialog;
    //单位用户关联所需参数
    private PullToRefreshListView ptrlv;
    private SchoolAndUnitMemberListAdapter schoolAndUnitMemberListAdapter;
    /**
     * Next page to request from the area member list; reset to 1 on pull-down and advanced by one
     * after each response whose code is not "0".
     */
    private int pageNum = 1;

    /**
     * Backing list shared with the adapter; cleared when page 1 arrives and appended to for later
     * pages.
     */
    private List<UserBindInfo> schoolMembers;//关联的单位用户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_info);
        initView();
        init();
        // Runs after init so that manager holds the value from the extra; without the extra it
        // stays 0 and this branch is skipped.
        if (manager != 0) {
            addSchoolAndUnitMembers();
            btnAddMembers.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the member list and review state are fetched again each time
        // the user returns from a child screen.
        if (1 == usertype) {
            if (manager == 0) {
                rlCheckOfApply.setVisibility(View.VISIBLE);
                btnAddMembers.setVisibility(View.VISIBLE);
                //关联成员列表
                getMemberList(residentId);

            } else if (manager == 1 || manager == 3)//查看认证人员名单
            {
                rlCheckIdentityList.setVisibility(View.VISIBLE);
            }
            //判断当前解绑状态是否为审核中
            getCheckingRelieveBinding();
        } else if (2 == usertype) {
            btnAddMembers.setVisibility(View.GONE);
            rlCheckOfApply.setVisibility(View.GONE);
            if (manager == 0) {
                // Unit users with manager 0 get an exit action instead of unbind; onRightText
                // sends this case to membersExit.
                ctbv.setRightTextName("退出本户");
                //关联成员列表
                getMemberList(residentId);

            }
            if (manager == 1 || manager == 3)//查看认证人员名单
            {
                rlCheckIdentityList.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other usertype, for example 0 when the type extra is absent, hides both the add
            // button and the right text.
            ctbv.setRightTextName("页面错误");
            btnAddMembers.setVisibility(View.GONE);
            ctbv.setTvRightTextVisibility(View.GONE);

        }
    }

    private void initView() {
        ctbv = findViewById(R.id.ctbv);
        ctbv.setOnGoBackClickListener(this);
        ctbv.setOnRightTextClickListener(this);
        btnAddMembers = findViewById(R.id.btnAddMembers);
        llMyMember = findViewById(R.id.llMyMember);
        ptrlv = findViewById(R.id.ptrlv);
        rlCheckOfApply = findViewById(R.id.rlCheckOfApply);
        rlCheckIdentityList = findViewById(R.id.rlCheckIdentityList);
        rlQRCode = findViewById(R.id.rlQRCode);
        tvAddress = findViewById(R.id.tvAddress);
        tvPhone = findViewById(R.id.tvPhone);
        tvName = findViewById(R.id.tvName);
        rlCheckOfApply.setOnClickListener(this);
        rlCheckIdentityList.setOnClickListener(this);
        rlQRCode.setOnClickListener(this);
        btnAddMembers.setOnClickListener(this);
    }

    private void init() {

        // The same localReceiver instance is registered here and removed in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_EXCHANGE_BINDING_DETAIL);
        intentFilter.addAction(ACTION_EXCHANGE_CONSENT_COMEIN);
        localReceiver = new ExchangeBindingDetailBroadcastReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);

        Intent intent = getIntent();
        // usertype keeps 0 when this extra is absent, which onResume treats as the error case.
        if (intent.hasExtra("type")) {
            usertype = intent.getIntExtra("type", -1);
        }
        // Without this extra, mUserBindInfo and residentId stay null, manager stays 0 and the
        // three text views are not filled.
        if (intent.hasExtra("UserBindInfo") && intent.getSerializableExtra("UserBindInfo") != null) {
            mUserBindInfo = (UserBindInfo) intent.getSerializableExtra("UserBindInfo");
            mName = mUserBindInfo.getUserName();
            mPhone = mUserBindInfo.getUserPhone();
            mAddress = mUserBindInfo.getDetailAddress();
            housecode = mUserBindInfo.getDetailCode();
            housecodeX = mUserBindInfo.getQrCode();
            residentId = mUserBindInfo.getId();
            manager = mUserBindInfo.getManager();
            addUserMsg();
        }
        // getMemberList later replaces membersList wholesale with the server's list rather than
        // adding to it.
        membersList = new ArrayList<>();
        schoolMembers = new ArrayList<>();
    }

    private void addSchoolAndUnitMembers() {
        ptrlv.setVisibility(View.VISIBLE);
        schoolAndUnitMemberListAdapter = new SchoolAndUnitMemberListAdapter(BindingInfoActivity.this, schoolMembers);
        ptrlv.setAdapter(schoolAndUnitMemberListAdapter);
        // BOTH allows a pull-down to reload page 1 and a pull-up to fetch pageNum; the success
        // handler narrows this to PULL_FROM_START once the last page has arrived.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        // The first page is requested before the refresh listener is attached, while pageNum is
        // still 1.
        getSchoolAndUnitMembers(pageNum);
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getSchoolAndUnitMembers(pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNum already points at the next page because the previous success advanced
                // it; for example, after pages 1 and 2 have loaded it is 3.
                getSchoolAndUnitMembers(pageNum);

            }
        });
    }

    /****
     * 获取解绑审核中数据
     */
    private void getCheckingRelieveBinding() {
        UserApi.get().checkingResidentBinding(mContext, UserMsgInfo.get().userId, residentId, new ApiConfig.ApiRequestListener<List<CheckingRelieveBingInfo>>() {
            @Override
            public void onSuccess(String code, List<CheckingRelieveBingInfo> data) {
                // Code "0" means no pending unbind request. Any other code reads the first element
                // of data as the pending request.
                if ("0".equals(code)) {//当前无数据
                    isChecking = 0;
                    ctbv.setRightTextName("申请解绑");
                } else {
                    isChecking = 1;
                    ctbv.setRightTextName("审核中");
                    mCheckingRelieveBingInfo = data.get(0);
                }
            }

            // A failure leaves isChecking and the toolbar text unchanged.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /***
     * 填充用户数据
     */
    public void addUserMsg() {
        tvName.setText(TextUtils.isEmpty(mName) ? "" : mName);
        // The phone number is shown through StringUtil.phoneEncrypt; a null or empty value is
        // shown as "".
        tvPhone.setText(TextUtils.isEmpty(mPhone) ? "" : StringUtil.phoneEncrypt(mPhone));
        tvAddress.setText(TextUtils.isEmpty(mAddress) ? "" : mAddress);
    }

    /****
     * 加载关联单位用户列表
     */
    private void getSchoolAndUnitMembers(int page) {

        // Requests 20 rows per page, filtered by the record's area code.
        SchoolApi.get().GetSchoolAndUnitMemberList(mContext, page, 20, mUserBindInfo.getAreaCode(), new ApiConfig.ApiRequestListener<SchoolOrUnitMemberInfo>() {
            @Override
            public void onSuccess(String code, SchoolOrUnitMemberInfo data) {
                dismissLoadingDialog();
                // onRefreshComplete runs on both outcomes so the pull indicator stops either way.
                ptrlv.onRefreshComplete();
                // Code "0" returns before pageNum changes, so the next pull-up asks for the same
                // page again.
                if ("0".equals(code)) {
                    return;
                }
                // Only a page-1 response clears the list, so a pull-down replaces the contents
                // while a pull-up appends.
                if (pageNum == 1) {
                    schoolMembers.clear();
                }
                schoolMembers.addAll(data.getList());
                // Hands the whole accumulated list to the adapter, not just the new page.
                schoolAndUnitMemberListAdapter.add(schoolMembers);
                // When the server's current page reaches its page count, for example page 3 of 3,
                // only pull-down remains enabled.
                if (data.getPageNum() >= data.getPages()) {
                    ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                pageNum = pageNum + 1;

            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ptrlv.onRefreshComplete();
            }
        });
    }

    /**
     * 获取关联成员
     *
     * @param residentId
     */
    private void getMemberList(String residentId) {
        showLoadingDialog();
        UserApi.get().getBindingMemberList(mContext, residentId, 2, -1, new ApiConfig.ApiRequestListener<List<BindingMemberInfo>>() {
            @Override
            public void onSuccess(String code, List<BindingMemberInfo> data) {
                dismissLoadingDialog();
                // A null or empty result leaves membersList and the displayed rows unchanged.
                if (data != null && data.size() > 0) {
                    membersList = data;
                    initMember();
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    /**
     * 填充成员信息
     */
    private void initMember() {
        // Rebuilds every row from membersList, so each row's child index equals the member's index
        // in the list; deleteMember relies on this to remove the matching view.
        llMyMember.removeAllViews();
        // The LayoutTransition animates the later removeViewAt calls.
        llMyMember.setLayoutTransition(new LayoutTransition());
        if (membersList != null && membersList.size() > 0) {
            for (int i = 0; i < membersList.size(); i++) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_resident_member_info, null);
                TextView tvMemberName = itemView.findViewById(R.id.tvMemberName);
                TextView tvMemberPhone = itemView.findViewById(R.id.tvMemberPhone);
                TextView tvMaster = itemView.findViewById(R.id.tvMaster);
                ImageButton btnDelete = itemView.findViewById(R.id.btnDelete);
                // Declared final so the inner confirm listener can capture it.
                final BindingMemberInfo member = membersList.get(i);
                // Type "1" (the owner) shows the owner badge and no delete button; type "2" hides
                // the badge, but only for personal users (usertype 1).
                if ("1".equals(member.getCustomerType())) {
                    tvMaster.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.GONE);
                } else if ("2".equals(member.getCustomerType()) && usertype == 1) {
                    tvMaster.setVisibility(View.GONE);
                }
                tvMemberName.setText(member.getCustomerName());
                tvMemberPhone.setText(StringUtil.phoneEncrypt(member.getCustomerMobile()));
                // The tag carries the member to the click handler, which stores it in
                // mCurrentMember so deleteMember can find the row.
                btnDelete.setTag(member);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentMember = (BindingMemberInfo) v.getTag();
                        // One listener serves both dialog buttons; only buttonConfirm sends the
                        // delete request, and any other button just dismisses the dialog.
                        mDeleteDialog = DialogUtil.getConfirmDialog(mContext, "确认删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.buttonConfirm) {
                                    mDeleteDialog.dismiss();
                                    // The request uses the captured member's id, while the success
                                    // callback finds the row through mCurrentMember; both come
                                    // from the same row.
                                    deleteMember(member.getId());
                                } else {
                                    mDeleteDialog.dismiss();
                                }
                            }
                        });
                        mDeleteDialog.show();
                    }
                });
                llMyMember.addView(itemView);
            }
        }
    }

    /**
     * 删除成员
     *
     * @param id 需要删除的成员用户id
     */
    private void deleteMember(String id) {
        showLoadingDialog();
        UserApi.get().deleteMember(mContext, id, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String code, String data) {
                dismissLoadingDialog();
                // Removes the list entry and the view at the same position, which keeps
                // membersList and the child views aligned.
                int position = membersList.indexOf(mCurrentMember);
                membersList.remove(position);
                llMyMember.removeViewAt(position);
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in init.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful unbind closes this screen too, and a successful member add reloads the
        // member list. RESULT_OK from the review screen does nothing here, though onResume still
        // runs its own reloads.
        if (REQUEST_CODE_UNBIND == requestCode && RESULT_OK == resultCode) {//解绑回调判断
            finish();
        } else if (REQUEST_CODE_CHECK == requestCode && RESULT_OK == resultCode) {//查审回调判断
        } else if (REQUEST_CODE_ADD_MEMBER == requestCode && RESULT_OK == resultCode) {//添加关联成员回调判断
            getMemberList(residentId);
        }
    }

    /**
     * 单位用户退出户
     */
    private void membersExit() {
        showLoadingDialog();
        UserApi.get().userMembersExit(mContext, residentId, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String code, String data) {
                dismissLoadingDialog();
                // Shows the string returned by the server as the toast, then closes the screen.
                showCustomToast(data);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlCheckOfApply://查看认证申请
                // getIntent returns this activity's own Intent, so extras put on it here stay on
                // it and reach every later screen launched from it.
                intent = getIntent();
                intent.putExtra("UserBindInfo", mUserBindInfo);
                intent.setClass(mContext, MembersApplyOfCheckActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHECK);
                break;
            case R.id.rlCheckIdentityList://查看认证人员名单
                intent = getIntent();
                intent.setClass(mContext, CheckIdentityAttestationListActivity.class);
                startActivity(intent);
                break;
            case R.id.rlQRCode://显示我的二维码
                // The dialog is shown only when DialogUtil returns one.
                Dialog qrCodeDialog = DialogUtil.getUserQRCodeDialog(mContext, housecode, housecodeX);
                if (qrCodeDialog != null) {
                    qrCodeDialog.show();
                }
                break;
            case R.id.btnAddMembers://添加成员
                intent = getIntent();
                intent.putExtra("isAddMembers", true);
                intent.putExtra("UserBindInfo", mUserBindInfo);
                intent.setClass(this, ResidentBindingActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_MEMBER);
                break;
        }
    }

    @Override
    public void onGoBack(View v) {
        finish();
    }

    @Override
    public void onRightText(View v) {
        Intent intent = null;
        // For personal users, the unbind form opens when no review is pending, and the
        // pending-request screen opens when one is pending and manager is 0; a pending review with
        // a non-zero manager does nothing.
        if (1 == usertype) {//个人
            if (isChecking == 0) {
                intent = getIntent();
                intent.putExtra("UserBindInfo", mUserBindInfo);
                intent.setClass(mContext, ResidentUnbindActivity.class);
                startActivityForResult(intent, REQUEST_CODE_UNBIND);
            } else if (1 == isChecking && manager == 0) {
                intent = getIntent();
                intent.putExtra("type", 1);
                intent.putExtra("name", mName);
                // The phone passed on is the logged-in account, not the bound record's phone.
                intent.putExtra("phone", UserMsgInfo.get().getAccount());
                intent.putExtra("address", mAddress);
                intent.putExtra("id", mCheckingRelieveBingInfo.getId());
                intent.setClass(mContext, UndeterminedActivity.class);
                startActivityForResult(intent, REQUEST_CODE_UNBIND);
            }
        } else if (2 == usertype) {//单位
            // For unit users, manager 0 leaves the household directly; every other manager value
            // goes to the unbind form.
            if (manager == 0) {
                membersExit();
            } else {
                intent = getIntent();
                intent.putExtra("UserBindInfo", mUserBindInfo);
                intent.setClass(mContext, ResidentUnbindActivity.class);
                startActivityForResult(intent, REQUEST_CODE_UNBIND);
            }
        }
    }

    /**
     * 切换状态广播接收器
     */
    public class ExchangeBindingDetailBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Picks the refresh by action; an intent with neither action is ignored.
            if (ACTION_EXCHANGE_BINDING_DETAIL.equals(intent.getAction()))//接收切换广播
            {
                getCheckingRelieveBinding();
            } else if (ACTION_EXCHANGE_CONSENT_COMEIN.equals(intent.getAction())) {
                getMemberList(residentId);
            }
        }
    }
}
