/*
 * Lets the user pick a room inside their last-used residential area by drilling down through area
 * level lists and then into a paged room list. On startup the presenter fetches the user, and
 * getData feeds the last area code into getClassAreaList to load the first level. Each fetched
 * level list is appended to allAreaList, and whichClass picks which one updateViewList shows. An
 * area item with children fetches the next level; one without children loads rooms through
 * getAddressRoom. Choosing a room broadcasts it locally, returns it as the activity result and
 * finishes. A text search lists rooms across the whole last area.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.ClassAreaInfo;
import com.cylevio.iep.bean.HouseholdInfo;
import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.ui.minefragment.MineModel;
import com.cylevio.iep.ui.minefragment.MinePresent;
import com.cylevio.iep.ui.minefragment.MineView;
import com.cylevio.iep.ui.minefragment.activity.binduser.adapter.ClassAreaListAdapter;
import com.cylevio.iep.ui.minefragment.activity.binduser.adapter.HouseHoldListAdapter;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 居住小区内住房位置选择页面
 *
 */
public class AddressChoiceRoomActivity extends BaseLucencyActivity implements View.OnClickListener, ClassAreaListAdapter.onClickClassArea, HouseHoldListAdapter.onClickHouseHold, CustomToolBarView.OnGoBackClickListener, MineView {


