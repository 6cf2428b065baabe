/*
 * Links the menu_fetch view of a JfdhFragment1 layout to the fragment's onClick, and removes that
 * link on unbind.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class JfdhFragment1_ViewBinding implements Unbinder {
  private JfdhFragment1 target;

  private View view2131231346;

  @UiThread
  public JfdhFragment1_ViewBinding(final JfdhFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks menu_fetch.
    view = Utils.findRequiredView(source, R.id.menu_fetch, "method 'onClick'");
    view2131231346 = view;
    // The debouncing listener drops a click that comes right after another, so a double tap runs
    // one permission check.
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
    JfdhFragment1 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231346.setOnClickListener(null);
    view2131231346 = null;
  }
}
