/*
 * Draws a horizontal bar along the top edge of the view, sized as a percentage of the screen width
 * rather than the view's own width. setValue caps the value at 100, turns it into an end x
 * coordinate and asks for a redraw. onDraw then draws from x 0 to that end.
 */
package com.app.baseframework.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.baseframework.util.DensityUtil;
import com.app.baseframework.util.DevicesResolutionUtil;

public class LineProgressView extends View {
    private Paint paintLine;
    private final int StrokeWidth = 6;
    private float width;
    private float stopX;
    private final int color = 0xff67ac2f;

    public LineProgressView(Context context) {
        super(context);
        init(context);
    }

    public LineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        paintLine = new Paint();
        paintLine.setColor(color);
        // The stroke is 6 dp converted to pixels and is centred on y 0, so only its lower half
        // falls inside the view.
        paintLine.setStrokeWidth(DensityUtil.dp2px(StrokeWidth));
        // The screen width in pixels is read once here and is not updated later.
        width = DevicesResolutionUtil.getWidthPixels(context);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawLine(0, 0, stopX, 0, paintLine); //画进度
    }

    /**
     * 设置进度值（最大100）并刷新
     *
     */
    public void setValue(int matchDegree) {
        // Only the upper bound is capped: 150 becomes 100 and the bar spans the full width, while
        // a negative value gives a negative stopX.
        matchDegree = matchDegree > 100 ? 100 : matchDegree;

        // With a width of 1080 and a value of 40: 1080 × 0.4 = 432 pixels.
        stopX = width * (Float.valueOf(matchDegree) / 100);

        // postInvalidate lets setValue be called from a thread other than the UI thread.
        postInvalidate();
    }
}
