/*
 * Assigns RubbishTypeActivity's back, tvType and background views from the layout and forwards
 * back clicks to onViewClicked. Only the back view gets a listener, so only it is kept for unbind
 * to detach. Each required lookup throws if the id is missing or the view type differs.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class RubbishTypeActivity_ViewBinding implements Unbinder {
  private RubbishTypeActivity target;

  private View backView;

  @UiThread
  public RubbishTypeActivity_ViewBinding(RubbishTypeActivity target) {
    // The decor view is the search root, so setContentView must run first, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RubbishTypeActivity_ViewBinding(final RubbishTypeActivity target, View source) {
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
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RubbishTypeActivity target = this.target;
    // A second unbind throws here, because target is cleared right after this check and stays
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvType = null;
    target.background = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
