/*
 * Five-star rating view drawn on a canvas. onDraw paints each star grey and then repaints it in
 * the on colour, clipped to its filled fraction, so 3.5 shows three full stars and half of the
 * fourth. A touch maps its x position to a whole star count from 1 to 5, stores it through
 * setStar, and notifies the listener only when the value changes. Touches are ignored when the
 * view is not clickable.
 */
package com.cylevio.iep.global;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分控件：可点击时触摸改变星级
 */
public class CustomStarsChooseView extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFF5A623;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private float mStar;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private OnRatingChangeListener mOnRatingChangeListener;

    public CustomStarsChooseView(Context context) {
        this(context, null);
    }

    public CustomStarsChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable by default, so onTouchEvent accepts input; calling setClickable(false) makes
        // the view display-only.
        setClickable(true);
    }

    public void setStar(float star) {
        // Clamps to 0..5, so 7 becomes 5 and -1 becomes 0; fractions are kept for partial drawing.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each cell is 28dp square, so wrap_content asks for 140dp by 28dp.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking the smaller of a fifth of the width and the full height keeps stars square; in a
        // wider view the stars stay left-aligned.
        float cell = Math.min(getWidth() / (float) STAR_COUNT, getHeight());
        float radius = cell * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = cell * i + cell / 2;
            float cy = getHeight() / 2f;
            buildStar(cx, cy, radius);
            mPaint.setColor(COLOR_OFF);
            canvas.drawPath(mPath, mPaint);
            // 满星整颗着色，小数部分按宽度裁剪着色
            float fill = Math.min(1f, mStar - i);
            if (fill > 0) {
                canvas.save();
                // The clip runs from the star's left edge across fill times its width, e.g. half
                // the star when fill is 0.5.
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                mPaint.setColor(COLOR_ON);
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        mPath.reset();
        // Ten vertices, 36 degrees apart starting straight up, alternate between the outer radius
        // and 0.4 of it.
        float inner = radius * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float cell = Math.min(getWidth() / (float) STAR_COUNT, getHeight());
                // Example: with a 56px cell, x 120 gives ceil(2.14) = 3 stars; x 0 gives 0, which
                // is raised to 1 below.
                int star = cell > 0 ? (int) Math.ceil(event.getX() / cell) : 0;
                star = Math.max(1, Math.min(STAR_COUNT, star));
                // Compares the int with the float mStar, so a fractional value set in code always
                // counts as a change.
                if (star != mStar) {
                    setStar(star);
                    if (mOnRatingChangeListener != null) {
                        mOnRatingChangeListener.onRatingChange(star);
                    }
                }
                return true;
        }
        // Other actions are consumed too, so the view keeps the gesture.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
