/*
 * Form for creating a new work order. The user picks a type from a popup, adds photos through the
 * camera screen or the gallery into a grid adapter, and fills in phone, address and detail. Commit
 * checks for at least one photo and a chosen type, disables itself, uploads the photos with
 * QiniuUtil, then submits the order through addNewOrder with the upload's returned URL. The user
 * id stored in "UserState" preferences is used for both the upload and the order, and the same
 * preferences pre-fill the phone field.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.WorkorderApi;
import com.cylevio.iep.global.ButtomDialogView;
import com.cylevio.iep.global.CameraProtectActivity;
import com.cylevio.iep.global.adapter.ImgGridAdapter;
import com.cylevio.iep.utils.QiniuUtil;
import com.cylevio.iep.view.OrderTypePopWindow;

import java.util.ArrayList;
import java.util.List;

public class OrderEditActivity extends AppCompatActivity {


	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.record)
	TextView record;
	@BindView(R.id.gvOrderEdit)
	GridView mGvOrderEdit;
	@BindView(R.id.tvOrderType1)
	TextView mTvType;
	@BindView(R.id.etOrderAddress)
	EditText mEtAddress;
	@BindView(R.id.etOrderPhone)
	EditText mEtPhone;
	@BindView(R.id.btnOrderCommit)
	Button mBtnCommit;
	@BindView(R.id.etOrderdetail)
	EditText mEtDetail;
	/**
	 * Kept so onDestroy can release the bindings.
	 */
	Unbinder bind;

	private final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private final int PHOTO_REQUEST_GALLERY = 2;// 相册

	ArrayList<String> imglist;
	private ImgGridAdapter gridAdapter;
	private ButtomDialogView dialogView;
	private List<String> typeDatas;
	/**
	 * Type code sent with the order: 0 until a type is picked, then the list index plus one, so
	 * "故障报修" sends "1" and "维修报废" sends "2".
	 */
	private int currentPosition=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_order_edit);
		bind = ButterKnife.bind(this);
		// The order of this list fixes the codes derived from the popup positions.
		typeDatas = new ArrayList<>();
		typeDatas.add("故障报修");
		typeDatas.add("维修报废");
		//弹出类型popWindow
		mTvType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final OrderTypePopWindow popWindow = new OrderTypePopWindow(OrderEditActivity.this, typeDatas);
				popWindow.showPopupWindow(mTvType);
				popWindow.setOnClickListener(new OrderTypePopWindow.OnClickListener() {
					@Override
					public void onClick(int position) {
						currentPosition=position+1;
						mTvType.setText(typeDatas.get(position));
						popWindow.dismiss();
					}
				});
			}
		});
		// initView must run first, because initListener registers on gridAdapter, which initView
		// creates.
		initView();
		initListener();
	}

	/**
	 * 监听器
	 */
	private void initListener() {
		gridAdapter.setmIOnPictureClickListener(new ImgGridAdapter.IOnPictureClickListener() {
			@Override
			public void addClicked(int position) {
				dialogView = new ButtomDialogView(OrderEditActivity.this);
				dialogView.show();
				dialogView.setOnItemClickListener(new ButtomDialogView.IOnItemClickListener() {
					@Override
					public void takePhoto() {
						dialogView.dismiss();
						Intent intent = new Intent(OrderEditActivity.this, CameraProtectActivity.class);
						// The photos chosen so far are passed to the camera screen.
						intent.putStringArrayListExtra("imgList", new ArrayList<>(gridAdapter.getDatas()));
						// The camera screen returns its photo path in the "image_path" extra,
						// which onActivityResult adds to the grid.
						startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
					}

					@Override
					public void chooseFromAlbum() {
						dialogView.dismiss();
						// Gallery pick returns a content URI, which onActivityResult resolves to a
						// file path.
						Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
					}
				});
			}

			@Override
			public void pictureClicked(int position) {

			}
		});
		/**
		 * 提交工单
		 */
		mBtnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> datas = gridAdapter.getDatas();
				//判断是否添加图片
				if (datas.size() == 0) {
					showShortToast("请至少添加一张图片");
					return;
				}
				//判断是否选择工单类型
				else if (TextUtils.isEmpty(mTvType.getText())) {
					showShortToast("请选择工单类型");
					return;
				}
				// 上传和提交期间不可再次提交
				mBtnCommit.setEnabled(false);
				QiniuUtil qiniuUtil = new QiniuUtil(OrderEditActivity.this, datas,
						new QiniuUtil.OnQiniuUploadListener() {
							@Override
							public void success(String url) {
								// Runs only after a successful upload; the returned url becomes
								// the order's image field.
								WorkorderApi.get().addNewOrder(OrderEditActivity.this,
										getSharedPreferences("UserState", MODE_PRIVATE).getString("id", ""),
										currentPosition+"",
										mEtPhone.getText() == null ? "" : mEtPhone.getText().toString(),
										mEtAddress.getText() == null ? "" : mEtAddress.getText().toString(),
										mEtDetail.getText() == null ? "" : mEtDetail.getText().toString(),
										url,
										new ApiConfig.ApiRequestListener<String>() {
											@Override
											public void onSuccess(String message, String data) {
												Toast.makeText(OrderEditActivity.this, message, Toast.LENGTH_SHORT).show();
												// On success the order list opens and this form
												// closes.
												startActivity(new Intent(OrderEditActivity.this, OrderListActivity.class));
												finish();
											}

											@Override
											public void onFailure(String message) {
												Toast.makeText(OrderEditActivity.this, message, Toast.LENGTH_SHORT).show();
												// A rejected order also closes the form, so the
												// disabled button is never re-enabled on this path.
												finish();

											}
										});
							}
							@Override
							public void failure() {
								// Only an upload failure gives the button back for another try.
								mBtnCommit.setEnabled(true);
								showShortToast("图片上传失败，请重新选择图片");
							}
						});
				qiniuUtil.upload(getSharedPreferences("UserState", MODE_PRIVATE).getString("id", ""));
			}
		});
	}

	private void initView() {
		imglist=new ArrayList<>();
		gridAdapter = new ImgGridAdapter(this);
		mGvOrderEdit.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mGvOrderEdit.setAdapter(gridAdapter);
		mEtPhone.setText(getSharedPreferences("UserState", MODE_PRIVATE).getString("phone", ""));
	}

	/**
	 * 短时间显示Toast
	 *
	 * @param message
	 *            提示内容
	 */
	private void showShortToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path;
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == PHOTO_REQUEST_GALLERY) {
				// 从相册返回的数据
				if (data != null) {
					// 得到图片的全路径
					Uri uri = data.getData();
					// The query reads the DATA column of the picked image, and the first row's
					// value is taken as its file path.
					Cursor cursor = this.managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					path = cursor.getString(colunm_index);
					gridAdapter.addItem(path);

				}
			} else if (requestCode == PHOTO_REQUEST_CAREMA) {
				// 从拍照返回的数据
				if (resultCode != RESULT_CANCELED) {
					// The camera result carries its saved file path as a string extra.
					path = data.getStringExtra("image_path");
					gridAdapter.addItem(path);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding after super.onDestroy sets the bound view fields back to null.
		bind.unbind();
	}

	/**
	 * ButterKnife routes both ids here: back closes the form, while record opens the order list
	 * and leaves this form open underneath.
	 */
	@OnClick({ R.id.back, R.id.record })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.record:
				startActivity(new Intent(this,OrderListActivity.class));
				break;
		}
	}
}
