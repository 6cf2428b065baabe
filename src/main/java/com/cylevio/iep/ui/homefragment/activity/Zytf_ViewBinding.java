/*
 * Connects the Zytf activity's annotated fields to views found by id and routes clicks on back and
 * ok to onViewClicked, then undoes all of it in unbind. The constructor looks up each view under a
 * root view and assigns the target's fields directly, so those fields must not be private. The two
 * clickable views are kept in fields so unbind can remove their listeners. unbind clears the
 * target reference first, so a second call throws.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Zytf_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; unbind uses it as the marker that bindings still
   * exist.
   */
  private Zytf target;

  private View view2131230790;

  private View view2131231371;

  @UiThread
  public Zytf_ViewBinding(Zytf target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout; it
    // must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Zytf_ViewBinding(final Zytf target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not in the layout, so a
    // missing view fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230790 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it resets on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are only looked up and type-checked, not kept in this class.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgQRCode1 = Utils.findRequiredViewAsType(source, R.id.imgQRCode1, "field 'imgQRCode1'", ImageView.class);
    target.imgQRCode2 = Utils.findRequiredViewAsType(source, R.id.imgQRCode2, "field 'imgQRCode2'", ImageView.class);
    target.imgQRCode3 = Utils.findRequiredViewAsType(source, R.id.imgQRCode3, "field 'imgQRCode3'", ImageView.class);
    target.imgQRCode4 = Utils.findRequiredViewAsType(source, R.id.imgQRCode4, "field 'imgQRCode4'", ImageView.class);
    target.imgQRCode5 = Utils.findRequiredViewAsType(source, R.id.imgQRCode5, "field 'imgQRCode5'", ImageView.class);
    target.imgQRCode6 = Utils.findRequiredViewAsType(source, R.id.imgQRCode6, "field 'imgQRCode6'", ImageView.class);
    target.imgQRCode7 = Utils.findRequiredViewAsType(source, R.id.imgQRCode7, "field 'imgQRCode7'", ImageView.class);
    target.linearLayoutMore = Utils.findRequiredViewAsType(source, R.id.linearLayoutMore, "field 'linearLayoutMore'", LinearLayout.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Zytf target = this.target;
    // Null here means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.type = null;
    target.price = null;
    target.ok = null;
    target.imgQRCode1 = null;
    target.imgQRCode2 = null;
    target.imgQRCode3 = null;
    target.imgQRCode4 = null;
    target.imgQRCode5 = null;
    target.imgQRCode6 = null;
    target.imgQRCode7 = null;
    target.linearLayoutMore = null;
    target.imgQRCode = null;

    // Listeners are detached so the views stop holding references to this binding and the
    // activity.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
  }
}
