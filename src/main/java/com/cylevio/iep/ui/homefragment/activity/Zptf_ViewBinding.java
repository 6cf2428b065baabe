/*
 * Connects Zptf's view fields and click handlers to its inflated layout, and undoes that on
 * unbind. The constructor looks up each view by id, casts it to the field's type and stores it in
 * the target. Four of these views also get debounced click listeners that call one of Zptf's two
 * onViewClicked methods. Each clicked view is also kept in a field of its own, so that unbind can
 * remove its listener after clearing the target's fields.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevio.iep.R;

public class Zptf_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already released.
     */
    private Zptf target;

    /**
     * The clickable views, held only so unbind can remove their listeners.
     */
    private View view2131231261;
    private View view2131230790;
    private View view2131231389;
    private View view2131230907;

    @UiThread
    public Zptf_ViewBinding(Zptf target) {
        // Searches from the window's decor view, so the layout must already be set; Zptf calls
        // setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Zptf_ViewBinding(final Zptf target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131230790 = view;
        // DebouncingOnClickListener ignores a click that follows too soon after another. The back,
        // photo-area and submit listeners pass the clicked view, so Zptf can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.radioGroupPersonalGrade1 = Utils.findRequiredViewAsType(source, R.id.radioGroup_personal_grade1, "field 'radioGroupPersonalGrade1'", RadioGroup.class);
        target.radioGroupPersonalGrade2 = Utils.findRequiredViewAsType(source, R.id.radioGroup_personal_grade2, "field 'radioGroupPersonalGrade2'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.linearLayoutPhoto_personal_grade, "field 'linearLayoutPhotoPersonalGrade' and method 'onViewClicked'");
        target.linearLayoutPhotoPersonalGrade = Utils.castView(view, R.id.linearLayoutPhoto_personal_grade, "field 'linearLayoutPhotoPersonalGrade'", LinearLayout.class);
        view2131231261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.gridViewPersonalGrade = Utils.findRequiredViewAsType(source, R.id.gridView_personal_grade, "field 'gridViewPersonalGrade'", GridView.class);
        view = Utils.findRequiredView(source, R.id.buttonSubmit_personal_grade, "field 'buttonSubmitPersonalGrade' and method 'onViewClicked'");
        target.buttonSubmitPersonalGrade = Utils.castView(view, R.id.buttonSubmit_personal_grade, "field 'buttonSubmitPersonalGrade'", Button.class);
        view2131230907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pfxz, "field 'pfxz' and method 'onViewClicked'");
        target.pfxz = Utils.castView(view, R.id.pfxz, "field 'pfxz'", TextView.class);
        view2131231389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // pfxz goes to the no-argument overload instead.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Zptf target = this.target;
        // A second call to unbind fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.radioGroupPersonalGrade1 = null;
        target.radioGroupPersonalGrade2 = null;
        target.linearLayoutPhotoPersonalGrade = null;
        target.gridViewPersonalGrade = null;
        target.buttonSubmitPersonalGrade = null;
        target.pfxz = null;

        // Removing the listeners drops the anonymous classes that hold a reference to target.
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
        view2131231261.setOnClickListener(null);
        view2131231261 = null;
        view2131230907.setOnClickListener(null);
        view2131230907 = null;
        view2131231389.setOnClickListener(null);
        view2131231389 = null;
    }
}
