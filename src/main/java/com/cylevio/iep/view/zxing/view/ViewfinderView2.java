/*
 * Draws the scan overlay straight onto the canvas each time the view is invalidated: a square
 * frame sized from the view's width, dimmed areas around it, a green outline and a line of hint
 * text below.
 */
package com.cylevio.iep.view.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 取景框：框外半透明遮罩、绿色边框，框下方是提示文字
 */
public final class ViewfinderView2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String scanText = "";

    public ViewfinderView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanText(String scanText) {
        this.scanText = scanText;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square is 3/5 of the width, centred horizontally and placed a third of the free
        // height from the top. A 1080 by 1920 view gives size 648, left 216 and top 424.
        int size = width * 3 / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 3;
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four rectangles (above, left, right, below) cover everything outside the square without
        // overlapping.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + size, paint);
        canvas.drawRect(left + size, top, width, top + size, paint);
        canvas.drawRect(0, top + size, width, height, paint);
        // The shared Paint's style and colour are set again before each part, because the previous
        // part changed them.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFF2E9E4F);
        canvas.drawRect(left, top, left + size, top + size, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centred horizontally, with its baseline 30dp below the bottom edge of the
        // frame.
        canvas.drawText(scanText, width / 2f, top + size + 30 * density, paint);
    }
}
