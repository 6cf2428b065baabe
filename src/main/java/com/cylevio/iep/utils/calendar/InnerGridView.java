/*
 * A GridView that measures itself at full content height, so all rows show inside a scrolling
 * parent instead of the grid scrolling on its own.
 */
package com.cylevio.iep.utils.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Description:嵌套GridView滑动冲突问题
 */

public class InnerGridView extends GridView {
        public InnerGridView(Context context) {
            super(context);
        }

        public InnerGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InnerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Shifting right by 3 keeps the size within a MeasureSpec's size bits so the mode bits
            // stay intact, and AT_MOST lets the height grow to fit every row.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 3, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
}
