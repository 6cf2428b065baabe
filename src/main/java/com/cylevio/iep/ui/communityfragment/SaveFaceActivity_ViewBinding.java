/*
 * Wires SaveFaceActivity's close and button views to its onClick and removes that wiring on
 * unbind. The one-argument constructor binds against the activity's decor view, and the other
 * looks up both views inside source, failing if either is absent. Both views are kept in fields so
 * unbind can clear their listeners, and taps pass through DebouncingOnClickListener before
 * reaching the activity.
 */
package com.cylevio.iep.ui.communityfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

/**
 * 保存人脸页面
 */
public class SaveFaceActivity_ViewBinding implements Unbinder {
  private SaveFaceActivity target;

  private View view2131230952;

  private View view2131230889;

  @UiThread
  public SaveFaceActivity_ViewBinding(SaveFaceActivity target) {
    // The decor view is the window's root, so both ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveFaceActivity_ViewBinding(final SaveFaceActivity target, View source) {
    this.target = target;

    View view;
    // The third argument names the bound method in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    view2131230889 = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the anonymous listener that holds the activity, so the activity
    // is no longer reachable through its views.
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
