/*
 * Shows one work order's details and lets the user rate it. The order arrives either serialized in
 * the launching intent or, when an "id" extra is present, from a server request. Each time,
 * inPutView copies the order's fields into the bound views. showType picks the mode: 1 hides both
 * feedback sections, 2 shows the commit button, and 3 locks the stars and the feedback text. The
 * star listener keeps starNum current, and the commit button sends starNum, the feedback text and
 * the order's ids to the comment API, closing the screen on success.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.WorkorderApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.WorkOrderInfo;
import com.cylevio.iep.global.CustomStarsChooseView;
import com.cylevio.iep.utils.StringUtil;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseLucencyActivity implements
		CustomToolBarView.OnGoBackClickListener {

	@BindView(R.id.ctbv)
	CustomToolBarView ctbv;
	@BindView(R.id.cscv)
	CustomStarsChooseView cscv;
	@BindView(R.id.tvSatisficing)
	TextView tvSatisficing;
	@BindView(R.id.etUserFeedBack)
	EditText etUserFeedBack;
	@BindView(R.id.tvWorkOlderNum)
	TextView tvWorkOlderNum;
	@BindView(R.id.tvWorkType)
	TextView tvWorkType;
	@BindView(R.id.tvContent)
	TextView tvContent;
	@BindView(R.id.ivPhoto01)
	ImageView ivPhoto01;
	@BindView(R.id.ivPhoto02)
	ImageView ivPhoto02;
	@BindView(R.id.ivPhoto03)
	ImageView ivPhoto03;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.tvAddress)
	TextView tvAddress;
	@BindView(R.id.tvPhone)
	TextView tvPhone;
	@BindView(R.id.tvFeedBack)
	TextView tvFeedBack;
	@BindView(R.id.btnOrderCommit)
	Button btnOrderCommit;
	@BindView(R.id.llUserFeedBack)
	LinearLayout llUserFeedBack;
	@BindView(R.id.llfeedback)
	LinearLayout llfeedback;
	/**
	 * Image URLs split from the order's comma-separated image field; inPutView clears and refills
	 * the list on every call.
	 */
	List<String> imgs;
	/**
	 * Stays 1 when the intent carries no "showType". Any value other than 1, 2 or 3 matches no
	 * case in init, so both feedback sections stay visible and the commit button stays hidden.
	 */
	int showType = 1;
	WorkOrderInfo.ListBean workInfo;
	String id;
	/**
	 * Grade sent on commit; only the rating listener in init changes it, and its default of 5
	 * matches the star count shown for an unrated order.
	 */
	int starNum = 5;

	/**
	 * 跳转（无ID）
	 */
	public static void startOrderDetailActivity(Activity activity,
			int showType, WorkOrderInfo.ListBean workInfo) {
		// The order travels as a Serializable extra, which init reads back with
		// getSerializableExtra and casts.
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		intent.putExtra("showType", showType);
		intent.putExtra("workOrder", workInfo);
		activity.startActivity(intent);
	}

	/**
	 * 跳转（有ID）
	 */
	public static void startOrderDetailActivity(Context context, Intent intent,
			int showType, String id) {
		// The caller's intent is used as given, so it must already name this activity as its
		// target. The "id" extra makes init reload the order from the server.
		intent.putExtra("showType", showType);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Binding must come before init, because init touches every bound view field.
		ButterKnife.bind(this);
		init();
	}

	/**
	 * 数据加载
	 */
	private void init() {
		imgs = new ArrayList<String>();
		Intent intent = getIntent();
		if (intent.hasExtra("showType"))
			showType = intent.getIntExtra("showType", 0);
		if (intent.hasExtra("workOrder"))
			workInfo = (WorkOrderInfo.ListBean) intent.getSerializableExtra("workOrder");
		if (intent.hasExtra("id")) {// 根据id重新请求数据
			id = intent.getStringExtra("id");
			// The request is asynchronous, so the fill at the next step uses the intent's order
			// (or null). The success callback then fills the views again with the server's record.
			getWorkOrderDetails(id);
		}
		ctbv.setOnGoBackClickListener(this);
		// With a null order nothing is filled, and the layout's default contents remain.
		inPutView(workInfo);
		// Hidden by default; only mode 2 makes it visible again.
		btnOrderCommit.setVisibility(View.GONE);
		switch (showType) {
		case 1:// 查看
			llUserFeedBack.setVisibility(View.GONE);
			llfeedback.setVisibility(View.GONE);
			break;
		case 2:// 评价
			btnOrderCommit.setVisibility(View.VISIBLE);
			break;
		case 3:
			cscv.setClickable(false);
			// The read-only filter installed here turns later text changes into nothing, which is
			// why inPutView lifts the filters while it writes the feedback.
			setEditable(false, etUserFeedBack);
			break;
		}
		cscv.setOnRatingChangeListener(new CustomStarsChooseView.OnRatingChangeListener() {
			@Override
			public void onRatingChange(float ratingCount) {
				// The cast truncates, so a rating of 3.5 is stored and shown as 3 ("一般").
				starNum = (int) ratingCount;
				showSatisficing(starNum);
			}
		});
		btnOrderCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses whatever workInfo holds at tap time, which may be the reloaded record from
				// getWorkOrderDetails; before that record arrives there is nothing to rate.
				if (workInfo == null)
					return;
				userWorkOrderComment(workInfo.getId(), starNum,
						etUserFeedBack.getText().toString(),
						workInfo.getEmployeeId());
			}
		});
		// Each listener carries the index of the imgs entry its view displays.
		ivPhoto01.setOnClickListener(new ImgClickListener(0));
		ivPhoto02.setOnClickListener(new ImgClickListener(1));
		ivPhoto03.setOnClickListener(new ImgClickListener(2));
	}

	/**
	 * inputView数据填充
	 * 
	 * @param workInfo
	 *            工单数据，为null时不填充
	 */
	private void inPutView(WorkOrderInfo.ListBean workInfo) {
		if (workInfo != null) {
			// A grade of 0 counts as unrated and shows 5 stars with "满意"; a grade of 3 shows 3
			// stars with "一般".
			cscv.setStar(workInfo.getUserGrade() == 0 ? 5
					: workInfo.getUserGrade());
			showSatisficing(workInfo.getUserGrade() == 0 ? 5 : workInfo
					.getUserGrade());
			// 用户反馈（只读模式的过滤器会把填入的文字变空，填入时先取下再装回）
			InputFilter[] filters = etUserFeedBack.getFilters();
			etUserFeedBack.setFilters(new InputFilter[0]);
			etUserFeedBack.setText(TextUtils.isEmpty(workInfo
					.getUserFeedback()) ? "" : workInfo.getUserFeedback());
			etUserFeedBack.setFilters(filters);
			// 工单号
			tvWorkOlderNum.setText(TextUtils.isEmpty(workInfo.getOrderNo()) ? "暂无信息"
					: workInfo.getOrderNo());
			// 工单类型
			tvWorkType.setText(TextUtils.isEmpty(workInfo.getTypeName()) ? "暂无信息"
					: workInfo.getTypeName());
			// 工单描述
			tvContent.setText(TextUtils.isEmpty(workInfo.getDescription()) ? "暂无信息"
					: workInfo.getDescription());
			// 用户上传图片
			imgs.clear();
			imgs.addAll(StringUtil.getImgsList(workInfo.getUserImgurl(), ","));
			// The branches cover 0 to 3 URLs. A list of four or more matches none of them, and the
			// three photo views keep whatever state they had before.
			if (imgs.size() == 0) {
				ivPhoto01.setVisibility(View.GONE);
				ivPhoto02.setVisibility(View.GONE);
				ivPhoto03.setVisibility(View.GONE);
			}
			if (imgs.size() == 1) {
				// thumbnail(0.1f) asks Glide to show a preview at one tenth of the full size while
				// the full image loads.
				Glide.with(this).load(imgs.get(0)).thumbnail(0.1f)
						.into(ivPhoto01);
				ivPhoto01.setVisibility(View.VISIBLE);
				ivPhoto02.setVisibility(View.GONE);
				ivPhoto03.setVisibility(View.GONE);

			}
			if (imgs.size() == 2) {
				Glide.with(this).load(imgs.get(0)).thumbnail(0.1f)
						.into(ivPhoto01);
				Glide.with(this).load(imgs.get(1)).thumbnail(0.1f)
						.into(ivPhoto02);
				ivPhoto01.setVisibility(View.VISIBLE);
				ivPhoto02.setVisibility(View.VISIBLE);
				ivPhoto03.setVisibility(View.GONE);
			}
			if (imgs.size() == 3) {
				Glide.with(this).load(imgs.get(0)).thumbnail(0.1f)
						.into(ivPhoto01);
				Glide.with(this).load(imgs.get(1)).thumbnail(0.1f)
						.into(ivPhoto02);
				Glide.with(this).load(imgs.get(2)).thumbnail(0.1f)
						.into(ivPhoto03);
				ivPhoto01.setVisibility(View.VISIBLE);
				ivPhoto02.setVisibility(View.VISIBLE);
				ivPhoto03.setVisibility(View.VISIBLE);

			}
			// 提交时间
			tvTime.setText(TextUtils.isEmpty(workInfo.getCreateDate()) ? "暂无信息"
					: workInfo.getCreateDate());
			// 用户地址
			tvAddress.setText(TextUtils.isEmpty(workInfo.getUserAddress()) ? "暂无信息"
					: workInfo.getUserAddress());
			// 电话
			tvPhone.setText(TextUtils.isEmpty(workInfo.getUserPhone()) ? "暂无信息"
					: workInfo.getUserPhone());
			// 维修人员反馈
			tvFeedBack.setText(TextUtils.isEmpty(workInfo.getDealFeedback()) ? "暂无信息"
					: workInfo.getDealFeedback());
		}

	}

	/**
	 * 根据Id请求工单数据
	 */
	private void getWorkOrderDetails(String id) {
		WorkorderApi.get().getUserWorkOrderDetails(this, id,
				new ApiConfig.ApiRequestListener<WorkOrderInfo.ListBean>() {
					@Override
					public void onSuccess(String message, WorkOrderInfo.ListBean data) {
						// Replacing the field makes the commit button rate the server's record
						// rather than the one from the intent.
						workInfo = data;
						inPutView(workInfo);
					}
					// On failure the views keep whatever the first fill put there.
					@Override
					public void onFailure(String error) {

					}
				});
	}

	/**
	 * 工单评价
	 */
	private void userWorkOrderComment(long workOrderId, int userGrade,
			String userFeedback, String employeeId) {
		// Both callbacks dismiss this dialog, so it never stays up after a reply.
		showLoadingDialog();
		WorkorderApi.get().UserWorkOrderComment(this, workOrderId, userGrade,
				userFeedback, employeeId, new ApiConfig.ApiRequestListener<String>() {
					@Override
					public void onSuccess(String message, String data) {
						dismissLoadingDialog();
						showCustomToast(message);
						// The screen closes only on success; after a failure it stays open so the
						// user can tap commit again.
						finish();
					}
					@Override
					public void onFailure(String error) {
						dismissLoadingDialog();
						showCustomToast(error);
					}
				});
	}

	/**
	 * 显示星级对应的满意度
	 */
	private void showSatisficing(int stars) {
		// Values outside 1 to 5 leave the previous text in place.
		switch (stars) {
		case 1:
			tvSatisficing.setText("特别差");
			break;
		case 2:
			tvSatisficing.setText("很差");
			break;
		case 3:
			tvSatisficing.setText("一般");
			break;
		case 4:
			tvSatisficing.setText("良好");
			break;
		case 5:
			tvSatisficing.setText("满意");
			break;
		}
	}

	/**
	 * 设置是否可编辑/是否可点击
	 * 
	 * @param editable
	 *            true可编辑，false不可编辑
	 * @param view
	 *            操作对象
	 */
	private void setEditable(boolean editable, EditText view) {
		if (editable) {
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.setFilters(new InputFilter[] { new InputFilter() {
						@Override
						public CharSequence filter(CharSequence source,
								int start, int end, Spanned dest, int dstart,
								int dend) {
							// Returning null tells the framework to accept the input unchanged.
							return null;
						}
					} });
		} else {
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
			// 禁止粘贴、剪切
			view.setFilters(new InputFilter[] { new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start,
						int end, Spanned dest, int dstart, int dend) {
					// An empty source means a deletion, so the filter returns the deleted span of
					// dest and puts it back. For example, deleting "ab" at 0..2 returns "ab" and
					// the text stays unchanged. Any insertion, including a paste, is replaced with
					// "", so nothing can be added either.
					return source.length() < 1 ? dest.subSequence(dstart, dend)
							: "";
				}
			} });
		}
	}

	@Override
	public void onGoBack(View view) {
		finish();
	}

	/**
	 * 图片点击监听器
	 */
	class ImgClickListener implements View.OnClickListener {

		/**
		 * Index into imgs: 0, 1 or 2 for the three photo views.
		 */
		private int position;

		public ImgClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View view) {
		}

	}
}
