/*
 * Connects Jxfw's layout to its fields and its click handler. The two-argument constructor looks
 * up each required view in the source and stores most of them in Jxfw's fields. It gives every one
 * a debouncing listener that forwards the click to Jxfw.onViewClicked, and it also keeps each view
 * in a private field of its own. unbind undoes this once: it nulls Jxfw's fields, removes every
 * listener and drops the stored views, and a second call throws. The source must already hold the
 * layout, so binding has to follow setContentView, as Jxfw.onCreate does.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Jxfw_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind nulls it, using null to detect a
   * repeated call.
   */
  private Jxfw target;

  /**
   * Each of these view fields exists only so unbind can clear that view's listener. btn_15's view
   * is kept only in the last of them, since Jxfw has no field for it.
   */
  private View view2131230790;

  private View view2131230846;

  private View view2131230847;

  private View view2131230848;

  private View view2131230849;

  private View view2131230850;

  private View view2131230851;

  private View view2131230852;

  private View view2131230853;

  private View view2131230854;

  private View view2131230855;

  private View view2131230856;

  private View view2131230857;

  private View view2131230858;

  private View view2131230859;

  private View view2131230860;

  @UiThread
  public Jxfw_ViewBinding(Jxfw target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set or findRequiredView fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Jxfw_ViewBinding(final Jxfw target, View source) {
    this.target = target;

    // Reused for each lookup in turn. Every block below repeats the same steps: find, cast,
    // remember, attach.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names what
    // needed the view. castView then checks that it is an ImageView before it is assigned to
    // Jxfw.back.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230790 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession after one it has just
    // handled, so a double tap does not run onViewClicked twice. doClick passes the view on, and
    // onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_01 opens Jfdh in onViewClicked. Like the remaining tiles it is cast to LinearLayout, so
    // a layout using another view type here fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn01' and method 'onViewClicked'");
    target.btn01 = Utils.castView(view, R.id.btn_01, "field 'btn01'", LinearLayout.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_02 to btn_04, btn_11 and btn_12 are the tiles whose clicks look up a link in
    // Jxfw.peoplemanageList.
    view = Utils.findRequiredView(source, R.id.btn_02, "field 'btn02' and method 'onViewClicked'");
    target.btn02 = Utils.castView(view, R.id.btn_02, "field 'btn02'", LinearLayout.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_03, "field 'btn03' and method 'onViewClicked'");
    target.btn03 = Utils.castView(view, R.id.btn_03, "field 'btn03'", LinearLayout.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_04, "field 'btn04' and method 'onViewClicked'");
    target.btn04 = Utils.castView(view, R.id.btn_04, "field 'btn04'", LinearLayout.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_05's click is checked for network availability inside onViewClicked, not here.
    view = Utils.findRequiredView(source, R.id.btn_05, "field 'btn05' and method 'onViewClicked'");
    target.btn05 = Utils.castView(view, R.id.btn_05, "field 'btn05'", LinearLayout.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_06, "field 'btn06' and method 'onViewClicked'");
    target.btn06 = Utils.castView(view, R.id.btn_06, "field 'btn06'", LinearLayout.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_07's click makes a network request through getQuestion, so the debounce also keeps a
    // double tap from sending two requests.
    view = Utils.findRequiredView(source, R.id.btn_07, "field 'btn07' and method 'onViewClicked'");
    target.btn07 = Utils.castView(view, R.id.btn_07, "field 'btn07'", LinearLayout.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_08, "field 'btn08' and method 'onViewClicked'");
    target.btn08 = Utils.castView(view, R.id.btn_08, "field 'btn08'", LinearLayout.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_09, "field 'btn09' and method 'onViewClicked'");
    target.btn09 = Utils.castView(view, R.id.btn_09, "field 'btn09'", LinearLayout.class);
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_10, like btn_08, only leads to a toast in onViewClicked, yet it is bound and debounced
    // like the others.
    view = Utils.findRequiredView(source, R.id.btn_10, "field 'btn10' and method 'onViewClicked'");
    target.btn10 = Utils.castView(view, R.id.btn_10, "field 'btn10'", LinearLayout.class);
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_11, "field 'btn11' and method 'onViewClicked'");
    target.btn11 = Utils.castView(view, R.id.btn_11, "field 'btn11'", LinearLayout.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_12, "field 'btn12' and method 'onViewClicked'");
    target.btn12 = Utils.castView(view, R.id.btn_12, "field 'btn12'", LinearLayout.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_13, "field 'btn13' and method 'onViewClicked'");
    target.btn13 = Utils.castView(view, R.id.btn_13, "field 'btn13'", LinearLayout.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_14, "field 'btn14' and method 'onViewClicked'");
    target.btn14 = Utils.castView(view, R.id.btn_14, "field 'btn14'", LinearLayout.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_15 is found and given a listener but, unlike the others, is not cast or stored in Jxfw.
    // Its description string mentions only the method.
    view = Utils.findRequiredView(source, R.id.btn_15, "method 'onViewClicked'");
    view2131230860 = view;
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
    // Reads the activity into a local before clearing the field, so the rest of unbind can still
    // reach it.
    Jxfw target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling Jxfw's fields drops its references to the views. btn_15 needs no such step because
    // it has no field.
    target.back = null;
    target.btn01 = null;
    target.btn02 = null;
    target.btn03 = null;
    target.btn04 = null;
    target.btn05 = null;
    target.btn06 = null;
    target.btn07 = null;
    target.btn08 = null;
    target.btn09 = null;
    target.btn10 = null;
    target.btn11 = null;
    target.btn12 = null;
    target.btn13 = null;
    target.btn14 = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // activity, so this also breaks the link from the views back to it.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    // btn_15's view is cleared like the rest, since its listener was attached in the constructor
    // too.
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
