/*
 * Binds a Jfdh activity's back button, its TabLayout and its ViewPager, and routes back-button
 * clicks to onViewClicked. The one-argument constructor uses the window's decor view as the root.
 * It therefore finds these ids only after the activity's content view has been set.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Jfdh_ViewBinding implements Unbinder {
  private Jfdh target;

  private View view2131230790;

  @UiThread
  public Jfdh_ViewBinding(Jfdh target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Jfdh_ViewBinding(final Jfdh target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // The same view is stored as the back field, cast to ImageView, and also gets the click
    // listener, so the back id must belong to an ImageView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap calls onViewClicked once.
        target.onViewClicked();
      }
    });
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Jfdh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tb = null;
    target.vp = null;

    // Removing the listener drops the reference it holds to the activity, which the cleared target
    // field no longer keeps.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
