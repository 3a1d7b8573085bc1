/*
 * An ImageView that spins without end through an ObjectAnimator on its rotation property.
 * setRotate cancels any running animator before starting a new one. Because of that, repeated
 * calls never stack animations.
 */
package com.symetia.ft.home.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可旋转的ImageView：setRotate(true) 以 setSpeed 设置的速度(度/秒)持续旋转，restore() 回到0度
 */
public class RotateImageView extends AppCompatImageView {
    private int speed = 360;
    private boolean rotating;
    private ObjectAnimator animator;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect on the next setRotate(true); a running animation keeps its old duration.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setRotate(boolean rotate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Zero or negative speed turns rotation off, which also keeps the division below from
        // being by zero.
        rotating = rotate && speed > 0;
        if (rotating) {
            float start = getRotation();
            // Starting from the current angle lets a restart continue where the view stopped
            // instead of jumping to 0.
            animator = ObjectAnimator.ofFloat(this, "rotation", start, start + 360f);
            // One turn takes 360000 / speed ms. For example, speed 360 gives 1000 ms and speed 90
            // gives 4000 ms.
            animator.setDuration(360000L / speed);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    public boolean isRotating() {
        return rotating;
    }

    public void restore() {
        // A running animator keeps writing rotation values, so call setRotate(false) first for the
        // angle to stay at 0.
        setRotation(0f);
    }
}
