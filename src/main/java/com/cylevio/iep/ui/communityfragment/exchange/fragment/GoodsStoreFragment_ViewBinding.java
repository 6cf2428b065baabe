/*
 * Connects GoodsStoreFragment's five annotated view fields to the views with the matching IDs in
 * the given layout, and later clears them. The constructor looks up each view by ID and expected
 * type, passing the field's name as a description of the lookup. unbind sets the same fields back
 * to null and can succeed only once per binding.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cylevio.iep.R;
import com.cylevio.iep.global.MyRecyclerView;

public class GoodsStoreFragment_ViewBinding implements Unbinder {
  private GoodsStoreFragment target;

  @UiThread
  public GoodsStoreFragment_ViewBinding(GoodsStoreFragment target, View source) {
    this.target = target;

    target.ptrssv = Utils.findRequiredViewAsType(source, R.id.ptrssv, "field 'ptrssv'", PullToRefreshScrollView.class);
    target.rvCommodityBoutique = Utils.findRequiredViewAsType(source, R.id.rvCommodityBoutique, "field 'rvCommodityBoutique'", MyRecyclerView.class);
    target.rvCommodityOptimization = Utils.findRequiredViewAsType(source, R.id.rvCommodityOptimization, "field 'rvCommodityOptimization'", MyRecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsStoreFragment target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound view means the fragment no longer refers to the old view tree.
    target.ptrssv = null;
    target.rvCommodityBoutique = null;
    target.rvCommodityOptimization = null;
    target.banner = null;
    target.ivBanner = null;
  }
}
