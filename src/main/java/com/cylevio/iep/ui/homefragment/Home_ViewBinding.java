/*
 * Connects a Home instance to the views inside a given root view and releases those links later.
 * The constructor finds each required view by id in source, casts it and stores it in a field of
 * target. For each clickable view, it also keeps its own reference and attaches a debounced click
 * listener that forwards to one of target's onViewClicked methods. unbind undoes this: it clears
 * target's view fields, removes every listener it attached and drops its own references. The
 * constructor runs once on the UI thread, and unbind may run at most once after it.
 */
package com.cylevio.iep.ui.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;
import com.cylevio.iep.view.HomeFunctionalView;
import com.youth.banner.Banner;

public class Home_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the only marker of an already-released binding that
   * unbind checks.
   */
  private Home target;

  /**
   * Holds the location view so unbind can detach its listener; each viewNNN field below follows
   * the same pattern for one clickable view.
   */
  private View view2131231332;

  private View view2131231042;

  private View view2131231058;

  private View view2131231920;

  private View view2131231055;

  private View view2131231919;

  private View view2131231085;

  private View view2131231086;

  private View view2131231087;

  private View view2131231088;

  private View view2131231089;

  private View view2131231090;

  private View view2131231091;

  private View view2131231092;

  private View view2131231228;

  private View view2131231226;

  private View view2131231345;

  /**
   * Holds the arSearch view, which has a listener but no matching field on target.
   */
  private View view2131230785;

  /**
   * Precondition: source must contain every id looked up below with the expected type.
   * findRequiredView throws IllegalStateException, using the description string, when an id is
   * missing, and castView throws when the type does not match, so a layout change can break the
   * constructor before any listener is attached.
   */
  @UiThread
  public Home_ViewBinding(final Home target, View source) {
    this.target = target;

    // One scratch variable, reused for every lookup that also needs a listener, before it is
    // stored in that view's own field.
    View view;
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", ImageView.class);
    view2131231332 = view;
    // The debouncing listener drops a tap that arrives while a previous tap is still pending, so
    // fast repeated taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets a single handler on target tell the clicked views apart by id.
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so no extra reference is kept here, and unbind only has to null
    // target's field.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", ImageView.class);
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Banner and tvShowMessage are lookup-only, like tvLocation.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvShowMessage = Utils.findRequiredViewAsType(source, R.id.tvShowMessage, "field 'tvShowMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fltf, "field 'fltf' and method 'onViewClicked'");
    target.fltf = Utils.castView(view, R.id.fltf, "field 'fltf'", LinearLayout.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zyhs, "field 'zyhs' and method 'onViewClicked'");
    target.zyhs = Utils.castView(view, R.id.zyhs, "field 'zyhs'", LinearLayout.class);
    view2131231920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flkt, "field 'flkt' and method 'onViewClicked'");
    target.flkt = Utils.castView(view, R.id.flkt, "field 'flkt'", LinearLayout.class);
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zptf, "field 'zptf' and method 'onViewClicked'");
    target.zptf = Utils.castView(view, R.id.zptf, "field 'zptf'", LinearLayout.class);
    view2131231919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eight HomeFunctionalView entries, hfv01 to hfv08, are each bound and stored in the same
    // way, and all of them forward to the same handler.
    view = Utils.findRequiredView(source, R.id.hfv01, "field 'hfv01' and method 'onViewClicked'");
    target.hfv01 = Utils.castView(view, R.id.hfv01, "field 'hfv01'", HomeFunctionalView.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hfv02, "field 'hfv02' and method 'onViewClicked'");
    target.hfv02 = Utils.castView(view, R.id.hfv02, "field 'hfv02'", HomeFunctionalView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hfv03, "field 'hfv03' and method 'onViewClicked'");
    target.hfv03 = Utils.castView(view, R.id.hfv03, "field 'hfv03'", HomeFunctionalView.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hfv04, "field 'hfv04' and method 'onViewClicked'");
    target.hfv04 = Utils.castView(view, R.id.hfv04, "field 'hfv04'", HomeFunctionalView.class);
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hfv05, "field 'hfv05' and method 'onViewClicked'");
    target.hfv05 = Utils.castView(view, R.id.hfv05, "field 'hfv05'", HomeFunctionalView.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hfv06, "field 'hfv06' and method 'onViewClicked'");
    target.hfv06 = Utils.castView(view, R.id.hfv06, "field 'hfv06'", HomeFunctionalView.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hfv07, "field 'hfv07' and method 'onViewClicked'");
    target.hfv07 = Utils.castView(view, R.id.hfv07, "field 'hfv07'", HomeFunctionalView.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hfv08, "field 'hfv08' and method 'onViewClicked'");
    target.hfv08 = Utils.castView(view, R.id.hfv08, "field 'hfv08'", HomeFunctionalView.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wave, "field 'ivWave' and method 'onViewClicked'");
    target.ivWave = Utils.castView(view, R.id.iv_wave, "field 'ivWave'", ImageView.class);
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // scrollView is lookup-only and gets no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_toTop, "field 'ivToTop'", ImageView.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike every other listener here, this one calls the no-argument onViewClicked overload,
        // so ivToTop taps go to a different method on target than the shared handler. Renaming or
        // removing either overload breaks one of the two paths.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_all, "field 'menuAll' and method 'onViewClicked'");
    target.menuAll = Utils.castView(view, R.id.menu_all, "field 'menuAll'", TextView.class);
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // arSearch only gets a listener. No field on target receives it, so unbind has nothing on
    // target to clear for it, only its listener and reference here.
    view = Utils.findRequiredView(source, R.id.arSearch, "method 'onViewClicked'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this method, or the fields and listeners
   * below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    Home target = this.target;
    // A second call finds target already null and throws here, so callers must unbind only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means a repeated call fails at the check
    // above rather than clearing the fields again.
    this.target = null;

    // Nulls all 22 view fields set by the constructor, so target no longer holds the view tree
    // once the binding is released.
    target.location = null;
    target.tvLocation = null;
    target.feedback = null;
    target.banner = null;
    target.tvShowMessage = null;
    target.fltf = null;
    target.zyhs = null;
    target.flkt = null;
    target.zptf = null;
    target.hfv01 = null;
    target.hfv02 = null;
    target.hfv03 = null;
    target.hfv04 = null;
    target.hfv05 = null;
    target.hfv06 = null;
    target.hfv07 = null;
    target.hfv08 = null;
    target.ivWave = null;
    target.rv = null;
    target.scrollView = null;
    target.ivToTop = null;
    target.menuAll = null;

    // Each of the 18 clickable views gets a null listener before its reference is dropped, so a
    // view that outlives the binding cannot call back into target through the anonymous listener.
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231920.setOnClickListener(null);
    view2131231920 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231919.setOnClickListener(null);
    view2131231919 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    // arSearch is detached last, matching the order in which the constructor bound it.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
  }
}
