/*
 * Looks up OrderEditActivity's views by id under a root view and stores them in its fields, wiring
 * clicks on the back and record views to onViewClicked. All binding happens in the constructor;
 * unbind clears the fields and both listeners, and may run only once.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class OrderEditActivity_ViewBinding implements Unbinder {
  private OrderEditActivity target;

  /**
   * Holds the back view so unbind can detach the listener set on it.
   */
  private View view2131230790;

  private View view2131231456;

  @UiThread
  public OrderEditActivity_ViewBinding(OrderEditActivity target) {
    // Uses the window's decor view as root, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEditActivity_ViewBinding(final OrderEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btnOrderCommit, "field 'mBtnCommit'", Button.class);
    target.mGvOrderEdit = Utils.findRequiredViewAsType(source, R.id.gvOrderEdit, "field 'mGvOrderEdit'", GridView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvOrderType1, "field 'mTvType'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etOrderAddress, "field 'mEtAddress'", EditText.class);
    target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.etOrderdetail, "field 'mEtDetail'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etOrderPhone, "field 'mEtPhone'", EditText.class);
    // Found as a plain View first because the same view also gets a click listener and is kept,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEditActivity target = this.target;
    // A second unbind throws here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCommit = null;
    target.mGvOrderEdit = null;
    target.mTvType = null;
    target.mEtAddress = null;
    target.mEtDetail = null;
    target.mEtPhone = null;
    target.back = null;
    target.record = null;

    // Removing the listeners drops the views' references to target held by the anonymous
    // listeners.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
  }
}
