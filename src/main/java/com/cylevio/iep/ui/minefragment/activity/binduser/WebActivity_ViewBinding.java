/*
 * Binds a WebActivity's back button and web view from a view hierarchy, and undoes that binding
 * later. The constructor finds each required view by id, fails when one is missing, stores the
 * views in the activity's fields and routes debounced back taps to onViewClicked. unbind clears
 * those fields and the listener, and can succeed only once.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view7f080046;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no explicit source, the activity's window decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.castView(view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'"), R.id.back, "field 'back'", ImageView.class);
    view7f080046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.webView = null;

    view7f080046.setOnClickListener(null);
    view7f080046 = null;
  }
}
