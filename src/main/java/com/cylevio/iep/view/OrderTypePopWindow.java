/*
 * A drop-down popup that lists order type names as tappable rows and reports the tapped row's
 * index to a listener. The constructor builds one row per entry of datas inside llOrderType.
 * showPopupWindow opens it under an anchor view at the anchor's width.
 */
package com.cylevio.iep.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylevio.iep.R;

import java.util.List;

/**
 * 工单类型选择弹窗
 */
public class OrderTypePopWindow extends PopupWindow {
    private OnClickListener mOnClickListener;

    public OrderTypePopWindow(Context context, List<String> datas) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_order_type, null);
        LinearLayout llOrderType = contentView.findViewById(R.id.llOrderType);
        for (int i = 0; i < datas.size(); i++) {
            // With attachToRoot false, the row takes its layout parameters from llOrderType but is
            // attached only by the explicit addView below.
            TextView tvType = (TextView) LayoutInflater.from(context).inflate(R.layout.item_order_type, llOrderType, false);
            tvType.setText(datas.get(i));
            final int position = i;
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set after construction; taps
                    // before that are ignored.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(position);
                    }
                }
            });
            llOrderType.addView(tvType);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background plus focusable and outside-touchable lets a tap outside the popup or the
        // back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * 在 anchor 下方弹出
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            // An anchor that is not yet laid out has width 0; in that case the popup wraps its
            // content instead.
            setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(anchor);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
