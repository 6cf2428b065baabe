/*
 * Butter Knife view binding for the Community screen. The constructor finds the required img,
 * location and rv views under the given root view and assigns them to the target's fields. unbind
 * sets all three fields back to null. unbind may be called only once, because it clears its own
 * target reference first.
 */
package com.cylevio.iep.ui.communityfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Community_ViewBinding implements Unbinder {
  private Community target;

  @UiThread
  public Community_ViewBinding(Community target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Community target = this.target;
    // The target reference is taken and cleared before the fields are nulled, so a repeated unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.location = null;
    target.rv = null;
  }
}
