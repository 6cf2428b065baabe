/*
 * Binds the four views of a CheckIdentityAttestationListAdapter.MyViewHolder by id. The
 * constructor looks up tvName, tvSchool, btnDisagree and btnAgree in the row view and stores them
 * on the holder; unbind clears them again. ButterKnife.bind in MyViewHolder's constructor is what
 * creates this class.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class CheckIdentityAttestationListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckIdentityAttestationListAdapter.MyViewHolder target;

  @UiThread
  public CheckIdentityAttestationListAdapter$MyViewHolder_ViewBinding(
      CheckIdentityAttestationListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.btnDisagree = Utils.findRequiredViewAsType(source, R.id.btnDisagree, "field 'btnDisagree'", Button.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, "field 'btnAgree'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckIdentityAttestationListAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSchool = null;
    target.btnDisagree = null;
    target.btnAgree = null;
  }
}
