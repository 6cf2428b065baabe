/*
 * Connects ASRActivity to its layout: the constructor looks up each required view under the given
 * root and casts it into the activity's matching field. Every view except the search EditText also
 * gets a debouncing click listener that forwards the clicked view to onViewClicked(v), so that
 * method must tell the buttons apart by id. Each clickable view is also kept in a private field so
 * unbind can detach its listener later. unbind may run once, after which the activity's view
 * fields are null.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class ASRActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null and uses that to detect a second
   * call.
   */
  private ASRActivity target;

  private View btnRecyclableView;

  private View btnHarmfulView;

  private View btnKitchenView;

  private View btnOtherView;

  private View voiceSearchView;

  private View btnSearchView;

  private View arSearchView;

  private View backView;

  @UiThread
  public ASRActivity_ViewBinding(ASRActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ASRActivity_ViewBinding(final ASRActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the description string names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.btn_recyclable, "field 'btnRecyclable' and method 'onViewClicked'");
    target.btnRecyclable = Utils.castView(view, R.id.btn_recyclable, "field 'btnRecyclable'", ImageView.class);
    btnRecyclableView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous one
    // has been handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_harmful, "field 'btnHarmful' and method 'onViewClicked'");
    target.btnHarmful = Utils.castView(view, R.id.btn_harmful, "field 'btnHarmful'", ImageView.class);
    btnHarmfulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kitchen, "field 'btnKitchen' and method 'onViewClicked'");
    target.btnKitchen = Utils.castView(view, R.id.btn_kitchen, "field 'btnKitchen'", ImageView.class);
    btnKitchenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", ImageView.class);
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceSearch, "field 'voiceSearch' and method 'onViewClicked'");
    target.voiceSearch = Utils.castView(view, R.id.voiceSearch, "field 'voiceSearch'", LinearLayout.class);
    voiceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search box is bound without a listener, so no view reference for it is kept and unbind
    // only nulls the field.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_Search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arSearch, "field 'arSearch' and method 'onViewClicked'");
    target.arSearch = Utils.castView(view, R.id.arSearch, "field 'arSearch'", LinearLayout.class);
    arSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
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
    ASRActivity target = this.target;
    // A second unbind fails here instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call hits the guard above.
    this.target = null;

    target.btnRecyclable = null;
    target.btnHarmful = null;
    target.btnKitchen = null;
    target.btnOther = null;
    target.voiceSearch = null;
    target.search = null;
    target.btnSearch = null;
    target.arSearch = null;
    target.back = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // activity reachable through them.
    btnRecyclableView.setOnClickListener(null);
    btnRecyclableView = null;
    btnHarmfulView.setOnClickListener(null);
    btnHarmfulView = null;
    btnKitchenView.setOnClickListener(null);
    btnKitchenView = null;
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    voiceSearchView.setOnClickListener(null);
    voiceSearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    arSearchView.setOnClickListener(null);
    arSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
