/*
 * Binds ShopExchangeActivity with Butter Knife. back is stored in a field and, like the img view,
 * gets a debounced click listener that forwards to target.onClick, while rvShops is only looked
 * up. Both clickable views are kept so that unbind can detach their listeners and drop the field
 * references.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class ShopExchangeActivity_ViewBinding implements Unbinder {
  private ShopExchangeActivity target;

  private View view7f080046;

  private View view7f0801a1;

  @UiThread
  public ShopExchangeActivity_ViewBinding(ShopExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopExchangeActivity_ViewBinding(final ShopExchangeActivity target, View source) {
    this.target = target;

    View view;
    // back is fetched once as a plain View, so the same instance can be cast into the field and
    // also be given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080046 = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvShops = Utils.findRequiredViewAsType(source, R.id.rvShops, "field 'rvShops'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img, "method 'onClick'");
    view7f0801a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopExchangeActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rvShops = null;

    view7f080046.setOnClickListener(null);
    view7f080046 = null;
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
  }
}
