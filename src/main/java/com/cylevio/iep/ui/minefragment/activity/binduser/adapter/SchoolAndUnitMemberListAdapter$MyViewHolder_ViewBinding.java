/*
 * Binds and unbinds the three text views of the member row holder. The constructor looks each view
 * ID up in the row view and assigns it to the holder's field. ButterKnife.bind reaches this class
 * by its name. unbind nulls the fields again and may run only once.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class SchoolAndUnitMemberListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SchoolAndUnitMemberListAdapter.MyViewHolder target;

  @UiThread
  public SchoolAndUnitMemberListAdapter$MyViewHolder_ViewBinding(
      SchoolAndUnitMemberListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row view lacks that ID, so a layout
    // without these IDs fails at bind time instead of leaving a null field.
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tvMemberPhone, "field 'tvMemberPhone'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAndUnitMemberListAdapter.MyViewHolder target = this.target;
    // Because target is cleared before the views are, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberName = null;
    target.tvMemberPhone = null;
    target.tvMaster = null;
  }
}
