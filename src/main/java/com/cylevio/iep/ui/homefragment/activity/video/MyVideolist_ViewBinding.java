/*
 * Connects MyVideolist's fields to its views. It looks up back and rv1 under the given root, or
 * under the window's decor view for the one-argument constructor, and sends back clicks through a
 * debouncing listener to onViewClicked. unbind reverses this once by clearing the fields and the
 * listener; a second call throws IllegalStateException.
 */
package com.cylevio.iep.ui.homefragment.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class MyVideolist_ViewBinding implements Unbinder {
  private MyVideolist target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131230790;

  @UiThread
  public MyVideolist_ViewBinding(MyVideolist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideolist_ViewBinding(final MyVideolist target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideolist target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rv1 = null;

    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
