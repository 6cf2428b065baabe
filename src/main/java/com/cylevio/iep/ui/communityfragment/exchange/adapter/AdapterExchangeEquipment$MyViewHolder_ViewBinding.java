/*
 * Binds the five views of an AdapterExchangeEquipment row holder with Butter Knife and clears them
 * again in unbind. No listeners are attached here, since the adapter sets the row click itself.
 */
package com.cylevio.iep.ui.communityfragment.exchange.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class AdapterExchangeEquipment$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterExchangeEquipment.MyViewHolder target;

  @UiThread
  public AdapterExchangeEquipment$MyViewHolder_ViewBinding(AdapterExchangeEquipment.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails immediately if its id is absent from the row layout or the view
    // has another type, and it names the field in the error.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.ivGoodsImg, "field 'ivGoodsImg'", ImageView.class);
    target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tvCurrencyName, "field 'tvCurrencyName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvNeedIntegral = Utils.findRequiredViewAsType(source, R.id.tvNeedIntegral, "field 'tvNeedIntegral'", TextView.class);
    target.rlExchangeEquipment = Utils.findRequiredViewAsType(source, R.id.rlExchangeEquipment, "field 'rlExchangeEquipment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterExchangeEquipment.MyViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvCurrencyName = null;
    target.tvGoodsName = null;
    target.tvNeedIntegral = null;
    target.rlExchangeEquipment = null;
  }
}
