/*
 * Connects CommodityDetailsActivity's annotated fields and click methods to the views of its
 * layout, and undoes that link. The constructor looks up each view by id under the given root (or
 * the window's decor view in the one-argument form) and assigns it to the activity field. It also
 * attaches click listeners for the exchange button and the instructions arrow. unbind clears all
 * fields and listeners again.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cylevio.iep.R;
import com.cylevio.iep.view.CustomToolBarView;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private CommodityDetailsActivity target;

    /**
     * Keep the exchange button and the instructions arrow so that unbind can remove their click
     * listeners.
     */
    private View view2131230840;
    private View view2131231216;

    @UiThread
    public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so layout mismatches show up at bind time.
        target.ctbv = Utils.findRequiredViewAsType(source, R.id.ctbv, "field 'ctbv'", CustomToolBarView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.ivCommodityBanner = Utils.findRequiredViewAsType(source, R.id.ivCommodityBanner, "field 'ivCommodityBanner'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvExchangePrice = Utils.findRequiredViewAsType(source, R.id.tvExchangePrice, "field 'tvExchangePrice'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
        // Looked up as a plain View so that the same reference can fill the field and keep the
        // listener.
        view = Utils.findRequiredView(source, R.id.btnGoExchange, "field 'btnGoExchange' and method 'onGoExchange'");
        target.btnGoExchange = Utils.castView(view, R.id.btnGoExchange, "field 'btnGoExchange'", Button.class);
        view2131230840 = view;
        // DebouncingOnClickListener filters taps that arrive in quick succession before forwarding
        // them to onGoExchange.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoExchange();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShowInstructions, "field 'ivShowInstructions' and method 'setIvShowInstructions'");
        target.ivShowInstructions = Utils.castView(view, R.id.ivShowInstructions, "field 'ivShowInstructions'", ImageView.class);
        view2131231216 = view;
        // Same debounced forwarding, here to the instructions toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvShowInstructions();
            }
        });
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tvNowPrice, "field 'tvNowPrice'", TextView.class);
        target.tvGetWay = Utils.findRequiredViewAsType(source, R.id.tvGetWay, "field 'tvGetWay'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.tvTotalPriceName = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceName, "field 'tvTotalPriceName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityDetailsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctbv = null;
        target.banner = null;
        target.ivCommodityBanner = null;
        target.tvName = null;
        target.tvExchangePrice = null;
        target.tvExplain = null;
        target.btnGoExchange = null;
        target.ivShowInstructions = null;
        target.tvOriginalPrice = null;
        target.tvNowPrice = null;
        target.tvGetWay = null;
        target.tvTotalPrice = null;
        target.tvPayNum = null;
        target.tvHint = null;
        target.tvTotalPriceName = null;

        // Removing the listeners drops their reference to the activity once the bindings are
        // cleared.
        view2131230840.setOnClickListener(null);
        view2131230840 = null;
        view2131231216.setOnClickListener(null);
        view2131231216 = null;
    }
}
