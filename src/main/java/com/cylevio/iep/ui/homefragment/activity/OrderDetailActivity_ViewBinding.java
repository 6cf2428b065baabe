/*
 * ButterKnife view binding for OrderDetailActivity. The constructor looks up each view by id under
 * a root view and stores it in the matching package-visible field of the activity. unbind detaches
 * the activity and sets those same fields back to null.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;
import com.cylevio.iep.global.CustomStarsChooseView;
import com.cylevio.iep.view.CustomToolBarView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
	private OrderDetailActivity target;

	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
		// With no root given, the window's decor view is used, so the ids are searched across the
		// whole activity layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is absent or the view has another type, naming
		// the field in the message. A layout lacking any of these views therefore fails at bind
		// time.
		target.ctbv = Utils.findRequiredViewAsType(source, R.id.ctbv, "field 'ctbv'", CustomToolBarView.class);
		target.cscv = Utils.findRequiredViewAsType(source, R.id.cscv, "field 'cscv'", CustomStarsChooseView.class);
		target.tvSatisficing = Utils.findRequiredViewAsType(source, R.id.tvSatisficing, "field 'tvSatisficing'", TextView.class);
		target.etUserFeedBack = Utils.findRequiredViewAsType(source, R.id.etUserFeedBack, "field 'etUserFeedBack'", EditText.class);
		target.tvWorkOlderNum = Utils.findRequiredViewAsType(source, R.id.tvWorkOlderNum, "field 'tvWorkOlderNum'", TextView.class);
		target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tvWorkType, "field 'tvWorkType'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		target.ivPhoto01 = Utils.findRequiredViewAsType(source, R.id.ivPhoto01, "field 'ivPhoto01'", ImageView.class);
		target.ivPhoto02 = Utils.findRequiredViewAsType(source, R.id.ivPhoto02, "field 'ivPhoto02'", ImageView.class);
		target.ivPhoto03 = Utils.findRequiredViewAsType(source, R.id.ivPhoto03, "field 'ivPhoto03'", ImageView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
		target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
		target.btnOrderCommit = Utils.findRequiredViewAsType(source, R.id.btnOrderCommit, "field 'btnOrderCommit'", Button.class);
		target.llUserFeedBack = Utils.findRequiredViewAsType(source, R.id.llUserFeedBack, "field 'llUserFeedBack'", LinearLayout.class);
		target.llfeedback = Utils.findRequiredViewAsType(source, R.id.llfeedback, "field 'llfeedback'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderDetailActivity target = this.target;
		// A second unbind call fails here because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is dropped before the fields are nulled, so the binding no longer holds
		// the activity.
		this.target = null;

		target.ctbv = null;
		target.cscv = null;
		target.tvSatisficing = null;
		target.etUserFeedBack = null;
		target.tvWorkOlderNum = null;
		target.tvWorkType = null;
		target.tvContent = null;
		target.ivPhoto01 = null;
		target.ivPhoto02 = null;
		target.ivPhoto03 = null;
		target.tvTime = null;
		target.tvAddress = null;
		target.tvPhone = null;
		target.tvFeedBack = null;
		target.btnOrderCommit = null;
		target.llUserFeedBack = null;
		target.llfeedback = null;
	}
}
