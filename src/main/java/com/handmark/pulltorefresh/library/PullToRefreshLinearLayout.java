/*
 * Plugs a vertical LinearLayout into the pull-to-refresh base class: it builds the inner layout
 * and tells the base when a pull may start at the top or bottom edge. On API 9 and later the inner
 * layout passes each overscroll on to OverscrollHelper together with its own scroll range.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PullToRefreshLinearLayout extends PullToRefreshBase<LinearLayout> {

	public PullToRefreshLinearLayout(Context context) {
		super(context);
	}

	public PullToRefreshLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshLinearLayout(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshLinearLayout(Context context, Mode mode,
                                     AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected LinearLayout createRefreshableView(Context context,
                                                 AttributeSet attrs) {
		LinearLayout linearLayout;
		// overScrollBy exists only from Gingerbread on, so older versions get a plain LinearLayout
		// without the overscroll hook.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			linearLayout = new InternalLinearLayoutSDK9(context, attrs);
		} else {
			linearLayout = new LinearLayout(context, attrs);
		}

		linearLayout.setId(R.id.linearlayout);
		return linearLayout;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View child = mRefreshableView.getChildAt(0);
		if (null != child) {
			// Ready for a bottom pull once scrolled to the end: a 1200 px first child in an 800 px
			// view needs scrollY of at least 400. With no child it is never ready.
			return mRefreshableView.getScrollY() >= (child.getHeight() - getHeight());
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	final class InternalLinearLayoutSDK9 extends LinearLayout {


		public InternalLinearLayoutSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			// The normal overscroll runs first and its result is returned unchanged; the helper
			// call only adds pull handling on top.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			// 调用OverscrollHelper对overscroll进行处理
			OverscrollHelper.overScrollBy(PullToRefreshLinearLayout.this,
					deltaX, scrollX, deltaY, scrollY, getScrollRange(),
					isTouchEvent);

			return returnValue;
		}

		private int getScrollRange() {
			int scrollRange = 0;
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				// The range leaves out padding: a 1000 px child in a 600 px view with 20 px
				// padding top and bottom gives 1000 - 560 = 440, and a shorter child gives 0.
				scrollRange = Math.max(0, child.getHeight()
						- (getHeight() - getPaddingBottom() - getPaddingTop()));
			}
			return scrollRange;
		}
	}
}
