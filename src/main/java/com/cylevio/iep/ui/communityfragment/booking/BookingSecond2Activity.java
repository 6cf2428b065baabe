/*
 * Runs the second step of a recycling booking: the user takes photos of the items, picks a contact
 * address, a date, a time slot and at least one tag checkbox, then submits. onCreate reads today's
 * date, finds and wires the views and adapters, then loads the first address and the gift list
 * from the server. Photo paths collect in imglist, which the photo adapter displays and the camera
 * result handler grows after the camera and storage permission checks pass. On submit, onClick
 * validates every field, disables the button and calls SimpleBooking, which uploads the photos
 * through QiniuUtil and then posts the booking. Both failure callbacks re-enable the button, and
 * success opens the status screen and finishes.
 */
package com.cylevio.iep.ui.communityfragment.booking;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylevio.iep.R;
import com.cylevio.iep.api.AddressApi;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.BookingApi;
import com.cylevio.iep.api.IntegralApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.base.CommonList;
import com.cylevio.iep.bean.GiftListInfo;
import com.cylevio.iep.bean.UserAddressInfo;
import com.cylevio.iep.global.CameraProtectActivity;
import com.cylevio.iep.global.DateSelectionDialog;
import com.cylevio.iep.ui.communityfragment.booking.Adapter.BookingGoodsRecyclerAdapter;
import com.cylevio.iep.ui.communityfragment.booking.Adapter.BookingPhotoRecyclerAdapter;
import com.cylevio.iep.utils.DateUtil;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.QiniuUtil;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 需求预约的第二个界面
 */

