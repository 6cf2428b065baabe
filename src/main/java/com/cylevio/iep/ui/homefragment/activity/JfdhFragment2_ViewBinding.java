/*
 * Fills the three view fields of a JfdhFragment2 from its inflated layout, and clears them again
 * on unbind. Each lookup is required and type-checked. A missing id or a view of another class
 * therefore fails at bind time, not when the fragment later touches the field.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class JfdhFragment2_ViewBinding implements Unbinder {
  private JfdhFragment2 target;

  @UiThread
  public JfdhFragment2_ViewBinding(JfdhFragment2 target, View source) {
    this.target = target;

    target.imageViewQRCode = Utils.findRequiredViewAsType(source, R.id.imageViewQRCode, "field 'imageViewQRCode'", ImageView.class);
    target.textViewSerialNumber = Utils.findRequiredViewAsType(source, R.id.textViewSerialNumber, "field 'textViewSerialNumber'", TextView.class);
    target.tvShowMessage = Utils.findRequiredViewAsType(source, R.id.tvShowMessage, "field 'tvShowMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JfdhFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the guard above.
    this.target = null;

    // After these lines the fragment's view fields are null, which is why getData checks getView()
    // before using them.
    target.imageViewQRCode = null;
    target.textViewSerialNumber = null;
    target.tvShowMessage = null;
  }
}
