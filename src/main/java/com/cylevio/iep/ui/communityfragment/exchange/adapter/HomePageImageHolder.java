/*
 * One page of a ConvenientBanner carousel. createView builds a center-cropped ImageView, and
 * UpdateUI loads the page's image URL into it with Glide.
 */
package com.cylevio.iep.ui.communityfragment.exchange.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 轮播图的一页：网络图片
 */
public class HomePageImageHolder implements Holder<String> {
    private ImageView imageView;

    /**
     * Both arguments are ignored, and the holder keeps no state from them.
     */
    public HomePageImageHolder(List<String> urls, Context context) {
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // This loads into the view made by the latest createView call on this holder.
        Glide.with(context).load(data).into(imageView);
    }
}
