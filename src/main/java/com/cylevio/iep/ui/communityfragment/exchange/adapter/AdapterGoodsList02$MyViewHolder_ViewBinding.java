/*
 * Binds the five display views of an AdapterGoodsList02 row holder with Butter Knife and nulls
 * them in unbind. No click handling is set up here.
 */
package com.cylevio.iep.ui.communityfragment.exchange.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class AdapterGoodsList02$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterGoodsList02.MyViewHolder target;

  @UiThread
  public AdapterGoodsList02$MyViewHolder_ViewBinding(AdapterGoodsList02.MyViewHolder target,
      View source) {
    // The lookups fail at once if any id is missing from the row layout or has another view type,
    // and they name the field in the error.
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.ivGoodsImg, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsInventory = Utils.findRequiredViewAsType(source, R.id.tvGoodsInventory, "field 'tvGoodsInventory'", TextView.class);
    target.tvGoodsCash = Utils.findRequiredViewAsType(source, R.id.tvGoodsCash, "field 'tvGoodsCash'", TextView.class);
    target.tvGoodsYiqu = Utils.findRequiredViewAsType(source, R.id.tvGoodsYiqu, "field 'tvGoodsYiqu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterGoodsList02.MyViewHolder target = this.target;
    // Only the first unbind succeeds; a second one throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsInventory = null;
    target.tvGoodsCash = null;
    target.tvGoodsYiqu = null;
  }
}
