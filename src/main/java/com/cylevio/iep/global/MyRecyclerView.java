/*
 * Makes a RecyclerView measure to the full height of its items, whatever height limit its parent
 * gives.
 */
package com.cylevio.iep.global;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent's height spec is discarded; Integer.MAX_VALUE >> 2 fits the 30 size bits of a
     * MeasureSpec, while the unshifted value would spill into the mode bits.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        //让RecyclerView重新计算高度
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
