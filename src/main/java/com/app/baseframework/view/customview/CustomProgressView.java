/*
 * An ImageView that spins its drawable around its centre without stopping. start shows the view
 * and begins the rotation, and stop clears the rotation and hides the view with GONE. A boolean
 * records which of the two was called last. Both constructors run init, which starts the spin at
 * once if the view is visible at that moment.
 */
package com.app.baseframework.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.app.baseframework.R;

public class CustomProgressView extends ImageView {
    private RotateAnimation mFlipAnimation;
    private boolean isRunning;

    public CustomProgressView(Context context) {
        super(context);
        init();
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The rotation goes from -360 to 0 degrees about the view's own centre (0.5 of its width
        // and height), so each cycle is one full turn. A 1000 ms duration, linear interpolation,
        // INFINITE repeats and RESTART mode give one steady turn per second.
        mFlipAnimation = new RotateAnimation(-360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(1000);
        mFlipAnimation.setFillAfter(true);
        mFlipAnimation.setRepeatCount(Animation.INFINITE);
        mFlipAnimation.setRepeatMode(Animation.RESTART);
        setImageResource(R.drawable.default_progress_icon);
        // A view inflated as invisible or gone stays still until start is called.
        if (this.getVisibility() == View.VISIBLE)
            start();
    }

    public void start() {
        startAnimation(mFlipAnimation);
        setVisibility(View.VISIBLE);
        // The flag only records the last start or stop call and is not tied to the animation
        // itself.
        setRunning(true);
    }

    public void stop() {
        clearAnimation();
        setVisibility(View.GONE);
        setRunning(false);
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }


}
