/*
 * Connects PayActivity's layout to its fields and click handling for ButterKnife. The constructor
 * looks up each view by id and stores it into the activity. Clicks on the three payment rows, the
 * submit button and the back view are routed to one handler, target.onViewClicked. The clickable
 * views are also kept here so unbind can detach their listeners. Binding must happen after the
 * layout is set, and unbind works only once: a second call throws.
 */
package com.cylevio.iep.ui.homefragment.activity;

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

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeated call.
   */
  private PayActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * activity as coinPay.
   */
  private View coinPayView;

  private View wePayView;

  private View aliPayView;

  private View btnSubmitView;

  private View backView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout mismatch fails at bind time rather than as a later null.
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shopImage, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.shopCoin = Utils.findRequiredViewAsType(source, R.id.shopCoin, "field 'shopCoin'", TextView.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shopPrice, "field 'shopPrice'", TextView.class);
    target.currentCoin = Utils.findRequiredViewAsType(source, R.id.currentCoin, "field 'currentCoin'", TextView.class);
    target.cbPay3 = Utils.findRequiredViewAsType(source, R.id.cb_pay3, "field 'cbPay3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.coinPay, "field 'coinPay' and method 'onViewClicked'");
    target.coinPay = Utils.castView(view, R.id.coinPay, "field 'coinPay'", RelativeLayout.class);
    coinPayView = view;
    // All five listeners call the same handler, which must tell the sources apart by v.getId().
    // The debouncing base drops a repeat click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbPay1 = Utils.findRequiredViewAsType(source, R.id.cb_pay1, "field 'cbPay1'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.wePay, "field 'wePay' and method 'onViewClicked'");
    target.wePay = Utils.castView(view, R.id.wePay, "field 'wePay'", RelativeLayout.class);
    wePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbPay2 = Utils.findRequiredViewAsType(source, R.id.cb_pay2, "field 'cbPay2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'onViewClicked'");
    target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", RelativeLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is bound only for its click, so the activity has no field for it and unbind
    // clears just its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are cleared, so a second call hits the exception above.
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

    // Removing each listener drops the activity that the anonymous class captured as target.
    coinPayView.setOnClickListener(null);
    coinPayView = null;
    wePayView.setOnClickListener(null);
    wePayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
