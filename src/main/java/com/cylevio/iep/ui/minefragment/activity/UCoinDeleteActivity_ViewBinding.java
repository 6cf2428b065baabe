/*
 * Connects UCoinDeleteActivity's annotated view fields to views looked up by id in a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that source. Each lookup goes through Utils.findRequiredViewAsType. unbind nulls every
 * field and can run only once.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;
import com.cylevio.iep.view.CustomToolBarView;

public class UCoinDeleteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private UCoinDeleteActivity target;

  @UiThread
  public UCoinDeleteActivity_ViewBinding(UCoinDeleteActivity target) {
    // Searches the whole window tree, so the activity's setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UCoinDeleteActivity_ViewBinding(UCoinDeleteActivity target, View source) {
    this.target = target;

    // Fails at once with an error naming the field in the string if the id is missing or the view
    // has a different type.
    target.ctbv = Utils.findRequiredViewAsType(source, R.id.ctbv, "field 'ctbv'", CustomToolBarView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserHasNum = Utils.findRequiredViewAsType(source, R.id.tvUserHasNum, "field 'tvUserHasNum'", TextView.class);
    target.llMambers = Utils.findRequiredViewAsType(source, R.id.llMambers, "field 'llMambers'", LinearLayout.class);
    target.tvDeleteNumTitle = Utils.findRequiredViewAsType(source, R.id.tvDeleteNumTitle, "field 'tvDeleteNumTitle'", TextView.class);
    target.etDeleteNum = Utils.findRequiredViewAsType(source, R.id.etDeleteNum, "field 'etDeleteNum'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    target.llAffirm = Utils.findRequiredViewAsType(source, R.id.llAffirm, "field 'llAffirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UCoinDeleteActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops its reference to the activity before the fields are
    // reset.
    this.target = null;

    target.ctbv = null;
    target.tvTotalNum = null;
    target.tvUserName = null;
    target.tvUserHasNum = null;
    target.llMambers = null;
    target.tvDeleteNumTitle = null;
    target.etDeleteNum = null;
    target.etRemarks = null;
    target.llAffirm = null;
  }
}
