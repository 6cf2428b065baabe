/*
 * Connects Pay2Activity's view fields and its onViewClicked handler to the inflated layout. The
 * constructor looks up each view by id and stores it in the activity's field. It attaches a
 * debouncing click listener to the three option rows, the submit button and the back button, and
 * each listener forwards the clicked view to onViewClicked. The listened views are also kept here,
 * so unbind can detach their listeners and clear references on both sides.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Pay2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  private Pay2Activity target;

  /**
   * Each of these five fields keeps a view that received a click listener, so unbind can remove
   * it; the back view has no activity field, so this is its only stored reference.
   */
  private View view2131230955;

  private View view2131231902;

  private View view2131230782;

  private View view2131230844;

  private View view2131230790;

  @UiThread
  public Pay2Activity_ViewBinding(Pay2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pay2Activity_ViewBinding(final Pay2Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the given field when the id is missing
    // or the view has the wrong type.
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shopImage, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopCoin = Utils.findRequiredViewAsType(source, R.id.shopCoin, "field 'shopCoin'", TextView.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shopPrice, "field 'shopPrice'", TextView.class);
    target.currentCoin = Utils.findRequiredViewAsType(source, R.id.currentCoin, "field 'currentCoin'", TextView.class);
    target.cbPay3 = Utils.findRequiredViewAsType(source, R.id.cb_pay3, "field 'cbPay3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.coinPay, "field 'coinPay' and method 'onViewClicked'");
    target.coinPay = Utils.castView(view, R.id.coinPay, "field 'coinPay'", RelativeLayout.class);
    view2131230955 = view;
    // Each listener forwards the clicked view itself, so onViewClicked tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPay1 = Utils.findRequiredViewAsType(source, R.id.cb_pay1, "field 'cbPay1'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.wePay, "field 'wePay' and method 'onViewClicked'");
    target.wePay = Utils.castView(view, R.id.wePay, "field 'wePay'", RelativeLayout.class);
    view2131231902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPay2 = Utils.findRequiredViewAsType(source, R.id.cb_pay2, "field 'cbPay2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'onViewClicked'");
    target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", RelativeLayout.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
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
    Pay2Activity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImage = null;
    target.shopName = null;
    target.shopCoin = null;
    target.shopPrice = null;
    target.currentCoin = null;
    target.cbPay3 = null;
    target.coinPay = null;
    target.cbPay1 = null;
    target.wePay = null;
    target.cbPay2 = null;
    target.aliPay = null;
    target.btnSubmit = null;

    // Removing the listeners drops the references to the activity that the views held through
    // them.
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231902.setOnClickListener(null);
    view2131231902 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
