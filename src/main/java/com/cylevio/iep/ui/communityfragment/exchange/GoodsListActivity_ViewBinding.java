/*
 * Binds GoodsListActivity's toolbar, radio group and three tab buttons into its fields by id, and
 * nulls them on unbind. The one-argument constructor searches the activity's decor view, so it
 * must run after setContentView. Each lookup fails if its view is missing or has another type.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;
import com.cylevio.iep.view.CustomToolBarView;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    target.ctbv = Utils.findRequiredViewAsType(source, R.id.ctbv, "field 'ctbv'", CustomToolBarView.class);
    target.rgExchangeGoods = Utils.findRequiredViewAsType(source, R.id.rgExchangeGoods, "field 'rgExchangeGoods'", RadioGroup.class);
    target.rbStore = Utils.findRequiredViewAsType(source, R.id.rbStore, "field 'rbStore'", RadioButton.class);
    target.rbExchangeMachine = Utils.findRequiredViewAsType(source, R.id.rbExchangeMachine, "field 'rbExchangeMachine'", RadioButton.class);
    target.rbPost = Utils.findRequiredViewAsType(source, R.id.rbPost, "field 'rbPost'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // Unbinding twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbv = null;
    target.rgExchangeGoods = null;
    target.rbStore = null;
    target.rbExchangeMachine = null;
    target.rbPost = null;
  }
}
