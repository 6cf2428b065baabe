/*
 * Connects an activity to six checkboxes in its layout, looking each one up by id and storing it
 * in the activity's fields, then clearing those fields again. Binding happens in the constructor
 * and `unbind` undoes it exactly once.
 */
package com.cylevio.iep.ui.communityfragment.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class BookingSecond2Activity_ViewBinding implements Unbinder {
  private BookingSecond2Activity target;

  @UiThread
  public BookingSecond2Activity_ViewBinding(BookingSecond2Activity target) {
    // Binding to the window's decor view means the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingSecond2Activity_ViewBinding(BookingSecond2Activity target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails at once if the id is absent or the view is not a
    // `CheckBox`.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb5, "field 'cb5'", CheckBox.class);
    target.cb6 = Utils.findRequiredViewAsType(source, R.id.cb6, "field 'cb6'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingSecond2Activity target = this.target;
    // `target` being null marks a finished unbind, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
  }
}
