/*
 * Fills MydetailVideo's title, content, jzVideoPlayer and exit fields with views found under the
 * source root. Each lookup goes through a required-view helper, so a missing or wrongly typed view
 * fails at bind time. Exit clicks are sent through a debouncing listener to onViewClicked. The
 * one-argument constructor uses the activity window's decor view as the root. unbind clears the
 * four fields and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.cylevio.iep.ui.homefragment.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.cylevio.iep.R;

public class MydetailVideo_ViewBinding implements Unbinder {
  private MydetailVideo target;

  /**
   * Keeps the exit view so unbind can detach its listener after the field itself is cleared.
   */
  private View view2131231036;

  @UiThread
  public MydetailVideo_ViewBinding(MydetailVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MydetailVideo_ViewBinding(final MydetailVideo target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.jzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'jzVideoPlayer'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    // The same view object is both type-checked into the exit field and used as the holder of the
    // click listener.
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    view2131231036 = view;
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
    MydetailVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.jzVideoPlayer = null;
    target.exit = null;

    // Detaching the listener drops its reference to the activity along with the stored view.
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
  }
}
