/*
 * Connects Rmzn's back view to its field and forwards its clicks to Rmzn.onViewClicked, which
 * takes no view argument because there is only one source. unbind clears the field and the
 * listener, and throws if called twice.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Rmzn_ViewBinding implements Unbinder {
  private Rmzn target;

  private View backView;

  @UiThread
  public Rmzn_ViewBinding(Rmzn target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Rmzn_ViewBinding(final Rmzn target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Rmzn target = this.target;
    // A null target marks an earlier unbind; this.target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
