/*
 * Binds the @BindView fields of ExchangeEquipmentFragment to views in an inflated layout, and
 * clears them again. The constructor looks up each id under source and casts it to the field's
 * type, failing if a view is missing. unbind nulls the same six fields and may run only once.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cylevio.iep.R;
import com.cylevio.iep.global.MyRecyclerView;

public class ExchangeEquipmentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ExchangeEquipmentFragment target;

  @UiThread
  public ExchangeEquipmentFragment_ViewBinding(ExchangeEquipmentFragment target, View source) {
    this.target = target;

    target.rvExchangeGoods = Utils.findRequiredViewAsType(source, R.id.rvExchangeGoods, "field 'rvExchangeGoods'", MyRecyclerView.class);
    target.ptrssv = Utils.findRequiredViewAsType(source, R.id.ptrssv, "field 'ptrssv'", PullToRefreshScrollView.class);
    target.rlPTRSV = Utils.findRequiredViewAsType(source, R.id.rlPTRSV, "field 'rlPTRSV'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeEquipmentFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.rvExchangeGoods = null;
    target.ptrssv = null;
    target.rlPTRSV = null;
    target.banner = null;
    target.ivBanner = null;
    target.llNoData = null;
  }
}
