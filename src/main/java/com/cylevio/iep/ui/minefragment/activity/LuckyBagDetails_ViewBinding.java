/*
 * Binds LuckyBagDetails' views: the back view is stored in the back field and calls onViewClicked
 * through a debouncing listener, and the XRecyclerView goes into xrv. unbind clears both fields,
 * detaches the listener and throws if it runs a second time.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LuckyBagDetails_ViewBinding implements Unbinder {
  private LuckyBagDetails target;

  private View view2131230790;

  @UiThread
  public LuckyBagDetails_ViewBinding(LuckyBagDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyBagDetails_ViewBinding(final LuckyBagDetails target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click target, and castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.xrv = Utils.findRequiredViewAsType(source, R.id.xrv, "field 'xrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.xrv = null;

    // Uses the view kept at bind time, since the target's back field was already cleared above.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
