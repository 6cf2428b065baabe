/*
 * Binds ExchangeDetailActivity's views: the three header TextViews and the RecyclerView are looked
 * up as required views of their types, and the back view calls onClick through a debouncing
 * listener. unbind clears every bound field, detaches that listener and may run only once.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  private ExchangeDetailActivity target;

  /**
   * Holds the back view so that unbind can remove its listener later.
   */
  private View view2131230790;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes binding fail at once with the field named in
    // the message.
    target.terminalNo = Utils.findRequiredViewAsType(source, R.id.terminalNo, "field 'terminalNo'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.terminalNo = null;
    target.num = null;
    target.time = null;
    target.rv = null;

    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