public class BookingSecond2Activity extends BaseLucencyActivity implements View.OnClickListener, CustomToolBarView.OnGoBackClickListener {
    /**
     * The six tag checkboxes: submit is refused unless at least one is checked, and the texts of
     * the checked ones are joined in cb1 to cb6 order to form the booking content.
     */
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.cb4)
    CheckBox cb4;
    @BindView(R.id.cb5)
    CheckBox cb5;//最后一个用作判断是否选中

    /**
     * Photo strip backed by imglist and goods strip backed by goodslist; init gives each its own
     * horizontal LinearLayoutManager.
     */
    private RecyclerView recyclerview_order_photo;
    private RecyclerView recyclerview_order_goods;

    @BindView(R.id.cb6)
    CheckBox cb6;

    private CustomToolBarView ctbv;
    LinearLayout linear_show_price;

    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult; TAKE_PHOTO
     * has an empty case there.
     */
    private final int TAKE_PHOTO = 201;//拍照
    private final int TAKE_PICTURE = 202;//自定义相机拍照
    private final int GET_ADDRESS = 203;
    private final int ADDOREDIT_CODE = 204;

    private Button button_order_affirm;

    private TextView textView_order_name, textView_order_phone, textView_order_address;
    private TextView textView_order_date, textView_order_time;
    private TextView textView_order_mr;
    /**
     * Gift items shown by the goods adapter; getGiftList adds to them through the adapter when it
     * succeeds.
     */
    List<GiftListInfo.ListBean> goodslist;

    LinearLayout relative_order_userMessage, relative_order_addaddress;

    /**
     * Today's year, month and day from getDates; they open the date dialog on today, and year is
     * the year prefix that getDataString always uses.
     */
    private int year, month, day;
    private String datenow;
    private String[] dateantime;
    private String week;
    /**
     * Photo paths followed by a null entry that the adapter shows as the add cell; the same list
     * object goes to the adapter and to the camera activity, so the result handler edits it in
     * place and then notifies.
     */
    ArrayList<String> imglist;
    /**
     * Flag reported by the date dialog; as an int field it starts at 0, so before any date is
     * picked the time dialog checks slots as if for today.
     */
    private int isToday;
    private DateSelectionDialog dateSelectionDialog;
    private RelativeLayout relative_order_date, relative_order_time;
    private BookingPhotoRecyclerAdapter mBookingPhotoRecyclerAdapter;
    private BookingGoodsRecyclerAdapter mBookingGoodsRecyclerAdapter;
    /**
     * First address returned by getAddressList; an address picked through GET_ADDRESS only updates
     * the text views and leaves this field as it was.
     */
    UserAddressInfo.userAddress mAddressInfo = null;
    /**
     * Shared by the camera and storage flows; each flow dismisses it once its permission is held,
     * and its settings button dismisses it after opening the app details screen.
     */
    private Dialog permissionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_second2);
        ButterKnife.bind(this);
        getDates();
        init();
        initView();

        getAddressList(1);
        getGiftList();


        // BaseLucencyActivity has already set mContext to this activity, so getGiftList above
        // used the same value.
        mContext = this;
        // Tapping the add cell starts the permission chain that leads to the camera; the close and
        // view-change callbacks do nothing here.
        mBookingPhotoRecyclerAdapter.addCloseListener(new BookingPhotoRecyclerAdapter.OnCloseClick() {

            @Override
            public void getPhotos() {//加号操作 ，使用自定义相机
                permission();
            }

            @Override
            public void onClose(String imgPath) {
            }

            @Override
            public void changView() {
            }
        });

    }

    private void permission() {

        // The camera permission is checked first; only when it is held does storagePermission go on to
        // check storage before the camera opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Rationale is requested when camera permission is missing; if it should be shown, a
            // dialog sends the user to this app's system settings page instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                permissionsDialog = DialogUtil.getPermissionsDialog(
                        mContext, "该功能需要开启相机权限才能正常使用，请设置“相机”权限",
                        "去设置", "取消", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                                if (permissionsDialog != null && permissionsDialog.isShowing()) {
                                    permissionsDialog.dismiss();
                                }
                            }
                        });
                permissionsDialog.show();

            } else {
                // Camera requests use code 0x9001; storage requests in storagePermission use
                // 0x9003.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0x9001);
            }
        } else {
            if (permissionsDialog != null && permissionsDialog.isShowing()) {
                permissionsDialog.dismiss();
            }
            // Camera already granted: storagePermission then checks storage and only opens the
            // camera when that is held too.
            storagePermission();
        }

    }

    /**
     * Creates the photo and goods lists, finds every view, limits the name field and sends all
     * clicks to onClick; must run before initView, which needs the recycler views and both lists.
     */
    private void init() {
        imglist = new ArrayList<>();
        goodslist = new CommonList<>();
        // A single null makes the photo strip start with only the add cell; submit reads a list
        // that still holds null with fewer than 2 entries as having no photo.
        imglist.add(null);
        ctbv = findViewById(R.id.ctbv);
        ctbv.setOnGoBackClickListener(this);
        linear_show_price = findViewById(R.id.linear_show_price);
        button_order_affirm = findViewById(R.id.button_order_affirm);
        linear_show_price.setOnClickListener(this);

        textView_order_name = findViewById(R.id.textView_order_name);
        // Input on the name field is limited by the filter from Utils.getEditTextLength(8).
        InputFilter[] filters = {Utils.getEditTextLength(8)};
        textView_order_name.setFilters(filters);
        textView_order_phone = findViewById(R.id.textView_order_phone);
        textView_order_address = findViewById(R.id.textView_order_address);
        textView_order_mr = findViewById(R.id.textView_order_mr);
        textView_order_date = findViewById(R.id.textView_order_date);
        textView_order_time = findViewById(R.id.textView_order_time);

        recyclerview_order_photo = findViewById(R.id.recyclerview_order_photo);
        recyclerview_order_goods = findViewById(R.id.recyclerview_order_goods);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BookingSecond2Activity.this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(BookingSecond2Activity.this);
        recyclerview_order_photo.setLayoutManager(linearLayoutManager);
        recyclerview_order_goods.setLayoutManager(linearLayoutManager2);

        // Both strips scroll horizontally; the managers are already attached, so the orientation
        // change applies to the live lists.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerview_order_photo.setItemAnimator(new DefaultItemAnimator());
        recyclerview_order_goods.setItemAnimator(new DefaultItemAnimator());

        relative_order_userMessage = findViewById(R.id.relative_order_userMessage);
        relative_order_addaddress = findViewById(R.id.relative_order_addaddress);

        relative_order_date = findViewById(R.id.relative_order_date);
        relative_order_time = findViewById(R.id.relative_order_time);

        relative_order_userMessage.setOnClickListener(this);
        relative_order_addaddress.setOnClickListener(this);
        relative_order_date.setOnClickListener(this);
        relative_order_time.setOnClickListener(this);
        button_order_affirm.setOnClickListener(this);

    }

    /**
     * Builds the photo adapter through addGridViewAdapter and the goods adapter over goodslist,
     * both with item spacing 30.
     */
    private void initView() {
        addGridViewAdapter();
        mBookingGoodsRecyclerAdapter = new BookingGoodsRecyclerAdapter(this, goodslist);
        recyclerview_order_goods.addItemDecoration(mBookingGoodsRecyclerAdapter.getSpaceItemDecoration(30));
        recyclerview_order_goods.setAdapter(mBookingGoodsRecyclerAdapter);
    }

    /**
     * 选择预约日期
     */
    public void chooseBookingDate() {
        // Opens the date dialog on today. The callback stores isToday and, if a slot was already
        // chosen, resets the slot to its placeholder with a toast, because a slot valid for one
        // day can already have passed on another.
        dateSelectionDialog = new DateSelectionDialog(BookingSecond2Activity.this, year, month, day, "date", new DateSelectionDialog.OnStringDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(String date, int isToday) {
                        BookingSecond2Activity.this.isToday = isToday;
                        textView_order_date.setText(date);
                        // The placeholder text here is the same one onClick refuses at submit, so
                        // after a date change the user must pick a slot again.
                        if (!textView_order_time.getText().equals("选择时段")) {
                            textView_order_time.setText("选择时段");
                            showCustomToast("请重新选择预约时段！");
                        }
                    }
                }
        );
        dateSelectionDialog.show();

    }

    /**
     * 选择预约时间
     */
    public void chooseBookingtime() {
        // The int the time dialog reports is checked with DateUtil.judgeConformToDate only when
        // isToday is 0; for any other day the slot is accepted as is.
        dateSelectionDialog = new DateSelectionDialog(mContext, "time", new DateSelectionDialog.OnStringDateTimeSetListener() {
            @Override
            public void onDateTimeSet(String slot, int time) {
                if (isToday == 0) {//0代表当天
                    if (DateUtil.judgeConformToDate(time)) {
                        textView_order_time.setText(slot);
                    } else {
                        showCustomToast("今天已经无法在这个时间段预约啦！");
                    }
                } else {
                    textView_order_time.setText(slot);
                }

            }
        });
        dateSelectionDialog.show();

    }

    /**
     * 获取当前日期
     */
    public void getDates() {
        // The yyyy-MM-dd text is split on "-" and each part parsed as an int, so leading zeros
        // drop out (month "07" becomes 7); the week is then computed from the rejoined unpadded
        // string.
        datenow = DateUtil.formatToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        dateantime = datenow.split("-");
        year = Integer.parseInt(dateantime[0].trim());
        month = Integer.parseInt(dateantime[1].trim());
        day = Integer.parseInt(dateantime[2].trim());
        week = DateSelectionDialog.getWeek(year + "-" + month + "-" + day, "yyyy-MM-dd");
    }

    /**
     * 时间处理(把需要的时间给截取出来)
     */
    public String getDataString() {

        // Takes characters 0-1 of the date text as month and 3-4 as day, so the text must have at
        // least five characters with a one-character separator at index 2; for example "05x12"
        // gives year-05-12. Shorter text makes substring throw.
        return year + "-" + textView_order_date.getText().toString().trim().substring(0, 2) + "-" + textView_order_date.getText().toString().trim().substring(3, 5);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                break;
            case TAKE_PICTURE: // 自定义相机拍照完成回调
                if (resultCode == RESULT_OK) {
                    // An empty list gets the path plus a new null add cell. Otherwise the path
                    // replaces the last entry (the add cell) and a new null is added only while
                    // size is under 3, e.g. [null] → [a, null] → [a, b, null] → [a, b, c], leaving
                    // three photos and no add cell.
                    if (imglist.size() == 0) {
                        imglist.add(data.getStringExtra("image_path"));
                        imglist.add(null);
                    } else {
                        imglist.set(imglist.size() - 1, data.getStringExtra("image_path"));
                        if (imglist.size() < 3) {
                            imglist.add(null);
                        }
                    }
                    // The adapter holds this same list, so a notify is enough to show the change.
                    notifyGridViewAdapter();
                }
                break;
            case ADDOREDIT_CODE:
                // Reloads page 1 whatever the resultCode, so an address just added in the edit
                // screen is shown.
                getAddressList(1);
                break;
            case GET_ADDRESS:
                // Fills name, phone, address and the textView_order_mr marker from the
                // "checkaddress" extra returned by AddressManageActivity; with no data, no extra
                // or a null extra the current fields stay unchanged.
                if (data != null) {
                    if (data.hasExtra("checkaddress")) {
                        if (data.getSerializableExtra("checkaddress") != null) {

                            textView_order_name.setText(((UserAddressInfo.userAddress) data.getSerializableExtra("checkaddress")).getContacter());
                            textView_order_phone.setText(((UserAddressInfo.userAddress) data.getSerializableExtra("checkaddress")).getContacttel());
                            textView_order_address.setText(((UserAddressInfo.userAddress) data.getSerializableExtra("checkaddress")).getAddress());
                            // Sort field 1 shows textView_order_mr; any other value makes it
                            // INVISIBLE, which keeps its layout space.
                            if (((UserAddressInfo.userAddress) data.getSerializableExtra("checkaddress")).getSortField() == 1) {
                                textView_order_mr.setVisibility(View.VISIBLE);
                            } else {
                                textView_order_mr.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                break;

        }
    }

    /**
     * Asks for the given page with page size 3 and shows a loading dialog that this callback or
     * getGiftList's may dismiss.
     */
    public void getAddressList(int page) {
        showLoadingDialog("请稍后！");
        AddressApi.get().AddressList(getApplicationContext(), page, 3, new ApiConfig.ApiRequestListener<UserAddressInfo>() {
            @Override
            public void onSuccess(String code, UserAddressInfo userAddressInfo) {
                dismissLoadingDialog();
                relative_order_userMessage.setVisibility(View.VISIBLE);
                relative_order_addaddress.setVisibility(View.GONE);
                // A code other than "0" is read as having addresses and the first list entry fills
                // the fields; "0" hides the user row and shows the add-address row.
                if (!"0".equals(code)) {
                    mAddressInfo = userAddressInfo.getList().get(0);
                    textView_order_name.setText(mAddressInfo.getContacter());
                    textView_order_phone.setText(mAddressInfo.getContacttel());
                    textView_order_address.setText(mAddressInfo.getAddress());
                    if (mAddressInfo.getSortField() == 1) {
                        textView_order_mr.setVisibility(View.VISIBLE);
                    } else {
                        textView_order_mr.setVisibility(View.INVISIBLE);
                    }
                } else {
                    //没地址，显示添加地址
                    relative_order_userMessage.setVisibility(View.GONE);
                    relative_order_addaddress.setVisibility(View.VISIBLE);
                }

            }

            // A failed request is shown like having no address, plus a toast with the message.
            @Override
            public void onFailure(String msg) {
                //没有地址，显示点击添加地址
                relative_order_userMessage.setVisibility(View.GONE);
                relative_order_addaddress.setVisibility(View.VISIBLE);//添加地址
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }


    private void getGiftList() {
        // Requests page 1 with size 10; it shows no loading dialog of its own but dismisses the
        // current one, so whichever of the two onCreate requests finishes first closes it.
        IntegralApi.get().getGiftList(mContext, 1, 10, new ApiConfig.ApiRequestListener<GiftListInfo>() {
            @Override
            public void onSuccess(String code, GiftListInfo giftListInfo) {
                dismissLoadingDialog();
                // Items are added only for a code other than "0"; on failure the goods strip stays
                // empty.
                if (!"0".equals(code)) {
                    mBookingGoodsRecyclerAdapter.add(giftListInfo.getList());
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**********
     * 循环添加图片数据  需求预约的图片添加
     ************/
    public void addGridViewAdapter() {
        //数据添加
        mBookingPhotoRecyclerAdapter = new BookingPhotoRecyclerAdapter(this, imglist);
        // The adapter wraps imglist itself, so edits made in onActivityResult show after
        // notifyGridViewAdapter.
        recyclerview_order_photo.addItemDecoration(mBookingPhotoRecyclerAdapter.getSpaceItemDecoration(30));
        recyclerview_order_photo.setAdapter(mBookingPhotoRecyclerAdapter);
    }

    /*****
     * 预约
     *
     * @param finalName     发布人：用户名;
     * @param finalDate     日期
     * @param finalTime     时段
     * @param finalAddress  地址
     * @param finalPhone    电话
     * @param finalContent  回收内容
     *                      需求预约提交按钮
     */
    private void SimpleBooking(String finalName, String finalDate, String finalTime, String finalAddress, String finalPhone, String finalContent) {
        // Only real paths reach the uploader; imglist keeps its null add cell for a retry.
        ArrayList<String> paths = new ArrayList<>(imglist);
        // remove(Object) drops only the first null in the copy.
        paths.remove(null);
        //上传图片到七牛，然后返回url地址
        QiniuUtil qiniuUtil = new QiniuUtil(mContext, paths, new QiniuUtil.OnQiniuUploadListener() {
            // The uploader returns one url string, which is sent with the form fields and the
            // stored user id to BookingApi.
            @Override
            public void success(String qiniu_url) {
                //七牛上传成功回调
                //请求网络，上传发布的数据

                BookingApi.get().SimpleBooking(mContext, finalName, finalDate, finalTime, finalAddress, finalPhone, finalContent,
                        qiniu_url, getSharedPreferences("UserState", MODE_PRIVATE).getString("id", ""), new ApiConfig.ApiRequestListener<String>() {
                            // The returned object string becomes the status screen's "id" extra,
                            // and finishing means back does not return to the submitted form.
                            @Override
                            public void onSuccess(String code, String object) {
                                dismissLoadingDialog();
                                Intent intent = new Intent(BookingSecond2Activity.this, BookingStatusActivity.class);
                                intent.putExtra("id", object);
                                startActivity(intent);
                                button_order_affirm.setEnabled(true);
                                finish();
                            }

                            // The photos are already uploaded at this point, but a retry runs
                            // SimpleBooking again and uploads them once more.
                            @Override
                            public void onFailure(String msg) {
                                dismissLoadingDialog();
                                showCustomToast(msg);
                                button_order_affirm.setEnabled(true);
                            }
                        });
            }

            // Upload failure never reaches BookingApi; the button is re-enabled so the user can
            // submit again.
            @Override
            public void failure() {
                //七牛上传失败回调
                dismissLoadingDialog();
                showShortToast("图片上传失败");
                button_order_affirm.setEnabled(true);
            }
        });
        // Upload is keyed by the "id" stored in the "UserState" preferences, "" when absent; the
        // same id goes with the booking.
        qiniuUtil.upload(getSharedPreferences("UserState", MODE_PRIVATE).getString("id", ""));
    }

    /**
     * Same pattern as permission but for storage; it is only reached once camera permission is
     * held, and when storage is granted too it opens the camera.
     */
    public void storagePermission() {
        //判断是否有此权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //是否应该显示权限请求
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //返回true一般是权限曾经被用户拒绝过。以便在对话框中展示一些提示信息

                permissionsDialog = DialogUtil.getPermissionsDialog(
                        this, "该功能需要开启存储权限才能正常使用，请设置“存储”权限",
                        "去设置", "取消", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                                if (permissionsDialog != null && permissionsDialog.isShowing()) {
                                    permissionsDialog.dismiss();
                                }
                            }
                        });
                permissionsDialog.show();
            } else {
                //第一次请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x9003);
            }
        } else {
            //有权限进行拍照功能
            if (permissionsDialog != null && permissionsDialog.isShowing()) {
                permissionsDialog.dismiss();
            }
            // CameraProtectActivity gets the current imglist, and its result returns under
            // TAKE_PICTURE with an "image_path" extra.
            Intent intent = new Intent(mContext, CameraProtectActivity.class);
            //把图片路径list传递到相机进行拍照
            intent.putStringArrayListExtra("imgList", imglist);
            startActivityForResult(intent, TAKE_PICTURE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_order_addaddress:
                //添加地址（地址编辑界面）
                reJump();
                break;
            case R.id.linear_show_price:
                startActivity(new Intent(mContext, ShowParbagePriceActivity.class));
                break;
            case R.id.relative_order_date:
                //选择预约日期
                chooseBookingDate();
                break;
            case R.id.relative_order_time:
                chooseBookingtime();
                //选择时间节点
                break;
            case R.id.relative_order_userMessage:
                //地址管理页面
                startActivityForResult(new Intent(BookingSecond2Activity.this, AddressManageActivity.class), GET_ADDRESS);
                break;
            case R.id.button_order_affirm:
                // The loading dialog is shown before the checks; each rejected check dismisses it
                // and returns before the button is disabled.
                showLoadingDialog("请稍后！");
                //判断名字有没有
                if (textView_order_name.getText().equals("") || textView_order_name.getText().equals(null)) {
                    showCustomToast("发布人不能为空！");
                    dismissLoadingDialog();
                    return;
                }
                if (textView_order_address.getText().equals("") || textView_order_address.getText().equals(null)) {
                    showCustomToast("请选择地址！");
                    dismissLoadingDialog();
                    return;
                }
                if (textView_order_date.getText().equals("选择日期") || textView_order_date.getText().equals("") || textView_order_date.getText().equals(null)) {
                    showCustomToast("请选择回收日期！");
                    dismissLoadingDialog();
                    return;
                }
                if (textView_order_time.getText().equals("选择时段") || textView_order_time.getText().equals("") || textView_order_time.getText().equals(null)) {
                    showCustomToast("请选择回收时间段！");
                    dismissLoadingDialog();
                    return;
                }
                //判断最小照片数量===========================START
                if (imglist != null && imglist.contains(null) && imglist.size() < 2) {
                    // Reached only when the list is just the lone null add cell; a list with any
                    // photo has size 2 or more, or no null at all.
                    showCustomToast("请拍摄上传废品照片！");
                    dismissLoadingDialog();
                    return;
                }
                //判断最小照片数量===========================END
                //获取所有的标签
                if (!cb1.isChecked() && !cb2.isChecked() && !cb3.isChecked() && !cb4.isChecked() && !cb5.isChecked() && !cb6.isChecked()) {
                    showCustomToast("请选择回收标签！");
                    dismissLoadingDialog();
                    return;
                }

                // Texts are appended with no separator, so checking cb1 and cb3 gives cb1's text
                // followed directly by cb3's.
                StringBuffer stringBuffer = new StringBuffer();
                if (cb1.isChecked()) {
                    stringBuffer.append(cb1.getText().toString());
                }
                if (cb2.isChecked()) {
                    stringBuffer.append(cb2.getText().toString());
                }
                if (cb3.isChecked()) {
                    stringBuffer.append(cb3.getText().toString());
                }
                if (cb4.isChecked()) {
                    stringBuffer.append(cb4.getText().toString());
                }
                if (cb5.isChecked()) {
                    stringBuffer.append(cb5.getText().toString());
                }
                if (cb6.isChecked()) {
                    stringBuffer.append(cb6.getText().toString());
                }
                //提交各种信息 =================== START
                button_order_affirm.setEnabled(false);
                // The button stays disabled until a SimpleBooking callback re-enables it, which
                // blocks repeat taps during upload; the date text is converted to year-MM-DD by
                // getDataString.
                SimpleBooking(textView_order_name.getText().toString(), getDataString(), textView_order_time.getText().toString(), textView_order_address.getText().toString(),
                        textView_order_phone.getText().toString(), stringBuffer.toString());
                //提交各种信息 =================== END
                break;
            default:
                break;
        }
    }

    /**
     * Closes without a confirmation; both the toolbar back and the hardware back key end here.
     */
    private void getQuitAlert() {
        //直接退出
        finish();
    }


    //添加地址
    public void reJump() {
        // Opens the address editor in add mode; its result under ADDOREDIT_CODE reloads the
        // address list.
        Intent intent = new Intent(mContext, AddressEditActivity.class);
        intent.putExtra("EditOrAdd", "Add");
        startActivityForResult(intent, ADDOREDIT_CODE);
    }

    /**
     * 刷新适配器
     */
    public void notifyGridViewAdapter() {
        // The null check covers calls made before addGridViewAdapter has created the adapter.
        if (mBookingPhotoRecyclerAdapter != null) {
            mBookingPhotoRecyclerAdapter.notifyDataSetChanged();
        }
    }

    //标题返回点击监听(直接返回不显示对话框)
    @Override
    public void onGoBack(View v) {
        getQuitAlert();
    }

    //手机按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
            //直接退出不显示对话框
            getQuitAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
