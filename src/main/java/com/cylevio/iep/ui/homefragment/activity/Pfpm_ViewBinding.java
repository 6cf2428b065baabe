/*
 * Binds Pfpm's views for ButterKnife. Nine fields are looked up by id in the given root and
 * assigned into the activity. Five of them (back, month, year, last, next) also get a click
 * listener that forwards the clicked view to Pfpm.onViewClicked. Those five views are kept here so
 * unbind can detach their listeners and clear every field. unbind works once and throws on a
 * second call.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Pfpm_ViewBinding implements Unbinder {
  private Pfpm target;

  private View backView;

  private View monthView;

  private View yearView;

  private View lastView;

  private View nextView;

  @UiThread
  public Pfpm_ViewBinding(Pfpm target) {
    // Searching from the window's decor view requires that setContentView has already run, as
    // Pfpm.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pfpm_ViewBinding(final Pfpm target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. castView then throws if the view is not of the
    // field's type, and the description string names the member.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The clicked view is passed on so the switch on getId in onViewClicked can pick the branch.
    // The debouncing base suppresses a second click delivered before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", RadioButton.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", RadioButton.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pfpm target = this.target;
    // Guards against a second unbind, since this.target is set to null just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.month = null;
    target.year = null;
    target.tvDate = null;
    target.location = null;
    target.rv = null;
    target.background = null;
    target.last = null;
    target.next = null;

    // Detaching each listener releases the activity that the anonymous listener captured.
    backView.setOnClickListener(null);
    backView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
