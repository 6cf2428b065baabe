/*
 * Binds the four view fields of ExchangePostFragment from an inflated layout by id, failing on any
 * missing view; unbind clears them and throws if called a second time.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class ExchangePostFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ExchangePostFragment target;

  @UiThread
  public ExchangePostFragment_ViewBinding(ExchangePostFragment target, View source) {
    this.target = target;

    target.imageViewQRCode = Utils.findRequiredViewAsType(source, R.id.imageViewQRCode, "field 'imageViewQRCode'", ImageView.class);
    target.textViewSerialNumber = Utils.findRequiredViewAsType(source, R.id.textViewSerialNumber, "field 'textViewSerialNumber'", TextView.class);
    target.textViewUseRule = Utils.findRequiredViewAsType(source, R.id.textViewUseRule, "field 'textViewUseRule'", TextView.class);
    target.tvShowMessage = Utils.findRequiredViewAsType(source, R.id.tvShowMessage, "field 'tvShowMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's hold on the old views.
    target.imageViewQRCode = null;
    target.textViewSerialNumber = null;
    target.textViewUseRule = null;
    target.tvShowMessage = null;
  }
}
