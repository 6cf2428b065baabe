/*
 * Binds OrderListActivity's toolbar, tab strip and pull-to-refresh list by id under a root view,
 * throwing if any is missing or of another type. unbind nulls those three fields and throws if
 * called a second time.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylevio.iep.R;
import com.cylevio.iep.view.CustomToolBarView;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // With no root given, the window's decor view is searched, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.ctbv = Utils.findRequiredViewAsType(source, R.id.ctbv, "field 'ctbv'", CustomToolBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabOrderList, "field 'tabLayout'", TabLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.orderListview, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbv = null;
    target.tabLayout = null;
    target.listView = null;
  }
}
