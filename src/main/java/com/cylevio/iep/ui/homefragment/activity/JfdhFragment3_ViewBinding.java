/*
 * Assigns seven views of a JfdhFragment3 layout: the banner image, three section containers and
 * three grids. On unbind it nulls them all. Every lookup is required and typed, so the layout must
 * hold each id with a matching view class, or binding throws while the view is being created. No
 * click listeners are bound here; clicks on grid items are set up by the fragment through its
 * adapters.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class JfdhFragment3_ViewBinding implements Unbinder {
  private JfdhFragment3 target;

  @UiThread
  public JfdhFragment3_ViewBinding(JfdhFragment3 target, View source) {
    this.target = target;

    // Each lookup is independent, so their order does not matter; the first one that fails stops
    // the binding with an exception.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.qualityGood = Utils.findRequiredViewAsType(source, R.id.qualityGood, "field 'qualityGood'", LinearLayout.class);
    target.popularRight = Utils.findRequiredViewAsType(source, R.id.popularRight, "field 'popularRight'", LinearLayout.class);
    target.smallGifts = Utils.findRequiredViewAsType(source, R.id.smallGifts, "field 'smallGifts'", LinearLayout.class);
    target.rvQualityGood = Utils.findRequiredViewAsType(source, R.id.rvQualityGood, "field 'rvQualityGood'", RecyclerView.class);
    target.rvPopularRight = Utils.findRequiredViewAsType(source, R.id.rvPopularRight, "field 'rvPopularRight'", RecyclerView.class);
    target.rvSmallGifts = Utils.findRequiredViewAsType(source, R.id.rvSmallGifts, "field 'rvSmallGifts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JfdhFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the guard above.
    this.target = null;

    // After this every view field of the fragment is null. That is why its banner and list
    // callbacks check getView() before touching them.
    target.img = null;
    target.qualityGood = null;
    target.popularRight = null;
    target.smallGifts = null;
    target.rvQualityGood = null;
    target.rvPopularRight = null;
    target.rvSmallGifts = null;
  }
}
