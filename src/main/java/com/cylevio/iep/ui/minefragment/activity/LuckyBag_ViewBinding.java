/*
 * Binds the ctbv toolbar field of LuckyBag and forwards clicks on the textView4 view to its
 * no-argument onViewClicked; unbind undoes both and may run only once.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;
import com.cylevio.iep.view.CustomToolBarView;

public class LuckyBag_ViewBinding implements Unbinder {
  private LuckyBag target;

  private View view2131231002;

  @UiThread
  public LuckyBag_ViewBinding(LuckyBag target) {
    // Binds against the window's decor view, so it must be called after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyBag_ViewBinding(final LuckyBag target, View source) {
    this.target = target;

    View view;
    target.ctbv = Utils.findRequiredViewAsType(source, R.id.ctbv, "field 'ctbv'", CustomToolBarView.class);
    view = Utils.findRequiredView(source, R.id.textView4, "method 'onViewClicked'");
    // Kept only so that unbind can remove the listener.
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBag target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbv = null;

    view2131231002.setOnClickListener(null);
    view2131231002 = null;
  }
}
