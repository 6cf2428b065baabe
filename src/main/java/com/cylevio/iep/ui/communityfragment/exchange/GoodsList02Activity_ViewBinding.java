/*
 * Binds the toolbar and pull-to-refresh list of GoodsList02Activity into its fields by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * Each lookup fails if its view is missing or has another type.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylevio.iep.R;
import com.cylevio.iep.view.CustomToolBarView;

public class GoodsList02Activity_ViewBinding implements Unbinder {
  private GoodsList02Activity target;

  @UiThread
  public GoodsList02Activity_ViewBinding(GoodsList02Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsList02Activity_ViewBinding(GoodsList02Activity target, View source) {
    this.target = target;

    target.ctbv = Utils.findRequiredViewAsType(source, R.id.ctbv, "field 'ctbv'", CustomToolBarView.class);
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsList02Activity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbv = null;
    target.ptrlv = null;
  }
}
