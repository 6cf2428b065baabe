/*
 * Binds the views of a Mine screen to its fields and routes clicks on ten views to
 * Mine.onViewClicked, following ButterKnife's Unbinder contract. The constructor looks up each
 * required view in the source hierarchy and casts it into the target field. It also keeps a
 * private reference to every clickable view so that unbind can detach its listener later. unbind
 * may run only once: it clears the target fields, removes the listeners and drops the references,
 * and a second call throws IllegalStateException.
 */
package com.cylevio.iep.ui.minefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Mine_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind uses its null value to detect a repeated
   * call.
   */
  private Mine target;

  /**
   * Each view_ field keeps one clickable view so unbind can still reach it and remove its listener
   * after the target's own fields are nulled.
   */
  private View view_head_icon;

  private View view_btn_jifen;

  private View view_huanbaobi;

  private View view_qudai;

  private View view_fudai;

  private View view_qiandao;

  private View view_dingdan;

  private View view_bindUser;

  private View view_setting;

  private View view_scan;

  @UiThread
  public Mine_ViewBinding(final Mine target, View source) {
    this.target = target;

    // One local is reused for every clickable view: each block looks the view up, casts it into
    // the field, stores it and attaches a listener before the next block starts.
    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
    view_head_icon = view;
    // Every listener forwards the clicked view to the same onViewClicked, so that method has to
    // tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so no reference to
    // them is kept here.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_jifen, "field 'btnJifen' and method 'onViewClicked'");
    target.btnJifen = Utils.castView(view, R.id.btn_jifen, "field 'btnJifen'", LinearLayout.class);
    view_btn_jifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvHuanbaobi = Utils.findRequiredViewAsType(source, R.id.tv_huanbaobi, "field 'tvHuanbaobi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.huanbaobi, "field 'huanbaobi' and method 'onViewClicked'");
    target.huanbaobi = Utils.castView(view, R.id.huanbaobi, "field 'huanbaobi'", RelativeLayout.class);
    view_huanbaobi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qudai, "field 'qudai' and method 'onViewClicked'");
    target.qudai = Utils.castView(view, R.id.qudai, "field 'qudai'", RelativeLayout.class);
    view_qudai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fudai, "field 'fudai' and method 'onViewClicked'");
    target.fudai = Utils.castView(view, R.id.fudai, "field 'fudai'", RelativeLayout.class);
    view_fudai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFudai = Utils.findRequiredViewAsType(source, R.id.tv_fudai, "field 'tvFudai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qiandao, "field 'qiandao' and method 'onViewClicked'");
    target.qiandao = Utils.castView(view, R.id.qiandao, "field 'qiandao'", LinearLayout.class);
    view_qiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingdan, "field 'dingdan' and method 'onViewClicked'");
    target.dingdan = Utils.castView(view, R.id.dingdan, "field 'dingdan'", RelativeLayout.class);
    view_dingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindUser, "field 'bindUser' and method 'onViewClicked'");
    target.bindUser = Utils.castView(view, R.id.bindUser, "field 'bindUser'", RelativeLayout.class);
    view_bindUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
    view_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQiandao = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'tvQiandao'", TextView.class);
    // The scan view takes clicks but has no target field, so view_scan is its only reference.
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    view_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine target = this.target;
    // target is nulled before any other work, so a second unbind fails here instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target must not use these fields after unbind; nulling them stops the target from
    // holding the view hierarchy.
    target.headIcon = null;
    target.nickname = null;
    target.userLv = null;
    target.btnJifen = null;
    target.tvJifen = null;
    target.tvHuanbaobi = null;
    target.huanbaobi = null;
    target.qudai = null;
    target.fudai = null;
    target.tvFudai = null;
    target.qiandao = null;
    target.dingdan = null;
    target.bindUser = null;
    target.setting = null;
    target.tvQiandao = null;

    // Each listener is removed before its reference is dropped. Each anonymous listener captures
    // target, so leaving it attached would keep target reachable from the views.
    view_head_icon.setOnClickListener(null);
    view_head_icon = null;
    view_btn_jifen.setOnClickListener(null);
    view_btn_jifen = null;
    view_huanbaobi.setOnClickListener(null);
    view_huanbaobi = null;
    view_qudai.setOnClickListener(null);
    view_qudai = null;
    view_fudai.setOnClickListener(null);
    view_fudai = null;
    view_qiandao.setOnClickListener(null);
    view_qiandao = null;
    view_dingdan.setOnClickListener(null);
    view_dingdan = null;
    view_bindUser.setOnClickListener(null);
    view_bindUser = null;
    view_setting.setOnClickListener(null);
    view_setting = null;
    view_scan.setOnClickListener(null);
    view_scan = null;
  }
}