    /**
     * Action name that makes AddressChoiceBroadcastReceiver finish this activity when it is
     * broadcast locally while the receiver is registered.
     */
    public static String ACTION_ADDRESS_COMM_CHOICE = "action_address_comm_choice";
    private PullToRefreshListView pullToRefreshChoiceRoom;
    /**
     * Index into allAreaList of the level list being shown: 0 for the first level, 1 for the
     * second.
     */
    int whichClass = 0;
    private ImageView ivridgepole, ivunit, ivroom;//栋们，楼梯，房间编号箭头
    private TextView tvridgepole, tvunit, tvroom;
    private LinearLayout llridgepole, llunit, llroom;//栋们，楼梯，房间编号列表
    /**
     * Level lists in fetch order, one entry per successful getClassAreaList call that returned
     * levels; the first-level breadcrumb removes index 1 to step back.
     */
    private List<List<ClassAreaInfo>> allAreaList;
    private ClassAreaListAdapter adapterArea;
    private HouseHoldListAdapter adapterHouseHold;
    /**
     * Set from the fetched user in getData; areaCode is the root code for both the first level
     * fetch and every search.
     */
    String areaCode, areaName;
    /**
     * Re-entry guard, because afterTextChanged calls setText on the same field it watches.
     */
    private boolean isUpdatingText;
    /**
     * Next room page to request; reset to 1 on every level change or search, and incremented only
     * by pull-up.
     */
    int pageNum = 1;
    private AddressChoiceBroadcastReceiver mBroadcastReceiver;
    /**
     * Rooms accumulated across pages; a page-1 response clears it first, so pull-down replaces the
     * list instead of appending to it.
     */
    private List<HouseholdInfo.ListBean> houseHoldlist;
    private Button btnSearch;
    private ImageView imgClear;
    private EditText edtSearchContent;
    private CustomToolBarView ctbv;
    /**
     * Search text sent as the filter on every room request, including those made while browsing
     * levels.
     */
    String param = "";
    /**
     * Area code whose rooms are listed; the pull-to-refresh callbacks reuse it for later pages.
     */
    String mClassCode;
    /**
     * Set by startSearch, even when the text is empty, and cleared once the next room list is
     * shown.
     */
    boolean isSearch = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choice_room);
        // getUser reports back asynchronously through getData or getError; an empty id is sent
        // when none is stored.
        MineModel model = new MineModel();
        MinePresent present = new MinePresent(model, this);
        String id = getSharedPreferences("UserState", MODE_PRIVATE).getString("id", "");
        present.getUser(id);
        // initView must run first, because init attaches listeners to the views it looks up.
        initView();
        init();
    }

    private void initView() {
        ctbv = findViewById(R.id.ctbv);
        ctbv.setOnGoBackClickListener(this);
        // Toolbar text comes from the cached UserMsgInfo, not from the user fetched above.
        ctbv.setRightTextName(UserMsgInfo.get().lastAreaName);
        imgClear = findViewById(R.id.imgClear);
        btnSearch = findViewById(R.id.btnSearch);
        llridgepole = findViewById(R.id.llridgepole);
        llunit = findViewById(R.id.llunit);
        llroom = findViewById(R.id.llroom);
        edtSearchContent = findViewById(R.id.edtSearchContent);
        pullToRefreshChoiceRoom = findViewById(R.id.pull_to_refresh_choice_room);
        // Paging stays off until a room list arrives and getAddressRoom enables it from the page
        // counts.
        pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.DISABLED);
        tvridgepole = findViewById(R.id.tvridgepole);
        ivridgepole = findViewById(R.id.ivridgepole);
        tvunit = findViewById(R.id.tvunit);
        ivunit = findViewById(R.id.ivunit);
        tvroom = findViewById(R.id.tvroom);
        ivroom = findViewById(R.id.ivroom);
        imgClear.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        llridgepole.setOnClickListener(this);
        // llroom gets no listener; llunit's listener is later removed and restored by the level
        // handlers.
        llunit.setOnClickListener(this);
    }

    private void init() {
        allAreaList = new ArrayList<>();
        houseHoldlist = new ArrayList<>();
        // Both adapters report item taps back to this activity through clickArea and
        // clickHouseHold.
        adapterArea = new ClassAreaListAdapter(this, this);
        adapterHouseHold = new HouseHoldListAdapter(this, this);
        pullToRefreshChoiceRoom.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 under the area code in mClassCode, and pull-up
                // requests the next page under the same code.
                pageNum = 1;
                getAddressRoom(pageNum, mClassCode);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                getAddressRoom(pageNum, mClassCode);
            }
        });
        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without this guard, the setText("") below would call the watcher again from
                // inside itself.
                if (isUpdatingText) return;
                isUpdatingText = true;
                if (!TextUtils.isEmpty(s.toString())) {
                    param = s.toString();
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    // Resetting param here means clearing the field also removes the filter from
                    // later room requests.
                    param = "";
                    edtSearchContent.setText("");
                    imgClear.setVisibility(View.INVISIBLE);
                }
                isUpdatingText = false;
            }
        });
        edtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key behaves like the search button; any other action
                // returns false so default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
        // Created here but registered only in onResume.
        mBroadcastReceiver = new AddressChoiceBroadcastReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClear://文字清空
                // afterTextChanged then resets param and hides this clear button.
                edtSearchContent.setText("");
                break;
            case R.id.btnSearch://搜索
                startSearch();
                break;
            case R.id.llridgepole://返回一级信息列表
                whichClass = 0;
                param = "";
                pageNum = 1;
                // Dropping the second-level list lets the next second-level fetch be appended at
                // index 1 again.
                if (allAreaList.size() == 2) {
                    allAreaList.remove(1);
                }
                pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.DISABLED);
                edtSearchContent.setText("");
                // The second-level breadcrumb stays inactive until clickArea re-enables it after a
                // second-level item is chosen.
                llunit.setOnClickListener(null);
                ivridgepole.setBackgroundResource(R.drawable.ic_green_bottom);
                tvridgepole.setText("一级");
                ivunit.setBackgroundResource(R.drawable.ic_gray_right);
                tvunit.setText("二级");
                ivroom.setBackgroundResource(R.drawable.ic_gray_right);
                updateViewList(whichClass);
                break;
            case R.id.llunit://返回二级信息列表
                // 二级列表尚未加载（刚打开页面时）
                if (allAreaList.size() < 2) {
                    break;
                }
                pageNum = 1;
                whichClass = 1;
                // Cleared so that rooms from a previous lookup are not mixed into the next room
                // load.
                houseHoldlist.clear();
                pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.DISABLED);
                llunit.setOnClickListener(null);
                ivridgepole.setBackgroundResource(R.drawable.ic_green_right);
                ivunit.setBackgroundResource(R.drawable.ic_green_bottom);
                ivroom.setBackgroundResource(R.drawable.ic_gray_right);
                tvunit.setText("二级");
                // Shows allAreaList.get(1), which the size check above guarantees exists.
                updateViewList(whichClass);
                break;
        }
    }

    /**
     * 获取区域分级信息
     *
     * @param classCode 小区码
     */
    public void getClassAreaList(final String classCode) {
        showLoadingDialog();
        UserApi.get().getClassArea(mContext, classCode, new ApiConfig.ApiRequestListener<List<ClassAreaInfo>>() {
            @Override
            public void onSuccess(String resultCode, List<ClassAreaInfo> data) {
                dismissLoadingDialog();
                adapterArea.clear();
                // A result code of "0" means this code has no further area levels. The rooms under
                // it are loaded instead, and mClassCode remembers the code so that pull-to-refresh
                // pages can reuse it.
                if ("0".equals(resultCode)) {
                    mClassCode = classCode;
                    // Uses the current pageNum field; clickArea resets it to 1 before calling
                    // here.
                    getAddressRoom(pageNum, mClassCode);
                } else {
                    // Example: the first fetch from getData leaves size 1, so whichClass is 0; a
                    // fetch after tapping a first-level item with children makes size 2, so
                    // whichClass is 1.
                    allAreaList.add(data);
                    if (allAreaList.size() == 1) {
                        whichClass = 0;
                    } else {
                        whichClass = 1;
                    }
                    updateViewList(whichClass);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                showCustomToast(error);
            }
        });
    }

    /**
     * 获取小区内房间信息列表
     *
     * @param pageNum      页码
     * @param areaClassCod 小区码
     */
    public void getAddressRoom(final int pageNum, final String areaClassCod) {
        showLoadingDialog("请稍后...");
        // Asks for 15 rooms per page under the given code, filtered by the current param.
        UserApi.get().getHouseHoldList(mContext, pageNum, 15, areaClassCod, 0, param, new ApiConfig.ApiRequestListener<HouseholdInfo>() {
            @Override
            public void onSuccess(String resultCode, HouseholdInfo data) {
                dismissLoadingDialog();
                pullToRefreshChoiceRoom.onRefreshComplete();
                // This pageNum is the parameter captured by the callback, so a page-1 response
                // clears the accumulated rooms even if the field has moved on.
                if (pageNum == 1) {
                    houseHoldlist.clear();
                }
                // A "0" result adds no rooms and leaves the paging mode as it was.
                if ("0".equals(resultCode)) {
                    adapterArea.clear();
                } else {
                    houseHoldlist.addAll(data.getList());  //加载进住户List
                    // Example: page 1 of 3 enables both directions so pull-up can fetch page 2; on
                    // page 3 only pull-down remains.
                    if (data.getPageNum() < data.getPages()) {
                        pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
                // Runs on both branches, so even an empty result switches the list over to the
                // room adapter.
                updateHouseHoldList(houseHoldlist);
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                adapterArea.clear();
                // After a failure only pull-down stays enabled, which lets the user retry from
                // page 1.
                pullToRefreshChoiceRoom.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pullToRefreshChoiceRoom.onRefreshComplete();
                showCustomToast(error);
            }
        });
    }

    /**
     * 加载分级信息列表
     *
     * @param whichClass 目前停留在第几级信息列表
     */
    private void updateViewList(int whichClass) {
        // Setting the adapter on every call swaps the list back from rooms to areas.
        pullToRefreshChoiceRoom.setAdapter(adapterArea);
        // Skips the lookup when no level list has been fetched yet.
        if (allAreaList.size() > 0) {
            adapterArea.add(allAreaList.get(whichClass));
        }
    }

    /**
     * 加载房间信息列表
     *
     * @param houseHoldlist 房间信息
     */
    private void updateHouseHoldList(List<HouseholdInfo.ListBean> houseHoldlist) {
        pullToRefreshChoiceRoom.setAdapter(adapterHouseHold);
        // A search result sits outside the level hierarchy, so the breadcrumb labels and arrows go
        // back to their generic state and the second-level entry is disabled.
        if (isSearch) {
            llunit.setOnClickListener(null);
            ivridgepole.setBackgroundResource(R.drawable.ic_green_right);
            tvridgepole.setText("一级");
            ivunit.setBackgroundResource(R.drawable.ic_gray_right);
            tvunit.setText("二级");
            ivroom.setBackgroundResource(R.drawable.ic_gray_right);
        }
        adapterHouseHold.add(houseHoldlist);
        isSearch = false;
    }

    /**
     * 分级列表item点击接口
     *
     * @param view
     * @param classAreaInfo 所点击的信息
     */
    @Override
    public void clickArea(View view, ClassAreaInfo classAreaInfo) {
        // The number of fetched level lists tells which level the tapped item came from.
        if (allAreaList.size() == 1) {//说明这里加载的是一级列表
            tvridgepole.setText(classAreaInfo.getName());
            llunit.setOnClickListener(null);
            ivridgepole.setBackgroundResource(R.drawable.ic_green_right);
            ivunit.setBackgroundResource(R.drawable.ic_green_bottom);
            ivroom.setBackgroundResource(R.drawable.ic_gray_right);
        } else if (allAreaList.size() == 2) {//说明加载的是二级列表
            llunit.setOnClickListener(this);
            ivridgepole.setBackgroundResource(R.drawable.ic_green_right);
            ivunit.setBackgroundResource(R.drawable.ic_green_right);
            ivroom.setBackgroundResource(R.drawable.ic_green_bottom);
            tvunit.setText(classAreaInfo.getName());
        }
        // Each new level or room list starts from page 1 under the tapped item's code.
        pageNum = 1;
        mClassCode = classAreaInfo.getCode();
        // hasSon above zero leads to another level fetch; otherwise this code's rooms are
        // requested.
        if (classAreaInfo.getHasSon() > 0) {//如果hasSon大于0就说明还有小级信息，不大于0说明以及是到了房间级别
            getClassAreaList(mClassCode);
        } else {
            getAddressRoom(pageNum, mClassCode);
        }
    }

    /**
     * 房间级别列表item点击接口
     *
     * @param view
     * @param bean  所点击的信息
     */
    @Override
    public void clickHouseHold(View view, HouseholdInfo.ListBean bean) {
        // Reuses the launching intent with a new action and the chosen room under "HouseHold". It
        // is sent as a local broadcast, then returned as the result with an extra "finish" flag
        // added.
        Intent intent = getIntent();
        intent.setAction(ResidentBindingActivity.ACTION_ADDRESS_CHOICE);
        intent.putExtra("HouseHold", bean);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        intent.putExtra("finish", "finish");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 开始搜索
     */
    public void startSearch() {
        // isSearch is set before the empty check, so it stays true after an empty search until the
        // next room list is shown.
        isSearch = true;
        pageNum = 1;
        if (TextUtils.isEmpty(param)) {
            showCustomToast("请输入搜索内容！");
            return;
        }
        // A search always covers the user's whole last area, not the level currently being
        // browsed. mClassCode is updated so that paging continues within the search results.
        mClassCode = areaCode;
        // Searching resets pageNum to 1, so the results replace whatever list was shown before.
        getAddressRoom(pageNum, areaCode);
    }

    /**
     * 广播接收者的注册
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered once in onDestroy.
        IntentFilter intentFilter = new IntentFilter(ACTION_ADDRESS_COMM_CHOICE);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除注册的广播接收者
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 广播接收者
     */
    private class AddressChoiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action before finishing, so an intent with any other action is ignored.
            if (ACTION_ADDRESS_COMM_CHOICE.equals(intent.getAction())) finish();
        }
    }

    @Override
    public void onGoBack(View v) {
        // Toolbar back simply closes the screen without returning a result.
        finish();
    }

    @Override
    public void getData(UserData user) {
        if (user != null) {
            // startSearch reads areaCode, so a search relies on this callback having already run.
            areaCode = user.getData().getLastAreaCode();
            areaName = user.getData().getLastAreaName();
            // Starts the level drill-down from the user's last area.
            getClassAreaList(areaCode);
        }
    }

    @Override
    public void getUserSign(String sign) {

    }

    @Override
    public void getError(String msg) {
        // Presenter errors, such as a failed user fetch, appear only as a short toast, and no
        // level list is loaded.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
