/*
 * Draws a ring progress indicator: a light grey full circle, a blue arc that starts at the top and
 * grows in proportion to the value, and the value written as "N%". setValue sets the text, the
 * sweep angle and the measured text width. onLayout recomputes the text's x position and its
 * baseline y from the font ascent. The circle and arc geometry is fixed in dp inside a 50 dp box,
 * whatever the view's size.
 */
package com.app.baseframework.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.baseframework.util.DensityUtil;

public class RoundProgressView extends View {
    /**
     * textLen is the measured pixel width of the text, and textLeft and textTop are the x position
     * and baseline where it is drawn.
     */
    private int textLen = 0, textTop = 0, textLeft = 0, height, width;
    private int sweepAngle;
    private float textSize;

    private Paint.FontMetrics fm = null;
    private Paint paintText = null;
    private Paint paintCircle = null;
    private Paint paintOval = null;

    private String text = "";

    public RoundProgressView(Context context) {
        super(context);
        init(context);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paintCircle = new Paint();
        paintCircle.setStyle(Paint.Style.STROKE);
        paintCircle.setAntiAlias(true); //抗锯齿
        paintCircle.setColor(0xffeeeeee);
        paintCircle.setStrokeWidth(DensityUtil.dp2px(4));

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);  //去锯齿
        paintText.setColor(0xff0a86c3);
        // The text size of 28 is in raw pixels and is not converted from dp, unlike the strokes.
        textSize = 28;
        paintText.setTextSize(textSize);
        // The font metrics are captured once, after the size is set, and used only for vertical
        // centring. A change of text size would need them fetched again.
        fm = paintText.getFontMetrics();

        paintOval = new Paint();
        paintOval.setStyle(Paint.Style.STROKE);
        paintOval.setAntiAlias(true); // 消除锯齿
        paintOval.setColor(0xff0a86c3);
        paintOval.setStrokeWidth(DensityUtil.dp2px(4));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The text position depends on the text width from setValue, so it is recomputed on layout
        // and by setValue.
        height = getHeight();
        width = getWidth();
        if (width > 0 && height > 0) {
            textLeft = (width - textLen) / 2;
            // For a 100 × 100 view with an ascent of -26: (100-100) + 50 + 13 = 63. The baseline
            // sits half an ascent below the middle, which centres the glyphs; when height exceeds
            // width, the difference shifts the text further down.
            textTop = (int) ((height - width) + (height / 2) + (Math.abs(fm.ascent) / 2));
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circle is centred at (25, 25) dp with radius 23 dp. The oval below spans 2 to 48 dp,
        // giving the same centre and radius, so the arc lies exactly over the ring.
        canvas.drawCircle(DensityUtil.dp2px(25), DensityUtil.dp2px(25), DensityUtil.dp2px(23), paintCircle); // 外部圆
        RectF oval = new RectF(DensityUtil.dp2px(2), DensityUtil.dp2px(2), DensityUtil.dp2px(48), DensityUtil.dp2px(48)); //上下左右
        // 270 degrees is the 12 o'clock position on an Android canvas, and a positive sweep runs
        // clockwise. Passing false for useCenter draws only the arc, with no wedge to the centre.
        canvas.drawArc(oval, 270, sweepAngle, false, paintOval); //画圆弧
        canvas.drawText(text, textLeft, textTop, paintText); //画进度
    }

    /**
     * 设置值
     */
    public void setValue(int matchDegree) {
        if (matchDegree > 100) {
            matchDegree = 100;
        }
        text = matchDegree + "%";
        // A value of 25 gives 0.25 × 360 = 90, a quarter ring. The cast truncates, so 33 gives
        // 118.8, drawn as 118.
        this.sweepAngle = (int) ((Double.valueOf(matchDegree) / 100) * 360);
        // The measured width re-centres the text at once; before the first layout onLayout does it.
        textLen = (int) paintText.measureText(text);
        textLeft = (width - textLen) / 2;
        postInvalidate();
    }
}
